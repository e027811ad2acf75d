/*
 * Binds one survey question to a RecyclerView row and turns the user's input into saved survey
 * state. CHOICE and GENERAL questions get a rebuilt radio group, and SPECIAL questions get a
 * free-text field; explain, info, type and image controls show according to the question's flags.
 * Every edit changes the shared question or choice objects in place, writes them back into the
 * group and survey lists, and saves the whole SurveyInfo through SurveySaver under the survey id
 * and taskId. changeDisplayState greys the row once isAnswered holds. bindView must run before
 * changeMode, collapseItem or expandItem, because they use the views it stores in fields.
 */
package io.zalnoria.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import io.zalnoria.R;
import io.zalnoria.activity.survey.SurveyInfoActivity;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.help.HelpView;
import io.zalnoria.help.PlaceGPSTracker;
import io.zalnoria.help.SurveySaver;
import io.zalnoria.model.Survey;
import io.zalnoria.model.SurveyInfo;
import io.zalnoria.view.ChoiceExplainDialogFragment;
import io.zalnoria.view.ExplainDialogFragment;
import io.zalnoria.view.SelectImageFragment;

import java.util.List;

/**
 * One instance per question; it keeps the views of the row it was last bound to, so the public
 * mode and expand methods act on that row.
 */
public class SurveyQuestionHolder implements MainAdapter.ItemBinder {
    
    /**
     * Log tag for the location and selection traces below.
     */
    private static final String TAG = SurveyQuestionHolder.class.getSimpleName();
    
    /**
     * Values compared against question.type with equals: CHOICE and GENERAL get radio buttons,
     * SPECIAL gets the text field, and any other type shows neither.
     */
    private static final String CHOICE = "CHOICE";
    private static final String SPECIAL = "SPECIAL";
    private static final String GENERAL = "GENERAL";
    
    /**
     * Read by bindView to choose card or list layout; it is public so callers can switch modes
     * between binds.
     */
    public int displayMode = MODE_CART;
    /**
     * Saved collapsed state, applied only in list mode at the end of bindView; it is separate from
     * the isCollapsedItem() method, which reads view visibility.
     */
    public boolean isCollapsedItem = false;
    
    /**
     * Sentinel mode values, compared with == in bindView and changeMode.
     */
    public static int MODE_CART = -2;
    public static int MODE_LIST = -3;
    
    public MainAdapter adapter;
    
    /**
     * View fields filled in bindView and read later by changeDisplayState and the expand and
     * collapse methods; they stay null until the first bind.
     */
    private LinearLayout lnr_content;
    private TextView txt_number, txt_question, txt_imageCount;
    private LinearLayout lnr_question_content;
    private MainAdapter.ItemHolder holder;
    
    /**
     * Root of the saved state: each save path writes this whole object, not just the changed
     * question.
     */
    private SurveyInfo surveyInfo;
    /**
     * Group that owns the question; the save paths look the question up by indexOf in
     * group.questions and then the group in survey.groups.
     */
    public final Survey.Groups group;
    /**
     * Edited in place by listeners and dialogs, so other holders that share the object see the
     * same answers.
     */
    public Survey.Groups.Questions question;
    /**
     * A null taskId shows the image picker; a non-null one shows only a has-image label. It is
     * also passed on to every save.
     */
    private final String taskId;
    private final int questionNumber;
    /**
     * Radio buttons are built in this list's order, and indexOf on it gives the matching child
     * index in the radio group; isAnswered and the update methods walk question.choices instead.
     */
    private final List<Survey.Groups.Questions.Choices> choicesList;
    private OnPollAnsweredListener onPollAnsweredListener;
    
    /**
     * Called after every change to a SPECIAL answer's text, with the question and the adapter
     * position it was bound at.
     */
    public interface OnPollAnsweredListener {
        void onAnswered(Survey.Groups.Questions surveyQuestion, int position);
    }
    
