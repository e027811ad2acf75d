package io.zalnoria;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

import io.zalnoria.activity.MainActivity;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.fragment.AppoListModeFragment;
import io.zalnoria.holder.AppListModeHolder;

/**
 * Test helper: hosts the app's screens as the system would. It starts the manifest's launcher
 * activity, then each activity the app starts, running the main looper with its clock while the
 * network threads answer. It gives the package a signing certificate, as every installed app has.
 */
public final class ScreenFlow {

    private final Application app = RuntimeEnvironment.getApplication();
    public Activity current;

    public ScreenFlow() {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // With this, code that reads the package's signing certificates finds exactly one entry.
        info.signatures = new Signature[]{new Signature(new byte[]{0x30, 0x01, 0x02})};
    }

    public Activity launch() {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            // The class comes from the intent's component; an implicit intent has none and fails
            // here.
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create to resume and makes it visible.
            current = Robolectric.buildActivity(screen, intent).setup().get();
            return current;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the app for up to the given time and opens the next screen it starts, or returns null. */
    public Activity next(Duration within) {
        // The app is checked every 50 ms of app time. The limit is inclusive, so 5 s gives 101
        // checks.
        for (long waited = 0; waited <= within.toMillis(); waited += 50) {
            idle(Duration.ofMillis(50));
            // Started intents are taken one at a time, in the order the app started them.
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return start(started);
            }
        }
        return null;
    }

    /**
     * Runs the main looper for the given time in steps of at most 100 ms, letting the network
     * threads deliver for 10 ms of real time before each.
     */
    public void idle(Duration time) {
        // Example: 250 ms runs as steps of 100, 100 and 50 ms, with 30 ms of real sleep in all. A
        // zero or negative time does nothing.
        for (long left = time.toMillis(); left > 0; left -= 100) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and the looper still advances for this step.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(left, 100)));
        }
    }

    /** Runs the app until the condition holds, for at most ten seconds of its clock. */
    public boolean waitFor(java.util.function.BooleanSupplier condition) {
        // This is 200 steps of 50 ms, ten seconds of app clock. The condition is checked once more
        // after the last step.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle(Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }

    /**
     * Registers a member who joins the appo at this address, starts home (MainActivity, as
     * SplashActivity does) and taps the appo's row; returns the screen that opens, or null.
     */
    public Activity openFromHome(StubServerRule stub, String mobile, String address, String name) throws IOException {
        stub.join(stub.registerMember(mobile), address);
        // Home is started directly, skipping the splash, with the member already stored by
        // registerMember.
        return open((MainActivity) start(new Intent(app, MainActivity.class)), name);
    }

    /** Waits for the row of the appo of this name on home, taps it and returns the screen that opens, or null. */
    public Activity open(MainActivity home, String name) {
        // The test fails here, rather than returning null, if the row never appears.
        assertTrue(name + " on home", waitFor(() -> row(home, name) >= 0));
        AppoListModeFragment list = (AppoListModeFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_appos);
        // The position is read again after the wait, so it matches the list as it is now.
        list.recyclerView.findViewHolderForAdapterPosition(row(home, name)).itemView.performClick();
        return next(Duration.ofSeconds(1));
    }

    /** The position of the appo of this name in the home list, or -1. */
    public static int row(MainActivity home, String name) {
        // appo.name must not be null, since equals is called on it.
        return row(home, appo -> appo.name.equals(name));
    }

    /** The position of the first appo in the home list that matches, or -1. */
    public static int row(MainActivity home, Predicate<LocalAppo> which) {
        AppoListModeFragment list = (AppoListModeFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_appos);
        // A list fragment or adapter that does not exist yet, while home loads, counts as not
        // found.
        if (list == null || list.adapter == null) return -1;
        List<?> items = list.adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            // Every item must be an AppListModeHolder; any other item type makes this cast throw.
            if (which.test(((AppListModeHolder) items.get(i)).localAppo)) return i;
        }
        return -1;
    }

    /** The texts of the visible text views of the screen and of the dialog it shows, if any. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog whose context leads back to this activity counts; a dialog left over from
        // another screen is ignored.
        if (dialog != null && dialog.isShowing() && shownBy(dialog, activity)) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    /** Draws the screen, at its window's size, as a PNG a second on, with the dialog it shows. */
    public static void png(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The first draw starts the screen's animations (rows fading in), the second, a second
        // later, ends them, the third shows the screen after them. The window's drawing time,
        // which a device's frames advance, is set by hand.
        draw(root);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        draw(root);
        Bitmap bitmap = draw(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && shownBy(dialog, activity)) {
            // Translucent black over the screen stands for the dim a window shows behind a dialog.
            new Canvas(bitmap).drawColor(0x66000000);
            // The dialog is drawn from the bitmap's top-left corner, not centred.
            dialog.getWindow().getDecorView().draw(new Canvas(bitmap));
        }
        // This creates target/screens on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    private static Bitmap draw(View root) {
        // Views animate against mDrawingTime; setting it from the looper clock lets the idle
        // second above count as elapsed.
        ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime",
                SystemClock.uptimeMillis());
        // The root must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static boolean shownBy(Dialog dialog, Activity activity) {
        // A dialog's context may wrap the activity in one or more layers, so the chain is walked
        // down until a context is no longer a wrapper.
        for (Context context = dialog.getContext(); context instanceof ContextWrapper;
             context = ((ContextWrapper) context).getBaseContext()) {
            if (context == activity) {
                return true;
            }
        }
        return false;
    }

    private static void collect(View view, StringBuilder out) {
        // An invisible or gone view hides its whole subtree, so none of its children are read.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                // Empty texts are skipped, and the rest are joined with " | ".
                out.append(out.length() == 0 ? "" : " | ").append(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

}
