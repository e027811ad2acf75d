// Stand-in for MPAndroidChart 3.1.0 (not served here): the one helper the app calls.
package com.github.mikephil.charting.utils;

import android.os.Build;

public abstract class Utils {

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
