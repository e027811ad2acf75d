/*
 * Keeps a login token on a LocalAppo record and reads the claims inside it. saveToken and logout
 * write the token into the held record and persist it through the AppoDao. findToken and isLogin
 * read only the in-memory copy, so they match the database right after getLocalAppo reloads the
 * record by appId and versionId. getJwtData decodes a token's payload into a flat string map.
 */
package io.zalnoria.help;

import android.content.Context;
import android.util.Base64;

import com.auth0.android.jwt.JWT;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.dao.AppoDao;
import io.zalnoria.database.entity.LocalAppo;

import java.util.HashMap;

public class AppoJWTSettings {
    private Context context;
    private LocalAppo localAppo;

    public AppoJWTSettings(Context context, LocalAppo localAppo) {
        this.context = context;
        this.localAppo = localAppo;
    }

    public String findToken() {
        return localAppo.jwtToken;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Takes the second dot-separated segment of the token, decodes it as URL-safe Base64 and
     * parses the JSON with Gson into string pairs; a null token yields an empty map.
     */
    public HashMap<String, String> getJwtData(String jwtToken) {
        HashMap<String, String> map = new HashMap<>();
        if (jwtToken == null) {
            return map;
        }
        JWT jwt = new JWT(jwtToken);
        String[] split_string = jwt.toString().split("\\.");
        String base64EncodedBody = split_string[1];
        String body = null;
        try {
            body = new String(Base64.decode(base64EncodedBody, Base64.URL_SAFE), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> hashMap;
        hashMap = new Gson().fromJson(body, new TypeToken<HashMap<String, String>>() {
        }.getType());

        return hashMap;
    }

    public LocalAppo getLocalAppo() {
        localAppo = AppoDatabase.getInstance(getContext()).getAppoDao().getAppo(localAppo.appId,
                localAppo.versionId);
        return localAppo;
    }

    /**
     * Logged in means only that the cached record holds a non-null token.
     */
    public boolean isLogin() {
        return findToken() != null;
    }

    public void logout() {
        saveToken(null);
    }

    public LocalAppo saveToken(String token) {
        AppoDao db = AppoDatabase.getInstance(getContext()).getAppoDao();
        localAppo.jwtToken = token;
        db.update(localAppo);
        return localAppo;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setLocalAppo(LocalAppo localAppo) {
        this.localAppo = localAppo;
    }
}
