// Stand-in for the Tencent location SDK's TencentLocation: only the members this app calls.
package com.tencent.map.geolocation;

/** One position fix, as handed to TencentLocationListener.onLocationChanged. */
public interface TencentLocation {

    /** Error code meaning "a fix was found". Any other code means none could be had. */
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();
}
