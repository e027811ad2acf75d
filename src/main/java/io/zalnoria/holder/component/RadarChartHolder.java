/*
 * Binds one radar-chart item. bindView checks the display condition and source, loads the font,
 * places the resolved title, and styles the web. radarChartSettings then configures the axes and
 * legend before getRadarChartData requests points asynchronously. A reply with a body goes to
 * setData, which builds one filled, coloured RadarDataSet per dataset and sets the x-axis labels;
 * failures show the item's error view. radarChart, tf and xAxis are fields written during bindView
 * and read later by setData, so setData relies on a prior bind that reached radarChartSettings.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.JWTSettings;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.RadarChartData;
import io.zalnoria.model.components.RadarChartComponent;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.service.APIService;
import io.zalnoria.service.AppoServiceGenerator;
import io.zalnoria.view.ComponentView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RadarChartHolder implements ComponentAdapter.ItemBinder {
    public final RadarChartComponent radarChartComponent;
    private final LocalAppo localAppo;
    private final Form form;
    private ComponentView componentView;
    /**
     * Set by XAxisSettings and reused by setData for labels. It stays null until a bind gets past
     * the source check.
     */
    private XAxis xAxis;
    private Typeface tf;
    private RadarChart radarChart;

    public RadarChartHolder(RadarChartComponent radarChartComponent, LocalAppo localAppo, Form form) {
        this.radarChartComponent = radarChartComponent;
        this.localAppo = localAppo;
        this.form = form;
    }

    /**
     * textColor must be non-null. A non-empty value must be a colour that Color.parseColor
     * accepts, such as "#RRGGBB" or a colour name, or an IllegalArgumentException is thrown; an
     * empty value means white.
     */
    private void LegendSettings() {
        Legend l = radarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setTypeface(tf);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(5f);

        if (radarChartComponent.textColor.length() > 0) {
            l.setTextColor(Color.parseColor(radarChartComponent.textColor));
        } else {
            l.setTextColor(Color.WHITE);
        }
    }

    private void XAxisSettings() {
        // Kept in the field because setData later attaches label formatters to this axis.
        xAxis = radarChart.getXAxis();
        xAxis.setTypeface(tf);
        xAxis.setTextSize(9f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);

        // Uses the same colour rule as the legend, so one textColor styles both.
        if (radarChartComponent.textColor.length() > 0) {
            xAxis.setTextColor(Color.parseColor(radarChartComponent.textColor));
        } else {
            xAxis.setTextColor(Color.WHITE);
        }
    }

    private void YAxisSettings() {
        YAxis y = radarChart.getYAxis();
        y.setTypeface(tf);
        y.setTextSize(9f);
        // The radial axis is fixed from 0 to 80 whatever the data, so the range is not fitted to
        // the largest point.
        y.setAxisMinimum(0f);
        y.setAxisMaximum(80f);
    }

    /**
     * Returns the view from the latest bindView, which the callbacks read when the reply arrives.
     */
    public static ComponentView getComponentView(RadarChartHolder radarChartHolder) {
        return radarChartHolder.componentView;
    }

    /**
     * ser_fake equal to 1 selects the fake endpoint; the source is resolved on every bind.
     */
    private void getRadarChartData(final Context context) {

        final APIService apiService = AppoServiceGenerator.createService(context, APIService.class, localAppo);

        // A missing token is passed on to getMemberId as null.
        String t = SharedPreference.getString(context, "token", null);

        JWTSettings jwtSettings = new JWTSettings(context);

        String memberId = jwtSettings.getMemberId(t);

        io.zalnoria.help.constant.Variable variable = new Variable(context, localAppo, form);

        String source = variable.checkVariable(radarChartComponent.source);

        Call<RadarChartData> responseBodyCall;
        if (localAppo.ser_fake == 1) {
            responseBodyCall = apiService.getFakeRadarChartData(source, localAppo.versionId, memberId);
        } else {
            responseBodyCall = apiService.getDynamicRadarChartData(source, localAppo.versionId, memberId);
        }

        responseBodyCall.enqueue(new Callback<RadarChartData>() {
            @Override
            public void onResponse(@NonNull Call<RadarChartData> call,
                                   @NonNull Response<RadarChartData> response) {
                if (response.isSuccessful() && response.body() != null) {
                    RadarChartData data = response.body();
                    // A successful response can carry a null body; that case is shown as an
                    // error.
                    setData(data);
                } else
                    getComponentView(RadarChartHolder.this).showErrorView("RadarChart: Problem in get data.");
            }

            @Override
            public void onFailure(@NonNull Call<RadarChartData> call, @NonNull Throwable t) {
                t.printStackTrace();
                // A network failure prints the throwable and shows the same message as a bad
                // response.
                getComponentView(RadarChartHolder.this).showErrorView("RadarChart: Problem in get data.");
            }


        });
    }

    /**
     * The animation starts before any data arrives. XAxisSettings must run before setData because
     * it supplies the xAxis field that setData writes labels to.
     */
    private void radarChartSettings() {
        radarChart.animateXY(
                1400, 1400,
                Easing.EaseInOutQuad,
                Easing.EaseInOutQuad);
        XAxisSettings();
        YAxisSettings();
        LegendSettings();
    }

    /**
     * Each call installs a new formatter that holds this label array. With labels ["A","B","C"],
     * an axis value of 1.7 truncates to 1 and shows "B", while 3 shows an empty label.
     */
    private void setXLabels(XAxis xAxis, final String[] strings) {
        xAxis.setValueFormatter(new ValueFormatter() {
            private final String[] mActivities = strings;

            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // The axis value is cast to an index; values outside the label array get an
                // empty label.
                int index = (int) value;
                return index >= 0 && index < mActivities.length ? mActivities[index] : "";
            }


        });
    }


    @Override
    public void bindView(ComponentAdapter.ItemHolder holder, Context context, int position) {

        componentView = (ComponentView) holder.itemView;
        LinearLayout lnrChart = (LinearLayout) holder.itemView.findViewById(R.id.lnr_chart);
        TextView txtTop = (TextView) holder.itemView.findViewById(R.id.txt_topTitle);
        TextView txtBottom = (TextView) holder.itemView.findViewById(R.id.txt_bottomTitle);
        radarChart = (RadarChart) holder.itemView.findViewById(R.id.radarChartView);

        // ifX must be non-null, and an empty condition leaves visibility unchanged. A false
        // condition hides the chart layout and skips the request.
        if (radarChartComponent.ifX.length() > 0) {
            ConditionAttributeProcess conditionAttributeProcess = new ConditionAttributeProcess(context, radarChartComponent.ifX, localAppo, form);
            boolean status = conditionAttributeProcess.compare();
            if (!status) {
                lnrChart.setVisibility(View.GONE);
                return;
            }
            lnrChart.setVisibility(View.VISIBLE);
        }

        // With no source, no request is made and the chart is not configured further.
        if (radarChartComponent.source == null || radarChartComponent.source.isEmpty()) {
            componentView.showErrorView("RadarChart: the source is not set.");
            return;
        }

        tf = Typeface.createFromAsset(context.getAssets(), "font/shabnam.ttf");
        radarChart.setNoDataText(context.getResources().getString(R.string.message_chart_loading));
        radarChart.setNoDataTextColor(Color.BLACK);
        radarChart.setNoDataTextTypeface(tf);
        io.zalnoria.help.constant.Variable variable = new Variable(context, localAppo, form);
        // The resolved title is written back into the component, so a later bind resolves the
        // already-resolved text.
        radarChartComponent.title = variable.checkVariable(radarChartComponent.title);
        // titlePosition must be non-null, and the match is exact and case-sensitive. Any other
        // value, such as "Top", sets neither TextView.
        if (radarChartComponent.titlePosition.equals("top")) {
            txtTop.setText(radarChartComponent.title);
            txtTop.setVisibility(View.VISIBLE);
        } else if (radarChartComponent.titlePosition.equals("down")) {
            txtBottom.setText(radarChartComponent.title);
            txtBottom.setVisibility(View.VISIBLE);
        }

        // An empty backgroundColor falls back to rgb(60, 65, 82). A non-empty value must parse
        // with Color.parseColor.
        if (radarChartComponent.backgroundColor.length() > 0) {
            radarChart.setBackgroundColor(Color.parseColor(radarChartComponent.backgroundColor));
        } else {
            radarChart.setBackgroundColor(Color.rgb(60, 65, 82));
        }

        radarChart.getDescription().setEnabled(false);

        radarChart.setWebLineWidth(1f);
        radarChart.setWebColor(Color.LTGRAY);
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColorInner(Color.LTGRAY);
        radarChart.setWebAlpha(100);


        radarChartSettings();
        getRadarChartData(context);
    }

    /**
     * Public, but it depends on bindView for radarChart, xAxis and tf. Points become entries in
     * order, and each point's x becomes the axis label at the same index.
     */
    public void setData(RadarChartData data) {

        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        int count = 0;
        for (RadarChartData.Datasets datasets : data.datasets) {
            ArrayList<RadarEntry> entries = new ArrayList<>();
            String[] mActivities = new String[datasets.points.size()];
            for (int i = 0; i < datasets.points.size(); i++) {
                RadarChartData.Datasets.Points point = datasets.points.get(i);
                // Each y must be numeric text; a null or non-numeric y throws and aborts the whole
                // update.
                entries.add(new RadarEntry(Float.parseFloat(point.y)));
                mActivities[i] = point.x;
            }
            // Every dataset replaces the axis formatter, so the labels come from the last dataset
            // in the reply.
            setXLabels(xAxis, mActivities);
            RadarDataSet set = new RadarDataSet(entries, datasets.name);
            // fillColor must be non-null. When a fill colour is given, the outline uses
            // borderColor if that is non-empty, and otherwise the fill colour.
            if (datasets.fillColor.length() > 0) {
                set.setFillColor(Color.parseColor(datasets.fillColor));
                if (datasets.borderColor.length() > 0)
                    set.setColor(Color.parseColor(datasets.borderColor));
                else
                    set.setColor(Color.parseColor(datasets.fillColor));
            } else {
                // count is the dataset's position and rises for every set, including sets with
                // their own colours. Uncoloured sets therefore alternate by position: sets 0 and 2
                // take the first default and set 1 takes the second.
                if (count % 2 == 0) {
                    set.setFillColor(Color.parseColor("#676E81"));
                    set.setColor(Color.parseColor("#676E81"));
                } else {
                    set.setColor(Color.parseColor("#79A2AF"));
                    set.setFillColor(Color.parseColor("#79A2AF"));
                }


            }

            set.setDrawFilled(true);
            // An alpha of 180 out of 255 keeps overlapping filled sets partly see-through.
            set.setFillAlpha(180);
            set.setLineWidth(2f);
            set.setDrawHighlightCircleEnabled(true);
            set.setDrawHighlightIndicators(false);

            sets.add(set);
            count++;
        }

        RadarData rData = new RadarData(sets);
        rData.setValueTypeface(tf);
        rData.setValueTextSize(18f);

        // Value labels are turned off, so the typeface, size and colour set here only show if
        // value drawing is turned on.
        rData.setDrawValues(false);
        rData.setValueTextColor(Color.WHITE);
        radarChart.setData(rData);
        radarChart.invalidate();
    }

    @Override
    public int getViewResource() {
        return R.layout.item_radar_cart;
    }

}
