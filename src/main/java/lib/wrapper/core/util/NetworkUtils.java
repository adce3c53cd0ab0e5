/*
 * Asks the system connectivity service, reached through the app-wide context, whether an active
 * network exists and is connected.
 */
package lib.wrapper.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quavelio.quavelio.WrapperApplication;

/** Whether the device has a network connection. */
public class NetworkUtils {
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) WrapperApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both give false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
