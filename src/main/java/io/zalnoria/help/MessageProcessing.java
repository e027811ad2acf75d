/*
 * Polls the server for pending notifications, stores each new one as a LocalMessage under its
 * local appo, alerts the user, then reports the batch as delivered. messageProcess is the entry
 * point. Its Retrofit callback passes every notification through
 * parseNotificatiosToLocalMesssages, which saves new messages and filters out ones already stored.
 * It then either hands the message to the registered OnNewMessageListner or plays sound, vibration
 * and badge itself when the app is in the foreground, or posts a system notification when it is
 * not. Finally it hands the whole batch to sendNotificationsDelivery, which marks the stored
 * copies delivered once the server confirms.
 */
package io.zalnoria.help;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;

import io.zalnoria.R;
import io.zalnoria.activity.appo.MessageActivity;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.dao.AppoDao;
import io.zalnoria.database.dao.MessageDao;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.database.entity.LocalMessage;
import io.zalnoria.model.NotificationDeliveryRequest;
import io.zalnoria.model.NotificationObj;
import io.zalnoria.model.RetrivedAppObject;
import io.zalnoria.model.RetrivedMsgObject;
import io.zalnoria.service.APIService;
import io.zalnoria.service.MainServiceGenerator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.leolin.shortcutbadger.ShortcutBadger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageProcessing {
    /**
     * Fetched once in the constructor and reused from the asynchronous callbacks for appo lookups
     * and updates.
     */
    private final AppoDao appoDao;
    /**
     * Used for database access, toasts, the notification service and broadcasts, including from
     * network callbacks that run after the caller has moved on.
     */
    private final Context context;

    public MessageProcessing(Context context) {
        this.context = context;
        this.appoDao = AppoDatabase.getInstance(context).getAppoDao();
    }

    /**
     * Always writes the notification time into the appo's lastMsgDate and saves the appo, before
     * the duplicate check. An already stored notification still moves that date. Returns the newly
     * inserted message, or null when a message with this id already exists, so the caller alerts
     * only once per notification id. Inserted messages always carry the sender "ADMIN".
     */
    private LocalMessage parseNotificatiosToLocalMesssages(LocalAppo localAppo, NotificationObj notification) {
        localAppo.lastMsgDate = notification.createdAt;
        appoDao.update(localAppo);
        MessageDao messageDao = AppoDatabase.getInstance(context).getMessageDao();
        // The duplicate check looks up the message by notification id alone, not by appo.
        LocalMessage message = messageDao.getMessage(notification._id);
        if (message == null) {
            message = new LocalMessage();
            message.id = notification._id;
            message.appId = notification.appId;
            message.message = notification.msg;
            message.sender = "ADMIN";
            message.create_at = notification.createdAt;
            messageDao.insert(message);
            return message;
        } else {
            // A null result tells messageProcess to skip every alert for this notification.
            return null;
        }
    }

    /**
     * When set and the app is in the foreground, this receives each new message in place of the
     * default sound, vibration and badge handling.
     */
    private OnNewMessageListner onNewMessageListner;

    /**
     * Acknowledges every notification in the list it is given, which messageProcess passes as the
     * full server batch. That includes notifications skipped because their appo is not stored
     * locally or because they were already saved. For example, a batch of 3 becomes a JSON array
     * of 3 appId and id pairs.
     */
    private void sendNotificationsDelivery(final ArrayList<NotificationObj> notifications) {
        ArrayList<NotificationDeliveryRequest> deliveryRequests = new ArrayList<>();
        for (NotificationObj notification : notifications) {
            deliveryRequests.add(new NotificationDeliveryRequest(notification.appId, notification._id));
        }
        HashMap<String, String> params = new HashMap<>();
        // The requests travel as one JSON string under the form key "notifications", not as
        // separate fields.
        params.put("notifications", new Gson().toJson(deliveryRequests));

        APIService service = MainServiceGenerator.createService(APIService.class);
        service.sendNotifacationsDelivery(params).enqueue(new Callback<RetrivedAppObject>() {
            @Override
            public void onResponse(Call<RetrivedAppObject> call, Response<RetrivedAppObject> response) {
                if (response.isSuccessful()) {
                    RetrivedAppObject appObject = response.body();
                    // A missing body takes the else branch, which shows the server error message;
                    // a null ok field throws here, because only the body is checked.
                    if (appObject != null && appObject.ok.equals("1")) {
                        // Only after the server answers ok "1" are the local copies flagged. On
                        // any error they stay undelivered.
                        MessageDao messageDao = AppoDatabase
                                .getInstance(context).getMessageDao();
                        for (NotificationObj notification : notifications) {
                            LocalMessage message = messageDao
                                    .getMessage(notification.appId, notification._id);
                            if (message != null) {
                                message.isDelivered = true;
                                messageDao.update(message);
                            }
                        }
                    } else {
                        // Shows the server's own err text when a body arrived, otherwise the
                        // generic server error string.
                        Toast.makeText(context, appObject != null ? appObject.err : context.getResources()
                                .getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, context.getResources()
                            .getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RetrivedAppObject> call, Throwable t) {
                // Network failure leaves all messages in the batch undelivered locally.
                t.printStackTrace();
                Toast.makeText(context, context.getResources()
                        .getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sums, over every stored appo, the messages that getMessages returns for that appo with
     * false. It pushes the running total to the launcher badge and to Helper. The count is applied
     * after each appo, so the last call carries the total. For example, appos with 2 and 3 such
     * messages produce calls with 2 and then 5. With no appos stored, no badge call is made at
     * all.
     */
    public static void showBadgeCount(Context context) {
        List<LocalAppo> localAppos = AppoDatabase
                .getInstance(context).getAppoDao().getAppos();
        List<LocalMessage> messages = new ArrayList<>();
        for (LocalAppo appo : localAppos) {
            messages
                    .addAll(AppoDatabase.getInstance(context)
                            .getMessageDao().getMessages(appo.appId, false));
            ShortcutBadger.applyCount(context, messages.size());
            Helper.setBadge(context, messages.size());

        }
    }

    /**
     * Builds and posts one system notification for a message that arrived while the app was not in
     * the foreground. A muted appo, meaning one with ser_muteDate set, gets no sound. An appo with
     * a null vibrate field gets no vibration pattern.
     */
    private void showNotification(LocalAppo localAppo, NotificationObj notification) {
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (localAppo.ser_muteDate != null) {
            sound = null;
        }

        // Pattern: wait 0 ms, vibrate 250 ms, pause 250 ms, vibrate 250 ms.
        long[] vibrate = new long[]{0, 250, 250, 250};
        if (localAppo.vibrate == null) {
            vibrate = null;
        }

        // The channel id "10001" must match the channel created below, or the notification is not
        // shown on Android 8 and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "10001")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(HtmlUtil.fromHtml(localAppo.name))
                .setContentText(HtmlUtil.fromHtml(notification.msg))
                .setVibrate(vibrate)
                .setSound(sound)
                // from Android 8 on the channel's sound plays unless a muted appo's notification is silent
                .setSilent(localAppo.ser_muteDate != null)
                .setAutoCancel(true)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26. Creating the channel again on every call
        // leaves an existing channel's user-chosen settings in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel("10001", "default", importance);
            notificationChannel.setDescription("YOUR_NOTIFICATION_CHANNEL_DISCRIPTION");
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Intent intent = new Intent(context.getApplicationContext(), MessageActivity.class);
        // Tapping the notification opens MessageActivity with the whole appo as JSON under the
        // extra "Service".
        intent.putExtra("Service", new Gson().toJson(localAppo));
        // The appo id is the request code, so all notifications of one appo share a PendingIntent,
        // and FLAG_UPDATE_CURRENT replaces its extras with the latest appo JSON.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, localAppo.id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);

        // The notification is built twice: once for the badge library, with count 1, and once for
        // posting.
        ShortcutBadger.applyNotification(context, notificationBuilder.build(), 1);
        // A time-based id, so notifications posted at different milliseconds appear as separate
        // entries instead of replacing one another.
        notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
    }

    /**
     * Broadcasts the new message as JSON under the action "com.example.UPDATE_UI" for any
     * receiver registered in this app to refresh its view.
     */
    private void updateAppoView(Context context, LocalMessage message) {
        Intent intent = new Intent();
        intent.putExtra("LocalMessage", new Gson().toJson(message));
        intent.setAction("com.example.UPDATE_UI");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);

    }

    /**
     * Sends the device's current local time as "time" and processes the returned notifications
     * asynchronously. Retrofit delivers the callbacks on the Android main thread, which the toasts
     * and notification calls rely on.
     */
    public void messageProcess() {
        HashMap<String, String> param = new HashMap<>();
        // Locale.ENGLISH keeps the digits ASCII whatever the device language, in the form
        // yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String dateInString = sdf.format(Calendar.getInstance().getTime());
        param.put("time", dateInString);

        APIService service = MainServiceGenerator.createService(APIService.class);
        service.getNotifacations(param).enqueue(new Callback<RetrivedMsgObject>() {
            @Override
            public void onResponse(Call<RetrivedMsgObject> call, Response<RetrivedMsgObject> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(context, context.getResources()
                            .getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                RetrivedMsgObject msgObject = response.body();
                // When msgObject is null, execution falls into the else branch, which shows the
                // server error message there.
                if (msgObject != null && msgObject.ok.equals("1")) {
                    // An empty result list makes no delivery request.
                    if (msgObject.res.size() > 0) {
                        for (NotificationObj notification : msgObject.res) {
                            // Notifications whose appo is not stored locally produce no message or
                            // alert, but are still acknowledged below.
                            LocalAppo appo = appoDao.getAppoById(notification.appId);
                            if (appo != null) {
                                LocalMessage message = parseNotificatiosToLocalMesssages(appo, notification);
                                if (message != null) {
                                    // In the foreground, a set listener replaces the sound,
                                    // vibration and badge. The UI broadcast is sent either way. In
                                    // the background, a system notification and a badge update are
                                    // used instead.
                                    if (Helper.isAppOnForeground(context)) {
                                        if (onNewMessageListner != null) {
                                            onNewMessageListner.onNewMessage(message);
                                        } else {
                                            // Same mute rule as showNotification: any ser_muteDate
                                            // silences the sound.
                                            if (appo.ser_muteDate == null) {
                                                Helper.playNotificationSound(context);
                                            }
                                            if (appo.vibrate != null) {
                                                Helper.playNotificationVibrate(context);
                                            }
                                            showBadgeCount(context);
                                        }
                                        // Lets open screens refresh even when a listener already
                                        // handled the message.
                                        updateAppoView(context, message);

                                    } else {
                                        showNotification(appo, notification);
                                        showBadgeCount(context);
                                    }
                                }
                            }
                        }
                        // Runs once after the loop with the full server list, not only the newly
                        // stored messages.
                        sendNotificationsDelivery(msgObject.res);
                    }
                } else {
                    // Covers both a missing body and an ok value other than "1".
                    Toast.makeText(context, msgObject != null ? msgObject.err : context.getResources()
                            .getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RetrivedMsgObject> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(context, context.getResources()
                        .getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Replaces any earlier listener. Passing null restores the default foreground alerts.
     */
    public void setOnNewMessageListner(OnNewMessageListner onNewMessageListner) {
        this.onNewMessageListner = onNewMessageListner;
    }

    public interface OnNewMessageListner {
        void onNewMessage(LocalMessage message);
    }
}
