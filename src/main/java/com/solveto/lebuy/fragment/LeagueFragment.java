/*
 * Shows the league tab of the main activity: a banner carousel, a grid of shop categories, a
 * two-level category menu with a search box, and a paged list of shops that switches between a
 * recent tab and a praise tab. Loading starts in getLocation, which asks for location permission
 * and remembers the answer under the locPermission preference. With a location fix, getData
 * fetches banners, categories and the first recent page; without one, getBanner fetches only
 * banners and categories. Every fetch makes its network calls on a new thread, then uses
 * runOnUiThread to parse the OkGoBean response, replace the shared list fields, refresh the
 * adapters and dismiss the loading dialog. Paging state lives in page, sort, type and the
 * coordinates, and each parsed page response either installs a load-more listener that bumps page
 * and calls the matching fetch, or clears it at the last page.
 */
package com.solveto.lebuy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.activity.MainActivity;
import com.solveto.lebuy.activity.home.HomeSearchResultActivity;
import com.solveto.lebuy.activity.league.LeagueShopsDetailsActivity;
import com.solveto.lebuy.adapter.HomeMenuAdapter1;
import com.solveto.lebuy.adapter.HomeMenuAdapter2;
import com.solveto.lebuy.adapter.LeagueCategoryAdapter;
import com.solveto.lebuy.adapter.LeagueRecentAndPraiseAdapter;
import com.solveto.lebuy.bean.BannerBean;
import com.solveto.lebuy.bean.BusTypeBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.ShopBean;
import com.solveto.lebuy.controller.BannerController;
import com.solveto.lebuy.controller.BusTypeController;
import com.solveto.lebuy.controller.LeagueBusinessController;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.PermissionHelper;
import com.solveto.lebuy.utils.ValidationUtil;
import com.solveto.lebuy.widget.GridViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;
import com.solveto.lebuy.widget.banner.XBanner;
import com.tencent.map.geolocation.TencentLocation;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no arguments bundle: the hosting MainActivity comes from getInstance or from getActivity,
 * and every load and callback goes through it for the loading dialog, location lookup and the hop
 * back to the UI thread.
 */
public class LeagueFragment extends BaseFragment {

    @BindView(R.id.league_banner)
    XBanner banner;
    @BindView(R.id.league_category_gv)
    GridViewForScrollView leagueCategory;
    /**
     * One grid serves both shop lists; leagueAdapter is given either listRecent or listPraise
     * depending on the active tab.
     */
    @BindView(R.id.league_recent_praice)
    GridViewForScrollView leagueRecAndPraLsv;
    /**
     * Pull-to-refresh container; its refresh is ended in display through refreshComplete.
     */
    @BindView(R.id.league_pfl)
    PtrClassicFrameLayout leaguePfl;
    /**
     * Scroll view whose vertical offset drives the second title bar and the back-to-top button,
     * and which fires the load-more listener installed after each page response.
     */
    @BindView(R.id.league_lsv)
    ListenScrollView leagueLsv;
    /**
     * First-level category menu; initMenu sets its height from the number of types.
     */
    @BindView(R.id.league_lv_menu1)
    ListView lsv1;
    /**
     * Second-level menu listing the node list of the type checked in the first level.
     */
    @BindView(R.id.league_lv_menu2)
    ListView lsv2;
    /**
     * Search header made visible by showMenu and hidden by hideMenu.
     */
    @BindView(R.id.league_ll_title3)
    LinearLayout ll_title3;
    @BindView(R.id.league_ed_search)
    EditText ll_search3;
    /**
     * Second title bar, shown once the scroll offset passes 30.
     */
    @BindView(R.id.league_ll_title2)
    LinearLayout ll_title2;
    @BindView(R.id.league_ll_title1)
    LinearLayout ll_title1;
    @BindView(R.id.league_ll_menu)
    LinearLayout leagueLlMenu;//用于防遮挡点击关闭

