/*
 * Shows a labelled set of switches built from two comma-separated lists in the model: item names
 * and their values. Both lists are resolved through Variable and written back to the model. They
 * are split and paired by index, and the bind stops with an error view if either list is empty or
 * their lengths differ. Each switch keeps its item and value as tags. Its listener writes the
 * selection into switchList.selectedItem and selectedValue, the fields the chosen value is read
 * from.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.components.SwitchList;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.view.ComponentView;

public class SwitchListHolder implements ComponentAdapter.ItemBinder {
    public final SwitchList switchList;
    private final LocalAppo localAppo;
    private final Form form;

    public SwitchListHolder(SwitchList switchList, LocalAppo localAppo, Form form) {
        this.switchList = switchList;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder, final Context context, int position) {
        ComponentView componentView = (ComponentView) holder.itemView;
        TextView txt_title = holder.itemView.findViewById(R.id.txt_title);
        LinearLayout lnr_switchs = holder.itemView.findViewById(R.id.lnr_switchs);
        Variable variable = new Variable(context, localAppo, form);

        // Resolved label, items and values are written back into the model, so a later bind
        // resolves strings that were already resolved.
        switchList.labelText = variable.checkVariable(switchList.labelText);
        txt_title.setText(switchList.labelText);

        switchList.items = variable.checkVariable(switchList.items);
        switchList.itemsValues = variable.checkVariable(switchList.itemsValues);

        String[] arrResult = null, arrValues = null;
        if (switchList.items != null && !switchList.items.isEmpty()) {
            // split does not trim, so "Red, Blue" gives "Red" and " Blue". Trailing empty parts
            // are dropped, so "a,b," gives two items.
            arrResult = switchList.items.split(",");
        }
        if (switchList.itemsValues != null && !switchList.itemsValues.isEmpty()) {
            arrValues = switchList.itemsValues.split(",");
        }

        if (arrResult == null || arrResult.length == 0) {
            componentView.showErrorView("Switch: There isn't item.");
            return;
        }
        if (arrValues == null || arrValues.length == 0) {
            componentView.showErrorView("Switch: There isn't value.");
            return;
        }
        // Example: items "Red,Blue" with values "1" gives lengths 2 and 1, so an error is shown
        // and no switches are built.
        if (arrResult.length != arrValues.length) {
            componentView.showErrorView("Switch: Items and Values are not equals.");
            return;
        }

        // Switches from an earlier bind are removed before new ones are added.
        lnr_switchs.removeAllViews();
        for (int i = 0; i < arrResult.length; i++) {
            String item = arrResult[i];
            String value = arrValues[i];

            Switch mSwitch = new Switch(context);
            mSwitch.setText(item);
            // The value is shown in both states, so the switch label does not change when it is
            // toggled.
            mSwitch.setTextOff(value);
            mSwitch.setTextOn(value);

            // The tags are keyed by resource ids, as View.setTag(int, Object) requires. The
            // listener reads the pair back from the switch that fired.
            mSwitch.setTag(R.string.item, item);
            mSwitch.setTag(R.string.value, value);

            // The last switch turned on becomes the selection; turning it off clears it.
            mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    String item1 = (String) buttonView.getTag(R.string.item);
                    String value1 = (String) buttonView.getTag(R.string.value);

                    // Example: turning A on selects A, and turning B on selects B while A stays
                    // on. Turning A off then returns early because its value is not the selected
                    // one, so B stays. Turning B off clears both fields. Two switches with the
                    // same value share that match, so turning off either one clears the selection.
                    if (!isChecked && !value1.equals(switchList.selectedValue)) return;
                    switchList.selectedItem = isChecked ? item1 : null;
                    switchList.selectedValue = isChecked ? value1 : null;
                }
            });

            lnr_switchs.addView(mSwitch);
        }


    }

    @Override
    public int getViewResource() {
        return R.layout.item_switch_list;
    }
}
