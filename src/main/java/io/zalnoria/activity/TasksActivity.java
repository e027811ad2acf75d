/*
 * Shows the signed-in user's task list for one app, fetched from a server with Retrofit, and uses
 * three tabs that choose which tasks to ask for through the isDone and isCanceled flags. onCreate
 * loads the app record named in the intent and checks the stored token against its stored expiry
 * time. With a valid token it fetches tasks at once; otherwise it shows a login dialog. That login
 * may go through an organization picker and a second app login before the token is saved and
 * GetTasks runs. Every fetch reuses one request object: reset clears its filters on a tab change
 * and the search dialog fills them.
 */
package io.zalnoria.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import io.zalnoria.R;
import io.zalnoria.activity.appo.MessageActivity;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.dialog.SearchDialog;
import io.zalnoria.help.Helper;
import io.zalnoria.help.JWTSettings;
import io.zalnoria.help.ServerErrorHandler;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.themeSetting.ThemeSelector;
import io.zalnoria.help.themeSetting.ThemeTypes;
import io.zalnoria.holder.LoginOrganizationsImageHolder;
import io.zalnoria.holder.TasksListHolder;
import io.zalnoria.model.login.AppLoginResponse;
import io.zalnoria.model.login.Apps;
import io.zalnoria.model.login.UserLoginResponse;
import io.zalnoria.model.tasklist.GetProcessListForSearchRequest;
import io.zalnoria.model.tasklist.GetTaskListByUserIdRequest;
import io.zalnoria.model.tasklist.GetTaskListByUserIdResponse;
import io.zalnoria.model.tasklist.ProcessListForSearchResponse;
import io.zalnoria.model.tasklist.Task;
import io.zalnoria.service.APIService;
import io.zalnoria.service.MainServiceGenerator;
import io.zalnoria.view.CustomToolbar;
import io.zalnoria.view.TaskMenu;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the token, the tab flags and the shared request as fields, so callbacks that finish later,
 * such as a login or a search, can repeat the fetch for the tab that is currently selected.
 */
public class TasksActivity extends ManagementActivity {
    private LocalAppo localAppo;
    private RecyclerView recyclerView;
    private TextView txt_badge;
    private String token;
    private TextView txt_noResult;
    private MainAdapter taskAdapter;
    private GetTaskListByUserIdRequest getTaskListByUserIdRequest;
    private MainAdapter adapter;
    private Dialog loginDialog;
    private String username, password;
    private ProgressBar progressBar, loginDialogProgressBar, selectAppDialogProgressBar;
    /**
     * Number of organizations under the first app in the last user-login answer. UserLogin sets it
     * before any AppLogin call, and AppLogin reads it to decide whether the login dialog still
     * needs closing.
     */
    private int sizeOfOrganizations = 1;
    private Dialog selectAppDialog;
    /**
     * Maps process id to process title for the search dialog. GetProcesses fills it, so it stays
     * empty until a non-empty task list has loaded.
     */
    private HashMap<String, String> processList = new HashMap<>();
    /**
     * Current tab as two flags: false/false, true/false or false/true. These fields persist so
     * that searches and fetches after a login reuse the selected tab.
     */
    public boolean isDone, isCanceled;
    private SearchDialog searchDialog;


