package io.zalnoria.help;

import android.content.Context;
import android.content.res.Resources;

/**
 * Pixel sizes for views built in code. App.onCreate makes one instance, which keeps the screen
 * density of the application for every later dpToPx call.
 */
public class ViewHelper {

    /**
     * The system density until App.onCreate sets the application's.
     */
    private static float density = Resources.getSystem().getDisplayMetrics().density;

    public ViewHelper(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Rounded, so 4 dp at density 2.625 gives 11 px.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * density);
    }
}
