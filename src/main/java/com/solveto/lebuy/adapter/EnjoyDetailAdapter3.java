/*
 * Lists queue entries for redemption and picks each row's status from the entry's queue state.
 * Only rows in state "1" are clickable to redeem, through the hosting EnjoyDetailActivity. When
 * the list is null or empty, getCount reports the inherited isData count and getView returns the
 * item_nulldetail placeholder for each such position. Data rows share the remark behaviour of the
 * other detail adapters: a non-empty remark colours the phone and opens a dialog on tap.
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
import com.solveto.lebuy.activity.enjoy.EnjoyDetailActivity;
import com.solveto.lebuy.bean.GoodsOrderBean;
import com.solveto.lebuy.utils.ViewHolder;

/**
 * 乐享空间 >> 自动排队 >> 立即兑换
 */

public class EnjoyDetailAdapter3 extends BasicAdapter<GoodsOrderBean> {

    public EnjoyDetailAdapter3(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // Null and empty lists are handled alike, so the placeholder row count is whatever isData
        // holds.
        if (null == list || list.size() == 0) {
            return isData;
        } else {
            return list.size();
        }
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
        if (null == list || list.size() == 0) {
            return LayoutInflater.from(context).inflate(R.layout.item_nulldetail, null);
        } else {
            GoodsOrderBean gob = list.get(position);

            // A fresh view is inflated on every call and recycled views are ignored, so the
            // bg_red_r12 background and redeem listener set for a state "1" row cannot carry over
            // to another row.
            View view = LayoutInflater.from(context).inflate(R.layout.item_enjoydetail3, null);
            TextView tvRanking = ViewHolder.get(view, R.id.tv1);
            TextView tvTel = ViewHolder.get(view, R.id.tv2);
            TextView tvTime = ViewHolder.get(view, R.id.tv3);
            TextView tvStatus = ViewHolder.get(view, R.id.tv4);

            // A ranking of 0 shows as blank rather than "0".
            if (gob.getRanking() == 0) {
                tvRanking.setText("");
            } else {
                tvRanking.setText(gob.getRanking() + "");
            }
            tvTel.setText(gob.getUserTel() + "");
            if (TextUtils.isEmpty(gob.getRemarky())) {
                tvTel.setTextColor(Color.parseColor("#24272b"));
            } else {
                tvTel.setTextColor(Color.parseColor("#EB4854"));
            }
            // String concatenation turns a null pay-finish time into the text "null" instead of
            // throwing.
            tvTime.setText(gob.getPayFinishTime() + "");

            // Queue state "0" shows queuing, "2" shows redeemed and "1" shows the redeem action;
            // any other value leaves the status text from the layout.
            if ("0".equals(gob.getQueuState())) {
                tvStatus.setText("排队中");
                tvStatus.setTextColor(Color.parseColor("#24272b"));
            } else if ("2".equals(gob.getQueuState())) {
                tvStatus.setText("已兑换");
                tvStatus.setTextColor(Color.parseColor("#24272b"));
            } else if ("1".equals(gob.getQueuState())) {
                tvStatus.setBackgroundResource(R.drawable.bg_red_r12);
                tvStatus.setText("立即兑换");
                // position is captured from this call, so redeemNow receives the row index;
                // context must be an EnjoyDetailActivity for the cast to succeed.
                tvStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((EnjoyDetailActivity) context).redeemNow(position);
                    }
                });
            }

            tvTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(gob.getRemarky())) {
                        ((BaseActivity) context).showContentDialog(gob.getRemarky());
                    }
                }
            });
            return view;
        }
    }
}
