/*
 * Names the two theme kinds that ThemeSelector accepts; toString returns each constant's lowercase
 * key, such as appo_theme.
 */
package io.zalnoria.help.themeSetting;

public enum ThemeTypes {
    APPO_THEME("appo_theme"),
    ZALNORIA_THEME("zalnoria_theme");

    private String value;

    ThemeTypes(String value) {
        this.value = value;

    }


    @Override
    public String toString() {
        return value;
    }
}
