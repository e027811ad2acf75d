// Stand-in for MPAndroidChart 3.1.0 (not served here): a y axis; spaceTop is the room above the
// highest value, in percent of the range. No zero line is drawn.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private float spaceTop = 10f;

    /**
     * Ignored here; the library stores it.
     */
    public void setDrawZeroLine(boolean enabled) {
    }

    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }

    public float getSpaceTop() {
        return spaceTop;
    }
}
