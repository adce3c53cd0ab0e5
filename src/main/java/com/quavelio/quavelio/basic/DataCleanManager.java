package com.quavelio.quavelio.basic;

import android.content.Context;

import java.io.File;

/**
 * Wipes what the app keeps on the device.
 */
public class DataCleanManager {

    /**
     * Deletes everything in the app's cache, databases, shared_prefs and files folders (the
     * folders themselves stay). Prefs already loaded in memory are not touched.
     */
    public static void cleanApplicationData(Context context) {
        File data = context.getFilesDir().getParentFile();
        deleteContents(context.getCacheDir());
        deleteContents(new File(data, "databases"));
        deleteContents(new File(data, "shared_prefs"));
        deleteContents(context.getFilesDir());
    }

    public static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) deleteContents(file);
            file.delete();
        }
    }
}
