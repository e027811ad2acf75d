/*
 * Wraps a Dialog that lists the given items in a vertical RecyclerView through a MainAdapter, with
 * an image that closes it. The items are loaded once in the constructor; show sets the window's
 * width, transparent background, input mode and animation each time before displaying.
 */
package io.zalnoria.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.mapboxsdk.Mapbox;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;

import java.util.ArrayList;

public class ShowProgressDialog {

    private RecyclerView recyclerView;
    private MainAdapter transitionAdapter;
    private ImageView imgClose;
    public Dialog dialog;

    /**
     * progress is a raw list handed straight to the adapter, so its element type is whatever
     * MainAdapter accepts.
     */
    public ShowProgressDialog(Context context, ArrayList progress) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_show_progress);
        recyclerView = dialog.findViewById(R.id.recycler);
        imgClose = dialog.findViewById(R.id.img_close_dialog_show_proress);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(Mapbox.getApplicationContext(),
                LinearLayoutManager.VERTICAL, false));
        // The adapter starts with an empty list and then receives the items through addItems.
        transitionAdapter = new MainAdapter(new ArrayList());
        transitionAdapter.addItems(progress);
        recyclerView.setAdapter(transitionAdapter);
    }


    public void dismiss() {

        dialog.dismiss();
    }


    public Window getWindow() {


        return dialog.getWindow();
    }

    public void show() {
        // Window settings are applied here rather than at construction, so showing the public
        // dialog field directly skips them.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.show();
    }
}
