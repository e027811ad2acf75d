/*
 * Binds a text input component. After the optional display condition, it resolves label,
 * placeholder and value through Variable, writes the results back into the model, sets the input
 * type and line mode, and fills the field. A TextWatcher copies every edit into editText.value, so
 * the model holds the latest text for the form to read. The watcher is stored as a view tag, so a
 * later bind of a reused view can detach it before new text is set.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.components.EditText;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.view.ComponentView;

public class EditTextHolder implements ComponentAdapter.ItemBinder {

    /**
     * Public model whose value field holds the live text of the input.
     */
    public final EditText editText;
    private final LocalAppo localAppo;
    private final Form form;

    public EditTextHolder(EditText editText, LocalAppo localAppo, Form form) {
        this.editText = editText;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder, Context context, int position) {
        ViewGroup viewGroup = holder.itemView;
        ComponentView componentView = (ComponentView) viewGroup;

        TextView txtLabel = viewGroup.findViewById(R.id.txt_label);
        TextInputLayout textInputLayout = holder.itemView.findViewById(R.id.textInputLayout);
        TextInputEditText textInputEditText = holder.itemView.findViewById(R.id.textInputEditText);

        Variable variable = new Variable(context, localAppo, form);

        // A non-empty ifX that evaluates false hides the row and stops. An empty ifX skips the
        // check and leaves visibility as it was.
        if (editText.ifX.length() > 0) {
            ConditionAttributeProcess process = new ConditionAttributeProcess(context, editText.ifX, localAppo, form);
            boolean result = process.compare();
            if (result) {
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setVisibility(View.GONE);
                return;
            }
        }

        editText.labelText = variable.checkVariable(editText.labelText);
        // An empty label leaves whatever the label view already shows.
        if (editText.labelText.length() > 0) {
            txtLabel.setText(editText.labelText);
        }

        editText.placeholder = variable.checkVariable(editText.placeholder);
        // An empty placeholder leaves the field's hint unchanged.
        if (editText.placeholder.length() > 0) {
            textInputEditText.setHint(editText.placeholder);
        }

        // An unknown inputType leaves the input type from the layout. Raw input type is set, so
        // the text transformation is not changed.
        switch (editText.inputType) {
            case "normal":
                textInputEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case "number":
                textInputEditText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "phone":
                textInputEditText.setRawInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case "hint_password":
                textInputEditText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
        }

        // Multiline fields grow from 2 to 20 lines; both modes show a Done action on the keyboard.
        if (editText.multiline) {
            textInputEditText.setMaxLines(20);
            textInputEditText.setMinLines(2);
            textInputEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else {
            textInputEditText.setSingleLine(true);
            textInputEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        editText.value = variable.checkVariable(editText.value);
        // The previous watcher must go before setText. Otherwise setting this text would fire it
        // and write the text into the model of the component that was bound to this view before.
        Object previousWatcher = textInputEditText.getTag(R.id.textInputEditText);
        if (previousWatcher instanceof TextWatcher) {
            textInputEditText.removeTextChangedListener((TextWatcher) previousWatcher);
        }
        // The text is set before the new watcher is added, so filling the field does not trigger a
        // write.
        textInputEditText.setText(editText.value);

        // The listener replaces the one from any previous bind. Each keystroke overwrites the
        // model value with the full current text.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                editText.value = textInputEditText.getText().toString();
            }
        };
        textInputEditText.addTextChangedListener(textWatcher);
        // The watcher is stored under the field's own id so the next bind can find and remove it.
        textInputEditText.setTag(R.id.textInputEditText, textWatcher);
    }

    @Override
    public int getViewResource() {
        return R.layout.item_edittext;
    }
}
