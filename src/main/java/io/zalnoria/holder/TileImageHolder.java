/*
 * Binds an Image component to a tile row and writes its resolved values back into image. bindView
 * runs source, id, caption and subtitle through Variable, sets the row height from image.height,
 * and loads the picture with Glide into the row's ImageView. It shows or hides the caption and
 * subtitle, and styles the card from viewMode. A tap looks up the component's action in the form
 * and runs it through Variable.
 */
package io.zalnoria.holder;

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
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.components.Action;
import io.zalnoria.model.components.Image;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.view.ComponentView;

public class TileImageHolder implements MainAdapter.ItemBinder {

     /**
      * bindView overwrites source, id, caption and subtitle with their resolved values.
      */
     public final Image image;
     private LocalAppo localAppo;
     private final Form form;
    /**
     * Set by bindView and read by loadImage, so loadImage works only after bindView has set it.
     */
    private ImageView img_image;

    public TileImageHolder(Image image, LocalAppo appo, Form form) {
        this.image = image;
        localAppo = appo;
        this.form = form;
    }

    private void loadImage(Context context, String source) {
        // The image is cropped to fill image.width by image.height. bg_image shows while loading,
        // and dontAnimate turns off the fade-in.
        Glide.with(context).load(source)
                .centerCrop().override(image.width, image.height)
                .placeholder(R.drawable.bg_image)
                .dontAnimate()
                .into(new ViewTarget<ImageView, Drawable>(img_image) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Writes to the view this request was started for; a newer request on
                        // the same view replaces this one.
                        if (resource != null) {
                            view.setImageDrawable(resource);
                        } else {
                            // When no drawable arrives, bg_image is shown centered inside the view
                            // instead of cropped.
                            view.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_image));
                            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        }
                    }
                });
    }

    @Override
    public void bindView(MainAdapter.ItemHolder holder, final Context applicationContext, int position) {
        // The row's root view must be a ComponentView, or this cast fails.
        ComponentView componentView = (ComponentView) holder.itemView;
        CardView cardView = holder.itemView.findViewById(R.id.card_image);
        TextView txt_title = holder.itemView.findViewById(R.id.txt_title);
        TextView txt_subTitle = holder.itemView.findViewById(R.id.txt_subTitle);
        img_image = holder.itemView.findViewById(R.id.img_image);

        // A single resolver built from the app context, the stored appo and the form serves every
        // field below.
        Variable variable = new Variable(applicationContext, localAppo, form);

        // The root view's height is set from image.height before loading, so the row
        // keeps its size while the image is still loading.
        ViewGroup.LayoutParams params = componentView.getLayoutParams();
        params.height = image.height;
        componentView.setLayoutParams(params);

        // An empty or null source shows the error view, but binding goes on and the load is still
        // attempted.
        image.source = variable.checkVariable(image.source);
        if (image.source == null || image.source.isEmpty())
            componentView.showErrorView("Image: The Source is not set.");

        image.id = variable.checkVariable(image.id);
        image.source = variable.checkVariable(image.source);

        loadImage(applicationContext, image.source);

        // Only a true flag changes the scale type; otherwise the layout's scale type stays.
        if (image.centerCrop)
            img_image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        image.caption = variable.checkVariable(image.caption);
        // GONE instead of INVISIBLE, so an empty caption takes up no space in the row.
        if (image.caption.length() > 0) {
            txt_title.setVisibility(View.VISIBLE);
            txt_title.setText(image.caption);
        } else
            txt_title.setVisibility(View.GONE);

        image.subtitle = variable.checkVariable(image.subtitle);
        if (image.subtitle.length() > 0) {
            txt_subTitle.setVisibility(View.VISIBLE);
            txt_subTitle.setText(image.subtitle);
        } else
            txt_subTitle.setVisibility(View.GONE);

        // With a null viewMode the card keeps whatever radius and elevation it already has from
        // the layout or an earlier bind.
        if (image.viewMode == null) {
        } else
            switch (image.viewMode) {
                case "flat":
                    // Flat mode removes both the corners and the shadow. setElevation exists only
                    // from API 21, hence the version check.
                    cardView.setRadius(0f);
                    cardView.setCardElevation(0f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        cardView.setElevation(0f);
                    }
                    break;
                // any mode other than "flat" gets the card look
                case "cardView":
                default:
                    cardView.setRadius(10f);
                    cardView.setCardElevation(10f);
                    break;
            }

        img_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View itemView) {
                // The action is looked up at tap time from actionId, so it reflects the form as it
                // is when the user taps.
                Action action = getForm().getComponentAction(image.actionId);
                Variable variable = new Variable(applicationContext, getLocalAppo(), getForm());
                variable.checkAction(action);
            }
        });
    }

    @Override
    public int getView() {
        // The layout the adapter inflates for this row.
        return R.layout.item_tile_image;
    }

    private Form getForm() {
        return form;
    }
    private LocalAppo getLocalAppo() {
        return localAppo;
    }
}
