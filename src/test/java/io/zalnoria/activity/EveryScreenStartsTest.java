package io.zalnoria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import javax.xml.parsers.DocumentBuilderFactory;

import io.zalnoria.ScreenFlow;
import io.zalnoria.StubServerRule;
import io.zalnoria.activity.appo.AppoInfoActivity;
import io.zalnoria.activity.appo.DataListActivity;
import io.zalnoria.activity.appo.FormActivity;
import io.zalnoria.activity.appo.GridViewActivity;
import io.zalnoria.activity.appo.LoginActivity;
import io.zalnoria.activity.appo.MessageActivity;
import io.zalnoria.activity.appo.ReportActivity;
import io.zalnoria.activity.appo.WebViewActivity;
import io.zalnoria.activity.special.MessengerActivity;
import io.zalnoria.activity.survey.SurveyActivity;
import io.zalnoria.activity.survey.SurveyInfoActivity;
import io.zalnoria.activity.wallet.AccountActivity;
import io.zalnoria.activity.wallet.TransactionActivity;
import io.zalnoria.activity.wallet.WalletActivity;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.dao.AppoDao;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.JWTSettings;
import io.zalnoria.help.JoinedAppos;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.UniqueIdHandler;
import io.zalnoria.help.constant.IntentKeys;
import io.zalnoria.help.constant.TargetHandler;
import io.zalnoria.model.DeviceInfo;
import io.zalnoria.model.RegisterInfo;
import io.zalnoria.model.Survey;
import io.zalnoria.model.components.Action;
import io.zalnoria.model.pageType.MainView;
import io.zalnoria.model.tasklist.Task;
import io.zalnoria.service.APIService;
import io.zalnoria.service.MainServiceGenerator;

