/*
 * Binds a line chart component into a recycled list item. Binding first checks an optional display
 * condition, then sets the title, chart style and both axes, and finally requests the chart points
 * asynchronously. The request goes to the fake or the real endpoint, depending on the app record's
 * ser_fake flag. The chart is tagged with this holder, and a response is applied only while that
 * tag still matches, so a reply that arrives after the view has been rebound to another item is
 * dropped. setData turns each returned dataset into a styled LineDataSet whose x positions are
 * point indexes, with the point x strings used as axis labels.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.JWTSettings;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.LineChartData;
import io.zalnoria.model.components.LinearChart;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.service.APIService;
import io.zalnoria.service.AppoServiceGenerator;
import io.zalnoria.view.ComponentView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LinearChartHolder implements ComponentAdapter.ItemBinder {

    /**
     * Component model; setTitle writes the resolved title back into it, so later binds resolve
     * already-substituted text.
     */
    public final LinearChart linearChart;
    private final LocalAppo localAppo;
    private final Form form;
    /**
     * The view bound most recently; the async callbacks use the view of their own bind.
     */
    private ComponentView componentView;
    /**
     * Loaded in bindView before yAxisSettings runs, because the limit-line labels use it; if that
     * order changed, the first bind would pass a null typeface.
     */
    private Typeface typeface;

    public LinearChartHolder(LinearChart linearChart,
                             LocalAppo localAppo, Form form) {
        this.linearChart = linearChart;
        this.localAppo = localAppo;
        this.form = form;
    }


    @Override
    public int getViewResource() {
        return R.layout.item_linear_chart;
    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder, Context context,
                         int position) {

        this.componentView = (ComponentView) holder.itemView;
        LinearLayout layChart = holder.itemView.findViewById(R.id.lnr_chart);
        TextView topTitle = holder.itemView.findViewById(R.id.topTitle);
        TextView downTitle = holder.itemView.findViewById(R.id.downTitle);
        LineChart mChart = holder.itemView.findViewById(R.id.lineChartView);
        // Marks the chart as owned by this holder; both callbacks compare this tag so a late reply
        // cannot draw into a view that another holder has since bound.
        mChart.setTag(R.id.lineChartView, this);
        // Reset because a recycled view may still be GONE from a previous bind whose condition
        // failed.
        layChart.setVisibility(View.VISIBLE);
        // An empty ifX means the chart is always shown; a false condition hides it and returns
        // before any request is made.
        if (linearChart.ifX.length() > 0) {
            ConditionAttributeProcess conditionAttributeProcess =
                    new ConditionAttributeProcess(context, linearChart.ifX,
                            localAppo, form);
            if (!conditionAttributeProcess.compare()) {
                layChart.setVisibility(View.GONE);
                return;
            } else layChart.setVisibility(View.VISIBLE);
        }
        // Without a source no request is made and the error view is shown instead.
        if (linearChart.source != null && !linearChart.source.isEmpty()) {
            typeface =
                    Typeface.createFromAsset(context.getAssets(),
                            "font/shabnam.ttf");
            // This text shows while the request runs, because the chart has no data until setData.
            mChart.setNoDataText(context.getResources().getString(
                    R.string.message_chart_loading));
            mChart.setNoDataTextColor(Color.BLACK);
            mChart.setNoDataTextTypeface(typeface);

            // Order matters: the typeface is set above before yAxisSettings uses it, and the axis
            // returned by xAxisSettings is handed on so setXLabels can install labels when data
            // arrives.
            setTitle(context, topTitle, downTitle);
            styleSettings(context, mChart);
            yAxisSettings(context, mChart);
            limitLinesSettings();
            XAxis xAxis = xAxisSettings(context, mChart);
            getPoints(context, localAppo, mChart, xAxis);
        } else {
            componentView
                    .showErrorView("LinearChart: the source is not set.");
        }
    }

    private void getPoints(Context context, LocalAppo localAppo,
                           final LineChart mChart,
                           final XAxis xAxis) {
        JWTSettings jwtSettings = new JWTSettings(context);
        // The stored token may be null when none was saved; the member id read from it is sent
        // with either request.
        String token = SharedPreference.getString(context, "token",
                null);
        String memberId = jwtSettings.getMemberId(token);
        APIService appoService = AppoServiceGenerator
                .createService(context, APIService.class, localAppo);

        Variable variable = new Variable(context, localAppo, form);
        // The source is resolved on every bind; the model keeps the unresolved string.
        final String source = variable.checkVariable(linearChart.source);
        final ComponentView view = componentView;

        Call<LineChartData> call;
        // A value of 1 selects the fake endpoint, and any other value selects the real one; both
        // take the same arguments.
        if (localAppo.ser_fake == 1) {
            call = AppoServiceGenerator.createService(context,
                    APIService.class, localAppo).getFakeLineChart(
                    source, localAppo.versionId, memberId);
        } else {
            call = AppoServiceGenerator.createService(context,
                    APIService.class, localAppo).getLineChart(
                    source, localAppo.versionId,
                    memberId);
        }

        call.enqueue(new Callback<LineChartData>() {
            @Override
            public void onFailure(Call<LineChartData> call, Throwable t) {
                // Logged before the ownership check, so failures of stale requests are still
                // printed.
                t.printStackTrace();
                if (mChart.getTag(R.id.lineChartView) != LinearChartHolder.this)
                    return;
                view
                        .showErrorView(
                                "LinearChart: Problem in get data.");
            }

            @Override
            public void onResponse(Call<LineChartData> call,
                                   Response<LineChartData> response) {

                if (mChart.getTag(R.id.lineChartView) != LinearChartHolder.this)
                    return;
                // A non-successful HTTP status shows the error view; a successful one hands the
                // body to applyData.
                if (response.isSuccessful()) {
                    LineChartData responseData = response.body();
                    applyData(LinearChartHolder.this, context, responseData,
                            mChart, xAxis);
                } else
                    view
                            .showErrorView(
                                    "LinearChart: Problem in get " +
                                            "data.");
            }
        });

    }

    /**
     * Static entry point that only forwards to the given holder's setData.
     */
    public static void applyData(LinearChartHolder holder, Context context,
                                 LineChartData responseData, LineChart mChart,
                                 XAxis xAxis) {


        holder.setData(context, responseData, mChart, xAxis);
    }

    /**
     * Each point becomes an Entry at its index i with y parsed from text, for example points
     * ("Jan","3"),("Feb","5") give entries (0,3),(1,5) and labels ["Jan","Feb"]; a non-numeric y
     * throws NumberFormatException out of this method.
     */
    private void setData(final Context context, LineChartData responseData,
                         LineChart mChart, final XAxis xAxis) {

        List<ILineDataSet> dataSets = new ArrayList<>();
        String[] xLabels = null;
        for (LineChartData.Datasets ds : responseData.datasets) {
            List<Entry> values = new ArrayList<>();

            final String[] xAxisValues = new String[ds.points.size()];
            for (int i = 0; i < ds.points.size(); i++) {
                LineChartData.Datasets.Points point = ds.points.get(i);
                values.add(new Entry(i, Float.parseFloat(point.y),
                        context.getResources().getDrawable(R.drawable.star)));
                xAxisValues[i] = point.x;
            }
            // The labels of the longest set are kept, so every index of any set has a label.
            if (xLabels == null || xAxisValues.length >= xLabels.length)
                xLabels = xAxisValues;

            LineDataSet setData = new LineDataSet(values, ds.name);

            setData.setDrawIcons(false);

            // Dash pattern of 10 on and 5 off with phase 0, used for both the line and its
            // highlight.
            setData.enableDashedLine(10f, 5f, 0f);
            setData.enableDashedHighlightLine(10f, 5f, 0f);

            setData.setLineWidth(1.2f);
            setData.setCircleRadius(3f);

            setData.setDrawCircleHole(false);

            setData.setValueTextSize(9f);

            setData.setDrawFilled(true);
            setData.setFormLineWidth(1f);
            setData.setFormLineWidth(1f);
            setData.setFormLineDashEffect(new DashPathEffect(new float[]{10f,
                    5f}, 0f));
            setData.setFormSize(15.f);

            // Null or empty colors fall back to black; these parseColor calls sit outside the try
            // below, so an unparsable string throws from here.
            if (ds.borderColor == null || ds.borderColor.length() == 0)
                setData.setColor(Color.BLACK);
            else setData.setColor(Color.parseColor(ds.borderColor));

            if (ds.circleColor == null || ds.circleColor.length() == 0)
                setData.setCircleColor(Color.BLACK);
            else setData.setCircleColor(Color.parseColor(ds.circleColor));

            // A set gets a gradient fill only when both startColor and endColor are given.
            if (ds.startColor != null && ds.startColor.length() != 0) {
                if (ds.endColor != null && ds.endColor.length() != 0) {
                    // If either gradient color fails to parse, the catch falls back to the
                    // fade_red drawable, or to a black fill below API 18.
                    try {
                        // Fill drawables are only used from API 18; older versions get a plain
                        // black fill.
                        if (Utils.getSDKInt() >= 18) {
                            int startColor =
                                    Color.parseColor(ds.startColor);
                            int endColor =
                                    Color.parseColor(ds.endColor);
                            GradientDrawable gd =
                                    new GradientDrawable(
                                            GradientDrawable.Orientation.TOP_BOTTOM,
                                            new int[]{startColor, endColor});
                            gd.setCornerRadius(0f);
                            setData.setFillDrawable(gd);
                        } else setData.setFillColor(Color.BLACK);
                    } catch (Exception e) {
                        if (Utils.getSDKInt() >= 18) {
                            Drawable drawable =
                                    ContextCompat.getDrawable(context,
                                            R.drawable.fade_red);
                            setData.setFillDrawable(drawable);
                        } else {
                            setData.setFillColor(Color.BLACK);
                        }
                    }
                }
            }
            dataSets.add(setData);
        }
        // With no datasets xLabels stays null, the formatter is left as it was, and the chart
        // receives empty LineData.
        if (xLabels != null)
            setXLabels(xAxis, xLabels);
        LineData lineData = new LineData(dataSets);

        mChart.setData(lineData);

        // Forces a redraw so the new data replaces the loading text.
        mChart.invalidate();
    }

    private void limitLinesSettings() {
        LimitLine maxLimitLine = new LimitLine(10f, "Index 10");
        maxLimitLine.setLineWidth(4f);
        maxLimitLine.enableDashedLine(10f, 10f, 0f);
        maxLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        maxLimitLine.setTextSize(10f);
    }

    /**
     * The formatter truncates the axis value to an int and uses it as an index, for example 2.0
     * gives labels[2]; this matches entries placed at whole indexes.
     */
    private void setXLabels(XAxis xAxis, final String[] labels) {
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value,
                                       AxisBase axis) {
                float v = value;
                return labels[(int) v];
            }
        });
    }

    /**
     * Axis bounds apply only when the strings are non-empty; a non-numeric bound throws
     * NumberFormatException.
     */
    private XAxis xAxisSettings(Context context, LineChart mChart) {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.enableGridDashedLine(10f, 10f, 0f);

        if (linearChart.xAxisMaximum != null &&
                linearChart.xAxisMaximum.length() > 0)
            xAxis.setAxisMaximum(Float.parseFloat(linearChart.xAxisMaximum));

        if (linearChart.xAxisMinimum != null &&
                linearChart.xAxisMinimum.length() > 0)
            xAxis.setAxisMinimum(Float.parseFloat(linearChart.xAxisMinimum));

        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps labels on whole positions, the only values that map to a label
        // index.
        xAxis.setGranularity(1f);

        return xAxis;
    }

    private void yAxisSettings(Context context, LineChart mChart) {
        YAxis leftAxis = mChart.getAxisLeft();
        // The chart view is reused across binds, so limit lines from the previous bind are cleared
        // first; otherwise each bind would add more.
        leftAxis.removeAllLimitLines();
        // A limit line is added only when its value is non-null and its title is not blank; the
        // value is parsed as a float.
        if (linearChart.upperLimitValue != null &&
                linearChart.upperLimitTitle != null &&
                !linearChart.upperLimitTitle.trim().equals("")) {
            LimitLine upperLimitLine =
                    new LimitLine(
                            Float.parseFloat(linearChart.upperLimitValue),
                            linearChart.upperLimitTitle);
            upperLimitLine.setLineWidth(4f);
            upperLimitLine.enableDashedLine(10f, 10f, 0f);
            upperLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            upperLimitLine.setTextSize(10f);
            upperLimitLine.setTypeface(typeface);

            leftAxis.addLimitLine(upperLimitLine);
        }
        if (linearChart.lowerLimitValue != null &&
                linearChart.lowerLimitTitle != null &&
                !linearChart.lowerLimitTitle.trim().equals("")) {
            LimitLine lowerLimitLine =
                    new LimitLine(
                            Float.parseFloat(linearChart.lowerLimitValue),
                            linearChart.lowerLimitTitle);
            lowerLimitLine.setLineWidth(4f);
            lowerLimitLine.enableDashedLine(10f, 10f, 0f);
            lowerLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            lowerLimitLine.setTextSize(10f);
            lowerLimitLine.setTypeface(typeface);

            leftAxis.addLimitLine(lowerLimitLine);
        }

        if (linearChart.yAxisMaximum != null &&
                linearChart.yAxisMaximum.length() > 0)
            leftAxis.setAxisMaximum(Float.parseFloat(linearChart.yAxisMaximum));

        if (linearChart.yAxisMinimum != null &&
                linearChart.yAxisMinimum.length() > 0)
            leftAxis.setAxisMinimum(Float.parseFloat(linearChart.yAxisMinimum));

        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);

        leftAxis.setDrawLimitLinesBehindData(true);

        mChart.getAxisRight().setEnabled(false);

        // The x animation of 2500 ms replays on every bind.
        mChart.animateX(2500);
        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
    }

    private void styleSettings(Context context, LineChart mChart) {
        mChart.setDrawGridBackground(false);

        mChart.getDescription().setEnabled(false);

        mChart.setTouchEnabled(true);

        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(true);
    }

    /**
     * Resolves variables in the title and stores the result in the model; a titlePosition of "top"
     * in any case uses the top view, any other value uses the bottom view, and an empty title
     * hides both.
     */
    private void setTitle(Context context,
                          TextView topTitle,
                          TextView downTitle) {

        Variable variable = new Variable(context, localAppo, form);
        linearChart.title = variable.checkVariable(linearChart.title);

        if (linearChart.title != null && !linearChart.title.isEmpty()) {
            if (linearChart.titlePosition.equalsIgnoreCase("top")) {
                topTitle.setVisibility(View.VISIBLE);
                topTitle.setText(linearChart.title);
                downTitle.setVisibility(View.GONE);
            } else {
                downTitle.setVisibility(View.VISIBLE);
                downTitle.setText(linearChart.title);
                topTitle.setVisibility(View.GONE);
            }
        } else {
            topTitle.setVisibility(View.GONE);
            downTitle.setVisibility(View.GONE);
        }
    }
}
