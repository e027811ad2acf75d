/*
 * Drives periodic location work with a self-rescheduling one-shot alarm. Each broadcast starts
 * LocationUpdatesService with action "1" under a wake lock, then arms the next alarm. The delay is
 * the "trackerStatusTime" preference in seconds, 300 by default. cancelAlarm builds the same
 * PendingIntent, so it removes whatever alarm setAlarm armed.
 */
package io.zalnoria.help;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class TimeService extends WakefulBroadcastReceiver {
    private static final String TAG = "Location";

    public void cancelAlarm(Context context) {
        Log.e(TAG, "cancel Alarm");
        Intent intent = new Intent(context, TimeService.class);
        // The explicit intent and request code 0 match setAlarm, so this resolves to the same
        // pending alarm.
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("TimeService", "onReceive");
        Intent i = new Intent(context, LocationUpdatesService.class);
        i.setAction("1");
        startWakefulService(context, i);
        // Every alarm fires only once, so rearming here keeps the cycle going.
        setAlarm(context);
    }

    public void setAlarm(Context context) {
        Log.e(TAG, "set Alarm TimeService");
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, TimeService.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        int intervalMain = SharedPreference.getInt(context, "trackerStatusTime", 300);
        Log.e(TAG, "interval :" + intervalMain);
        // The value is in milliseconds despite the name; the default 300 becomes 300000, a
        // five-minute delay.
        int intervalInMinutes = intervalMain * 1000; // seconds to milliseconds
        Log.e(TAG, "intervalMain :" + intervalMain);
        Log.e(TAG, "intervalInMinutes :" + intervalInMinutes);

        // On API 23 and later, setAndAllowWhileIdle lets the alarm fire during Doze. On API 19 to
        // 22, setExact avoids the batching that set applies there.
        if (Build.VERSION.SDK_INT >= 23) {
            alarmMgr.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + intervalInMinutes, alarmIntent);

        } else if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 23) {
            alarmMgr.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() +
                    (intervalInMinutes), alarmIntent);
        } else {
            alarmMgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() +
                    (intervalInMinutes), alarmIntent);
        }
    }
}
