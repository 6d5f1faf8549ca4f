/*
 * Lets the user sign up for an activity by placing an order and paying for it, either entirely
 * from the account balance or through WeChat Pay for the full or remaining amount. On each resume,
 * getData loads the default address, the user profile and the activity details on a worker thread,
 * and display then fills the summary views; the address popup lets the user pick a different
 * address. The pay button runs check, which picks payType, asks for the payment password when
 * balance is used, and then calls creatOrder. A full balance payment ends with a success dialog;
 * otherwise the new order number is used to fetch WeChat parameters, and the outcome arrives
 * through the PayResultListener callbacks. Network calls run on new threads and post their results
 * back with runOnUiThread, sharing state through the userBean, actBean, addBean and orderBean
 * fields.
 */
package com.solveto.lebuy.activity.enjoy;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.activity.mine.AddAddressActivity;
import com.solveto.lebuy.activity.mine.SetPayPwdActivity;
import com.solveto.lebuy.activity.mine.ShopOrderListActivity;
import com.solveto.lebuy.adapter.AddPopAdapter;
import com.solveto.lebuy.bean.ActBean;
import com.solveto.lebuy.bean.AddressBean;
import com.solveto.lebuy.bean.GoodsOrderBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.bean.WechatInfoBean;
import com.solveto.lebuy.controller.ActivityController;
import com.solveto.lebuy.controller.GoodsOrderController;
import com.solveto.lebuy.controller.LeaguePayController;
import com.solveto.lebuy.controller.LoginAndRegisterController;
import com.solveto.lebuy.controller.UserAddressController;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.utils.DoubleUtil;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.MD5;
import com.solveto.lebuy.utils.wechatpay.PayListenerUtils;
import com.solveto.lebuy.utils.wechatpay.PayResultListener;
import com.solveto.lebuy.utils.wechatpay.PayUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//创建活动订单
public class CreateEnjoyOrderActivity extends BaseActivity implements PayResultListener {
    @BindView(R.id.ceo_bt_back)
    ImageView ceoBtBack;
    @BindView(R.id.ceo_tv_actname)
    TextView ceoTvActname;
    @BindView(R.id.ceo_tv_actprice)
    TextView ceoTvActprice;
    @BindView(R.id.ceo_tv_actzeng)
    TextView ceoTvActzeng;
    @BindView(R.id.ceo_bt_legoubi)
    LinearLayout ceoBtLegoubi;
    @BindView(R.id.ceo_iv_legoubi)
    ImageView ceoIvLegoubi;
    @BindView(R.id.ceo_bt_wechat)
    LinearLayout ceoBtWechat;
    @BindView(R.id.ceo_iv_wechat)
    ImageView ceoIvWechat;
    @BindView(R.id.ceo_bt_pay)
    TextView ceoBtPay;
    @BindView(R.id.ceo_tv_legoubi)
    TextView ceoTvLegoubi;
    /**
     * Root layout that showAddressPop uses as the anchor for placing the address popup at the
     * bottom of the screen.
     */
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.ceo_tv_add1)
    TextView ceoTvAdd1;
    @BindView(R.id.ceo_tv_add2)
    TextView ceoTvAdd2;
    @BindView(R.id.ceo_ll_add1)
    LinearLayout ceoLlAdd1;
    @BindView(R.id.ceo_ll_add)
    LinearLayout ceoLlAdd;
    @BindView(R.id.ceo_ed)
    EditText ceoEd;
    /**
     * Container of the remark box ceoEd; display hides it when the user's member_type is above 2.
     */
    @BindView(R.id.ceo_ll_ed)
    LinearLayout ceoLlEd;
    /**
     * Shows the amount still to pay, which is rewritten whenever the balance deduction is toggled.
     */
    @BindView(R.id.ceo_tv_price)
    TextView ceoTvPrice;

    /**
     * Activity id taken from the launching intent's "id" extra and passed to
     * ActivityController.select in getData.
     */
    private String id;
    private ActBean actBean;
    /**
     * Shipping address for the order: the default address from getData or the row picked in the
     * popup; check refuses to go on while it is null.
     */
    private AddressBean addBean;
    private UserBean userBean;
    /**
     * True while the user has chosen to deduct the account balance (account_money) from the
     * activity price.
     */
    private boolean isLegoubi = false;
    /**
     * Set by check before ordering: 2 means the balance covers the whole price, 1 means WeChat Pay
     * handles the whole or remaining amount.
     */
    private int payType = 0;
    private boolean isWechat = false;
    /**
     * Order returned by GoodsOrderController.insert; doWetchatPay reads its order number.
     */
    private GoodsOrderBean orderBean;

    @Override
    protected void initView() {
        // Registers for payment results; the matching removeListener in onDestroy ends the
        // registration when the screen goes away.
        PayListenerUtils.getInstance(this).addListener(this);
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_createenjoyorder;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads everything on every return to the foreground, so an address added in
        // AddAddressActivity shows up as the default after coming back.
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == 9) {
            getData();
        }
        // 156 is the request code check uses to open SetPayPwdActivity; on result 8 the profile is
        // fetched again so getPay_pwd reflects the new password, and the user then taps pay again.
        if (requestCode == 156 && resultCode == 8) {
            getUserInfo();
        }
    }


    /**
     * Fetches only the user profile into userBean, clearing it first so a failed parse leaves it
     * null.
     */
    private void getUserInfo() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String s = UserCenterController.userMess(getTokenId(), getUser_2().getId());
                if (s != null) {
                    userBean = null;
                    OkGoBean<UserBean> ogb = JsonHelper.parse(s, new TypeReference<OkGoBean<UserBean>>() {
                    });
                    if (ogb == null) {
                        checkBackService();
                        return;
                    }
                    if (!"200".equals(ogb.getCode())) {
                        checkError(ogb.getCode());
                        return;
                    }
                    userBean = ogb.getData();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();

                    }
                });

            }
        }).start();
    }


    /**
     * 获取用户默认收货地址、用户信息、活动详情
     */
    private void getData() {
        // Fetches address, profile and activity one after another on one worker thread, then calls
        // display on the UI thread.
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String s1 = UserAddressController.defaultacc(getTokenId(), getUser_2().getId());
                String s2 = UserCenterController.userMess(getTokenId(), getUser_2().getId());
                String s3 = ActivityController.select(id);

                // The profile is mandatory: a bad parse or a non-200 code ends the thread through
                // checkBackService or checkError.
                if (s2 != null) {
                    userBean = null;
                    OkGoBean<UserBean> ogb = JsonHelper.parse(s2, new TypeReference<OkGoBean<UserBean>>() {
                    });
                    if (ogb == null) {
                        checkBackService();
                        return;
                    }
                    if (!"200".equals(ogb.getCode())) {
                        checkError(ogb.getCode());
                        return;
                    }
                    userBean = ogb.getData();
                }

                if (s1 != null) {
                    addBean = null;
                    OkGoBean<AddressBean> ogb = JsonHelper.parse(s1, new TypeReference<OkGoBean<AddressBean>>() {
                    });
                    if (ogb == null) {
                        checkBackService();
                        return;
                    }
                    // For the address, a non-200 code is not an error; addBean stays null and
                    // display shows the pick-an-address prompt.
                    if ("200".equals(ogb.getCode())) {
                        addBean = ogb.getData();
                    }
                }

                if (s3 != null) {
                    actBean = null;
                    OkGoBean<ActBean> ogb = JsonHelper.parse(s3, new TypeReference<OkGoBean<ActBean>>() {
                    });
                    if (ogb == null) {
                        checkBackService();
                        return;
                    }
                    // Likewise, a non-200 code for the activity leaves actBean null, and display
                    // then stops early.
                    if ("200".equals(ogb.getCode())) {
                        actBean = ogb.getData();
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        display();
                    }
                });
            }
        }).start();
    }

    /**
     * Fills the summary from userBean, actBean and addBean; without a profile or activity it only
     * dismisses the loading indicator.
     */
    private void display() {
        dismissLoading();
        if (userBean == null || actBean == null) {
            return;
        }

        if (userBean != null && actBean != null && userBean.getMember_type() > 2) {
            ceoLlEd.setVisibility(View.GONE);
        }

        ceoTvActname.setText("活动名称：" + actBean.getTitle());
        // On first display the deduction reads zero and the payable amount equals the full
        // activity price, whatever isLegoubi holds.
        ceoTvActprice.setText("订单金额：" + "¥" + actBean.getActivityNum());
        ceoTvActzeng.setText(Html.fromHtml("赠送乐享金：<font color='#EB4854'>" + actBean.getRabateNum() + "</font>"));

        ceoTvLegoubi.setText(Html.fromHtml("可用乐购币：<font color='#EB4854'>" + "¥" + userBean.getAccount_money() + "</font>"
                + "    抵用乐购币：<font color='#EB4854'>" + "¥" + "0" + "</font>"));

        ceoTvPrice.setText(Html.fromHtml("实付：<font color='#EB4854'>" + "¥" + actBean.getActivityNum() + "</font>"));

        if (addBean == null) {
            ceoLlAdd1.setVisibility(View.GONE);
            ceoTvAdd2.setText("请选择收货地址");
        } else {
            ceoLlAdd1.setVisibility(View.VISIBLE);
            ceoTvAdd1.setText(addBean.getRecipientName() + " " + addBean.getPhone());
            // Province, city and area are stored as strings and must hold decimal integers, or
            // Integer.valueOf throws; getArea turns them into the region text placed before the
            // detail address.
            ceoTvAdd2.setText(
                            getArea(Integer.valueOf(addBean.getProvince()), Integer.valueOf(addBean.getCity()), Integer.valueOf(addBean.getArea()))
                            + addBean.getDetailAddress()
            );
        }

    }

    /**
     * Handles back, the address row, the balance and WeChat toggles, and the pay button.
     */
    @OnClick({R.id.ceo_bt_back, R.id.ceo_bt_legoubi, R.id.ceo_bt_pay, R.id.ceo_bt_wechat, R.id.ceo_ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ceo_ll_add:
                getAddress();
                break;

            case R.id.ceo_bt_back:
                finish();
                break;
            case R.id.ceo_bt_legoubi:
                // The toggles depend on profile and activity data, so taps are ignored until
                // display has both.
                if (userBean == null || actBean == null) {
                    break;
                }
                if (isLegoubi) {
                    isLegoubi = false;
                    ceoIvLegoubi.setImageResource(R.drawable.ico_nike);
                    ceoTvLegoubi.setText(Html.fromHtml("可用乐购币：<font color='#EB4854'>" + "¥" + userBean.getAccount_money() + "</font>"
                            + "    抵用乐购币：<font color='#EB4854'>" + "¥" + "0" + "</font>"));
                    ceoTvPrice.setText(Html.fromHtml("实付：<font color='#EB4854'>" + "¥" + actBean.getActivityNum() + "</font>"));
                } else {
                    // With a zero or negative balance the toggle stays off and nothing changes on
                    // screen.
                    if (userBean.getAccount_money() <= 0) {
                        return;
                    }
                    isLegoubi = true;
                    ceoIvLegoubi.setImageResource(R.drawable.ico_nike_checked);
                    // Example: balance 30 and price 50 shows a deduction of 30 and a payable of
                    // DoubleUtil.sub(50, 30); balance 80 shows a deduction of 50 and a payable of
                    // 0.
                    if (userBean.getAccount_money() < actBean.getActivityNum()) {
                        ceoTvLegoubi.setText(Html.fromHtml("可用乐购币：<font color='#EB4854'>" + "¥" + userBean.getAccount_money() + "</font>"
                                + "    抵用乐购币：<font color='#EB4854'>" + "-" + "¥" + userBean.getAccount_money() + "</font>"));
                        ceoTvPrice.setText(Html.fromHtml("实付：<font color='#EB4854'>" + "¥" + DoubleUtil.sub(actBean.getActivityNum(), userBean.getAccount_money()) + "</font>"));
                    } else {
                        ceoTvLegoubi.setText(Html.fromHtml("可用乐购币：<font color='#EB4854'>" + "¥" + userBean.getAccount_money() + "</font>"
                                + "    抵用乐购币：<font color='#EB4854'>" + "-" + "¥" + actBean.getActivityNum() + "</font>"));
                        ceoTvPrice.setText(Html.fromHtml("实付：<font color='#EB4854'>" + "¥" + "0" + "</font>"));
                    }
                }
                break;
            case R.id.ceo_bt_wechat:
                if (isWechat) {
                    isWechat = false;
                    ceoIvWechat.setImageResource(R.drawable.ico_nike);
                } else {
                    isWechat = true;
                    // recover resets the WeChat icon, and the next line immediately sets it back
                    // to checked.
                    recover();
                    ceoIvWechat.setImageResource(R.drawable.ico_nike_checked);
                }
                break;
            case R.id.ceo_bt_pay:
                check();
                break;
            default:
                break;
        }
    }

    /**
     * Validates the selection and chooses payType, then routes to password entry or straight to
     * order creation.
     */
    private void check() {
        if (userBean == null || actBean == null) {
            return;
        }
        if (addBean == null) {
            showInfo("请选择收货地址");
            return;
        }
        if (isLegoubi) {
            // Example: balance 80 and price 50 gives payType 2, with no WeChat needed; balance 30
            // requires WeChat as well, giving payType 1, or else the user is prompted to choose a
            // payment method.
            if (userBean.getAccount_money() >= actBean.getActivityNum()) {
                payType = 2;
            } else {
                if (isWechat) {
                    payType = 1;
                } else {
                    showInfo("请选择支付方式");
                    return;
                }
            }
        } else {
            if (isWechat) {
                payType = 1;
            } else {
                showInfo("请选择支付方式");
                return;
            }
        }

        if (isLegoubi) {
            // Any use of the balance needs the payment password; a getPay_pwd value other than 1
            // sends the user to set one first.
            if (userBean.getPay_pwd() == 1) {
                showPswDialog(this, new PswListener() {
                    @Override
                    public void onPswComplete(String psw) {
                        checkPsw(psw);
                    }
                });
            } else {
                Intent intent = new Intent(this, SetPayPwdActivity.class);
                startActivityForResult(intent, 156);
            }
        } else {
            creatOrder();
        }
    }

    /**
     * Verifies the entered payment password on a worker thread and creates the order only if the
     * server accepts it.
     */
    private void checkPsw(final String psw) {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The password is sent as its 32-character MD5 string, never as plain text.
                String s = LoginAndRegisterController.checkPayPsw(getUser_2().getId(), getTokenId(), MD5.get32MD5Str(psw));
                if (s != null) {
                    final OkGoBean ogb = JsonHelper.parse(s, new TypeReference<OkGoBean<OkGoBean>>() {
                    });

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            if (ogb == null) {
                                checkBackService();
                                return;
                            }
                            // "200" means the password matched, and "1002" is handled as a wrong
                            // password; any other code goes to checkError.
                            if ("200".equals(ogb.getCode())) {
                                creatOrder();
                            } else if ("1002".equals(ogb.getCode())) {
                                showInfo("支付密码错误！");
                            } else {
                                checkError(ogb.getCode());
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Builds the order parameters from the current selection, submits them, and then either
     * finishes the signup or starts WeChat Pay.
     */
    private void creatOrder() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Fixed order codes for this kind of signup order: type "4", useType "2", and numType
                // "0".
                String type = "4";
                String useType = "2";
                String numType = "0";
                // The quantity field carries the activity price, since the order is for one signup
                // and not a count of goods.
                String buyNum = "" + actBean.getActivityNum();
                String orderPayType = payType + "";
                String useAmount;
                // The deducted amount is the smaller of balance and price: balance 30 and price 50
                // sends "30", balance 80 sends "50", and no deduction sends "0".
                if (isLegoubi) {
                    if (userBean.getAccount_money() >= actBean.getActivityNum()) {
                        useAmount = "" + actBean.getActivityNum();//抵用金额
                    } else {
                        useAmount = "" + userBean.getAccount_money();//抵用金额
                    }
                } else {
                    useAmount = "0";
                }
                String receiver = addBean.getId();
                String remarkFlag = "";
                // Flag "1" marks an empty remark and "0" a filled one, sent alongside the remark
                // text itself.
                if (StringUtils.isEmpty(ceoEd.getText().toString())) {
                    remarkFlag = "1";//未填写备注
                } else {
                    remarkFlag = "0";//已填写备注
                }
                String reMark = ceoEd.getText().toString();
                String useAcountFlag = "";
                if (isLegoubi) {
                    useAcountFlag = "1";//用乐购币
                } else {
                    useAcountFlag = "0";//不用乐购币
                }

                final String orderResult = GoodsOrderController.insert(getTokenId(), getUser_2().getId(), userBean.getMobile(), type, useType, actBean.getId(), numType, buyNum,
                        orderPayType, useAmount, receiver, remarkFlag, reMark, useAcountFlag);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();

                        // A null response stops here, so nothing further happens.
                        if (orderResult != null) {
                            orderBean = null;
                            OkGoBean<String> ogb = JsonHelper.parse(orderResult, new TypeReference<OkGoBean<String>>() {
                            });
                            if (ogb == null) {
                                checkBackService();
                                return;
                            }
                            if (!"200".equals(ogb.getCode())) {
                                showToast(ogb.getMessage());
                                return;
                            }
                            // The created order is read from the response's order object, not from
                            // its data field.
                            orderBean = ogb.getOrder();
                        } else {
                            return;
                        }

                        // A full balance payment is already settled, so a success dialog replaces
                        // the payment step.
                        if (payType == 2) {
                            showInfo(new OnClickInfoListener() {
                                @Override
                                public void ok() {
                                    // Any open EnjoyDetailActivity is closed first so the reopened
                                    // one with "from" 4 is the only copy on the stack.
                                    getApp().finishActivity(EnjoyDetailActivity.class);
                                    Intent intent = new Intent(CreateEnjoyOrderActivity.this, EnjoyDetailActivity.class);
                                    intent.putExtra("id", actBean.getId());
                                    intent.putExtra("from", 4);
                                    startActivity(intent);
                                    finish();
                                }
                                @Override
                                public void cancel() {
                                }
                            }, "报名成功");
                        } else {
                            // WeChat Pay is started only when the response held an order, since
                            // doWetchatPay needs its order number.
                            if (orderBean != null) {
                                doWetchatPay();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayListenerUtils.getInstance(this).removeListener(this);
    }

    /**
     * Address picker popup; it is created anew on each showAddressPop call and dismissed after a
     * pick or an add.
     */
    private PopupWindow popAddress;

    /**
     * Addresses from the last successful list query; a failed query keeps the previous list, which
     * is null before the first one.
     */
    private List<AddressBean> listDataAdd = null;

    /**
     * Queries the user's address list on a worker thread and then shows the popup, whether or not
     * the query succeeded.
     */
    private void getAddress() {

        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request body has the form {"condition":{"userId":...}}.
                JSONObject params = new JSONObject();
                try {
                    JSONObject subParams = new JSONObject();
                    subParams.put("userId", getUser_2().getId());
                    params.put("condition", subParams);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                final String s = UserAddressController.queryAddressList(getTokenId(), params.toString());

                if (s != null) {
                    com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(s);
                    if ("200".equals(json.getString("code"))) {
                        com.alibaba.fastjson.JSONObject dataJson = json.getJSONObject("data");
                        // The addresses are the "records" array inside the "data" object of the
                        // response.
                        String strData = dataJson.getJSONArray("records").toString();
                        listDataAdd = JsonHelper.parseArray(strData, AddressBean.class);
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        showAddressPop();

                    }
                });
            }
        }).start();
    }


    /**
     * Builds a bottom popup listing listDataAdd, with a button for adding a new address, and dims
     * the activity while it is open.
     */
    private void showAddressPop() {
        final View conentView = LayoutInflater.from(this).inflate(R.layout.pop_address, null);

        ListView lv = conentView.findViewById(R.id.lv);
        LinearLayout bt = conentView.findViewById(R.id.bt);

        final AddPopAdapter adapter = new AddPopAdapter(this);
        adapter.setList(listDataAdd);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked row becomes the order address and the address views are updated at
                // once, without a reload.
                addBean = listDataAdd.get(position);
                ceoLlAdd1.setVisibility(View.VISIBLE);
                ceoTvAdd1.setText(addBean.getRecipientName() + " " + addBean.getPhone());
                ceoTvAdd2.setText(
                                getArea(Integer.valueOf(addBean.getProvince()), Integer.valueOf(addBean.getCity()), Integer.valueOf(addBean.getArea()))
                                + addBean.getDetailAddress()
                );

                popAddress.dismiss();
            }
        });

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the new address is saved and this screen resumes, getData reloads the
                // default address into addBean.
                startActivity(new Intent(CreateEnjoyOrderActivity.this, AddAddressActivity.class));
                popAddress.dismiss();
            }
        });

        popAddress = new PopupWindow(conentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popAddress.setFocusable(true);
        // A background is set together with outside-touchable so that a tap outside the popup
        // closes it.
        popAddress.setBackgroundDrawable(new BitmapDrawable());
        popAddress.setOutsideTouchable(true);
        popAddress.setTouchable(true);
        popAddress.setAnimationStyle(R.style.popwindow_anim_bottom);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to 40% opacity behind the popup; the dismiss listener restores
        // it.
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        popAddress.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity however the popup was closed: a pick, the add button or an
                // outside tap.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        popAddress.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Requests WeChat payment parameters for the created order and hands them to PayUtils; the
     * result comes back through onPaySuccess, onPayError or onPayCancel.
     */
    private void doWetchatPay() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Uses the order number from orderBean, so creatOrder must have stored an order
                // first.
                String data = LeaguePayController.wapPayactivity(orderBean.getOrderNo());
                LogUtils.i("data == " + data);
                if (data != null) {
                    final WechatInfoBean ogb = JsonHelper.parse(data, new TypeReference<WechatInfoBean<WechatInfoBean>>() {
                    });
                    if (ogb != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                PayUtils.getInstance(CreateEnjoyOrderActivity.this).wechatPay(ogb);
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Shows the WeChat option as unchecked without changing isWechat.
     */
    private void recover() {
        ceoIvWechat.setImageResource(R.drawable.ico_nike);
    }

    /**
     * On success, shows the same signup-success dialog as a full balance payment and reopens the
     * activity details.
     */
    @Override
    public void onPaySuccess() {
        showInfo(new OnClickInfoListener() {
            @Override
            public void ok() {
                getApp().finishActivity(EnjoyDetailActivity.class);
                Intent intent = new Intent(CreateEnjoyOrderActivity.this, EnjoyDetailActivity.class);
                intent.putExtra("id", actBean.getId());
                intent.putExtra("from", 4);
                startActivity(intent);
                finish();
            }

            @Override
            public void cancel() {
            }
        }, "报名成功");
    }

    @Override
    public void onPayError() {
        showInfo(new OnClickInfoListener() {
            @Override
            public void ok() {
                getApp().backToMain();

                Intent intent = new Intent(CreateEnjoyOrderActivity.this, ShopOrderListActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            @Override
            public void cancel() {
            }
        }, "支付失败");
    }

    @Override
    public void onPayCancel() {
        showInfo(new OnClickInfoListener() {
            @Override
            public void ok() {
                getApp().backToMain();

                Intent intent = new Intent(CreateEnjoyOrderActivity.this, ShopOrderListActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            @Override
            public void cancel() {
            }
        }, "取消支付");
    }
}
