/*
 * Adds nothing to the widget.flow FlowLayout it extends; each constructor passes its arguments
 * straight to the parent constructor with the same signature.
 */
package com.solveto.lebuy.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 流式布局（布局文件和选规格弹窗用的名字），排列方式见 widget.flow.FlowLayout
 */
public class FlowLayout extends com.solveto.lebuy.widget.flow.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
