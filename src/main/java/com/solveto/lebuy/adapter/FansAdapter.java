/*
 * Binds each fan record to a row with a round avatar, membership level, partly masked phone
 * number, member number and first-level fan count. Tapping the details area hands the fan's head
 * image and user id to the hosting MyRecommendActivity. A null list counts as empty, and recycled
 * rows are rebound on every call.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.mine.MyRecommendActivity;
import com.solveto.lebuy.bean.FansBean;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.ViewHolder;

public class FansAdapter extends BasicAdapter<FansBean> {

    public FansAdapter(Context context) {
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
        FansBean fb = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fans, null);
        }
        ImageView iv = ViewHolder.get(convertView, R.id.iv);
        TextView tv1 = ViewHolder.get(convertView, R.id.tv1);
        TextView tv2 = ViewHolder.get(convertView, R.id.tv2);
        TextView tv3 = ViewHolder.get(convertView, R.id.tv3);
        TextView tv4 = ViewHolder.get(convertView, R.id.tv4);
        LinearLayout toDetails = ViewHolder.get(convertView, R.id.toDetails);

        GlideImgManager.loadCircleImage(context, fb.getWxHeadImage(), iv, R.drawable.ico_bigboy);
        // Member type 2 reads as member and 3 as maker; every other value, including unknown ones,
        // reads as fan.
        switch (fb.getMemberType()) {
            case 2:
                tv1.setText("会员身份：会员");
                break;
            case 3:
                tv1.setText("会员身份：创客");
                break;
            default:
                tv1.setText("会员身份：粉丝");
        }

        // Keeps the first four characters and everything from index 8, so "12345678901" becomes
        // "1234****901"; a number shorter than 8 characters makes substring throw.
        tv2.setText("联系方式：" + fb.getMobile().substring(0, 4) + "****" + fb.getMobile().substring(8));
        tv3.setText("会 员 号：" + fb.getUserId());
        // The fan count is read from getPwd as it stands.
        tv4.setText("一级粉丝：" + fb.getPwd() + "个");
        // context must be a MyRecommendActivity for the cast in the listener to succeed.
        toDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyRecommendActivity) context).ToDetails(fb.getWxHeadImage(), fb.getUserId());
            }
        });
        return convertView;
    }
}
