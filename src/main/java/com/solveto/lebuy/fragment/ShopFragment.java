/*
 * Builds a shop screen with a picture banner, a grid of goods, two live sale figures and buttons
 * that open other screens. getData runs three blocking queries on a new thread. On the UI thread
 * it then parses each JSON reply into listDataBanner, listDataGoodsbuy and surplusSum, and calls
 * display to push them into the bound views. lazyLoadOnly, every onResume, a pull-to-refresh and
 * onNetReConnected all start a load, so loads can overlap and each finished one overwrites the
 * fields and redraws. Views are bound in onCreateView and cleared in onDestroy, and the UI
 * callback checks shopPfl for null to notice that.
 */
package com.solveto.lebuy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.MainActivity;
import com.solveto.lebuy.activity.home.DiamondBuyActivity;
import com.solveto.lebuy.activity.leshop.ChosenGoodsActivity;
import com.solveto.lebuy.activity.leshop.EnjoyGoodsDetailActivity;
import com.solveto.lebuy.activity.leshop.EnjoySpaceActivity;
import com.solveto.lebuy.activity.leshop.EnjoySpaceDiscountActivity;
import com.solveto.lebuy.activity.leshop.GoodsSearchActivity;
import com.solveto.lebuy.activity.leshop.TescoGoodsDetailActivity;
import com.solveto.lebuy.adapter.ShopBuyAdapter;
import com.solveto.lebuy.bean.BannerBean;
import com.solveto.lebuy.bean.GoodsBean;
import com.solveto.lebuy.bean.OKSurplusSumBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.BannerController;
import com.solveto.lebuy.controller.BlockChainController;
import com.solveto.lebuy.controller.BusinessCommentController;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.GridViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;
import com.solveto.lebuy.widget.banner.XBanner;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城
 */
public class ShopFragment extends BaseFragment {
    @BindView(R.id.shop_banner)
    XBanner shopBanner;
    @BindView(R.id.shop_bt_buy)
    ImageView shopBtBuy;
    @BindView(R.id.shop_bt_free)
    ImageView shopBtFree;
    @BindView(R.id.shop_gv_buy)
    GridViewForScrollView shopGvBuy;
    @BindView(R.id.shop_gv_enjoy)
    GridViewForScrollView shopGvEnjoy;
    @BindView(R.id.shop_lsv)
    ListenScrollView shopLsv;
    @BindView(R.id.shop_pfl)
    PtrClassicFrameLayout shopPfl;
    @BindView(R.id.shop_bt_backtop)
    ImageView shopBtBacktop;
    @BindView(R.id.tv_ogtd_status)
    TextView tvOgtd;
    @BindView(R.id.tv_thtd_status)
    TextView tvThtd;
    /**
     * Host used for the loading indicator, posting to the UI thread and starting screens; it is
     * reassigned from getActivity() in onCreateView, so it is null before that for a fragment not
     * made through getInstance.
     */
    private MainActivity activity;
    private ShopBuyAdapter adapterBuy;
    /**
     * Replaced whole by getData, never edited in place; the grid click handler indexes it by
     * position, so it must be the same list last given to adapterBuy.
     */
    private List<GoodsBean> listDataGoodsbuy = new ArrayList<>();
    private List<GoodsBean> listDataGoodsfree = new ArrayList<>();
    private List<BannerBean> listDataBanner = new ArrayList<>();
    /**
     * Holds the last transaction-status reply whose code was "200"; it stays null until one
     * arrives, and display skips the two status lines while it is null.
     */
    private OKSurplusSumBean surplusSum;
    @BindView(R.id.shop_bt_morebuy)
    LinearLayout shopBtMorebuy;
    @BindView(R.id.shop_bt_moreenjoy)
    LinearLayout shopBtMoreenjoy;
    /**
     * Returned by ButterKnife.bind and unbound in onDestroy; unbinding a second time throws.
     */
    Unbinder unbinder;

