package io.zalnoria.view;

import android.app.DialogFragment;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.Result;

import io.zalnoria.R;
import io.zalnoria.help.CameraFace;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Camera dialog that reads one QR code or barcode, hands its text to the listener and closes. It
 * is a platform DialogFragment, shown with Activity.getFragmentManager(). The caller asks for the
 * camera permission before showing it.
 */
public class QRScannerDialog extends DialogFragment implements ZXingScannerView.ResultHandler {
    private static final String ARG_CAMERA_FACE = "cameraFace";
    private ZXingScannerView scannerView;
    private OnQRCodeScanListener onQRCodeScanListener;

    public static QRScannerDialog newInstance(CameraFace cameraFace) {
        QRScannerDialog dialog = new QRScannerDialog();
        Bundle args = new Bundle();
        // The face is stored by name in the arguments so it survives re-creation. The listener is
        // a plain field and is not kept there.
        args.putString(ARG_CAMERA_FACE, cameraFace.name());
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_qr_scanner, container, false);
        scannerView = view.findViewById(R.id.scannerView);
        return view;
    }

    /**
     * The camera runs only while the dialog is in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The handler is set before the camera starts, so a result found at once has somewhere to
        // go.
        scannerView.setResultHandler(this);
        scannerView.startCamera(getCameraId());
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        if (onQRCodeScanListener != null) onQRCodeScanListener.onQRCodeScan(rawResult.getText());
        // The dialog closes after the first result, so the listener gets at most one code per
        // dialog.
        dismiss();
    }

    /**
     * The first camera facing the requested way; -1 lets the scanner pick its default (back)
     * camera when there is none.
     */
    private int getCameraId() {
        // A missing argument falls back to BACK; a name that is not a CameraFace makes valueOf
        // throw.
        CameraFace cameraFace = CameraFace.valueOf(getArguments().getString(ARG_CAMERA_FACE, CameraFace.BACK.name()));
        int facing = cameraFace == CameraFace.FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // The lowest camera index facing that way wins.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == facing) return i;
        }
        return -1;
    }

    public void setOnQRCodeScanListener(OnQRCodeScanListener onQRCodeScanListener) {
        this.onQRCodeScanListener = onQRCodeScanListener;
    }

    public interface OnQRCodeScanListener {
        void onQRCodeScan(String qrCode);
    }
}
