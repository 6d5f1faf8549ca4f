/*
 * Renders the user's shopping orders, one row per MallOrderListBean entry: order number, state
 * name, goods picture and name, quantity, pay type and amount. Below these sits a button strip
 * whose contents depend on the numeric order state. The buttons call back into
 * ShopOrderListActivity, which must be the adapter's context, to cancel, pay, confirm receipt,
 * comment, reorder or redeem. Unpaid orders show a remaining-time countdown computed by getSecond,
 * which also asks the activity to refresh once the deadline has passed. An empty or null list
 * yields isData rows, each drawn as item_null.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.mine.ShopOrderListActivity;
import com.solveto.lebuy.bean.GoodsOrderBean;
import com.solveto.lebuy.bean.MallOrderListBean;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 购物订单
 */

public class ShopOrderAdapter extends BasicAdapter<MallOrderListBean.DataBeanX.DataBean> {

    public ShopOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // Returning isData for an empty list lets getView draw placeholder rows rather than
        // showing nothing.
        if (list == null || list.size() == 0) {
            return isData;
        } else {
            return list.size();
        }
    }

    //获得当前项数据
    @Override
    public Object getItem(int position) {
        MallOrderListBean.DataBeanX.DataBean t = null;
        if (list != null) {
            t = list.get(position);
        }
        return t;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convertView2;
        // With no data, every requested position gets a fresh item_null view and no order fields
        // are read.
        if (list == null || list.size() == 0) {
            convertView2 = LayoutInflater.from(context).inflate(R.layout.item_null, null);
            return convertView2;
        } else {
            // order is final so that the click listeners created below can capture it.
            final MallOrderListBean.DataBeanX.DataBean order = list.get(position);
            // Each row is inflated fresh, so visibilities and listeners set below never carry over
            // from another order's row.
            convertView2 = LayoutInflater.from(context).inflate(R.layout.item_sol, null);
            TextView orderNo = ViewHolder.get(convertView2, R.id.ordernumber);
            View act = ViewHolder.get(convertView2, R.id.act);
            View v = ViewHolder.get(convertView2, R.id.v);
            TextView status = ViewHolder.get(convertView2, R.id.status);
            ImageView img = ViewHolder.get(convertView2, R.id.img);
            TextView name = ViewHolder.get(convertView2, R.id.name);
            TextView nums = ViewHolder.get(convertView2, R.id.nums);
            TextView paytype = ViewHolder.get(convertView2, R.id.paytype);
            TextView price = ViewHolder.get(convertView2, R.id.price);
            TextView time = ViewHolder.get(convertView2, R.id.time);
            TextView black = ViewHolder.get(convertView2, R.id.black);
            TextView red = ViewHolder.get(convertView2, R.id.red);
            TextView redeem = ViewHolder.get(convertView2, R.id.redeem);
            LinearLayout ll = ViewHolder.get(convertView2, R.id.ll);
            // The v spacer appears only above the first order.
            if (position == 0) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
            orderNo.setText("订单编号：" + order.getOrderNo());
            status.setText(order.getOrderStateName());
            // Type "2" orders show the act marker and a fixed quantity of ×1; other types show the
            // goods count, for example ×3.
            if ("2".equals(order.getOrderType())) {
                act.setVisibility(View.VISIBLE);
                nums.setText("×1");
            } else {
                act.setVisibility(View.GONE);
                nums.setText("×" + order.getGoodsNum());
            }
            GlideImgManager.loadImage(context, order.getGoodsPic(), img);
            name.setText(order.getGoodsName());
            paytype.setText("支付类型："+order.getPayTypeName());

            // Every branch of this switch produces the same text: the amount in #EB4854, then the
            // postage in full-width parentheses, or （包邮） when the postage is null or empty; for
            // example 99.00 with postage 10.00 reads 99.00（10.00）.
            switch (order.getOrderType()) {
                case "1":
                case "2":
                    if (!TextUtils.isEmpty(order.getPostage())) {
                        price.setText(Html.fromHtml("<font color='#EB4854'>" + order.getOrderMoney() + "</font>（" + order.getPostage() + "）"));
                    } else {
                        price.setText(Html.fromHtml("<font color='#EB4854'>" + order.getOrderMoney() + "</font>（包邮）"));
                    }
                    break;
                case "4":
                    if (!TextUtils.isEmpty(order.getPostage())) {
                        price.setText(Html.fromHtml("<font color='#EB4854'>" + order.getOrderMoney() + "</font>（" + order.getPostage() + "）"));
                    } else {
                        price.setText(Html.fromHtml("<font color='#EB4854'>" + order.getOrderMoney() + "</font>（包邮）"));
                    }
                    break;
                default:
                    if (!TextUtils.isEmpty(order.getPostage())) {
                        price.setText(Html.fromHtml("<font color='#EB4854'>" + order.getOrderMoney() + "</font>（" + order.getPostage() + "）"));
                    } else {
                        price.setText(Html.fromHtml("<font color='#EB4854'>" + order.getOrderMoney() + "</font>（包邮）"));
                    }
                    break;
            }
            // The order state must be a numeric string, because Integer.valueOf throws
            // NumberFormatException otherwise; states 0 to 5 and 98 are handled, and any other
            // value leaves the button strip as inflated.
            switch (Integer.valueOf(order.getOrderState())) {
                case 0:
                    // Seconds until the payment deadline; a timestamp that fails to parse counts
                    // as 0, which hides the buttons.
                    long sec = 0;
                    try {
                        sec = getSecond((order.getOrderTimingTime()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        sec = 0;
                    }
                    // Cancel and pay appear only while the deadline is still ahead; zero or a
                    // negative value means it has passed, and the strip is hidden.
                    if (sec > 0) {
                        ll.setVisibility(View.VISIBLE);
                        black.setVisibility(View.VISIBLE);
                        red.setVisibility(View.VISIBLE);
                        black.setText("取消订单");
                        red.setText("去支付");
                        // Splits the seconds into parts, dropping days and hours when they are
                        // zero but always showing minutes and seconds; 93784 gives 1天2小时3分钟4秒
                        // (86400 for the day, 7200 for the hours, 180 for the minutes, 4 left
                        // over), while 59 gives 0分钟59秒.
                        long days = sec / (60 * 60 * 24);
                        String ss = "";
                        if (days != 0)
                            ss += days + "天";
                        long hours = (sec % (60 * 60 * 24)) / (60 * 60);
                        if (hours != 0)
                            ss += hours + "小时";
                        long minutes = (sec % (60 * 60 * 24) % (60 * 60)) / 60;
                        ss += minutes + "分钟";
                        long seconds = (sec % (60 * 60 * 24) % (60 * 60)) % 60;
                        ss += seconds + "秒";
                        // The remaining time is written once per getView call; nothing here
                        // updates it until the row is bound again.
                        time.setText("剩余：" + ss);
                        // These click handlers cast the context to ShopOrderListActivity, so the
                        // adapter must be created with that activity, or a click throws
                        // ClassCastException.
                        black.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((ShopOrderListActivity) context).cancelOrder(order.getOrderId());
                            }
                        });
                        red.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((ShopOrderListActivity) context).pay(order.getOrderType(), order.getOrderNo(), order.getOrderId());
                            }
                        });
                    } else {
                        ll.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    // In state 1 only type "2" orders whose queue state is "1" get a strip, and it
                    // shows redeem alone; for every other order in this state the strip is hidden.
                    if (order.getOrderType().equals("2") && order.getQueuState().equals("1")) {
                        ll.setVisibility(View.VISIBLE);
                        redeem.setVisibility(View.VISIBLE);
                        red.setVisibility(View.GONE);
                        black.setVisibility(View.GONE);
                        // Redeem hands the goods id and order number to redeemNow on the activity.
                        redeem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((ShopOrderListActivity) context).redeemNow(order.getGoodsId(), order.getOrderNo());
                            }
                        });
                    } else {
                        ll.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    // State 2 always shows the strip with a confirm-receipt button; redeem is
                    // added for type "2" orders whose queue state is "1".
                    if (order.getOrderType().equals("2") && order.getQueuState().equals("1")) {
                        redeem.setVisibility(View.VISIBLE);
                        redeem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((ShopOrderListActivity) context).redeemNow(order.getGoodsId(), order.getOrderNo());
                            }
                        });
                    } else {
                        redeem.setVisibility(View.GONE);
                    }
                    ll.setVisibility(View.VISIBLE);
                    black.setVisibility(View.VISIBLE);
                    red.setVisibility(View.GONE);
                    // INVISIBLE hides the time text but keeps its space in the layout.
                    time.setVisibility(View.INVISIBLE);
                    black.setText("确认收货");
                    black.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ShopOrderListActivity) context).shouhuo(order.getOrderId());
                        }
                    });
                    break;
                case 3:
                    // State 3 shows the comment and reorder buttons, plus redeem under the same
                    // type and queue rule as states 1 and 2.
                    if (order.getOrderType().equals("2") && order.getQueuState().equals("1")) {
                        redeem.setVisibility(View.VISIBLE);
                        redeem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((ShopOrderListActivity) context).redeemNow(order.getGoodsId(), order.getOrderNo());
                            }
                        });
                    } else {
                        redeem.setVisibility(View.GONE);
                    }
                    ll.setVisibility(View.VISIBLE);
                    black.setVisibility(View.VISIBLE);
                    red.setVisibility(View.VISIBLE);
                    time.setVisibility(View.INVISIBLE);
                    black.setText("我要评价");
                    red.setText("再来一单");
                    black.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ShopOrderListActivity) context).comment(order.getOrderState(), order.getOrderId(), order.getGoodsId());
                        }
                    });
                    red.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ShopOrderListActivity) context).buyagain(order.getOrderType(), order.getGoodsId(), order.getBuyType());
                        }
                    });
                    break;
                case 4:
                    // State 4 hides the left button; reorder appears only for order types "2" and
                    // "3", and redeem follows the same type and queue rule.
                    if (order.getOrderType().equals("2") && order.getQueuState().equals("1")) {
                        redeem.setVisibility(View.VISIBLE);
                        redeem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((ShopOrderListActivity) context).redeemNow(order.getGoodsId(), order.getOrderNo());
                            }
                        });
                    } else {
                        redeem.setVisibility(View.GONE);
                    }
                    ll.setVisibility(View.VISIBLE);
                    black.setVisibility(View.GONE);
                    time.setVisibility(View.INVISIBLE);
                    if (order.getOrderType().equals("3") || order.getOrderType().equals("2")) {
                        red.setVisibility(View.VISIBLE);
                        red.setText("再来一单");
                        red.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((ShopOrderListActivity) context).buyagain(order.getOrderType(), order.getGoodsId(), order.getBuyType());
                            }
                        });
                    } else {
                        red.setVisibility(View.GONE);
                    }
                    break;
                // States 5 and 98 show no buttons.
                case 5:
                    ll.setVisibility(View.GONE);
                    break;
                case 98:
                    ll.setVisibility(View.GONE);
                    break;
            }
            return convertView2;
        }
    }

    /**
     * Parses a yyyy-MM-dd HH:mm:ss time in the device's default time zone and returns the whole
     * seconds from now until that time, negative once it is past; a deadline 90.5 seconds ahead
     * gives 90, because the division truncates toward zero. When the deadline is at or before now
     * it also calls onRefresh on the activity, so binding a row can start a reload.
     */
    private long getSecond(String sd) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = dateFormat.parse(sd);
        Calendar beginCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(date);
        if (endCalendar.getTimeInMillis() <= beginCalendar.getTimeInMillis())
            ((ShopOrderListActivity) context).onRefresh();
        return (endCalendar.getTimeInMillis() - beginCalendar.getTimeInMillis()) / 1000;
    }

    private String showPrice(GoodsOrderBean order) {
        return "";
    }
}
