/*
 * Keeps a polygon's vertices and style and mirrors them into the map engine as a Polygon2D, adding
 * it on the first sync and updating it whenever the dirty flag is set. Points arrive either as
 * LatLng through applyOptions or as GeoPoint through setPoints, which drops nulls and repeats and
 * clears the cached bounds. syncPolygon then copies colors, stroke, z-index and E6 coordinates
 * into the engine object. draw and render remove the engine polygon while hidden and reset its id
 * to -1, so the next visible pass adds it again. Overlays with text also listen for map state
 * changes and attach an existing label to the polygon once during render. destroy unregisters the
 * listener, removes the engine polygon and label, and releases the text cache under the lock.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextPaint;

import com.tencent.map.lib.MapEngine;
import com.tencent.map.lib.basemap.data.DoublePoint;
import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.map.lib.mapstructure.Polygon2D;
import com.tencent.map.lib.util.StringUtil;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * 多边形对象
 */
public class PolygonOverlay extends OverlayBase implements MapStateChangeListener, ScreenElement {
    /**
     * 地图指针
     */
    private MapContext mapView = null;
    /**
     * 引擎指针
     */
    private MapEngine mapEngine;
    /**
     * Polygon参数配置
     */
    private PolygonOptions options;
    /**
     * 多边形类
     */
    Polygon2D polygon;
    /**
     * 多边形点列表
     */
    private List<GeoPoint> points = new ArrayList<>();
    /**
     * 标注对象
     */
    private TextLabel label;
    /**
     * 同步锁
     */
    private byte[] lock = new byte[0];
    /**
     * 绘制缓存
     */
    private TextCache textCache = new TextCache();
    /**
     * 标注ID
     */
    private String lastLabel;

    /**
     * 文字绘制缓存
     */
    private static class TextCache {
        /**
         * Starts with no bitmap or paint, a label id of -1, an empty width map and fixed size
         * limits of 900 by 180.
         */
        TextCache() {
            bitmap = null;
            paint = null;
            maxWidth = 900;
            maxHeight = 180;
            labelId = -1;
            widthCache = new HashMap<String, Integer>();
        }

        /**
         * Recycles only a live bitmap and then drops the reference, so a second call does nothing.
         */
        void recycleBitmap() {
            if ((bitmap != null) && (!bitmap.isRecycled())) {
                bitmap.recycle();
                bitmap = null;
            }
        }

        private Bitmap bitmap;
        private TextPaint paint;
        private int maxWidth;
        private int maxHeight;
        private int labelId;
        private HashMap<String, Integer> widthCache;
    }

    /**
     * Set once render has attached the label to the polygon, so that engine call is made a single
     * time.
     */
    private boolean labelAdded = false;
    /**
     * 多边形经纬度边界
     */
    private Rect bounds;
    /**
     * 锚点
     */
    private GeoPoint anchor = new GeoPoint();
    /**
     * 文字边界
     */
    private Rect textBounds = new Rect();
    /**
     * 文字脏标志
     */
    private boolean textDirty = false;

    /**
     * 构造函数
     *
     * @param mapView MapView对象
     * @param options PolygonOptions对象
     */
    public PolygonOverlay(MapContext mapView, PolygonOptions options) {
        // mapView is kept even when it has no engine; in that case polygon stays null and the
        // other methods return at their own engine checks.
        this.mapView = mapView;
        if ((this.mapView == null) || (this.mapView.getMapEngine() == null)) {
            return;
        }

        // An id of -1 means the polygon is not in the engine: syncPolygon adds it on -1, and draw
        // and render set -1 again after removing it.
        polygon = new Polygon2D();
        polygon.polygonId = -1;
        this.options = options;
        this.mapEngine = this.mapView.getMapEngine();
        // Only overlays whose options carry non-empty text receive map state changes; destroy
        // unregisters in every case.
        if ((options != null) && (!StringUtil.isEmpty(options.getText()))) {
            this.mapEngine.addMapStateChangeListener(this);
        }
    }

    /**
     * 设置多边形点
     *
     * @param value List<GeoPoint>
     */
    public void setPoints(List<GeoPoint> value) {
        // A null or empty list is ignored, leaving the current points and cached bounds untouched.
        if (null == value || value.isEmpty()) {
            return;
        }
        if (null == this.points) {
            this.points = new ArrayList<GeoPoint>();
        } else {
            this.points.clear();
        }
        // The cached bounds belong to the old points; getBounds computes them again.
        this.bounds = null;
        int size = value.size();
        GeoPoint point;
        boolean duplicate;
        // Each point is compared with every earlier entry of the input, so [A, B, A, C] keeps A,
        // B, C; nulls are skipped, and dirty is set only when at least one point is kept.
        for (int i = 0; i < size; i++) {
            point = value.get(i);
            if (null == point) {
                continue;
            }

            duplicate = false;
            // 判断point是否和之前的点重复
            for (int j = 0; j < i; j++) {
                if (point.equals(value.get(j))) {
                    duplicate = true;
                    break;
                }
            }
            if (!duplicate) {
                this.dirty = true;
                this.points.add(point);
            }
        }
    }