    /**
     * Factory rather than constructor, so the host activity is set before any view work; a
     * fragment recreated by the system through its no-arg constructor takes it from getActivity()
     * in onCreateView.
     */
    public static ShopFragment getInstance(MainActivity activity) {
        ShopFragment fragment = new ShopFragment();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null parent the root element's layout attributes are not applied against the
        // container.
        View v = inflater.inflate(R.layout.fragment_shop, null);
        // Binding must happen before initView, which uses the bound views at once.
        unbinder = ButterKnife.bind(this, v);
        activity = (MainActivity) getActivity();
        initView();
        return v;
    }

    @Override
    protected void lazyLoadOnly() {
        // A fetch starts here as well as in onResume, so both paths may issue one.
        super.lazyLoadOnly();
        getData();
    }

    /**
     * Wires adapters and listeners once per created view but loads nothing, so the grid stays
     * empty until a getData reply reaches display.
     */
    private void initView() {
        shopBanner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // The models are the BannerBean objects passed to setData in display, so this cast
                // holds for each item.
                String url = ((BannerBean) model).getPicUrl();
                GlideImgManager.loadImage(activity, url, (ImageView) view);
            }
        });
        adapterBuy = new ShopBuyAdapter(activity);
        shopGvBuy.setAdapter(adapterBuy);
        shopPfl.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull refreshes only when the scroll view itself is at its top, so pulling down
                // mid-page scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, shopLsv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
            }
        });
        shopLsv.setScrollViewListener(new ListenScrollView.ScrollViewListener() {
            @Override
            public void onScrollStart() {

            }

            @Override
            public void onScrollEnd() {

            }

            @Override
            public void onScrollChanged(ListenScrollView scrollView, int x, int y,
                                        int oldx, int oldy) {
                // For example y = 201 shows the back-to-top button and y = 200 hides it again.
                if (y > 200) {
                    shopBtBacktop.setVisibility(View.VISIBLE);
                } else {
                    shopBtBacktop.setVisibility(View.GONE);
                }
            }
        });
        shopGvBuy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(activity, TescoGoodsDetailActivity.class);
                // The position goes straight into listDataGoodsbuy, and its id and goId go to the
                // detail screen under the extras "id" and "shopId".
                i.putExtra("id", listDataGoodsbuy.get(position).getId());
                i.putExtra("shopId",listDataGoodsbuy.get(position).getGoId());
                startActivity(i);
            }
        });
        shopGvEnjoy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(activity, EnjoyGoodsDetailActivity.class);
                i.putExtra("id", listDataGoodsfree.get(position).getId());
                startActivity(i);
            }
        });
    }

    /*
    获取轮播图、选购商品和钻石交易实况
     */
    private void getData() {
        // The UI-thread callback always dismisses this indicator, even when the views are already
        // gone.
        activity.showLoading();
        // The three queries run one after another and block this new thread; their raw strings,
        // each possibly null, go back to the UI thread together.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String bannerResult = BannerController.query("3");
                final String buyResult = BusinessCommentController.query("31");
                final String transactionStatus = BlockChainController.getTransactionStatus();
                // All parsing and field writes happen on the UI thread, so display and the click
                // handlers never see a half-updated list.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.dismissLoading();
                        // unbind in onDestroy sets shopPfl to null, so a fragment destroyed while
                        // the queries ran parses and shows nothing.
                        if (shopPfl == null) {
                            return;
                        }
                        if (bannerResult != null) {
                            listDataBanner = new ArrayList<>();
                            OkGoBean result = JsonHelper.parse(bannerResult, new
                                    TypeReference<OkGoBean<List<BannerBean>>>() {
                                    });
                            // An unparseable response keeps the empty list set above; later
                            // sections and display still run. Code is compared as a string; any
                            // other value keeps the empty list set above.
                            if (result == null) {
                                activity.checkBackService();
                            } else if ("200".equals(result.getCode())) {
                                // The unchecked cast relies on the TypeReference above; a null
                                // data field is still covered by display's null check on the
                                // banner list.
                                listDataBanner = (List<BannerBean>) result.getData();
                            }
                        }
                        if (buyResult != null) {
                            listDataGoodsbuy = new ArrayList<>();
                            OkGoBean result = JsonHelper.parse(buyResult, new
                                    TypeReference<OkGoBean<List<GoodsBean>>>() {
                                    });
                            if (result == null) {
                                // A null parse calls checkBackService, while a parsed reply with
                                // any other code is dropped silently, unlike the status section
                                // below, which passes the code to checkError.
                                activity.checkBackService();
                            } else if ("200".equals(result.getCode())) {
                                listDataGoodsbuy = (List<GoodsBean>) result.getData();
                            }
                        }
                        if (transactionStatus != null) {
                            // The whole reply object is kept, and display reads the two sell
                            // figures from its getData().
                            OKSurplusSumBean result = JsonHelper.parse(transactionStatus, new
                                    TypeReference<OKSurplusSumBean<OKSurplusSumBean>>() {
                                    });
                            if (result == null) {
                                activity.checkBackService();
                            } else {
                                String code = result.getCode();
                                // Unlike the two lists above, a non-200 code here keeps the
                                // previous surplusSum.
                                if (!"200".equals(code)) {
                                    activity.checkError(code);
                                } else {
                                    surplusSum = result;
                                }
                            }
                        }
                        // Reached on every path while the views are bound; a null or unparseable
                        // response just skips that section.
                        display();
                    }
                });
            }
        }).start();
    }

    private void display() {
        // Ends any pull-to-refresh animation first, whether or not a pull started this load.
        shopPfl.refreshComplete();
        // A null or empty banner list leaves the banner showing what it had before.
        if (listDataBanner != null && listDataBanner.size() > 0) {
            shopBanner.setData(listDataBanner, null);
        }
        // The goods list is always handed over, so a failed or empty reply empties the grid.
        adapterBuy.setList(listDataGoodsbuy);
        if (surplusSum != null) {
            // Both lines append a sell figure from the last good reply to the same fixed label.
            tvOgtd.setText("交易实况:  " + surplusSum.getData().getSellDiamondTen());
            tvThtd.setText("交易实况:  " + surplusSum.getData().getSellDiamondThree());
        }
    }

    /**
     * Reloads all three sections, the same as a pull-to-refresh.
     */
    public void onNetReConnected() {
        getData();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Autoplay stops in onPause and restarts here, and every resume refetches all three
        // sections.
        shopBanner.startAutoPlay();
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        shopBanner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the views the pending UI callback checks, which is why getData tests
        // shopPfl.
        unbinder.unbind();
    }

    @OnClick({R.id.shop_bt_buy, R.id.shop_bt_morebuy, R.id.shop_bt_free, R.id.shop_bt_backtop,
            R.id.shop_bt_moreenjoy, R.id.shop_bt_enjoy_space,R.id.tv_ortd_bt,R.id.tv_thtd_bt,
            R.id.shop_bt_search})
    public void onViewClicked(View view) {
        // The two diamond buttons open the same screen and differ only in the "discount" extra,
        // "10" or "3"; the buy and more-buy buttons open one screen, and the free and more-enjoy
        // buttons another.
        switch (view.getId()) {
            case R.id.tv_ortd_bt://购买钻石
                Intent tenPercent = new Intent(activity, DiamondBuyActivity.class);
                tenPercent.putExtra("discount", "10");
                startActivity(tenPercent);
                break;
            case R.id.tv_thtd_bt://购买钻石
                Intent threePercent = new Intent(activity, DiamondBuyActivity.class);
                threePercent.putExtra("discount", "3");
                startActivity(threePercent);
                break;
            case R.id.shop_bt_enjoy_space:
                startActivity(new Intent(activity, EnjoySpaceDiscountActivity.class));
                break;
            case R.id.shop_bt_search:
                startActivity(new Intent(activity, GoodsSearchActivity.class));
                break;
            case R.id.shop_bt_backtop:
                // After the scroll, onScrollChanged hides this button once y drops to 200 or less.
                shopLsv.smoothScrollTo(0, 0);
                break;
            case R.id.shop_bt_buy:
                startActivity(new Intent(activity, ChosenGoodsActivity.class));
                break;
            case R.id.shop_bt_morebuy:
                startActivity(new Intent(activity, ChosenGoodsActivity.class));
                break;
            case R.id.shop_bt_free:
                startActivity(new Intent(activity, EnjoySpaceActivity.class));
                break;
            case R.id.shop_bt_moreenjoy:
                startActivity(new Intent(activity, EnjoySpaceActivity.class));
                break;
            default:
                break;
        }
    }


}
