/*
 * A bottom sheet that holds one text field, filled in with an explanation. The field is either
 * left editable and focused, or locked, depending on the answered, editable and totalAnswers
 * values. The constructor packs the values into arguments, onCreate unpacks them, and initView
 * uses them to set up the field. The save icon only dismisses the sheet, and onDismiss hands the
 * field's current text to the registered listener. setupDialog makes the window resize for the
 * keyboard and expands the sheet shortly after it is shown. onDismiss schedules a collapse of the
 * sheet.
 */
package io.zalnoria.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.zalnoria.R;

/**
 * The constructor keeps its values in the arguments, and the no-argument constructor lets the
 * platform rebuild the sheet from them after a restore (without the dismiss listener).
 */
@SuppressLint("ValidFragment")
public class ExplainDialogFragment extends BottomSheetDialogFragment {
    private String explain;
    private boolean answered;
    private boolean editable;
    private int totalAnswers;
    private OnDismissListener onDismissListener;
    private EditText edt_explain;

    public ExplainDialogFragment() {
    }

    public ExplainDialogFragment(String explain, boolean answered,boolean editable,int totalAnswers) {
        Bundle arguments = new Bundle();
        arguments.putString("explain", explain);
        arguments.putBoolean("answered", answered);
        arguments.putBoolean("editable", editable);
        arguments.putInt("totalAnswers", totalAnswers);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs arguments to be set, as the four-argument constructor does. A missing key
        // reads back as null, false or 0.
        explain = getArguments().getString("explain");
        answered = getArguments().getBoolean("answered");
        editable = getArguments().getBoolean("editable");
        totalAnswers = getArguments().getInt("totalAnswers");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.popup_explain,container,false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(final View view) {
        ImageView img_save = (ImageView) view.findViewById(R.id.img_save);
        edt_explain = (EditText) view.findViewById(R.id.edt_explain);

        edt_explain.setText(explain);
        // With no answers, the field is editable only while not answered. Otherwise the editable
        // flag decides. Example: totalAnswers=0 with answered=true locks the field whatever
        // editable is. totalAnswers=3 with editable=true focuses the field even if answered is
        // true.
        if (totalAnswers == 0) {
            if (!answered) edt_explain.requestFocus();
            else {
                // Turning off both kinds of focus keeps the field from taking focus, so the
                // keyboard cannot type into it.
                edt_explain.setFocusable(false);
                edt_explain.setFocusableInTouchMode(false);
            }
        } else {
            if (editable) edt_explain.requestFocus();
            else {
                edt_explain.setFocusable(false);
                edt_explain.setFocusableInTouchMode(false);
            }
        }

        img_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is just dismissing. The text reaches the caller only through onDismiss.
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // new Handler() binds to the current thread's Looper, which is the main thread in this
        // callback.
        final Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The dialog is cast to BottomSheetDialog, and design_bottom_sheet is the id of
                // the material library's sheet container. After 50 ms this sets the sheet of the
                // dismissed dialog back to collapsed.
                FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }, 50);

        // Reads edt_explain, which initView sets, so the view must have been created. A sheet
        // rebuilt after a restore has no listener, and nothing is sent.
        if (onDismissListener != null) onDismissListener.onDismiss(edt_explain.getText().toString());
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the keyboard does not cover
        // the field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                final Handler mHandler = new Handler();
                // The sheet is moved to expanded 50 ms after onShow fires, not inside onShow
                // itself.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }, 50);
            }
        });
    }



    /**
     * Not stored in the arguments, so it has to be set again on any instance the platform
     * rebuilds.
     */
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener{
        /**
         * Receives the field's text as it was at dismissal, passed as a String.
         */
        void onDismiss(CharSequence text);
    }
}
