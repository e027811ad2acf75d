/*
 * Binds one pie-chart item in the component list. bindView checks the item's display condition and
 * source, styles the PieChart, sets the resolved title as the centre text, and then calls
 * getPoints. getPoints resolves the source, picks the fake or normal endpoint by ser_fake, and
 * requests points asynchronously using the member id from the stored token. setChartData turns a
 * reply with a body into slices, colours and percent labels formatted by DataGraph; a failure or
 * empty body goes to the item's error view. The componentView field is set in bindView and read
 * later by the callbacks, so bindView must run before any reply arrives.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.JWTSettings;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.PieChartData;
import io.zalnoria.model.components.PieChartComponent;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.service.APIService;
import io.zalnoria.service.AppoServiceGenerator;
import io.zalnoria.view.ComponentView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PieChartHolder implements ComponentAdapter.ItemBinder {
    public final PieChartComponent pieChartComponent;
    private final LocalAppo localAppo;
    private final Form form;
    private ComponentView componentView;

    public PieChartHolder(PieChartComponent pieChartComponent, LocalAppo localAppo, Form form) {
        this.pieChartComponent = pieChartComponent;
        this.localAppo = localAppo;
        this.form = form;
    }

    /**
     * A null or blank title becomes an empty string, so the chart always gets a non-null span. A
     * non-blank title is kept untrimmed, so " Sales " keeps its spaces.
     */
    private SpannableString generateCenterSpannableText(String title) {

        SpannableString s;
        if (title != null && !title.trim().equals(""))
            s = new SpannableString(title);
        else s = new SpannableString("");

        // On an empty string the span runs from 0 to 0, so this step needs no separate guard.
        s.setSpan(new StyleSpan(Typeface.NORMAL), 0, s.length(), 0);

        return s;
    }

    private void getPoints(final Context context, final LocalAppo appo, final PieChart pieChart) {

        // A missing token is passed on to getMemberId as null.
        String token = SharedPreference.getString(context, "token", null);
        JWTSettings jwtSettings = new JWTSettings(context);
        String memberId = jwtSettings.getMemberId(token);

        final APIService apiService = AppoServiceGenerator.createService(context, APIService.class, appo);
        io.zalnoria.help.constant.Variable variable = new Variable(context, appo, form);

        // The source is resolved on every bind; the component keeps the template.
        String source = variable.checkVariable(pieChartComponent.source);
        Call<PieChartData> responseBodyCall;
        // A ser_fake value of 1 routes to the fake pie endpoint, and any other value uses the
        // normal one. Both calls send the resolved source, the version id and the member id.
        if (appo.ser_fake == 1) {
            responseBodyCall = AppoServiceGenerator.createService(context, APIService.class, appo).getFakePieChart(source, appo.versionId, memberId);
        } else {
            responseBodyCall = AppoServiceGenerator.createService(context, APIService.class, appo).getPieChart(source, appo.versionId, memberId);
        }

        // The callbacks read componentView when the reply arrives, so errors go to the view saved
        // by the latest bindView.
        responseBodyCall.enqueue(new Callback<PieChartData>() {
            @Override
            public void onResponse(@NonNull Call<PieChartData> call,
                                   @NonNull Response<PieChartData> response) {
                // A successful response may still carry a null body, which is shown as an error;
                // setChartData assumes its datasets are non-null.
                if (response.isSuccessful() && response.body() != null) {
                    PieChartData data = response.body();
                    setChartData(context, data, pieChart);
                } else
                    getComponentView(PieChartHolder.this).showErrorView("PieChart: Problem in get data.");

            }

            @Override
            public void onFailure(@NonNull Call<PieChartData> call, @NonNull Throwable t) {
                // The throwable is printed, and the item shows the same message as for a bad
                // response, so the two cases look the same on screen.
                t.printStackTrace();
                getComponentView(PieChartHolder.this).showErrorView("PieChart: Problem in get data.");
            }

        });
    }

    /**
     * Runs from the Retrofit callback, which on Android is delivered on the main thread, so the
     * chart can be updated directly here.
     */
    private void setChartData(Context context, PieChartData data, PieChart pieChart) {

        ArrayList<PieEntry> entries = new ArrayList<>();

        for (PieChartData.Datasets datasets : data.datasets) {
            for (PieChartData.Datasets.Points point : datasets.points) {

                // Each y must be numeric text, so "12.5" becomes 12.5f. A null or non-numeric y
                // throws and stops the whole update. The x value becomes the slice label.
                float mult = Float.parseFloat(point.y);
                // A star icon is attached to every entry, but it is not drawn because of
                // setDrawIcons(false) below.
                entries.add(new PieEntry(mult, point.x, context.getResources().getDrawable(R.drawable.star)));
            }

            PieDataSet dataSet = new PieDataSet(entries, datasets.name);
            dataSet.setDrawIcons(false);
            dataSet.setSliceSpace(3f);
            dataSet.setIconsOffset(new MPPointF(0, 40));
            dataSet.setSelectionShift(5f);

            ArrayList<Integer> colors = new ArrayList<>();
            // Custom colours are hex strings converted by ColorTemplate.rgb. The data set takes
            // colours in slice order and wraps around when there are more slices than colours.
            if (datasets.setColor != null && datasets.setColor.size() != 0) {
                for (int i = 0; i < datasets.setColor.size(); i++) {
                    colors.add(ColorTemplate.rgb(datasets.setColor.get(i)));
                }
                dataSet.setColors(colors);
            } else {
                // Without custom colours, a long fallback list is built from five library palettes
                // plus holo blue, in that order.
                for (int c : ColorTemplate.VORDIPLOM_COLORS)
                    colors.add(c);

                for (int c : ColorTemplate.JOYFUL_COLORS)
                    colors.add(c);

                for (int c : ColorTemplate.COLORFUL_COLORS)
                    colors.add(c);

                for (int c : ColorTemplate.LIBERTY_COLORS)
                    colors.add(c);
                for (int c : ColorTemplate.PASTEL_COLORS)
                    colors.add(c);

                colors.add(ColorTemplate.getHoloBlue());
                dataSet.setColors(colors);
            }
            PieData pieData = new PieData(dataSet);
            // Because bindView turns on percent values, DataGraph receives each slice's share. For
            // example, 25 out of a total of 80 arrives as 31.25 and shows as "31.2 %".
            pieData.setValueFormatter(new DataGraph());
            pieData.setValueTextSize(10f);
            pieData.setValueTextColor(Color.WHITE);
            // The font is loaded from assets on every update, and createFromAsset throws if the
            // asset is missing.
            pieData.setValueTypeface(Typeface.createFromAsset(context.getAssets(), "font/shabnam.ttf"));
            pieChart.setData(pieData);
            /*
             * as we provide data for the chart we must refresh it
             */
            pieChart.highlightValues(null);
            pieChart.invalidate();
        }


    }

    /**
     * Static entry point to the private setChartData, for callers that already hold reply data.
     */
    public static void applyChartData(PieChartHolder pieChartHolder, Context context, PieChartData data, PieChart pieChart) {
        pieChartHolder.setChartData(context, data, pieChart);
    }

    /**
     * Returns the view saved by the last bindView, or null before the first bind.
     */
    public static ComponentView getComponentView(PieChartHolder pieChartHolder) {
        return pieChartHolder.componentView;
    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder, final Context context, int position) {
        // Saved so the asynchronous callbacks can show errors on this view.
        componentView = (ComponentView) holder.itemView;
        LinearLayout lnrChart = (LinearLayout) holder.itemView.findViewById(R.id.lnr_chart);
        PieChart pieChart = (PieChart) holder.itemView.findViewById(R.id.pieChartView);

        // ifX must be non-null, and an empty condition leaves visibility as it is. A false
        // condition hides the chart layout and returns before any request is made.
        if (pieChartComponent.ifX.length() > 0) {
            ConditionAttributeProcess conditionAttributeProcess = new ConditionAttributeProcess(context, pieChartComponent.ifX, localAppo, form);
            boolean status = conditionAttributeProcess.compare();
            if (!status) {
                lnrChart.setVisibility(View.GONE);
                return;
            }
            lnrChart.setVisibility(View.VISIBLE);
        }

        // Without a source there is nothing to request, so the error is shown and getPoints is
        // never called.
        if (pieChartComponent.source == null || pieChartComponent.source.isEmpty()) {
            componentView.showErrorView("PieChart: the source is not set.");
            return;
        }


        // Only the text "true", in any letter case, gives a half chart: the drawing spans 180
        // degrees starting at 180, and the centre text is offset by -20 on y.
        if (pieChartComponent.halfChart.equalsIgnoreCase("true")) {
            pieChart.setMaxAngle(180f);
            pieChart.setRotationAngle(180f);
            pieChart.setCenterTextOffset(0, -20);
        } else {
            pieChart.setRotationAngle(0f);
        }

        // Percent mode makes the value formatter receive slice shares instead of raw y values.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);

        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(80);

        pieChart.setHoleRadius(40f);
        pieChart.setTransparentCircleRadius(50f);

        pieChart.setDrawCenterText(true);
        // The slices animate in over 1400 ms with ease-in-out quadratic easing.
        pieChart.animateY(1400, Easing.EaseInOutQuad);

        Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/shabnam.ttf");
        pieChart.setCenterTextTypeface(tf);
        // This loading text shows until setChartData installs data.
        pieChart.setNoDataText(context.getResources().getString(R.string.message_chart_loading));
        pieChart.setNoDataTextColor(Color.BLACK);
        pieChart.setNoDataTextTypeface(tf);

        io.zalnoria.help.constant.Variable variable = new io.zalnoria.help.constant.Variable(context, localAppo, form);
        // The resolved title is written back into the component, so a later bind resolves the
        // already-resolved text rather than the template.
        pieChartComponent.title = variable.checkVariable(pieChartComponent.title);
        pieChart.setCenterText(generateCenterSpannableText(pieChartComponent.title));

        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        // The request starts last, after all styling, so the reply only has to install data.
        getPoints(context, localAppo, pieChart);
    }

    /**
     * Formats each value with at least one integer digit, exactly one decimal and a " %" suffix.
     * The grouping and decimal symbols follow the default locale.
     */
    public class DataGraph extends ValueFormatter {
        private DecimalFormat mFormat;

        public DataGraph() {
            mFormat = new DecimalFormat("###,###,##0.0");
        }

        @Override
        public String getFormattedValue(float value) {
            return mFormat.format(value) + " %";
        }
    }

    @Override
    public int getViewResource() {
        return R.layout.item_pi_chart;
    }

}
