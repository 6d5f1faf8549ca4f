/*
 * Reuses GoodsResultActivity's grid, sorting and paging for one category, supplying its own layout
 * and a category filter.
 */
package com.solveto.lebuy.activity.leshop;

import com.solveto.lebuy.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 精选商品某一分类的"更多"：该分类的全部商品，界面、排序和分页与搜索结果相同，标题是分类名
 */
public class ChosenGoodsMoreActivity extends GoodsResultActivity {

    private String id; // 分类id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chosen_goods_more;
    }

    @Override
    protected void initView() {
        // Must be read before super.initView(), which starts the first query that calls
        // putCondition.
        id = getIntent().getStringExtra("id");
        super.initView();
    }

    /**
     * 查询条件：按一级分类
     */
    @Override
    protected void putCondition(JSONObject condition) throws JSONException {
        condition.put("goodsType1", id);
    }
}
