/*
 * A RelativeLayout that, while it is being constructed, inflates view_custom_button and adds it as
 * a child. Every constructor passes its attributes to apply, which opens the MaterialButton styled
 * attributes and recycles them before calling init. init is the only place where the content is
 * built.
 */
package io.zalnoria.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import io.zalnoria.R;

public class CustomButton extends RelativeLayout {

    public CustomButton(Context context) {
        super(context);
        apply(null);
    }

    public CustomButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        apply(attrs);
    }

    public CustomButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        apply(attrs);
    }

    private void apply(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.MaterialButton,
                    0, 0);

            try {
            } finally {
                // The finally block recycles the array even if reading it throws.
                a.recycle();
            }
        }

        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Because the parent is null, the layout_ attributes on the inflated layout's root are
        // ignored. addView then gives the view this RelativeLayout's default layout params.
        View view = inflater.inflate(R.layout.view_custom_button,null);
        addView(view);

        // findViewById searches this view's subtree, so it finds the button inside the layout that
        // was just added.
        MaterialButton btn_send = (MaterialButton) findViewById(R.id.btn_send);
    }
}
