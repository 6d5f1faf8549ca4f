/*
 * Builds one withdrawal-history row per WithdrawBean, or a placeholder row when the list is null
 * or empty. Each row shows the withdrawal amount, an HTML-coloured line with two money fields, and
 * the apply time split over two lines, with the reason field hidden.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.WithdrawBean;
import com.solveto.lebuy.utils.ViewHolder;

public class WithdrawhisAdapter1 extends BasicAdapter<WithdrawBean> {
    public WithdrawhisAdapter1(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        if (list == null || list.size() == 0) {
            return isData;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (list == null || list.size() == 0) {
            return LayoutInflater.from(context).inflate(R.layout.item_null, null);
        }
        WithdrawBean bean = list.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.item_withdrawhis, null);

        TextView actualMoney = ViewHolder.get(view, R.id.tv1);
        TextView arrivalMoney = ViewHolder.get(view, R.id.tv2);
        TextView reasonTv = ViewHolder.get(view, R.id.tv3);
        TextView time = ViewHolder.get(view, R.id.tv4);

        actualMoney.setText("提现金额：" + bean.getActualMoney() + "元");
        // Html.fromHtml turns the font tags into coloured spans: getPoundageMoney fills the red
        // part after the arrival label, and getRealMoney fills the orange part after the fee
        // label.
        arrivalMoney.setText(Html.fromHtml("到账金额：" + "<font color='#EB4854'>" +
                bean.getPoundageMoney() + "元&ensp" + "</font><font color='#FFB045'>（手续费：" +
                bean.getRealMoney() + "元）</font>"));
        reasonTv.setVisibility(View.GONE);
        // The apply time must contain a space, so "A B" shows A above B; a value without a space
        // has no strings[1].
        String[] strings = bean.getApplyTime().split(" ");
        time.setText(strings[0] + "\n" + strings[1]);

        return view;
    }
}
