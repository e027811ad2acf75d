/*
 * Shows the message history between the user and one appo's admin, lets the user send messages to
 * the appo's webhook, and appends admin messages that arrive while the screen is open. The
 * LocalAppo travels as JSON in the Service extra. onCreate clears notifications, builds the list
 * and registers a receiver for in-app update broadcasts. It then loads stored messages, reports
 * unseen admin messages to the server as seen and marks every loaded message seen in the database.
 * Sent messages appear at once as user bubbles and are stored once the webhook call finishes,
 * depending on its outcome.
 */
package io.zalnoria.activity.appo;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import io.zalnoria.R;
import io.zalnoria.activity.ManagementActivity;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.dao.MessageDao;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.database.entity.LocalMessage;
import io.zalnoria.help.DateHelper;
import io.zalnoria.help.Helper;
import io.zalnoria.help.MessageProcessing;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.help.themeSetting.ThemeSelector;
import io.zalnoria.help.themeSetting.ThemeTypes;
import io.zalnoria.holder.notification.AdminMessageHolder;
import io.zalnoria.holder.notification.UserMessageHolder;
import io.zalnoria.model.MainResult;
import io.zalnoria.model.NotificationSeenRequest;
import io.zalnoria.model.RetrivedAppObject;
import io.zalnoria.service.APIService;
import io.zalnoria.service.AppoAPIService;
import io.zalnoria.service.AppoServiceGenerator;
import io.zalnoria.service.MainServiceGenerator;
import io.zalnoria.view.CustomToolbar;
import io.zalnoria.view.NotificationMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageActivity extends ManagementActivity {
    /**
     * Appo decoded from the intent; sendMessage overwrites its webHookUrl with the resolved value.
     */
    private LocalAppo localAppo;
    /**
     * Adapter created empty in initRecyclerView; getMessages and the show methods append holders
     * to it.
     */
    private MainAdapter mainAdapter;
    private RecyclerView recyclerView;
    /**
     * Receives new messages as JSON in the LocalMessage extra; a message whose appId differs from
     * this appo's, such as one for another appo arriving while this screen is open, is not shown
     * here.
     */
    private BroadcastReceiver updateUIReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String msg = intent.getExtras().getString("LocalMessage");
            LocalMessage message = new Gson().fromJson(msg, LocalMessage.class);
            if (message != null && localAppo.appId.equals(message.appId))
                showNewAdminMessage(message);
        }
    };

    public static void startActivity(@NonNull Activity activity, LocalAppo localAppo) {
        Intent intent = new Intent(activity, MessageActivity.class);
        // The whole LocalAppo is serialized with Gson, so getIntentData can rebuild it without a
        // database lookup.
        intent.putExtra("Service", new Gson().toJson(localAppo));
        activity.startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ThemeSelector().chooseTheme(ThemeTypes.ZALNORIA_THEME, MessageActivity.this);

        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Clears every notification the app has posted, not only those of this appo.
        manager.cancelAll();
        getIntentData();

        setContentView(R.layout.activity_message);
        initToolbar();
        // initRecyclerView must run before getMessages and before the receiver can fire, since
        // both write into mainAdapter and recyclerView.
        initRecyclerView();
        showBottomScroll();
        initSendButton();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.UPDATE_UI");
        // From Android 13 the receiver is registered as not exported; before that, the
        // signature-level permission keeps out other apps. Either way only broadcasts from inside
        // the app reach it. onDestroy unregisters it.
        if (Build.VERSION.SDK_INT >= 33)
            registerReceiver(updateUIReceiver, filter, RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(updateUIReceiver, filter, "io.zalnoria.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        getMessages();


    }

    private void getIntentData() {
        Intent intent = getIntent();

        Bundle bundle = intent.getExtras();
        String service = bundle.getString("Service");
        localAppo = new Gson().fromJson(service, LocalAppo.class);
    }

    private void getMessages() {

        MessageDao messageDao = AppoDatabase.getInstance(getApplicationContext()).getMessageDao();
        // All stored messages for this appId are read here in a direct synchronous call, in the
        // order the DAO returns them.
        List<LocalMessage> messageList = messageDao.getAppMessages(localAppo.appId);
        // Must run before the loop below, because it selects only messages still marked unseen and
        // the loop marks every message seen; with two unseen admin messages and one user message,
        // the request lists the two admin ones.
        sendSeenNotifications(messageList);
        for (LocalMessage message : messageList) {
            // A message with no sender is treated as an admin message, and that default is written
            // back by the update.
            if (message.sender == null)
                message.sender = "ADMIN";
            message.isSeen = true;
            messageDao.update(message);
        }
        if (messageList.size() > 0) {
            // Senders other than ADMIN and USER get no holder, so such messages stay in the
            // database but are not shown.
            ArrayList holderList = new ArrayList<>();

            for (LocalMessage message : messageList) {
                if (message.sender.equals("ADMIN")) {
                    holderList.add(new AdminMessageHolder(message));
                } else if (message.sender.equals("USER")) {
                    holderList.add(new UserMessageHolder(message));
                }
            }
            mainAdapter.addItems(holderList);
            // Scrolls to the last index; for example, 5 holders scroll to position 4.
            recyclerView.getLayoutManager().scrollToPosition(mainAdapter.getItemCount() - 1);

            mainAdapter.notifyDataSetChanged();
        }
        // Runs after every message of this appo has been updated to seen.
        MessageProcessing.showBadgeCount(getApplicationContext());
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        mainAdapter = new MainAdapter(new ArrayList<>());
        recyclerView.setAdapter(mainAdapter);
        // Registers the list for the activity's context menu, opened by a long press.
        registerForContextMenu(recyclerView);

    }

    private void initSendButton() {
        LinearLayout lnr_sendMessage = findViewById(R.id.lnr_sendMessage);
        final EditText messageInput = findViewById(R.id.edt_message);
        ImageView btn_send = findViewById(R.id.img_send);

        // The input row is hidden when the webhook URL is null, empty or not a valid URL; the
        // click listener below is attached in every case.
        if (localAppo.webHookUrl == null || localAppo.webHookUrl.length() == 0 || !URLUtil.isValidUrl(localAppo.webHookUrl)) {
            lnr_sendMessage.setVisibility(View.GONE);
        } else {
            lnr_sendMessage.setVisibility(View.VISIBLE);
        }
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = messageInput.getText().toString();
                // Empty input is ignored; text of only spaces still counts as a message.
                if (message.length() > 0) {
                    messageInput.setText("");


                    LocalMessage localMessage = new LocalMessage();
                    localMessage.appId = localAppo.appId;
                    localMessage.message = message;
                    localMessage.sender = "USER";
                    localMessage.isSeen = true;
                    localMessage.isDelivered = true;
                    localMessage.create_at = DateHelper.getCurrentDate();
                    // The message is shown at once and marked delivered before the server replies;
                    // it is stored only in the response and failure handlers.
                    showNewUserMessage(localMessage);

                    sendMessage(localMessage);

                }
            }
        });
    }

    private void initToolbar() {
        CustomToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setOnActionClickListener(new CustomToolbar.OnActionClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        toolbar.getViewAction2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NotificationMenu notificationMenu = new NotificationMenu(MessageActivity.this, v, localAppo);
                notificationMenu.showAsDropDown(v);
            }
        });
    }

    private void sendMessage(final LocalMessage localMessage) {

        // The webhook receives one form field named message holding the text.
        HashMap<String, String> message = new HashMap<String, String>();
        message.put("message", localMessage.message);
        Variable variable = new Variable(MessageActivity.this, localAppo, null);
        // checkVariable rewrites the webhook URL and the result is kept on localAppo, so every
        // later send starts from the rewritten URL.
        localAppo.webHookUrl = variable.checkVariable(localAppo.webHookUrl);

        // The service is built for this appo, and the resolved webhook URL is passed as the
        // request target.
        Call<MainResult> messageResultCall = AppoServiceGenerator.createService(MessageActivity.this, AppoAPIService.class, localAppo).sendMessage(localAppo.webHookUrl, message);
        messageResultCall.enqueue(new Callback<MainResult>() {
            @Override
            public void onResponse(Call<MainResult> call, Response<MainResult> response) {

                if (response.isSuccessful()) {
                    MainResult mainResult = response.body();
                    // Only ok equal to 1 stores the message; any other value shows the server's
                    // err text, and the message stays on screen but is not stored.
                    if (mainResult.ok.equals("1"))
                        saveLocaleMessage(localMessage);
                    else
                        Toast.makeText(getApplicationContext(), mainResult.err, Toast.LENGTH_SHORT).show();

                } else {

                    // On an HTTP error the message is still saved locally so it stays in the
                    // history.
                    saveLocaleMessage(localMessage);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MainResult> call, Throwable t) {
                t.printStackTrace();
                // A message that never reached the server stays in the history, not delivered.
                localMessage.isDelivered = false;
                saveLocaleMessage(localMessage);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Inserts the message into the database and returns the same object.
     */
    private LocalMessage saveLocaleMessage(LocalMessage localMessage) {
        AppoDatabase.getInstance(getApplicationContext()).getMessageDao().insert(localMessage);
        return localMessage;

    }

    private void sendSeenNotifications(List<LocalMessage> messageList) {

        ArrayList<NotificationSeenRequest> requestArrayList = new ArrayList<NotificationSeenRequest>();
        for (LocalMessage message : messageList) {
            // Only admin messages still unseen are reported; each entry carries the appId and the
            // message id.
            if (!message.isSeen && message.sender != null && message.sender.equals("ADMIN"))
                requestArrayList.add(new NotificationSeenRequest(message.appId, message.id));
        }
        // The list is sent as a JSON string inside a form field named notifications; when nothing
        // matches, that string is the empty array [] and the request is still sent.
        String jsonInString = new Gson().toJson(requestArrayList);
        HashMap<String, String> requestNotification = new HashMap<String, String>();
        requestNotification.put("notifications", jsonInString);

        // Uses the main service generator, not the appo's own service.
        APIService APIService = MainServiceGenerator.createService(APIService.class);
        Call<RetrivedAppObject> sendNotifacationSeen = APIService.sendNotifacationsSeen(requestNotification);
        sendNotifacationSeen.enqueue(new Callback<RetrivedAppObject>() {
            @Override
            public void onResponse(Call<RetrivedAppObject> call, Response<RetrivedAppObject> response) {
                if (response.isSuccessful()) {
                    RetrivedAppObject retrivedAppObject = response.body();
                    // A reply whose ok is not 1 shows the server's err text; transport failures
                    // below are only logged.
                    if (!retrivedAppObject.ok.equals("1"))
                        Toast.makeText(getApplicationContext(), retrivedAppObject.err, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RetrivedAppObject> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Called by the receiver for each incoming admin message of this appo: appends and scrolls,
     * plays the notification sound, reports the message as seen, then marks the stored row seen.
     */
    public void showNewAdminMessage(LocalMessage message) {
        mainAdapter.addItem(new AdminMessageHolder(message));
        recyclerView.getLayoutManager().scrollToPosition(mainAdapter.getItemCount() - 1);
        Helper.playNotificationSound(getApplicationContext());
        List<LocalMessage> localMessages = new ArrayList<LocalMessage>();
        localMessages.add(message);
        sendSeenNotifications(localMessages);
        MessageDao messageDao = AppoDatabase.getInstance(getApplicationContext()).getMessageDao();
        // The stored row is looked up by appId and id and updated in place of the broadcast copy,
        // so its other fields keep their database values.
        LocalMessage stored = messageDao.getMessage(message.appId, message.id);
        stored.isSeen = true;
        messageDao.update(stored);
    }

    /**
     * Only appends and scrolls; storing is left to the handlers in sendMessage.
     */
    public void showNewUserMessage(LocalMessage message) {
        mainAdapter.addItem(new UserMessageHolder(message));
        recyclerView.getLayoutManager().scrollToPosition(mainAdapter.getItemCount() - 1);
    }

    private void showBottomScroll() {
        FloatingActionButton btn_scrollToBottom = findViewById(R.id.btn_scrollToBottom);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(updateUIReceiver);
    }

}
