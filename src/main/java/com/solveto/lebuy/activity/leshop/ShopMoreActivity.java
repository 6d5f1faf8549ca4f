/*
 * Shows one shop's goods in a paged grid, with a two-level category menu and a pair of sort
 * toggles. initView wires the adapters and listeners, then getDataFirst runs on a worker thread.
 * It fetches the shop's top-level types, the sub types of the first type and the first goods page,
 * and hands all three lists to their adapters on the UI thread. Later sort, sub-type and load-more
 * actions reset or advance the shared page, sort and type fields and call getData, which tags each
 * request with loadSeq so only the newest response changes listData. Tapping a top-level type
 * calls getMenu, which reloads only the sub-type grid.
 */
package com.solveto.lebuy.activity.leshop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.adapter.GoodsSortGvAdapter;
import com.solveto.lebuy.adapter.GoodsSortLvAdapter;
import com.solveto.lebuy.adapter.ShopBuyAdapter;
import com.solveto.lebuy.bean.BusTypeBean;
import com.solveto.lebuy.bean.GoodsBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.HappygoApplyController;
import com.solveto.lebuy.controller.HappygoController;
import com.solveto.lebuy.controller.HappygoTypeController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.GridViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明  店内更多
 */

public class ShopMoreActivity extends BaseActivity {
    @BindView(R.id.shopmore_bt_back)
    ImageView shopmoreBtBack;
    @BindView(R.id.shopmore_bt_new)
    TextView shopmoreBtNew;
    @BindView(R.id.shopmore_bt_sales)
    TextView shopmoreBtSales;
    @BindView(R.id.shopmore_bt_menu)
    LinearLayout shopmoreBtMenu;
    @BindView(R.id.shopmore_gv)
    GridViewForScrollView shopmoreGv;
    @BindView(R.id.shopmore_bt_backtop)
    ImageView shopmoreBtBacktop;
    @BindView(R.id.shopmore_lv_menu1)
    ListView shopmoreLvMenu1;
    @BindView(R.id.shopmore_lv_menu2)
    GridView shopmoreLvMenu2;
    @BindView(R.id.shopmore_ll_menu)
    LinearLayout shopmoreLlMenu;
    @BindView(R.id.shopmore_lsv)
    ListenScrollView shopmoreLsv;
    @BindView(R.id.shopmore_tv_menu)
    TextView shopmoreTvMenu;
    @BindView(R.id.shopmore_iv_menu)
    ImageView shopmoreIvMenu;

    /**
     * Shop id taken from the launching intent's "id" extra; it is passed to queryType and sent as
     * condition goId in every goods query, and is null if the extra is absent.
     */
    private String id;
    private ShopBuyAdapter adapter;
    private GoodsSortLvAdapter adapterMenu1;
    private GoodsSortGvAdapter adapterMenu2;
    private List<BusTypeBean> listData1 = new ArrayList<>();
    private List<BusTypeBean> listData2 = new ArrayList<>();
    /**
     * Goods shown in the grid; replaced when page 1 arrives and appended to for later pages, so it
     * must be non-null before any page above 1 is merged.
     */
    private List<GoodsBean> listData;

    /**
     * Empty means no orderByField is sent; "sale" is sent as orderByField, and the two sort
     * buttons switch between these two values.
     */
    private String sort = "";
    private boolean haveMore = true;
    /**
     * 1-based page to request next; filter and sort changes reset it to 1, and the load-more
     * listener increments it before calling getData.
     */
    private int page = 1;
    /**
     * Selected sub type id, sent as goodsType2 only when non-empty, so the first queries carry no
     * sub type filter.
     */
    private String type = "";
    /**
     * Incremented by every getData call; a response merges its page only if its captured number
     * still equals this, so a slow earlier request cannot overwrite results for a newer filter or
     * sort.
     */
    private int loadSeq = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_more;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");

        adapter = new ShopBuyAdapter(this);
        shopmoreGv.setAdapter(adapter);

