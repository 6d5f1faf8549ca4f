/*
 * Shows a grid of goods filtered by a two-level category menu and ordered by one of three sort
 * buttons, loading all data on background threads. getDataFirst, called at the end of initView,
 * fetches the top-level categories and the first goods page together. Category picks, sort changes
 * and the scroll view's load-more callback then go through getData. Every request reads the shared
 * fields type, sort and page; a page-1 reply replaces listData while later pages append, so each
 * path that starts a new listing sets page to 1 first.
 */
package com.solveto.lebuy.activity.leshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.adapter.EnjoySpaceAdapter;
import com.solveto.lebuy.adapter.HomeMenuAdapter1;
import com.solveto.lebuy.adapter.HomeMenuAdapter2;
import com.solveto.lebuy.bean.BusTypeBean;
import com.solveto.lebuy.bean.GoodsBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.GoodsController;
import com.solveto.lebuy.controller.GoodsTypeController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.GridViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EnjoySpaceActivity extends BaseActivity {
    @BindView(R.id.enjoyspace_bt_back)
    ImageView enjoyspaceBtBack;
    @BindView(R.id.enjoyspace_tv_title)
    TextView enjoyspaceTvTitle;
    @BindView(R.id.enjoyspace_bt_menu)
    LinearLayout enjoyspaceBtMenu;
    @BindView(R.id.enjoyspace_bt_new)
    TextView enjoyspaceBtNew;
    @BindView(R.id.enjoyspace_bt_sales)
    TextView enjoyspaceBtSales;
    @BindView(R.id.enjoyspace_bt_price)
    TextView enjoyspaceBtPrice;
    @BindView(R.id.enjoyspace_lsv)
    ListenScrollView enjoyspaceLsv;
    @BindView(R.id.enjoyspace_bt_backtop)
    ImageView enjoyspaceBtBacktop;
    @BindView(R.id.enjoyspace_ll_menu)
    LinearLayout enjoyspaceLlMenu;
    @BindView(R.id.enjoyspace_lv_menu1)
    ListView enjoyspaceLvMenu1;
    @BindView(R.id.enjoyspace_lv_menu2)
    ListView enjoyspaceLvMenu2;
    @BindView(R.id.enjoyspace_gv)
    GridViewForScrollView enjoyspaceGv;
    private EnjoySpaceAdapter adapterEnjoy;
    /**
     * Starts as an empty list; it becomes null when a category reply fails to parse or carries a
     * code other than "200", and otherwise holds the top-level categories, each carrying its
     * second-level entries through getNode.
     */
    private List<BusTypeBean> listDataType = new ArrayList<>();
    /**
     * Sent as orderByField; the empty string is the state the new button selects, and each sort
     * button skips its reload when sort already holds its own value.
     */
    private String sort = "";
    private HomeMenuAdapter1 adapterMenu1;
    private HomeMenuAdapter2 adapterMenu2;
    private boolean haveMore = true;
    /**
     * 1-based page number sent as current; the load-more callback increments it, and any value
     * above 1 makes a reply append to listData.
     */
    private int page = 1;
    /**
     * Index into listDataType of the category whose entries the second list shows; it starts at 0
     * to match getDataFirst, which fills the second list from the first category.
     */
    private int selectedTypeIndex = 0;
    /**
     * Second-level type number sent as condition.sortTwo; empty until the user picks an entry in
     * the second list.
     */
    private String type = "";
    /**
     * Null until a goods reply has been handled; written on background threads and read by the
     * grid click handler and the UI updates.
     */
    private List<GoodsBean> listData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enjoyspace;
    }

    @Override
    protected void initView() {
        adapterEnjoy = new EnjoySpaceAdapter(this);
        enjoyspaceGv.setAdapter(adapterEnjoy);
        adapterMenu1 = new HomeMenuAdapter1(this);
        enjoyspaceLvMenu1.setAdapter(adapterMenu1);
        adapterMenu2 = new HomeMenuAdapter2(this);
        enjoyspaceLvMenu2.setAdapter(adapterMenu2);
        enjoyspaceLsv.setScrollViewListener(new ListenScrollView.ScrollViewListener() {
            @Override
            public void onScrollStart() {

            }

            @Override
            public void onScrollEnd() {

            }

            @Override
            public void onScrollChanged(ListenScrollView scrollView, int x, int y, int oldX, int oldY) {
                // The back-to-top button is shown only once the scroll position passes 200: a y of
                // 201 shows it, and 200 or less hides it with GONE so it takes no space.
                if (y > 200) {
                    enjoyspaceBtBacktop.setVisibility(View.VISIBLE);
                } else {
                    enjoyspaceBtBacktop.setVisibility(View.GONE);
                }
            }
        });
        enjoyspaceLvMenu1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saved before the node list is swapped, because later second-level clicks look up
                // entries through selectedTypeIndex.
                selectedTypeIndex = position;
                // Only one category stays checked, so the first list's adapter can highlight the
                // tapped row after notifyDataSetChanged.
                for (BusTypeBean bean : listDataType) {
                    bean.setChecked(false);
                }
                listDataType.get(position).setChecked(true);
                adapterMenu1.notifyDataSetChanged();
                // The second list is refilled with the tapped category's entries; no goods request
                // is made until one of those entries is picked.
                adapterMenu2.setList(listDataType.get(position).getNode());
            }
        });
        enjoyspaceLvMenu2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pick is resolved through selectedTypeIndex because position only indexes
                // within the second list; for example, entry 2 under category 1 reads
                // listDataType.get(1).getNode().get(2).
                type = listDataType.get(selectedTypeIndex).getNode().get(position).getTypeNum();
                // Resetting page to 1 makes getData replace listData instead of appending to it,
                // and makes it scroll the grid back to the top.
                page = 1;
                haveMore = true;
                hideMenu();
                enjoyspaceTvTitle.setText(listDataType.get(selectedTypeIndex).getNode().get(position).getTypeName());
                getData();
            }
        });
        //商品单击事件
        enjoyspaceGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The guard ignores taps while no goods are loaded; position indexes listData
                // directly, and the goods id is passed to the detail screen as the "id" extra.
                if (listData != null && listData.size() != 0) {
                    Intent intent = new Intent(EnjoySpaceActivity.this, EnjoyGoodsDetailActivity.class);
                    intent.putExtra("id", listData.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        getDataFirst();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void getDataFirst() {
        // Both requests run one after the other on this thread, and the UI update below waits for
        // both.
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                //查询商品分类列表     参数=父级id
                String resultType = GoodsTypeController.selectParent("0");
                //查询商品列表
                JSONObject obj = new JSONObject();
                // Request body: current is page, size is fixed at 10, orderByField is sort, and
                // condition wraps sortTwo set to type; on first load this asks for page 1 with
                // empty sortTwo and orderByField.
                JSONObject objData = new JSONObject();
                try {
                    objData.put("sortTwo",type);
                    obj.put("current", page);
                    obj.put("condition", objData);
                    obj.put("size", 10);
                    obj.put("orderByField", sort);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String result = GoodsController.queryListPage(obj.toString());
                //处理商品分类列表
                if (resultType != null) {
                    // listDataType is cleared first, so a failed parse or a non-"200" code leaves
                    // it null and the UI step below then leaves both menus untouched.
                    listDataType = null;
                    OkGoBean<List<BusTypeBean>> typeReply = JsonHelper.parse(resultType,
                            new TypeReference<OkGoBean<List<BusTypeBean>>>() {
                            });
                    if (typeReply != null && "200".equals(typeReply.getCode())) {
                        listDataType = typeReply.getData();
                    }
                    if (listDataType != null && listDataType.size() > 0) {
                        // The first category is pre-checked so it shows as selected, which matches
                        // the second list being filled from its entries below.
                        listDataType.get(0).setChecked(true);
                    }
                }
                //处理商品列表
                if (result != null) {
                    List<GoodsBean> lists = new ArrayList<>();
                    OkGoBean<List<GoodsBean>> goodsReply = JsonHelper.parse(result,
                            new TypeReference<OkGoBean<List<GoodsBean>>>() {
                            });
                    // A non-"200" code leaves lists empty, but paging is still decided from the
                    // reply's current and count.
                    if (goodsReply != null && "200".equals(goodsReply.getCode())) {
                        lists = goodsReply.getData();
                    }
                    // Paging stops once the pages fetched cover count at 10 per page: current 2
                    // with count 20 gives 20 >= 20 and removes the load-more listener, while count
                    // 25 gives 20 < 25 and installs one. A null reply counts as having no more
                    // pages.
                    if (goodsReply == null || goodsReply.getCurrent() * 10 >= goodsReply.getCount()) {
                        haveMore = false;
                        enjoyspaceLsv.clearOnLoadMoreListener();
                    } else {
                        enjoyspaceLsv.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                            @Override
                            public void load() {
                                // Each load-more trigger advances the page before requesting it,
                                // so getData appends the next 10 results.
                                page++;
                                getData();
                            }
                        });
                    }
                    // Page 1 replaces the list and later pages append to it, so appending relies
                    // on an earlier page-1 reply having set listData.
                    if (page == 1) {
                        listData = lists;
                    } else {
                        listData.addAll(lists);
                    }

                }
                // Adapters are only touched on the main thread; the menus are refilled only when
                // categories arrived, and the grid gets whatever listData holds, including its
                // earlier value when the goods call returned null.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listDataType != null && listDataType.size() > 0) {
                            adapterMenu1.setList(listDataType);
                            adapterMenu2.setList(listDataType.get(0).getNode());
                        }
                        adapterEnjoy.setList(listData);
                        dismissLoading();
                        enjoyspaceLsv.loadMoreComplete();
                    }
                });
            }
        }).start();
    }

    /**
     * 查询商品列表
     */
    private void getData() {
        // Repeats getDataFirst's goods request with the current type, sort and page, without the
        // category call.
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject obj = new JSONObject();
                JSONObject objData = new JSONObject();
                try {
                    objData.put("sortTwo",type);
                    obj.put("current", page);
                    obj.put("condition", objData);
                    obj.put("size", 10);
                    obj.put("orderByField", sort);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String result = GoodsController.queryListPage(obj.toString());
                // A null result skips every list change, so the UI step still runs and shows the
                // existing listData.
                if (result != null) {
                    List<GoodsBean> lists = new ArrayList<>();
                    OkGoBean<List<GoodsBean>> goodsReply = JsonHelper.parse(result,
                            new TypeReference<OkGoBean<List<GoodsBean>>>() {
                            });
                    // An unparsable reply hands off to checkBackService, which dismisses the
                    // loading indicator, and returns; loadMoreComplete is not called on this path.
                    if (goodsReply == null) {
                        checkBackService();
                        return;
                    }
                    if ("200".equals(goodsReply.getCode())) {
                        lists = goodsReply.getData();
                    }
                    // Same paging rule as getDataFirst: with current 3 and count 30, 30 >= 30 ends
                    // paging.
                    if (goodsReply.getCurrent() * 10 >= goodsReply.getCount()) {
                        haveMore = false;
                        enjoyspaceLsv.clearOnLoadMoreListener();
                    } else {
                        enjoyspaceLsv.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                            @Override
                            public void load() {
                                page++;
                                getData();
                            }
                        });
                    }
                    if (page == 1) {
                        listData = lists;
                    } else {
                        listData.addAll(lists);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapterEnjoy.setList(listData);
                        // Jumping to the top only for page 1 keeps the user's place while appended
                        // pages load below it.
                        if (page == 1) {
                            enjoyspaceLsv.scrollTo(0, 0);
                        }
                        dismissLoading();
                        enjoyspaceLsv.loadMoreComplete();
                    }
                });
            }
        }).start();
    }

    @OnClick({R.id.enjoyspace_bt_back, R.id.enjoyspace_bt_menu, R.id.enjoyspace_bt_new,
            R.id.enjoyspace_bt_sales, R.id.enjoyspace_bt_price, R.id.enjoyspace_bt_backtop,
            R.id.enjoyspace_ll_menu})
    public void onViewClicked(View view) {
        // Every bound click shares this handler, which branches on the view id.
        switch (view.getId()) {
            // A tap on the menu overlay itself closes it without changing the filter.
            case R.id.enjoyspace_ll_menu:
                hideMenu();
                break;
            case R.id.enjoyspace_bt_back:
                this.finish();
                break;
            case R.id.enjoyspace_bt_menu:
                showMenu();
                break;
            case R.id.enjoyspace_bt_new:
                // Each sort button returns early when its sort is already active, so repeated taps
                // cause no reload; otherwise it highlights itself with txt_grey2, greys the other
                // two with txt_grey3 and restarts from page 1.
                if ("".equals(sort)) return;
                enjoyspaceBtNew.setTextColor(getResources().getColor(R.color.txt_grey2));
                enjoyspaceBtSales.setTextColor(getResources().getColor(R.color.txt_grey3));
                enjoyspaceBtPrice.setTextColor(getResources().getColor(R.color.txt_grey3));
                sort = "";
                page = 1;
                haveMore = true;
                getData();
                break;
            case R.id.enjoyspace_bt_sales:
                if ("goods_sales".equals(sort)) return;
                enjoyspaceBtNew.setTextColor(getResources().getColor(R.color.txt_grey3));
                enjoyspaceBtSales.setTextColor(getResources().getColor(R.color.txt_grey2));
                enjoyspaceBtPrice.setTextColor(getResources().getColor(R.color.txt_grey3));
                sort = "goods_sales";
                page = 1;
                haveMore = true;
                getData();
                break;
            case R.id.enjoyspace_bt_price:
                if ("goods_all".equals(sort)) return;
                enjoyspaceBtNew.setTextColor(getResources().getColor(R.color.txt_grey3));
                enjoyspaceBtSales.setTextColor(getResources().getColor(R.color.txt_grey3));
                enjoyspaceBtPrice.setTextColor(getResources().getColor(R.color.txt_grey2));
                sort = "goods_all";
                page = 1;
                haveMore = true;
                getData();
                break;
            case R.id.enjoyspace_bt_backtop:
                // After the smooth scroll, the scroll listener hides this button once y falls to
                // 200 or less.
                enjoyspaceLsv.smoothScrollTo(0, 0);
                break;
        }
    }

    /**
     * The overlay holds both category lists; hideMenu uses GONE, which removes it from the layout
     * as well as from view.
     */
    private void showMenu() {
        enjoyspaceLlMenu.setVisibility(View.VISIBLE);
    }

    private void hideMenu() {
        enjoyspaceLlMenu.setVisibility(View.GONE);
    }

}
