/*
 * Binds each redeemed order to a row with its phone number, the first 11 characters of its
 * promoted time and a fixed redeemed status. As in the queuing adapter, a non-empty remark changes
 * the phone colour and makes the phone tappable to show the remark in a BaseActivity dialog.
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
 * 乐享空间 >> 自动排队 >> 已兑换
 */

public class EnjoyDetailAdapter2 extends BasicAdapter<GoodsOrderBean> {

    public EnjoyDetailAdapter2(Context context) {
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
        // A recycled row is reused as is; all three texts, the phone colour and the click listener
        // are set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_enjoydetail2, null);
        }
        TextView tvTel = ViewHolder.get(convertView, R.id.tv1);
        TextView tvTime = ViewHolder.get(convertView, R.id.tv2);
        TextView tvStatus = ViewHolder.get(convertView, R.id.tv3);
        tvTel.setText(gob.getUserTel() + "");
        if (TextUtils.isEmpty(gob.getRemarky())) {
            tvTel.setTextColor(Color.parseColor("#24272b"));
        } else {
            tvTel.setTextColor(Color.parseColor("#EB4854"));
        }
        // Expects a promoted time of at least 11 characters; a shorter string makes substring
        // throw StringIndexOutOfBoundsException.
        tvTime.setText(gob.getPromotedTime().substring(0,11));
        tvStatus.setText("已兑换");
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
