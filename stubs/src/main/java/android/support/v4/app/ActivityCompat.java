// Stands in for the old support library's ActivityCompat, which the barcode scanner library
// (zxing-android-embedded 3.6, built against the support library) calls; hands on to androidx.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
