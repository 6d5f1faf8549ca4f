/*
 * Builds one list row per order-comment record, or a placeholder row when there are no records.
 * Each row reads the order number, quantity, amount and time from the nested order object, and the
 * product name and image from the nested goods object. A row whose merchant reply is an empty
 * string gets a comment-now button wired to the host MineStoreOrderCommentActivity. Other rows
 * show the buyer's stars and comment, the merchant reply, and up to four comment photos.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ornolfr.ratingview.RatingView;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.mine.MineStoreOrderCommentActivity;
import com.solveto.lebuy.bean.StoreOrderCommentBean;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.ViewHolder;

import java.text.DecimalFormat;

public class StoreOrderCommentAdapter extends BasicAdapter<StoreOrderCommentBean.RecordsBean> {
    public StoreOrderCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // A null or empty list reports the inherited isData count, and getView then returns the
        // placeholder layout for those positions.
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        if (list == null || list.size() == 0) {
            return LayoutInflater.from(context).inflate(R.layout.item_null, null);
        }
        StoreOrderCommentBean.RecordsBean bean = list.get(position);
        // A new row is inflated on every call and convertView is ignored, so the visibility set
        // below always starts from the layout's defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_comment_layout, null);


        TextView orderNo = (TextView) ViewHolder.get(view, R.id.ordernumber);
        TextView cartName = (TextView) ViewHolder.get(view, R.id.name);
        TextView nums = (TextView) ViewHolder.get(view, R.id.nums);
        TextView price = (TextView) ViewHolder.get(view, R.id.price);
        TextView score = (TextView) ViewHolder.get(view, R.id.score);
        TextView timeAndBuyerComment = (TextView) ViewHolder.get(view, R.id.timeAndBuyerComment);
        TextView red = (TextView) ViewHolder.get(view, R.id.red);
        TextView shopperComment = (TextView) ViewHolder.get(view, R.id.shopperComment);
        RatingView star = (RatingView) ViewHolder.get(view, R.id.star);
        ImageView img = (ImageView) ViewHolder.get(view, R.id.img);
        ImageView commentimg1 = (ImageView) ViewHolder.get(view, R.id.iv1_comment);
        ImageView commentimg2 = (ImageView) ViewHolder.get(view, R.id.iv2_comment);
        ImageView commentimg3 = (ImageView) ViewHolder.get(view, R.id.iv3_comment);
        ImageView commentimg4 = (ImageView) ViewHolder.get(view, R.id.iv4_comment);
        LinearLayout ll = (LinearLayout) ViewHolder.get(view, R.id.ll_comment);

        orderNo.setText("订单编号：" + bean.getRhGoodsOrder().getOrderNo());
        nums.setText("X" + bean.getRhGoodsOrder().getGoodsNum());
        cartName.setText(bean.getRhHappygoGoods().getGoodsName());
        // The order amount keeps up to two decimals, so 12.9 shows as "¥12.9".
        price.setText("¥" + new DecimalFormat("#.##").format(bean.getRhGoodsOrder().getOrderNum()));
        GlideImgManager.loadImage(context, bean.getRhHappygoGoods().getGoodsMainPic(), img);
        // This branch hides the stars, score and reply, and puts the order's update time in the
        // text slot that otherwise holds the buyer's comment.
        if (bean.getBusBack().equals("")) {//立即评论
            star.setVisibility(View.GONE);
            score.setVisibility(View.GONE);
            timeAndBuyerComment.setText(bean.getRhGoodsOrder().getUpdateTime());
            red.setVisibility(View.VISIBLE);
            shopperComment.setVisibility(View.GONE);

            // The button passes this row's position to commentNow, so the adapter must be created
            // with that activity as its context for the cast to succeed.
            red.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MineStoreOrderCommentActivity) context).commentNow(position);
                }
            });

        } else {
            // Casting to double makes the score read as a decimal, so a star value of 4 shows as
            // "4.0", while setRating receives the raw value.
            score.setText("" + (double) bean.getCommStar());
            star.setRating(bean.getCommStar());
            timeAndBuyerComment.setText(bean.getComment());
            red.setVisibility(View.GONE);
            shopperComment.setText("商家回复:" + bean.getBusBack());
            shopperComment.setVisibility(View.VISIBLE);
            star.setVisibility(View.VISIBLE);
            score.setVisibility(View.VISIBLE);
            // The photo strip is hidden only when all four picture fields are null or empty, as
            // TextUtils.isEmpty treats both alike.
            if(TextUtils.isEmpty(bean.getCommPic1())&&TextUtils.isEmpty(bean.getCommPic2())
                    && TextUtils.isEmpty(bean.getCommPic3())&&TextUtils.isEmpty(bean.getCommPic4())){
                ll.setVisibility(View.GONE);
            }else{
                // Each picture loads only when its value is longer than 8 characters, so a short
                // non-empty value leaves its image view as the layout provides it while the strip
                // stays visible.
                if(bean.getCommPic1()!=null&&bean.getCommPic1().length()>8){
                    GlideImgManager.loadImage(context,bean.getCommPic1(),commentimg1);
                }
                if(bean.getCommPic2()!=null&&bean.getCommPic2().length()>8){
                    GlideImgManager.loadImage(context,bean.getCommPic2(),commentimg2);
                }
                if(bean.getCommPic3()!=null&&bean.getCommPic3().length()>8){
                    GlideImgManager.loadImage(context,bean.getCommPic3(),commentimg3);
                }
                if(bean.getCommPic4()!=null&&bean.getCommPic4().length()>8){
                    GlideImgManager.loadImage(context,bean.getCommPic4(),commentimg4);
                }
                ll.setVisibility(View.VISIBLE);
            }

        }
        return view;
    }
}
