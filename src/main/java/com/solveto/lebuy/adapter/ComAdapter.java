/*
 * Shows reviews. Each ComBean is bound into a possibly recycled item_com row with the reviewer's
 * round avatar (falling back to a default head image), phone, star rating, date, text, and up to
 * four picture slots. The rating, date and text are read from the bean's nested comment data. The
 * avatar, phone and pictures are read from the bean itself. getCount reports zero for a null list,
 * so getView runs only for real entries.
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
import com.solveto.lebuy.bean.ComBean;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.ViewHolder;
import com.solveto.lebuy.widget.flow.TagFlowLayout;

public class ComAdapter extends BasicAdapter<ComBean> {
    public ComAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
      return list==null?0:list.size();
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
      final ComBean comBean=list.get(position);
        if (convertView == null)
        convertView = LayoutInflater.from(context).inflate(R.layout.item_com,null);
        ImageView img=(ImageView)ViewHolder.get(convertView,R.id.img);
        ImageView ca_iv1_comment=(ImageView)ViewHolder.get(convertView,R.id.ca_iv1_comment);
        ImageView ca_iv2_comment=(ImageView)ViewHolder.get(convertView,R.id.ca_iv2_comment);
        ImageView ca_iv3_comment=(ImageView)ViewHolder.get(convertView,R.id.ca_iv3_comment);
        ImageView ca_iv4_comment=(ImageView)ViewHolder.get(convertView,R.id.ca_iv4_comment);
        LinearLayout ca_ll_comment=(LinearLayout)ViewHolder.get(convertView,R.id.ca_ll_comment);
        TextView tel=(TextView)ViewHolder.get(convertView,R.id.tel);
        RatingView star=(RatingView)ViewHolder.get(convertView,R.id.star);
        TextView score=(TextView)ViewHolder.get(convertView,R.id.score);
        TextView date=(TextView)ViewHolder.get(convertView,R.id.date);
        TagFlowLayout tfl=(TagFlowLayout)ViewHolder.get(convertView,R.id.tfl);
        TextView content=(TextView)ViewHolder.get(convertView,R.id.content);

        GlideImgManager.loadCircleImage(context,comBean.getCommentPic(),img, R.drawable.ico_default_head);
        tel.setText(comBean.getCommentMobile());
        // The rating, date and text all read the nested comment data. A bean without that data
        // throws a NullPointerException at this line.
        star.setRating(comBean.getCommentData().getCommStar());
        date.setText(comBean.getCommentData().getCreateTime());
        content.setText(comBean.getCommentData().getComment());
        // TextUtils.isEmpty treats null and "" alike. The picture row is hidden only when all four
        // picture fields are empty. One non-empty picture is enough to show it. For example, if
        // only the third is set, the row shows and slots 1, 2 and 4 are cleared.
        if (TextUtils.isEmpty(comBean.getCommPic1())&&TextUtils.isEmpty(comBean.getCommPic2())&&TextUtils.isEmpty(comBean.getCommPic3())&&TextUtils.isEmpty(comBean.getCommPic4())){
            ca_ll_comment.setVisibility(View.GONE);
        }else {
            ca_ll_comment.setVisibility(View.VISIBLE);
            // An empty slot is cleared, so a recycled row does not keep an image from an earlier
            // comment in that slot.
            if (!TextUtils.isEmpty(comBean.getCommPic1()))
            GlideImgManager.loadImage(context,comBean.getCommPic1(),ca_iv1_comment);
            else ca_iv1_comment.setImageDrawable(null);
            if (!TextUtils.isEmpty(comBean.getCommPic2()))
            GlideImgManager.loadImage(context,comBean.getCommPic2(),ca_iv2_comment);
            else ca_iv2_comment.setImageDrawable(null);
            if (!TextUtils.isEmpty(comBean.getCommPic3()))
            GlideImgManager.loadImage(context,comBean.getCommPic3(),ca_iv3_comment);
            else ca_iv3_comment.setImageDrawable(null);
            if (!TextUtils.isEmpty(comBean.getCommPic4()))
            GlideImgManager.loadImage(context,comBean.getCommPic4(),ca_iv4_comment);
            else ca_iv4_comment.setImageDrawable(null);
        }


        return convertView;
    }
}
