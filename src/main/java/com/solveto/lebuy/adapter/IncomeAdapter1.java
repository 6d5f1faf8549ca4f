/*
 * Renders income records from the inherited list of IncomeBean into item_income rows with up to
 * five lines, str1 to str5. Each empty line is hidden so that rows shrink to their content. str4
 * is passed through Html.fromHtml, and the other lines are set as plain text. An empty list
 * produces one item_null placeholder row, because getView uses the same empty test as getCount.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.IncomeBean;
import com.solveto.lebuy.utils.ViewHolder;

/**
 * 收益记录（联盟返佣、角色分润、活动分润）。The fragments build the five lines; str4 carries
 * font markup for the amounts, so it is rendered as HTML.
 */
public class IncomeAdapter1 extends BasicAdapter<IncomeBean> {

    public IncomeAdapter1(Context context) {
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
        // With no data the only position requested is the placeholder, so the list is not indexed.
        if (list == null || list.size() == 0) {
            return LayoutInflater.from(context).inflate(R.layout.item_null, null);
        }
        IncomeBean bean = list.get(position);
        // A new row is inflated on every call, so lines hidden for one record never stay hidden
        // for the next.
        View view = LayoutInflater.from(context).inflate(R.layout.item_income, null);
        TextView tv1 = ViewHolder.get(view, R.id.tv1);
        TextView tv2 = ViewHolder.get(view, R.id.tv2);
        TextView tv3 = ViewHolder.get(view, R.id.tv3);
        TextView tv4 = ViewHolder.get(view, R.id.tv4);
        TextView tv5 = ViewHolder.get(view, R.id.tv5);

        setLine(tv1, bean.getStr1());
        setLine(tv2, bean.getStr2());
        setLine(tv3, bean.getStr3());
        //金额：红色订单金额，橙色分润金额
        if (TextUtils.isEmpty(bean.getStr4())) {
            tv4.setVisibility(View.GONE);
        } else {
            tv4.setVisibility(View.VISIBLE);
            // Html.fromHtml parses the markup into styled spans; text without markup is shown
            // unchanged.
            tv4.setText(Html.fromHtml(bean.getStr4()));
        }
        setLine(tv5, bean.getStr5());
        return view;
    }

    // 空行隐藏
    private void setLine(TextView tv, String s) {
        if (TextUtils.isEmpty(s)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(s);
        }
    }
}
