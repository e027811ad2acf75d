package io.zalnoria.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import io.zalnoria.R;
import io.zalnoria.database.entity.LocalAppo;

/**
 * Dropdown menu of an appo page (info, share, network log, report a problem, shortcut, logout),
 * shown by the caller with showAsDropDown. A tapped entry is passed to the listener as its view,
 * so the caller tells entries apart by id, and the menu closes.
 */
public class AppMenu extends PopupWindow {
    private final Activity activity;
    private OnItemSelectedListener onItemSelectedListener;

    /**
     * The anchor is given again to showAsDropDown, and every entry applies to any appo, so only
     * the activity is kept.
     */
    public AppMenu(Activity activity, View view, LocalAppo localAppo) {
        super(activity);
        this.activity = activity;
        init();
    }

    private void init() {
        // Inflated without a parent, because the popup window supplies the container when shown.
        View popupView = LayoutInflater.from(activity).inflate(R.layout.menu_app, null, false);
        setBackgroundDrawable(activity.getResources().getDrawable(android.R.drawable.dialog_holo_light_frame));
        // Together with focusable, this lets the back key and taps outside close the popup.
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        initMenus();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // This must run after super, because the popup's window exists only once it is shown, and
        // dimBehind reads its layout parameters.
        dimBehind(this, activity);
    }

    /**
     * Once a popup is attached, its window container is found as the content's root view, and
     * its window parameters are changed to dim what lies behind it. NotificationMenu uses it too.
     */
    static void dimBehind(final PopupWindow popup, Activity activity) {
        try {
            View container = popup.getContentView().getRootView();
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
            p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // The range is 0 to 1: 0 shows no dim and 1 is fully black, so 0.3 darkens the page
            // lightly.
            p.dimAmount = 0.3f;
            wm.updateViewLayout(container, p);

            // Any touch on the container outside an entry closes the popup.
            container.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    popup.dismiss();
                    return true;
                }
            });
        } catch (Exception e) {
            // Without the dim the menu still works.
            e.printStackTrace();
        }
    }

    private void notifyItemSelected(View view) {
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(view);
        }
        // The popup closes even when no listener is set, after the listener has run.
        dismiss();
    }

    private void initMenus() {
        // Each id must exist in menu_app, since the click listener is set without a null check.
        int[] ids = {R.id.lnr_info, R.id.lnr_share, R.id.lnr_requestReport, R.id.lnr_report_problems,
                R.id.lnr_shortcut, R.id.lnr_logout};
        for (int id : ids) {
            getContentView().findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyItemSelected(v);
                }
            });
        }
    }

    /**
     * Hides the logout entry where there is no signed-in user, e.g. on the login page.
     */
    public void visibleLogoutMenu(boolean visible) {
        // This can be called before or after showing. GONE also removes the row's space from the
        // popup and stops it taking taps.
        LinearLayout lnr_logout = getContentView().findViewById(R.id.lnr_logout);
        lnr_logout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View view);
    }
}
