/*
 * Binds one stored admin message into a list row. bindView looks up the row's text views, renders
 * the HTML message body, and writes a Jalali date and time stamp. It stores the message as the
 * row's tag so a long press can share it. getView returns the layout resource the row uses.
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

public class AdminMessageHolder implements MainAdapter.ItemBinder{
    private final LocalMessage localMessage;

    public AdminMessageHolder(LocalMessage localMessage) {
        this.localMessage = localMessage;
    }
    @Override
    public void bindView(MainAdapter.ItemHolder holder, final Context context, int position) {
        TextView unreadMessage = (TextView) holder.itemView.findViewById(R.id.txt_unreadMessage);
        TextView dateSeprator = (TextView) holder.itemView.findViewById(R.id.txt_dateseprator);
        TextView txtMessage = (TextView) holder.itemView.findViewById(R.id.txt_message);
        TextView txtTime = (TextView) holder.itemView.findViewById(R.id.txt_time);

        txtMessage.setText(HtmlUtil.fromHtml(localMessage.message));
        // The stamp is date, one space, then time, both computed from the same create_at value.
        txtTime.setText(DateHelper.getJalaliDate(localMessage.create_at) + " " + DateHelper.getJalaliTime(localMessage.create_at));


        // The listener reads the message back from the clicked view's tag instead of the field, so
        // it shares whatever message was bound to that view most recently.
        holder.itemView.setTag(localMessage);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                LocalMessage localMessageTag = (LocalMessage) v.getTag();
                CustomIntent.shareMessage(context,localMessageTag);
                // Returning false reports the long press as not consumed, so the view's default
                // long-click handling can still run after the share.
                return false;
            }
        });
    }

    @Override
    public int getView() {
        return R.layout.item_chat_admin;
    }
}
