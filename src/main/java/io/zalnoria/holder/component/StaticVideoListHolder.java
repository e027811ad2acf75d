/*
 * Shows a horizontal strip of video cards. bindView checks the component's condition and requires
 * a video list. It builds a StaticVideoListItemHolder for each video whose condition passes or is
 * empty. It then sets a new MainAdapter on the RecyclerView each time it binds. Tapping a card
 * resolves the video's source and title and passes them to VideoActivity. The click handler casts
 * context to AppCompatActivity, so context must be one.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.zalnoria.R;
import io.zalnoria.activity.VideoActivity;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.components.StaticVideoList;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.view.ComponentView;

import java.util.ArrayList;
import java.util.List;

public class StaticVideoListHolder implements ComponentAdapter.ItemBinder {
    public final StaticVideoList staticVideoList;
    private final LocalAppo localAppo;
    private final Form form;
    private RecyclerView recyclerView;

    public StaticVideoListHolder(StaticVideoList staticVideoList, LocalAppo localAppo, Form form) {
        this.staticVideoList = staticVideoList;
        this.localAppo = localAppo;
        this.form = form;
    }


    @Override
    public void bindView(final ComponentAdapter.ItemHolder holder, final Context context, final int position) {
        ComponentView componentView = (ComponentView) holder.itemView;
        recyclerView = holder.itemView.findViewById(R.id.recycler);

        // The view is shown again first, so a recycled view hidden by an earlier bind is reset.
        holder.itemView.setVisibility(View.VISIBLE);
        if (staticVideoList.ifX.length() > 0) {
            if (!new ConditionAttributeProcess(context, staticVideoList.ifX, localAppo, form).compare()) {
                holder.itemView.setVisibility(View.GONE);
                return;
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        }
        // Only a null list gives the error view. An empty list gives an empty strip.
        if (staticVideoList.videoItems == null) {
            componentView.showErrorView("StaticFileList: There isn't video.");
            return;
        }

        // A new horizontal layout manager is set on each bind and replaces any earlier one.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        List<MainAdapter.ItemBinder> itemBinderList = new ArrayList<>();
        // Videos whose condition fails are left out of the adapter entirely, so positions in the
        // strip count only the videos that are shown.
        for (StaticVideoList.VideoItem videoItem : staticVideoList.videoItems) {
            if (!videoItem.ifX.isEmpty()) {
                if (new ConditionAttributeProcess(context, videoItem.ifX, localAppo, form).compare()) {
                    itemBinderList.add(new StaticVideoListItemHolder(videoItem, localAppo, form));
                }
            } else {
                itemBinderList.add(new StaticVideoListItemHolder(videoItem, localAppo, form));
            }

        }
        MainAdapter adapter = new MainAdapter(itemBinderList);
        recyclerView.setAdapter(adapter);

        ((MainAdapter) recyclerView.getAdapter()).setOnItemClickListner(new MainAdapter.OnItemClickListener<StaticVideoListItemHolder>() {
            @Override
            public void onItemClicked(StaticVideoListItemHolder view, int position) {
                Variable variable = new Variable(context, localAppo, form);
                VideoActivity.startActivity((AppCompatActivity) context,
                        variable.checkVariable(view.videoItem.source),
                        variable.checkVariable(view.videoItem.title));
            }
        });


    }

    @Override
    public int getViewResource() {
        return R.layout.item_static_file_list;
    }
}
