/*
 * Loads one store order, identified by the "id" intent extra, on a worker thread through
 * MineStoreController.getStoreOrderInfo and keeps the parsed StoreBeanDetails in beanDetails.
 * disPlay then runs on the UI thread and fills the text fields and the goods image from it. The
 * price line is chosen by the goods pay type code, and the payment label is chosen by the order's
 * pay type. A result of 9 for request code 111 triggers a fresh load.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.bean.StoreBeanDetails;
import com.solveto.lebuy.controller.MineStoreController;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.JsonHelper;

import java.text.DecimalFormat;

public class MineStoreOrderDetailsActivity extends ToolBarActivity {

    @BindView(R.id.tv_gd_Name)
    TextView tvGdName;
    @BindView(R.id.tv_gd_price)
    TextView tvGdPrice;
    @BindView(R.id.tv_gd_num)
    TextView tvGdNum;
    @BindView(R.id.tv_gd_detail)
    TextView tvGdDetails;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_orderNum)
    TextView tvOrderNum;
    @BindView(R.id.tv_createTime)
    TextView tvCreateTime;
    @BindView(R.id.tv_payType)
    TextView tvPayType;
    @BindView(R.id.tv_marker)
    TextView tvMaker;
    @BindView(R.id.iv_ico)
    ImageView iv;

    /**
     * Stays null until a reply with code "200" arrives, and disPlay shows nothing while it is
     * null.
     */
    private StoreBeanDetails beanDetails;
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_store_order_details;
    }

    @Override
    protected void initView() {
        setToolBarTitle("订单详情");
        id = getIntent().getStringExtra("id");
        getData();
    }

    private void getData() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The order id comes from the "id" extra; the token and user id come from the
                // current user session.
                String data = MineStoreController.getStoreOrderInfo(id, getTokenId(), getUser_2().getId());
                // A null reply skips parsing, so disPlay runs with whatever beanDetails already
                // holds.
                if (data != null) {
                    StoreBeanDetails dataBean = JsonHelper.parse(data, new TypeReference<StoreBeanDetails<StoreBeanDetails>>() {
                    });
                    // Parse failures and codes other than "200" are passed to checkBackService or
                    // checkError and return without calling disPlay.
                    if (dataBean == null) {
                        checkBackService();
                        return;
                    }

                    if (!"200".equals(dataBean.getCode())) {
                        checkError(dataBean.getCode());
                        return;
                    }

                    // Written on the worker thread and read by disPlay only after runOnUiThread
                    // posts the UI step.
                    beanDetails = dataBean;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        disPlay();
                    }
                });
            }
        }).start();
    }

    private void disPlay() {
        if (beanDetails != null) {
            tvGdName.setText(beanDetails.getGAname());
            String payType = beanDetails.getGoodsPayType();
            // The goods pay type must not be null, because switching on a null String throws
            // NullPointerException.
            switch (payType) {
                // "61" shows the diamond count plus the amount, "62" shows diamonds only, and "63"
                // shows the amount only.
                case "61":
                    tvGdPrice.setText(beanDetails.getOrderDiamonds() + "乐钻+" + beanDetails.getOrderNum() + "¥");
                    break;
                case "62":
                    tvGdPrice.setText(beanDetails.getOrderDiamonds() + "乐钻");
                    break;
                case "63":
                    tvGdPrice.setText(beanDetails.getOrderNum() + "¥");
                    break;
                default:
                    // Codes other than "61", "62" and "63" show the amount with up to two
                    // decimals: 12.9 stays "¥12.9".
                    tvGdPrice.setText("¥" + new DecimalFormat("#.##").format(beanDetails.getOrderNum()));
                    break;
            }
            tvGdNum.setText("X" + beanDetails.getGoodsNum());
            // The summary uses buy type as the number of kinds of goods and order source as the
            // total number of items.
            tvGdDetails.setText(beanDetails.getBuyType() + "种商品，共计" + beanDetails.getOrderSource() + "件");
            tvName.setText(beanDetails.getContacts());
            tvPhone.setText(beanDetails.getContactsTel());
            tvAddress.setText(beanDetails.getReceiveAddress());
            tvOrderNum.setText(beanDetails.getOrderNo());
            tvCreateTime.setText(beanDetails.getCreateTime());
            // Codes "1", "2" and "5" each select a label, and any other code falls through to the
            // last one.
            if (beanDetails.getPayType().equals("1")) {
                tvPayType.setText("微信支付");
            } else if (beanDetails.getPayType().equals("2")) {
                tvPayType.setText("乐购币支付");
            } else if ("5".equals(beanDetails.getPayType())) {
                tvPayType.setText("乐钻支付");
            } else {
                tvPayType.setText("乐享金支付");
            }
            tvMaker.setText(beanDetails.getRemarks());
            // Loads the goods image from getGApic into the icon view.
            GlideImgManager.loadImage(this, beanDetails.getGApic(), iv);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses the same request 111 and result 9 pairing as the comment list to reload the order.
        if (requestCode == 111 && resultCode == 9) {
            getData();
        }
    }
}
