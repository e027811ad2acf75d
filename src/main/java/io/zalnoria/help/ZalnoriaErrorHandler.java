/*
 * Turns a server error code into user feedback. Most known codes show an error toast and an
 * unknown code shows a generic server error toast, while member_not_exists signs the user out by
 * wiping local state and opening registration.
 */
package io.zalnoria.help;

import android.app.Activity;
import android.content.Intent;

import io.zalnoria.R;
import io.zalnoria.activity.RegisterActivity;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.view.AppToast;

public class ZalnoriaErrorHandler {

    public static final String MEMBER_JOINED = "member_joined";
    public static final String MEMBER_DUPLICATE = "member_duplicate";
    public static final String MEMBER_EMAIL_IS_NOT_VALID =
            "MEMBER_EMAIL_IS_NOT_VALID";
    public static final String MEMBER_NOT_EXISTS = "member_not_exists";
    public static final String MEMBER_IS_NOT_ACTIVE = "member_is_not_active";

    /**
     * errCode must not be null, since a switch on a null String throws a NullPointerException.
     */
    public static void showMessage(Activity activity, String errCode) {
        switch (errCode) {
            case MEMBER_JOINED:
                new AppToast(activity).showMessage(activity.getResources().getString(R.string.member_joined),
                        0,
                        AppToast.ERROR);
                break;
            case MEMBER_DUPLICATE:
                new AppToast(activity).showMessage(activity.getResources().getString(R.string.member_duplicate),
                        0,
                        AppToast.ERROR);
                break;
            case MEMBER_IS_NOT_ACTIVE:
                new AppToast(activity).showMessage(activity.getResources().getString(R.string.member_is_not_activate),
                        0,
                        AppToast.ERROR);
                break;
            case MEMBER_NOT_EXISTS:
                // Preferences and every database table are cleared before the register screen
                // starts, so it opens with empty local storage.
                SharedPreference.clearAllPreferences(activity);
                AppoDatabase.getInstance(activity).clearAllTables();

                Intent intent = new Intent(activity, RegisterActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                // Finishing the current activity keeps the back button from returning to a screen
                // whose data was just deleted.
                activity.finish();
                break;
            default:
                new AppToast(activity).showMessage(
                        activity.getResources().getString(R.string.message_server_error),
                        0,
                        AppToast.ERROR);
                break;
        }
    }
}
