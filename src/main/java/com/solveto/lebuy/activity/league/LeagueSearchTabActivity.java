/*
 * Shows nearby shops of one business type in two tabs, newest and best-rated, with a two-column
 * category picker for narrowing the type. initView reads the launch extras and wires the adapters
 * and listeners, then asks for the location. Once a fix arrives, getData fetches the category tree
 * and the first page of newest shops on a worker thread and hands both to the UI thread. Tab taps
 * and sub-type picks reset paging and call getRecnetData or getPraiseData, which number each
 * request so that only the newest reply is applied. The fields page, sort, type, typeNum, typeName
 * and the two coordinates are shared by every loader and together form the body of each request.
 */
package com.solveto.lebuy.activity.league;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.adapter.HomeMenuAdapter1;
import com.solveto.lebuy.adapter.HomeMenuAdapter2;
import com.solveto.lebuy.adapter.LeagueRecentAndPraiseAdapter;
import com.solveto.lebuy.bean.BusTypeBean;
import com.solveto.lebuy.bean.GoodsBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.ShopBean;
import com.solveto.lebuy.controller.BusTypeController;
import com.solveto.lebuy.controller.LeagueBusinessController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.PermissionHelper;
import com.solveto.lebuy.utils.ValidationUtil;
import com.solveto.lebuy.widget.ListViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;
import com.tencent.map.geolocation.TencentLocation;

import java.util.ArrayList;
import java.util.List;

public class LeagueSearchTabActivity extends BaseActivity {

    @BindView(R.id.iv_league_tab_back)
    ImageView ivBack;
    @BindView(R.id.tv_league_tab_title)
    TextView tvTitle;
    @BindView(R.id.tv_league_tab_praise)
    TextView tvPraise;
    @BindView(R.id.tv_league_tab_recent)
    TextView tvRecent;
    @BindView(R.id.league_tab_gv)
    ListViewForScrollView leagueGv;
    @BindView(R.id.league_tab_lsv)
    ListenScrollView leagueLsv;
    @BindView(R.id.tv_league_tab_category)
    TextView tvCategory;
    @BindView(R.id.iv_league_tab_category)
    View vCategory;
    @BindView(R.id.ll_league_tab_menu)
    LinearLayout llCategory;
    @BindView(R.id.ll_league_tab_bg_menu)
    LinearLayout llBgTabMenu;
    @BindView(R.id.iv_league_tab_backtop)
    ImageView ivBackTop;
    @BindView(R.id.league_tab_lv_menu1)
    ListView leagueLvMenu1;
    @BindView(R.id.league_tab_lv_menu2)
    ListView leagueLvMenu2;

    /**
     * The activity itself, kept so the anonymous listeners can pass it as the Context.
     */
    private LeagueSearchTabActivity activity;

