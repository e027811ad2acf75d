/*
 * Shows a vertical list of records fetched page by page from the data list's source address, and
 * runs the template's action when a row is tapped. onViewCreated builds the list, starts the first
 * request, and then shows or hides the view by the template's condition. getData fills the paging
 * placeholders and picks the real or fake endpoint. Its callback wraps each returned item,
 * together with the template, in a row holder and appends it to the adapter. Scrolling, through
 * addLoadMore, raises pageIndex and asks for more; a failed page lowers it again.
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
import androidx.recyclerview.widget.LinearLayoutManager;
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
import io.zalnoria.holder.DataListItemHolder;
import io.zalnoria.model.DataListItems;
import io.zalnoria.model.components.Action;
import io.zalnoria.model.components.ItemTemplate;
import io.zalnoria.model.pageType.DataList;
import io.zalnoria.service.APIService;
import io.zalnoria.service.AppoServiceGenerator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("ValidFragment")
public class ItemTemplateFragment extends Fragment {
    private ItemTemplate itemTemplate;
    private LocalAppo localAppo;
    private DataList dataList;
    private ProgressBar progressBar;
    /**
     * This is the fixed page size put into @{pagesize}; it is never changed.
     */
    private int pageSize = 10;
    /**
     * Holds the current page number. It starts at PAGE_START and is raised once for each load-more
     * request.
     */
    private int pageIndex = PAGE_START;
    private static final int PAGE_START = 1;
    /**
     * This is set only by addLoadMore; until then it stays null.
     */
    private EndlessScrollListener scrollListener;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    private MainAdapter adapter;

    /**
     * This constructor leaves every field null, so onViewCreated returns early and the view stays
     * empty.
     */
    public ItemTemplateFragment() {

    }

    /**
     * Inputs are kept in fields only; the host passes its own progress bar, which each request
     * shows and hides.
     */
    public ItemTemplateFragment(ItemTemplate itemTemplate, LocalAppo localAppo, DataList dataList, ProgressBar progressBar) {
        this.itemTemplate = itemTemplate;
        this.localAppo = localAppo;
        this.dataList = dataList;
        this.progressBar = progressBar;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frame_item_template, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard covers a fragment built through the no-argument constructor. Without it,
        // initRecyclerView and getData would fail on the null template and data list.
        if (dataList == null) {
            return;
        }
        // The list must be built before the first fetch, since the fetch callback appends to the
        // adapter.
        initRecyclerView(view);
        getData(dataList.source);
        // The view is hidden (GONE) only when a non-empty condition evaluates false.
        if (itemTemplate.ifX.length() > 0) {
            //condition
            ConditionAttributeProcess conditionAttributeProcess = new ConditionAttributeProcess(Mapbox.getApplicationContext(), itemTemplate.ifX, localAppo, dataList);
            if (conditionAttributeProcess.compare()) { // show
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }


    }

    private void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recycler);
        pageIndex = PAGE_START;
        // The layout manager is kept in a field because addLoadMore hands it to the scroll
        // listener.
        linearLayoutManager = new LinearLayoutManager(Mapbox.getApplicationContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MainAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        ((MainAdapter) recyclerView.getAdapter()).setOnItemClickListner(new MainAdapter.OnItemClickListener<DataListItemHolder>() {
            @Override
            public void onItemClicked(DataListItemHolder selectedItem, int position) {
                // The tapped row is stored on the template before its action is looked up and run.
                itemTemplate.selectedItem = selectedItem;
                Action action = dataList.getComponentAction(itemTemplate.actionId);
                Variable variable = new Variable(getContext(), localAppo, dataList);
                variable.checkAction(action);
            }
        });

    }

    private void addLoadMore() {
        scrollListener = new EndlessScrollListener(linearLayoutManager, 5) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Triggered only when new data needs to be appended to the list
                Log.d("onLoadMore", "page: " + page + " total: " + totalItemsCount + " pageIndex: " + pageIndex);
                // The page is raised before the fetch, so getData requests the next page.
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
        String token = SharedPreference.getString(Mapbox.getApplicationContext(), "token", null);
        String memberId = jwtSettings.getMemberId(token);
        // the scroll listener is attached only once, on the first page
        if (pageIndex == PAGE_START && source.contains("@{pageindex}") && source.contains("@{pagesize}")) {
            addLoadMore();
        }
        if (source.contains("@{pageindex}") || source.contains("@{pagesize}")) { // one of them
            // For example, at page 3 "rows?i=@{pageindex}&n=@{pagesize}" becomes "rows?i=3&n=10"
            // once both replacements have run.
            source = source.replace("@{pageindex}", pageIndex + "");
        }
        if (source.contains("@{pagesize}")) {
            source = source.replace("@{pagesize}", pageSize + "");
        }
        Variable variable = new Variable(getContext(), localAppo, dataList);
        // Variable resolves any remaining variables in the address after paging has been filled
        // in.
        String src = variable.checkVariable(source);
        Call<DataListItems> dataListRecordCall;
        if (localAppo.ser_fake == 1) { // fake
            dataListRecordCall = AppoServiceGenerator.createService(Mapbox.getApplicationContext(), APIService.class, localAppo).getFakeDataList(src, localAppo.versionId, memberId);
        } else {
            dataListRecordCall = AppoServiceGenerator.createService(Mapbox.getApplicationContext(), APIService.class, localAppo).getDataList(src, localAppo.versionId, memberId);
        }
        dataListRecordCall.enqueue(new Callback<DataListItems>() {
            @Override
            public void onFailure(Call<DataListItems> call, Throwable t) {
                t.printStackTrace();
                // pageIndex is above PAGE_START only after a load-more, so the listener already
                // exists here. Stepping back one page lets the next scroll retry the failed page.
                if (pageIndex > PAGE_START) {
                    pageIndex--;
                    scrollListener.resetState();
                }
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(Mapbox.getApplicationContext(), Mapbox.getApplicationContext().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<DataListItems> call, Response<DataListItems> response) {
                progressBar.setVisibility(View.INVISIBLE);
                DataListItems dataListItems = response.body();
                if (response.isSuccessful()) {
                    List<DataListItemHolder> dataListRecords1 = new ArrayList<>();
                    if (dataListItems.items != null) {
                        for (DataListItems.Items item : dataListItems.items) {
                            // Each holder also receives the template, so every row is built with
                            // the same template.
                            dataListRecords1.add(new DataListItemHolder(item, itemTemplate));
                        }
                        // The new page's rows are appended after the existing ones before the list
                        // is refreshed.
                        adapter.addItems(dataListRecords1);
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(Mapbox.getApplicationContext(), dataListItems.err, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An error body is shown by its err text, and a missing body falls back to the
                    // generic server-error message.
                    if (dataListItems != null) {
                        Toast.makeText(Mapbox.getApplicationContext(), dataListItems.err, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Mapbox.getApplicationContext(), Mapbox.getApplicationContext().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }


}
