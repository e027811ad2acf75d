/*
 * Shows one workflow task that arrives as JSON in the launching intent, fills the detail text
 * views from it, and offers four server-backed views: the transition list, the state-change
 * action, the progress chart and the survey. Each request reads a bearer token from shared
 * preferences and answers on a Retrofit callback; a null result is routed to onFailure, a true
 * success flag is rendered, and any other reply shows the server's error code. The action runs as
 * two calls in order: GetTransitionFromStateId fetches the transitions out of the current state,
 * and its dialog button passes the first one to ChangeState. After a successful change the task
 * list is started again and the optional listener is notified. Static accessors let other classes
 * read this activity's state and trigger a state change.
 */
package io.zalnoria.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import io.zalnoria.R;
import io.zalnoria.activity.survey.SurveyInfoActivity;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.dialog.ShowProgressDialog;
import io.zalnoria.dialog.TransitionDialog;
import io.zalnoria.help.DateHelper;
import io.zalnoria.help.PlaceGPSTracker;
import io.zalnoria.help.ServerErrorHandler;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.themeSetting.ThemeSelector;
import io.zalnoria.help.themeSetting.ThemeTypes;
import io.zalnoria.holder.ProgressListHolder;
import io.zalnoria.holder.TransitionListHolder;
import io.zalnoria.model.tasklist.Action.GetTransitionFromStateIdRequest;
import io.zalnoria.model.tasklist.Action.GetTransitionFromStateIdResponse;
import io.zalnoria.model.tasklist.ChangeState.ChangeStateRequest;
import io.zalnoria.model.tasklist.ChangeState.ChangeStateResponse;
import io.zalnoria.model.tasklist.ShowProgress.GetProgressListResponse;
import io.zalnoria.model.tasklist.Task;
import io.zalnoria.model.tasklist.TransitionList.GetTransitionListRequest;
import io.zalnoria.model.tasklist.TransitionList.GetTransitionListResponse;
import io.zalnoria.service.APIService;
import io.zalnoria.service.MainServiceGenerator;
import io.zalnoria.view.CustomToolbar;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Task detail screen; every server call below depends on task and localAppo having been set by
 * getIntentData during onCreate.
 */
public class TasksItemActivity extends ManagementActivity {

    /**
     * Filled once in onCreate from task; nothing in this class updates them after a state change.
     */
    private TextView txt_instanceNo, txt_subject, txt_instanceDate,
            txt_instanceChangeDate, txt_deadline, txt_userOwner,
            txt_processTitle, txt_state, txt_body;

    /**
     * lnr_action's final visibility comes from both task.isDone and task.surveyId, decided in two
     * steps in onCreate.
     */
    private LinearLayout lnr_extraInfo, lnr_transition,
            lnr_survey, lnr_transition_chart, lnr_action;

    /**
     * Shown when the list, action and progress requests start and hidden in both of their
     * callbacks; ChangeState does not use it.
     */
    private ProgressBar progressBar;

    /**
     * Decoded from the intent extra "Task" by getIntentData, which runs before any view reads its
     * fields.
     */
    private Task task;

    /**
     * Row from the local database matched by the intent's appId and versionId; handed to
     * TasksActivity after a successful state change.
     */
    private LocalAppo localAppo;

    /**
     * Stays null unless setOnClickListener is called; ChangeState checks for null before notifying
     * it.
     */
    private OnClickListener onClickListener;


