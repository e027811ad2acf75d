/*
 * Turns an action's target string into navigation. call first fills any @{...} placeholders from
 * the current page's calls and views, then picks a branch by the target's prefix: it hands the
 * parsed parts to ImplicitIntentsHandler, returns to MainActivity, logs out and reopens the
 * current screen, asks the current screen for its variables, or opens another page looked up by id
 * in the LocalAppo. gotoMainPage opens the entry screen instead, chosen by the appo's address or
 * by its main view's type. Most branches cast the context to Activity, so it must be one.
 */
package io.zalnoria.help.constant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import io.zalnoria.activity.MainActivity;
import io.zalnoria.activity.TasksActivity;
import io.zalnoria.activity.appo.DataListActivity;
import io.zalnoria.activity.appo.FormActivity;
import io.zalnoria.activity.appo.GridViewActivity;
import io.zalnoria.activity.appo.WebViewActivity;
import io.zalnoria.activity.special.MessengerActivity;
import io.zalnoria.activity.survey.SurveyActivity;
import io.zalnoria.activity.wallet.WalletActivity;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.AppoJWTSettings;
import io.zalnoria.help.ImplicitIntentsHandler;
import io.zalnoria.help.RegexHelper;
import io.zalnoria.model.components.Action;
import io.zalnoria.model.components.Call;
import io.zalnoria.model.pageType.DataList;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.model.pageType.GridView;
import io.zalnoria.model.pageType.MainView;
import io.zalnoria.model.pageType.WebViewPage;

import java.util.Date;
import java.util.List;

public class TargetHandler {

    /**
     * Must be an Activity for every branch that casts it, and is also the source of the intents
     * each branch starts.
     */
    private final Context context;
    /**
     * Supplies the page lookups by id and the main view, and is updated in the database by
     * gotoMainPage.
     */
    private final LocalAppo localAppo;

    public TargetHandler(Context context, LocalAppo localAppo) {
        this.context = context;
        this.localAppo = localAppo;
    }

    /**
     * Splits the target on '.', so "page.p12" gives page id "p12"; a target with no '.' has no
     * second segment and fails on the index. A GridView opens the grid screen, a DataList the list
     * screen, and any other view is cast to Form.
     */
    private void gotoTargetPage(Context context, Action button, LocalAppo localAppo) {

        String[] targetSpliteValues = button.target.split("[.]");
        String actionName = targetSpliteValues[0];
        String targetPageId = targetSpliteValues[1];
        if (localAppo.getViewById(targetPageId) instanceof GridView) {
            GridView gridView = (GridView) localAppo.getViewById(targetPageId);
            GridViewActivity.startActivity((Activity) context, localAppo, gridView, button);
        } else if (localAppo.getViewById(targetPageId) instanceof DataList) {
            DataList dataList = (DataList) localAppo.getViewById(targetPageId);
            DataListActivity.startActivity((Activity) context, localAppo, dataList, button);
        } else {
            Form form = (Form) localAppo.getViewById(targetPageId);
            FormActivity.startActivity((Activity) context, localAppo, form, button);
        }
    }

