/*
 * Turns a link or a bare address into a join request sent through APIService, and reports the
 * outcome with short toasts. join picks the request from the parsed URI. Both request methods read
 * the member id from the token saved in SharedPreference under "token", send it with a one-entry
 * body map, and enqueue the call asynchronously. On a successful response whose ok field is "1",
 * the registered OnJoinListener, if any, is told through onJoined, so the listener is set before
 * join.
 */
package io.zalnoria.help;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import io.zalnoria.R;
import io.zalnoria.model.RetrivedAppObject;
import io.zalnoria.service.APIService;
import io.zalnoria.service.MainServiceGenerator;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JoinApp {

    private final Context context;
    private final String uri;
    /**
     * Optional; while it is null, the result is only shown as a toast.
     */
    private OnJoinListener onJoinListener;

    public JoinApp(Context context, String uri) {
        this.context = context;
        this.uri = uri;

        if (context == null)
            return;
    }



    private void joinAppo(String appAddress) {

        // Null if no token is stored or it cannot be decoded, since getMemberId then returns null.
        String FADEKOLIMOOJOOEI = new JWTSettings(context).getMemberId(SharedPreference.getString(context, "token", null));
        HashMap<String, String> userEmail = new HashMap<>();

        userEmail.put("appAddress",appAddress);
        Call<RetrivedAppObject> call = MainServiceGenerator.createService(APIService.class).joinAppo(userEmail, FADEKOLIMOOJOOEI);
        call.enqueue(new Callback<RetrivedAppObject>() {
            @Override
            public void onResponse(Call<RetrivedAppObject> call, Response<RetrivedAppObject> response) {
                if (response.isSuccessful()) {
                    RetrivedAppObject res = response.body();
                    // Only an ok value of "1" counts as joined; on this address path any other
                    // value shows no toast.
                    if (res.ok.equals("1")) {
                        Toast.makeText(context,
                                context.getResources().getString(R.string.success_for_add_appo), Toast.LENGTH_SHORT).show();
                        if (onJoinListener != null)
                            onJoinListener.onJoined();
                    }
                } else {

                    Toast.makeText(context,
                            context.getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RetrivedAppObject> call, Throwable t) {
                // Network or conversion failures get the same server-error toast as a non-2xx
                // response.
                t.printStackTrace();
                Toast.makeText(context,
                        context.getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void joinTestAppo(String versionHash) {

        String FADEKOLIMOOJOOEI = new JWTSettings(context).getMemberId(SharedPreference.getString(context, "token", null));
        HashMap<String, String> userEmail = new HashMap<>();

        userEmail.put("versionHash",versionHash);
        Call<RetrivedAppObject> call = MainServiceGenerator.createService(APIService.class).joinTestAppo(userEmail, FADEKOLIMOOJOOEI);
        call.enqueue(new Callback<RetrivedAppObject>() {
            @Override
            public void onResponse(Call<RetrivedAppObject> call, Response<RetrivedAppObject> response) {
                if (response.isSuccessful()) {
                    RetrivedAppObject res = response.body();
                    if (res.ok.equals("1")) {
                        Toast.makeText(context,
                                context.getResources().getString(R.string.success_for_add_appo), Toast.LENGTH_SHORT).show();
                        if (onJoinListener != null)
                            onJoinListener.onJoined();
                    }else {
                        Toast.makeText(context,
                                res.err, Toast.LENGTH_SHORT).show();
                    }
                } else {

                    Toast.makeText(context,
                            context.getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RetrivedAppObject> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(context,
                        context.getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Chooses the request by scheme. An http or https link with a host and at least one path
     * segment sends its first segment, so a path of /myapp/x sends "myapp". A "t" scheme sends the
     * text between the first and second colon, so "t:abc" sends "abc". A string with no scheme is
     * sent whole to joinAppo. Any other scheme, or an http(s) link lacking a host or path, sends
     * nothing.
     */
    public void join() {

        Uri link = Uri.parse(uri);

        if (link != null) {
            String scheme = link.getScheme();
            String host = link.getHost();
            if (scheme != null && host != null && (scheme.equals("http") || scheme.equals("https"))
                    && !link.getPathSegments().isEmpty()) {
                String URI_APPO = link.getPathSegments().get(0);
                joinAppo(URI_APPO);
            } else if (scheme != null && scheme.equals("t")) {
                String versionHash = uri.split(":")[1];
                joinTestAppo(versionHash);
            } else if (scheme == null) {
                // A bare app address, as the search list passes it.
                joinAppo(uri);
            }
        }

    }

    public void setJoinListener(OnJoinListener onJoinListener) {
        this.onJoinListener = onJoinListener;
    }

    public interface OnJoinListener {
        void onJoined();
    }
}
