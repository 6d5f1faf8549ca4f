/*
 * Shows consignment orders as rows with id, trimmed creation time, consigned quantity and
 * remaining quantity. A null or empty list makes getCount return the inherited isData and getView
 * return the item_null placeholder. The adapter therefore mixes two row layouts, which the reuse
 * check in getView keeps apart. A private formatTime helper renders a millisecond span as a day
 * count.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.EnjoyDiamondConfignmentBean;
import com.solveto.lebuy.utils.ViewHolder;

public class EnjoyOrderConfignmentAdapter extends BasicAdapter<EnjoyDiamondConfignmentBean.RecordsBean> {
    public EnjoyOrderConfignmentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        if (null != list && list.size() != 0) {
            return list.size();
        }
        return isData;
    }

    @Override
    public Object getItem(int position) {
        return null == list ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (null != list && list.size() != 0) {
            EnjoyDiamondConfignmentBean.RecordsBean db = list.get(i);
            // Reuses convertView only when it is a data row; every field is rewritten for each row.
            View convertView = view;
            // The placeholder layout has no tv_order_num, so a recycled placeholder fails this
            // lookup and a new data row is inflated rather than bound with absent views.
            if (convertView == null || convertView.findViewById(R.id.tv_order_num) == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_enjoy_order_confignment_layout, null);
            }
            TextView tvOrderNum = (TextView) ViewHolder.get(convertView, R.id.tv_order_num);
            TextView tvBuyNum = (TextView) ViewHolder.get(convertView, R.id.tv_buy_num);
            TextView tvReachNum = (TextView) ViewHolder.get(convertView, R.id.tv_reach_num);
            // Drops the first five characters of the creation time before appending it to the
            // order id.
            String substring = db.getCreateTime().substring(5, db.getCreateTime().length());
            tvOrderNum.setText("编号 : " + db.getId() + "    " + substring);
            tvBuyNum.setText("寄卖数量: " + db.getNumber());
            tvReachNum.setText("剩余数量: " + db.getSurplus());
            return convertView;
        }
        return LayoutInflater.from(context).inflate(R.layout.item_null, null);
    }

    /**
     * Only whole days are appended: 172,800,000 ms is 2 days and returns "2天", and any span under
     * one day (86,400,000 ms) returns an empty string.
     */
    private static String formatTime(Long ms) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "天");
        }
        return sb.toString();
    }
}
