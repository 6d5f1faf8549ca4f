/*
 * Shows a single question-and-answer row taken from the ad list. It uses the last bean flagged
 * showThisItem, or a new empty bean if none is flagged. The right and wrong answers are placed in
 * a random order, and a tap reports the outcome to AdDiamondActivity with the bean's position.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.home.AdDiamondActivity;
import com.solveto.lebuy.bean.AdBean;
import com.solveto.lebuy.utils.ViewHolder;

public class AdAdapter extends BasicAdapter<AdBean.AdvListBean>{

    public AdAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // Before any setList call isData is 0, so nothing is shown. An empty list set later shows
        // one placeholder row. Any non-empty list shows exactly one row, however many beans it
        // holds.
        return list == null || list.size() == 0 ? isData : 1;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (list == null || list.size() == 0) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_null, null);
        } else {
            AdBean.AdvListBean showBean = new AdBean.AdvListBean();
            // The loop does not stop at a match, so when several beans are flagged, the last one
            // wins.
            for (AdBean.AdvListBean a : list) {
                if (a.isShowThisItem()) {
                    showBean = a;
                }
            }
            final AdBean.AdvListBean bean = showBean;
            // A fresh view is inflated on each call instead of reusing convertView. Colors, click
            // states and listeners from an earlier answer therefore do not carry over.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ad_question, null);

            TextView quesTv = (TextView) ViewHolder.get(convertView, R.id.ques_tv);
            final TextView tv2 = (TextView) ViewHolder.get(convertView, R.id.answ_tv1);
            final TextView tv3 = (TextView) ViewHolder.get(convertView, R.id.answ_tv2);

            quesTv.setText(bean.getAdvQuestions());
            // About half the time the right answer goes in the first slot. The choice is made
            // again each time the row is rebuilt.
            int num = Math.random() > 0.5 ? 1 : 0;
            if (num == 1) {
                tv2.setText(bean.getAdvRightAns());
                tv3.setText(bean.getAdvWrongAns());
                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Once an answer is chosen, the other option stops responding to clicks.
                        // Every handler casts context, so this adapter must be created with an
                        // AdDiamondActivity.
                        tv3.setClickable(false);
                        tv2.setTextColor(Color.parseColor("#ffffff"));
                        tv2.setBackgroundResource(R.drawable.ico_answ_check_bg);
                        ((AdDiamondActivity) context).onAnswerRight(bean.getPosition());
                    }
                });
                tv3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv2.setClickable(false);
                        tv3.setTextColor(Color.parseColor("#ffffff"));
                        tv3.setBackgroundResource(R.drawable.ico_answ_check_error_bg);
                        ((AdDiamondActivity) context).onAnswerWrong(bean.getPosition());
                    }
                });
            } else if (num == 0) {
                // Mirror of the branch above. Here the second slot holds the right answer, so the
                // check and error backgrounds swap slots.
                tv2.setText(bean.getAdvWrongAns());
                tv3.setText(bean.getAdvRightAns());
                tv3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv2.setClickable(false);
                        tv3.setTextColor(Color.parseColor("#ffffff"));
                        tv3.setBackgroundResource(R.drawable.ico_answ_check_bg);
                        ((AdDiamondActivity) context).onAnswerRight(bean.getPosition());
                    }
                });
                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv3.setClickable(false);
                        tv2.setTextColor(Color.parseColor("#ffffff"));
                        tv2.setBackgroundResource(R.drawable.ico_answ_check_error_bg);
                        ((AdDiamondActivity) context).onAnswerWrong(bean.getPosition());
                    }
                });
            }
        }
        return convertView;
    }
}
