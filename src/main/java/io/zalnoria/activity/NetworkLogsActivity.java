package io.zalnoria.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.dao.RequestDao;
import io.zalnoria.database.entity.Request;
import io.zalnoria.help.constant.IntentKeys;
import io.zalnoria.help.themeSetting.ThemeSelector;
import io.zalnoria.help.themeSetting.ThemeTypes;
import io.zalnoria.holder.RequestReportHolder;
import io.zalnoria.view.CustomToolbar;

import java.util.ArrayList;

/**
 * The requests one appo version made (as RequestSaver logged them), newest first, with a way to
 * clear them.
 */
public class NetworkLogsActivity extends ManagementActivity {
    private String appId;
    private String versionId;
    private MainAdapter adapter;
    private TextView txt_noResult;

    /**
     * Both ids are needed; the log query and the clear both filter by this appo and version pair.
     */
    public static void startActivity(Activity activity, String appId, String versionId) {
        Intent intent = new Intent(activity, NetworkLogsActivity.class);
        intent.putExtra(IntentKeys.LOCAL_APPO_ID, appId);
        intent.putExtra(IntentKeys.LOCAL_VERSION_ID, versionId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ThemeSelector().chooseTheme(ThemeTypes.ZALNORIA_THEME, this);
        setContentView(R.layout.activity_network_logs);
        getIntentData();
        txt_noResult = findViewById(R.id.txt_noResult);
        initToolbar();
        initRecyclerView();
    }

    private void getIntentData() {
        // The extras come from startActivity above. If the screen is started with no extras at
        // all, getExtras returns null and this line throws.
        Bundle extras = getIntent().getExtras();
        appId = extras.getString(IntentKeys.LOCAL_APPO_ID);
        versionId = extras.getString(IntentKeys.LOCAL_VERSION_ID);
    }

    private void initToolbar() {
        // Without a listener the toolbar's back icon finishes this screen.
        CustomToolbar toolbar = findViewById(R.id.toolbar);
        ImageView img_clear = toolbar.getViewAction2();
        img_clear.setImageResource(android.R.drawable.ic_menu_delete);
        img_clear.setContentDescription(getResources().getString(R.string.network_logs_clear));
        img_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearDialog();
            }
        });
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ArrayList<RequestReportHolder> holders = new ArrayList<>();
        // getAppoRequests already returns the newest first.
        for (Request request : getRequestDao().getAppoRequests(appId, versionId))
            holders.add(new RequestReportHolder(request));
        // The adapter keeps these holders, and clearItems empties them without another query.
        adapter = new MainAdapter(holders);
        recyclerView.setAdapter(adapter);
        showEmptyView();
    }

    private void showClearDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.network_logs_clear_alert);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.YesExit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only this appo version's rows are removed.
                getRequestDao().deleteAll(appId, versionId);
                // The rows are deleted first and then the list is emptied, so showEmptyView sees a
                // count of 0 and shows the text.
                adapter.clearItems();
                showEmptyView();
            }
        });
        builder.setNegativeButton(R.string.NoExit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    private void showEmptyView() {
        // The empty text follows the adapter's count, both after the first load and after a clear.
        txt_noResult.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private RequestDao getRequestDao() {
        // The DAO is taken from the database instance on every call rather than kept in a field.
        return AppoDatabase.getInstance(getApplicationContext()).getRequestDao();
    }
}
