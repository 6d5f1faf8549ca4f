/*
 * Shows the user's mining machines, one row per DiamondMinerBean.RecordsBean: picture, name, a
 * colour-coded state, count, remark and purchase time. As in the other list adapters, a null or
 * empty list yields the placeholder layout. Each real row is inflated anew instead of reusing
 * convertView.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.DiamondMinerBean;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.ViewHolder;

/**
 * 我的矿机（使用中 diamonyState 1、已过期 3）：图片、名称、状态、台数、说明、购买时间。
 */
public class MyMinerAdapter extends BasicAdapter<DiamondMinerBean.RecordsBean> {

    public MyMinerAdapter(Context context) {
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
        // position is within list here, since the empty case returned above.
        DiamondMinerBean.RecordsBean mo = list.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.item_myminer, null);
        ImageView img = ViewHolder.get(view, R.id.img);
        TextView name = ViewHolder.get(view, R.id.name);
        TextView state = ViewHolder.get(view, R.id.state);
        TextView num = ViewHolder.get(view, R.id.num);
        TextView remark = ViewHolder.get(view, R.id.remark);
        TextView time = ViewHolder.get(view, R.id.time);

        GlideImgManager.loadImage(context, mo.getDiamondImg(), img);
        name.setText(mo.getDiamondName());
        // 1 使用中（红色），3 已过期（灰色）
        if (mo.getDiamonyState() == 1) {
            state.setText("使用中");
            state.setTextColor(context.getResources().getColor(R.color.txt_red));
        } else if (mo.getDiamonyState() == 3) {
            state.setText("已过期");
            state.setTextColor(context.getResources().getColor(R.color.txt_grey5));
        } else {
            // Any other state only clears the text and leaves the colour at the layout default.
            // That is enough because the row was just inflated.
            state.setText("");
        }
        // Example: number 2 gives "数量：2台".
        num.setText("数量：" + mo.getNumber() + "台");
        remark.setText(mo.getRemake());
        // A null or empty createTime hides the whole line, label included, instead of showing
        // "购买时间：" alone.
        if (TextUtils.isEmpty(mo.getCreateTime())) {
            time.setVisibility(View.GONE);
        } else {
            time.setVisibility(View.VISIBLE);
            time.setText("购买时间：" + mo.getCreateTime());
        }
        return view;
    }
}
