// Stand-in for the loopeer ShadowView library: a plain container (no shadow drawing), only what
// this app's layouts and bindings use.
package com.loopeer.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The shadow attributes in attrs go only to FrameLayout and are otherwise ignored; the library
 * reads them to size and colour the shadow it paints.
 */
public class ShadowView extends FrameLayout {

    public ShadowView(Context context) {
        this(context, null);
    }

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
