/*
 * Shows the detail page of one goods item whose id comes from the Intent extra "id". initView
 * wires the comment adapter, the banner image loader and a scroll listener, then calls getData.
 * getData makes four blocking requests on a worker thread: banner images, the goods record, up to
 * four comments and whether the user has collected the item. It stores the results in fields and
 * then posts display to the UI thread. The click handler covers back, toggling the collection,
 * scrolling to the detail or comment sections, the quantity buttons, share and moving on to the
 * order screen. The quantity buttons cap the count by stock or purchase limit. gb, isCollect,
 * listDataBanner and listDataCom are written by worker threads and read on the UI thread.
 */
package com.solveto.lebuy.activity.leshop;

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
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.adapter.ComAdapter;
import com.solveto.lebuy.bean.BannerBean;
import com.solveto.lebuy.bean.CollectBean;
import com.solveto.lebuy.bean.ComBean;
import com.solveto.lebuy.bean.GoodsBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.BannerController;
import com.solveto.lebuy.controller.GoodsController;
import com.solveto.lebuy.controller.UserCollectionController;
import com.solveto.lebuy.controller.UserCommentController;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.HtmlUtil;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;
import com.solveto.lebuy.widget.WebViewForScrollView;
import com.solveto.lebuy.widget.banner.XBanner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EnjoyGoodsDetailActivity extends BaseActivity {


    @BindView(R.id.egd_bt_back)
    ImageView egdBtBack;
    @BindView(R.id.egd_banner)
    XBanner egdBanner;
    @BindView(R.id.egd_tv_name)
    TextView egdTvName;
    @BindView(R.id.egd_tv_num)
    TextView egdTvNum;
    @BindView(R.id.egd_tv_price)
    TextView egdTvPrice;
    @BindView(R.id.egd_tv_orgprice)
    TextView egdTvOrgprice;
    @BindView(R.id.egd_tv_yunfei)
    TextView egdTvYunfei;
    @BindView(R.id.egd_tv_sales)
    TextView egdTvSales;
    @BindView(R.id.egd_tv_zeng)
    TextView egdTvZeng;
    @BindView(R.id.egd_web)
    WebViewForScrollView egdWeb;
    @BindView(R.id.ceo_bt_pay)
    TextView ceoBtPay;
    @BindView(R.id.egd_iv_collect)
    ImageView egdIvCollect;
    @BindView(R.id.egd_bt_collect)
    LinearLayout egdBtCollect;
    @BindView(R.id.egd_tv_info)
    TextView egdTvInfo;
    @BindView(R.id.egd_bt_back1)
    ImageView egdBtBack1;
    @BindView(R.id.egd_bt_detail)
    TextView egdBtDetail;
    @BindView(R.id.egd_bt_com)
    TextView egdBtCom;
    @BindView(R.id.egd_ll_com)
    LinearLayout egdLlCom;
    @BindView(R.id.egd_ll_title)
    LinearLayout egdLlTitle;
    @BindView(R.id.egd_lv)
    ListViewForScrollView egdLv;
    @BindView(R.id.egd_lsv)
    ListenScrollView egdLsv;
    @BindView(R.id.egd_bt_sub)
    ImageView egdBtSub;
    @BindView(R.id.egd_bt_plus)
    ImageView egdBtPlus;

    /**
     * Goods id used by every request on this page and passed on to the order screen.
     */
    private String id;
    private List<BannerBean> listDataBanner = new ArrayList<>();
    private List<ComBean> listDataCom = new ArrayList<>();
    /**
     * Stays null until the goods request returns code "200"; display skips all goods fields while
     * it is null.
     */
    private GoodsBean gb = null;
    /**
     * Set from the server by getData and flipped by changeCollect; chooses the collect icon.
     */
    private boolean isCollect = false;
    private ComAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_enjoygoodsdetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity.onCreate already binds the views and calls initView; this bind repeats it.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Must be read before getData, because each request in getData sends this id.
        id = getIntent().getStringExtra("id");
        adapter = new ComAdapter(EnjoyGoodsDetailActivity.this);
        egdLv.setAdapter(adapter);
        // Each banner model is a BannerBean; its URL is loaded into the ImageView that XBanner
        // supplies for that page.
        egdBanner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                String url = ((BannerBean) model).getBannerUrl();
                GlideImgManager.loadImage(EnjoyGoodsDetailActivity.this, url, (ImageView) view);
            }
        });

        //监听ScrollView上下滑动事件，滑过顶部后显示标题栏
        egdLsv.setScrollViewListener(new ListenScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ListenScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The title bar shows only once the page has scrolled past 30 px: y = 31 shows it,
                // y = 30 or less hides it.
                if (y > 30) {
                    egdLlTitle.setVisibility(View.VISIBLE);
                } else {
                    egdLlTitle.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollEnd() {
            }

            @Override
            public void onScrollStart() {
            }
        });
        getData();
    }

    private void getData() {
        // The loading state started here is ended by display; an early return inside the worker
        // never reaches display.
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String resultJson = BannerController.selectById(id);
                String resultGoods_json = GoodsController.query(id);
                // Comment query body: condition commType 3, page 1, size 4, so at most the first
                // four comments come back.
                JSONObject jo = new JSONObject();
                JSONObject jocon = new JSONObject();
                try {
                    jocon.put("commType", 3);
                    jo.put("condition", jocon);
                    jo.put("current", 1);
                    jo.put("size", 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // All four requests run one after another on this thread before any result is
                // parsed.
                String resultCom_json = UserCommentController.queryBusinessComment(jo.toString(), id, "3");

                //查询收藏
                String resultJson_c = UserCollectionController.iscollection(getUser_2().getId(), "2", id, getTokenId());

                if (resultJson != null) {
                    // The list is reset before parsing, so a reply with a code other than "200"
                    // leaves an empty list rather than older data.
                    listDataBanner = new ArrayList<>();
                    OkGoBean<List<BannerBean>> okGoBean = JsonHelper.parse(resultJson,
                            new TypeReference<OkGoBean<List<BannerBean>>>() {
                            });
                    if (okGoBean == null) {
                        // A reply that cannot be parsed calls checkBackService and ends the
                        // thread, so the later results are neither parsed nor displayed.
                        EnjoyGoodsDetailActivity.this.checkBackService();
                        return;
                    } else {
                        // Only code "200" replaces the default; any other code keeps the empty
                        // list.
                        if ("200".equals(okGoBean.getCode())) {
                            listDataBanner = okGoBean.getData();
                        }
                    }
                }
                // A null reply leaves gb as it was, null on first load, and display then fills in
                // nothing but the banner.
                if (resultGoods_json != null) {
                    OkGoBean<GoodsBean> okGoBean = JsonHelper.parse(resultGoods_json,
                            new TypeReference<OkGoBean<GoodsBean>>() {
                            });
                    if (okGoBean == null) {
                        EnjoyGoodsDetailActivity.this.checkBackService();
                        return;
                    } else {
                        if ("200".equals(okGoBean.getCode())) {
                            gb = okGoBean.getData();
                        }
                    }
                }

                if (resultCom_json != null) {
                    listDataCom = new ArrayList<>();
                    OkGoBean<ComBean> okGoBean = JsonHelper.parse(resultCom_json,
                            new TypeReference<OkGoBean<ComBean>>() {
                            });
                    if (okGoBean == null) {
                        EnjoyGoodsDetailActivity.this.checkBackService();
                        return;
                    } else {
                        if ("200".equals(okGoBean.getCode())) {
                            // The ComBean payload carries a total plus an inner page list; a total
                            // of 0 keeps listDataCom empty.
                            if (okGoBean.getData().getTotal() > 0) {
                                listDataCom = okGoBean.getData().getData();//取前四个评论
                            }
                        }
                    }
                }
                if (resultJson_c != null) {
                    OkGoBean<Boolean> okGoBean = JsonHelper.parse(resultJson_c,
                            new TypeReference<OkGoBean<Boolean>>() {
                            });
                    if (okGoBean == null) {
                        EnjoyGoodsDetailActivity.this.checkBackService();
                        return;
                    } else {
                        if ("200".equals(okGoBean.getCode())) {
                            // The Boolean payload is unboxed straight into isCollect.
                            isCollect = okGoBean.getData();
                        }
                    }
                }
                // The views are only touched from the UI thread, so display is posted there once
                // every result is stored.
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
        // Ends the loading state from getData before the views are filled in.
        dismissLoading();
        //轮播图
        if (listDataBanner != null && listDataBanner.size() > 0) {
            egdBanner.setData(listDataBanner, null);
        }
        if (gb != null) {
            egdTvName.setText(gb.getGoodsName());
            // moneyType "0" puts a ¥ prefix on the price, "1" and "2" each add their own unit
            // suffix, and any other value leaves the price view unset.
            switch (gb.getMoneyType()) {
                case "0":
                    egdTvPrice.setText("¥" + gb.getGoodsAll());
                    break;
                case "1":
                    egdTvPrice.setText(gb.getGoodsAll() + "乐享金");
                    break;
                case "2":
                    egdTvPrice.setText(gb.getGoodsAll() + "乐钻");
                    break;
            }
            // Null or empty postage counts as free. A numeric value greater than 0 is shown as is,
            // so "12.5" shows 12.5, while "0" or a negative value also counts as free.
            if (gb.getPostage() == null || gb.getPostage().equals("")) {
                egdTvYunfei.setText("邮费：包邮");
            } else {
                if (Float.valueOf(gb.getPostage()) > 0) {
                    egdTvYunfei.setText("邮费：" + gb.getPostage());
                } else {
                    egdTvYunfei.setText("邮费：包邮");
                }
            }
            // The goods HTML is rewritten by HtmlUtil.getNewContent, then loaded with no base URL
            // as UTF-8 text/html.
            egdWeb.loadDataWithBaseURL(null, HtmlUtil.getNewContent(gb.getGoodsDetails()), "text/html", "utf-8", null);

            // The adapter gets the list even when it is empty; the comment tab and section are
            // then hidden just below.
            adapter.setList(listDataCom);

            if (isCollect) {
                egdIvCollect.setImageResource(R.drawable.ico_collect_checked);
            } else {
                egdIvCollect.setImageResource(R.drawable.ico_collect);
            }

            if (listDataCom == null || listDataCom.size() == 0) {
                egdBtCom.setVisibility(View.GONE);
                egdLlCom.setVisibility(View.GONE);
            }

            //设置库存
            if (TextUtils.isEmpty(gb.getInventory())) {
                egdTvInfo.setText("(断货，即将上新！)");
            } else {
                if ("0".equals(gb.getInventory())) {
                    egdTvNum.setText("0");
                    egdTvInfo.setVisibility(View.VISIBLE);
                    // setClickable(false) stops taps on the plus and minus buttons, so num cannot
                    // change while stock is 0.
                    egdBtPlus.setClickable(false);
                    egdBtSub.setClickable(false);
                    egdTvInfo.setText("(断货，即将上新！)");
                } else {
                    if (gb.getPurchaseAstrict().equals("-1")) {
                        egdTvInfo.setText("(库存:" + gb.getInventory() + ")");
                    } else {
                        egdTvInfo.setText("(库存:" + gb.getInventory() + "，限购数量" + gb.getPurchaseAstrict() + ")");
                    }
                }
            }
        }
    }

    /**
     * Sends a toggle request for this goods item as collection type "2" for the current user. On
     * code "200" it flips isCollect locally without reading the returned CollectBean. It always
     * redraws the icon on the UI thread when a reply arrives. A null reply goes to
     * checkBackService instead.
     */
    private void changeCollect() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jo = new JSONObject();
                try {
                    jo.put("colleType", "2");
                    jo.put("goodsId", id);
                    jo.put("userId", getUser_2().getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String resultJson = UserCollectionController.collecttoggle(jo.toString(), getTokenId());
                if (resultJson != null) {
                    OkGoBean<CollectBean> okGoBean = JsonHelper.parse(resultJson,
                            new TypeReference<OkGoBean<CollectBean>>() {
                            });
                    if (okGoBean != null && "200".equals(okGoBean.getCode())) {
                        // Any non-"200" or unparseable reply keeps the old state, so the icon
                        // redraw below shows it unchanged.
                        isCollect = !isCollect;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            if (isCollect) {
                                egdIvCollect.setImageResource(R.drawable.ico_collect_checked);
                            } else {
                                egdIvCollect.setImageResource(R.drawable.ico_collect);
                            }
                        }
                    });
                } else {
                    checkBackService();
                }
            }
        }).start();
    }

    /**
     * Quantity picked on this page; it starts at 1, never drops below 1 through the minus button
     * and is sent to the order screen.
     */
    private int num = 1;

    /**
     * detailTop and commentTop are the getTop values of the web view and the comment list, used as
     * scroll targets by the detail and comment tabs.
     */
    private int detailTop;

    private int commentTop;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // They are read again on each focus change, once layout has run, since getTop is only
        // meaningful after the views are measured.
        detailTop = egdWeb.getTop();
        commentTop = egdLv.getTop();
    }

    @OnClick({R.id.egd_bt_share, R.id.egd_bt_share1,
            R.id.egd_bt_collect, R.id.ceo_bt_pay,
            R.id.egd_bt_sub, R.id.egd_bt_plus, R.id.egd_bt_back, R.id.egd_bt_detail,
            R.id.egd_bt_back1, R.id.egd_bt_com})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.egd_bt_back:
            case R.id.egd_bt_back1:
                finish();
                break;
            case R.id.egd_bt_collect:
                // Collecting needs a logged-in user; checkLoggedIn(true) returning false ends the
                // click with nothing sent.
                if (!checkLoggedIn(true)) return;
                changeCollect();
                break;
            case R.id.egd_bt_detail:
                egdLsv.smoothScrollTo(0,detailTop);
                break;
            case R.id.egd_bt_com:
                egdLsv.smoothScrollTo(0,commentTop);
                break;
            case R.id.ceo_bt_pay:
                // Out-of-stock, meaning empty or 0 inventory, is checked before the login check,
                // so a guest sees the stock message first.
                if (TextUtils.isEmpty(gb.getInventory())) {
                    showInfo("断货，即将上新！");
                    return;
                }
                if (Integer.valueOf(gb.getInventory()) == 0) {
                    showInfo("断货，即将上新！");
                    return;
                }

                if (!checkLoggedIn(true)) return;

                // The order screen receives the goods id and the chosen quantity.
                Intent intent = new Intent(EnjoyGoodsDetailActivity.this, ConfirmOrder1Activity.class);
                intent.putExtra("id", id);
                intent.putExtra("num", num);
                startActivity(intent);
                break;
            case R.id.egd_bt_share:
            case R.id.egd_bt_share1:
                // The shared link carries the goods id and the current user's id as regCode;
                // title, text and picture come from gb.
                showShare(ceoBtPay, gb.getShareTitle(), gb.getShareContent(),
                        "https://app.shop.example/HappyShopping/commodity.html?id=" + gb.getId() + "&regCode=" +
                                getUser_2().getId(), gb.getSharePic());
                break;
            case R.id.egd_bt_sub:
                // The minus button stops at 1, so the quantity never reaches 0 this way.
                if (num == 1) {
                    return;
                }
                num--;
                egdTvNum.setText("" + num);
                break;
            case R.id.egd_bt_plus:
                //库存为空
                if (TextUtils.isEmpty(gb.getInventory())) {
                    egdTvNum.setText("0");
                    return;
                }
                num++;
                // A limit of "-1" caps the count at the stock: with stock 3 and num 3, plus gives
                // 4, which is set back to 3. Otherwise the purchase limit alone is the cap: with
                // limit 2, num never goes above 2.
                if (gb.getPurchaseAstrict().equals("-1")) {
                    if (num > Integer.parseInt(gb.getInventory())) {
                        num = Integer.parseInt(gb.getInventory());
                    }
                } else {
                    if (num > Integer.parseInt(gb.getPurchaseAstrict())) {
                        num = Integer.parseInt(gb.getPurchaseAstrict());
                    }
                }
                egdTvNum.setText("" + num);
                break;
        }
    }

}
