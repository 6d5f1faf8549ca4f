/*
 * Binds each queued order to a row showing its ranking, phone number, a fixed queuing status and a
 * trimmed pay-finish time. The list and context come from BasicAdapter, and getCount and getItem
 * treat a null list as empty. An order with a non-empty remark shows its phone in a second colour.
 * Tapping that phone opens the remark through the hosting BaseActivity.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.bean.GoodsOrderBean;
import com.solveto.lebuy.utils.ViewHolder;

/**
 * 乐享空间 >> 自动排队 >> 排队中
 */

public class EnjoyDetailAdapter1 extends BasicAdapter<GoodsOrderBean> {

    public EnjoyDetailAdapter1(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return null == list ? 0 : list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsOrderBean gob = list.get(position);
        // Inflates only when no recycled row is given; every view below is rewritten on each call,
        // so a reused row never keeps another order's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_enjoydetail1, null);
        }
        TextView tvRanking = ViewHolder.get(convertView, R.id.tv1);
        TextView tvTel = ViewHolder.get(convertView, R.id.tv2);
        TextView tvStatus = ViewHolder.get(convertView, R.id.tv3);
        TextView tvTime = ViewHolder.get(convertView, R.id.tv4);
        tvRanking.setText(gob.getRanking() + "");
        tvTel.setText(gob.getUserTel() + "");
        if (TextUtils.isEmpty(gob.getRemarky())) {
            tvTel.setTextColor(Color.parseColor("#24272b"));
        } else {
            tvTel.setTextColor(Color.parseColor("#EB4854"));
        }
        tvStatus.setText("排队中");
        // Drops the first two characters of the pay-finish time, so a 19-character value shows its
        // last 17.
        tvTime.setText(gob.getPayFinishTime().substring(2, gob.getPayFinishTime().length()) + "");
        // The listener is replaced on each bind and reads this row's gob; context must be a
        // BaseActivity or the cast throws ClassCastException.
        tvTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(gob.getRemarky())) {
                    ((BaseActivity) context).showContentDialog(gob.getRemarky());
                }
            }
        });
        return convertView;
    }
}