    /**
     * Top-level business types; the getNode() children of the checked item fill the second menu
     * column. getData replaces this list.
     */
    private List<BusTypeBean> listDataType = new ArrayList<>();
    /**
     * Replaced outright when page is 1 and appended to on later pages.
     */
    private List<ShopBean> listRecent = new ArrayList<>();//最新列表
    private List<ShopBean> listPraise = new ArrayList<>();//好评列表
    /**
     * Sent as busTypeCode; starts from the "typeNum" extra and is replaced when a second-column
     * item is picked.
     */
    private String typeNum;
    /**
     * Sent as busName; cleared to an empty string once a sub-type is picked, so after that only
     * the code filters.
     */
    private String typeName;
    /**
     * Sent as orderByField; each tab tap resets it to an empty string.
     */
    private String sort = "";
    /**
     * Decimal text of the latitude; stays null until a location fix succeeds, and tab taps load
     * nothing while it is empty.
     */
    private String strLat;
    private String strLong;
    private boolean haveMore = true;
    private List<GoodsBean> listData;
    /**
     * One-based page number sent as "current"; every request uses a page size of 10.
     */
    private int page = 1;
    private int p = 0;
    /**
     * Sent as sortTwo; nothing in this class assigns it after initialization.
     */
    private String type = "";
    /**
     * Picks which list an item tap reads the shop id from, so it must match the list the adapter
     * is showing.
     */
    private boolean isRecentNotPraise = true;
    private boolean isShowMenu = false;//是否显示商家类型
    /**
     * Each tab loader increments this before starting and drops a reply whose captured number no
     * longer matches. For example, if a praise request takes number 3 while recent request 2 is
     * still pending, the reply to 2 is ignored.
     */
    private int requestSeq = 0;
    /**
     * One adapter serves both tabs; each loader gives it the list of its own tab.
     */
    private LeagueRecentAndPraiseAdapter adapter;
    private HomeMenuAdapter1 adapterMenu1;
    private HomeMenuAdapter2 adapterMenu2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_league_search_tab;
    }

    /**
     * Nothing is loaded here directly; shop data only arrives after the location step inside
     * getLocation succeeds.
     */
    @Override
    protected void initView() {
        activity = this;
        tvTitle.setText(getIntent().getStringExtra("title"));
        typeNum = getIntent().getStringExtra("typeNum");
        typeName = getIntent().getStringExtra("typeName");
        adapterMenu1 = new HomeMenuAdapter1(activity);
        leagueLvMenu1.setAdapter(adapterMenu1);
        adapterMenu2 = new HomeMenuAdapter2(activity);
        leagueLvMenu2.setAdapter(adapterMenu2);

        adapter = new LeagueRecentAndPraiseAdapter(activity);
        leagueGv.setAdapter(adapter);
        // The tapped position indexes the active tab's list, which holds the same items the
        // adapter was given. An empty list returns before any screen opens.
        leagueGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, LeagueShopsDetailsActivity.class);
                if (isRecentNotPraise) {
                    if (listRecent == null || listRecent.size() == 0) {
                        return;
                    }
                    intent.putExtra("id", listRecent.get(position).getId());
                } else {
                    if (listPraise == null || listPraise.size() == 0) {
                        return;
                    }
                    intent.putExtra("id", listPraise.get(position).getId());
                }
                startActivity(intent);
            }
        });


        // The back-to-top button shows only while the scroll offset is above 200 pixels.
        leagueLsv.setScrollViewListener(new ListenScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ListenScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y > 200) {
                    ivBackTop.setVisibility(View.VISIBLE);
                } else {
                    ivBackTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStart() {

            }

            @Override
            public void onScrollEnd() {

            }
        });

        // Single selection in the first column: every type is unchecked, the tapped one is
        // checked, and its children fill the second column. No shops are reloaded at this step.
        leagueLvMenu1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (BusTypeBean itemBean : listDataType) {
                    itemBean.setChecked(false);
                }
                listDataType.get(position).setChecked(true);
                adapterMenu1.notifyDataSetChanged();
                adapterMenu2.setList(listDataType.get(position).getNode());
            }
        });

        // Picking a sub-type makes its code the filter, switches to the newest tab at page 1,
        // reloads and closes the menu.
        leagueLvMenu2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unchecks every item in the current second-column list so only the tapped one
                // stays checked.
                for (BusTypeBean itemBean : adapterMenu2.getList()) {
                    itemBean.setChecked(false);
                }
                adapterMenu2.getList().get(position).setChecked(true);
                adapterMenu2.notifyDataSetChanged();
                tvTitle.setText(adapterMenu2.getList().get(position).getTypeName());
                typeNum = adapterMenu2.getList().get(position).getTypeNum();
                page = 1;
                isRecentNotPraise = true;
                listRecent.clear();
                // txt_grey2 marks the active tab and txt_grey3 the inactive one, the same pairing
                // the tab taps use.
                tvRecent.setTextColor(getResources().getColor(R.color.txt_grey2));
                tvPraise.setTextColor(getResources().getColor(R.color.txt_grey3));
                typeName = "";
                getRecnetData();
                hideMenu();
            }
        });
        getLocation();
    }

    /**
     * Shows progress while asking for location permission. On a grant it gets a fix through
     * getLoc, stores both coordinates as text and starts getData. A denial or a failed fix leaves
     * the coordinates null, so no list is loaded.
     */
    private void getLocation() {
        showLoading("正在获取位置信息..");
        PermissionHelper.requestLocation(new PermissionHelper.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                dismissLoading();
                getLoc(new OnLocListenner() {
                    @Override
                    public void sucess(TencentLocation location) {
                        // Concatenation with "" turns the double into text, so a latitude of 31.23
                        // is stored as "31.23".
                        strLat = location.getLatitude() + "";
                        strLong = location.getLongitude() + "";
                        getData();
                    }

                    @Override
                    public void error() {

                    }

                });
            }

            @Override
            public void onPermissionDenied() {
                dismissLoading();
            }
        });

    }

    /**
     * Initial load: one worker thread fetches the category tree, then the first page of newest
     * shops, and parses both. The adapter and menu are then filled on the UI thread. Unlike the
     * tab loaders, this call takes no request number.
     */
    private void getData() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String menuData = BusTypeController.selectAll("0");

                // The body is {current, size 10, orderByField, condition {busLat, busLong,
                // sortTwo, busTypeCode, busName}}; all three loaders build the same shape.
                JSONObject params = new JSONObject();
                JSONObject conditionObj = new JSONObject();
                conditionObj.put("busLat", strLat);
                conditionObj.put("busLong", strLong);
                conditionObj.put("sortTwo", type);
                params.put("current", page);
                params.put("condition", conditionObj);
                params.put("size", 10);
                params.put("orderByField", sort);
                conditionObj.put("busTypeCode", typeNum);
                conditionObj.put("busName", typeName);

                String data = LeagueBusinessController.getRenct(params.toJSONString());

                // When the category call returned text, the list is reset and filled only on code
                // "200". The first type is pre-checked because initMenu shows its children in the
                // second column.
                if (menuData != null) {
                    listDataType = null;
                    OkGoBean<List<BusTypeBean>> bean = JsonHelper.parse(menuData, new TypeReference<OkGoBean<List<BusTypeBean>>>() {
                    });
                    if (bean != null && "200".equals(bean.getCode())) {
                        listDataType = bean.getData();
                    }
                    if (listDataType != null && listDataType.size() > 0) {
                        listDataType.get(0).setChecked(true);
                    }
                }
                List<ShopBean> list = new ArrayList<>();
                if (data != null) {
                    OkGoBean<List<ShopBean>> bean = JsonHelper.parse(data, new TypeReference<OkGoBean<List<ShopBean>>>() {
                    });
                    if (bean != null && "200".equals(bean.getCode())) {
                        list = bean.getData();
                    }
                    // Last-page test: current × 10 ≥ count. With count 25, page 1 gives 10 < 25,
                    // so more remain; page 3 gives 30 ≥ 25, so it is the last. A reply that parses
                    // to null also counts as the last page.
                    if (bean == null || (bean.getCurrent() * 10) >= bean.getCount()) {
                        haveMore = false;
                        leagueLsv.clearOnLoadMoreListener();
                    } else {
                        // While more pages remain, the load-more listener advances the page and
                        // continues with getRecnetData, not this method.
                        leagueLsv.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                            @Override
                            public void load() {
                                page++;
                                getRecnetData();
                            }
                        });
                    }
                    if (page == 1) {
                        listRecent = list;
                    } else {
                        listRecent.addAll(list);
                    }
                }
                // Adapter and menu views are only changed on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(listRecent);
                        initMenu();
                        display();
                    }
                });
            }
        }).start();
    }

    /**
     * Both menu lists get a height of the type count times the u88 dimension; with 5 types that is
     * 5 × u88 pixels, so the two columns line up. Column one gets the types, and column two gets
     * the first type's children.
     */
    private void initMenu() {
        if (listDataType != null && listDataType.size() != 0) {
            int dimens = listDataType.size() * getResources().getDimensionPixelSize(R.dimen.u88);
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) leagueLvMenu1.getLayoutParams();
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) leagueLvMenu2.getLayoutParams();

            params1.height = dimens;
            params2.height = dimens;

            leagueLvMenu1.setLayoutParams(params1);
            leagueLvMenu2.setLayoutParams(params2);

            adapterMenu1.setList(listDataType);
            if (listDataType != null&&listDataType.size()>0) {
                adapterMenu2.setList(listDataType.get(0).getNode());
            }
        }
    }

    /**
     * Ends the progress dialog and resets the scroll view's load-more state after the initial
     * load.
     */
    private void display() {
        dismissLoading();
        leagueLsv.loadMoreComplete();
    }

    /**
     * Loads page number page of the newest tab. A reply that parses is applied on the UI thread
     * only if no newer tab request has started since this one.
     */
    private void getRecnetData() {
        showLoading();
        // The number is claimed on the calling thread before the worker starts, and it is compared
        // on the UI thread.
        final int request = ++requestSeq;
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject params = new JSONObject();
                JSONObject conditionObj = new JSONObject();
                conditionObj.put("busLat", strLat);
                conditionObj.put("busLong", strLong);
                conditionObj.put("sortTwo", type);
                params.put("current", page);
                params.put("condition", conditionObj);
                params.put("size", 10);
                params.put("orderByField", sort);
                conditionObj.put("busTypeCode", typeNum);
                conditionObj.put("busName", typeName);

                String data = LeagueBusinessController.getRenct(params.toJSONString());

                List<ShopBean> list = new ArrayList<>();
                if (data != null) {
                    OkGoBean<List<ShopBean>> bean = JsonHelper.parse(data, new TypeReference<OkGoBean<List<ShopBean>>>() {
                    });
                    if (bean != null) {
                        if ("200".equals(bean.getCode())) {
                            list = bean.getData();
                        }
                        final List<ShopBean> result = list;
                        // Computed on the worker so the UI runnable only reads final values; the
                        // test is the same current × 10 ≥ count rule.
                        final boolean lastPage = (bean.getCurrent() * 10) >= bean.getCount();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A stale reply is dropped entirely, including its load-more
                                // listener, so a slow earlier request cannot overwrite the list or
                                // the paging of a newer one.
                                if (request != requestSeq) {
                                    return;
                                }
                                if (lastPage) {
                                    haveMore = false;
                                    leagueLsv.clearOnLoadMoreListener();
                                } else {
                                    // The listener is installed again with each reply, and each
                                    // firing requests the next page of the same tab.
                                    leagueLsv.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                                        @Override
                                        public void load() {
                                            page++;
                                            getRecnetData();
                                        }
                                    });
                                }
                                // On page 1 the list is replaced and the view scrolls to the top;
                                // later pages are appended below.
                                if (page == 1) {
                                    listRecent = result;
                                    leagueLsv.smoothScrollTo(0, 0);
                                } else {
                                    listRecent.addAll(result);
                                }
                                adapter.setList(listRecent);
                                dismissLoading();
                                leagueLsv.loadMoreComplete();
                            }
                        });
                    } else {
                        // A reply that cannot be parsed goes to checkBackService instead of
                        // updating the list.
                        checkBackService();
                    }
                } else {
                    // No reply at all goes to loadFailed with this request's number.
                    loadFailed(request);
                }
            }
        }).start();
    }

    /**
     * Ends the loading of a request that got no reply, unless a newer request has started.
     */
    private void loadFailed(final int request) {
        // Runs on the UI thread, where requestSeq is compared and the views are changed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (request != requestSeq) {
                    return;
                }
                dismissLoading();
                leagueLsv.loadMoreComplete();
            }
        });
    }

    /**
     * Same flow as getRecnetData, but it calls getPraise and fills listPraise. Its load-more
     * listener continues with further praise pages.
     */
    private void getPraiseData() {
        showLoading();
        // Claims a new request number, which also makes any pending newest-tab reply stale.
        final int request = ++requestSeq;
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject params = new JSONObject();
                JSONObject conditionObj = new JSONObject();
                conditionObj.put("busLat", strLat);
                conditionObj.put("busLong", strLong);
                conditionObj.put("sortTwo", type);
                params.put("current", page);
                params.put("condition", conditionObj);
                params.put("size", 10);
                params.put("orderByField", sort);
                conditionObj.put("busTypeCode", typeNum);
                conditionObj.put("busName", typeName);

                // Same request body as the newest tab; only the endpoint differs.
                String data = LeagueBusinessController.getPraise(params.toJSONString());
                List<ShopBean> list = new ArrayList<>();
                if (data != null) {
                    OkGoBean<List<ShopBean>> bean = JsonHelper.parse(data, new TypeReference<OkGoBean<List<ShopBean>>>() {
                    });
                    if (bean != null) {
                        if ("200".equals(bean.getCode())) {
                            list = bean.getData();
                        }
                        final List<ShopBean> result = list;
                        final boolean lastPage = (bean.getCurrent() * 10) >= bean.getCount();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (request != requestSeq) {
                                    return;
                                }
                                if (lastPage) {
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
                                // Page 1 replaces the praise list and scrolls to the top; later
                                // pages append.
                                if (page == 1) {
                                    listPraise = result;
                                    leagueLsv.smoothScrollTo(0, 0);
                                } else {
                                    listPraise.addAll(result);
                                }
                                adapter.setList(listPraise);
                                dismissLoading();
                                leagueLsv.loadMoreComplete();
                            }
                        });
                    } else {
                        checkBackService();
                    }
                } else {
                    loadFailed(request);
                }
            }
        }).start();
    }

    /**
     * Handles back, back-to-top, both tabs, the category toggle and the dimmed menu background.
     */
    @OnClick({R.id.iv_league_tab_back, R.id.iv_league_tab_backtop, R.id.tv_league_tab_praise, R.id.tv_league_tab_recent, R.id.ll_league_tab_menu, R.id.ll_league_tab_bg_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_league_tab_back:
                finish();
                break;
            case R.id.iv_league_tab_backtop:
                leagueLsv.smoothScrollTo(0, 0);
                break;
            case R.id.tv_league_tab_praise:
                // Taps within 1000 ms of the previous one are ignored, so repeated taps do not
                // start several loads.
                if (ValidationUtil.isFastDoubleClick(1000)) {
                    return;
                }
                // Marks the praise tab active, resets sort, page and the more-pages flag, and
                // clears both lists before loading.
                tvPraise.setTextColor(getResources().getColor(R.color.txt_grey2));
                tvRecent.setTextColor(getResources().getColor(R.color.txt_grey3));
                sort = "";
                page = 1;
                haveMore = true;
                isRecentNotPraise = false;
                listRecent.clear();
                listPraise.clear();
                // Without both coordinates the tab switches visually but loads nothing.
                if (!TextUtils.isEmpty(strLat) && !TextUtils.isEmpty(strLong)) {
                    getPraiseData();
                }
                break;
            case R.id.tv_league_tab_recent:
                // The same 1000 ms guard applies to the newest tab.
                if (ValidationUtil.isFastDoubleClick(1000)) {
                    return;
                }
                tvRecent.setTextColor(getResources().getColor(R.color.txt_grey2));
                tvPraise.setTextColor(getResources().getColor(R.color.txt_grey3));
                sort = "";
                page = 1;
                haveMore = true;
                isRecentNotPraise = true;
                listRecent.clear();
                listPraise.clear();
                // Loads page 1 of the newest tab only once a location fix exists.
                if (!TextUtils.isEmpty(strLat) && !TextUtils.isEmpty(strLong)) {
                    getRecnetData();
                }
                break;
            // The category bar toggles the menu according to isShowMenu.
            case R.id.ll_league_tab_menu:
                if (isShowMenu) {
                    hideMenu();
                } else {
                    showMenu();
                }
                break;
            // Tapping the dimmed background behind the menu closes it.
            case R.id.ll_league_tab_bg_menu:
                hideMenu();
                break;
        }
    }

    /**
     * Shows the menu overlay, sets the flag the toggle reads, and turns the category label and
     * icon red.
     */
    private void showMenu() {
        llBgTabMenu.setVisibility(View.VISIBLE);
        isShowMenu = true;
        tvCategory.setTextColor(getResources().getColor(R.color.txt_red));
        vCategory.setBackgroundResource(R.drawable.ico_menu_red);
    }

    /**
     * Hides the overlay and restores the grey label and the default icon, undoing showMenu.
     */
    private void hideMenu() {
        llBgTabMenu.setVisibility(View.GONE);
        isShowMenu = false;
        tvCategory.setTextColor(getResources().getColor(R.color.txt_grey3));
        vCategory.setBackgroundResource(R.drawable.ico_menu1);
    }
}
