/*
 * Binds one gallery image tile and forwards clicks to an optional listener. Each bind resolves the
 * item's imageSource, id, caption and subtitle through a Variable built from the context, local
 * app data and form. The results are written back into the item itself, so the listener later
 * receives the resolved values. The image is loaded with Glide at the fixed width and height given
 * to the constructor, and the caption and subtitle rows are shown or hidden based on the resolved
 * text.
 */
package io.zalnoria.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.DynamicImages;
import io.zalnoria.model.pageType.Form;

public class GalleryImageHolder implements MainAdapter.ItemBinder {
    private final DynamicImages.Items item;
    private final String actionId;
    private final int width;
    private final int height;
    private final LocalAppo localAppo;
    private final Form form;
    /**
     * Read at click time, not at bind time, so a listener set after the row was bound still
     * receives clicks; while it is null, clicks do nothing.
     */
    private OnClickListener OnClickListener;

    public GalleryImageHolder(DynamicImages.Items item, String actionId, int width, int height, LocalAppo localAppo, Form form) {
        this.item = item;
        this.actionId = actionId;
        this.width = width;
        this.height = height;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public void bindView(MainAdapter.ItemHolder holder, final Context context, final int position) {
        final LinearLayout linearImage = (LinearLayout) holder.itemView.findViewById(R.id.linear_image);
        final ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.img_image);
        final TextView txtCaption = (TextView) holder.itemView.findViewById(R.id.txt_caption);
        final TextView txtSubtitle = (TextView) holder.itemView.findViewById(R.id.txt_subtitle);
        Variable variable = new Variable(context, localAppo, form);
        // checkVariable's result replaces the stored field, so later binds of the same item start
        // from the already resolved value.
        item.imageSource = variable.checkVariable( item.imageSource);
        imageView.setMaxHeight(height);
        imageView.setMaxWidth(width);
        // override asks Glide to decode at width by height so large sources are not kept at full
        // size. The placeholder shows bg_image until the load finishes, and dontAnimate drops the
        // fade-in.
        Glide.with(context).load(item.imageSource)
                .centerCrop().override(width, height)
                .centerCrop()
                .placeholder(R.drawable.bg_image)
                .dontAnimate().into(new DrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (resource != null) {
                    imageView.setImageDrawable(resource);
                } else {
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_image));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
            }
        });
        item.id = variable.checkVariable(item.id);
        item.caption = variable.checkVariable(item.caption);
        // The caption row is hidden when the resolved caption is empty. The subtitle row below is
        // hidden only when the resolved subtitle is null, so an empty subtitle still takes a
        // visible row.
        if (!item.caption.isEmpty()) {
            txtCaption.setVisibility(View.VISIBLE);
            txtCaption.setText(item.caption);
        } else {
            txtCaption.setVisibility(View.GONE);
        }
        item.subtitle = variable.checkVariable(item.subtitle);
        if (item.subtitle != null) {
            txtSubtitle.setVisibility(View.VISIBLE);
            txtSubtitle.setText(item.subtitle);
        } else {
            txtSubtitle.setVisibility(View.GONE);
        }

        // The image and the caption both report the same item, actionId and the position captured
        // when this bind ran.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnClickListener != null)
                    OnClickListener.onClick( item, actionId, position);
            }
        });
        txtCaption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnClickListener != null)
                    OnClickListener.onClick(item, actionId, position);
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.OnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(DynamicImages.Items item, String actionId, int position);
    }

    @Override
    public int getView() {
        return R.layout.item_dynamic_image_item;
    }
}
