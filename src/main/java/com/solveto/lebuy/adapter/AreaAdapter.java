/*
 * Backs the province, city and district picker list: the owner passes one level's list at a time
 * through setList, and each row shows the element's area_name. Rows are matched by runtime type
 * against ProviceBean, CityBean and EreaBean, so one adapter serves all three levels.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.CityBean;
import com.solveto.lebuy.bean.EreaBean;
import com.solveto.lebuy.bean.ProviceBean;
import com.solveto.lebuy.utils.ViewHolder;

import java.util.List;

/**
 * 地址选择弹窗：省、市、区共用一个列表。The owner swaps the list as the user goes down a level
 * (AreaBean provinces, then CityBean cities, then EreaBean districts), so the rows take any of
 * the three and show its area_name.
 */
public class AreaAdapter extends BaseAdapter {

    private Context context;
    /**
     * Typed as List<?> because its element type changes with the level; until setList is first
     * called it is null, which counts as an empty list.
     */
    private List<?> list;

    public AreaAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, as BasicAdapter does; the row index is the index in it.
     */
    public void setList(List<?> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // No placeholder row: the owner indexes its own list with the tapped position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so its meaning changes each time setList swaps the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating without a parent means the layout root's own layout parameters are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_str, null);
        }
        TextView tv = ViewHolder.get(convertView, R.id.tv);
        tv.setText(getName(list.get(position)));
        return convertView;
    }

    //省市区名称
    private String getName(Object o) {
        if (o instanceof ProviceBean) {
            return ((ProviceBean) o).getArea_name();
        } else if (o instanceof CityBean) {
            return ((CityBean) o).getArea_name();
        } else if (o instanceof EreaBean) {
            return ((EreaBean) o).getArea_name();
        }
        // Any other element type shows an empty row, which is still counted and can still be
        // tapped.
        return "";
    }
}
