package io.zalnoria.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.CameraFace;
import io.zalnoria.help.EndlessScrollListener;
import io.zalnoria.help.Helper;
import io.zalnoria.help.JoinApp;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.RequestCode;
import io.zalnoria.help.themeSetting.ThemeSelector;
import io.zalnoria.help.themeSetting.ThemeTypes;
import io.zalnoria.holder.AppItemHolder;
import io.zalnoria.model.RegisterInfo;
import io.zalnoria.model.RetrivedSearchObject;
import io.zalnoria.model.SearchAppObj;
import io.zalnoria.service.APIService;
import io.zalnoria.service.MainServiceGenerator;
import io.zalnoria.view.CustomToolbar;
import io.zalnoria.view.QRScannerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Search screen: pages through server results for the typed query and lets the user join an app
 * from the list or by scanning a QR code.
 */
public class SearchAppsActivity extends ManagementActivity {
    private LinearLayout lnr_content;
    private RecyclerView recyclerView;
    // Index of the first page (pages start at 1)
    private final static int PAGE_START = 1;
    /**
     * Reset to PAGE_START whenever the query changes, so getData replaces the list instead of
     * appending to it.
     */
    private int pageIndex = PAGE_START;
    private int pageSize = 10;
    private EndlessScrollListener scrollListener;
    /**
     * An empty string means no text filter; it is still sent to the server as the "query"
     * parameter.
     */
    private String query = "";
    private ProgressBar main_progress, progressBar;
    private MainAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ThemeSelector().chooseTheme(ThemeTypes.ZALNORIA_THEME, SearchAppsActivity.this);
        setContentView(R.layout.activity_search_apps);
        initToolbar();
        initSearchView();
        lnr_content = (LinearLayout) findViewById(R.id.lnr_content);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        main_progress = (ProgressBar) findViewById(R.id.main_progress);
        initRecyclerView();
        getData();
    }

    private void initToolbar() {
        CustomToolbar toolbar = (CustomToolbar) findViewById(R.id.toolbar);
        toolbar.setOnActionClickListener(new CustomToolbar.OnActionClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Start from the first page so the first getData call replaces the adapter contents.
        pageIndex = PAGE_START;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MainAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListner(new MainAdapter.OnItemClickListener<AppItemHolder>() {
            @Override
            public void onItemClicked(final AppItemHolder item, int position) {
                if (item.isJoined)
                    Toast.makeText(getApplicationContext(), "\u0642\u0628\u0644\u0627 \u062f\u0631 \u0627\u06cc\u0646 \u0627\u067e \u0639\u0636\u0648 \u0634\u062f\u0647\u200c\u0627\u06cc\u062f", Toast.LENGTH_SHORT).show();
                else {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SearchAppsActivity.this);
                    alertDialogBuilder.setTitle(R.string.Join);
                    alertDialogBuilder
                            .setMessage(R.string.JoinAlert)
                            .setCancelable(true)
                            .setPositiveButton(R.string.YesExit, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The listener is attached after join() is called, so onJoined
                                    // is only seen if JoinApp reports completion later rather than
                                    // from inside join().
                                    JoinApp joinApp = new JoinApp(getApplicationContext(), item.appObject.address);
                                    joinApp.join();
                                    joinApp.setJoinListener(new JoinApp.OnJoinListener() {
                                        @Override
                                        public void onJoined() {
                                            // Updates the holder and its icon in place; the
                                            // adapter is not notified of any change.
                                            item.isJoined = true;
                                            item.img_joinState.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            })

                            .setNegativeButton(R.string.NoExit, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            }
        });
        scrollListener = new EndlessScrollListener(layoutManager, 5) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                pageIndex++;
                getData();
                Log.d("onLoadMore", "onLoadMore: " + pageIndex);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void initSearchView() {

        // The tap-target hint runs once per install; the flag is stored straight after it is
        // shown, whether or not the user taps it.
        if (!SharedPreference.getBoolean(getApplicationContext(), "caseViewSearchAppScanner", false)) {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "font/shabnam.ttf");
            TapTargetView.showFor(this,
                    TapTarget.forView(findViewById(R.id.img_qr_code), "", getResources().getString(R.string.scan_code))
                            .id(111)
                            .outerCircleColor(R.color.md_grey_900)
                            .outerCircleAlpha(0.85f)
                            .targetCircleColor(R.color.white)
                            .titleTextSize(20)
                            .titleTextColor(R.color.white)
                            .descriptionTextSize(18)
                            .descriptionTextColor(R.color.md_grey_900)
                            .textColor(R.color.white)
                            .textTypeface(typeface)
                            .dimColor(R.color.md_grey_900)
                            .drawShadow(true)
                            .cancelable(true)
                            .tintTarget(true)
                            .transparentTarget(true)
                            .targetRadius(40), new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);

                        }
                    });
            // Saved as soon as the hint is shown, so a hint dismissed early is not shown again.
            SharedPreference.putBoolean(getApplicationContext(), "caseViewSearchAppScanner", true);
        }

        final EditText searchInput = (EditText) findViewById(R.id.edt_search);
        final ImageView qrButton = (ImageView) findViewById(R.id.img_qr_code);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the field, restarts from the first page and fires
                // a new request. Responses can arrive out of order; getData drops those of an
                // earlier query.
                if (searchInput.getText().toString().length() > 0)
                    query = searchInput.getText().toString();
                else
                    query = "";

                pageIndex = PAGE_START;
                scrollListener.resetState();
                getData();
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Helper.hideKeyboard(SearchAppsActivity.this);
                // Returning false lets the default editor action still run after the keyboard is
                // hidden.
                return false;
            }
        });
        searchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                searchInput.setCursorVisible(true);

                // Returning false leaves the touch event to the EditText, so focus and cursor
                // placement still work.
                return false;
            }
        });
        qrButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission this only asks for it, with request code 203; the
                // scanner opens on a later tap once permission is granted.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SearchAppsActivity.this,
                            new String[]{Manifest.permission.CAMERA},
                            RequestCode.JOIN_CAMERA_PERMISSION);
                } else {
                    QRScannerDialog qrScannerDialog = QRScannerDialog.newInstance(CameraFace.BACK);
                    qrScannerDialog.setOnQRCodeScanListener(new QRScannerDialog.OnQRCodeScanListener() {
                        @Override
                        public void onQRCodeScan(String qrCode) {
                            // The scanned text is passed to JoinApp exactly as it was read, in the
                            // same place the list path passes an app address.
                            JoinApp joinApp = new JoinApp(getApplicationContext(), qrCode);
                            joinApp.join();
                        }

                    });
                    qrScannerDialog.show(getFragmentManager(), QRScannerDialog.class.getSimpleName());
                }
            }
        });
    }

    /**
     * Sends pageIndex, query, pageSize and access, and treats the response as page 1 (replace) or
     * a later page (append) based on the pageIndex the request was made with.
     */
    private void getData() {
        main_progress.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIndex", pageIndex + "");
        params.put("query", query);
        params.put("pageSize", pageSize + "");
        Gson gson = new Gson();
        // registerInfo is parsed but never added to the request.
        String v = SharedPreference.getString(getApplicationContext(), "RegisterInfo", null);
        RegisterInfo registerInfo = gson.fromJson(v, RegisterInfo.class);
        // "access" is "0" when the stateKarmand flag is set and "1" otherwise, which is also the
        // default.
        if (SharedPreference.getBoolean(getApplicationContext(), "stateKarmand", false))
            params.put("access", "0");
        else
            params.put("access", "1");

        final int requestPage = pageIndex;
        final String requestQuery = query;
        Call<RetrivedSearchObject> call = MainServiceGenerator.createService(APIService.class).getSearchJsonResult(params);
        call.enqueue(new Callback<RetrivedSearchObject>() {
            @Override
            public void onFailure(Call<RetrivedSearchObject> call, Throwable t) {
                t.printStackTrace();
                if (requestQuery.equals(query) && requestPage == pageIndex && requestPage > PAGE_START) {
                    pageIndex--;
                    scrollListener.resetState();
                }
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                main_progress.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call<RetrivedSearchObject> call, Response<RetrivedSearchObject> response) {
                progressBar.setVisibility(View.GONE);
                if (!requestQuery.equals(query)) return;
                if (response.isSuccessful()) {
                    // A successful response with a null result list leaves the adapter unchanged.
                    ArrayList<SearchAppObj> appsObjects = response.body().getRes();
                    if (appsObjects != null) {
                        // The local database is read on the callback thread. For each result it
                        // does a linear scan over the stored apps, so the cost is results × stored
                        // apps.
                        List<LocalAppo> oldAdd = AppoDatabase.getInstance(getApplicationContext()).getAppoDao().getAppos();
                        List<Object> apps = new ArrayList<>();
                        for (SearchAppObj searchAppObj : appsObjects) {
                            // Disabled apps are dropped, so a page can show fewer than pageSize
                            // items.
                            if (!searchAppObj.isDisabled) {
                                AppItemHolder appItemHolder = new AppItemHolder(searchAppObj);
                                for (LocalAppo addItem : oldAdd)
                                    if (searchAppObj._id.equals(addItem.appId))
                                        appItemHolder.isJoined = true;
                                apps.add(appItemHolder);
                            }
                        }
                        // The page the request was made with decides replace or append.
                        if (requestPage == SearchAppsActivity.PAGE_START) adapter.replaceItems(apps);
                        else adapter.addItems(apps);
                    }

                } else
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                main_progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The RETRY action has an empty handler, so tapping it only closes the snackbar.
     */
    private void retryConnection() {
        Snackbar snackbar = Snackbar.make(lnr_content, Html.fromHtml("<font color=\"#000000\">Connection timeout... </font>"), Snackbar.LENGTH_INDEFINITE)
                .setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.snackConnectionErr));
        snackbar.show();
    }

    /**
     * The message parameter is not used; RETRY only shows the bottom progress bar.
     */
    private void retryConnectionNextPages(String message) {
        Snackbar snackbar = Snackbar.make(lnr_content, Html.fromHtml("<font color=\"#000000\">Connection timeout... </font>"), Snackbar.LENGTH_INDEFINITE)
                .setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                });
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.snackConnectionErr));
        snackbar.show();

    }


}
