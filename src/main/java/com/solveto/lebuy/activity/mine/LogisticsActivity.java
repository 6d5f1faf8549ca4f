/*
 * Shows tracking entries for a shipment. The code and type from the intent are sent on a worker
 * thread, and the reply's data.items[0].origin_info.trackinfo array is parsed into LogBean rows.
 * The rows are then handed to the list adapter on the UI thread. The back button closes the
 * screen.
 */
package com.solveto.lebuy.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.adapter.LogAdapter;
import com.solveto.lebuy.bean.LogBean;
import com.solveto.lebuy.controller.GoodsOrderController;
import com.solveto.lebuy.utils.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流
 */
public class LogisticsActivity extends BaseActivity {

    @BindView(R.id.log_bt_back)
    ImageView logBtBack;
    @BindView(R.id.log_lv)
    ListView logLv;
    private LogAdapter adapter;
    /**
     * Starts empty, so if nothing parses the adapter gets an empty list.
     */
    private List<LogBean> listData = new ArrayList<>();
    private String code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void initView() {
        code = getIntent().getStringExtra("code");
        // Shipment code and type are both sent to the tracking query.
        type = getIntent().getStringExtra("type");
        adapter = new LogAdapter(this);
        logLv.setAdapter(adapter);
        getData();
    }

    private void getData() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String str = GoodsOrderController.myselectCode(code,type);
                if (str != null) {
                    // An unparsable reply goes to checkBackService, and the adapter update below
                    // is skipped.
                    JSONObject jsonObject = JsonHelper.parseObject(str, JSONObject.class);
                    if (jsonObject == null) {
                        checkBackService();
                        return;
                    }
                    if ("200".equals(jsonObject.getString("code"))) {
                        // Any missing level in the path, or an empty items array, throws and is
                        // swallowed, which leaves listData unchanged.
                        try {
                            String items = jsonObject.getJSONObject("data").getJSONArray("items").getJSONObject(0).getJSONObject("origin_info").getJSONArray("trackinfo").toString();
                            listData = JsonHelper.parseArray(items,LogBean.class);
                        } catch (Exception e) {
                        }
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs for every parsed reply, including non-200 ones, so the adapter
                        // always receives the current listData.
                        adapter.setList(listData);
                        dismissLoading();
                    }
                });
            }
        }).start();
    }

    private String type;
    @OnClick(R.id.log_bt_back)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.log_bt_back:
                finish();
                break;
        }
    }

}
