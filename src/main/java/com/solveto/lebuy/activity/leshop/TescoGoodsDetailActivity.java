/*
 * Shows one goods item with its shop card, recent comments and buy controls, and handles ordering,
 * sharing and the follow and collect toggles. Each onResume, getData fetches the goods on a worker
 * thread. On success display() takes the shop id from the goods and starts getData2, which makes
 * six blocking requests; display2() then fills the views on the UI thread. The fields gb, sb, the
 * two lists, isCare, isCollect, orderCount and averageScore carry state between these stages and
 * the click handler. num holds the quantity passed on to TescoConfirmOrderActivity.
 */
package com.solveto.lebuy.activity.leshop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.veltelio.mlink.annotation.MLinkRouter;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SPUtils;
import com.github.ornolfr.ratingview.RatingView;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.adapter.ComAdapter1;
import com.solveto.lebuy.bean.BannerBean;
import com.solveto.lebuy.bean.CollectBean;
import com.solveto.lebuy.bean.ComBean1;
import com.solveto.lebuy.bean.GoodsBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.ShopBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.BannerController;
import com.solveto.lebuy.controller.HappygoApplyController;
import com.solveto.lebuy.controller.HappygoController;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.controller.UserCollectionController;
import com.solveto.lebuy.controller.UserCommentController;
import com.solveto.lebuy.utils.Config;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.HtmlUtil;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;
import com.solveto.lebuy.widget.WebViewForScrollView;
import com.solveto.lebuy.widget.banner.XBanner;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情
 */
@MLinkRouter(keys = "lglxMLink")
public class TescoGoodsDetailActivity extends BaseActivity {

