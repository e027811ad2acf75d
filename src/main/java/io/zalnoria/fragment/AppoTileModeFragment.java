/*
 * Shows a given list of appo holders as tiles in a two-column grid and handles taps and long
 * presses on them. A tap runs the version check from AppoVersionHandler and then either shows an
 * update prompt or opens the appo through TargetHandler. The long-press menu can share the appo,
 * add a shortcut, or delete it. Deleting asks for confirmation, removes the appo from the local
 * database, and sends a test or deployed delete request chosen by developerMode. When the server
 * returns ok equal to "1", the tile is removed from the adapter. onViewCreated must bind
 * recyclerView before iniList sets it up.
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
import androidx.recyclerview.widget.GridLayoutManager;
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
import io.zalnoria.holder.AppTileModeHolder;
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

public class AppoTileModeFragment extends Fragment {
    /**
     * The rows for the grid; only the one-argument constructor fills this, and the empty
     * constructor leaves it null.
     */
    private ArrayList<AppTileModeHolder> appoHolders;
    /**
     * Assigned in initViews and set up in iniList; both run from onViewCreated.
     */
    public RecyclerView recyclerView;
    /**
     * Built in iniList and read again by the delete callbacks when they remove a tile.
     */
    public MainAdapter adapter;

    /**
     * Constructor
     */
    public AppoTileModeFragment(ArrayList<AppTileModeHolder> arrayList) {
        appoHolders = arrayList;
    }

    public AppoTileModeFragment() {
    }

    /**
     * Only inflates the layout; finding the RecyclerView and filling it happen in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_appo_tile_mode, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        // The view is bound first because iniList uses recyclerView right away.
        super.onViewCreated(view, savedInstanceState);

        // initializing the views fields
        initViews(view);

        // initialize the list
        iniList();
    }

    /**
     * This method handles an appo item click event
     */
    private void handleAppoItemClick(AppTileModeHolder appoHolder) {

        AppoVersionHandler appoVersionHandler = new AppoVersionHandler(getActivity());
        // A true result from needsUpdate for this appo's ser_androidClient value shows the update
        // prompt, and the appo is not opened.
        if (appoVersionHandler.needsUpdate(appoHolder.localAppo.ser_androidClient)) {

            // handle appo out of date
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.updateZalnoria);
            builder.setMessage(R.string.outdatedVersion);
            builder.setCancelable(true);
            // The positive choice only calls ImplicitIntentsHandler.googlePlayIntent; the negative
            // choice cancels the dialog.
            builder.setPositiveButton(R.string.YesExit, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    ImplicitIntentsHandler.googlePlayIntent(getActivity());
                }
            });
            builder.setNegativeButton(R.string.NoExit, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            builder.create().show();
        } else {
            // The appo is opened only on this branch, when no update is needed.
            new TargetHandler(getActivity(), appoHolder.localAppo).gotoMainPage();
        }
    }

    /**
     * Initialize the list of appos
     */
    private void iniList() {

        // Two tiles per row; for example, five holders fill three rows, and the last row has one
        // tile.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Kept in the field before the listeners are added, because the delete callbacks later
        // search its item list.
        adapter = new MainAdapter(appoHolders);
        recyclerView.setAdapter(adapter);
        Helper.runLayoutAnimation(recyclerView);

        // handle item click listener
        ((MainAdapter) recyclerView.getAdapter())
                .setOnItemClickListner(new MainAdapter.OnItemClickListener<AppTileModeHolder>() {
                    // The tapped holder is passed in directly, so position is not needed.
                    @Override
                    public void onItemClicked(AppTileModeHolder data, int position) {
                        handleAppoItemClick(data);
                    }
                });

        // handling long click
        ((MainAdapter) recyclerView.getAdapter())
                .setOnItemLongClickListener(new MainAdapter.OnItemLongClickListener<AppTileModeHolder>() {
                    @Override
                    public void onItemLongClicked(AppTileModeHolder data, int position) {

                        // init menu dialog fragment
                        AppoItemMenuDialogFragment menuDialogFragment =
                                new AppoItemMenuDialogFragment(getActivity(), data.localAppo);
                        // Each long press makes a new menu bound to the pressed tile's localAppo;
                        // the listener captures that tile's data.
                        menuDialogFragment.setOnMenuItemClickListner(new AppoItemMenuDialogFragment.OnMenuItemClickListner() {
                            @Override
                            public void onClick(View view) {

                                // The pressed menu view is identified by its id; unknown ids are
                                // ignored.
                                switch (view.getId()) {
                                    case R.id.lnr_delete:
                                        // After the dialog and the network round trip the tile
                                        // is looked up again by its data to remove it.
                                        requestDeleteDialog(AppoTileModeFragment.this, data);
                                        break;
                                    case R.id.lnr_invite:
                                        CustomIntent.shareApp(getActivity(), data.localAppo);
                                        break;
                                    case R.id.lnr_addShortcut:
                                        // The shortcut is built from this tile's localAppo.
                                        new ShortcutHandler(getContext(), data.localAppo).addShortcut();
                                        break;
                                }
                            }
                        });
                        // The menu is shown with MuteDialogFragment's simple class name as its
                        // tag.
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
     * These static helpers only forward to the private methods of the fragment passed in; the
     * listeners pass AppoTileModeFragment.this.
     */
    public static void requestDeleteDialog(AppoTileModeFragment fragment, AppTileModeHolder data) {
        fragment.showDeleteDialog(data);
    }

    public static void dispatchDeleteTestApp(AppoTileModeFragment fragment, String testAppId, AppTileModeHolder data) {
        fragment.deleteTestApp(testAppId, data);
    }

    public static void dispatchDeleteDeployedApp(AppoTileModeFragment fragment, String appId, AppTileModeHolder data) {
        fragment.deleteDeployedApp(appId, data);
    }

    /**
     * Deletion happens only through the positive button; the negative button and cancelling just
     * close the dialog.
     */
    private void showDeleteDialog(AppTileModeHolder data) {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        builder1.setMessage(R.string.alert_logout_appo);
        builder1.setCancelable(true);
        builder1.setPositiveButton(
                getResources().getString(R.string.yes),
                (dialog, id) -> {

                    // delete appo from local database
                    AppoDatabase.getInstance(getActivity()).getAppoDao().delete(data.localAppo);
                    // The local database row is already gone at this point, before the server is
                    // asked, and it is not restored if the request fails.
                    int developerMode = data.localAppo.developerMode;
                    // A developerMode of 1 uses versionId and the test delete, and 0 uses appId
                    // and the deployed delete; for any other value no request is sent and the tile
                    // remains.
                    if (developerMode == 1) {
                        dispatchDeleteTestApp(AppoTileModeFragment.this,
                                data.localAppo.versionId, data);
                    } else if (developerMode == 0) {
                        dispatchDeleteDeployedApp(AppoTileModeFragment.this,
                                data.localAppo.appId, data);
                    }
                });

        builder1.setNegativeButton(getResources().getString(R.string.cancel),
                (dialog, id) -> dialog.cancel());

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Sends a one-entry body keyed versionId together with the member id from the stored token;
     * Retrofit delivers the callbacks on the Android main thread, where changing the adapter is
     * allowed.
     */
    private void deleteTestApp(String versionId, AppTileModeHolder data) {

        HashMap<String, String> map = new HashMap<>();
        map.put("versionId", versionId);
        JWTSettings jwtSettin = new JWTSettings(getContext());
        // The token comes from shared preferences under "token", or null when it is absent.
        String token = SharedPreference.getString(getContext(), "token", null);
        String memberId = jwtSettin.getMemberId(token);

        // sending request to the server
        APIService service = MainServiceGenerator.createService(APIService.class);
        service.deleteTestAppo(map, memberId).enqueue(new Callback<RetrivedAppObject>() {
            @Override
            public void onResponse(Call<RetrivedAppObject> call, Response<RetrivedAppObject> response) {

                // Only 2xx replies reach the ok check; other status codes show the server error
                // toast.
                if (response.isSuccessful()) {
                    // An ok other than "1" produces no toast and keeps the tile.
                    if (response.body().ok.equals("1")) {

                        // The Mapbox application context is used because the fragment may already
                        // be detached, and getContext() would then be null.
                        Toast.makeText(Mapbox.getApplicationContext(),
                                Mapbox.getApplicationContext().getString(R.string.message_application_deleted),
                                Toast.LENGTH_SHORT).show();
                        // A result of -1 means the tile is no longer listed, and nothing is
                        // removed. In a grid [A, B, C, D] where B was already removed, D is found
                        // at index 2.
                        int position = adapter.getItems().indexOf(data);
                        if (position != -1) {
                            // The list is changed first and then notifyItemRemoved is called, so
                            // the grid's item count agrees with the data.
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
                // A failed call leaves both the tile and the finished local deletion unchanged and
                // shows the server error toast.
                t.printStackTrace();
                Toast.makeText(Mapbox.getApplicationContext(), Mapbox.getApplicationContext().getString(R.string.message_server_error)
                        , Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Mirrors deleteTestApp, with appId as the body key and the deployed delete request.
     */
    private void deleteDeployedApp(String appId, AppTileModeHolder data) {

        HashMap<String, String> map = new HashMap<>();
        map.put("appId", appId);
        JWTSettings jwtSettin = new JWTSettings(getContext());
        String token = SharedPreference.getString(getContext(), "token", null);
        String memberId = jwtSettin.getMemberId(token);

        // sending request to the server
        APIService service = MainServiceGenerator.createService(APIService.class);
        // The reply is handled the same way as the test delete reply.
        service.deleteDeployedAppo(map, memberId).enqueue(new Callback<RetrivedAppObject>() {
            @Override
            public void onResponse(Call<RetrivedAppObject> call, Response<RetrivedAppObject> response) {

                if (response.isSuccessful()) {
                    if (response.body().ok.equals("1")) {

                        Toast.makeText(Mapbox.getApplicationContext(),
                                Mapbox.getApplicationContext().getString(R.string.message_application_deleted),
                                Toast.LENGTH_SHORT).show();
                        // The tile's current position is looked up, since the list may have
                        // changed since the long press.
                        int position = adapter.getItems().indexOf(data);
                        if (position != -1) {
                            adapter.getItems().remove(position);
                            // Only the removed position is notified, so the later tiles move back
                            // one cell.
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
                // The stack trace is printed and the generic server error toast is shown.
                t.printStackTrace();
                Toast.makeText(Mapbox.getApplicationContext(),
                        Mapbox.getApplicationContext().getString(R.string.message_server_error)
                        , Toast.LENGTH_SHORT).show();
            }
        });
    }
}
