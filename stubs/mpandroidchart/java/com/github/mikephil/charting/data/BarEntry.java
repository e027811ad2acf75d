// Stand-in for MPAndroidChart 3.1.0 (not served here): one bar.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class BarEntry extends Entry {

    public BarEntry(float x, float y, Drawable icon) {
        super(x, y, icon);
    }
}
