// Stand-in for the Tencent map SDK's PolygonOptions: the getters PolygonOverlay reads and the
// matching setters.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Style, corners and label text of a polygon; setters return this for chaining. */
public class PolygonOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int fillColor = 0xFF000000;
    private int strokeColor = 0xFF000000;
    private float strokeWidth = 1f;
    private int zIndex;
    private boolean visible = true;
    private String text;

    public PolygonOptions add(LatLng... corners) {
        points.addAll(Arrays.asList(corners));
        return this;
    }

    public PolygonOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public PolygonOptions zIndex(int z) {
        zIndex = z;
        return this;
    }

    public PolygonOptions visible(boolean v) {
        visible = v;
        return this;
    }

    public PolygonOptions text(String t) {
        text = t;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getText() {
        return text;
    }
}
