/*
 * Supplies the merchant application screen's layout and sets its toolbar title when the base
 * activity initialises views.
 */
package com.solveto.lebuy.activity.mine;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;

/**
 * 商户申请
 */
public class StoreApplyActivity extends ToolBarActivity {

    @Override
    protected void initView() {
        setToolBarTitle("商户申请");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_apply;
    }
}
