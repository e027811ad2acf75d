package io.zalnoria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.zalnoria.R;
import io.zalnoria.ScreenFlow;
import io.zalnoria.StubServerRule;
import io.zalnoria.dialog.WelcomeDialog;
import io.zalnoria.fragment.AppoListModeFragment;
import io.zalnoria.fragment.AppoTileModeFragment;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.SharedKeys;
import io.zalnoria.view.CustomToolbar;

/** The home screen of a registered member who has joined City Library on the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private ScreenFlow flow;

    @Before
    public void memberJoinedLibrary() throws Exception {
        // The member joins before home starts, so its first sync lists the library.
        stub.join(stub.registerMember("09120000101"), "library");
        flow = new ScreenFlow();
    }

    /** Starts home as SplashActivity does, and runs it until its sync has filled the list. */
    private Activity startHome() {
        Activity home = flow.start(new Intent(app, MainActivity.class));
        // Home is ready only when the sync has filled both Weather and City Library.
        assertTrue(flow.waitFor(() -> titles(home).containsAll(Arrays.asList("Weather", "City Library"))));
        return home;
    }

    private static Fragment appos(Activity home) {
        return ((MainActivity) home).getSupportFragmentManager().findFragmentById(R.id.frame_appos);
    }

    /** The titles of the rows shown by the home fragment, list or tiles. */
    private static List<String> titles(Activity home) {
        Fragment fragment = appos(home);
        // Any other fragment leaves the list null, and the titles come out empty.
        RecyclerView list = fragment instanceof AppoListModeFragment ? ((AppoListModeFragment) fragment).recyclerView
                : fragment instanceof AppoTileModeFragment ? ((AppoTileModeFragment) fragment).recyclerView : null;
        List<String> titles = new ArrayList<>();
        // Only laid-out children are counted, so a title scrolled out of view is missed.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void homeShowsJoinedAppsAsListAndAsTiles() {
        Activity home = startHome();
        assertTrue(appos(home) instanceof AppoListModeFragment);
        assertEquals(2, titles(home).size());

        ((CustomToolbar) home.findViewById(R.id.toolbar)).getViewAction2().performClick();
        assertTrue(flow.waitFor(() -> appos(home) instanceof AppoTileModeFragment && titles(home).size() == 2));
        assertTrue(titles(home).containsAll(Arrays.asList("Weather", "City Library")));
        // The chosen mode is kept in the shared preferences under APP_MODE.
        assertEquals(MainActivity.TILE_MODE, SharedPreference.getString(app, SharedKeys.APP_MODE, null));
    }

    @Test
    public void welcomeShowsOnFirstStartOnly() {
        startHome();
        assertTrue(ShadowDialog.getLatestDialog() instanceof WelcomeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // The second start must not show the welcome again. getShownDialogs covers both starts, so
        // the count stays 1.
        startHome();
        long welcomes = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof WelcomeDialog).count();
        assertEquals(1, welcomes);
    }

    @Test
    public void pickedThemeCarriesToTheNextScreen() {
        Activity home = startHome();
        ((CustomToolbar) home.findViewById(R.id.toolbar)).getViewAction3().performClick();
        RecyclerView circles = home.findViewById(R.id.recycler_themes);
        flow.idle(Duration.ofMillis(100));
        circles.findViewHolderForAdapterPosition(1).itemView.performClick(); // "Blue"
        flow.idle(Duration.ofMillis(100));
        // The choice is stored as "blue" before any new screen opens.
        assertEquals("blue", SharedPreference.getString(app, SharedKeys.THEME_COLOR, null));

        home.findViewById(R.id.fab_search).performClick();
        Activity search = flow.next(Duration.ofSeconds(1));
        assertTrue(search instanceof SearchAppsActivity);
        TypedValue primary = new TypedValue();
        // resolveRefs is true, so data holds the color itself, not a reference to it.
        search.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(ContextCompat.getColor(app, R.color.colorPrimaryBlue), primary.data);
    }
}
