// Stand-in for MPAndroidChart 3.1.0 (not served here): a line-chart data set.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends ILineRadarDataSet<Entry> {

    int getCircleColor();

    float getCircleRadius();

    DashPathEffect getDashPathEffect();
}
