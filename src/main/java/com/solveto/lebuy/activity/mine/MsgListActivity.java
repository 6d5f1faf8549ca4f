/*
 * Lists the user's messages and opens the detail screen for a tapped row. initView() attaches a
 * MsgAdapter and the row-click handler, then starts getData(). getData() queries MassageController
 * on a background thread with the token and user id, and hands the list to the adapter on the UI
 * thread. The back image finishes the activity.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.adapter.MsgAdapter;
import com.solveto.lebuy.bean.MsgBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.MassageController;
import com.solveto.lebuy.utils.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class MsgListActivity extends BaseActivity {

    private List<MsgBean> listData = new ArrayList<>();

    @BindView(R.id.msg_bt_back)
    ImageView msgBtBack;

    @BindView(R.id.msg_lv)
    ListView msgLv;
    private MsgAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the annotated view fields and the back-click handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        adapter = new MsgAdapter(this);
        msgLv.setAdapter(adapter);
        msgLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes listData, the same list last passed to adapter.setList; the
                // checks stop a tap from indexing a null or empty list.
                if (listData != null && listData.size() != 0) {
                    Intent it = new Intent(MsgListActivity.this, MsgDetailActivity.class);
                    // The message id travels as the "id" extra, which MsgDetailActivity reads to
                    // load that message.
                    it.putExtra("id", listData.get(position).getId());
                    startActivity(it);
                }
            }
        });
        getData();
    }

    private void getData() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = MassageController.query(getTokenId(), getUser_2().getId());
                if (result != null) {
                    OkGoBean<List<MsgBean>> data = JsonHelper.parse(result, new TypeReference<OkGoBean<List<MsgBean>>>() {
                    });
                    // Unparseable JSON goes to checkBackService, which dismisses the loading
                    // indicator, and skips the UI update.
                    if (data == null) {
                        checkBackService();
                        return;
                    } else {
                        if ("200".equals(data.getCode())) {
                            // The reply's list replaces listData outright; the click handler's
                            // null check covers a reply whose data is null.
                            listData = data.getData();
                        }
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(listData);
                        dismissLoading();
                    }
                });
            }
        }).start();
    }


    @OnClick(R.id.msg_bt_back)
    public void onViewClicked() {
        finish();
    }
}
