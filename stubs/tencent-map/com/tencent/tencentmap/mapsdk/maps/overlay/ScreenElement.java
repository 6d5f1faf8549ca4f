// Stand-in for the Tencent map SDK's ScreenElement: what PolygonOverlay implements.
package com.tencent.tencentmap.mapsdk.maps.overlay;

import android.graphics.Rect;

/** Something on the map screen that has bounds and can take touches. */
public interface ScreenElement {
    Rect getScreenBounds(MapProjection projection);

    boolean onTouch(float x, float y);

    boolean onTouchAt(MapProjection projection, float x, float y);
}
