/*
 * Builds and launches Android intents for app-level actions: adding a home-screen shortcut through
 * ShortcutHandler, handing a downloaded APK to the package installer, and sharing an app or a
 * message as plain text through a chooser. Each method is static and starts the activity itself.
 */
package io.zalnoria.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import io.zalnoria.R;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.database.entity.LocalMessage;

import java.io.File;

public class CustomIntent {


    public static void addShortcutIcon(Context context, LocalAppo localAppo) {
        new ShortcutHandler(context, localAppo).addShortcut();
    }


    public static void installApk(Activity activity, File file) {
        // From Android N a plain file URI can't be handed to another app, so the APK is exposed
        // through FileProvider with a read grant; the authority string has to match a declared
        // provider, otherwise getUriForFile throws and the error is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Uri uri = FileProvider.getUriForFile(activity,
                        "io.zalnoria.sita.fileprovider",
                        file);
                Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            try {
                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public static void shareApp(Activity activity, LocalAppo localAppo) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        String link = "https://app.share.example/" + localAppo.ser_address;
        String s;
        // The share link is built from ser_address; localAppo.link only decides whether the
        // address and link are included, and without it the text is just the UseAppo string.
        if (localAppo.link != null) {
            s = activity.getResources().getString(R.string.UseAppo) +
                    " @" +
                    localAppo.ser_address +
                    " " +
                    activity.getResources().getString(R.string.UseAppo3) +
                    " " +
                    link;
            shareIntent.putExtra(Intent.EXTRA_TEXT, s);
        } else {
            s = activity.getResources().getString(R.string.UseAppo) + " ";
            shareIntent.putExtra(Intent.EXTRA_TEXT, s);
        }
        shareIntent.setType("text/plain");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(shareIntent,
                activity.getResources().getString(R.string.noApp)));
    }

    public static void shareMessage(Context context, LocalMessage item) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        // The shared text puts the message and its sender on separate lines after a fixed "Sita"
        // heading.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Sita \n " + item.message + " \n " + item.sender);
        shareIntent.setType("text/plain");
        // NEW_TASK lets the chooser start from a context that isn't an activity.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(shareIntent,
                context.getResources().getString(R.string.noApp)));
    }
}
