/*
 * Keeps the local appo database in step with the server. getAppos first lets PublicDefaultApps
 * fetch default apps, then updateApps prunes stored versions, posts the remaining non-developer
 * appId/versionId pairs as JSON, and on a successful reply hands the returned list to
 * handleLocalApps before notifying the listener. handleLocalApps inserts, updates or deletes rows
 * for each returned entry. getNewLocalApp turns each entry's escaped XML payload into a LocalAppo,
 * writing its profile, login and views sections back out as XML strings.
 */
package io.zalnoria.help;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import io.zalnoria.R;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.dao.AppoDao;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.model.AppoInfo;
import io.zalnoria.model.RetrivedAppObject;
import io.zalnoria.service.APIService;
import io.zalnoria.service.MainServiceGenerator;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.text.StringEscapeUtils;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JoinedAppos {
    private static final String TAG = "JoinedAppos";
    /**
     * Called after a successful sync. It may be null, which onResponse checks, and
     * getApposListener can replace it at any time before the reply arrives.
     */
    private OnApposListener onApposListener;
    private final Activity activity;

    public interface OnApposListener {
        void onAppos();
    }

    public JoinedAppos(Activity activity, OnApposListener onApposListener) {
        this.activity = activity;
        this.onApposListener = onApposListener;
    }

    /**
     * Fills the given row, or a new one carrying only the server appId, from the entry's payload.
     * On an empty or unparsable payload the row comes back with no other field changed. Callers
     * decide whether to save by checking the views string afterwards.
     */
    private LocalAppo getNewLocalApp(@Nullable LocalAppo localAppo,
                                     @NonNull RetrivedAppObject.AppoObject appoObject) {
        if (localAppo == null) {
            localAppo = new LocalAppo();
            localAppo.appId = appoObject.appId;
        }
        // The payload arrives XML-escaped, so for example &lt;name&gt; becomes <name> before
        // Simple XML reads it.
        String source = StringEscapeUtils.unescapeXml(appoObject.appo);

        Serializer serializer = new Persister();

        AppoInfo appoInfo;
        try {
            // The emptiness check runs on the unescaped text, so a payload that unescapes to
            // nothing is also skipped.
            if (source.length() == 0) {
                return localAppo;
            }
            // With strict set to false, elements and attributes that AppoInfo does not map are
            // ignored instead of failing the read.
            appoInfo = serializer.read(AppoInfo.class, source, false);
        } catch (Exception e) {
            e.printStackTrace();
            ToastHandler.showMessage(activity, activity.getResources().getString(R.string.message_problem_with_show_app) + "\n" +
                    "  VersionId: " + localAppo.versionId, Toast.LENGTH_LONG);
            return localAppo;
        }

        // appId is taken from the payload's _id and replaces the appId copied from the server
        // entry at creation.
        localAppo.appId = appoInfo._id;
        localAppo.versionId = appoObject.versionId;
        localAppo.name = appoInfo.name;
        localAppo.link = appoInfo.link;
        localAppo.ser_address = appoInfo.address;
        localAppo.description = appoInfo.description;
        localAppo.versionTag = appoInfo.versionTag;
        localAppo.type = appoObject.outputType;
        // The payload stores disabled as a number, and only the value 1 counts as disabled.
        localAppo.disabled = appoInfo.disabled == 1;
        localAppo.image = appoInfo.imageUrl;
        localAppo.access = appoInfo.access;
        localAppo.location = appoInfo.locations;
        localAppo.apiKey = appoInfo.apiKey;
        localAppo.webHookUrl = appoInfo.webHookUrl;
        localAppo.ser_androidClient = appoInfo.androidClient;
        localAppo.developerMode = appoObject.developerMode;

        // A null profile clears the stored one. If writing a present profile throws, the previous
        // profile string is kept and the exception is only printed.
        if (appoInfo.profile != null) {
            try {
                Serializer profileSerializer = new Persister();
                ByteArrayOutputStream profileOutputStream = new ByteArrayOutputStream();
                profileSerializer.write(appoInfo.profile, profileOutputStream);
                localAppo.profile = profileOutputStream.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            localAppo.profile = null;

        //save login serialized to login
        try {
            // If serialization throws, the previous login string stays on the row and the
            // exception is only printed.
            Serializer loginSerializer = new Persister();
            ByteArrayOutputStream loginOutputStream = new ByteArrayOutputStream();
            loginSerializer.write(appoInfo.login, loginOutputStream);
            localAppo.login = loginOutputStream.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //save views serialized to views
        try {
            // views is written last and is the field callers test before saving, so a failure here
            // can keep the row from being written.
            Serializer viewSerializer = new Persister();
            ByteArrayOutputStream viewOutputStream = new ByteArrayOutputStream();
            viewSerializer.write(appoInfo.views, viewOutputStream);
            localAppo.views = viewOutputStream.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return localAppo;
    }

    /**
     * Reconciles the rows against the server reply, one entry at a time. It compares each entry
     * with a snapshot of local rows read once before the loop, so deletions made inside the loop
     * do not remove rows from that snapshot.
     */
    private void handleLocalApps(ArrayList<RetrivedAppObject.AppoObject> apps) {
        AppoDao appoDao = AppoDatabase.getInstance(activity).getAppoDao();
        List<LocalAppo> localAppos = appoDao.getAppos();

        // isExist is true only when a row with both the same appId and the same versionId is
        // stored.
        for (RetrivedAppObject.AppoObject app : apps) {
            boolean isExist = false;
            for (LocalAppo localAppo : localAppos) {
                if (localAppo.appId.equals(app.appId) && localAppo.versionId.equals(app.versionId)) {
                    isExist = true;
                    break;
                }
            }

            // A non-developer entry removes every other stored non-developer version of its
            // appId; the matching one stays for the update below.
            if (app.developerMode == 0) {
                //delete the other non-developer versions of this appId locally
                for (LocalAppo localAppo : localAppos) {
                    if (localAppo.appId.equals(app.appId) && localAppo.developerMode == 0
                            && !localAppo.versionId.equals(app.versionId)) {
                        appoDao.delete(localAppo);
                    }
                }
            }

            // The stored row is read again by appId and versionId, so the merge starts from its
            // current database state rather than the snapshot copy.
            if (isExist) { //if exist get local appo from db
                LocalAppo localAppo = appoDao.getAppo(app.appId, app.versionId);

                // A non-empty payload updates the row only when views comes out non-empty. An
                // empty payload instead deletes every stored version of that appId, developer rows
                // included.
                if (app.appo.length() > 0) {
                    localAppo = getNewLocalApp(localAppo, app);
                    if (localAppo.views != null && localAppo.views.length() > 0) {
                        appoDao.update(localAppo);
                        Log.i(TAG, "Update appo " + localAppo.name + "  " + localAppo.versionTag);

                    }

                } else {
                    //no appo content returned: delete every local version of this appId
                    for (LocalAppo appo : localAppos) {
                        if (appo.appId.equals(app.appId)) {
                            appoDao.delete(appo);
                            Log.i(TAG, "Delete appo " + appo.name
                                    + "  " + appo.versionTag);
                        }
                    }
                }

            } else if (app.appo.length() > 0) {
                LocalAppo localAppo = getNewLocalApp(null, app);
                if (localAppo.views != null && localAppo.views.length() > 0) {
                    appoDao.insert(localAppo);
                    Log.i(TAG, "Insert appo " + localAppo.name + "  " + localAppo.versionTag);
                }
            }

        }

    }

    /**
     * Static helpers that forward to instance members. The anonymous callbacks below reach
     * handleLocalApps, updateApps, the listener and the activity through them.
     */
    private static void runHandleLocalApps(JoinedAppos appos, ArrayList<RetrivedAppObject.AppoObject> apps) {
        appos.handleLocalApps(apps);
    }

    private static void runUpdateApps(JoinedAppos appos) {
        appos.updateApps();
    }

    private static OnApposListener getOnApposListener(JoinedAppos appos) {
        return appos.onApposListener;
    }

    private static Activity getActivity(JoinedAppos appos) {
        return appos.activity;
    }

    /**
     * Runs in three steps: prune rows, collect the pairs to report, then send them asynchronously,
     * with the callback finishing the work.
     */
    private void updateApps() {
        AppoDao appoDao = AppoDatabase.getInstance(activity).getAppoDao();

        //get all local apps appId
        List<LocalAppo> localAppos = appoDao.getAppos();
        for (LocalAppo appo : localAppos) {
            //get versions with app id
            List<LocalAppo> versions = appoDao.getAppos(appo.appId, 0);
            if (versions != null && versions.size() > 1) {
                //more than one version: delete all of them
                for (LocalAppo version : versions) {
                    appoDao.delete(version);
                }
            }
        }

        //get all local apps ids
        ArrayList<RetrivedAppObject.AppoObject> ids = new ArrayList<>();
        // The rows are re-read after pruning. Only non-developer rows whose views is not null are
        // reported to the server.
        for (LocalAppo localAppo : appoDao.getAppos()) {
            //Only non-developer appos
            if (localAppo.developerMode == 0) {
                if (localAppo.views != null) {
                    RetrivedAppObject.AppoObject appoObject = new RetrivedAppObject.AppoObject();
                    appoObject.appId = localAppo.appId;
                    appoObject.versionId = localAppo.versionId;
                    ids.add(appoObject);
                }
            }
        }

        HashMap<String, String> hashMap = new HashMap<>();
        // The request carries a single form field, "apps", holding the Gson JSON array of the
        // collected objects, each with appId and versionId set.
        hashMap.put("apps", new Gson().toJson(ids));

        // Retrofit runs the callback on its callback thread, which by default is the main thread
        // on Android. Database reconciliation and the listener both run inside onResponse.
        MainServiceGenerator.createService(APIService.class)
                .getApps(hashMap)
                .enqueue(new Callback<RetrivedAppObject>() {
                    @Override
                    public void onFailure(Call<RetrivedAppObject> call, Throwable t) {
                        // On a network failure a toast is shown, and local rows and the listener
                        // are left untouched.
                        t.printStackTrace();

                        Toast.makeText(getActivity(JoinedAppos.this),
                                ((AppCompatActivity)getActivity(JoinedAppos.this)).getResources().getString(R.string.message_server_error),
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Call<RetrivedAppObject> call, Response<RetrivedAppObject> response) {
                        if (response.isSuccessful()) {
                            RetrivedAppObject apps = response.body();
                            // Only an ok value of "1" counts as success. Any other value shows the
                            // server's err text, and neither the database nor the listener is
                            // touched.
                            if (apps.ok.equals("1")) {
                                runHandleLocalApps(JoinedAppos.this, apps.res);
                                if (getOnApposListener(JoinedAppos.this) != null) {
                                    getOnApposListener(JoinedAppos.this).onAppos();
                                }
                            } else {
                                ZalnoriaErrorHandler.showMessage(getActivity(JoinedAppos.this), apps.err);
                            }

                        } else {
                            // A non-2xx HTTP status shows the same generic server-error toast as a
                            // network failure.
                            Toast.makeText(getActivity(JoinedAppos.this),
                                    getActivity(JoinedAppos.this).getResources().getString(R.string.message_server_error),
                                    Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Public entry point. The server sync starts only after PublicDefaultApps reports through
     * onGotApps, so the default apps are fetched first.
     */
    public void getAppos() {
        //get default apps first, then sync local apps with the server
        new PublicDefaultApps(activity).getDefaultApps(new PublicDefaultApps.OnGotAppsListner() {
            @Override
            public void onGotApps() {
                runUpdateApps(JoinedAppos.this);
            }
        });
    }

    /**
     * Despite its name, this replaces the stored listener. The replacement takes effect for any
     * sync whose reply has not yet arrived.
     */
    public void getApposListener(OnApposListener onApposListener) {
        this.onApposListener = onApposListener;
    }

}
