package io.zalnoria.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;

import io.zalnoria.R;
import io.zalnoria.help.CustomIntent;
import io.zalnoria.model.ApplicationConfig;
import io.zalnoria.service.APIService;
import io.zalnoria.service.MainServiceGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Offers the newer version named in the application config: it shows the version number and
 * description, and "update" downloads config.appUrl and hands the APK to the installer. The
 * caller routes on when the dialog is dismissed, whether by "later", by back or after the
 * installer was started.
 */
public class UpdateDialog extends Dialog {
    private final Activity activity;
    private final ApplicationConfig applicationConfig;
    private ProgressBar progressBar;
    private MaterialButton btn_update;

    public UpdateDialog(Activity activity, ApplicationConfig applicationConfig) {
        super(activity);
        this.activity = activity;
        this.applicationConfig = applicationConfig;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView txt_version = findViewById(R.id.txt_version);
        TextView txt_description = findViewById(R.id.txt_description);
        progressBar = findViewById(R.id.progressBar);
        btn_update = findViewById(R.id.btn_update);
        MaterialButton btn_later = findViewById(R.id.btn_later);

        txt_version.setText(getContext().getString(R.string.update_dialog_version, applicationConfig.number));
        txt_description.setText(applicationConfig.description);

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadNewApp();
            }
        });
        btn_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The whole APK is read into memory by Retrofit before onResponse, then written to the
     * external cache folder, which the FileProvider shares with the installer.
     */
    private void downloadNewApp() {
        progressBar.setVisibility(View.VISIBLE);
        // The button is disabled while the download runs, so a second tap cannot start another
        // request.
        btn_update.setEnabled(false);
        MainServiceGenerator.createService(APIService.class).downloadNewApp(applicationConfig.appUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressBar.setVisibility(View.GONE);
                // It is re-enabled before any check, so after every kind of error the user can try
                // again.
                btn_update.setEnabled(true);
                // An HTTP error or an empty body writes nothing and keeps the dialog open.
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(activity, R.string.message_server_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The file name is the same each time, so a new download overwrites the previous
                // one.
                File file = new File(activity.getExternalCacheDir(), "update.apk");
                // All three streams close when the block ends, including after a failed read or
                // write.
                try (ResponseBody body = response.body();
                     InputStream in = body.byteStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, R.string.message_server_error, Toast.LENGTH_SHORT).show();
                    // A partly written file stays on disk but is never handed to the installer.
                    return;
                }
                CustomIntent.installApk(activity, file);
                // The dialog is dismissed only after the installer was started; the caller routes
                // on this dismissal.
                dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure keeps the dialog open with the button enabled, ready for a
                // retry.
                t.printStackTrace();
                progressBar.setVisibility(View.GONE);
                btn_update.setEnabled(true);
                Toast.makeText(activity, R.string.message_server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
