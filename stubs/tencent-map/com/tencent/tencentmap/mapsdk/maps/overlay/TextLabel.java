// Stand-in for the Tencent map SDK's TextLabel: only what PolygonOverlay calls.
package com.tencent.tencentmap.mapsdk.maps.overlay;

import android.graphics.Paint;
import android.graphics.Rect;

import com.tencent.map.lib.basemap.data.DoublePoint;
import com.tencent.map.lib.basemap.data.GeoPoint;

import java.util.concurrent.atomic.AtomicInteger;

/** A line of text centred on a map position; each label has its own id. */
public class TextLabel {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final int id = NEXT_ID.getAndIncrement();
    private final String text;
    private final GeoPoint anchor;
    private final Paint paint = new Paint();
    private Rect prepared = new Rect();

    public TextLabel(String text, GeoPoint anchor, float textSizePx) {
        this.text = text;
        this.anchor = anchor;
        paint.setTextSize(textSizePx);
    }

    public int getId() {
        return id;
    }

    /** Works out where the label sits for this pass's projection. */
    public void prepare(RenderContext context, MapProjection projection) {
        prepared = getScreenBounds(projection);
    }

    public Rect getScreenBounds(MapProjection projection) {
        DoublePoint c = projection.toScreenPoint(anchor);
        float w = paint.measureText(text), h = paint.getTextSize();
        return new Rect((int) (c.x - w / 2), (int) (c.y - h / 2), (int) (c.x + w / 2), (int) (c.y + h / 2));
    }
}
