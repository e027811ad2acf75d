/*
 * Binds a titled, horizontally scrolling card list whose items come from the server. After the ifX
 * check, it sets the header and "more" texts and colours, wires the "more" text to the form action
 * named by actionId, and installs a horizontal LinearLayoutManager. It then fetches the items
 * asynchronously with Retrofit, using the source name, the activity's LocalAppo versionId and the
 * member id read from the stored token. On success, each response item becomes a
 * DataCardItemHolder in a new MainAdapter set on the recycler captured during bindView; on
 * failure, only a toast appears. The context must be a FormActivity.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.zalnoria.R;
import io.zalnoria.activity.appo.FormActivity;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.JWTSettings;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.components.Action;
import io.zalnoria.model.components.DataCardList;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.service.APIService;
import io.zalnoria.service.MainServiceGenerator;
import io.zalnoria.view.ComponentView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataCardListHolder implements
        ComponentAdapter.ItemBinder {
    public final DataCardList dataCardList;
    private final LocalAppo localAppo;
    private final Form form;
    /**
     * Written by bindView and read later by the network callback, so the response lands in
     * whichever recycler this holder bound most recently.
     */
    private RecyclerView recyclerView;

    public DataCardListHolder(DataCardList dataCardList,
                              LocalAppo localAppo,
                              Form form) {
        this.dataCardList = dataCardList;
        this.localAppo = localAppo;
        this.form = form;
    }

    private void getDataListItems(final Context context) {
        // Set serfake to 1
        LocalAppo localAppo = ((FormActivity)context).localAppo;
        localAppo.ser_fake = 1;

        // Get source
        String datalistName = dataCardList.source;

        // Get member id
        JWTSettings jwtSettings = new JWTSettings(context);
        // The member id is derived by JWTSettings from the token stored under "token" in shared
        // preferences.
        String memberId = jwtSettings.getMemberId(SharedPreference.getString(
                context, "token", null));

        // The response type is the fully qualified model DataCardList, which differs from the
        // component DataCardList this holder binds.
        Call<io.zalnoria.model.DataCardList> dataListCall = MainServiceGenerator.
                createService(APIService.class).getDataListItems(datalistName,
                        localAppo.versionId,
                        memberId);

        // enqueue returns at once; the callback runs later, after bindView has finished.
        dataListCall.enqueue(new Callback<io.zalnoria.model.DataCardList>() {
            @Override
            public void onFailure(Call<io.zalnoria.model.DataCardList> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(context,
                        context.getResources().getString(R.string.message_server_error),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<io.zalnoria.model.DataCardList> call,
                                   Response<io.zalnoria.model.DataCardList> response) {
                if (response.isSuccessful()) {
                    // Shadows the component field with the response body; only its items are used.
                    io.zalnoria.model.DataCardList dataCardList = response.body();

                    ArrayList<MainAdapter.ItemBinder> itemBinderList = new ArrayList<>();

                    // Set items
                    for (io.zalnoria.model.DataCardList.Items item : dataCardList.items) {
                        itemBinderList.add(new DataCardItemHolder(item));
                    }

                    // Each fetch sets a new adapter, replacing any earlier list rather than adding
                    // to it.
                    MainAdapter mainAdapter = new MainAdapter(itemBinderList);
                    recyclerView.setAdapter(mainAdapter);

                } else {
                    Toast.makeText(context,
                            context.getResources().getString(R.string.message_server_error),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder,
                         final Context context, int position) {
        ComponentView componentView = (ComponentView) holder.itemView;
        TextView txt_header = holder.itemView.findViewById(
                R.id.txt_header);
        TextView txt_more = holder.itemView.findViewById(
                R.id.txt_more);
        // Kept in the field so the asynchronous callback can reach it.
        recyclerView = holder.itemView.findViewById(
                R.id.recycler);

        // Create variable class
        final Variable variable = new Variable(context, localAppo, form);

        // Check condition
        if (dataCardList.ifX.length() > 0) {
            // An empty ifX skips this check, and the row keeps its earlier visibility.
            ConditionAttributeProcess conditionAttributeProcess =
                    new ConditionAttributeProcess(context, dataCardList.ifX, localAppo, form);
            if (conditionAttributeProcess.compare()) {
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setVisibility(View.GONE);
                return;
            }
        }

        // Set title
        txt_header.setText(variable.checkVariable(dataCardList.title));

        // Set title color
        if (dataCardList.titleColor.length() > 0) {
            // An empty titleColor keeps the layout's colour; a non-empty one must be a form
            // Color.parseColor accepts, or it throws IllegalArgumentException.
            txt_header.setTextColor(Color.parseColor(dataCardList.titleColor));
        }

        // Set txt_header click listener
        txt_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Set the moreItemsTitle
        String moreItemsTitle = variable.checkVariable(dataCardList.moreItemsTitle);
        // An empty resolved title leaves whatever text txt_more already had.
        if (moreItemsTitle.length() > 0) {
            txt_more.setText(moreItemsTitle);
        }

        // Set more items color
        if (dataCardList.moreItemsColor.length() > 0) {
            txt_more.setTextColor(Color.parseColor(dataCardList.moreItemsColor));
        }

        // Set txt_more click listener
        txt_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Get action
                Action action = form.getComponentAction(dataCardList.actionId);

                // Check the action
                new Variable(context, localAppo, form).checkAction(action);
            }
        });

        // Set Layout Manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Get the list
        if (!dataCardList.source.isEmpty()) {
            getDataListItems(context);
        } else {
            componentView.showErrorView("DataCardList: the source is not set.");
        }
    }

    @Override
    public int getViewResource() {
        // The layout must contain txt_header, txt_more and recycler.
        return R.layout.view_data_card_list;
    }
}
