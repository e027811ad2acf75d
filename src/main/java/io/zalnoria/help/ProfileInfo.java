/*
 * Fills in an appo's profile key values from the server and stores them back into the appo row.
 * The constructor reads the parsed profile from the appo. With no profile it calls the listener at
 * once and makes no request. Otherwise getProfileData fetches a field map, and on success
 * updateProfile copies each key's value, writes the profile back as XML with the Simple XML
 * Persister, and updates the database. The listener is called exactly once per outcome: success,
 * HTTP error or network failure, and after the save on success.
 */
package io.zalnoria.help;

import android.content.Context;
import android.widget.Toast;

import com.mapbox.mapboxsdk.Mapbox;

import io.zalnoria.R;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.dao.AppoDao;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.model.AppoInfo;
import io.zalnoria.service.APIService;
import io.zalnoria.service.AppoServiceGenerator;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.core.Persister;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileInfo {
    private final Context context;
    private final LocalAppo localAppo;
    private AppoInfo.Profile profile;
    private OnProfileListener onProfileListener;

    public interface OnProfileListener {
        void onProfile(LocalAppo localAppo);
    }

    public ProfileInfo(final Context context, LocalAppo localAppo, OnProfileListener onProfileListener) {
        this.context = context;
        this.localAppo = localAppo;
        profile = localAppo.getProfile();
        this.onProfileListener = onProfileListener;
        // A null profile ends early, so getProfileData and updateProfile can rely on it being
        // present.
        if (profile == null) {
            if (onProfileListener != null)
                onProfileListener.onProfile(localAppo);
            return;
        }

        getProfileData();
    }

    /**
     * The member id is read from the JWT stored under "token". An appo with ser_fake equal to 1
     * uses getFakeProfile instead of getAppProfile, with the same source, member id and version
     * id.
     */
    private void getProfileData() {
        JWTSettings jwtSettings = new JWTSettings(context);
        String memberId = jwtSettings.getMemberId(SharedPreference.getString(context, "token", null));

        APIService service = AppoServiceGenerator.createService(context, APIService.class, localAppo);
        Call<Map<String, String>> call = localAppo.ser_fake == 1 ?
                service.getFakeProfile(profile.source, memberId, localAppo.versionId) :
                service.getAppProfile(profile.source, memberId, localAppo.versionId);
        call.enqueue(new Callback<Map<String, String>>() {
            @Override
            public void onResponse(Call<Map<String, String>> call, Response<Map<String, String>> response) {
                if (response.isSuccessful()) {
                    updateProfile(response);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                }
                // Runs after updateProfile on success and also after an HTTP error, so the caller
                // always gets the appo back.
                if (onProfileListener != null)
                    onProfileListener.onProfile(localAppo);
            }

            @Override
            public void onFailure(Call<Map<String, String>> call, Throwable t) {
                t.printStackTrace();
                // This toast uses the Mapbox application context rather than the given context.
                Toast.makeText(Mapbox.getApplicationContext(), context.getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                if (onProfileListener != null)
                    onProfileListener.onProfile(localAppo);
            }
        });
    }

    /**
     * Each key takes the response value named by its field. For example, field "city" with a map
     * holding "city" to "A" gets "A". A field absent from the map gets null.
     */
    private void updateProfile(Response<Map<String, String>> response) {
        AppoDao primaryServiceDao = AppoDatabase.getInstance(context).getAppoDao();
        List<AppoInfo.Profile.Key> keys = localAppo.getProfile().key;

        for (AppoInfo.Profile.Key key : keys) {
            key.value = response.body().get(key.field);
            keys.set(keys.indexOf(key), key);
        }
        profile = localAppo.getProfile();
        profile.key = keys;
        try {
            Persister serializer = new Persister();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            serializer.write(profile, byteArrayOutputStream);
            // The XML text replaces the stored profile string. If serialization throws, the old
            // string stays, but the appo row is still updated below.
            localAppo.profile = byteArrayOutputStream.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        primaryServiceDao.update(localAppo);
    }

    public void setProfileListener(OnProfileListener onProfileListener) {
        this.onProfileListener = onProfileListener;
    }
}
