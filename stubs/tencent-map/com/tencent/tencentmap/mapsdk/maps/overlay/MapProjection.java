// Stand-in for the Tencent map SDK's MapProjection: only what PolygonOverlay calls.
package com.tencent.tencentmap.mapsdk.maps.overlay;

import com.tencent.map.lib.basemap.data.DoublePoint;
import com.tencent.map.lib.basemap.data.GeoPoint;

/**
 * Web Mercator view: the map centre at the middle of a width x height screen, with a world
 * 256 * 2^zoom pixels wide.
 */
public class MapProjection {
    private final double centerX;
    private final double centerY;
    private final double worldSize;
    private final int width;
    private final int height;

    public MapProjection(GeoPoint center, double zoom, int width, int height) {
        this.worldSize = 256 * Math.pow(2, zoom);
        this.width = width;
        this.height = height;
        this.centerX = worldX(center.getLongitudeE6() / 1e6);
        this.centerY = worldY(center.getLatitudeE6() / 1e6);
    }

    public DoublePoint toScreenPoint(GeoPoint p) {
        return new DoublePoint(worldX(p.getLongitudeE6() / 1e6) - centerX + width / 2.0,
                worldY(p.getLatitudeE6() / 1e6) - centerY + height / 2.0);
    }

    private double worldX(double lon) {
        return (lon + 180) / 360 * worldSize;
    }

    private double worldY(double lat) {
        double r = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat)));
        return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * worldSize;
    }
}
