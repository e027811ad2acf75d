/*
 * Shows a dynamic image list by adding a gallery fragment or a slider fragment to the row's frame.
 * bindView first checks the optional ifX condition through ConditionAttributeProcess and hides the
 * whole row when the condition fails. It then needs a non-empty source before it adds a fragment.
 * The frame is given a generated id so the fragment manager finds this frame rather than another
 * one carrying the same layout id.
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
import io.zalnoria.fragment.DynamicGalleryFragment;
import io.zalnoria.fragment.DynamicSliderFragment;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.model.components.DynamicImageList;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.view.ComponentView;

public class DynamicImageListHolder implements ComponentAdapter.ItemBinder {

    public final DynamicImageList dynamicImageList;
    private final LocalAppo localAppo;
    private final Form form;
    /**
     * Kept so the missing-source branch can call showErrorView on the row.
     */
    private ComponentView componentView;

    public DynamicImageListHolder(DynamicImageList dynamicImageList, LocalAppo localAppo, Form form) {
        this.dynamicImageList = dynamicImageList;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder, final Context context, int position) {
        componentView = (ComponentView) holder.itemView;
        FrameLayout layout = holder.itemView.findViewById(R.id.frame_images);

        // An empty ifX means the row is shown without a condition; visibility is set back to
        // VISIBLE only when a condition exists and passes.
        if (dynamicImageList.ifX.length() > 0) {
            ConditionAttributeProcess conditionAttributeProcess = new ConditionAttributeProcess(context, dynamicImageList.ifX, localAppo, form);
            if (!conditionAttributeProcess.compare()) {
                holder.itemView.setVisibility(View.GONE);
                return;
            } else holder.itemView.setVisibility(View.VISIBLE);
        }

        if (dynamicImageList.source != null && !dynamicImageList.source.isEmpty()) {
            // Bound before: the frame has its new id and keeps the fragment already there.
            if (layout == null) return;
            // The binding context must be an AppCompatActivity, or this cast throws
            // ClassCastException.
            FragmentTransaction transaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();

            // Below API 17 the frame keeps R.id.frame_images, so the fragment is added under that
            // shared layout id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layout.setId(View.generateViewId());
            }
            // "tile", and any style other than "slideshow", selects DynamicGalleryFragment; only
            // "slideshow" selects DynamicSliderFragment.
            switch (dynamicImageList.style) {
                case "tile":
                default:
                    transaction.add(layout.getId(), new DynamicGalleryFragment(dynamicImageList, localAppo, form)).commit();
                    break;
                case "slideshow":
                    transaction.add(layout.getId(), new DynamicSliderFragment(dynamicImageList, localAppo, form)).commit();
                    break;
            }
        } else
            componentView.showErrorView("DynamicImageList: Source is not set.");
    }

    @Override
    public int getViewResource() {
        return R.layout.item_dynamic_image_list;
    }
}
