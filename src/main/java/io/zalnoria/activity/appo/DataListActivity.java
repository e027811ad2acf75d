/*
 * Shows one DataList page of an appo. startActivity packs the DataList as XML and the Action as
 * JSON into the intent, together with the appId and versionId, and getIntentData reads them back
 * and loads the LocalAppo row. onCreate closes the screen if the XML cannot be read, sends the
 * user to login when the page needs it, checks that views and source are set, and then waits for
 * the ProfileInfo callback. With gets present, getAllVariables fetches them all in parallel and
 * fills variablesMap before the first view's fragment is added and the title variables are
 * resolved. The toolbar badge shows a message count, refreshed on resume and on each UPDATE_UI
 * broadcast.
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

import com.google.gson.Gson;

import io.zalnoria.R;
import io.zalnoria.activity.MainActivity;
import io.zalnoria.activity.ManagementActivity;
import io.zalnoria.activity.NetworkLogsActivity;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.fragment.ImageTemplateFragment;
import io.zalnoria.fragment.ItemTemplateFragment;
import io.zalnoria.help.AppoJWTSettings;
import io.zalnoria.help.CustomIntent;
import io.zalnoria.help.JWTSettings;
import io.zalnoria.help.ProfileInfo;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.RequestCode;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.help.themeSetting.ThemeSelector;
import io.zalnoria.help.themeSetting.ThemeTypes;
import io.zalnoria.model.components.Action;
import io.zalnoria.model.components.Get;
import io.zalnoria.model.components.ImageTemplate;
import io.zalnoria.model.components.ItemTemplate;
import io.zalnoria.model.pageType.DataList;
import io.zalnoria.service.APIService;
import io.zalnoria.service.AppoServiceGenerator;
import io.zalnoria.view.AppMenu;
import io.zalnoria.view.ComponentView;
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

public class DataListActivity extends ManagementActivity {
    private static final String TAG = DataListActivity.class.getSimpleName();
    /**
     * Comes from the "Action" extra, or null if none was passed; getAllVariables replaces it with
     * its argument.
     */
    public Action action;
    /**
     * Filled by the result of getAllVariables. putAll overwrites keys already present and the map
     * is never cleared, so values from an earlier load stay unless a later one replaces them.
     */
    public Map<String, String> variablesMap = new HashMap<>();
    private DataList dataList;
    private LocalAppo localAppo;
    private ProgressBar progressBar;
    private CustomToolbar toolbar;
    private TextView txt_badge;
    /**
     * Refreshes the badge whenever a broadcast with the action filtered in initToolbar arrives.
     */
    private BroadcastReceiver updateUIReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkUnreadMessageCount(getApplicationContext(), txt_badge);
        }
    };

    private void getIntentData() {
        Bundle extras = getIntent().getExtras();
        Gson gson = new Gson();
        String appId = extras.getString("appId");
        String versionId = extras.getString("versionId");
        // localAppo is replaced later by the profile returned from ProfileInfo in onCreate.
        localAppo = AppoDatabase.getInstance(getApplicationContext()).getAppoDao().getAppo(appId, versionId);
        // Despite its name, this extra holds the XML text written by startActivity, not a file
        // path.
        String dataListPath = extras.getString("DataList");
        Serializer serializer = new Persister();
        try {
            // The last argument turns off strict parsing, so unknown XML elements are ignored. If
            // parsing fails, dataList stays null and onCreate closes the screen.
            dataList = serializer.read(DataList.class, dataListPath, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gson returns null for a null string, so a start without an Action extra leaves action
        // null.
        this.action = gson.fromJson(extras.getString("Action"), Action.class);
    }

    /**
     * Must run after setContentView because it looks up the toolbar and progress bar in the
     * inflated layout.
     */
    private void initToolbar() {
        toolbar = (CustomToolbar) findViewById(R.id.toolbar);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        toolbar.setTitle(dataList.title);
        toolbar.setOnActionClickListener(new CustomToolbar.OnActionClickListener() {
            @Override
            public void onClick() {
                // Back goes through onBackPressed so the REFRESH_PAGE result is still set.
                onBackPressed();
            }
        });

        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_toolbar_action, null);
        ImageView imageView = view.findViewById(R.id.img_action);
        imageView.setImageResource(R.drawable.ic_envelope);
        toolbar.setViewAction1(view);

        //// Badge
        txt_badge = view.findViewById(R.id.txt_badge);
        // Badge count at setup; txt_badge is assigned just above, so the guard in
        // checkUnreadMessageCount lets it through.
        checkUnreadMessageCount(getApplicationContext(), txt_badge);


        // Update Messages Count After Receive Message
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.UPDATE_UI");
        // Registered once, when the toolbar is set up; onDestroy unregisters it.
        registerReceiver(updateUIReceiver, intentFilter);
        toolbar.getViewAction1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageActivity.startActivity(DataListActivity.this, localAppo);
            }
        });
        toolbar.getViewAction2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMenu popup = new AppMenu(DataListActivity.this, v, localAppo);
                popup.showAsDropDown(v);
                popup.setOnItemSelectedListener(new AppMenu.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(View view) {
                        // Dispatches on the id of the menu row that was tapped; ids not listed
                        // here do nothing.
                        switch (view.getId()) {
                            case R.id.lnr_shortcut:
                                CustomIntent.addShortcutIcon(getApplicationContext(), localAppo);
                                break;
                            case R.id.lnr_share:
                                CustomIntent.shareApp(DataListActivity.this, localAppo);
                                break;
                            case R.id.lnr_logout:
                                logoutDialog();
                                break;
                            case R.id.lnr_info:
                                AppoInfoActivity.startActivity(DataListActivity.this, localAppo.appId, localAppo.versionId);
                                break;
                            case R.id.lnr_requestReport:
                                NetworkLogsActivity.startActivity(DataListActivity.this, localAppo.appId, localAppo.versionId);
                                break;
                            case R.id.lnr_report_problems:
                                Intent intent = new Intent(getApplicationContext(), ReportActivity.class);
                                intent.putExtra("Service", localAppo);
                                startActivity(intent);
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * On yes, the appo token is logged out and the user is sent to MainActivity; on cancel, the
     * dialog just closes.
     */
    private void logoutDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(R.string.alert_logout_appo);
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton(
                getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppoJWTSettings appoTokenSettings = new AppoJWTSettings(getApplicationContext(), localAppo);
                        appoTokenSettings.logout();
                        Toast.makeText(getApplicationContext(), R.string.message_logout_appo, Toast.LENGTH_LONG).show();

                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        // CLEAR_TOP finishes any activities above an existing MainActivity in the
                        // task; NO_HISTORY keeps MainActivity off the back stack once the user
                        // leaves it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                        // Finishes this page so back does not return to a screen that needs the
                        // cleared login.
                        finish();
                    }
                });
        alertDialog.setNegativeButton(
                getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Counts the messages the DAO returns for this appId with false as its second argument. For
     * example, 3 messages show the badge with "3", while 0 makes it INVISIBLE, which still keeps
     * its space in the layout.
     */
    private void checkUnreadMessageCount(Context context, TextView txt_badge) {
        // The guard checks the field, not the parameter; before initToolbar has run, for example
        // when onResume follows an early finish, the field is null and nothing happens.
        if (this.txt_badge == null) return;
        int messageCount = AppoDatabase.getInstance(getApplicationContext()).getMessageDao().getMessages(localAppo.appId, false).size();
        if (messageCount != 0) {
            txt_badge.setVisibility(View.VISIBLE);
            txt_badge.setText("" + messageCount);
        } else {
            txt_badge.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only the first entry of views is used, so views must hold at least one element. An entry
     * that is neither an ItemTemplate nor an ImageTemplate adds no fragment and leaves frame_items
     * empty.
     */
    private void showView() {
        Object mainView = dataList.views.get(0);
        if (mainView instanceof ItemTemplate) {
            ItemTemplate itemTemplate = (ItemTemplate) mainView;
            getSupportFragmentManager().beginTransaction().add(R.id.frame_items, new ItemTemplateFragment(itemTemplate, localAppo, dataList, progressBar)).commit();
        }
        if (mainView instanceof ImageTemplate) {
            ImageTemplate imageTemplate = (ImageTemplate) mainView;
            getSupportFragmentManager().beginTransaction().add(R.id.frame_items, new ImageTemplateFragment(imageTemplate, localAppo, dataList, progressBar)).commit();
        }
    }

    /**
     * If writing the XML fails, the DataList extra is left out, so the new screen reads no
     * DataList and closes itself. It is started for result with REFRESH_PAGE, and onBackPressed
     * sends that same code back.
     */
    public static void startActivity(Activity activity, LocalAppo localAppo, DataList dataList, Action action) {
        Intent intent = new Intent(activity, DataListActivity.class);
        Gson gson = new Gson();
        Serializer serializer = new Persister();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            serializer.write(dataList, os);
            intent.putExtra("DataList", os.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("appId", localAppo.appId);
        intent.putExtra("versionId", localAppo.versionId);
        if (action != null) {
            intent.putExtra("Action", gson.toJson(action));
        }
        activity.startActivityForResult(intent, RequestCode.REFRESH_PAGE);
    }

    /**
     * Resolves variables in the title and subtitle and writes the resolved text back into
     * dataList, so later reads see the final strings.
     */
    private void updateToolbar() {
        Variable variable = new Variable(this, localAppo, dataList);
        dataList.title = variable.checkVariable(dataList.title);
        toolbar.setTitle(dataList.title);

        dataList.titlebar = variable.checkVariable(dataList.titlebar);
        toolbar.setSubTitle(dataList.titlebar);
    }

    /**
     * Shows the progress bar and builds one request per get, then zips them all. Each get.source
     * is rewritten in place with its variables resolved. The fake-data endpoint is used when
     * ser_fake is 1, and the member id is taken from the stored "token" preference.
     */
    public void getAllVariables(Action action) {
        this.action = action;
        progressBar.setVisibility(View.VISIBLE);
        APIService apiService = AppoServiceGenerator.createService(getApplicationContext(), APIService.class, localAppo);
        List<Observable<HashMap<String, String>>> getObservables = new ArrayList<>();
        for (Get get : dataList.gets) {
            String memberId = new JWTSettings(getApplicationContext()).getMemberId(SharedPreference.getString(getApplicationContext(), "token", null));
            get.source = new Variable(this, localAppo, dataList).checkVariable(get.source);
            if (localAppo.ser_fake == 1) {
                getObservables.add(AppoServiceGenerator
                        .createService(getApplicationContext(), APIService.class, localAppo)
                        .getFakeData(get.source, localAppo.versionId, memberId));
            } else {
                getObservables.add(AppoServiceGenerator
                        .createService(getApplicationContext(), APIService.class, localAppo)
                        .getData(get.source, localAppo.versionId, memberId));
            }
        }

        // zip waits for every request and passes on the result maps of all gets merged into one.
        // An empty gets list makes zip complete at once with no value.
        Observable.zip(getObservables, MERGE_GET_RESULTS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HashMap<String, String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.d(TAG, "onSubscribe: ");
            }

            @Override
            public void onNext(HashMap<String, String> stringStringHashMap) {
                variablesMap.putAll(stringStringHashMap);

            }

            @Override
            public void onError(Throwable e) {
                // If any request fails, zip stops with an error. The view is then never shown and
                // only the toolbar is updated.
                progressBar.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(DataListActivity.this, getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                updateToolbar();
            }

            @Override
            public void onComplete() {
                progressBar.setVisibility(View.INVISIBLE);
                showView();
                updateToolbar();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Sets REFRESH_PAGE as the result code for the caller that started this screen with
        // startActivityForResult.
        setResult(RequestCode.REFRESH_PAGE);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ThemeSelector().chooseTheme(ThemeTypes.APPO_THEME, this);
        getIntentData();
        // Stops before any layout or toolbar setup when the XML could not be read.
        if (dataList == null) {
            finish();
            return;
        }
        AppoJWTSettings appoTokenSettings = new AppoJWTSettings(getApplicationContext(), localAppo);
        // A page that requires login opens LoginActivity and closes itself when the appo token
        // says the user is not logged in.
        if (dataList.requiredLogin && !appoTokenSettings.isLogin()) {
            LoginActivity.startActivity(DataListActivity.this, localAppo);
            finish();
        } else {
            setContentView(R.layout.activity_data_list);
            initToolbar();
            ComponentView componentView = (ComponentView) findViewById(R.id.componentView);

            // The layout and toolbar are already set up here, so the error view appears inside the
            // normal screen.
            if (dataList.views == null) {
                componentView.showErrorView("DataList: The View is not set.");
                return;
            }
            if (dataList.source == null || dataList.source.isEmpty()) {
                componentView.showErrorView("DataList: The Source is not set.");
                return;
            }


            // Loading waits for the profile callback, which replaces localAppo before any requests
            // are made or any view is shown.
            new ProfileInfo(this, localAppo, new ProfileInfo.OnProfileListener() {
                @Override
                public void onProfile(LocalAppo localAppo) {
                    DataListActivity.this.localAppo = localAppo;

                    // With gets, the toolbar is updated once they end, so title variables
                    // resolve against the filled variablesMap.
                    if (dataList.gets != null) {
                        getAllVariables(action);
                    } else {
                        showView();
                        updateToolbar();
                    }
                }
            });

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge when returning to this page, for example from MessageActivity; the
        // null guard covers a screen that closed early.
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
