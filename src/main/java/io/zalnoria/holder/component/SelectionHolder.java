/*
 * Binds a selection field that shows either a dropdown spinner or a group of radio buttons.
 * bindView checks the visibility condition, substitutes variables in the label, items, values and
 * preselected value, and splits items and values on commas. It stops with an error view when
 * either list is empty or their counts differ. Otherwise it passes both lists to showDropDownView
 * or showRadioView, which build the widget, restore a selection and write each user choice into
 * the shared Selection model. The spinner, radio group and Variable fields are set in bindView, so
 * the two show methods work only after bindView has run.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.components.Selection;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.view.ComponentView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectionHolder implements ComponentAdapter.ItemBinder {

    public AppCompatSpinner spinner;
    public RadioGroup radioGroup;
    public Variable variable;
    public Selection selection;
    private final LocalAppo localAppo;
    private final Form form;

    public SelectionHolder(Selection selection, LocalAppo localAppo, Form form) {
        this.selection = selection;
        this.localAppo = localAppo;
        this.form = form;
    }

    /**
     * Fills the spinner from the item labels and restores a selection in this order: the
     * substituted preselected value, then the value already stored on the model; otherwise the
     * model's item and value are cleared.
     */
    private void showDropDownView(final Context context, final List<String> items, final List<String> itemsValues,
                                  final String selectedValue) {
        spinner.setVisibility(View.VISIBLE);
        radioGroup.setVisibility(View.GONE);

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(context,
                R.layout.item_spinner, items);
        spinner.setAdapter(spinnerArrayAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View rowItem, int position, long id) {
                selection.item = items.get(position);
                // When called from bindView the sizes are always equal, because bindView rejects
                // mismatched lists, so the position maps straight to the value.
                if (itemsValues.size() == items.size()) {
                    selection.value = itemsValues.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //To show the user the correct data from the list, the relevant data of the click is displayed
        if (selectedValue != null && selectedValue.length() > 0) {
            // With duplicate values, indexOf returns the first match, so values "1,2,2" with "2"
            // preselected select position 1 on both matches; a preselected value that is not in
            // the list leaves the spinner and the model as they were.
            for (String selectedValue_tmp : itemsValues) {
                if (selectedValue_tmp.equals(selectedValue)) {
                    int position = itemsValues.indexOf(selectedValue_tmp);
                    spinner.setSelection(position, true);
                }
            }
        } else if (selection.value != null && itemsValues.contains(selection.value)) {
            // Keeps a choice stored on the model by an earlier bind, as long as the new values
            // still contain it.
            spinner.setSelection(itemsValues.indexOf(selection.value));
        } else {
            selection.item = null;
            selection.value = null;
        }
    }

    /**
     * Rebuilds the radio buttons from scratch on each bind, removing any left from an earlier
     * bind, and restores a checked button in the same order as the dropdown: preselected value,
     * then the model's stored value; otherwise the model is cleared.
     */
    private void showRadioView(final Context context, final List<String> items, final List<String> itemsValues,
                               final String selectedValue) {
        radioGroup.setVisibility(View.VISIBLE);
        radioGroup.removeAllViews();

        for (String item : items) {
            // Looks up the value by the first index of the label, so with items "A,A" and values
            // "1,2" both buttons carry "1".
            final String value = itemsValues.get(items.indexOf(item));
            RadioButton rdbtn = new RadioButton(context);
            rdbtn.setPadding(4, 4, 4, 4);
            rdbtn.setText(item);
            rdbtn.setTextSize(15);
            // The listener reads the label and value back from these tags rather than from loop
            // variables.
            rdbtn.setTag(R.string.item, item);
            rdbtn.setTag(R.string.value, value);
            rdbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking the previous button also fires this listener; only the newly
                    // checked button updates the model.
                    if (isChecked) {
                        String item = (String) buttonView.getTag(R.string.item);
                        String value = (String) buttonView.getTag(R.string.value);
                        selection.item = item;
                        selection.value = value;

                    }
                }
            });
            radioGroup.addView(rdbtn);
        }
        //To show the user the correct data from the list, the relevant data of the click is displayed
        if (selectedValue != null && selectedValue.length() > 0) {
            for (String value : itemsValues) {
                if (value.equals(selectedValue)) {
                    int index = itemsValues.indexOf(value);
                    // The child index matches the value index because buttons are added in item
                    // order and both lists have the same length; RadioGroup gives each added
                    // button a generated id when it has none, and check needs that id.
                    radioGroup.check(radioGroup.getChildAt(index).getId());
                }
            }
        } else if (selection.value != null && itemsValues.contains(selection.value)) {
            radioGroup.check(radioGroup.getChildAt(itemsValues.indexOf(selection.value)).getId());
        } else {
            selection.item = null;
            selection.value = null;
        }
    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder, final Context context, int position) {
        final ComponentView componentView = (ComponentView) holder.itemView;
        final TextView txtLabel = holder.itemView.findViewById(R.id.txt_title);
        spinner = holder.itemView.findViewById(R.id.spinner_items);
        radioGroup = holder.itemView.findViewById(R.id.radioGroup);

        variable = new Variable(context, localAppo, form);

        holder.itemView.setVisibility(View.VISIBLE);
        if (selection.ifX.length() > 0) {
            if (!new ConditionAttributeProcess(context, selection.ifX,
                    localAppo, form).compare()) {
                holder.itemView.setVisibility(View.GONE);
                return;
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        }

        selection.labelText = variable.checkVariable(selection.labelText);

        if (!selection.labelText.isEmpty()) {
            txtLabel.setText(selection.labelText);
        }

        List<String> flist, flistValues;

        //Check that the item list is not empty.
        flist = new ArrayList<>();
        // The raw items and values stay untouched and the substituted forms go to finalItems and
        // finalItemsValues, so each bind resolves variables afresh.
        selection.finalItems = variable.checkVariable(selection.items);
        if (selection.finalItems != null && !selection.finalItems.isEmpty())
            flist = Arrays.asList(selection.finalItems.split(","));

        //Check that the item's values list is not empty.
        flistValues = new ArrayList<>();
        selection.finalItemsValues = variable.checkVariable(selection.itemsValues);
        if (selection.finalItemsValues != null && !selection.finalItemsValues.isEmpty())
            flistValues = Arrays.asList(selection.finalItemsValues.split(","));
        //Check that the item list is not empty.
        if (flist.size() == 0) {
            componentView.showErrorView("Selection: There isn't item.");
            return;
        }
        //Check that the item values list is not empty.
        if (flistValues.size() == 0) {
            componentView.showErrorView("Selection: There isn't item value.");
            return;
        }
        //Check that the number of items and the number of values is equal or not.
        if (flist.size() != flistValues.size()) {
            componentView.showErrorView("Selection: Items and Values are not equals.");
            return;
        }
        //Set default selected value
        String finalSelectedValue = variable.checkVariable(selection.selectedValue);
        //if selectionType == null, default setting will be dropdown.
        if (selection.selectionType == null) {
            selection.selectionType = "dropdown";
        }
        // Matching is case-sensitive: any value other than exactly "radio", such as "Radio", falls
        // through to the dropdown.
        switch (selection.selectionType) {
            case "dropdown":
            default:
                showDropDownView(context, flist, flistValues, finalSelectedValue);
                break;
            case "radio":
                showRadioView(context, flist, flistValues, finalSelectedValue);
                break;
        }
        // The prompt and the required flag are only resolved and stored here; the flag ends as
        // exactly "true" for any letter case of true, and as "false" for anything else, including
        // null.
        selection.prompt = variable.checkVariable(selection.prompt);

        selection.isRequiredText = variable.checkVariable(selection.isRequiredText);
        if (selection.isRequiredText != null && selection.isRequiredText.equalsIgnoreCase("true")) {
            selection.isRequiredText =  "true";
        } else {
            selection.isRequiredText = "false";
        }

    }

    @Override
    public int getViewResource() {
        return R.layout.item_selection;
    }

}