    public void call(Action button, List<Call> calls, List<Object> elements) {
        // Substitutes into a copy of the action, so the Action object itself keeps its
        // placeholders for later calls.
        if (button.target.contains("@{")) {
            // Round-trips the action through JSON to get a deep copy, so the substitutions below
            // change only this local copy.
            button = new Gson().fromJson(new Gson().toJson(button), Action.class);
            MainView page = new MainView();
            page.calls = calls;
            page.views = elements;
            // Each placeholder name is split on '.', so "@{user.phone}" gives keys ["user",
            // "phone"], and every occurrence of that placeholder is replaced with the value
            // Variable resolves; that value must not be null, because String.replace rejects a
            // null replacement.
            List<String> variables = RegexHelper.getVariables(button.target);
            for (String variable : variables) {
                String[] variablesKeys = variable.split("\\.");
                Variable variableObj = new Variable(context, localAppo, page);
                String variableValue = variableObj.getValue(variablesKeys, null);

                button.target = button.target.replace("@{" + variable + "}", variableValue);
            }
        }
        // The branches are tested in order and the first matching prefix wins, so only the earlier
        // of two branches whose prefixes overlap can match.
        String[] data;
        if (button.target.startsWith("@tel")) {
            // "@tel:0912" splits on ':' into ["@tel", "0912"], and the second part is the number
            // to call.
            data = button.target.split(":");
            String tel = data[0];
            String telNumber = data[1];
            ImplicitIntentsHandler.callIntent(context, telNumber);
        } else if (button.target.startsWith("@map")) {
            // "@map:35.7|51.4|Home" splits on ':' or '|' into ["@map", "35.7", "51.4", "Home"];
            // both coordinates must parse as doubles, or parseDouble throws NumberFormatException.
            data = button.target.split("[:|]");
            String map = data[0];
            double lat = Double.parseDouble(data[1]);
            double lng = Double.parseDouble(data[2]);
            String label = data[3];
            ImplicitIntentsHandler.mapIntent(context, lat, lng, label);
        } else if (button.target.startsWith("@msg")) {
            // "@msg:number|body" gives number then body; the body keeps any ':' or '|' it holds.
            data = button.target.split("[:|]", 3);
            String msg = data[0];
            String telNumber = data[1];
            String body = data[2];
            ImplicitIntentsHandler.msgIntent(context, telNumber, body);
        } else if (button.target.startsWith("@web")) {
            data = button.target.split("(@web:)");
            String web = data[0];
            String url = data[1];
            ImplicitIntentsHandler.webIntent(context, url);
        } else if (button.target.startsWith("@share")) {
            // The limit of 2 keeps everything after the first ':' or '|' as the body, so
            // "@share:hi|there" shares "hi|there".
            data = button.target.split("[:|]", 2);
            String share = data[0];
            String body = data[1];
            ImplicitIntentsHandler.shareIntent(context, body);
        } else if (button.target.startsWith("@exitAppo")) {
            Intent appIntent = new Intent(context, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP closes the screens above MainActivity if it is already in
            // the task, instead of stacking a new copy on top.
            appIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ((Activity) context).startActivity(appIntent);
        } else if (button.target.startsWith("@exit")) {
            // Does the same as the "@exitAppo" branch: it returns to MainActivity and clears the
            // screens above it.
            Intent appIntent = new Intent(context, MainActivity.class);
            appIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ((Activity) context).startActivity(appIntent);
        } else if (button.target.startsWith("@logout")) {
            // Logs out first, then reuses the current intent and its extras to open the current
            // page's screen again, and finishes the current screen.
            new AppoJWTSettings(context, localAppo).logout();
            Intent intent = ((Activity) context).getIntent();
            intent.setClass(context, context.getClass());
            context.startActivity(intent);
            ((Activity) context).finish();
        } else if (button.target.startsWith("@bot")) {
            data = button.target.split("[:|]");
            String bot = data[0];
            String target = data[1];

        } else if (button.target.startsWith("@botSend")) {
            data = button.target.split("[:|]");
            String botSend = data[0];
            String target = data[1];

        } else if (button.target.startsWith("@join")) {
            data = button.target.split("[:|]");
            String join = data[0];
            String target = data[1];

        } else if (button.target.startsWith("this.")) {
            // A "this." target is handled by the screen that is open now, through its own
            // getAllVariables; if the context is none of these three screen types, nothing
            // happens.
            if (context instanceof GridViewActivity)
                ((GridViewActivity) context).getAllVariables(button);
            else if (context instanceof DataListActivity)
                ((DataListActivity) context).getAllVariables(button);
            else if (context instanceof FormActivity)
                ((FormActivity) context).getAllVariables(button);

        } else if (button.target.startsWith("webView.")) {
            // "webView.p3" gives page id "p3". This branch is needed because gotoTargetPage casts
            // any view that is not a grid or a list to Form, which a WebViewPage is not.
            String[] targetSpliteValues = button.target.split("[.]");
            String actionName = targetSpliteValues[0];
            String targetPageId = targetSpliteValues[1];
            WebViewPage webViewPage = (WebViewPage) localAppo.getViewById(targetPageId);
            WebViewActivity.startActivity((Activity) context, localAppo, webViewPage, button);
        } else if (button.target.startsWith("gridView.")) {
            // Opens the grid screen directly, without checking the view's type as gotoTargetPage
            // does, so the id must name a GridView or the cast fails.
            String[] targetSpliteValues = button.target.split("[.]");
            String actionName = targetSpliteValues[0];
            String targetPageId = targetSpliteValues[1];
            GridView gridView = (GridView) localAppo.getViewById(targetPageId);
            GridViewActivity.startActivity((Activity) context, localAppo, gridView, button);
        } else {
            // Any other target, such as "page.p12", is treated as "name.pageId" and opened by the
            // type of the view it names.
            gotoTargetPage(context, button, localAppo);
        }
    }

    public void gotoMainPage() {
        // Stores the visit time as Date.toString text and saves the appo before opening anything,
        // so the time is recorded even if the screen fails to open.
        Date date = new Date();

        localAppo.lastVisitTime = date.toString();
        AppoDatabase.getInstance(context).getAppoDao().update(localAppo);
        // ser_address must be non-null, and its special values (survey, tasklist, wallet,
        // messenger) are checked before the main view, so any of them overrides the main view's
        // type.
        if (localAppo.ser_address.equals("survey")) {
            Intent surveyIntent = new Intent(context, SurveyActivity.class);
            context.startActivity(surveyIntent);
        } else if (localAppo.ser_address.equals("tasklist")) {
            TasksActivity.startActivity((Activity) context, localAppo);
        } else if (localAppo.ser_address.equals("wallet")) {
            Intent walletIntent = new Intent(context, WalletActivity.class);
            context.startActivity(walletIntent);
        } else if (localAppo.ser_address.equals("messenger")) {
            Intent walletIntent = new Intent(context, MessengerActivity.class);
            context.startActivity(walletIntent);
        } else if (localAppo.getMainView() instanceof GridView) {
            GridView gridView = (GridView) localAppo.getMainView();
            // The action passed is null because the page is opened from the appo's entry point
            // rather than from a button.
            GridViewActivity.startActivity((Activity) context, localAppo, gridView, null);
        } else if (localAppo.getMainView() instanceof DataList) {
            DataList dataList = (DataList) localAppo.getMainView();
            DataListActivity.startActivity((Activity) context, localAppo, dataList, null);
        } else if (localAppo.getMainView() instanceof WebViewPage) {
            WebViewPage webViewPage = (WebViewPage) localAppo.getMainView();
            WebViewActivity.startActivity((Activity) context, localAppo, webViewPage, null);
        } else {
            Form form = (Form) localAppo.getMainView();
            FormActivity.startActivity((Activity) context, localAppo, form, null);
        }
    }
}
