package io.zalnoria.help;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.zalnoria.R;
import io.zalnoria.help.constant.SharedKeys;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Static helpers shared by screens, holders and the message polling.
 */
public class Helper {

    /**
     * Compares dotted version names part by part as numbers; a missing part counts as 0, so "1.2"
     * equals "1.2.0". Negative when installed is older than config, e.g. ("1.2.9", "1.10") gives
     * a negative number. A part that is not a number throws NumberFormatException.
     */
    public static int compareVersionNames(String installed, String config) {
        String[] a = installed.split("\\.");
        String[] b = config.split("\\.");
        int length = Math.max(a.length, b.length);
        for (int i = 0; i < length; i++) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    /**
     * Writes the bitmap as a JPEG next to the app's cache files, named after the source file, and
     * returns that file's Uri; the source file itself is not changed.
     */
    public static Uri compressBitmap(Context context, Bitmap bitmap, Uri uri, int quality) throws IOException {
        File file = new File(context.getCacheDir(), "compressed_" + new File(uri.getPath()).getName());
        FileOutputStream outputStream = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
        } finally {
            outputStream.close();
        }
        return Uri.fromFile(file);
    }

    /**
     * Shows the visit time saved as Date.toString() as a Jalali date and time, e.g.
     * "1402/05/09 14:5". Text that cannot be read is returned as it is.
     */
    public static String convertDate(Context context, String date) {
        java.util.Date parsed = DateHelper.parseDateString(date);
        if (parsed == null) {
            return date;
        }
        return DateHelper.getJalaliDate(parsed) + " " + DateHelper.getJalaliTime(parsed);
    }

    public static Bitmap getBitmapImage(Context context, Uri uri) throws IOException {
        return MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
    }

    /**
     * Message for a failed Retrofit call: the "err", "message" or "Message" field of a JSON error
     * body, in that order, or the generic server error text.
     */
    public static String getErrorBody(Context context, ResponseBody errorBody) {
        String fallback = context.getResources().getString(R.string.message_server_error);
        try {
            JsonElement element = JsonParser.parseString(errorBody.string());
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                for (String key : new String[]{"err", "message", "Message"}) {
                    if (object.has(key) && object.get(key).isJsonPrimitive()) {
                        return object.get(key).getAsString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fallback;
    }

    /**
     * JSON objects and arrays come back indented; anything else, "" included, is returned as it
     * is.
     */
    public static String getPrettyPrinting(String text) {
        try {
            JsonElement element = JsonParser.parseString(text);
            if (element.isJsonObject() || element.isJsonArray()) {
                return new GsonBuilder().setPrettyPrinting().create().toJson(element);
            }
        } catch (Exception e) {
            // not JSON
        }
        return text;
    }

    /**
     * The colorPrimary of the context's theme.
     */
    public static int getPrimaryColorFromTheme(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True when a process of this package is in the foreground.
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void playNotificationSound(Context context) {
        try {
            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            RingtoneManager.getRingtone(context, sound).play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same pattern as the notification: 250 ms on, 250 ms off, 250 ms on.
     */
    public static void playNotificationVibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(new long[]{0, 250, 250, 250}, -1);
        }
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int percent) {
        int width = bitmap.getWidth() * percent / 100;
        int height = bitmap.getHeight() * percent / 100;
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Turns the bitmap upright by the EXIF orientation of the file at uri.
     */
    public static Bitmap rotateImage(Bitmap bitmap, Uri uri) throws IOException {
        ExifInterface exif = new ExifInterface(uri.getPath());
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Rows slide up a little and fade in one after another.
     */
    public static void runLayoutAnimation(RecyclerView recyclerView) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.addAnimation(new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.2f, TranslateAnimation.RELATIVE_TO_SELF, 0f));
        set.setDuration(300);
        set.setInterpolator(new DecelerateInterpolator());
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.15f);
        recyclerView.setLayoutAnimation(controller);
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Keeps the unread count for the badge under "UnreadNotifications"; the launcher badge
     * itself is set by ShortcutBadger.
     */
    public static void setBadge(Context context, int count) {
        SharedPreference.putInt(context, SharedKeys.UNREAD_NOTIFICATIONS, count);
    }
}
