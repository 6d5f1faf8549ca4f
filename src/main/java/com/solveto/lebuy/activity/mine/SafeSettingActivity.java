/*
 * Shows the security settings screen. On start it fetches the user's record on a worker thread,
 * then uses its pay_pwd and isOpen flags to label the pay-password row and draw the sell switch;
 * it also shows the app's version code and name. Clicks go through onViewClicked to the password
 * screens, a two-step logout confirmation, or the sell switch. The userBean and isOpen fields are
 * shared by the background threads, the UI-thread callbacks and the click handler. Child screens
 * report back through onActivityResult: result 8 for request 111 reloads the user data, and result
 * 250 for request 500 flips the sell switch.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.activity.login.LoginActivity;
import com.solveto.lebuy.activity.login.UserProtocolActivity;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.utils.JsonHelper;

public class SafeSettingActivity extends BaseActivity {
    @BindView(R.id.safesetting_bt_back)
    ImageView safesettingBtBack;
    @BindView(R.id.safesetting_bt_changeloginpwd)
    LinearLayout safesettingBtChangeloginpwd;
    @BindView(R.id.safesetting_bt_changepaypwd)
    LinearLayout safesettingBtChangepaypwd;
    @BindView(R.id.safesetting_bt_logout)
    TextView safesettingBtLogout;
    /**
     * Package info for this app, read in initView only to build the version label.
     */
    private PackageInfo info;
    /**
     * User record from the last successful fetch. It stays null until a fetch succeeds, and while
     * it is null the pay-password row ignores clicks and the UI runnable leaves the screen
     * unchanged.
     */
    private UserBean userBean;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.v_swift_bt)
    View vSwiftBt;
    /**
     * State of the sell switch as last confirmed by the server. It decides which value
     * changeSellDiamondStatus sends, and whether a click on the switch goes straight to the toggle
     * or first to the protocol screen.
     */
    private boolean isOpen;
    @BindView(R.id.safesetting_tv_changepaypwd)
    TextView safesettingTvChangepaypwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_setting;
    }

    @Override
    protected void initView() {
        // The fetch runs on its own thread, so the version label below is set before the user data
        // arrives.
        getData();
        try {
            info = getApplication().getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // For example, version code 12 and name 1.2.0 give 当前版本12   1.2.0, with three spaces
        // between the two parts.
        tvVersion.setText("当前版本" + info.versionCode + "   " + info.versionName);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The UI runnable dismisses the loading indicator; the error and null-parse branches return
        // before it, and checkError or checkBackService dismisses it there.
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String backString = UserCenterController.userMess(getTokenId(), getUser_2().getId());
                // A null reply skips parsing and goes straight to the UI step, which dismisses the
                // loading indicator and re-applies whatever userBean already holds, or does
                // nothing if it is still null.
                if (backString != null) {
                    OkGoBean<UserBean> ogb = JsonHelper.parse(backString, new TypeReference<OkGoBean<UserBean>>() {
                    });
                    if (ogb != null) {
                        if ("200".equals(ogb.getCode())) {
                            // Written on the worker thread and read by the UI runnable posted just
                            // after.
                            userBean = ogb.getData();
                        } else {
                            checkError(ogb.getCode());
                            return;
                        }

                    } else {
                        checkBackService();
                        return;
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (userBean == null) {
                            return;
                        }
                        // A pay_pwd of 1 means a payment password already exists, so the row
                        // offers to change it; any other value offers to set one. The click
                        // handler uses the same test to pick which screen to open.
                        if (userBean.getPay_pwd() == 1) {
                            safesettingTvChangepaypwd.setText("修改支付密码");
                        } else {
                            safesettingTvChangepaypwd.setText("设置支付密码");
                        }
                        // Only 0 and 1 are handled; any other value leaves the switch drawable and
                        // isOpen as they were.
                        if (userBean.getIsOpen() == 0) {
                            vSwiftBt.setBackgroundResource(R.drawable.ico_swift_close_bt);
                            isOpen = false;
                        } else if (userBean.getIsOpen() == 1) {
                            vSwiftBt.setBackgroundResource(R.drawable.ico_swift_open_bt);
                            isOpen = true;
                        }
                    }
                });
            }
        }).start();
    }

    @OnClick({R.id.safesetting_bt_back, R.id.safesetting_bt_changeloginpwd, R.id.safesetting_bt_changepaypwd, R.id.safesetting_bt_logout, R.id.safesetting_bt_changeSell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.safesetting_bt_back:
                finish();
                break;
            case R.id.safesetting_bt_changeloginpwd:
                startActivity(new Intent(this, ChangeLoginPwdActivity.class));
                break;
            case R.id.safesetting_bt_changepaypwd:
                // Until a fetch succeeds there is no pay_pwd flag to choose a screen from, so the
                // click does nothing.
                if (userBean == null) {
                    break;
                }
                if (userBean.getPay_pwd() == 1) {
                    // Both screens use request code 111, and onActivityResult reloads the data
                    // when either one finishes with result 8, so the row label can change from set
                    // to change.
                    startActivityForResult(new Intent(this, ChangePayPwdActivity.class), 111);
                } else {
                    startActivityForResult(new Intent(this, SetPayPwdActivity.class), 111);
                }
                break;
            case R.id.safesetting_bt_logout:
                showInfo("您确定要退出登录?", new OnClickInfoListener() {
                    @Override
                    public void ok() {
                        // The user preferences are cleared as soon as logout is confirmed, before
                        // the success dialog appears; the rest of the cleanup waits for that
                        // dialog's ok.
                        SPUtils.getInstance("user").clear();
                        showInfo(new OnClickInfoListener() {
                            @Override
                            public void ok() {
                                // After the success dialog, the home preferences get mainto 1 and
                                // the stored user and token are replaced with empty ones before
                                // the login screen opens and this one closes.
                                SPUtils.getInstance("home").put("mainto", 1);
                                saveUser(new UserBean());
                                saveTokenId("");
                                startActivity(new Intent(SafeSettingActivity.this, LoginActivity.class));
                                finish();
                            }

                            @Override
                            public void cancel() {

                            }
                        }, "退出成功");
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.safesetting_bt_changeSell:
                // Turning the switch off needs only the request. Turning it on first opens the
                // protocol screen with type 5, and onActivityResult sends the request only when
                // that screen returns result 250.
                if (isOpen) {
                    changeSellDiamondStatus();
                } else {
                    Intent intent = new Intent(this, UserProtocolActivity.class);
                    intent.putExtra("type", "5");
                    startActivityForResult(intent, 500);
                }

                break;
        }
    }

    /**
     * 更改出售开关状态
     */
    private void changeSellDiamondStatus() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String data;
                // isOpen is read on the worker thread to send the opposite state: 0 when the
                // switch is open, 1 when it is closed.
                if (isOpen) {
                    data = UserCenterController.changeSellDiamondStatus(getTokenId(), getUser_2().getId(), 0);
                } else {
                    data = UserCenterController.changeSellDiamondStatus(getTokenId(), getUser_2().getId(), 1);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // If parsing gives null or the code is not 200, the switch and isOpen stay
                        // unchanged and no message is shown here.
                        OkGoBean ogb = JsonHelper.parse(data, new TypeReference<OkGoBean<OkGoBean>>() {
                        });
                        if (ogb != null) {
                            if ("200".equals(ogb.getCode())) {
                                // The switch flips only after a 200 reply, so isOpen changes only
                                // when the server confirms it.
                                if (isOpen) {
                                    vSwiftBt.setBackgroundResource(R.drawable.ico_swift_close_bt);
                                    isOpen = false;
                                } else {
                                    vSwiftBt.setBackgroundResource(R.drawable.ico_swift_open_bt);
                                    isOpen = true;
                                }
                            }
                        }
                    }
                });

            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two checks are independent. Each pair of codes must match what the child screen
        // passes to setResult, as SetPayPwdActivity does with 8.
        if (requestCode == 111 && resultCode == 8) {
            getData();
        }
        if (requestCode == 500 && resultCode == 250) {
            changeSellDiamondStatus();
        }
    }
}
