/*
 * Reacts to the boot-completed broadcast by starting LocationUpdatesService and scheduling an
 * alarm that broadcasts to TimeService one second later. setFirstAlarm schedules the same target
 * after ten seconds, and cancelAlarm removes a pending alarm. All three build their PendingIntent
 * with request code 0 and TimeService as the target component.
 */
package io.zalnoria.help;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.content.ContextCompat;

public class SampleBootReceiver extends BroadcastReceiver {
    private static final String TAG = "Location";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "onReceive;");
        // Other actions reaching this receiver are only logged.
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            Log.e(TAG, "start broad cast reciver");
            Intent serviceIntent = new Intent(context, LocationUpdatesService.class);
            serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From API 26 a service started from the background must go through
            // startForegroundService, and that service is then required to call startForeground
            // soon after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(context, serviceIntent);
            } else {
                context.startService(serviceIntent);
            }
            setAlarm(context);
        }
    }

    public void setAlarm(Context context) {
        Log.e(TAG, "set Alarm SampleBootReceiver");
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, TimeService.class);
        // The action is part of PendingIntent matching, so this PendingIntent differs from the
        // action-less one built in setFirstAlarm and cancelAlarm.
        intent.setAction(Intent.ACTION_BOOT_COMPLETED);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        // From API 23 the one-shot alarm may fire during Doze; on 19 to 22 it fires once at the
        // exact time; below 19 setRepeating is used, so the alarm repeats every 1000 ms rather
        // than firing once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmMgr.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 1000, alarmIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            alarmMgr.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 1000, alarmIntent);
        } else {
            alarmMgr.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 1000,
                    1000, alarmIntent);
        }
    }


    /**
     * Same branching as setAlarm but with a 10000 ms delay, and repeat interval below API 19, and
     * an intent without an action.
     */
    public void setFirstAlarm(Context context) {
        Log.e(TAG, "set Alarm");
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, TimeService.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmMgr.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 10000, alarmIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            alarmMgr.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 10000, alarmIntent);
        } else {
            alarmMgr.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 10000,
                    10000, alarmIntent);
        }
    }

    /**
     * Rebuilds a PendingIntent equal to setFirstAlarm's (same class, request code 0, no action) so
     * AlarmManager can match and cancel that alarm.
     */
    public void cancelAlarm(Context context) {
        Log.e(TAG, "cancel Alarm");
        Intent intent = new Intent(context, TimeService.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }
}
