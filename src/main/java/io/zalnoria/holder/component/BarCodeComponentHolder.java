/*
 * Binds a barcode-scanner form row. The row is hidden when the component's ifX condition fails,
 * and variables in its label are resolved before it is shown. Pressing the button either asks for
 * camera permission or opens a QR scanner dialog on the back camera. A scanned string is written
 * both to the component's value and to the edit text, so the model and the screen stay in step.
 * The context passed to bindView must be an Activity, because the click handler casts it for the
 * permission request and for the fragment manager.
 */
package io.zalnoria.holder.component;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.CameraFace;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.constant.RequestCode;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.components.BarCodeComponent;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.view.QRScannerDialog;

public class BarCodeComponentHolder implements
        ComponentAdapter.ItemBinder {
    /**
     * Component model shared with the rest of the form; bindView overwrites its labelText, and a
     * scan overwrites its value.
     */
    public final BarCodeComponent barCodeComponent;
    private final LocalAppo localAppo;
    private final Form form;

    public BarCodeComponentHolder(BarCodeComponent barCodeComponent,
                                  LocalAppo localAppo, Form form) {
        this.barCodeComponent = barCodeComponent;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder,
                         final Context context, int position) {

        TextView txt_label = holder.itemView.findViewById(
                R.id.txt_label);
        final AppCompatEditText edt_value = holder.itemView.findViewById(
                R.id.edt_value);
        // The cast requires the layout's btn_select to be a MaterialButton.
        Button btn_select = (MaterialButton) holder.itemView.findViewById(
                R.id.btn_select);

        // Check the condition
        if (barCodeComponent.ifX.length() > 0) {
            // Evaluates ifX against the local appo and form data; when ifX is empty this block is
            // skipped and the row keeps whatever visibility it already had.
            ConditionAttributeProcess conditionAttributeProcess =
                    new ConditionAttributeProcess(context, barCodeComponent.ifX,
                            localAppo, form);
            if (!conditionAttributeProcess.compare()) {
                holder.itemView.setVisibility(View.GONE);
                return;
            } else {
                // Set explicitly because an earlier bind of this same view may have left it GONE.
                holder.itemView.setVisibility(View.VISIBLE);
            }
        }

        // Reused below only to resolve the label text; it is not kept after bindView returns.
        final Variable variable = new Variable(context, localAppo, form);

        // Check labelText
        barCodeComponent.labelText = variable.
                checkVariable(barCodeComponent.labelText);

        // Set label if it is not null
        if (barCodeComponent.labelText != null) {
            txt_label.setVisibility(View.VISIBLE);
            txt_label.setText(barCodeComponent.labelText);
        }

        // On btn_select Click
        btn_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Check camera permission
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    // The scanner is not opened here, so the user has to press the button again
                    // after granting; the Activity receives the result under
                    // JOIN_CAMERA_PERMISSION.
                    ActivityCompat.requestPermissions(((Activity) context),
                            new String[]{Manifest.permission.CAMERA},
                            RequestCode.JOIN_CAMERA_PERMISSION);
                } else {

                    // Open QRScanner Dialog
                    QRScannerDialog qrDialog = QRScannerDialog
                            .newInstance(CameraFace.BACK);
                    qrDialog.setOnQRCodeScanListener(
                            new QRScannerDialog.OnQRCodeScanListener() {
                                @Override
                                public void onQRCodeScan(String qrCode) {
                                    // Set value
                                    barCodeComponent.value = qrCode;
                                    edt_value.setText(qrCode);
                                }
                            });
                    // The dialog is tagged with its class's simple name.
                    qrDialog.show(((Activity) context).getFragmentManager(),
                            QRScannerDialog.class.getSimpleName());
                }
            }
        });
    }

    @Override
    public int getViewResource() {
        // The layout must contain txt_label, edt_value and btn_select, because bindView looks them
        // up by these ids.
        return R.layout.item_barcode_scanner;
    }
}
