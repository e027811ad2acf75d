package io.zalnoria.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import io.zalnoria.R;
import io.zalnoria.ScreenFlow;
import io.zalnoria.StubServerRule;
import io.zalnoria.activity.appo.FormActivity;
import io.zalnoria.activity.appo.MessageActivity;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.dao.MessageDao;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.database.entity.LocalMessage;
import io.zalnoria.fragment.AppoListModeFragment;
import io.zalnoria.help.constant.RequestCode;
import io.zalnoria.help.MessageProcessing;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.SharedKeys;
import io.zalnoria.model.MemberResult;
import io.zalnoria.view.CustomToolbar;
import stub.server.MessageRoutes;

/**
 * Messages of the member's appos: home's poll stores them, reports them delivered and counts them
 * on the appo's row, or notifies when the app is not in front; the chat of Notices shows them,
 * reports them seen and sends to the appo's webhook. The member joined Notices (whose data file
 * holds a welcome message) and City Library before home's first start; its poll finds them stored.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private static final String MOBILE = "09120001001";
    private static final String NOTICES = "5f1a0000000000000000a001";
    private static final String LIBRARY = "5f1a00000000000000000002";
    private static final String WELCOME = "Welcome: the city hall's notices come here";

    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private MessageDao messageDao;
    private ScreenFlow flow;
    private MessageRoutes server;
    private MainActivity home;
    private Activity page;

    @Before
    public void homeWithNoticesAndLibrary() throws Exception {
        MemberResult.MemberInfo member = stub.registerMember(MOBILE);
        server = stub.server.messages();
        messageDao = AppoDatabase.getInstance(app).getMessageDao();
        flow = new ScreenFlow();
        inFront(true);
        stub.join(member, "notices", "library");
        home = (MainActivity) flow.start(new Intent(app, MainActivity.class));
    }

    @Test
    public void messagesAreStoredCountedAndNotified() {
        // in front: the welcome message is stored, reported delivered and counted on its row
        assertTrue(flow.waitFor(() -> "1".equals(unread(home, NOTICES))));
        LocalMessage welcome = messageDao.getAppMessages(NOTICES).get(0);
        assertEquals(WELCOME, welcome.message);
        assertTrue(flow.waitFor(() -> server.delivered(MOBILE).contains(welcome.id)));
        assertTrue(flow.waitFor(() -> messageDao.getMessage(NOTICES, welcome.id).isDelivered));
        assertTrue(notifications().isEmpty());

        // not in front when the next poll answers: one notification a message, on a channel that exists
        String closes = server.addMessage(MOBILE, LIBRARY, "The library closes early today");
        server.addMessage(MOBILE, NOTICES, "Road works on Main Street");
        inFront(false);
        flow.start(new Intent(app, MainActivity.class));
        assertTrue(flow.waitFor(() -> notifications().size() == 2));
        Notification older = notifications().stream().filter(n ->
                n.extras.getCharSequence(Notification.EXTRA_TITLE).toString().equals("City Library")).findFirst().get();
        assertEquals("The library closes early today", older.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(manager().getNotificationChannel(older.getChannelId()));
        assertTrue(flow.waitFor(() -> server.delivered(MOBILE).contains(closes)));

        // tapping the older one opens the library's chat
        Activity chat = flow.start(shadowOf(older.contentIntent).getSavedIntent());
        assertTrue(chat instanceof MessageActivity);
        assertTrue(flow.waitFor(() -> ScreenFlow.texts(chat).contains("The library closes early today")));
        assertFalse(ScreenFlow.texts(chat).contains("Road works"));
    }

    @Test
    public void chatShowsMarksSeenSendsAndMutes() throws Exception {
        assertTrue(flow.waitFor(() -> "1".equals(unread(home, NOTICES))));
        MessageActivity chat = openNoticesChat();
        assertTrue(flow.waitFor(() -> ScreenFlow.texts(chat).contains(WELCOME)));
        String welcome = messageDao.getAppMessages(NOTICES).get(0).id;
        assertTrue(flow.waitFor(() -> server.seen(MOBILE).contains(welcome)));
        assertTrue(messageDao.getMessages(NOTICES, false).isEmpty());

        // a typed message goes to the appo's webhook and stays in the chat
        assertEquals(View.VISIBLE, chat.findViewById(R.id.lnr_sendMessage).getVisibility());
        ((EditText) chat.findViewById(R.id.edt_message)).setText("Is the pool open on Sunday?");
        chat.findViewById(R.id.img_send).performClick();
        assertTrue(flow.waitFor(() -> server.hooked("notices").contains("Is the pool open on Sunday?")));
        assertTrue(flow.waitFor(() -> messageDao.getAppMessages(NOTICES).size() == 2));
        assertTrue(ScreenFlow.texts(chat).contains("Is the pool open on Sunday?"));
        // with no network the message is kept, not as delivered, and the failure is told
        String base = SharedPreference.getString(app, SharedKeys.TEST_BASE_URL, null);
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        SharedPreference.puString(app, SharedKeys.TEST_BASE_URL, "http://localhost:" + closed + "/");
        ((EditText) chat.findViewById(R.id.edt_message)).setText("Is the gym open too?");
        chat.findViewById(R.id.img_send).performClick();
        assertTrue(flow.waitFor(() -> messageDao.getAppMessages(NOTICES).size() == 3));
        assertFalse(messageDao.getAppMessages(NOTICES).stream().filter(m -> "Is the gym open too?".equals(m.message)).findFirst().get().isDelivered);
        assertEquals(app.getString(R.string.message_server_error), ShadowToast.getTextOfLatestToast());
        SharedPreference.puString(app, SharedKeys.TEST_BASE_URL, base);

        // mute and vibrate are kept (the chat opened again from the page shows the mute and keeps
        // it), and the next message (the app in front) vibrates
        ((CustomToolbar) chat.findViewById(R.id.toolbar)).getViewAction2().performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lnr_mute).performClick();
        ((CustomToolbar) envelope().findViewById(R.id.toolbar)).getViewAction2().performClick();
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(((SwitchCompat) menu.findViewById(R.id.switch_mute)).isChecked());
        menu.findViewById(R.id.lnr_vibrate).performClick();
        LocalAppo notices = AppoDatabase.getInstance(app).getAppoDao().getAppoById(NOTICES);
        assertNotNull(notices.ser_muteDate);
        assertNotNull(notices.vibrate);

        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertNull(shadowOf(vibrator).getPattern());
        server.addMessage(MOBILE, NOTICES, "Road works on Main Street");
        MainActivity back = (MainActivity) flow.start(new Intent(app, MainActivity.class));
        assertTrue(flow.waitFor(() -> shadowOf(vibrator).getPattern() != null));
        assertArrayEquals(new long[]{0, 250, 250, 250}, shadowOf(vibrator).getPattern());
        assertTrue(flow.waitFor(() -> rowView(back, NOTICES) != null));
        assertEquals(View.VISIBLE, rowView(back, NOTICES).findViewById(R.id.img_mute).getVisibility());

        // behind, the muted appo's notification does not alert
        server.addMessage(MOBILE, NOTICES, "The market moves to the harbour");
        inFront(false);
        flow.start(new Intent(app, MainActivity.class));
        assertTrue(flow.waitFor(() -> notifications().size() == 1));
        assertEquals(Notification.GROUP_ALERT_SUMMARY, notifications().get(0).getGroupAlertBehavior());
    }

    /** A poll answering while the chat is open: only the chat's appo's message shows and is seen. */
    @Test
    public void openChatTakesOnlyItsAppoMessages() {
        assertTrue(flow.waitFor(() -> "1".equals(unread(home, NOTICES))));
        MessageActivity chat = openNoticesChat();
        assertTrue(flow.waitFor(() -> ScreenFlow.texts(chat).contains(WELCOME)));
        String closes = server.addMessage(MOBILE, LIBRARY, "The library closes early today");
        String works = server.addMessage(MOBILE, NOTICES, "Road works on Main Street");

        new MessageProcessing(chat).messageProcess();
        assertTrue(flow.waitFor(() -> ScreenFlow.texts(chat).contains("Road works on Main Street")));
        assertTrue(flow.waitFor(() -> server.seen(MOBILE).contains(works)));
        flow.idle(Duration.ofMillis(300));
        assertFalse(ScreenFlow.texts(chat).contains("The library closes early today"));
        assertFalse(server.seen(MOBILE).contains(closes));
        assertTrue(messageDao.getMessages(NOTICES, false).isEmpty());
        assertEquals(1, messageDao.getMessages(LIBRARY, false).size());
    }

    /** The page and its chat take the update broadcast once each, and no more once closed. */
    @Test
    public void closedScreensTakeNoUpdates() {
        Intent notices = flow.open(home, "Notices").getIntent();
        long others = updateReceivers();
        ActivityController<FormActivity> page = Robolectric.buildActivity(FormActivity.class, notices).setup();
        page.get().onActivityResult(RequestCode.NEW_NOTIFICATION, Activity.RESULT_OK, null);
        ((CustomToolbar) page.get().findViewById(R.id.toolbar)).getViewAction1().performClick();
        ActivityController<MessageActivity> chat =
                Robolectric.buildActivity(MessageActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertEquals(others + 2, updateReceivers());
        page.destroy();
        chat.destroy();
        assertEquals(others, updateReceivers());
    }

    /** How many receivers are registered for the "com.example.UPDATE_UI" broadcast. */
    private long updateReceivers() {
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction("com.example.UPDATE_UI")).count();
    }

    /** Taps Notices on home, then the envelope of its page. */
    private MessageActivity openNoticesChat() {
        page = flow.open(home, "Notices");
        assertTrue(page instanceof FormActivity);
        return envelope();
    }

    /** Taps the envelope of the Notices page. */
    private MessageActivity envelope() {
        ((CustomToolbar) page.findViewById(R.id.toolbar)).getViewAction1().performClick();
        Activity chat = flow.next(Duration.ofSeconds(1));
        assertTrue(chat instanceof MessageActivity);
        return (MessageActivity) chat;
    }

    /** Puts the app's process in front or behind, as ActivityManager tells it. */
    private void inFront(boolean front) {
        ActivityManager.RunningAppProcessInfo process =
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    private NotificationManager manager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private List<Notification> notifications() {
        return shadowOf(manager()).getAllNotifications();
    }

    /** The position of the appo in the home list, or -1. */
    private static int row(MainActivity home, String appId) {
        return ScreenFlow.row(home, appo -> appo.appId.equals(appId));
    }

    /** The appo's row on home, or null while it is not shown. */
    private static View rowView(MainActivity home, String appId) {
        int position = row(home, appId);
        if (position < 0) return null;
        RecyclerView list = ((AppoListModeFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_appos)).recyclerView;
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The unread count the appo's home row shows, or "" when it shows none. */
    private static String unread(MainActivity home, String appId) {
        View row = rowView(home, appId);
        if (row == null) return "";
        TextView count = row.findViewById(R.id.txt_countUnreadMessages);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }
}
