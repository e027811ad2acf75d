/*
 * Produces a Context whose resources use the app's chosen language. The language comes from the
 * "language" preference, defaulting to "fa", unless a non-null code is passed in. The code is kept
 * in a static field, so every instance shares the last one set. wrap copies the current
 * configuration, applies the locale, pushes it into the base resources and returns a context built
 * from it. getConfiguration returns null until wrap has run.
 */
package io.zalnoria.help;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public class LocaleManager extends ContextWrapper {
    /**
     * Static, so creating any new instance overwrites the language used by every existing one.
     */
    private static String languageCode;
    private Configuration configuration;
    private String language;

    public LocaleManager(Context base) {
        super(base);
        languageCode = SharedPreference.getString(getBaseContext(), "language", "fa");
    }

    public LocaleManager(Context base, String language) {
        super(base);
        languageCode = language;
        if (languageCode == null) {
            languageCode = SharedPreference.getString(getBaseContext(), "language", "fa");
        }
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    @SuppressLint("ObsoleteSdkInt")
    @SuppressWarnings("deprecation")
    public Context wrap() {
        Resources res = getBaseContext().getResources();
        configuration = new Configuration(res.getConfiguration());
        DisplayMetrics metrics = res.getDisplayMetrics();


        // Only "fa" gets a region, giving fa_IR. Any other code, such as "en", becomes a
        // language-only locale.
        Locale locale = new Locale(languageCode);
        switch (languageCode) {
            case "fa":
                locale = new Locale(languageCode, "IR");
                break;
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }


        // LinkedHashSet keeps insertion order and drops duplicates. The chosen locale therefore
        // leads and is not repeated, for example fa_IR with system [en_US, fa_IR] gives [fa_IR,
        // en_US].
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Create a new configuration locale list with the desired locale added at position 0
            Set<Locale> set = new LinkedHashSet<>();
            set.add(locale); // Add locale at position 0

            // Then add other system existing locales
            LocaleList systemLocales = LocaleList.getDefault();
            for (int i = 0; i < systemLocales.size(); i++) {
                set.add(systemLocales.get(i));
            }
            // Set new locale list to configuration.
            configuration.setLocales(new LocaleList(set.toArray(new Locale[0])));
            // updateConfiguration changes the base context's resources in place as well, so
            // lookups through the base context also see the new locale.
            res.updateConfiguration(configuration, metrics);
            return getBaseContext().createConfigurationContext(configuration);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.locale = locale;
            configuration.setLocale(locale);
            configuration.setLayoutDirection(locale);
            res.updateConfiguration(configuration, metrics);
            return getBaseContext().createConfigurationContext(configuration);
        } else {
            // Below API 17 the built configuration is never applied, and the base context is
            // returned unchanged.
            return getBaseContext();
        }
    }

}
