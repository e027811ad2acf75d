// Stand-in for MPAndroidChart 3.1.0 (not served here): a pie-chart data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {
}
