/*
 * Shows purchase orders as rows with id, trimmed creation time, bought quantity, received quantity
 * and amounts paid. Each row gets a pay button and a cancel button that call back to the hosting
 * EnjoyDiamonOrderActivity. A null or empty list falls back to isData rows, each rendered as the
 * item_null placeholder. The private formatTime helper turns a millisecond span into a day-count
 * string.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.home.EnjoyDiamonOrderActivity;
import com.solveto.lebuy.bean.EnjoyDiamondBean;
import com.solveto.lebuy.utils.ViewHolder;

public class EnjoyOrderAdapter extends BasicAdapter<EnjoyDiamondBean.RecordsBean> {

    public EnjoyOrderAdapter(Context context) {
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
        // Each data row inflates a new item_enjoy_order_layout and ignores the recycled view, so
        // data and placeholder layouts never get mixed.
        if (null != list && list.size() != 0) {
            EnjoyDiamondBean.RecordsBean db = list.get(i);
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_enjoy_order_layout, null);
            TextView tvOrderNum = (TextView) ViewHolder.get(convertView, R.id.tv_order_num);
            TextView tvBuyNum = (TextView) ViewHolder.get(convertView, R.id.tv_buy_num);
            TextView tvReachNum = (TextView) ViewHolder.get(convertView, R.id.tv_reach_num);
            TextView tvEnjoyMoneyNum = (TextView) ViewHolder.get(convertView, R.id.tv_enjoy_money_num);
            TextView tvOtherPayNum = (TextView) ViewHolder.get(convertView, R.id.tv_other_pay_num);
            LinearLayout linePay = (LinearLayout) ViewHolder.get(convertView, R.id.line_pay);
            TextView button1 = (TextView) ViewHolder.get(convertView, R.id.bt1);
            TextView button2 = (TextView) ViewHolder.get(convertView, R.id.bt2);
            // Pay state "0" shows the line_pay block; any other value hides it.
            if (db.getPayState().equals("0")) {
                linePay.setVisibility(View.VISIBLE);
            } else {
                linePay.setVisibility(View.GONE);
            }
            // Drops the first five characters of the creation time before showing it beside the
            // id.
            String substring = db.getCreateTime().substring(5, db.getCreateTime().length());
            tvOrderNum.setText("编号 : " + db.getId() + "    " + substring);
            tvBuyNum.setText("购买数量: " + db.getCoinNum());
            // Received quantity is 0 while pay state is "0" or the compensation number is null or
            // empty. Otherwise it is coinNum minus the parsed compensation: 100 and "2.5" give
            // 97.5, and 100 and "2" give 98.0 because the result is a double.
            if (db.getPayState().equals("0")) {
                tvReachNum.setText("实到数量: 0");
            } else if (db.getCompenNum() == null) {
                tvReachNum.setText("实到数量: 0");
            } else if (TextUtils.isEmpty(db.getCompenNum())) {
                tvReachNum.setText("实到数量: 0");
            } else {
                double reachNum = db.getCoinNum() - (Double.valueOf(db.getCompenNum()));
                tvReachNum.setText("实到数量: " + reachNum);
            }
            tvEnjoyMoneyNum.setText("乐购币支付: " + db.getPayNum());
            tvOtherPayNum.setText("其它支付: ¥" + db.getOtherPayNum());

            // Both listeners are set whatever the pay state: button1 passes the pay type and id to
            // pay, and button2 passes the id to cancle. Both need context to be an
            // EnjoyDiamonOrderActivity.
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((EnjoyDiamonOrderActivity) context).pay(db.getPayType(), db.getId());
                }
            });
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((EnjoyDiamonOrderActivity) context).cancle(db.getId());
                }
            });

            return convertView;
        }
        return LayoutInflater.from(context).inflate(R.layout.item_null, null);
    }

    /**
     * Splits ms into days, hours, minutes, seconds and milliseconds using factors 1000, 60, 60 and
     * 24, but only the day count reaches the result. 90,000,000 ms gives 1 day and returns "1天",
     * while anything under 86,400,000 ms returns an empty string.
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
