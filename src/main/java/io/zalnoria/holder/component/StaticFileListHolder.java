/*
 * Binds a static file list as a vertical nested RecyclerView. Once the component's own condition
 * passes and a file list is present, each file entry is wrapped in a StaticFileListItemHolder.
 * Entries whose own condition is false are left out. The resulting binders go to a new
 * MainAdapter, which is built on every bind.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.model.components.StaticFileList;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.view.ComponentView;

import java.util.ArrayList;

public class StaticFileListHolder implements ComponentAdapter.ItemBinder {

    private final LocalAppo localAppo;
    private final Form form;
    public final StaticFileList staticFileList;
    private RecyclerView recyclerView;

    public StaticFileListHolder(StaticFileList staticFileList, LocalAppo localAppo, Form form) {
        this.staticFileList = staticFileList;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder, Context context, int position) {
        final ComponentView componentView = (ComponentView) holder.itemView;
        recyclerView = holder.itemView.findViewById(R.id.recycler);


        // Visibility is reset before the check because the item view is reused; an empty condition
        // shows the component with no check.
        holder.itemView.setVisibility(View.VISIBLE);
        if (staticFileList.ifX.length() > 0) {
            if (!new ConditionAttributeProcess(context, staticFileList.ifX,
                    localAppo, form).compare()) {
                holder.itemView.setVisibility(View.GONE);
                return;
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        }

        // Only a null list is an error; an empty list binds an empty adapter and shows nothing.
        if (staticFileList.fileItem == null) {
            componentView.showErrorView("StaticFileList: the file list in not set.");
            return;
        }

        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        ArrayList<MainAdapter.ItemBinder> holderList = new ArrayList<>();

        for (StaticFileList.FileItem fileItem : staticFileList.fileItem) {
            // An empty condition always keeps the entry; a non-empty one is evaluated on each
            // bind, so the entries shown follow the current form values.
            if (!fileItem.ifX.isEmpty()) {
                if (new ConditionAttributeProcess(context, fileItem.ifX,
                        localAppo, form).compare()) {
                    holderList.add(new StaticFileListItemHolder(fileItem, localAppo, form));
                }
            } else {
                holderList.add(new StaticFileListItemHolder(fileItem, localAppo, form));
            }
        }

        // Replaces any adapter from an earlier bind, so the inner list is rebuilt in full each
        // time.
        MainAdapter adapter = new MainAdapter(holderList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getViewResource() {
        return R.layout.item_static_file_list;
    }
}
