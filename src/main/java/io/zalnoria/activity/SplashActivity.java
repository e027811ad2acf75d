package io.zalnoria.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.gson.Gson;

import io.zalnoria.R;
import io.zalnoria.help.AppSignatureHelper;
import io.zalnoria.help.Helper;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.themeSetting.ThemeSelector;
import io.zalnoria.help.themeSetting.ThemeTypes;
import io.zalnoria.model.ApplicationConfig;
import io.zalnoria.model.MemberResult;
import io.zalnoria.service.APIService;
import io.zalnoria.service.MainServiceGenerator;
import io.zalnoria.view.UpdateDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launch screen: it optionally fetches the app config and checks for updates, then routes after a
 * delay to lock screen, main or registration.
 */
public class SplashActivity extends ManagementActivity {

    private static final String TAG = SplashActivity.class.getSimpleName();

    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ThemeSelector().chooseTheme(ThemeTypes.ZALNORIA_THEME, SplashActivity.this);
        setContentView(R.layout.activity_splash);
        ((TextView) findViewById(R.id.txt_copyRight)).setText("Powered By Zalnoria");

        AppSignatureHelper appSignatureHelper = new AppSignatureHelper(this);
        ArrayList<String> appSignature = appSignatureHelper.getAppSignatures();
        // get(0) assumes at least one signature is returned; an empty list throws here.
        Log.d(TAG, "App signature: " + appSignature.get(0));

        statusBar();
        initProgressBar();

        //exit app condition
        Intent exitIntent = getIntent();
        // finish() does not stop onCreate, so return at once to skip the checks below that may
        // start another activity.
        if (exitIntent.getBooleanExtra("EXIT", false)) {
            finish();
            return;
        }

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // The config fetch depends on storage permission; without it, the update check is
            // skipped and routing happens directly.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                getApplicationConfig();
            } else {
                checkNextPage();
            }
        } else {
            checkNextPage();
        }
    }

    /**
     * The id parsed from the link is computed but not used. For a path "/a/b/42" it would be "42".
     */
    private void DynamicLinkProcess() {

        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        Uri deepLink = null;
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();
                        }
                        if (deepLink != null && deepLink.getScheme().equalsIgnoreCase("https")) {
                            String link = deepLink.getPath();
                            String id = link.substring(link.lastIndexOf("/") + 1);
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    private void checkNextPage() {
        // Routing waits 2000 ms so the splash stays visible. The posted Runnable is not removed if
        // the activity closes first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Gson gson = new Gson();
                String v = SharedPreference.getString(getApplicationContext(), "RegisterInfo", null);
                MemberResult.MemberInfo register = gson.fromJson(v, MemberResult.MemberInfo.class);
                // A stored registration needs both token and phoneNumber; anything else sends the
                // user to RegisterActivity.
                if (register != null && register.token != null && register.phoneNumber != null) {
                    String pin = SharedPreference.getString(getApplicationContext(), "lockScreen", null);
                    // Any saved lockScreen PIN routes through LockScreenActivity, started with
                    // mode "create".
                    if (pin != null) {
                        Intent mainIntent = new Intent(getApplicationContext(), LockScreenActivity.class);
                        mainIntent.putExtra("mode", "create");
                        startActivity(mainIntent);
                        finish();
                    } else {
                        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(mainIntent);
                        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
                        finish();
                    }
                } else {
                    Intent registerIntent = new Intent(getApplicationContext(), RegisterActivity.class);
                    startActivity(registerIntent);
                    finish();
                }
            }
        }, 2000);
    }

    private void checkUpdates() {
        String json = SharedPreference.getString(getApplicationContext(), "ApplicationConfig", null);
        Gson gson = new Gson();
        ApplicationConfig applicationConfig = gson.fromJson(json, ApplicationConfig.class);
        try {
            String version = getApplication().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // A negative result means the installed version is older than the config number, so
            // the update dialog shows first and routing follows when it is dismissed.
            if (Helper.compareVersionNames(version, applicationConfig.number) < 0) {
                UpdateDialog updateDialog = new UpdateDialog(this, applicationConfig);
                updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        checkNextPage();
                    }
                });
                updateDialog.show();
            } else {
                checkNextPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            checkNextPage();
        }
    }

    private void getApplicationConfig() {
        Call<ApplicationConfig> call = MainServiceGenerator.createService(APIService.class).getApplicationConfig();
        call.enqueue(new Callback<ApplicationConfig>() {
            @Override
            public void onFailure(Call<ApplicationConfig> call, Throwable t) {
                // On network failure the update check is skipped and routing happens directly.
                Toast.makeText(SplashActivity.this, getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                checkNextPage();
            }

            @Override
            public void onResponse(Call<ApplicationConfig> call, Response<ApplicationConfig> response) {
                // Body is null for non-2xx responses; it is stored as JSON "null", and
                // checkUpdates then falls back through its catch.
                ApplicationConfig applicationConfig = response.body();
                Gson gson = new Gson();
                SharedPreference.puString(getApplicationContext(), "ApplicationConfig", gson.toJson(applicationConfig));
                checkUpdates();
            }
        });
    }

    private void initProgressBar() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable()
                .setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
    }

    private void statusBar() {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // Content is drawn behind a transparent status bar; the LAYOUT_STABLE flag keeps
            // insets steady.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

}
