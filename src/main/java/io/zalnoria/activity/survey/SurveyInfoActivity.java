/*
 * Loads one survey, from the server or from a copy saved on the device, and shows it as a
 * scrollable list of group headers, each followed by its questions, in horizontal card mode or
 * vertical list mode. The screen opens with either a Survey or a Task as JSON in the intent; the
 * Task route sends extra process fields and uses different endpoints. getSurveyInfo chooses the
 * data source, then updateView builds the send buttons, the arrows, the title and the list in that
 * order. Group tabs and the list keep each other in step while scrolling. The inner CheckQuestions
 * class reads the question holders to count answers, enforce the submit rules and build the
 * SurveyAnswerRequest that sendAnswersToServer posts.
 */
package io.zalnoria.activity.survey;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import io.zalnoria.R;
import io.zalnoria.activity.ManagementActivity;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.entity.LocalImage;
import io.zalnoria.help.Helper;
import io.zalnoria.help.JWTSettings;
import io.zalnoria.help.ServerErrorHandler;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.SurveySaver;
import io.zalnoria.help.constant.RequestCode;
import io.zalnoria.help.themeSetting.ThemeSelector;
import io.zalnoria.help.themeSetting.ThemeTypes;
import io.zalnoria.holder.SurveyGroupHolder;
import io.zalnoria.holder.SurveyQuestionHolder;
import io.zalnoria.model.MemberResult;
import io.zalnoria.model.Survey;
import io.zalnoria.model.SurveyAnswerRequest;
import io.zalnoria.model.SurveyAnswerResult;
import io.zalnoria.model.SurveyEvaluationRequest;
import io.zalnoria.model.SurveyInfo;
import io.zalnoria.model.TaxResult;
import io.zalnoria.model.tasklist.Task;
import io.zalnoria.service.APIService;
import io.zalnoria.service.MainServiceGenerator;
import io.zalnoria.view.AnswerBottomSheet;
import io.zalnoria.view.CustomToolbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurveyInfoActivity extends ManagementActivity {

    /**
     * Compared with the "SurveyVersion" preference in getSurveyInfo; the saved copy can be reused
     * and counted only while the two values are equal.
     */
    private static final int SURVEY_VERSION = 1;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private MainAdapter adapter;
    private CustomToolbar toolbar;
    private TabLayout tabLayout_category;
    /**
     * Set from the intent, then replaced by each loaded SurveyInfo in updateView; CheckQuestions
     * reads it for totals and required counts.
     */
    private Survey survey;
    /**
     * Stays null on the Survey route; only the Task route in onCreate sets taskId, and it is
     * passed to SurveySaver and to each question holder.
     */
    private String surveyId;
    private String taskId;
    private Task task;
    private Button btn_send;
    private LinearLayout lnr_submit;
    /**
     * Created in initSendButton, so showLoading depends on initSendButton having run first; the
     * two send buttons reach it only after that.
     */
    private ThreeBounce buttonLoading;
    private TextView txt_answerCount, txt_errorMessage;
    /**
     * True selects horizontal cards and false selects a vertical list; updateSurveyInfo,
     * updateView and the toolbar toggle all read it.
     */
    private boolean MODE_CART = true;

    /**
     * Loads the asset font and sets it on every TextView inside each tab view, so it must run
     * after the tabs are added; tabs added later keep the default font.
     */
    private void changeTabsFont(TabLayout tabs) {
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/shabnam.ttf");
        // Child 0 of the TabLayout is the strip that holds one view per tab; each tab view's
        // children are searched for its label.
        ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(typeface, Typeface.NORMAL);
                }
            }
        }
    }

    /**
     * Each startActivity overload puts only one of the two extras, so the other string is null and
     * Gson turns it into a null object; onCreate uses that null to pick the route.
     */
    private void getIntentData() {
        Bundle extras = getIntent().getExtras();
        String surveyString = extras.getString("Survey");
        survey = new Gson().fromJson(surveyString, Survey.class);
        String taskString = extras.getString("Task");
        task = new Gson().fromJson(taskString, Task.class);
    }

    /**
     * If online and the saved copy is not flagged, it fetches from the server and then saves the
     * result; in every other case it shows the saved copy, or only a toast when there is none.
     * Both success paths end in initCategoryTabs followed by updateView.
     */
    private void getSurveyInfo(String id) {
        // Looked up by survey id together with taskId, so a survey opened with a task and the same
        // survey opened without one are saved apart.
        SurveyInfo surveySaved = new SurveySaver(getApplicationContext()).getSurveyInfo(id, taskId);
        boolean needGetFromServer = false;
        // a saved survey that is only partly answered is shown from local storage
        if (SURVEY_VERSION == SharedPreference.getInt(SurveyInfoActivity.this, "SurveyVersion", 0)
                && surveySaved != null) {
            // This assignment must come first because getAnsweredCount walks the outer survey
            // field. For example, with 10 questions and 4 answered, the flag becomes true and the
            // saved copy is shown even when online; with all 10 answered, the server is asked.
            survey = updateTotalQuestions(surveySaved.result.survey);
            // Counts from the saved model's own selections, not from the adapter, which is still
            // empty at this point.
            int answerCount = new CheckQuestions(id).getAnsweredCount();
            if (answerCount >= 0 && answerCount != survey.totalQuestions)
                needGetFromServer = true;
        }
        // The else branch runs when offline or when the flag is set, and there the saved copy is
        // used even when the version check above failed.
        if (Helper.isOnline(SurveyInfoActivity.this) && !needGetFromServer) {
            progressBar.setVisibility(View.VISIBLE);
            APIService apiService = MainServiceGenerator.createExternalService(APIService.class);
            Call<SurveyInfo> call = null;
            // Task route: the five task identifiers travel as a map, and the token sent is "Bearer
            // " followed by the stored "cpayToken" value.
            if (task != null) {
                String xServiceToken = "Bearer " + SharedPreference.getString(getApplicationContext(), "cpayToken", null);
                HashMap<String, String> paramObject = new HashMap<>();
                paramObject.put("surveyId", id);
                paramObject.put("processId", task.processId);
                paramObject.put("instanceId", task.instanceId);
                paramObject.put("stateId", task.stateId);
                paramObject.put("taskId", task._id);
                // Only the "DarEntezarArzyabi" state reads from the head endpoint; every other
                // state uses getEvaluationInfo.
                if (task.stateName.equals("DarEntezarArzyabi"))
                    call = apiService.getEvaluationInfoForHead(xServiceToken, paramObject);
                else
                    call = apiService.getEvaluationInfo(xServiceToken, paramObject);
            } else {
                // Member route: the member id is read from the stored "token" through JWTSettings,
                // and the phone number comes from the "RegisterInfo" JSON.
                String userId = new JWTSettings(getApplicationContext()).getMemberId(SharedPreference.getString(getApplicationContext(), "token", null));
                String memberJson = SharedPreference.getString(getApplicationContext(), "RegisterInfo", null);
                MemberResult.MemberInfo memberInfo = new Gson().fromJson(memberJson, MemberResult.MemberInfo.class);
                HashMap<String, String> paramObject = new HashMap<>();
                paramObject.put("surveyId", id);
                // A number starting with "98" has those two digits replaced by "0", so "98912"
                // becomes "0912"; the same rewrite is done again before sending answers.
                if (memberInfo.phoneNumber.startsWith("98")) {
                    StringBuilder builder = new StringBuilder(memberInfo.phoneNumber);
                    builder.replace(0, 2, "0");
                    memberInfo.phoneNumber = builder.toString();
                }
                call = apiService.getSurveyInfo(userId, memberInfo.phoneNumber, paramObject);
            }
            // The callback runs later on the main thread, so the progress bar is hidden in both
            // outcomes before anything else happens.
            call.enqueue(new Callback<SurveyInfo>() {
                @Override
                public void onResponse(Call<SurveyInfo> call, Response<SurveyInfo> response) {
                    progressBar.setVisibility(View.INVISIBLE);
                    SurveyInfo resultInfo;
                    if (response.isSuccessful()) {
                        resultInfo = response.body();
                    } else {
                        // A failed HTTP status can still hold a SurveyInfo body with success false
                        // and an errorCode, which the branch below reports.
                        resultInfo = ServerErrorHandler.readErrorBody(response, SurveyInfo.class);
                    }
                    if (resultInfo == null) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // updateTotalQuestions changes the same object it returns, so the count it
                    // sets is still there when updateView reads resultInfo.result.survey again.
                    if (resultInfo.success) {
                        survey = resultInfo.result.survey;
                        survey = updateTotalQuestions(survey);
                        SurveySaver surveySaver = new SurveySaver(getApplicationContext());
                        // Overwrites the saved copy for this id and task, which becomes the
                        // offline source next time.
                        surveySaver.saveSurveyInfo(id, taskId, resultInfo);
                        initCategoryTabs(resultInfo.result.survey.groups);
                        updateView(resultInfo);
                    } else {
                        ServerErrorHandler.makeError(SurveyInfoActivity.this, resultInfo.errorCode).show();
                    }
                }

                @Override
                public void onFailure(Call<SurveyInfo> call, Throwable t) {
                    t.printStackTrace();
                    progressBar.setVisibility(View.INVISIBLE);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // No saved copy means there is nothing to show offline, so the user only sees the
            // server error toast.
            if (surveySaved == null) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                return;
            }
            initCategoryTabs(surveySaved.result.survey.groups);
            updateView(surveySaved);
        }
    }

    /**
     * Undoes showLoading: the button is enabled again and the spinner drawable is removed.
     */
    private void hideLoading(Button button) {
        button.setClickable(true);
        button.setEnabled(true);
        button.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Shows the previous and next arrows and the total question count; it must run after the
     * survey has its totalQuestions and the adapter exists.
     */
    private void initArrows() {
        LinearLayout lnr_arrows = findViewById(R.id.lnr_arrows);
        LinearLayout lnr_next = findViewById(R.id.lnr_next);
        LinearLayout lnr_previous = findViewById(R.id.lnr_previous);
        txt_answerCount = findViewById(R.id.txt_answerCount);
        txt_errorMessage = findViewById(R.id.txt_errorMessage);
        TextView txt_totalQuestion = findViewById(R.id.txt_totalQuestion);
        lnr_arrows.setVisibility(View.VISIBLE);
        // totalQuestions comes from updateTotalQuestions; a copy loaded without that step would
        // show its value as stored.
        txt_totalQuestion.setText(getResources().getString(R.string.questions_count) + ": " + this.survey.totalQuestions);
        lnr_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Moves one item past the first visible one and stops at the last item; the
                    // previous arrow below mirrors this and stops at position 0.
                    if (llm.findFirstVisibleItemPosition() < adapter.getItemCount() - 1)
                        recyclerView.smoothScrollToPosition(llm.findFirstVisibleItemPosition() + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        lnr_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (llm.findFirstVisibleItemPosition() > 0)
                        recyclerView.smoothScrollToPosition(llm.findFirstVisibleItemPosition() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Arrow visibility changes only when the scroll state changes: next is hidden on the last
        // item and previous on the first.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (llm.findFirstVisibleItemPosition() == adapter.getItemCount() - 1) {
                    lnr_next.setVisibility(View.INVISIBLE);
                } else {
                    lnr_next.setVisibility(View.VISIBLE);
                }
                if (llm.findFirstVisibleItemPosition() == 0) {
                    lnr_previous.setVisibility(View.INVISIBLE);
                } else {
                    lnr_previous.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Adds one tab per group, tagged with the group id; selecting a tab scrolls the list to that
     * group.
     */
    private void initCategoryTabs(List<Survey.Groups> groups) {
        tabLayout_category = findViewById(R.id.tabLayout_category);
        tabLayout_category.setVisibility(View.VISIBLE);
        // A listener is added on every call, so a second load adds a second listener.
        tabLayout_category.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String id = (String) tab.getTag();
                for (int i = 0; i < adapter.getItems().size(); i++) {
                    if (!(adapter.getItems().get(i) instanceof SurveyGroupHolder))
                        continue;
                    SurveyGroupHolder group = (SurveyGroupHolder) adapter.getItems().get(i);
                    // updateSurveyInfo puts each group header right before its questions, so i + 1
                    // is that group's first question. With groups A of 3 and B of 2, the list is
                    // [A,q,q,q,B,q,q], and picking B finds index 4 and scrolls to 5.
                    if (group.group.id.equals(id)) {
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        mLayoutManager.scrollToPositionWithOffset(i + 1, 20);
                        return;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (Survey.Groups group : groups) {
            // The label is the group title followed by its count in parentheses, for example
            // "Intro ( 3 ) ".
            String title = group.title + " ( "+group.count+" ) ";
            TabLayout.Tab tab = tabLayout_category.newTab();
            tab.setText(title);
            tab.setTag(group.id);
            tabLayout_category.addTab(tab);
        }
        // Must come after the loop, since only tab views that already exist get the font.
        changeTabsFont(tabLayout_category);
    }

    /**
     * Sets up the list with an empty adapter, an orientation from MODE_CART and a snap helper; the
     * data is filled in later by updateSurveyInfo.
     */
    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler);
        progressBar = findViewById(R.id.progressBar);
        final int orientation;
        if (MODE_CART)
            orientation = LinearLayoutManager.HORIZONTAL;
        else
            orientation = LinearLayoutManager.VERTICAL;
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext(), orientation, false);
        recyclerView.setLayoutManager(llm);
        adapter = new MainAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // When scrolling stops on a question, the tab of that question's group is selected; a
        // group header in first place leaves the tabs as they are.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (((MainAdapter) recyclerView.getAdapter()).getItem(firstPosition) instanceof SurveyQuestionHolder) {
                        SurveyQuestionHolder questionHolder = (SurveyQuestionHolder) ((MainAdapter) recyclerView.getAdapter()).getItem(firstPosition);
                        for (int i = 0; i < tabLayout_category.getTabCount(); i++) {
                            TabLayout.Tab tab = tabLayout_category.getTabAt(i);
                            String id = (String) tab.getTag();
                            if (questionHolder.question.groupId.equals(id)) {
                                // Selecting a different tab also fires onTabSelected from
                                // initCategoryTabs, which scrolls to the first question of that
                                // group.
                                tabLayout_category.selectTab(tab);
                                break;
                            }
                        }
                    }
                }
            }
        });
        // Snaps the nearest item into place when a fling ends, so in card mode one question card
        // rests in view.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

    }

    /**
     * Chooses between the submit row and the fixed notice card, and wires send (full rules) and
     * save (at least one answer) to the same upload method.
     */
    private void initSendButton() {
        lnr_submit = findViewById(R.id.lnr_submit);
        CardView cardView_message = findViewById(R.id.card_message);
        btn_send = findViewById(R.id.btn_send);
        final Button btn_save = findViewById(R.id.btn_save);
        TextView txt_message;
        txt_message = findViewById(R.id.txt_message);
        buttonLoading = new ThreeBounce();
        buttonLoading.start();
        String id = null;
        // The survey id and notice text come from the survey when it is set; otherwise they come
        // from the task. Each route shows its own fixed notice.
        if (survey != null) {
            id = survey._id;
            txt_message.setText("\u0634\u0645\u0627 \u0642\u0628\u0644\u0627 \u0628\u0647 \u0627\u06cc\u0646 \u0646\u0638\u0631\u0633\u0646\u062c\u06cc \u067e\u0627\u0633\u062e \u062f\u0627\u062f\u0647 \u0627\u06cc\u062f");
        } else if (task != null) {
            id = task.surveyId;
            txt_message.setText("\u0634\u0645\u0627 \u0642\u0628\u0644\u0627 \u0627\u06cc\u0646 \u0627\u0631\u0632\u06cc\u0627\u0628\u06cc \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0627\u062f\u0647 \u0627\u06cc\u062f");
        }

        // The submit row appears when at least one question can still be changed, as decided by
        // isActiveSendBtn; otherwise only the notice card is shown.
        if (this.survey != null) {
            final CheckQuestions checkQuestions = new CheckQuestions(id);
            if (checkQuestions.isActiveSendBtn()) {
                cardView_message.setVisibility(View.GONE);
                lnr_submit.setVisibility(View.VISIBLE);
            } else {
                cardView_message.setVisibility(View.VISIBLE);
                lnr_submit.setVisibility(View.GONE);
            }
        } else {
            cardView_message.setVisibility(View.GONE);
            lnr_submit.setVisibility(View.VISIBLE);
        }

        // Each click builds a new CheckQuestions, so the answers are read from the holders as they
        // are at click time.
        final String finalId = id;
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // prepareAnswerModel must run before getAnswers, which would otherwise return
                // null; checkFinalAnswers decides whether anything is sent.
                CheckQuestions checkQuestions = new CheckQuestions(finalId);
                checkQuestions.prepareAnswerModel();
                if (checkQuestions.checkFinalAnswers()) {
                    SurveyAnswerRequest answers = checkQuestions.getAnswers();
                    sendAnswersToServer(btn_send, answers);
                }
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save uses the weaker checkAnswers(), which needs only one answered question; the
                // button is passed so its own spinner shows.
                CheckQuestions checkQuestions = new CheckQuestions(finalId);
                checkQuestions.prepareAnswerModel();
                if (checkQuestions.checkAnswers()) {
                    SurveyAnswerRequest answers = checkQuestions.getAnswers();
                    sendAnswersToServer(btn_save, answers);
                }
            }
        });
    }

    /**
     * Sets up the toolbar's back action, the collapse/expand action and the card/list switch.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setOnActionClickListener(new CustomToolbar.OnActionClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        // Inflated without a parent and handed to the toolbar as action 1; its icon is swapped on
        // each toggle.
        final View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_toolbar_action, null);
        final ImageView actionIcon = v.findViewById(R.id.img_action);
        actionIcon.setImageResource(R.drawable.ic_full_size);
        toolbar.setViewAction1(v);
        // Collapsing makes sense only in list mode, so action 1 starts hidden when cards are
        // shown.
        if (MODE_CART)
            toolbar.getViewAction1().setVisibility(View.GONE);
        else
            toolbar.getViewAction1().setVisibility(View.VISIBLE);
        // Each question holder flips its own collapsed state, and the icon ends up matching the
        // state of the last holder in the list.
        toolbar.getViewAction1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList items = (ArrayList) ((MainAdapter) recyclerView.getAdapter()).getItems();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) instanceof SurveyQuestionHolder) {
                        SurveyQuestionHolder holder = (SurveyQuestionHolder) items.get(i);
                        if (holder.isCollapsedItem) {
                            actionIcon.setImageResource(R.drawable.ic_full_size);
                            holder.displayMode = SurveyQuestionHolder.MODE_LIST;
                            holder.isCollapsedItem = false;
                            holder.expandItem();
                        } else {
                            actionIcon.setImageResource(R.drawable.ic_collapse_two_arrows);
                            holder.displayMode = SurveyQuestionHolder.MODE_LIST;
                            holder.isCollapsedItem = true;
                            holder.collapseItem();
                        }


                    }
                }
            }
        });
        final View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_toolbar_action, null);
        final ImageView actionIcon2 = view.findViewById(R.id.img_action);
        actionIcon2.setImageResource(R.drawable.ic_baseline_format_list_numbered_rtl_24);
        toolbar.setViewAction3(view);
        // Switching only swaps the layout manager and the action icons; the holders keep the
        // displayMode set in updateSurveyInfo until the list is rebuilt.
        toolbar.getViewAction3().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MODE_CART) {
                    MODE_CART = false;
                    toolbar.getViewAction1().setVisibility(View.VISIBLE);
                    actionIcon2.setImageResource(R.drawable.ic_app_development);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                } else {
                    MODE_CART = true;
                    toolbar.getViewAction1().setVisibility(View.GONE);
                    actionIcon2.setImageResource(R.drawable.ic_baseline_format_list_numbered_rtl_24);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                }
            }
        });
    }

    /**
     * When offline, only a fixed toast is shown. When online, the pressed button shows a spinner,
     * one of four endpoints is chosen, and on success a bottom sheet shows the server message.
     */
    private void sendAnswersToServer(Button btn_send, SurveyAnswerRequest surveyAnswerRequest) {
        if (Helper.isOnline(SurveyInfoActivity.this)) {
            showLoading(btn_send);
            Call<SurveyAnswerResult> call = null;
            // The member id and member info are read on both routes but used only on the member
            // route below.
            String userId = new JWTSettings(getApplicationContext()).getMemberId(SharedPreference.getString(getApplicationContext(), "token", null));
            String memberJson = SharedPreference.getString(getApplicationContext(), "RegisterInfo", null);
            MemberResult.MemberInfo memberInfo = new Gson().fromJson(memberJson, MemberResult.MemberInfo.class);
            APIService APIService = MainServiceGenerator.createExternalService(APIService.class);
            // Task route: three endpoints, chosen by the task's state name.
            if (task != null) {
                String xServiceToken = "Bearer " + SharedPreference.getString(getApplicationContext(), "cpayToken", null);
                // "darHaleArzyabi" picks the first-time endpoint and "DarEntezarArzyabi" the head
                // endpoint; any other state uses sendSurveyEvaluation.
                if (task.stateName.equals("darHaleArzyabi"))
                    call = APIService.sendSurveyEvaluationForFirstTime(xServiceToken, surveyAnswerRequest);
                else if (task.stateName.equals("DarEntezarArzyabi"))
                    call = APIService.sendSurveyEvaluationForHead(xServiceToken, surveyAnswerRequest);
                else
                    call = APIService.sendSurveyEvaluation(xServiceToken, surveyAnswerRequest);
            } else {
                // Same "98" to "0" rewrite as in getSurveyInfo, for example "98912" becomes
                // "0912".
                if (memberInfo.phoneNumber.startsWith("98")) {
                    StringBuilder builder = new StringBuilder(memberInfo.phoneNumber);
                    builder.replace(0, 2, "0");
                    memberInfo.phoneNumber = builder.toString();
                }
                call = APIService.sendSurveyAnswers(userId, memberInfo.phoneNumber, surveyAnswerRequest);
            }
            call.enqueue(new Callback<SurveyAnswerResult>() {
                @Override
                public void onResponse(Call<SurveyAnswerResult> call, Response<SurveyAnswerResult> response) {
                    // The button is enabled again before the result is read, and onFailure does
                    // the same, so every outcome gets the button back.
                    hideLoading(btn_send);
                    TaxResult resultInfo;
                    if (response.isSuccessful()) {
                        resultInfo = response.body();
                    } else {
                        resultInfo = ServerErrorHandler.readErrorBody(response, SurveyAnswerResult.class);
                    }
                    // An empty answer, or an error body that is not JSON, counts as a failed call.
                    if (resultInfo == null) {
                        onFailure(call, new IOException("unreadable answer"));
                        return;
                    }
                    // On success the server's message is shown in an AnswerBottomSheet; on failure
                    // its errorCode is turned into an error view.
                    if (resultInfo.success) {
                        AnswerBottomSheet answerBottomSheet = new AnswerBottomSheet(resultInfo.message);
                        answerBottomSheet.show(getSupportFragmentManager(), answerBottomSheet.getTag());
                    } else {
                        ServerErrorHandler.makeError(SurveyInfoActivity.this, resultInfo.errorCode).show();
                    }
                }

                @Override
                public void onFailure(Call<SurveyAnswerResult> call, Throwable t) {
                    t.printStackTrace();
                    hideLoading(btn_send);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                }
            });
        } else
            Toast.makeText(SurveyInfoActivity.this, "\u0644\u0637\u0641\u0627\u064b \u0627\u0632 \u0648\u0636\u0639\u06cc\u062a \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0645\u0637\u0645\u0626\u0646 \u0634\u0648\u06cc\u062f.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Disables the button and puts the ThreeBounce drawable on its left side; setCompoundDrawables
     * uses the drawable's bounds, so they are set to 80 by 80 first.
     */
    private void showLoading(Button button) {
        button.setClickable(false);
        button.setEnabled(false);
        buttonLoading.setBounds(0, 0, 80, 80);
        buttonLoading.setColor(R.attr.colorPrimary);
        button.setCompoundDrawables(buttonLoading, null, null, null);
    }

    /**
     * Flattens the groups into the adapter list: one group holder, then its question holders. With
     * groups of 2 and 3 questions, the list is [G,q1,q2,G,q1,q2,q3].
     */
    private void updateSurveyInfo(SurveyInfo baseData, List<Survey.Groups> groups) {
        ArrayList items = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            Survey.Groups group = groups.get(i);
            SurveyGroupHolder groupHolder = new SurveyGroupHolder(group);
            items.add(groupHolder);
            for (int j = 0; j < group.questions.size(); j++) {
                Survey.Groups.Questions question = group.questions.get(j);
                // Question numbers restart at 1 in each group, since j is the index inside the
                // group; every holder also gets the whole SurveyInfo and the taskId.
                SurveyQuestionHolder questionHolder = new SurveyQuestionHolder(baseData, taskId, group, question, j + 1, question.choices);
                // The display mode is fixed when the holder is built, from MODE_CART at that
                // moment.
                if (MODE_CART) {
                    questionHolder.displayMode = SurveyQuestionHolder.MODE_CART;
                } else
                    questionHolder.displayMode = SurveyQuestionHolder.MODE_LIST;
                items.add(questionHolder);
            }
        }
        // Replaces the whole list, so a reload drops holders built earlier and any answers kept
        // only in them.
        adapter.replaceItems(items);
    }

    private void updateToolbar() {
        toolbar.setTitle(survey.title);
    }

    /**
     * Adds up the question counts of all groups and stores the sum on the same object it returns;
     * groups of 3 and 5 questions give 8.
     */
    private Survey updateTotalQuestions(Survey survey) {
        int questionsCount = 0;
        for (Survey.Groups groups : survey.groups) {
            questionsCount += groups.questions.size();
        }
        survey.totalQuestions = questionsCount;
        return survey;
    }

    /**
     * The order matters: the survey field must be set before initSendButton and initArrows read
     * it, and the adapter is filled last.
     */
    private void updateView(SurveyInfo result) {
        this.survey = result.result.survey;
        initSendButton();
        initArrows();
        updateToolbar();
        updateSurveyInfo(result, result.result.survey.groups);
        if (this.surveyId != null)
            new CheckQuestions(surveyId);
        // Card mode makes a new horizontal layout manager; scrolling to position 1 skips the first
        // group header so the first question card is shown.
        if (MODE_CART) {
            recyclerView.stopNestedScroll();
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            mLayoutManager.scrollToPosition(1);
        } else {
            // List mode turns layout back on and uses a vertical layout manager.
            recyclerView.suppressLayout(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        }
    }

    /**
     * Applies the theme, reads the intent, builds the toolbar and list, then starts loading by
     * survey id on whichever route the intent gave.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen before setContentView, so the inflated views pick it up.
        new ThemeSelector().chooseTheme(ThemeTypes.APPO_THEME, this);
        // Must run before the init calls and the route check, which read the survey and task
        // fields.
        getIntentData();
        setContentView(R.layout.activity_survey_info);
        initToolbar();
        initRecyclerView();
        // Survey route: a survey without an _id only gets a fixed error toast, and nothing is
        // loaded.
        if (survey != null) {
            if (survey._id == null) {
                Toast.makeText(SurveyInfoActivity.this, "\u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0646\u0638\u0631\u0633\u0646\u062c\u06cc \u0628\u0627 \u0645\u0634\u06a9\u0644 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f\u0647 \u0627\u0633\u062a\n \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f \u0645\u062c\u062f\u062f\u0627\u064b \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.", Toast.LENGTH_SHORT).show();
            } else {
                surveyId = survey._id;
                getSurveyInfo(surveyId);
            }
        } else if (task != null) {
            if (task.surveyId != null && !task.surveyId.isEmpty()) {
                // Task route: needs a non-empty surveyId and also sets taskId, which keys the
                // saved copy and goes to each question holder.
                surveyId = task.surveyId;
                taskId = task._id;
                getSurveyInfo(surveyId);
            } else Toast.makeText(SurveyInfoActivity.this, "\u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0646\u0638\u0631\u0633\u0646\u062c\u06cc \u0628\u0627 \u0645\u0634\u06a9\u0644 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f\u0647 \u0627\u0633\u062a\n \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f \u0645\u062c\u062f\u062f\u0627\u064b \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sends the survey as JSON under "Survey" and starts with REFRESH_PAGE, so the caller gets a
     * result callback with that code.
     */
    public static void startActivity(@NonNull Activity activity, @NonNull Survey survey) {
        Intent intent = new Intent(activity, SurveyInfoActivity.class);
        intent.putExtra("Survey", new Gson().toJson(survey));
        activity.startActivityForResult(intent, RequestCode.REFRESH_PAGE);
    }

    /**
     * Same as the Survey overload but puts the task under "Task", which makes onCreate take the
     * task route.
     */
    public static void startActivity(@NonNull Activity activity, @NonNull Task task) {
        Intent intent = new Intent(activity, SurveyInfoActivity.class);
        intent.putExtra("Task", new Gson().toJson(task));
        activity.startActivityForResult(intent, RequestCode.REFRESH_PAGE);
    }

    /**
     * Inner class, so it reads the activity's survey, task, adapter and text views directly; a new
     * instance is made for each check.
     */
    public class CheckQuestions {
        /**
         * Copied into the request by prepareAnswerModel.
         */
        private final String surveyId;
        /**
         * Null until prepareAnswerModel runs; getAnswers returns it as it stands.
         */
        private SurveyAnswerRequest surveyAnswerRequest;

        public CheckQuestions(String surveyId) {
            this.surveyId = surveyId;
        }

        /**
         * Checks one question from its own model: a selected choice, or text for a SPECIAL
         * question, plus the image rule. question.choices is looped over, so it must not be null.
         */
        private boolean checkAnswers(Survey.Groups.Questions question) {
            boolean selectedAnswer = false;
            boolean selectedImage = false;
            // Every choice is checked; one selected choice is enough.
            for (Survey.Groups.Questions.Choices choices : question.choices) {
                if (choices.selected) {
                    selectedAnswer = true;
                }
            }
            // Questions with no image requirement pass the image rule automatically.
            if (question.hasImage) {
                if (question.localImages != null && question.localImages.size() != 0)
                    selectedImage = true;
            } else selectedImage = true;
            // A question counts as answered when at least one choice is selected, or for a SPECIAL
            // question when its text answer is not empty. If it has an image, at least one local
            // image is also needed.
            if (selectedAnswer || (question.type.equals("SPECIAL") && question.answer != null && question.answer.length() > 0)) {
                if (selectedImage)
                    return true;
                else return false;
            } else return false;
        }

        /**
         * Send gate with three checks in order: the required-answer count, the minimum answer
         * count, then at least one answer. The first check that fails shows its message and
         * returns false, and the first two also scroll to a question to fix.
         */
        private boolean checkFinalAnswers() {
            int answerCount = 0;
            int requireAnswerCount = 0;
            // Only question holders count; group headers are skipped.
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (!(adapter.getItems().get(i) instanceof SurveyQuestionHolder))
                    continue;
                SurveyQuestionHolder questionHolder = (SurveyQuestionHolder) adapter.getItems().get(i);
                if (checkAnswers(questionHolder.question)) {
                    answerCount++;
                    if (questionHolder.question.requireQuestion) {
                        requireAnswerCount++;
                    }
                }
            }
            txt_answerCount.setText(getResources().getString(R.string.answered) + ": " + answerCount);
            // Compares required questions answered with the server's totalRequireQuestions. For
            // example, 2 answered out of 3 required fails here before the minimum count is
            // checked.
            if (requireAnswerCount < survey.totalRequireQuestions) {
                txt_errorMessage.setVisibility(View.VISIBLE);
                txt_errorMessage.setText("\u062a\u0639\u062f\u0627\u062f " + survey.totalRequireQuestions +
                        " \u0627\u0632 \u06a9\u0644 \u0633\u0648\u0627\u0644\u0627\u062a \u0627\u062c\u0628\u0627\u0631\u06cc \u0627\u0633\u062a \n  \u0644\u0637\u0641\u0627\u064b \u0628\u0647 \u062a\u0645\u0627\u0645 \u0633\u0648\u0627\u0644\u0627\u062a \u0627\u062c\u0628\u0627\u0631\u06cc \u067e\u0627\u0633\u062e \u062f\u0647\u06cc\u062f");
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Scrolls to the first unanswered required question, or to the first unanswered
                // question when every required one is answered.
                llm.scrollToPositionWithOffset(getFirstRequireUnAnsweredQuestionPosition(), 0);
                return false;
            } else {
                txt_errorMessage.setVisibility(View.GONE);
            }

            // countToAnswer is a minimum over all questions; with countToAnswer 5 and 4 answered,
            // this fails and scrolls to the first unanswered question.
            if (answerCount < survey.countToAnswer) {
                txt_errorMessage.setVisibility(View.VISIBLE);
                txt_errorMessage.setText("\u067e\u0627\u0633\u062e \u0628\u0647 " + survey.countToAnswer +
                        " \u0633\u0648\u0627\u0644 \u0627\u0632 \u06a9\u0644 \u0633\u0648\u0627\u0644\u0627\u062a \u0627\u062c\u0628\u0627\u0631\u06cc \u0627\u0633\u062a \n \u0644\u0637\u0641\u0627\u064b \u062d\u062f\u0627\u0642\u0644 \u0628\u0647 " + survey.countToAnswer + " \u067e\u0627\u0633\u062e \u062f\u0647\u06cc\u062f");
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                llm.scrollToPositionWithOffset(getFirstUnAnsweredQuestionPosition(), 0);
                return false;
            } else {
                txt_errorMessage.setVisibility(View.GONE);
            }

            // Catches a survey whose two thresholds are both 0 and where nothing has been
            // answered.
            if (answerCount == 0) {
                txt_errorMessage.setVisibility(View.VISIBLE);
                txt_errorMessage.setText("\u0634\u0645\u0627 \u0628\u0647 \u0647\u06cc\u0686 \u0633\u0648\u0627\u0644\u06cc \u067e\u0627\u0633\u062e \u0646\u062f\u0627\u062f\u0647 \u0627\u06cc\u062f");
                return false;
            }
            txt_errorMessage.setVisibility(View.GONE);
            return true;
        }

        /**
         * Returns the adapter index of the first unanswered required question. If none exists, it
         * returns the first unanswered question of any kind, and -1 when all are answered. With
         * [G, optional unanswered at 1, required unanswered at 2], it returns 2.
         */
        private int getFirstRequireUnAnsweredQuestionPosition() {
            int firstUnAnswerQuestion = -1;
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (!(adapter.getItems().get(i) instanceof SurveyQuestionHolder))
                    continue;
                SurveyQuestionHolder questionHolder = (SurveyQuestionHolder) adapter.getItems().get(i);
                if (!checkAnswers(questionHolder.question)) {

                    // Remembers the first unanswered question as the fallback, then keeps looking
                    // for a required one.
                    if (firstUnAnswerQuestion == -1)
                        firstUnAnswerQuestion = i;
                    if (questionHolder.question.requireQuestion) {
                        firstUnAnswerQuestion = i;
                        break;
                    }
                }
            }
            return firstUnAnswerQuestion;

        }

        /**
         * Returns the adapter index of the first unanswered question.
         */
        private int getFirstUnAnsweredQuestionPosition() {
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (!(adapter.getItems().get(i) instanceof SurveyQuestionHolder))
                    continue;
                SurveyQuestionHolder questionHolder = (SurveyQuestionHolder) adapter.getItems().get(i);
                if (!checkAnswers(questionHolder.question)) {
                    return i;
                }
            }
            // When every question is answered, it returns 0, the first item.
            return 0;

        }

        /**
         * Builds a new SurveyAnswerRequest from the current holders; only answered questions, as
         * judged by checkAnswers, add entries.
         */
        private void prepareAnswerModel() {
            surveyAnswerRequest = new SurveyAnswerRequest();
            surveyAnswerRequest.surveyId = surveyId;
            // Task runs also copy the instance, state, user and process ids into the request.
            if (task != null) {
                surveyAnswerRequest.instanceId = task.instanceId;
                surveyAnswerRequest.stateId = task.stateId;
                surveyAnswerRequest.userId = task.userId;
                surveyAnswerRequest.processId = task.processId;
            }
            surveyAnswerRequest.answers = new ArrayList<>();
            // Walks the adapter list, so it sees the answers held in the question holders on
            // screen.
            for (int i = 0; i < ((MainAdapter) recyclerView.getAdapter()).getItems().size(); i++) {
                if (!(((MainAdapter) recyclerView.getAdapter()).getItem(i) instanceof SurveyQuestionHolder))
                    continue;
                SurveyQuestionHolder questionHolder = (SurveyQuestionHolder) ((MainAdapter) recyclerView.getAdapter()).getItem(i);
                if (checkAnswers(questionHolder.question)) {
                    // SPECIAL questions give at most one entry with the text answer; other
                    // questions give one entry per selected choice.
                    if (questionHolder.question.type.equals("SPECIAL")) {
                        // A SPECIAL question that passed checkAnswers only through a selected
                        // choice has no text and adds no entry.
                        if (questionHolder.question.answer != null &&
                                questionHolder.question.answer.length() > 0) {
                            SurveyAnswerRequest.Answers answers = new SurveyAnswerRequest.Answers();
                            answers.groupId = questionHolder.question.groupId;
                            answers.questionId = questionHolder.question.id + "";
                            answers.questionType = questionHolder.question.questionType;
                            answers.questionNumber = questionHolder.question.questionNumber;
                            answers.questionTitle = questionHolder.question.text;
                            answers.text = questionHolder.question.answer;
                            answers.explain = questionHolder.question.explain;
                            answers.type = questionHolder.question.type;
                            // Location is sent only when both values are present, as coordinates
                            // in the order latitude then longitude, with type "point".
                            if (questionHolder.question.latitude != null && questionHolder.question.longitude != null) {
                                SurveyEvaluationRequest.Answers.Location location = new SurveyEvaluationRequest.Answers.Location();
                                location.coordinates = new ArrayList<>();
                                location.coordinates.add(questionHolder.question.latitude);
                                location.coordinates.add(questionHolder.question.longitude);
                                location.type = "point";
                                answers.location = location;
                            }
                            // For SPECIAL answers, image file names are attached only when the
                            // question has an image.
                            if (questionHolder.question.hasImage) {
                                if (answers.images == null)
                                    answers.images = new ArrayList<>();
                                if (questionHolder.question.localImages != null && questionHolder.question.localImages.size() >= 0) {
                                    for (LocalImage image : questionHolder.question.localImages) {
                                        answers.images.add(image.filename);
                                    }
                                }

                            }

                            surveyAnswerRequest.answers.add(answers);
                        }
                    } else {
                        // Each selected choice gives its own entry with the shared question
                        // fields; two selected choices make two entries with the same questionId.
                        for (Survey.Groups.Questions.Choices choices : questionHolder.question.choices) {
                            if (choices.selected) {
                                SurveyAnswerRequest.Answers answers = new SurveyAnswerRequest.Answers();
                                answers.groupId = questionHolder.question.groupId;
                                answers.questionId = questionHolder.question.id + "";
                                answers.questionType = questionHolder.question.questionType;
                                answers.questionNumber = questionHolder.question.questionNumber;
                                answers.questionTitle = questionHolder.question.text;
                                answers.choiceId = choices.id + "";
                                answers.text = questionHolder.question.answer;
                                answers.explain = choices.explain;
                                answers.choiceExplain = choices.explain;
                                answers.choiceTitle = choices.text;
                                answers.choiceScore = choices.score;
                                answers.type = questionHolder.question.type;
                                // Entries are marked editable only when the task's state is
                                // "darHaleArzyabi".
                                if (task != null && task.stateName.equals("darHaleArzyabi"))
                                    answers.editable = true;
                                if (questionHolder.question.latitude != null && questionHolder.question.longitude != null) {
                                    SurveyEvaluationRequest.Answers.Location location = new SurveyEvaluationRequest.Answers.Location();
                                    location.coordinates = new ArrayList<>();
                                    location.coordinates.add(questionHolder.question.latitude);
                                    location.coordinates.add(questionHolder.question.longitude);
                                    location.type = "point";
                                    answers.location = location;
                                }

                                // On the choice route, local image file names are attached
                                // whenever the list exists, whatever hasImage says, and again for
                                // each selected choice.
                                if (questionHolder.question.localImages != null
                                        && questionHolder.question.localImages.size() >= 0) {
                                    if (answers.images == null)
                                        answers.images = new ArrayList<>();
                                    for (LocalImage image : questionHolder.question.localImages) {
                                        answers.images.add(image.filename);
                                    }

                                }
                                surveyAnswerRequest.answers.add(answers);
                            }
                        }
                    }

                }
            }
        }

        /**
         * Counts answered questions from the outer survey model instead of the adapter, so
         * getSurveyInfo can call it before any holders exist.
         */
        public int getAnsweredCount() {
            int answerCount = 0;
            for (int j = 0; j < survey.groups.size(); j++) {
                Survey.Groups group = survey.groups.get(j);
                for (int i = 0; i < group.questions.size(); i++) {
                    if (checkAnswers(group.questions.get(i))) {
                        answerCount++;
                    }
                }
            }
            return answerCount;
        }


        /**
         * Returns the request built by the last prepareAnswerModel call on this instance.
         */
        public SurveyAnswerRequest getAnswers() {
            return surveyAnswerRequest;
        }

        /**
         * True when any question can still be changed: it is not readOnly, or it is readOnly but
         * editable. The break leaves only the inner loop, but the result is already fixed at true.
         */
        public boolean isActiveSendBtn() {
            boolean activeSendBtn = false;
            for (int j = 0; j < survey.groups.size(); j++) {
                Survey.Groups group = survey.groups.get(j);
                for (int i = 0; i < group.questions.size(); i++) {
                    Survey.Groups.Questions questions = group.questions.get(i);
                    if (questions.readOnly == false || (questions.readOnly == true && questions.editable == true)) {
                        activeSendBtn = true;
                        break;
                    }

                }
            }
            return activeSendBtn;
        }

        /**
         * True once the survey model reports more than zero answers already given.
         */
        public boolean sendedToServer() {
            return survey.totalAnswers > 0;
        }


        /**
         * Save gate: it updates the answered-count label and rejects only when nothing is
         * answered; the required and minimum counts are not checked here.
         */
        private boolean checkAnswers() {
            int answerCount = 0;
            int requireAnswerCount = 0;
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (!(adapter.getItems().get(i) instanceof SurveyQuestionHolder))
                    continue;
                SurveyQuestionHolder questionHolder = (SurveyQuestionHolder) adapter.getItems().get(i);
                if (checkAnswers(questionHolder.question)) {
                    answerCount++;
                    if (questionHolder.question.requireQuestion) {
                        requireAnswerCount++;
                    }
                }
            }
            txt_answerCount.setText(getResources().getString(R.string.answered) + ": " + answerCount);

            if (answerCount == 0) {
                txt_errorMessage.setVisibility(View.VISIBLE);
                txt_errorMessage.setText("\u0634\u0645\u0627 \u0628\u0647 \u0647\u06cc\u0686 \u0633\u0648\u0627\u0644\u06cc \u067e\u0627\u0633\u062e \u0646\u062f\u0627\u062f\u0647 \u0627\u06cc\u062f");
                return false;
            }
            txt_errorMessage.setVisibility(View.GONE);
            return true;
        }
    }

}
