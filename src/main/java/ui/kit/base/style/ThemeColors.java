package ui.kit.base.style;

import android.text.TextUtils;

/**
 * The theme colour the server's configs give (app_theme_color, "#RRGGBB"), read by every screen
 * that tints indicators, highlights and icons.
 */
public class ThemeColors {
    private static String themeColor = "#F4424B";

    /** Takes the configs' colours; only the theme colour is read by the screens. */
    public static void setColors(String theme, String menuUnSelected, String menuSelected, String menuBg) {
        if (!TextUtils.isEmpty(theme)) themeColor = theme;
    }

    public static String getThemeColor() {
        return themeColor;
    }
}
