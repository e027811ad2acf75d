/*
 * Binds one message category chip that shows its title, styled as selected or unselected from the
 * category's selected flag.
 */
package io.zalnoria.holder;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.help.Helper;
import io.zalnoria.model.MessageCategory;

public class MessageCategoryHolder implements MainAdapter.ItemBinder {

    public MessageCategory messageCategory;

    public MessageCategoryHolder(MessageCategory messageCategory) {
        this.messageCategory = messageCategory;
    }

    @Override
    public void bindView(MainAdapter.ItemHolder holder, final Context context, int position) {
        final CardView card_content = (CardView) holder.itemView.findViewById(R.id.card_content);
        final TextView txt_title = (TextView) holder.itemView.findViewById(R.id.txt_title);

        txt_title.setText(messageCategory.title);
        // Both branches set the background and the text color, so a recycled chip never keeps the
        // other state's look. Selected uses the theme's primary color with white text; unselected
        // uses md_grey_300 with black text.
        if (messageCategory.selected) {
            card_content.setCardBackgroundColor(Helper.getPrimaryColorFromTheme(context));
            txt_title.setTextColor(Color.WHITE);
        } else {
            card_content.setCardBackgroundColor(context.getResources().getColor(R.color.md_grey_300));
            txt_title.setTextColor(Color.BLACK);
        }
    }

    @Override
    public int getView() {
        return R.layout.item_message_category;
    }
}
