/*
 * Lists the user's bank cards and returns the chosen one to the caller. Each onResume runs
 * getData, which fetches the first page of up to 100 cards through UserCardController.selectcard
 * on a worker thread, replaces listData and resets selectedPosition to 0. It then gives the list
 * to ChooseCardAdapter on the UI thread. Tapping a row leaves only that card checked, and the
 * confirm button returns the selected card as JSON under the extra "json" with RESULT_OK. The add
 * button opens BankCardActivity.
 */
package com.solveto.lebuy.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.adapter.ChooseCardAdapter;
import com.solveto.lebuy.bean.BankCardBean;
import com.solveto.lebuy.controller.UserCardController;
import com.solveto.lebuy.utils.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseCardActivity extends BaseActivity {

    @BindView(R.id.choosecard_bt_back)
    ImageView choosecardBtBack;
    @BindView(R.id.choosecard_lv)
    ListView choosecardLv;
    @BindView(R.id.choosecard_bt_add)
    TextView choosecardBtAdd;
    @BindView(R.id.choosecard_bt_ok)
    TextView choosecardBtOk;

    /**
     * listData is replaced by the worker thread on a successful load and read on the UI thread by
     * taps and confirm.
     */
    private ChooseCardAdapter adapter;
    private List<BankCardBean> listData = new ArrayList<>();

    /**
     * Index into listData of the card that confirm returns. It starts at 0, so confirming without
     * tapping returns the first card.
     */
    private int selectedPosition;

    @Override
    protected void initView() {
        adapter = new ChooseCardAdapter(this);
        choosecardLv.setAdapter(adapter);
        //ListView的选中器
        choosecardLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag first keeps exactly one card checked; for example, tapping
                // row 2 after row 0 unchecks 0 and checks 2.
                for (BankCardBean bcb : listData) {
                    bcb.setChecked(false);
                }
                listData.get(position).setChecked(true);
                adapter.notifyDataSetChanged();
                selectedPosition = position;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume picks up a card just added through BankCardActivity. It also
        // replaces listData and resets selectedPosition to the first card.
        getData();
    }

    private void getData() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Builds {"condition":{"userId":id},"current":1,"size":100}, so only the first
                // page of 100 cards is requested.
                JSONObject jobj = new JSONObject();
                JSONObject user = new JSONObject();
                try {
                    user.put("userId", getUser_2().getId());
                    jobj.put("condition", user);
                    jobj.put("current", 1);
                    jobj.put("size", 100);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String data = UserCardController.selectcard(getUser_2().getId(), getTokenId(), jobj.toString());
                if (data != null) {
                    // A generic fastjson object is enough because only code and data.records are
                    // read.
                    com.alibaba.fastjson.JSONObject obj = JsonHelper.parseObject(data, com.alibaba.fastjson.JSONObject.class);
                    if (obj == null) {
                        checkBackService();
                        return;
                    }
                    String code = obj.getString("code");
                    // On any other code, listData and selectedPosition keep their previous values,
                    // and that list is still pushed to the adapter below.
                    if ("200".equals(code)) {
                        com.alibaba.fastjson.JSONObject dataObject = obj.getJSONObject("data");
                        com.alibaba.fastjson.JSONArray arr = dataObject.getJSONArray("records");
                        String json = arr.toString();
                        // parseArray returns a new list, and the selection resets because an old
                        // index may not fit it.
                        listData = JsonHelper.parseArray(json, BankCardBean.class);
                        selectedPosition = 0;
                    }
                }
                // Also runs when data is null, so the loading indicator is dismissed here for a
                // missing response; only the unparseable case returns early to checkBackService.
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

    @OnClick({R.id.choosecard_bt_add, R.id.choosecard_bt_back, R.id.choosecard_bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choosecard_bt_add:
                // Opening BankCardActivity with no result expected works because onResume reloads
                // the list on return.
                startActivity(new Intent(this, BankCardActivity.class));
                break;

            case R.id.choosecard_bt_back:
                finish();
                break;
            case R.id.choosecard_bt_ok:
                // Does nothing when the list is empty. A reload resets selectedPosition to the
                // first card.
                if (listData != null && listData.size() > 0) {
                    // selectedPosition comes either from a tap on the current list or from the
                    // reset to 0, so it indexes a card in listData.
                    String json = JsonHelper.toJson(listData.get(selectedPosition));
                    Intent intent = new Intent();
                    intent.putExtra("json",json);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Supplies the layout holding the back, add and confirm buttons and the card list bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_card;
    }
}
