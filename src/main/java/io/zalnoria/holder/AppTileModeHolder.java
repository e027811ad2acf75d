package io.zalnoria.holder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayoutManager;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.AppoVersionHandler;
import io.zalnoria.help.DateHelper;

/**
 * Tile-style variant of the list row, using the same markers plus flexbox sizing; the title is the
 * only text shown.
 */
public class AppTileModeHolder implements MainAdapter.ItemBinder {
    public final LocalAppo localAppo;
    private TextView txt_countUnreadMessages;

    public AppTileModeHolder(LocalAppo localAppo) {
        this.localAppo = localAppo;
    }

    /**
     * Same refresh as the list row: on "com.example.UPDATE_UI" it recounts unread messages into
     * the last bound badge view, which must already exist.
     */
    private BroadcastReceiver updateUIReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int countUnreadMessages = countUnreadMessages(AppTileModeHolder.this, context);
            if (countUnreadMessages != 0) {
                getTxtCountUnreadMessages(AppTileModeHolder.this).setVisibility(View.VISIBLE);
                getTxtCountUnreadMessages(AppTileModeHolder.this).setText("" + countUnreadMessages);
            } else {
                getTxtCountUnreadMessages(AppTileModeHolder.this).setVisibility(View.GONE);
            }
        }
    };

    private static TextView getTxtCountUnreadMessages(AppTileModeHolder holder) {
        return holder.txt_countUnreadMessages;
    }

    private static int countUnreadMessages(AppTileModeHolder holder, Context context) {
        return holder.getUnreadMessageCount(context);
    }

    /**
     * Counts rows returned for this appId with the false flag, on the calling thread. A zero count
     * hides the badge.
     */
    private int getUnreadMessageCount(Context context) {
        AppoDatabase database = AppoDatabase.getInstance(context);
        int unreadCount = database.getMessageDao().getMessages(localAppo.appId, false).size();
        return unreadCount > 0 ? unreadCount : 0;
    }

    @Override
    public void bindView(MainAdapter.ItemHolder holder, Context context, int position) {
        LinearLayout lnr_content = holder.itemView.findViewById(R.id.lnr_content);
        TextView txt_title = holder.itemView.findViewById(R.id.txt_title);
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
        // Only under a FlexboxLayoutManager do the params carry flex settings; with other managers
        // the tile keeps its default size.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams flexboxLayoutParams = (FlexboxLayoutManager.LayoutParams) layoutParams;
            // A grow factor of 1 on every tile splits leftover space in a line evenly; for
            // example, 30px spare across three tiles gives each 10px more.
            flexboxLayoutParams.setFlexGrow(1f);  // Distribute available space
        }

        txt_appVersion.setText(localAppo.ser_version);

        AppoVersionHandler appoVersionHandler = new AppoVersionHandler(context);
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

        if (localAppo.developerMode == 1) {
            img_type.setVisibility(View.VISIBLE);
            txt_appVersion.setVisibility(View.VISIBLE);
            txt_appVersion.setText(localAppo.versionTag);
        } else {
            img_type.setVisibility(View.GONE);
            txt_appVersion.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the badge's space so tiles with and without unread messages stay
        // aligned.
        int unreadMessageCount = getUnreadMessageCount(context);
        if (unreadMessageCount != 0) {
            txt_countUnreadMessages.setVisibility(View.VISIBLE);
            txt_countUnreadMessages.setText("" + unreadMessageCount);
        } else {
            txt_countUnreadMessages.setVisibility(View.INVISIBLE);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.UPDATE_UI");
        // Registered on every bind and never unregistered here, so rebinding a tile adds another
        // registration.
        context.registerReceiver(updateUIReceiver, filter);

        if (localAppo.lastVisitTime != null) {
            txt_lastVisiTime.setVisibility(View.VISIBLE);
            txt_lastVisiTime.setText(DateHelper.getLastVisibleDate(context, localAppo.lastVisitTime));
        } else
            txt_lastVisiTime.setVisibility(View.INVISIBLE);


        if (localAppo.ser_muteDate != null) {
            img_mute.setVisibility(View.VISIBLE);
            // The gray tint stays on the reused badge background after an appo is unmuted, because
            // nothing resets it.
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
        return R.layout.item_app_tile_mode;
    }
}
