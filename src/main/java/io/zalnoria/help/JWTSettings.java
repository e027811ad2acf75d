/*
 * Decodes a JWT access token and reads one claim as a string, either a claim the caller chooses or
 * the fixed memberId claim. Every reader catches any exception from decoding, such as a malformed
 * or null token, prints it and returns null instead. The stored Context is kept for callers and is
 * not read by the claim methods.
 */
package io.zalnoria.help;

import android.content.Context;

import com.auth0.android.jwt.JWT;

public class JWTSettings {

    private Context context;

    public JWTSettings(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getExpireTime(String accessToken,String claimName) {
        String memberId;
        try {
            JWT jwt = new JWT(accessToken);
            memberId = jwt.getClaim(claimName).asString();

        } catch (Exception e) {
            e.printStackTrace();
            memberId = null;
        }
        return memberId;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getMemberId(String accessToken) {
        String memberId;
        try {
            JWT jwt = new JWT(accessToken);
            memberId = jwt.getClaim("memberId").asString();

        } catch (Exception e) {
            e.printStackTrace();
            memberId = null;
        }
        return memberId;
    }
    public String getMemberId(String accessToken,String key) {
        String memberId;
        try {
            JWT jwt = new JWT(accessToken);
            memberId = jwt.getClaim(key).asString();

        } catch (Exception e) {
            e.printStackTrace();
            memberId = null;
        }
        return memberId;
    }

}
