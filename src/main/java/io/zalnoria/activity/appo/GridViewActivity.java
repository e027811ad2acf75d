/*
 * Shows one grid-style page of an app. The page definition arrives as an XML string extra, the app
 * record is loaded from the local database by id and version, and an optional action arrives as
 * JSON. After the theme and login checks, a profile lookup runs. Its callback either builds the
 * list at once or first fetches every data source the page declares, merging their key/value
 * results into variablesMap before the list and toolbar titles are built. The toolbar carries a
 * message badge, refreshed on create, on resume and by a broadcast receiver, plus a menu of
 * app-level actions.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.zalnoria.R;
import io.zalnoria.activity.MainActivity;
import io.zalnoria.activity.ManagementActivity;
import io.zalnoria.activity.NetworkLogsActivity;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.AppoJWTSettings;
import io.zalnoria.help.CustomIntent;
import io.zalnoria.help.JWTSettings;
import io.zalnoria.help.ProfileInfo;
import io.zalnoria.help.RegexHelper;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.help.themeSetting.ThemeSelector;
import io.zalnoria.help.themeSetting.ThemeTypes;
import io.zalnoria.model.components.Action;
import io.zalnoria.model.components.Get;
import io.zalnoria.model.pageType.GridView;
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

public class GridViewActivity extends ManagementActivity {

    private static final String TAG = GridViewActivity.class.getSimpleName();
    /**
     * Page definition decoded from the XML extra; its title, titlebar and each get's source are
     * rewritten in place as their placeholders are resolved.
     */
    private GridView gridView ;
    /**
     * Null when the launcher passed no action, because the "Action" extra is then absent and Gson
     * returns null for a null string; getAllVariables reassigns it.
     */
    public Action action;
    private LocalAppo localAppo;
    /**
     * Filled only by getAllVariables through putAll, so a key returned again overwrites the
     * earlier value, and nothing here clears the map between calls.
     */
    public  Map<String,String> variablesMap=new HashMap<>();
    private RecyclerView recyclerView;
    private CustomToolbar toolbar;
    private TextView txt_badge;
    private ProgressBar progressBar;

    /**
     * Recounts the badge whenever a broadcast with the action registered in initToolbar arrives.
     */
    private BroadcastReceiver updateUIReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkUnreadMessageCount(getApplicationContext() , txt_badge);
        }
    };

    /**
     * Shows the number of messages the DAO returns for this app with the false flag, e.g. 3
     * messages give the text "3"; a count of 0 uses INVISIBLE, which keeps the badge's layout
     * space. The null check covers calls made when the toolbar was never set up.
     */
    private void checkUnreadMessageCount(Context context , final TextView txt_badge){
        if (txt_badge == null)
            return;
        int size = AppoDatabase.getInstance(getApplicationContext()).getMessageDao().getMessages(localAppo.appId , false).size();
        if (size != 0){
            txt_badge.setVisibility(View.VISIBLE);
            txt_badge.setText(size + "");
        }else {
            txt_badge.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads the extras written by startActivity, so the key names must match there. Simple XML's
     * read with strict set to false skips elements the GridView class does not map. A parse
     * failure leaves gridView null, which onCreate treats as a reason to close.
     */
    private void getIntentData() {
        Bundle data = getIntent().getExtras();
        Gson gson=new Gson();
        String appId = data.getString("appId");
        String versionId = data.getString("versionId");
        localAppo = AppoDatabase.getInstance(getApplicationContext()).getAppoDao().getAppo(appId,versionId);
        Serializer serializer = new Persister();
        String xmlGridView=data.getString("GridView");
        try {
            gridView = serializer.read(GridView.class, xmlGridView ,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        action = gson.fromJson(data.getString("Action"), Action.class);

    }


    /**
     * Must run after initToolbar because the adapter receives progressBar, which is assigned
     * there. It is called only once the profile, and any gets, have finished, so the adapter gets
     * the refreshed localAppo.
     */
    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        ComponentAdapter adapter = new ComponentAdapter(this , localAppo ,  gridView,progressBar);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Back simply closes this screen; the toolbar's own action button routes here as well.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before any layout is inflated so the views pick up the app's theme.
        new ThemeSelector().chooseTheme(ThemeTypes.APPO_THEME , this);
        getIntentData();
        // gridView is null if the XML extra failed to parse or was absent, because getIntentData
        // only logs the exception; the screen then closes.
        if (gridView == null) {
            finish();
            return;
        }
        AppoJWTSettings appoJWTSettings = new AppoJWTSettings(getApplicationContext(), localAppo);
        // The login check must run before setContentView so that no layout is inflated for a
        // screen that is about to finish.
        if(gridView.requiredLogin  && !appoJWTSettings.isLogin()) {
            LoginActivity.startActivity(this, localAppo);
            finish();
            return;
        }
        setContentView(R.layout.activity_data_grid);
        initToolbar();

        new ProfileInfo(GridViewActivity.this , localAppo , new ProfileInfo.OnProfileListener() {
            @Override
            public void onProfile(LocalAppo localAppo) {
                // Every later step reads this field, so the record returned by the profile lookup
                // replaces the one loaded from the database first.
                GridViewActivity.this.localAppo = localAppo;
                // check if gridView has not any data for set then view created with default data
                if(gridView.gets == null) {
                    initRecyclerView();
                    updateToolbar();
                }else{
                    // the toolbar is updated once the gets end, so its title can read them
                    getAllVariables(action);
                }
            }
        });
    }

    /**
     * Binds the toolbar and progress bar, then sets up two action views: action 1 is an inflated
     * envelope icon with the unread badge that opens MessageActivity, and action 2 opens the
     * AppMenu dropdown.
     */
    private void initToolbar(){
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        toolbar.setOnActionClickListener(new CustomToolbar.OnActionClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_toolbar_action, null);
        ImageView imageView = v.findViewById(R.id.img_action);
        imageView.setImageResource(R.drawable.ic_envelope);
        toolbar.setViewAction1(v);

        txt_badge = v.findViewById(R.id.txt_badge);
        checkUnreadMessageCount(getApplicationContext() , txt_badge);

        IntentFilter filter = new IntentFilter();
        // The receiver only fires for broadcasts sent with exactly this action string.
        filter.addAction("com.example.UPDATE_UI");
        // Registered once, from onCreate; onDestroy unregisters it.
        registerReceiver(updateUIReceiver, filter);

        toolbar.getViewAction1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageActivity.startActivity(GridViewActivity.this,localAppo);
            }
        });

        toolbar.getViewAction2().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppMenu menu = new AppMenu(GridViewActivity.this, v, localAppo);
                menu.showAsDropDown(v);
                menu.setOnItemSelectedListener(new AppMenu.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(View v) {
                        // Dispatches on the id of the selected menu row; ids not listed here do
                        // nothing.
                        switch (v.getId()) {
                            case R.id.lnr_info:
                                AppoInfoActivity.startActivity(GridViewActivity.this,localAppo.appId,localAppo.versionId);
                                break;
                            case R.id.lnr_logout:
                                logoutDialog();
                                break;
                            case R.id.lnr_requestReport:
                                NetworkLogsActivity.startActivity(GridViewActivity.this,localAppo.appId,localAppo.versionId);
                                break;
                            case R.id.lnr_share:
                                CustomIntent.shareApp(GridViewActivity.this ,localAppo);
                                break;
                            case R.id.lnr_shortcut:
                                CustomIntent.addShortcutIcon(getApplicationContext(), localAppo);
                                break;
                            case R.id.lnr_report_problems:
                                Intent intent=new Intent(getApplicationContext(), ReportActivity.class);
                                // The whole LocalAppo record is passed under the "Service" key
                                // rather than its ids, as the other entries do.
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
     * Replaces each @{...} placeholder in the title and subtitle. The name inside is split on
     * dots, e.g. "@{user.name}" becomes ["user", "name"], and resolved by Variable with no views.
     * The result is written back into gridView, so a later call finds no placeholders left and
     * shows the same text.
     */
    private void updateToolbar(){
        if(gridView.title != null && gridView.title.contains("@{")){
            for (String in : RegexHelper.getVariables(gridView.title)) {
                String[] splitedIn = in.split("\\.");
                String res = new Variable(GridViewActivity.this, localAppo, gridView).getValue(splitedIn, null);
                // String.replace swaps every occurrence of this placeholder, so a name used twice
                // in the title is resolved in one pass.
                gridView.title = gridView.title.replace("@{" + in + "}", res);
            }
        }
        toolbar.setTitle(gridView.title);
        if(gridView.titlebar != null && gridView.titlebar.contains("@{")){
            for (String in : RegexHelper.getVariables(gridView.titlebar)) {
                String[] splitedIn = in.split("\\.");
                String res = new Variable(GridViewActivity.this, localAppo, gridView).getValue(splitedIn, null);
                gridView.titlebar = gridView.titlebar.replace("@{" + in + "}", res);
            }
        }
        toolbar.setSubTitle(gridView.titlebar);
    }

    /**
     * Public, so it can be called again with a new action; each call issues every get anew.
     * Because sources are rewritten in place, placeholders resolved on the first call keep those
     * values on later calls. It needs progressBar and a non-null gets list, which onCreate ensures
     * before calling it.
     */
    public void getAllVariables(Action action) {
        this.action=action;
        progressBar.setVisibility(View.VISIBLE);
        APIService apiService = AppoServiceGenerator.createService(getApplicationContext(), APIService.class, localAppo);
        List<Observable<?>> list = new ArrayList<>();
        for (Get get : gridView.gets) {
            // The member id comes from the stored "token" preference, which defaults to null when
            // none is stored.
            String memberId = new JWTSettings(getApplicationContext()).getMemberId(SharedPreference.getString(getApplicationContext(), "token", null));
            /**
             parse source for dynamically value
             */
            if (get.source.contains("@{")) {
                for (String in : RegexHelper.getVariables(get.source)) {
                    String[] splitedIn = in.split("\\.");
                    // Unlike the title, sources are resolved with the page's views passed in, so a
                    // placeholder can refer to a view's value.
                    String res = new Variable(GridViewActivity.this, localAppo, gridView).getValue(splitedIn, gridView.views);
                    get.source = get.source.replace("@{" + in + "}", res);
                }
            }
            // A ser_fake value of 1 selects the fake-data endpoint; any other value uses the real
            // one with the same arguments.
            if (localAppo.ser_fake == 1) {
                list.add(AppoServiceGenerator.createService(getApplicationContext(),
                        APIService.class, localAppo)
                        .getFakeData(get.source, localAppo.versionId, memberId));
            } else {
                list.add(AppoServiceGenerator.createService(getApplicationContext(),
                    APIService.class, localAppo)
                    .getData(get.source, localAppo.versionId, memberId));
            }
        }
        // Every request is zipped into one emission that merges all the Gets' results. Zip fails
        // as a whole if any single request errors, and with an empty gets list it completes at
        // once without calling onNext.
        Observable.zip(list, MERGE_GET_RESULTS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<HashMap<String, String>>() {

                @Override
                public void onSubscribe(Disposable d) {
                    Log.d(TAG, "onSubscribe: ");
                }

                @Override
                public void onNext(HashMap<String, String> result) {
                    Log.d(TAG, "onNext: " + result.toString());
                    variablesMap.putAll(result);
                }

                // On failure the error toast shows and the titles are still resolved, but
                // initRecyclerView is not called, so the list stays empty.
                @Override
                public void onError(Throwable e) {
                    Log.d(TAG, "onError: ");
                    progressBar.setVisibility(View.INVISIBLE);
                    Toast.makeText(GridViewActivity.this, getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                    updateToolbar();
                }

                // Builds the list before the titles so that title placeholders are resolved after
                // variablesMap has been filled.
                @Override
                public void onComplete() {
                    progressBar.setVisibility(View.INVISIBLE);
                    Log.d(TAG, "onComplete: " );
                    initRecyclerView();
                    updateToolbar();
                }
            });

    }

    /**
     * Confirming logs out of this app only through AppoJWTSettings, then opens MainActivity.
     * CLEAR_TOP removes activities above an existing MainActivity, NO_HISTORY keeps that
     * MainActivity out of the back stack once the user leaves it, and this screen finishes. Cancel
     * only dismisses the dialog.
     */
    private void logoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.alert_logout_appo);
        builder.setCancelable(true);
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                AppoJWTSettings appoJWTSettings = new AppoJWTSettings(getApplicationContext(), localAppo);
                appoJWTSettings.logout();
                Toast.makeText(getApplicationContext(), R.string.message_logout_appo, Toast.LENGTH_LONG).show();
                Intent i=new Intent(getApplicationContext(), MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(i);
                finish();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Counterpart of getIntentData: it writes the same extra keys that are read there. If XML
     * writing fails, the "GridView" extra is missing and the new screen finishes itself; the
     * action is left out when null.
     */
    public static void startActivity(Activity packageContext ,LocalAppo localAppo , GridView gridView, Action action) {
        Intent intent = new Intent(packageContext, GridViewActivity.class);
        Gson gson = new Gson();
        Serializer serializer = new Persister();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            serializer.write(gridView, output );
            intent.putExtra("GridView" , output.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("appId", localAppo.appId);
        intent.putExtra("versionId", localAppo.versionId);
        if(action != null){
            intent.putExtra("Action", gson.toJson(action));
        }
        packageContext.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen returns to the foreground, e.g. after coming
        // back from MessageActivity.
        checkUnreadMessageCount(getApplicationContext() , txt_badge);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // txt_badge is set only where initToolbar registered the receiver.
        if (txt_badge != null)
            unregisterReceiver(updateUIReceiver);
    }
}
