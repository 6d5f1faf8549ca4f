// Stand-in for the Tencent map engine (com.tencent.map.lib.MapEngine): only what PolygonOverlay
// calls. It keeps the shapes handed to it; nothing is drawn (there are no tiles or GL here).
package com.tencent.map.lib;

import com.tencent.map.lib.mapstructure.Polygon2D;
import com.tencent.tencentmap.mapsdk.maps.overlay.MapProjection;
import com.tencent.tencentmap.mapsdk.maps.overlay.MapStateChangeListener;
import com.tencent.tencentmap.mapsdk.maps.overlay.TextLabel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds polygons by the ids it hands out, which labels are attached to which polygon, the map
 * state listeners and the current projection.
 */
public class MapEngine {
    private final MapProjection projection;
    private final List<MapStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, Polygon2D> polygons = new LinkedHashMap<>();
    private final Map<Integer, Integer> labelPolygon = new HashMap<>();
    private int nextPolygonId;

    public MapEngine(MapProjection projection) {
        this.projection = projection;
    }

    public MapProjection getProjection() {
        return projection;
    }

    public void addMapStateChangeListener(MapStateChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMapStateChangeListener(MapStateChangeListener listener) {
        listeners.remove(listener);
    }

    /** Stores the polygon and returns its new id. */
    public synchronized int addPolygon(Polygon2D polygon) {
        int id = nextPolygonId++;
        polygons.put(id, polygon);
        return id;
    }

    /** Replaces the stored polygon with the same id; unknown ids are ignored. */
    public synchronized void updatePolygon(Polygon2D polygon) {
        if (polygons.containsKey(polygon.polygonId)) {
            polygons.put(polygon.polygonId, polygon);
        }
    }

    public synchronized void removePolygon(int polygonId) {
        polygons.remove(polygonId);
        labelPolygon.values().remove(polygonId);
    }

    public synchronized void attachLabelToPolygon(int labelId, int polygonId) {
        labelPolygon.put(labelId, polygonId);
    }

    public synchronized void removeLabel(TextLabel label) {
        labelPolygon.remove(label.getId());
    }

    /** A frame would be drawn here; this engine draws nothing. */
    public void requestRender() {
    }
}
