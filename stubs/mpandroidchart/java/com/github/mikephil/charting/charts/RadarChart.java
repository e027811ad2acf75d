// Stand-in for MPAndroidChart 3.1.0's RadarChart (the library is not served here): a web of
// spokes and five rings, each data set a polygon over it, and the x axis's labels at the spoke
// ends. Spokes start at the top and go clockwise.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

public class RadarChart extends Chart<RadarData> {

    private static final int RINGS = 5;

    /**
     * Only sets the value range here; its labels and limit lines are not drawn, unlike the
     * library.
     */
    private final YAxis yAxis = new YAxis();
    private float webLineWidth = 2.5f;
    private float webLineWidthInner = 1.5f;
    private int webColor = Color.rgb(122, 122, 122);
    private int webColorInner = Color.rgb(122, 122, 122);
    private int webAlpha = 150;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public void setWebLineWidth(float width) {
        this.webLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        this.webLineWidthInner = width;
    }

    public void setWebColor(int color) {
        this.webColor = color;
    }

    public void setWebColorInner(int color) {
        this.webColorInner = color;
    }

    public void setWebAlpha(int alpha) {
        this.webAlpha = alpha;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        int spokes = 0;
        float dataMax = 0f;
        for (IRadarDataSet set : mData.getDataSets()) {
            spokes = Math.max(spokes, set.getEntryCount());
            for (int i = 0; i < set.getEntryCount(); i++) {
                dataMax = Math.max(dataMax, set.getEntryForIndex(i).getValue());
            }
        }
        if (spokes == 0) {
            return;
        }
        float min = yAxis.isAxisMinCustom() ? yAxis.getAxisMinimum() : 0f;
        float max = yAxis.isAxisMaxCustom() ? yAxis.getAxisMaximum() : dataMax;
        if (max <= min) {
            max = min + 1f;
        }
        float cx = content.centerX();
        float cy = content.centerY();
        float radius = Math.min(content.width(), content.height()) / 2f - dp(20);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(webColor);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(dp(webLineWidth));
        for (int i = 0; i < spokes; i++) {
            PointF p = spokePoint(cx, cy, i, spokes, radius);
            canvas.drawLine(cx, cy, p.x, p.y, paint);
        }
        paint.setColor(webColorInner);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(dp(webLineWidthInner));
        for (int ring = 1; ring <= RINGS; ring++) {
            Path path = new Path();
            for (int i = 0; i < spokes; i++) {
                PointF p = spokePoint(cx, cy, i, spokes, radius * ring / RINGS);
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            path.close();
            canvas.drawPath(path, paint);
        }

        for (IRadarDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float length = (set.getEntryForIndex(i).getValue() - min) / (max - min) * radius;
                PointF p = spokePoint(cx, cy, i, spokes, length);
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, paint);
            for (int i = 0; i < set.getEntryCount(); i++) {
                RadarEntry e = set.getEntryForIndex(i);
                PointF p = spokePoint(cx, cy, i, spokes, (e.getValue() - min) / (max - min) * radius);
                drawValue(canvas, set, e.getValue(), p.x, p.y);
            }
        }

        XAxis xAxis = getXAxis();
        if (xAxis.isEnabled()) {
            for (int i = 0; i < spokes; i++) {
                PointF p = spokePoint(cx, cy, i, spokes, radius + dp(10));
                drawText(canvas, xAxis, xAxis.getValueFormatter().getAxisLabel(i, xAxis), p.x,
                        p.y + dp(xAxis.getTextSize()) / 2f, Paint.Align.CENTER);
            }
        }
    }

    private PointF spokePoint(float cx, float cy, int index, int spokes, float length) {
        double angle = Math.toRadians(270.0 + 360.0 * index / spokes);
        return new PointF(cx + (float) Math.cos(angle) * length,
                cy + (float) Math.sin(angle) * length);
    }
}
