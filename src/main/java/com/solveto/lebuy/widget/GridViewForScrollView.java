/*
 * Lets a GridView sit inside a ScrollView by measuring its height against an AT_MOST limit too
 * large to bind, so it reports the height of every row.
 */
package com.solveto.lebuy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在 ScrollView 里的 GridView：高度撑开到全部行，由外层负责滚动
 */
public class GridViewForScrollView extends GridView {

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 给一个足够大的上限，让 GridView 量出所有行的总高度
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // MAX_VALUE >> 2 is used because MeasureSpec keeps its mode in the top two bits, so the
        // size must fit in the remaining 30.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
