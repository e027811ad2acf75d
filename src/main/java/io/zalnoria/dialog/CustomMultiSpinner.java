package io.zalnoria.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.anurag.multiselectionspinner.MultiSelectionSpinnerDialog;

import io.zalnoria.R;

import java.util.List;

/**
 * Text field that opens a multi-selection list, built on CustomMultiSpinnerDialog: the chosen items
 * are written into this view's text, joined by commas. Call setAdapterWithOutImage first, then
 * initMultiSpinner.
 */
public class CustomMultiSpinner extends AppCompatTextView {

    public CustomMultiSpinner(Context context) {
        super(context);
    }

    public CustomMultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMultiSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the selection dialog for these items without showing it; OK passes the chosen items to
     * the listener. The dialog is kept in CustomMultiSpinnerDialog.dialog.
     */
    public void setAdapterWithOutImage(Context context, List<String> items,
                                       MultiSelectionSpinnerDialog.OnMultiSpinnerSelectionListener onMultiSpinnerSelectionListener) {
        // The new dialog object is not kept in this view. Only the static field named above holds
        // it afterwards.
        new CustomMultiSpinnerDialog(context).showDialog(context, items, onMultiSpinnerSelectionListener);
    }

    /**
     * Makes the spinner the view whose text follows the selection, gives it the drop-down arrow,
     * and shows the dialog built by setAdapterWithOutImage when it is tapped.
     */
    public void initMultiSpinner(Context context, final CustomMultiSpinner spinner) {
        CustomMultiSpinnerDialog.spinnerView = spinner;
        // The dialog must exist before this call. This spinner keeps the one read now, even if a
        // later setAdapterWithOutImage builds another.
        final Dialog dialog = CustomMultiSpinnerDialog.dialog;
        // The arrow goes at the end side, which follows layout direction: right in LTR, left in
        // RTL.
        spinner.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_black_24dp, 0);
        spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set again on every tap because spinnerView is static and shared. Without this,
                // the spinner initialized last would receive this dialog's text.
                CustomMultiSpinnerDialog.spinnerView = spinner;
                dialog.show();
            }
        });
    }
}
