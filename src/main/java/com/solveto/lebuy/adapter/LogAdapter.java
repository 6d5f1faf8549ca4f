/*
 * Renders logistics checkpoints as a timeline, inflating item_log3 for "transit" rows and
 * item_log2 for all others. The first row hides its upper line and shows the marker v, and the
 * last row hides its lower connector. The isShow field carries state between getView calls, so
 * that only one transit row keeps its ll section visible. The date string is split into a
 * month-day part and an hour-minute part.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.LogBean;
import com.solveto.lebuy.utils.ViewHolder;

/**
 * 物流列表数据适配器
 *
 */
public class LogAdapter extends BasicAdapter<LogBean> {

    public LogAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // With no data, the count falls back to isData, and each of those rows is the item_null
        // placeholder.
        return list == null || list.size() == 0 ? isData : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * This field lives across getView calls and is set only when row 0 is drawn, so its effect
     * depends on the order in which the list view asks for rows.
     */
    private boolean isShow;
    @Override
    public View getView(int position, View itenView, ViewGroup parent) {
        if (list == null || list.size() == 0) {
            return LayoutInflater.from(context).inflate(R.layout.item_null, null);
        }
        LogBean bean = list.get(position);
        View view = null;
        // The layout is chosen by checkpoint status, and the same test is repeated below before ll
        // is looked up.
        if ("transit".equals(bean.getCheckpoint_status())) {
            view = LayoutInflater.from(context).inflate(R.layout.item_log3, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_log2, null);
        }

        TextView date = ViewHolder.get(view, R.id.date);
        TextView time = ViewHolder.get(view, R.id.time);
        View v = ViewHolder.get(view, R.id.v);
        View line = ViewHolder.get(view, R.id.line);
        View line2 = ViewHolder.get(view, R.id.line2);
        TextView content = ViewHolder.get(view, R.id.content);

        if (position == 0) {
            line.setVisibility(View.INVISIBLE);
            v.setVisibility(View.VISIBLE);
            isShow = true;
        } else {
            line.setVisibility(View.VISIBLE);
            v.setVisibility(View.GONE);
        }
        // The last row hides line2 so the timeline does not run past the final checkpoint.
        if (position == list.size() - 1) {
            line2.setVisibility(View.INVISIBLE);
        } else {
            line2.setVisibility(View.VISIBLE);
        }
        if ("transit".equals(bean.getCheckpoint_status())) {
            LinearLayout ll = ViewHolder.get(view, R.id.ll);
            // The first transit row drawn after row 0 (row 0 itself when it is a transit row)
            // keeps ll visible; every other transit row hides it.
            if (isShow) {
                isShow = false;
            } else {
                ll.setVisibility(View.GONE);
            }
        }

        // The date is expected as "yyyy-MM-dd HH:mm:ss". The first part must have at least 5
        // characters and the time part at least 5, or substring throws. The row shows "MM-dd" and
        // "HH:mm".
        String[] str = bean.getDate().split(" ");
        if (str.length > 0) {
            String s = str[0];
            date.setText(s.substring(5, s.length()));
        }
        if (str.length > 1) {
            String s = str[1];
            time.setText(s.substring(0, 5));
        }
        content.setText(bean.getStatusDescription());
        return view;
    }

}
