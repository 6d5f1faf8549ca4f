/*
 * Renders coupons as cards for CouponUnUseeActivity, inflating a fresh card per coupon with its
 * value, validity period and status-dependent styling. The card image is chosen inside the status
 * switch: statuses 1 and 2 load getBackPic through GlideImgManager, while 0 and 3 set a fixed
 * drawable as the ImageView background and grey the text. The use button is visible only for
 * status 1 and calls the activity's useNow with the coupon type, so the context must be a
 * CouponUnUseeActivity. With no data, getCount uses the inherited isData and rows come from
 * item_null.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.mine.CouponUnUseeActivity;
import com.solveto.lebuy.bean.DiscountCardBean;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.ViewHolder;

/*
* 优惠券
* */
public class DiscountCardAdapter2 extends BasicAdapter<DiscountCardBean.DataBean> {
    public DiscountCardAdapter2(Context context) {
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
            // The empty-string concatenation passes setText a CharSequence; if getCouponNum
            // returns an int, passing it bare would be treated as a resource id.
            tvCardValue.setText(db.getCouponNum() + "");
            tvCardTime.setText(db.getStartTime() + "至" + db.getEndTime());
            // getStatus must be non-null for this equals call and for the switch below; only
            // status 3 puts the coupon name into tvCardType.
            if (db.getStatus().equals("3")){
                tvCardType.setText(db.getCouponName());
            }
            // A status outside 0 to 3 leaves the button and colours as inflated and loads no card
            // image at all, because every image assignment sits inside these cases.
            switch (db.getStatus()) {
                case "2":
                    tvCardBt.setVisibility(View.GONE);
                    tvCardValue.setTextColor(context.getResources().getColor(R.color.red));
                    tvCardType.setTextColor(context.getResources().getColor(R.color.txt_gold));
                    tvCardPrice.setTextColor(context.getResources().getColor(R.color.red));
                    GlideImgManager.loadImage(context,db.getBackPic(), ivCardBg);
                    break;
                case "1":
                    // only this status offers the use button
                    tvCardBt.setVisibility(View.VISIBLE);
                    tvCardValue.setTextColor(context.getResources().getColor(R.color.red));
                    tvCardType.setTextColor(context.getResources().getColor(R.color.txt_gold));
                    tvCardPrice.setTextColor(context.getResources().getColor(R.color.red));
                    GlideImgManager.loadImage(context,db.getBackPic(), ivCardBg);
                    break;
                case "0":
                case "3":
                    tvCardBt.setVisibility(View.GONE);
                    tvCardValue.setTextColor(context.getResources().getColor(R.color.txt_grey5));
                    tvCardType.setTextColor(context.getResources().getColor(R.color.txt_grey5));
                    tvCardPrice.setTextColor(context.getResources().getColor(R.color.txt_grey5));
                    // setBackgroundResource sets the view's background rather than its image
                    // content, so the ImageView's own image stays as the layout defines it.
                    ivCardBg.setBackgroundResource(R.drawable.ico_item_discount_bg5);
                    break;
            }
            // Attached on every card, but only status 1 cards show the button. db is final so the
            // anonymous class can read it, and the cast requires the adapter's context to be a
            // CouponUnUseeActivity.
            tvCardBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CouponUnUseeActivity)context).useNow(db.getCouponType());
                }
            });
            return views;
        }else {
            return LayoutInflater.from(context).inflate(R.layout.item_null,null);
        }
    }
}
