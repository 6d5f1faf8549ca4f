/*
 * A new shop application form that takes real name (prefilled when known), ID number, shop name,
 * one or more business categories and agreement to the service terms, and posts them as JSON.
 * getData loads the categories on a worker thread and clears any earlier picks. The grid adapter
 * calls onItemBoxChecked, which flips a bean's checked flag and keeps strList in the same order as
 * the ticks. The agreement box is set either by tapping it or by a result from the protocol page.
 * available checks in a fixed order before apply submits, and success leads to
 * TobeShopperActivity1.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SpanUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.activity.login.UserProtocolActivity;
import com.solveto.lebuy.adapter.StoreCatogeryInfoAdapter;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.StoreCatogeyBean;
import com.solveto.lebuy.controller.ToBeShopperController;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.ValidationUtil;
import com.solveto.lebuy.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家申请（新申请）：填写姓名、身份证、店铺名称，勾选经营内容并同意协议后提交，
 * 提交成功后到 TobeShopperActivity1 查看申请并支付
 */
public class TobeShopperActivity extends ToolBarActivity {

    /**
     * Request code for the protocol page; onActivityResult matches it.
     */
    private static final int REQUEST_PROTOCOL = 500;

    private EditText etRn;
    private EditText etId;
    private EditText etStoreName;
    private GridViewForScrollView gv;
    private ImageView ivBox;
    private TextView tvStorePro;
    private TextView tvApplication;

