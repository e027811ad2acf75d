/*
 * Binds a text component whose content is resolved for variables and rendered as HTML. It hides
 * the item when its display condition is false, shows an error view when the text is null or
 * radius or elevation is not numeric, and applies direction, shadow and elevation first, before
 * setting the text.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.HtmlUtil;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.components.Literal;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.view.ComponentView;

public class LiteralHolder implements ComponentAdapter.ItemBinder {

    public final Literal literal;
    private final Form form;
    private LocalAppo localAppo;

    public LiteralHolder(Literal literal, LocalAppo localAppo, Form form) {
        this.literal = literal;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public int getViewResource() {
        return R.layout.item_literal;
    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder, Context context, int position) {

        ComponentView componentView = (ComponentView) holder.itemView;
        TextView txtText = holder.itemView.findViewById(R.id.txt_text);

        Variable variable = new Variable(context, localAppo, form);

        // An empty ifX means the literal is always shown; a false condition hides the whole item
        // and returns before any other check.
        if (this.literal.ifX.length() > 0) {
            ConditionAttributeProcess conditionAttributeProcess =
                    new ConditionAttributeProcess(context, this.literal.ifX, localAppo, form);
            if (!conditionAttributeProcess.compare()) {
                holder.itemView.setVisibility(View.GONE);
                return;
            } else
                holder.itemView.setVisibility(View.VISIBLE);
        }

        // Only null counts as missing here, so an empty text is still rendered.
        if (this.literal.text == null) {
            componentView.showErrorView("Literal: the content is not set.");
            return;
        }

        // Text direction needs API 17; values other than "rtl" or "ltr" leave the view's current
        // direction unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (this.literal.direction.equals("rtl")) {
                txtText.setTextDirection(View.TEXT_DIRECTION_RTL);
            } else if (this.literal.direction.equals("ltr")) {
                txtText.setTextDirection(View.TEXT_DIRECTION_LTR);
            }
        }

        // The radius becomes a black shadow with no offset; a non-numeric value shows an error view.
        try {
            if (this.literal.radius.length() > 0)
                txtText.setShadowLayer(Float.parseFloat(this.literal.radius), 0, 0, Color.BLACK);

            // Elevation is parsed only on API 21 and up, so below that a non-numeric elevation is
            // never parsed and raises no error.
            if (this.literal.elevation.length() > 0)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    txtText.setElevation(Float.parseFloat(this.literal.elevation));
        } catch (NumberFormatException e) {
            componentView.showErrorView("Literal: radius or elevation is not a number.");
            return;
        }

        // Variables are resolved before HTML parsing, so substituted values can carry markup.
        txtText.setText(HtmlUtil.fromHtml(variable.checkVariable(this.literal.text)));
    }
}