    /**
     * Only stores references; no views are touched until bindView.
     */
    public SurveyQuestionHolder(SurveyInfo surveyInfo, String taskId, Survey.Groups group, Survey.Groups.Questions question, int questionNumber, List<Survey.Groups.Questions.Choices> choicesList) {
        this.surveyInfo = surveyInfo;
        this.taskId = taskId;
        this.group = group;
        this.question = question;
        this.questionNumber = questionNumber;
        this.choicesList = choicesList;
    }
    
    @Override
    public void bindView(final MainAdapter.ItemHolder holder, final Context context, final int position) {
        // Stored first because changeMode, called a few lines down, reads holder.itemView.
        this.holder = holder;
        lnr_content = (LinearLayout) holder.itemView.findViewById(R.id.lnr_content);
        txt_number = (TextView) holder.itemView.findViewById(R.id.txt_number);
        txt_question = (TextView) holder.itemView.findViewById(R.id.txt_question);
        final RadioGroup radioGroup = (RadioGroup) holder.itemView.findViewById(R.id.radioGroup);
        final EditText answerEditText = (EditText) holder.itemView.findViewById(R.id.edt_answer);
        RelativeLayout relativeExplain = (RelativeLayout) holder.itemView.findViewById(R.id.relative_explain);
        final EditText explainEditText = (EditText) holder.itemView.findViewById(R.id.edt_explain);
        final ImageView imgInfo = (ImageView) holder.itemView.findViewById(R.id.img_info);
        final LinearLayout lnrSelectImage = (LinearLayout) holder.itemView.findViewById(R.id.lnr_selectImage);
        final TextView txtHasImage = (TextView) holder.itemView.findViewById(R.id.txt_hasImage);
        txt_imageCount = (TextView) holder.itemView.findViewById(R.id.txt_imageCount);
        final LinearLayout answeredLayout = (LinearLayout) holder.itemView.findViewById(R.id.lnr_answered);
        final LinearLayout lnrQuestion = (LinearLayout) holder.itemView.findViewById(R.id.lnr_question);
        lnr_question_content = (LinearLayout) holder.itemView.findViewById(R.id.lnr_question_content);
        final LinearLayout lnrQuestionType = (LinearLayout) holder.itemView.findViewById(R.id.lnr_questionType);
        final TextView txtQuestionType = (TextView) holder.itemView.findViewById(R.id.txt_questionType);
        LinearLayout lnrChoiceExplain = (LinearLayout) holder.itemView.findViewById(R.id.lnr_choiceExplain);
        TextView txtChoiceExplain = (TextView) holder.itemView.findViewById(R.id.txt_choiceExplain);
        
        // Applies the layout height and the expanded or collapsed state before any content is set;
        // list mode re-applies isCollapsedItem further down.
        if(displayMode == MODE_CART){
            changeMode(MODE_CART);
        }else{
            changeMode(MODE_LIST);
        }
        // The number is concatenated into a String because setText(int) would treat it as a string
        // resource id.
        txt_number.setText("" + questionNumber);
        txt_question.setText(question.text);
    
        // Appends a grey mandatory or optional suffix after the question text, using the localized
        // string resources.
        if(question.requireQuestion){
            String s = "  (" + context.getResources().getString(R.string.mandatory) + ")  ";
            SpannableString spannableString = new SpannableString(s);
            spannableString.setSpan(new ForegroundColorSpan(Color.GRAY), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt_question.append(spannableString);
        }
        else{
            String s = "  (" + context.getResources().getString(R.string.optional) + ")  ";
            SpannableString spannableString = new SpannableString(s);
            spannableString.setSpan(new ForegroundColorSpan(Color.GRAY), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt_question.append(spannableString);
        }
    
        // Sets the answered look from the saved model before any listener can change it.
        changeDisplayState(context, answeredLayout);
    
        if (question.type.equals(CHOICE) || question.type.equals(GENERAL)) {
            radioGroup.setVisibility(View.VISIBLE);
            // Buttons left from an earlier bind are removed, so the group is built again for this
            // question with its own buttons, tags and listeners.
            radioGroup.clearCheck();
            radioGroup.removeAllViews();
            for (final Survey.Groups.Questions.Choices choices : choicesList) {
                RadioButton radioButton = new RadioButton(context);
                radioButton.setPadding(4, 4, 4, 4);
                radioButton.setText(choices.text);
                radioButton.setTextSize(15);
    
                // The choice is stored under a tag key so the checked-change listener can recover
                // which choice the pressed button stands for.
                radioButton.setTag(R.string.key_question, choices);
    
                // Final copies so the anonymous listeners below can capture them.
                final LinearLayout choiceExplainLayout = lnrChoiceExplain;
                final TextView choiceExplainText = txtChoiceExplain;
    
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(final CompoundButton compoundButton, boolean b) {
                        // isPressed limits saving to real taps: radioGroup.check during binding
                        // and clearCheck calls also fire this listener, but the button is not
                        // pressed then.
                        if (b && compoundButton.isPressed()) {
                            // Clears and saves every choice first, so at most one choice stays
                            // selected even if the geo request below fails.
                            deSelectAllChoice(context, question);
                            final Survey.Groups.Questions.Choices choice = (Survey.Groups.Questions.Choices) compoundButton.getTag(R.string.key_question);
                            // Remembers the last picked choice on the explain row, so tapping that
                            // row reopens the dialog for this choice.
                            choiceExplainLayout.setTag(choice);
                            Log.i(TAG, "onCheckedChanged: question.hasGeo:  " + question.hasGeo);
                            // Geo questions commit the choice only after a location arrives; the
                            // context must be an Activity for the tracker.
                            if (question.hasGeo) {
                                new PlaceGPSTracker((Activity) context, new PlaceGPSTracker.CurrentLocationListener() {
                                    @Override
                                    public void onFail(boolean isCancelled, Throwable error) {
                                        Log.i(TAG, "onFail:  setOnCurrentLocationListener cancelled: " + isCancelled);
                                        // On failure or cancel the visual check is cleared 100 ms
                                        // later, matching the model that deSelectAllChoice already
                                        // cleared.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                radioGroup.clearCheck();
                                            }
                                        }, 100);
                                    }
                
                                    @Override
                                    public void onSuccess(Location location) {
                                        Log.i(TAG, "onSuccess: setOnCurrentLocationListener:  " + location);
                                        // Re-checks the button before the choice is recorded.
                                        compoundButton.setChecked(true);
                                        // Coordinates are stored as decimal strings on the
                                        // question.
                                        String latitude = String.valueOf(location.getLatitude());
                                        String longitude = String.valueOf(location.getLongitude());
                                        checkQuestion(context, choice, latitude, longitude, radioGroup, answeredLayout, choiceExplainLayout, choiceExplainText);
                                    }
                                });
                            } else {
                                // Without geo, null coordinates are passed, so saveLocationInDB
                                // clears any coordinates saved earlier.
                                checkQuestion(context, choice, null, null, radioGroup, answeredLayout, choiceExplainLayout, choiceExplainText);
                            }
                        }
                    }
                });
    
