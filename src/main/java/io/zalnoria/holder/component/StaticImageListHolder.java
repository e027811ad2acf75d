/*
 * Binds a static image list by placing a fragment into the item's frame: a gallery for the "tile"
 * style or any unknown style, and a slider for "slideshow". The frame gets a newly generated id
 * before the fragment transaction is committed, so each list item has its own container id in the
 * activity's fragment manager.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.fragment.StaticGalleryFragment;
import io.zalnoria.fragment.StaticSliderFragment;
import io.zalnoria.model.components.StaticImageList;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.view.ComponentView;

public class StaticImageListHolder implements ComponentAdapter.ItemBinder {

    public final StaticImageList staticImageList;
    private final LocalAppo localAppo;
    private final Form form;

    public StaticImageListHolder(StaticImageList staticImageList, LocalAppo localAppo, Form form) {
        this.staticImageList = staticImageList;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder, Context context, int position) {
        final ComponentView componentView = (ComponentView) holder.itemView;
        final FrameLayout frame_images = holder.itemView.findViewById(R.id.frame_images);

        // A null image list shows an error view and adds no fragment.
        if (staticImageList.imageListItem == null) {
            componentView.showErrorView("StaticImageList: Image is not set.");
            return;
        }

        // Bound before: the frame has its new id and keeps the fragment already there.
        if (frame_images == null) return;
        // The context must be an AppCompatActivity, whose support fragment manager hosts the
        // fragment; commit schedules the add rather than running it at once.
        FragmentTransaction fragmentTransaction = ((AppCompatActivity) context)
                .getSupportFragmentManager().beginTransaction();
        // Generated ids exist only from API 17; below that the frame keeps the id from its layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            frame_images.setId(View.generateViewId());
        }

        // The style must be non-null, because a switch on a null string throws
        // NullPointerException.
        switch (staticImageList.style) {
            case "tile":
                StaticGalleryFragment staticGalleryFragment =
                        new StaticGalleryFragment(staticImageList, localAppo, form);
                fragmentTransaction.add(frame_images.getId(), staticGalleryFragment).commit();
                break;
            case "slideshow":
                StaticSliderFragment staticSliderFragment =
                        new StaticSliderFragment(staticImageList, localAppo, form);
                fragmentTransaction.add(frame_images.getId(), staticSliderFragment).commit();
                break;
            default:
                staticGalleryFragment = new StaticGalleryFragment(staticImageList, localAppo, form);
                fragmentTransaction.add(frame_images.getId(), staticGalleryFragment).commit();
        }

    }

    @Override
    public int getViewResource() {
        return R.layout.item_static_image_list;
    }
}
