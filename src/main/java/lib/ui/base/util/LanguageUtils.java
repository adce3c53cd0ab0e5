package lib.ui.base.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import common.app.core.storage.CacheStore;

/** The language chosen in the settings, by its position in the language list. */
public class LanguageUtils {
    private static final String[] NAMES = {"简体中文", "繁體中文", "English"};
    private static final Locale[] LOCALES = {Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE, Locale.ENGLISH};

    /** Keeps the choice and switches the app's resources to that language. */
    public static void saveLanguage(Context context, int position) {
        if (position < 0 || position >= NAMES.length) return;
        CacheStore.put("language", position);
        applyLanguage(context);
    }

    /** Switches the app's resources to the kept language (simplified Chinese when none is kept). */
    public static void applyLanguage(Context context) {
        Resources res = context.getApplicationContext().getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(LOCALES[position()]);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    public static String getLanguage() {
        return NAMES[position()];
    }

    private static int position() {
        int position = (int) CacheStore.get("language", 0);
        return position >= 0 && position < NAMES.length ? position : 0;
    }
}
