// Stand-in for the Tencent map engine's DoublePoint: only what PolygonOverlay uses.
package com.tencent.map.lib.basemap.data;

/** A screen point in pixels. */
public class DoublePoint {
    public double x;
    public double y;

    public DoublePoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
