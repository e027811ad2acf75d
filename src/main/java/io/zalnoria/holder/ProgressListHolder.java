/*
 * Binds one step of a state-transition timeline from a GetProgressListResponse.Progress: the
 * source state title, the transition title, the creation date and time, and the acting user's
 * name. Three flags fixed at construction restyle the row on top of the default layout. first
 * drops the timeline segment above the marker. last and end each turn the row into a terminal
 * state card that shows the destination state: blue with hourglass and stop icons for last, green
 * with check icons for end.
 */
package io.zalnoria.holder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.help.DateHelper;
import io.zalnoria.model.tasklist.ShowProgress.GetProgressListResponse;
import io.zalnoria.model.tasklist.Task;

public class ProgressListHolder implements MainAdapter.ItemBinder {

    private GetProgressListResponse.Progress progress;
    private boolean last;
    private boolean first;
    private boolean end;
    private Context context;
    private OnClickListener onClickListener;


    /**
     * first, last and end are independent booleans chosen by the caller; any combination is
     * allowed, and bindView applies them in the order last, first, end.
     */
    public ProgressListHolder(GetProgressListResponse.Progress progress, boolean last,boolean first,boolean end) {
        this.progress = progress;
        this.last=last;
        this.first=first;
        this.end=end;
    }

    @Override
    public void bindView(MainAdapter.ItemHolder holder, Context context, final int position) {
        TextView txt_state_name=holder.itemView.findViewById(R.id.txt_state_name);
        TextView txt_transition_title=holder.itemView.findViewById(R.id.txt_transition_title);
        TextView txt_transition_date=holder.itemView.findViewById(R.id.txt_transition_date);
        TextView txt_user_act=holder.itemView.findViewById(R.id.txt_user_act);

        ImageView imgCheckItemTransitionOfState=holder.itemView.findViewById(R.id.imgCheckItemTransitionOfState);
        LinearLayout lnr_transition=holder.itemView.findViewById(R.id.lnr_transition);
        View viewUnderItemTransitionState=holder.itemView.findViewById(R.id.viewUnderItemTransitionState);

        View viewTopTimeLineTransitionState=holder.itemView.findViewById(R.id.viewTopTimeLineTransitionState);
        View viewBottomTimeLineTransitionState=holder.itemView.findViewById(R.id.viewBottomTimeLineTransitionState);
        ImageView circleTimeLineTransitionState=holder.itemView.findViewById(R.id.circleTimeLineTransitionState);

        // By default the label shows where the step came from; the last and end branches below
        // replace it with toStateTitle.
        txt_state_name.setText(progress.fromStateTitle);
        txt_transition_title.setText(progress.transitiontitle);
        // Both the date and the time part are formatted by DateHelper from the same creationDate
        // and joined by one space.
        txt_transition_date.setText(DateHelper.getJalaliDate(progress.creationDate)+" "+DateHelper.getJalaliTime(progress.creationDate));
        txt_user_act.setText(progress.userActFirstName+" "+progress.userActLasttName);

        // A last row is the current, unfinished state. The transition details and the divider
        // below are hidden. The bottom timeline segment is removed so the line stops at this row.
        // The label, the marker and the top segment are tinted blue.
        if(last){
            lnr_transition.setVisibility(View.GONE);
            imgCheckItemTransitionOfState.setColorFilter(context.getResources().getColor(R.color.colorPrimaryBlue));
            imgCheckItemTransitionOfState.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_hourglass));
            viewUnderItemTransitionState.setVisibility(View.GONE);
            txt_state_name.setText(progress.toStateTitle);
            txt_state_name.setTextColor(context.getResources().getColor(R.color.white));
            // SRC_IN keeps the shape of each background drawable but replaces its colours with the
            // tint, so the label and circle become solid blue shapes of the same outline.
            txt_state_name.getBackground().setColorFilter(context.getResources().getColor(R.color.colorPrimaryBlue), PorterDuff.Mode.SRC_IN);
            circleTimeLineTransitionState.getBackground().setColorFilter(context.getResources().getColor(R.color.colorPrimaryBlue), PorterDuff.Mode.SRC_IN);
            viewTopTimeLineTransitionState.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryBlue));
            circleTimeLineTransitionState.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_stop));
            viewBottomTimeLineTransitionState.setVisibility(View.GONE);

        }

        // Hiding the top segment makes the timeline begin at this row's marker.
        if(first){
            viewTopTimeLineTransitionState.setVisibility(View.GONE);

        }

        // end mirrors the last branch with green and check icons. Because it runs after the last
        // branch, a row with both flags true ends up with the green styling, overwriting the blue.
        if(end){
            lnr_transition.setVisibility(View.GONE);
            imgCheckItemTransitionOfState.setColorFilter(context.getResources().getColor(R.color.colorPrimaryGreen));
            imgCheckItemTransitionOfState.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check));
            viewUnderItemTransitionState.setVisibility(View.GONE);
            txt_state_name.setText(progress.toStateTitle);
            txt_state_name.setTextColor(context.getResources().getColor(R.color.white));
            txt_state_name.getBackground().setColorFilter(context.getResources().getColor(R.color.colorPrimaryGreen), PorterDuff.Mode.SRC_IN);
            circleTimeLineTransitionState.getBackground().setColorFilter(context.getResources().getColor(R.color.colorPrimaryGreen), PorterDuff.Mode.SRC_IN);
            viewTopTimeLineTransitionState.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryGreen));
            circleTimeLineTransitionState.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check));
            viewBottomTimeLineTransitionState.setVisibility(View.GONE);

        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getView() {
        return R.layout.item_transition_of_states;
    }

    /**
     * Callback type accepted by setOnClickListener; it receives a Task and the row position.
     */
    public interface OnClickListener {
        void onClick(Task task, int position);
    }

}
