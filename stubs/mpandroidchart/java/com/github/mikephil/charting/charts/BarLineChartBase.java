// Stand-in for MPAndroidChart 3.1.0's BarLineChartBase (the library is not served here): charts
// on x and y axes. Values map linearly into the content area; x labels come from the x axis's
// formatter at every whole x value, y labels show the bottom and top of the range, and the limit
// lines of the axis in use are drawn across. No grid, dragging or zooming.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>>
        extends Chart<T> {

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /** The content area and value ranges of the current draw. */
    protected final RectF contentRect = new RectF();
    protected float xMin;
    protected float xMax;
    protected float yMin;
    protected float yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * These four setters do nothing here; the library acts on grid background, drag, scaling and
     * pinch zoom.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /** Room added on both sides of the x range: half a bar for bar charts. */
    protected float getXPadding() {
        return 0f;
    }

    /** Draws the data sets once contentRect and the ranges are set. */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        contentRect.set(content.left + dp(32), content.top + dp(8), content.right - dp(8),
                content.bottom - dp(20));
        // Only one y axis is used; the library scales and draws left and right axes separately.
        YAxis axis = axisLeft.isEnabled() || !axisRight.isEnabled() ? axisLeft : axisRight;
        XAxis xAxis = getXAxis();

        float dataXMin = Float.MAX_VALUE;
        float dataXMax = -Float.MAX_VALUE;
        // Starting at 0 keeps zero in range; the library goes spaceBottom percent below the lowest
        // value.
        float dataYMin = 0f;
        float dataYMax = 0f;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                dataXMin = Math.min(dataXMin, e.getX());
                dataXMax = Math.max(dataXMax, e.getX());
                dataYMin = Math.min(dataYMin, e.getY());
                dataYMax = Math.max(dataYMax, e.getY());
            }
        }
        if (dataXMin > dataXMax) {
            dataXMin = 0f;
            dataXMax = 0f;
        }
        xMin = xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : dataXMin - getXPadding();
        xMax = xAxis.isAxisMaxCustom() ? xAxis.getAxisMaximum() : dataXMax + getXPadding();
        yMin = axis.isAxisMinCustom() ? axis.getAxisMinimum() : dataYMin;
        yMax = axis.isAxisMaxCustom() ? axis.getAxisMaximum()
                : dataYMax + (dataYMax - yMin) * axis.getSpaceTop() / 100f;
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }

        if (axis.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas, axis);
        }
        drawData(canvas);
        if (!axis.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas, axis);
        }
        if (xAxis.isEnabled()) {
            for (int x = (int) Math.ceil(xMin); x <= xMax; x++) {
                drawXLabel(canvas, xAxis, xAxis.getValueFormatter().getAxisLabel(x, xAxis), x);
            }
        }
        if (axis.isEnabled()) {
            // Only the two ends are labelled; the library spaces several labels along the axis.
            drawYLabel(canvas, axis, axis.getValueFormatter().getAxisLabel(yMin, axis), yMin);
            drawYLabel(canvas, axis, axis.getValueFormatter().getAxisLabel(yMax, axis), yMax);
        }
    }

    /** Pixel position of a value pair: x runs left to right, y bottom to top. */
    protected PointF toPixels(float x, float y) {
        return new PointF(contentRect.left + (x - xMin) / (xMax - xMin) * contentRect.width(),
                contentRect.bottom - (y - yMin) / (yMax - yMin) * contentRect.height());
    }

    protected void drawXLabel(Canvas canvas, XAxis xAxis, String label, float x) {
        PointF p = toPixels(x, yMin);
        drawText(canvas, xAxis, label, p.x, p.y + dp(xAxis.getYOffset() + xAxis.getTextSize()),
                Paint.Align.CENTER);
    }

    protected void drawYLabel(Canvas canvas, YAxis axis, String label, float y) {
        PointF p = toPixels(xMin, y);
        drawText(canvas, axis, label, p.x - dp(axis.getXOffset()), p.y, Paint.Align.RIGHT);
    }

    private void drawLimitLines(Canvas canvas, YAxis axis) {
        for (LimitLine limitLine : axis.getLimitLines()) {
            PointF start = toPixels(xMin, limitLine.getLimit());
            PointF end = toPixels(xMax, limitLine.getLimit());
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(limitLine.getLineColor());
            paint.setStrokeWidth(dp(limitLine.getLineWidth()));
            paint.setPathEffect(limitLine.getDashPathEffect());
            canvas.drawLine(start.x, start.y, end.x, end.y, paint);
            paint.setPathEffect(null);

            LimitLine.LimitLabelPosition position = limitLine.getLabelPosition();
            boolean left = position == LimitLine.LimitLabelPosition.LEFT_TOP
                    || position == LimitLine.LimitLabelPosition.LEFT_BOTTOM;
            boolean top = position == LimitLine.LimitLabelPosition.LEFT_TOP
                    || position == LimitLine.LimitLabelPosition.RIGHT_TOP;
            float y = top ? start.y - dp(4) : start.y + dp(4 + limitLine.getTextSize());
            drawText(canvas, limitLine, limitLine.getLabel(), left ? start.x : end.x, y,
                    left ? Paint.Align.LEFT : Paint.Align.RIGHT);
        }
    }
}
