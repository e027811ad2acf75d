// Stand-in for MPAndroidChart 3.1.0's BarChart (the library is not served here): a bar per entry
// from zero (or the bottom of the range) to its value; bars of different sets at the same x
// overlap, as in the library without grouping.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    private static final float BAR_WIDTH = 0.85f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Both bar setters below do nothing here; the library draws bar shadows and can put values
     * inside bars.
     */
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    @Override
    protected float getXPadding() {
        return 0.5f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float base = Math.max(0f, yMin);
        paint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                PointF a = toPixels(e.getX() - BAR_WIDTH / 2f, base);
                PointF b = toPixels(e.getX() + BAR_WIDTH / 2f, e.getY());
                paint.setColor(set.getColor(i));
                canvas.drawRect(Math.min(a.x, b.x), Math.min(a.y, b.y),
                        Math.max(a.x, b.x), Math.max(a.y, b.y), paint);
                PointF end = toPixels(e.getX(), e.getY());
                drawValue(canvas, set, e.getY(), end.x, end.y - dp(4));
            }
        }
    }
}
