// Stand-in for the multi-selection spinner library's MultiSelectionRecyclerAdapter
// (com.anurag.multiselectionspinner, not served here): one check box per item. Every change
// reports the checked items, in item order, to the listener as a new list. Its item layout,
// item_multi_selection, is a resource of this stand-in and so lands in the app's R.
package com.anurag.multiselectionspinner.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.anurag.multiselectionspinner.interfaces.OnMultiSelectionListener;

import com.anurag.multiselectionspinner.R;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectionRecyclerAdapter
        extends RecyclerView.Adapter<MultiSelectionRecyclerAdapter.ViewHolder> {

    private final List<String> items;
    /** Checked state by position, so equal labels are checked one by one. */
    private final boolean[] checked;
    private OnMultiSelectionListener onMultiSelectionListener;

    public MultiSelectionRecyclerAdapter(boolean preSelection, List<String> items) {
        this(preSelection, items, null);
    }

    /**
     * @param preSelection whether the items in preSelectedItems start checked
     */
    public MultiSelectionRecyclerAdapter(boolean preSelection, List<String> items,
                                         List<String> preSelectedItems) {
        this.items = items;
        this.checked = new boolean[items.size()];
        if (preSelection && preSelectedItems != null) {
            for (int i = 0; i < items.size(); i++) {
                checked[i] = preSelectedItems.contains(items.get(i));
            }
        }
    }

    public void setOnMultiSelectionListener(OnMultiSelectionListener listener) {
        this.onMultiSelectionListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_multi_selection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(items.get(position));
        holder.checkBox.setChecked(checked[position]);
        holder.checkBox.setOnCheckedChangeListener((button, isChecked) -> {
            checked[holder.getBindingAdapterPosition()] = isChecked;
            if (onMultiSelectionListener != null) {
                onMultiSelectionListener.OnMultiSpinnerSelected(getChosenItems());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private List<String> getChosenItems() {
        List<String> chosen = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (checked[i]) {
                chosen.add(items.get(i));
            }
        }
        return chosen;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;

        ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cbMultiSelection);
        }
    }
}
