package io.zalnoria.help;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static default faces (e.g. "SERIF") with a font from assets, so
 * every view whose theme font family is that face draws with the app font.
 */
public class FontOverride {

    /**
     * A missing asset or a field that cannot be set is only printed; the system face then stays.
     */
    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        try {
            // The asset loads before the field lookup, so a bad asset name fails before Typeface
            // is changed.
            final Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
            Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            // setAccessible allows writing through reflection. The null target is used because the
            // field is static.
            staticField.setAccessible(true);
            staticField.set(null, regular);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
