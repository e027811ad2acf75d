package io.zalnoria.help;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * Hands appo targets ("@tel", "@map", "@msg", "@web", "@share") and the store page to other apps.
 */
public class ImplicitIntentsHandler {

    /**
     * Opens the dialer with the number filled in; nothing is dialled.
     */
    public static void callIntent(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        start(context, intent);
    }

    /**
     * Opens the Google Play page of this app, or its web page when no store app is installed.
     */
    public static void googlePlayIntent(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * A map app with a pin at lat,lng named label.
     */
    public static void mapIntent(Context context, double lat, double lng, String label) {
        String uri = String.format(Locale.US, "geo:%f,%f?q=%f,%f(%s)", lat, lng, lat, lng, Uri.encode(label));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        start(context, intent);
    }

    /**
     * An SMS app with the number and the text filled in; nothing is sent.
     */
    public static void msgIntent(Context context, String number, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        intent.putExtra("sms_body", body);
        start(context, intent);
    }

    /**
     * The system chooser for sharing body as plain text.
     */
    public static void shareIntent(Context context, String body) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, body);
        start(context, Intent.createChooser(intent, null));
    }

    public static void webIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        start(context, intent);
    }

    /**
     * A context that is not an Activity needs a new task. With no app to take the intent nothing
     * happens.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
