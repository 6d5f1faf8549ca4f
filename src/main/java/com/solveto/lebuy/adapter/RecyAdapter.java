/*
 * Binds size options to a RecyclerView and colours each option's text by its isCheck flag. setList
 * swaps in the whole list and redraws every item. Until it is called the list is null and no items
 * show.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.MinerSizeInfo;

import java.util.List;

/**
 * 矿机购买的规格列表（RecyclerView）：选中的规格红字，其余灰字。MinerBuyActivity only declares a
 * field of this type; the size popup there builds its chips itself.
 */
public class RecyAdapter extends RecyclerView.Adapter<RecyAdapter.SizeHolder> {

    /**
     * Used to inflate rows and to resolve the two text colours.
     */
    private Context context;
    private List<MinerSizeInfo> list;

    public RecyAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<MinerSizeInfo> list) {
        this.list = list;
        // This is a full refresh, so toggling one option's check still rebinds every row.
        notifyDataSetChanged();
    }

    @Override
    public SizeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent is passed with attachToRoot false, so the row gets layout params from the
        // RecyclerView while the RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_miner_size, parent, false);
        return new SizeHolder(view);
    }

    @Override
    public void onBindViewHolder(SizeHolder holder, int position) {
        MinerSizeInfo msi = list.get(position);
        holder.tv.setText(msi.getSize());
        // Both branches set a colour because holders are recycled; without the else, a holder last
        // bound to a checked size would stay red.
        if (msi.isCheck()) {
            holder.tv.setTextColor(context.getResources().getColor(R.color.txt_red));
        } else {
            holder.tv.setTextColor(context.getResources().getColor(R.color.txt_grey3));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class SizeHolder extends RecyclerView.ViewHolder {
        TextView tv;

        SizeHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
        }
    }
}
