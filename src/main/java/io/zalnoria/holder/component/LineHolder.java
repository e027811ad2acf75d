/*
 * Binds a divider item: an optional title resolved through Variable, and a line whose width is a
 * percentage of the screen width and whose thickness and colours come from the Line model.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ViewHelper;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.components.Line;
import io.zalnoria.model.pageType.Form;

public class LineHolder implements ComponentAdapter.ItemBinder {

    public Line line;
    private final LocalAppo localAppo;
    private final Form form;

    public LineHolder(Line line, LocalAppo localAppo, Form form) {
        this.line = line;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public int getViewResource() {
        return R.layout.item_line;
    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder, final Context context, int position) {

        TextView txtHeader = holder.itemView.findViewById(R.id.txt_header);
        View divider = holder.itemView.findViewById(R.id.divider);

        Variable variable = new Variable(context, localAppo, form);

        if (!line.title.isEmpty()) {
            txtHeader.setVisibility(View.VISIBLE);
            txtHeader.setText(variable.checkVariable(line.title));
        }

        // Colour strings must be ones Color.parseColor accepts, or the bind throws; empty strings
        // keep the layout's colours.
        if (!line.textColor.isEmpty())
            txtHeader.setTextColor(Color.parseColor(line.textColor));

        // width is a percentage: "50" on a 1080 px wide screen gives 1080 * 50 / 100 = 540 px.
        // Both width and thickness must be integer strings, and thickness is used as raw pixels
        // without dp conversion.
        int width = context.getResources().getDisplayMetrics().widthPixels * Integer.parseInt(line.width) / 100;
        int height = Integer.parseInt(line.thickness);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = ViewHelper.dpToPx(4);
        params.bottomMargin = ViewHelper.dpToPx(4);

        divider.setLayoutParams(params);

        if (!line.lineColor.isEmpty())
            divider.setBackgroundColor(Color.parseColor(line.lineColor));

    }
}
