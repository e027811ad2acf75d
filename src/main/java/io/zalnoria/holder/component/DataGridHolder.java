/*
 * Renders a table component: bindView builds a header row of column titles, sets up a RecyclerView
 * with an empty MainAdapter and a row-click handler, then calls getRowsData. getRowsData resolves
 * placeholders in the data source and fetches rows asynchronously. The network callback fills the
 * adapter with one GridRowHolder per row and switches between the list and the empty-state text.
 * The callback relies on the recyclerView, txt_null_view and adapter fields that bindView assigns
 * first, so the fetch must only start after them. Clicking a row stores its position on the shared
 * DataGrid and runs the matching page action.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.zalnoria.R;
import io.zalnoria.activity.appo.GridViewActivity;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.JWTSettings;
import io.zalnoria.help.RegexHelper;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.TargetHandler;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.components.Action;
import io.zalnoria.model.components.DataGrid;
import io.zalnoria.model.pageType.GridView;
import io.zalnoria.service.APIService;
import io.zalnoria.service.AppoServiceGenerator;
import io.zalnoria.view.ComponentView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataGridHolder implements ComponentAdapter.ItemBinder {

    /**
     * Shared model: this holder writes the resolved source, the fetched rows and the selected row
     * position back onto it.
     */
    public DataGrid dataGrid;
    private final ProgressBar loading;
    /**
     * Created anew on each bindView and filled later by the fetch callback.
     */
    private MainAdapter adapter;
    private LocalAppo localAppo;
    private GridView gridView;
    /**
     * Assigned in bindView and read by the fetch callback to switch between the table and the
     * empty-state text.
     */
    private RecyclerView recyclerView;
    private TextView txt_null_view;
    public DataGridHolder(DataGrid dataGrid, LocalAppo localAppo, GridView gridView,
                          ProgressBar loading) {
        this.dataGrid = dataGrid;
        this.localAppo = localAppo;
        this.gridView = gridView;
        this.loading = loading;

    }


    /**
     * Shows the spinner, resolves the source, picks the endpoint and enqueues the request; both
     * callbacks hide the spinner again, so it never stays visible.
     */
    private void getRowsData(final Context context, final DataGrid dataGrid, String verId) {
        loading.setVisibility(View.VISIBLE);

        APIService apiService = AppoServiceGenerator.createService(context, APIService.class
                , localAppo);
        JWTSettings jwtSettings = new JWTSettings(context);
        String token = SharedPreference.getString(context, "token", null);
        String memberId = jwtSettings.getMemberId(token);

        // Each placeholder name is split on dots into path segments for Variable.getValue, so
        // @{a.b} gives the segments a and b. The result is written back into dataGrid.source, so
        // later binds find no placeholders and keep the first resolved values.
        if (dataGrid.source.contains("@{")) {
            List<String> var = RegexHelper.getVariables(dataGrid.source);
            for (String v : var) {
                String[] s = v.split("\\.");
                Variable variableItem = new Variable(context, localAppo, gridView);
                String value = variableItem.getValue(s, null);
                dataGrid.source = dataGrid.source.replace("@{" + v + "}", value);
            }
        }

        Call<DataGrid.DataGridRow> calling = null;
        // ser_fake equal to 1 routes to the fake-rows endpoint, and any other value uses the real
        // one; both send the resolved source, the app version id and the member id read from the
        // stored token.
        if (localAppo.ser_fake == 1)
            calling = AppoServiceGenerator.createService(context,APIService.class,localAppo).getFakeGridRows(dataGrid.source
                    , localAppo.versionId, memberId);
        else
            calling = AppoServiceGenerator.createService(context,APIService.class,localAppo).getGridRows(dataGrid.source
                    , localAppo.versionId, memberId);

        calling.enqueue(new Callback<DataGrid.DataGridRow>() {
            @Override
            public void onResponse(Call<DataGrid.DataGridRow> call, Response<DataGrid.DataGridRow> response) {
                loading.setVisibility(View.INVISIBLE);

                // A non-success status only shows a generic server-error toast and leaves the
                // current rows and visibility as they were.
                if (response.isSuccessful()) {

                    DataGrid.DataGridRow dataGridRow = response.body();

                    // The raw rows are kept on the shared model, replacing any earlier rows.
                    dataGrid.dataGridRows = dataGridRow.data;
                    List<GridRowHolder> items = new ArrayList<>();
                    if (dataGridRow.data.size() > 0) {
                        for (List<String> item : dataGridRow.data) {
                            // Rows alternate shading by index: even indexes stay white and odd
                            // ones get grey, so rows 0, 1 and 2 render white, grey, white.
                            int position = dataGridRow.data.indexOf(item);
                            int color = context.getResources().getColor(R.color.white);
                            if (position % 2 != 0) {
                                color = context.getResources().getColor(R.color.md_grey_200);
                            }
                            items.add(new GridRowHolder(dataGrid, item, color,localAppo));
                        }
                        adapter.replaceItems(items);
                        recyclerView.setVisibility(View.VISIBLE);
                        txt_null_view.setVisibility(View.GONE);

                    } else {
                        // An empty data list hides the table and shows the empty-state text
                        // instead.
                        recyclerView.setVisibility(View.GONE);
                        txt_null_view.setVisibility(View.VISIBLE);
                    }


                } else
                    Toast.makeText(context, context.getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();


            }

            @Override
            public void onFailure(Call<DataGrid.DataGridRow> call, Throwable t) {
                // Covers network errors and failures to convert the response; it prints the trace
                // and shows the same toast as a bad status.
                loading.setVisibility(View.INVISIBLE);

                t.printStackTrace();
                Toast.makeText(context, context.getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public int getViewResource() {
        return R.layout.item_data_grid;
    }



    @Override
    public void bindView(final ComponentAdapter.ItemHolder holder, final Context context, int position) {
        ViewGroup viewGroup = holder.itemView;
        ComponentView componentView = (ComponentView) viewGroup;

        final LinearLayout lnrCols = holder.itemView.findViewById(R.id.lnr_cols);
        recyclerView = holder.itemView.findViewById(R.id.recycler);
        txt_null_view = holder.itemView.findViewById(R.id.txt_null_view);

        // A false condition makes the item INVISIBLE, which keeps its space. Binding continues, so
        // columns and rows are still loaded.
        if (dataGrid.ifX.length() > 0) {
            ConditionAttributeProcess conditionAttributeProcess = new ConditionAttributeProcess(context, dataGrid.ifX,
                    localAppo, gridView);
            if (conditionAttributeProcess.compare()) holder.itemView.setVisibility(View.VISIBLE);
            else {
                holder.itemView.setVisibility(View.INVISIBLE);
            }
        }
        // parseBoolean is true only for "true" in any letter case, and the cast requires the
        // binding context to be a GridViewActivity.
        if (Boolean.parseBoolean(gridView.landscape)) {
            ((GridViewActivity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }
        final String headerColor = dataGrid.headerColor;
        // Color.parseColor throws IllegalArgumentException for an unrecognised color string, so a
        // non-empty headerColor must be a valid color such as #RRGGBB.
        if (headerColor != null && headerColor.length() > 0)
            lnrCols.setBackgroundColor(Color.parseColor(dataGrid.headerColor));

        List<DataGrid.DataGridCol> dataGridCol = dataGrid.dataGridCol;
        // Header cells from an earlier bind are cleared first so they are not duplicated when the
        // item is rebound.
        lnrCols.removeAllViews();
        if (dataGridCol != null) {
            for (DataGrid.DataGridCol item : dataGridCol) {
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(12);
                textView.setText(Html.fromHtml(item.title));
                // A width of 0 with a weight lets LinearLayout split the row by weight; weights
                // "1" and "2" give the two columns one third and two thirds of the width.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                // Column weight rules: an empty string keeps the default weight of 1, "0" hides
                // the column, and any other value is parsed as a float.
                if(item.weight.length()>0 && Float.parseFloat(item.weight)==0){
                    textView.setVisibility(View.GONE);
                }else if(item.weight.length()>0)
                layoutParams.weight = Float.parseFloat(item.weight);

                textView.setLayoutParams(layoutParams);
                // Header text takes evenRowColor; there is no separate header text color.
                final String eveRowColColor = dataGrid.evenRowColor;
                if (eveRowColColor != null && eveRowColColor.length() > 0)
                    textView.setTextColor(Color.parseColor(dataGrid.evenRowColor));
                lnrCols.addView(textView);

            }


        } else {
            // Without columns the grid shows an error and returns before the adapter exists, so no
            // rows are requested.
            componentView.showErrorView("DataGrid: There isn't column.");
            return;
        }
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addItemDecoration(new DividerItemDecoration(context, linearLayoutManager.getOrientation()));
        adapter = new MainAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListner(new MainAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(Object item, int position) {
                // The clicked position is stored on the shared model before any action runs.
                dataGrid.selectedRowPosition = position;
                if (dataGrid.actionId.length() > 0) {

                    // Every page action whose id matches actionId is run, not just the first.
                    for (io.zalnoria.model.components.Action action : gridView.actions) {
                        if (action.id.equals(dataGrid.actionId)) {
                            List<Action.DataX> dataXES=action.data;
                            if(dataXES!=null){
                                for (Action.DataX dataX:dataXES) {

                                    // Only data entries containing @{ are resolved, here also
                                    // against gridView.views. Entries without placeholders keep
                                    // whatever finalValue they already hold.
                                    if (dataX.value.contains("@{")) {
                                        List<String> var = RegexHelper.getVariables(dataX.value);
                                        dataX.finalValue = dataX.value;
                                        for (String v : var) {
                                            String[] s = v.split("\\.");
                                            Variable variableItem = new Variable(context, localAppo,
                                                    gridView);
                                            String value = variableItem.getValue(s,gridView.views);

                                            // finalValue starts as the original value and takes
                                            // each placeholder's substitution in turn.
                                            action.data.get(action.data.indexOf(dataX)).finalValue=
                                                    dataX.finalValue.replace("@{" + v + "}", value);

                                        }
                                    }
                                }
                            }

                            // Dispatched only after the action's data has been resolved, together
                            // with the page's calls and views.
                            new TargetHandler(context,localAppo).call(action, gridView.calls, gridView.views);
                        }
                    }
                }
            }
        });

        // Fetching starts last because its callback uses the recyclerView, txt_null_view and
        // adapter fields set above.
        getRowsData(context, dataGrid, localAppo.versionId);
    }


}