                // Once the survey has answers, non-editable questions get disabled buttons;
                // this is applied each time the buttons are built.
                if (surveyInfo.result.survey.totalAnswers > 0 && !question.editable) {
                    radioButton.setClickable(false);
                    radioButton.setEnabled(false);
                }
    
                // Added before the selection check so getChildAt below can find this button.
                radioGroup.addView(radioButton);

                // Restores a saved selection: the buttons are added in choicesList order, so for
                // the third choice indexOf gives 2 and child 2 is its button. RadioGroup gives
                // each child an id when it is added, and check uses that id.
                if (choices.selected) {
                    int checkedId = radioGroup.getChildAt(choicesList.indexOf(choices)).getId();
                    radioGroup.check(checkedId);
                }
                // Shows the saved explanation of an explainable choice as a label, then the
                // one-based choice number, then the text; for the second choice the number is 2.
                if (choices.explainable) {
                    if (choices.explain != null && choices.explain.length() > 0) {
                        choiceExplainLayout.setVisibility(View.VISIBLE);
                        String s = "توضیحات گزینه " + (choicesList.indexOf(choices) + 1) + ": " + choices.explain;
                        choiceExplainText.setText(s);
                    }
                }
    
                final LinearLayout explainLayoutCopy = choiceExplainLayout;
                final TextView explainTextCopy = choiceExplainText;
    
                choiceExplainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Survey.Groups.Questions.Choices preChoice = (Survey.Groups.Questions.Choices) v.getTag();
                        showChoiceExplainFrame(context, preChoice, radioGroup, answeredLayout, explainLayoutCopy, explainTextCopy);
                    }
                });
            }
        } else {
            // Types other than CHOICE and GENERAL hide the radio group.
            radioGroup.setVisibility(View.GONE);
        }
        if(question.type.equals(SPECIAL)) {
            answerEditText.setVisibility(View.VISIBLE);
            final LinearLayout specialAnsweredLayout = answeredLayout;
            // The answered look is refreshed when the field loses focus, not on each keystroke.
            answerEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(!hasFocus){
                        changeDisplayState(context, specialAnsweredLayout);
                    }
                }
            });
            // The watcher from an earlier bind of this EditText is kept under a view tag and
            // removed here, so it cannot keep writing into another question.
            Object oldAnswerWatcher = answerEditText.getTag(R.id.edt_answer);
            if (oldAnswerWatcher instanceof TextWatcher) {
                answerEditText.removeTextChangedListener((TextWatcher) oldAnswerWatcher);
            }
            TextWatcher answerWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            
                @Override
                public void afterTextChanged(Editable s) {
                    // The answer is saved on the UI thread on every text change; it is
                    // written only while the field still has focus, so setText during binding does
                    // not save.
                    if (answerEditText.hasFocus()) {
                        question.answer = answerEditText.getText().toString();
                        if (question.answer.length() > 0) {
                            // Any non-empty answer marks the question read-only, and that flag is
                            // passed to the explain and image dialogs.
                            question.readOnly = true;
                        }
                        updateQuestionsInLocalDB(context, question, null);
                    }
                    // This runs outside the focus check, so the listener is also told about the
                    // setText made during binding.
                    if (onPollAnsweredListener != null) {
                        onPollAnsweredListener.onAnswered(question, position);
                    }
                }
            };
            // The watcher is attached and tagged before setText, so restoring the saved answer
            // passes through it; the field normally has no focus then, so nothing is saved.
            answerEditText.addTextChangedListener(answerWatcher);
            answerEditText.setTag(R.id.edt_answer, answerWatcher);
            answerEditText.setText(question.answer);
        } else {
            answerEditText.setVisibility(View.GONE);
        }
    
        // Explainable questions show a field that opens a dialog with the current explanation, the
        // read-only and editable flags and the survey's answer count.
        if (question.explainable) {
            relativeExplain.setVisibility(View.VISIBLE);
            explainEditText.setText(question.explain);
            explainEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExplainDialogFragment dialogFragment = new ExplainDialogFragment(question.explain, question.readOnly, question.editable, surveyInfo.result.survey.totalAnswers);
                    dialogFragment.setOnDismissListener(new ExplainDialogFragment.OnDismissListener() {
                        @Override
                        public void onDismiss(CharSequence text) {
                            // The dismissed text is put into the view and the model, then the
                            // whole survey is saved. A SurveySaver is built before the static save
                            // call, as in the other save paths.
                            explainEditText.setText(text);
                            question.explain = text.toString();
                            List<Survey.Groups.Questions> questionsList = group.questions;
                            // Writes the same object back at its own index, so the list keeps its
                            // contents; if the question were missing from group.questions, indexOf
                            // would return -1 and set would throw.
                            questionsList.set(questionsList.indexOf(question), question);
                            surveyInfo.result.survey.groups.set(surveyInfo.result.survey.groups.indexOf(group), group);
                            new SurveySaver(context);
                            SurveySaver.saveSurveyInfo(surveyInfo.result.survey._id, taskId, surveyInfo);
                        }
                    });
                    dialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), dialogFragment.getTag());
                }
            });
        } else {
            relativeExplain.setVisibility(View.GONE);
        }
    
        // The info icon shows only when there is info text to display.
        if (question.info == null || question.info.isEmpty()) {
            imgInfo.setVisibility(View.GONE);
        } else {
            imgInfo.setVisibility(View.VISIBLE);
        }
        imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpView helpView = new HelpView(context);
                helpView.display(imgInfo, question.info);
            }
        });
        // Tapping the question header toggles the content between shown and hidden.
        lnrQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCollapsedItem()) expandItem();
                else collapseItem();
            }
        });
        // In list mode the saved collapsed flag wins over the collapse done by changeMode above.
        if (displayMode == MODE_LIST) {
            if (isCollapsedItem) collapseItem();
            else expandItem();
        }

        // An optional label row shows the questionType text when it is set.
        if (question.questionType != null && !question.questionType.isEmpty()) {
            lnrQuestionType.setVisibility(View.VISIBLE);
            txtQuestionType.setText(question.questionType);
        } else {
            lnrQuestionType.setVisibility(View.GONE);
        }
    
        // With no taskId the image picker shows for questions that take images; with a taskId only
        // the has-image label shows.
        if (taskId == null) {
            if (question.hasImage) lnrSelectImage.setVisibility(View.VISIBLE);
            else lnrSelectImage.setVisibility(View.GONE);
        } else {
            if (question.hasImage) txtHasImage.setVisibility(View.VISIBLE);
            else txtHasImage.setVisibility(View.GONE);
        }
        final LinearLayout answeredLayoutForImage = answeredLayout;
        lnrSelectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker gets the survey id, taskId, question and the same read-only and
                // editable inputs as the explain dialogs.
                SelectImageFragment newFragment = new SelectImageFragment(surveyInfo.result.survey._id, taskId, question, question.readOnly, question.editable, surveyInfo.result.survey.totalAnswers);
                newFragment.setOnDismissListener(new SelectImageFragment.OnDismissListener() {
                    @Override
                    public void onDismiss(Survey.Groups.Questions result) {
                        // Only localImages are copied back, then the row is refreshed so the image
                        // count and answered look match.
                        updateQuestion(result);
                        changeDisplayState(context, answeredLayoutForImage);
                    }
                });
                // This context is cast to SurveyInfoActivity, while the other dialogs need only an
                // AppCompatActivity.
                newFragment.show(((SurveyInfoActivity) context).getSupportFragmentManager(), newFragment.getTag());
            }
        });
    }
    
    /**
     * Answered rows get grey number and text and a visible answered marker; unanswered rows go
     * back to black with the marker hidden.
     */
    private void changeDisplayState(Context context, LinearLayout answeredLayout) {
        if (isAnswered(question)) {
            txt_number.setTextColor(context.getResources().getColor(R.color.md_grey_500));
            txt_question.setTextColor(context.getResources().getColor(R.color.md_grey_500));
            txt_question.setWidth(15);
            answeredLayout.setVisibility(View.VISIBLE);
        } else {
            txt_number.setTextColor(context.getResources().getColor(R.color.black));
            txt_question.setTextColor(context.getResources().getColor(R.color.black));
            answeredLayout.setVisibility(View.GONE);
        }
        // Both counts are checked, local images last, so when both lists have items the local
        // count is shown.
        if(question.images != null && question.images.size() > 0) {
            txt_imageCount.setVisibility(View.VISIBLE);
            txt_imageCount.setText("" + question.images.size());
        }
        if(question.localImages != null && question.localImages.size() > 0) {
            txt_imageCount.setVisibility(View.VISIBLE);
            txt_imageCount.setText("" + question.localImages.size());
        }
    }
    
    /**
     * A question counts as answered if some choice is selected, or for a SPECIAL question its text
     * answer is not empty, and, when it needs an image, at least one local image exists.
     */
    private boolean isAnswered(Survey.Groups.Questions question) {
        // Starts true so questions that need no image can still count as answered; only
        // localImages count, not images.
        boolean hasImage = true;
        if (question.hasImage) {
            if (question.localImages == null || question.localImages.size() == 0)
                hasImage = false;
        }
        boolean hasSelectedRadioButton = false;
        // Walks question.choices; a SPECIAL answer of "ok" on a question that needs an image but
        // has no local image still returns false.
        for (Survey.Groups.Questions.Choices choices : question.choices) if (choices.selected) hasSelectedRadioButton = true;
        if (hasSelectedRadioButton || (question.type.equals(SPECIAL) && question.answer != null && question.answer.length() > 0)) {
            if (hasImage) return true;
            else return false;
        } else {
            return false;
        }
    }
    
    /**
     * An explainable choice opens the dialog, and selection is stored only when the dialog closes
     * with text; other choices are selected and saved at once. The location save and state refresh
     * run right away in both cases.
     */
    private void checkQuestion(Context context, Survey.Groups.Questions.Choices choice, String latitude, String longitude, RadioGroup radioGroup, LinearLayout answeredLayout, LinearLayout choiceExplainLayout, TextView choiceExplainText) {
        if (choice.explainable) {
            showChoiceExplainFrame(context, choice, radioGroup, answeredLayout, choiceExplainLayout, choiceExplainText);
        } else {
            choice.selected = true;
            choice.explain = null;
            choiceExplainLayout.setVisibility(View.GONE);
            choiceExplainText.setText(null);
            updateQuestionsInLocalDB(context, question, choice);
        }
        saveLocationInDB(context, question, latitude, longitude);
        changeDisplayState(context, answeredLayout);
    }
    
    /**
     * Stores the coordinates, which may be null, on the question and saves the whole survey.
     */
    private void saveLocationInDB(Context context, Survey.Groups.Questions question, String latitude, String longitude) {
        SurveySaver surveySaver = new SurveySaver(context);
        question.latitude = latitude;
        question.longitude = longitude;
        List<Survey.Groups.Questions> questionsList = group.questions;
        questionsList.set(questionsList.indexOf(question), question);
        surveyInfo.result.survey.groups.set(surveyInfo.result.survey.groups.indexOf(group), group);
        SurveySaver.saveSurveyInfo(surveyInfo.result.survey._id, taskId, surveyInfo);
    }
    
    /**
     * Card mode asks for a full-height item and expands it; list mode asks for a wrapping height
     * and collapses it. The item must use RecyclerView.LayoutParams, or the cast throws.
     */
    public void changeMode(int mode) {
        if(holder.itemView == null) return;
        ViewGroup.LayoutParams layoutParams = null;
        if(mode == MODE_CART){
            layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            expandItem();
        }else if(mode == MODE_LIST){
            layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            collapseItem();
        }
        holder.itemView.setLayoutParams(layoutParams);
        holder.itemView.invalidate();
    }
    /**
     * Returns early before the first bind; otherwise hides the content and sets the item to wrap
     * its height.
     */
    public void collapseItem(){
        if(lnr_question_content == null) return;
        lnr_question_content.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(layoutParams);
        lnr_content.invalidate();
    }

    /**
     * Returns early before the first bind; otherwise shows the content and sets the item to wrap
     * its height.
     */
    public void expandItem(){
        if(lnr_question_content == null) return;
        lnr_question_content.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(layoutParams);
        holder.itemView.invalidate();
    }

    /**
     * Any visibility other than VISIBLE, whether GONE or INVISIBLE, counts as collapsed; it reads
     * the view, not the isCollapsedItem field.
     */
    public boolean isCollapsedItem(){
        return !(lnr_question_content.getVisibility() == View.VISIBLE );
    }
    /**
     * Opens the choice explanation dialog with its current text. When dismissed, non-empty text
     * selects the choice, saves it and shows the numbered label; empty text clears the choice, its
     * label and the radio check. Both paths refresh the answered look.
     */
    private void showChoiceExplainFrame(final Context context, final Survey.Groups.Questions.Choices choice, final RadioGroup radioGroup, final LinearLayout answeredLayout, final LinearLayout choiceExplainLayout, final TextView choiceExplainText) {
        ChoiceExplainDialogFragment newFragment = new ChoiceExplainDialogFragment(choice.explain, question.readOnly, question.editable, surveyInfo.result.survey.totalAnswers);
        newFragment.setOnDismissListener(new ChoiceExplainDialogFragment.OnDismissListener() {
            @Override
            public void onDismiss(CharSequence text) {
                if (text.toString().length() > 0) {
                    choice.explain = text.toString();
                    choice.selected = true;
                    updateQuestionsInLocalDB(context, question, choice);
                    choiceExplainLayout.setVisibility(View.VISIBLE);
                    String s = "توضیحات گزینه " + (choicesList.indexOf(choice) + 1) + ": " + text.toString();
                    choiceExplainText.setText(s);
                } else {
                    updateQuestionsInLocalDB(context, question, choice);
                    choice.explain = null;
                    choice.selected = false;
                    radioGroup.clearCheck();
                    choiceExplainLayout.setVisibility(View.GONE);
                    choiceExplainText.setText("");
                }
                changeDisplayState(context, answeredLayout);
            }
        });
        newFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), newFragment.getTag());
    }
    
    /**
     * Clears selection and explanation on every choice, then saves. The set(indexOf, same object)
     * calls leave the lists unchanged, and the save writes the current object graph.
     */
    private void deSelectAllChoice(Context context, Survey.Groups.Questions question) {
        SurveySaver surveySaver = new SurveySaver(context);
        
        for (Survey.Groups.Questions.Choices choices : question.choices) {
            choices.explain = null;
            choices.selected = false;
            List<Survey.Groups.Questions.Choices> choicesList = question.choices;
            choicesList.set(choicesList.indexOf(choices), choices);
        }
        List<Survey.Groups.Questions> questionsList = group.questions;
        questionsList.set(questionsList.indexOf(question), question);
        surveyInfo.result.survey.groups.set(surveyInfo.result.survey.groups.indexOf(group), group);
        SurveySaver.saveSurveyInfo(surveyInfo.result.survey._id, taskId, surveyInfo);
    }
    
    /**
     * With a choice, clears every selected flag and then selects the entry whose id matches,
     * putting the passed object at that index; with ids a, b and c and choice b, only b ends up
     * selected. With a null choice, as for text answers, it only saves.
     */
    private void updateQuestionsInLocalDB(Context context, Survey.Groups.Questions question, Survey.Groups.Questions.Choices choice) {
        SurveySaver surveySaver = new SurveySaver(context);
        if (choice != null) {
            for (Survey.Groups.Questions.Choices choices : question.choices) {
                choices.selected = false;
                List<Survey.Groups.Questions.Choices> choicesList = question.choices;
                choicesList.set(choicesList.indexOf(choices), choices);
            }
            for (Survey.Groups.Questions.Choices choices : question.choices) {
                if (choices.id.equals(choice.id)) {
                    choice.selected = true;
                    List<Survey.Groups.Questions.Choices> choicesList = question.choices;
                    choicesList.set(choicesList.indexOf(choices), choice);
                }
            }
        }
        List<Survey.Groups.Questions> questionsList = group.questions;
        questionsList.set(questionsList.indexOf(question), question);
        surveyInfo.result.survey.groups.set(surveyInfo.result.survey.groups.indexOf(group), group);
        SurveySaver.saveSurveyInfo(surveyInfo.result.survey._id, taskId, surveyInfo);
    }
    
    /**
     * Only localImages are taken from the picker's result; the rest of the question is kept.
     */
    public void updateQuestion(Survey.Groups.Questions result){
        question.localImages = result.localImages;
    }
    
    @Override
    public int getView() {
        return R.layout.item_question;
    }
    
    /**
     * May be null; the text watcher checks for null before calling it.
     */
    public void setOnPollAnsweredListener(OnPollAnsweredListener onPollAnsweredListener) {
        this.onPollAnsweredListener = onPollAnsweredListener;
    }
}
