package io.zalnoria.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Standalone QR scanner screen: it sets up the scanner view only once camera permission is
 * available, and restarts the camera on each resume.
 */
public class ShorcutQrScanActivity extends ManagementActivity implements ZXingScannerView.ResultHandler {

    private ZXingScannerView mScannerView;
    private final static int JOIN_CAMERA_PERMISSION = 0x1;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // When permission is missing, no content view is set and mScannerView stays null until the
        // permission result arrives.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ShorcutQrScanActivity.this,
                    new String[]{Manifest.permission.CAMERA},
                    JOIN_CAMERA_PERMISSION);
        } else {
            mScannerView = new ZXingScannerView(this);   // Programmatically initialize the scanner view
            setContentView(mScannerView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null check is needed because the view exists only after permission has been granted.
        if (mScannerView != null) mScannerView.stopCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Matches JOIN_CAMERA_PERMISSION (0x1).
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A grant received here sets up the view, but onResume has already run, so the
                    // camera starts only on the next resume.
                    mScannerView = new ZXingScannerView(this);   // Programmatically initialize the scanner view
                    setContentView(mScannerView);
                } else {
                    DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                            paramDialogInterface.cancel();
                        }
                    };
                    new AlertDialog.Builder(this)
                            .setTitle("Error")
                            .setPositiveButton(android.R.string.ok, okListener)
                            .show();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        // Only QR codes are handled, and playSound does nothing, so a scan produces no visible
        // effect.
        if (rawResult.getBarcodeFormat() == BarcodeFormat.QR_CODE) playSound(2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null before permission is granted; the handler must be set before startCamera so results
        // are delivered.
        if (mScannerView != null) {
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();          // Start camera on resume
        }
    }

    private void playSound(int soundId) {
    }

}
