/*
 * Binds a time field on a form: it hides the row when the component's condition fails, fills the
 * label, current value and hint after resolving each through Variable, and wires the button to the
 * platform TimePickerDialog. The picked time is written both to the text field and back into the
 * shared TimePickerComponent, so the model, not the view, carries the answer across rebinds and to
 * whatever reads the form afterwards.
 */
package io.zalnoria.holder.component;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Calendar;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.ViewHelper;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.components.TimePickerComponent;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.view.ComponentView;

/**
 * The type Time picker component holder.
 */
public class TimePickerComponentHolder implements ComponentAdapter.ItemBinder {
    /**
     * The Time picker component.
     */
    public final TimePickerComponent timePickerComponent;
    /**
     * Context for resolving variables and for evaluating the visibility condition on each bind.
     */
    private final LocalAppo localAppo;
    private final Form form;

    /**
     * Instantiates a new Time picker component holder.
     *
     * @param timePickerComponent the time picker component
     * @param localAppo           the local appo
     * @param form                the form
     */
    public TimePickerComponentHolder(TimePickerComponent timePickerComponent, LocalAppo localAppo, Form form) {
        this.timePickerComponent = timePickerComponent;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public void bindView(final ComponentAdapter.ItemHolder holder, final Context context, int position) {
        ComponentView componentView = (ComponentView) holder.itemView;
        TextView txt_label = holder.itemView.findViewById(R.id.txt_label);
        final AppCompatEditText txt_date = holder.itemView.findViewById(R.id.txt_date);
        Button btn_select = holder.itemView.findViewById(R.id.btn_select);
        final Variable variable = new Variable(context, localAppo, form);
        // An empty condition skips the check and leaves the row's visibility as the layout or an
        // earlier bind set it; otherwise a false result hides the row and stops binding.
        if (timePickerComponent.ifX.length() > 0) {
            ConditionAttributeProcess conditionAttributeProcess = new ConditionAttributeProcess(context, timePickerComponent.ifX, localAppo, form);
            if (!conditionAttributeProcess.compare()) {
                holder.itemView.setVisibility(View.GONE);
                return;
            } else holder.itemView.setVisibility(View.VISIBLE);
        }

        // The resolved text replaces the model field, so a later bind resolves the already
        // resolved value again.
        timePickerComponent.labelText = variable.checkVariable(timePickerComponent.labelText);
        if (timePickerComponent.labelText != null) {
            txt_label.setVisibility(View.VISIBLE);
            txt_label.setText(timePickerComponent.labelText);
        }

        // The stored value, including one chosen earlier in the dialog, is what the field shows
        // after each bind.
        timePickerComponent.value = variable.checkVariable(timePickerComponent.value);
        txt_date.setText(timePickerComponent.value);

        timePickerComponent.displayFormat = variable.checkVariable(timePickerComponent.displayFormat);
        // The display format is used only as the empty-field hint; it does not shape the picked
        // time.
        if (timePickerComponent.displayFormat != null) {
            txt_date.setHint(timePickerComponent.displayFormat);
        }

        btn_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens at the device's current hour and minute, not at the stored
                // value.
                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);
                TimePickerDialog timePickerDialog = new TimePickerDialog(context,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // Neither part is zero padded: 9 hours and 5 minutes gives "9:5",
                                // and 14 and 30 gives "14:30".
                                txt_date.setText(String.valueOf(hourOfDay) + ":" + minute);
                                txt_date.setCompoundDrawables(null, null, context.getResources().getDrawable(R.drawable.ic_content_copy_black_24dp), null);
                                txt_date.setCompoundDrawablePadding(ViewHelper.dpToPx(4));
                                timePickerComponent.value = String.valueOf(hourOfDay) + ":" + minute;
                            }
                        }, mHour, mMinute, timePickerComponent.is24HourView);
                timePickerDialog.show();
            }
        });
    }

    @Override
    public int getViewResource() {
        return R.layout.item_time_picker;
    }
}
