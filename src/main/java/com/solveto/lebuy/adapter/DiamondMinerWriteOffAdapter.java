/*
 * Lists purchase orders with buyer id, purchase time, purchased quantity and cancelled quantity,
 * plus a confirm button whose visibility depends on the remaining quantity and on the order
 * number. Each getView inflates a fresh row, and a tap on the confirm button passes the row
 * position to the registered OnTvBtClicklistener. With a null or empty list, getCount falls back
 * to the inherited isData and rows are drawn from item_null.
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
import com.solveto.lebuy.bean.DiamondWriteOffBean;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.ViewHolder;

public class DiamondMinerWriteOffAdapter extends BasicAdapter<DiamondWriteOffBean.DataBean> {

public interface OnTvBtClicklistener {
    void onClick(int pos);
}

    /**
     * Receives the row position when tvMakeSure is tapped, and must be set before any visible
     * button is pressed.
     */
    private OnTvBtClicklistener onTvBtClicklistener;

    public OnTvBtClicklistener getOnTvBtClicklistener() {
        return onTvBtClicklistener;
    }

    public void setOnTvBtClicklistener(OnTvBtClicklistener onTvBtClicklistener) {
        this.onTvBtClicklistener = onTvBtClicklistener;
    }

    public DiamondMinerWriteOffAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        if (null != list && list.size() != 0) {
            return list.size();
        } else {
            return isData;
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
            DiamondWriteOffBean.DataBean  mo = list.get(position);
            View view = LayoutInflater.from(context).inflate(R.layout.item_miner_writeoff_layout, null);
            final ImageView ivMinerIco = ViewHolder.get(view, R.id.iv_miner_ico);
            final TextView tvMiner1 = ViewHolder.get(view, R.id.tv_miner_1);
            final TextView tvMiner2 = ViewHolder.get(view, R.id.tv_miner_2);
            final TextView tvMiner3 = ViewHolder.get(view, R.id.tv_miner_3);
            final TextView tvMiner4 = ViewHolder.get(view, R.id.tv_miner_4);
            final TextView tvMakeSure = ViewHolder.get(view, R.id.tv_make_sure);
            final LinearLayout ll_parent = ViewHolder.get(view, R.id.ll_parent);

            tvMiner1.setText("购买人 : "+mo.getUserId());
            // getRhDiamondGoods must return non-null here, because the image URL is read from it
            // directly.
            GlideImgManager.loadImage(context, mo.getRhDiamondGoods().getDiamondImg(), ivMinerIco);
            tvMiner2.setText("购买时间 : "+mo.getPayFinishTime());
            tvMiner3.setText("购买数量 : "+mo.getGoodsNum());
            tvMiner4.setText("已核销数量 : "+mo.getCancelNum());

            if ((int)mo.getOrderNum() != 3000){
                // Worked case: goodsNum 5 with cancelNum 3 shows the button, while 5 with 5 hides
                // it.
                if (mo.getCancelNum() < mo.getGoodsNum()){//未核销完
                    tvMakeSure.setVisibility(View.VISIBLE);
                }else {//核销完
                    tvMakeSure.setVisibility(View.GONE);
                }
            }else {
                // For order number 3000, a remaining quantity alone is not enough:
                // getThousandState must also equal "1". With goodsNum 5, cancelNum 3 and state
                // "0", the button stays hidden.
                if (mo.getCancelNum() < mo.getGoodsNum()){//未核销完
                    // getThousandState must be non-null, because equals is called on it.
                    if (mo.getThousandState().equals("1")){
                        tvMakeSure.setVisibility(View.VISIBLE);
                    }else {
                        tvMakeSure.setVisibility(View.GONE);
                    }
                }else {//核销完
                    tvMakeSure.setVisibility(View.GONE);
                }
            }

            // The listener is attached even when the button is gone; a gone view is not laid out,
            // so it cannot receive the tap.
            tvMakeSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTvBtClicklistener.onClick(position);
                }
            });
            return view;
        } else {
            return LayoutInflater.from(context).inflate(R.layout.item_null, null);
        }
    }
}
