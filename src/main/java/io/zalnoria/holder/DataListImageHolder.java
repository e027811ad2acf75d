/*
 * Binds one image list entry to a row: Glide loads the image into a custom target, and the caption
 * and subtitle are rendered from HTML or hidden when absent. loadImage handles the image and
 * bindView the texts.
 */
package io.zalnoria.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.help.HtmlUtil;
import io.zalnoria.model.DataListImages;

public class DataListImageHolder implements MainAdapter.ItemBinder {
    /**
     * Fixed per holder; imageSource, caption and subtitle are read on every bind.
     */
    public final DataListImages.Items item;

    public DataListImageHolder(DataListImages.Items item) {
        this.item = item;
    }

    private void loadImage(final Context context, final ImageView imageView, String url) {
        // A null URL skips loading, cancels any pending request for the view and clears its
        // previous image, which on a recycled cell is another item's.
        if (url==null) {
            Glide.with(context).clear(imageView);
            imageView.setImageDrawable(null);
            return;
        }

        // A custom DrawableImageViewTarget replaces the default target, so the ready callback can
        // choose between the loaded drawable and the bg_image placeholder.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .into(new DrawableImageViewTarget(imageView) {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (resource != null) {
                            imageView.setImageDrawable(resource);
                        } else {
                            // The placeholder is shown with CENTER_INSIDE, so it is scaled down to
                            // fit whole instead of being cropped.
                            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_image));
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        }
                    }
                });
    }

    @Override
    public void bindView(MainAdapter.ItemHolder holder, Context context, int position) {
        ImageView img_image = holder.itemView.findViewById(R.id.img_image);
        TextView txt_title = holder.itemView.findViewById(R.id.txt_title);
        TextView txt_subTitle = holder.itemView.findViewById(R.id.txt_subTitle);
        // The image request starts before the texts are set; Glide delivers the drawable later
        // through the target.
        loadImage(context,img_image,item.imageSource);

        // Null and empty captions are treated alike: a caption of "" hides txt_title. A GONE state
        // must be undone with VISIBLE once a recycled row shows a captioned item.
        if (item.caption != null && !item.caption.isEmpty()) {
            txt_title.setVisibility(View.VISIBLE);
            txt_title.setText(HtmlUtil.fromHtml(item.caption));
        } else {
            txt_title.setVisibility(View.GONE);
        }

        if ( item.subtitle != null && !item.subtitle.isEmpty()) {
            txt_subTitle.setVisibility(View.VISIBLE);
            txt_subTitle.setText(HtmlUtil.fromHtml(item.subtitle));
        } else {
            txt_subTitle.setVisibility(View.GONE);
        }

    }

    @Override
    public int getView() {
        return R.layout.item_data_list_image;
    }
}
