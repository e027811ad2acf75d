// Stand-in for Android-SpinKit's ThreeBounce (not served here): a Drawable of three dots across
// its bounds. While started, each dot grows and shrinks in turn; the drawable redraws itself from
// draw(), so it only animates while something draws it.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class ThreeBounce extends Drawable implements Animatable {

    private static final long DURATION = 1400;
    private static final long DOT_DELAY = 160;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private long startTime;

    public ThreeBounce() {
        paint.setColor(Color.WHITE);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        running = false;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width() / 6f, bounds.height() / 2f);
        long elapsed = SystemClock.uptimeMillis() - startTime;
        for (int i = 0; i < 3; i++) {
            float scale = running ? scale(elapsed - i * DOT_DELAY) : 1f;
            canvas.drawCircle(bounds.left + radius * (2 * i + 1), bounds.exactCenterY(),
                    radius * scale, paint);
        }
        if (running) {
            invalidateSelf();
        }
    }

    /** 0 at the start of each cycle, full size at 40 %, 0 again from 80 % on. */
    private static float scale(long time) {
        if (time < 0) {
            return 0f;
        }
        float t = (time % DURATION) / (float) DURATION;
        if (t < 0.4f) {
            return t / 0.4f;
        }
        return t < 0.8f ? (0.8f - t) / 0.4f : 0f;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
