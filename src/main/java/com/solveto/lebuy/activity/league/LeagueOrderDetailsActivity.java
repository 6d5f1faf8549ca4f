/*
 * Shows one league order's details. initView reads the order id from the launching Intent and
 * calls getData, which fetches JSON on a plain background thread, parses it into
 * LeagueOrderDetailsBean and stores the result in the bean field. disPlay is posted to the UI
 * thread only after a response with code "200", or when no JSON came back at all. It fills the
 * bound text views and derives two rounded figures. onClick reads the same bean field, so taps
 * made before loading finishes do nothing.
 */
package com.solveto.lebuy.activity.league;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.bean.LeagueOrderDetailsBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.LeaguePayController;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.JsonHelper;

import java.math.BigDecimal;

public class LeagueOrderDetailsActivity extends ToolBarActivity {
    @BindView(R.id.lod_tv1)
    TextView tv1;
    @BindView(R.id.lod_tv2)
    TextView tv2;
    @BindView(R.id.lod_tv3)
    TextView tv3;
    @BindView(R.id.lod_tv4)
    TextView tv4;
    @BindView(R.id.lod_tv5)
    TextView tv5;
    @BindView(R.id.lod_tv6)
    TextView tv6;
    @BindView(R.id.lod_tv7)
    TextView tv7;
    @BindView(R.id.lod_tv8)
    TextView tv8;
    @BindView(R.id.lod_tv9)
    TextView tv9;
    @BindView(R.id.lod_tv10)
    TextView tv10;
    @BindView(R.id.lod_tv11)
    TextView tv11;
    @BindView(R.id.lod_tv12)
    TextView tv12;
    @BindView(R.id.lod_tv13)
    TextView tv13;
    @BindView(R.id.lod_tv14)
    TextView tv14;
    @BindView(R.id.lod_iv)
    ImageView img;
    @BindView(R.id.lod_linear1)
    LinearLayout linear1;
    @BindView(R.id.lod_linear2)
    LinearLayout linear2;
    @BindView(R.id.lod_linear3)
    LinearLayout linear3;
    /**
     * Order id from the Intent extra "id"; it is null if the launcher omitted it, and is passed
     * unchanged to getLeagueOrderDetails.
     */
    private String id;
    /**
     * Written by the loader thread and read on the UI thread by disPlay and onClick; it stays null
     * until a response with code "200" arrives.
     */
    private LeagueOrderDetailsBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_league_order_details;
    }

    @Override
    protected void initView() {
        setToolBarTitle("联盟订单详情");
        id=getIntent().getStringExtra("id");
        getData();
    }

    private void getData()
    {
        // The indicator shown here is dismissed at the end of disPlay, which runs only on the
        // success and null-JSON paths below.
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A blocking network call, which is why it runs off the UI thread; a null result
                // skips parsing but still posts disPlay with whatever bean already holds.
                String json= LeaguePayController.getLeagueOrderDetails(getTokenId(),id);
                if(json!=null)
                {
                    OkGoBean<LeagueOrderDetailsBean> bean= JsonHelper.parse(json, new TypeReference<OkGoBean<LeagueOrderDetailsBean>>() { });
                    // A null parse result hands control to checkBackService, and disPlay is never
                    // posted.
                    if(bean==null)
                    {
                        checkBackService();
                        return;
                    }
                    else
                    {
                        // Compared as the string "200", so any other text in the code field, or
                        // null, counts as an error and goes to checkError.
                        if(!"200".equals(bean.getCode()))
                        {
                            checkError(bean.getCode());
                            return;
                        }
                        else
                        {
                            LeagueOrderDetailsActivity.this.bean=bean.getData();
                        }
                    }
                }
                // View updates must happen on the main thread, so disPlay is posted rather than
                // called directly.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        disPlay();
                    }
                });
            }
        }).start();
    }

    private void disPlay()
    {
        // With no data, only the loading indicator is dismissed and the views keep their layout
        // text.
        if(bean!=null)
        {
            GlideImgManager.loadImage(LeagueOrderDetailsActivity.this,bean.getBusData().getPicUrl(),img);
            tv1.setText(bean.getOrderData().getPayStatesMc());
            tv2.setText(bean.getBusData().getBusName());
            // The service price is scaled by 100, then divided by 15, and rounded with ROUND_UP,
            // which moves away from zero, so any tail past the third decimal raises it: 2.0001
            // shows as 2.001.
            double servicePercent = Double.valueOf(bean.getBusData().getServicePrice()) * 100;
            double rebatePercent = servicePercent / 15;
            BigDecimal bd = new BigDecimal(rebatePercent);
            bd = bd.setScale(3, BigDecimal.ROUND_UP);
            double result = bd.doubleValue();
            tv3.setText("送消费额" + result + "%乐享金");
            tv4.setText(bean.getBusData().getBusTel());
            tv5.setText(bean.getBusData().getBusAddress());
            // Pay type "5" shows orderNum truncated to a whole number with a 钻 suffix in both tv6
            // and tv8; other types show ¥ amounts, and tv8 then takes payNum instead of orderNum.
            if(bean.getOrderData().getPayType().equals("5")){
                tv6.setText((int)bean.getOrderData().getOrderNum()+"钻");
                tv8.setText((int)bean.getOrderData().getOrderNum()+"钻");
            }else {
                tv6.setText("¥"+bean.getOrderData().getOrderNum());
                // new BigDecimal(double) keeps the exact binary value, so HALF_DOWN only affects
                // exact halves: 2.125, exact in binary, gives 2.12.
                BigDecimal bigDecimal = new BigDecimal(bean.getOrderData().getPayNum());
                bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_DOWN);
                tv8.setText("¥"+bigDecimal.doubleValue());
            }
            tv7.setText("¥"+ bean.getOrderData().getBalanceNum());
            // For example, orderNum 100 and servicePrice 0.3 give 100*0.3*10*0.01/1.5, about 2,
            // which is then rounded up to three decimals like tv3.
            BigDecimal  bigDecimal7 = new BigDecimal(bean.getOrderData().getOrderNum()*bean.getOrderData().getServicePrice()*10*0.01/1.5);//创建bigDecimal对象
            bigDecimal7 = bigDecimal7.setScale(3, BigDecimal.ROUND_UP);//乐享金精确到3位
            tv9.setText(bigDecimal7.doubleValue()+"");
            tv10.setText(bean.getOrderData().getOrderNo());
            tv11.setText(bean.getOrderData().getPayTypeMc());
            tv12.setText(bean.getOrderData().getCreateTime());
            tv13.setText(bean.getOrderData().getPayDate());
            tv14.setText("");
        }
        dismissLoading();
    }

    /**
     * All four views route here; lod_linear1 and lod_linear2 are bound but do nothing.
     */
    @OnClick({R.id.lod_iv, R.id.lod_linear1, R.id.lod_linear2, R.id.lod_linear3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lod_iv:
                // The bean check ignores taps made before the details have loaded.
                if(bean!=null)
                {
                    Intent intent = new Intent(LeagueOrderDetailsActivity.this, LeagueShopsDetailsActivity.class);
                    // The business id goes under the same "id" extra key that this screen reads.
                    intent.putExtra("id", bean.getBusData().getId());
                    startActivity(intent);
                }
                break;
            case R.id.lod_linear1:
                break;
            case R.id.lod_linear2:
                break;
            case R.id.lod_linear3:
                if(bean!=null)
                {
                    // The phone number is trimmed before it is passed to the inherited call
                    // method.
                    call(bean.getBusData().getBusTel().trim());
                }
                break;
        }
    }
}
