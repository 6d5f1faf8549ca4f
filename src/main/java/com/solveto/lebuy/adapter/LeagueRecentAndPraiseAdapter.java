/*
 * Binds ShopBean records to list rows showing the shop image, name, distance, phone, star rating,
 * score and address. A new row is inflated on each call. An empty or null list yields isData
 * placeholder rows built from item_null. The first row uses a different top divider from the rest.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.ornolfr.ratingview.RatingView;
import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.ShopBean;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.ViewHolder;

import java.text.DecimalFormat;

/**
 * 附近商家 和 首页点赞 列表数据适配器
 */
public class LeagueRecentAndPraiseAdapter extends BasicAdapter<ShopBean> {

    public LeagueRecentAndPraiseAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // With no data, the list shows isData placeholder rows, matching the item_null branch in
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
        ShopBean bean = list.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.item_league_recent_praise, null);
        View line = ViewHolder.get(view, R.id.line);
        View line1 = ViewHolder.get(view, R.id.line1);
        View line2 = ViewHolder.get(view, R.id.line2);
        ImageView img = ViewHolder.get(view, R.id.img);
        ImageView act_icon = ViewHolder.get(view, R.id.act_icon);
        TextView name = ViewHolder.get(view,R.id.name);
        TextView dis = ViewHolder.get(view,R.id.dis);
        TextView tel = ViewHolder.get(view,R.id.tel);
        TextView act = ViewHolder.get(view,R.id.act);
        RatingView star = ViewHolder.get(view,R.id.star);
        TextView score = ViewHolder.get(view,R.id.score);
        TextView add = ViewHolder.get(view,R.id.add);

        // Only the first row shows line1; every later row shows line instead, so the top divider
        // differs for the head of the list.
        if (position == 0) {
            line.setVisibility(View.GONE);
            line1.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
            line1.setVisibility(View.GONE);
        }

        GlideImgManager.loadImage(context, bean.getPicUrl(), img);
        name.setText(bean.getBusName());
        // Distances above 1000 are shown in kilometres with up to two decimals, so 1234 becomes
        // "约1.23km" and 1500 becomes "约1.5km". A value of exactly 1000 or less is shown as meters.
        if(bean.getDistance() > 1000){
            double d = bean.getDistance();
            DecimalFormat decimalFormat=new DecimalFormat("#.##");
            dis.setText("约"+decimalFormat.format(d/1000)+"km");
        }else{
            dis.setText(bean.getDistance()+"m");
        }
        tel.setText("电话: "+bean.getBusTel());
        // The comment result must be an integer string, or parseInt throws. The score text adds
        // ".0", so "4" shows as "4.0".
        star.setRating(Integer.parseInt(bean.getCommentResult()));
        score.setText(bean.getCommentResult()+".0");
        add.setText(bean.getBusAddress());

        return view;
    }

}
