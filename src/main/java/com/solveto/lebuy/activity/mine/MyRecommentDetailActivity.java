/*
 * Shows the counts for one recommended user. initView loads the avatar from the "img" extra and
 * passes the "id" extra to getData. getData fetches the counts on a worker thread, parses them
 * into an OkGoBean<FMMBean> and stores the data in fmmBean. It then posts display() to the UI
 * thread, which writes the counts into the six text views. Responses that fail to parse, or that
 * have a code other than "200", go to checkBackService or checkError instead of being displayed.
 */
package com.solveto.lebuy.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.bean.FMMBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.JsonHelper;

public class MyRecommentDetailActivity extends BaseActivity {

    @BindView(R.id.round_iv)
    ImageView iv;
    @BindView(R.id.fans_tv)
    TextView tv1;
    @BindView(R.id.makers_tv)
    TextView tv2;
    @BindView(R.id.miners_tv)
    TextView tv3;
    @BindView(R.id.myrecommendd_fansnum)
    TextView myrecommendFansnum;
    @BindView(R.id.myrecommendd_fansnum2)
    TextView myrecommendFansnum2;
    @BindView(R.id.myrecommendd_fansnum3)
    TextView myrecommendFansnum3;
    /**
     * Written by the worker thread in getData and read by display() on the UI thread. It stays
     * null until a response with code "200" arrives, and while it is null display() changes
     * nothing.
     */
    FMMBean fmmBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_recomment_detail;
    }

    @Override
    protected void initView() {
        // ico_bigboy is passed as the default drawable for the circular avatar.
        GlideImgManager.loadCircleImage(this,getIntent().getStringExtra("img"),iv, R.drawable.ico_bigboy);
        getData(getIntent().getStringExtra("id"));
    }

    private void getData(String id) {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends the local version, the token, the logged-in user's id and the target id.
                // The result is the raw JSON string, or null.
                String fmMnums = UserCenterController.getFMMnums(getLocalVersion(), getTokenId(), getUser_2().getId(), id);
                // A null response skips parsing but still reaches the UI block below, so the
                // loading indicator is dismissed and display() leaves the views unchanged.
                if (fmMnums != null) {
                    OkGoBean<FMMBean> okGoBean = JsonHelper.parse(fmMnums, new TypeReference<OkGoBean<FMMBean>>() {
                    });
                    // The early returns here skip the UI-thread block; checkBackService and
                    // checkError dismiss the loading indicator.
                    if (okGoBean == null) {
                        checkBackService();
                        return;
                    }
                    // The constant comes first, so a null code also goes to checkError rather than
                    // throwing.
                    if (!"200".equals(okGoBean.getCode())) {
                        checkError(okGoBean.getCode());
                        return;
                    }
                    fmmBean=okGoBean.getData();
                }
                // Views may only be touched on the main thread, so both the dismissal and the
                // display are posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        display();
                    }
                });
            }
        }).start();
    }

    private void display() {
        if (fmmBean==null)
            return;
        // The three labelled lines read number of fans, number of makers and number of mine
        // owners.
        tv1.setText("粉丝人数: "+fmmBean.getFansNum());
        tv2.setText("创客人数: "+fmmBean.getMakerNum());
        tv3.setText("矿主人数: "+fmmBean.getMineNum());
        // The three level totals are shown as the bean returns them, with no label.
        myrecommendFansnum.setText(fmmBean.getStair());
        myrecommendFansnum2.setText(fmmBean.getSecondLevel());
        myrecommendFansnum3.setText(fmmBean.getTotal());
    }

    @OnClick(R.id.back_ivv)
    public void onClick(View view) {
        // Only the back button is routed here, and it closes the screen.
        if (view.getId()==R.id.back_ivv)
            finish();
    }
}
