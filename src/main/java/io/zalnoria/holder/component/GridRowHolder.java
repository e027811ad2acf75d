/*
 * Binds one data-grid row by building a TextView for each cell at run time inside a horizontal
 * container. Each cell's width comes from the matching column's weight, and its text is parsed as
 * HTML. The grid's show condition can hide every cell of the row.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.model.components.DataGrid;

import java.util.List;

public class GridRowHolder implements MainAdapter.ItemBinder {

    /**
     * Column definitions: dataGrid.dataGridCol must have at least as many entries as rowValues,
     * since cell i reads the column at index i.
     */
    public final DataGrid dataGrid;
    public final List<String> rowValues;
    private final int backgroundColor;
    private final LocalAppo localAppo;
    private OnRowClickListener onRowClickListener;

    public GridRowHolder(DataGrid dataGrid, List<String> rowValues, int backgroundColor, LocalAppo localAppo) {
        this.dataGrid = dataGrid;
        this.rowValues = rowValues;
        this.backgroundColor = backgroundColor;
        this.localAppo = localAppo;
    }

    @Override
    public int getView() {
        return R.layout.item_grid_row;
    }

    @Override
    public void bindView(MainAdapter.ItemHolder holder, final Context context, int position) {

        LinearLayout lnrCols = holder.itemView.findViewById(R.id.lnr_cols);
        lnrCols.setBackgroundColor(backgroundColor);
        // Clearing old cells is needed because the same layout can be bound again, and without it
        // cells from earlier rows would pile up.
        lnrCols.removeAllViews();

        for (int i = 0; i < rowValues.size(); i++) {
            String row = rowValues.get(i);

            TextView txtCol = new TextView(context);
            txtCol.setGravity(Gravity.CENTER);
            txtCol.setTextSize(12);
            txtCol.setText(Html.fromHtml(row));

            // The odd-row colour is applied as the text colour of every cell, whatever the row's
            // position; Color.parseColor throws on a string it cannot parse.
            if (dataGrid.oddRowColor != null && dataGrid.oddRowColor.length() > 0) {
                txtCol.setTextColor(Color.parseColor(dataGrid.oddRowColor));
            }

            // Width 0 with weight 1 shares the row equally by default. A column weight of "2"
            // gives that cell twice the share of a default cell, "0" hides the cell, and an empty
            // weight keeps 1. A non-numeric weight makes Float.parseFloat throw.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

            if (dataGrid.dataGridCol.get(i).weight.length() > 0 && Float.parseFloat(dataGrid.dataGridCol.get(i).weight) == 0) {
                txtCol.setVisibility(View.GONE);
            } else if (dataGrid.dataGridCol.get(i).weight.length() > 0) {
                params.weight = Float.parseFloat(dataGrid.dataGridCol.get(i).weight);
            }

            txtCol.setLayoutParams(params);

            //Component show condition
            if (dataGrid.ifX.length() > 0) {
                // The condition is checked with a null form, once per column, and is the same for
                // every cell, so it shows or hides the whole row. A column hidden by weight 0 above
                // stays hidden.
                boolean condition = new ConditionAttributeProcess(context, dataGrid.ifX, localAppo, null).compare();
                if (!condition) {
                    txtCol.setVisibility(View.GONE);
                }
            }

            lnrCols.addView(txtCol);
        }

    }


    public interface OnRowClickListener {
        void onClick(int index);
    }

    public void setOnRowClickListener(OnRowClickListener onRowClickListener) {
        this.onRowClickListener = onRowClickListener;
    }
}
