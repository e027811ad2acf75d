/*
 * Captures a description of the running device at construction: a fixed OS label, the Android
 * release string, the model name and a screen size bucket.
 */
package io.zalnoria.model;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

public class DeviceInfo {
public String osVersion;
public String andoidVersion;
public String modelNumber;
public String resolution;

    public DeviceInfo(Context ctx) {
        osVersion = "android";
        andoidVersion = Build.VERSION.RELEASE;
        modelNumber = Build.MODEL;
        resolution = getResolution(ctx);
    }

    /**
     * Masking screenLayout with SCREENLAYOUT_SIZE_MASK leaves one of the SCREENLAYOUT_SIZE_
     * constants, 0 to 4. A normal-size phone gives 2, and the empty-string concatenation turns it
     * into "2".
     */
    public String getResolution(Context ctx) {
        // quantized screen size category, not the raw dimensions
        return "" + (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
    }
}
