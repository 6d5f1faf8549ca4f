// Stand-in for the Tencent map SDK's GeoUtils: only what PolygonOverlay calls.
package com.tencent.tencentmap.mapsdk.maps.overlay;

import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public final class GeoUtils {
    private GeoUtils() {
    }

    /** Degrees to E6, rounded; null for null. */
    public static GeoPoint toGeoPoint(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return new GeoPoint((int) Math.round(latLng.latitude * 1e6), (int) Math.round(latLng.longitude * 1e6));
    }
}