    /*
     * Override Method
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so the inflated layout picks up its styles.
        new ThemeSelector().chooseTheme(ThemeTypes.APPO_THEME, this);

        // Must run before the setText calls below, which all read task.
        getIntentData();

        setContentView(R.layout.activity_task_item);

        initToolbar();

        lnr_extraInfo = findViewById(R.id.lnr_extraInfo);
        lnr_transition = findViewById(R.id.lnr_transition);
        lnr_survey = findViewById(R.id.lnr_survey);
        lnr_transition_chart = findViewById(R.id.lnr_transition_chart);
        lnr_action = findViewById(R.id.lnr_action);

        txt_instanceNo = findViewById(R.id.txt_instanceNo);
        txt_subject = findViewById(R.id.txt_subject);
        txt_instanceDate = findViewById(R.id.txt_instanceDate);
        txt_instanceChangeDate = findViewById(R.id.txt_instanceChangeDate);
        txt_deadline = findViewById(R.id.txt_deadline);
        txt_userOwner = findViewById(R.id.txt_name);
        txt_processTitle = findViewById(R.id.txt_processTitle);
        txt_state = findViewById(R.id.txt_state);
        txt_body = findViewById(R.id.txt_body);
        progressBar = findViewById(R.id.progressBar);

        // String.valueOf makes the value text; passing a plain int to setText would be read as a
        // string resource id instead.
        txt_instanceNo.setText(String.valueOf(task.instanceNo));
        txt_subject.setText(task.subject);
        // Creation and change stamps show date and time separated by three spaces, while the
        // deadline below shows the date only.
        txt_instanceDate.setText(DateHelper.getJalaliDate(task.instanceDate) + "   " + DateHelper.getJalaliTime(task.instanceDate));
        txt_instanceChangeDate.setText(DateHelper.getJalaliDate(task.instanceChangeDate) + "   " + DateHelper.getJalaliTime(task.instanceChangeDate));
        txt_deadline.setText(DateHelper.getJalaliDate(task.deadline));
        // If either name part is null, string concatenation prints the word "null" in its place.
        txt_userOwner.setText(task.userOwnerfirstName + " " + task.userOwnerlastName);
        txt_processTitle.setText(task.processTitle);
        txt_state.setText(task.state);
        txt_body.setText(task.body);

        // First pass decides by isDone only; the survey check below can still hide the action row.
        if (task.isDone)
            lnr_action.setVisibility(View.GONE);
        else
            lnr_action.setVisibility(View.VISIBLE);

        // Listeners are attached whatever the visibility; a GONE view takes no clicks, so a hidden
        // row never starts its request.
        lnr_action.setOnClickListener(view -> onTransitionActionClick(view));

        lnr_transition.setOnClickListener(view -> onTransitionListClick(view));

        // Combined result: action row visible only when surveyId is non-empty and the task is not
        // done. For example, isDone=false with surveyId "" ends with the row hidden by the else
        // branch.
        if (task.surveyId != null &&
                !task.surveyId.isEmpty()) {

            lnr_survey.setVisibility(View.VISIBLE);

            if (!task.isDone)
                lnr_action.setVisibility(View.VISIBLE);
        } else {
            lnr_survey.setVisibility(View.GONE);
            lnr_action.setVisibility(View.GONE);
        }

        lnr_survey.setOnClickListener(view -> onSurveyClick(view));

        lnr_transition_chart.setOnClickListener(view -> onProgressClick(view));

    }

    /**
     * Must be registered before a state change succeeds to be notified; other classes read it back
     * through getOnClickListener.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /*
     * ترانزیشن
     */
    private void onTransitionActionClick(View view) {
        // Step one of the action flow; the dialog it opens drives step two, ChangeState.
        GetTransitionFromStateId(task);
    }

    private void onTransitionListClick(View view) {
        GetTransitionList(task);
    }

    private void onSurveyClick(View view) {

        // Repeats the onCreate check, since the listener is attached even when the survey row is
        // hidden.
        if (task.surveyId == null || task.surveyId.isEmpty())
            return;

        // The survey opens only after a location fix succeeds; the Location itself is not passed
        // on, only task.
        new PlaceGPSTracker(this, new PlaceGPSTracker.CurrentLocationListener() {
            @Override
            public void onSuccess(Location location) {
                SurveyInfoActivity.startActivity(TasksItemActivity.this, task);
            }

            @Override
            public void onFail(boolean isGoToConfig, Throwable error) {

            }
        });

    }

    private void onProgressClick(View view) {
        GetProgressList(task);
    }


