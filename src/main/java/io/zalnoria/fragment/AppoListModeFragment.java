/*
 * Shows a given list of appo holders as a single vertical RecyclerView and handles taps and long
 * presses on its rows. A tap checks AppoVersionHandler and then either shows an update prompt or
 * opens the appo through TargetHandler. A long press opens a menu; its delete entry shows a
 * confirmation dialog, deletes the appo from the local database, and then sends a test or deployed
 * delete request chosen by developerMode. A reply with ok equal to "1" removes the row from the
 * adapter. The view must exist before initList runs, and the network callbacks later read the
 * adapter field that initList sets.
 */
package io.zalnoria.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.mapboxsdk.Mapbox;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.help.AppoVersionHandler;
import io.zalnoria.help.CustomIntent;
import io.zalnoria.help.Helper;
import io.zalnoria.help.ImplicitIntentsHandler;
import io.zalnoria.help.JWTSettings;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.ShortcutHandler;
import io.zalnoria.help.constant.TargetHandler;
import io.zalnoria.holder.AppListModeHolder;
import io.zalnoria.model.RetrivedAppObject;
import io.zalnoria.service.APIService;
import io.zalnoria.service.MainServiceGenerator;
import io.zalnoria.view.AppoItemMenuDialogFragment;
import io.zalnoria.view.MuteDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppoListModeFragment extends Fragment {

    /**
     * Found in initViews and given its layout manager and adapter in initList; onViewCreated calls
     * both, in that order.
     */
    public RecyclerView     recyclerView;
    /**
     * Created in initList; the delete callbacks search and change its item list to drop a deleted
     * row.
     */
    public MainAdapter      adapter;
    /**
     * The rows handed to the adapter; only the one-argument constructor sets this.
     */
    private ArrayList<AppListModeHolder> appListModeHolders;

    public AppoListModeFragment(ArrayList<AppListModeHolder> appListModeHolders) {
        this.appListModeHolders = appListModeHolders;
    }

    /**
     * Sets no rows, so appListModeHolders stays null for an instance built this way.
     */
    public AppoListModeFragment() {
        // Required empty public constructor
    }

    /**
     * Only inflates the layout; the view lookup and list setup wait for onViewCreated, when the
     * view tree exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_appo_list_mode, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        // initViews has to run before initList, because initList calls methods on recyclerView.
        super.onViewCreated(view, savedInstanceState);

        // initializing the views fields
        initViews(view);

        // initialize the list
        initList();

    }

    /**
     * This method handles an appo item click event
     */
    private void handleAppItemClick(AppListModeHolder appoHolder) {

        // needsUpdate is given the appo's ser_androidClient value; true shows the update prompt
        // instead of opening the appo.
        AppoVersionHandler appoVersionHandler = new AppoVersionHandler(getActivity());
        if (appoVersionHandler.needsUpdate(appoHolder.localAppo.ser_androidClient)) {

            // handle appo out of date
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.updateZalnoria);
            builder.setMessage(R.string.outdatedVersion);
            builder.setCancelable(true);
            // The positive choice only calls ImplicitIntentsHandler.googlePlayIntent; neither
            // choice opens the appo.
            builder.setPositiveButton(R.string.YesExit, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    ImplicitIntentsHandler.googlePlayIntent(getActivity());
                }});
            builder.setNegativeButton(R.string.NoExit, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }});
            builder.create().show();
        } else {
            // Reached only when no update is needed; TargetHandler gets this row's localAppo.
            new TargetHandler(getActivity(), appoHolder.localAppo).gotoMainPage();
        }
    }

    /**
     * Initialize the list of appos
     */
    private void initList() {

        // Vertical and not reversed, so the first holder in the list is the top row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        // The adapter is stored in the field here, before the listeners are set, because the
        // delete callbacks read it later.
        adapter = new MainAdapter(appListModeHolders);
        recyclerView.setAdapter(adapter);
        Helper.runLayoutAnimation(recyclerView);

        // handle item click listener
        ((MainAdapter)recyclerView.getAdapter())
                .setOnItemClickListner(new MainAdapter.OnItemClickListener<AppListModeHolder>() {
                    // The adapter passes in the clicked holder itself, so neither listener reads
                    // the position argument.
                    @Override
                    public void onItemClicked(AppListModeHolder data, int position) {
                       handleAppItemClick(data);
                    }
                });

        // handling long click
        ((MainAdapter)recyclerView.getAdapter())
                .setOnItemLongClickListener(new MainAdapter.OnItemLongClickListener<AppListModeHolder>() {
                    @Override
                    public void onItemLongClicked(AppListModeHolder data, int position) {

                        // init menu dialog fragment
                        AppoItemMenuDialogFragment menuDialogFragment =
                                new AppoItemMenuDialogFragment(getActivity(), data.localAppo);
                        // Each long press builds a new menu dialog bound to this row's localAppo,
                        // with a listener that captures this row's data.
                        menuDialogFragment.setOnMenuItemClickListner(new AppoItemMenuDialogFragment.OnMenuItemClickListner() {
                            @Override
                            public void onClick(View view) {

                                // Menu entries are told apart by view id; an id with no case here
                                // does nothing.
                                switch (view.getId()) {
                                    case R.id.lnr_delete:
                                        // The row is looked up again by its data when the server
                                        // answers, so rows removed in between do not shift which
                                        // row gets removed.
                                        requestDeleteDialog(AppoListModeFragment.this, data);
                                        break;
                                    case R.id.lnr_invite:
                                        CustomIntent.shareApp(getActivity(), data.localAppo);
                                        break;
                                    case R.id.lnr_addShortcut:
                                        new ShortcutHandler(getActivity(), data.localAppo).addShortcut();
                                        break;
                                }
                            }
                        });
                        // The menu is shown with MuteDialogFragment's simple class name as its
                        // fragment tag.
                        menuDialogFragment.show(getFragmentManager(), MuteDialogFragment.class.getSimpleName());
                    }
                });
    }

    /**
     * Initializing the views fields
     */
    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.recycler);
    }

    /**
     * These static methods forward to the private instance methods of the given fragment; the
     * anonymous listeners pass AppoListModeFragment.this.
     */
    public static void requestDeleteDialog(AppoListModeFragment fragment, AppListModeHolder data) {
        fragment.showDeleteDialog(data);
    }

    public static void dispatchDeleteTestApp(AppoListModeFragment fragment, String testAppId, AppListModeHolder data) {
        fragment.deleteTestApp(testAppId, data);
    }

    public static void dispatchDeleteDeployedApp(AppoListModeFragment fragment, String appId, AppListModeHolder data) {
        fragment.deleteDeployedApp(appId, data);
    }

    /**
     * Nothing is deleted unless the positive button is pressed; cancel, back or an outside tap
     * only closes the dialog.
     */
    private void showDeleteDialog(AppListModeHolder data) {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        builder1.setMessage(R.string.alert_logout_appo);
        builder1.setCancelable(true);
        builder1.setPositiveButton(
                getResources().getString(R.string.yes),
                (dialog, id) -> {

                    // delete appo from local database
                    AppoDatabase.getInstance(getActivity()).getAppoDao()
                            .delete(data.localAppo);

                    // The local row is removed before any server call, so it stays removed whether
                    // the request later succeeds, fails or is never sent.
                    int developerMode = data.localAppo.developerMode;
                    // developerMode 1 sends versionId to the test delete, and 0 sends appId to the
                    // deployed delete; any other value sends no request and leaves the row in the
                    // list.
                    if (developerMode == 1) {
                        dispatchDeleteTestApp(AppoListModeFragment.this,
                                data.localAppo.versionId, data);
                    } else if (developerMode == 0) {
                        dispatchDeleteDeployedApp(AppoListModeFragment.this,
                                data.localAppo.appId, data);
                    }
                });

        builder1.setNegativeButton(
                getResources().getString(R.string.cancel),
                (dialog, id) -> dialog.cancel());

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * The body holds one entry, versionId, and the member id comes from the stored token; Retrofit
     * on Android runs the callbacks on the main thread, so they can change the adapter.
     */
    private void deleteTestApp(String versionId, AppListModeHolder data) {

        HashMap<String, String> map = new HashMap<>();
        map.put("versionId", versionId);
        JWTSettings jwtSettin = new JWTSettings(getContext());
        // The token is read from shared preferences under "token", with null when it is missing.
        String token = SharedPreference.getString(getContext(), "token", null);
        String memberId = jwtSettin.getMemberId(token);

        // sending request to the server
        APIService service = MainServiceGenerator.createService(APIService.class);
        service.deleteTestAppo(map, memberId).enqueue(new Callback<RetrivedAppObject>() {
            @Override
            public void onResponse(Call<RetrivedAppObject> call, Response<RetrivedAppObject> response) {

                // isSuccessful is true only for HTTP 2xx; any other code shows the server error
                // toast. A 2xx reply whose ok is not "1" shows nothing and keeps the row.
                if (response.isSuccessful()) {
                    if (response.body().ok.equals("1")) {

                        // The toast uses the application context from Mapbox, because getContext()
                        // returns null once the fragment is detached.
                        Toast.makeText(Mapbox.getApplicationContext(),
                                Mapbox.getApplicationContext().getString(R.string.message_application_deleted),
                                Toast.LENGTH_SHORT).show();
                        // indexOf returns -1 when data is no longer in the list, and the list is
                        // then left as is. With rows [A, B, C], if A was removed first, B is now
                        // found at 0 rather than 1.
                        int position = adapter.getItems().indexOf(data);
                        if (position != -1) {
                            // The item is removed from the list before notifyItemRemoved, so the
                            // RecyclerView's item count matches the data when it animates the
                            // change.
                            adapter.getItems().remove(position);
                            adapter.notifyItemRemoved(position);
                        }
                    }
                } else {
                    Toast.makeText(Mapbox.getApplicationContext(),
                            Mapbox.getApplicationContext().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RetrivedAppObject> call, Throwable t) {
                // Called when no usable response arrived, such as on a network error; the row
                // stays and the local database deletion is not undone.
                t.printStackTrace();
                Toast.makeText(Mapbox.getApplicationContext(), Mapbox.getApplicationContext().getString(R.string.message_server_error)
                        , Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as deleteTestApp, except that the body key is appId and the deployed delete
     * request is sent.
     */
    private void deleteDeployedApp(String appId, AppListModeHolder data) {

        HashMap<String, String> map = new HashMap<>();
        map.put("appId", appId);
        JWTSettings jwtSettin = new JWTSettings(getContext());
        String token = SharedPreference.getString(getContext(), "token", null);
        // memberId is read the same way as in deleteTestApp and goes with the request.
        String memberId = jwtSettin.getMemberId(token);

        // sending request to the server
        APIService service = MainServiceGenerator.createService(APIService.class);
        service.deleteDeployedAppo(map, memberId).enqueue(new Callback<RetrivedAppObject>() {
            @Override
            public void onResponse(Call<RetrivedAppObject> call, Response<RetrivedAppObject> response) {

                if (response.isSuccessful()) {
                    // Only ok equal to "1" removes the appo's row.
                    if (response.body().ok.equals("1")) {

                        Toast.makeText(Mapbox.getApplicationContext(),
                                Mapbox.getApplicationContext().getString(R.string.message_application_deleted),
                                Toast.LENGTH_SHORT).show();
                        // The row's current position is looked up, since the list may have changed
                        // after the long press.
                        int position = adapter.getItems().indexOf(data);
                        if (position != -1) {
                            adapter.getItems().remove(position);
                            // Notifies only the single removed position, so the other rows keep
                            // their views and simply shift up.
                            adapter.notifyItemRemoved(position);
                        }
                    }
                } else {
                    Toast.makeText(Mapbox.getApplicationContext(),
                            Mapbox.getApplicationContext().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<RetrivedAppObject> call, Throwable t) {
                // The trace is only printed; the user sees the generic server error toast, as for
                // a non-2xx reply.
                t.printStackTrace();
                Toast.makeText(Mapbox.getApplicationContext(),
                        Mapbox.getApplicationContext().getString(R.string.message_server_error)
                        , Toast.LENGTH_SHORT).show();
            }
        });
    }
}
