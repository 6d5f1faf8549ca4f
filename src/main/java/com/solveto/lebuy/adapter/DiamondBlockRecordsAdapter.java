/*
 * Lists sale records, each in a newly inflated row. A row shows the seller's phone with its middle
 * digits masked, the quantity sold as a whole number, and the time part of the update time. When
 * the list is null or empty, getCount returns the inherited isData count and getView inflates
 * item_null. The single return at the end serves both branches.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.TransactionRecordsBean;
import com.solveto.lebuy.utils.ViewHolder;

public class DiamondBlockRecordsAdapter extends BasicAdapter<TransactionRecordsBean.DataBean.RecordsBean> {
    public DiamondBlockRecordsAdapter(Context context){
        super(context);
    }

    @Override
    public int getCount() {
        if (list != null && list.size() != 0)
            return list.size();
        else
            return isData;
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (list != null && list.size() != 0) {
            final TransactionRecordsBean.DataBean.RecordsBean temp = list.get(position);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_diamond_transaction_records, null);
            TextView tv1 = (TextView) ViewHolder.get(convertView, R.id.tv1);
            TextView tv2 = (TextView) ViewHolder.get(convertView, R.id.tv2);
            TextView tv3 = (TextView) ViewHolder.get(convertView, R.id.tv3);
            //getPhone 获取手机号
            StringBuilder _starBuilder = new StringBuilder(temp.getPhone());
            //中间数字用****代替
            _starBuilder.replace(3, 7, "****");
            tv1.setText(_starBuilder);
            // The (int) cast drops any fraction. For example, 2.7 shows as "卖出2乐钻".
            tv2.setText("卖出" + (int)temp.getNumber() + "乐钻");
            //只显示日期之后的时间部分
            tv3.setText(temp.getUpdateTime().substring(11));
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_null, null);
        }
        return convertView;
    }
}
