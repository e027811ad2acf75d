/*
 * Shows one web page of a locally stored appo inside a WebView, under a toolbar whose title,
 * subtitle and menu come from that appo. Callers use startActivity, which passes the appo's id
 * pair as extras and the page and optional action as Gson JSON. onCreate reads these back, loads
 * the LocalAppo from the database, then builds the toolbar before the views, because
 * makeFullscreen hides the toolbar and needs it already found. The title, subtitle and source URL
 * may hold @{...} tokens, which are replaced with values from Variable before use. CustomWebClient
 * keeps navigation inside the same WebView and shows or hides the progress bar.
 */
package io.zalnoria.activity.appo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import io.zalnoria.R;
import io.zalnoria.activity.MainActivity;
import io.zalnoria.activity.ManagementActivity;
import io.zalnoria.activity.NetworkLogsActivity;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.AppoJWTSettings;
import io.zalnoria.help.CustomIntent;
import io.zalnoria.help.RegexHelper;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.help.themeSetting.ThemeSelector;
import io.zalnoria.help.themeSetting.ThemeTypes;
import io.zalnoria.model.components.Action;
import io.zalnoria.model.pageType.WebViewPage;
import io.zalnoria.view.AppMenu;
import io.zalnoria.view.CustomToolbar;

public class WebViewActivity extends ManagementActivity {

    /**
     * Log tag shared with the inner CustomWebClient; it is the simple name of WebViewClient, so
     * these logs appear under "WebViewClient".
     */
    private static final String TAG = WebViewClient.class.getSimpleName();
    /**
     * Parsed from the "Action" extra; stays null when startActivity got no action, since Gson
     * returns null for a null JSON string.
     */
    public Action action;
    /**
     * Loaded by appId and versionId in getIntentData; used for variable values, the menu entries
     * and logout.
     */
    private LocalAppo localAppo;
    /**
     * Page description from the "WebView" extra; its title, titlebar and source fields are
     * rewritten in place when tokens are substituted.
     */
    private WebViewPage webViewPage;
    private CustomToolbar toolbar;
    private ProgressBar progressBar;

    /**
     * Rebuilds state from the extras written by startActivity: the two ids select the LocalAppo
     * row and the JSON strings become objects again. It must run before initToolbar and initViews,
     * which read all three fields.
     */
    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        Gson gson = new Gson();

        String appId = bundle.getString("appId");
        String versionId = bundle.getString("versionId");
        localAppo = AppoDatabase.getInstance(getApplicationContext()).getAppoDao().getAppo(appId, versionId);

        webViewPage = gson.fromJson(bundle.getString("WebView"), WebViewPage.class);
        action = gson.fromJson(bundle.getString("Action"), Action.class);
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        // Each token found by RegexHelper is split on dots into a path and resolved by Variable,
        // then the whole @{token} text is replaced; e.g. "Hi @{user.name}" with value "Sam"
        // becomes "Hi Sam". The dot is escaped because split takes a regex, and a null title skips
        // substitution.
        if (webViewPage.title != null && webViewPage.title.contains("@{")) {
            for (String token : RegexHelper.getVariables(webViewPage.title)) {
                String[] str = token.split("\\.");
                String value = new Variable(this, localAppo, webViewPage).getValue(str, null);
                webViewPage.title = webViewPage.title.replace("@{" + token + "}", value);
            }
        }
        toolbar.setTitle(webViewPage.title);

