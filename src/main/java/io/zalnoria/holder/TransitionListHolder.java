/*
 * Fills one row of a transition history list from a GetTransitionListResponse.Transition. The row
 * shows the end date and time, both formatted by DateHelper's Jalali methods, plus the acting
 * user's full name, the title and the description.
 */
package io.zalnoria.holder;

import android.content.Context;
import android.widget.TextView;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.help.DateHelper;
import io.zalnoria.model.tasklist.Task;
import io.zalnoria.model.tasklist.TransitionList.GetTransitionListResponse;

public class TransitionListHolder implements MainAdapter.ItemBinder {
    private final GetTransitionListResponse.Transition transition;
    private TransitionListHolder.OnClickListener onClickListener;
    private Context context;

    public TransitionListHolder(GetTransitionListResponse.Transition transition) {
        this.transition = transition;
    }

    @Override
    public void bindView(MainAdapter.ItemHolder holder, Context context, int position) {
        TextView txt_date = holder.itemView.findViewById(R.id.txt_date);
        TextView txt_time = holder.itemView.findViewById(R.id.txt_time);
        TextView txt_user = holder.itemView.findViewById(R.id.txt_user);
        TextView txt_action = holder.itemView.findViewById(R.id.txt_action);
        TextView txt_description = holder.itemView.findViewById(R.id.txt_description);

        // The date and time both come from the same endDate value.
        txt_date.setText(DateHelper.getJalaliDate(transition.endDate));
        txt_time.setText(DateHelper.getJalaliTime(transition.endDate));
        // First and last name are joined with one space; a null part prints as "null" under Java
        // string concatenation.
        txt_user.setText(transition.actionUserFirstName + " " + transition.actionUserLastName);
        txt_action.setText(transition.title);
        txt_description.setText(transition.description);
    }

    @Override
    public int getView() {
        // The layout the adapter inflates for this row.
        return R.layout.item_transition;
    }

    public void setOnClickListener(TransitionListHolder.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        /**
         * The callback receives a Task and its position in the list.
         */
        void onClick(Task task, int position);
    }
}
