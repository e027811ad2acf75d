/*
 * Builds a row of buttons whose definitions are fetched from a server. bindView clears the
 * container, applies layout direction and the visibility condition, and calls getButtons when a
 * source is set. getButtons resolves placeholders in the source and enqueues a request. Its
 * callback turns each returned item into a MaterialButton through createNewButton and appends it
 * to lnr_buttons, a field that bindView assigns, so bindView must run first. Every button, when
 * clicked, runs the single action named by the bar's actionId through Variable.checkAction.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.JWTSettings;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.DynamicButtonMenuBarItems;
import io.zalnoria.model.components.Action;
import io.zalnoria.model.components.DynamicButtonMenuBar;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.service.APIService;
import io.zalnoria.service.AppoServiceGenerator;
import io.zalnoria.view.ComponentView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicButtonMenuBarHolder implements ComponentAdapter.ItemBinder {

    public final DynamicButtonMenuBar dynamicButtonMenuBar;
    /**
     * Assigned in bindView and read later by the network callback.
     */
    private LinearLayout lnr_buttons;
    private final LocalAppo localAppo;
    private final Form form;

    public DynamicButtonMenuBarHolder(DynamicButtonMenuBar dynamicButtonMenuBar, LocalAppo localAppo, Form form) {
        this.dynamicButtonMenuBar = dynamicButtonMenuBar;
        this.localAppo = localAppo;
        this.form = form;
    }


    /**
     * Builds one styled button from an item; the item supplies text and colors but not the action.
     */
    private MaterialButton createNewButton(final Context context, DynamicButtonMenuBarItems.Items item) {
        MaterialButton button = new MaterialButton(context);
        Variable variableItem = new Variable(context, localAppo, form);
        final String text = variableItem.checkVariable(item.text);
        button.setText(text);
        // textColor and color must be valid color strings, since Color.parseColor throws
        // IllegalArgumentException otherwise.
        button.setTextColor(Color.parseColor(item.textColor));
        button.setBackgroundColor(Color.parseColor(item.color));
        // pressedColor is optional; without it the button keeps its default ripple.
        if (item.pressedColor != null)
            button.setRippleColor(ColorStateList.valueOf(Color.parseColor(item.pressedColor)));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is looked up at click time from the bar's actionId, so all buttons
                // from one response trigger the same action.
                io.zalnoria.model.components.Action action = form.getComponentAction(dynamicButtonMenuBar.actionId);
                new Variable(context, localAppo, form).checkAction(action);

            }
        });

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                , LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the spacing is 10 px on each side and does not scale with
        // screen density.
        layoutParams.setMargins(10, 10, 10, 10);

        button.setLayoutParams(layoutParams);
        return button;
    }

    private void getButtons(final Context context, DynamicButtonMenuBar dynamicButtonMenuBar, String verId) {
        Variable variableItem = new Variable(context, localAppo, form);
        // The resolved source replaces the original on the model.
        dynamicButtonMenuBar.source = variableItem.checkVariable(dynamicButtonMenuBar.source);

        APIService apiService = AppoServiceGenerator.createService(context, APIService.class
                , localAppo);
        JWTSettings jwtSettings = new JWTSettings(context);
        String token = SharedPreference.getString(context, "token", null);
        String memberId = jwtSettings.getMemberId(token);
        Call<DynamicButtonMenuBarItems> call;
        // ser_fake equal to 1 selects the fake endpoint, and any other value uses the real one;
        // both send the source, the version id and the member id from the stored token.
        if (localAppo.ser_fake == 1)
            call = AppoServiceGenerator.createService(context, APIService.class, localAppo).getFakeDynamicButtonMenuBar(dynamicButtonMenuBar.source, localAppo.versionId, memberId);
        else
            call = AppoServiceGenerator.createService(context, APIService.class, localAppo).getDynamicButtonMenuBar(dynamicButtonMenuBar.source, localAppo.versionId, memberId);

        call.enqueue(new Callback<DynamicButtonMenuBarItems>() {
            @Override
            public void onResponse(Call<DynamicButtonMenuBarItems> call,final Response<DynamicButtonMenuBarItems> response) {


                if (response.isSuccessful()) {


                    // Buttons are appended in the order the response lists them; nothing is
                    // cleared here, because bindView empties the container before the request.
                    for (DynamicButtonMenuBarItems.Items item : response.body().items) {

                        lnr_buttons.addView(createNewButton(context, item));

                    }


                } else
                    Toast.makeText(context, context.getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<DynamicButtonMenuBarItems> call, Throwable t) {
                // Network or conversion failures print the trace and show the generic server-error
                // toast, leaving the container empty.
                t.printStackTrace();
                Toast.makeText(context, context.getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder, Context context, int position) {
        ViewGroup viewGroup = holder.itemView;
        ComponentView componentView = (ComponentView) viewGroup;
        lnr_buttons = viewGroup.findViewById(R.id.lnr_buttons);
        // Clearing first keeps buttons from an earlier bind from piling up when the item is
        // rebound.
        lnr_buttons.removeAllViews();
        // Setting layout direction needs API 17. Only "rtl" and "ltr" are acted on, and any other
        // value leaves the layout's own direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if(dynamicButtonMenuBar.direction.equals("rtl"))
            lnr_buttons.setLayoutDirection(android.util.LayoutDirection.RTL);
            else if(dynamicButtonMenuBar.direction.equals("ltr"))
                lnr_buttons.setLayoutDirection(android.util.LayoutDirection.LTR);
        }

        // A false condition hides the item with GONE and returns before any request is made.
        if (dynamicButtonMenuBar.ifX.length() > 0) {
            ConditionAttributeProcess conditionAttributeProcess = new ConditionAttributeProcess(context, dynamicButtonMenuBar.ifX,
                    localAppo, form);
            if (conditionAttributeProcess.compare()) holder.itemView.setVisibility(View.VISIBLE);
            else {
                holder.itemView.setVisibility(View.GONE);
                return;
            }
        }
        // An empty source shows an error view instead and makes no request.
        if (!dynamicButtonMenuBar.source.isEmpty())
            getButtons(context, dynamicButtonMenuBar, localAppo.versionId);
        else {
            componentView.showErrorView("DynamicButtonMenuBar:  the source is not set.");
        }


    }

    @Override
    public int getViewResource() {
        return R.layout.item_button_menu_bar;
    }
}
