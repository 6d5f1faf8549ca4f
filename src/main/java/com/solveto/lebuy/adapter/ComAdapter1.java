/*
 * Shows review entries of type ComBean1.DataBean in item_com rows. Each row shows the avatar,
 * phone, star rating, date, text, up to four pictures, and an optional business reply. The avatar
 * and phone come from the entry itself. Everything else comes from its nested comment data. When
 * the list is null or empty, getCount returns the inherited isData count and getView returns the
 * item_null layout, so both methods share one emptiness test.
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
import com.solveto.lebuy.bean.ComBean1;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.ViewHolder;
import com.solveto.lebuy.widget.flow.TagFlowLayout;

public class ComAdapter1 extends BasicAdapter<ComBean1.DataBean> {
    public ComAdapter1(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        if (list != null && list.size() != 0)
            return list.size();
        else
            return isData;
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
        if (list != null && list.size() != 0) {
            // The nested comment data supplies the rating, date, text, pictures and reply. If it
            // is null, the first use of it below throws.
            ComBean1.DataBean.CommentDataBean temp = list.get(position).getCommentData();
            // Inflating with the parent and attachToRoot set to false gives the row the parent's
            // layout params without adding the row to the parent. A new row is built per call, so
            // the picture slots and the reply block start from the inflated layout, not from a
            // previous review.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_com, parent, false);
            ImageView img = (ImageView) ViewHolder.get(convertView, R.id.img);
            ImageView ca_iv1_comment = (ImageView) ViewHolder.get(convertView, R.id.ca_iv1_comment);
            ImageView ca_iv2_comment = (ImageView) ViewHolder.get(convertView, R.id.ca_iv2_comment);
            ImageView ca_iv3_comment = (ImageView) ViewHolder.get(convertView, R.id.ca_iv3_comment);
            ImageView ca_iv4_comment = (ImageView) ViewHolder.get(convertView, R.id.ca_iv4_comment);
            LinearLayout ca_ll_comment = (LinearLayout) ViewHolder.get(convertView, R.id.ca_ll_comment);
            LinearLayout ll_business_comment = (LinearLayout) ViewHolder.get(convertView, R.id.ll_business_comment);
            TextView tel = (TextView) ViewHolder.get(convertView, R.id.tel);
            //商家回复
            TextView tv_back_remark = (TextView) ViewHolder.get(convertView, R.id.tv_back_remark);
            RatingView star = (RatingView) ViewHolder.get(convertView, R.id.star);
            TextView score = (TextView) ViewHolder.get(convertView, R.id.score);
            TextView date = (TextView) ViewHolder.get(convertView, R.id.date);
            TagFlowLayout tfl = (TagFlowLayout) ViewHolder.get(convertView, R.id.tfl);
            TextView content = (TextView) ViewHolder.get(convertView, R.id.content);

            GlideImgManager.loadCircleImage(context, list.get(position).getCommentPic(), img, R.drawable.ico_default_head);
            tel.setText(list.get(position).getCommentMobile());
            star.setRating(temp.getCommStar());
            date.setText(temp.getCreateTime());
            content.setText(temp.getComment());

            //如果评论图片都为空
            if (TextUtils.isEmpty(temp.getCommPic1()) && TextUtils.isEmpty(temp.getCommPic2()) && TextUtils.isEmpty(temp.getCommPic3()) && TextUtils.isEmpty(temp.getCommPic4())) {
                ca_ll_comment.setVisibility(View.GONE);
            } else {
                ca_ll_comment.setVisibility(View.VISIBLE);
                // The picture row is shown when any picture field is non-empty. Each slot,
                // however, is loaded only when its string has more than eight characters. For
                // example, a non-null value such as "abc" counts toward showing the row, but that
                // slot keeps its inflated content.
                if (temp.getCommPic1() != null && temp.getCommPic1().length() > 8)
                    GlideImgManager.loadImage(context, temp.getCommPic1(), ca_iv1_comment);
                if (temp.getCommPic2() != null && temp.getCommPic2().length() > 8)
                    GlideImgManager.loadImage(context, temp.getCommPic2(), ca_iv2_comment);
                if (temp.getCommPic3() != null && temp.getCommPic3().length() > 8)
                    GlideImgManager.loadImage(context, temp.getCommPic3(), ca_iv3_comment);
                if (temp.getCommPic4() != null && temp.getCommPic4().length() > 8)
                    GlideImgManager.loadImage(context, temp.getCommPic4(), ca_iv4_comment);
            }
            //============================================================控制商家回复是否显示
            if (TextUtils.isEmpty(temp.getBusBack())) {
                ll_business_comment.setVisibility(View.GONE);
            }else {
                ll_business_comment.setVisibility(View.VISIBLE);
                tv_back_remark.setText(temp.getBusBack());
            }
            return convertView;
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_null, null);
            return convertView;
        }
    }

}
