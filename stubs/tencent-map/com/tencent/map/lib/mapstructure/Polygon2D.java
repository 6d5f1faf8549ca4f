// Stand-in for the Tencent map engine's Polygon2D: the polygon record PolygonOverlay hands the engine.
package com.tencent.map.lib.mapstructure;

import android.graphics.Point;

public class Polygon2D {
    /** Engine id, -1 while the engine does not hold it. */
    public int polygonId = -1;
    /** Fill colour as {red, green, blue, alpha}, each 0..255. */
    public int[] color;
    /** Border colour as {red, green, blue, alpha}. */
    public int[] borderColor;
    public float borderWidth;
    public int polygonMode;
    public int zIndex;
    /** Corners, x = longitude E6, y = latitude E6. */
    public Point[] points;
}
