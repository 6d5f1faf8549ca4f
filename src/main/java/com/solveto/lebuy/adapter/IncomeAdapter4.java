/*
 * Lists purchase records from the inherited list of IncomeBean in the same item_income layout used
 * for income rows. Only str1 to str3 are shown. Each empty line is hidden, so a total row carrying
 * only str1 shows a single line. The fourth and fifth lines are always hidden. An empty list
 * produces one item_null placeholder row through the same empty test as getCount.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.IncomeBean;
import com.solveto.lebuy.utils.ViewHolder;

/**
 * 乐钻购买记录：购买人、购买数量、购买时间三行。The fragment puts a total row first on page 1 that
 * only has str1, so empty lines are hidden.
 */
public class IncomeAdapter4 extends BasicAdapter<IncomeBean> {

    public IncomeAdapter4(Context context) {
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
        // This matches the empty test in getCount, so the placeholder position never reaches the
        // list.
        if (list == null || list.size() == 0) {
            return LayoutInflater.from(context).inflate(R.layout.item_null, null);
        }
        IncomeBean bean = list.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.item_income, null);
        TextView tv1 = ViewHolder.get(view, R.id.tv1);
        TextView tv2 = ViewHolder.get(view, R.id.tv2);
        TextView tv3 = ViewHolder.get(view, R.id.tv3);
        TextView tv4 = ViewHolder.get(view, R.id.tv4);
        TextView tv5 = ViewHolder.get(view, R.id.tv5);

        setLine(tv1, bean.getStr1());
        setLine(tv2, bean.getStr2());
        setLine(tv3, bean.getStr3());
        // Both lines stay hidden even when str4 or str5 hold text, because this layout shows only
        // three lines.
        tv4.setVisibility(View.GONE);
        tv5.setVisibility(View.GONE);
        return view;
    }

    // 空行隐藏
    private void setLine(TextView tv, String s) {
        // A null or empty string hides the line instead of leaving a blank gap in the row.
        if (TextUtils.isEmpty(s)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(s);
        }
    }
}
