// Stand-in for MPAndroidChart 3.1.0 (not served here): line width and fill of line and radar data
// sets. Nothing is highlighted by the stand-in charts, so the highlight settings are dropped.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineRadarDataSet;

import java.util.List;

public abstract class LineRadarDataSet<T extends Entry> extends DataSet<T>
        implements ILineRadarDataSet<T> {

    private int fillColor = Color.rgb(140, 234, 255);
    private Drawable fillDrawable;
    private int fillAlpha = 85;
    private float lineWidth = 2.5f;
    private boolean drawFilled;

    public LineRadarDataSet(List<T> entries, String label) {
        super(entries, label);
    }

    /** A fill colour replaces a fill drawable set before. */
    public void setFillColor(int color) {
        this.fillColor = color;
        this.fillDrawable = null;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    public void setFillDrawable(Drawable drawable) {
        this.fillDrawable = drawable;
    }

    @Override
    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public void setFillAlpha(int alpha) {
        this.fillAlpha = alpha;
    }

    @Override
    public int getFillAlpha() {
        return fillAlpha;
    }

    /**
     * Kept as given; the library clamps it to 0..10 and converts to pixels.
     */
    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
    }

    public void setDrawHighlightIndicators(boolean enabled) {
    }
}
