/*
 * Shows one league shop's details: banner, name, address, hours, distance, rebate text, phone,
 * main business, HTML description, the first few comments and whether the user has collected it.
 * initView reads the shop id and wires the adapter, banner loader and title-bar scroll listener.
 * It then calls getData, which runs all requests on a background thread, stores the results in
 * fields and posts display to the UI thread. onClick handles going back, scrolling to the detail
 * or comment section, sharing, paying, calling, opening more comments and toggling the collection
 * through changeCollect. onActivityResult reruns getData for one request/result pair.
 */
package com.solveto.lebuy.activity.league;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.github.ornolfr.ratingview.RatingView;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.adapter.ComAdapter1;
import com.solveto.lebuy.bean.BannerBean;
import com.solveto.lebuy.bean.CollectBean;
import com.solveto.lebuy.bean.ComBean1;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.ShopBean;
import com.solveto.lebuy.controller.LeagueBusinessController;
import com.solveto.lebuy.controller.UserCollectionController;
import com.solveto.lebuy.controller.UserCommentController;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.HtmlUtil;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;
import com.solveto.lebuy.widget.WebViewForScrollView;
import com.solveto.lebuy.widget.banner.XBanner;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LeagueShopsDetailsActivity extends BaseActivity {

    @BindView(R.id.egd_banner)
    XBanner xBanner;
    @BindView(R.id.egd_lsv)
    ListenScrollView egdLsv;
    @BindView(R.id.egd_ll_title)
    LinearLayout egdLlTitle;
    @BindView(R.id.egd_bt_back)
    ImageView back;
    @BindView(R.id.egd_bt_back1)
    ImageView back1;
    @BindView(R.id.tv_business_name)
    TextView tvBussinessName;
    @BindView(R.id.league_star)
    RatingView star;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_business_hours)
    TextView tvBusinessHours;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.line_dis)
    LinearLayout llDistance;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R.id.tv_seat_tel)
    TextView tvTel;
    @BindView(R.id.ll_business_main)
    LinearLayout llBusinessMain;
    @BindView(R.id.tv_main_business)
    TextView tvMainBusiness;
    @BindView(R.id.egd_web)
    WebViewForScrollView egdWeb;
    @BindView(R.id.egd_lv)
    ListViewForScrollView egdLv;
    @BindView(R.id.egd_ll_com)
    LinearLayout egdLlCom;
    @BindView(R.id.egd_bt_com)
    TextView egdBtCom;
    @BindView(R.id.view_comment)
    View viewComment;
    @BindView(R.id.ll_detail_main)
    LinearLayout llDetailmain;

    @BindView(R.id.iv_collect)
    ImageView ivCollect;

    /**
     * Comment list adapter; display fills it from listDataCom.
     */
    private ComAdapter1 adapter;
    /**
     * Shop id taken from the launching intent; every query and the collection toggle key on it.
     */
    private String id;
    /**
     * Stays null until the details response parses with code "200"; display and several click
     * cases test it before use.
     */
    private ShopBean shopBean = null;
    private List<BannerBean> listDataBanner = new ArrayList<>();
    /**
     * Scroll targets in pixels, recomputed from the current layout on each detail or comment tap.
     */
    private int detailTop, commentTop;
    /**
     * Written on background threads in getData and changeCollect, and read on the UI thread to
     * pick the collect icon.
     */
    private boolean isCollect = false;
    private List<ComBean1.DataBean> listDataCom = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_league_shops_details;
    }

    @Override
    protected void initView() {
        // The "id" extra is required here, since every request below is made for this value.
        id = getIntent().getStringExtra("id").toString();
        adapter = new ComAdapter1(this);
        egdLv.setAdapter(adapter);
        // Each banner page loads its BannerBean's URL into the page's ImageView through
        // GlideImgManager.
        xBanner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                String bannerUrl = ((BannerBean) model).getBannerUrl();
                GlideImgManager.loadImage(LeagueShopsDetailsActivity.this, bannerUrl, (ImageView) view);
            }
        });
        egdLsv.setScrollViewListener(new ListenScrollView.ScrollViewListener() {
            @Override
            public void onScrollStart() {
            }

            @Override
            public void onScrollEnd() {
            }

            @Override
            public void onScrollChanged(ListenScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The floating title bar shows only once the content has scrolled past 30 units,
                // and hides again near the top.
                if (y > 30) {
                    egdLlTitle.setVisibility(View.VISIBLE);
                } else {
                    egdLlTitle.setVisibility(View.GONE);
                }

            }
        });
        getData();
    }

    private void getData() {
        showLoading();
        // All the network calls run off the UI thread; only display is posted back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String jsonshopDetails = LeagueBusinessController.queryBusiness(id);

                String jsonBanner = LeagueBusinessController.getBusinessBanner(id);

                // Comment query body: condition commType 1, page 1, page size 4, so at most the
                // first four comments are fetched.
                JSONObject jsonComment = new JSONObject();
                JSONObject jsonCondition = new JSONObject();
                try {
                    jsonCondition.put("commType", 1);
                    jsonComment.put("condition", jsonCondition);
                    jsonComment.put("current", 1);
                    jsonComment.put("size", 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String jsonComDetailsList = UserCommentController.queryBusinessComment(jsonComment.toString(), id, "1");

                // The collection state is only asked for when a user object exists and the token
                // is non-empty; otherwise isCollect keeps its current value.
                if (getUser_2() != null && !getTokenId().equals("")) {
                    String json = UserCollectionController.iscollection(getUser_2().getId(), "1", id, getTokenId());
                    if (json != null) {
                        OkGoBean<Boolean> parse = JsonHelper.parse(json, new TypeReference<OkGoBean<Boolean>>() {});
                        // An unparseable response calls checkBackService and returns. Because this
                        // check comes first, a failure here also skips parsing the details, banner
                        // and comments, and display never runs.
                        if (parse == null) {
                            checkBackService();
                            return;
                        }
                        if (parse != null && "200".equals(parse.getCode())) {
                            isCollect = parse.getData();
                        } else {
                            checkError(parse.getCode());
                            return;
                        }
                    }
                }

                // A non-"200" details code is ignored silently, leaving shopBean null, so display
                // then shows nothing for the shop.
                if (jsonshopDetails != null) {
                    OkGoBean<ShopBean> parse = JsonHelper.parse(jsonshopDetails, new TypeReference<OkGoBean<ShopBean>>() {});
                    if (parse == null) {
                        checkBackService();
                        return;
                    }
                    if ("200".equals(parse.getCode())) {
                        shopBean = parse.getData();
                    }
                }


                if (jsonBanner != null) {
                    // The parsed list replaces the initial empty list and may itself be null;
                    // display checks for both null and empty.
                    OkGoBean<List<BannerBean>> parse = JsonHelper.parse(jsonBanner, new TypeReference<OkGoBean<List<BannerBean>>>() {});
                    if (parse == null) {
                        checkBackService();
                        return;
                    }
                    if ("200".equals(parse.getCode())) {
                        listDataBanner = parse.getData();
                    }
                }

                if (jsonComDetailsList != null) {
                    OkGoBean<ComBean1> parse = JsonHelper.parse(jsonComDetailsList, new TypeReference<OkGoBean<ComBean1>>() {});
                    if (parse == null) {
                        checkBackService();
                        return;
                    }
                    // Comments are replaced only when the response reports a positive total, so an
                    // empty result keeps the previous list.
                    if ("200".equals(parse.getCode()) && parse.getData().getTotal() > 0) {
                        listDataCom = parse.getData().getData();
                    }
                }

                // display touches views, so it must run on the UI thread.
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
        if (listDataBanner != null && listDataBanner.size() > 0) {
            xBanner.setData(listDataBanner, null);
        }
        // Everything below, including dismissing the loading indicator, happens only when the
        // details loaded.
        if (shopBean != null) {
            tvBussinessName.setText(shopBean.getBusName());
            tvAddress.setText(shopBean.getBusAddress());
            // Drops the last three characters of each time. For example, a start of "09:00:00" and
            // an end of "21:00:00" become "09:00-21:00".
            tvBusinessHours.setText(shopBean.getBusTimeStart().substring(0, shopBean.getBusTimeStart().length() - 3) + "-" + shopBean.getBusTimeEnd().substring(0, shopBean.getBusTimeEnd().length() - 3));

            // A distance of 0 hides the row. Above 1000 it is shown in kilometres with at most two
            // decimals and prefixed with "约", so 1500 becomes "约1.5km". Otherwise the raw value is
            // shown with "m".
            if (shopBean.getDistance() == 0) {
                llDistance.setVisibility(View.GONE);
            } else {
                llDistance.setVisibility(View.VISIBLE);
                if (shopBean.getDistance() > 1000) {
                    double distance = shopBean.getDistance();
                    DecimalFormat df = new DecimalFormat("#.##");
                    tvDistance.setText("约" + df.format(distance / 1000) + "km");
                } else {
                    tvDistance.setText((shopBean.getDistance()) + "m");
                }

            }

            // Rebate percent is service price × 100 / 15, rounded up to two places. A price of 3
            // gives 20 (shown "20.0"), and a price of 1 gives 6.666… and so shows 6.67.
            double rebatePercent = Double.valueOf(shopBean.getServicePrice()) * 100 / 15;
            BigDecimal bg = new BigDecimal(rebatePercent).setScale(2,RoundingMode.UP);
            tvDiscount.setText("送消费额" + bg.doubleValue() + "%乐享金");

            tvTel.setText(shopBean.getBusTel());
            if (TextUtils.isEmpty(shopBean.getBusMain())) {
                llBusinessMain.setVisibility(View.GONE);
            } else {
                llBusinessMain.setVisibility(View.VISIBLE);
                tvMainBusiness.setText(shopBean.getBusMain());
            }
            // commentResult must hold a whole number: it is shown with ".0" appended and parsed
            // with Integer.parseInt for the star rating.
            tvStar.setText(shopBean.getCommentResult() + ".0");
            star.setRating(Integer.parseInt(shopBean.getCommentResult()));

            // The description HTML is passed through HtmlUtil.getNewContent and loaded with no
            // base URL.
            egdWeb.loadDataWithBaseURL(null, HtmlUtil.getNewContent(shopBean.getBusDetail()), "text/html", "utf-8", null);
            adapter.setList(listDataCom);
            if (isCollect) {
                ivCollect.setImageResource(R.drawable.ico_collect_checked);
            } else {
                ivCollect.setImageResource(R.drawable.ico_collect);
            }


            // With no comments, both the comment tab button and the comment section are hidden.
            if (listDataCom == null || listDataCom.size() == 0) {
                egdBtCom.setVisibility(View.GONE);
                egdLlCom.setVisibility(View.GONE);
            }
            dismissLoading();
        }
    }


    @OnClick({R.id.egd_bt_share, R.id.tv_pay, R.id.ll_contact_business, R.id.rela_call, R.id.ll_more_comment, R.id.egd_bt_detail, R.id.egd_bt_com, R.id.egd_bt_back, R.id.egd_bt_back1, R.id.egd_bt_share1, R.id.ll_bt_collect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.egd_bt_back:
            case R.id.egd_bt_back1:
                finish();
                break;
            case R.id.egd_bt_com:
                // Both scroll targets use the current layout: detailTop is the detail block's top less
                // the title bar height so it lands just below the bar, and commentTop is the end of that
                // block, where comments follow.
                detailTop = llDetailmain.getTop() - egdLlTitle.getMeasuredHeight();
                commentTop = detailTop + llDetailmain.getMeasuredHeight();
                // Scrolls to the end of the detail block, where the comments begin.
                egdLsv.smoothScrollTo(0, commentTop);
                break;
            case R.id.egd_bt_detail:
                // Same computation as the comment tab, but this one scrolls to the top of the
                // details.
                detailTop = llDetailmain.getTop() - egdLlTitle.getMeasuredHeight();
                commentTop = detailTop + llDetailmain.getMeasuredHeight();
                egdLsv.smoothScrollTo(0, detailTop);
                break;
            case R.id.egd_bt_share:
            case R.id.egd_bt_share1:
                // Sharing uses shopBean, so it needs the details loaded; before that the tap does
                // nothing.
                if (shopBean == null) {
                    break;
                }
                // The share link carries the shop id and the current user's id as regCode.
                showShare(back, shopBean.getBusName(), shopBean.getBusName() + shopBean.getBusAddress(), "https://app.shop.example/homepage/merchant.html" +
                        "?id=" + shopBean.getId() + "&regCode=" + getUser_2().getId(), null);
                break;
            case R.id.tv_pay:
                // The tap is dropped when checkLoggedIn(true) returns false; the same rule applies
                // to collecting below.
                if (!checkLoggedIn(true)) {
                    return;
                }
                if (shopBean != null) {
                    // The payment screen receives the shop id, its name and the service price
                    // under the key "reversepoint".
                    Intent intent = new Intent(this, LeaguePaymentActivity.class);
                    intent.putExtra("id", shopBean.getId());
                    intent.putExtra("shopName", shopBean.getBusName());
                    intent.putExtra("reversepoint", shopBean.getServicePrice());
                    startActivity(intent);
                }
                break;
            case R.id.ll_bt_collect:
                if (!checkLoggedIn(true)) {
                    return;
                }
                changeCollect();
                break;
            case R.id.ll_contact_business:
                if (shopBean != null) {
                    // The phone number is trimmed before dialing; rela_call below does the same.
                    call(shopBean.getBusTel().trim());
                }
                break;
            case R.id.ll_more_comment:
                // Uses the intent's id rather than shopBean, so this works even before details
                // have loaded.
                Intent intent = new Intent(this, LeagueShopsMoreCommentsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.rela_call:
                if (shopBean != null) {
                    call(shopBean.getBusTel().trim());
                }
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Sends a collect toggle for this shop and flips isCollect locally when the server answers
     * "200". The icon is then redrawn from the local flag whenever any response string came back.
     */
    private void changeCollect() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Toggle body: colleType "1", the shop id as goodsId, and the current user's id.
                JSONObject json = new JSONObject();
                try {
                    json.put("colleType", "1");
                    json.put("goodsId", id);
                    json.put("userId", getUser_2().getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String string = UserCollectionController.collecttoggle(json.toString(), getTokenId());
                if (string != null) {
                    OkGoBean<CollectBean> parse = JsonHelper.parse(string, new TypeReference<OkGoBean<CollectBean>>() {});
                    if (parse != null && "200".equals(parse.getCode())) {
                        // Only the local flag is flipped; the server's new state is not read back
                        // from the CollectBean.
                        isCollect = !isCollect;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            if (isCollect) {
                                ivCollect.setImageResource(R.drawable.ico_collect_checked);
                            } else {
                                ivCollect.setImageResource(R.drawable.ico_collect);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 returning result 9 reloads all shop data through getData.
        if (requestCode == 111 && resultCode == 9) {
            getData();
        }
    }
}
