/*
 * Builds one list row per store order from StoreBean data, or a placeholder row when the list is
 * null or empty. getView fills in the order number, pay-type label, goods, address and time, a
 * price line that combines showPrice with the postage, and the product image. It then shows a ship
 * or settlement button depending on the order state. Both buttons call back into the hosting
 * MineStoreOrderActivity with the row position, so the adapter must be built with that activity as
 * its context.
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
import com.solveto.lebuy.activity.mine.MineStoreOrderActivity;
import com.solveto.lebuy.bean.StoreBean;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.ViewHolder;

import java.text.DecimalFormat;

public class StoreOrderAdapter extends BasicAdapter<StoreBean> {
    public StoreOrderAdapter(Context context) {
        super(context);
    }

    /**
     * With no data, the count comes from the inherited isData instead of zero, and getView returns
     * the placeholder layout for each such position.
     */
    @Override
    public int getCount() {
        if (list == null || list.size() == 0) {
            return isData;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        if (list == null || list.size() == 0) {
            return LayoutInflater.from(context).inflate(R.layout.item_null, null);
        }
        StoreBean bean = list.get(position);
        // A fresh row is inflated on every call and convertView is ignored, so each row starts
        // from the layout's default visibility rather than from a recycled row's state.
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_order_layout, null);
        TextView odid = ViewHolder.get(view, R.id.tv_odId);
        TextView statues = ViewHolder.get(view, R.id.tv_status);
        ImageView img = ViewHolder.get(view, R.id.img);
        TextView goodsName = ViewHolder.get(view, R.id.tv_name);
        TextView goodsNum = ViewHolder.get(view, R.id.tv_nums);
        TextView paytype = ViewHolder.get(view, R.id.tv_paytype);
        TextView address = ViewHolder.get(view, R.id.tv_address);
        TextView price = ViewHolder.get(view, R.id.tv_saleAndPost_price);
        TextView createTime = ViewHolder.get(view, R.id.tv_time);
        TextView send = ViewHolder.get(view, R.id.tv_send);
        TextView settle = ViewHolder.get(view, R.id.tv_applicate_settlement);
        LinearLayout ll = ViewHolder.get(view, R.id.ll_send);

        odid.setText("订单编号：" + bean.getOrderNo());
        // Pay types "1", "2" and "5" each get their own label, and any other value falls through
        // to the last label.
        if (bean.getPayType().equals("1")) {
            paytype.setText("支付类型：微信支付");
        } else if (bean.getPayType().equals("2")) {
            paytype.setText("支付类型：乐购币支付");
        } else if ("5".equals(bean.getPayType())) {
            paytype.setText("支付类型：乐钻支付");
        }else {
            paytype.setText("支付类型：乐享金支付");
        }
        goodsName.setText(bean.getGoodsName());
        goodsNum.setText("X" + bean.getGoodsNum());
        address.setText(bean.getReceiveAddress());
        createTime.setText(bean.getCreateTime());
        // Only a postage of exactly 0 gets the free-shipping label.
        if (bean.getPostage() == 0) {
            price.setText(showPrice(bean) + "  " + "邮费：包邮");
        } else {
            price.setText(showPrice(bean) + "  " + "邮费: ¥" + bean.getPostage());
        }
        GlideImgManager.loadImage(context, bean.getGoodsMainPic(), img);

        // Only order state "1" shows the ship button; its listener passes this row's position to
        // sendGoods on the host activity, which is why position is declared final.
        if (bean.getOrderState().equals("1")) {
            send.setVisibility(View.VISIBLE);
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MineStoreOrderActivity) context).sendGoods(position);
                }
            });
        } else {
            send.setVisibility(View.GONE);
        }
        // Order states "3" and "4" show the settlement button only when the clearing state is "06"
        // or "00"; every other order state hides it.
        if (bean.getOrderState().equals("3") || bean.getOrderState().equals("4")) {
            if(bean.getClearingState().equals("06")||bean.getClearingState().equals("00")){
                settle.setVisibility(View.VISIBLE);
                settle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MineStoreOrderActivity)context).applicateSettlement(position);
                    }
                });
            }
        }else{
            settle.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * The first switch maps the goods pay-type code to a label, and the second picks the amount
     * format from that label. For example, "62" returns the diamond count alone, "63" returns the
     * order amount with a yuan sign, and "61" joins both. Any code other than 61 to 63 leaves flag
     * empty and falls to the default format.
     */
    private String showPrice(StoreBean bean) {
        String flag = "";
        switch (bean.getGoodsPayType()) {
            case "61":
                flag = "乐钻+乐享金";
                break;
            case "62":
                flag = "乐钻";
                break;
            case "63":
                flag = "乐享金";
                break;
        }
        switch (flag) {
            case "乐享金":
                return "支付金额：" + bean.getOrderNum() + "¥";
            case "乐钻":
                return "支付金额：" + bean.getOrderDiamonds() + "乐钻";
            case "乐钻+乐享金":
                return "支付金额：" + bean.getOrderDiamonds() + "乐钻+" + bean.getOrderNum() + "¥";
        }
        // Any other code gets a yuan amount with up to two decimals, so 12.9 shows as "¥12.9".
        return "支付金额：¥" + new DecimalFormat("#.##").format(bean.getOrderNum());
    }
}
