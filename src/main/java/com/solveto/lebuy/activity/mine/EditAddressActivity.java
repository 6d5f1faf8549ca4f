/*
 * Edits an existing shipping address. initView reads an AddressBean from the "json" intent extra,
 * fills the form, and keeps the province, city and area ids in pid, cid and aid. Tapping the area
 * field opens a bottom popup that walks a province/city/area tree from an asset file in three
 * taps, then overwrites those ids and the shown text. Tapping confirm runs check, which stops at
 * the first empty required field. doEdit then posts the form, the ids and the default flag from a
 * background thread and reports the server's answer on the UI thread.
 */
package com.solveto.lebuy.activity.mine;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.solveto.lebuy.bean.AddressBean;
import com.solveto.lebuy.bean.AreaBean;
import com.solveto.lebuy.controller.UserAddressController;
import com.solveto.lebuy.utils.JsonHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditAddressActivity extends BaseActivity {

    @BindView(R.id.editaddress_bt_back)
    ImageView editaddressBtBack;

    @BindView(R.id.editaddress_bt_default)
    LinearLayout editaddressBtDefault;

    @BindView(R.id.editaddress_bt_ok)
    LinearLayout editaddressBtOk;

    @BindView(R.id.editaddress_ed_add)
    EditText editaddressEdAdd;
    @BindView(R.id.editaddress_tv_area)
    TextView   editaddressTvArea;
    @BindView(R.id.editaddress_ed_name)
    EditText   editaddressEdName;
    @BindView(R.id.editaddress_ed_tel)
    EditText   editaddressEdTel;
    @BindView(R.id.editaddress_ed_zip)
    EditText   editaddressEdZip;
    @BindView(R.id.editaddress_iv_default)
    ImageView  editaddressIvDefault;
    @BindView(R.id.parent)
    LinearLayout  parent;

    /**
     * Starts from the bean's isDefault in initView and is toggled by the default button; doEdit
     * sends it as "1" or "0".
     */
    private boolean isDefault = false;

    /**
     * Which level the popup list is showing: 1 for provinces, 2 for cities, 3 for areas. showPop
     * resets it to 1 on every open.
     */
    private int type = 1;

    @Override
    protected void initView() {

        // The intent must carry a "json" extra, and its province, city and area must be numeric
        // strings, because Integer.valueOf parses them on the next lines.
        AddressBean bean = JsonHelper.parseObject(getIntent().getStringExtra("json"), AddressBean.class);
        pid        = Integer.valueOf(bean.getProvince());
        cid        = Integer.valueOf(bean.getCity());
        aid        = Integer.valueOf(bean.getArea());
        // The address id is kept unchanged and sent back in doEdit, so the request names the
        // record being edited.
        id         = bean.getId();
        // Only the exact string "1" counts as default; any other value, null included, leaves the
        // box unchecked.
        isDefault  = "1".equals(bean.getIsDefault());
        editaddressIvDefault.setImageResource(isDefault ? R.drawable.ico_bank_checked : R.drawable.ico_bank_check);

        editaddressEdName.setText(bean.getRecipientName());
        editaddressEdTel.setText(bean.getPhone());

        // check reads this text only to see whether it is empty; the request itself sends the ids,
        // not the text.
        editaddressTvArea.setText(getArea(pid,cid,aid));

        editaddressEdAdd.setText(bean.getDetailAddress());

        editaddressEdZip.setText(bean.getZipCode());

        // province/city/area tree for the area picker
        String load = JsonHelper.getJsonFromAssets(getApplicationContext(),"address.json");
        // Loaded once here so that every showPop can reuse it. Each top-level item is a province,
        // its getDistrictList gives cities, and each city's getDistrictList gives areas.
        listArea = JsonHelper.parseArray(load, AreaBean.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @OnClick({R.id.editaddress_bt_back, R.id.editaddress_tv_area, R.id.editaddress_bt_default, R.id.editaddress_bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.editaddress_bt_back:

                finish();

                break;
            case R.id.editaddress_tv_area:

                // Closes the soft keyboard before the popup opens at the bottom of the screen.
                KeyboardUtils.hideSoftInput(this);

                showPop();

                break;
            case R.id.editaddress_bt_default:

                // The flag and the check icon are flipped together so the icon always matches what
                // gets sent.
                if (isDefault) {
                    editaddressIvDefault.setImageResource(R.drawable.ico_bank_check);

                    isDefault = false;
                } else {
                    editaddressIvDefault.setImageResource(R.drawable.ico_bank_checked);

                    isDefault = true;
                }

                break;
            case R.id.editaddress_bt_ok:

                check();

                break;
            default:
                break;
        }
    }

    /**
     * Fields are trimmed, so text made only of spaces counts as empty. Name, phone, area and
     * detail address are checked in that order, and only the first empty one is reported. The zip
     * code is optional, and an empty zip still passes.
     */
    private void check() {
        String name = editaddressEdName.getText().toString().trim();
        String tel  = editaddressEdTel.getText().toString().trim();
        String area = editaddressTvArea.getText().toString().trim();
        String add  = editaddressEdAdd.getText().toString().trim();
        String zip  = editaddressEdZip.getText().toString().trim();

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

        doEdit(name, tel, add, zip);
    }

    /**
     * Runs the request on a new thread because UserAddressController.modify is called
     * synchronously and its result is used right away. Each UI change after that is posted back
     * through runOnUiThread. pid, cid, aid and isDefault are read as they stand when the thread
     * runs.
     */
    private void doEdit(final String name, final String tel, final String add, final String zip) {
        showLoadingLater();

        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("area", aid);
                    jsonObject.put("city", cid);
                    jsonObject.put("detailAddress", add);
                    jsonObject.put("id", id);
                    // Sent as the same "1"/"0" strings that initView reads back.
                    jsonObject.put("isDefault", isDefault ? "1" : "0");
                    jsonObject.put("phone", tel);
                    jsonObject.put("province", pid);
                    jsonObject.put("recipientName", name);
                    jsonObject.put("userId", getUser_2().getId());
                    jsonObject.put("zipCode", zip);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Blocks this worker thread until the reply arrives. The token goes in its own
                // argument, apart from the JSON body.
                String result = UserAddressController.modify(getTokenId(), jsonObject.toString());
                // When result is null, checkBackService dismisses the loading indicator.
                if (result != null) {
                    final com.alibaba.fastjson.JSONObject obj = JsonHelper.parseObject(result, com.alibaba.fastjson.JSONObject.class);
                    if (obj != null) {
                        // Only a code of "200" counts as success; any other code shows the
                        // server's message.
                        if ("200".equals(obj.getString("code"))) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();

                                    // The screen closes only when the user presses ok on the
                                    // success dialog. cancel leaves it open.
                                    showInfo(new OnClickInfoListener() {
                                        @Override
                                        public void ok() {
                                            finish();
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    }, "编辑收货地址成功");
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();

                                    showInfo(obj.getString("message"));
                                }
                            });
                        }
                    } else {
                        // A body that is not a JSON object is handed to checkBackService, which
                        // dismisses the loading indicator.
                        checkBackService();
                    }
                } else {
                    checkBackService();
                }
            }
        }).start();
    }

    /**
     * Hold the selected province, city and area ids. They are set from the bean in initView, and
     * the popup changes them only on a third-level tap.
     */
    private int pid,cid,aid;
    private String id;

    private PopupWindow popArea;

    private List<AreaBean> listArea;
    /**
     * Remember the province and city rows tapped at levels 1 and 2, so the level-3 tap can index
     * back into listArea.
     */
    private int            pposition;
    private int            cposition;

    /**
     * Builds a new popup on every call. One ListView and one adapter are reused for all three
     * levels by swapping the adapter's list.
     */
    private void showPop() {
        type = 1;

        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_area, null);

        ListView    lv      = (ListView) inflate.findViewById(R.id.lv);
        AreaAdapter adapter = new AreaAdapter(this);
        adapter.setList(listArea);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: tapping the province at row 2 sets pposition to 2, shows
                // listArea.get(2)'s cities, and moves type to 2.
                if (type == 1) {
                    pposition = position;

                    adapter.setList(listArea.get(pposition).getDistrictList());
                    // The same ListView now shows a new list, so it is scrolled back to the first
                    // row.
                    lv.setSelection(0);

                    type = 2;
                } else if (type == 2){
                    cposition = position;

                    adapter.setList(listArea.get(pposition).getDistrictList().get(cposition).getDistrictList());
                    lv.setSelection(0);

                    type = 3;
                } else if (type == 3) {
                    // The ids and the text change only here. If the popup is dismissed at level 1
                    // or 2, the previous selection stays.
                    pid = listArea.get(pposition).getId_();
                    cid = listArea.get(pposition).getDistrictList().get(cposition).getId_();
                    aid = listArea.get(pposition).getDistrictList().get(cposition).getDistrictList().get(position).getId_();

                    String provinceName = listArea.get(pposition).getArea_name();
                    String cityName = listArea.get(pposition).getDistrictList().get(cposition).getArea_name();
                    String areaName = listArea.get(pposition).getDistrictList().get(cposition).getDistrictList().get(position).getArea_name();

                    // The three names are joined with no separator.
                    editaddressTvArea.setText(provinceName + cityName + areaName);

                    popArea.dismiss();
                }
            }
        });

        popArea = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popArea.setFocusable(true);
        // Setting a background drawable together with outside touch lets a tap outside the popup
        // dismiss it.
        popArea.setBackgroundDrawable(new BitmapDrawable());
        popArea.setOutsideTouchable(true);
        popArea.setTouchable(true);
        popArea.setAnimationStyle(R.style.popwindow_anim_bottom);

        // Dims the activity window to alpha 0.4 while the popup is open. The dismiss listener
        // below restores it to 1.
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

        // Anchored to the bottom of the root layout, full width, with a bottom slide animation
        // style.
        popArea.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
