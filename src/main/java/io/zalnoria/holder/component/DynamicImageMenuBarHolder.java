/*
 * Fetches image menu entries from the server and shows them in a horizontal list; tapping any
 * entry triggers the single component action named by actionId. bindView resets visibility and
 * sets up the layout manager, a fresh adapter and the click listener. It then evaluates the
 * optional ifX condition and calls getImages only when the source is non-empty. getImages resolves
 * variables in the source and picks the fake or real endpoint. On success it fills the adapter
 * held in the shared field, creating one item holder per entry.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.JWTSettings;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.DynamicImageMenuBarItems;
import io.zalnoria.model.components.Action;
import io.zalnoria.model.components.DynamicImageMenuBar;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.service.APIService;
import io.zalnoria.service.AppoServiceGenerator;
import io.zalnoria.view.ComponentView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicImageMenuBarHolder implements ComponentAdapter.ItemBinder {

    public final DynamicImageMenuBar dynamicImageMenuBar;
    private final LocalAppo localAppo;
    private final Form form;
    private RecyclerView recyclerView;
    private MainAdapter adapter;

    public DynamicImageMenuBarHolder(DynamicImageMenuBar dynamicImageMenuBar, LocalAppo localAppo, Form form) {
        this.dynamicImageMenuBar = dynamicImageMenuBar;
        this.localAppo = localAppo;
        this.form = form;
    }

    /**
     * Unlike the file list, the source is resolved here rather than in bindView, and bindView
     * checks only the raw, unresolved source.
     */
    private void getImages(final Context context, final DynamicImageMenuBar dynamicImageMenuBar, String versionId) {
        APIService apiService = AppoServiceGenerator.createService(context, APIService.class, localAppo);
        JWTSettings jwtSettings = new JWTSettings(context);
        // The member id comes from the stored "token" preference through JWTSettings and is sent
        // as the last request argument.
        String token = jwtSettings.getMemberId(SharedPreference.getString(context, "token", null));

        String source = new Variable(context, localAppo, form).checkVariable(dynamicImageMenuBar.source);
        Call<DynamicImageMenuBarItems> call;
        // When ser_fake equals 1 the request goes to getFakeDynamicImageMenuBar; any other value
        // uses getDynamicImageMenuBar.
        if (localAppo.ser_fake == 1)
            call = AppoServiceGenerator.createService(context, APIService.class, localAppo)
                .getFakeDynamicImageMenuBar(source, localAppo.versionId, token);
        else
            call = AppoServiceGenerator.createService(context, APIService.class, localAppo)
                .getDynamicImageMenuBar(source, localAppo.versionId, token);
        call.enqueue(new Callback<DynamicImageMenuBarItems>() {
            @Override
            public void onResponse(final Call<DynamicImageMenuBarItems> call, final Response<DynamicImageMenuBarItems> response) {
                if (response.isSuccessful()) {
                    DynamicImageMenuBarItems res = response.body();
                    // Each item holder receives the bar configuration, which supplies the image
                    // size, and the form. An empty result hides the list until the next bind makes
                    // it visible again.
                    if (res.items.size() > 0) {
                        List<DynamicImageMenuBarItemHolder> list = new ArrayList<>();
                        for (final DynamicImageMenuBarItems.Items item : res.items)
                            list.add(new DynamicImageMenuBarItemHolder(dynamicImageMenuBar, localAppo, item, form));
                        adapter.replaceItems(list);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {

                    // A non-2xx response shows the server-error toast and leaves the list
                    // unchanged.
                    Toast.makeText(context, context.getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(final Call<DynamicImageMenuBarItems> call, Throwable t) {
                // On a network failure the stack trace is printed and the same toast is shown.
                t.printStackTrace();
                Toast.makeText(context, context.getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder, final Context context, int position) {
        ComponentView itemView = (ComponentView) holder.itemView;
        recyclerView = holder.itemView.findViewById(R.id.recycler);
        // A previous bind whose response had no items may have hidden the list, so visibility is
        // restored before each new request.
        recyclerView.setVisibility(View.VISIBLE);
        boolean reverseLayout = false;
        // reverseLayout becomes true only when direction is exactly "ltr"; "rtl" and any other
        // value keep the default order.
        if (!dynamicImageMenuBar.direction.equals("rtl") &&
            dynamicImageMenuBar.direction.equals("ltr"))
            reverseLayout = true;
        LinearLayoutManager horizontalLayoutManager =
            new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, reverseLayout);
        recyclerView.setLayoutManager(horizontalLayoutManager);
        adapter = new MainAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        ((MainAdapter) recyclerView.getAdapter()).setOnItemClickListner(new MainAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(Object item, int pos) {
                final Action action = form.getComponentAction(dynamicImageMenuBar.actionId);
                Variable variable = new Variable(context, localAppo, form);
                variable.checkAction(action);
            }
        });

        // The condition runs after the adapter and listener are attached, so a hidden row still
        // holds an empty adapter; no request is made for it.
        if (dynamicImageMenuBar.ifX.length() > 0) {
            ConditionAttributeProcess conditionAttributeProcess = new ConditionAttributeProcess(context, dynamicImageMenuBar.ifX, localAppo, form);
            if (!conditionAttributeProcess.compare()) {
                holder.itemView.setVisibility(View.GONE);
                return;
            } else holder.itemView.setVisibility(View.VISIBLE);
        }

        // An empty source shows the row's error view instead of requesting entries.
        if (!dynamicImageMenuBar.source.isEmpty())
            getImages(context, dynamicImageMenuBar, localAppo.versionId);
        else
            itemView.showErrorView("DynamicImageMenuBar: the source is not set.");
    }

    @Override
    public int getViewResource() {
        return R.layout.item_dynamic_image_menu_bar;
    }
}
