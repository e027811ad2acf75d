/*
 * Renders one survey card: title, optional description, question and answer counts, and the
 * closing date and time taken from survey.to. Disabled surveys are drawn on a grey background, and
 * tapping one only shows a toast. A tap on an enabled survey is passed to the listener together
 * with the row position.
 */
package io.zalnoria.holder;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.help.DateHelper;
import io.zalnoria.model.Survey;

public class SurveyListHolder implements MainAdapter.ItemBinder {

    private OnClickListener onClickListener;

    private final Survey survey;

    public SurveyListHolder(Survey survey) {
        this.survey = survey;
    }

    @Override
    public void bindView(MainAdapter.ItemHolder holder, Context context, final int position) {
        LinearLayout lnr_content = holder.itemView.findViewById(R.id.lnr_content);
        TextView txt_title = holder.itemView.findViewById(R.id.txt_title);
        TextView txt_description = holder.itemView.findViewById(R.id.txt_description);
        TextView txt_count = holder.itemView.findViewById(R.id.txt_count);
        TextView txt_answeredCount = holder.itemView.findViewById(R.id.txt_answeredCount);
        TextView txt_date = holder.itemView.findViewById(R.id.txt_date);
        LinearLayout lnr_time = holder.itemView.findViewById(R.id.lnr_time);
        TextView txt_time = holder.itemView.findViewById(R.id.txt_time);

        LinearLayout lnr_answered = holder.itemView.findViewById(R.id.lnr_answered);


        // The answered block appears only when at least one answer exists.
        if (survey.totalAnswers > 0)
            lnr_answered.setVisibility(View.VISIBLE);
        else
            lnr_answered.setVisibility(View.GONE);

        txt_title.setText(survey.title);
        if (survey.description != null) {
            txt_description.setVisibility(View.VISIBLE);
            txt_description.setText(survey.description);
        } else
            txt_description.setVisibility(View.GONE);

        txt_count.setText(survey.totalQuestions + "");
        txt_answeredCount.setText(survey.totalAnswers + "");

        txt_date.setText(DateHelper.getJalaliDate(survey.to));
        // When the time of survey.to formats as exactly "0:0", the time row is hidden and only the
        // date is shown.
        if(DateHelper.getJalaliTime(survey.to).equals("0:0")){
            lnr_time.setVisibility(View.GONE);
        }else{
            lnr_time.setVisibility(View.VISIBLE);
            txt_time.setText(DateHelper.getJalaliTime(survey.to));
        }

        // A disabled survey gets a grey background; an enabled one gets back the layout's
        // default.
        Object savedBackground = lnr_content.getTag(R.id.lnr_content);
        // The original background is wrapped in a one-element array so the tag is non-null even
        // when the layout has no background. Storing null directly would make every bind save
        // again, possibly capturing the grey drawable set for a disabled survey.
        if (savedBackground == null) {
            savedBackground = new Drawable[]{lnr_content.getBackground()};
            lnr_content.setTag(R.id.lnr_content, savedBackground);
        }
        if (!survey.isEnable){
            lnr_content.setBackground(new ColorDrawable(context.getResources().getColor(R.color.md_grey_400)));
        } else {
            // Restores the drawable saved on this view's first bind, removing any grey left by a
            // disabled survey previously bound to the same recycled view.
            lnr_content.setBackground(((Drawable[]) savedBackground)[0]);
        }

        lnr_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isEnable is read at click time from this holder's survey.
                if (!survey.isEnable){
                    Toast.makeText(context, context.getResources().getString(R.string.message_disable_survey), Toast.LENGTH_SHORT).show();
                }
                else {
                    if (onClickListener != null) {
                        // position is the value captured when the row was bound, not a freshly
                        // queried adapter position.
                        onClickListener.onClick(survey, position);
                    }
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getView() {
        return R.layout.item_survey;
    }

    public interface OnClickListener {
        void onClick(Survey survey, int position);
    }

}
