/*
 * Shows one attached image in a list, either downloaded by its stored filename or read from a
 * local URI. The row also has a progress spinner and an error panel that outside code toggles. The
 * holder keeps references to the spinner and error views of the row it was last bound to, plus a
 * visibleLoading flag. As a result, calls to showProgress and hideProgress made before or after
 * binding are reflected when the row is drawn.
 */
package io.zalnoria.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.entity.LocalImage;
import io.zalnoria.help.SharedPreference;

public class SelectedImageHolder implements MainAdapter.ItemBinder {

    public LocalImage localImage;
    private String questionId;
    private OnDeleteItemListner onDeleteItemListner;
    private ProgressBar progressBar;
    private LinearLayout lnr_error;
    /**
     * Remembered loading state, reapplied on every bind because the row's views can be rebound
     * after scrolling.
     */
    private boolean visibleLoading;

    public SelectedImageHolder(LocalImage localImage) {
        this.localImage = localImage;
    }


    @Override
    public void bindView(MainAdapter.ItemHolder holder, Context context, final int position) {
        ImageView img_image = holder.itemView.findViewById(R.id.img_image);
        progressBar = holder.itemView.findViewById(R.id.progressBar);
        lnr_error = holder.itemView.findViewById(R.id.lnr_error);

        // Only one source is used per bind: filename wins over image when both are set, and when
        // neither is set the ImageView is left as it was.
        if (localImage.filename != null) {
            String filename = "https://files.example/file/" + localImage.filename;

            // The stored token is sent as an HTTP Bearer Authorization header; LazyHeaders
            // attaches it to the request Glide makes for this URL.
            String accessToken = SharedPreference.getString(context, "token", null);
            accessToken = "Bearer " + accessToken;
            GlideUrl glideUrl = new GlideUrl(filename, new LazyHeaders.Builder()
                    .addHeader("Authorization", accessToken)
                    .build()
            );

            // override(SIZE_ORIGINAL) loads the image at its full source size instead of
            // downsampling it to the view's size.
            Glide.with(context)
                    .load(glideUrl).centerCrop().placeholder(R.drawable.bg_image).dontAnimate().error(R.drawable.bg_image)
                    .override(Target.SIZE_ORIGINAL)
                    .into(new DrawableImageViewTarget(img_image) {

                        @Override
                        public void onResourceReady(@NonNull Drawable resource,
                                                    @Nullable Transition<? super Drawable> glideAnimation) {
                            if (resource != null) {
                                img_image.setImageDrawable(resource);
                            }
                            else {
                                img_image.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_image));
                                img_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            }
                        }
                    });
        }
        else if (localImage.image != null) {
            // Clearing first cancels any remote load still aimed at this recycled ImageView;
            // otherwise that load could finish later and overwrite the local image.
            Glide.with(context).clear(img_image);
            img_image.setImageURI(Uri.parse(localImage.image));
        }

        // INVISIBLE rather than GONE keeps the spinner's space, so the layout does not shift when
        // loading starts or ends.
        if (visibleLoading)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.INVISIBLE);

        img_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Unlike loading, error visibility is not stored in a flag, so this only affects the row
     * currently bound.
     */
    public void hideError() {
        if (lnr_error != null)
            lnr_error.setVisibility(View.GONE);
    }

    public void hideProgress() {
        visibleLoading = false;

        if (progressBar == null)
            return;

        // The flag is cleared at once, so a rebind within the next 2000 ms already shows no
        // spinner; the visible spinner itself disappears after 2000 ms. The Handler uses the
        // calling thread's Looper, so this must be called from a thread that has one, such as the
        // main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.INVISIBLE);
            }
        }, 2000);
    }

    public interface OnDeleteItemListner {
        void onDelete(SelectedImageHolder holder, int position, String itemId);
    }

    public void setOnDeleteItemListner(OnDeleteItemListner onDeleteItemListner) {
        this.onDeleteItemListner = onDeleteItemListner;
    }

    public void showError() {
        if (lnr_error != null)
            lnr_error.setVisibility(View.VISIBLE);
    }

    /**
     * The flag is set first so a row bound later also shows the spinner; if no row is bound yet,
     * only the flag changes.
     */
    public void showProgress() {
        visibleLoading = true;

        if (progressBar == null)
            return;

        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public int getView() {
        return R.layout.item_selected_image;
    }

}
