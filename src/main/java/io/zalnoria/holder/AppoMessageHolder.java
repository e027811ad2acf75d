/*
 * Binds one chat message to a row of the item_appo_chat_admin layout. It renders the HTML body and
 * the creation time, and chooses a delivery-state icon and tint.
 */
package io.zalnoria.holder;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.model.AppoMessage;

public class AppoMessageHolder implements MainAdapter.ItemBinder {
    /**
     * Fixed at construction; each bindView call reads its message text, create_time and state.
     */
    private final AppoMessage message;
    public AppoMessageHolder(AppoMessage message) {
        this.message = message;
    }

    @Override
    public void bindView(MainAdapter.ItemHolder holder, Context context, int position) {
        TextView txt_unreadMessage= holder.itemView.findViewById(R.id.txt_unreadMessage);
        TextView txt_dateseprator= holder.itemView.findViewById(R.id.txt_dateseprator);
        TextView txt_message = holder.itemView.findViewById(R.id.txt_message);
        TextView txt_time = holder.itemView.findViewById(R.id.txt_time);
        ImageView img_state = holder.itemView.findViewById(R.id.img_state);

        // Html.fromHtml turns markup in the message text into styled spans, so tags such as bold
        // display as formatting instead of literal text.
        txt_message.setText(Html.fromHtml(message.message));
        // create_time is shown exactly as stored, with no date formatting here.
        txt_time.setText(message.create_time);



        // Matches the exact state strings, including their spelling. NOT_READ shows the layout's
        // single check with the grey tint; unknown states change nothing.
        switch (message.state) {
            // state must not be null, since switching on a null String throws
            // NullPointerException.
            case "NOT_RECEVED":
                img_state.setImageResource(R.drawable.ic_done_black_24dp);
                img_state.setColorFilter(context.getResources().getColor(R.color.md_grey_400));
                break;
            // RECEVED and READ share the double check; only the green tint marks a message as
            // read.
            case "RECEVED":
                img_state.setImageResource(R.drawable.ic_done_all_black_24dp);
                img_state.setColorFilter(context.getResources().getColor(R.color.md_grey_400));
                break;
            case "READ":
                img_state.setImageResource(R.drawable.ic_done_all_black_24dp);
                img_state.setColorFilter(context.getResources().getColor(R.color.green));
                break;
            case "NOT_READ":
                img_state.setImageResource(R.drawable.ic_done_black_24dp);
                img_state.setColorFilter(context.getResources().getColor(R.color.md_grey_400));
                break;
        }

    }

    @Override
    public int getView() {
       return R.layout.item_appo_chat_admin;

    }

}
