/*
 * Binds one data-list row. It applies the template's layout direction, loads the item's icon with
 * Glide, fills four text views from HTML-formatted item fields with optional template colors, and
 * styles the card as raised or flat. The item and template are fixed per instance, but the row
 * views come from whatever holder bindView is given, so one view may be rebound to many items in
 * turn. loadImage tags the ImageView with the requested url, so an image that arrives after the
 * view was rebound is dropped.
 */
package io.zalnoria.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.help.HtmlUtil;
import io.zalnoria.model.DataListItems;
import io.zalnoria.model.components.ItemTemplate;

public class DataListItemHolder implements MainAdapter.ItemBinder {

    /**
     * Shared display settings (direction, four text colors and border mode) that every bind reads
     * and never changes.
     */
    private final ItemTemplate itemTemplate;
    public final DataListItems.Items item;

    public DataListItemHolder(DataListItems.Items item, ItemTemplate itemTemplate) {
        this.item = item;
        this.itemTemplate = itemTemplate;
    }

    /**
     * A null url clears the view's current drawable, so a recycled row does not keep the
     * previous item's image.
     */
    private void loadImage(Context context, ImageView imageView, String url) {
        // The url is stored as a tag under the img_icon id before any load starts. The callback
        // compares against that tag, so if this view is rebound to url B while url A is still
        // loading, A's result is ignored.
        imageView.setTag(R.id.img_icon, url);
        if (url == null) {
            imageView.setImageDrawable(null);
            return;
        }
        RequestBuilder<Drawable> requestBuilder;

        requestBuilder = Glide.with(context).load(url);
        requestBuilder.centerCrop().into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (!url.equals(imageView.getTag(R.id.img_icon)))
                    return;
                if (resource != null) {
                    imageView.setImageDrawable(resource);
                } else {
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_image));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
            }
        });
    }


    @Override
    public void bindView(MainAdapter.ItemHolder holder, final Context context, int position) {
        final CardView cardItem = (CardView) holder.itemView.findViewById(R.id.card_item);
        ImageView imgIcon = (ImageView) holder.itemView.findViewById(R.id.img_icon);
        TextView txtTitle = (TextView) holder.itemView.findViewById(R.id.txt_title);
        TextView txtDescription = (TextView) holder.itemView.findViewById(R.id.txt_description);
        TextView txtName = (TextView) holder.itemView.findViewById(R.id.txt_name);
        TextView txtDate = (TextView) holder.itemView.findViewById(R.id.txt_date);
        // setLayoutDirection exists only from API 17, so older devices keep the layout's own
        // direction. Only the exact string "rtl" selects right-to-left; any other value gives
        // left-to-right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (itemTemplate.direction.equals("rtl"))
                holder.itemView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            else
                holder.itemView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        loadImage(context, imgIcon, item.imageIcon);
        txtTitle.setText(HtmlUtil.fromHtml(item.title));
        // A null or empty color leaves the view's current text color as it is. Otherwise
        // Color.parseColor needs a form such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on anything it cannot parse.
        if (itemTemplate.itemColor != null && !itemTemplate.itemColor.isEmpty())
            txtTitle.setTextColor(Color.parseColor(itemTemplate.itemColor));

        txtDescription.setText(HtmlUtil.fromHtml(item.description));
        if (itemTemplate.descriptionColor != null && !itemTemplate.descriptionColor.isEmpty())
            txtDescription.setTextColor(Color.parseColor(itemTemplate.descriptionColor));

        // The item's right field goes to txtName and its left field goes to txtDate.
        txtName.setText(HtmlUtil.fromHtml(item.right));
        if (itemTemplate.rightColor != null && !itemTemplate.rightColor.isEmpty())
            txtName.setTextColor(Color.parseColor(itemTemplate.rightColor));

        txtDate.setText(HtmlUtil.fromHtml(item.left));
        if (itemTemplate.leftColor != null && !itemTemplate.leftColor.isEmpty())
            txtDate.setTextColor(Color.parseColor(itemTemplate.leftColor));

        // Only "card" gives a raised card: elevation 12, corner radius 10 and 6 pixels of padding
        // on each side. "flat" and every other value reset all three to 0, so a recycled row never
        // keeps an earlier card style.
        switch (itemTemplate.borderMode) {
            case "card":
                cardItem.setCardElevation(12);
                cardItem.setRadius(10);
                holder.itemView.setPadding(6, 6, 6, 6);
                break;
            case "flat":
            default:
                cardItem.setCardElevation(0);
                cardItem.setRadius(0);
                holder.itemView.setPadding(0, 0, 0, 0);
                break;
        }

    }

    @Override
    public int getView() {
        return R.layout.item_data_list_item;
    }
}
