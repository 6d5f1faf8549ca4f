// Stand-in for the Tencent location SDK's TencentLocationRequest: only the members this app calls.
package com.tencent.map.geolocation;

/** Options of a location request; the app uses the defaults. */
public final class TencentLocationRequest {

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }
}
