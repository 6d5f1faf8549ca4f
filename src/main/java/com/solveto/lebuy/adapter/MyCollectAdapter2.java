/*
 * Shows collected goods from the inherited list in item_mycollect_goods grid cells with a type
 * label, name, picture and, for some goods, a price. A new cell is inflated each time. The isDel
 * flag, changed through setDel, shows a delete button on every cell. A delete tap passes that
 * cell's position to the owning fragment's doDel. Unlike the merchant and shop lists, an empty
 * list yields no cells at all.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.MyCollectBean;
import com.solveto.lebuy.fragment.mine.MyCollectFragment2;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.ViewHolder;

/**
 * 我的收藏：商品（colleType 2 乐享购、3 乐惠购），网格。The cell shows the goods' picture and name, and
 * the price of mall goods.
 */
public class MyCollectAdapter2 extends BasicAdapter<MyCollectBean.DataBean.RecordsBean> {

    /**
     * This is the fragment that owns the list and confirms deletions by position.
     */
    private MyCollectFragment2 fragment;
    /**
     * 删除模式：每行显示“取消收藏”按钮，点击交给 fragment.doDel 确认。
     */
    private boolean isDel = false;

    /**
     * The fragment reference is kept for the delete callbacks.
     */
    public MyCollectAdapter2(Context context, MyCollectFragment2 fragment) {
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
        // No placeholder cell: the fragment shows its own empty view.
        return list == null ? 0 : list.size();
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
        // This check mirrors the other collect adapters. With getCount at zero for an empty list,
        // the grid requests no position here.
        if (list == null || list.size() == 0) {
            return LayoutInflater.from(context).inflate(R.layout.item_null, null);
        }
        MyCollectBean.DataBean.RecordsBean bean = list.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.item_mycollect_goods, null);
        TextView type = ViewHolder.get(view, R.id.type);
        TextView name = ViewHolder.get(view, R.id.name);
        TextView info = ViewHolder.get(view, R.id.info);
        ImageView pic = ViewHolder.get(view, R.id.pic);
        TextView del = ViewHolder.get(view, R.id.del);

        // 2 乐享购，其它 乐惠购
        type.setText("2".equals(bean.getColleType()) ? "乐享购" : "乐惠购");
        MyCollectBean.DataBean.RecordsBean.RhHappygoGoodsBean goods = bean.getRhHappygoGoods();
        // A null goods entry still shows the type label, while the name, picture and price keep
        // their inflated defaults.
        if (goods != null) {
            name.setText(goods.getGoodsName());
            GlideImgManager.loadImage(context, goods.getGoodsMainPic(), pic);
            // Goods of type "2" hide the price line. Any other type shows ¥ and the goods price,
            // so a price of 59.9 shows as ¥59.9. Because each cell is freshly inflated, a hidden
            // price never carries over to another cell.
            if ("2".equals(bean.getColleType())) {
                info.setVisibility(View.GONE);
            } else {
                info.setText("¥" + goods.getGoodsPrice());
            }
        }
        // The position is the list index, because no placeholder cell is ever counted here.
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
            // Removing the listener keeps the hidden button inert outside delete mode.
            del.setOnClickListener(null);
        }
        return view;
    }
}
