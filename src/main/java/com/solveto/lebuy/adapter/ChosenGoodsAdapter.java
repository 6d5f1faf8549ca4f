/*
 * Shows goods grouped by type. Each row holds the type name, a "more" link and a nested grid, and
 * a new ShopBuyAdapter fills the grid with that type's goods. Tapping "more" opens
 * ChosenGoodsMoreActivity with the type id and name. Tapping a grid cell opens
 * TescoGoodsDetailActivity with that item's id and goId. Both listeners read from the same bean
 * that the row was bound to. getCount reports zero for a null list.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.leshop.ChosenGoodsMoreActivity;
import com.solveto.lebuy.activity.leshop.TescoGoodsDetailActivity;
import com.solveto.lebuy.bean.ChosenGoodsBean;
import com.solveto.lebuy.utils.ViewHolder;
import com.solveto.lebuy.widget.GridViewForScrollView;

public class ChosenGoodsAdapter extends BasicAdapter<ChosenGoodsBean> {
    public ChosenGoodsAdapter(Context context) {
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
      final ChosenGoodsBean chosenBean=list.get(position);
        if (convertView == null)
        convertView = LayoutInflater.from(context).inflate(R.layout.item_chomengoods,null);
        TextView title=(TextView)ViewHolder.get(convertView,R.id.title);
        LinearLayout more=(LinearLayout)ViewHolder.get(convertView,R.id.more);
        GridViewForScrollView gv=(GridViewForScrollView)ViewHolder.get(convertView,R.id.gv);
        title.setText(chosenBean.getTypeName());
        // A new ShopBuyAdapter is built on every bind. A recycled row therefore never keeps the
        // previous type's grid adapter.
        ShopBuyAdapter adapter=new ShopBuyAdapter(context);
        gv.setAdapter(adapter);
        adapter.setList(chosenBean.getTypeGoods());
        // Both listeners are replaced on each bind and capture the final chosenBean. A recycled
        // row therefore always opens the type it currently shows.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ChosenGoodsMoreActivity.class);
                intent.putExtra("id",chosenBean.getTypeId());
                intent.putExtra("key",chosenBean.getTypeName());
                context.startActivity(intent);
            }
        });
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(context, TescoGoodsDetailActivity.class);
                intent.putExtra("id",chosenBean.getTypeGoods().get(position).getId());
                intent.putExtra("shopId",chosenBean.getTypeGoods().get(position).getGoId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
