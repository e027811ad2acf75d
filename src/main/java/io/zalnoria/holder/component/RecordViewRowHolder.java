/*
 * Binds one label/value row of a record view into a reused list item. bindView first checks the
 * row's condition and hides the whole item when it fails. It then sizes the two text views by the
 * weights given at construction, substitutes variables in the title and value through Variable,
 * renders both as HTML, applies optional colors, and lays the row out left-to-right or
 * right-to-left. The substituted title and text are written back into the shared row object, so
 * every later bind starts from already substituted text.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.HtmlUtil;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.components.RecordView;
import io.zalnoria.model.pageType.Form;

public class RecordViewRowHolder implements MainAdapter.ItemBinder {

    private final LocalAppo localAppo;
    private final Form form;
    private final RecordView recordView;
    public final RecordView.RecordViewRow recordViewRow;
    /**
     * With zero width set in bindView, the parent splits the row by these weights, so a text
     * weight of 2 and a title weight of 1 give the title one third of the space.
     */
    private final float textWeight;
    private final float titleWeight;

    public RecordViewRowHolder(RecordView recordView, RecordView.RecordViewRow recordViewRow,
                               LocalAppo localAppo, Form form, float titleWeight, float textWeight) {
        this.recordView = recordView;
        this.recordViewRow = recordViewRow;
        this.localAppo = localAppo;
        this.form = form;
        this.titleWeight = titleWeight;
        this.textWeight = textWeight;
    }

    @Override
    public void bindView(final MainAdapter.ItemHolder holder, final Context context, int position) {
        final LinearLayout lnr = holder.itemView.findViewById(R.id.lnr_content);
        final TextView txt_title = holder.itemView.findViewById(R.id.txt_title);
        final TextView txt_value = holder.itemView.findViewById(R.id.txt_value);

        Variable variable = new Variable(context, localAppo, form);

        // Reset to visible before the condition check, because the item view is reused and may
        // still be hidden from a row bound earlier; an empty condition string means the row is
        // always shown.
        holder.itemView.setVisibility(View.VISIBLE);
        if (recordViewRow.ifX.length() > 0) {
            if (!new ConditionAttributeProcess(context, recordViewRow.ifX,
                    localAppo, form).compare()) {
                holder.itemView.setVisibility(View.GONE);
                return;
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        }

        //Set weight of item
        txt_value.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout
                .LayoutParams.WRAP_CONTENT, textWeight));
        txt_title.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout
                .LayoutParams.WRAP_CONTENT, titleWeight));


        //set text of title
        String title = variable.checkVariable(recordViewRow.title);
        recordViewRow.title = title;
        txt_title.setText(HtmlUtil.fromHtml(recordViewRow.title));

        String titleColor = recordViewRow.titleColor;
        if (titleColor.length() > 0) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse; empty
            // strings never reach it because of the length check.
            txt_title.setTextColor(Color.parseColor(titleColor));
        }


        //set text of value
        String value = variable.checkVariable(recordViewRow.text);
        recordViewRow.text = value;
        // Replaces all paint flags with the underline flag alone, so the value is always drawn
        // underlined.
        txt_value.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        txt_value.setText(HtmlUtil.fromHtml(recordViewRow.text));


        // The titleColor variable is reused here to hold the value's color.
        titleColor = recordViewRow.textColor;
        if (titleColor.length() > 0) {
            txt_value.setTextColor(Color.parseColor(titleColor));
        }

        String bgColor = recordViewRow.bgColor;
        if (bgColor.length() > 0) {
            lnr.setBackgroundColor(Color.parseColor(bgColor));
        }

        // Layout and text direction exist only from API 17; on older versions the row keeps the
        // direction and gravity from its layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Only "LTR" in any letter case picks left-to-right; every other value, including an
            // empty one, takes the right-to-left branch, and a null direction throws.
            if (recordView.direction.equalsIgnoreCase("LTR")) {
                lnr.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

                txt_title.setTextDirection(View.TEXT_DIRECTION_INHERIT);
                txt_value.setTextDirection(View.TEXT_DIRECTION_INHERIT);

                txt_title.setGravity(Gravity.LEFT);
                txt_value.setGravity(Gravity.LEFT);
            } else {
                lnr.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

                txt_title.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
                txt_value.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);

                txt_title.setGravity(Gravity.RIGHT);
                txt_value.setGravity(Gravity.RIGHT);
            }
        }

    }

    @Override
    public int getView() {
        return R.layout.item_record_row;
    }

}
