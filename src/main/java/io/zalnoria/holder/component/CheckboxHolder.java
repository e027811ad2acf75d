/*
 * Binds a multi-choice checkbox group whose labels and values arrive as two comma-separated
 * strings of equal length. It keeps the component's selectedValue, which is also comma-separated,
 * in step with the boxes the user ticks. Binding checks both lists, rebuilds the boxes, pre-checks
 * each box whose value appears in selectedValue, and stores each value as the box's tag for the
 * change listener. Checking a box appends its value, and unchecking it drops every matching entry
 * through removeEntry.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.model.components.CheckboxComponent;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.view.ComponentView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CheckboxHolder implements
        ComponentAdapter.ItemBinder {
    /**
     * Not final; the listeners change its selectedValue, and that string is what later binds read
     * back.
     */
    public CheckboxComponent checkboxComponent;
    private final LocalAppo localAppo;
    private final Form form;

    public CheckboxHolder(CheckboxComponent checkboxComponent,
                          LocalAppo localAppo, Form form) {
        this.checkboxComponent = checkboxComponent;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder,
                         final Context context, int position) {
        ComponentView componentView = (ComponentView) holder.itemView;
        TextView txt_label = holder.itemView.findViewById(R.id.txt_label);
        LinearLayout lnr_checkboxes = holder.itemView.findViewById(R.id.lnr_checkboxes);

        // Set labelText
        if (checkboxComponent.labelText.length() > 0) {
            txt_label.setVisibility(View.VISIBLE);
            txt_label.setText(checkboxComponent.labelText);
        } else {
            txt_label.setVisibility(View.GONE);
        }

        // Check condition
        if (checkboxComponent.ifX.length() > 0) {
            // An empty ifX skips this check, and the row keeps its earlier visibility.
            ConditionAttributeProcess conditionAttributeProcess = new ConditionAttributeProcess(
                    context, checkboxComponent.ifX, localAppo, form);

            if (conditionAttributeProcess.compare()) {
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setVisibility(View.GONE);
                return;
            }
        }

        // Splitting does not trim spaces, and trailing empty entries are dropped. For example,
        // "Red, Blue," gives "Red" and " Blue", with a leading space on the second.
        String[] items = checkboxComponent.items.split(",");
        String[] itemsValues = checkboxComponent.itemsValues.split(",");

        // Check the null
        if (items.length == 0 || checkboxComponent.items.length() == 0) {
            componentView.showErrorView("Checkbox: Items are incorrect.");
            return;
        }

        // Check the null
        if (itemsValues.length == 0 || checkboxComponent.itemsValues.length() == 0) {
            componentView.showErrorView("Checkbox: Item values are incorrect.");
            return;
        }

        // Labels and values pair up by index. For example, items "Red,Blue" with values "1" fail
        // here, and no boxes are built.
        if (items.length != itemsValues.length) {
            componentView.showErrorView("Checkbox: Items and values are not equal.");
        } else {

            // Set the items
            lnr_checkboxes.removeAllViews();
            for (int i = 0; i < items.length; i++) {
                String item = items[i];
                String value = itemsValues[i];

                CheckBox checkBox = new CheckBox(context);
                checkBox.setText(item);
                // A box starts checked when its value is among the entries of selectedValue.
                String[] splitSelectedValues = checkboxComponent.selectedValue.split(",");

                // Each entry is compared with equals, so "1" does not match "12".
                if (splitSelectedValues.length > 0) {
                    for (String splitSelectedValue : splitSelectedValues) {
                        if (splitSelectedValue.equals(value)) {
                            checkBox.setChecked(true);
                        }
                    }
                }

                // The tag carries the value into the shared listener, which reads it back instead
                // of capturing the loop variable.
                checkBox.setTag(value);
                // The listener is attached after setChecked, so pre-checking a box does not append
                // its value a second time.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        String value = (String) buttonView.getTag();

                        if (isChecked) {
                            // Always adds a leading comma. Starting from an empty selectedValue,
                            // checking "1" then "2" gives ",1,2".
                            checkboxComponent.selectedValue = checkboxComponent.selectedValue +
                                    "," + value;
                        } else {
                            // Every entry equal to value is removed, so unchecking 1 leaves a
                            // ",12" entry untouched.
                            checkboxComponent.selectedValue = removeEntry(
                                    checkboxComponent.selectedValue, value);
                        }
                    }
                });

                lnr_checkboxes.addView(checkBox);

            }
        }
    }

    /**
     * Splits, removes every entry equal to value, and joins the rest with commas. For example,
     * removeEntry(",1,2,1", "1") splits into "", "1", "2", "1", keeps "" and "2", and returns
     * ",2".
     */
    private static String removeEntry(String joined, String value) {
        List<String> entries = new ArrayList<>(Arrays.asList(joined.split(",")));
        entries.removeAll(Collections.singleton(value));
        return TextUtils.join(",", entries);
    }

    @Override
    public int getViewResource() {
        // The layout must provide txt_label and lnr_checkboxes.
        return R.layout.item_checkbox;
    }
}
