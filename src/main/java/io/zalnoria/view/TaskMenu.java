/*
 * Builds a popup menu from the menu_task layout, shows it under the anchor view during
 * construction, and dims the window behind it. Tapping the logout row passes the clicked view to
 * the listener and closes the popup.
 */
package io.zalnoria.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import io.zalnoria.R;
import io.zalnoria.database.entity.LocalAppo;

public class TaskMenu extends PopupWindow {
    private Activity activity;
    private final View anchorView;
    private final LocalAppo localAppo;
    private OnItemSelectedListener onItemSelectedListener;

    public TaskMenu(Activity activity, View view, LocalAppo localAppo) {
        super(activity);
        this.activity = activity;
        this.anchorView = view;
        this.localAppo = localAppo;
        init();
    }

    /**
     * The popup is shown inside the constructor; a listener set afterwards still takes effect,
     * because clicks read the field when they happen.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View popupView = inflater.inflate(R.layout.menu_task, null, false);
        setBackgroundDrawable(activity.getResources().getDrawable(android.R.drawable.dialog_holo_light_frame));
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(popupView);
        setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The dim code below needs the popup already attached, so that getRootView returns its
        // window container.
        showAsDropDown(anchorView);
        // Runs after showAsDropDown but needs only the content view, which was set above.
        initMenus();

        try {
            // dim the window behind the popup
            View container = getContentView().getRootView();
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
            // Adds the dim flag to the popup window's own layout parameters; dimAmount 0.3 is on a
            // 0 to 1 scale.
            p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            p.dimAmount = 0.3f;
            wm.updateViewLayout(container, p);

            // Any touch that reaches the root container closes the popup. Failures in this block
            // are only logged, and the popup then stays shown without dimming.
            container.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dismiss();
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void restartActivity() {
        activity.finish();
        activity.startActivity(activity.getIntent());
    }

    /**
     * The popup is dismissed only when a listener is set; with no listener, a tap leaves it open.
     */
    private void notifyItemSelected(View view) {
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(view);
            dismiss();
        }
    }

    /**
     * Only the logout row gets a click handler.
     */
    public void initMenus() {

        LinearLayout lnr_logout = getContentView().findViewById(R.id.lnr_logout);
        lnr_logout.setOnClickListener(v -> {
            notifyItemSelected(v);

        });


    }


    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }


    public interface OnItemSelectedListener {
        void onItemSelected(View view);
    }
}
