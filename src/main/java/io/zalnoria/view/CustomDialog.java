/*
 * A dialog fragment that shows a title, a message and two buttons from the dialog_custom layout.
 * The caller sets texts and listeners through the setters before showing it, because onViewCreated
 * reads those fields only once. In onViewCreated, string resource ids are turned into text, the
 * views are filled in, and the clicks are wired to the caller's OnClickListener callbacks, which
 * receive the fragment's Dialog. The back key finishes the host activity rather than only closing
 * the dialog.
 */
package io.zalnoria.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;

import io.zalnoria.R;

public class CustomDialog extends DialogFragment {
    /**
     * A title or message can be given either as text or as a string id. A nonzero id takes
     * precedence when the view is built.
     */
    private CharSequence mMessageText;
    @StringRes
    private int mMessageId;
    private boolean mCancelable;
    private CharSequence mTitleText;
    @StringRes
    private int mTitleId;
    private OnClickListener mPositiveButtonListener;
    private OnClickListener mNegativeButtonListener;
    private String mPositiveButtonText;
    private String mNegativeButtonText;

    /**
     * The fields and listeners are not kept when the system rebuilds the fragment, so a rebuilt
     * dialog closes itself; its host shows a new one as it starts again.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_custom,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        TextView txt_message = (TextView) view.findViewById(R.id.txt_message);
        MaterialButton btn_send = (MaterialButton) view.findViewById(R.id.btn_send);
        TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);

        // Worked order: setTitle("A") followed by setTitle(id) shows the id's text, because the id
        // setter leaves the text alone but a nonzero id wins here. setTitle(id) followed by
        // setTitle("A") shows "A", because the text setter sets the id back to 0.
        if (mTitleId != 0) {
            mTitleText = getText(mTitleId);
        }
        if (mMessageId != 0) {
            mMessageText = getText(mMessageId);
        }
        // setText treats null as empty, so a field that was never set shows blank text.
        txt_title.setText(mTitleText);
        txt_message.setText(mMessageText);
        btn_send.setText(mPositiveButtonText);
        txt_cancel.setText(mNegativeButtonText);

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the click does nothing. The dialog is not dismissed here, so a
                // listener that wants it closed has to do that itself.
                if (getPositiveButtonListener(CustomDialog.this) != null) {
                    getPositiveButtonListener(CustomDialog.this).onClick(getDialog());
                }
            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getNegativeButtonListener(CustomDialog.this) != null) {
                    getNegativeButtonListener(CustomDialog.this).onClick(getDialog());
                }
            }
        });

        // The key listener replaces the dialog's own key handling. Back finishes the host
        // activity, and returning true for every key marks all key events as consumed.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().finish();
                }
                return true;
            }
        });
    }

    /**
     * Clearing the id makes this text the one shown, even if setMessage(int) was called earlier.
     */
    public DialogFragment setMessage(@Nullable CharSequence message) {
        mMessageText = message;
        mMessageId = 0;
        return this;
    }

    /**
     * The text is looked up when the view is created, so this may be called before the dialog is
     * attached.
     */
    public DialogFragment setMessage(@StringRes int messageId) {
        mMessageId = messageId;
        return this;
    }

    public DialogFragment setTitle(@Nullable CharSequence title) {
        mTitleText = title;
        mTitleId = 0;
        return this;
    }

    public DialogFragment setTitle(@StringRes int titleId) {
        mTitleId = titleId;
        return this;
    }

    /**
     * Unlike the title and message setters, this returns nothing, so it cannot be chained. It
     * takes effect only if called before the view is created.
     */
    public void setPositiveButton(String position, OnClickListener listener) {
        this.mPositiveButtonText = position;
        this.mPositiveButtonListener = listener;
    }

    public void setNegativeButton(String negative, OnClickListener listener) {
        this.mNegativeButtonText = negative;
        this.mNegativeButtonListener = listener;
    }

    /**
     * A static accessor for the listener of the given instance. The click handlers use it to read
     * the current field at click time.
     */
    public static OnClickListener getPositiveButtonListener(CustomDialog dialogFragment) {
        return dialogFragment.mPositiveButtonListener;
    }

    public static OnClickListener getNegativeButtonListener(CustomDialog dialogFragment) {
        return dialogFragment.mNegativeButtonListener;
    }

    /**
     * Called with the result of getDialog() at the moment of the click.
     */
    public interface OnClickListener {
        void onClick(Dialog dialog);
    }
}
