/*
 * Queries shop goods in pages of PAGE_SIZE and shows them in a two-column grid, with a sort bar
 * that restarts from page one. The filter comes from putCondition, which subclasses override, and
 * key is read before the first request. type and page are shared between the UI thread and the
 * request. Each request takes a snapshot of both, and its response is dropped on the UI thread if
 * either has changed since. The next page is loaded through the scroll view's load-more listener,
 * which is set only while more results remain.
 */
package com.solveto.lebuy.activity.leshop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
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

/**
 * 搜索结果：按输入的关键字查商城商品，两列宫格显示，可按最新、销量、价格排序，滑到底部每次再加载10条
 */
public class GoodsResultActivity extends BaseActivity {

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
    @BindView(R.id.goodsresult_tv_price)
    TextView goodsresultTvPrice;
    @BindView(R.id.goodsresult_iv_price)
    ImageView goodsresultIvPrice;

    private static final int PAGE_SIZE = 10;

    /**
     * Read from the "key" extra and shown as the title; it is protected so subclasses can use it,
     * and it is null when the extra is absent.
     */
    protected String key; // 标题（搜索时也是关键字）
    private int type = 1; // 1-最新 2-销量 3-价格升序 4-价格降序
    /**
     * Advanced by the load-more listener before each request and rolled back when that request
     * fails, so a failed page is asked for again on the next load-more.
     */
    private int page = 1; // 当前页码
    private ShopBuyAdapter adapter;
    /**
     * Replaced by page one and appended to by later pages; the adapter is given this same list
     * each time.
     */
    private List<GoodsBean> listData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_result;
    }

    @Override
    protected void initView() {
        key = getIntent().getStringExtra("key");
        goodsresultTvTitle.setText(key);

        adapter = new ShopBuyAdapter(this);
        goodsresultGv.setAdapter(adapter);

        //回到顶部
        goodsresultLsv.setScrollViewListener(new ListenScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ListenScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The back-to-top button appears once the scroll position y passes 200.
                goodsresultBtBacktop.setVisibility(y > 200 ? View.VISIBLE : View.GONE);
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
                // 没有结果时宫格里只有空白占位项
                if (listData == null || listData.size() == 0)
                    return;
                Intent intent = new Intent(GoodsResultActivity.this, TescoGoodsDetailActivity.class);
                intent.putExtra("id", listData.get(position).getId());
                intent.putExtra("shopId", listData.get(position).getGoId());
                startActivity(intent);
            }
        });

        getData();
    }

    /**
     * 查询条件：按商品名称搜索
     */
    protected void putCondition(JSONObject condition) throws JSONException {
        condition.put("goodsName", key);
    }

    //获取第page页
    private void getData() {
        // Takes a snapshot of page and type because the user can change both while the request is
        // in flight.
        showLoadingLater();
        final int current = page;
        final int sortType = type;
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                JSONObject condition = new JSONObject();
                try {
                    // The subclass's filter goes in first; the price sorts then add sortord to
                    // that same condition object.
                    putCondition(condition);
                    switch (sortType) {
                        case 2: // 销量
                            jsonObject.put("orderByField", "sale");
                            break;
                        case 3: // 价格升序
                            condition.put("sortord", "1");
                            jsonObject.put("orderByField", "goods_price_now");
                            break;
                        case 4: // 价格降序
                            // Descending sends an empty sortord and ascending sends "1"; both
                            // order by goods_price_now.
                            condition.put("sortord", "");
                            jsonObject.put("orderByField", "goods_price_now");
                            break;
                        default: // 最新：不排序
                    }
                    jsonObject.put("condition", condition);
                    jsonObject.put("current", current);
                    jsonObject.put("size", PAGE_SIZE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String result = HappygoApplyController.queryList(jsonObject.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // Called before the stale check so the load-more state is reset even for a
                        // discarded response.
                        goodsresultLsv.loadMoreComplete();
                        // 排序已切换时丢弃旧请求的结果
                        if (current != page || sortType != type) {
                            return;
                        }
                        if (result == null) {
                            // Undoes the page++ from the load-more listener so the same page is
                            // asked for next time; page 1 is never decremented.
                            if (current > 1) page--;
                            checkBackService();
                            return;
                        }
                        OkGoBean<List<GoodsBean>> okGoBean = JsonHelper.parse(result, new TypeReference<OkGoBean<List<GoodsBean>>>() {
                        });
                        if (okGoBean == null) {
                            if (current > 1) page--;
                            checkBackService();
                            return;
                        }
                        if (!"200".equals(okGoBean.getCode())) {
                            if (current > 1) page--;
                            checkError(okGoBean.getCode());
                            return;
                        }
                        List<GoodsBean> list = okGoBean.getData() == null ? new ArrayList<GoodsBean>() : okGoBean.getData();
                        // Page one replaces the list, which also drops the old sort's items, and
                        // jumps to the top so the new order is seen from its start.
                        if (current == 1) {
                            listData = list;
                            goodsresultLsv.scrollTo(0, 0);
                        } else {
                            listData.addAll(list);
                        }
                        // 已取的页数×每页条数达到总数就没有下一页了
                        if (okGoBean.getCurrent() * PAGE_SIZE >= okGoBean.getCount()) {
                            goodsresultLsv.clearOnLoadMoreListener();
                        } else {
                            goodsresultLsv.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                                @Override
                                public void load() {
                                    // page is raised before getData so that getData's snapshot
                                    // picks up the new page.
                                    page++;
                                    getData();
                                }
                            });
                        }
                        // 没有结果时用一列，让空白占位项占满整行
                        goodsresultGv.setNumColumns(listData.size() == 0 ? 1 : 2);
                        adapter.setList(listData);
                    }
                });
            }
        }).start();
    }

    //切换排序后从第一页重新加载
    private void sortBy(int newType) {
        type = newType;
        // The active sort label is shown in txt_grey2 and the others in txt_grey3; both price
        // types highlight the price label.
        goodsresultBtNew.setTextColor(getResources().getColor(type == 1 ? R.color.txt_grey2 : R.color.txt_grey3));
        goodsresultBtSales.setTextColor(getResources().getColor(type == 2 ? R.color.txt_grey2 : R.color.txt_grey3));
        goodsresultTvPrice.setTextColor(getResources().getColor(type >= 3 ? R.color.txt_grey2 : R.color.txt_grey3));
        goodsresultIvPrice.setImageResource(type == 4 ? R.drawable.ico2 : R.drawable.ico1);
        // The old listener is removed so scrolling cannot ask for a next page of the previous sort
        // before page one of the new sort returns.
        goodsresultLsv.clearOnLoadMoreListener();
        page = 1;
        getData();
    }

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
                // 已是当前排序时不重复请求
                if (type != 1)
                    sortBy(1);
                break;
            case R.id.goodsresult_bt_sales:
                if (type != 2)
                    sortBy(2);
                break;
            case R.id.goodsresult_bt_price:
                // 每点一次在升序和降序之间切换
                sortBy(type == 3 ? 4 : 3);
                break;
            default:
        }
    }
}