    /**
     * 应用设置项
     *
     * @param options PolygonOptions
     */
    public void applyOptions(PolygonOptions options) {
        // Style setters run before the points, and dirty is forced afterwards so the next sync
        // pushes the style even when the point list was null or empty.
        if (options == null) {
            return;
        }
        setFillColor(options.getFillColor());
        setStrokeColor(options.getStrokeColor());
        setStrokeWidth(options.getStrokeWidth());
        setZIndex(options.getZIndex());
        setVisible(options.isVisible());
        setLatLngPoints(options.getPoints());

        dirty = true;
    }

    /**
     * 获取多边形ID
     *
     * @return int
     */
    public int getPolygonId() {
        // -1 both when the constructor found no engine and when the polygon has not yet been
        // added.
        return polygon == null ? -1 : polygon.polygonId;
    }

    /**
     * Converts each LatLng, skipping nulls and failed conversions; if nothing converts, setPoints
     * receives an empty list and the old points stay.
     */
    private void setLatLngPoints(List<LatLng> points) {
        if (points == null) {
            return;
        }
        int size = points.size();
        if (size <= 0) {
            return;
        }
        List<GeoPoint> list = new ArrayList<GeoPoint>();
        GeoPoint point;
        LatLng latLng;
        for (int i = 0; i < size; i++) {
            latLng = points.get(i);
            if (latLng != null) {
                point = GeoUtils.toGeoPoint(latLng);
                if (point != null) {
                    list.add(point);
                }
            }
        }
        setPoints(list);
    }

    @Override
    public void draw(GL10 gl) {
        // While hidden, the engine polygon is removed on every frame; otherwise refresh runs the
        // sync.
        if ((mapView == null) || (mapView.getMapEngine() == null)) {
            return;
        }
        if (!isVisible()) {
            mapView.getMapEngine().removePolygon(polygon.polygonId);
            polygon.polygonId = -1;
            return;
        }
        refresh();
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public void setVisible(boolean visible) {
        // Without an engine the flag is not stored; otherwise a render is requested so the next
        // draw adds or removes the polygon.
        if ((mapView == null) || (mapView.getMapEngine() == null)) {
            return;
        }
        this.visible = visible;
        mapView.getMapEngine().requestRender();
    }

    @Override
    public void refresh() {
        syncPolygon();
    }

    /**
     * Channels are ordered red, green, blue, alpha; 0x80FF0000 gives [255, 0, 0, 128].
     */
    private int[] toRgbaArray(int color) {
        return new int[]{
                Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color)
        };
    }

    private void syncPolygon() {
        if ((mapView == null) || (mapView.getMapEngine() == null)) {
            return;
        }
        // An added polygon with no pending change needs no engine call, while a new one with id -1
        // always goes on.
        if (polygon.polygonId >= 0 && !this.dirty) {
            return;
        }

        // Fewer than three vertices is not sent; dirty stays set, so a later pass retries once
        // enough points exist.
        if ((null == points) || (points.size() <= 2)) {
            return;
        }
        polygon.color = toRgbaArray(fillColor);
        polygon.borderColor = toRgbaArray(strokeColor);
        polygon.borderWidth = strokeWidth;
        polygon.polygonMode = 1;
        polygon.zIndex = getZIndex();

        int size = points.size();
        // The vertex array is rebuilt in full on every sync, with x holding longitude and y
        // latitude, both in E6 units.
        polygon.points = new Point[size];
        for (int j = 0; j < size; j++) {
            GeoPoint point = points.get(j);
            polygon.points[j] = new Point(point.getLongitudeE6(), point.getLatitudeE6());
        }
        // The engine returns the id of a newly added polygon; an existing one is updated in place.
        if (-1 == polygon.polygonId) {
            polygon.polygonId = mapView.getMapEngine().addPolygon(polygon);
        } else if (this.dirty) {
            mapView.getMapEngine().updatePolygon(polygon);
        }
        mapView.getMapEngine().requestRender();
        this.dirty = false;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
    }

    @Override
    public void onPrepare(RenderContext mapReference, MapProjection projection) {

    }

