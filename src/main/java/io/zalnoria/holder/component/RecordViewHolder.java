/*
 * Binds a record-view item. After the display condition passes, it shows the resolved header and
 * fills a vertical RecyclerView through a MainAdapter, with one RecordViewRowHolder per row. A row
 * click looks up the row's actionId among the form's actions and hands each match to TargetHandler
 * along with the form's calls and views. The form given to the constructor is used both for
 * variable resolution and for the click lookups.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.zalnoria.R;
import io.zalnoria.activity.appo.FormActivity;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.constant.TargetHandler;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.components.Action;
import io.zalnoria.model.components.RecordView;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.view.ComponentView;

import java.util.ArrayList;

public class RecordViewHolder implements ComponentAdapter.ItemBinder {
    public final RecordView recordView;
    private final LocalAppo localAppo;
    private final Form form;

    public RecordViewHolder(RecordView recordView, LocalAppo localAppo, Form form) {
        this.recordView = recordView;
        this.localAppo = localAppo;
        this.form = form;

    }

    /**
     * Static accessor that lets the anonymous click listener read the holder's form.
     */
    public static Form getForm(RecordViewHolder recordViewHolder) {
        return recordViewHolder.form;
    }

    @Override
    public void bindView(final ComponentAdapter.ItemHolder holder, final Context context, int position) {

        ComponentView componentView = (ComponentView) holder.itemView;
        TextView txtHeader = (TextView) holder.itemView.findViewById(R.id.txt_header);
        RecyclerView recordViewRecycler = (RecyclerView) holder.itemView.findViewById(R.id.recycler_recordView);

        Variable variable = new Variable(context, localAppo, form);

        // A false condition hides the whole item view rather than an inner layout. ifX must be
        // non-null, and an empty value skips the check.
        if (recordView.ifX.length() > 0) {
            ConditionAttributeProcess conditionAttributeProcess = new ConditionAttributeProcess(context, recordView.ifX, localAppo, form);
            boolean status = conditionAttributeProcess.compare();
            if (!status) {
                holder.itemView.setVisibility(View.GONE);
                return;
            }
            holder.itemView.setVisibility(View.VISIBLE);
        }

        // Written back into the component, so a later bind resolves the already-resolved header.
        // The resolved header must be non-null.
        recordView.header = variable.checkVariable(recordView.header);
        if (recordView.header.length() > 0) {
            txtHeader.setVisibility(View.VISIBLE);
            txtHeader.setText(recordView.header);
        } else {
            txtHeader.setVisibility(View.GONE);
        }

        // The layout manager is set before the row check, so the list is configured even when the
        // error view is shown.
        recordViewRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        if (recordView.recordViewRow == null) {
            componentView.showErrorView("RecordView: the rows is not set.");
            return;
        }

        ArrayList<MainAdapter.ItemBinder> itemBinders = new ArrayList<>();
        for (RecordView.RecordViewRow recordViewRow : recordView.recordViewRow) {
            // titleWeight and textWeight are parsed again for each row and are the same for all
            // rows. For example, "0.3" and "0.7" pass 0.3f and 0.7f to every row, while
            // non-numeric text throws NumberFormatException.
            final RecordViewRowHolder recordViewRowHolder = new RecordViewRowHolder(recordView, recordViewRow, localAppo, form, Float.parseFloat(recordView.titleWeight), Float.parseFloat(recordView.textWeight));
            itemBinders.add(recordViewRowHolder);
        }

        recordViewRecycler.setAdapter(new MainAdapter(itemBinders));

        ((MainAdapter) recordViewRecycler.getAdapter()).setOnItemClickListner(new MainAdapter.OnItemClickListener<RecordViewRowHolder>() {
            @Override
            public void onItemClicked(RecordViewRowHolder item, int position) {
                // Rows with an empty actionId ignore clicks. Every action whose id matches is run,
                // so duplicate ids fire more than once. The context must be a FormActivity, and
                // its localAppo is used here instead of the holder's.
                if (item.recordViewRow.actionId.length() > 0) {
                    for (Action action : getForm(RecordViewHolder.this).actions) {
                        if (action.id.equals(item.recordViewRow.actionId)) {
                            new TargetHandler(context, ((FormActivity) context).localAppo).call(action, getForm(RecordViewHolder.this).calls, getForm(RecordViewHolder.this).views);
                        }
                    }
                }
            }
        });


    }

    @Override
    public int getViewResource() {
        return R.layout.item_record_view;
    }
}
