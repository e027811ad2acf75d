/*
 * Binds a category tab and shows an underline indicator when it is the selected tab.
 * selectCategory may be called before or after binding, because the flag is stored and bindView
 * reapplies it.
 */
package io.zalnoria.holder;

import android.content.Context;
import android.view.View;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.model.Survey;

public class TabHolder implements MainAdapter.ItemBinder {

    public final Survey.Groups groups;
    private View view_line;
    public boolean selected = false;

    public TabHolder(Survey.Groups groups) {
        this.groups = groups;
    }

    @Override
    public void bindView(MainAdapter.ItemHolder holder, Context context, int position) {
        // view_line is looked up per bind, so the indicator follows the stored flag on reused rows.
        view_line = holder.itemView.findViewById(R.id.view_line);
        selectCategory(selected);
    }

    @Override
    public int getView() {
        return R.layout.view_tab_category;
    }

    public void selectCategory(boolean selected) {
        this.selected = selected;

        // Before any bind there is no view yet, so only the flag is stored.
        if (view_line == null)
            return;

        // INVISIBLE keeps the line's space, so selected and unselected tabs keep the same height.
        if (selected)
            view_line.setVisibility(View.VISIBLE);
        else
            view_line.setVisibility(View.INVISIBLE);
    }
}
