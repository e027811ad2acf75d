/*
 * A toolbar-style LinearLayout that inflates view_custom_toolbar and sets it up from XML
 * attributes. Those attributes are a title, a cancel-or-back choice for the close icon, and
 * visibility for three action slots. apply reads them into fields and then calls init, the only
 * place they are applied, so changing those fields later has no effect on the views. After
 * construction, the setters update the title and subtitle and add views to the action slots. The
 * close icon either calls the registered listener or finishes the Activity the toolbar lives in.
 */
package io.zalnoria.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import io.zalnoria.R;

public class CustomToolbar extends LinearLayout {
    private TextView txt_toolbarTitle;
    private ImageView img_action2;
    private TextView txt_toolbarSubTitle;
    /**
     * Optional. When it is null, the close icon falls back to finishing the Activity.
     */
    private OnActionClickListener onActionClickListener;
    private RelativeLayout relative_action1;
    private RelativeLayout relative_action3;
    private String title;
    private String subTitle;
    private boolean visibleAction1;
    private boolean visibleAction2;
    private boolean visibleAction3;
    private boolean showCancleButton;
    private boolean showBackButton;

    public CustomToolbar(Context context) {
        super(context);
        apply(null);
    }

    public CustomToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        apply(attrs);
    }

    public CustomToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        apply(attrs);
    }

    /**
     * With null attrs, as from the one-argument constructor, every flag stays false and the title
     * stays null. The close icon is then hidden and all three action slots are GONE.
     */
    private void apply(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.CustomToolbar,
                    0, 0);

            try {
                // indices into R.styleable.CustomToolbar
                title = a.getString(2);
                // Index 1 is the cancel flag and index 0 is the back flag. Both default to false
                // when the attribute is absent.
                showCancleButton = a.getBoolean(1,false);
                showBackButton = a.getBoolean(0,false);

                visibleAction1 = a.getBoolean(3,false);
                visibleAction2 = a.getBoolean(4,false);
                visibleAction3 = a.getBoolean(5,false);
            } finally {
                a.recycle();
            }
        }

        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // During construction this view has no parent, so getRootView returns the view itself. Its
        // only use here is to build layout params for the inflated root, and the false flag keeps
        // the root from being attached at this point.
        View view = inflater.inflate(R.layout.view_custom_toolbar,(ViewGroup) getRootView(),false);
        addView(view);
        txt_toolbarTitle = (TextView) view.findViewById(R.id.txt_toolbarTitle);
        txt_toolbarSubTitle = (TextView) view.findViewById(R.id.txt_toolbarSubTitle);
        ImageView img_close = (ImageView) view.findViewById(R.id.img_close);
        relative_action1 = (RelativeLayout) view.findViewById(R.id.relative_action1);
        img_action2 = (ImageView) view.findViewById(R.id.img_action2);
        relative_action3 = (RelativeLayout) view.findViewById(R.id.relative_action3);

        if (title != null) txt_toolbarTitle.setText(title);
        if (subTitle != null) txt_toolbarSubTitle.setText(subTitle);
        // Cancel wins over back: if both flags are true, the cancel icon is shown. If both are
        // false, the icon is hidden entirely.
        if (showCancleButton) img_close.setImageResource(R.drawable.ic_cancel);
        else if (showBackButton) img_close.setImageResource(R.drawable.ic_left_arrow);
        else img_close.setVisibility(GONE);

        // Each slot's visibility is fixed here from its flag. The setters further down never
        // change visibility.
        if (visibleAction1) relative_action1.setVisibility(VISIBLE);
        else relative_action1.setVisibility(GONE);
        if (visibleAction2) img_action2.setVisibility(VISIBLE);
        else img_action2.setVisibility(GONE);
        if (visibleAction3) relative_action3.setVisibility(VISIBLE);
        else relative_action3.setVisibility(GONE);

        img_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the context is cast to Activity. Inflating the toolbar with
                // a context that is not an Activity therefore makes this click throw.
                if (getOnActionClickListener(CustomToolbar.this) != null)
                    getOnActionClickListener(CustomToolbar.this).onClick();
                else ((Activity) getContext()).finish();
            }
        });

        requestLayout();
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * Only non-empty text makes the subtitle visible. Passing null or "" leaves the visibility as
     * it was: after setSubTitle("x"), a later setSubTitle("") clears the text but leaves the view
     * VISIBLE.
     */
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        if (subTitle != null && !subTitle.isEmpty())
            txt_toolbarSubTitle.setVisibility(VISIBLE);
        txt_toolbarSubTitle.setText(subTitle);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        txt_toolbarTitle.setText(title);
    }

    public RelativeLayout getViewAction1() {
        return relative_action1;
    }

    /**
     * Each call appends another child to the slot, so repeated calls stack views. The slot stays
     * GONE if the visibleAction1 flag was false.
     */
    public void setViewAction1(View view) {
        relative_action1.addView(view);
        requestLayout();
    }

    public void setEnabledAction1(boolean enabled) {
        // This sets the enabled state of the container only. ViewGroup.setEnabled does not pass
        // the state on to the children added through setViewAction1.
        relative_action1.setEnabled(enabled);
        requestLayout();
    }

    public ImageView getViewAction2() {
        return img_action2;
    }

    public RelativeLayout getViewAction3() {
        return relative_action3;
    }

    public void setViewAction3(View view) {
        relative_action3.addView(view);
        requestLayout();
    }

    /**
     * A static accessor that the close-icon handler uses to read the listener when it is clicked.
     */
    public static OnActionClickListener getOnActionClickListener(CustomToolbar customToolbar) {
        return customToolbar.onActionClickListener;
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    /**
     * Fired, with no arguments, only by the close icon.
     */
    public interface OnActionClickListener {
        void onClick();
    }
}
