/*
 * Loads the selected-goods groups once, when the view is set up, and shows them through
 * ChosenGoodsAdapter. The query runs on a plain background thread, and parsing and display are
 * posted back with runOnUiThread, so the adapter and views are only touched on the UI thread. A
 * null or unparseable response goes to checkBackService and a non-"200" code goes to checkError;
 * in both cases the list on screen is left as it was.
 */
package com.solveto.lebuy.activity.leshop;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.adapter.ChosenGoodsAdapter;
import com.solveto.lebuy.bean.ChosenGoodsBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.BusinessCommentController;
import com.solveto.lebuy.utils.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选商品：按分类分组的推荐商品，每组一行，行内是该组商品的宫格。A goods cell opens the goods detail
 * and a group's "more" opens the group's full list; both are handled by ChosenGoodsAdapter.
 */
public class ChosenGoodsActivity extends ToolBarActivity {

    /**
     * The recommendation slot of the selected goods, the same one the home and shop pages show.
     */
    private static final String CHOSEN_TYPE = "31";

    private ListView chosenLv;
    private TextView chosenTvEmpty;
    private ChosenGoodsAdapter adapter;
    /**
     * Starts empty and is replaced, not appended to, by each successful load; a null data field
     * becomes an empty list so display can call isEmpty on it.
     */
    private List<ChosenGoodsBean> listData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chosen_goods;
    }

    @Override
    protected void initView() {
        setToolBarTitle("精选商品");
        chosenLv = findViewById(R.id.chosen_lv);
        chosenTvEmpty = findViewById(R.id.chosen_tv_empty);
        adapter = new ChosenGoodsAdapter(this);
        chosenLv.setAdapter(adapter);
        // Runs last because display() uses adapter and chosenTvEmpty, which must already be set
        // when the background result arrives.
        getData();
    }

    private void getData() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = BusinessCommentController.queryType(CHOSEN_TYPE);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (result == null) {
                            checkBackService();
                            return;
                        }
                        OkGoBean<List<ChosenGoodsBean>> bean = JsonHelper.parse(result, new TypeReference<OkGoBean<List<ChosenGoodsBean>>>() {
                        });
                        if (bean == null) {
                            checkBackService();
                            return;
                        }
                        if (!"200".equals(bean.getCode())) {
                            checkError(bean.getCode());
                            return;
                        }
                        listData = bean.getData() == null ? new ArrayList<ChosenGoodsBean>() : bean.getData();
                        display();
                    }
                });
            }
        }).start();
    }

    private void display() {
        adapter.setList(listData);
        // The empty hint shows only for an empty list; the ListView itself stays visible either
        // way.
        chosenTvEmpty.setVisibility(listData.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
