/*
 * Binds league marketing order records to list rows, inflating a new row on every getView call
 * without reusing the recycled view. When the inherited list is null or empty, getCount reports
 * isData rows and getView returns the item_null placeholder for each one. Otherwise a row shows
 * the order number, pay type, remark, pay number and the amount rounded to two decimals. A switch
 * on the numeric pay status then chooses the status text and the buttons. Every button calls back
 * into LeagueOrderActivity, so the adapter's context must be that activity. Pending rows show a
 * countdown from getSecond, which also asks the activity to refresh once the deadline has passed.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.league.LeagueOrderActivity;
import com.solveto.lebuy.bean.LeagueOrderBean;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.ViewHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 联盟营销订单
 */
public class LeagueOrderAdapter extends BasicAdapter<LeagueOrderBean.DataBean.RecordsBean> {

    public LeagueOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // When there is no data, the count comes from the inherited isData, so the list shows
        // placeholder rows instead of nothing.
        return list == null || list.size() == 0 ? isData : list.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns null only when list is null; otherwise the position is passed straight to
        // list.get.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View itenView, ViewGroup parent) {
        if (list == null || list.size() == 0) {
            // This placeholder matches the isData count that getCount returns for an empty or null
            // list.
            return LayoutInflater.from(context).inflate(R.layout.item_null, null);
        }
        final LeagueOrderBean.DataBean.RecordsBean record = list.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.item_league_order, null);
        TextView num = ViewHolder.get(view, R.id.ordernumber);//订单编号
        TextView act = ViewHolder.get(view, R.id.act);//标签
        TextView status = ViewHolder.get(view, R.id.status);//状态
        ImageView img = ViewHolder.get(view, R.id.img);
        TextView  name = ViewHolder.get(view, R.id.name);
        TextView  nums = ViewHolder.get(view, R.id.nums);
        TextView  paytype = ViewHolder.get(view, R.id.paytype);
        TextView  address = ViewHolder.get(view, R.id.address);
        TextView  price = ViewHolder.get(view, R.id.price);
        TextView  time = ViewHolder.get(view, R.id.time);
        TextView  tv_black = ViewHolder.get(view, R.id.black);//黑色
        TextView  tv_red = ViewHolder.get(view, R.id.red);//红色
        LinearLayout  ll = ViewHolder.get(view, R.id.ll);
        num.setText("订单编号："+record.getOrderNo());
        paytype.setText("支付类型："+record.getPayTypeMc());
        name.setText(record.getOrderRemark());
        address.setText(record.getPayNo());
        // HALF_DOWN sends an exact tie downward, so 3.125 becomes 3.12 while 3.126 becomes 3.13.
        // Converting with doubleValue drops trailing zeros, so 10.50 is shown as 10.5 and 10 as
        // 10.0.
        BigDecimal b = new BigDecimal(record.getOrderNum());
        double payAmount = b.setScale(2,RoundingMode.HALF_DOWN).doubleValue();//保留2位小数
        if(record.getPayType().equals("5")){//钻石购买
            price.setText("支付金额："+payAmount+"钻");
        }else{
            price.setText("支付金额："+"¥"+payAmount);
        }
        // This server-supplied status text stays only for statuses 0 and default; statuses 2, 6, 8
        // and 9 overwrite it below.
        status.setText(record.getPayStatesMc());


         GlideImgManager.loadImage(context, record.getPayDate(), img);

        // The status must be a numeric string, or Integer.valueOf throws. Any value other than 0,
        // 2, 6, 8 or 9 falls to default and hides the button bar.
        switch (Integer.valueOf(record.getPayStatus())){
            case 0://待支付
                //计算剩余立即支付时间
                long second = 0;
                try {
                    second = getSecond(record.getOrderTimingTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                ll.setVisibility(View.VISIBLE);
                tv_black.setVisibility(View.VISIBLE);
                tv_red.setVisibility(View.VISIBLE);
                tv_black.setText("取消订单");//待支付
                tv_red.setText("立即支付");
                String time1 = "";
                // For example, second = 90061 gives day 1 (86400), hour 1 (3600), minute 1 (60)
                // and last 1, which shows "1天1小时1分钟1秒". Day and hour are left out when zero, but
                // minutes and seconds are always shown. A negative second, such as -30, shows
                // "0分钟-30秒".
                long day = second / (24 * 60 * 60); //计算整天数
                if(day!=0) time1+=day + "天";//是否大于0天

                long hour = (second - day * 24 * 60 * 60) / 3600; //计算天数后剩余的小时数
                if(hour!=0) time1+=hour + "小时";//是否大于0小时

                long minute = (second - day * 24 * 60 * 60 - hour * 60 * 60) / 60; //计算天数后剩hour*60*60后剩余的分钟数
                time1+=minute + "分钟";

                long  last = second-day * 24 * 60 * 60-hour * 60 * 60-minute*60;//剩余时间
                time1+=last + "秒";
                    time.setText("剩余："+time1);


                // Cancelling passes the record id, while paying below passes the order number.
                tv_black.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ((LeagueOrderActivity) context).cancelOrder(record.getId());
                    }
                });
                tv_red.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ((LeagueOrderActivity) context).payNow(record.getOrderNo());//立即支付
                    }
                });
                break;
            case 2://待使用
                status.setText("待使用");
                ll.setVisibility(View.GONE);
                break;
            case 6://待评价
                status.setText("待评价");
                // Status 6 gives the two buttons each other's drawable and text color, so the left
                // button takes the red styling here.
                tv_black.setBackgroundResource(R.drawable.bg_white_r8_red_b1);
                tv_red.setBackgroundResource(R.drawable.bg_white_r8_black_b1);
                tv_black.setTextColor(Color.parseColor("#EB4854"));
                tv_red.setTextColor(Color.parseColor("#24272B"));
                ll.setVisibility(View.VISIBLE);
                tv_black.setVisibility(View.VISIBLE);
                tv_red.setVisibility(View.VISIBLE);
                tv_black.setText("我要评价");

                tv_black.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ((LeagueOrderActivity) context).evaluate(record.getOrderNo(),record.getBusId());//我要评价
                    }
                });

                // INVISIBLE hides the countdown but keeps its space in the layout, unlike GONE.
                time.setVisibility(View.INVISIBLE);
                tv_red.setText("再来一单");
                tv_red.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ((LeagueOrderActivity) context).buyAgain(record.getBusId(),record.getOrderRemark(),record.getServicePrice());//再来一单
                    }
                });
                break;
            case 8://已完成
                status.setText("已完成");
                ll.setVisibility(View.VISIBLE);
                tv_black.setVisibility(View.VISIBLE);
                // A completed order shows a single button, the left one, for ordering again.
                tv_red.setVisibility(View.GONE);
                time.setVisibility(View.INVISIBLE);
                tv_black.setText("再来一单");
                tv_black.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ((LeagueOrderActivity) context).buyAgain(record.getBusId(),record.getOrderRemark(),record.getServicePrice());//再来一单
                    }
                });
                break;
            case 9:
                status.setText("已取消");
                ll.setVisibility(View.GONE);
                break;
                default:
                    ll.setVisibility(View.GONE);
                    break;

        }

        return view;
    }




    /**
     * 计算剩余多少时间
     * @param TargetTime 目标时间
     * @return 剩余秒数
     * @throws ParseException
     */
    private long getSecond(String TargetTime) throws ParseException {
        // The pattern is parsed in the device's default time zone. The method returns whole
        // seconds from now until TargetTime, and the result is negative once that time has passed.
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date= sdf.parse(TargetTime);
        Calendar calendar = Calendar.getInstance();
        Calendar calendarTime = Calendar.getInstance();
        calendarTime.setTime(date);
        // The refresh is requested from inside getView, so every expired pending row that gets
        // drawn triggers another onRefresh call.
        if(calendarTime.getTimeInMillis()<=calendar.getTimeInMillis()){
            ((LeagueOrderActivity)context).onRefresh();//待支付付款时间剩余为0,刷新数据
        }
        // Integer division truncates toward zero, so 1500 ms gives 1 and -1500 ms gives -1.
        return  (calendarTime.getTimeInMillis()-calendar.getTimeInMillis())/1000;
    }

}