    @BindView(R.id.league_bt_recent)
    TextView tv_recent;
    @BindView(R.id.league_bt_praise)
    TextView tv_praise;
    @BindView(R.id.league_bt_searchbox)
    LinearLayout ll_search1;
    @BindView(R.id.league_bt_search)
    TextView tv_search1;
    @BindView(R.id.league_bt_searchbox2)
    LinearLayout ll_search2;
    @BindView(R.id.league_bt_search2)
    TextView tv_search2;
    @BindView(R.id.league_bt_search3)
    TextView tv_search3;
    /**
     * Back-to-top button, shown once the scroll offset passes 200.
     */
    @BindView(R.id.league_bt_backtop)
    ImageView iv_top;

    Unbinder unbinder;

    private MainActivity activity;
    private List<BannerBean> listDataBanner = new ArrayList<>();//轮播图信息
    /**
     * Replaced as a whole by each successful type response; its items are also the rows of
     * adapterMenu1, so their checked flags mark the selected first-level row and are shared with
     * the category grid.
     */
    private List<BusTypeBean> listDataBustype = new ArrayList<>();//种类信息
    private LeagueCategoryAdapter leagueCategoryAdapter;//种类适配器
    /**
     * Item clicks on this grid read ids from listRecent or listPraise by the same position, so the
     * adapter must always hold the list matching isRecentNotPraise.
     */
    private LeagueRecentAndPraiseAdapter leagueAdapter;//最新和赞赏适配器
    private HomeMenuAdapter1 adapterMenu1;
    private HomeMenuAdapter2 adapterMenu2;
    /**
     * On page 1 this reference is replaced by the response list; later pages are appended to it.
     */
    private List<ShopBean> listRecent = new ArrayList<>();//最新推荐数据
    private List<ShopBean> listPraise = new ArrayList<>();//赞赏优先数据
    /**
     * Sent as orderByField in every shop query; each tab switch resets it to empty.
     */
    private String sort = "";
    private boolean haveMore = true;//标记是不是最后一页
    /**
     * 1-based page number sent as current; load-more listeners increment it, tab switches and
     * pull-to-refresh reset it to 1, and it decides whether a response replaces or extends the
     * list.
     */
    private int page = 1;//页数
    private int p = 0;//种类页数(没用的)
    /**
     * Sent as sortTwo inside the condition object of every shop query.
     */
    private String type = "";//传出去的种类
    /**
     * Also read by the shop item click to choose which list the clicked position refers to.
     */
    private boolean isRecentNotPraise = true;//true 最新为默认 false 赞赏
    /**
     * Filled as a decimal string from a successful location fix; stays null until then, and the
     * tab buttons only query when both coordinates are non-empty.
     */
    private String strLong;//经度
    private String strLat;//纬度
    private boolean isHasPermission;//是否开启定位权限

    /**
     * Stores the activity directly on the instance rather than in arguments, so an instance built
     * any other way has a null activity until onCreateView falls back to getActivity.
     */
    public static LeagueFragment getInstance(MainActivity act) {
        LeagueFragment fragment = new LeagueFragment();
        fragment.activity = act;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Covers an instance created without getInstance, such as one rebuilt by the framework
        // through the no-arg constructor.
        if (activity == null) {
            activity = (MainActivity) getActivity();
        }
        View view = inflater.inflate(R.layout.fragment_league, null);
        // Binding has to happen before initView, which configures the bound views; the Unbinder is
        // kept so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Runs after initView because the load callbacks write into the adapters created there.
        getLocation();
        return view;
    }

    @Override
    protected void lazyLoadOnly() {
        super.lazyLoadOnly();
    }

