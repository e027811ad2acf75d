/*
 * Shows the title of a file-attach component in its row. The title is set as stored, with no
 * display condition and no variable substitution, unlike the other component holders.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.model.components.FileAttach;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.view.ComponentView;

public class FileAttachHolder implements ComponentAdapter.ItemBinder {

    public final FileAttach fileAttach;
    private final LocalAppo localAppo;
    private final Form form;

    public FileAttachHolder(FileAttach fileAttach, LocalAppo localAppo, Form form) {
        this.fileAttach = fileAttach;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder, Context context, int position) {
        ViewGroup viewGroup = holder.itemView;
        ComponentView componentView = (ComponentView) viewGroup;
        TextView txtTitle = viewGroup.findViewById(R.id.txt_title);
        RecyclerView recyclerView = holder.itemView.findViewById(R.id.recycler);
        // A null title leaves the text view empty, because TextView treats null text as an empty
        // string.
        txtTitle.setText(fileAttach.title);
    }

    @Override
    public int getViewResource() {
        return R.layout.item_file_attach;
    }
}
