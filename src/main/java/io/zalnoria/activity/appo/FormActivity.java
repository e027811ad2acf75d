/*
 * Shows one form page of an appo and fills it with data fetched from the server. The appo row is
 * loaded from the database by appId and versionId, the Form is parsed from XML, and the Action is
 * parsed from JSON; all three come from the intent extras written by startActivity. Pages that
 * need a login redirect to LoginActivity. Otherwise the toolbar and list are built and the profile
 * is fetched. Each of the form's gets is then requested in parallel, the results are merged into
 * variablesMap, and the RecyclerView and the @{...} placeholders in the toolbar text are filled
 * in. An envelope badge shows a message count, refreshed on resume, on the "com.example.UPDATE_UI"
 * broadcast and after a notification result.
 */
package io.zalnoria.activity.appo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.zalnoria.R;
import io.zalnoria.activity.MainActivity;
import io.zalnoria.activity.ManagementActivity;
import io.zalnoria.activity.NetworkLogsActivity;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.dao.AppoDao;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.AppoJWTSettings;
import io.zalnoria.help.CustomIntent;
import io.zalnoria.help.JWTSettings;
import io.zalnoria.help.ProfileInfo;
import io.zalnoria.help.RegexHelper;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.RequestCode;
import io.zalnoria.help.constant.TargetHandler;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.help.themeSetting.ThemeSelector;
import io.zalnoria.help.themeSetting.ThemeTypes;
import io.zalnoria.model.components.Action;
import io.zalnoria.model.components.Get;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.service.APIService;
import io.zalnoria.service.AppoServiceGenerator;
import io.zalnoria.view.AppMenu;
import io.zalnoria.view.CustomToolbar;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class FormActivity extends ManagementActivity {

    private final static String TAG = FormActivity.class.getSimpleName();
    /**
     * Replaced twice after onCreate: by the profile callback, and by a fresh database read each
     * time the overflow menu opens.
     */
    public LocalAppo localAppo;
    private RecyclerView recyclerView;
    private CustomToolbar toolbar;
    private ProgressBar progressBar;
    private Form form;
    /**
     * Null when the caller passed no action, because startActivity then writes no "Action" extra
     * and Gson returns null for a null string.
     */
    public Action action;
    /**
     * Merged results of every get in the form; entries are only added or overwritten, never
     * cleared, so values from an earlier getAllVariables call stay unless a later result uses the
     * same key.
     */
    public Map<String, String> variablesMap = new HashMap<>();
    private TextView txt_badge;
    /**
     * Static, so it holds the manager of the most recently created FormActivity and is set in both
     * the login and the form branch.
     */
    public static FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeSelector themeSelector = new ThemeSelector();
        themeSelector.chooseTheme(ThemeTypes.APPO_THEME, this);


        getIntentData();
        // A home-screen shortcut (ShortcutHandler) opens the start page as the appo's home row does.
        if (getIntent().hasExtra("serviceId")) {
            new TargetHandler(this, localAppo).gotoMainPage();
            finish();
            return;
        }
        // Null when the Form extra was missing or failed to parse.
        if (form == null) {
            finish();
            return;
        }

        // Login state is checked per appo, using the appo row loaded in getIntentData.
        AppoJWTSettings jwtSettings = new AppoJWTSettings(getApplicationContext(), localAppo);
        // In this branch setContentView never runs, so txt_badge stays null; onResume and
        // onDestroy rely on that null check.
        if (form.requiredLogin && !jwtSettings.isLogin()) {
            LoginActivity.startActivity(this, localAppo);
            finish();
        } else {
            setContentView(R.layout.activity_form);
            initToolbar();
            initRecyclerView();
            // The form is loaded only after the profile comes back: the listener swaps in the
            // returned LocalAppo and loads the form data, which then resolves the toolbar text.
            ProfileInfo profileInfo = new ProfileInfo(this, localAppo, new ProfileInfo.OnProfileListener() {
                @Override
                public void onProfile(LocalAppo localAppoProfile) {
                    localAppo = localAppoProfile;
                    getAllVariables(action);
                }
            });
        }

        fragmentManager = getSupportFragmentManager();
    }

    private void getIntentData() {
        Bundle extras = getIntent().getExtras();

        Gson gson = new Gson();

        String appId = extras.getString("appId");
        String versionId = extras.getString("versionId");

        AppoDatabase db = AppoDatabase.getInstance(getApplicationContext());

        localAppo = db.getAppoDao().getAppo(appId, versionId);

        Serializer serializer = new Persister();
        String xmlStr = extras.getString("Form");
        try {
            // If the Form XML cannot be read, the exception is only printed and form stays null,
            // which makes onCreate close the screen.
            form = serializer.read(Form.class, xmlStr, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The extra is absent when no action was passed, so res and action are both null then.
        String res = extras.getString("Action");
        action = gson.fromJson(res, Action.class);

    }

    /**
     * These static wrappers let code holding a FormActivity reference reach its private methods.
     */
    public static void refreshToolbar(FormActivity formActivity) {

        formActivity.updateToolbar();
    }

    public static void showLogoutDialog(FormActivity formActivity) {
        formActivity.logoutDialog();
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);

        toolbar.setOnActionClickListener(new CustomToolbar.OnActionClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });

        // Inflated without a parent because the toolbar attaches it as its first action view.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_toolbar_action, null);

        ImageView img_action = view.findViewById(R.id.img_action);
        img_action.setImageResource(R.drawable.ic_envelope);

        toolbar.setViewAction1(view);

        txt_badge = view.findViewById(R.id.txt_badge);

        // Initial badge fill, done before the receiver below can trigger any refresh.
        checkUnreadMessageCount(getApplicationContext(), txt_badge);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.UPDATE_UI");
        // initToolbar runs again when a result with request code 204 comes back; onActivityResult
        // unregisters this receiver first, so it stays registered once. onDestroy unregisters it.
        registerReceiver(updateUIReceiver, filter);

        toolbar.getViewAction1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Go To Message Page
                MessageActivity.startActivity(FormActivity.this, localAppo);
            }
        });

        // The second action view opens the overflow menu.
        toolbar.getViewAction2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppoDao appoDao = AppoDatabase.getInstance(getApplicationContext()).getAppoDao();
                // Reloads the row so the menu works from the stored data rather than the copy held
                // since onCreate.
                localAppo = appoDao.getAppo(localAppo.appId, localAppo.versionId);
                AppMenu appMenu = new AppMenu(FormActivity.this, view, localAppo);
                appMenu.showAsDropDown(view);

                appMenu.setOnItemSelectedListener(new AppMenu.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(View view) {
                        switch (view.getId()) {
                            case R.id.lnr_requestReport:
                                NetworkLogsActivity.startActivity(FormActivity.this, localAppo.appId, localAppo.versionId);
                                break;
                            case R.id.lnr_share:
                                CustomIntent.shareApp(FormActivity.this, localAppo);
                                break;
                            case R.id.lnr_shortcut:
                                CustomIntent.addShortcutIcon(getApplicationContext(), localAppo);
                                break;
                            case R.id.lnr_report_problems:
                                Intent intent = new Intent(getApplicationContext(), ReportActivity.class);
                                // The whole LocalAppo is passed under the key "Service".
                                intent.putExtra("Service", localAppo);
                                startActivity(intent);
                                break;
                            case R.id.lnr_info:
                                AppoInfoActivity.startActivity(FormActivity.this, localAppo.appId, localAppo.versionId);
                                break;
                            case R.id.lnr_logout:
                                showLogoutDialog(FormActivity.this);
                                break;
                        }
                    }
                });

            }
        });

    }

    /**
     * Any broadcast with the UPDATE_UI action recounts the messages and redraws the badge.
     */
    private BroadcastReceiver updateUIReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshUnreadBadge(FormActivity.this, getApplicationContext(), getTxtBadge(FormActivity.this));
        }
    };

    public static TextView getTxtBadge(FormActivity formActivity) {
        return formActivity.txt_badge;
    }

    public static void refreshUnreadBadge(FormActivity formActivity, Context context, TextView txt_badge) {
        formActivity.checkUnreadMessageCount(context, txt_badge);
    }

    /**
     * Counts the list that getMessages returns for this appId with false. For example, 3 entries
     * shows "3", while 0 hides the badge but keeps its space, because INVISIBLE is used rather
     * than GONE. The query runs synchronously on the calling thread.
     */
    private void checkUnreadMessageCount(Context context, TextView txt_badge) {
        // Null when initToolbar never ran, as in the login redirect branch.
        if (txt_badge == null) {
            return;
        }
        AppoDatabase db = AppoDatabase.getInstance(getApplicationContext());
        int count = db.getMessageDao().getMessages(localAppo.appId, false).size();

        if (count != 0) {
            txt_badge.setVisibility(View.VISIBLE);
            txt_badge.setText(count + "");
        } else {
            txt_badge.setVisibility(View.INVISIBLE);
        }
    }

    public static String getTag() {
        return TAG;
    }

    private void logoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FormActivity.this);
        builder.setMessage(R.string.alert_logout_appo);
        builder.setCancelable(true);
        builder.setPositiveButton(
                getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // log out of this appo
                        AppoJWTSettings jwtSettings = new AppoJWTSettings(getApplicationContext(), localAppo);
                        jwtSettings.logout();
                        Toast.makeText(getApplicationContext(), R.string.message_logout_appo, Toast.LENGTH_LONG).show();
                        //Go to Main page
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        // CLEAR_TOP removes any activities above an existing MainActivity in the
                        // task, and NO_HISTORY keeps the started MainActivity out of the back
                        // stack once the user leaves it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                        // Closes this form so Back cannot return to a page of the appo just logged
                        // out of.
                        finish();
                    }
                });
        builder.setNegativeButton(
                getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public static ProgressBar getProgressBar(FormActivity formActivity) {
        return formActivity.progressBar;
    }

    public static Form getForm(FormActivity formActivity) {
        return formActivity.form;
    }

    public static void applyViews(FormActivity activity, Activity mainActivity, LocalAppo service, Form mainView) {
        activity.updateViews(mainActivity, service, mainView);
    }

    /**
     * The only documented way to open this screen. The Form is written with the Simple XML
     * Persister and read back in getIntentData. If writing fails, no "Form" extra is added; the
     * receiving side then reads null, form stays null and the screen closes itself.
     */
    public static void startActivity(Activity activity, LocalAppo localAppo, Form form, Action action) {
        Intent intent = new Intent(activity, FormActivity.class);

        Gson gson = new Gson();

        Serializer serializer = new Persister();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            serializer.write(form, os);
            intent.putExtra("Form", os.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        intent.putExtra("appId", localAppo.appId);
        intent.putExtra("versionId", localAppo.versionId);
        if (action != null) {
            intent.putExtra("Action", gson.toJson(action));
        }

        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // REFRESH_PAGE is sent as the result code, so a caller using startActivityForResult can
        // reload its own page.
        setResult(RequestCode.REFRESH_PAGE);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // initToolbar also rebuilds the envelope view and rebinds both toolbar click listeners.
        if (requestCode == RequestCode.NEW_NOTIFICATION) {
            unregisterReceiver(updateUIReceiver);
            initToolbar();
        }
    }

    /**
     * Placeholders are replaced in place in form.title and form.titlebar. For example, "Hi
     * @{user.name}" yields the item "user.name", which is split into ["user","name"], passed to
     * Variable.getValue, and the whole "@{user.name}" is swapped for the result. Because the form
     * fields are overwritten, a later call finds no "@{" unless a substituted value contained one.
     */
    private void updateToolbar() {

        if (form.title != null && form.title.contains("@{")) {
            List<String> variables = RegexHelper.getVariables(form.title);

            for (String item : variables) {
                String[] strings = item.split("\\.");

                Variable variable = new Variable(this, localAppo, form);
                String value = variable.getValue(strings, null);
                form.title = form.title.replace("@{" + item + "}", value);
            }

        }
        toolbar.setTitle(form.title);


        if (form.titlebar != null && form.titlebar.contains("@{")) {
            List<String> variables = RegexHelper.getVariables(form.titlebar);

            for (String item : variables) {
                String[] strings = item.split("\\.");

                Variable variable = new Variable(this, localAppo, form);
                String value = variable.getValue(strings, null);
                form.titlebar = form.titlebar.replace("@{" + item + "}", value);
            }

        }
        toolbar.setSubTitle(form.titlebar);
    }


    /**
     * The old adapter is detached before a new ComponentAdapter is built from the given form, so
     * the whole list is rebuilt each time. mainActivity is the context handed to the adapter.
     */
    private void updateViews(Activity mainActivity, LocalAppo localAppo, Form form) {
        if (recyclerView.getAdapter() != null) {
            recyclerView.setAdapter(null);
        }
        ComponentAdapter componentAdapter = new ComponentAdapter(mainActivity, localAppo, form);
        recyclerView.setAdapter(componentAdapter);
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Two paths end by refreshing the toolbar. With no gets, the list is built at once. Otherwise,
     * every get is requested and the list is built only after all of them succeed. The progress
     * bar shown here is hidden again on completion, on error or in updateViews.
     */
    public void getAllVariables(Action action) {
        progressBar.setVisibility(View.VISIBLE);
        this.action = action;

        if (form.gets != null) {
            APIService service = AppoServiceGenerator.createService(getApplicationContext(), APIService.class, this.localAppo);
            List<Observable<HashMap<String, String>>> observables = new ArrayList<>();

            for (Get get : form.gets) {

                JWTSettings jwtSettings = new JWTSettings(getApplicationContext());
                // The member id comes from the global "token" preference, not from the appo-scoped
                // AppoJWTSettings. The same id is sent with every get.
                String memberId = jwtSettings.getMemberId(SharedPreference.getString(getApplicationContext(), "token", null));


                String src = get.source;
                // Starts as the raw source and is replaced only when the source holds a
                // placeholder, so placeholder-free sources are sent unchanged.
                get.finalSource = src;

                if (src.contains("@{")) {
                    Variable variable = new Variable(this, localAppo, form);
                    String output = variable.checkVariable(src);
                    get.finalSource = output;
                }



                // Only the value 1 selects the fake-data endpoint; any other value uses the real
                // one.
                if (localAppo.ser_fake == 1) {
                    Observable<HashMap<String, String>> apiGet = AppoServiceGenerator.createService(this, APIService.class, localAppo).getFakeData(get.finalSource, localAppo.versionId, memberId);
                    observables.add(apiGet);
                } else {
                    Observable<HashMap<String, String>> apiGet = AppoServiceGenerator.createService(this, APIService.class, localAppo).getData(get.finalSource, localAppo.versionId, memberId);
                    observables.add(apiGet);
                }

            }

            // zip waits for one result from every request and combines them with
            // MERGE_GET_RESULTS. If any request fails, the whole stream errors and onError runs
            // instead. An empty but non-null gets list completes immediately without items, so
            // onComplete builds the list with nothing merged.
            Observable<HashMap<String, String>> mergeObservable =
                    Observable.zip(observables, MERGE_GET_RESULTS);
            // The requests run on the io scheduler, and every callback below runs on the main
            // thread so it may touch views.
            mergeObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<HashMap<String, String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.d(TAG, "onSubscribe: ");
                        }

                        @Override
                        public void onNext(HashMap<String, String> stringObjectMap) {

                            Log.d(TAG, "onNext: " + stringObjectMap.toString());
                            // putAll lets a key from a later emission overwrite the same key from
                            // earlier data.
                            variablesMap.putAll(stringObjectMap);


                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d(TAG, "onError: ");
                            // On failure the list is not rebuilt; only the toolbar placeholders
                            // are resolved, with whatever variablesMap already holds.
                            progressBar.setVisibility(View.INVISIBLE);
                            Toast.makeText(FormActivity.this, getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                            refreshToolbar(FormActivity.this);
                        }

                        @Override
                        public void onComplete() {
                            Log.d(TAG, "onComplete: ");
                            progressBar.setVisibility(View.INVISIBLE);
                            // onComplete follows onNext, so variablesMap already holds the merged
                            // results when the views are built.
                            applyViews(FormActivity.this, FormActivity.this, localAppo, form);
                            refreshToolbar(FormActivity.this);
                        }
                    });


        } else {
            // With no gets there is nothing to fetch, so the page and toolbar are built right
            // away.
            updateViews(FormActivity.this, localAppo, form);
            refreshToolbar(FormActivity.this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check in checkUnreadMessageCount covers resumes in the login redirect branch.
        checkUnreadMessageCount(getApplicationContext(), txt_badge);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The badge is set only where initToolbar registered the receiver.
        if (txt_badge != null)
            unregisterReceiver(updateUIReceiver);
    }
}
