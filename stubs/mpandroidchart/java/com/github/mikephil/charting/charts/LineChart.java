// Stand-in for MPAndroidChart 3.1.0's LineChart (the library is not served here): each data set
// is a polyline with a circle on every point, optionally filled down to the bottom of the range.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            int count = set.getEntryCount();
            if (count == 0) {
                continue;
            }
            // Straight segments only; the library can draw cubic or stepped lines by mode.
            Path line = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                PointF p = toPixels(e.getX(), e.getY());
                if (i == 0) {
                    line.moveTo(p.x, p.y);
                } else {
                    line.lineTo(p.x, p.y);
                }
            }

            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                PointF last = toPixels(set.getEntryForIndex(count - 1).getX(), yMin);
                PointF first = toPixels(set.getEntryForIndex(0).getX(), yMin);
                fill.lineTo(last.x, last.y);
                fill.lineTo(first.x, first.y);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) contentRect.left, (int) contentRect.top,
                            (int) contentRect.right, (int) contentRect.bottom);
                    drawable.draw(canvas);
                    canvas.restore();
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getFillColor());
                    paint.setAlpha(set.getFillAlpha());
                    canvas.drawPath(fill, paint);
                }
            }

            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setPathEffect(set.getDashPathEffect());
            canvas.drawPath(line, paint);
            paint.setPathEffect(null);

            // Circles are always drawn, with no check of isDrawCirclesEnabled, unlike the library.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                PointF p = toPixels(e.getX(), e.getY());
                canvas.drawCircle(p.x, p.y, dp(set.getCircleRadius()), paint);
                drawValue(canvas, set, e.getY(), p.x, p.y - dp(set.getCircleRadius() + 2));
            }
        }
    }
}
