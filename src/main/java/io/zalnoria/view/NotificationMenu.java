package io.zalnoria.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.SwitchCompat;

import io.zalnoria.R;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.DateHelper;

/**
 * Dropdown of an appo's message settings, shown by the caller with showAsDropDown. Each entry
 * flips one setting on the stored appo and saves it at once: mute keeps the date it was set in
 * ser_muteDate (null = sound on), vibrate is non-null while on. MessageProcessing reads both when
 * a message arrives.
 */
public class NotificationMenu extends PopupWindow {
    private final Activity activity;
    private final LocalAppo localAppo;
    private SwitchCompat switch_mute;
    private SwitchCompat switch_vibrate;

    public NotificationMenu(Activity activity, View view, LocalAppo localAppo) {
        super(activity);
        this.activity = activity;
        // The menu works on the row as it is stored now, not on the caller's copy. Toggles start
        // from saved values, and each save writes the whole current row.
        this.localAppo = AppoDatabase.getInstance(activity).getAppoDao().getAppo(localAppo.appId, localAppo.versionId);
        init();
    }

    private void init() {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.menu_notification, null, false);
        setBackgroundDrawable(activity.getResources().getDrawable(android.R.drawable.dialog_holo_light_frame));
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        switch_mute = popupView.findViewById(R.id.switch_mute);
        switch_vibrate = popupView.findViewById(R.id.switch_vibrate);
        showState();

        popupView.findViewById(R.id.lnr_mute).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mute is a timestamp, not a flag. Turning it on records the current date, and
                // turning it off clears it to null.
                localAppo.ser_muteDate = localAppo.ser_muteDate == null ? DateHelper.getCurrentDate() : null;
                save();
            }
        });
        popupView.findViewById(R.id.lnr_vibrate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-null value means on; only null is read as off.
                localAppo.vibrate = localAppo.vibrate == null ? "true" : null;
                save();
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        AppMenu.dimBehind(this, activity);
    }

    private void save() {
        AppoDatabase.getInstance(activity).getAppoDao().update(localAppo);
        showState();
    }

    /**
     * The switches only mirror the stored row. They are set from it after every save rather than
     * toggled by the touch.
     */
    private void showState() {
        switch_mute.setChecked(localAppo.ser_muteDate != null);
        switch_vibrate.setChecked(localAppo.vibrate != null);
    }
}
