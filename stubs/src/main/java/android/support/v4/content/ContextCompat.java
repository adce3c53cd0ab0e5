// Stands in for the old support library's ContextCompat, which the barcode scanner library
// (zxing-android-embedded 3.6, built against the support library) calls; hands on to androidx.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission);
    }
}
