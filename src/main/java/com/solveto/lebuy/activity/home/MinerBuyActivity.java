/*
 * Screen for buying a miner item: it reads goodId, diamondType and minerId from the launching
 * intent, loads user, default-address, goods and miner-owner data on a worker thread, then fills
 * the price, name and address views. The plus and minus buttons change count and recompute totals
 * as count times the truncated audit prices. The address list and the size chooser are both popups
 * held in the shared popAddress field, and each dims the window while it is open. Buying needs an
 * address and a chosen size; type 2 also needs a non-empty minerList, types 1 and 3 may go through
 * isAvai, and makeOrder then posts the order and opens the payment-confirm screen.
 */
package com.solveto.lebuy.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.activity.mine.AddAddressActivity;
import com.solveto.lebuy.adapter.AddPopAdapter;
import com.solveto.lebuy.adapter.RecyAdapter;
import com.solveto.lebuy.bean.AddressBean;
import com.solveto.lebuy.bean.AddressListBean;
import com.solveto.lebuy.bean.BuyGoodsSendMinerBean;
import com.solveto.lebuy.bean.DiamondMinerBean;
import com.solveto.lebuy.bean.MinerGoodBean;
import com.solveto.lebuy.bean.MinerSizeInfo;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.BlockChainController;
import com.solveto.lebuy.controller.UserAddressController;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.utils.FlowLayout;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.ValidationUtil;
import com.solveto.lebuy.widget.ListenListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MinerBuyActivity extends ToolBarActivity {

    /**
     * Self reference, set in initView, used as the Context inside anonymous listeners, runnables
     * and Glide loads.
     */
    private MinerBuyActivity activity;
    /**
     * Holds whichever popup was built last, the address list or the size chooser; the size
     * chooser's delayed dismiss and the address item clicks both act on this field.
     */
    private PopupWindow popAddress;
    @BindView(R.id.et_referee)
    EditText etReferee;
    /**
     * Delivery address on screen: set from the default-address response in getData and replaced
     * when an entry is picked in the address popup. Null leads disPlay to show the no-address
     * state.
     */
    private AddressBean addBean;
    @BindView(R.id.tv_receive_name)
    TextView tvName;
    @BindView(R.id.tv_receive_address)
    TextView tvAddress;
    private RecyAdapter adapter;
    private ListenListView lv;
    @BindView(R.id.iv_buy_add)
    ImageView ivAdd;
    @BindView(R.id.iv_buy_sub)
    ImageView ivSub;
    @BindView(R.id.tv_miner_count)
    TextView tvMinerCount;
    /**
     * Size options, one MinerSizeInfo per entry of minerBean.getType(), appended by disPlay on
     * each call; after a pick in showPopSize exactly one entry has its check flag set.
     */
    private List<MinerSizeInfo> list = new ArrayList<>();
    @BindView(R.id.mb_tv_good_size)
    TextView tvGoodsSize;
    @BindView(R.id.iv_miner_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_buy_miner_price)
    TextView tvPriceDiscount;
    @BindView(R.id.tv_miner_name)
    TextView tvMinerName;

    @BindView(R.id.tv_enjoy_money)
    TextView tvEnjoyMoney;

    @BindView(R.id.tv_enjoy_diamond)
    TextView tvEnjoyDiamond;

    @BindView(R.id.tv_rmb)
    TextView tvRmb;

    @BindView(R.id.ll_fan)
    LinearLayout llFan;
    @BindView(R.id.cofirmorder_tv_yunfei)
    TextView tvYunfei;

    @BindView(R.id.tv_buy_count)
    TextView tvBuyCount;

    /**
     * Quantity shown and ordered; starts at 1, the minus button never takes it below 1, and it is
     * passed to makeBuyMinerOrder.
     */
    private int count = 1;
    /**
     * goodId comes from the intent and is used for the goods request and passed on to the confirm
     * screen; addressId is the id of the chosen address sent with the order.
     */
    private String goodId, busId, addressId;
    /**
     * Parsed from the "diamondType" extra. Types 1 and 3 price with auditPrice1 alone; type 2
     * prices with auditPrice3, auditPrice2 and auditPrice4 and has its own buy-button checks.
     */
    private int type;

    @BindView(R.id.tv_bt_buyminer)
    TextView tvBt;

    @BindView(R.id.ll_address_name)
    LinearLayout llAddressName;

    @BindView(R.id.f_address)
    FrameLayout fAddress;
    @BindView(R.id.ll_referee_bg)
    LinearLayout llReferee;

    /**
     * Type name chosen in showPopSize and sent as the order's size; stays null until a size is
     * tapped.
     */
    private String size;

    /**
     * Goods response; assigned only when its code is "200", so null means that load has not
     * succeeded.
     */
    private BuyGoodsSendMinerBean minerBean;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.et_rn)
    EditText et_Rn;

    @BindView(R.id.et_id)
    EditText et_Id;

    @BindView(R.id.ll_enjoy_money)
    LinearLayout llEnjoyM;

    @BindView(R.id.ll_enjoy_diamond)
    LinearLayout llEnjoyD;

    private List<AddressListBean.RecordsBean> records = new ArrayList<>();

    private UserBean userBean;

    /**
     * Taken from the intent and only passed through to makeBuyMinerOrder.
     */
    private String minerId;

    /**
     * Records from the miner-owner check; the buy button for type 2 requires at least one.
     */
    private List<DiamondMinerBean.RecordsBean> minerList = new ArrayList<>();

    /**
     * Address records from the last getAddress response, shown by updateAddressList.
     */
    private List<AddressBean> listDataAdd = new ArrayList<>();

    /**
     * Gate flags for the buy button: an address is set, and a size has been picked.
     */
    private boolean isHasAddress;
    private boolean isHasReferee;
    private boolean isHasChooseSize;

    @Override
    protected void initView() {
        setToolBarTitle("矿机购买");
        activity = this;
        goodId = getIntent().getStringExtra("goodId");
        // Integer.parseInt throws NumberFormatException when the extra is missing or not numeric,
        // so the caller must supply "diamondType" as a numeric string.
        type = Integer.parseInt(getIntent().getStringExtra("diamondType"));
        minerId = getIntent().getStringExtra("minerId");
        // The referee row is hidden for types 1, 2 and 3; the two enjoy rows are shown only for
        // type 2. Any other type value leaves the layout's own visibility.
        if (type == 1 || type == 3) {
            llReferee.setVisibility(View.GONE);
            llEnjoyM.setVisibility(View.GONE);
            llEnjoyD.setVisibility(View.GONE);
        } else if (type == 2) {
            llReferee.setVisibility(View.GONE);
            llEnjoyM.setVisibility(View.VISIBLE);
            llEnjoyD.setVisibility(View.VISIBLE);
        }
        getData();
    }

    /**
     * Runs four requests one after another on a worker thread: user info, default address, goods
     * info and the miner-owner check. A response that cannot be parsed, or a non-"200" user,
     * address or owner-check response, returns before the UI update; a non-"200" goods response
     * is not reported and leaves minerBean as it was.
     */
    private void getData() {
        showLoading();

        new Thread(new Runnable() {
            @Override
            public void run() {

                // These calls block and run one after another on this worker thread, so all four
                // responses are in hand before any parsing starts.
                String userMess = UserCenterController.userMess(getTokenId(), getUser_2().getId());
                String accMess = UserAddressController.defaultacc(getTokenId(), getUser_2().getId());
                String info = BlockChainController.buyMinerGoodsInfo(goodId);

                // Request body for the owner check: page size 10, page 1, filtered by the current
                // user's id.
                JSONObject ob = new JSONObject();
                JSONObject conditionOb = new JSONObject();
                try {
                    ob.put("size", 10);
                    ob.put("current", 1);
                    conditionOb.put("userId", getUser_2().getId());
                    ob.put("condition", conditionOb);
                } catch (JSONException e) {
                }


                String minerMess = BlockChainController.buyMinerCheckMinerOwner(getUser_2().getId(), getTokenId(), ob.toString());

                // A null response skips its block, so the matching field keeps its earlier value
                // and the later steps still run.
                if (userMess != null) {
                    OkGoBean<UserBean> userBeanOkGoBean = JsonHelper.parse(userMess, new TypeReference<OkGoBean<UserBean>>() {
                    });
                    if (userBeanOkGoBean == null) {
                        checkBackService();
                        return;
                    }

                    if (!"200".equals(userBeanOkGoBean.getCode())) {
                        checkError(userBeanOkGoBean.getCode());
                        return;
                    }
                    userBean = userBeanOkGoBean.getData();
                }
                if (accMess != null) {
                    // Cleared first so that a "200" response with no data makes disPlay show the
                    // no-address state.
                    addBean = null;
                    OkGoBean<AddressBean> findBeanOkGoBean = JsonHelper.parse(accMess, new TypeReference<OkGoBean<AddressBean>>() {
                    });
                    if (findBeanOkGoBean == null) {
                        checkBackService();
                        return;
                    }

                    if (!"200".equals(findBeanOkGoBean.getCode())) {
                        checkError(findBeanOkGoBean.getCode());
                        return;
                    }
                    addBean = findBeanOkGoBean.getData();
                }

                if (info != null) {
                    BuyGoodsSendMinerBean<BuyGoodsSendMinerBean.ObjBean> obbB = JsonHelper.parse(info, new TypeReference<BuyGoodsSendMinerBean<BuyGoodsSendMinerBean.ObjBean>>() {
                    });

                    if (obbB == null) {
                        checkBackService();
                        return;
                    }

                    if (obbB != null && "200".equals(obbB.getCode())) {
                        minerBean = obbB;
                    }
                }

                if (minerMess != null) {
                    com.solveto.lebuy.bean.OkGoBean<DiamondMinerBean> okgoB = JsonHelper.parse(minerMess, new TypeReference<OkGoBean<DiamondMinerBean>>() {
                    });

                    if (okgoB == null) {
                        checkBackService();
                        return;
                    }

                    if (!"200".equals(okgoB.getCode())) {
                        checkError(okgoB.getCode());
                        return;
                    }
                    // Replaces the list with this page of records, at most 10 by the request's
                    // size.
                    minerList = okgoB.getData().getRecords();
                }

                // Reached only when no parse or code check returned early; dismissLoading and
                // disPlay then run on the UI thread.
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


    /**
     * Fills the views from addBean, minerBean and userBean after getData, then appends the size
     * options to list.
     */
    private void disPlay() {
        if (addBean != null) {
            // The region codes are parsed as ints and turned into names by getRegionNames on a
            // separate thread. The name and phone line is set right away; the address text arrives
            // later.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String[] addr = getRegionNames(Integer.parseInt(addBean.getProvince()), Integer.parseInt(addBean.getCity()), Integer.parseInt(addBean.getArea()));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvAddress.setText(addr[0] + addr[1] + addr[2] + addBean.getDetailAddress());
                        }
                    });
                }
            }).start();
            // The name and phone are separated by four spaces here, while the address-popup pick
            // uses one.
            tvName.setText(addBean.getRecipientName() + "    " + addBean.getPhone());
            isHasAddress = true;
            addressId = addBean.getId();
        } else {
            llAddressName.setVisibility(View.GONE);
            tvAddress.setText("请选择收货地址");
            isHasAddress = false;
        }

        // Prices are Float-parsed strings truncated by intValue. Example: auditPrice1 "199.9"
        // gives 199 and "¥ 199" for types 1 and 3; for type 2 with auditPrice3 "100", auditPrice2
        // "50" and auditPrice4 "30" the text becomes "100乐享金+50乐钻+¥30".
        if (minerBean != null && minerBean.getObj() != null) {
            GlideImgManager.loadImage(activity, minerBean.getObj().getGoodsMainPic(), ivIcon);
            if (type == 1 || type == 3) {
                tvPriceDiscount.setText("¥ " + Float.valueOf(minerBean.getObj().getAuditPrice1()).intValue());
                tvMoney.setText("¥" + Float.valueOf(minerBean.getObj().getAuditPrice1()).intValue());
                tvRmb.setText("¥" + Float.valueOf(minerBean.getObj().getAuditPrice1()).intValue());
            } else if (type == 2) {
                tvPriceDiscount.setText(Float.valueOf(minerBean.getObj().getAuditPrice3()).intValue() + "乐享金+" + Float.valueOf(minerBean.getObj().getAuditPrice2()).intValue() + "乐钻+¥" + Float.valueOf(minerBean.getObj().getAuditPrice4()).intValue());
                tvMoney.setText("¥" + Float.valueOf(minerBean.getObj().getAuditPrice4()).intValue());
                tvRmb.setText("¥" + Float.valueOf(minerBean.getObj().getAuditPrice4()).intValue());
            }

            // Set for every type, though the enclosing rows are hidden for types 1 and 3.
            tvEnjoyMoney.setText("" + Float.valueOf(minerBean.getObj().getAuditPrice3()).intValue());
            tvEnjoyDiamond.setText("" + Float.valueOf(minerBean.getObj().getAuditPrice2()).intValue());

            tvMinerName.setText(minerBean.getObj().getGoodsName());
            if (userBean != null) {

                // llFan is shown only for a type other than 2, ruleStatus other than "2" and
                // member_type 1; any other member type hides it, and type 2 or ruleStatus "2"
                // leaves it untouched.
                if (type != 2 && !minerBean.getObj().getRuleStatus().equals("2")) {
                    if (userBean.getMember_type() == 1) {
                        llFan.setVisibility(View.VISIBLE);
                    } else {
                        llFan.setVisibility(View.GONE);
                    }
                }
            }
        }


        // Appends without clearing, so every call to disPlay adds one entry per type name to list.
        if (minerBean != null) {
            for (int i = 0; i < minerBean.getType().size(); i++) {

                MinerSizeInfo msi = new MinerSizeInfo();
                msi.setCheck(false);
                msi.setSize(minerBean.getType().get(i).getTypeName());
                list.add(msi);
            }
        }
    }

    /**
     * One handler for the address row, the size row, the quantity buttons and the buy button,
     * routed by view id.
     */
    @OnClick({R.id.f_address, R.id.mb_ll_goods_size, R.id.iv_buy_add, R.id.iv_buy_sub, R.id.tv_bt_buyminer})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_buy_add:
                if (minerBean != null) {
                    // ruleStatus "1" or "2" locks the quantity at its current value, so both
                    // buttons return before changing count.
                    if (minerBean.getObj().getRuleStatus().equals("1") || minerBean.getObj().getRuleStatus().equals("2")) {
                        return;
                    }

                    if (type == 1 || type == 3) {
                        count++;
                        tvMinerCount.setText("X" + count);
                        tvBuyCount.setText("" + count);
                        // The unit price is truncated before it is multiplied. Example:
                        // auditPrice1 "99.5" and count 3 give 3 * 99 = 297, not 298.5.
                        tvRmb.setText("¥" + count * Float.valueOf(minerBean.getObj().getAuditPrice1()).intValue());
                        tvMoney.setText("¥" + count * Float.valueOf(minerBean.getObj().getAuditPrice1()).intValue());
                    } else {
                        count++;
                        tvMinerCount.setText("X" + count);
                        tvBuyCount.setText("" + count);
                        tvRmb.setText("¥" + count * Float.valueOf(minerBean.getObj().getAuditPrice4()).intValue());
                        // For type 2 all three amounts scale with count. Example: count 2 with
                        // auditPrice2 "50", auditPrice3 "100", auditPrice4 "30" shows 100, 200 and
                        // ¥60.
                        tvEnjoyDiamond.setText("" + count * Float.valueOf(minerBean.getObj().getAuditPrice2()).intValue());
                        tvEnjoyMoney.setText("" + count * Float.valueOf(minerBean.getObj().getAuditPrice3()).intValue());
                        tvMoney.setText("¥" + count * Float.valueOf(minerBean.getObj().getAuditPrice4()).intValue());
                    }
                }

                break;
            case R.id.iv_buy_sub:
                if (minerBean != null) {
                    if (minerBean.getObj().getRuleStatus().equals("1") || minerBean.getObj().getRuleStatus().equals("2")) {
                        return;
                    }

                    // Keeps the quantity at 1 or more; pressing minus at 1 changes nothing.
                    if (count == 1) {
                        return;
                    }

                    if (type == 1 || type == 3) {
                        count--;
                        tvMinerCount.setText("X" + count);
                        tvBuyCount.setText("" + count);
                        tvRmb.setText("¥" + count * Float.valueOf(minerBean.getObj().getAuditPrice1()).intValue());
                        tvMoney.setText("¥" + count * Float.valueOf(minerBean.getObj().getAuditPrice1()).intValue());
                    } else {
                        count--;
                        tvMinerCount.setText("X" + count);
                        tvBuyCount.setText("" + count);
                        tvRmb.setText("¥" + count * Float.valueOf(minerBean.getObj().getAuditPrice4()).intValue());
                        tvEnjoyDiamond.setText("" + count * Float.valueOf(minerBean.getObj().getAuditPrice2()).intValue());
                        tvEnjoyMoney.setText("" + count * Float.valueOf(minerBean.getObj().getAuditPrice3()).intValue());
                        tvMoney.setText("¥" + count * Float.valueOf(minerBean.getObj().getAuditPrice4()).intValue());
                    }
                }
                break;
            case R.id.f_address:
                getAddress();
                break;
            case R.id.mb_ll_goods_size:
                showPopSize();
                break;
            case R.id.tv_bt_buyminer:
                // Does nothing until both the goods and the user data have loaded; then the
                // address check comes before every type-specific check.
                if (minerBean != null && userBean != null) {
                    if (!isHasAddress) {
                        showInfo("请添加地址");
                        return;
                    }
                    if (type == 1 || type == 3) {
                        if (isHasChooseSize) {
                            // ruleStatus "2" orders straight away and skips the name and ID checks
                            // in isAvai.
                            if (minerBean.getObj().getRuleStatus().equals("2")) {
                                makeOrder();
                                return;
                            }
                            if (isAvai()){
                                makeOrder();
                            }
                        } else {
                            showInfo("请选择商品");
                        }
                    } else if (type == 2) {
                        if (isHasChooseSize) {
                            // A type 2 purchase needs at least one record from the owner check
                            // made in getData.
                            if (minerList.size() > 0) {
                                makeOrder();
                            } else {
                                showInfo("你不是矿主，请成为矿主后再购买");
                                return;
                            }
                        } else {
                            showInfo("请选择商品");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Returns true for type 2 and for member types 2 and 3. Other members must enter a real name
     * and an ID that ValidationUtil.checkIDCard accepts by returning ""; a non-empty result is
     * shown as the message and blocks the order.
     */
    private boolean isAvai() {
        if (type == 2) {
            return true;
        }

        if (userBean.getMember_type() == 3 || userBean.getMember_type() == 2) {
            return true;
        } else {
            if (TextUtils.isEmpty(et_Rn.getText().toString())) {
                showInfo("请填写真实姓名");
                return false;
            }
            if (ValidationUtil.checkIDCard(et_Id.getText().toString()).equals("")) {
                return true;
            } else {
                showInfo(ValidationUtil.checkIDCard(et_Id.getText().toString()));
                return false;
            }
        }
    }

    /**
     * Returns true only when goodsPromise is "2" and userBean is loaded, and, for member type 1
     * with type 1 or 3, the name and ID checks pass. It also sets llFan: shown for member type 1
     * with type 1 or 3, hidden for other member types.
     */
    private boolean checkIsMaker() {
        if (minerBean != null && minerBean.getObj() != null && minerBean.getObj().getGoodsPromise().equals("2")) {
            if (userBean != null) {
                if (userBean.getMember_type() == 1) {
                    if (type == 1 || type == 3) {
                        llFan.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(et_Rn.getText().toString())) {
                            showInfo("请填写真实姓名");
                            return false;
                        }
                        if (ValidationUtil.checkIDCard(et_Id.getText().toString()).equals("")) {
                            return true;
                        } else {
                            showInfo(ValidationUtil.checkIDCard(et_Id.getText().toString()));
                            return false;
                        }
                    } else {
                        return true;
                    }
                } else {
                    llFan.setVisibility(View.GONE);
                    return true;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Posts the order on a worker thread using count, size, addressId, the name and ID fields, the
     * type as a string and minerId. Callers must have checked minerBean, because
     * minerBean.getObj() is read here without a null check.
     */
    private void makeOrder() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Prefers share_first_code and falls back to reg_first_code when it is empty;
                // stays "" when userBean is null.
                String recommCode = "";

                if (userBean != null) {
                    if (TextUtils.isEmpty(userBean.getShare_first_code())) {
                        recommCode = userBean.getReg_first_code();
                    } else {
                        recommCode = userBean.getShare_first_code();
                    }
                }

                String makeOrder = BlockChainController.makeBuyMinerOrder(getUser_2().getId(), getTokenId(), minerBean.getObj().getId(), addressId, et_Rn.getText().toString(),
                        et_Id.getText().toString(), recommCode, count, size, type + "", minerId);

                if (makeOrder != null) {
                    OkGoBean<MinerGoodBean> orderBean = JsonHelper.parse(makeOrder, new TypeReference<OkGoBean<MinerGoodBean>>() {
                    });
                    if (orderBean != null && "200".equals(orderBean.getCode())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                // On a "200" reply the confirm screen receives the new orderId,
                                // goodId under "id" and type as an int extra, and this screen
                                // finishes.
                                Intent intent = new Intent(activity, ComfirmPayMinerOrderActivity.class);
                                intent.putExtra("orderId", orderBean.getData().getOrderId());
                                intent.putExtra("id", goodId);
                                intent.putExtra("diamondType", type);
                                startActivity(intent);
                                finish();
                            }
                        });
                    } else if (orderBean == null) {
                        checkBackService();
                    } else {
                        // A parsed reply with any other code shows the server message and leaves
                        // the form as it was.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                showInfo(orderBean.getMessage());
                            }
                        });
                    }
                } else {
                    checkBackService();
                }
            }
        }).start();
    }

    /**
     * Fetches the user's address list on a worker thread and opens the address popup on success; a
     * non-"200" code goes to checkError, and a null response ends the thread with no further call
     * here.
     */
    private void getAddress() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                showLoading();

                // The body carries only the userId condition, with no paging fields.
                JSONObject ob = new JSONObject();
                JSONObject conditionOb = new JSONObject();
                try {
                    conditionOb.put("userId", getUser_2().getId());
                    ob.put("condition", conditionOb);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String listAddress = UserAddressController.queryAddressList(getTokenId(), ob.toString());
                if (listAddress != null) {
                    OkGoBean<AddressListBean> addOkgoList = JsonHelper.parse(listAddress, new TypeReference<OkGoBean<AddressListBean>>() {
                    });
                    if (addOkgoList == null) {
                        checkBackService();
                        return;
                    }

                    if ("200".equals(addOkgoList.getCode())) {
                        listDataAdd = addOkgoList.getData().getRecords();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                updateAddressList();
                            }
                        });
                    } else {
                        checkError(addOkgoList.getCode());
                    }
                }
            }
        }).start();
    }

    /**
     * Builds a new address popup each time from listDataAdd, with one row per address and an add
     * button below.
     */
    private void updateAddressList() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_address, null);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        LinearLayout llAdd = (LinearLayout) view.findViewById(R.id.bt);
        AddPopAdapter adapter = new AddPopAdapter(this);
        adapter.setList(listDataAdd);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards the click against an empty list before indexing by position.
                if (listDataAdd.size() == 0 || listDataAdd == null) return;
                addBean = listDataAdd.get(position);

                tvName.setText(addBean.getRecipientName() + " " + addBean.getPhone());
                // Here the region names come from getArea on the UI thread, not from getRegionNames
                // as in disPlay.
                tvAddress.setText(getArea(Integer.valueOf(addBean.getProvince()), Integer.valueOf(addBean.getCity()), Integer.valueOf(addBean.getArea())) + addBean.getDetailAddress());
                llAddressName.setVisibility(View.VISIBLE);
                addressId = addBean.getId();
                isHasAddress = true;
                popAddress.dismiss();
            }
        });

        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add-address screen with startActivity, which gives no result back to
                // onActivityResult.
                Intent intent = new Intent(MinerBuyActivity.this, AddAddressActivity.class);
                startActivity(intent);
                popAddress.dismiss();
            }
        });


        popAddress = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popAddress.setFocusable(true);
        popAddress.setBackgroundDrawable(new BitmapDrawable());
        popAddress.setOutsideTouchable(true);
        popAddress.setTouchable(true);
        popAddress.setAnimationStyle(R.style.popwindow_anim_bottom);
        // Dims the activity to 40% alpha while the popup is open; the dismiss listener restores
        // alpha 1.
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

        // Anchored at the bottom of the window via the address frame.
        popAddress.showAtLocation(fAddress, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the size chooser from list: one TextView per entry in a FlowLayout, plus the goods
     * image and name when minerBean has loaded. It also replaces popAddress.
     */
    private void showPopSize() {

        View view = LayoutInflater.from(this).inflate(R.layout.pop_size, null);
        FlowLayout f = (FlowLayout) view.findViewById(R.id.flowLayout);
        TextView tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
        ImageView ivGoodsIcon = (ImageView) view.findViewById(R.id.goodsIcon);

        if (minerBean != null && minerBean.getObj() != null) {
            GlideImgManager.loadImage(activity, minerBean.getObj().getGoodsMainPic(), ivGoodsIcon);
            tvGoodsName.setText(minerBean.getObj().getGoodsName());
        }

        for (int i = 0; i < list.size(); i++) {
            MinerSizeInfo msi = list.get(i);
            TextView tv = new TextView(activity);
            tv.setTextSize(13);
            tv.setPadding(15, 5, 15, 5);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundResource(R.drawable.bg_gray_r400);
            tv.setText(msi.getSize());

            final int finalI = i;
            // A tap clears every check flag, marks this entry, stores its name in size, shows it
            // in tvGoodsSize and sets isHasChooseSize; only the tapped view is recolored red.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (MinerSizeInfo ms : list) {
                        ms.setCheck(false);
                    }
                    list.get(finalI).setCheck(true);
                    isHasChooseSize = true;

                    size = list.get(finalI).getSize();
                    tvGoodsSize.setText(size);

                    tv.setTextColor(Color.parseColor("#FFFFFF"));
                    tv.setBackgroundResource(R.drawable.bg_red_r400);

                    // Dismissal waits 300 ms so the red highlight shows before the popup closes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popAddress.dismiss();
                        }
                    }, 300);
                }
            });
            f.addView(tv);
        }

        // Same popup setup and dimming as the address list, so the dismiss listener restores full
        // alpha here too.
        popAddress = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popAddress.setFocusable(true);
        popAddress.setBackgroundDrawable(new BitmapDrawable());
        popAddress.setOutsideTouchable(true);
        popAddress.setTouchable(true);
        popAddress.setAnimationStyle(R.style.popwindow_anim_bottom);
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

        popAddress.showAtLocation(fAddress, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 with result 9 reruns getData to reload the user, address, goods and owner
        // data.
        if (requestCode == 111 && resultCode == 9) {
            getData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_miner_buy;
    }
}
