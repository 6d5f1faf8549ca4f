/*
 * The map view is bound by annotation and must be told about each lifecycle step. Resume goes
 * after the parent, while pause and destroy go before it.
 */
package com.solveto.lebuy.activity.league;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.tencent.tencentmap.mapsdk.maps.MapView;

/**
 * 商家位置：标题为商家名，地图下方显示地址；地图的生命周期随页面转发
 */
public class LeagueMapNavigationActivity extends ToolBarActivity {

    @BindView(R.id.map)
    MapView mMapView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_league_map_navigation;
    }

    @Override
    protected void initView() {
        // 商家名 "shopName"、地址 "address"，都是字符串
        String shopName = getIntent().getStringExtra("shopName");
        String address = getIntent().getStringExtra("address");
        // A missing or empty shop name falls back to a fixed title, and a null address shows as
        // blank text.
        setToolBarTitle(TextUtils.isEmpty(shopName) ? "商家位置" : shopName);
        TextView tvAddress = (TextView) findViewById(R.id.tv_address);
        tvAddress.setText(address == null ? "" : address);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map resumes only after the activity has resumed, the reverse of the order used in
        // onPause.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // 先交给地图释放，再走父类
        mMapView.onDestroy();
        super.onDestroy();
    }
}