        // Same substitution for the subtitle, which may also be null.
        if (webViewPage.titlebar != null && webViewPage.titlebar.contains("@{")) {
            for (String token : RegexHelper.getVariables(webViewPage.titlebar)) {
                String[] str = token.split("\\.");
                String value = new Variable(this, localAppo, webViewPage).getValue(str, null);
                webViewPage.titlebar = webViewPage.titlebar.replace("@{" + token + "}", value);
            }
        }
        toolbar.setSubTitle(webViewPage.titlebar);
        // The toolbar's main action button closes this screen.
        toolbar.setOnActionClickListener(new CustomToolbar.OnActionClickListener() {
            @Override
            public void onClick() {
                WebViewActivity.this.finish();
            }
        });
        // The second action opens the appo menu below the tapped view; each item id maps to one
        // action, and any other id does nothing.
        toolbar.getViewAction2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMenu appMenu = new AppMenu(WebViewActivity.this, v, localAppo);
                appMenu.showAsDropDown(v);
                appMenu.setOnItemSelectedListener(new AppMenu.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(View view) {
                        switch (view.getId()) {
                            case R.id.lnr_info:
                                AppoInfoActivity.startActivity(WebViewActivity.this, localAppo.appId,
                                        localAppo.versionId);
                                break;
                            case R.id.lnr_share:
                                CustomIntent.shareApp(WebViewActivity.this, localAppo);
                                break;
                            case R.id.lnr_requestReport:
                                NetworkLogsActivity.startActivity(WebViewActivity.this, localAppo.appId,
                                        localAppo.versionId);
                                break;
                            case R.id.lnr_report_problems:
                                // ReportActivity gets the whole LocalAppo as the "Service" extra,
                                // unlike the info and logs screens, which get only the ids.
                                Intent intent = new Intent(getApplicationContext(), ReportActivity.class);
                                intent.putExtra("Service", localAppo);
                                startActivity(intent);
                                break;
                            case R.id.lnr_shortcut:
                                CustomIntent.addShortcutIcon(getApplicationContext(), localAppo);
                                break;
                            case R.id.lnr_logout:
                                logoutDialog();
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Wires the WebView and loads the page; needs getIntentData and initToolbar to have run,
     * because it reads webViewPage and makeFullscreen hides the toolbar.
     */
    private void initViews() {
        WebView webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // WebChromeClient reports 0 to 100; multiplying by 100 maps that onto the
                // activity's 0 to 10000 progress range, so 100 becomes 10000.
                WebViewActivity.this.setProgress(newProgress * 100);
            }
        });

        // fullscreen is a string, so only a case-insensitive "true" turns it on; null or any other
        // text keeps the normal layout.
        if (Boolean.parseBoolean(webViewPage.fullscreen)) makeFullscreen();

        webView.getSettings().setJavaScriptEnabled(true);
        // While a finger is down, the parent is told not to intercept touches so gestures stay
        // with the WebView; on lift it may intercept again. The event is handed to the WebView
        // itself and consumed by returning true.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                v.onTouchEvent(event);
                return true;
            }
        });

        // Source tokens are resolved the same way as the title; source is dereferenced without a
        // null check, so every page must carry one.
        if (webViewPage.source.contains("@{")) {
            for (String token : RegexHelper.getVariables(webViewPage.source)) {
                String[] str = token.split("\\.");
                String value = new Variable(this, localAppo, webViewPage).getValue(str, null);
                webViewPage.source = webViewPage.source.replace("@{" + token + "}", value);
            }
        }

        if (!webViewPage.source.contains("http")) {
            webViewPage.source = "http://" + webViewPage.source;
        }

        // The client and the load both use the final URL, after substitution and prefixing.
        webView.setWebViewClient(new CustomWebClient(getApplicationContext(), webViewPage.source));
        webView.loadUrl(webViewPage.source);
    }

    /**
     * Asks for confirmation. On yes, AppoJWTSettings logs the appo out, a toast is shown,
     * MainActivity is started with CLEAR_TOP so activities above it close, and this activity
     * finishes. Cancel only dismisses the dialog.
     */
    private void logoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.alert_logout_appo);
        builder.setCancelable(true);
        builder.setPositiveButton(getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        new AppoJWTSettings(getApplicationContext(), localAppo).logout();
                        Toast.makeText(getApplicationContext(), R.string.message_logout_appo,
                                Toast.LENGTH_LONG).show();

                        Intent nextActivity = new Intent(getApplicationContext(), MainActivity.class);
                        nextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        nextActivity.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(nextActivity);

                        finish();
                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The system bar flags are applied only on KitKat and later, where immersive sticky mode
     * exists; on older versions only the toolbar is hidden.
     */
    private void makeFullscreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            int uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            decorView.setSystemUiVisibility(uiOptions);
        }

        toolbar.setVisibility(View.GONE);
    }

    /**
     * Entry point for other screens. Only appId and versionId travel for the appo, so the receiver
     * reloads it from the database; the page and action travel as JSON, and a null action leaves
     * the "Action" extra out.
     */
    public static void startActivity(Activity activity, LocalAppo localApplication, WebViewPage webViewPage,
                                     Action action) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("appId", localApplication.appId);
        intent.putExtra("versionId", localApplication.versionId);
        intent.putExtra("WebView", new Gson().toJson(webViewPage));
        if (action != null) intent.putExtra("Action", new Gson().toJson(action));
        activity.startActivity(intent);
    }

    /**
     * The theme is applied before the layout is set, and getIntentData runs before both init
     * methods because they read the fields it fills.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ThemeSelector().chooseTheme(ThemeTypes.APPO_THEME, this);
        getIntentData();
        setContentView(R.layout.activity_web_view);
        initToolbar();
        initViews();
    }

    /**
     * WebViewClient that shows the activity's progress bar while a page loads, hides it when done,
     * keeps link navigation in this WebView and only logs load errors.
     */
    public class CustomWebClient extends WebViewClient {

        private final Context context;
        private final String url;

        public CustomWebClient(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        /**
         * Hides the outer activity's progress bar, which is reached through the enclosing
         * instance.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d(TAG, "onPageFinished: " + url);
            progressBar.setVisibility(View.GONE);
        }

        /**
         * Shows the progress bar again for every new page, including links followed inside the
         * WebView.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d(TAG, "onPageStarted: ");
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Older error callback; only logs the description, and the WebView shows its own error
         * page.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d(TAG, "onReceivedError: " + description);
        }

        /**
         * Loads each requested URL in this same WebView and returns true to mark it handled, so
         * links do not open an outside browser. This request-based overload exists from API 24,
         * hence the annotation.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.d(TAG, "shouldOverrideUrlLoading: ");
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        /**
         * Request-based error callback; only logs, with no retry or message to the user.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.d(TAG, "onReceivedError: ");
        }

        /**
         * HTTP error statuses are only logged; the page is shown as returned.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            Log.d(TAG, "onReceivedHttpError: ");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.d(TAG, "onReceivedSslError: ");
            // Refuse pages whose certificate does not validate
            if (handler != null) handler.cancel();
            else super.onReceivedSslError(view, null, error);
        }
    }
}
