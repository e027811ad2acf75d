/*
 * Binds a horizontal list of videos. After the optional display condition, each bind sets a fresh
 * empty adapter with a click listener that opens VideoActivity, then loads the list from the
 * component's source. Each response item is wrapped in a DynamicVideoListItemHolder and put into
 * the adapter; when there are no items, the list is hidden. The adapter and recyclerView fields
 * hold the views of the latest bind, and the response callback updates those.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.zalnoria.R;
import io.zalnoria.activity.VideoActivity;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.JWTSettings;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.DynamicVideoListData;
import io.zalnoria.model.components.DynamicVideoList;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.service.APIService;
import io.zalnoria.service.AppoServiceGenerator;
import io.zalnoria.view.ComponentView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicVideoListHolder implements ComponentAdapter.ItemBinder {

    public final DynamicVideoList dynamicVideoList;
    private final LocalAppo localAppo;
    private final Form form;
    /**
     * Replaced on every bind; the fetch callback fills whichever adapter is current when the
     * response arrives.
     */
    private MainAdapter adapter;
    private RecyclerView recyclerView;

    public DynamicVideoListHolder(DynamicVideoList dynamicVideoList, LocalAppo localAppo, Form form) {
        this.dynamicVideoList = dynamicVideoList;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder, Context context, int position) {
        ViewGroup viewGroup = holder.itemView;
        ComponentView componentView = (ComponentView) viewGroup;
        recyclerView = viewGroup.findViewById(R.id.recycler);

        if (dynamicVideoList.ifX.length() > 0) {
            ConditionAttributeProcess process = new ConditionAttributeProcess(context, dynamicVideoList.ifX, localAppo, form);
            boolean result = process.compare();
            if (result) {
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setVisibility(View.GONE);
                return;
            }
        }

        LinearLayoutManager layout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // Cards are laid out horizontally, in normal order.
        recyclerView.setLayoutManager(layout);

        adapter = new MainAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Made visible again here because an earlier empty response may have hidden the recycler.
        recyclerView.setVisibility(View.VISIBLE);

        ((MainAdapter) recyclerView.getAdapter()).setOnItemClickListner(new MainAdapter.OnItemClickListener<DynamicVideoListItemHolder>() {
            @Override
            public void onItemClicked(DynamicVideoListItemHolder holder, int position) {
                Variable variable = new Variable(context, localAppo, form);
                VideoActivity.startActivity((AppCompatActivity) context, variable.checkVariable(holder.items.source), variable.checkVariable(holder.items.title));
            }
        });

        // With no source the error view shows, no request is made and the adapter stays empty.
        if (dynamicVideoList.source == null || dynamicVideoList.source.isEmpty()) {
            componentView.showErrorView("DynamicVideoList: the source is not set.");
            return;
        }

        getVideos(context);
    }

    /**
     * Reads the member id from the stored token and requests the list with the resolved source. A
     * ser_fake of 1 selects the fake endpoint, and any other value the real one.
     */
    private void getVideos(Context context) {
        APIService service = AppoServiceGenerator.createService(context, APIService.class, localAppo);
        JWTSettings settings = new JWTSettings(context);
        String token = SharedPreference.getString(context, "token", null);
        String memberId = settings.getMemberId(token);

        Variable variable = new Variable(context, localAppo, form);
        // The source is resolved into a local copy, so a later bind resolves it again.
        String source = variable.checkVariable(dynamicVideoList.source);

        Call<DynamicVideoListData> call;

        if (localAppo.ser_fake == 1) {
            service = AppoServiceGenerator.createService(context, APIService.class, localAppo);
            call = service.getFakeDynamicVideoList(source, localAppo.versionId, memberId);
        } else
            call = service.getDynamicVideoList(source, localAppo.versionId, memberId);

        // Retrofit on Android runs these callbacks on the main thread, so the adapter and recycler
        // are updated directly.
        call.enqueue(new Callback<DynamicVideoListData>() {
            @Override
            public void onResponse(Call<DynamicVideoListData> call, Response<DynamicVideoListData> response) {
                // A non-successful response only shows a toast; the adapter keeps what it held.
                if (!response.isSuccessful()) {
                    Toast.makeText(context, context.getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                DynamicVideoListData data = response.body();
                // Two items give two item holders that share this component, localAppo and form.
                // Zero items hide the recycler instead of clearing the adapter.
                if (data.items.size() > 0) {
                    List<DynamicVideoListItemHolder> itemHolders = new ArrayList<>();
                    for (DynamicVideoListData.Items items : data.items) {
                        itemHolders.add(new DynamicVideoListItemHolder(dynamicVideoList, items, localAppo, form));
                    }
                    adapter.replaceItems(itemHolders);
                } else
                    recyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<DynamicVideoListData> call, Throwable t) {
                // A failed request leaves the adapter unchanged and only reports with a toast.
                t.printStackTrace();
                Toast.makeText(context, context.getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getViewResource() {
        return R.layout.item_video_list;
    }
}
