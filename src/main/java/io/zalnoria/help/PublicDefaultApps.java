/*
 * Fetches the public app list from the server and joins the user to each app not yet in the local
 * database, then tells a listener the work has ended. getDefaultApps stores the listener and
 * starts getData, whose Retrofit callback passes the result list to joinAppo. joinAppo builds one
 * join request per new app and runs them together with RxJava zip. The listener field is shared by
 * every exit path (server error, network failure, nothing new to join, zip error, zip completion),
 * so callers learn the flow finished whichever way it ended.
 */
package io.zalnoria.help;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.mapbox.mapboxsdk.Mapbox;

import io.zalnoria.R;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.dao.AppoDao;
import io.zalnoria.model.MemberResult;
import io.zalnoria.model.RetrivedAppObject;
import io.zalnoria.model.RetrivedSearchObject;
import io.zalnoria.model.SearchAppObj;
import io.zalnoria.service.APIService;
import io.zalnoria.service.MainServiceGenerator;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublicDefaultApps {
    private static final String TAG = PublicDefaultApps.class.getSimpleName();

    /**
     * Single no-argument callback; it does not report whether apps were joined, only that the flow
     * stopped.
     */
    public interface OnGotAppsListner {
        void onGotApps();
    }

    private final Context context;

    public PublicDefaultApps(Context context) {
        this.context = context;
    }

    /**
     * Assigned by getDefaultApps before getData runs; every callback below reads this field, so
     * the listener set by the latest getDefaultApps call is the one notified.
     */
    private OnGotAppsListner onGotAppsListner;

    private void getData() {
        // With an empty query, pageIndex 1 and pageSize 100 ask for the first 100 entries of the
        // unfiltered list.
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIndex", "1");
        params.put("query", "");
        params.put("pageSize", "100");
        // The stored stateKarmand flag picks the access value: true sends "0", false or unset
        // (default false) sends "1".
        boolean isKarmand = SharedPreference.getBoolean(Mapbox.getApplicationContext(), "stateKarmand", false);
        if (isKarmand) {
            params.put("access", "0");
        } else {
            params.put("access", "1");
        }
        APIService service = MainServiceGenerator.createService(APIService.class);
        service.getSearchJsonResult(params).enqueue(new Callback<RetrivedSearchObject>() {
            @Override
            public void onResponse(Call<RetrivedSearchObject> call, Response<RetrivedSearchObject> response) {
                if (response.isSuccessful()) {
                    // Only a non-null result list moves on to joinAppo.
                    ArrayList<SearchAppObj> apps = response.body().getRes();
                    if (apps != null) {
                        joinAppo(apps);
                    }
                } else {
                    // This error branch and onFailure still call the listener, so a caller
                    // waiting on onGotApps is told the fetch ended.
                    Toast.makeText(Mapbox.getApplicationContext(), context.getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                    if (onGotAppsListner != null) onGotAppsListner.onGotApps();
                }
            }

            @Override
            public void onFailure(Call<RetrivedSearchObject> call, Throwable t) {
                // Reached on a network or conversion failure, as opposed to a non-2xx reply
                // handled above.
                t.printStackTrace();
                Toast.makeText(Mapbox.getApplicationContext(), context.getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                if (onGotAppsListner != null) onGotAppsListner.onGotApps();
            }
        });
    }

    private void joinAppo(ArrayList<SearchAppObj> publicApps) {
        // Member info is parsed from the stored RegisterInfo JSON; its memberId goes with every
        // join call.
        String sharedData = SharedPreference.getString(context, "RegisterInfo", null);
        MemberResult.MemberInfo memberInfo = new Gson().fromJson(sharedData, MemberResult.MemberInfo.class);
        APIService service = MainServiceGenerator.createService(APIService.class);
        List<Observable<RetrivedAppObject>> observableList = new ArrayList<>();
        AppoDatabase db = AppoDatabase.getInstance(context);
        AppoDao appoDao = db.getAppoDao();
        // Apps whose _id already has a local row are skipped; with 5 public apps of which 3 are
        // stored, 2 join observables are built.
        for (SearchAppObj app : publicApps) {
            if (appoDao.getAppoById(app._id) == null) {
                // app is not in the local DB yet
                HashMap<String, String> params = new HashMap<>();
                params.put("appAddress", app.address);
                // Creating the Observable only prepares the call; the requests are made when zip
                // subscribes below.
                Observable<RetrivedAppObject> observable = service.joinAppos(params, memberInfo.memberId);
                observableList.add(observable);
            }
        }
        // With nothing new to join no request is needed, so the listener is told at once.
        if (observableList.size() == 0) {
            if (onGotAppsListner != null) onGotAppsListner.onGotApps();
            return;
        }

        // zip subscribes to all join observables and waits until each has emitted once; the
        // combiner passes on only argsObj[0], the first join's result, as the single value.
        Observable.zip(observableList, new Function<Object[], RetrivedAppObject>() {
            @Override
            public RetrivedAppObject apply(Object[] argsObj) {
                RetrivedAppObject retrivedAppObject = (RetrivedAppObject) argsObj[0];
                return retrivedAppObject;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RetrivedAppObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d(TAG, "onSubscribe: ");
                    }

                    @Override
                    public void onNext(RetrivedAppObject retrivedAppObject) {
                        Log.d(TAG, "onNext: " + retrivedAppObject.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: ");
                        Toast.makeText(Mapbox.getApplicationContext(), Mapbox.getApplicationContext().getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                        if (onGotAppsListner != null) onGotAppsListner.onGotApps();
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "onComplete: ");
                        if (onGotAppsListner != null) onGotAppsListner.onGotApps();
                    }
                });
    }

    /**
     * Public entry point; the result arrives later through the listener, never as a return value.
     */
    public void getDefaultApps(@NonNull OnGotAppsListner onGotAppsListner) {
        this.onGotAppsListner = onGotAppsListner;
        getData();
    }
}
