/*
 * Binds an embedded web row that either renders inline HTML or loads a URL in a WebView, sized to
 * a height given in dp. Binding checks the optional condition, applies the height and any
 * requested screen orientation, then validates the source: an empty source or, for non-HTML types,
 * an invalid URL shows an error instead. URLs ending in .pdf are handed to an external viewer.
 * Other URLs load through CustomWebClient, which toggles the shared progress bar and records each
 * finished load or failure through RequestSaver with the host, query and a status code.
 */
package io.zalnoria.holder.component;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.gson.Gson;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.RequestSaver;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.components.Web;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.view.ComponentView;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.text.StringEscapeUtils;

/**
 * The type Web holder.
 */
public class WebHolder implements ComponentAdapter.ItemBinder {
    private final LocalAppo localAppo;
    private final Form form;
    /**
     * The Web.
     */
    public final Web web;
    /**
     * Overwritten on each bind and read by the CustomWebClient callbacks, so they toggle the
     * progress bar of the most recently bound row.
     */
    private ProgressBar progressBar;
    private static final String TAG = "WebHolder";


    /**
     * Instantiates a new Web holder.
     *
     * @param web       the web
     * @param localAppo the local appo
     * @param form      the form
     */
    public WebHolder(Web web, LocalAppo localAppo, Form form) {
        this.web = web;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public void bindView(final ComponentAdapter.ItemHolder holder, final Context context, int position) {
        ComponentView componentView = (ComponentView) holder.itemView;
        WebView webView = holder.itemView.findViewById(R.id.webView);
        progressBar = holder.itemView.findViewById(R.id.progressBar);

        final Variable variable = new Variable(context, localAppo, form);

        // With no condition the visibility is left as is; a false condition hides the row and
        // skips all web setup.
        if (web.ifX.length() > 0) {
            ConditionAttributeProcess conditionAttributeProcess = new ConditionAttributeProcess(context, web.ifX, localAppo, form);
            if (!conditionAttributeProcess.compare()) {
                holder.itemView.setVisibility(View.GONE);
                return;
            } else holder.itemView.setVisibility(View.VISIBLE);
        }

        float scale = context.getResources().getDisplayMetrics().density;
        // The height is a dp count held as text and converted with the screen density: "200" at
        // density 2.0 becomes 400 px. A non-numeric height throws NumberFormatException.
        int px = Math.round(Integer.parseInt(web.height) * scale);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px);
        // The new params make the row match its parent's width at that fixed height.
        holder.itemView.setLayoutParams(layoutParams);
        holder.itemView.requestLayout();
        // Any orientation other than "portrait" (case ignored) forces landscape on the whole
        // activity; "portrait" releases the lock rather than forcing portrait, and null leaves it
        // untouched.
        if (web.orientation != null) {
            if (web.orientation.equalsIgnoreCase("portrait"))
                ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            else
                ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (web.source.isEmpty()) {
            componentView.showErrorView("Web: the source is not set.");
            return;
        }
        // Java escape sequences written in the source, such as \n or \", are turned into real
        // characters before variables are resolved.
        String url = variable.checkVariable(StringEscapeUtils.unescapeJava(web.source));
        // The HTML type skips URL validation because its source is markup, not an address.
        if (!web.type.equalsIgnoreCase("html") && !URLUtil.isValidUrl(url)) {
            componentView.showErrorView("Web: the source is not valid.");
            return;
        }
        if (web.type.equalsIgnoreCase("html")) {
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true); //Enable Javascript
            webView.setVerticalScrollBarEnabled(true);
            // The resolved markup is loaded as data with a null base URL; this path sets no
            // CustomWebClient.
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            // The rounded density is passed as the initial scale, so 2.625 becomes 3.
            webView.setInitialScale(Math.round(scale));
            webView.setVerticalScrollBarEnabled(true);
            webView.setWebViewClient(new CustomWebClient(context, url));
            // A source ending in .pdf opens in whatever app handles ACTION_VIEW for that URI
            // instead of the WebView; NEW_TASK lets the start succeed from a non-Activity context.
            if (url.endsWith(".pdf")) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else webView.loadUrl(url);
        }
    }

