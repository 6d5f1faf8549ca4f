/*
 * Builds rows for settled income records, inflating a new view for each one, or item_null
 * placeholders when the list is empty or null. Each row shows the goods order number, the order
 * amount in red, the actual amount received in orange and the postage in grey. Colors come from
 * font tags passed through Html.fromHtml. The micromall order's update time is split by character
 * position into a date and a time.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.MineStIncomeRecordsBean;
import com.solveto.lebuy.utils.ViewHolder;

import java.text.DecimalFormat;

public class MineStICSettlmentAdapter extends BasicAdapter<MineStIncomeRecordsBean.RecordsBean> {

    public MineStICSettlmentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // With no data, isData placeholder rows are counted, matching the item_null branch in
        // getView.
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

    @Override
    public View getView(int position, View itenView, ViewGroup parent) {
        if (list == null || list.size() == 0) {
            return LayoutInflater.from(context).inflate(R.layout.item_null, null);
        }
        // The bean's getRhGoodsOrder and getRhMicromallOrder must both be non-null, since every
        // line below dereferences them.
        MineStIncomeRecordsBean.RecordsBean bean = list.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.item_income_record_layout, null);
        TextView order_num_tv = ViewHolder.get(view,R.id.tv_orderNo);
        TextView order_actual_money = ViewHolder.get(view,R.id.tv_actualMoney);
        TextView order_money_tv = ViewHolder.get(view,R.id.tv_orderMoney);
        TextView order_date_tv = ViewHolder.get(view,R.id.tv_date);
        TextView order_time_tv = ViewHolder.get(view,R.id.tv_time);
        TextView order_post_money = ViewHolder.get(view,R.id.tv_postMoney);


        order_num_tv.setText("订单编号： "+bean.getRhGoodsOrder().getOrderNo());
        // Amounts keep up to two decimals, e.g. 19.99 shows as ¥19.99 and 116 as ¥116; the same
        // applies to the two amounts below.
        DecimalFormat df = new DecimalFormat("#.##");
        order_money_tv.setText(Html.fromHtml("订单金额： "+"<font color='#EB4854'>"+"¥"+df.format(bean.getRhGoodsOrder().getOrderNum())+"</font>"));
        order_actual_money.setText(Html.fromHtml("实际收款： "+"<font color='#FFB045'>"+"¥"+df.format(bean.getMoneyBalanceEnd())+"</font>"));
        // Postage is shown in brackets, for example "(含¥8邮费)" for a postage of 8.
        order_post_money.setText(Html.fromHtml("<font color='#5a5a5a'> "+"(含¥"+df.format(bean.getRhGoodsOrder().getPostage())+"邮费)"+"</font>"));
        // The first 10 characters hold the date, as in "yyyy-MM-dd". The time view gets everything
        // from index 10 onward, including any separator character at that position.
        order_date_tv.setText(bean.getRhMicromallOrder().getUpdateTime().substring(0,10));
        order_time_tv.setText(bean.getRhMicromallOrder().getUpdateTime().substring(10,bean.getRhMicromallOrder().getUpdateTime().length()));


        return view;
    }

}
