// Stand-in for the Tencent map SDK's map context (what PolygonOverlay calls mapView): gives the engine.
package com.tencent.tencentmap.mapsdk.maps.overlay;

import com.tencent.map.lib.MapEngine;

public interface MapContext {
    /** The engine, or null when the map has none. */
    MapEngine getMapEngine();
}