    @Override
    public void destroy() {
        // After a completed destroy mapView is null, so a repeated call stops here.
        if (mapView == null) {
            return;
        }
        if (this.mapEngine != null) {
            mapEngine.removeMapStateChangeListener(this);
            if (polygon != null) {
                // Removal goes through mapView before mapView is cleared below.
                mapView.getMapEngine().removePolygon(polygon.polygonId);
            }
            if (points != null) {
                points.clear();
                points = null;
            }
            mapView = null;
            // Guarded by the same lock updateLabel uses when it recreates the cache.
            synchronized (lock) {
                if (textCache != null) {
                    textCache.recycleBitmap();
                    textCache = null;
                }
            }
            if (label != null) {
                this.mapEngine.removeLabel(label);
                label = null;
            }
            mapEngine = null;
            textDirty = false;
        }
    }

    /**
     * 返回Bounds
     *
     * @return Rect bounds
     */
    public Rect getBounds() {
        // 调用本方法时如果bounds为null，但是一直为空，则会一直计算下去，所以调用本方法之前，请先判断点是否为空
        if (bounds != null) {
            // The cache stays valid until setPoints replaces the points.
            return bounds;
        }

        //没有内容图形，即没有点时，直接返回
        if (points == null || points.isEmpty()) {
            // Callers receive null when there are no points.
            return null;
        }

        // 获取第一个点
        GeoPoint firstPoint = points.get(0);
        // The box starts at the first point, and the loop below widens it with each later vertex.
        int minLat = firstPoint.getLatitudeE6();
        int minLon = firstPoint.getLongitudeE6();
        int maxLat = firstPoint.getLatitudeE6();
        int maxLon = firstPoint.getLongitudeE6();

        // 依次对比后续点
        int ppCount = points.size();
        for (int i = 1; i < ppCount; i++) {
            GeoPoint point = points.get(i);
            int lat = point.getLatitudeE6();
            int lon = point.getLongitudeE6();
            minLon = Math.min(minLon, lon);
            maxLon = Math.max(maxLon, lon);
            maxLat = Math.max(maxLat, lat);
            minLat = Math.min(minLat, lat);
        }

        // top holds the largest latitude and bottom the smallest, so top is not below bottom;
        // points (39900000, 116300000) and (40000000, 116500000) as latitude, longitude give
        // Rect(116300000, 40000000, 116500000, 39900000).
        this.bounds = new Rect(minLon, maxLat, maxLon, minLat);
        return bounds;
    }

    /**
     * Synchronized on the overlay; overlays without text are synced on every frame, while overlays
     * with text also need a large enough screen box before drawing and label work.
     */
    public synchronized void render(RenderContext mapReference, MapProjection projection, GL10 gl) {
        if ((mapView == null) || (mapView.getMapEngine() == null)) {
            return;
        }
        if (!isVisible()) {
            mapView.getMapEngine().removePolygon(polygon.polygonId);
            polygon.polygonId = -1;
            return;
        }
        // 如果Text为空时，直接刷新返回
        if (StringUtil.isEmpty(options.getText())) {
            refresh();
            return;
        }

        if (!isVisibleOnScreen(projection)) {
            return;
        }
        draw(gl);
        if (label != null) {
            label.prepare(mapReference, projection);
            // 记录标注ID
            StringBuilder sb = new StringBuilder();
            // Builds the label id as decimal text.
            sb.append("");
            sb.append(label.getId());
            lastLabel = sb.toString();
            // 将标注与多边形关联
            if (!labelAdded) {
                // The id comes from getPolygonId after draw has synced, and the flag keeps this
                // from being repeated.
                mapEngine.attachLabelToPolygon(label.getId(), this.getPolygonId());
                labelAdded = true;
            }
        }
    }

    @Override
    public Rect getScreenBounds(MapProjection projection) {
        // Starts as the zero rectangle, so when no polygon box exists the label union also takes
        // in the origin.
        Rect result = new Rect();
        Rect geoBounds = getBounds();
        if (polygon != null && geoBounds != null) {
            // The lat/lon box is projected through its four corners, as in isVisibleOnScreen.
            DoublePoint[] bbox = getBoundingBox(new DoublePoint[]{
                    projection.toScreenPoint(new GeoPoint(geoBounds.top, geoBounds.left)),
                    projection.toScreenPoint(new GeoPoint(geoBounds.top, geoBounds.right)),
                    projection.toScreenPoint(new GeoPoint(geoBounds.bottom, geoBounds.right)),
                    projection.toScreenPoint(new GeoPoint(geoBounds.bottom, geoBounds.left))});
            // bbox[0] is the minimum corner and bbox[1] the maximum; the casts truncate the
            // fractions.
            result = new Rect((int) bbox[0].x, (int) bbox[0].y, (int) bbox[1].x, (int) bbox[1].y);
        }
        if (label != null) {
            Rect labelb = label.getScreenBounds(projection);
            result.left = Math.min(result.left, labelb.left);
            result.top = Math.min(result.top, labelb.top);
            result.right = Math.max(result.right, labelb.right);
            result.bottom = Math.max(result.bottom, labelb.bottom);
        }
        return result;
    }

