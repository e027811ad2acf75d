/*
 * Static text helpers: extracting @{...} placeholders from page text and checking URLs against
 * Android's web URL pattern.
 */
package io.zalnoria.help;

import android.util.Patterns;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexHelper {
    /**
     * Accepts @{a.b} or @{a.b.c}, each part a word that may contain hyphen or apostrophe joins;
     * group 1 is the inner text, so "@{user.first-name}" yields "user.first-name".
     */
    public static String variableRegex = "@\\{((\\w+([-']\\w+)*[.]+\\w+([-']\\w+)*)|(\\w+([-']\\w+)*[.]+\\w+([-']\\w+)*[.]+\\w+([-']\\w+)*))(\\})";


    public static ArrayList<String> getVariables(String pageDetail) {
        Pattern pattern = Pattern.compile(variableRegex, Pattern.MULTILINE);
        Matcher matcher = pattern.matcher(pageDetail);
        ArrayList<String> variables = new ArrayList<>();
        while (matcher.find()) {
            String variable = matcher.group(1);
            variables.add(variable);
        }
        return variables;
    }

    public static boolean isValidUrl(String url) {
        if (url == null || url.isEmpty()) return false;
        return Patterns.WEB_URL.matcher(url).matches();
    }
}
