/*
 * Shows the stored details of one appo, picked by the appId and versionId extras that
 * startActivity puts into the intent. onCreate sets the theme, loads the record from AppoDatabase,
 * inflates the layout and fills the views, so the record must be loaded before initViews reads it.
 * The data size shown and the data cleared both use the folder Constant.storagePath + "/" + appId.
 * After the user confirms a clear, the size label is computed again so it matches the emptied
 * folder.
 */
package io.zalnoria.activity.appo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;

import io.zalnoria.R;
import io.zalnoria.activity.ManagementActivity;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.StorageHandler;
import io.zalnoria.help.constant.Constant;
import io.zalnoria.help.themeSetting.ThemeSelector;
import io.zalnoria.help.themeSetting.ThemeTypes;

import java.io.File;

import net.glxn.qrgen.android.QRCode;

public class AppoInfoActivity extends ManagementActivity {
    public LocalAppo localAppo;
    public StorageHandler storageHandler = new StorageHandler(this);

    /**
     * Reads both ids from the extras that startActivity sets and looks up the matching LocalAppo
     * row, which every later method reads through localAppo.
     */
    private void getIntentData() {
        Bundle extras = getIntent().getExtras();
        String appId = extras.getString("appId");
        String versionId = extras.getString("versionId");
        localAppo = AppoDatabase.getInstance(getApplicationContext()).getAppoDao().getAppo(appId, versionId);
    }

    private void initViews() {
        ImageView img_icon = (ImageView) findViewById(R.id.img_icon);
        ImageView img_qr_code = (ImageView) findViewById(R.id.img_qr_code);
        TextView txt_name = (TextView) findViewById(R.id.txt_title);
        TextView ser_description = (TextView) findViewById(R.id.ser_Desc);
        TextView ser_last_update = (TextView) findViewById(R.id.ser_LastUpdate);
        TextView ser_address = (TextView) findViewById(R.id.ser_shareLink);
        TextView ser_type = (TextView) findViewById(R.id.type);
        TextView ser_type_label = (TextView) findViewById(R.id.ser_type_label);
        TextView ser_versionTag = (TextView) findViewById(R.id.ser_versionTag);
        TextView ser_versionTag_label = (TextView) findViewById(R.id.ser_versionTag_label);
        TextView txt_dataSize = (TextView) findViewById(R.id.txt_dataSize);
        TextView txt_clear = (TextView) findViewById(R.id.txt_clear);

        // Shows the folder size as it is when the screen opens; the clear dialog below recomputes
        // it.
        txt_dataSize.setText(showDataSize());
        txt_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(AppoInfoActivity.this);
                alertDialog.setMessage(R.string.clearDataAlert);
                alertDialog.setCancelable(true);
                alertDialog.setPositiveButton(
                        getResources().getString(R.string.YesExit),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clears the folder first, then measures it again, so the label
                                // shows what is left after clearing.
                                clearApplicationData();
                                txt_dataSize.setText(showDataSize());
                                dialog.cancel();
                                Toast.makeText(AppoInfoActivity.this, R.string.clearedDataSuccess, Toast.LENGTH_SHORT).show();
                            }
                        });
                alertDialog.setNegativeButton(
                        getResources().getString(R.string.NoExit),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = alertDialog.create();
                alert.show();
            }
        });

        // Set Defaults
        Glide.with(getApplicationContext()).load(localAppo.image).into(img_icon);
        txt_name.setText(localAppo.name);
        ser_description.setText(localAppo.description);
        ser_last_update.setText(localAppo.lastVisitTime);
        ser_versionTag.setText(localAppo.versionTag);
        ser_address.setText("https://app.share.example/" + localAppo.ser_address);

        // Set QRCode
        if (localAppo.link != null && !localAppo.link.trim().equalsIgnoreCase("")) {
            Bitmap myBitmap = QRCode.from(localAppo.link).bitmap();
            img_qr_code.setImageBitmap(myBitmap);
        }

        // Is TestApp
        if (localAppo.type == null || localAppo.type.equalsIgnoreCase("t")) {
            ser_type.setText("Test App");
        } else {
            ser_type.setVisibility(View.GONE);
            ser_type_label.setVisibility(View.GONE);
            ser_versionTag.setVisibility(View.GONE);
            ser_versionTag_label.setVisibility(View.GONE);
        }
    }

    private String showDataSize() {
        // Builds the same path as clearApplicationData, so the size shown is that of the folder
        // which a clear empties.
        String path = Constant.storagePath + "/" + localAppo.appId;
        // The byte count from folderSize is turned into a display string by convertSizeUnits.
        long dirSize = StorageHandler.folderSize(new File(path));
        String dataSize = storageHandler.convertSizeUnits(dirSize);
        return dataSize;
    }

    /**
     * Returns without opening anything if any argument is null, so the activity is always started
     * with both ids present.
     */
    public static void startActivity(Activity activity, String appId, String versionId) {
        if (activity == null || appId == null || versionId == null) return;
        Intent intent = new Intent(activity, AppoInfoActivity.class);
        intent.putExtra("appId", appId);
        intent.putExtra("versionId", versionId);
        activity.startActivity(intent);
    }

    public void clearApplicationData() {
        String path = Constant.storagePath + "/" + localAppo.appId;
        File dir = new File(path);
        storageHandler.clearApplicationData(dir);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated views pick it up.
        new ThemeSelector().chooseTheme(ThemeTypes.ZALNORIA_THEME, this);

        // The record has to be loaded before initViews, which reads localAppo fields right away.
        getIntentData();
        setContentView(R.layout.activity_appo_info);
        initViews();


    }
}
