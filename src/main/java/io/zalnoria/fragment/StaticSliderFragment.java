package io.zalnoria.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import io.zalnoria.R;
import io.zalnoria.adapter.FragmentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.model.components.Image;
import io.zalnoria.model.components.StaticImageList;
import io.zalnoria.model.pageType.Form;

/**
 * The lint check is suppressed because the constructor takes arguments. Its arguments live only in
 * fields, so the fragment the system recreates through the no-argument constructor shows nothing.
 */
@SuppressLint("ValidFragment")
public class StaticSliderFragment extends Fragment {

    private final StaticImageList staticImageList;
    private final LocalAppo localAppo;
    private final Form form;
    private ViewPager viewPager;

    public StaticSliderFragment() {
        // Used by the fragment manager when it rebuilds the fragment.
        this(null, null, null);
    }

    public StaticSliderFragment(StaticImageList staticImageList, LocalAppo localAppo, Form form) {
        this.staticImageList = staticImageList;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_static_slider, container, false);
    }

    /**
     * The context parameter is not used. The item becomes an Image through a Gson round trip, so
     * only fields with matching names carry over.
     */
    private ImageFragment getFragment(Context context, StaticImageList.ImageListItem listItem) {
        Gson gson = new Gson();
        Image image = gson.fromJson(gson.toJson(listItem), Image.class);
        return new ImageFragment(image, localAppo, form);
    }

    private void initViews(View view) {
        viewPager = view.findViewById(R.id.viewPager);

        // set root view height
        ViewGroup.LayoutParams vpLayoutParams = view.getLayoutParams();
        vpLayoutParams.height = staticImageList.height;
        view.setLayoutParams(vpLayoutParams);
        view.requestLayout();
    }

    private void showImages() {
        // The child manager is used, so the pages belong to this slider and go to its own pager.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager());

        for (StaticImageList.ImageListItem listItem : staticImageList.imageListItem) {
            // An empty ifX means no condition, so the item is always shown. A null ifX would throw
            // here.
            if (listItem.ifX.length() > 0) {
                if (new ConditionAttributeProcess(getContext(), listItem.ifX, localAppo, form).compare()) {
                    // Each caption becomes the title for its page.
                    fragmentAdapter.addFragment(getFragment(getContext(), listItem), listItem.caption);
                }
            } else {
                fragmentAdapter.addFragment(getFragment(getContext(), listItem), listItem.caption);
            }
        }
        viewPager.setAdapter(fragmentAdapter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rebuilt by the fragment manager, it has no list; its row adds a new fragment.
        if (staticImageList == null) return;
        initViews(view);
        showImages();
    }
}