    private StoreCatogeryInfoAdapter adapter;
    /**
     * Replaced as a whole by getData; onItemBoxChecked reads it by grid position.
     */
    private List<StoreCatogeyBean> list = new ArrayList<>();
    /**
     * 已勾选的经营内容编号，按勾选顺序
     */
    private List<String> strList = new ArrayList<>();
    /**
     * setProtocolChecked keeps this flag, the box icon and the button background in step; the
     * button stays clickable, and available blocks submission while the flag is false.
     */
    private boolean isReadProtocol;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tobe_shopper;
    }

    @Override
    protected void initView() {
        setToolBarTitle("商家申请");
        etRn = (EditText) findViewById(R.id.et_rn);
        etId = (EditText) findViewById(R.id.et_id);
        etStoreName = (EditText) findViewById(R.id.et_storeName);
        gv = (GridViewForScrollView) findViewById(R.id.store_category_gv);
        ivBox = (ImageView) findViewById(R.id.iv_store_checkbox);
        tvStorePro = (TextView) findViewById(R.id.tv_store_protocol);
        tvApplication = (TextView) findViewById(R.id.tv_application);

        tvStorePro.setText(new SpanUtils()
                .append("我已同意").setForegroundColor(Color.parseColor("#FFA1A6BB"))
                .append("《乐购乐享电商平台服务协议》")
                .setForegroundColor(Color.parseColor("#FF120000")).create());
        String realName = getUser_2().getReal_name();
        // The cached real name is filled in only when present and stays editable.
        if (!TextUtils.isEmpty(realName)) {
            etRn.setText(realName);
        }

        ivBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setProtocolChecked(!isReadProtocol);
            }
        });
        tvStorePro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TobeShopperActivity.this, UserProtocolActivity.class);
                // The type value is passed to the protocol page, whose result is handled in
                // onActivityResult.
                intent.putExtra("type", "3");
                startActivityForResult(intent, REQUEST_PROTOCOL);
            }
        });
        tvApplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (available()) {
                    apply();
                }
            }
        });

        adapter = new StoreCatogeryInfoAdapter(this);
        gv.setAdapter(adapter);
        // Categories load only when logged in; a result code of 9 under request code 111 triggers
        // the load later.
        if (checkLoggedIn(true)) {
            getData();
        }
    }

    /**
     * 经营内容列表
     */
    private void getData() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking call on the worker thread; null, unparsable or error replies never
                // reach the grid.
                String json = ToBeShopperController.getShopperCatogeryList();
                if (json == null) {
                    checkBackService();
                    return;
                }
                final OkGoBean<List<StoreCatogeyBean>> okGoBean = JsonHelper.parse(json,
                        new TypeReference<OkGoBean<List<StoreCatogeyBean>>>() {
                        });
                if (okGoBean == null) {
                    checkBackService();
                    return;
                }
                if (!"200".equals(okGoBean.getCode())) {
                    checkError(okGoBean.getCode());
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // Null data shows an empty grid; strList is cleared so picks from an
                        // earlier load cannot be submitted.
                        list = okGoBean.getData() == null ? new ArrayList<StoreCatogeyBean>() : okGoBean.getData();
                        strList.clear();
                        adapter.setList(list);
                    }
                });
            }
        }).start();
    }

    /**
     * 勾选或取消一项经营内容（StoreCatogeryInfoAdapter 调用）
     */
    public void onItemBoxChecked(int position) {
        // Positions outside the current list are ignored.
        if (position < 0 || position >= list.size()) {
            return;
        }
        StoreCatogeyBean bean = list.get(position);
        // Toggles one item: ticking ids "3" then "7" gives ["3","7"], and unticking "3" then
        // leaves ["7"].
        if (bean.isChecked()) {
            bean.setChecked(false);
            strList.remove(bean.getId());
        } else {
            bean.setChecked(true);
            strList.add(bean.getId());
        }
        // The whole list is handed back to the adapter so the grid redraws the changed box.
        adapter.setList(list);
    }

    private void setProtocolChecked(boolean checked) {
        isReadProtocol = checked;
        ivBox.setImageResource(checked ? R.drawable.ico_check_red_rec : R.drawable.ico_uncheck_grey_rec);
        tvApplication.setBackgroundResource(checked ? R.drawable.bg_red_r12 : R.drawable.bg_gray_solide_r12);
    }

    /**
     * 校验顺序：协议、姓名、身份证、店铺名称、经营内容，只提示第一个问题
     */
    private boolean available() {
        if (!isReadProtocol) {
            showInfo("请阅读并同意《乐购乐享电商平台服务协议》");
            return false;
        }
        if (TextUtils.isEmpty(etRn.getText().toString().trim())) {
            showInfo("请填写真实姓名");
            return false;
        }
        if (TextUtils.isEmpty(etId.getText().toString().trim())) {
            showInfo("请填写身份证号");
            return false;
        }
        // The check returns "" for a valid number, otherwise a message that is shown as is.
        String idError = ValidationUtil.checkIDCard(etId.getText().toString().trim());
        if (!"".equals(idError)) {
            showInfo(idError);
            return false;
        }
        if (TextUtils.isEmpty(etStoreName.getText().toString().trim())) {
            showInfo("请输入店铺名称");
            return false;
        }
        // At least one category must be ticked.
        if (strList.size() == 0) {
            showInfo("请选择经营内容");
            return false;
        }
        return true;
    }

    /**
     * 不带 id 提交即为新申请
     */
    private void apply() {
        showLoading();
        final JSONObject object = new JSONObject();
        object.put("realName", etRn.getText().toString().trim());
        object.put("cardNo", etId.getText().toString().trim());
        // Applicant id and phone come from the cached user, not from the form.
        object.put("goApplyPerson", getUser_2().getId());
        object.put("goApplyTel", getUser_2().getMobile());
        object.put("goName", etStoreName.getText().toString().trim());
        // 编号用逗号连接，如 [3, 7, 9] 为 "3,7,9"
        object.put("goAround", TextUtils.join(",", strList));
        new Thread(new Runnable() {
            @Override
            public void run() {
                String resultJson = ToBeShopperController.upDataApplicateShopperInfo(getTokenId(), object.toJSONString());
                if (resultJson == null) {
                    checkBackService();
                    return;
                }
                final OkGoBean<Object> okGoBean = JsonHelper.parse(resultJson, new TypeReference<OkGoBean<Object>>() {
                });
                if (okGoBean == null) {
                    checkBackService();
                    return;
                }
                // Code "0002" goes to checkError with no UI change; any other code other than
                // "200" shows the server message.
                if ("0002".equals(okGoBean.getCode())) {
                    checkError(okGoBean.getCode());
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if ("200".equals(okGoBean.getCode())) {
                            showInfo(new OnClickInfoListener() {
                                @Override
                                public void ok() {
                                    //查看申请并支付
                                    startActivity(new Intent(TobeShopperActivity.this, TobeShopperActivity1.class));
                                    // Result code 9 is handed back to the caller before this page
                                    // closes.
                                    setResult(9);
                                    finish();
                                }

                                @Override
                                public void cancel() {
                                }
                            }, "申请已提交");
                        } else {
                            showInfo(okGoBean.getMessage());
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //协议页点了同意
        if (requestCode == REQUEST_PROTOCOL && resultCode == 250) {
            setProtocolChecked(true);
        }
        //登录回来
        if (requestCode == 111 && resultCode == 9) {
            // Reloading also clears the ticked categories.
            getData();
        }
    }
}
