/*
 * Turns the inherited list of ShopBean into rows of the home search results, filling picture,
 * name, distance, score, main business and address. A new item_hsr row is inflated on every call.
 * getCount and getView use the same empty test, so the single placeholder row counted for an empty
 * list is always drawn from item_null and never from shop data.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.ShopBean;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.ViewHolder;

import java.text.DecimalFormat;

/**
 * 首页搜索结果：联盟商家列表（图片、名称、距离、评分、主营、地址）。
 */
public class HSRAdapter extends BasicAdapter<ShopBean> {

    public HSRAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // An empty list shows one placeholder row once setList has been called; the owner ignores
        // taps while its list is empty.
        return list == null || list.size() == 0 ? isData : list.size();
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
        // This must match the empty test in getCount, because with no data the only position
        // requested is the placeholder and the list cannot be indexed.
        if (list == null || list.size() == 0) {
            return LayoutInflater.from(context).inflate(R.layout.item_null, null);
        }
        ShopBean bean = list.get(position);
        // convertView is ignored, so a placeholder row and a shop row can never be swapped on
        // reuse.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hsr, null);
        View line = ViewHolder.get(view, R.id.line);
        ImageView img = ViewHolder.get(view, R.id.img);
        TextView name = ViewHolder.get(view, R.id.name);
        TextView dis = ViewHolder.get(view, R.id.dis);
        TextView score = ViewHolder.get(view, R.id.score);
        TextView main = ViewHolder.get(view, R.id.main);
        TextView add = ViewHolder.get(view, R.id.add);

        // 第一行不要分割线
        line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        GlideImgManager.loadImage(context, bean.getPicUrl(), img);
        name.setText(bean.getBusName());
        // 超过1000米按公里显示，最多两位小数，如 1534 显示 约1.53km
        if (bean.getDistance() > 1000) {
            // The "#.##" pattern also drops trailing zeros, so a distance of 2000 shows as 约2km.
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            dis.setText("约" + decimalFormat.format(bean.getDistance() / 1000.0) + "km");
        } else {
            // A distance of exactly 1000 or less is shown in metres, so 1000 shows as 1000m.
            dis.setText(bean.getDistance() + "m");
        }
        // A null or empty result shows the no-score text instead of an empty or null score.
        if (TextUtils.isEmpty(bean.getCommentResult())) {
            score.setText("暂无评分");
        } else {
            score.setText("评分：" + bean.getCommentResult());
        }
        // A null main business leaves only the label, so the text never reads "null".
        main.setText("主营：" + (bean.getBusMain() == null ? "" : bean.getBusMain()));
        add.setText(bean.getBusAddress());
        return view;
    }
}
