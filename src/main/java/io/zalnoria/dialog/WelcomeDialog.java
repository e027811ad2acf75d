/*
 * A Dialog subclass that inflates the welcome layout with no title bar and a wrap-content,
 * transparent, animated window. Both constructors run the same init, differing only in whether a
 * theme is passed; a touch outside or back dismisses it.
 */
package io.zalnoria.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import io.zalnoria.R;

public class WelcomeDialog extends Dialog {
    private final Activity activity;

    public WelcomeDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_welcome, null);
        // Window features must be requested before setContentView, or Android throws at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // The window is sized to its content in both directions, unlike the full-width list
        // dialogs.
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
        getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
    }

    public WelcomeDialog(@NonNull Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        init();

    }

    public void showMessage() {
    }
}
