/*
 * Shows one image in a card, with an optional caption and subtitle, and runs the component's
 * action when the image is tapped. The image, app record and form come from the constructor.
 * onCreateView returns no view when the image is missing, and in that case onViewCreated is not
 * called. Otherwise onViewCreated resolves variables in the source, id, caption and subtitle, then
 * loads the picture through Glide at the image's size. It also applies the scale type and card
 * style, and wires the tap to the form's action.
 */
package io.zalnoria.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.zalnoria.R;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.components.Action;
import io.zalnoria.model.components.Image;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.view.ComponentView;

public class ImageFragment extends Fragment {

    private final Image image;
    private final LocalAppo localAppo;
    private ImageView img_image;
    private final Form form;

    public ImageFragment() {
        // Used by the fragment manager when it rebuilds the fragment.
        this(null, null, null);
    }

    public ImageFragment(Image image, LocalAppo localAppo, Form form) {
        super();
        this.image = image;
        this.localAppo = localAppo;
        this.form = form;
    }

    /**
     * Loads the source into img_image through a custom target instead of into(ImageView), showing
     * the placeholder drawable while loading. override requests the image's width and height in
     * pixels, and centerCrop fills that size by cropping.
     */
    private void loadImage(final Context context, String id) {
        Glide.with(context).load(id)
                .centerCrop()
                .override(image.width, image.height)
                .placeholder(R.drawable.bg_image)
                .dontAnimate()
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource,@Nullable final Transition<? super Drawable> transition) {

                        // When no drawable arrives, the placeholder is shown with CENTER_INSIDE,
                        // so it is scaled down to fit but never up.
                        if (resource != null) {
                            img_image.setImageDrawable(resource);

                        } else {
                            img_image.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_image));
                            img_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rebuilt by the fragment manager, it has no image; its slider adds a new fragment.
        if (image == null) return null;
        return inflater.inflate(R.layout.item_slide_image, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The root of item_slide_image must be a ComponentView so errors can be shown on it.
        ComponentView componentView = (ComponentView) view;
        CardView card_image = view.findViewById(R.id.card_image);
        TextView txt_title = view.findViewById(R.id.txt_title);
        TextView txt_subTitle = view.findViewById(R.id.txt_subTitle);
        img_image = view.findViewById(R.id.img_image);

        Variable variable = new Variable(getContext(), localAppo, form);
        image.source = variable.checkVariable(image.source);
        // A null or empty source shows the error but does not stop the method; the load below
        // still runs.
        if (image.source == null || image.source.isEmpty()) {
            componentView.showErrorView("Image: The Source is not set.");
        }

        image.id = variable.checkVariable(image.id);
        image.source = variable.checkVariable(image.source);
        // img_image is assigned above this call because the load target writes into it.
        loadImage(getContext(), image.source);


        // This only switches cropping on. When it is false, the layout's scale type stays unless
        // the no-drawable branch changes it.
        if (image.centerCrop) {
            img_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        image.caption = variable.checkVariable(image.caption);
        // An empty caption hides the title with GONE, so it takes no space; the subtitle below
        // follows the same rule.
        if (image.caption.length() > 0) {
            txt_title.setVisibility(View.VISIBLE);
            txt_title.setText(image.caption);
        } else {
            txt_title.setVisibility(View.GONE);
        }

        image.subtitle = variable.checkVariable(image.subtitle);
        if (image.subtitle.length() > 0) {
            txt_subTitle.setVisibility(View.VISIBLE);
            txt_subTitle.setText(image.subtitle);
        } else {
            txt_subTitle.setVisibility(View.GONE);
        }

        // "flat" clears the corner radius and shadow, "cardView" sets both to 10, and null or any
        // other value leaves the card as the layout defines it.
        if (image.viewMode != null) {
            if (image.viewMode.equals("flat")) {
                card_image.setRadius(0);
                card_image.setCardElevation(0);

                // View.setElevation exists only from API 21, hence the version check.
                if (Build.VERSION.SDK_INT >= 21) {
                    card_image.setElevation(0);
                }
            } else if (image.viewMode.equals("cardView")) {
                card_image.setRadius(10.0f);
                card_image.setCardElevation(10.0f);
            }
        }

        img_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The action is looked up by id on each tap rather than once at setup, and a new
                // Variable runs it, so every tap uses whatever action the form holds for that id
                // at that moment.
                Action action = form.getComponentAction(image.actionId);
                Variable variable = new Variable(getContext(), localAppo, form);
                variable.checkAction(action);
            }
        });
    }
}
