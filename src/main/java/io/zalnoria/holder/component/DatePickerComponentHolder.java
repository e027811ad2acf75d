/*
 * Binds a date field: it applies the visibility condition, resolves placeholders in the label,
 * value and display format through Variable, and keeps the component's value in sync with the text
 * box. The value changes either by typing, caught by a TextWatcher, or by choosing a date in the
 * platform DatePickerDialog, which writes the text and the value together.
 */
package io.zalnoria.holder.component;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.button.MaterialButton;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.components.DatePickerComponent;
import io.zalnoria.model.pageType.Form;

import java.util.Calendar;

public class DatePickerComponentHolder implements ComponentAdapter.ItemBinder {


    /**
     * Shared model whose value field carries the current date string back to the form.
     */
    public final DatePickerComponent datePickerComponent;
    private final LocalAppo localAppo;
    private final Form form;


    public DatePickerComponentHolder(DatePickerComponent datePickerComponent, LocalAppo localAppo, Form form) {
        this.datePickerComponent = datePickerComponent;
        this.localAppo = localAppo;
        this.form = form;
    }


    @Override
    public int getViewResource() {
        return R.layout.item_date_picker;
    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder, final Context context, int position) {


        TextView txt_label = holder.itemView.findViewById(R.id.txt_label);
        final AppCompatEditText txt_date = holder.itemView.findViewById(R.id.txt_date);
        MaterialButton btn_select = holder.itemView.findViewById(R.id.btn_select);
        Variable variableItem = new Variable(context, localAppo, form);


        // A false condition hides the item with GONE and returns, so no text or listeners are set
        // up.
        if (datePickerComponent.ifX.length() > 0) {
            ConditionAttributeProcess conditionAttributeProcess = new ConditionAttributeProcess(context, datePickerComponent.ifX,
                    localAppo, form);
            if (conditionAttributeProcess.compare()) holder.itemView.setVisibility(View.VISIBLE);
            else {
                holder.itemView.setVisibility(View.GONE);
                return;
            }
        }
        // Resolved text replaces the original on the model.
        datePickerComponent.labelText = variableItem.checkVariable(datePickerComponent.labelText);
        // A null label leaves the label view at its layout default visibility.
        if (datePickerComponent.labelText != null) {
            txt_label.setVisibility(View.VISIBLE);
            txt_label.setText(datePickerComponent.labelText);
        }
        datePickerComponent.value = variableItem.checkVariable(datePickerComponent.value);
        txt_date.setText(datePickerComponent.value);
        // Every edit copies the full text into value, so typed text is stored as-is with no format
        // check.
        txt_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                datePickerComponent.value = txt_date.getText().toString();
            }
        });
        // displayFormat is only shown as a hint; the picker's output does not follow it.
        datePickerComponent.displayFormat = variableItem.checkVariable(datePickerComponent.displayFormat);
        if (datePickerComponent.displayFormat != null)
            txt_date.setHint(datePickerComponent.displayFormat);
        btn_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog always opens on today's date, not on the current value.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // Month is zero-based, hence the +1, and no part is zero-padded: month
                        // index 2 and day 5 give a string ending in /3/5.
                        String date = (year + "/" + (month + 1) + "/" + day);
                        // setText also fires the TextWatcher, which stores the same string again.
                        txt_date.setText(date);
                        datePickerComponent.value = date;

                    }
                };
                DatePickerDialog datePickerDialog = new DatePickerDialog(context, listener, year, month, day);
                datePickerDialog.show();
            }
        });
    }
}
