/*
 * Binds a searchable selection field. It fills the label and hint after variable substitution and
 * checks that the item and value lists are present and of equal length. It then sets up the row so
 * that a tap opens a SelectionDialogFragment over the form's activity. The pick from the dialog is
 * shown in the text view and stored as item and value on the shared SearchableSelection model.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.zalnoria.R;
import io.zalnoria.activity.appo.FormActivity;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.holder.ItemHolder;
import io.zalnoria.model.components.SearchableSelection;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.view.ComponentView;
import io.zalnoria.view.SelectionDialogFragment;

public class SearchableSelectionHolder implements ComponentAdapter.ItemBinder {

    private final LocalAppo localAppo;
    private final Form form;

    public final SearchableSelection searchableSelection;

    public SearchableSelectionHolder(SearchableSelection searchableSelection,
                                     LocalAppo localAppo, Form form) {
        this.searchableSelection = searchableSelection;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder, final Context context, int position) {

        final ComponentView componentView = (ComponentView) holder.itemView;
        final TextView txtLabel = holder.itemView.findViewById(R.id.txt_label);
        final LinearLayout lnr_location = holder.itemView.findViewById(R.id.lnr_location);
        final TextView txt_location = holder.itemView.findViewById(R.id.txt_location);

        Variable variable = new Variable(context, localAppo, form);

        // The substituted label is written back to the model, so repeated binds see the resolved
        // text; an empty label leaves the layout's own text in place.
        searchableSelection.labelText = variable.checkVariable(searchableSelection.labelText);
        if (searchableSelection.labelText.length() > 0) {
            txtLabel.setText(searchableSelection.labelText);
        }

        //Set the placeholder of searchableSelection.
        searchableSelection.placeholder = variable.checkVariable(searchableSelection.placeholder);
        if (searchableSelection.placeholder.length() > 0) {
            txt_location.setHint(searchableSelection.placeholder);
        }

        //Check that item list is not empty.
        if (searchableSelection.items.length() == 0 && searchableSelection.itemsValues.length() == 0) {
            // Reached only when both raw strings are empty; if one list is empty and the other is
            // set, the code falls through to the count check below.
            componentView.showErrorView("SearchableSelection: There isn't item.");
            return;
        }
        // Variables are resolved first, since one may stand for several comma-separated entries.
        searchableSelection.items = variable.checkVariable(searchableSelection.items);
        searchableSelection.itemsValues = variable.checkVariable(searchableSelection.itemsValues);
        //Check that the list of items and their values are equal or not.
        if (searchableSelection.items.split(",").length != searchableSelection.itemsValues.split(",").length) {
            // Counts come from split, which drops trailing empty entries: "a,b," and "1,2" both
            // give 2 and pass, while "" splits to one entry, so an empty value string against
            // "a,b" fails here.
            componentView.showErrorView("SearchableSelection: Items and Values are not equals.");
            return;
        }

        lnr_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap and receives the full comma-separated strings.
                SelectionDialogFragment selectionDialogFragment = new SelectionDialogFragment(searchableSelection.items,
                        searchableSelection.itemsValues, localAppo, form);
                selectionDialogFragment.setOnDismissListener(new SelectionDialogFragment.OnDismissListener() {
                    @Override
                    public void onItemSelected(@NonNull ItemHolder itemHolder) {
                        // The key is what the user sees, while both key and value go into the
                        // model for later reads.
                        txt_location.setText(itemHolder.key);
                        searchableSelection.item = itemHolder.key;
                        searchableSelection.value = itemHolder.value;
                    }
                });
                // The context must be a FormActivity, because its support fragment manager hosts
                // the dialog; any other context throws ClassCastException.
                selectionDialogFragment.show(((FormActivity) context).getSupportFragmentManager(),
                        selectionDialogFragment.getTag());
            }
        });

    }

    @Override
    public int getViewResource() {
        return R.layout.item_searchable_selection;
    }
}
