/*
 * Shows a server-backed list inside a form item, fetching it one page at a time into a nested
 * RecyclerView. bindView resets the page counter, installs a fresh MainAdapter and scroll
 * listener, then requests the first page. The scroll listener's onLoadMore increments pageIndex
 * and requests the next page, and each successful response appends DataListItemHolder rows to the
 * same adapter. pageIndex, adapter, progressBar and scrollListener are shared between these
 * callbacks, so initRecyclerView must run before getData.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.EndlessScrollListener;
import io.zalnoria.help.JWTSettings;
import io.zalnoria.help.RegexHelper;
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
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemTemplateHolder implements ComponentAdapter.ItemBinder {

    public final ItemTemplate itemTemplate;
    private final LocalAppo localAppo;
    private final DataList dataList;
    private RecyclerView recyclerView;
    private MainAdapter adapter;
    private ProgressBar progressBar;
    private static final int PAGE_START = 1;
    /**
     * Page number substituted into the source URL; it starts at PAGE_START and is rolled back only
     * when a request for a later page fails.
     */
    private int pageIndex = PAGE_START;
    private EndlessScrollListener scrollListener;
    private int pageSize = 10;

    public Map<String, String> rowValues;

    public ItemTemplateHolder(ItemTemplate itemTemplate, LocalAppo localAppo, DataList dataList) {
        this.itemTemplate = itemTemplate;
        this.localAppo = localAppo;
        this.dataList = dataList;
    }

    @Override
    public int getViewResource() {
        return R.layout.item_item_template;
    }

    /**
     * Builds the request URL from source, then enqueues it; results arrive on the Retrofit
     * callback and are appended, never replacing rows already in the adapter.
     */
    private void getData(final Context context, String source) {
        progressBar.setVisibility(View.VISIBLE);

        APIService apiService = AppoServiceGenerator.createService(context, APIService.class, localAppo);

        // The member id sent with every request is read from the stored token; with no token
        // stored, null is passed to getMemberId.
        String token = SharedPreference.getString(context, "token", null);
        JWTSettings jwtSettings = new JWTSettings(context);
        String memberId = jwtSettings.getMemberId(token);

        // Example: with pageIndex 3, "items?p=@{pageindex}&n=@{pagesize}" becomes
        // "items?p=3&n=10"; the page size placeholder is always filled with 10.
        if (source.contains("@{pageindex}") || source.contains("@{pagesize}")) {
            source = source.replace("@{pageindex}", "" + pageIndex);
        }

        if (source.contains("@{pagesize}"))
            source = source.replace("@{pagesize}", "10");

        // Any other @{a.b} placeholder is split on dots into its name parts and replaced by the
        // value Variable resolves from the stored app data and the data list.
        if (source.contains("@{")) {
            List<String> variables = RegexHelper.getVariables(source);
            for (String variable : variables) {
                String[] names = variable.split("\\.");
                String value = new Variable(context, localAppo, dataList).getValue(names, null);
                source = source.replace("@{" + variable + "}", value);
            }
        }

        Call<DataListItems> call = null;
        // A ser_fake of 1 sends the same URL to the fake data list endpoint; any other value uses
        // the real one.
        if (localAppo.ser_fake == 1) {
            APIService fakeService = AppoServiceGenerator.createService(context, APIService.class, localAppo);
            call = fakeService.getFakeDataList(source, localAppo.versionId, memberId);
        } else {
            call = AppoServiceGenerator.createService(context, APIService.class, localAppo).getDataList(source, localAppo.versionId, memberId);
        }

        call.enqueue(new Callback<DataListItems>() {
            @Override
            public void onFailure(Call<DataListItems> call, Throwable t) {
                t.printStackTrace();
                // Only a later page is rolled back, together with the scroll listener's state, so
                // the same page can be requested again on the next scroll; a failed first page
                // keeps PAGE_START.
                if (pageIndex > PAGE_START) {
                    pageIndex--;
                    scrollListener.resetState();
                }
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(context, context.getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<DataListItems> call, Response<DataListItems> response) {
                progressBar.setVisibility(View.INVISIBLE);
                DataListItems body = response.body();
                if (response.isSuccessful()) {

                    List dataListItemHolders = new ArrayList<>();
                    // A successful response without items shows the server's err text instead of
                    // adding rows.
                    if (body.items != null) {
                        for (DataListItems.Items item : body.items) {
                            DataListItemHolder dataListItemHolder = new DataListItemHolder(item, itemTemplate);

                            dataListItemHolders.add(dataListItemHolder);

                        }
                        adapter.addItems(dataListItemHolders);
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, body.err, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // On an HTTP error, the body's err message is shown when the body could be
                    // read; otherwise a generic server error message is shown.
                    if (body != null)
                        Toast.makeText(context, body.err, Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(context, context.getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder, final Context context, int position) {

        initRecyclerView(context, holder);
        getData(context, dataList.source);

    }

    private void initRecyclerView(final Context context, ComponentAdapter.ItemHolder holder) {
        recyclerView = holder.itemView.findViewById(R.id.recycler);
        progressBar = holder.itemView.findViewById(R.id.progressBar);

        // Resetting here, together with the new adapter below, makes each bind start from the
        // first page with an empty list.
        pageIndex = PAGE_START;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new MainAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        ((MainAdapter) recyclerView.getAdapter()).setOnItemClickListner(new MainAdapter.OnItemClickListener<DataListItemHolder>() {
            @Override
            public void onItemClicked(DataListItemHolder dataListItemHolder, int position) {

                // Every row runs the same action, the one named by the template's actionId; the
                // clicked holder and position are not passed to it.
                Action action = dataList.getComponentAction(itemTemplate.actionId);

                Variable variable = new Variable(context, localAppo, dataList);
                variable.checkAction(action);
            }
        });

        // The listener is kept in a field so that onFailure can reset its state.
        scrollListener = new EndlessScrollListener(linearLayoutManager, 5) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                Log.d("onLoadMore", "page: " + page + " total: " + totalItemsCount + " pageIndex: " + pageIndex);

                pageIndex++;

                getData(context, dataList.source);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }
}
