/*
 * Fills a list of the user's own reviews, one row per CommentBean taken from the list the base
 * adapter holds. getView inflates a fresh row on every call instead of reusing convertView, so
 * every visibility it sets starts from the layout's defaults. When the list is null or empty it
 * returns the placeholder layout instead. Picture slots and the merchant reply are shown or hidden
 * per bean, and setPic decides each of the four image views on its own.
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
import com.solveto.lebuy.bean.CommentBean;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.ViewHolder;

/**
 * 我的评价：星级、时间、内容、最多四张图片和商家回复。
 */
public class MyCommentAdapter extends BasicAdapter<CommentBean> {

    public MyCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // An empty list shows one placeholder row once setList has been called.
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
        if (list == null || list.size() == 0) {
            return LayoutInflater.from(context).inflate(R.layout.item_null, null);
        }
        // position always falls inside list here, because the empty case returned above and the
        // count otherwise equals list.size().
        CommentBean bean = list.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.item_mycomment, null);
        RatingView star = ViewHolder.get(view, R.id.star);
        TextView score = ViewHolder.get(view, R.id.score);
        TextView date = ViewHolder.get(view, R.id.date);
        TextView content = ViewHolder.get(view, R.id.content);
        LinearLayout llPic = ViewHolder.get(view, R.id.ll_pic);
        ImageView iv1 = ViewHolder.get(view, R.id.iv1);
        ImageView iv2 = ViewHolder.get(view, R.id.iv2);
        ImageView iv3 = ViewHolder.get(view, R.id.iv3);
        ImageView iv4 = ViewHolder.get(view, R.id.iv4);
        LinearLayout llBusiness = ViewHolder.get(view, R.id.ll_business_comment);
        //商家回复
        TextView tvBack = ViewHolder.get(view, R.id.tv_back_remark);

        // The same commStar value feeds both the star widget and the score text beside it, so the
        // two can never disagree.
        star.setRating(bean.getCommStar());
        score.setText(bean.getCommStar() + "分");
        date.setText(bean.getCreateTime());
        content.setText(bean.getComment());

        //评论图片都为空时不显示图片行
        if (TextUtils.isEmpty(bean.getCommPic1()) && TextUtils.isEmpty(bean.getCommPic2())
                && TextUtils.isEmpty(bean.getCommPic3()) && TextUtils.isEmpty(bean.getCommPic4())) {
            llPic.setVisibility(View.GONE);
        } else {
            // Example: if only commPic2 is set, the row is shown, iv2 loads that picture, and iv1,
            // iv3 and iv4 go GONE through setPic.
            llPic.setVisibility(View.VISIBLE);
            setPic(bean.getCommPic1(), iv1);
            setPic(bean.getCommPic2(), iv2);
            setPic(bean.getCommPic3(), iv3);
            setPic(bean.getCommPic4(), iv4);
        }

        // An empty or null reply hides the whole ll_business_comment block, not just its text.
        if (TextUtils.isEmpty(bean.getBusBack())) {
            llBusiness.setVisibility(View.GONE);
        } else {
            llBusiness.setVisibility(View.VISIBLE);
            tvBack.setText(bean.getBusBack());
        }
        return view;
    }

    // 有图片地址才显示
    private void setPic(String url, ImageView iv) {
        // TextUtils.isEmpty treats null and "" alike, so a missing URL and a blank one both hide
        // the view before any load starts.
        if (TextUtils.isEmpty(url)) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
            GlideImgManager.loadImage(context, url, iv);
        }
    }
}
