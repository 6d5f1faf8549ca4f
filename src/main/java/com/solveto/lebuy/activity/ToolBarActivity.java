/*
 * Base for screens with a title bar. Subclasses get a back control that closes the screen, a
 * settable title, and a right-hand subtitle that appears when set and can take its own click
 * listener.
 */
package com.solveto.lebuy.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 带标题栏的页面基类：标题、右侧副标题与返回
 */
public abstract class ToolBarActivity extends BaseActivity {

    TextView mToolbarSubTitle;
    ImageView mToolbarSubImg;
    TextView mToolbarTitle;
    protected Toolbar mToolbar;
    RelativeLayout ivBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ivBack is used right after super.onCreate, so it must already be bound when the parent's
        // onCreate returns.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setToolBarTitle(String title) {
        mToolbarTitle.setText(title);
    }

    public void setSubTitle(String subTitle) {
        // Every call makes the subtitle visible, so setting its text is all a subclass needs to
        // show it.
        mToolbarSubTitle.setVisibility(View.VISIBLE);
        mToolbarSubTitle.setText(subTitle);
    }

    public void setSubClickListener(View.OnClickListener listener) {
        mToolbarSubTitle.setOnClickListener(listener);
    }
}
