// Stand-in for MPAndroidChart 3.1.0 (not served here): the chart description, which this
// stand-in keeps but does not draw.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