        adapterMenu1 = new GoodsSortLvAdapter(this);
        shopmoreLvMenu1.setAdapter(adapterMenu1);

        adapterMenu2 = new GoodsSortGvAdapter(this);
        shopmoreLvMenu2.setAdapter(adapterMenu2);

        // The back-to-top button tracks the vertical offset: at y = 201 it is shown, at y = 200 or
        // less it is hidden again.
        shopmoreLsv.setScrollViewListener(new ListenScrollView.ScrollViewListener() {
            @Override
            public void onScrollStart() {

            }

            @Override
            public void onScrollChanged(ListenScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y > 200){
                    shopmoreBtBacktop.setVisibility(View.VISIBLE);
                } else {
                    shopmoreBtBacktop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollEnd() {

            }
        });

        // Keeps single selection in the top-level list by clearing every checked flag before
        // marking the tapped row, then loads that type's sub types.
        shopmoreLvMenu1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                for (BusTypeBean bean : listData1){
                    bean.setChecked(false);
                }
                listData1.get(position).setChecked(true);
                adapterMenu1.notifyDataSetChanged();

                getMenu(position);
            }
        });

        shopmoreLvMenu2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A sub type choice restarts paging at page 1 with the new goodsType2 filter and
                // closes the menu before loading.
                type = listData2.get(position).getId();
                page = 1;
                haveMore = true;

                hideMenu();
                getData();
            }
        });

        shopmoreGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Ignores taps that arrive before any goods have been loaded into listData.
                if (listData == null || listData.size() == 0)
                    return;
                Intent intent = new Intent(ShopMoreActivity.this, TescoGoodsDetailActivity.class);
                // The detail screen receives the goods id and the goods' goId as "shopId".
                intent.putExtra("id", listData.get(position).getId());
                intent.putExtra("shopId", listData.get(position).getGoId());
                startActivity(intent);
            }
        });

        getDataFirst();
    }

    /**
     * Runs the three startup requests in order on one worker thread: types, sub types of the first
     * type, then page one of goods. The lists are only pushed to the adapters at the end.
     */
    private void getDataFirst() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null result skips the type step entirely, leaving listData1 as the empty list
                // it started as, which then also skips the sub type query.
                String result = HappygoController.queryType(id);
                if (result != null) {
                    // Gives the grid an empty, non-null list even if the goods request later
                    // returns null.
                    listData = new ArrayList<>();
                    OkGoBean<List<BusTypeBean>> okGoBean = JsonHelper.parse(result, new TypeReference<OkGoBean<List<BusTypeBean>>>() {
                    });
                    // An unparsable response calls checkBackService and ends the thread without
                    // posting the adapter update.
                    if (okGoBean == null) {
                        checkBackService();
                        return;
                    } else {
                        if ("200".equals(okGoBean.getCode())){
                            if (okGoBean.getData().size() > 0){
                                listData1 = okGoBean.getData();
                                // The first type is pre-checked because the sub types loaded below
                                // belong to it.
                                listData1.get(0).setChecked(true);
                            }
                        }
                    }
                }

                // The sub types can only be queried when the shop has at least one type
                if (listData1.size() > 0) {
                    // Queries the sub types of the first top-level type, the same call getMenu
                    // makes for a tapped type.
                    String result2 = HappygoTypeController.slectHayypgoType(listData1.get(0).getId());
                    if (result2 != null) {
                        listData2 = new ArrayList<>();
                        OkGoBean<List<BusTypeBean>> okGoBean = JsonHelper.parse(result2, new TypeReference<OkGoBean<List<BusTypeBean>>>() {
                        });
                        if (okGoBean == null) {
                            checkBackService();
                            return;
                        } else {
                            if ("200".equals(okGoBean.getCode())) {
                                listData2 = okGoBean.getData();
                            }
                        }
                    }
                }
                // Builds {"condition":{"goId":id},"current":page,"size":10}; unlike getData, no
                // type or sort is sent on the first load.
                JSONObject jsonObject = new JSONObject();
                JSONObject condition = new JSONObject();
                try {
                    condition.put("goId", id);
                    jsonObject.put("condition", condition);
                    jsonObject.put("current", page);
                    jsonObject.put("size", 10);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String result3 = HappygoApplyController.queryList(jsonObject.toString());
                if (result3 != null) {
                    List<GoodsBean> list = new ArrayList<>();
                    OkGoBean<List<GoodsBean>> okGoBean = JsonHelper.parse(result3, new TypeReference<OkGoBean<List<GoodsBean>>>() {
                    });
                    if (okGoBean == null) {
                        checkBackService();
                        return;
                    } else {
                        if ("200".equals(okGoBean.getCode())) {
                            list = okGoBean.getData();
                        }
                        // End of paging is judged with a page size of 10, matching "size": with
                        // count 25, current 2 gives 20 < 25 and installs the load-more listener,
                        // while current 3 gives 30 ≥ 25 and clears it.
                        if (okGoBean.getCurrent() * 10 >= okGoBean.getCount()) {
                            haveMore = false;
                            shopmoreLsv.clearOnLoadMoreListener();
                        } else {
                            shopmoreLsv.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                                @Override
                                public void load() {
                                    page += 1;
                                    getData();
                                }
                            });
                        }
                        // page is still 1 on the first load, so this replaces listData with the
                        // first page.
                        if (page == 1) {
                            listData = list;
                        } else {
                            listData.addAll(list);
                        }
                    }
                }
                // The menu lists and goods list are applied together on the UI thread, and the
                // scroll view is told the load has ended.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapterMenu1.setList(listData1);
                        adapterMenu2.setList(listData2);
                        adapter.setList(listData);
                        dismissLoading();
                        shopmoreLsv.loadMoreComplete();
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches one goods page with the current type filter and sort, then merges it into listData
     * on the UI thread, replacing it for page 1 and appending for later pages.
     */
    private void getData() {
        showLoadingLater();
        // Page and sequence number are captured on the calling thread, so the request and its
        // callbacks use the values from when it was issued even if page or loadSeq change
        // meanwhile.
        final int current = page;
        final int seq = ++loadSeq;
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                JSONObject condition = new JSONObject();
                try {
                    condition.put("goId", id);
                    // goodsType2 is added only after a sub type has been chosen; orderByField is
                    // added only while sort is non-empty.
                    if (!StringUtils.isEmpty(type)){
                        condition.put("goodsType2", type);
                    }
                    jsonObject.put("condition", condition);
                    jsonObject.put("current", current);
                    jsonObject.put("size", 10);
                    if (!StringUtils.isEmpty(sort)) {
                        jsonObject.put("orderByField", sort);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String result3 = HappygoApplyController.queryList(jsonObject.toString());
                if (result3 != null) {
                    List<GoodsBean> list = new ArrayList<>();
                    OkGoBean<List<GoodsBean>> okGoBean = JsonHelper.parse(result3, new TypeReference<OkGoBean<List<GoodsBean>>>() {
                    });
                    if (okGoBean == null) {
                        checkBackService();
                        return;
                    } else {
                        if ("200".equals(okGoBean.getCode())) {
                            list = okGoBean.getData();
                        }
                        // Same end-of-paging rule as the first load: current × 10 ≥ count stops
                        // further loads.
                        if (okGoBean.getCurrent() * 10 >= okGoBean.getCount()) {
                            haveMore = false;
                            shopmoreLsv.clearOnLoadMoreListener();
                        } else {
                            // Each response that is not the last page installs a fresh listener;
                            // scrolling to the end then advances page and requests the next one.
                            shopmoreLsv.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                                @Override
                                public void load() {
                                    page += 1;
                                    getData();
                                }
                            });
                        }
                        // Copied into a final local so the UI runnable can read this response's
                        // list.
                        final List<GoodsBean> pageList = list;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A newer getData call has started since this one, so this stale
                                // page is dropped.
                                if (seq != loadSeq) {
                                    return;
                                }
                                // Page 1 of a new filter or sort replaces the list; later pages
                                // extend it.
                                if (current == 1) {
                                    listData = pageList;
                                } else {
                                    listData.addAll(pageList);
                                }
                            }
                        });
                    }
                }
                // Posted after the merge runnable, so on the UI thread queue it runs second and
                // the adapter sees the merged list. It also runs for stale or null responses and
                // then just re-applies the current listData.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(listData);
                        // A fresh first page scrolls back to the top so the new results are seen
                        // from their start.
                        if (current == 1){
                            shopmoreLsv.scrollTo(0, 0);
                        }
                        dismissLoading();
                        shopmoreLsv.loadMoreComplete();
                    }
                });
            }
        }).start();
    }


    /**
     * Reloads the sub-type grid for the top-level type at position. listData2 is emptied before
     * parsing, so a parse failure or non-200 code shows an empty grid, while a null result keeps
     * the previous list. type is not reset here, so the old sub type filter stays until a new sub
     * type is tapped.
     */
    private void getMenu(int position) {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = HappygoTypeController.slectHayypgoType(listData1.get(position).getId());
                if (result != null) {
                    listData2 = new ArrayList<>();
                    OkGoBean<List<BusTypeBean>> okGoBean = JsonHelper.parse(result, new TypeReference<OkGoBean<List<BusTypeBean>>>() {
                    });
                    if (okGoBean != null && "200".equals(okGoBean.getCode())) {
                        listData2 = okGoBean.getData();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        adapterMenu2.setList(listData2);
                    }
                });
            }
        }).start();
    }


    @OnClick({R.id.shopmore_bt_back, R.id.shopmore_bt_new, R.id.shopmore_bt_sales, R.id.shopmore_bt_menu, R.id.shopmore_bt_backtop, R.id.shopmore_ll_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shopmore_bt_back:
                finish();
                break;
            case R.id.shopmore_bt_new:
                // Re-tapping the active sort does nothing; otherwise the two buttons swap colours
                // and paging restarts at page 1 with no orderByField.
                if ("".equals(sort)){
                    return;
                }
                shopmoreBtNew.setTextColor(getResources().getColor(R.color.txt_grey2));
                shopmoreBtSales.setTextColor(getResources().getColor(R.color.txt_grey3));
                sort = "";
                page = 1;
                haveMore = true;
                getData();
                break;
            case R.id.shopmore_bt_sales:
                // Same toggle for the "sale" order: skipped when already active, otherwise
                // recolour and reload from page 1.
                if ("sale".equals(sort)){
                    return;
                }
                shopmoreBtNew.setTextColor(getResources().getColor(R.color.txt_grey3));
                shopmoreBtSales.setTextColor(getResources().getColor(R.color.txt_grey2));
                sort = "sale";
                page = 1;
                haveMore = true;
                getData();
                break;
            case R.id.shopmore_bt_menu:
                // The menu button toggles the menu container based on its current visibility.
                if (shopmoreLlMenu.getVisibility() == View.VISIBLE){
                    hideMenu();
                } else {
                    showMenu();
                }
                break;
            case R.id.shopmore_bt_backtop:
                shopmoreLsv.smoothScrollTo(0, 0);
                break;
            // A tap on the menu container itself closes the menu.
            case R.id.shopmore_ll_menu:
                hideMenu();
                break;
        }
    }

    /**
     * Shows the menu panel and marks the menu button in red text with the red icon.
     */
    private void showMenu(){
        shopmoreLlMenu.setVisibility(View.VISIBLE);
        shopmoreTvMenu.setTextColor(getResources().getColor(R.color.txt_red));
        shopmoreIvMenu.setImageResource(R.drawable.ico_menu_red);
    }

    /**
     * Hides the menu panel and returns the menu button's text and icon to their idle look.
     */
    private void hideMenu(){
        shopmoreLlMenu.setVisibility(View.GONE);
        shopmoreTvMenu.setTextColor(getResources().getColor(R.color.txt_grey3));
        shopmoreIvMenu.setImageResource(R.drawable.ico_menu1111111);
    }
}
