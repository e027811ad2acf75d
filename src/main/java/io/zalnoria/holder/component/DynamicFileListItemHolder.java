/*
 * Binds one fetched file entry to a list row. The row shows the entry's title and source text, and
 * its download button hands the source to the system with ACTION_VIEW.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.model.DynamicFileListItem;

public class DynamicFileListItemHolder implements MainAdapter.ItemBinder {

    private final DynamicFileListItem.Items fileItem;

    public DynamicFileListItemHolder(DynamicFileListItem.Items fileItem) {
        this.fileItem = fileItem;
    }

    @Override
    public void bindView(MainAdapter.ItemHolder holder, final Context context, int position) {
        TextView txtTitle = holder.itemView.findViewById(R.id.txt_title);
        EditText txtSource = holder.itemView.findViewById(R.id.txt_source);
        MaterialButton btnDownload = holder.itemView.findViewById(R.id.btn_download);

        // An empty title hides the title view; the other branch sets it back to VISIBLE because
        // rows are reused across entries.
        if (!fileItem.title.isEmpty()) {
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(fileItem.title);
        } else
            txtTitle.setVisibility(View.GONE);

        // The source is shown as text in an EditText and is also the URI opened by the button.
        txtSource.setText(fileItem.source);

        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from parsing or starting the activity is caught and reported with
                // a toast. For example, ActivityNotFoundException is thrown when no app handles
                // the URI.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fileItem.source));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context,"An error occurred while opening the file.",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getView() {
        return R.layout.item_dynamic_file_list_item;
    }
}
