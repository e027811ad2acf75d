/*
 * Binds an image component: it checks the show condition and resolves variables in the source, id
 * and caption. It then sizes the outer view and the card from the component's dp values and starts
 * an asynchronous Glide load into the image view. The card's corners and elevation follow
 * viewMode, and a tap on the image runs the form action named by actionId through
 * Variable.checkAction.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.ViewHelper;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.components.Action;
import io.zalnoria.model.components.Image;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.view.ComponentView;

public class ImageHolder implements ComponentAdapter.ItemBinder {
    public final Image image;
    private LocalAppo localAppo;
    private final Form form;
    /**
     * Holds the view from the latest bind; the Glide target is bound to the view that was
     * current when its load started.
     */
    private ImageView img_image;

    public ImageHolder(Image image, LocalAppo localAppo, Form form) {
        this.image = image;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public int getViewResource() {
        return R.layout.item_image;
    }

    /**
     * Uses the img_image field as it stands when called, so bindView must set it first. The
     * override size receives image.width and image.height as given, without the dp conversion used
     * for the layout below.
     */
    private void loadImage(final Context context, String url) {
        Glide.with(context)
                .load(url)
                .centerCrop()
                .override(image.width, image.height)
                .placeholder(R.drawable.bg_image)
                .dontAnimate()

                .into(new DrawableImageViewTarget(img_image) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // If Glide hands back no drawable, the placeholder background is shown
                        // centred inside instead.
                        if (resource != null) {
                            getView().setImageDrawable(resource);
                        } else {
                            getView().setImageDrawable(context.getResources().getDrawable(R.drawable.bg_image));
                            getView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        }
                    }
                });
    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder, final Context context, int position) {

        ComponentView componentView = (ComponentView) holder.itemView;
        CardView cardImage = holder.itemView.findViewById(R.id.card_image);
        final TextView txtTitle = holder.itemView.findViewById(R.id.txt_title);
        img_image = holder.itemView.findViewById(R.id.img_image);

        Variable variable = new Variable(context, localAppo, form);

        if (image.ifX.length() > 0) {
            boolean accessible = new ConditionAttributeProcess(context, image.ifX, localAppo, form).compare();
            if (!accessible) {
                holder.itemView.setVisibility(View.GONE);
                return;
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        }

        String source = variable.checkVariable(image.source);

        // A missing source shows the component's error view and stops, so no sizing or loading
        // happens.
        if (source == null || source.isEmpty()) {
            componentView.showErrorView("Image: The Source is not set.");
            return;
        }

        ViewGroup.LayoutParams params0 = componentView.getLayoutParams();
        // The outer view takes the image's height, converted from dp to pixels, so the row is as
        // tall as the card.
        params0.height = ViewHelper.dpToPx(image.height);
        componentView.setLayoutParams(params0);


        ViewGroup.LayoutParams params = cardImage.getLayoutParams();

        int maxWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The card's width is set only when it is narrower than the screen; a wider value leaves
        // the layout's own width in place. The height is always applied.
        if (ViewHelper.dpToPx(image.width) < maxWidth)
            params.width = ViewHelper.dpToPx(image.width);
        params.height = ViewHelper.dpToPx(image.height);
        cardImage.setLayoutParams(params);


        image.id = variable.checkVariable(image.id);
        // The source is resolved a second time, so a variable whose value itself contains a
        // variable reference is expanded one level further.
        source = variable.checkVariable(source);

        loadImage(context, source);
        // The scale type is set after the load has started; when centerCrop is false the view
        // keeps whatever scale type it already has.
        if (image.centerCrop)
            img_image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        image.caption = variable.checkVariable(image.caption);
        // caption must be non-null here, since length() is called on the resolved value.
        if (image.caption.length() > 0) {
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(image.caption);
        } else {
            txtTitle.setVisibility(View.GONE);
        }


        // Rounded corners and elevation of 10 are the default, used when viewMode is null or
        // unknown. Only "flat" removes them, and on Lollipop and later it also zeroes the view's
        // own elevation.
        cardImage.setRadius(10);
        cardImage.setCardElevation(10);

        if (image.viewMode != null) {
            switch (image.viewMode) {
                case "cardView":
                    cardImage.setRadius(10);
                    cardImage.setCardElevation(10);
                    break;
                case "flat":
                    cardImage.setRadius(0);
                    cardImage.setCardElevation(0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        cardImage.setElevation(0);
                    }
                    break;
                default:
                    cardImage.setRadius(10);
                    cardImage.setCardElevation(10);
                    break;
            }
        }


        img_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action and a new Variable are looked up at tap time, so they reflect the
                // form's state then, not at bind time.
                Action action = form.getComponentAction(image.actionId);
                Variable variable = new Variable(context, localAppo, form);
                variable.checkAction(action);
            }
        });

    }
}
