// Stand-in for the Tencent map SDK's MapView: a plain view (no tiles) with the lifecycle calls a
// map screen forwards to it.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Shows a light grey area with the word 地图 where the map would be. */
public class MapView extends View {
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE8E8E8);
        text.setColor(Color.GRAY);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(16 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * These lifecycle calls have empty bodies here; the SDK's MapView passes them on to its map
     * rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText("地图", getWidth() / 2f, getHeight() / 2f, text);
    }
}
