// Stand-in for the Tencent map SDK's OverlayBase: the base class PolygonOverlay extends.
package com.tencent.tencentmap.mapsdk.maps.overlay;

import javax.microedition.khronos.opengles.GL10;

/**
 * Style state shared by overlays. A style setter marks the overlay dirty so the next refresh
 * sends it to the engine.
 */
public abstract class OverlayBase {
    protected boolean dirty;
    protected boolean visible = true;
    protected int fillColor;
    protected int strokeColor;
    protected float strokeWidth;
    protected int zIndex;

    public void setFillColor(int color) {
        fillColor = color;
        dirty = true;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        dirty = true;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
        dirty = true;
    }

    public void setZIndex(int z) {
        zIndex = z;
        dirty = true;
    }

    public int getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public abstract void draw(GL10 gl);

    public abstract void refresh();

    public abstract void destroy();

    public void onUpdate() {
    }

    public void onPause() {
    }

    public void onPrepare(RenderContext context, MapProjection projection) {
    }
}
