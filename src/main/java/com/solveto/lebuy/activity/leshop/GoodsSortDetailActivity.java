/*
 * Shows one category of goods as a paged two-column grid, sorted by newest, sales or price.
 * initView reads the category id and title from the Intent, wires the adapter, the back-to-top
 * scroll listener and item taps, then calls getData. getData builds a JSON query from type and
 * page on a new thread and parses the reply. It then replaces or extends listData, sets or clears
 * the load-more listener, and refreshes the grid on the UI thread. Sort taps in onViewClicked
 * change type, reset page to 1 and fetch again, while load-more advances page and fetches the next
 * page to append.
 */
package com.solveto.lebuy.activity.leshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.adapter.ShopBuyAdapter;
import com.solveto.lebuy.bean.GoodsBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.HappygoApplyController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.GridViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsSortDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goodsresult;
    }

    @BindView(R.id.goodsresult_tv_title)
    TextView goodsresultTvTitle;

    @BindView(R.id.goodsresult_bt_back)
    ImageView goodsresultBtBack;
    @BindView(R.id.goodsresult_bt_new)
    TextView goodsresultBtNew;
    @BindView(R.id.goodsresult_bt_sales)
    TextView goodsresultBtSales;
    @BindView(R.id.goodsresult_bt_price)
    LinearLayout goodsresultBtPrice;
    @BindView(R.id.goodsresult_gv)
    GridViewForScrollView goodsresultGv;
    @BindView(R.id.goodsresult_lsv)
    ListenScrollView goodsresultLsv;
    @BindView(R.id.goodsresult_bt_backtop)
    ImageView goodsresultBtBacktop;
    @BindView(R.id.goodsresult_iv_price)
    ImageView goodsresultIvPrice;
    @BindView(R.id.goodsresult_tv_price)
    TextView goodsresultTvPrice;

    /**
     * Read from the Intent extra "id" in initView and sent as condition.goodsType1 in every query.
     */
    private String id; // 展示的id
    private String key; // 标题
    /**
     * type picks the query built in getData: every type filters on goodsType1; 1 has no ordering,
     * and 2 to 4 order by sale or by goods_price_now.
     */
    private int type = 1; // 1-最新 2-销量 3升序 4降序
    /**
     * Created in initView; after each fetch it receives the whole listData through setList, not
     * just the new page.
     */
    private ShopBuyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity.onCreate already binds the views and calls initView; this bind repeats it.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        key = getIntent().getStringExtra("key");
        goodsresultTvTitle.setText(key);

        // 适配器
        adapter = new ShopBuyAdapter(this);
        goodsresultGv.setAdapter(adapter);


        //回到顶部
        goodsresultLsv.setScrollViewListener(new ListenScrollView.ScrollViewListener() {

            @Override
            public void onScrollChanged(ListenScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The back-to-top button appears only once the scroll offset passes 200; at 200 or
                // less it is hidden again.
                if (y > 200) {
                    goodsresultBtBacktop.setVisibility(View.VISIBLE);
                } else {
                    goodsresultBtBacktop.setVisibility(View.GONE);
                }

            }

            @Override
            public void onScrollStart() {

            }

            @Override
            public void onScrollEnd() {

            }


        });

        goodsresultGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Before the first reply listData is still the empty initial list, so a tap then
                // does nothing instead of reading an item that is not there.
                if (GoodsSortDetailActivity.this.listData == null || GoodsSortDetailActivity.this.listData.size() == 0)
                    return;
                Intent intent = new Intent(GoodsSortDetailActivity.this, TescoGoodsDetailActivity.class);
                // Both extras come from the tapped item, and its getGoId value travels under the
                // key "shopId".
                intent.putExtra("id", listData.get(position).getId());
                intent.putExtra("shopId", listData.get(position).getGoId());

                startActivity(intent);
            }
        });

        getData();
    }

    /**
     * Starts at 1; every sort change sets it back to 1, and the load-more listener increments it
     * before calling getData again.
     */
    private int page = 1; // 当前页码
    private void getData() {
        showLoadingLater();
        // Each call starts a new thread for the query, and type, page and listData are read and
        // written on it as well as on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                JSONObject condition = new JSONObject();
                try {
                    // Every case sends current=page and size=10 along with goodsType1; a type
                    // outside 1 to 4 matches no case, so an empty object is sent.
                    switch (type) {
                        case 1:
                            condition.put("goodsType1", id);
                            jsonObject.put("condition", condition);
                            jsonObject.put("current", page);
                            jsonObject.put("size", 10);
                            break;
                        case 2:
                            condition.put("goodsType1", id);
                            jsonObject.put("condition", condition);
                            jsonObject.put("current", page);
                            jsonObject.put("size", 10);
                            jsonObject.put("orderByField", "sale");
                            break;
                        // Cases 3 and 4 send the same fields and differ only in the value of
                        // condition.sortord.
                        case 3: // 升序
                            condition.put("goodsType1", id);
                            condition.put("sortord", "1");
                            jsonObject.put("condition", condition);
                            jsonObject.put("current", page);
                            jsonObject.put("size", 10);
                            jsonObject.put("orderByField", "goods_price_now");
                            break;
                        case 4: // 降序
                            condition.put("goodsType1", id);
                            condition.put("sortord", "");
                            jsonObject.put("condition", condition);
                            jsonObject.put("current", page);
                            jsonObject.put("size", 10);
                            jsonObject.put("orderByField", "goods_price_now");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String result = HappygoApplyController.queryList(jsonObject.toString());
                // A null result skips parsing and the list update, but the UI block below still
                // runs with the current listData and dismisses the loading indicator.
                if (result != null) {
                    List<GoodsBean> list = new ArrayList<>();

                    OkGoBean<List<GoodsBean>> okGoBean = JsonHelper.parse(result, new TypeReference<OkGoBean<List<GoodsBean>>>() {
                    });

                    // An unparsable response returns before the list update; checkBackService resets
                    // the loading indicator and the load-more state is reset here.
                    if (okGoBean == null) {
                        checkBackService();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goodsresultLsv.loadMoreComplete();
                            }
                        });
                        return;
                    }

                    // Any code other than "200" leaves list empty, so a first page clears the grid
                    // and a later page appends nothing.
                    if ("200".equals(okGoBean.getCode())) {
                        list = okGoBean.getData();
                    }

                    // This uses the server's current page and total count with the fixed page size
                    // of 10. With count 25, current 2 gives 20 < 25, so load-more stays on;
                    // current 3 gives 30 >= 25, so the listener is removed.
                    if (okGoBean.getCurrent() * 10 >= okGoBean.getCount()) {
                        haveMore = false;
                        goodsresultLsv.clearOnLoadMoreListener();
                    } else {
                        // A fresh listener is set after each page that has more to come; its
                        // load() advances page and fetches the next one.
                        goodsresultLsv.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                            @Override
                            public void load() {
                                page++;
                                getData();
                            }
                        });
                    }

                    // Page 1 means a first load or a new sort, so the list is replaced; later
                    // pages are appended.
                    if (page == 1) {
                        listData = list;
                    } else {
                        listData.addAll(list);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a first page scrolls back to the top, so appended pages keep the
                        // reader's position.
                        if (page == 1) {
                            goodsresultLsv.scrollTo(0, 0);
                        }
                        // An empty list gets one column and any other list two.
                        if (listData.size() == 0)
                            goodsresultGv.setNumColumns(1);
                        else
                            goodsresultGv.setNumColumns(2);

                        adapter.setList(listData);
                        dismissLoading();
                        goodsresultLsv.loadMoreComplete();

                    }
                });
            }
        }).start();
    }

    /**
     * Starts empty so the size checks in the item listener and the UI block work before any reply
     * arrives.
     */
    private List<GoodsBean> listData = new ArrayList<>();

    /**
     * Cleared when the last page arrives and set back to true by each sort button.
     */
    private boolean haveMore = true;

    /**
     * One handler for the five views that the binding class wires with debounced click listeners;
     * it switches on the clicked view's id.
     */
    @OnClick({R.id.goodsresult_bt_back, R.id.goodsresult_bt_new, R.id.goodsresult_bt_sales, R.id.goodsresult_bt_price, R.id.goodsresult_bt_backtop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goodsresult_bt_back:
                finish();
                break;
            case R.id.goodsresult_bt_backtop:
                goodsresultLsv.smoothScrollTo(0, 0);
                break;
            case R.id.goodsresult_bt_new:
                // Tapping the sort that is already active returns without refetching; the sales
                // button does the same.
                if (type == 1) {
                    return;
                }
                type = 1;

                // The active tab gets txt_grey2 and the others txt_grey3, and the price arrow goes
                // back to ico1.
                goodsresultIvPrice.setImageResource(R.drawable.ico1);
                goodsresultBtNew.setTextColor(getResources().getColor(R.color.txt_grey2));
                goodsresultBtSales.setTextColor(getResources().getColor(R.color.txt_grey3));
                goodsresultTvPrice.setTextColor(getResources().getColor(R.color.txt_grey3));
                page = 1;
                haveMore = true;
                getData(); // 获取数据
                break;
            case R.id.goodsresult_bt_sales:
                // 销量
                if (type == 2) {
                    return;
                }
                this.type = 2;

                goodsresultIvPrice.setImageResource(R.drawable.ico1);
                goodsresultBtNew.setTextColor(getResources().getColor(R.color.txt_grey3));
                goodsresultBtSales.setTextColor(getResources().getColor(R.color.txt_grey2));
                goodsresultTvPrice.setTextColor(getResources().getColor(R.color.txt_grey3));
                page = 1;
                haveMore = true;
                // 开始获取数据
                getData(); // 获取数据
                break;
            // Price toggles and always refetches. From 3 it goes to 4 with ico2, and from any
            // other type it goes to 3 with ico1. Starting from newest, taps give 3, then 4, then
            // 3.
            case R.id.goodsresult_bt_price:
                // 突出显示价格
                if (type == 3) {
                    //降序
                    goodsresultIvPrice.setImageResource(R.drawable.ico2);
                    type = 4;
                } else {
                    //升序
                    goodsresultIvPrice.setImageResource(R.drawable.ico1);
                    type = 3;
                }

                goodsresultBtNew.setTextColor(getResources().getColor(R.color.txt_grey3));
                goodsresultBtSales.setTextColor(getResources().getColor(R.color.txt_grey3));
                goodsresultTvPrice.setTextColor(getResources().getColor(R.color.txt_grey2));
                // Resetting page to 1 makes getData replace listData and scroll to the top rather
                // than append.
                page = 1;
                haveMore = true;
                getData(); // 获取数据
                break;
            default:
        }
    }
}
