// Stand-in for MPAndroidChart 3.1.0's HorizontalBarChart (the library is not served here): a
// BarChart turned on its side, x running top to bottom and values left to right.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected PointF toPixels(float x, float y) {
        return new PointF(contentRect.left + (y - yMin) / (yMax - yMin) * contentRect.width(),
                contentRect.top + (x - xMin) / (xMax - xMin) * contentRect.height());
    }

    @Override
    protected void drawXLabel(Canvas canvas, XAxis xAxis, String label, float x) {
        PointF p = toPixels(x, yMin);
        drawText(canvas, xAxis, label, p.x - dp(xAxis.getXOffset()), p.y, Paint.Align.RIGHT);
    }

    /**
     * Y labels always go below the content; the library puts the left axis's labels on top.
     */
    @Override
    protected void drawYLabel(Canvas canvas, YAxis axis, String label, float y) {
        PointF p = toPixels(xMax, y);
        drawText(canvas, axis, label, p.x, p.y + dp(axis.getYOffset() + axis.getTextSize()),
                Paint.Align.CENTER);
    }
}
