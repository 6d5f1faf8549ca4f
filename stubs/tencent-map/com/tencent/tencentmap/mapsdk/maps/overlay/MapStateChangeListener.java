// Stand-in for the Tencent map SDK's MapStateChangeListener: what PolygonOverlay implements.
package com.tencent.tencentmap.mapsdk.maps.overlay;

/** Told when the map's view changes. */
public interface MapStateChangeListener {
    void onMapStateChange(MapState.ChangeType changeType);
}
