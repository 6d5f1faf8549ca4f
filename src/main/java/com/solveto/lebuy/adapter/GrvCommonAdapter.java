/*
 * Supplies the cells of a grid, one cell per string in the inherited list, each cell showing that
 * string centred in dark grey on white. Cells are built in code rather than inflated from a
 * layout. A recycled cell is reused only when it is already a TextView, and its text is replaced
 * on every call.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

/**
 * 密码键盘的数字格子，每格显示一个字符
 */
public class GrvCommonAdapter extends BasicAdapter<String> {

    /**
     * Cell height in dp, turned into pixels with the display density in getView; at a density of
     * 2.0 this gives 100 px.
     */
    private static final int CELL_HEIGHT_DP = 50;

    public GrvCommonAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        // Only a TextView built below carries the layout params, size and colours, so any other
        // recycled view is dropped and a new cell is made.
        if (convertView instanceof TextView) {
            tv = (TextView) convertView;
        } else {
            tv = new TextView(context);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CELL_HEIGHT_DP,
                    context.getResources().getDisplayMetrics());
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setBackgroundColor(Color.WHITE);
        }
        // Only the text changes on reuse, because the styling was set once when the cell was
        // created.
        tv.setText(list.get(position));
        return tv;
    }
}
