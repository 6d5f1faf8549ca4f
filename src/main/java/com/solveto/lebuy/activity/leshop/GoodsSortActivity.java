/*
 * Shows goods categories in a grid and opens GoodsSortDetailActivity for a tapped category,
 * passing its id and type name. initView sets up the grid and then calls getDataFirst. That method
 * fetches the category list on a background thread through HappygoTypeController with the argument
 * "0" and parses it with JsonHelper. It keeps the data only when the response code is "200", then
 * hands the list to the grid adapter on the UI thread.
 */
package com.solveto.lebuy.activity.leshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.adapter.GoodsSortGvAdapter;
import com.solveto.lebuy.adapter.GoodsSortLvAdapter;
import com.solveto.lebuy.bean.BusTypeBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.HappygoTypeController;
import com.solveto.lebuy.utils.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class GoodsSortActivity extends BaseActivity {

    @BindView(R.id.goodssort_bt_back)
    ImageView goodssortBtBack;
    @BindView(R.id.goodssort_gv_menu)
    GridView goodssortGvMenu;
    @BindView(R.id.goodssort_ll_menu)
    LinearLayout goodssortLlMenu;
    private GoodsSortLvAdapter adapterLv;
    private GoodsSortGvAdapter adapterGv;
    /**
     * The worker thread replaces this list, and the grid click listener reads it on the UI thread.
     */
    private List<BusTypeBean> listDataGv = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_sort;
    }

    @Override
    protected void initView() {
        adapterLv = new GoodsSortLvAdapter(this);
        adapterGv = new GoodsSortGvAdapter(this);
        goodssortGvMenu.setAdapter(adapterGv);
        goodssortGvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Covers a null or empty list, which the fetch leaves when a "200" response
                // carries no data or another code arrives.
                if (listDataGv==null || listDataGv.size()==0){return;}
                Intent intent = new Intent(GoodsSortActivity.this,GoodsSortDetailActivity.class);
                intent.putExtra("id", listDataGv.get(position).getId());
                intent.putExtra("key",listDataGv.get(position).getTypeName());
                startActivity(intent);
            }

        });
        getDataFirst();
    }
    private void getDataFirst(){
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {

                String typeInfo = HappygoTypeController.slectHayypgoType("0");

                // A null response skips parsing and keeps the previous list, which still goes to
                // the adapter below.
                if (typeInfo!=null){
                    listDataGv = new ArrayList<>();
                    OkGoBean<List<BusTypeBean>> typeBeanOkGoBean = JsonHelper.parse(typeInfo, new TypeReference<OkGoBean<List<BusTypeBean>>>(){});
                    // On a parse failure checkBackService runs and the thread returns early,
                    // skipping the UI update below.
                    if (typeBeanOkGoBean == null){
                        checkBackService();
                        return;
                    }else if ("200".equals(typeBeanOkGoBean.getCode())){
                        listDataGv=typeBeanOkGoBean.getData();
                    }
                }
                // The adapter must be changed on the UI thread, so the result is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        adapterGv.setList(listDataGv);
                    }
                });
            }
        }).start();
    }

    @OnClick(R.id.goodssort_bt_back)
    public void onViewClicked() {
        finish();
    }
}
