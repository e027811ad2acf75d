// Stand-in for MPAndroidChart 3.1.0 (not served here): the x axis. Its labels are always drawn
// below the chart, whatever the position.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    /**
     * Ignored here; the library stores the position.
     */
    public void setPosition(XAxisPosition position) {
    }
}
