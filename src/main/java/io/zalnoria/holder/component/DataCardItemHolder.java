/*
 * Fills one card in a server-fed data list. It shows a Glide-loaded, centre-cropped image and four
 * text fields (badge, top, middle, bottom) taken from a DataCardList.Items record. Unlike the form
 * components, it binds through MainAdapter and supplies its layout through getView.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.model.DataCardList;

public class DataCardItemHolder implements MainAdapter.ItemBinder {

    /**
     * One server record; it is read on every bind and never changed.
     */
    private final DataCardList.Items item;

    public DataCardItemHolder(DataCardList.Items item) {
        this.item = item;
    }

    @Override
    public void bindView(MainAdapter.ItemHolder holder, Context context, int position) {

        // Find views
        ImageView img_image = holder.itemView.findViewById(R.id.img_image);
        TextView txt_badge = holder.itemView.findViewById(R.id.txt_badge);
        TextView txt_top = holder.itemView.findViewById(R.id.txt_top);
        TextView txt_middle = holder.itemView.findViewById(R.id.txt_middle);
        TextView txt_bottom = holder.itemView.findViewById(R.id.txt_bottom);

        // Set the image
        Glide.with(context)
                .load(item.imageSource)
                .centerCrop()
                .into(img_image);

        // Set data
        txt_badge.setText(item.badgeText);
        txt_top.setText(item.top);
        txt_middle.setText(item.middle);
        txt_bottom.setText(item.bottom);

    }

    @Override
    public int getView() {
        // The layout must contain img_image, txt_badge, txt_top, txt_middle and txt_bottom.
        return R.layout.item_data_list;
    }
}
