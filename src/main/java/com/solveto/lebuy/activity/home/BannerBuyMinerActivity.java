/*
 * A toolbar screen that only sets a fixed title and uses layout activity_banner_buy_miner.
 */
package com.solveto.lebuy.activity.home;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;

public class BannerBuyMinerActivity extends ToolBarActivity {
    @Override
    protected void initView() {
        setToolBarTitle("活动专题");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_buy_miner;
    }
}
