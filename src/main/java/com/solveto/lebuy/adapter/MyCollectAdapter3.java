/*
 * Shows collected mall shops from the inherited list in item_mycollect rows with type label, shop
 * name, introduction and logo. A new row is inflated each time. The isDel flag, changed through
 * setDel, decides whether every row shows a delete button. A delete tap passes the row's position
 * to the owning fragment's doDel. An empty list shows one item_null placeholder row.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.CollectBean3;
import com.solveto.lebuy.fragment.mine.MyCollectFragment3;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.ViewHolder;

/**
 * 我的收藏：商城店铺（colleType 4）。The row shows the shop's logo, name and introduction; tapping a
 * row is handled by the fragment.
 */
public class MyCollectAdapter3 extends BasicAdapter<CollectBean3.DataBean.RecordsBean> {

    /**
     * This is the fragment that owns the list and receives delete taps by row position.
     */
    private MyCollectFragment3 fragment;
    /**
     * 删除模式：每行显示“取消收藏”按钮，点击交给 fragment.doDel 确认。
     */
    private boolean isDel = false;

    /**
     * The fragment reference is required for the delete callbacks.
     */
    public MyCollectAdapter3(Context context, MyCollectFragment3 fragment) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * Switched by MyCollectActivity through the fragment; redraws the rows at once.
     */
    public void setDel(boolean isDel) {
        this.isDel = isDel;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list shows one placeholder row once setList has been called; the fragment
        // ignores taps while its list is empty.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // This matches the empty test in getCount, so the placeholder row never indexes the list
        // or offers deletion.
        if (list == null || list.size() == 0) {
            return LayoutInflater.from(context).inflate(R.layout.item_null, null);
        }
        CollectBean3.DataBean.RecordsBean bean = list.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.item_mycollect, null);
        TextView type = ViewHolder.get(view, R.id.type);
        TextView name = ViewHolder.get(view, R.id.name);
        TextView info = ViewHolder.get(view, R.id.info);
        ImageView pic = ViewHolder.get(view, R.id.pic);
        TextView del = ViewHolder.get(view, R.id.del);

        type.setText("商城店铺");
        CollectBean3.DataBean.RecordsBean.RhHappygoBean shop = bean.getRhHappygo();
        // A null shop leaves the name, introduction and logo at their inflated defaults, and the
        // type label is still shown.
        if (shop != null) {
            name.setText(shop.getGoName());
            info.setText(shop.getGoDesc());
            GlideImgManager.loadImage(context, shop.getGoLogo(), pic);
        }
        // The position is the list index, because data rows never include a placeholder; the
        // listener captures the final parameter.
        if (isDel) {
            del.setVisibility(View.VISIBLE);
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.doDel(position);
                }
            });
        } else {
            del.setVisibility(View.GONE);
            // The listener is cleared along with hiding the button, so nothing reaches doDel
            // outside delete mode.
            del.setOnClickListener(null);
        }
        return view;
    }
}