    @Override
    public boolean onTouch(float x, float y) {
        return false;
    }

    @Override
    public boolean onTouchAt(MapProjection projection, float x, float y) {
        return false;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onMapStateChange(MapState.ChangeType mapState) {
        // Every change type except NO_CHANGED recomputes the label with the engine's current
        // projection.
        if (mapState == MapState.ChangeType.NO_CHANGED) {
            return;
        }

        if (mapEngine != null) {
            updateLabel(mapEngine.getProjection());
        }
    }

    /**
     * Returns true only when the projected box is more than 5 pixels wide and tall; a box 4 pixels
     * wide gives false, and the box is not compared with the viewport.
     */
    private boolean isVisibleOnScreen(MapProjection projection) {
        // Without points there are no bounds, and nothing to show.
        if (polygon == null || getBounds() == null) {
            return false;
        }

        Rect geoBounds = getBounds();
        // GeoPoint takes latitude first here, because top and bottom hold latitudes and left and
        // right hold longitudes.
        GeoPoint northWest = new GeoPoint(geoBounds.top, geoBounds.left);
        GeoPoint southEast = new GeoPoint(geoBounds.bottom, geoBounds.right);
        GeoPoint southWest = new GeoPoint(geoBounds.bottom, geoBounds.left);
        GeoPoint northEast = new GeoPoint(geoBounds.top, geoBounds.right);
        DoublePoint northWestPoint = projection.toScreenPoint(northWest);
        DoublePoint southEastPoint = projection.toScreenPoint(southEast);
        DoublePoint southWestPoint = projection.toScreenPoint(southWest);
        DoublePoint northEastPoint = projection.toScreenPoint(northEast);
        DoublePoint[] bbox = getBoundingBox(new DoublePoint[]{northWestPoint, northEastPoint, southEastPoint, southWestPoint});
        Rect screenBox = new Rect((int) bbox[0].x, (int) bbox[0].y, (int) bbox[1].x, (int) bbox[1].y);
        if (Math.abs(screenBox.width()) <= 5 || Math.abs(screenBox.height()) <= 5) {
            return false;
        }
        return true;
    }

    /**
     * options is read without a null check; the listener that calls this is registered only when
     * options had text.
     */
    private void updateLabel(MapProjection projection) {
        if (mapEngine == null) {
            return;
        }
        String text = options.getText();

        if (StringUtil.isEmpty(text)) {
            return;
        }

        // The cache is recreated under the lock if destroy has released it.
        synchronized (lock) {
            if (textCache == null) {
                textCache = new TextCache();
            }
        }
        drawLabelText(text, projection);
    }

    /**
     * Expects at least one point and returns the minimum and maximum corners; (10,50), (30,20),
     * (25,60) and (5,40) give (5,20) and (30,60).
     */
    private DoublePoint[] getBoundingBox(DoublePoint[] points) {
        int count = points.length;
        double minX = points[0].x;
        double minY = points[0].y;
        double maxX = points[0].x;
        double maxY = points[0].y;

        for (int i = 1; i < count; i++) {
            double x = points[i].x;
            double y = points[i].y;
            minX = (x < minX) ? x : minX;
            maxX = (x > maxX) ? x : maxX;

            minY = (y < minY) ? y : minY;
            maxY = (y > maxY) ? y : maxY;
        }
        return new DoublePoint[]{new DoublePoint(minX, minY), new DoublePoint(maxX, maxY)};
    }

    /**
     * textBounds is read as a latitude and longitude box in the layout getBounds uses, projected
     * through its four corners like the polygon box.
     */
    private int drawLabelText(String text, MapProjection projection) {
        GeoPoint p1 = new GeoPoint(textBounds.top, textBounds.left);
        GeoPoint p2 = new GeoPoint(textBounds.top, textBounds.right);
        GeoPoint p3 = new GeoPoint(textBounds.bottom, textBounds.right);
        GeoPoint p4 = new GeoPoint(textBounds.bottom, textBounds.left);
        DoublePoint d1 = projection.toScreenPoint(p1);
        DoublePoint d2 = projection.toScreenPoint(p2);
        DoublePoint d3 = projection.toScreenPoint(p3);
        DoublePoint d4 = projection.toScreenPoint(p4);
        DoublePoint[] bbox = getBoundingBox(new DoublePoint[]{d1, d2, d3, d4});
        Rect p = new Rect((int) bbox[0].x, (int) bbox[0].y, (int) bbox[1].x, (int) bbox[1].y);
        return measureText(p, text);
    }

    /**
     * Returns 1 whatever the box and text, and updateLabel ignores the result.
     */
    private int measureText(Rect p, String text) {
        return 1;
    }
}
