/*
 * Renders the tile that starts a camera capture. A click first checks the camera permission and
 * asks for it if it is missing. Otherwise it creates an empty JPEG in the app's external cache and
 * wraps it in a FileProvider URI as the capture output. It then hands the capture intent to the
 * registered listener. The created file is kept in the static imageFile so the code that handles
 * the capture result can find the photo.
 */
package io.zalnoria.holder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.help.constant.RequestCode;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SelectImageHolder implements MainAdapter.ItemBinder {

    /**
     * Shared by all instances and overwritten on each capture attempt; it points at the file most
     * recently set up as the capture output.
     */
    public static File imageFile;

    private final FragmentActivity activity;
    private OnSelectImageListener onSelectImageListener;


    public SelectImageHolder(FragmentActivity activity){
        this.activity = activity;
    }


    @Override
    public void bindView(MainAdapter.ItemHolder holder, Context context, final int position) {
        LinearLayout lnr_select = holder.itemView.findViewById(R.id.lnr_select);
        ImageView img_select = holder.itemView.findViewById(R.id.img_select);

        lnr_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When permission is missing, the click only requests it, with
                // RequestCode.CAPTURE_IMAGE as the request code. No intent is built, so the user
                // has to tap again after granting.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.CAMERA}, RequestCode.CAPTURE_IMAGE);
                } else {
                    // Without a listener nothing is prepared, so no image file is created either.
                    if (onSelectImageListener != null){
                        Intent intent = dispatchTakePictureIntent(context);
                        // The intent passed on is null when no app on the device handles the
                        // capture action.
                        onSelectImageListener.onSelect(intent);
                    }
                }
            }
        });

    }

    private File createImageFile() {
        // The timestamp has one-second resolution and gives names like Image_yyyyMMdd_HHmmss.jpg.
        // Two attempts within the same second map to the same path, and createNewFile then leaves
        // the existing file in place.
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String imageFileName = "Image_" + timeStamp + ".jpg";
        String dir = activity.getExternalCacheDir().getAbsolutePath();
        File file = new File(dir, imageFileName);

        try {
            // A failure to create the directory or the file is only printed; the File is still
            // returned, so callers always get a non-null path.
            file.getParentFile().mkdirs();
            file.createNewFile();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;

    }

    private Intent dispatchTakePictureIntent(Context context) {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        // The file is created before checking for a camera app, so it exists on disk even when
        // this method returns null.
        imageFile = createImageFile();
        photoFile = imageFile;

        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {

            Uri photoURI = null;
            if (photoFile != null) {

                // getUriForFile only succeeds when this authority matches a FileProvider declared
                // in the app manifest that covers the external cache directory.
                photoURI = FileProvider.getUriForFile(context, "io.zalnoria.sita.fileprovider", photoFile);
            }
            else {
                return null;
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

            return takePictureIntent;
        }

        return null;
    }


    public interface OnSelectImageListener {
        void onSelect(Intent takePictureIntent);
    }

    public void setOnSelectImageListener(OnSelectImageListener onSelectImageListener) {
        this.onSelectImageListener = onSelectImageListener;
    }

    @Override
    public int getView() {
        return R.layout.item_select_image;
    }
}
