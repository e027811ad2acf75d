/*
 * Fetches the file entries for a dynamic file-list component from the server and shows them as
 * rows in a vertical list. bindView gives the row a new layout manager and an empty MainAdapter,
 * then resolves the source through Variable. If the resolved source is empty it shows an error;
 * otherwise it calls getItemFiles. The asynchronous callback then fills the adapter and sets list
 * visibility through the recyclerView and adapter fields. It reads those fields only when the
 * response arrives, so after a rebind the newest adapter receives the rows.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.JWTSettings;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.DynamicFileListItem;
import io.zalnoria.model.components.DynamicFileList;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.service.APIService;
import io.zalnoria.service.AppoServiceGenerator;
import io.zalnoria.view.ComponentView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicFileListHolder implements ComponentAdapter.ItemBinder {

    public final DynamicFileList dynamicFileList;
    private final LocalAppo localAppo;
    private final Form form;
    private RecyclerView recyclerView;
    private ViewPager viewPager;
    private MainAdapter adapter;

    public DynamicFileListHolder(DynamicFileList dynamicFileList, LocalAppo localAppo, Form form) {
        this.dynamicFileList = dynamicFileList;
        this.localAppo = localAppo;
        this.form = form;
    }

    /**
     * Builds the request from the resolved source, localAppo.versionId and a member id taken from
     * the stored token, then enqueues it.
     */
    private void getItemFiles(final Context context, String source, String versionId) {
        APIService apiService = AppoServiceGenerator.createService(context, APIService.class, localAppo);
        JWTSettings jwtSettings = new JWTSettings(context);
        // The token is read from the shared preference key "token", with null as the default, and
        // passed through JWTSettings.getMemberId; the result is sent as the last request argument.
        String token = jwtSettings.getMemberId(SharedPreference.getString(context, "token", null));

        Call<DynamicFileListItem> call;
        // When ser_fake equals 1 the request goes to getFakeDynamicFiles; any other value uses
        // getDynamicFiles with the same arguments.
        if (localAppo.ser_fake == 1)
            call = AppoServiceGenerator.createService(context, APIService.class, localAppo)
                .getFakeDynamicFiles(source, localAppo.versionId, token);
        else
            call = AppoServiceGenerator.createService(context, APIService.class, localAppo)
                .getDynamicFiles(source, localAppo.versionId, token);

        // Retrofit on Android delivers these callbacks on the main thread, so the toasts and view
        // changes below run on the UI thread.
        call.enqueue(new Callback<DynamicFileListItem>() {
            @Override
            public void onFailure(final Call<DynamicFileListItem> call, Throwable t) {
                // On a network failure the stack trace is printed and a short server-error toast
                // is shown; the list keeps what it had.
                t.printStackTrace();
                Toast.makeText(context, context.getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(final Call<DynamicFileListItem> call, final Response<DynamicFileListItem> response) {
                if (response.isSuccessful()) {
                    DynamicFileListItem res = response.body();
                    // With items, each one becomes a DynamicFileListItemHolder, so 3 items give 3
                    // rows that replace the adapter's contents, and the list is shown; with none,
                    // the list is hidden.
                    if (res.items.size() > 0) {
                        List<DynamicFileListItemHolder> list = new ArrayList<>();
                        for (final DynamicFileListItem.Items item: res.items) {
                            list.add(new DynamicFileListItemHolder(item));
                        }
                        adapter.replaceItems(list);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {

                    // A non-2xx response, such as 404, shows the same server-error toast and
                    // leaves the list unchanged.
                    Toast.makeText(context, context.getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder, final Context context, int position) {
        ComponentView itemView = (ComponentView) holder.itemView;
        // Every bind creates a fresh layout manager and an empty adapter, so rows from an earlier
        // bind are gone until the new response fills them.
        recyclerView = holder.itemView.findViewById(R.id.recycler);

        Variable variable = new Variable(context, localAppo, form);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MainAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // Variables in source are resolved into a local copy, so a later bind resolves them again.
        String source = variable.checkVariable(dynamicFileList.source);
        // Because the check runs on the resolved value, a source that is non-empty but resolves to
        // "" also shows the error, and no request is made.
        if (source.isEmpty()) {
            itemView.showErrorView("DynamicFileList: The source is not set.");
            return;
        }
        getItemFiles(context, source, localAppo.versionId);
    }

    @Override
    public int getViewResource() {
        // The layout must contain the R.id.recycler list that bindView looks up.
        return R.layout.item_dynamic_file_list;
    }
}
