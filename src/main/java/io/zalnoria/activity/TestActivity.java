/*
 * Draws a fixed line chart of four sample points on the chart view from the layout, with month
 * labels on the x axis. getData supplies the points, the formatter maps whole x values to labels,
 * and the right y axis is turned off.
 */
package io.zalnoria.activity;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import io.zalnoria.R;

import java.util.ArrayList;

public class TestActivity extends ManagementActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);

        LineChart lineChartView = findViewById(R.id.lineChartView);
        // The set's label is shown in the chart legend.
        LineDataSet lineDataSet = new LineDataSet(getData(),"Inducesmile");
        lineDataSet.setColor(ContextCompat.getColor(this,R.color.colorPrimary));
        lineDataSet.setValueTextColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));
        XAxis xAxis = lineChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        String[] months = {"Jan", "Feb", "Mar", "Apr"};
        ValueFormatter formatter = new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Labels exist only for x from 0 to 3, matching the four entries in getData; x=2
                // shows "Mar".
                return months[(int) value];
            }
        };

        // Granularity 1 keeps x labels on whole numbers, so the cast in the formatter always lands
        // on an entry's x.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);

        YAxis rightAxis = lineChartView.getAxisRight();
        // With the right axis off, values are read only from the left axis, also stepped by 1.
        rightAxis.setEnabled(false);
        YAxis leftAxis = lineChartView.getAxisLeft();
        leftAxis.setGranularity(1f);
        LineData lineData = new LineData(lineDataSet);
        lineChartView.setData(lineData);
        // The line is drawn left to right over 2500 ms.
        lineChartView.animateX(2500);
        //refresh
        lineChartView.invalidate();


    }

    /**
     * Each Entry is an x index and a y value; x runs 0 to 3 to match the month labels.
     */
    private ArrayList getData() {

        ArrayList<Entry> lineEntries = new ArrayList<>();
        lineEntries.add(new Entry(0,4));
        lineEntries.add(new Entry(1,1));
        lineEntries.add(new Entry(2,2));
        lineEntries.add(new Entry(3,4));
        return lineEntries;
    }
}