    @BindView(R.id.bus_bt_call)
    TextView busBtCall;
    @BindView(R.id.bus_bt_care)
    LinearLayout busBtCare;
    @BindView(R.id.bus_bt_enter)
    TextView busBtEnter;
    @BindView(R.id.bus_iv)
    ImageView busIv;
    @BindView(R.id.bus_iv_care)
    ImageView busIvCare;
    @BindView(R.id.bus_star)
    RatingView busStar;
    @BindView(R.id.bus_tv_area)
    TextView busTvArea;
    @BindView(R.id.bus_tv_htl)
    TextView busTvHtl;
    @BindView(R.id.bus_tv_name)
    TextView busTvName;
    @BindView(R.id.bus_tv_sales)
    TextView busTvSales;
    @BindView(R.id.ceo_bt_pay)
    TextView ceoBtPay;
    @BindView(R.id.goodsdetail_banner)
    XBanner goodsdetailBanner;
    @BindView(R.id.bus_tv_care)
    TextView busTvCare;
    @BindView(R.id.goodsdetail_bt_back)
    ImageView goodsdetailBtBack;
    @BindView(R.id.goodsdetail_bt_call)
    LinearLayout goodsdetailBtCall;
    @BindView(R.id.goodsdetail_bt_collect)
    LinearLayout goodsdetailBtCollect;
    @BindView(R.id.goodsdetail_bt_enter)
    LinearLayout goodsdetailBtEnter;
    @BindView(R.id.goodsdetail_bt_menu)
    ImageView goodsdetailBtMenu;
    @BindView(R.id.goodsdetail_iv_collect)
    ImageView goodsdetailIvCollect;
    @BindView(R.id.goodsdetail_ll_com)
    LinearLayout goodsdetailLlCom;
    @BindView(R.id.goodsdetail_lsv)
    ListenScrollView goodsdetailLsv;
    @BindView(R.id.goodsdetail_lv)
    ListViewForScrollView goodsdetailLv;
    @BindView(R.id.goodsdetail_tv_name)
    TextView goodsdetailTvName;
    @BindView(R.id.goodsdetail_tv_ps)
    TextView goodsdetailTvPs;
    @BindView(R.id.goodsdetail_tv_yunfei)
    TextView goodsdetailTvYunfei;
    @BindView(R.id.goodsdetail_web)
    WebViewForScrollView goodsdetailWeb;
    @BindView(R.id.ico_tel1)
    ImageView icoTel1;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.iv_goods_sub)
    ImageView ivSub;
    @BindView(R.id.iv_goods_add)
    ImageView ivAdd;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_goods_inventory)
    TextView tvGoodsInventory;
    @BindView(R.id.goodsdetail_bt_detail)
    TextView goodsdetailBtDetail;
    @BindView(R.id.goodsdetail_bt_com)
    TextView goodsdetailBtCom;
    @BindView(R.id.goodsdetail_bt_back1)
    ImageView goodsdetailBtBack1;
    @BindView(R.id.goodsdetail_ll_menu)
    RelativeLayout goodsdetailLlMenu;
    @BindView(R.id.goodsdetail_ll_title)
    LinearLayout goodsdetailLlTitle;
    @BindView(R.id.bt1)
    LinearLayout bt1;
    @BindView(R.id.bt2)
    LinearLayout bt2;
    @BindView(R.id.bt3)
    LinearLayout bt3;
    @BindView(R.id.bt4)
    LinearLayout bt4;
    @BindView(R.id.tv_goods_sub_head)
    TextView tvSubHead;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.goodsdetail_bt_boost)
    ImageView iv_boost;
    @BindView(R.id.goodsdetail_ll_limit_num)
    LinearLayout ll_limit;
    @BindView(R.id.tv_limit_num)
    TextView tvLimitNum;

    /**
     * Self reference so the anonymous adapter, listener and Runnable classes can pass this
     * activity as a Context without qualifying it.
     */
    private TescoGoodsDetailActivity activity;
    /**
     * Goods id and shop id, first read from the launching intent; shopid is later replaced by the
     * shop id carried in the fetched goods.
     */
    private String id,
            shopid;
    /**
     * Banner pictures for the XBanner; getData2 replaces it with a fresh list whenever the banner
     * request returns any response.
     */
    private List<BannerBean> listDataBanner = new ArrayList<>();
    /**
     * Up to four comments shown in the list under the detail web view; an empty list hides both
     * the comment tab and the comment block.
     */
    private List<ComBean1.DataBean> listDataCom = new ArrayList<>();
    private ComAdapter1 adapter;
    /**
     * Scroll positions for the detail and comment tabs, captured in onWindowFocusChanged from the
     * views' tops.
     */
    private int detailOffset,
            commentOffset;
    /**
     * Parsed goods data; null until a query with code "200" arrives, and every screen fill and
     * most buy actions depend on it being set.
     */
    private GoodsBean gb = null;
    /**
     * Shop grade shown on the shop card; the defaults of five stars and zero sales remain if the
     * grade request fails or returns another code.
     */
    private int averageScore = 5,
            orderCount = 0;
    /**
     * Parsed shop data; display2 draws nothing until both this and the goods are non-null.
     */
    private ShopBean sb = null;
    /**
     * Whether the user follows this shop and has collected this goods, read from the server in
     * getData2 and flipped locally after a successful toggle.
     */
    private boolean isCare = false,
            isCollect = false;
    /**
     * Chosen quantity, never decremented below 1 and capped by inventory and purchase limits in
     * the add handler.
     */
    private int num = 1;
    /**
     * Member info fetched by getIdentify and checked by displayMaker before a buyStatus "1" order
     * can proceed.
     */
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Fills every @BindView field and wires the @OnClick handler; until this runs those view
        // fields are null.
        ButterKnife.bind(this);
    }
    //微信api
    private IWXAPI api;

    @Override
    protected void initView() {
        // The intent may be absent or lack extras, in which case id and shopid stay null and the
        // goods query is made with a null id.
        activity = this;
        api = WXAPIFactory.createWXAPI(this, Config.APP_ID);
        Intent i = getIntent();
        if (null != i) {
            id = i.getStringExtra("id");
            shopid = i.getStringExtra("shopId");
        }
        // The comment adapter starts empty and is given the comment list only in display2.
        adapter = new ComAdapter1(activity);
        goodsdetailLv.setAdapter(adapter);
        // Each banner page loads that banner's picture into the page view, with ic_default11 shown
        // as the placeholder.
        goodsdetailBanner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                BannerBean bb = (BannerBean) model;
                String pic = bb.getBannerPic();
                GlideImgManager.loadImage(activity, pic, (ImageView) view, R.drawable.ic_default11);
            }
        });
        //用于控制标题栏的
        goodsdetailLsv.setScrollViewListener(new ListenScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ListenScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y > 30) {
                    goodsdetailLlTitle.setVisibility(View.VISIBLE);
                } else {
                    goodsdetailLlTitle.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStart() {
            }

            @Override
            public void onScrollEnd() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is refetched on every resume, so follow, collect and stock states refresh when the
        // user comes back from login, the shop page or an order.
        getData();
    }

    /**
     * Fetches the goods on a new thread, then parses it on the UI thread. A null response skips
     * parsing but still calls display(). An unparseable one calls checkBackService and stops
     * there, so no further data is loaded.
     */
    private void getData() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String response = HappygoApplyController.query(id);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (null != response) {
                            OkGoBean<GoodsBean> bean = JsonHelper.parse(response, new TypeReference<OkGoBean<GoodsBean>>() {
                            });
                            if (null == bean) {
                                checkBackService();
                                return;
                            }
                            // Any code other than "200" leaves gb as it was, so a previous load's
                            // data survives a failed refresh.
                            if ("200".equals(bean.getCode()))
                                gb = bean.getData();
                        }
                        display();
                    }
                });
            }
        }).start();
    }

    /**
     * The second stage depends on the goods: the shop id used by the shop, grade and follow
     * requests is taken from the goods rather than trusted from the intent.
     */
    private void display() {
        if (null != gb) {
            shopid=gb.getGoId();
            getData2();
        }
    }

    /**
     * Fills every view in one pass, and does so only when both the goods and the shop have loaded;
     * if either is missing the screen keeps its previous content.
     */
    private void display2() {
        if (null != sb && null != gb) {
            GlideImgManager.loadImage(activity, sb.getGoLogo(), busIv);//商家头像
            if (null != listDataBanner && listDataBanner.size() > 0)
                goodsdetailBanner.setData(listDataBanner, null);
            goodsdetailTvName.setText(gb.getGoodsName());
            tvSubHead.setText(gb.getGoodsSubheading());
            // An empty inventory string shows the out-of-stock note only. With "0", the quantity
            // shows 0, both stepper buttons stop taking clicks, and in either limitation branch
            // the note is then replaced by the stock label "(库存:0)". Every branch hides the limit
            // row and the boost button; a limited goods still gets its limit text set.
            if(TextUtils.isEmpty(gb.getGoodsInventory())){
                tvGoodsInventory.setText("(断货，即将上新！)");
            }else if ("0".equals(gb.getGoodsInventory())) {
                tvGoodsNum.setText("0");
                ivSub.setClickable(false);
                ivAdd.setClickable(false);
                tvGoodsInventory.setText("(断货，即将上新！)");
                if(gb.getIsLimitation()==0){
                    tvGoodsInventory.setText("(库存:" + gb.getGoodsInventory() + ")");
                    ll_limit.setVisibility(View.GONE);
                    iv_boost.setVisibility(View.GONE);

                }else{
                    iv_boost.setVisibility(View.GONE);
                    tvGoodsInventory.setText("(库存:" + gb.getGoodsInventory() + ")");
                    ll_limit.setVisibility(View.GONE);
                    tvLimitNum.setText("限购数量"+gb.getLimitationNum());

                }

            } else {
                if(gb.getIsLimitation()==0){
                    tvGoodsInventory.setText("(库存:" + gb.getGoodsInventory() + ")");
                    ll_limit.setVisibility(View.GONE);
                    iv_boost.setVisibility(View.GONE);
                }else{
                    tvGoodsInventory.setText("(库存:" + gb.getGoodsInventory() + ")");
                    iv_boost.setVisibility(View.GONE);
                    ll_limit.setVisibility(View.GONE);
                    tvLimitNum.setText("限购数量"+gb.getLimitationNum());

                }
            }
            tvMarketPrice.setText("市场价:  ¥"+gb.getGoodsPrice());
            // Builds the price label from the payment codes in getGoodsAmoPayment, using substring
            // checks. For example, codes containing "61" and "62" but not "63" give LeDrillAmount
            // + "乐钻/" + LeDrillAmountDiamond + "乐钻+" + LeDrillAmountRmb + "元". The seven
            // conditions are mutually exclusive, so at most one appends; a string with none of the
            // codes leaves the label empty.
            String pay="";


            if(gb.getGoodsAmoPayment().contains("62") && !gb.getGoodsAmoPayment().contains("61") && !gb.getGoodsAmoPayment().contains("63")){
                pay=pay+gb.getLeDrillAmount()+"乐钻";
            }

            if(gb.getGoodsAmoPayment().contains("63") && !gb.getGoodsAmoPayment().contains("61") && !gb.getGoodsAmoPayment().contains("62")){
                pay=pay+gb.getAmountRmb()+"元";
            }

            if(gb.getGoodsAmoPayment().contains("61") && !gb.getGoodsAmoPayment().contains("62") && !gb.getGoodsAmoPayment().contains("63")){
                pay=pay+gb.getLeDrillAmountDiamond()+"乐钻+"+gb.getLeDrillAmountRmb()+"元";
            }

            if(gb.getGoodsAmoPayment().contains("61") && gb.getGoodsAmoPayment().contains("62") && gb.getGoodsAmoPayment().contains("63")){
                pay=pay+gb.getLeDrillAmount()+"乐钻/"+gb.getAmountRmb()+"元/"+gb.getLeDrillAmountDiamond()+"乐钻+"+gb.getLeDrillAmountRmb()+"元";
            }

            if(gb.getGoodsAmoPayment().contains("61") && gb.getGoodsAmoPayment().contains("62") && !gb.getGoodsAmoPayment().contains("63")){
                pay=pay+gb.getLeDrillAmount()+"乐钻/"+gb.getLeDrillAmountDiamond()+"乐钻+"+gb.getLeDrillAmountRmb()+"元";
            }

            if(gb.getGoodsAmoPayment().contains("61") && !gb.getGoodsAmoPayment().contains("62") && gb.getGoodsAmoPayment().contains("63")){
                pay=pay+gb.getAmountRmb()+"元/"+gb.getLeDrillAmountDiamond()+"乐钻+"+gb.getLeDrillAmountRmb()+"元";
            }

            if(!gb.getGoodsAmoPayment().contains("61") && gb.getGoodsAmoPayment().contains("62") && gb.getGoodsAmoPayment().contains("63")){
                pay=pay+gb.getLeDrillAmount()+"乐钻/"+gb.getAmountRmb()+"元";
            }

            tvPayType.setText(pay);

            // Province and city must parse as integers; any parse failure or lookup exception is
            // swallowed and the area text keeps its previous value.
            try {
                busTvArea.setText(getCity(Integer.valueOf(sb.getProvince()), Integer.valueOf(sb.getCity())));
            } catch (Exception e) {
            }
            // Postage is parsed as a float; for example "8.5" shows "运费：¥8.5", while "0" or a
            // negative value shows the free-shipping text.
            if (Float.valueOf(gb.getGoodsPostage()) > 0)
                goodsdetailTvYunfei.setText("运费：¥" + gb.getGoodsPostage());
            else
                goodsdetailTvYunfei.setText("运费：包邮");
            goodsdetailTvPs.setText("商品不退不换");
            // The goods detail HTML is rewritten by HtmlUtil and loaded with no base URL, so
            // relative links in it are not resolved against any site.
            goodsdetailWeb.loadDataWithBaseURL(null, HtmlUtil.getNewContent(gb.getGoodsDetial()), "text/html", "utf-8", null);

            busTvName.setText(sb.getGoName());
            // The follow button icon and text reflect isCare as read in getData2; changeCare
            // redraws the same pair after a toggle.
            if (isCare) {
                busIvCare.setImageResource(R.drawable.ico_buscare_checked);
                busTvCare.setText("取消关注");
            } else {
                busIvCare.setImageResource(R.drawable.ico_buscare);
                busTvCare.setText("关注商家");
            }

            // The rate label is a fixed "25%" string, not taken from the fetched data.
            busTvHtl.setText("25%");
            busTvSales.setText(orderCount + "");
            busStar.setRating(averageScore);

            adapter.setList(listDataCom);

            if (isCollect)
                goodsdetailIvCollect.setImageResource(R.drawable.ico_collect_checked);
            else
                goodsdetailIvCollect.setImageResource(R.drawable.ico_collect);

            // The comment tab and block are only ever hidden here, never shown again, so they stay
            // hidden for this activity's lifetime once a load returns no comments.
            if (null == listDataCom || listDataCom.size() == 0) {
                goodsdetailBtCom.setVisibility(View.GONE);
                goodsdetailLlCom.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Makes all six requests one after another on a worker thread, then parses them on the UI
     * thread in a fixed order: banners, grade, shop, comments, follow flag, collect flag. A
     * response that cannot be parsed calls checkBackService and returns at once, skipping the
     * later responses and display2. A null response just skips that step.
     */
    private void getData2() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String response = BannerController.rhHappygoGoodsbanner(id);
                final String response3 = UserCommentController.selectHappgoGrade(shopid);
                final String response5 = HappygoController.query(shopid);
                // Comment query body: {"condition":{"commType":4},"current":1,"size":4}, which
                // asks for page 1 with four comments.
                JSONObject obj3 = new JSONObject();
                JSONObject obj31 = new JSONObject();
                try {
                    obj31.put("commType", 4);
                    obj3.put("condition", obj31);
                    obj3.put("current", 1);
                    obj3.put("size", 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String response4 = UserCommentController.queryBusinessComment(obj3.toString(), id, "4");
                // Follow state uses collection type "4" with the shop id; the next call checks
                // collection type "3" with the goods id. These pairs match the bodies sent by
                // changeCare and changeCollect.
                final String response6 = UserCollectionController.iscollection(getUser_2().getId(), "4", shopid, getTokenId());
                final String responseg = UserCollectionController.iscollection(getUser_2().getId(), "3", id, getTokenId());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (null != response) {
                            // The list is reset before parsing, so a failing code leaves an empty
                            // banner list, and display2 then skips setting banner data.
                            listDataBanner = new ArrayList<>();
                            OkGoBean<List<BannerBean>> bean = JsonHelper.parse(response, new TypeReference<OkGoBean<List<BannerBean>>>() {
                            });
                            if (null == bean) {
                                checkBackService();
                                return;
                            }
                            if ("200".equals(bean.getCode()))
                                listDataBanner = bean.getBanner();
                        }
                        if (null != response3) {
                            OkGoBean<String> bean = JsonHelper.parse(response3, new TypeReference<OkGoBean<String>>() {
                            });
                            if (null == bean) {
                                checkBackService();
                                return;
                            }
                            if ("200".equals(bean.getCode())) {
                                orderCount = bean.getOrderCount();
                                averageScore = bean.getAverageScore();
                            }
                        }
                        if (null != response5) {
                            OkGoBean<String> bean = JsonHelper.parse(response5, new TypeReference<OkGoBean<String>>() {
                            });
                            if (null == bean) {
                                checkBackService();
                                return;
                            }
                            if ("200".equals(bean.getCode()))
                                sb = bean.getQuery();
                        }
                        if (null != response4) {
                            listDataCom = new ArrayList<>();
                            OkGoBean<ComBean1> bean = JsonHelper.parse(response4, new TypeReference<OkGoBean<ComBean1>>() {
                            });
                            if (null == bean) {
                                checkBackService();
                                return;
                            }
                            if ("200".equals(bean.getCode())) {
                                // Comments are taken only when the reported total is above zero;
                                // otherwise the fresh empty list stays and display2 hides the
                                // comment section.
                                if (bean.getData().getTotal() > 0)
                                    listDataCom = bean.getData().getData();
                            }
                        }
                        if (null != response6) {
                            OkGoBean<Boolean> bean = JsonHelper.parse(response6, new TypeReference<OkGoBean<Boolean>>() {
                            });
                            if (null == bean) {
                                checkBackService();
                                return;
                            }
                            if ("200".equals(bean.getCode()))
                                isCare = bean.getData();
                        }
                        if (null != responseg) {
                            OkGoBean<Boolean> bean = JsonHelper.parse(responseg, new TypeReference<OkGoBean<Boolean>>() {
                            });
                            if (null == bean) {
                                checkBackService();
                                return;
                            }
                            if ("200".equals(bean.getCode()))
                                isCollect = bean.getData();
                        }
                        display2();
                    }
                });
            }
        }).start();
    }

    /**
     * Single handler for every tappable view; the three menu items bt1 to bt3 also close the
     * overlay menu before acting.
     */
    @OnClick({R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4, R.id.bus_bt_call, R.id.bus_bt_care, R.id.bus_bt_enter, R.id.ceo_bt_pay, R.id.goodsdetail_ll_menu, R.id.goodsdetail_bt_menu, R.id.goodsdetail_bt_back1, R.id.goodsdetail_bt_call, R.id.goodsdetail_bt_collect, R.id.goodsdetail_bt_enter, R.id.iv_goods_add, R.id.iv_goods_sub, R.id.goodsdetail_bt_detail, R.id.goodsdetail_bt_com, R.id.goodsdetail_bt_back,R.id.goodsdetail_bt_boost})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt1:
                goodsdetailLlMenu.setVisibility(View.GONE);
                // Stores mainto = 3 in the "home" preferences before returning to the main screen,
                // for whatever there reads that key.
                SPUtils.getInstance("home").put("mainto", 3);
                getApp().backToMain();
                break;
            case R.id.bt2:
                goodsdetailLlMenu.setVisibility(View.GONE);
                startActivity(new Intent(TescoGoodsDetailActivity.this, GoodsSortActivity.class));
                break;
            case R.id.bt3:
                goodsdetailLlMenu.setVisibility(View.GONE);
                call(sb.getGoTel());
                break;
            case R.id.bt4:
                if (null != gb) {
                    // The share link carries the goods id, the shop id and the current user's id
                    // as regCode; sharing runs only once the goods has loaded.
                    shareMiniProgram("https://app.example/shop/productDetails.html?id=" + gb.getId() + "&goId=" + gb.getGoId() + "&regCode=" + getUser_2().getId(), gb.getShareTitle(), gb.getShareContent());
                }
                break;
            case R.id.goodsdetail_bt_back:
            case R.id.goodsdetail_bt_back1:
                finish();
                break;
            case R.id.goodsdetail_bt_menu:
                // The menu button toggles the overlay; tapping the overlay itself closes it.
                if (goodsdetailLlMenu.getVisibility() == View.GONE)
                    goodsdetailLlMenu.setVisibility(View.VISIBLE);
                else
                    goodsdetailLlMenu.setVisibility(View.GONE);
                break;
            case R.id.goodsdetail_ll_menu:
                goodsdetailLlMenu.setVisibility(View.GONE);
                break;
            case R.id.bus_bt_enter:
            case R.id.goodsdetail_bt_enter:
                // Opens the shop page with shopid, which after a successful load is the shop id
                // taken from the goods.
                Intent intentShopF = new Intent(TescoGoodsDetailActivity.this, ShopDetailActivity.class);
                intentShopF.putExtra("id", shopid);
                startActivity(intentShopF);
                break;
            case R.id.bus_bt_care:
                if (!checkLoggedIn(true))
                    return;
                changeCare();
                break;
            case R.id.bus_bt_call:
            case R.id.goodsdetail_bt_call:
                if (null != sb)
                    call(sb.getGoTel());
                break;
            case R.id.goodsdetail_bt_detail:
                // Scrolls the page to the offsets recorded in onWindowFocusChanged; before the
                // first focus change both are 0 and the page scrolls to the top.
                goodsdetailLsv.smoothScrollTo(0, detailOffset);
                break;
            case R.id.goodsdetail_bt_com:
                goodsdetailLsv.smoothScrollTo(0, commentOffset);
                break;
            case R.id.goodsdetail_bt_collect:
                if (!checkLoggedIn(true))
                    return;
                changeCollect();
                break;
            case R.id.iv_goods_sub:
                // Quantity never drops below 1, so the minus button does nothing at 1.
                if (num == 1)
                    return;
                num--;
                tvGoodsNum.setText(num + "");
                break;
            case R.id.iv_goods_add:
                if (null == gb)
                    return;
                // An empty inventory string shows 0 and leaves num unchanged.
                if (TextUtils.isEmpty(gb.getGoodsInventory())) {
                    tvGoodsNum.setText("0");
                    return;
                }
                // buyStatus "0": without a limit, num is capped at inventory; with a limit, it is
                // capped at the smaller of the limit and inventory. For example, inventory 10,
                // limit 3 and num 3 gives 4, which is cut back to 3. With inventory 2 and limit 3
                // the cap is 2. Inventory must be an integer string here or parsing throws.
                if (gb.getBuyStatus().equals("0")) {

                    num++;
                    if(gb.getIsLimitation()==0){
                        if (num > Integer.parseInt(gb.getGoodsInventory())) {
                            num = Integer.parseInt(gb.getGoodsInventory());
                        }
                    }else{
                        if(Integer.valueOf(gb.getGoodsInventory())>gb.getLimitationNum()){
                            if (num > gb.getLimitationNum()) {
                                num = gb.getLimitationNum();
                            }
                        }else{
                            if (num > Integer.valueOf(gb.getGoodsInventory())) {
                                num = Integer.valueOf(gb.getGoodsInventory());
                            }
                        }
                    }


                    tvGoodsNum.setText(num + "");
                } else if (gb.getBuyStatus().equals("1")) {
                    num++;
                    if (gb.getAllowNum() < Integer.valueOf(gb.getGoodsInventory())) {
                        if (num > gb.getAllowNum()) {
                            num = gb.getAllowNum();
                        }
                    } else {
                        if (num > Integer.valueOf(gb.getGoodsInventory())) {
                            num = Integer.valueOf(gb.getGoodsInventory());
                        }
                    }


                    tvGoodsNum.setText(num + "");
                }
                break;
            case R.id.ceo_bt_pay:
                // The out-of-stock check runs before the login check, so an inventory of exactly
                // "0" is reported even to logged-out users. An empty inventory string does not
                // stop the order here.
                if (null != gb)
                    if ("0".equals(gb.getGoodsInventory())) {
                        showInfo("断货，即将上新！");
                        return;
                    }
                if (!checkLoggedIn(true) || null == gb)
                    return;
                // Ordinary goods go straight to the confirm-order screen with the goods id and
                // quantity. buyStatus "1" goods first need a member check through getIdentify, and
                // any other status does nothing.
                if (gb.getBuyStatus().equals("0")) {
                    Intent intent1 = new Intent(TescoGoodsDetailActivity.this, TescoConfirmOrderActivity.class);
                    intent1.putExtra("id", id);
                    intent1.putExtra("num", num);
                    startActivity(intent1);
                } else if (gb.getBuyStatus().equals("1")) {
                    getIdentify();
                }
                break;
            case R.id.goodsdetail_bt_boost:
                if (!checkLoggedIn(true)) {
                    return;
                }
                // Opens the boost screen with the user id, goods id and the goods' shop id.
                Intent i = new Intent(this,TescoBoostActivity.class);
                i.putExtra("userId",getUser_2().getId());
                i.putExtra("id",gb.getId());
                i.putExtra("shopId",gb.getGoId());
                startActivity(i);

                break;
        }
    }

    /**
     * Builds a WeChat mini-program card whose thumbnail is the goods main picture. The card also
     * gets the given title and description, a fixed page path and a fixed program user name. It is
     * sent to the WEIXIN platform, and shareListener reports the outcome.
     */
    private void shareMiniProgram(String url, String title, String msg) {
        //得到web微信小程序的实例
        UMMin umMin = new UMMin(url);
//设置点击小程序的缩略图
        UMImage image = new UMImage(activity, gb.getGoodsMainPic());
        umMin.setThumb(image);  //缩略图
//设置点击小程序消息的标题
        umMin.setTitle(title);
//设置点击小程序的描述
        umMin.setDescription(msg);
//设置小程序页面路径
        umMin.setPath("pages/page10007/xxxxxx");
//设置小程序的原始id
        umMin.setUserName("gh_xxxxxxxxxxxx");

        ShareAction shareAction = new ShareAction(this);
        shareAction.withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();

    }


    /**
     * Fetches the current user's info on a worker thread. On code "200" it stores the user and
     * calls displayMaker. Any other code goes to checkError and stops. A null response skips
     * parsing, and displayMaker then uses whatever userBean already holds.
     */
    private void getIdentify() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String response = UserCenterController.userMess(getTokenId(), getUser_2().getId());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (null != response) {
                            OkGoBean<UserBean> bean = JsonHelper.parse(response, new TypeReference<OkGoBean<UserBean>>() {
                            });
                            if (null == bean) {
                                checkBackService();
                                return;
                            }
                            if ("200".equals(bean.getCode())) {
                                userBean = bean.getData();

                            } else {
                                checkError(bean.getCode());
                                return;
                            }
                        }
                        displayMaker();
                    }
                });
            }
        }).start();
    }

    /**
     * Only member_type 3 may order a buyStatus "1" goods; other users get a message and no
     * navigation. A null user does nothing.
     */
    private void displayMaker() {
        if (userBean != null) {
            if (userBean.getMember_type() == 3) {
                Intent intent = new Intent(TescoGoodsDetailActivity.this, TescoConfirmOrderActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("num", num);
                startActivity(intent);
            } else {
                showInfo("该商品为创客专享福利");
            }
        }
    }

    /**
     * Sends a collect toggle for this goods (type "3") from a worker thread. The local flag flips
     * only when the server answers "200", so a failed call leaves the icon as it was. The icon is
     * then redrawn on the UI thread in every case, ending the loading state.
     */
    private void changeCollect() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject obj3 = new JSONObject();
                try {
                    obj3.put("colleType", "3");
                    obj3.put("goodsId", id);
                    obj3.put("userId", getUser_2().getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String response2 = UserCollectionController.collecttoggle(obj3.toString(), getTokenId());

                if (null != response2) {
                    OkGoBean<CollectBean> bean2 = JsonHelper.parse(response2, new TypeReference<OkGoBean<CollectBean>>() {
                    });
                    if (null != bean2 && "200".equals(bean2.getCode()))
                        isCollect = !isCollect;
                }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            if (isCollect)
                                goodsdetailIvCollect.setImageResource(R.drawable.ico_collect_checked);
                            else
                                goodsdetailIvCollect.setImageResource(R.drawable.ico_collect);
                        }
                    });
            }
        }).start();
    }

    /**
     * Same toggle flow as changeCollect but for following the shop: type "4" with shopid. On
     * success it updates both the icon and the follow text.
     */
    private void changeCare() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject obj3 = new JSONObject();
                try {
                    obj3.put("colleType", "4");
                    obj3.put("goodsId", shopid);
                    obj3.put("userId", getUser_2().getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String response2 = UserCollectionController.collecttoggle(obj3.toString(), getTokenId());

                if (null != response2) {
                    OkGoBean<CollectBean> bean2 = JsonHelper.parse(response2, new TypeReference<OkGoBean<CollectBean>>() {
                    });
                    if (null != bean2 && "200".equals(bean2.getCode()))
                        isCare = !isCare;
                }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            if (isCare) {
                                busIvCare.setImageResource(R.drawable.ico_buscare_checked);
                                busTvCare.setText("取消关注");
                            } else {
                                busIvCare.setImageResource(R.drawable.ico_buscare);
                                busTvCare.setText("关注商家");
                            }
                        }
                    });
            }
        }).start();
    }

    /**
     * Records the top positions of the detail web view and the comment list within their parent as
     * scroll targets. They are refreshed on every focus change, so they match the layout as of the
     * last time the window gained or lost focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        detailOffset = goodsdetailWeb.getTop();
        commentOffset = goodsdetailLv.getTop();
    }

    /**
     * Shares a web link card to WEIXIN only, with the goods' share title, text and picture. The
     * link has the same parameters as the mini-program share. It dereferences the goods, so it
     * needs gb loaded.
     */
    public void shareUrl() {
        UMWeb umWeb = new UMWeb("https://app.example/shop/productDetails.html?id=" + gb.getId() + "&goId=" + gb.getGoId() + "&regCode=" + getUser_2().getId());
        //分享到分享面板的图标显示
        UMImage image = new UMImage(this, gb.getSharePic());

        umWeb.setTitle(gb.getShareTitle());
        umWeb.setThumb(image);
        umWeb.setDescription(gb.getShareContent());

        new ShareAction(this)
                .withMedia(umWeb)
                .setPlatform(SHARE_MEDIA.WEIXIN)    //只分享到微信
                .setCallback(shareListener)
                .share();
    }

    /**
     * Share outcome callbacks from the Umeng SDK; success, failure with its message, and cancel
     * each show a long toast, and start does nothing.
     */
    public UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(TescoGoodsDetailActivity.this, "成功了", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            Toast.makeText(TescoGoodsDetailActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            Toast.makeText(TescoGoodsDetailActivity.this, "取消了", Toast.LENGTH_LONG).show();

        }

        /**
         * 分享开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {


        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Forwards activity results to UMShareAPI, which the Umeng SDK needs to finish share flows
        // that come back through an activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected int getLayoutId() {
        // Layout resource whose views the @BindView fields and the @OnClick ids refer to.
        return R.layout.activity_goodsdetail;
    }

}