    /**
     * 由BaseActivity的定位获取经纬度
     */
    public void getLocation() {
        // The loading dialog shown here is dismissed by the permission callbacks or by whichever
        // fetch finishes.
        activity.showLoading();
        // Both callbacks post to the UI thread before touching the loading dialog and starting a
        // load, and save the answer so the next call to getLocation can pick a path at once.
        PermissionHelper.requestLocation(new PermissionHelper.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SPUtils.getInstance().put("locPermission", true);
                        activity.dismissLoading();
                        getLatAndLong();
                    }
                });
            }

            @Override
            public void onPermissionDenied() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SPUtils.getInstance().put("locPermission", false);
                        activity.dismissLoading();
                        getBanner();
                    }
                });
            }
        });
        // Independently of the request above, the flag saved by an earlier answer chooses a load
        // path right away: true goes to getLatAndLong, false or never saved goes to getBanner.
        if (SPUtils.getInstance().getBoolean("locPermission")) {
            getLatAndLong();
        } else {
            getBanner();
        }
    }

    /**
     * 获取经纬度
     */
    private void getLatAndLong() {
        // On success the coordinates are turned into strings by concatenation, so a latitude of
        // 22.5 becomes "22.5"; on error getBanner still loads banners and categories, leaving the
        // shop list empty.
        activity.getLoc(new BaseActivity.OnLocListenner() {
            @Override
            public void sucess(TencentLocation tencentLocation) {
                strLat = "" + tencentLocation.getLatitude();
                strLong = "" + tencentLocation.getLongitude();
                getData();
            }

            @Override
            public void error() {
                getBanner();
            }
        });
    }

    /**
     * 获取轮播和种类信息
     */
    private void getBanner() {
        // The controller calls return the response as a string and run on a worker thread; the UI
        // update is posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data = BannerController.query("2");
                String typeData = BusTypeController.selectAll("0");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.dismissLoading();
                        // A null response string is skipped, keeping the previous banner list.
                        if (data != null) {
                            OkGoBean<List<BannerBean>> bannerBean = JsonHelper.parse(data, new TypeReference<OkGoBean<List<BannerBean>>>() {
                            });
                            // An unparsable response triggers checkBackService and returns, so the
                            // category adapter, initMenu and display are not reached for this
                            // response.
                            if (bannerBean == null) {
                                activity.checkBackService();
                                return;
                            }
                            // Only code "200" replaces the list; any other code keeps what was
                            // loaded before.
                            if ("200".equals(bannerBean.getCode())) {
                                listDataBanner = bannerBean.getData();
                            }
                        }
                        if (typeData != null) {
                            OkGoBean<List<BusTypeBean>> typeBean = JsonHelper.parse(typeData, new TypeReference<OkGoBean<List<BusTypeBean>>>() {
                            });
                            if (typeBean == null) {
                                activity.checkBackService();
                                return;
                            }
                            if ("200".equals(typeBean.getCode())) {
                                listDataBustype = typeBean.getData();
                            }
                            // Pre-checking the first type keeps the first-level menu consistent
                            // with initMenu, which fills the second level with that same type's
                            // nodes.
                            if (listDataBustype != null && listDataBustype.size() > 0) {
                                listDataBustype.get(0).setChecked(true);
                            }
                        }
                        // Runs even when the type response was null, in which case the previous
                        // type list is shown again.
                        leagueCategoryAdapter.setList(listDataBustype);
                        initMenu();
                        display();
                    }
                });
            }
        }).start();
    }

    /**
     * @return 判断是不是有经纬度
     */
    private boolean isHasLocation() {
        // True only when both coordinate strings are non-empty, which happens only after a
        // successful fix in getLatAndLong.
        return (!TextUtils.isEmpty(strLat) && !TextUtils.isEmpty(strLong));
    }

    private void initView() {
        // The banner models are the BannerBean items set in display, which is why the cast to
        // BannerBean holds.
        banner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                String url = ((BannerBean) model).getPicUrl();
                GlideImgManager.loadImage(activity, url, (ImageView) view);
            }
        });
        adapterMenu1 = new HomeMenuAdapter1(activity);
        lsv1.setAdapter(adapterMenu1);
        adapterMenu2 = new HomeMenuAdapter2(activity);
        lsv2.setAdapter(adapterMenu2);
        leagueCategoryAdapter = new LeagueCategoryAdapter(activity);
        leagueCategory.setAdapter(leagueCategoryAdapter);
        // Opens the search result with the clicked type's parent name and number and an empty
        // keyword.
        leagueCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {//种类跳转带上种类ID和名称
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openSearchResult(listDataBustype.get(position).getParent().getTypeName(), listDataBustype.get(position).getParent().getTypeNum(), "");
            }
        });
        leagueAdapter = new LeagueRecentAndPraiseAdapter(activity);
        leagueRecAndPraLsv.setAdapter(leagueAdapter);
        // The position indexes listRecent or listPraise according to isRecentNotPraise, matching
        // what leagueAdapter currently shows.
        leagueRecAndPraLsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, LeagueShopsDetailsActivity.class);
                if (isRecentNotPraise) {
                    intent.putExtra("id", listRecent.get(position).getId());
                } else {
                    intent.putExtra("id", listPraise.get(position).getId());
                }
                startActivity(intent);
            }
        });
        leaguePfl.setPtrHandler(new PtrHandler() {//下拉刷新配置
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests leagueLsv instead of the content view passed in, so a pull starts a
                // refresh only when the scroll view is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, leagueLsv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restarts loading from the permission step, then puts the screen back on the
                // recent tab at page 1 with the recent label highlighted (txt_grey2 marks the
                // active tab, txt_grey3 the inactive one); sort and type are left unchanged.
                getLocation();
                page = 1;
                tv_recent.setTextColor(getResources().getColor(R.color.txt_grey2));
                tv_praise.setTextColor(getResources().getColor(R.color.txt_grey3));
                isRecentNotPraise = true;
            }
        });
        leagueLsv.setScrollViewListener(new ListenScrollView.ScrollViewListener() {
            @Override
            public void onScrollStart() {

            }

            @Override
            public void onScrollChanged(ListenScrollView view, int x, int y, int oldx, int oldy) {
                // For example, y = 120 shows the second title bar but hides the back-to-top
                // button, while y = 250 shows both.
                if (y > 30) {
                    ll_title2.setVisibility(View.VISIBLE);
                } else {
                    ll_title2.setVisibility(View.GONE);
                }
                if (y > 200) {
                    iv_top.setVisibility(View.VISIBLE);
                } else {
                    iv_top.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollEnd() {

            }
        });
        lsv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps a single checked first-level type, then swaps the second list to the
                // clicked type's node list.
                for (BusTypeBean bean : listDataBustype) {
                    bean.setChecked(false);
                }
                listDataBustype.get(position).setChecked(true);
                adapterMenu1.notifyDataSetChanged();
                adapterMenu2.setList(listDataBustype.get(position).getNode());
            }
        });
        lsv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps a single checked node in the second list, then opens the search result for
                // that node's name and number and closes the menu.
                for (BusTypeBean bean : adapterMenu2.getList()) {
                    bean.setChecked(false);
                }
                adapterMenu2.getList().get(position).setChecked(true);
                adapterMenu2.notifyDataSetChanged();
                String title = adapterMenu2.getList().get(position).getTypeName();
                String code = adapterMenu2.getList().get(position).getTypeNum();
                openSearchResult(title, code, "");
                hideMenu();
            }
        });
    }

    /**
     * 获取轮播、种类和第一页最新推荐数据(每页10条)
     */
    private void getData() {
        // Makes three requests one after another on the worker thread: banners, types, then the
        // current page of recent shops.
        activity.showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String bannerData = BannerController.query("2");
                String typeData = BusTypeController.selectAll("0");
                // Request body: current = page, size = 10, orderByField = sort, and a condition
                // object with busLat, busLong and sortTwo; the page size of 10 matches the factor
                // of 10 in the last-page test below.
                JSONObject jsonObject = new JSONObject();
                JSONObject jsonCondition = new JSONObject();
                jsonCondition.put("busLat", strLat);
                jsonCondition.put("busLong", strLong);
                jsonCondition.put("sortTwo", type);
                jsonObject.put("current", page);
                jsonObject.put("condition", jsonCondition);
                jsonObject.put("size", 10);
                jsonObject.put("orderByField", sort);
                String data = LeagueBusinessController.getRenct(jsonObject.toJSONString());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.dismissLoading();
                        if (bannerData != null) {
                            OkGoBean<List<BannerBean>> bannerBean = JsonHelper.parse(bannerData, new TypeReference<OkGoBean<List<BannerBean>>>() {
                            });
                            if (bannerBean == null) {
                                activity.checkBackService();
                                return;
                            }
                            if ("200".equals(bannerBean.getCode())) {
                                listDataBanner = bannerBean.getData();
                            }
                        }
                        if (typeData != null) {
                            OkGoBean<List<BusTypeBean>> typeBean = JsonHelper.parse(typeData, new TypeReference<OkGoBean<List<BusTypeBean>>>() {
                            });
                            if (typeBean == null) {
                                activity.checkBackService();
                                return;
                            }
                            if ("200".equals(typeBean.getCode())) {
                                listDataBustype = typeBean.getData();
                            }
                            if (listDataBustype != null && listDataBustype.size() > 0) {
                                listDataBustype.get(0).setChecked(true);
                            }
                        }
                        // Stays empty when the shop response has a code other than "200".
                        List<ShopBean> shopBeanList = new ArrayList<>();
                        if (data != null) {
                            OkGoBean<List<ShopBean>> okGoBean = JsonHelper.parse(data, new TypeReference<OkGoBean<List<ShopBean>>>() {
                            });
                            if (okGoBean == null) {
                                activity.checkBackService();
                                return;
                            }
                            if ("200".equals(okGoBean.getCode())) {
                                shopBeanList = okGoBean.getData();
                            }
                            // Last-page test: with count = 25, current 2 gives 20 < 25 so another
                            // page is offered, while current 3 gives 30 >= 25 and the load-more
                            // listener is removed.
                            if (okGoBean.getCurrent() * 10 >= okGoBean.getCount()) {
                                haveMore = false;
                                leagueLsv.clearOnLoadMoreListener();
                            } else {
                                // Each response replaces the listener; later pages go through
                                // getRecnetData, so banners and types are not fetched again.
                                leagueLsv.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                                    @Override
                                    public void load() {
                                        page++;
                                        getRecnetData();
                                    }
                                });
                            }
                            // Page 1 replaces the list, so a refresh drops all previously appended
                            // pages.
                            if (page == 1) {
                                listRecent = shopBeanList;
                            } else {
                                listRecent.addAll(shopBeanList);
                            }
                        }
                        // Then the category grid and menu are refreshed and display ends the
                        // refresh and load-more indicators.
                        leagueAdapter.setList(listRecent);
                        leagueCategoryAdapter.setList(listDataBustype);
                        initMenu();
                        display();
                    }
                });
            }
        }).start();

    }

    /**
     * 获取赞赏优先分页数据
     */
    private void getPraiseData() {
        // Shows the loading dialog itself, so load-more on the praise tab also shows it.
        activity.showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                JSONObject jsonCondition = new JSONObject();
                jsonCondition.put("busLat", strLat);
                jsonCondition.put("busLong", strLong);
                jsonCondition.put("sortTwo", type);
                jsonObject.put("current", page);
                jsonObject.put("condition", jsonCondition);
                jsonObject.put("size", 10);
                jsonObject.put("orderByField", sort);
                // Same request body as the recent query, sent to the praise endpoint.
                String praiseData = LeagueBusinessController.getPraise(jsonObject.toJSONString());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.dismissLoading();
                        List<ShopBean> shopBeanList = new ArrayList<>();
                        if (praiseData != null) {
                            OkGoBean<List<ShopBean>> okGoBean = JsonHelper.parse(praiseData, new TypeReference<OkGoBean<List<ShopBean>>>() {
                            });
                            if (okGoBean == null) {
                                activity.checkBackService();
                                return;
                            }
                            if ("200".equals(okGoBean.getCode())) {
                                shopBeanList = okGoBean.getData();
                            }
                            // Same last-page rule as getData; the next page is requested through
                            // getPraiseData.
                            if (okGoBean.getCurrent() * 10 >= okGoBean.getCount()) {
                                haveMore = false;
                                leagueLsv.clearOnLoadMoreListener();
                            } else {
                                leagueLsv.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                                    @Override
                                    public void load() {
                                        page++;
                                        getPraiseData();
                                    }
                                });
                            }
                            if (page == 1) {
                                listPraise = shopBeanList;
                            } else {
                                listPraise.addAll(shopBeanList);
                            }
                            // The adapter update and loadMoreComplete happen only for a non-null
                            // response; for a null one only the loading dialog is dismissed.
                            leagueAdapter.setList(listPraise);
                            leagueLsv.loadMoreComplete();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 获取最新推荐分页数据
     */
    private void getRecnetData() {
        // Unlike getPraiseData it does not show the loading dialog itself; the recent-tab click
        // shows it before calling.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                JSONObject jsonCondition = new JSONObject();
                jsonCondition.put("busLat", strLat);
                jsonCondition.put("busLong", strLong);
                jsonCondition.put("sortTwo", type);
                jsonObject.put("current", page);
                jsonObject.put("condition", jsonCondition);
                jsonObject.put("size", 10);
                jsonObject.put("orderByField", sort);
                String data = LeagueBusinessController.getRenct(jsonObject.toJSONString());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.dismissLoading();
                        if (data != null) {
                            List<ShopBean> shopBeanList = new ArrayList<>();
                            OkGoBean<List<ShopBean>> okGoBean = JsonHelper.parse(data, new TypeReference<OkGoBean<List<ShopBean>>>() {
                            });
                            if (okGoBean == null) {
                                activity.checkBackService();
                                return;
                            }
                            if ("200".equals(okGoBean.getCode())) {
                                shopBeanList = okGoBean.getData();
                            }
                            // Same last-page rule; load-more continues through this method with
                            // page incremented.
                            if (okGoBean.getCurrent() * 10 >= okGoBean.getCount()) {
                                haveMore = false;
                                leagueLsv.clearOnLoadMoreListener();
                            } else {
                                leagueLsv.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                                    @Override
                                    public void load() {
                                        page++;
                                        getRecnetData();
                                    }
                                });
                            }
                            // Page 1 replaces listRecent with the response list, so the list
                            // cleared by the tab click is not the one shown afterwards.
                            if (page == 1) {
                                listRecent = shopBeanList;
                            } else {
                                listRecent.addAll(shopBeanList);
                            }
                            leagueAdapter.setList(listRecent);
                            leagueLsv.loadMoreComplete();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 种类相关
     */
    private void initMenu() {
        // With no types the menu heights and adapters are left as they were.
        if (listDataBustype == null || listDataBustype.size() == 0) {
            return;
        }
        // Both lists get a height of the type count times the u88 dimension, so with 5 types each
        // list is 5 × u88 tall, even though the second list shows nodes rather than types.
        int heightMenu = listDataBustype.size() * getResources().getDimensionPixelSize(R.dimen.u88);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) lsv1.getLayoutParams();
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) lsv2.getLayoutParams();
        params1.height = heightMenu;
        params2.height = heightMenu;
        lsv1.setLayoutParams(params1);
        lsv2.setLayoutParams(params2);
        adapterMenu1.setList(listDataBustype);
        if (listDataBustype != null && listDataBustype.size() > 0) {
            // The second level starts on the first type's nodes, matching the first type
            // pre-checked after loading.
            adapterMenu2.setList(listDataBustype.get(0).getNode());
        }
    }

    /**
     * 成功获取数据后对view进行显示
     */
    private void display() {
        // Ends both the pull-to-refresh and load-more indicators; the banner is only reset when
        // the list is non-empty, otherwise the earlier banners stay.
        leaguePfl.refreshComplete();
        leagueLsv.loadMoreComplete();
        if (listDataBanner != null && listDataBanner.size() > 0) {
            banner.setData(listDataBanner, null);
        }
    }

    @OnClick({R.id.league_bt_recent, R.id.league_bt_praise, R.id.league_bt_searchbox,
            R.id.league_bt_search, R.id.league_bt_searchbox2, R.id.league_bt_search2,
            R.id.league_bt_search3, R.id.league_bt_backtop, R.id.league_ll_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.league_bt_recent:
                // A click that ValidationUtil.isFastDoubleClick(1000) reports as too soon is
                // ignored, so quick repeats do not start overlapping loads.
                if (ValidationUtil.isFastDoubleClick(1000)) return;
                tv_recent.setTextColor(getResources().getColor(R.color.txt_grey2));
                tv_praise.setTextColor(getResources().getColor(R.color.txt_grey3));
                // Switching tabs resets sorting, paging and the tab's list before reloading; with
                // no coordinates nothing is fetched and the tab stays without new data.
                sort = "";
                page = 1;
                haveMore = true;
                isRecentNotPraise = true;
                listRecent.clear();
                if (!TextUtils.isEmpty(strLong) && !TextUtils.isEmpty(strLat)) {
                    activity.showLoading();
                    getRecnetData();
                }
                break;
            case R.id.league_bt_praise:
                if (ValidationUtil.isFastDoubleClick(1000)) return;
                tv_praise.setTextColor(getResources().getColor(R.color.txt_grey2));
                tv_recent.setTextColor(getResources().getColor(R.color.txt_grey3));
                sort = "";
                page = 1;
                haveMore = true;
                isRecentNotPraise = false;
                listPraise.clear();
                if (!TextUtils.isEmpty(strLong) && !TextUtils.isEmpty(strLat)) {
                    activity.showLoading();
                    getPraiseData();
                }
                break;
            // All four search-box ids only open the search header and menu.
            case R.id.league_bt_searchbox:
                showMenu();
                break;
            case R.id.league_bt_searchbox2:
                showMenu();
                break;
            case R.id.league_bt_search:
                showMenu();
                break;
            case R.id.league_bt_search2:
                showMenu();
                break;
            case R.id.league_bt_search3:
                // A typed keyword goes as both title and name with an empty code, whereas category
                // clicks pass a code and an empty name.
                if (!TextUtils.isEmpty(ll_search3.getText().toString())) {
                    openSearchResult(ll_search3.getText().toString(), "", ll_search3.getText().toString());
                    hideMenu();
                } else {
                    // Empty input shows a toast asking for a shop name instead of searching.
                    showToast("请输入商家名称");
                }
                break;
            case R.id.league_bt_backtop:
                // Scrolls back to the top, which in turn hides the back-to-top button and second
                // title bar through the scroll listener.
                leagueLsv.smoothScrollTo(0, 0);
                break;
            case R.id.league_ll_menu:
                hideMenu();
                break;
        }
    }

    /**
     * 跳转搜索结果页带上种类ID和名称
     *
     * @param title 种类名称
     * @param code  种类ID
     * @param name  搜索名称
     */
    private void openSearchResult(String title, String code, String name) {
        // The result screen receives title, code and name extras; either code or name is empty,
        // depending on whether a category or a keyword started the search.
        Intent intent = new Intent(activity, HomeSearchResultActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("code", code);//种类ID
        intent.putExtra("name", name);
        startActivity(intent);
    }

    /**
     * 显示头部布局等东西
     */
    private void showMenu() {
        // Shows the search header and the overlay, and raises the keyboard on the search box.
        ll_title3.setVisibility(View.VISIBLE);
        leagueLlMenu.setVisibility(View.VISIBLE);
        KeyboardUtils.showSoftInput(ll_search3);
    }

    /**
     * 关闭头部布局等东西
     */
    private void hideMenu() {
        // Reverses showMenu: hides the header and overlay, and drops the keyboard from the search
        // box.
        ll_title3.setVisibility(View.GONE);
        leagueLlMenu.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(ll_search3);
    }

    @Override
    public void onResume() {
        super.onResume();
        banner.startAutoPlay();//轮播开启
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopAutoPlay();//轮播暂停

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreateView; the bound view fields must not be used
        // after this.
        unbinder.unbind();
    }

    public void onNetReConnected() {
        // Restarts the whole load sequence from the permission step, showing the loading dialog
        // again.
        getLocation();
    }
}
