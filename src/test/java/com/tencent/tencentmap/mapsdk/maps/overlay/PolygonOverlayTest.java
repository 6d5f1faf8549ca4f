/*
 * Checks PolygonOverlay's bounds, built from a map engine whose only setup is one fixed
 * projection. Geographic bounds are Rects in millionths of a degree, with longitude as x and
 * latitude as y, so top holds the northern, larger latitude: 39.75° gives top 39_750_000 and 39.5°
 * gives bottom 39_500_000. Screen bounds are expected to be the pixels that same projection gives
 * for the north-west and south-east corners. A polygon that has only a label and no points is
 * expected to be left with a polygon id of -1 after rendering.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import android.graphics.Rect;

import com.tencent.map.lib.MapEngine;
import com.tencent.map.lib.basemap.data.DoublePoint;
import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * PolygonOverlay's bounds, on the map engine stand-in with its Web Mercator projection.
 */
@RunWith(RobolectricTestRunner.class)
public class PolygonOverlayTest {

    private final MapProjection projection = new MapProjection(new GeoPoint(39_600_000, 116_400_000), 12, 800, 600);
    /**
     * The engine and the screen-bounds check use the same projection, so the expected pixels match
     * whatever the overlay computes through the engine.
     */
    private final MapEngine engine = new MapEngine(projection);

    @Test
    public void newPointsReplaceTheBoundsOfTheOldOnes() {
        PolygonOverlay overlay = new PolygonOverlay(() -> engine, new PolygonOptions());
        overlay.applyOptions(new PolygonOptions().add(new LatLng(39.5, 116.25), new LatLng(39.75, 116.5)));
        assertEquals(new Rect(116_250_000, 39_750_000, 116_500_000, 39_500_000), overlay.getBounds());

        // The new points share 116.5° and 39.5° with the old ones, yet the bounds must cover only
        // the new pair, so the old points are not merged in.
        overlay.applyOptions(new PolygonOptions().add(new LatLng(39.25, 116.5), new LatLng(39.5, 116.75)));
        assertEquals(new Rect(116_500_000, 39_500_000, 116_750_000, 39_250_000), overlay.getBounds());
    }

    @Test
    public void screenBoundsAreThePixelsOfTheProjectedCorners() {
        PolygonOverlay overlay = new PolygonOverlay(() -> engine, new PolygonOptions());
        overlay.applyOptions(new PolygonOptions().add(new LatLng(39.5, 116.25), new LatLng(39.75, 116.5)));

        // The north-west corner takes the largest latitude and the smallest longitude of the
        // points; the south-east corner takes the opposite pair.
        DoublePoint northWest = projection.toScreenPoint(new GeoPoint(39_750_000, 116_250_000));
        DoublePoint southEast = projection.toScreenPoint(new GeoPoint(39_500_000, 116_500_000));
        // The casts truncate the projected doubles, the same rounding the Rect the overlay returns
        // is expected to have.
        assertEquals(new Rect((int) northWest.x, (int) northWest.y, (int) southEast.x, (int) southEast.y),
                overlay.getScreenBounds(projection));
    }

    @Test
    public void aLabelledPolygonWithoutPointsDrawsNothing() {
        PolygonOverlay overlay = new PolygonOverlay(() -> engine, new PolygonOptions().text("商圈"));

        overlay.render(null, projection, null);

        // An id of -1 means no polygon was created.
        assertEquals(-1, overlay.getPolygonId());
    }
}
