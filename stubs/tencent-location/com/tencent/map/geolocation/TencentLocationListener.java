// Stand-in for the Tencent location SDK's TencentLocationListener: only the members this app calls.
package com.tencent.map.geolocation;

/** Receives the result of a location request on the looper the request named. */
public interface TencentLocationListener {

    /** error is TencentLocation.ERROR_OK with a fix, else an error code (location is then null). */
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
