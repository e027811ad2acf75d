/*
 * Shows a grid of server-supplied images for one DynamicImageList component. On view creation it
 * takes the root as a ComponentView, builds a RecyclerView grid whose column count comes from
 * tileCount, and attaches an empty MainAdapter. It then resolves variables in the list's source
 * and requests the images with the member id read from the stored token. The callback either shows
 * an error on the ComponentView or turns each returned item into a TileImageHolder and swaps the
 * holders into the adapter. initViews must run before getImages, since the callback uses both
 * componentView and adapter.
 */
package io.zalnoria.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.JWTSettings;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.holder.TileImageHolder;
import io.zalnoria.model.DynamicImages;
import io.zalnoria.model.components.DynamicImageList;
import io.zalnoria.model.components.Image;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.service.APIService;
import io.zalnoria.service.AppoServiceGenerator;
import io.zalnoria.view.ComponentView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicGalleryFragment extends Fragment {

    private ComponentView componentView;
    /**
     * Null, like localAppo and form, only when built by the no-argument constructor; onViewCreated
     * checks it before any other method reads it.
     */
    private final DynamicImageList dynamicImageList;
    private final LocalAppo localAppo;
    private MainAdapter adapter;
    private final Form form;


    public DynamicGalleryFragment() {
        // Used by the fragment manager when it rebuilds the fragment.
        this(null, null, null);
    }

    public DynamicGalleryFragment(DynamicImageList dynamicImageList, LocalAppo localAppo, Form form) {
        super();
        this.dynamicImageList = dynamicImageList;
        this.localAppo = localAppo;
        this.form = form;
    }

    /**
     * Copies the item onto an Image by round-tripping it through Gson JSON, so fields whose names
     * match carry over. It then sets the source from imageSource and takes width, height and
     * action id from the list, so every tile in one grid shares the same size and tap action.
     */
    private TileImageHolder getHolder(DynamicImages.Items items) {
        Gson gson = new Gson();
        Image image = gson.fromJson(gson.toJson(items), Image.class);
        image.source = items.imageSource;
        image.width = dynamicImageList.width;
        image.height = dynamicImageList.height;
        image.actionId = dynamicImageList.actionId;
        return new TileImageHolder(image, localAppo, form);
    }

    // Download images
    private void getImages() {
        APIService apiService = AppoServiceGenerator.createService(getContext(), APIService.class, localAppo);

        // Reads the saved token, or null if none is stored, and derives from it the member id that
        // is sent with the request.
        String accessToken = SharedPreference.getString(getContext(), "token", null);
        String _id = new JWTSettings(getContext()).getMemberId(accessToken);

        Variable variable = new Variable(getContext(), localAppo, form);
        // Resolves variables in the source and writes the result back onto the list object, so the
        // request below uses the resolved value.
        dynamicImageList.source = variable.checkVariable(dynamicImageList.source);

        // A ser_fake of 1 selects the alternate endpoint and any other value the regular one; both
        // receive the same source, version id and member id.
        Call<DynamicImages> imagesCall = (localAppo.ser_fake == 1) ?
                AppoServiceGenerator.createService(getContext(), APIService.class, localAppo)
                        .getFakeDynamicIamges(dynamicImageList.source, localAppo.versionId, _id) :
                AppoServiceGenerator.createService(getContext(), APIService.class, localAppo)
                        .getDynamicImages(dynamicImageList.source, localAppo.versionId, _id);

        // Retrofit runs the request off the main thread and on Android delivers these callbacks on
        // the main thread, so they can touch views directly.
        imagesCall.enqueue(new Callback<DynamicImages>() {
            @Override
            public void onResponse(Call<DynamicImages> call, Response<DynamicImages> response) {
                if (response.isSuccessful()) {
                    // Keeps the response body on the list object, so the fetched items stay
                    // attached to the component.
                    dynamicImageList.imageItems = response.body();

                    // A null or empty item list counts as no images and shows an error in place of
                    // an empty grid.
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
        // The inflated root must be a ComponentView, or this cast throws.
        componentView = (ComponentView) view;

        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        // tileCount holds the column count as text; for example "3" gives three tiles per row. A
        // non-numeric value throws NumberFormatException here.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),
                Integer.parseInt(dynamicImageList.tileCount)));
        // Starts empty so the grid exists before the response arrives; showImages later replaces
        // its contents.
        recyclerView.setAdapter(adapter = new MainAdapter(new ArrayList<>()));
    }

    private void showImages(DynamicImages imageItems) {
        // One holder per returned item, in the order the server sent them.
        List listImages = new ArrayList<>();

        for (DynamicImages.Items itemImage : imageItems.items) {
            listImages.add(getHolder(itemImage));
        }

        adapter.replaceItems(listImages);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamic_gallery, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rebuilt by the fragment manager, it has no list; its row adds a new fragment.
        if (dynamicImageList == null) return;
        // Views come first, then the request, because the callback writes to componentView and
        // adapter.
        initViews(view);
        getImages();
    }
}
