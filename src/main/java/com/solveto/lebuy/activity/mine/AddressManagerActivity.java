/*
 * Shows the user's saved addresses in a list and offers add, edit, delete and set-default actions
 * on them. getData fetches the list on a worker thread through UserAddressController and hands it
 * to the adapter on the UI thread, and it runs again on every onResume. The public edit, delete
 * and defult methods take a list position and look it up in listData. Delete and set-default send
 * a request, and on success reload the list through getData.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.adapter.AddManagerAdapter;
import com.solveto.lebuy.bean.AddressBean;
import com.solveto.lebuy.controller.UserAddressController;
import com.solveto.lebuy.utils.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressManagerActivity extends BaseActivity {

    @BindView(R.id.addmanager_bt_back)
    ImageView addmanagerBtBack;
    @BindView(R.id.addmanager_lv)
    ListView addmanagerLv;
    @BindView(R.id.addmanager_bt_add)
    LinearLayout addmanagerBtAdd;
    private AddManagerAdapter adapter;
    /**
     * Holds the most recently loaded addresses, and the adapter is given this same list. A
     * position passed to edit, delete or defult is only valid against the list last shown.
     */
    private List<AddressBean> listData = new ArrayList<>();

    @Override
    protected void initView() {
        adapter = new AddManagerAdapter(this);
        addmanagerLv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request body has the form {"condition":{"userId":<id>}}. If a put fails, the
                // error is only printed and the request is still sent.
                JSONObject jo = new JSONObject();
                JSONObject jmi = new JSONObject();
                try {
                    jmi.put("userId", getUser_2().getId());
                    jo.put("condition", jmi);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String s = UserAddressController.queryAddressList(getTokenId(), jo.toString());
                // On a null reply or a non-200 code, listData keeps its previous contents, and
                // that list is still passed to the adapter below.
                if (s != null) {
                    com.alibaba.fastjson.JSONObject jb = JsonHelper.parseObject(s, com.alibaba.fastjson.JSONObject.class);
                    if (jb == null) {
                        checkBackService();
                        return;
                    }
                    if ("200".equals(jb.getString("code"))) {
                        // On success, the data.records array is turned back into a string and
                        // parsed into AddressBean objects, which replace listData.
                        String data = jb.getJSONObject("data").getJSONArray("records").toString();
                        listData = JsonHelper.parseArray(data, AddressBean.class);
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

    /**
     * The whole entry is serialized into the "json" extra, so the edit screen gets the address
     * without fetching it again.
     */
    public void edit(int position) {
        Intent intent = new Intent(this, EditAddressActivity.class);
        intent.putExtra("json", JsonHelper.toJson(listData.get(position)));
        startActivity(intent);
    }

    /**
     * Nothing is sent until the user confirms; cancel does nothing.
     */
    public void delete(final int position) {
        showInfo("确定要删除吗？", new OnClickInfoListener() {
            @Override
            public void ok() {
                doDel(listData.get(position).getId());
            }

            @Override
            public void cancel() {

            }
        });

    }

    /**
     * The entry is deleted through the modify call by sending its id with isDel set to "1" and the
     * user id.
     */
    private void doDel(final String id) {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jo = new JSONObject();
                try {
                    jo.put("id", id);
                    jo.put("isDel", "1");
                    jo.put("userId", getUser_2().getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String s = UserAddressController.modify(getTokenId(), jo.toString());
                if (s != null) {
                    com.alibaba.fastjson.JSONObject jb = JsonHelper.parseObject(s, com.alibaba.fastjson.JSONObject.class);
                    if (jb != null) {
                        if ("200".equals(jb.getString("code"))) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only a success reloads the list, and getData then dismisses
                                    // the loading indicator; a failure dismisses it below.
                                    getData();
                                }
                            });
                            return;
                        }
                    } else {
                        // After checkBackService, control falls through to the dismissLoading post
                        // below, as it does for a non-200 code.
                        checkBackService();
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

    @OnClick({R.id.addmanager_bt_add, R.id.addmanager_bt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addmanager_bt_add:
                // The new address shows up when onResume reloads the list on return.
                startActivity(new Intent(this, AddAddressActivity.class));
                break;
            case R.id.addmanager_bt_back:
                finish();
                break;
        }
    }

    /**
     * Sends the chosen entry's id and the user id to defaultarea to make that address the default.
     */
    public void defult(final int position) {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jo = new JSONObject();
                try {
                    jo.put("id", listData.get(position).getId());
                    jo.put("userId", getUser_2().getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String s = UserAddressController.defaultarea(getTokenId(), jo.toString());
                if (s != null) {
                    com.alibaba.fastjson.JSONObject jb = JsonHelper.parseObject(s, com.alibaba.fastjson.JSONObject.class);
                    // As in the other calls, an unparseable response goes to checkBackService.
                    if (jb == null) {
                        checkBackService();
                        return;
                    } else if ("200".equals(jb.getString("code"))) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The list is reloaded so the new default shows; getData shows its
                                // own loading indicator again.
                                dismissLoading();
                                getData();
                            }
                        });
                        return;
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_manager;
    }
}
