/*
 * Binds one search result to a list row: name, description and distance go into text views, Glide
 * loads the icon with centre cropping, and a join marker is shown or removed.
 */
package io.zalnoria.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.model.SearchAppObj;

public class AppItemHolder implements MainAdapter.ItemBinder {
    public final SearchAppObj appObject;
    /**
     * Read on each bind, so a change takes effect only once the row is bound again.
     */
    public boolean isJoined;
    /**
     * Reassigned on every bindView, so it refers to the marker in the row bound most recently.
     */
    public ImageView img_joinState;

    public AppItemHolder(SearchAppObj appObject) {
        this.appObject = appObject;
    }

    @Override
    public void bindView(MainAdapter.ItemHolder holder, Context context, int position) {
        TextView txt_title = holder.itemView.findViewById(R.id.txt_title);
        TextView txt_description = holder.itemView.findViewById(R.id.txt_description);
        TextView txt_distance = holder.itemView.findViewById(R.id.txt_distance);
        ImageView img_icon = holder.itemView.findViewById(R.id.img_icon);
        img_joinState = holder.itemView.findViewById(R.id.img_joinState);

        txt_title.setText(appObject.name);
        txt_description.setText(appObject.description);
        txt_distance.setText(appObject.distance);
        // Both branches set visibility explicitly, so a recycled row never keeps the previous
        // item's marker.
        if (isJoined)
            img_joinState.setVisibility(View.VISIBLE);
        else
            img_joinState.setVisibility(View.GONE);

        Glide.with(context)
                .load(appObject.imageUrl)
                .centerCrop()
                .into(img_icon);
    }

    @Override
    public int getView() {
        return R.layout.item_appo_search;
    }
}
