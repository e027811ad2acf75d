package io.zalnoria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.zalnoria.R;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.dialog.WelcomeDialog;
import io.zalnoria.dialog.WelcomeMessageRunnable;
import io.zalnoria.fragment.AppoListModeFragment;
import io.zalnoria.fragment.AppoTileModeFragment;
import io.zalnoria.help.HelpView;
import io.zalnoria.help.JoinedAppos;
import io.zalnoria.help.MessageProcessing;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.SharedKeys;
import io.zalnoria.help.themeSetting.ThemeSelector;
import io.zalnoria.help.themeSetting.ThemeTypes;
import io.zalnoria.holder.AppListModeHolder;
import io.zalnoria.holder.AppTileModeHolder;
import io.zalnoria.holder.ThemeCircleHolder;
import io.zalnoria.view.CustomToolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Home screen: the joined appos as a list or as tiles (pref "AppMode"), synced with the server
 * when the screen starts, plus the entry to the app search and the theme picker.
 */
public class MainActivity extends ManagementActivity {

    /**
     * Values stored under SharedKeys.APP_MODE; anything but TILE_MODE shows the list.
     */
    public static final String LIST_MODE = "list";
    public static final String TILE_MODE = "tile";

    /**
     * The names ThemeCircleHolder draws; ThemeSelector lowercases the stored one.
     */
    private static final List<String> THEME_COLORS =
            Arrays.asList("Purple", "Blue", "Green", "Red", "Pink", "Yellow");

    private TextView txt_noResult;
    private RecyclerView recycler_themes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout is inflated with it.
        new ThemeSelector().chooseTheme(ThemeTypes.ZALNORIA_THEME, MainActivity.this);
        setContentView(R.layout.activity_main);
        txt_noResult = findViewById(R.id.txt_noResult);
        initToolbar();
        initThemes();
        initFab();

        // WelcomeMessageRunnable shows the dialog only the first time.
        WelcomeMessageRunnable welcomeMessageRunnable = new WelcomeMessageRunnable();
        welcomeMessageRunnable.welcomeDialog = new WelcomeDialog(this);
        // Posting queues the runnable behind the current main-thread work, so the dialog is shown
        // after onCreate has returned rather than during it.
        new Handler(Looper.getMainLooper()).post(welcomeMessageRunnable);
    }

    /**
     * Syncs with the server each time the screen starts, so appos joined or left elsewhere show up
     * on return; the server's answer is written to the database first, then the list is read
     * again and the message poll runs, so messages of newly joined appos find them stored.
     */
    @Override
    public void onStart() {
        super.onStart();
        new JoinedAppos(this, new JoinedAppos.OnApposListener() {
            @Override
            public void onAppos() {
                // onResume has already shown the stored list. This call shows it again once the
                // sync has written the server's answer.
                showAppos();
                new MessageProcessing(MainActivity.this).messageProcess();
            }
        }).getAppos();
    }

    /**
     * The list is read again on every resume, so appos joined or left on other screens show up
     * here.
     */
    @Override
    public void onResume() {
        super.onResume();
        showAppos();
    }

    private void initToolbar() {
        CustomToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));

        // action2: switch between list and tiles
        ImageView img_mode = toolbar.getViewAction2();
        img_mode.setImageResource(android.R.drawable.ic_menu_sort_by_size);
        img_mode.setContentDescription(getResources().getString(R.string.main_switch_mode));
        img_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no value stored, the mode is the list, so the first tap switches to tiles.
                String mode = SharedPreference.getString(getApplicationContext(), SharedKeys.APP_MODE, LIST_MODE);
                SharedPreference.puString(getApplicationContext(), SharedKeys.APP_MODE,
                        TILE_MODE.equals(mode) ? LIST_MODE : TILE_MODE);
                showAppos();
            }
        });

        // action3: show or hide the theme circles
        View viewActionTheme = LayoutInflater.from(this).inflate(R.layout.view_toolbar_action, null);
        ImageView img_theme = viewActionTheme.findViewById(R.id.img_action);
        img_theme.setImageResource(android.R.drawable.ic_menu_gallery);
        img_theme.setContentDescription(getResources().getString(R.string.main_choose_theme));
        viewActionTheme.findViewById(R.id.txt_badge).setVisibility(View.GONE);
        toolbar.setViewAction3(viewActionTheme);
        toolbar.getViewAction3().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap shows the circles when they are hidden and hides them when they are shown.
                recycler_themes.setVisibility(recycler_themes.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * A picked colour is stored under "themeColor" and the screen is recreated so ThemeSelector
     * applies it; later screens read the same preference.
     */
    private void initThemes() {
        recycler_themes = findViewById(R.id.recycler_themes);
        recycler_themes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_themes.setAdapter(new ThemeCircleHolder(this, THEME_COLORS, new ThemeCircleHolder.OnItemCheckListener() {
            @Override
            public void onItemSelect(String color) {
                // recreate() runs onCreate again, so chooseTheme reads the new value. The name is
                // lowercased, so "Blue" is stored as "blue".
                SharedPreference.puString(getApplicationContext(), SharedKeys.THEME_COLOR, color.toLowerCase());
                recreate();
            }
        }));
    }

    private void initFab() {
        FloatingActionButton fab_search = findViewById(R.id.fab_search);
        fab_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), SearchAppsActivity.class));
            }
        });

        // The hint is shown once per install; the flag is stored as soon as it is shown.
        if (!SharedPreference.getBoolean(getApplicationContext(), SharedKeys.CASE_VIEW_MAIN_FAB, false)) {
            new HelpView(this).display(fab_search, getResources().getString(R.string.main_fab_hint));
            SharedPreference.putBoolean(getApplicationContext(), SharedKeys.CASE_VIEW_MAIN_FAB, true);
        }
    }

    /**
     * Builds a new fragment for the current mode from the appos stored locally. It may run from
     * the sync callback after the state is saved, hence commitAllowingStateLoss.
     */
    private void showAppos() {
        List<LocalAppo> localAppos = AppoDatabase.getInstance(getApplicationContext()).getAppoDao().getAppos();
        // An empty table shows the text, and the fragment below is still replaced with an empty
        // one.
        txt_noResult.setVisibility(localAppos.isEmpty() ? View.VISIBLE : View.GONE);

        Fragment fragment;
        if (TILE_MODE.equals(SharedPreference.getString(getApplicationContext(), SharedKeys.APP_MODE, LIST_MODE))) {
            ArrayList<AppTileModeHolder> holders = new ArrayList<>();
            for (LocalAppo localAppo : localAppos) holders.add(new AppTileModeHolder(localAppo));
            fragment = new AppoTileModeFragment(holders);
        } else {
            ArrayList<AppListModeHolder> holders = new ArrayList<>();
            for (LocalAppo localAppo : localAppos) holders.add(new AppListModeHolder(localAppo));
            fragment = new AppoListModeFragment(holders);
        }
        // replace removes the fragment shown before, so only one mode's fragment is ever in the
        // frame.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_appos, fragment)
                .commitAllowingStateLoss();
    }
}
