/*
 * Renders one user message in a list row the same way as the admin row, differing only in the
 * layout from getView. bindView fills the HTML-rendered text and a Jalali date-time stamp. It tags
 * the row with the message so a long press hands that message to the share helper.
 */
package io.zalnoria.holder.notification;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.entity.LocalMessage;
import io.zalnoria.help.CustomIntent;
import io.zalnoria.help.DateHelper;
import io.zalnoria.help.HtmlUtil;

public class UserMessageHolder implements MainAdapter.ItemBinder {
    private final LocalMessage localMessage;

    public UserMessageHolder(LocalMessage localMessage) {
        this.localMessage = localMessage;
    }

    @Override
    public void bindView(MainAdapter.ItemHolder holder, final Context context, int position) {
        TextView unreadMessage = (TextView) holder.itemView.findViewById(R.id.txt_unreadMessage);
        TextView dateSeprator = (TextView) holder.itemView.findViewById(R.id.txt_dateseprator);
        TextView txtMessage = (TextView) holder.itemView.findViewById(R.id.txt_message);
        TextView txtTime = (TextView) holder.itemView.findViewById(R.id.txt_time);

        txtMessage.setText(HtmlUtil.fromHtml(localMessage.message));
        // create_at feeds both halves of the stamp, joined by a single space.
        txtTime.setText(DateHelper.getJalaliDate(localMessage.create_at) + " " + DateHelper.getJalaliTime(localMessage.create_at));


        // The tag is set before the listener is attached, and the listener relies on it; a
        // recycled row rebinds both, so a long press always shares the current message.
        holder.itemView.setTag(localMessage);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                LocalMessage localMessageTag = (LocalMessage) v.getTag();
                CustomIntent.shareMessage(context,localMessageTag);
                // False leaves the long press unconsumed, so other long-click handling on the row
                // may still fire.
                return false;
            }
        });
    }

    @Override
    public int getView() {
        return R.layout.item_chat_user;
    }
}
