/*
 * Applies one of seven colour styles to a Context, based on a stored colour name. chooseTheme
 * reads the saved name, lowercases it, matches it against the string constants, and calls setTheme
 * with the matching style. Both ThemeTypes values receive the same style for every colour.
 */
package io.zalnoria.help.themeSetting;

import android.content.Context;

import io.zalnoria.R;
import io.zalnoria.help.SharedPreference;

public class ThemeSelector {
    /**
     * The constants are the accepted lowercase colour names; PURBLE holds purple and is also the
     * default passed in when the name is read.
     */
    public static final String YELLOW = "yellow";
    public static final String RED = "red";
    public static final String BLUE = "blue";
    public static final String DARK = "dark";
    public static final String PINK = "pink";
    public static final String GREEN = "green";
    public static final String PURBLE = "purple";

    /**
     * A style set here affects only views inflated afterwards, so this needs to run before the
     * caller inflates its layout.
     */
    public void chooseTheme(ThemeTypes type, Context context) {
        // Lowercasing lets a stored "Blue" or "BLUE" match BLUE; a name that matches no case falls
        // through the switch and leaves the context's current theme untouched.
        String theme = SharedPreference.getString(context, "themeColor", PURBLE).toLowerCase();
        switch (theme) {
            case BLUE:
                if (type.equals(ThemeTypes.APPO_THEME))
                    context.setTheme(R.style.BlueTheme);
                else if (type.equals(ThemeTypes.ZALNORIA_THEME))
                    context.setTheme(R.style.BlueTheme);
                break;

            case RED:
                if (type.equals(ThemeTypes.APPO_THEME))
                    context.setTheme(R.style.RedTheme);
                else if (type.equals(ThemeTypes.ZALNORIA_THEME))
                    context.setTheme(R.style.RedTheme);
                break;

            case DARK:
                if (type.equals(ThemeTypes.APPO_THEME))
                    context.setTheme(R.style.DarkTheme);
                else if (type.equals(ThemeTypes.ZALNORIA_THEME))
                    context.setTheme(R.style.DarkTheme);
                break;

            case PINK:
                if (type.equals(ThemeTypes.APPO_THEME))
                    context.setTheme(R.style.PinkTheme);
                else if (type.equals(ThemeTypes.ZALNORIA_THEME))
                    context.setTheme(R.style.PinkTheme);
                break;

            case GREEN:
                if (type.equals(ThemeTypes.APPO_THEME))
                    context.setTheme(R.style.GreenTheme);
                else if (type.equals(ThemeTypes.ZALNORIA_THEME))
                    context.setTheme(R.style.GreenTheme);
                break;

            case PURBLE:
                // The purple choice maps to the base AppTheme rather than to a colour-named style.
                if (type.equals(ThemeTypes.APPO_THEME))
                    context.setTheme(R.style.AppTheme);
                else if (type.equals(ThemeTypes.ZALNORIA_THEME))
                    context.setTheme(R.style.AppTheme);
                break;

            case YELLOW:
                if (type.equals(ThemeTypes.APPO_THEME))
                    context.setTheme(R.style.YellowTheme);
                else if (type.equals(ThemeTypes.ZALNORIA_THEME))
                    context.setTheme(R.style.YellowTheme);
                break;

        }
    }
}
