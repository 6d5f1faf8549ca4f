/*
 * Shows one shop order's details: the order id from the launching intent is sent to
 * GoodsOrderController on a worker thread, the parsed MallOrderDetailsBean.DataBean is stored in
 * orderBean, and display() then fills the bound views on the UI thread. Order status, delivery
 * address, goods line, coin and diamond payments, courier data, timestamps and payment method are
 * each shown or hidden by fields of that bean. Clicks on the back button, the logistics button and
 * the goods row all go through onViewClicked, which either finishes the activity or opens
 * LogisticsActivity or TescoGoodsDetailActivity with values read from orderBean.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.activity.leshop.TescoGoodsDetailActivity;
import com.solveto.lebuy.bean.MallOrderDetailsBean;
import com.solveto.lebuy.controller.GoodsOrderController;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.JsonHelper;

/**
 * 乐享商城订单详情
 */
public class ShopOrderDetailActivity extends BaseActivity {
    /**
     * Back button; besides being bound, its click is forwarded to onViewClicked by the generated
     * binding.
     */
    @BindView(R.id.sod_bt_back)
    ImageView sodBtBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order_detail;
    }
    /**
     * Order id read from the intent extra "id" in initView; null when the extra is absent, and
     * passed to the request unchanged.
     */
    private String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up every @BindView id in the window's views and throws if one is
        // missing, so it must run after the layout has been set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // getData is started only after id is read, since the request sends it.
        id=getIntent().getStringExtra("id");
        getData();
    }

    /**
     * Written on the worker thread in getData and read on the UI thread in display and
     * onViewClicked; it stays null until a response parses into a bean, which is why display and
     * the goods-row click check it.
     */
    private MallOrderDetailsBean.DataBean orderBean;

    private void getData(){
        // The loading indicator shown here is dismissed at the start of display, which runs
        // whether or not the request returned anything.
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The network call runs off the UI thread; a null result skips parsing and leaves
                // orderBean unchanged.
                String json= GoodsOrderController.selectbyid2(getTokenId(),getUser_2().getId(),getLocalVersion(),id);
                if (json!=null){
                    // If parsing yields no bean, orderBean is left as it was and display() still
                    // runs.
                    MallOrderDetailsBean bean= JsonHelper.parse(json, new TypeReference<MallOrderDetailsBean>() {});
                    if (bean!=null) orderBean=bean.getData();
                }
                // View updates must happen on the main thread, so display is posted back through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        display();
                    }
                });
            }
        }).start();
    }
    private void display() {
        // Dismissed before the null check, so a failed load still clears the indicator while every
        // view stays as laid out.
        dismissLoading();
        if(orderBean!=null){
            // States 0 to 5 map to awaiting payment, awaiting shipment, awaiting receipt, awaiting
            // review, completed and cancelled; the logistics button is shown only for 2, 3 and 4,
            // and a value outside 0 to 5 matches no case and leaves the status text and button
            // unchanged.
            switch (Integer.valueOf(orderBean.getOrderState())){
                case 0:
                    sodTvStatus.setText("待付款");
                    btLog.setVisibility(View.GONE);
                    break;
                case 1:
                    sodTvStatus.setText("待发货");
                    btLog.setVisibility(View.GONE);
                    break;
                case 2:
                    sodTvStatus.setText("待收货");
                    btLog.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    sodTvStatus.setText("待评价");
                    btLog.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    btLog.setVisibility(View.VISIBLE);
                    sodTvStatus.setText("已完成");
                    break;
                case 5:
                    btLog.setVisibility(View.GONE);
                    sodTvStatus.setText("已取消");
                    break;
            }
            // An empty buy type hides the whole address block; otherwise the recipient name, phone
            // and address are filled, and the block keeps the visibility it has in the layout.
            if (StringUtils.isEmpty(orderBean.getBuyType())){
                sodLlAdd.setVisibility(View.GONE);
            }else {
                //库存地址
                sodTvShr.setText(orderBean.getReceiveName());
                sodTvLxdh.setText(orderBean.getContactsTel());
                sodTvShdz.setText(orderBean.getReceiveAddress());
            }
            sodTvGoodsprice.setText(orderBean.getGoodsMoney());
            sodTvGoodsname.setText(orderBean.getGoodsName());
            GlideImgManager.loadImage(this,orderBean.getGoodsPic(),sodIvGoods);
            // Only for order type "4" is the size row handled: shown with the size when one is
            // present, hidden otherwise; other types leave it as laid out.
            if (orderBean.getOrderType().equals("4")){
                if (!TextUtils.isEmpty(orderBean.getGoodSize())){
                    sodTvGoodschicun.setText(orderBean.getGoodSize());
                    sodLlPaysize.setVisibility(View.VISIBLE);
                }else {
                    sodLlPaysize.setVisibility(View.GONE);
                }
            }
            // For example, goodsNum 3 puts "x3" in sodTvGoodsjine, while sodTvGoodsnum always
            // reads "x1".
            sodTvGoodsjine.setText("x"+orderBean.getGoodsNum());
            sodTvGoodsnum.setText("x1");
            sodTvGoodsyunfei.setText(orderBean.getPostage());
            sodTvGoodstotal.setText(orderBean.getOrderMoney());
            // Order type "2" makes sodVAct visible; nothing here hides it again for other types.
            if (orderBean.getOrderType().equals("2"))sodVAct.setVisibility(View.VISIBLE);
            // Each payment row appears only for a positive amount, e.g. orderCoin 50 shows
            // "50乐享金"; zero or negative leaves the row in its layout state.
            if (orderBean.getOrderCoin()>0){
                sodTvPaylxj.setText(orderBean.getOrderCoin()+"乐享金");
                sodLlPaylxj.setVisibility(View.VISIBLE);
            }
            if (orderBean.getOrderDiamonds()>0){
                sodTvPaylz.setText(orderBean.getOrderDiamonds()+"乐钻");
                sodLlPaylz.setVisibility(View.VISIBLE);
            }
            sodTvPaylgb.setText(orderBean.getAccountPayNum());
            sodTvPayother.setText(orderBean.getOtherPayNumName());
            // These fields use setTextOrDash so that empty values show a dash placeholder instead
            // of blank text.
            setTextOrDash(sodTvKdgs,orderBean.getCourierCompany());
            setTextOrDash(sodTvKddh,orderBean.getCourierNo());
            setTextOrDash(sodTvDdbh,orderBean.getOrderNo());
            setTextOrDash(sodTvXdsj,orderBean.getCreateTime());
            setTextOrDash(sodTvFksj,orderBean.getPayFinishTime());
            setTextOrDash(sodTvFhsj,orderBean.getShipmentsTime());
            setTextOrDash(sodTvWcsj,orderBean.getExchangeDate());
            // Constant-first equals keeps a null pay type from throwing; types 1, 2 and 5 get
            // their own labels, and any other value, null included, gets the 乐享金 label.
            if ("1".equals(orderBean.getPayType())){
                sodTvZffs.setText("微信支付");
            }else if ("2".equals(orderBean.getPayType())){
                sodTvZffs.setText("乐购币支付");
            }else if ("5".equals(orderBean.getPayType())){
                sodTvZffs.setText("乐钻支付");
            }else {
                sodTvZffs.setText("乐享金支付");
            }
        }
    }
    /**
     * Shows text, or a dash when text is null or empty.
     */
    private void setTextOrDash(TextView view,String text){
        // StringUtils.isEmpty is true only for null or zero length, so a whitespace-only string is
        // shown as is rather than as the dash.
        if (StringUtils.isEmpty(text)){
            view.setText("——");
        }else {
            view.setText(text);
        }
    }

    @OnClick({R.id.sod_bt_back,R.id.bt_log,R.id.ll_goods_details})
    public void onViewClicked(View view) {
        Intent intent;
        // Each case is keyed on the clicked view's id; the generated binding routes only the three
        // ids listed in @OnClick here.
        switch (view.getId()) {
            case R.id.sod_bt_back:
                finish();
                break;
            case R.id.bt_log:
                // The logistics screen receives the courier number under "code" and the courier
                // code under "type".
                intent = new Intent(this, LogisticsActivity.class);
                intent.putExtra("code",orderBean.getCourierNo());
                intent.putExtra("type",orderBean.getCourierCode());
                startActivity(intent);
                break;
            case R.id.ll_goods_details:
                // Tapping the goods row before the order has loaded does nothing; once loaded, it
                // opens the goods detail for that goods id and shop id.
                if (orderBean!=null){
                    intent = new Intent(this, TescoGoodsDetailActivity.class);
                    intent.putExtra("id", orderBean.getGoodsId());
                    intent.putExtra("shopId", orderBean.getShopId());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * These fields are package-private because the generated ShopOrderDetailActivity_ViewBinding
     * in the same package assigns them directly and sets them back to null on unbind.
     */
    @BindView(R.id.sod_tv_status)
    TextView sodTvStatus;
    @BindView(R.id.sod_v_act)
    View sodVAct;
    //库存地址
    @BindView(R.id.sod_tv_shr)
    TextView sodTvShr;
    @BindView(R.id.sod_tv_lxdh)
    TextView sodTvLxdh;
    @BindView(R.id.sod_tv_shdz)
    TextView sodTvShdz;
    //商品
    @BindView(R.id.sod_iv_goods)
    ImageView sodIvGoods;
    @BindView(R.id.sod_tv_goodsname)
    TextView sodTvGoodsname;
    @BindView(R.id.sod_tv_goodsprice)
    TextView sodTvGoodsprice;
    @BindView(R.id.sod_tv_goodsnum)
    TextView sodTvGoodsnum;
    @BindView(R.id.sod_tv_goodschicun)
    TextView sodTvGoodschicun;
    @BindView(R.id.sod_tv_goodsjine)
    TextView sodTvGoodsjine;
    @BindView(R.id.sod_tv_goodsyunfei)
    TextView sodTvGoodsyunfei;
    @BindView(R.id.sod_tv_goodstotal)
    TextView sodTvGoodstotal;
    @BindView(R.id.sod_tv_paylxj)
    TextView sodTvPaylxj;
    @BindView(R.id.sod_tv_paylz)
    TextView sodTvPaylz;
    @BindView(R.id.sod_ll_paylz)
    LinearLayout sodLlPaylz;
    @BindView(R.id.sodLlPaysize)
    LinearLayout sodLlPaysize;
    @BindView(R.id.sod_ll_paylxj)
    LinearLayout sodLlPaylxj;
    @BindView(R.id.sod_tv_paylgb)
    TextView sodTvPaylgb;
    //乐购币的layout
    @BindView(R.id.sod_ll_paylgb)
    LinearLayout sodLlPaylgb;
    //乐购币外的String
    @BindView(R.id.sod_tv_payother)
    TextView sodTvPayother;
    //快递信息
    @BindView(R.id.sod_tv_kdgs)
    TextView sodTvKdgs;
    @BindView(R.id.sod_tv_kddh)
    TextView sodTvKddh;
    @BindView(R.id.sod_tv_ddbh)
    TextView sodTvDdbh;
    @BindView(R.id.sod_tv_zffs)
    TextView sodTvZffs;
    @BindView(R.id.sod_tv_xdsj)
    TextView sodTvXdsj;
    @BindView(R.id.sod_tv_fksj)
    TextView sodTvFksj;
    @BindView(R.id.sod_tv_fhsj)
    TextView sodTvFhsj;
    @BindView(R.id.sod_tv_wcsj)
    TextView sodTvWcsj;
    @BindView(R.id.sod_ll_add)
    LinearLayout sodLlAdd;
    @BindView(R.id.bt_log)
    TextView btLog;
}
