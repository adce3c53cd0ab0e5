package ui.kit.base.style;

import android.text.TextUtils;

import java.util.regex.Pattern;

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

    /**
     * The text HTML-escaped, with each literal, case-sensitive match of keyword wrapped in a font
     * tag of color; an empty keyword marks nothing.
     */
    public static String highlight(String text, String keyword, String color) {
        if (TextUtils.isEmpty(keyword)) {
            return TextUtils.htmlEncode(text);
        }
        String[] parts = text.split(Pattern.quote(keyword), -1);
        for (int i = 0; i < parts.length; i++) {
            parts[i] = TextUtils.htmlEncode(parts[i]);
        }
        return TextUtils.join(String.format("<font color='%1$s'>%2$s</font>", color, TextUtils.htmlEncode(keyword)), parts);
    }
}