/**
 * Starts every activity of the manifest against the server stand-in, each with the extras its
 * real callers give it (built through the callers' own static helpers and TargetHandler where
 * they exist), for a registered member who has joined the City Library and Recipes appos. A
 * screen fails when starting it, running it for a moment or closing it throws; all failures are
 * listed at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class EveryScreenStartsTest {

    /**
     * These ids are used to read the joined appos back from the local database once the sync has
     * stored them.
     */
    private static final String LIBRARY = "5f1a00000000000000000002";
    private static final String RECIPES = "5f1a00000000000000000003";

    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final Gson gson = new Gson();
    private ScreenFlow flow;
    private AppCompatActivity caller;
    private RegisterInfo registerInfo;
    private LocalAppo library;
    private LocalAppo recipes;
    /** What the last screen did by itself, for the log. */
    private String outcome;

    @Test
    public void everyDeclaredScreenStarts() throws Exception {
        flow = new ScreenFlow();
        // Stands in for the screen a caller starts from; the intents it starts are captured.
        caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The member must be registered before joining, since joinAndSync reads the member id from
        // the saved token.
        registerMember();
        joinAndSync();

        // LinkedHashMap keeps the order the screens are listed in, so they start, and are logged,
        // in that order.
        Map<Class<? extends Activity>, Callable<Intent>> screens = screens();
        List<String> failures = new ArrayList<>();
        for (Map.Entry<Class<? extends Activity>, Callable<Intent>> screen : screens.entrySet()) {
            String name = screen.getKey().getName();
            // Failures are collected rather than thrown, so a single run reports every screen that
            // fails.
            String failure = start(screen.getKey(), screen.getValue());
            System.out.println("[screen] " + name + ": " + (failure == null ? "OK" + outcome : "FAILED"));
            if (failure != null) failures.add(name + ": " + failure);
        }

        TreeSet<String> covered = new TreeSet<>();
        for (Class<? extends Activity> screen : screens.keySet()) covered.add(screen.getName());
        // Comparing two sorted sets ignores order. A manifest activity with no entry in screens(),
        // or an entry for an activity the manifest no longer declares, fails here.
        assertEquals("activities covered vs. declared in the manifest", manifestActivities(), covered);
        assertTrue(failures.size() + " of " + screens.size() + " screens failed:\n\n"
                + String.join("\n\n", failures), failures.isEmpty());
    }

    /** Every activity of the manifest with the intent its callers start it with. */
    private Map<Class<? extends Activity>, Callable<Intent>> screens() {
        Map<Class<? extends Activity>, Callable<Intent>> s = new LinkedHashMap<>();
        // This is the manifest's launcher entry, built as the system would build it.
        s.put(SplashActivity.class, () -> app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // SplashActivity and ZalnoriaErrorHandler start it without extras
        s.put(RegisterActivity.class, () -> new Intent(app, RegisterActivity.class));
        // as RegisterActivity does once the code has been sent
        s.put(VerifyCodeActivity.class, () -> new Intent(app, VerifyCodeActivity.class)
                .putExtra(IntentKeys.REGISTERATION_INFO, gson.toJson(registerInfo)));
        // as SplashActivity does
        s.put(LockScreenActivity.class, () -> new Intent(app, LockScreenActivity.class).putExtra("mode", "create"));
        // as SplashActivity, VerifyCodeActivity and LockScreenActivity do, and MainActivity for the search
        s.put(MainActivity.class, () -> new Intent(app, MainActivity.class));
        s.put(SearchAppsActivity.class, () -> new Intent(app, SearchAppsActivity.class));
        // no caller in the code: started plainly, with the camera allowed so it shows the scanner
        s.put(ShorcutQrScanActivity.class, () -> {
            // The permission is granted when the intent is built, just before this screen starts.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
            return new Intent(app, ShorcutQrScanActivity.class);
        });
        // started() returns the intent the caller's own helper starts, so the extras are exactly
        // the ones that helper sets.
        s.put(NetworkLogsActivity.class, () -> started(() ->
                NetworkLogsActivity.startActivity(caller, library.appId, library.versionId)));
        s.put(TasksActivity.class, () -> started(() -> TasksActivity.startActivity(caller, library)));
        s.put(TasksItemActivity.class, () -> started(() -> TasksItemActivity.startActivity(caller, library, task())));
        s.put(TestActivity.class, () -> new Intent(app, TestActivity.class));
        // as the video holders do with a video component's source and label
        s.put(VideoActivity.class, () -> started(() ->
                VideoActivity.startActivity(caller, stub.server.baseUrl() + "library/tour.mp4", "Library tour")));
        s.put(Calender.class, () -> new Intent(app, Calender.class));
        // as TargetHandler.gotoMainPage does for a "messenger" appo
        s.put(MessengerActivity.class, () -> new Intent(app, MessengerActivity.class));
        // the appo's start page (the form "home") and the pages its actions open
        s.put(FormActivity.class, () -> started(() -> new TargetHandler(caller, library).gotoMainPage()));
        // These ids must match actions on library's start page. If none matches, nothing starts
        // and start reports "no intent was started".
        s.put(DataListActivity.class, () -> started(() -> homeAction("goNews")));
        s.put(GridViewActivity.class, () -> started(() -> homeAction("goLoans")));
        s.put(WebViewActivity.class, () -> started(() -> homeAction("goSite")));
        // as GridViewActivity does for Recipes' saved page, which requires login (Recipes has a login section)
        s.put(LoginActivity.class, () -> started(() -> LoginActivity.startActivity(caller, recipes)));
        s.put(MessageActivity.class, () -> started(() -> MessageActivity.startActivity(caller, library)));
        // as the page menus of FormActivity, DataListActivity, GridViewActivity and WebViewActivity do
        s.put(ReportActivity.class, () -> new Intent(app, ReportActivity.class).putExtra("Service", library));
        s.put(AppoInfoActivity.class, () -> started(() ->
                AppoInfoActivity.startActivity(caller, library.appId, library.versionId)));
        // as TargetHandler.gotoMainPage does for a "survey" appo
        s.put(SurveyActivity.class, () -> new Intent(app, SurveyActivity.class));
        s.put(SurveyInfoActivity.class, () -> started(() -> SurveyInfoActivity.startActivity(caller, survey())));
        // as TargetHandler.gotoMainPage does for a "wallet" appo
        s.put(WalletActivity.class, () -> new Intent(app, WalletActivity.class));
        // as WalletCustomerHolder and AccountCustomerHolder do with a customer and an account row
        s.put(AccountActivity.class, () -> new Intent(app, AccountActivity.class)
                .putExtra("nameOfCustomer", "Ketab Co").putExtra("customerId", "64c000000000000000000101"));
        // The account number is passed as a String, not a long.
        s.put(TransactionActivity.class, () -> new Intent(app, TransactionActivity.class)
                .putExtra("accountNo", String.valueOf(1002003004L)).putExtra("customerName", "Ketab Co")
                .putExtra("accountId", "64c000000000000000000201"));
        return s;
    }

    /**
     * Builds the intent, starts the screen, runs it for two seconds of its clock and closes it;
     * returns what failed, or null. Starting also runs the main-thread tasks already due, such as
     * a network answer that came back meanwhile.
     */
    private String start(Class<? extends Activity> screen, Callable<Intent> builder) {
        Intent intent;
        try {
            // Anything that fails while the intent is built is reported under "building the
            // intent", apart from failures of the screen itself.
            intent = builder.call();
            assertNotNull("no intent was started", intent);
            // This makes sure the helper started this screen and not another one in its place.
            assertEquals("the caller started another screen", screen.getName(), intent.getComponent().getClassName());
        } catch (Throwable e) {
            return "building the intent: " + describe(e);
        }
        ActivityController<? extends Activity> controller;
        try {
            // setup() creates, starts and resumes the screen, so a failure in any of those steps
            // is reported as "starting".
            controller = Robolectric.buildActivity(screen, intent).setup();
        } catch (Throwable e) {
            return "starting: " + describe(e);
        }
        // The outcome is reset so the log line shows only what this screen did.
        outcome = "";
        try {
            // Twenty steps of 100 ms run two seconds of the screen's clock, so delayed tasks and
            // network answers are handled.
            for (int i = 0; i < 20; i++) flow.idle(Duration.ofMillis(100));
        } catch (Throwable e) {
            return "running: " + describe(e);
        } finally {
            // This is in finally, so it is recorded even when running threw. Every intent the
            // screen started is taken off the queue and logged.
            if (controller.get().isFinishing()) outcome += ", finished itself";
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                outcome += ", started " + (next.getComponent() != null ? next.getComponent().getShortClassName() : next.getAction());
            }
        }
        try {
            // The screen is closed in lifecycle order: pause, then stop, then destroy.
            controller.pause().stop().destroy();
        } catch (Throwable e) {
            return "closing: " + describe(e);
        }
        return null;
    }

    /** The intent the caller starts when the given code runs. */
    private Intent started(Runnable code) {
        while (shadowOf(caller).getNextStartedActivity() != null) ;
        // The loop above discards intents started earlier, so the one returned is the intent this
        // code started. It is null if the code started nothing.
        code.run();
        return shadowOf(caller).getNextStartedActivity();
    }

    /** Runs an action of the appo's start page as its button does. */
    private void homeAction(String id) {
        for (Action action : ((MainView) library.getMainView()).actions) {
            // There is no break, so every action with this id runs, each possibly starting a
            // screen.
            if (action.id.equals(id)) new TargetHandler(caller, library).call(action, null, null);
        }
    }

    /**
     * Registers and verifies a member against the stand-in and stores it as VerifyCodeActivity
     * does; keeps the entries RegisterActivity would have sent, which VerifyCodeActivity is given.
     */
    private void registerMember() throws Exception {
        registerInfo = new RegisterInfo();
        registerInfo.fullname = "Test member";
        registerInfo.mobile = "09120000001";
        registerInfo.nationalcode = "";
        registerInfo.email = "";
        registerInfo.uniqueId = new UniqueIdHandler(app).getUinquId();
        registerInfo.deviceInfo = new DeviceInfo(app);
        stub.registerMember(registerInfo.mobile);
    }

    /**
     * Joins the City Library and Recipes appos on the server (stubs/server/data/library.xml and
     * recipes.xml, served with ${BASE} replaced by the stand-in's address) and lets JoinedAppos
     * store them as the home screen's sync does.
     */
    private void joinAndSync() throws Exception {
        // This needs the token that registerMember left saved under "token".
        String memberId = new JWTSettings(app).getMemberId(SharedPreference.getString(app, "token", null));
        for (String address : Arrays.asList("library", "recipes")) {
            HashMap<String, String> join = new HashMap<>();
            join.put("appAddress", address);
            // An ok of "1" marks a successful join. Any other answer fails here, before the sync.
            assertEquals("1", MainServiceGenerator.createService(APIService.class).joinAppo(join, memberId)
                    .execute().body().ok);
        }
        AppoDao appoDao = AppoDatabase.getInstance(app).getAppoDao();
        // getAppos stores the appos asynchronously, so the test waits until both are in the
        // database.
        new JoinedAppos(caller, null).getAppos();
        assertTrue("the joined appos were not stored", flow.waitFor(() ->
                appoDao.getAppoById(LIBRARY) != null && appoDao.getAppoById(RECIPES) != null));
        // The rows are read again after the wait, so the fields hold the stored appos.
        library = appoDao.getAppoById(LIBRARY);
        recipes = appoDao.getAppoById(RECIPES);
    }

    /** A task row as the task list service sends it. */
    private Task task() {
        // The task's surveyId is the same id as the survey built by survey().
        return gson.fromJson("{\"_id\":\"65a000000000000000000001\",\"instanceId\":\"65a000000000000000000011\","
                + "\"instanceNo\":1024,\"subject\":\"Return overdue books\",\"body\":\"Two books are overdue\","
                + "\"instanceDate\":\"2024-05-01T09:30:00.000Z\",\"instanceChangeDate\":\"2024-05-02T10:00:00.000Z\","
                + "\"deadline\":\"2024-05-10T00:00:00.000Z\",\"state\":\"Open\",\"stateId\":\"65a000000000000000000021\","
                + "\"processTitle\":\"Loans\",\"userOwnerfirstName\":\"Sara\",\"userOwnerlastName\":\"Karimi\","
                + "\"isDone\":false,\"surveyId\":\"65a000000000000000000031\",\"labels\":[]}", Task.class);
    }

    /** A survey of the list SurveyActivity shows. */
    private Survey survey() {
        return gson.fromJson("{\"_id\":\"65a000000000000000000031\",\"title\":\"Reader survey\","
                + "\"description\":\"How do you find the library?\",\"totalQuestions\":2,\"isEnable\":true,"
                + "\"from\":\"2024-05-01T00:00:00.000Z\",\"to\":\"2024-06-01T00:00:00.000Z\"}", Survey.class);
    }

    /** The fully qualified names of the activities the manifest declares. */
    private static TreeSet<String> manifestActivities() throws Exception {
        // The path is relative to the working directory, so the test must run from the module's
        // folder.
        Element manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml")).getDocumentElement();
        String pkg = manifest.getAttribute("package");
        TreeSet<String> names = new TreeSet<>();
        NodeList activities = manifest.getElementsByTagName("activity");
        for (int i = 0; i < activities.getLength(); i++) {
            String name = ((Element) activities.item(i)).getAttribute("android:name");
            // Names that start with "." get the manifest's package in front. Fully qualified names
            // are kept as they are.
            names.add(name.startsWith(".") ? pkg + name : name);
        }
        return names;
    }

    /** The exception chain, each with the app's (or the stubs') three frames nearest to where it was thrown. */
    private static String describe(Throwable e) {
        StringBuilder out = new StringBuilder();
        // The loop stops when an exception is its own cause, which would otherwise loop forever.
        for (Throwable t = e; t != null; t = t.getCause() == t ? null : t.getCause()) {
            out.append(out.length() == 0 ? "" : "\n    caused by ").append(t);
            int shown = 0;
            for (StackTraceElement frame : t.getStackTrace()) {
                String cls = frame.getClassName();
                // Because of &&, shown is counted only for frames from the app or the stubs, so at
                // most three are kept per exception. This test's own frames are skipped.
                if ((cls.startsWith("io.zalnoria.") || cls.startsWith("stub.")) && !cls.contains("EveryScreenStartsTest")
                        && shown++ < 3) {
                    out.append("\n      at ").append(frame);
                }
            }
        }
        return out.toString();
    }
}
