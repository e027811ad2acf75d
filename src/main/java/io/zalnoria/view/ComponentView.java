/*
 * A white, vertically stacked, padded container that can put its first child into an error state.
 * showErrorView gives that child an error background and adds one red text line below it, which is
 * created on the first call and reused after that. hideErrorView clears the background and hides
 * that line. Both methods share txt_error, so the line exists only after showErrorView has run
 * once. Every constructor sends its attributes through initView, which then calls apply to set the
 * fixed look.
 */
package io.zalnoria.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import io.zalnoria.R;
import io.zalnoria.help.ViewHelper;

public class ComponentView extends LinearLayout{
    /**
     * Null until the first showErrorView call. After that it holds the same TextView, which
     * hideErrorView toggles to GONE and showErrorView toggles back.
     */
    private TextView txt_error;

    public ComponentView(Context context) {
        super(context);
        initView(null);
    }

    public ComponentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ComponentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ComponentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }

    /**
     * With null attrs, as from the one-argument constructor, no styled attributes are opened.
     * apply runs in both cases, so a view built in code looks the same as one inflated from XML.
     */
    private void initView(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.CustomToolbar,
                    0, 0);

            try {
            } finally {
                // Recycling in finally returns the TypedArray to the pool even if reading from it
                // throws.
                a.recycle();
            }
        }

        apply();
    }

    private void apply() {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // getDimension returns pixels as a float, and the cast truncates toward zero, so 3.75
        // becomes 3. That truncated value is passed to ViewHelper.dpToPx, and the result is used
        // as the padding on all four sides.
        int space = ViewHelper.dpToPx((int) getContext().getResources().getDimension(R.dimen.space_quarter_half));
        setPadding(space, space, space, space);
        requestLayout();
    }

    /**
     * Precondition: child 0 must exist and be a ViewGroup, and the view must already have layout
     * params, or this throws. The error line is created once and reused on later calls.
     */
    public void showErrorView(String error) {
        ViewGroup view = (ViewGroup) getChildAt(0);
        view.setBackground(getContext().getResources().getDrawable(R.drawable.bg_error_view));

        if (txt_error == null) {
            txt_error = new TextView(getContext());
            // addView appends the line as the last child, so in this vertical layout it shows
            // below the existing children.
            addView(txt_error);
        }
        txt_error.setText(error);
        // Needed on reuse, because hideErrorView may have left the line GONE.
        txt_error.setVisibility(VISIBLE);
        // getDimension returns pixels, so the size is passed in pixel units.
        txt_error.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.textSize_very_micro));
        txt_error.setEllipsize(TextUtils.TruncateAt.END);
        int padding = ViewHelper.dpToPx((int) getContext().getResources().getDimension(R.dimen.space_quarter_half));
        txt_error.setPadding(padding,padding,padding,0);
        txt_error.setTextColor(Color.parseColor("#B30000"));

        // Switching this view's height to WRAP_CONTENT lets it grow to fit the added line instead
        // of keeping a fixed height. The height stays WRAP_CONTENT after hideErrorView.
        ViewGroup.LayoutParams param = getLayoutParams();
        param.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        setLayoutParams(param);
    }

    /**
     * The error argument is ignored. It hides the error line if showErrorView has added one.
     */
    public void hideErrorView(String error) {
        ViewGroup view = (ViewGroup) getChildAt(0);
        // This removes the drawable set by showErrorView. The cast still needs child 0 to exist
        // and be a ViewGroup, or the call throws.
        view.setBackground(null);
        if (txt_error != null) {
            txt_error.setVisibility(GONE);
        }
    }
}