    /*
     * Show Dialog of Transition List
     */
    private void GetTransitionList(Task task) {

        // Cleared in onFailure or at the top of onResponse, so every exit path hides it.
        progressBar.setVisibility(View.VISIBLE);

        GetTransitionListRequest request = new GetTransitionListRequest();
        request.instanceId = task.instanceId;

        // The token is read fresh for each request, so a token replaced in preferences is used by
        // the next call.
        String cpayToken = SharedPreference.getString(getApplicationContext(), "cpayToken", null);
        MainServiceGenerator.createExternalService(APIService.class)
                .getTransitionList("Bearer " + cpayToken, request)
                .enqueue(new Callback<GetTransitionListResponse>() {
                    @Override
                    public void onFailure(Call<GetTransitionListResponse> call, Throwable t) {
                        // A failed list call only logs and hides the bar; the user sees no
                        // message.
                        t.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(Call<GetTransitionListResponse> call, Response<GetTransitionListResponse> response) {
                        progressBar.setVisibility(View.GONE);

                        GetTransitionListResponse result;
                        if (response.isSuccessful()) {
                            result = response.body();

                        } else {
                            // A non-2xx reply is parsed into the same response type so its success
                            // flag and errorCode can still be read below.
                            result = ServerErrorHandler.readErrorBody(response, GetTransitionListResponse.class);
                        }
                        // An empty answer, or an error body that is not JSON, counts as a failed call.
                        if (result == null) {
                            // Calling onFailure directly reuses its cleanup; the bar is already
                            // hidden, and hiding it again does nothing.
                            onFailure(call, new IOException("unreadable answer"));
                            return;
                        }

                        if (result.success) {

                            ArrayList<TransitionListHolder> transitionListHolders = new ArrayList<>();

                            // Each transition becomes one holder, in the order the server returned
                            // them.
                            for (GetTransitionListResponse.Transition x : result.result) {
                                TransitionListHolder transitionListHolder = new TransitionListHolder(x);
                                transitionListHolders.add(transitionListHolder);
                            }

                            TransitionDialog transitionDialog = new TransitionDialog(TasksItemActivity.this, transitionListHolders);
                            // Widens the dialog to the full screen width while its height wraps
                            // its content.
                            transitionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            transitionDialog.show();

                        } else {
                            // A reply with success false shows the server's errorCode through
                            // ServerErrorHandler.
                            ServerErrorHandler.makeError(TasksItemActivity.this, result.errorCode).show();
                        }

                    }
                });

    }

    /*
     * Get یک اکشن و درخواست ارسال FromState برای گرفتن اکشن
     * سپس فراخوانی اکشن برای اعمال اکشن مربوطه
     */
    private void GetTransitionFromStateId(Task task) {

        progressBar.setVisibility(View.VISIBLE);

        GetTransitionFromStateIdRequest request = new GetTransitionFromStateIdRequest();
        request.instanceId = task.instanceId;
        request.taskId = task._id;
        // Sending the task's current stateId asks the server only for transitions that leave that
        // state.
        request.fromStateId = task.stateId;

        String cpayToken = SharedPreference.getString(getApplicationContext(), "cpayToken", null);
        MainServiceGenerator.createExternalService(APIService.class)
                .getAction("Bearer " + cpayToken, request)
                .enqueue(new Callback<GetTransitionFromStateIdResponse>() {
                    @Override
                    public void onFailure(Call<GetTransitionFromStateIdResponse> call, Throwable t) {
                        t.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        // Unlike the list and progress calls, a failed action lookup also shows a
                        // toast.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Call<GetTransitionFromStateIdResponse> call, Response<GetTransitionFromStateIdResponse> response) {
                        progressBar.setVisibility(View.GONE);

                        GetTransitionFromStateIdResponse result;
                        if (response.isSuccessful()) {
                            result = response.body();

                        } else {
                            result = ServerErrorHandler.readErrorBody(response, GetTransitionFromStateIdResponse.class);
                        }
                        // An empty answer, or an error body that is not JSON, counts as a failed call.
                        if (result == null) {
                            onFailure(call, new IOException("unreadable answer"));
                            return;
                        }

                        if (result.success) {

                            // A successful reply with no transitions is shown as a server error
                            // and no dialog opens.
                            if (result.result.isEmpty()) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // launch dialog
                            Dialog dialog = new Dialog(TasksItemActivity.this);
                            // The dialog is built from a layout and wired here; btn_action and
                            // btn_cancel decide what happens next.
                            dialog.setContentView(R.layout.dialog_task_action);
                            Button btn_action = dialog.findViewById(R.id.btn_action);
                            ImageButton btn_search = dialog.findViewById(R.id.btn_search);
                            EditText txt_message = dialog.findViewById(R.id.txt_message);
                            Button btn_cancel = dialog.findViewById(R.id.btn_cancel);

                            btn_cancel.setOnClickListener(view -> {
                                dialog.dismiss();
                            });

                            btn_search.setOnClickListener(view -> {
                            });

                            // btn_action
                            btn_action.setText(result.result.get(0).title);
                            btn_action.setOnClickListener(view -> {

                                // The message is read when the button is pressed, so it holds
                                // whatever the user typed; ChangeState starts before the dialog is
                                // dismissed.
                                ChangeState(task, txt_message.getText().toString(), result.result.get(0)._id);
                                dialog.dismiss();
                            });

                            dialog.show();
                            // Sizing is applied after show here, on the dialog's window.
                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        } else {
                            ServerErrorHandler.makeError(TasksItemActivity.this, result.errorCode).show();
                        }

                    }
                });

    }

    /*
     * ارسال اکشن برای تغییر وضعیت
     */
    private void ChangeState(Task task, String message, String transitionId) {

        ChangeStateRequest request = new ChangeStateRequest();
        // The server field bpminstanceId carries the task's instanceId.
        request.bpminstanceId = task.instanceId;
        request.description = message;
        request.transitionId = transitionId;
        request.taskId = task._id;

        String cpayToken = SharedPreference.getString(getApplicationContext(), "cpayToken", null);
        MainServiceGenerator.createExternalService(APIService.class)
                .changeState("Bearer " + cpayToken, request)
                .enqueue(new Callback<ChangeStateResponse>() {
                    @Override
                    public void onFailure(Call<ChangeStateResponse> call, Throwable t) {
                        // No progress bar is shown for this call, so failure only logs and shows a
                        // toast.
                        t.printStackTrace();
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Call<ChangeStateResponse> call, Response<ChangeStateResponse> response) {

                        ChangeStateResponse result;
                        if (response.isSuccessful()) {
                            result = response.body();

                        } else {
                            result = ServerErrorHandler.readErrorBody(response, ChangeStateResponse.class);
                        }
                        // An empty answer, or an error body that is not JSON, counts as a failed call.
                        if (result == null) {
                            onFailure(call, new IOException("unreadable answer"));
                            return;
                        }

                        if (result.success) {
                            // On success the task list is started with the same localAppo this
                            // screen was opened with.
                            TasksActivity.startActivity(TasksItemActivity.this, getLocalAppo(TasksItemActivity.this));

                            // The listener is fetched through the static accessor and
                            // null-checked; it receives the task and the click code 0.
                            if (getOnClickListener(TasksItemActivity.this) != null)
                                getOnClickListener(TasksItemActivity.this).onClick(task, 0);

                        } else {

                            ServerErrorHandler.makeError(TasksItemActivity.this, result.errorCode).show();
                        }
                    }
                });
    }


    /*
     * View روند کار و اطلاعات مربوط به پروسه
     */
    private void GetProgressList(Task task) {

        progressBar.setVisibility(View.VISIBLE);

        // The progress request reuses the transition-list request type and sends only instanceId.
        GetTransitionListRequest request = new GetTransitionListRequest();
        request.instanceId = task.instanceId;

        String cpayToken = SharedPreference.getString(getApplicationContext(), "cpayToken", null);
        MainServiceGenerator.createExternalService(APIService.class)
                .getProgressList("Bearer " + cpayToken, request)
                .enqueue(new Callback<GetProgressListResponse>() {
                    @Override
                    public void onFailure(Call<GetProgressListResponse> call, Throwable t) {
                        t.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(Call<GetProgressListResponse> call, Response<GetProgressListResponse> response) {
                        progressBar.setVisibility(View.GONE);

                        GetProgressListResponse result;
                        if (response.isSuccessful()) {
                            result = response.body();

                        } else {
                            result = ServerErrorHandler.readErrorBody(response, GetProgressListResponse.class);
                        }
                        // An empty answer, or an error body that is not JSON, counts as a failed call.
                        if (result == null) {
                            onFailure(call, new IOException("unreadable answer"));
                            return;
                        }

                        if (result.success) {

                            ArrayList<ProgressListHolder> progressListHolders = new ArrayList<>();

                            boolean isEnd, isStart, isLast;
                            // Each step gets three flags. For three steps, i=0 is start and i=2 is
                            // last; isEnd depends only on toStateType, so a middle step whose type
                            // is "End" is also marked. The match is case-sensitive.
                            for (int i = 0; i < result.result.size(); i++) {

                                GetProgressListResponse.Progress progress = result.result.get(i);
                                isEnd = progress.toStateType.equals("End");
                                isStart = (i == 0);
                                isLast = (i == (result.result.size() - 1));

                                progressListHolders.add(new ProgressListHolder(progress, isLast, isStart, isEnd));
                            }

                            // Steps keep the server's order, since isStart and isLast are taken
                            // from list position.
                            ShowProgressDialog showProgressDialog = new ShowProgressDialog(TasksItemActivity.this, progressListHolders);
                            showProgressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            showProgressDialog.show();

                        } else {
                            ServerErrorHandler.makeError(TasksItemActivity.this, result.errorCode).show();
                        }
                    }
                });

    }


    /*
     * init Toolbar
     */
    private void initToolbar() {
        CustomToolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar's action button closes this screen with finish().
        toolbar.setOnActionClickListener(new CustomToolbar.OnActionClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }


    /*
     * Methods of get
     */
    private void getIntentData() {
        // Extra keys "Task", "appId" and "versionId" must match the ones written by startActivity
        // below.
        String taskJson = getIntent().getStringExtra("Task");
        Gson gson = new Gson();
        task = gson.fromJson(taskJson, Task.class);

        String appId = getIntent().getStringExtra("appId");
        String versionId = getIntent().getStringExtra("versionId");

        // The lookup runs on the thread calling getIntentData, which from onCreate is the main
        // thread.
        AppoDatabase db = AppoDatabase.getInstance(getApplicationContext());
        localAppo = db.getAppoDao().getAppo(appId, versionId);
    }

    /**
     * The static accessors take the activity as an argument and return its fields as they are when
     * called.
     */
    public static LocalAppo getLocalAppo(TasksItemActivity activity) {
        return activity.localAppo;
    }

    public static ProgressBar getProgressBar(TasksItemActivity activity) {
        return activity.progressBar;
    }

    /**
     * Lets other classes run the state change directly, with no dialog and no progress bar.
     */
    public static void changeStateFor(TasksItemActivity activity, Task task, String message, String transitionId) {
        activity.ChangeState(task, message, transitionId);
    }

    public static OnClickListener getOnClickListener(TasksItemActivity activity) {
        return activity.onClickListener;
    }

    public static Task getTask(TasksItemActivity activity) {
        return activity.task;
    }

    /**
     * The task travels as Gson JSON and localAppo as its appId and versionId, which getIntentData
     * turns back into the same objects.
     */
    public static void startActivity(Activity context, LocalAppo localAppo, Task task) {
        Intent intent = new Intent(context, TasksItemActivity.class);
        intent.putExtra("appId", localAppo.appId);
        intent.putExtra("versionId", localAppo.versionId);
        Gson gson = new Gson();
        intent.putExtra("Task", gson.toJson(task));
        context.startActivity(intent);
    }


    /*
     * OnClickListener
     */
    public interface OnClickListener {
        void onClick(Task task, int click);
    }


}
