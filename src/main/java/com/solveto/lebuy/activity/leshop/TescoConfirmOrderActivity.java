/*
 * Drives the order-confirmation screen for one product, identified by the "id" extra. Every
 * onResume runs getData, which fetches the default address and the product on one background
 * thread. The results are applied on the UI thread, and display then fills the address, limits,
 * quantity and payment rows. Clicks change num or payCode and redraw the totals through
 * showPayType and showTotal. The address popup can replace addBean and set addressPicked so that
 * later reloads keep the choice. createOrder sends the captured values and, on success, opens
 * TescoConfirmPayActivity with the new order id. The fields goodsBean, addBean, num and payCode
 * are shared by all of these methods.
 */
package com.solveto.lebuy.activity.leshop;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.activity.mine.AddAddressActivity;
import com.solveto.lebuy.adapter.AddPopAdapter;
import com.solveto.lebuy.bean.AddressBean;
import com.solveto.lebuy.bean.GoodsBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.GoodsOrderController;
import com.solveto.lebuy.controller.HappygoApplyController;
import com.solveto.lebuy.controller.UserAddressController;
import com.solveto.lebuy.utils.DoubleUtil;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 商城商品确认订单：收货地址（默认地址或从地址列表选）、商品、数量、支付方式和合计，提交后生成订单并去支付
 */
