/*
 * Reports whether a given location provider is switched on, returning false when the location
 * service is unavailable.
 */
package app.videoplayer.util;

import android.content.Context;
import android.location.LocationManager;

/** Whether a location provider (LocationManager.GPS_PROVIDER ...) is switched on. */
public class LocationUtils {
    public static boolean isProviderEnabled(Context context, String provider) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(provider);
    }
}
