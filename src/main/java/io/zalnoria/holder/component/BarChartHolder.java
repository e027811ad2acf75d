/*
 * Binds a bar chart component, vertical or horizontal. The chart data is fetched over Retrofit
 * from the component's source. bindView first checks the ifX condition and that a source exists,
 * then sets up the chosen chart's loading text, title, style and axes before getPoints sends the
 * request. The callback hands the response to setData, which turns each dataset into a BarDataSet
 * and sets the x-axis labels. bindView must store componentView and tf before the request, because
 * the asynchronous callback and setData read them.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.JWTSettings;
import io.zalnoria.help.RegexHelper;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.BarChartData;
import io.zalnoria.model.components.BarChartComponent;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.service.APIService;
import io.zalnoria.service.AppoServiceGenerator;
import io.zalnoria.view.ComponentView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BarChartHolder implements ComponentAdapter.ItemBinder {

    private final LocalAppo localAppo;
    private final Form form;
    /**
     * setTitle overwrites title with its resolved value on each bind.
     */
    public final BarChartComponent barChartComponent;
    /**
     * Loaded in bindView; until then it is null, so the axis and value labels fall back to the
     * default font.
     */
    private Typeface tf;
    /**
     * Kept so the asynchronous callbacks can show an error on the row after bindView has returned.
     */
    private ComponentView componentView;

    public BarChartHolder(BarChartComponent barChartComponent, LocalAppo localAppo, Form form) {
        this.barChartComponent = barChartComponent;
        this.localAppo = localAppo;
        this.form = form;
    }

    private void getPoints(final Context context, LocalAppo appo, final BarChart barChart, final XAxis xAxis) {
        JWTSettings jwtSettings = new JWTSettings(context);
        // The member id is taken from the stored token and sent with the request.
        String memberId = jwtSettings.getMemberId(SharedPreference.getString(context, "token", null));
        APIService service = AppoServiceGenerator.createService(context, APIService.class, appo);

        // Each @{a.b} placeholder is replaced by its resolved value. This works on a local copy of
        // source, so a later bind resolves the placeholders again.
        String source = barChartComponent.source;
        // Only sources containing "@{" are rewritten.
        if (source.contains("@{")) {
            List<String> variableList = RegexHelper.getVariables(source);
            Variable variable;
            for (String variablePath : variableList) {
                // A placeholder such as "@{a.b}" gives the path "a.b", which is split on dots into
                // ["a", "b"] for getValue to look up in form.views.
                String[] split2 = variablePath.split("\\.");
                variable = new Variable(context, appo, form);
                String calculateVariable = variable.getValue(split2, form.views);
                source = source.replace("@{" + variablePath + "}", calculateVariable);
            }
        }

        Call<BarChartData> call;
        // ser_fake equal to 1 selects the getFakeBarChart endpoint; any other value selects
        // getBarChart. Both receive the resolved source, versionId and memberId.
        if (appo.ser_fake == 1)
            call = AppoServiceGenerator.createService(context, APIService.class, appo).getFakeBarChart(source, appo.versionId, memberId);
        else
            call = AppoServiceGenerator.createService(context, APIService.class, appo).getBarChart(source, appo.versionId, memberId);

        // The request runs asynchronously, so the chart keeps showing its no-data text until a
        // callback fills it or shows an error.
        call.enqueue(new Callback<BarChartData>() {
            @Override
            public void onResponse(Call<BarChartData> call, Response<BarChartData> response) {
                // A successful response may still have a null body, so the body and its datasets
                // are checked before setData reads them.
                if (response.isSuccessful() && response.body() != null && response.body().datasets != null) {
                    BarChartData barChartData = response.body();
                    applyData(context, barChartData, barChart, xAxis);
                } else
                    getComponentView().showErrorView("LinearChart: Problem in get data.");
            }

            @Override
            public void onFailure(Call<BarChartData> call, Throwable t) {
                // Network or parse failures show the same error view as an unusable response.
                t.printStackTrace();
                getComponentView().showErrorView("LinearChart: Problem in get data.");
            }
        });
    }

    private void limitLinesSettings() {
        LimitLine ll1 = new LimitLine(10f, "Index 10");
        ll1.setLineWidth(4f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll1.setTextSize(10f);
    }

    /**
     * Point i of a dataset becomes a bar at x = i, with its y string parsed as a float. For
     * example, points (Jan, "3") and (Feb, "5") give bars (0, 3) and (1, 5) with labels ["Jan",
     * "Feb"]. A non-numeric y makes parseFloat throw NumberFormatException.
     */
    private void setData(Context context, BarChartData barChartData, BarChart barChart, XAxis xAxis) {
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        for (BarChartData.Datasets datasets : barChartData.datasets) {
            ArrayList<BarEntry> values = new ArrayList<>();
            String[] xLabels = new String[datasets.points.size()];
            for (int i = 0; i < datasets.points.size(); i++) {
                BarChartData.Datasets.Points points = datasets.points.get(i);
                // Each entry carries a star icon, but setDrawIcons(false) below keeps it from
                // being drawn.
                values.add(new BarEntry(i, Float.parseFloat(points.y), context.getResources().getDrawable(R.drawable.star)));
                xLabels[i] = points.x;
            }
            // Called once per dataset on the same axis, so the labels of the last dataset are the
            // ones shown.
            setXLabels(xAxis, xLabels);

            BarDataSet dataSet = new BarDataSet(values, datasets.name);

            dataSet.setDrawIcons(false);

            // Each setColor string is turned into a color by ColorTemplate.rgb. Any exception,
            // such as a null list or a malformed value, gives the whole dataset MATERIAL_COLORS
            // instead.
            try {
                int[] colors = new int[datasets.setColor.size()];
                for (int i1 = 0; i1 < datasets.setColor.size(); i1++) {
                    colors[i1] = ColorTemplate.rgb(datasets.setColor.get(i1));
                }
                dataSet.setColors(colors);
            } catch (Exception exception) {
                dataSet.setColors(ColorTemplate.MATERIAL_COLORS);
            }

            dataSets.add(dataSet);
        }

        // All datasets go into one BarData, and their value labels are drawn in tf at size 10.
        BarData data = new BarData(dataSets);
        data.setValueTypeface(tf);
        data.setValueTextSize(10f);

        barChart.setData(data);
        // invalidate redraws the chart now that data has replaced the no-data text.
        barChart.invalidate();
    }

    private void setTitle(Context context, TextView topTitle, TextView downTitle) {
        Variable variable = new Variable(context, localAppo, form);
        barChartComponent.title = variable.checkVariable(barChartComponent.title);
        if (barChartComponent.title == null || barChartComponent.title.isEmpty()) {
            topTitle.setVisibility(View.GONE);
            downTitle.setVisibility(View.GONE);
        }

        // "top" is matched ignoring case; any other value puts the title under the chart.
        if (barChartComponent.titlePosition.equalsIgnoreCase("top")) {
            topTitle.setVisibility(View.VISIBLE);
            topTitle.setText(barChartComponent.title);
            downTitle.setVisibility(View.GONE);
        } else {
            downTitle.setVisibility(View.VISIBLE);
            downTitle.setText(barChartComponent.title);
            topTitle.setVisibility(View.GONE);
        }
    }

    private void styleSettings(Context context, BarChart barChart) {
        barChart.setDrawBarShadow(false);
        // Values are drawn above each bar instead of inside it.
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
    }

    /**
     * The axis is returned so getPoints can pass it to setData, which installs the label formatter
     * on this same chart's axis.
     */
    private XAxis xAxisSettings(BarChart barChart) {
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);


        xAxis.setTypeface(tf);
        xAxis.setDrawGridLines(false);

        return xAxis;
    }

    private void setXLabels(XAxis xAxis, final String[] labels) {
        // This formatter replaces whatever formatter the axis had before.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // value is cast to an index into labels. For example, 2.0f gives labels[2]; values
                // outside the point count get an empty label.
                int index = (int) value;
                if (index < 0 || index >= labels.length)
                    return "";
                return labels[index];
            }
        });


    }

    private void yAxisSettings(Context context, BarChart barChart) {

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        // setSpaceTop(15f) leaves room equal to 15 percent of the axis range above the tallest
        // bar, and the minimum of 0 keeps bars growing from zero.
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);


        // The legend sits below the chart at the left, in one horizontal row outside the plot
        // area.
        Legend l = barChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setYOffset(0f);
        l.setXOffset(10f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);
    }

    private void applyData(Context context, BarChartData barChartData, BarChart barChart, XAxis xAxis) {
        setData(context, barChartData, barChart, xAxis);
    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder, Context context, int position) {
        ViewGroup view = holder.itemView;
        componentView = (ComponentView) view;
        LinearLayout lnr_chart = view.findViewById(R.id.lnr_chart);
        TextView topTitle = holder.itemView.findViewById(R.id.topTitle);
        TextView downTitle = holder.itemView.findViewById(R.id.downTitle);
        BarChart barChartView = holder.itemView.findViewById(R.id.barChartView);
        HorizontalBarChart barChartViewHorizontal = holder.itemView.findViewById(R.id.horizontalBarChart);

        // A non-empty ifX that evaluates to false hides the chart container and ends binding, so
        // no request is sent.
        if (barChartComponent.ifX.length() > 0) {
            ConditionAttributeProcess conditionAttributeProcess = new ConditionAttributeProcess(context, barChartComponent.ifX, localAppo, form);
            if (!conditionAttributeProcess.compare()) {
                lnr_chart.setVisibility(View.GONE);
                return;
            } else {
                lnr_chart.setVisibility(View.VISIBLE);
            }
        }

        // Without a source nothing is fetched; only the error view is shown.
        if (barChartComponent.source == null || barChartComponent.source.isEmpty()) {
            componentView.showErrorView("BarChart: the source is not set.");
            return;
        }

        // The font is loaded from the app's assets on every bind.
        tf = Typeface.createFromAsset(context.getAssets(), "font/shabnam.ttf");
        // Only the exact string "horizontal" selects HorizontalBarChart; any other value uses the
        // vertical chart. Only the chosen view is made visible here, and the other keeps the
        // visibility it has from the layout.
        if (barChartComponent.orientation.equals("horizontal")) {
              barChartViewHorizontal.setVisibility(View.VISIBLE);
              // This text stays visible until setData supplies data.
              barChartViewHorizontal.setNoDataText(context.getResources().getString(R.string.message_chart_loading));
              barChartViewHorizontal.setNoDataTextColor(Color.BLACK);
              barChartViewHorizontal.setNoDataTextTypeface(tf);

        } else {
            barChartView.setVisibility(View.VISIBLE);
            barChartView.setNoDataText(context.getResources().getString(R.string.message_chart_loading));
            barChartView.setNoDataTextColor(Color.BLACK);
            barChartView.setNoDataTextTypeface(tf);
        }


        setTitle(context, topTitle, downTitle);
        if (barChartComponent.orientation.equals("horizontal")) {
            styleSettings(context, barChartViewHorizontal);
        } else {
            styleSettings(context, barChartView);
        }

        if (barChartComponent.orientation.equals("horizontal")) {
            yAxisSettings(context, barChartViewHorizontal);
        } else {
            yAxisSettings(context, barChartView);
        }


        limitLinesSettings();

        // The chart and the x axis passed on are always the same view, so the labels land on the
        // chart that gets the data.
        if (barChartComponent.orientation.equals("horizontal")) {
            XAxis xAxis = xAxisSettings(barChartViewHorizontal);
            getPoints(context, localAppo, barChartViewHorizontal, xAxis);
        } else {
            XAxis xAxis = xAxisSettings(barChartView);
            getPoints(context, localAppo, barChartView, xAxis);
        }
    }

    private ComponentView getComponentView() {
        return componentView;
    }

    @Override
    public int getViewResource() {
        // The layout the adapter inflates for this component.
        return R.layout.item_bar_chart;
    }
}
