/*
 * Lets the user enter a new delivery address and submits it to the server. initView loads a
 * province–city–district tree from an asset file. Tapping the area field opens a bottom popup that
 * walks that tree three levels deep and stores the chosen ids in fields. The confirm button
 * validates the inputs on the UI thread. doAdd then builds a JSON body on a background thread,
 * sends it with the user's token and posts the result back to the UI thread, finishing after the
 * user confirms a success.
 */
package com.solveto.lebuy.activity.mine;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.adapter.AreaAdapter;
import com.solveto.lebuy.bean.AreaBean;
import com.solveto.lebuy.controller.UserAddressController;
import com.solveto.lebuy.utils.JsonHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.addaddress_bt_back)
    ImageView addaddressBtBack;
    @BindView(R.id.addaddress_ed_name)
    EditText addaddressEdName;
    @BindView(R.id.addaddress_ed_tel)
    EditText addaddressEdTel;
    @BindView(R.id.addaddress_ed_zip)
    EditText addaddressEdZip;
    @BindView(R.id.addaddress_tv_area)
    TextView addaddressTvArea;
    @BindView(R.id.addaddress_ed_add)
    EditText addaddressEdAdd;
    @BindView(R.id.addaddress_bt_default)
    LinearLayout addaddressBtDefault;
    @BindView(R.id.addaddress_iv_default)
    ImageView addaddressIvDefault;
    @BindView(R.id.addaddress_bt_ok)
    LinearLayout addaddressBtOk;

    /**
     * Sent as "1" or "0"; it starts true and flips on each tap of the default row, with the icon
     * swapped to match.
     */
    private boolean isDefault = true;
    private List<AreaBean> listArea;
    private PopupWindow popArea;
    /**
     * Current picker level: 1 lists provinces, 2 the chosen province's cities, 3 that city's
     * districts; showPop resets it to 1.
     */
    private int type = 1;
    private int pposition;
    private int cposition;
    /**
     * Ids of the chosen province, city and district, written only when a district is tapped. They
     * stay 0 until then, and an earlier choice survives a later popup that is closed early.
     */
    private int pid;
    private int cid;
    private int aid;

    @Override
    protected void initView() {
        // Parsed once per activity start; each AreaBean's getDistrictList holds the next level
        // down, and the picker relies on three such nested levels.
        String json = JsonHelper.getJsonFromAssets(getApplicationContext(), "address.json");
        listArea = JsonHelper.parseArray(json, AreaBean.class);
    }

    @OnClick({R.id.addaddress_bt_back, R.id.addaddress_bt_default, R.id.addaddress_bt_ok, R.id.addaddress_tv_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addaddress_bt_back:
                finish();
                break;
            case R.id.addaddress_bt_default:
                if (isDefault) {
                    addaddressIvDefault.setImageResource(R.drawable.ico_bank_check);
                    isDefault = false;
                } else {
                    addaddressIvDefault.setImageResource(R.drawable.ico_bank_checked);
                    isDefault = true;
                }
                break;
            case R.id.addaddress_tv_area:
                // The keyboard is hidden first so it does not cover the popup shown at the bottom
                // of the screen.
                KeyboardUtils.hideSoftInput(this);
                showPop();
                break;
            case R.id.addaddress_bt_ok:
                check();
                break;
        }

    }

    /**
     * Checks the fields in screen order and stops at the first empty one, so each tap shows one
     * message. Values are trimmed, so input of spaces only counts as empty. The zip code is not
     * required. The area is checked by its displayed text, which the picker sets only after a
     * district is chosen.
     */
    private void check() {
        final String name = addaddressEdName.getText().toString().trim();
        final String tel = addaddressEdTel.getText().toString().trim();
        String area = addaddressTvArea.getText().toString().trim();
        final String add = addaddressEdAdd.getText().toString().trim();
        final String zip = addaddressEdZip.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            showInfo("请先输入姓名");
            return;
        }
        if (StringUtils.isEmpty(tel)) {
            showInfo("请先输入电话号码");
            return;
        }
        if (StringUtils.isEmpty(area)) {
            showInfo("请先选择所在区域");
            return;
        }
        if (StringUtils.isEmpty(add)) {
            showInfo("请先输入详细地址");
            return;
        }
        doAdd(name, tel, add, zip);
    }

    private void doAdd(final String name, final String tel, final String add, final String zip) {
        // Shown before the thread starts; every UI change after the network call is posted back
        // with runOnUiThread, because views may only be touched from the UI thread.
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                // A JSONException is only printed, and the request is still sent with the keys put
                // before it.
                try {
                    json.put("area", aid);
                    json.put("city", cid);
                    json.put("detailAddress", add);
                    json.put("id", "");
                    json.put("isDefault", isDefault ? "1" : "0");
                    json.put("phone", tel);
                    json.put("province", pid);
                    json.put("recipientName", name);
                    json.put("userId", getUser_2().getId());
                    json.put("zipCode", zip);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A null reply dismisses the loading indicator and is passed to
                // checkBackService.
                String str = UserAddressController.add(getTokenId(), json.toString());
                // Success needs a non-null reply that parses to an object whose code is the string
                // "200". Any other code shows the server's message. A missing or unparseable reply
                // goes to checkBackService instead.
                if (str != null) {
                    final com.alibaba.fastjson.JSONObject jb = JsonHelper.parseObject(str, com.alibaba.fastjson.JSONObject.class);
                    if (jb != null) {
                        if ("200".equals(jb.getString("code"))) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    // The ok callback finishes the activity; cancel does nothing,
                                    // so the screen stays open.
                                    showInfo(new OnClickInfoListener() {
                                        @Override
                                        public void ok() {
                                            finish();
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    }, "新增收货地址成功");
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    showInfo(jb.getString("message"));
                                }
                            });
                        }
                    } else {
                        checkBackService();
                    }
                } else {
                    checkBackService();
                }
            }
        }).start();
    }

    /**
     * Builds a new popup on each call, so every opening starts again at the province list. One
     * adapter serves all three levels: each tap swaps in the tapped item's children and scrolls
     * back to the top.
     */
    private void showPop() {
        type = 1;
        View view = LayoutInflater.from(this).inflate(R.layout.pop_area, null);
        final ListView lv = (ListView) view.findViewById(R.id.lv);
        final AreaAdapter adapter = new AreaAdapter(this);
        adapter.setList(listArea);
        lv.setAdapter(adapter);
        // 依次选择省、市、区
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on rows 2, 0 and 5 in turn set pposition to 2 and show its cities, then set
                // cposition to 0 and show that city's districts, then take the ids and names from
                // listArea[2], its city 0 and that city's district 5.
                if (type == 1) {
                    pposition = position;
                    adapter.setList(listArea.get(pposition).getDistrictList());
                    lv.setSelection(0);
                    type = 2;
                } else if (type == 2) {
                    cposition = position;
                    adapter.setList(listArea.get(pposition).getDistrictList().get(cposition).getDistrictList());
                    lv.setSelection(0);
                    type = 3;
                } else if (type == 3) {
                    pid = listArea.get(pposition).getId_();
                    cid = listArea.get(pposition).getDistrictList().get(cposition).getId_();
                    aid = listArea.get(pposition).getDistrictList().get(cposition).getDistrictList().get(position).getId_();
                    String p = listArea.get(pposition).getArea_name();
                    String c = listArea.get(pposition).getDistrictList().get(cposition).getArea_name();
                    String a = listArea.get(pposition).getDistrictList().get(cposition).getDistrictList().get(position).getArea_name();
                    // Names are joined with no separator: province A, city B and district C show
                    // as "ABC".
                    addaddressTvArea.setText(p + c + a);
                    popArea.dismiss();
                }
            }
        });

        popArea = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popArea.setFocusable(true);// 设置允许在外点击消失
        // Without a background drawable, older platform versions do not dismiss the popup on an
        // outside touch, so an empty BitmapDrawable is set.
        popArea.setBackgroundDrawable(new BitmapDrawable());
        popArea.setOutsideTouchable(true);//设置点击外部可消失
        popArea.setTouchable(true);
        popArea.setAnimationStyle(R.style.popwindow_anim_bottom);
        // Dims the activity window to 0.4 alpha while the popup is open; the dismiss listener
        // restores alpha 1, whether the popup closes by a district tap or an outside touch.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        popArea.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        popArea.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }
}