    @Override
    public int getViewResource() {
        return R.layout.item_web;
    }

    /**
     * The type Custom web client.
     */
    public class CustomWebClient extends WebViewClient {
        private final Context context;
        private final String url;
        private URL url1;

        /**
         * Instantiates a new Custom web client.
         *
         * @param context the context
         * @param url     the url
         */
        public CustomWebClient(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d(TAG, "onPageFinished: " + url);
            // url1 is set by this first success record and by every error or navigation callback,
            // so once any of them has run, later finished pages of this client are not recorded.
            if (url1 == null) {
                try {
                    // Uses the finished page's URL from the callback parameter, which shadows the
                    // field, so the host and query recorded here are those of the page actually
                    // loaded.
                    url1 = new URL(url);
                    new RequestSaver(context)
                            .baseUrl(url1.getHost())
                            .requestUrl(url)
                            .method("GET")
                            .statusCode(200)
                            .headers(null)
                            .queryParameterNames(url1.getQuery())
                            .queryParameterValues(new Gson().toJson(""))
                            .localAppo(localAppo)
                            .save();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d(TAG, "onPageStarted: ");
            // Shown at every page start, including pages reached by navigation inside the WebView.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.d(TAG, "onReceivedError: ");
            try {
                // The error callbacks record the URL given at bind time, not the failing request,
                // with status 404 whatever the actual error.
                url1 = new URL(url);
                new RequestSaver(context)
                        .baseUrl(url1.getHost())
                        .requestUrl(url)
                        .method("GET")
                        .statusCode(404)
                        .headers(null)
                        .queryParameterNames(url1.getQuery())
                        .queryParameterValues(new Gson().toJson(""))
                        .localAppo(localAppo)
                        .save();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            Log.d(TAG, "onReceivedHttpError: ");
            try {
                // HTTP error responses, including ones for subresources, produce the same 404
                // record.
                url1 = new URL(url);
                new RequestSaver(context)
                        .baseUrl(url1.getHost())
                        .requestUrl(url)
                        .method("GET")
                        .statusCode(404)
                        .headers(null)
                        .queryParameterNames(url1.getQuery())
                        .queryParameterValues(new Gson().toJson(""))
                        .localAppo(localAppo)
                        .save();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.d(TAG, "onReceivedSslError: ");
            try {
                // Recorded with the bind-time URL before the handler is answered.
                url1 = new URL(url);
                new RequestSaver(context)
                        .baseUrl(url1.getHost())
                        .requestUrl(url)
                        .method("GET")
                        .statusCode(404)
                        .headers(null)
                        .queryParameterNames(url1.getQuery())
                        .queryParameterValues(new Gson().toJson(""))
                        .localAppo(localAppo)
                        .save();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            if (handler != null) {
                handler.cancel(); // Do not load pages with certificate errors
            } else {
                // Without a handler the default WebViewClient behaviour applies.
                super.onReceivedSslError(view, null, error);
            }
        }

        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Runs for each navigation the page starts on API 24 and above. It records the
            // bind-time URL with status 404, then loads the requested URL in this same WebView and
            // returns true so the system does not handle it elsewhere.
            Log.d(TAG, "shouldOverrideUrlLoading: ");
            try {
                url1 = new URL(url);
                new RequestSaver(context)
                        .baseUrl(url1.getHost())
                        .requestUrl(url)
                        .method("GET")
                        .statusCode(404)
                        .headers(null)
                        .queryParameterNames(url1.getQuery())
                        .queryParameterValues(new Gson().toJson(""))
                        .localAppo(localAppo)
                        .save();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        /**
         * This older overload is still called on devices before Marshmallow; it records and hides
         * the progress bar like the newer one.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d(TAG, "onReceivedError: ");
            try {
                url1 = new URL(url);
                new RequestSaver(context)
                        .baseUrl(url1.getHost())
                        .requestUrl(url)
                        .method("GET")
                        .statusCode(404)
                        .headers(null)
                        .queryParameterNames(url1.getQuery())
                        .queryParameterValues(new Gson().toJson(""))
                        .localAppo(localAppo)
                        .save();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            progressBar.setVisibility(View.GONE);
        }
    }
}
