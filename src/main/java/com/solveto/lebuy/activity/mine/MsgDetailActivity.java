/*
 * Shows one message's content and creation time. initView() reads the message id from the
 * launching intent's "id" extra and calls getData(). getData() queries MassageController on a
 * background thread, parses the reply into mb, and fills the two text views on the UI thread. The
 * back image finishes the activity.
 */
package com.solveto.lebuy.activity.mine;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.bean.MsgBean;
import com.solveto.lebuy.controller.MassageController;
import com.solveto.lebuy.utils.JsonHelper;

public class MsgDetailActivity extends BaseActivity {

    @BindView(R.id.msgdetail_bt_back)
    ImageView msgdetailBtBack;

    @BindView(R.id.msgdetail_tv_content)
    TextView msgdetailTvContent;

    @BindView(R.id.msgdetail_tv_time)
    TextView msgdetailTvTime;


    private String id;

    private MsgBean mb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_detail;
    }


    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        getData();
    }

    private void getData() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If the result is null, mb keeps its earlier value, which is null on the first
                // load. The loading indicator is then dismissed and the text views are left
                // untouched.
                String result = MassageController.querySelect(id, getTokenId());
                if (result != null) {
                    mb = JsonHelper.parse(result, new TypeReference<MsgBean>() {
                    });
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (mb != null) {
                            msgdetailTvContent.setText(mb.getContent());
                            msgdetailTvTime.setText(mb.getCreateTime());
                        }
                    }
                });
            }
        }).start();
    }

    @OnClick(R.id.msgdetail_bt_back)
    public void onViewClicked() {
        finish();
    }
}
