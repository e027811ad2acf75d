/*
 * Binds one entry of a static file list: a title, the file's source address and an open button.
 * Both texts go through Variable substitution, and the button passes the substituted source to the
 * system as a view intent so that another app can open it.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.components.StaticFileList;
import io.zalnoria.model.pageType.Form;

public class StaticFileListItemHolder implements MainAdapter.ItemBinder {

    private final StaticFileList.FileItem fileItem;
    private final LocalAppo localAppo;
    private final Form form;

    public StaticFileListItemHolder(StaticFileList.FileItem fileItem, LocalAppo localAppo, Form form) {
        this.fileItem = fileItem;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public void bindView(MainAdapter.ItemHolder holder, final Context context, int position) {
        final TextView txt_title = holder.itemView.findViewById(R.id.txt_title);
        final EditText txt_source = holder.itemView.findViewById(R.id.txt_source);
        // The layout's download view must be a MaterialButton, since the cast is checked at
        // runtime.
        final Button btn_open = (MaterialButton) holder.itemView.findViewById(R.id.btn_download);
        Variable variable = new Variable(context, localAppo, form);

        //set text of title
        String title = variable.checkVariable(fileItem.title);
        // The resolved title is kept local, so later binds start from the original text.
        // An empty title collapses the title view instead of leaving a blank line.
        if (!title.isEmpty()) {
            txt_title.setVisibility(View.VISIBLE);
            txt_title.setText(title);
        } else {
            txt_title.setVisibility(View.GONE);
        }

        //set source
        final String source = variable.checkVariable(fileItem.source);
        // The address is shown in an editable field, but the click uses the value captured at bind
        // time, not anything typed into the field.
        txt_source.setText(source);

        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The source is read on click, so it uses the substituted value resolved during
                    // bind.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(source));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "An error occurred while opening the file.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getView() {
        return R.layout.item_static_file_list_item;
    }
}
