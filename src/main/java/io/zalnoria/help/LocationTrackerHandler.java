/*
 * Holds an activity for location-related work. It checks the fine-location runtime permission and
 * shows a welcome dialog at most once, recording that it was shown under the "WelcomeMessage"
 * preference.
 */
package io.zalnoria.help;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import io.zalnoria.R;

public class LocationTrackerHandler {
    private final Activity activity;

    public LocationTrackerHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * True only when ACCESS_FINE_LOCATION has been granted at runtime.
     */
    private boolean checkPermissions() {
        int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        return permission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows the dialog rather than asking the system for a permission. The flag is checked first
     * and set only after show runs, so a call made while the activity is finishing leaves the flag
     * unset and a later call tries again.
     */
    @SuppressLint("InflateParams")
    private void requestPermissions() {
        if (SharedPreference.getBoolean(activity, "WelcomeMessage", false))
            return;

        // Inflated with a null parent, hence the lint suppression. The root's layout parameters
        // are not applied, so the window size is set explicitly below.
        View dialog_View = LayoutInflater.from(activity).inflate(R.layout.dialog_welcome, null);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialog_View);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background removes the default dialog frame, so only the inflated
        // view is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
        WindowManager.LayoutParams wm = dialog.getWindow().getAttributes();
        wm.windowAnimations = R.style.PauseDialogAnimation;
        if (!activity.isFinishing()) {
            dialog.show();
            SharedPreference.putBoolean(activity, "WelcomeMessage", true);
        }
    }

    public void track() {
    }
}
