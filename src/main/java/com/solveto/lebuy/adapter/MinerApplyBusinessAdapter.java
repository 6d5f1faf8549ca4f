/*
 * Lists merchant applications submitted by miners, showing the name, the full address, the created
 * date and time, and a rejection reason only for rejected applications. The address is built from
 * three region names resolved through BaseActivity.getRegionNames, so the context must be a
 * BaseActivity. An empty or null list produces isData placeholder rows from item_null. A new view
 * is inflated on every call.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.bean.MinerApplyBusinessBean;
import com.solveto.lebuy.utils.ViewHolder;

/**
 * 矿工申请商家列表适配器
 */

public class MinerApplyBusinessAdapter extends BasicAdapter<MinerApplyBusinessBean.RecordsBean> {

    public MinerApplyBusinessAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // With no data, getCount reports isData, so item_null placeholder rows take the place of
        // real rows.
        return list == null || list.size()==0 ? isData : list.size();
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
        MinerApplyBusinessBean.RecordsBean bean = list.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.item_miner_business_appley_layout,null);
        TextView business_name_tv = ViewHolder.get(view,R.id.iba_name);
        TextView business_address_tv = ViewHolder.get(view,R.id.iba_address);
        TextView business_data_tv = ViewHolder.get(view,R.id.iba_data);
        TextView business_time_tv = ViewHolder.get(view,R.id.iba_time);
        TextView business_remarker_tv = ViewHolder.get(view,R.id.iba_remarker);
        LinearLayout business_remarker_linear = ViewHolder.get(view,R.id.iba_remarker_linear);

        business_name_tv.setText(bean.getBusapplyName());
        // Province, city and area must be numeric strings, and getRegionNames must return at
        // least three names, indexed 0 to 2.
        String s[] = ((BaseActivity)context).getRegionNames(Integer.valueOf(bean.getProvince()),Integer.valueOf(bean.getCity()),Integer.valueOf(bean.getArea()));
        // The region names are joined without separators, followed by the street address.
        business_address_tv.setText(s[0]+s[1]+s[2]+bean.getBusapplyAddress());
        // The date is the first 10 characters, and the time starts at index 11, which skips the
        // single separator character between them. The time is therefore read only when createTime
        // is at least 11 characters long.
        business_data_tv.setText(bean.getCreateTime().substring(0,10));
        business_time_tv.setText(bean.getCreateTime().substring(11,bean.getCreateTime().length()));
        // Only status "-1" shows the reason row, labelled as a rejection. Every other status hides
        // it, and a null status throws from the string switch.
        switch (bean.getBusapplyStatus()){
            case "-1":
                business_remarker_linear.setVisibility(View.VISIBLE);
                business_remarker_tv.setText("驳回理由: "+bean.getRemark());
                break;
            default:
                business_remarker_linear.setVisibility(View.GONE);
                break;
        }


        return view;
    }

}
