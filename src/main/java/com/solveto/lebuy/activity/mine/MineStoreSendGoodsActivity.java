/*
 * Marks one store order, given by the "id" extra, as shipped. On start it loads the courier
 * company list on a worker thread. Tapping the company field shows that list in a popup, and a
 * selection sets both the visible name and defaultCode. Sending requires a tracking number and
 * posts the order id, company code and name, tracking number and remark through
 * MineStoreController.sendGood. A "200" reply sets result 9, the code the other order screens
 * check before reloading, and closes the screen.
 */
package com.solveto.lebuy.activity.mine;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.adapter.LogisCompanyAdapter;
import com.solveto.lebuy.bean.LogisBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.SendGoodResultBean;
import com.solveto.lebuy.controller.MineStoreController;
import com.solveto.lebuy.utils.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class MineStoreSendGoodsActivity extends ToolBarActivity {
    @BindView(R.id.tv_logis_company)
    TextView tvCompany;
    @BindView(R.id.et_logis_num)
    EditText etNo;
    @BindView(R.id.et_maker)
    EditText etMk;
    @BindView(R.id.tv_send_good)
    TextView tvSend;

    private String id;
    /**
     * Empty until the company list loads with code "200"; the popup shows whatever it holds at the
     * moment it opens.
     */
    private List<LogisBean.EXPRESSAGECODEBean> listData = new ArrayList<>();
    private PopupWindow popLogis;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_send_goods;
    }

    @Override
    protected void initView() {
        setToolBarTitle("设置发货");
        id = getIntent().getStringExtra("id");
        getData();
    }

    private void getData() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data = MineStoreController.getLogisCompanyList();
                if (data != null) {
                    OkGoBean<LogisBean> bean = JsonHelper.parse(data, new TypeReference<OkGoBean<LogisBean>>() {
                    });
                    if (bean == null) {
                        checkBackService();
                        return;
                    }
                    // A reply with any other code leaves the list unchanged and is not passed to
                    // checkError, unlike in sendGood.
                    if ("200".equals(bean.getCode())) {
                        listData = bean.getData().getEXPRESSAGE_CODE();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }
        }).start();
    }

    /**
     * Sent when the user never picks a company; a pick in the popup overwrites it with the chosen
     * item's code.
     */
    private String defaultCode = "jd";

    @OnClick({R.id.tv_logis_company, R.id.tv_send_good})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_logis_company:
                showLogisCompanyPop();
                break;
            case R.id.tv_send_good:
                // Only the tracking number is checked; the remark may be empty, and the company
                // field is sent with whatever text it shows.
                if (!TextUtils.isEmpty(etNo.getText().toString())) {
                    sendGood();
                } else {
                    showInfo("请您填写运单号");
                }
                break;
            default:
                break;
        }
    }

    private void sendGood() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The field texts are read when the worker thread runs, so they reflect the form
                // as it is at that moment.
                String data = MineStoreController.sendGood(getTokenId(),
                        getUser_2().getId(),
                        id,
                        defaultCode,
                        tvCompany.getText().toString(),
                        etNo.getText().toString(),
                        etMk.getText().toString());
                if (data != null) {
                    OkGoBean<SendGoodResultBean> bean = JsonHelper.parse(data, new TypeReference<OkGoBean<SendGoodResultBean>>() {
                    });
                    if (bean == null) {
                        checkBackService();
                        return;
                    }
                    if (!"200".equals(bean.getCode())) {
                        checkError(bean.getCode());
                        return;
                    }
                    // On success the screen returns result 9 and finishes, so the UI step below is
                    // never reached; a null reply only dismisses the loading state and stays on
                    // the screen.
                    setResult(9);
                    finish();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }
        }).start();
    }

    /**
     * Builds a new popup each time it is called, using an adapter filled from listData.
     */
    private void showLogisCompanyPop() {
        View v = LayoutInflater.from(this).inflate(R.layout.pop_logis_company, null);
        ListView listView = (ListView) v.findViewById(R.id.lv);
        LogisCompanyAdapter adapter = new LogisCompanyAdapter(this);
        listView.setAdapter(adapter);
        adapter.setList(listData);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes listData directly, because the adapter was given
                // that same list.
                tvCompany.setText(listData.get(position).getCodeText());
                defaultCode=listData.get(position).getCode();
                popLogis.dismiss();
            }
        });

        // The popup is placed just below the company field: with the field at screen position (40,
        // 300) and a height of 90, the popup opens at (40, 390).
        int[] location = new int[2];
        tvCompany.getLocationOnScreen(location);
        // The width wraps the content, while the height is fixed at 800 pixels, which is enough
        // room for a long list to scroll.
        popLogis = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, 800);
        popLogis.setFocusable(true);
        // Setting a background drawable together with focusable lets the popup be dismissed with
        // the back key.
        popLogis.setBackgroundDrawable(new BitmapDrawable());
        popLogis.setOutsideTouchable(false);
        popLogis.setTouchable(true);
        // tvSend only supplies the window to attach to; the x and y values are absolute screen
        // coordinates because the gravity is NO_GRAVITY.
        popLogis.showAtLocation(tvSend, Gravity.NO_GRAVITY, location[0], location[1] + tvCompany.getMeasuredHeight());
    }
}
