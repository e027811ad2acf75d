/*
 * Binds a survey group's title into a row and reports each bind to an optional display listener.
 */
package io.zalnoria.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.model.Survey;

public class SurveyGroupHolder implements MainAdapter.ItemBinder {

    public final Survey.Groups group;
    private OnItemDisplayListener onItemDisplayListener;

    public SurveyGroupHolder(Survey.Groups group) {
        this.group = group;
    }

    @Override
    public void bindView(MainAdapter.ItemHolder holder, Context context, final int position) {
        TextView txt_title = holder.itemView.findViewById(R.id.txt_title);

        txt_title.setText(group.title);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // This fires on every bind, not once, so a row scrolled back into view reports its group
        // again.
        if (onItemDisplayListener != null)
            onItemDisplayListener.onItemDisplay(group);
    }

    public interface OnItemDisplayListener {
        void onItemDisplay(Survey.Groups group);
    }

    public void setOnItemDisplayListener(OnItemDisplayListener onItemDisplayListener) {
        this.onItemDisplayListener = onItemDisplayListener;
    }

    @Override
    public int getView() {
        return R.layout.item_group;
    }
}
