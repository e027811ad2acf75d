/*
 * Shows a grid of image records fetched page by page from the data list's source address, and runs
 * the template's action when a tile is tapped. After the view exists, onViewCreated builds the
 * grid, starts the first request through getData, and then shows or hides the whole view by the
 * template's condition. getData fills the paging placeholders in the source, calls the real or
 * fake endpoint, and appends each returned page to the shared adapter. addLoadMore ties later
 * pages to scrolling, and pageIndex is the state that the scroll listener and both request
 * callbacks share.
 */
package io.zalnoria.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.mapboxsdk.Mapbox;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.EndlessScrollListener;
import io.zalnoria.help.JWTSettings;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.holder.DataListImageHolder;
import io.zalnoria.model.DataListImages;
import io.zalnoria.model.components.Action;
import io.zalnoria.model.components.ImageTemplate;
import io.zalnoria.model.pageType.DataList;
import io.zalnoria.service.APIService;
import io.zalnoria.service.AppoServiceGenerator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The lint suppression covers a fragment whose only constructor takes arguments; its inputs live
 * only in the fields below.
 */
@SuppressLint("ValidFragment")
public class ImageTemplateFragment extends Fragment {
    private final ImageTemplate imageTemplate;
    private final LocalAppo localAppo;
    private final DataList dataList;
    /**
     * The host owns this progress bar, and every request here shows it and hides it again.
     */
    private final ProgressBar progressBar;
    private int pageSize = 10;
    /**
     * This is the page number that getData substitutes into the source. It starts at PAGE_START,
     * goes up by one for each load-more, and goes back down by one when a later page fails.
     */
    private int pageIndex = PAGE_START;
    private static final int PAGE_START = 1;
    /**
     * This stays null until addLoadMore runs, which happens only when the source has both paging
     * placeholders.
     */
    private EndlessScrollListener scrollListener;
    private GridLayoutManager gridLayoutManager;
    private RecyclerView recyclerView;
    private MainAdapter adapter;

