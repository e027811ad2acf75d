/*
 * Builds a horizontal row of buttons at run time. After the row-level ifX check, the container is
 * cleared and one MaterialButton is created for each entry in buttonsRow.button. Every button gets
 * equal layout weight, so the visible buttons share the row's width. Each button gets its own
 * visibility condition, variable-resolved text, an optional remote icon loaded through Glide, an
 * icon gravity, colours and a ripple colour. A click looks up the button's actionId in the form
 * and passes the resulting Action to Variable.checkAction. A null button list shows an error view
 * instead of any buttons.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.button.MaterialButton;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.ViewHelper;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.components.Action;
import io.zalnoria.model.components.ButtonsRow;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.view.ComponentView;

public class ButtonRowHolder implements
        ComponentAdapter.ItemBinder {
    public final ButtonsRow buttonsRow;
    private final LocalAppo localAppo;
    private final Form form;

    public ButtonRowHolder(ButtonsRow buttonsRow,
                           LocalAppo localAppo,
                           Form form) {
        this.buttonsRow = buttonsRow;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder,
                         final Context context, int position) {
        ComponentView componentView = (ComponentView) holder.itemView;
        // Container that receives the generated buttons; it must be a LinearLayout for the
        // weighted layout params below.
        LinearLayout lnr_buttonRow = holder.itemView.findViewById(R.id.lnr_buttonRow);

        // Check condition
        if (buttonsRow.ifX.length() > 0) {
            // An empty row-level ifX skips this check and leaves the row's visibility as it was.
            ConditionAttributeProcess conditionAttributeProcess =
                    new ConditionAttributeProcess(context, buttonsRow.ifX,
                    localAppo, form);
            if (!conditionAttributeProcess.compare()) {
                holder.itemView.setVisibility(View.GONE);
                return;
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        }

        // Check the null
        if (buttonsRow.button == null) {
            // The error view replaces the row content, and nothing below runs.
            componentView.showErrorView("ButtonRow: the button is not set.");
            return;
        }

        // Reset layout
        lnr_buttonRow.removeAllViews();

        // Add buttons
         for(final ButtonsRow.Button button: buttonsRow.button) {
             // Create MaterialButton
             MaterialButton materialButton = new MaterialButton(context);

             // A button whose condition fails is still created and added, but as GONE;
             // LinearLayout gives no space to GONE children, so the visible ones split its share.
             if (button.ifX.length() > 0) {
                 ConditionAttributeProcess conditionAttributeProcess =
                         new ConditionAttributeProcess(context, button.ifX,
                                 localAppo, form);
                 if(conditionAttributeProcess.compare()) {
                     materialButton.setVisibility(View.VISIBLE);
                 } else {
                     materialButton.setVisibility(View.GONE);
                 }
             }

             int paddingSpace = ViewHelper.dpToPx((int)
                     (context.getResources().getDimension(R.dimen.space_quarter)));

             materialButton.setPadding(paddingSpace, paddingSpace, paddingSpace, paddingSpace);

             // Width 0 with weight 1.0 divides the row evenly among visible buttons; with three
             // visible buttons, each gets a third of the width, minus its own margins.
             final LinearLayout.LayoutParams materialButtonParams = new LinearLayout.
                     LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
             // Margin uses the space_quarter dimension in pixels, as returned by getDimension.
             int buttonMargin = (int) (context.getResources().getDimension(R.dimen.space_quarter));
             materialButtonParams.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin);
             materialButton.setLayoutParams(materialButtonParams);

             // Set text with variable
             Variable variable = new Variable(context, localAppo, form);
             String text = variable.checkVariable(button.text);
             materialButton.setText(text);

             // Disable tint for icon
             materialButton.setIconTint(null);

             // Icons are loaded only on API 17 or higher and only when iconUrl is set; otherwise
             // the button shows text only.
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                     && button.iconUrl != null) {

                 // Set size
                 materialButton.setIconSize(ViewHelper.dpToPx(20));

                 // Set icon padding
                 materialButton.setIconPadding(0);

                 // Set the icon
                 Glide.with(context)
                         .asDrawable()
                         .dontAnimate()
                         .load(button.iconUrl)
                         .into(new SimpleTarget<Drawable>() {
                             @Override
                             public void onResourceReady(@NonNull Drawable resource,
                                                         @Nullable Transition<? super Drawable>
                                                                 transition) {
                                 materialButton.setIcon(resource);
                             }
                         });
             }

             // Set the icon position
             switch (button.iconPosition) {
                 case "left":
                     materialButton.setIconGravity(MaterialButton.ICON_GRAVITY_START);
                     break;

                 case "right":
                 default:
                     materialButton.setIconGravity(MaterialButton.ICON_GRAVITY_END);
                     break;

             }

             // Set the button color
             if (button.btnColor != null) {
                 // Color.parseColor throws IllegalArgumentException on an unrecognised string, so
                 // btnColor must be a form it accepts, such as "#RRGGBB" or "#AARRGGBB".
                 materialButton.setBackgroundColor(Color.parseColor(button.btnColor));
             }

             // Set text color
             if (button.txtColor != null) {
                 materialButton.setTextColor(Color.parseColor(button.txtColor));
             } else {
                 // Without txtColor, the text defaults to white.
                 materialButton.setTextColor(Color.WHITE);
             }

             // Keeps the resolved text exactly as written instead of upper-casing it.
             materialButton.setAllCaps(false);

             // Set pressed button color
             if (button.btnPressedColor != null) {
                 // ColorStateList.valueOf gives one colour for every state, so the ripple has the
                 // same colour whatever the button's state.
                 ColorStateList colorStateList =
                         ColorStateList.valueOf(Color.parseColor(button.btnPressedColor));
                 materialButton.setRippleColor(colorStateList);
             }

             // Set click listener
             materialButton.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     // Get action
                     Action action = form.getComponentAction(button.actionId);

                     // Check action
                     Variable variable = new Variable(context, localAppo, form);

                     variable.checkAction(action);
                 }
             });

             // Add button to layout
             lnr_buttonRow.addView(materialButton);
         }
    }

    @Override
    public int getViewResource() {
        return R.layout.item_button_row;
    }

}
