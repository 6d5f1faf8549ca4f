/*
 * Shows a shop's income totals. On start it fetches the figures on a background thread through
 * MineStoreController, parses them into a StoreIncomeBean and keeps the result in a field, then
 * renders it on the UI thread. The three amount views are filled only by disPlay, which reads that
 * shared field. Tapping the records row opens the settlement screen, and a result with request
 * code 111 and result code 9 runs the same load again.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.bean.StoreIncomeBean;
import com.solveto.lebuy.controller.MineStoreController;
import com.solveto.lebuy.utils.JsonHelper;

/**
 * 店铺收益
 */
public class MineStoreIncomeActivity extends ToolBarActivity {
    @BindView(R.id.amountSaleMoney)
    TextView tvAmount;
    @BindView(R.id.readyMoney)
    TextView tvReady;
    @BindView(R.id.waitMoney)
    TextView tvWait;
    @BindView(R.id.rela_records)
    RelativeLayout rela;
    /**
     * Written by the worker thread in getData and read by disPlay only after runOnUiThread posts;
     * keeps its previous value when a response is null or rejected.
     */
    private StoreIncomeBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_store_income;
    }

    @Override
    protected void initView() {
        setToolBarTitle("店铺收益");
        getData();
    }


    private void getData() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This is a blocking network call, which is why it runs on this worker thread and
                // not on the UI thread.
                String json = MineStoreController.getStoreIncome(getTokenId(),getUser_2().getId());
                if (json != null) {
                    StoreIncomeBean bean = JsonHelper.parse(json,new TypeReference<StoreIncomeBean<StoreIncomeBean>>(){});
                    if (bean==null) {
                        checkBackService();
                        // These early returns skip the UI step; checkBackService and checkError
                        // dismiss the loading indicator themselves.
                        return;
                    }
                    if (!"200".equals(bean.getCode())) {
                        checkError(bean.getCode());
                        return;
                    }
                    MineStoreIncomeActivity.this.bean = bean;
                }
                // Also reached when json is null, so the indicator is still dismissed and disPlay
                // shows whatever bean held before (nothing on a first load).
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        disPlay();
                    }
                });
            }
        }).start();
    }

    private void disPlay(){
        if(bean!=null) {
            // Each amount is concatenated after the yuan sign as it is; for example, an
            // all-account value of 120.5 shows as ¥120.5, with no rounding applied here.
            tvAmount.setText("¥" + bean.getData().getAllAccount());//总金额
            tvReady.setText("¥" + bean.getData().getTureAccount());//已结算
            tvWait.setText("¥" + bean.getData().getFalseAccount());//待结算
        }
    }

    @OnClick({R.id.rela_records})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rela_records:// 结算记录
                skipAnotherActivity(this,MineStoreSettleMentActivity.class);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both codes match; any other result leaves the shown figures unchanged.
        if(requestCode==111&&resultCode==9){
            getData();
        }
    }
}
