/*
 * Shows a plain toast with the given message and duration. The IntDef limits callers to the two
 * duration constants at lint time.
 */
package io.zalnoria.help;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntDef;

import io.zalnoria.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ToastHandler {
    /**
     * These equal Toast.LENGTH_SHORT and Toast.LENGTH_LONG, so the value passes straight to
     * makeText.
     */
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;

    public static void showMessage(Context context, String msg, @Duration int duration) {
        Toast toast = new Toast(context);
        TextView text = new TextView(context);
        text.setTextColor(context.getResources().getColor(R.color.white));
        text.setBackgroundColor(context.getResources().getColor(R.color.md_grey_600));
        Toast.makeText(context, msg, duration).show();

    }

    /**
     * SOURCE retention means only lint checks this; it adds nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LENGTH_SHORT, LENGTH_LONG})
    public @interface Duration {
    }
}
