/*
 * Shows nine account totals and opens a detail screen for each one. initView loads the totals once
 * through AppController.selectAccLogSum on a worker thread and parses the reply as a list of
 * AssetsBean. On the UI thread, entry n-1 of that list is written to tvN as a ¥ amount. Each of
 * bt1 to bt9 starts AssetsDetailActivity with a one-based "type" extra, so btN passes N.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.bean.AssetsBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.AppController;
import com.solveto.lebuy.utils.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class AssetsActivity extends BaseActivity {

    @BindView(R.id.assets_bt_back)
    ImageView assetsBtBack;
    @BindView(R.id.bt1)
    LinearLayout bt1;
    @BindView(R.id.bt2)
    LinearLayout bt2;
    @BindView(R.id.bt3)
    LinearLayout bt3;
    @BindView(R.id.bt4)
    LinearLayout bt4;
    @BindView(R.id.bt5)
    LinearLayout bt5;
    @BindView(R.id.bt6)
    LinearLayout bt6;
    @BindView(R.id.bt7)
    LinearLayout bt7;
    @BindView(R.id.bt8)
    LinearLayout bt8;
    @BindView(R.id.bt9)
    LinearLayout bt9;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;
    /**
     * This starts empty, so if the request fails nothing is written and all nine text views keep
     * their layout text.
     */
    private List<AssetsBean> listData = new ArrayList<>();

    @Override
    protected void initView() {
        // The totals are loaded only here and not on resume, so returning from the detail screen
        // does not refresh them.
        getData();
    }

    private void getData() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The user id comes before the token here, the reverse of the order used by the
                // other controller calls in these screens.
                String s = AppController.selectAccLogSum(getUser_2().getId(), getTokenId());
                if (s != null) {
                    OkGoBean<List<AssetsBean>> okGoBean = JsonHelper.parse(s, new TypeReference<OkGoBean<List<AssetsBean>>>() {
                    });
                    // A null parse ends the thread before the UI callback; checkBackService
                    // dismisses the loading indicator.
                    if (okGoBean == null) {
                        checkBackService();
                        return;
                    }
                    // A non-200 code leaves listData as it was, and the UI step below then changes
                    // no text.
                    if ("200".equals(okGoBean.getCode())) {
                        listData = okGoBean.getData();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // Entries may be missing when the request failed or returned fewer sums
                        if (listData.size() > 0 && listData.get(0) != null) {
                            tv1.setText("\u00A5" + listData.get(0).getAccsum());
                        }
                        if (listData.size() > 1 && listData.get(1) != null) {
                            tv2.setText("\u00A5" + listData.get(1).getAccsum());
                        }
                        if (listData.size() > 2 && listData.get(2) != null) {
                            tv3.setText("\u00A5" + listData.get(2).getAccsum());
                        }
                        if (listData.size() > 3 && listData.get(3) != null) {
                            tv4.setText("\u00A5" + listData.get(3).getAccsum());
                        }
                        if (listData.size() > 4 && listData.get(4) != null) {
                            tv5.setText("\u00A5" + listData.get(4).getAccsum());
                        }
                        if (listData.size() > 5 && listData.get(5) != null) {
                            tv6.setText("\u00A5" + listData.get(5).getAccsum());
                        }
                        if (listData.size() > 6 && listData.get(6) != null) {
                            tv7.setText("\u00A5" + listData.get(6).getAccsum());
                        }
                        if (listData.size() > 7 && listData.get(7) != null) {
                            tv8.setText("\u00A5" + listData.get(7).getAccsum());
                        }
                        if (listData.size() > 8 && listData.get(8) != null) {
                            tv9.setText("\u00A5" + listData.get(8).getAccsum());
                        }
                    }
                });
            }
        }).start();
    }

    @OnClick({R.id.assets_bt_back, R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4, R.id.bt5, R.id.bt6, R.id.bt7, R.id.bt8, R.id.bt9})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.assets_bt_back:
                finish();
                break;
            case R.id.bt1:
                // The type is one-based, while the totals list is zero-based; for example, bt1
                // passes type 1, and tv1 shows the total at index 0.
                toDetail(1);
                break;
            case R.id.bt2:
                toDetail(2);
                break;
            case R.id.bt3:
                toDetail(3);
                break;
            case R.id.bt4:
                toDetail(4);
                break;
            case R.id.bt5:
                toDetail(5);
                break;
            case R.id.bt6:
                toDetail(6);
                break;
            case R.id.bt7:
                toDetail(7);
                break;
            case R.id.bt8:
                toDetail(8);
                break;
            case R.id.bt9:
                toDetail(9);
                break;
        }
    }

    private void toDetail(int type) {
        // Only the type number is passed; the detail screen gets no amounts from this screen.
        Intent intent = new Intent(this, AssetsDetailActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assets;
    }
}
