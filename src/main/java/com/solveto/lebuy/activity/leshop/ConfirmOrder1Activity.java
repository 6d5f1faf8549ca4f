/*
 * Shows an order confirmation screen for a single item and submits the order. The goods id and
 * starting quantity arrive in the launching Intent. Each onResume starts a background thread that
 * fetches the default address, the user record and the goods record, fills addBean and goodsBean,
 * then calls display() on the UI thread. The plus and minus buttons change num within the purchase
 * limit or inventory and redraw the freight and total lines. The address row loads the user's
 * address list into a bottom popup whose choice replaces addBean, and the pay button posts an
 * order and opens ConfirmPay1Activity with the returned order id. All three network tasks run on
 * their own threads and return to the UI through runOnUiThread.
 */
package com.solveto.lebuy.activity.leshop;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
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
import butterknife.ButterKnife;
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
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.GoodsController;
import com.solveto.lebuy.controller.GoodsOrderController;
import com.solveto.lebuy.controller.UserAddressController;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.utils.DoubleUtil;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ConfirmOrder1Activity extends BaseActivity {


    @BindView(R.id.cofirmorder_bt_back)
    ImageView cofirmorderBtBack;
    @BindView(R.id.cofirmorder_iv_goods)
    ImageView cofirmorderIvGoods;
    @BindView(R.id.cofirmorder_tv_goodsname)
    TextView cofirmorderTvGoodsname;
    @BindView(R.id.cofirmorder_tv_goodsprice)
    TextView cofirmorderTvGoodsprice;
    @BindView(R.id.cofirmorder_bt_sub)
    ImageView cofirmorderBtSub;
    @BindView(R.id.cofirmorder_tv_num)
    TextView cofirmorderTvNum;
    @BindView(R.id.cofirmorder_bt_plus)
    ImageView cofirmorderBtPlus;
    @BindView(R.id.cofirmorder_tv_dec)
    TextView cofirmorderTvDec;
    @BindView(R.id.cofirmorder_tv_price)
    TextView cofirmorderTvPrice;
    @BindView(R.id.cofirmorder_bt_pay)
    TextView cofirmorderBtPay;
    @BindView(R.id.cofirmorder_tv_ps)
    EditText cofirmorderTvPs;
    @BindView(R.id.cofirmorder_ll_add)
    LinearLayout cofirmorderLlAdd;
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.cofirmorder_tv_yunfei)
    TextView cofirmorderTvYunfei;
    @BindView(R.id.cofirmorder_tv_num2)
    TextView cofirmorderTvNum2;
    /**
     * Chosen quantity. The minus button stops it at 1 and the plus button stops it at the purchase
     * limit or inventory; initView replaces it with the Intent's num extra.
     */
    private int num = 1;
    /**
     * Goods record from the last getData(). It stays null until loaded, or when the response code
     * is not "200"; then display() stops after the address, and the plus, minus and pay buttons do
     * nothing with the goods.
     */
    private GoodsBean goodsBean;
    private UserBean userBean;

    /**
     * Goods id from the launching Intent, sent to both the goods query and the order request.
     */
    private String id;
    @BindView(R.id.cofirmorder_ll_add1)
    LinearLayout cofirmorderLlAdd1;

    /**
     * Shipping address for the order. It is set from the default-address response or from a popup
     * choice, and createOrder() refuses to proceed without it.
     */
    private AddressBean addBean;
    @BindView(R.id.cofirmorder_tv_add1)
    TextView cofirmorderTvAdd1;
    @BindView(R.id.cofirmorder_tv_add2)
    TextView cofirmorderTvAdd2;
    /**
     * Id read from the order response and passed on to the payment screen.
     */
    private String orderId;
    /**
     * Address list shown in the popup. It is replaced only when the list request returns code
     * "200", so a failed request shows the previous list.
     */
    private List<AddressBean> listDataAdd = new ArrayList<>();
    private PopupWindow popAddress;

    @BindView(R.id.cofirmorder_ll_can_buy)
    LinearLayout llCanBuy;
    @BindView(R.id.cofirmorder_tv_can_buy)
    TextView tvCanBuy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind resolves every @BindView field against the activity's content view, so
        // the bound views are usable only after this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Without a "num" extra the quantity starts at 1.
        id = getIntent().getStringExtra("id");
        num = getIntent().getIntExtra("num",1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from AddAddressActivity, so the address and
        // goods are reloaded each time the screen comes back.
        getData();
    }

    //获取数据
    private void getData() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The three requests run one after another on this worker thread. Their results
                // are then parsed in the order user, address, goods, and any early return skips
                // display().
                String resultAddress = UserAddressController.defaultacc(getTokenId(), getUser_2().getId());
                String resultUser = UserCenterController.userMess(getTokenId(),getUser_2().getId());
                String result = GoodsController.query2(id, getUser_2().getId(), getTokenId());
                // A null response skips its block entirely and leaves the value from the previous
                // load in place; the same holds for the address and goods blocks below.
                if (resultUser != null) {
                    userBean = null;
                    OkGoBean<UserBean> bean = JsonHelper.parse(resultUser, new TypeReference<OkGoBean<UserBean>>() {});
                    // An unparseable user response, or a code other than "200", ends the thread
                    // here. Neither the address nor the goods response is then examined, and
                    // display() is not reached.
                    if (bean == null) {
                        checkBackService();
                        return;
                    }
                    if (!"200".equals(bean.getCode())) {
                        checkError(bean.getCode());
                        return;
                    }
                    userBean = bean.getData();
                }
                if (resultAddress != null) {
                    addBean = null;
                    OkGoBean<AddressBean> bean = JsonHelper.parse(resultAddress, new TypeReference<OkGoBean<AddressBean>>() {
                    });
                    if (bean == null) {
                        checkBackService();
                        return;
                    }
                    // For the address and the goods, a code other than "200" is not treated as an
                    // error: the bean stays null and display() shows its empty state.
                    if ("200".equals(bean.getCode())) {
                        addBean = bean.getData();
                    }
                }
                if (result != null) {
                    goodsBean = null;
                    OkGoBean<GoodsBean> bean = JsonHelper.parse(result, new TypeReference<OkGoBean<GoodsBean>>() {
                    });
                    if (bean == null) {
                        checkBackService();
                        return;
                    }
                    if ("200".equals(bean.getCode())) {
                        goodsBean = bean.getData();
                    }
                }
                // Views may only be touched on the UI thread, so the filled fields are rendered
                // through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        display();
                    }
                });
            }
        }).start();

    }

    //数据展示
    private void display() {
        dismissLoading();
        // With no address, the name and phone row is hidden and the second line asks the user to
        // choose an address.
        if (addBean == null) {
            cofirmorderLlAdd1.setVisibility(View.GONE);
            cofirmorderTvAdd2.setText("请选择收货地址");
        } else {
            cofirmorderLlAdd1.setVisibility(View.VISIBLE);
            cofirmorderTvAdd1.setText(addBean.getRecipientName() + " " + addBean.getPhone());

            // Province, city and area are strings that must parse as integers. getArea receives
            // them as integers, and its result is put before the detail address.
            cofirmorderTvAdd2.setText(getArea(Integer.valueOf(addBean.getProvince()), Integer.valueOf(addBean.getCity()), Integer.valueOf(addBean.getArea())) + "" + addBean.getDetailAddress());
        }
        // The address is rendered before this check, so it still appears when the goods failed to
        // load.
        if (goodsBean == null) {
            return;
        }
        cofirmorderTvGoodsname.setText(goodsBean.getGoodsName());
        // "-1" is the no-limit value used in onViewClicked, so the limit row is hidden. Any other
        // value, "0" included, is shown as it is.
        if (goodsBean.getUserCanBuyAFew().equals("-1")) {
            llCanBuy.setVisibility(View.GONE);
        } else {
            tvCanBuy.setText(goodsBean.getUserCanBuyAFew());
        }
        cofirmorderTvNum.setText(num + "");
        // moneyType chooses the unit. "0" puts a yuan sign before the price, while "1" and "2"
        // append a unit name after it; any other value leaves the price text unchanged.
        switch (goodsBean.getMoneyType()) {
            case "0":
                cofirmorderTvGoodsprice.setText("¥" + goodsBean.getGoodsAll());
                break;
            case "1":
                cofirmorderTvGoodsprice.setText(goodsBean.getGoodsAll() + "乐享金");
                break;

            case "2":
                cofirmorderTvGoodsprice.setText(goodsBean.getGoodsAll() + "乐钻");
                break;
        }
        GlideImgManager.loadImage(this, goodsBean.getGoodsPicture(), cofirmorderIvGoods);

        // Postage is a numeric string, and zero or a negative value shows the free-shipping label.
        if (Float.valueOf(goodsBean.getPostage()) > 0) {
            cofirmorderTvYunfei.setText("¥" + goodsBean.getPostage());
        } else {
            cofirmorderTvYunfei.setText("包邮");
        }
        //单价+邮费
        cofirmorderTvPrice.setText(Html.fromHtml("实付：<font color='#EB4854'>" + DoubleUtil.mul(Double.valueOf(goodsBean.getGoodsAll()),num) + " + ¥" + DoubleUtil.mul(Double.valueOf(goodsBean.getPostage()),num) + "</font>"));
    }


    @OnClick({R.id.cofirmorder_ll_add, R.id.cofirmorder_bt_back, R.id.cofirmorder_bt_sub, R.id.cofirmorder_bt_plus, R.id.cofirmorder_bt_pay})
    public void onViewClicked(View view) {
        // All five bound clicks land here and are told apart by view id.
        switch (view.getId()) {
            case R.id.cofirmorder_bt_back:
                finish();
                break;
            case R.id.cofirmorder_bt_plus:
                if (goodsBean == null)
                    break;

                // A limit of "-1" caps the quantity at the inventory, and any other value caps it
                // at that limit. For example, with limit "3" and num 3, the test 3 < 3 fails and
                // nothing changes.
                if (goodsBean.getUserCanBuyAFew().equals("-1")){
                    //没有限购
                    //库存是否足够
                    if (num < Integer.valueOf(goodsBean.getInventory())) {
                        // After each step the freight label and the total are rebuilt from num.
                        // For example, with goodsAll "12.5", postage "3" and num 2, DoubleUtil.mul
                        // receives (12.5, 2) and (3.0, 2).
                        num++;
                        cofirmorderTvNum.setText(num + "");
                        if (Float.valueOf(goodsBean.getPostage()) > 0) {
                            cofirmorderTvYunfei.setText("¥" + DoubleUtil.mul(Double.valueOf(goodsBean.getPostage()),num));
                        } else {
                            cofirmorderTvYunfei.setText("包邮");
                        }
                        cofirmorderTvPrice.setText(Html.fromHtml("实付：<font color='#EB4854'>" + DoubleUtil.mul(Double.valueOf(goodsBean.getGoodsAll()),num) + " + ¥" + DoubleUtil.mul(Double.valueOf(goodsBean.getPostage()),num) + "</font>"));
                    }
                }else{
                    //有限购
                    if (num < Integer.valueOf(goodsBean.getUserCanBuyAFew())) {
                        num++;
                        cofirmorderTvNum.setText(num + "");
                        if (Float.valueOf(goodsBean.getPostage()) > 0) {
                            cofirmorderTvYunfei.setText("¥" + DoubleUtil.mul(Double.valueOf(goodsBean.getPostage()),num));
                        } else {
                            cofirmorderTvYunfei.setText("包邮");
                        }
                        cofirmorderTvPrice.setText(Html.fromHtml("实付：<font color='#EB4854'>" + DoubleUtil.mul(Double.valueOf(goodsBean.getGoodsAll()),num) + " + ¥" + DoubleUtil.mul(Double.valueOf(goodsBean.getPostage()),num) + "</font>"));
                    }
                }

                break;
            case R.id.cofirmorder_bt_sub:
                // The quantity cannot drop below 1, and nothing happens before the goods have
                // loaded.
                if (num > 1 && goodsBean != null) {
                    num--;
                    cofirmorderTvNum.setText(num + "");
                    if (Float.valueOf(goodsBean.getPostage()) > 0) {
                        cofirmorderTvYunfei.setText("¥" + DoubleUtil.mul(Double.valueOf(goodsBean.getPostage()),num));
                    } else {
                        cofirmorderTvYunfei.setText("包邮");
                    }
                    cofirmorderTvPrice.setText(Html.fromHtml("实付：<font color='#EB4854'>" + DoubleUtil.mul(Double.valueOf(goodsBean.getGoodsAll()),num) + " + ¥" + DoubleUtil.mul(Double.valueOf(goodsBean.getPostage()),num) + "</font>"));
                }
                break;
            case R.id.cofirmorder_ll_add:
                // Fetches the address list first; the popup opens only after that request
                // finishes.
                getAddress();
                break;
            case R.id.cofirmorder_bt_pay:
                createOrder();
                break;
        }
    }

    //生成订单
    private void createOrder() {
        //地址是否为空
        if (addBean == null) {
            // The checks run in this order: address, goods, then a limit of "0". Each one stops
            // before any request is sent.
            showInfo("请选择收货地址");
            return;
        }
        if (goodsBean == null) {
            return;
        }

        //已经限购完
        if (goodsBean.getUserCanBuyAFew().equals("0")){
            showInfo("可购数量不足");
            return;
        }

        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends the goods id, the quantity as text, the text of cofirmorderTvPs and the
                // chosen address id.
                String data = GoodsOrderController.orderadd(getTokenId(), getUser_2().getId(), id, num + "", cofirmorderTvPs.getText().toString(), addBean.getId());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // Only a "200" reply moves on: the new order's id from rhGoodsOrder is
                        // handed to ConfirmPay1Activity under the "id" key. A null or any other
                        // reply only dismisses the loading indicator.
                        if (data != null) {
                            JSONObject jsonObject = JSONObject.parseObject(data);
                            if ("200".equals(jsonObject.getString("code"))) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("rhGoodsOrder");
                                orderId = jsonObject1.getString("id");
                                Intent intent = new Intent(ConfirmOrder1Activity.this, ConfirmPay1Activity.class);

                                intent.putExtra("id", orderId);
                                startActivity(intent);
                            }
                        }

                    }
                });
            }
        }).start();
    }

    //获取收货地址
    private void getAddress() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request body nests the user id under "condition", giving
                // {"condition":{"userId":...}}.
                org.json.JSONObject json = new org.json.JSONObject();
                org.json.JSONObject json1 = new org.json.JSONObject();
                try {
                    json1.put("userId", getUser_2().getId());
                    json.put("condition", json1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String data = UserAddressController.queryAddressList(getTokenId(), json.toString());
                if (data != null) {
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    if ("200".equals(jsonObject.getString("code"))) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        String records = jsonObject1.getJSONArray("records").toString();

                        listDataAdd = JsonHelper.parseArray(records, AddressBean.class);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // The popup opens whatever the request's outcome, showing listDataAdd as
                        // it stands.
                        showAddressPop();
                    }
                });
            }
        }).start();
    }

    //显示地址弹窗
    private void showAddressPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_address, null);
        ListView lv = view.findViewById(R.id.lv);
        LinearLayout bt = view.findViewById(R.id.bt);

        AddPopAdapter adapter = new AddPopAdapter(this);
        adapter.setList(listDataAdd);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked row index maps straight into listDataAdd, the same list that was
                // given to the adapter.
                addBean = listDataAdd.get(i);


                cofirmorderTvAdd1.setText(addBean.getRecipientName() + " " + addBean.getPhone());

                cofirmorderTvAdd2.setText(getArea(Integer.valueOf(addBean.getProvince()), Integer.valueOf(addBean.getCity()), Integer.valueOf(addBean.getArea())) + "" + addBean.getDetailAddress());

                popAddress.dismiss();
            }
        });

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the add-address screen also closes the popup. The list is not updated
                // here, but the onResume reload fetches the default address again on return.
                startActivity(new Intent(ConfirmOrder1Activity.this, AddAddressActivity.class));
                popAddress.dismiss();
            }
        });
        //初始化PopupWindow
        popAddress = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popAddress.setFocusable(true);// 取得焦点
        //注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的
        popAddress.setBackgroundDrawable(new BitmapDrawable());
        //点击外部消失
        popAddress.setOutsideTouchable(true);
        //设置可以点击
        popAddress.setTouchable(true);
        //进入退出的动画
        popAddress.setAnimationStyle(R.style.popwindow_anim_bottom);

        // The activity window is dimmed to alpha 0.4 while the popup is open. The dismiss listener
        // below restores alpha 1, so every way of closing the popup undoes the dimming.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        popAddress.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });

        // 在底部显示
        popAddress.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

}
