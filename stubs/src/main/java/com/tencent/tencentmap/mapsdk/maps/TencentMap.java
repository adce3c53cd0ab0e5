// Stands in for the Tencent map SDK's map: draws nothing; turning my-location on activates the
// location source, as the SDK does, and the points it reports are dropped.
package com.tencent.tencentmap.mapsdk.maps;

public class TencentMap {

    private LocationSource source;

    public void setLocationSource(LocationSource source) {
        this.source = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (source == null) return;
        if (enabled) source.activate(location -> { });
        else source.deactivate();
    }
}
