/*
 * Renders coupons as cards inside CouponActivity, inflating a fresh card per coupon with its
 * value, validity period, background and status-dependent colours. The status strings 0 to 3
 * decide the look: 1 and 2 use red and gold text, 0 and 3 use grey, and 3 also swaps in a fixed
 * drawable background and the coupon's own name. Tapping the use button calls back into the
 * hosting activity with the coupon type, so the adapter's context must be a CouponActivity. With
 * empty or null data, getCount falls back to isData placeholder rows from item_null.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.mine.CouponActivity;
import com.solveto.lebuy.bean.DiscountCardBean;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.ViewHolder;

/*
* 优惠券
* */
public class DiscountCardAdapter extends BasicAdapter<DiscountCardBean.DataBean> {
    public DiscountCardAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        if(null != list && list.size() != 0) {
            return list.size();
        }else{
            return isData;
        }
    }

    @Override
    public Object getItem(int position) {
        return null != list ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(null != list && list.size() != 0) {
            final DiscountCardBean.DataBean db = list.get(position);
            View views = LayoutInflater.from(context).inflate(R.layout.item_discount_card,null);
            ImageView ivCardBg = ViewHolder.get(views,R.id.iv_card_bg);
            TextView tvCardValue = ViewHolder.get(views,R.id.tv_card_value);
            TextView tvCardType = ViewHolder.get(views,R.id.tv_card_type);
            TextView tvCardTime = ViewHolder.get(views,R.id.tv_card_time);
            TextView tvCardPrice = ViewHolder.get(views,R.id.tv_card_price);
            TextView tvCardBt = ViewHolder.get(views,R.id.tv_card_bt);
            TextView vPadding = ViewHolder.get(views,R.id.v_padding);
            // The first card gets no spacer, so gaps appear only between cards.
            if(position == 0) {
                vPadding.setVisibility(View.GONE);
            }else {
                vPadding.setVisibility(View.VISIBLE);
            }
            // getStatus must be non-null, because the equals calls and the string switch below all
            // dereference it.
            if (db.getStatus().equals("3")){
                GlideImgManager.loadImage(context,R.drawable.ico_item_discount_bg5,ivCardBg);
            }else {
                GlideImgManager.loadImage(context,db.getBackPic(), ivCardBg);
            }
            // Only status 3 writes the coupon name into tvCardType; for other statuses the field
            // keeps the layout's text.
            if (db.getStatus().equals("3")){
                tvCardType.setText(db.getCouponName());
            }
            // Concatenating with an empty string passes setText a CharSequence; if getCouponNum
            // returns an int, passing it bare would be read as a string resource id.
            tvCardValue.setText(db.getCouponNum() + "");
            tvCardTime.setText(db.getStartTime() + "至" + db.getEndTime());

            // A status outside 0 to 3 matches no case, so the button visibility and text colours
            // stay as inflated.
            switch (db.getStatus()) {
                case "2":
                    tvCardBt.setVisibility(View.GONE);
                    tvCardValue.setTextColor(context.getResources().getColor(R.color.red));
                    tvCardType.setTextColor(context.getResources().getColor(R.color.txt_gold));
                    tvCardPrice.setTextColor(context.getResources().getColor(R.color.red));
                    break;
                case "1":
                    // only this status offers the use button
                    tvCardBt.setVisibility(View.VISIBLE);
                    tvCardValue.setTextColor(context.getResources().getColor(R.color.red));
                    tvCardType.setTextColor(context.getResources().getColor(R.color.txt_gold));
                    tvCardPrice.setTextColor(context.getResources().getColor(R.color.red));
                    break;
                case "0":
                case "3":
                    tvCardBt.setVisibility(View.GONE);
                    tvCardValue.setTextColor(context.getResources().getColor(R.color.txt_grey5));
                    tvCardType.setTextColor(context.getResources().getColor(R.color.txt_grey5));
                    tvCardPrice.setTextColor(context.getResources().getColor(R.color.txt_grey5));
                    break;
            }
            // The handler is attached on every card, but the button is visible only for status 1,
            // so only those cards can fire it. db is final so the anonymous class can capture it,
            // and the cast fails unless the adapter was built with a CouponActivity context.
            tvCardBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CouponActivity)context).useNow(db.getCouponType());
                }
            });
            return views;
        }else {
            return LayoutInflater.from(context).inflate(R.layout.item_null,null);
        }
    }
}
