/*
 * Binds a file component row. After the optional display condition, it shows the resolved title as
 * a label and the resolved source as text. It then sets the button to open that source with an
 * ACTION_VIEW intent.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.components.FileComponent;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.view.ComponentView;

public class FileComponentHolder implements ComponentAdapter.ItemBinder {

    /**
     * Public model; on each bind its title is overwritten with the resolved text.
     */
    public final FileComponent fileComponent;
    private final LocalAppo localAppo;
    private final Form form;

    public FileComponentHolder(FileComponent fileComponent, LocalAppo localAppo, Form form) {
        this.fileComponent = fileComponent;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder, Context context, int position) {
        ViewGroup viewGroup = holder.itemView;
        ComponentView componentView = (ComponentView) viewGroup;

        TextView txtLabel = viewGroup.findViewById(R.id.txt_label);
        EditText txtDate = holder.itemView.findViewById(R.id.txt_date);
        Button btnSelectDate = holder.itemView.findViewById(R.id.btn_select);

        Variable variable = new Variable(context, localAppo, form);

        // A non-empty ifX that evaluates false hides the row and stops. An empty ifX skips the
        // check and leaves visibility as it was.
        if (fileComponent.ifX.length() > 0) {
            ConditionAttributeProcess process = new ConditionAttributeProcess(context, fileComponent.ifX, localAppo, form);
            boolean result = process.compare();
            if (result) {
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setVisibility(View.GONE);
                return;
            }
        }

        // The resolved title is written back to the model. A non-null result shows the label, and
        // null hides it.
        fileComponent.title = variable.checkVariable(fileComponent.title);
        if (fileComponent.title != null) {
            txtLabel.setVisibility(View.VISIBLE);
            txtLabel.setText(fileComponent.title);
        } else {
            txtLabel.setVisibility(View.GONE);
        }

        // Resolved into a local at each bind, leaving fileComponent.source as the unresolved
        // template.
        final String source = variable.checkVariable(fileComponent.source);
        if (source != null) {
            txtDate.setText(source);
        }

        // A null source, like an empty one, shows the error view.
        if (source == null || source.isEmpty()) {
            // Returning here leaves the button without a listener from this bind.
            componentView.showErrorView("File: The source is not set.");
            return;
        }

        // The intent opens the source resolved at this bind. A missing handler activity is caught
        // and reported with a toast.
        btnSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Uri.parse accepts any string, so a malformed source fails only at
                    // startActivity, inside the try.
                    intent.setData(Uri.parse(source));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "An error occurred while opening the file.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getViewResource() {
        return R.layout.item_file_component;
    }
}