public class TescoConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.cofirmorder_bt_back)
    ImageView cofirmorderBtBack;
    @BindView(R.id.cofirmorder_tv_add1)
    TextView cofirmorderTvAdd1;
    @BindView(R.id.cofirmorder_ll_add1)
    LinearLayout cofirmorderLlAdd1;
    @BindView(R.id.cofirmorder_tv_add2)
    TextView cofirmorderTvAdd2;
    @BindView(R.id.cofirmorder_iv_goods)
    ImageView cofirmorderIvGoods;
    @BindView(R.id.cofirmorder_tv_goodsname)
    TextView cofirmorderTvGoodsname;
    @BindView(R.id.cofirmorder_tv_dec)
    TextView cofirmorderTvDec;
    @BindView(R.id.cofirmorder_tv_goodsprice)
    TextView cofirmorderTvGoodsprice;
    @BindView(R.id.cofirmorder_bt_sub)
    ImageView cofirmorderBtSub;
    @BindView(R.id.cofirmorder_tv_num)
    TextView cofirmorderTvNum;
    @BindView(R.id.cofirmorder_bt_plus)
    ImageView cofirmorderBtPlus;
    @BindView(R.id.cofirmorder_tv_yunfei)
    TextView cofirmorderTvYunfei;
    @BindView(R.id.cofirmorder_tv_ps)
    EditText cofirmorderTvPs;
    @BindView(R.id.cofirmorder_tv_price)
    TextView cofirmorderTvPrice;
    @BindView(R.id.cofirmorder_bt_pay)
    TextView cofirmorderBtPay;
    @BindView(R.id.cofirmorder_tv_num2)
    TextView cofirmorderTvNum2;
    @BindView(R.id.cofirmorder_ll_add)
    LinearLayout cofirmorderLlAdd;
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.cofirmorder_tv_can_buy)
    TextView tvCanBuy;
    @BindView(R.id.cofirmorder_ll_can_buy)
    LinearLayout llCanBuy;
    @BindView(R.id.ll_goods_paytype1)
    LinearLayout llPayType1;
    @BindView(R.id.ll_goods_paytype2)
    LinearLayout llPayType2;
    @BindView(R.id.ll_goods_paytype3)
    LinearLayout llPayType3;
    @BindView(R.id.tv_paytype1)
    TextView tvPayType1;
    @BindView(R.id.tv_paytype2)
    TextView tvPayType2;
    @BindView(R.id.tv_paytype3)
    TextView tvPayType3;
    @BindView(R.id.v_ico1)
    View vIco1;
    @BindView(R.id.v_ico2)
    View vIco2;
    @BindView(R.id.v_ico3)
    View vIco3;

    // 支付方式：61 乐钻+货币 62 纯乐钻 63 纯货币，依次对应第3、1、2行
    private static final String PAY_DIAMOND_RMB = "61";
    private static final String PAY_DIAMOND = "62";
    private static final String PAY_RMB = "63";

    private String id; // 商品id
    /**
     * The quantity shown and submitted. display clamps it to the range 1..getMaxNum, and the plus
     * and minus buttons move it inside that range.
     */
    private int num = 1;
    private GoodsBean goodsBean;
    private AddressBean addBean;
    /**
     * Holds one of the three PAY_ constants, or null when the product supports none of them. It
     * survives reloads while the product still supports it.
     */
    private String payCode; // 选中的支付方式
    /**
     * The last address list loaded successfully. A failed request leaves the old list in place.
     */
    private List<AddressBean> listDataAdd = new ArrayList<>();
    /**
     * Always points to the most recent popup. The item and add-button listeners dismiss it through
     * this field.
     */
    private PopupWindow popAddress;
    private boolean addressPicked; // 已从列表选了地址，重新加载时保留所选地址

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tesco_confirm_order;
    }

    @Override
    protected void initView() {
        // getData sends this id to HappygoApplyController.query, so this must be set before the
        // first onResume reload.
        id = getIntent().getStringExtra("id");
        // 再次购买时不带数量，默认1件
        num = getIntent().getIntExtra("num", 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次回到本页都重新取默认地址，未从列表选过地址时，从新增地址页回来能显示新地址
        getData();
    }

    //获取默认地址和商品
    private void getData() {
        showLoadingLater();
        // Both requests run one after the other on a single worker thread. The UI work is posted
        // back through runOnUiThread because views may only be touched on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String resultAdd = UserAddressController.defaultacc(getTokenId(), getUser_2().getId());
                final String resultGoods = HappygoApplyController.query(id);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // When the address request returns null, addBean keeps its previous value
                        // and the product is still processed.
                        if (resultAdd != null) {
                            OkGoBean<AddressBean> bean = JsonHelper.parse(resultAdd, new TypeReference<OkGoBean<AddressBean>>() {
                            });
                            // If the address response cannot be parsed, the whole refresh stops
                            // here and the product is not displayed either.
                            if (bean == null) {
                                checkBackService();
                                return;
                            }
                            // 登录失效要重新登录；其他非200表示没有默认地址
                            if ("0002".equals(bean.getCode())) {
                                checkError(bean.getCode());
                                return;
                            }
                            // Any code other than "200" clears addBean, but only while the user
                            // has not picked an address from the list.
                            if (!addressPicked)
                                addBean = "200".equals(bean.getCode()) ? bean.getData() : null;
                        }
                        if (resultGoods == null) {
                            checkBackService();
                            return;
                        }
                        OkGoBean<GoodsBean> bean = JsonHelper.parse(resultGoods, new TypeReference<OkGoBean<GoodsBean>>() {
                        });
                        if (bean == null) {
                            checkBackService();
                            return;
                        }
                        // A "200" response without data is also routed to checkError with that
                        // code.
                        if (!"200".equals(bean.getCode()) || bean.getData() == null) {
                            checkError(bean.getCode());
                            return;
                        }
                        goodsBean = bean.getData();
                        // display runs only once goodsBean is non-null. The click handlers check
                        // goodsBean for the same reason.
                        display();
                    }
                });
            }
        }).start();
    }

    //数据展示
    private void display() {
        showAddress();

        cofirmorderTvGoodsname.setText(goodsBean.getGoodsName());
        cofirmorderTvDec.setText(goodsBean.getGoodsSubheading());
        GlideImgManager.loadImage(this, goodsBean.getGoodsMainPic(), cofirmorderIvGoods);

        // 限购时显示可购数量
        int limit = getLimit();
        // A result of -1 means no limit. A limit of 0 still shows the row, with "0".
        if (limit < 0) {
            llCanBuy.setVisibility(View.GONE);
        } else {
            llCanBuy.setVisibility(View.VISIBLE);
            tvCanBuy.setText(limit + "");
        }

        // 数量不超过可买上限，至少1件
        int max = getMaxNum();
        // Example: an inventory of "0" gives max 0, so num becomes 0 and then 1. createOrder's
        // getMaxNum check then blocks the order.
        if (num > max)
            num = max;
        if (num < 1)
            num = 1;

        // 只显示商品支持的支付方式，已选的不支持了就选第一种
        String payment = goodsBean.getGoodsAmoPayment() == null ? "" : goodsBean.getGoodsAmoPayment();
        // Each row appears only if its code occurs in the goodsAmoPayment string, for example
        // "62,63" shows rows 1 and 2.
        llPayType1.setVisibility(payment.contains(PAY_DIAMOND) ? View.VISIBLE : View.GONE);
        llPayType2.setVisibility(payment.contains(PAY_RMB) ? View.VISIBLE : View.GONE);
        llPayType3.setVisibility(payment.contains(PAY_DIAMOND_RMB) ? View.VISIBLE : View.GONE);
        tvPayType1.setText(goodsBean.getLeDrillAmount() + "乐钻");
        tvPayType2.setText(goodsBean.getAmountRmb() + "元");
        tvPayType3.setText(goodsBean.getLeDrillAmountDiamond() + "乐钻+" + goodsBean.getLeDrillAmountRmb() + "元");
        // The fallback follows the row order on screen: 62, then 63, then 61. For example, a
        // previous choice of "61" on a product offering only "63" switches to "63".
        if (payCode == null || !payment.contains(payCode)) {
            if (payment.contains(PAY_DIAMOND))
                payCode = PAY_DIAMOND;
            else if (payment.contains(PAY_RMB))
                payCode = PAY_RMB;
            else if (payment.contains(PAY_DIAMOND_RMB))
                payCode = PAY_DIAMOND_RMB;
            else
                payCode = null;
        }
        // showPayType also redraws the unit price and, through showTotal, the quantity and totals.
        showPayType();
    }

    private void showAddress() {
        if (addBean == null) {
            cofirmorderLlAdd1.setVisibility(View.GONE);
            cofirmorderTvAdd2.setText("请选择收货地址");
        } else {
            cofirmorderLlAdd1.setVisibility(View.VISIBLE);
            cofirmorderTvAdd1.setText(addBean.getRecipientName() + " " + addBean.getPhone());
            String area = "";
            // 省市区是数字编码，解析不了时只显示详细地址
            try {
                // Integer.valueOf throws on a null or non-numeric province, city or area code, and
                // the catch leaves area as the empty string.
                area = getArea(Integer.valueOf(addBean.getProvince()), Integer.valueOf(addBean.getCity()), Integer.valueOf(addBean.getArea()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            cofirmorderTvAdd2.setText(area + addBean.getDetailAddress());
        }
    }

    //选中标记、单价
    private void showPayType() {
        // Exactly one check icon turns red. All three stay grey while payCode is null.
        vIco1.setBackgroundResource(PAY_DIAMOND.equals(payCode) ? R.drawable.ico_check_red_right : R.drawable.ico_check_grey_right);
        vIco2.setBackgroundResource(PAY_RMB.equals(payCode) ? R.drawable.ico_check_red_right : R.drawable.ico_check_grey_right);
        vIco3.setBackgroundResource(PAY_DIAMOND_RMB.equals(payCode) ? R.drawable.ico_check_red_right : R.drawable.ico_check_grey_right);
        // The unit price is the amount for a count of 1 under the chosen payment method.
        cofirmorderTvGoodsprice.setText(getAmount(1));
        showTotal();
    }

    //数量、运费、实付
    private void showTotal() {
        cofirmorderTvNum.setText(num + "");
        cofirmorderTvNum2.setText("共" + num + "件");
        // Postage is charged per item. Example: goodsPostage "6" with num 2 shows "¥12.0", while
        // "0", an empty value or an unparsable value shows "包邮".
        double postage = DoubleUtil.mul(toDouble(goodsBean.getGoodsPostage()), num);
        if (postage > 0) {
            cofirmorderTvYunfei.setText("¥" + postage);
        } else {
            cofirmorderTvYunfei.setText("包邮");
        }
        //商品金额+邮费
        cofirmorderTvPrice.setText(Html.fromHtml("实付：<font color='#EB4854'>" + getAmount(num) + " + ¥" + postage + "</font>"));
    }

    /**
     * 按选中的支付方式算 count 件的商品金额，例如 61 下单价 50乐钻+5元、2件为"100.0乐钻+¥10.0"
     */
    private String getAmount(int count) {
        // A payCode that is null or unknown yields an empty string.
        if (PAY_DIAMOND.equals(payCode))
            return DoubleUtil.mul(goodsBean.getLeDrillAmount(), count) + "乐钻";
        if (PAY_RMB.equals(payCode))
            return "¥" + DoubleUtil.mul(goodsBean.getAmountRmb(), count);
        if (PAY_DIAMOND_RMB.equals(payCode))
            return DoubleUtil.mul(goodsBean.getLeDrillAmountDiamond(), count) + "乐钻+¥" + DoubleUtil.mul(goodsBean.getLeDrillAmountRmb(), count);
        return "";
    }

    /**
     * 限购数量，不限购为-1：创客专享商品(buyStatus 1)按可买数，其他限购商品按限购数
     */
    private int getLimit() {
        // buyStatus "1" takes precedence over isLimitation. Its allowNum is returned as-is, so 0
        // means nothing can be bought.
        if ("1".equals(goodsBean.getBuyStatus()))
            return goodsBean.getAllowNum();
        if (goodsBean.getIsLimitation() != 0)
            return goodsBean.getLimitationNum();
        return -1;
    }

    /**
     * 最多可买：库存和限购数中较小的，与商品详情页的加号规则一致
     */
    private int getMaxNum() {
        int inventory = (int) toDouble(goodsBean.getGoodsInventory());
        int limit = getLimit();
        // Example: inventory 12 with limit 3 gives 3, and inventory 12 with no limit (-1) gives
        // 12.
        return limit < 0 ? inventory : Math.min(inventory, limit);
    }

    private double toDouble(String value) {
        // Null, empty or non-numeric text gives 0, so callers never see an exception from this
        // method.
        if (TextUtils.isEmpty(value))
            return 0;
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @OnClick({R.id.cofirmorder_ll_add, R.id.cofirmorder_bt_back, R.id.cofirmorder_bt_sub, R.id.cofirmorder_bt_plus, R.id.cofirmorder_bt_pay,
            R.id.ll_goods_paytype1, R.id.ll_goods_paytype2, R.id.ll_goods_paytype3})
    public void onViewClicked(View view) {
        // Back and address selection work even before the product has loaded, so they are handled
        // ahead of the goodsBean check.
        switch (view.getId()) {
            case R.id.cofirmorder_bt_back:
                finish();
                return;
            case R.id.cofirmorder_ll_add:
                getAddress();
                return;
            default:
        }
        // 以下操作要等商品加载完
        if (goodsBean == null)
            return;
        switch (view.getId()) {
            case R.id.cofirmorder_bt_plus:
                // 到上限时不再增加
                if (num < getMaxNum()) {
                    num++;
                    // Only the count and totals change here. Unit price and check icons stay as
                    // they are, so showTotal is enough.
                    showTotal();
                }
                break;
            case R.id.cofirmorder_bt_sub:
                // The minimum is 1. Going lower is left to the server-side checks and the clamping
                // in display.
                if (num > 1) {
                    num--;
                    showTotal();
                }
                break;
            case R.id.ll_goods_paytype1:
                // Hidden (GONE) rows receive no clicks, so only supported payment methods can be
                // chosen here.
                payCode = PAY_DIAMOND;
                showPayType();
                break;
            case R.id.ll_goods_paytype2:
                payCode = PAY_RMB;
                showPayType();
                break;
            case R.id.ll_goods_paytype3:
                payCode = PAY_DIAMOND_RMB;
                showPayType();
                break;
            case R.id.cofirmorder_bt_pay:
                createOrder();
                break;
            default:
        }
    }

    //生成订单
    private void createOrder() {
        // The checks run in order: address, stock or limit, then payment method. Only the first
        // failure is reported.
        if (addBean == null) {
            showInfo("请选择收货地址");
            return;
        }
        if (getMaxNum() < 1) {
            showInfo("可购数量不足");
            return;
        }
        if (payCode == null) {
            showInfo("请选择支付方式");
            return;
        }
        // Values are read on the UI thread before the worker starts, because the EditText must not
        // be read off the main thread. The order then uses what was on screen at tap time.
        final String goodsNum = num + "";
        final String remarks = cofirmorderTvPs.getText().toString();
        final String addressId = addBean.getId();
        final String payment = payCode;
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String data = GoodsOrderController.shopOrderAdd(getTokenId(), getUser_2().getId(), id, goodsNum, remarks, addressId, payment);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (data == null) {
                            checkBackService();
                            return;
                        }
                        JSONObject jsonObject;
                        // Malformed text makes parseObject throw, and that case is treated the
                        // same as an empty reply.
                        try {
                            jsonObject = JSONObject.parseObject(data);
                        } catch (Exception e) {
                            jsonObject = null;
                        }
                        if (jsonObject == null) {
                            checkBackService();
                            return;
                        }
                        String code = jsonObject.getString("code");
                        if (!"200".equals(code)) {
                            // 有提示语（如库存不足）就显示，否则按返回码处理
                            String message = jsonObject.getString("message");
                            if ("0002".equals(code) || TextUtils.isEmpty(message))
                                checkError(code);
                            else
                                showInfo(message);
                            return;
                        }
                        // A "200" response still counts as a failure unless it carries an
                        // rhGoodsOrder object. Its "id" is what the pay screen receives.
                        JSONObject order = jsonObject.getJSONObject("rhGoodsOrder");
                        if (order == null) {
                            checkBackService();
                            return;
                        }
                        // 带订单id去支付
                        Intent intent = new Intent(TescoConfirmOrderActivity.this, TescoConfirmPayActivity.class);
                        intent.putExtra("id", order.getString("id"));
                        // This activity is not finished. Returning to it triggers onResume, which
                        // reloads the address and product.
                        startActivity(intent);
                    }
                });
            }
        }).start();
    }

    //获取收货地址列表
    private void getAddress() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request body has the form {"condition":{"userId":...}}.
                org.json.JSONObject json = new org.json.JSONObject();
                org.json.JSONObject json1 = new org.json.JSONObject();
                try {
                    json1.put("userId", getUser_2().getId());
                    json.put("condition", json1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String data = UserAddressController.queryAddressList(getTokenId(), json.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (data != null) {
                            try {
                                JSONObject jsonObject = JSONObject.parseObject(data);
                                // A "200" response replaces the list, "0002" goes to checkError
                                // without opening the popup, and any other code keeps the old
                                // list.
                                if ("200".equals(jsonObject.getString("code"))) {
                                    // A missing data or records element throws. The exception is
                                    // caught, the list is left unchanged, and the popup still
                                    // opens.
                                    String records = jsonObject.getJSONObject("data").getJSONArray("records").toString();
                                    listDataAdd = JsonHelper.parseArray(records, AddressBean.class);
                                } else if ("0002".equals(jsonObject.getString("code"))) {
                                    checkError("0002");
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // 请求失败时弹窗仍显示上次的列表，可以去新增地址
                        showAddressPop();
                    }
                });
            }
        }).start();
    }

    //显示地址弹窗
    private void showAddressPop() {
        // A new layout, adapter and PopupWindow are created on every call. Only the newest one is
        // kept in popAddress.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_address, null);
        ListView lv = view.findViewById(R.id.lv);
        LinearLayout bt = view.findViewById(R.id.bt);

        // The adapter gets the current list, so it reflects whatever getAddress stored last.
        AddPopAdapter adapter = new AddPopAdapter(this);
        adapter.setList(listDataAdd);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 空列表时只有占位行
                if (listDataAdd == null || i >= listDataAdd.size())
                    return;
                // Setting addressPicked stops the next onResume from replacing this choice with
                // the default address.
                addBean = listDataAdd.get(i);
                addressPicked = true;
                showAddress();
                popAddress.dismiss();
            }
        });

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 新增后回到本页时 onResume 重新取默认地址
                addressPicked = false;
                startActivity(new Intent(TescoConfirmOrderActivity.this, AddAddressActivity.class));
                popAddress.dismiss();
            }
        });
        // The popup spans the full width and is as tall as its content.
        popAddress = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popAddress.setFocusable(true);
        // 设了背景点外部才能关闭
        popAddress.setBackgroundDrawable(new BitmapDrawable());
        popAddress.setOutsideTouchable(true);
        popAddress.setTouchable(true);
        popAddress.setAnimationStyle(R.style.popwindow_anim_bottom);

        // 弹窗显示时背后变暗，关闭时恢复
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // An alpha of 0.4 applies to the whole activity window while the popup is open.
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        popAddress.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Dismissing the popup by any route, whether an item, the add button or an outside
                // touch, restores full opacity.
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });

        // 在底部显示
        popAddress.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
