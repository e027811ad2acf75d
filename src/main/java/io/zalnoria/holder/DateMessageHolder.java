/*
 * Binds a chat date row: the date string is shown as plain text, and the message text is parsed by
 * Html.fromHtml so its tags render as styled text instead of showing literally.
 */
package io.zalnoria.holder;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;

public class DateMessageHolder implements MainAdapter.ItemBinder {
    private final String date;
    private final String text;


    public DateMessageHolder(String date, String text) {
        this.date = date;
        this.text = text;
    }

    @Override
    public void bindView(MainAdapter.ItemHolder holder, Context context, int position) {
        final TextView txtDate = (TextView) holder.itemView.findViewById(R.id.txt_date);
        final TextView txtMessage = (TextView) holder.itemView.findViewById(R.id.txt_message);
        txtDate.setText(date);
        txtMessage.setText(Html.fromHtml(text));

    }

    @Override
    public int getView() {
        return R.layout.item_chat_date;
    }
}
