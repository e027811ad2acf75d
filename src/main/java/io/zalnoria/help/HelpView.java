/*
 * Shows a one-step TapTargetView spotlight over a given view, with a description, an empty title
 * and the bundled shabnam font, using grey and white color resources and a 50 dp target radius.
 */
package io.zalnoria.help;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import io.zalnoria.R;

public class HelpView {

    private final Context context;

    public HelpView(Context context) {
        this.context = context;
    }

    /**
     * The context must be an Activity because showFor takes one, and the typeface is loaded from
     * assets again on every call. The cancelable flag lets a tap outside the target dismiss the
     * spotlight.
     */
    public void display(View view, String description) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/shabnam.ttf");
        TapTargetView.showFor((Activity) context,
                TapTarget.forView(view, "", description)
                        .id(11)
                        .outerCircleColor(R.color.md_grey_900)
                        .outerCircleAlpha(0.85f)
                        .targetCircleColor(R.color.white)
                        .titleTextSize(20)
                        .titleTextColor(R.color.white)
                        .descriptionTextSize(18)
                        .descriptionTextColor(R.color.md_grey_900)
                        .textColor(R.color.white)
                        .textTypeface(tf)
                        .dimColor(R.color.md_grey_900)
                        .drawShadow(true)
                        .cancelable(true)
                        .tintTarget(true)
                        .transparentTarget(true)


                        .targetRadius(50),
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        // Keeps the library's default target-click handling.
                        super.onTargetClick(view);
                    }
                });
    }

}
