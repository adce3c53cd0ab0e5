// Stands in for the Tencent location SDK's manager: there is no location service (no key), so
// a request is accepted and no fix is ever delivered.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Looper;

public class TencentLocationManager {

    public static final int COORDINATE_TYPE_GCJ02 = 1;
    private static final TencentLocationManager INSTANCE = new TencentLocationManager();

    public static TencentLocationManager getInstance(Context context) {
        return INSTANCE;
    }

    public void setCoordinateType(int type) {
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
    }
}