    public ImageTemplateFragment(ImageTemplate imageTemplate, LocalAppo localAppo, DataList dataList, ProgressBar progressBar) {
        this.imageTemplate = imageTemplate;
        this.localAppo = localAppo;
        this.dataList = dataList;
        this.progressBar = progressBar;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager adds it to the container itself.
        return inflater.inflate(R.layout.frame_image_template, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The grid and adapter must exist before getData runs, because its callback appends to the
        // adapter and addLoadMore uses the layout manager and recycler.
        initRecyclerView(view);
        getData(dataList.source);
        // An empty condition string skips the check, so the view keeps its inflated visibility.
        // Otherwise the result of compare decides whether the view is VISIBLE or GONE.
        if (imageTemplate.ifX.length() > 0) {
            //condition
            ConditionAttributeProcess conditionAttributeProcess = new ConditionAttributeProcess(Mapbox.getApplicationContext(), imageTemplate.ifX, localAppo, dataList);
            if (conditionAttributeProcess.compare()) { // show
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }


    }

    private void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recycler);
        // Resetting the page here means a rebuilt view starts from page 1 again.
        pageIndex = PAGE_START;
        int tileCount = 1;
        // tileCount is a numeric string giving the number of grid columns. For example, "3" gives
        // three columns, while null or "0" keeps a single column. A non-numeric value makes
        // parseInt throw NumberFormatException.
        if (imageTemplate.tileCount != null && Integer.parseInt(imageTemplate.tileCount) != 0) {
            tileCount = Integer.parseInt(imageTemplate.tileCount);
        }
        gridLayoutManager = new GridLayoutManager(Mapbox.getApplicationContext(), tileCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter starts empty, and each fetched page is appended to it.
        adapter = new MainAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        ((MainAdapter) recyclerView.getAdapter()).setOnItemClickListner(new MainAdapter.OnItemClickListener<DataListImageHolder>() {
            @Override
            public void onItemClicked(DataListImageHolder selectedItem, int position) {
                // The tapped row is stored on the shared template before the template's action is
                // looked up and run.
                imageTemplate.selectedItem = selectedItem;
                Action action = dataList.getComponentAction(imageTemplate.actionId);
                Variable variable = new Variable(getContext(), localAppo, dataList);
                variable.checkAction(action);
            }
        });

    }

    private void addLoadMore() {
        scrollListener = new EndlessScrollListener(gridLayoutManager, 5) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Triggered only when new data needs to be appended to the list
                Log.d("onLoadMore", "page: " + page + " total: " + totalItemsCount + " pageIndex: " + pageIndex);
                // The page is raised before the fetch so that getData puts the next page number
                // into the source.
                pageIndex++;
                getData(dataList.source);
            }
        };
        // Adds the scroll listener to RecyclerView
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void getData(String source) {
        progressBar.setVisibility(View.VISIBLE);
        APIService apiService = AppoServiceGenerator.createService(Mapbox.getApplicationContext(), APIService.class, localAppo);
        /**
         * READ TOKEN
         */
        JWTSettings jwtSettings = new JWTSettings(Mapbox.getApplicationContext());
        // The token is null when none has been stored, and it is passed on as is to getMemberId.
        String token = SharedPreference.getString(Mapbox.getApplicationContext(), "token", null);
        String memberId = jwtSettings.getMemberId(token);
        // the scroll listener is attached only once, on the first page
        if (pageIndex == PAGE_START && source.contains("@{pageindex}") && source.contains("@{pagesize}")) {
            addLoadMore();
        }
        // Placeholders are filled by plain text replacement. For example, with pageIndex 2 and a
        // template pageSize of 12, "list?p=@{pageindex}&s=@{pagesize}" becomes "list?p=2&s=12".
        if (source.contains("@{pageindex}") || source.contains("@{pagesize}")) {
            source = source.replace("@{pageindex}", pageIndex + "");
        }
        if (source.contains("@{pagesize}")) {
            source = source.replace("@{pagesize}", imageTemplate.pageSize + "");
        }
        Variable variable = new Variable(getContext(), localAppo, dataList);
        // Any other variables left in the source are resolved by Variable before the request.
        String src = variable.checkVariable(source);
        Call<DataListImages> dataListImagesCall;
        // When ser_fake is 1, the fake image endpoint is used; any other value uses the real one.
        // Both calls receive the same address, version and member id.
        if (localAppo.ser_fake == 1) {
            dataListImagesCall = AppoServiceGenerator.createService(Mapbox.getApplicationContext(), APIService.class, localAppo).getFakeDataListImages(src, localAppo.versionId, memberId);
        } else {
            dataListImagesCall = AppoServiceGenerator.createService(Mapbox.getApplicationContext(), APIService.class, localAppo).getDataListImages(src, localAppo.versionId, memberId);
        }
        // The request runs asynchronously, and its result arrives in one of the two callbacks
        // below.
        dataListImagesCall.enqueue(new Callback<DataListImages>() {
            @Override
            public void onFailure(Call<DataListImages> call, Throwable t) {
                t.printStackTrace();
                // Only load-more raises pageIndex above PAGE_START, and load-more exists only
                // after the listener was created, so scrollListener is set whenever this branch
                // runs. Lowering the page means the next scroll asks for the failed page again.
                if (pageIndex > PAGE_START) {
                    pageIndex--;
                    scrollListener.resetState();
                }
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(Mapbox.getApplicationContext(), Mapbox.getApplicationContext().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<DataListImages> call, Response<DataListImages> response) {
                progressBar.setVisibility(View.INVISIBLE);
                DataListImages dataListImages = response.body();
                // A 2xx response whose body has no items is treated as an error, and the body's
                // err message is shown.
                if (response.isSuccessful()) {
                    List<DataListImageHolder> dataListImagesList1 = new ArrayList<>();
                    if (dataListImages.items != null) {
                        for (DataListImages.Items item : dataListImages.items) {
                            dataListImagesList1.add(new DataListImageHolder(item));
                        }
                        // New tiles are added after the ones already shown, so pages build up in
                        // the order they arrive.
                        adapter.addItems(dataListImagesList1);
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(Mapbox.getApplicationContext(), dataListImages.err, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-2xx response shows the body's err message when Retrofit parsed a body,
                    // and the generic server error otherwise.
                    if (dataListImages != null) {
                        Toast.makeText(Mapbox.getApplicationContext(), dataListImages.err, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Mapbox.getApplicationContext(), Mapbox.getApplicationContext().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }


}
