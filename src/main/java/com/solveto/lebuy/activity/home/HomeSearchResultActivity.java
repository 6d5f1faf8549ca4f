/*
 * Lists shops for a business type code and name taken from the intent, sorted by distance (`sort`
 * 1) or rating (`sort` 2), with a two-level type menu for changing the type. Startup runs
 * `initView`, then `getLocation`. Once a location fix arrives, `getDataFirst` fetches the type
 * tree and the first page of 10 shops together on a background thread and posts both to the UI.
 * Later queries go through `getData`: picking a menu child, changing the sort, or the load-more
 * listener after it increments `page`. Each `getData` call captures its page and a sequence
 * number, so only the newest reply is applied. The failed page is rolled back so load-more can
 * retry it.
 */
package com.solveto.lebuy.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.activity.league.LeagueShopsDetailsActivity;
import com.solveto.lebuy.adapter.HSRAdapter;
import com.solveto.lebuy.adapter.HomeMenuAdapter1;
import com.solveto.lebuy.adapter.HomeMenuAdapter2;
import com.solveto.lebuy.bean.BusTypeBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.ShopBean;
import com.solveto.lebuy.controller.BusTypeController;
import com.solveto.lebuy.controller.BusinessController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.PermissionHelper;
import com.solveto.lebuy.widget.ListViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;
import com.tencent.map.geolocation.TencentLocation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeSearchResultActivity extends BaseActivity {

    @BindView(R.id.hsr_tv_title)
    TextView hsrTvTitle;
    @BindView(R.id.hsr_lv)
    ListViewForScrollView hsrLv;
    @BindView(R.id.hsr_lsv)
    ListenScrollView hsrLsv;
    @BindView(R.id.hsr_lv_menu1)
    ListView hsrLvMenu1;
    @BindView(R.id.hsr_lv_menu2)
    ListView hsrLvMenu2;
    @BindView(R.id.hsr_ll_menu)
    LinearLayout hsrLlMenu;
    @BindView(R.id.hsr_bt_near)
    TextView hsrBtNear;
    @BindView(R.id.hsr_bt_com)
    TextView hsrBtCom;
    @BindView(R.id.hsr_bt_back)
    ImageView hsrBtBack;
    @BindView(R.id.hsr_bt_backtop)
    ImageView hsrBtBacktop;
    @BindView(R.id.hsr_bt_menu)
    LinearLayout hsrBtMenu;

    /**
     * Chooses the endpoint: 1 calls `BusinessController.list`, any other value `listOrder`;
     * `onViewClicked` switches between 1 and 2.
     */
    private int sort = 1;//1距离哦2评分

    private HSRAdapter adapter;
    private List<ShopBean> listData = new ArrayList<>();


    private HomeMenuAdapter1 adapterMenu1;
    private HomeMenuAdapter2 adapterMenu2;
    private List<BusTypeBean> listDataType = new ArrayList<>();

    private boolean haveMore = true;
    /**
     * 1-based page number sent as `current`; every new query resets it to 1, and load-more
     * increments it before calling `getData`.
     */
    private int page = 1;
    /**
     * Bumped on the UI thread by each `getData` call; a reply whose captured value no longer
     * matches belongs to a superseded query.
     */
    private int requestSeq = 0;
    /**
     * The second-level click handler resolves the tapped child through this index, so it must
     * match the parent whose children `adapterMenu2` is showing.
     */
    private int selectedMenuIndex = 0;//记载点击的一级菜单
    /**
     * Sent as `busTypeCode` and `busName`; both start from intent extras, and choosing a menu
     * child replaces `code` and clears `name`.
     */
    private String code = "";
    private String name = "";
    /**
     * Stay empty strings until a location fix fills them, so any query sent before that carries
     * empty coordinates.
     */
    private String strLat = "";
    private String strLong = "";
    private boolean isShowMenu = false;

    @Override
    protected void initView() {
        hsrTvTitle.setText(getIntent().getStringExtra("title"));
        code = getIntent().getStringExtra("code");
        name = getIntent().getStringExtra("name");

        adapter = new HSRAdapter(this);
        hsrLv.setAdapter(adapter);
        adapterMenu1 = new HomeMenuAdapter1(this);
        hsrLvMenu1.setAdapter(adapterMenu1);
        adapterMenu2 = new HomeMenuAdapter2(this);
        hsrLvMenu2.setAdapter(adapterMenu2);

        hsrLsv.setScrollViewListener(new ListenScrollView.ScrollViewListener() {

            @Override
            public void onScrollStart() {

            }

            @Override
            public void onScrollEnd() {

            }

            @Override
            public void onScrollChanged(ListenScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y > 200) {
                    hsrBtBacktop.setVisibility(View.VISIBLE);
                } else {
                    hsrBtBacktop.setVisibility(View.GONE);
                }
            }
        });

        hsrLvMenu1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only marks the tapped parent as checked and swaps in its children; no request is
                // made until a child is picked.
                selectedMenuIndex = position;
                for (BusTypeBean b : listDataType) {
                    b.setChecked(false);
                }
                listDataType.get(position).setChecked(true);
                adapterMenu1.notifyDataSetChanged();
                adapterMenu2.setList(listDataType.get(position).getNode());
            }
        });

        hsrLvMenu2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The child's `typeNum` becomes the filter and `name` is cleared, so the new query
                // filters by type alone and starts again at page 1.
                code = listDataType.get(selectedMenuIndex).getNode().get(position).getTypeNum();
                name = "";
                page = 1;
                haveMore = true;
                hideMenu();
                hsrTvTitle.setText(listDataType.get(selectedMenuIndex).getNode().get(position).getTypeName());
                getData();
            }
        });

        hsrLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps while no shop data is loaded.
                if (listData == null || listData.size() == 0) return;

                Intent i = new Intent(HomeSearchResultActivity.this, LeagueShopsDetailsActivity.class);
                i.putExtra("id", listData.get(position).getId());
                startActivity(i);
            }
        });


        // The first load waits for location; if permission is denied or the fix fails,
        // `getDataFirst` never runs and only sort clicks can still request shops.
        getLocation();


    }


    private void getLocation() {
        showLoading("正在获取位置信息..");
        PermissionHelper.requestLocation(new PermissionHelper.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                dismissLoading();
                getLoc(new OnLocListenner() {
                    @Override
                    public void sucess(TencentLocation location) {

                        // Appending `""` turns each double into its decimal string, for example
                        // 39.9 becomes "39.9".
                        strLat = location.getLatitude() + "";
                        strLong = location.getLongitude() + "";

                        getDataFirst();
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
     * Unlike `getData`, it carries no sequence tag and posts a single UI update covering both
     * menus and the list.
     */
    private void getDataFirst() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {

                String resultType = BusTypeController.selectAll("0");

                JSONObject obj = new JSONObject();
                JSONObject conJson = new JSONObject();
                try {
                    conJson.put("busLat", strLat);
                    conJson.put("busLong", strLong);
                    conJson.put("busTypeCode", code);
                    conJson.put("busName", name);
                    obj.put("condition", conJson);
                    // Page size 10 here is what the `current * 10` last-page check relies on.
                    obj.put("size", 10);
                    obj.put("current", page);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String result;
                if (sort == 1) {
                    result = BusinessController.list(obj.toString());

                } else {
                    result = BusinessController.listOrder(obj.toString());
                }

                if (resultType != null) {
                    // Cleared before parsing, so a non-200 reply leaves it null; `showMenu` and
                    // the UI post both check for null before indexing.
                    listDataType = null;
                    OkGoBean<List<BusTypeBean>> bean = JsonHelper.parse(resultType, new TypeReference<OkGoBean<List<BusTypeBean>>>() {
                    });
                    if (bean == null) {
                        // On an unparsable reply this returns before runOnUiThread;
                        // checkBackService dismisses the loading indicator and shows the busy
                        // message.
                        checkBackService();
                        return;
                    }
                    if ("200".equals(bean.getCode())) {

                        listDataType = bean.getData();

                    }

                    if (listDataType != null && listDataType.size() > 0) {
                        // Pre-checks the first parent to match the UI post, which loads that
                        // parent's children into the second menu.
                        listDataType.get(0).setChecked(true);
                    }
                }


                if (result != null) {
                    List<ShopBean> list = new ArrayList<>();
                    OkGoBean<List<ShopBean>> bean = JsonHelper.parse(result, new TypeReference<OkGoBean<List<ShopBean>>>() {
                    });
                    if (bean == null) {
                        checkBackService();
                        return;
                    }
                    if ("200".equals(bean.getCode())) {
                        list = bean.getData();
                    }

                    // Last-page test: with `current` 2 and `count` 15, 20 ≥ 15 ends paging; with
                    // `count` 25, 20 < 25 installs the load-more listener, which increments `page`
                    // and calls `getData`.
                    if (bean.getCurrent() * 10 >= bean.getCount()) {
                        haveMore = false;
                        hsrLsv.clearOnLoadMoreListener();
                    } else {
                        hsrLsv.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                            @Override
                            public void load() {
                                page++;
                                getData();
                            }
                        });
                    }
                    // The first page replaces the list; later pages append.
                    if (page == 1) {
                        listData = list;
                    } else {
                        listData.addAll(list);
                    }

                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapterMenu1.setList(listDataType);
                        if (listDataType != null && listDataType.size() > 0) {
                            adapterMenu2.setList(listDataType.get(0).getNode());
                        }
                        adapter.setList(listData);

                        dismissLoading();
                        hsrLsv.loadMoreComplete();
                    }
                });
            }
        }).start();
    }

    private void getData() {
        showLoadingLater();
        // Page and sequence are captured before the thread starts, so later changes to `page`
        // don't alter this request. For example, a sort tap (seq 3) followed by a menu pick (seq
        // 4) lets only the reply for 4 be applied, even if 3 arrives last.
        final int reqPage = page;
        final int reqSeq = ++requestSeq;
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject obj = new JSONObject();
                JSONObject conJson = new JSONObject();
                try {
                    conJson.put("busTypeCode", code);
                    conJson.put("busName", name);
                    conJson.put("busLat", strLat);
                    conJson.put("busLong", strLong);
                    obj.put("condition", conJson);
                    obj.put("size", 10);
                    obj.put("current", reqPage);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                final String result;
                if (sort == 1) {
                    // `sort` is read on the worker thread when the request is built, not when
                    // `getData` was called.
                    result = BusinessController.list(obj.toString());

                } else {
                    result = BusinessController.listOrder(obj.toString());
                }


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply to a superseded query is dropped.
                        if (reqSeq != requestSeq) return;
                        if (result != null) {
                            List<ShopBean> list = new ArrayList<>();
                            OkGoBean<List<ShopBean>> bean = JsonHelper.parse(result, new TypeReference<OkGoBean<List<ShopBean>>>() {
                            });
                            // A non-200 reply leaves `list` empty, so page 1 shows no shops and
                            // later pages append nothing.
                            if (bean != null && "200".equals(bean.getCode())) {
                                list = bean.getData();
                            }

                            // An unparsable response is treated as the last page
                            if (bean == null || bean.getCurrent() * 10 >= bean.getCount()) {
                                haveMore = false;
                                hsrLsv.clearOnLoadMoreListener();
                            } else {
                                hsrLsv.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                                    @Override
                                    public void load() {
                                        page++;
                                        getData();
                                    }
                                });
                            }
                            // Uses the captured `reqPage` rather than `page`, which a load-more
                            // may already have advanced.
                            if (reqPage == 1) {
                                listData = list;
                            } else {
                                listData.addAll(list);
                            }

                        } else if (reqPage > 1) {
                            page--;
                        }
                        adapter.setList(listData);
                        // Only a query showing page 1 jumps back to the top; appended pages keep
                        // the scroll position.
                        if (page == 1)
                            hsrLsv.scrollTo(0, 0);
                        dismissLoading();
                        // Ends the scroll view's loading state whether the request succeeded or
                        // not.
                        hsrLsv.loadMoreComplete();
                    }
                });
            }
        }).start();
    }


    @OnClick({R.id.hsr_bt_back, R.id.hsr_bt_backtop, R.id.hsr_bt_com, R.id.hsr_bt_near, R.id.hsr_ll_menu, R.id.hsr_bt_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hsr_bt_back:
                finish();
                break;
            case R.id.hsr_bt_backtop:
                hsrLsv.smoothScrollTo(0, 0);
                break;
            case R.id.hsr_bt_com:
                // Tapping the already active sort does nothing; otherwise the highlight colours
                // swap and the query restarts at page 1 with the other endpoint.
                if (sort == 2) return;
                hsrBtNear.setTextColor(getResources().getColor(R.color.txt_grey3));
                hsrBtCom.setTextColor(getResources().getColor(R.color.txt_grey2));
                sort = 2;
                page = 1;
                haveMore = true;
                getData();
                break;
            case R.id.hsr_bt_near:
                if (sort == 1) return;
                hsrBtNear.setTextColor(getResources().getColor(R.color.txt_grey2));
                hsrBtCom.setTextColor(getResources().getColor(R.color.txt_grey3));
                sort = 1;
                page = 1;
                haveMore = true;
                getData();
                break;
            // Clicking the menu container hides the menu without changing the query.
            case R.id.hsr_ll_menu:
                hideMenu();
                break;
            case R.id.hsr_bt_menu:
                if (isShowMenu) {
                    hideMenu();
                } else {
                    showMenu();
                }
                break;

        }
    }

    /**
     * The panel becomes visible even with no types loaded, but then stays unsized and empty.
     * Otherwise both lists get the height of all parent rows, for example 5 types at a 88 px `u88`
     * gives 440 px. Each opening resets the selection to the first parent.
     */
    private void showMenu() {
        isShowMenu = true;
        hsrLlMenu.setVisibility(View.VISIBLE);

        if (listDataType == null || listDataType.size() == 0) return;
        selectedMenuIndex = 0;
        int h = listDataType.size() * getResources().getDimensionPixelSize(R.dimen.u88);

        LinearLayout.LayoutParams p1 = (LinearLayout.LayoutParams) hsrLvMenu1.getLayoutParams();
        LinearLayout.LayoutParams p2 = (LinearLayout.LayoutParams) hsrLvMenu2.getLayoutParams();

        p1.height = h;
        p2.height = h;

        hsrLvMenu1.setLayoutParams(p1);
        hsrLvMenu2.setLayoutParams(p2);


        for (BusTypeBean b : listDataType) {
            b.setChecked(false);
        }


        listDataType.get(0).setChecked(true);
        adapterMenu1.notifyDataSetChanged();
        if (listDataType != null && listDataType.size() > 0) {
            adapterMenu2.setList(listDataType.get(0).getNode());
        }
        adapterMenu2.notifyDataSetChanged();
    }

    /**
     * Only hides the panel; the current results and filters are kept.
     */
    private void hideMenu() {
        isShowMenu = false;
        hsrLlMenu.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search_result;
    }
}
