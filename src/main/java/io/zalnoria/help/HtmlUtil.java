/*
 * Converts an HTML string to a Spanned in legacy mode, and returns null for null input.
 */
package io.zalnoria.help;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;

public class HtmlUtil {

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String htmlText) {
        if (null == htmlText) {
            return null;
        }
        // From API 24 on, the framework's two-argument fromHtml is used; older devices go through
        // HtmlCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY);
        }
        return HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

}
