package io.zalnoria.holder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.AppoVersionHandler;
import io.zalnoria.help.Helper;

/**
 * List-style row for an installed appo, showing unread count, pin, mute, bot and update-required
 * markers.
 */
public class AppListModeHolder implements MainAdapter.ItemBinder {
    public final LocalAppo localAppo;
    private TextView txt_countUnreadMessages;


    public AppListModeHolder(LocalAppo localAppo) {
        this.localAppo = localAppo;
    }

    /**
     * Recounts unread messages whenever a "com.example.UPDATE_UI" broadcast arrives. It writes to
     * the text view captured by the last bindView, so it must not fire before the first bind.
     */
    private BroadcastReceiver updateUIReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int countUnreadMessages = countUnreadMessages(AppListModeHolder.this, context);
            if (countUnreadMessages != 0) {
                getTxtCountUnreadMessages(AppListModeHolder.this).setVisibility(View.VISIBLE);
                getTxtCountUnreadMessages(AppListModeHolder.this).setText("" + countUnreadMessages);
            } else {
                // Hidden with GONE here but with INVISIBLE in bindView, so a broadcast update can
                // change the row layout.
                getTxtCountUnreadMessages(AppListModeHolder.this).setVisibility(View.GONE);
            }
        }
    };

    private static TextView getTxtCountUnreadMessages(AppListModeHolder holder) {
        return holder.txt_countUnreadMessages;
    }

    private static int countUnreadMessages(AppListModeHolder holder, Context context) {
        return holder.getUnreadMessageCount(context);
    }

    /**
     * Runs a database query on the calling thread, which during binding is the UI thread. The
     * ternary only keeps the result non-negative.
     */
    private int getUnreadMessageCount(Context context) {
        AppoDatabase database = AppoDatabase.getInstance(context);
        int unreadCount = database.getMessageDao().getMessages(localAppo.appId, false).size();
        return unreadCount > 0 ? unreadCount : 0;
    }

    @Override
    public void bindView(MainAdapter.ItemHolder holder, Context context, int position) {
        TextView txt_title = holder.itemView.findViewById(R.id.txt_title);
        TextView txt_description = holder.itemView.findViewById(R.id.txt_description);
        TextView txt_appVersion = holder.itemView.findViewById(R.id.txt_appVersion);
        ImageView img_blocked = holder.itemView.findViewById(R.id.img_blocked);
        ImageView img_icon = holder.itemView.findViewById(R.id.img_icon);
        ImageView img_bot = holder.itemView.findViewById(R.id.img_bot);
        ImageView img_type = holder.itemView.findViewById(R.id.img_type);
        txt_countUnreadMessages = holder.itemView.findViewById(R.id.txt_countUnreadMessages);
        TextView txt_lastVisiTime = holder.itemView.findViewById(R.id.txt_lastVisitTime);
        ImageView img_pin = holder.itemView.findViewById(R.id.img_pin);
        ImageView img_mute = holder.itemView.findViewById(R.id.img_mute);

        txt_title.setText(localAppo.name);
        txt_description.setText(localAppo.description);
        // Replaced by versionTag below when developerMode is 1, and hidden otherwise.
        txt_appVersion.setText(localAppo.ser_version);

        AppoVersionHandler appoVersionHandler = new AppoVersionHandler(context);
        // The null check keeps needsUpdate from being called for appos with no client version.
        if (localAppo.ser_androidClient != null &&
                appoVersionHandler.needsUpdate(localAppo.ser_androidClient)) {
            img_blocked.setVisibility(View.VISIBLE);
        } else img_blocked.setVisibility(View.GONE);

        Glide.with(context)
                .load(localAppo.image)
                .centerCrop()
                .into(img_icon);

        if (localAppo.botUrl == null) {
            img_bot.setVisibility(View.GONE);
        } else {
            img_bot.setVisibility(View.VISIBLE);
        }

        // Only the value 1 counts as developer mode; any other value hides the type icon and
        // version text.
        if (localAppo.developerMode == 1) {
            img_type.setVisibility(View.VISIBLE);
            txt_appVersion.setVisibility(View.VISIBLE);
            txt_appVersion.setText(localAppo.versionTag);
        } else {
            img_type.setVisibility(View.GONE);
            txt_appVersion.setVisibility(View.GONE);
        }

        int unreadMessageCount = getUnreadMessageCount(context);
        if (unreadMessageCount != 0) {
            txt_countUnreadMessages.setVisibility(View.VISIBLE);
            txt_countUnreadMessages.setText("" + unreadMessageCount);
        } else {
            txt_countUnreadMessages.setVisibility(View.INVISIBLE);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.UPDATE_UI");
        // Each bind registers this receiver again with the context and nothing here unregisters
        // it, so the number of registrations grows with rebinds.
        context.registerReceiver(updateUIReceiver, filter);

        if (localAppo.lastVisitTime != null) {
            txt_lastVisiTime.setVisibility(View.VISIBLE);
            txt_lastVisiTime.setText(Helper.convertDate(context, localAppo.lastVisitTime));
        } else
            txt_lastVisiTime.setVisibility(View.GONE);


        // Muted appos get a gray unread badge. The tint is never reset on unmuted rows, so a
        // recycled view can keep the gray.
        if (localAppo.ser_muteDate != null) {
            img_mute.setVisibility(View.VISIBLE);
            DrawableCompat.setTint(txt_countUnreadMessages.getBackground(), Color.GRAY);
        } else
            img_mute.setVisibility(View.GONE);

        if (localAppo.ser_pinDate != null)
            img_pin.setVisibility(View.VISIBLE);
        else
            img_pin.setVisibility(View.GONE);

    }

    @Override
    public int getView() {
        return R.layout.item_app_list_mode;
    }
}
