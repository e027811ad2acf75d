/*
 * Binds a date field that uses a Persian-calendar picker: after the visibility condition passes,
 * it resolves placeholders in the label and the initial value and keeps the component's value
 * equal to the text box. Edits arrive either by typing, through a TextWatcher, or from the
 * library's Persian DatePickerDialog, whose selection is written to both the text and the value.
 */
package io.zalnoria.holder.component;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.button.MaterialButton;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.components.DatePickerPersianComponent;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.view.ComponentView;

public class DatePickerPersianComponentHolder implements ComponentAdapter.ItemBinder {


    /**
     * Shared model whose value field carries the current date string back to the form.
     */
    public final DatePickerPersianComponent datePickerPersianComponent;
    private final LocalAppo localAppo;
    private final Form form;


    public DatePickerPersianComponentHolder(DatePickerPersianComponent datePickerPersianComponent, LocalAppo localAppo, Form form) {
        this.datePickerPersianComponent = datePickerPersianComponent;
        this.localAppo = localAppo;
        this.form = form;
    }


    @Override
    public int getViewResource() {
        return R.layout.item_date_picker_persian;
    }

    @Override
    public void bindView(final ComponentAdapter.ItemHolder holder, Context context, int position) {
        ViewGroup viewGroup = holder.itemView;
        ComponentView componentView = (ComponentView) viewGroup;

        TextView txt_label = viewGroup.findViewById(R.id.txt_label);
        final AppCompatEditText txt_date = holder.itemView.findViewById(R.id.txt_date);
        MaterialButton btn_select = holder.itemView.findViewById(R.id.btn_select);
        Variable variableItem = new Variable(context, localAppo, form);


        // A false condition hides the item with GONE and returns, so no text or listeners are set
        // up.
        if (datePickerPersianComponent.ifX.length() > 0) {
            ConditionAttributeProcess conditionAttributeProcess = new ConditionAttributeProcess(context, datePickerPersianComponent.ifX,
                    localAppo, form);
            if (conditionAttributeProcess.compare()) holder.itemView.setVisibility(View.VISIBLE);
            else {
                holder.itemView.setVisibility(View.GONE);
                return;
            }
        }
        // Resolved text replaces the original on the model; a null label leaves the label view at
        // its layout default visibility.
        datePickerPersianComponent.labelText = variableItem.checkVariable(datePickerPersianComponent.labelText);
        if (datePickerPersianComponent.labelText != null) {
            txt_label.setVisibility(View.VISIBLE);
            txt_label.setText(datePickerPersianComponent.labelText);
        }
        datePickerPersianComponent.value = variableItem.checkVariable(datePickerPersianComponent.value);
        txt_date.setText(datePickerPersianComponent.value);
        // Every edit copies the full text into value, so typed text is stored without any format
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
                datePickerPersianComponent.value = txt_date.getText().toString();
            }
        });
        btn_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog opens on today's date in the Persian calendar, taken from a new
                // PersianCalendar, not on the current value.
                PersianCalendar now = new PersianCalendar();
                final DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {


                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // The listener adds 1 to monthOfYear and does not zero-pad: index 2 and
                        // day 5 give a string ending in /3/5.
                        String date = (year+"/"+(monthOfYear +1)+"/"+dayOfMonth);
                        // setText also fires the TextWatcher, which stores the same string again.
                        txt_date.setText(date);
                        datePickerPersianComponent.value = date;
                    }
                };
                DatePickerDialog datePickerDialog =
                        DatePickerDialog.newInstance(listener, now.getPersianYear(),
                                now.getPersianMonth(), now.getPersianDay());
                datePickerDialog.setThemeDark(true);
                // Shown through the activity's FragmentManager, so the binding context must be an
                // Activity or the cast fails.
                datePickerDialog.show(((Activity) context).getFragmentManager(), "tpd");

            }
        });
    }
}
