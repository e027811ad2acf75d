// Stand-in for MPAndroidChart 3.1.0 (not served here): a highlighted value. The stand-in charts
// highlight nothing; the type exists for Chart.highlightValues.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
