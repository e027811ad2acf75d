/*
 * Shows server-supplied images as swipeable pages in a ViewPager, one ImageFragment per item. On
 * view creation it stores the root as the ComponentView, fixes the root height from the list, and
 * requests the images using the resolved source and the member id from the stored token. When the
 * response arrives, the callback returns early if the fragment is no longer added. Otherwise it
 * shows an error on the ComponentView or builds a FragmentAdapter holding a page for each item and
 * sets it on the pager. The pager gets no adapter until a non-empty response arrives.
 */
package io.zalnoria.fragment;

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
import io.zalnoria.help.JWTSettings;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.DynamicImages;
import io.zalnoria.model.components.DynamicImageList;
import io.zalnoria.model.components.Image;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.service.APIService;
import io.zalnoria.service.AppoServiceGenerator;
import io.zalnoria.view.ComponentView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicSliderFragment extends Fragment {

    private ComponentView componentView;
    private final DynamicImageList dynamicImageList;
    private final LocalAppo localAppo;
    private ViewPager viewPager;
    private final Form form;

    public DynamicSliderFragment() {
        // Used by the fragment manager when it rebuilds the fragment.
        this(null, null, null);
    }

    public DynamicSliderFragment(DynamicImageList dynamicImageList, LocalAppo localAppo, Form form) {
        super();
        this.dynamicImageList = dynamicImageList;
        this.localAppo = localAppo;
        this.form = form;
    }

    /**
     * Copies the item onto an Image through a Gson JSON round trip, then overrides only the source
     * and action id. Width and height are not set here, so their values come only from what the
     * copy carries.
     */
    private ImageFragment getFragment(DynamicImages.Items items) {
        Gson gson = new Gson();
        Image image = gson.fromJson(gson.toJson(items), Image.class);
        image.source = items.imageSource;
        image.actionId = dynamicImageList.actionId;
        return new ImageFragment(image, localAppo, form);
    }

    // Download images
    private void getImages() {
        APIService apiService = AppoServiceGenerator.createService(getContext(), APIService.class, localAppo);

        // The saved token, or null if none is stored, yields the member id sent with the request.
        String accessToken = SharedPreference.getString(getContext(), "token", null);
        String _id = new JWTSettings(getContext()).getMemberId(accessToken);

        Variable variable = new Variable(getContext(), localAppo, form);
        // Writes the resolved source back onto the list object, so the request uses it.
        dynamicImageList.source = variable.checkVariable(dynamicImageList.source);

        // A ser_fake of 1 picks the alternate endpoint and any other value the regular one; both
        // receive the same three arguments.
        Call<DynamicImages> imagesCall = (localAppo.ser_fake == 1) ?
                AppoServiceGenerator.createService(getContext(), APIService.class, localAppo)
                        .getFakeDynamicIamges(dynamicImageList.source, localAppo.versionId, _id) :
                AppoServiceGenerator.createService(getContext(), APIService.class, localAppo)
                        .getDynamicImages(dynamicImageList.source, localAppo.versionId, _id);

        imagesCall.enqueue(new Callback<DynamicImages>() {
            @Override
            public void onResponse(Call<DynamicImages> call, Response<DynamicImages> response) {
                // The member left before the images arrived.
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    // The body stays on the list object, so the component keeps the fetched items.
                    dynamicImageList.imageItems = response.body();

                    // A null or empty item list is reported as no images instead of producing an
                    // empty pager.
                    if (dynamicImageList.imageItems.items == null || dynamicImageList.imageItems.items.size() == 0) {
                        componentView.showErrorView("DynamicImageList: There isn't image.");
                    } else {
                        showImages(dynamicImageList.imageItems);
                    }
                } else
                    componentView.showErrorView("DynamicImageList: An error occurred while receiving the images.");
            }

            @Override
            public void onFailure(Call<DynamicImages> call, Throwable t) {
                t.printStackTrace();
                componentView.showErrorView("DynamicImageList: An error occurred while receiving the images.");
            }
        });
    }

    private void initViews(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        // Sets the slider's root height to the list's height. LayoutParams heights are in pixels,
        // so the value is taken as pixels. The width is left as the layout gives it.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = dynamicImageList.height;
        view.setLayoutParams(params);
    }

    private void showImages(DynamicImages imageItems) {
        // The adapter uses this fragment's child manager, so each slider's pages go to its own
        // pager.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        for (DynamicImages.Items itemImage : imageItems.items) {
            // Each page's title is the item's caption, in response order.
            adapter.addFragment(getFragment(itemImage), itemImage.caption);
        }
        // Set only after all pages are added, so the pager sees the full page count at once.
        viewPager.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamic_slider, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rebuilt by the fragment manager, it has no list; its row adds a new fragment.
        if (dynamicImageList == null) return;
        // Assigned before the request starts, because either callback may call showErrorView on
        // it.
        componentView = (ComponentView) view;
        initViews(view);
        getImages();
    }
}
