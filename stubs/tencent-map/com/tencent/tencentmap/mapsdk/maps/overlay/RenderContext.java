// Stand-in for the Tencent map SDK's RenderContext: the drawing pass handed to overlays (no GL here).
package com.tencent.tencentmap.mapsdk.maps.overlay;

public interface RenderContext {
}
