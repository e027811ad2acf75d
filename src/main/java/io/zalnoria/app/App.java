/*
 * Sets up process-wide state when the application starts. onCreate stores the application context
 * in a static field, enables vector drawable support on old platform versions, applies the stored
 * font choice, and then initialises Mapbox, FileDownloader and Firebase. The context is assigned
 * before any other step.
 */
package io.zalnoria.app;

import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.mapbox.mapboxsdk.Mapbox;

import io.zalnoria.help.FontOverride;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.ViewHelper;

public class App extends MultiDexApplication {

    /**
     * Null until onCreate has run, then the application instance.
     */
    public static Context context;
    public static FirebaseAnalytics mFirebaseAnalytics;


    @Override
    public void onCreate() {
        super.onCreate();

        context = this;

        vectorSettings();

        new ViewHelper(context);

        settingsFont();

        Mapbox.getInstance(this, "YOUR_MAPBOX_ACCESS_TOKEN");

        fileDownloaderConfig();
        firebaseConfig();
    }


    private void fileDownloaderConfig(){

        FileDownloadLog.NEED_LOG = true;
        // Connect and read timeouts are each 15,000 ms (15 seconds), and commit applies the
        // configuration.
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000)
                        .readTimeout(15_000)))
                .commit();


    }

    private void settingsFont() {

        // Defaults to shabnam when no font is stored, so a first launch takes the shabnam branch
        // and writes that value back.
        String font = SharedPreference.getString(getApplicationContext(), "font", "shabnam");

        // Only vazir and shabnam are handled, and any other stored value leaves the default font
        // unchanged.
        switch (font) {

            case "vazir":
                SharedPreference.puString(getApplicationContext(), "font", "vazir");

                // Only language fa selects the font/ variant ending in _fd_wol_noen. Every other
                // value, including the en default, gets the plain file.
                if (SharedPreference.getString(getApplicationContext(), "language", "en").equals("fa")) {
                    FontOverride.setDefaultFont(this, "SERIF", "font/vazir_fd_wol_noen.ttf");
                } else {
                    FontOverride.setDefaultFont(this, "SERIF", "font/vazir.ttf");
                }

                break;

            case "shabnam":
                SharedPreference.puString(getApplicationContext(), "font", "shabnam");

                if (SharedPreference.getString(getApplicationContext(), "language", "en").equals("fa")) {

                    FontOverride.setDefaultFont(this, "SERIF", "font/shabnam_fd_wol_noen.ttf");
                } else {

                    FontOverride.setDefaultFont(this, "SERIF", "font/shabnam.ttf");
                }
                break;

        }

    }

    private void vectorSettings(){

        // Below API 21, AppCompat must inflate vector drawables from resources itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){

            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        }

    }

    private void firebaseConfig(){

        FirebaseApp.initializeApp(this);

    }
}
