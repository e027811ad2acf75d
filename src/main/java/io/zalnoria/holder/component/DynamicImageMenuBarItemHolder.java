/*
 * Binds one image menu entry to a row. Glide loads the entry's image into a circular image view at
 * the size set on the parent bar. The title text is set after variable resolution, with an
 * optional colour.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import de.hdodenhof.circleimageview.CircleImageView;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.DynamicImageMenuBarItems;
import io.zalnoria.model.components.DynamicImageMenuBar;
import io.zalnoria.model.pageType.Form;

public class DynamicImageMenuBarItemHolder implements MainAdapter.ItemBinder {

    private final DynamicImageMenuBarItems.Items item;
    private final DynamicImageMenuBar dynamicImageMenuBar;
    private final Form form;
    private final LocalAppo localAppo;

    public DynamicImageMenuBarItemHolder(DynamicImageMenuBar dynamicImageMenuBar, LocalAppo localAppo, DynamicImageMenuBarItems.Items items, Form form) {
        this.item = items;
        this.localAppo = localAppo;
        this.dynamicImageMenuBar = dynamicImageMenuBar;
        this.form = form;
    }

    @Override
    public void bindView(MainAdapter.ItemHolder holder, final Context context, int position) {
        final CircleImageView image = holder.itemView.findViewById(R.id.img_image);
        TextView title = holder.itemView.findViewById(R.id.txt_title);

        // Every entry is decoded to the bar's imageWidth by imageHeight, so all images share one
        // size. bg_image is shown until loading ends, and dontAnimate replaces the placeholder
        // directly without a transition.
        Glide.with(context).load(item.image)
                .centerCrop()
                .override(dynamicImageMenuBar.imageWidth, dynamicImageMenuBar.imageHeight)
                .placeholder(R.drawable.bg_image).dontAnimate()
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (resource != null)
                            image.setImageDrawable(resource);
                        else {
                            // The fallback shows the bg_image drawable, centred inside the view,
                            // when no resource is given.
                            image.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_image));
                            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        }
                    }
                });

        Variable variable = new Variable(context, localAppo, form);
        // Variables in the entry text are resolved on each bind against the current form.
        title.setText(variable.checkVariable(item.text));

        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on other text. A null or empty textColor leaves the view with
        // whatever colour it already has.
        if (item.textColor != null && item.textColor.length() > 0)
            title.setTextColor(Color.parseColor(item.textColor));
    }

    @Override
    public int getView() {
        return R.layout.item_image_menu_bar;
    }
}
