/*
 * Shows a StaticImageList as a grid of tiles in a RecyclerView. The column count comes from the
 * list's tileCount. Each item becomes a TileImageHolder built from an Image copy that takes its
 * size from the list. Items with a non-empty ifX condition appear only when
 * ConditionAttributeProcess reports true for them.
 */
package io.zalnoria.fragment;

import android.annotation.SuppressLint;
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
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.holder.TileImageHolder;
import io.zalnoria.model.components.Image;
import io.zalnoria.model.components.StaticImageList;
import io.zalnoria.model.pageType.Form;

import java.util.ArrayList;

/**
 * The lint check is suppressed because the constructor takes arguments. Its arguments live only in
 * fields, so the fragment the system recreates through the no-argument constructor shows nothing.
 */
@SuppressLint("ValidFragment")
public class StaticGalleryFragment extends Fragment {


    private final StaticImageList staticImageList;
    private final LocalAppo localAppo;
    private final Form form;

    private MainAdapter adapter;

    public StaticGalleryFragment() {
        // Used by the fragment manager when it rebuilds the fragment.
        this(null, null, null);
    }

    public StaticGalleryFragment(StaticImageList staticImageList, LocalAppo localAppo, Form form) {
        this.staticImageList = staticImageList;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_static_gallery, container, false);
    }


    /**
     * Serialising the item and parsing the JSON into Image copies the fields whose names match
     * into a new object.
     */
    private TileImageHolder getHolder(StaticImageList.ImageListItem listItem) {
        Gson gson = new Gson();
        // set height and width from tiled image list
        Image image = gson.fromJson(gson.toJson(listItem), Image.class);
        // The list's width and height replace any size copied from the item, so every tile has the
        // same dimensions.
        image.width = staticImageList.width;
        image.height = staticImageList.height;
        return new TileImageHolder(image, localAppo, form);
    }

    private void initViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        // tileCount is a string; a value such as "3" gives three columns, and a non-numeric value
        // throws NumberFormatException.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), Integer.parseInt(staticImageList.tileCount));
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts empty and is filled by showImages, so initViews must run first.
        adapter = new MainAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }


    private void showImages() {
        final ArrayList<TileImageHolder> holders = new ArrayList<>();

        for (StaticImageList.ImageListItem listItem : staticImageList.imageListItem) {
            // An empty ifX means the item has no condition and is always shown. ifX must not be
            // null.
            if (listItem.ifX.length() > 0) {
                if (new ConditionAttributeProcess(getContext(), listItem.ifX, localAppo, form).compare()) {
                    holders.add(getHolder(listItem));
                }
            } else {
                holders.add(getHolder(listItem));
            }
        }
        // The filtered holders are handed to the adapter in a single call.
        adapter.addItems(holders);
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
