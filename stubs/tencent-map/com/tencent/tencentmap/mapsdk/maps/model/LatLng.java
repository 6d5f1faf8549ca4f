// Stand-in for the Tencent map SDK's LatLng: only what this app uses.
package com.tencent.tencentmap.mapsdk.maps.model;

/** A position in degrees. */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
