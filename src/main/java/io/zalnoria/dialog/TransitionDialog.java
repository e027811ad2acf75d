/*
 * Wraps a Dialog that lists the given transitions in a vertical RecyclerView through a
 * MainAdapter, with a close image that dismisses it. The list is filled once in the constructor;
 * show applies full width, a transparent background, input mode and animation before displaying.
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

public class TransitionDialog {

    private RecyclerView recyclerView;
    private MainAdapter transitionAdapter;
    private ImageView img_close;
    public Dialog dialog;

    public TransitionDialog(Context context, ArrayList transitions) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_transition_list);
        recyclerView = dialog.findViewById(R.id.recycler);
        img_close = dialog.findViewById(R.id.img_close);
        // The close image routes through dismiss, the same call outside callers use.
        img_close.setOnClickListener(v->onCloseClicked(v));

        recyclerView.setLayoutManager(new LinearLayoutManager(Mapbox.getApplicationContext(),
                LinearLayoutManager.VERTICAL, false));
        // The adapter starts empty and the transitions are added afterwards through addItems.
        transitionAdapter = new MainAdapter(new ArrayList());
        transitionAdapter.addItems(transitions);
        recyclerView.setAdapter(transitionAdapter);
    }

    private void onCloseClicked(View v) {

        dismiss();
    }


    public void dismiss() {

        dialog.dismiss();
    }


    public Window getWindow() {


        return dialog.getWindow();
    }

    public void show() {
        // These window settings apply only when shown through this method, not through the public
        // dialog field.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.show();
    }
}
