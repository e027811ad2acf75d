/*
 * Binds one task to a list row showing its instance number, subject, instance title and last
 * change date and time. A tap on the content area opens the task's detail screen, which receives
 * both the task and the LocalAppo passed to the constructor.
 */
package io.zalnoria.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;

import io.zalnoria.R;
import io.zalnoria.activity.TasksItemActivity;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.DateHelper;
import io.zalnoria.model.tasklist.Task;

public class TasksListHolder implements MainAdapter.ItemBinder {

    private final Task task;
    private Context context;
    private OnClickListener onClickListener;
    private HorizontalBarChart mBarChart;
    private LocalAppo localAppo;
    private Boolean state;


    public TasksListHolder(Task task, LocalAppo localAppo,boolean state) {
        this.task = task;
        this.localAppo = localAppo;
        this.state = state;
    }

    @Override
    public void bindView(MainAdapter.ItemHolder holder, Context context, final int position) {
        this.context = context;

        TextView txt_instanceNo = holder.itemView.findViewById(R.id.txt_instanceNo);
        TextView txt_subject = holder.itemView.findViewById(R.id.txt_subject);
        TextView txt_instanceTitle = holder.itemView.findViewById(R.id.txt_instanceTitle);
        TextView txt_instanceChangeDate = holder.itemView.findViewById(R.id.txt_instanceChangeDate);
        LinearLayout lnr_content = holder.itemView.findViewById(R.id.lnr_content);
        lnr_content.setOnClickListener(v -> {
            openTaskItem(context,v);
        });

        // String.valueOf turns the number into text; a bare int passed to setText would be read as
        // a string resource id.
        txt_instanceNo.setText(String.valueOf(task.instanceNo));
        txt_subject.setText(task.subject);
        txt_instanceTitle.setText(task.instanceTitle);
        // Both the date and the time part are formatted by DateHelper from instanceChangeDate and
        // joined by one space.
        txt_instanceChangeDate.setText(DateHelper.getJalaliDate(task.instanceChangeDate) + " " + DateHelper.getJalaliTime(task.instanceChangeDate));
    }

    private void openTaskItem(Context context, View v) {
        // The context is cast to Activity, so the row must be bound with an Activity context,
        // otherwise the click throws ClassCastException.
        TasksItemActivity.startActivity((Activity) context,localAppo,task);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getView() {
        return R.layout.item_tasks;
    }

    public interface OnClickListener {
        void onClick(Task task, int position);
    }

}