    /**
     * Passes only the app and version ids; getIntentData in the new activity uses the pair to load
     * the LocalAppo row again.
     */
    public static void startActivity(Activity activity, LocalAppo localAppo) {
        Intent tasksActivity = new Intent(activity, TasksActivity.class);
        tasksActivity.putExtra("appId", localAppo.appId);
        tasksActivity.putExtra("versionId", localAppo.versionId);
        activity.startActivity(tasksActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen before setContentView so the layout is inflated with it.
        new ThemeSelector().chooseTheme(ThemeTypes.APPO_THEME, this);
        // Has to run before initToolbar, because the unread badge count reads localAppo.appId.
        getIntentData();
        setContentView(R.layout.activity_tasks);
        progressBar = findViewById(R.id.progressBar);
        initToolbar();

        // The organization picker dialog is created once here and only gets its layout when a
        // login answer needs it.
        selectAppDialog = new Dialog(this);
        selectAppDialog.setCancelable(true);
        selectAppDialog.setCanceledOnTouchOutside(true);
        loginDialog = new Dialog(this);
        loginDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        loginDialog.setCancelable(true);
        loginDialog.setCanceledOnTouchOutside(true);
        // Cancelling the login dialog closes the activity, since without a token no task list can
        // be fetched.
        loginDialog.setOnCancelListener(dialog -> onLoginDialogCancelled(dialog));
        getTaskListByUserIdRequest = new GetTaskListByUserIdRequest();
        isDone = false;
        isCanceled = false;
        // The request starts with the same flag values as the first tab, false and false.
        getTaskListByUserIdRequest.isDone = false;
        getTaskListByUserIdRequest.isCanceled = false;
        // The token and its expiry string are read from shared preferences. A successful login
        // writes both and logout sets both to null.
        token = SharedPreference.getString(getApplicationContext(), "cpayToken", null);
        String savedToken = SharedPreference.getString(getApplicationContext(), "cpayTokenExpireToken", null);
        TabLayout tabLayout = findViewById(R.id.tbl_tabs);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab is recognised by its label text. The first compared label gives
                // false/false, the second gives true/false, and any other tab gives false/true.
                // reset runs first so filters from a search on one tab are not carried to the
                // next.
                if (tab.getText().equals("ارجاعی")) {
                    reset();
                    isDone = false;
                    isCanceled = false;

                } else if (tab.getText().equals("اقدام شده")) {
                    reset();
                    isDone = true;
                    isCanceled = false;
                } else {
                    reset();
                    isDone = false;
                    isCanceled = true;

                }
                GetTasks(isDone, isCanceled);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        Date date = new Date();
        // Current time in whole seconds, the same unit as timeOfTokenExpire below.
        int now = (int) (date.getTime() / 1000L);
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        // Stays 0 when no expiry string is stored, so the check below fails and the login dialog
        // is shown.
        int timeOfTokenExpire = 0;
        if (savedToken != null) {
            try {
                // If parsing fails, date still holds the current time. timeOfTokenExpire then
                // equals now and now < now is false, so an unreadable expiry also leads to the
                // login dialog.
                date = format.parse(savedToken);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            timeOfTokenExpire = (int) (date.getTime() / 1000L);
        }

        // Example: an expiry that parses to now + 3600 seconds fetches tasks directly; an expiry
        // equal to or earlier than now shows the login dialog.
        if (token != null && now < timeOfTokenExpire) {
            // Token Is Available and not expired yet
            GetTasks(isDone, isCanceled);
        } else {
            // Token is missing or expired
            loginDialog.setContentView(R.layout.dialog_login);
            // Full width, and height fitted to the dialog's content.
            loginDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            TextInputEditText edt_username = loginDialog.findViewById(R.id.edt_username);
            TextInputEditText edt_password = loginDialog.findViewById(R.id.edt_password);
            MaterialButton btn_send = loginDialog.findViewById(R.id.btn_send);
            loginDialogProgressBar = loginDialog.findViewById(R.id.progressBar);

            btn_send.setText("ورود");
            // The field texts are read only when the button is clicked, so whatever was typed last
            // is sent.
            btn_send.setOnClickListener(v -> onLoginClicked(edt_username, edt_password, v));

            loginDialog.show();

        }
    }

    private void initToolbar() {
        CustomToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setOnActionClickListener(this::goBack);

        View viewActionIcon = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_toolbar_action, null);
        ImageView imgActionIcon1 = viewActionIcon.findViewById(R.id.img_action);
        imgActionIcon1.setImageResource(R.drawable.ic_envelope);
        toolbar.setViewAction1(viewActionIcon);
        txt_badge = viewActionIcon.findViewById(R.id.txt_badge);
        // Sets the badge once at start; after that the receiver registered below refreshes it.
        checkUnreadMessageCount(getApplicationContext(), txt_badge);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.UPDATE_UI");
        // Registered here and unregistered in onDestroy. Each broadcast with this action recounts
        // the unread messages.
        registerReceiver(updateUIReceiver, filter);

        toolbar.getViewAction1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message screen is started for the same LocalAppo this screen loaded.
                MessageActivity.startActivity(TasksActivity.this, localAppo);
            }
        });
        toolbar.getViewAction2().setOnClickListener(v -> showTaskMenu(v));
        toolbar.getViewAction3().setOnClickListener(v -> openSearchDialog(v));
    }

    /**
     * Only refreshes the badge; it ignores the intent's contents.
     */
    private BroadcastReceiver updateUIReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkUnreadMessageCount(getApplicationContext(), txt_badge);
        }
    };

    /**
     * Fills the shared request with the current user and the given flags, posts it, and replaces
     * the list that is shown with the answer. When offline it returns at once, so the old list
     * stays and no progress bar appears.
     */
    public void GetTasks(Boolean IsDone, Boolean IsCanceled) {


        if (!io.zalnoria.help.Helper.isOnline(this)) {
            return;
        }
        // txt_noResult is looked up here, so initRecyclerViewForTasks, which sets its visibility,
        // works only once a GetTasks call has reached this point.
        txt_noResult = findViewById(R.id.txt_noResult);


        progressBar.setVisibility(View.VISIBLE);
        // Reloads the token from preferences if the field is still null.
        if (token == null) {
            token = SharedPreference.getString(getApplicationContext(), "cpayToken", null);
        }

        // The user id is taken from the token through JWTSettings and stored under its own key,
        // which logout clears.
        String userId = new JWTSettings(this).getMemberId(token, "id");
        SharedPreference.puString(TasksActivity.this, "cpayUser", userId);
        // count and pageNum are set on every call, so values left by reset or OnSearchSubmit are
        // overwritten. Each fetch asks for page 0 with count 200, while the search filters stay as
        // they were last set.
        getTaskListByUserIdRequest.count = 200;
        // A new one-item list on each call, so repeated fetches never add the user id twice.
        getTaskListByUserIdRequest.userId = new ArrayList<>();
        getTaskListByUserIdRequest.userId.add(userId);
        getTaskListByUserIdRequest.pageNum = 0;
        getTaskListByUserIdRequest.isCanceled = IsCanceled;
        getTaskListByUserIdRequest.isDone = IsDone;

        APIService cPayService = MainServiceGenerator.createExternalService(APIService.class);
        // The Bearer prefix is added here. The stored token is kept without it, which is why both
        // login paths strip it.
        Call<GetTaskListByUserIdResponse> call = cPayService.getTasks("Bearer " + token, getTaskListByUserIdRequest);
        call.enqueue(new Callback<GetTaskListByUserIdResponse>() {
            @Override
            public void onResponse(Call<GetTaskListByUserIdResponse> call, Response<GetTaskListByUserIdResponse> response) {
                progressBar.setVisibility(View.GONE);
                GetTaskListByUserIdResponse result;

                if (response.isSuccessful()) {
                    result = response.body();
                } else {
                    // A non-2xx answer is parsed into the same response type so its errorCode can
                    // be shown below.
                    result = ServerErrorHandler.readErrorBody(response, GetTaskListByUserIdResponse.class);
                }
                // An empty answer, or an error body that is not JSON, counts as a failed call.
                if (result == null) {
                    onFailure(call, new IOException("unreadable answer"));
                    return;
                }

                // Both branches are read through the same success and errorCode fields, so an
                // error body is only handled if its JSON has the same shape as a normal response.
                if (result.success) {
                    ArrayList holders = new ArrayList<>();
                    // An empty list still goes through initRecyclerViewForTasks, so the no-result
                    // text replaces any list shown earlier.
                    if (result.result.data.size() < 1) {
                        initRecyclerViewForTasks(holders);
                    } else {
                        for (Task task : result.result.data) {
                            // Each task gets the flags this request was sent with, taken from the
                            // parameters rather than from the fields, which may have changed
                            // during the call.
                            task.isDone = IsDone;
                            task.isCanceled = IsCanceled;
                            holders.add(new TasksListHolder(task, localAppo, getTaskListByUserIdRequest.isDone));
                        }
                        // A second pass attaches click listeners; a tap on any task goes to
                        // onTaskClicked.
                        for (int i = 0; i < result.result.data.size(); i++) {
                            ((TasksListHolder) holders.get(i)).setOnClickListener((task, position) -> onTaskClicked(task, position));
                        }
                        initRecyclerViewForTasks(holders);
                        // The process list for the search dialog is loaded only after a non-empty
                        // task list arrives. Until then, the search dialog lists no processes.
                        GetProcesses();
                    }

                } else {
                    // A readable answer whose success flag is false shows the server's error code;
                    // the progress bar was already hidden above.
                    ServerErrorHandler.makeError(TasksActivity.this, result.errorCode).show();
                }
            }

            @Override
            public void onFailure(Call<GetTaskListByUserIdResponse> call, Throwable t) {
                // Also reached from onResponse when the answer cannot be read. Hides the progress
                // bar and shows a generic server-error toast.
                t.printStackTrace();
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a new adapter on every call, so the old list is replaced, not merged. With no holders
     * it hides the recycler and shows the no-result text instead. Example: three holders give
     * three rows and the text hidden; zero holders show only the text.
     */
    public void initRecyclerViewForTasks(ArrayList holders) {
        recyclerView = findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        taskAdapter = new MainAdapter(new ArrayList<>());
        if (holders.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            txt_noResult.setVisibility(View.GONE);
            taskAdapter.addItems(holders);
            recyclerView.setAdapter(taskAdapter);
            taskAdapter.setOnItemClickListner((MainAdapter.OnItemClickListener<TasksListHolder>)
                    (item, position) -> {

                    });
        } else {
            recyclerView.setVisibility(View.GONE);
            txt_noResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes this screen instead of using the default back behaviour.
        finish();
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        // Expects both extras as set by startActivity; the DAO looks the row up by the app and
        // version pair.
        String appId = bundle.getString("appId");
        String versionId = bundle.getString("versionId");
        localAppo = AppoDatabase.getInstance(getApplicationContext()).getAppoDao().getAppo(appId, versionId);
    }

    private void goBack() {
        onBackPressed();
    }

    private void showTaskMenu(View view) {
        TaskMenu taskMenu = new TaskMenu(this, view, localAppo);
        taskMenu.showAsDropDown(view);
        // Every item selection from the menu is routed to onLogoutClicked, which reacts only to
        // the logout item.
        taskMenu.setOnItemSelectedListener(v -> onLogoutClicked(v));
    }

    private void onLogoutClicked(View view) {
        // Any other menu item is ignored here.
        if (view.getId() == R.id.lnr_logout)
            logoutDialog();
    }

    private void logoutDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.alert_logout_tasks);

        // Tapping outside or pressing back closes the alert without logging out, the same result
        // as the negative button.
        builder.setCancelable(true);

        builder.setPositiveButton(
                "بله",
                (dialog, id) -> onLogoutConfirmed(dialog, id));

        builder.setNegativeButton(
                "خیر",
                (dialog, id) -> dialog.cancel());

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Clears the token, its expiry and the user id, then opens MainActivity and finishes. Because
     * the token is gone, coming back to this screen leads to the login dialog.
     */
    private void onLogoutConfirmed(DialogInterface dialog, int id) {
        Intent loginIntent = new Intent(getApplicationContext(), MainActivity.class);
        SharedPreference.puString(getApplicationContext(), "cpayToken", null);
        SharedPreference.puString(getApplicationContext(), "cpayTokenExpireToken", null);
        SharedPreference.puString(getApplicationContext(), "cpayUser", null);
        startActivity(loginIntent);
        finish();
    }

    private void openSearchDialog(View view) {

        // The dialog receives whatever map the field holds when it opens. A dialog opened before
        // GetProcesses answers gets an empty or earlier map.
        searchDialog = new SearchDialog(this, processList);
        // Submitting copies the dialog's filters into the shared request and refetches.
        searchDialog.GetBtn_send().setOnClickListener(v -> OnSearchSubmit(v));
        searchDialog.show();
    }

    /*** loads the process list used by the search dialog **/
    private void GetProcesses() {
        // When offline the previous process map stays in place.
        if (!Helper.isOnline(this)) {
            return;
        }
        // A new map is created before the call, so processes from an earlier load are not kept.
        processList = new HashMap<>();
        GetProcessListForSearchRequest getProcessListForSearchRequest = new GetProcessListForSearchRequest();
        getProcessListForSearchRequest.pageNum = 0;
        // The request is sent with page 0 and count 0.
        getProcessListForSearchRequest.count = 0;
        if (token == null) {
            token = SharedPreference.getString(getApplicationContext(), "cpayToken", null);
        }

        APIService cPayService = MainServiceGenerator.createExternalService(APIService.class);
        Call<ProcessListForSearchResponse> call = cPayService.getProcesses("Bearer " + token, getProcessListForSearchRequest);
        call.enqueue(new Callback<ProcessListForSearchResponse>() {
            @Override
            public void onResponse(Call<ProcessListForSearchResponse> call, Response<ProcessListForSearchResponse> response) {
                ProcessListForSearchResponse result;

                if (response.isSuccessful()) {
                    result = response.body();
                } else {
                    result = ServerErrorHandler.readErrorBody(response, ProcessListForSearchResponse.class);
                }
                // An empty answer, or an error body that is not JSON, counts as a failed call.
                if (result == null) {
                    onFailure(call, new IOException("unreadable answer"));
                    return;
                }

                if (result.success) {
                    // Entries are keyed by process id, so a repeated id keeps the last title
                    // received.
                    for (io.zalnoria.model.tasklist.Process process : result.result.data) {
                        processList.put(process._id, process.title);
                    }

                } else {
                    ServerErrorHandler.makeError(TasksActivity.this, result.errorCode).show();
                }
            }

            @Override
            public void onFailure(Call<ProcessListForSearchResponse> call, Throwable t) {
                // Failures are only logged, so the map stays empty and no message is shown.
                t.printStackTrace();
            }
        });

    }

    /**
     * Copies each filter from the dialog into the shared request, using null for fields left
     * empty, then refetches for the current tab and closes the dialog. An empty process selection
     * is sent as null rather than as an empty list. These filters stay in the request until reset
     * runs on a tab change, so later fetches after a login or a task tap still apply them.
     */
    private void OnSearchSubmit(View v) {
        getTaskListByUserIdRequest.instanceDateTo = (searchDialog.GetParams().instanceDateTo != null) ? searchDialog.GetParams().instanceDateTo : null;
        getTaskListByUserIdRequest.instanceDateFrom = (searchDialog.GetParams().instanceDateFrom != null) ? searchDialog.GetParams().instanceDateFrom : null;
        getTaskListByUserIdRequest.creationToDate = (searchDialog.GetParams().creationToDate != null) ? searchDialog.GetParams().creationToDate : null;
        getTaskListByUserIdRequest.creationFromDate = (searchDialog.GetParams().creationFromDate != null) ? searchDialog.GetParams().creationFromDate : null;
        if (searchDialog.GetParams().processId.size() < 1)
            getTaskListByUserIdRequest.processId = null;
        else
            getTaskListByUserIdRequest.processId = (searchDialog.GetParams().processId != null) ? searchDialog.GetParams().processId : null;
        getTaskListByUserIdRequest.subject = (searchDialog.GetParams().subject != null) ? searchDialog.GetParams().subject : null;
        getTaskListByUserIdRequest.userOwner = (searchDialog.GetParams().userOwner != null) ? searchDialog.GetParams().userOwner : null;
        // These values are overwritten by GetTasks, which sets page 0 and count 200 itself.
        getTaskListByUserIdRequest.pageNum = 0;
        getTaskListByUserIdRequest.count = 0;
        if (searchDialog.GetParams().instanceNo == null)
            getTaskListByUserIdRequest.instanceNo = null;
        else
            getTaskListByUserIdRequest.instanceNo = (searchDialog.GetParams().instanceNo != null) ? searchDialog.GetParams().instanceNo : null;


        GetTasks(isDone, isCanceled);
        searchDialog.dismiss();
    }

    /**
     * Without a login there is no token, so leaving the dialog leaves the screen too.
     */
    private void onLoginDialogCancelled(DialogInterface dialog) {
        finish();
    }

    /**
     * Username and password are kept in fields because AppLogin needs them again after an
     * organization is picked.
     */
    private void onLoginClicked(TextInputEditText edt_username, TextInputEditText edt_password, View view) {
        username = edt_username.getText().toString();
        password = edt_password.getText().toString();
        UserLogin();
    }

    /**
     * First login step. If the answer holds a token, login is finished. Otherwise the answer lists
     * apps with their organizations, and only the first app is used.
     */
    private void UserLogin() {
        loginDialogProgressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> userLoginRequest = new HashMap<>();
        userLoginRequest.put("username", username);
        userLoginRequest.put("password", password);

        APIService cPayService = MainServiceGenerator.createExternalService(APIService.class);
        Call<UserLoginResponse> call = cPayService.userLogin(userLoginRequest);
        call.enqueue(new Callback<UserLoginResponse>() {
            @Override
            public void onResponse(Call<UserLoginResponse> call, Response<UserLoginResponse> response) {
                loginDialogProgressBar.setVisibility(View.GONE);
                UserLoginResponse result;

                if (response.isSuccessful()) {
                    result = response.body();
                } else {
                    result = ServerErrorHandler.readErrorBody(response, UserLoginResponse.class);
                }
                // An empty answer, or an error body that is not JSON, counts as a failed call.
                if (result == null) {
                    onFailure(call, new IOException("unreadable answer"));
                    return;
                }

                if (result.success) {

                    if (result.result.token != null) {
                        loginDialog.dismiss();
                        // The Bearer prefix is removed before storing, because GetTasks adds it
                        // back.
                        token = result.result.token.replace("Bearer ", "");
                        SharedPreference.puString(getApplicationContext(), "cpayToken", token);
                        // The expiry string is stored as received, and onCreate later parses it
                        // with its fixed date pattern.
                        SharedPreference.puString(getApplicationContext(), "cpayTokenExpireToken", result.result.expiredTime);
                        GetTasks(isDone, isCanceled);

                    } else {
                        selectAppDialog.setContentView(R.layout.dialog_select_app_login);
                        selectAppDialogProgressBar = selectAppDialog.findViewById(R.id.progressBar);
                        // Kept so AppLogin knows whether the login dialog was already closed for
                        // the picker.
                        sizeOfOrganizations = result.result.apps.get(0).orgs.size();

                        // More than one organization shows the picker and waits for a tap. Exactly
                        // one logs in to it directly, and the login dialog stays open until
                        // AppLogin succeeds. Example: three organizations give three picker rows.
                        if (result.result.apps.get(0).orgs.size() > 1) { //organization image list
                            if (loginDialog.isShowing())
                                loginDialog.dismiss();
                            RecyclerView recycler_orgsImg = selectAppDialog.findViewById(R.id.recycler_orgs_images);
                            ArrayList holders = new ArrayList<>();
                            for (Apps.Orgs organization : result.result.apps.get(0).orgs) {
                                // Each holder carries an image path, the first app's id and its
                                // own organization id, which onOrganizationSelected reads back.
                                holders.add(
                                        new LoginOrganizationsImageHolder(
                                                "https://server.example/" + organization.imgUrl,
                                                result.result.apps.get(0).app._id, organization._id));
                            }

                            initRecyclerViewForSelectOrganization(recycler_orgsImg, holders, selectAppDialog);
                            selectAppDialog.show();


                        } else {
                            // The credentials typed in the login dialog are sent again together
                            // with the chosen app and organization ids.
                            AppLogin(username, password, result.result.apps.get(0).app._id, result.result.apps.get(0).orgs.get(0)._id);
                        }
                    }

                } else {
                    ServerErrorHandler.makeError(TasksActivity.this, result.errorCode).show();
                }
            }

            @Override
            public void onFailure(Call<UserLoginResponse> call, Throwable t) {
                t.printStackTrace();
                loginDialogProgressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /*logs in to the given app and organization*/
    private void AppLogin(String username, String password, String appId, String orgId) {
        // selectAppDialogProgressBar has already been looked up by UserLogin, whether or not the
        // picker was shown.
        selectAppDialogProgressBar.setVisibility(View.VISIBLE);
        // With more than one organization the login dialog should already be closed; this closes
        // it and hides its progress bar if it is still open.
        if (sizeOfOrganizations > 1) {
            if (loginDialog.isShowing()) {
                loginDialog.dismiss();
                loginDialogProgressBar.setVisibility(View.GONE);
            }
        }
        HashMap<String, String> appLoginRequest = new HashMap<>();
        appLoginRequest.put("username", username);
        appLoginRequest.put("password", password);
        appLoginRequest.put("appId", appId);
        appLoginRequest.put("orgId", orgId);

        APIService cPayService = MainServiceGenerator.createExternalService(APIService.class);
        Call<AppLoginResponse> call = cPayService.appLogin(appLoginRequest);
        call.enqueue(new Callback<AppLoginResponse>() {
            @Override
            public void onResponse(Call<AppLoginResponse> call, Response<AppLoginResponse> response) {
                // Both progress bars are hidden because either dialog may be the one on screen.
                selectAppDialogProgressBar.setVisibility(View.GONE);
                loginDialogProgressBar.setVisibility(View.GONE);
                AppLoginResponse result;

                if (response.isSuccessful()) {
                    result = response.body();
                } else {
                    result = ServerErrorHandler.readErrorBody(response, AppLoginResponse.class);
                }
                // An empty answer, or an error body that is not JSON, counts as a failed call.
                if (result == null) {
                    onFailure(call, new IOException("unreadable answer"));
                    return;
                }

                if (result.success) {
                    // Whichever dialog is still open is closed before the tasks load.
                    if (selectAppDialog.isShowing())
                        selectAppDialog.dismiss();
                    if (loginDialog.isShowing())
                        loginDialog.dismiss();
                    // Stored without the Bearer prefix, the same as in UserLogin.
                    token = result.result.token.replace("Bearer ", "");
                    SharedPreference.puString(getApplicationContext(), "cpayToken", token);
                    SharedPreference.puString(getApplicationContext(), "cpayTokenExpireToken", result.result.expiredTime);
                    // Fetches with the current tab's flags.
                    GetTasks(isDone, isCanceled);

                } else {
                    ServerErrorHandler.makeError(TasksActivity.this, result.errorCode).show();
                    // The login dialog stays open on failure so the user can try again.
                    loginDialogProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<AppLoginResponse> call, Throwable t) {
                t.printStackTrace();
                loginDialogProgressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A tap refetches the list with both flags false, the same values the first tab sends.
     */
    private void onTaskClicked(Task task, int position) {
        GetTasks(false, false);
    }

    /**
     * The ids come from the tapped holder, and the credentials from the fields saved by
     * onLoginClicked.
     */
    private void onOrganizationSelected(LoginOrganizationsImageHolder holder, int position) {
        String appId = holder.GetAppId();
        String orgId = holder.GetOrgId();
        selectAppDialogProgressBar.setVisibility(View.VISIBLE);
        AppLogin(username, password, appId, orgId);
    }

    private void initRecyclerViewForSelectOrganization(RecyclerView rv,
                                                       ArrayList holders, Dialog selectAppDialog) {
        progressBar = findViewById(R.id.progressBar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        // Stored in a separate field from taskAdapter, so the picker list and the task list do not
        // replace each other.
        adapter = new MainAdapter(new ArrayList<>());
        adapter.addItems(holders);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListner((MainAdapter.OnItemClickListener<LoginOrganizationsImageHolder>)
                (item, position) -> onOrganizationSelected(item, position));
    }

    /**
     * Counts the messages the DAO returns for this app with the false flag. A null badge is
     * ignored. INVISIBLE keeps the icon's layout space when the count is zero. Example: 3 such
     * messages show the text "3".
     */
    private void checkUnreadMessageCount(Context context, TextView badgeView) {
        if (badgeView == null) return;
        int unread = AppoDatabase.getInstance(getApplicationContext()).getMessageDao().getMessages(localAppo.appId, false).size();
        if (unread != 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText("" + unread);
        } else {
            badgeView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clears every search filter in the shared request but leaves userId and the tab flags, which
     * GetTasks sets itself. The count and pageNum set to 0 here are overwritten by the next
     * GetTasks.
     */
    public void reset() {

        getTaskListByUserIdRequest.userOwner=null;
        getTaskListByUserIdRequest.count= 0;
        getTaskListByUserIdRequest.pageNum= 0;
        getTaskListByUserIdRequest.subject= null;
        getTaskListByUserIdRequest.processId= null;
        getTaskListByUserIdRequest.creationToDate= null;
        getTaskListByUserIdRequest.creationFromDate= null;
        getTaskListByUserIdRequest.instanceDateFrom= null;
        getTaskListByUserIdRequest.instanceDateTo= null;
        getTaskListByUserIdRequest.userOwner= null;
        getTaskListByUserIdRequest.instanceNo= null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initToolbar.
        unregisterReceiver(updateUIReceiver);
    }
}
