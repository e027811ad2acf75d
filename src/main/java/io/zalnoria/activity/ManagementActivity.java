package io.zalnoria.activity;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.functions.Function;

import java.util.HashMap;

/**
 * Base of the app's screens. Helpers that ask for a permission or start an activity for a result
 * on behalf of a screen (PlaceGPSTracker) set a listener here and get the answer through it.
 */
public class ManagementActivity extends AppCompatActivity {

    /**
     * The combiner that zips a page's gets: the result maps of all the gets, merged into one.
     */
    protected static final Function<Object[], HashMap<String, String>> MERGE_GET_RESULTS =
            new Function<Object[], HashMap<String, String>>() {
                @Override
                public HashMap<String, String> apply(Object[] objects) {
                    HashMap<String, String> all = new HashMap<>();
                    for (Object result : objects) {
                        all.putAll((HashMap<String, String>) result);
                    }
                    return all;
                }
            };

    private OnPermissionListener onPermissionListener;
    private OnResultListener onResultListener;

    public interface OnPermissionListener {
        void onRequest(int requestCode, String[] permissions, int[] grantResults);
    }

    public interface OnResultListener {
        void onRequest(int requestCode, int resultCode, Intent data);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnPermissionListener(OnPermissionListener onPermissionListener) {
        this.onPermissionListener = onPermissionListener;
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (onPermissionListener != null)
            onPermissionListener.onRequest(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (onResultListener != null)
            onResultListener.onRequest(requestCode, resultCode, data);
    }
}
