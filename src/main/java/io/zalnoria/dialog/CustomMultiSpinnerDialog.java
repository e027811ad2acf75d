/*
 * Builds a multi-selection list dialog on top of the multiselectionspinner library's recycler
 * adapter. Each show method creates a new Dialog, stores it in the static dialog field, and
 * registers this instance as the adapter's selection listener. The adapter reports each change
 * through OnMultiSpinnerSelected, which keeps the latest list and, when the static spinnerView is
 * set, writes the items into it as comma-separated text. OK passes the stored list to the caller's
 * listener and then dismisses the dialog, while Cancel only dismisses it. Neither method calls
 * show() on the Dialog it builds.
 */
package io.zalnoria.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anurag.multiselectionspinner.MultiSelectionSpinnerDialog;
import com.anurag.multiselectionspinner.adapter.MultiSelectionRecyclerAdapter;
import com.anurag.multiselectionspinner.interfaces.OnMultiSelectionListener;
import com.mapbox.mapboxsdk.Mapbox;

import io.zalnoria.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog for MultiSelectionRecyclerView.
 *
 */

public class CustomMultiSpinnerDialog extends Dialog implements OnMultiSelectionListener {

    /**
     * Holds the list most recently passed in by the adapter callback. It starts empty, so pressing
     * OK before any selection change hands the caller an empty list. The field belongs to this
     * instance and keeps its value across later show calls.
     */
    private List<String> chosenList = new ArrayList<>();
    /**
     * Static, so each show call replaces it; the button handlers dismiss the dialog their call
     * built.
     */
    public static Dialog dialog;
    /**
     * Static and shared by all instances. When it is non-null, each selection change rewrites its
     * text; when it is null, only chosenList is updated.
     */
    public static CustomMultiSpinner spinnerView;
    /**
     * Loaded only in showPreselectedDialog, which is also the only place the buttons get this
     * font. showDialog leaves their default typeface.
     */
    private Typeface tf;

    /**
     * Default constructor for the Dialog
     *
     * @param context Context
     */
    public CustomMultiSpinnerDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * @return list of selected values
     */

    public static List getChosenList(CustomMultiSpinnerDialog dialog) {
        // Returns the stored reference itself, the same list object the adapter last delivered, so
        // later changes to it show through.
        return dialog.chosenList;
    }

    /**
     * Called by the adapter because each show method registers this instance as its listener.
     */
    @Override
    public void OnMultiSpinnerSelected(List<String> chosenItems) {

        // Keeps the adapter's own list object instead of a copy, so the removal below changes the
        // stored list and the caller's list alike.
        chosenList = chosenItems;
        // List.remove(Object) drops only the first empty string. Example: ["A", "", "B"] becomes
        // ["A", "B"].
        chosenItems.remove("");

        if (spinnerView != null) {
            StringBuilder text = new StringBuilder();

            // Puts a comma after every item except the last. ["A", "B", "C"] produces "A,B,C", a
            // single item produces just that item, and an empty list produces "".
            for (int i = 0; i < chosenList.size(); i++) {
                if (i + 1 != chosenList.size()) {
                    text.append(chosenList.get(i)).append(",");
                } else {
                    text.append(chosenList.get(i));
                }
            }

            spinnerView.setText(text.toString());
        }
    }

    /**
     * A dialog with a multi-selection recycler view and preselected values.
     * Custom Layout file ->  layout_dialog_multi_selection.xml
     *
     * @param context                       Context
     * @param items                         List of String items that need to be shown
     * @param preSelectedItems              pre selected values that need to be set
     * @param onMultiSpinnerSelectionListener Listener that receives the selected values
     */

    public void showPreselectedDialog(Context context, List<String> items,
                                      List<String> preSelectedItems, MultiSelectionSpinnerDialog.OnMultiSpinnerSelectionListener
                                              onMultiSpinnerSelectionListener) {
        // The listeners below capture this local final Dialog, so each button closes the dialog
        // its own call built even after the static field has been replaced.
        final Dialog dialog = new Dialog(context);
        CustomMultiSpinnerDialog.dialog = dialog;

        dialog.setContentView(R.layout.layout_dialog_multi_selection);

        RecyclerView recyclerView;

        Window window = dialog.getWindow();

        // Reads the font from the assets of the application context returned by Mapbox, rather
        // than the context argument, and loads it again on every call.
        tf = Typeface.createFromAsset(Mapbox.getApplicationContext().getAssets(), "font/shabnam.ttf");

        if (window != null) {
            window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }

        // The back key and touches outside the window do not close the dialog, so only the Cancel
        // and OK handlers dismiss it.
        dialog.setCancelable(false);

        recyclerView = dialog.findViewById(R.id.recyclerMultiSelection);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Passes both the full item list and the preselected items to the library adapter.
        MultiSelectionRecyclerAdapter multiAdapter = new MultiSelectionRecyclerAdapter(true,
                items, preSelectedItems);
        multiAdapter.setOnMultiSelectionListener(this);
        recyclerView.setAdapter(multiAdapter);

        TextView cancelView = dialog.findViewById(R.id.tvCancelMultiSelection);
        cancelView.setTypeface(tf);
        TextView okView = dialog.findViewById(R.id.tvOK);
        okView.setTypeface(tf);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without notifying the listener, but any selections already made remain in
                // chosenList for this instance.
                dialog.dismiss();
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the list held by this instance, whatever the adapter last reported, and
                // only then dismisses the dialog.
                onMultiSpinnerSelectionListener.OnMultiSpinnerItemSelected(getChosenList(CustomMultiSpinnerDialog.this));
                dialog.dismiss();
            }
        });


    }

    /**
     * A dialog with MultiSelection recyclerView.
     * Custom Layout file ->  layout_dialog_multi_selection.xml
     *
     * @param context                       Context
     * @param items                         List of String items that need to be shown
     * @param onMultiSpinnerSelectionListener Listener that receives the selected values
     */

    public void showDialog(Context context, List<String> items,
                           MultiSelectionSpinnerDialog.OnMultiSpinnerSelectionListener onMultiSpinnerSelectionListener) {

        final Dialog dialog = new Dialog(context);
        CustomMultiSpinnerDialog.dialog = dialog;

        dialog.setContentView(R.layout.layout_dialog_multi_selection);

        RecyclerView recyclerView;

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }

        dialog.setCancelable(false);

        recyclerView = dialog.findViewById(R.id.recyclerMultiSelection);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        // The item views may change size, so RecyclerView does not assume a fixed layout size.
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);

        // Builds the adapter without preselected items.
        MultiSelectionRecyclerAdapter multiAdapter = new MultiSelectionRecyclerAdapter(false, items);
        multiAdapter.setOnMultiSelectionListener(this);
        recyclerView.setAdapter(multiAdapter);

        TextView cancelView = dialog.findViewById(R.id.tvCancelMultiSelection);
        TextView okView = dialog.findViewById(R.id.tvOK);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMultiSpinnerSelectionListener.OnMultiSpinnerItemSelected(getChosenList(CustomMultiSpinnerDialog.this));
                dialog.dismiss();
            }
        });
    }

    /**
     * Has the same single-method shape as the library listener type that both show methods accept.
     */
    public interface OnMultiSpinnerSelectionListener {

        void OnMultiSpinnerItemSelected(List<String> selectedList);
    }
}
