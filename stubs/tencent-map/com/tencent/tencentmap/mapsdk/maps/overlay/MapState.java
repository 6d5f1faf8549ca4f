// Stand-in for the Tencent map SDK's MapState: only the change kinds overlays are told about.
package com.tencent.tencentmap.mapsdk.maps.overlay;

public final class MapState {
    private MapState() {
    }

    /** What changed in the map's view. */
    public enum ChangeType {
        NO_CHANGED,
        CENTER_CHANGED,
        SCALE_CHANGED,
        ROTATE_CHANGED
    }
}
