/*
 * Binds a time field on a form that uses the Persian date-time picker library instead of the
 * platform dialog. Binding evaluates the optional condition, resolves the label and value through
 * Variable and writes them back into the TimePickerPersianComponent. The select button opens the
 * library dialog as a fragment, and the chosen time is pushed to both the text field and the
 * model. Unlike the platform-dialog time holder, no display-format hint is applied.
 */
package io.zalnoria.holder.component;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.mohamadamin.persianmaterialdatetimepicker.time.RadialPickerLayout;
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.ViewHelper;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.components.TimePickerPersianComponent;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.view.ComponentView;

/**
 * The type Time picker persian component holder.
 */
public class TimePickerPersianComponentHolder implements ComponentAdapter.ItemBinder {
    /**
     * The Time picker persian component.
     */
    public final TimePickerPersianComponent timePickerPersianComponent;
    /**
     * Passed with the condition text and the Variable resolver on every bind.
     */
    private final LocalAppo localAppo;
    private final Form form;

    /**
     * Instantiates a new Time picker persian component holder.
     *
     * @param timePickerPersianComponent the time picker persian component
     * @param localAppo                  the local appo
     * @param form                       the form
     */
    public TimePickerPersianComponentHolder(TimePickerPersianComponent timePickerPersianComponent, LocalAppo localAppo, Form form) {
        this.timePickerPersianComponent = timePickerPersianComponent;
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
        // The row stays as it was when no condition is set; a failed condition hides it and skips
        // the rest of the bind.
        if (timePickerPersianComponent.ifX.length() > 0) {
            ConditionAttributeProcess conditionAttributeProcess = new ConditionAttributeProcess(context, timePickerPersianComponent.ifX, localAppo, form);
            if (!conditionAttributeProcess.compare()) {
                holder.itemView.setVisibility(View.GONE);
                return;
            } else holder.itemView.setVisibility(View.VISIBLE);
        }

        // The resolved label overwrites the model field; a null result leaves the label view at
        // its layout-default visibility.
        timePickerPersianComponent.labelText = variable.checkVariable(timePickerPersianComponent.labelText);
        if (timePickerPersianComponent.labelText != null) {
            txt_label.setVisibility(View.VISIBLE);
            txt_label.setText(timePickerPersianComponent.labelText);
        }

        // Writing the resolved value back keeps a time picked earlier on screen when the row is
        // rebound.
        timePickerPersianComponent.value = variable.checkVariable(timePickerPersianComponent.value);
        txt_date.setText(timePickerPersianComponent.value);

        btn_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new PersianCalendar on each click supplies the current hour and minute as the
                // dialog's starting time.
                PersianCalendar persianCalendar = new PersianCalendar();

                TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute) {
                                // Hour and minute are joined without padding, so 7 and 0 gives
                                // "7:0".
                                txt_date.setText(String.valueOf(hourOfDay) + ":" + minute);
                                txt_date.setCompoundDrawables(null, null, context.getResources().getDrawable(R.drawable.ic_content_copy_black_24dp), null);
                                txt_date.setCompoundDrawablePadding(ViewHelper.dpToPx(4));
                                // Saved to the model so the next bind shows it instead of the
                                // earlier value.
                                timePickerPersianComponent.value = String.valueOf(hourOfDay) + ":" + minute;
                            }
                        },
                        persianCalendar.get(PersianCalendar.HOUR_OF_DAY),
                        persianCalendar.get(PersianCalendar.MINUTE),
                        timePickerPersianComponent.is24HourView
                );
                timePickerDialog.setThemeDark(false);
                // The dialog is a fragment shown through the platform fragment manager, so the
                // context handed to bindView must be an Activity or this cast throws
                // ClassCastException; "tpd" is the fragment tag.
                timePickerDialog.show(((Activity) context).getFragmentManager(), "tpd");
            }
        });
    }

    @Override
    public int getViewResource() {
        return R.layout.item_time_picker_persian;
    }
}
