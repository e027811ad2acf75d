// Stand-in for MPAndroidChart 3.1.0's Chart (the library is not served here): a plain View that
// keeps the data and settings the app passes and draws them simply in onDraw. There is no
// animation engine, touch handling or highlighting: the animate calls only redraw.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final float[] extraOffsets = new float[4];
    private String noDataText = "No chart data available.";

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        noDataPaint.setColor(Color.rgb(247, 189, 51));
        noDataPaint.setTextAlign(Paint.Align.CENTER);
        noDataPaint.setTextSize(dp(12f));
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataPaint.setColor(color);
    }

    public void setNoDataTextTypeface(Typeface typeface) {
        noDataPaint.setTypeface(typeface);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /** Extra room around the chart, in dp: left, top, right, bottom. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    /**
     * Touch, drag friction and tap highlighting setters do nothing in this stub; the library acts
     * on them.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coefficient) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    /**
     * Highlights are neither kept nor drawn here, unlike the library; this only redraws.
     */
    public void highlightValues(Highlight[] highs) {
        invalidate();
    }

    /**
     * No animation runs: these calls redraw at once, where the library animates over the duration.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY,
                          Easing.EasingFunction easingX, Easing.EasingFunction easingY) {
        invalidate();
    }

    /**
     * Description and legend are kept but never drawn here, unlike the library, which draws both.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, noDataPaint);
            return;
        }
        RectF content = new RectF(getPaddingLeft() + dp(extraOffsets[0]),
                getPaddingTop() + dp(extraOffsets[1]),
                getWidth() - getPaddingRight() - dp(extraOffsets[2]),
                getHeight() - getPaddingBottom() - dp(extraOffsets[3]));
        drawChart(canvas, content);
    }

    /** Draws the data into the content area; only called once data is set. */
    protected abstract void drawChart(Canvas canvas, RectF content);

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Draws one value label, centred at x, if the set draws values. */
    protected void drawValue(Canvas canvas, IDataSet<?> set, float value, float x, float y) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        textPaint.setColor(set.getValueTextColor());
        textPaint.setTextSize(dp(set.getValueTextSize()));
        textPaint.setTypeface(set.getValueTypeface());
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(set.getValueFormatter().getFormattedValue(value), x, y, textPaint);
    }

    /** Draws text in the colour, size and typeface of an axis or other component. */
    protected void drawText(Canvas canvas, ComponentBase component, String text, float x, float y,
                            Paint.Align align) {
        textPaint.setColor(component.getTextColor());
        textPaint.setTextSize(dp(component.getTextSize()));
        textPaint.setTypeface(component.getTypeface());
        textPaint.setTextAlign(align);
        canvas.drawText(text, x, y, textPaint);
    }
}
