/*
 * Shows purchasable miner items with image, name, remaining count and remark, and forwards taps to
 * a callback supplied by the caller. getCount reports the real list size, and 0 for a null list,
 * and getView reuses convertView when the list view passes one. Both the buy label and the whole
 * row call OnTvBtClicklistener.onClick with the row position, which indexes the same list that
 * getItem reads.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.bean.DiamondMinerBean;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.ViewHolder;

public class DiamondMinerAdapter extends BasicAdapter<DiamondMinerBean.RecordsBean> {

    /**
     * Callback that receives the adapter position of the tapped row.
     */
    public interface OnTvBtClicklistener {
        void onClick(int pos);
    }

    private OnTvBtClicklistener onTvBtClicklistener;

    public OnTvBtClicklistener getOnTvBtClicklistener() {
        return onTvBtClicklistener;
    }

    /**
     * Set this before rows can be tapped, because both click handlers in getView call it directly.
     */
    public void setOnTvBtClicklistener(OnTvBtClicklistener onTvBtClicklistener) {
        this.onTvBtClicklistener = onTvBtClicklistener;
    }

    public DiamondMinerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // Counts only real records, so a null list gives 0 rows and no placeholder row is
        // requested.
        if (null == list) {
            return 0;
        } else {
            return list.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return null != list ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (null != list && list.size() != 0) {
            DiamondMinerBean.RecordsBean mo = list.get(position);
            // On the reuse path the recycled row already has the layout, so only its fields are
            // rebound below; each field must be set on every call or it would show values from
            // another record.
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_miner_layout, null);
            }
            final ImageView ivMinerIco = ViewHolder.get(convertView, R.id.iv_miner_ico);
            final TextView tvMiner1 = ViewHolder.get(convertView, R.id.tv_miner_1);
            final TextView tvBuyNumber = ViewHolder.get(convertView, R.id.tv_buy_number);
            final TextView tvRemark = ViewHolder.get(convertView, R.id.tv_remark);
            final TextView tvBuy = ViewHolder.get(convertView, R.id.tv_buy);
            final LinearLayout ll_parent = ViewHolder.get(convertView, R.id.ll_parent);

            tvMiner1.setText(mo.getDiamondName());
            tvBuyNumber.setText("剩余:  " + mo.getNumber() + "台");
            tvRemark.setText(mo.getRemake());
            GlideImgManager.loadImage(context, mo.getDiamondImg(), ivMinerIco);
            // All three known types set the same label; any other type leaves the label as the
            // layout or a recycled row had it.
            if (mo.getDiamonyType() == 1) {
                tvBuy.setText("购买");
            } else if (mo.getDiamonyType() == 2) {
                tvBuy.setText("购买");
            } else if (mo.getDiamonyType() == 3) {
                tvBuy.setText("购买");
            }
            // Listeners are reattached on every bind so that a recycled view reports the position
            // it now shows, which is captured through the final parameter.
            tvBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTvBtClicklistener.onClick(position);
                }
            });
            ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTvBtClicklistener.onClick(position);
                }
            });
            return convertView;
        } else {
            return LayoutInflater.from(context).inflate(R.layout.item_null, null);
        }
    }
}
