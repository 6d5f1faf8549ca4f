/*
 * Runs a withdrawal screen: it loads the user's name, balance and payment-password status and the
 * user's default bank card, shows them, then checks an entered whole-yuan amount and a payment
 * password before submitting the request. Network calls run on new threads, and every view change
 * is posted back with runOnUiThread. userBean and card are the shared state; they are written only
 * on the UI thread and read by the checks in doWithdraw. Submitting goes from doWithdraw to the
 * password dialog to checkPsw, which calls insert on the same worker thread only after the
 * password is accepted. Results from the card picker and the password-setting screen come back
 * through onActivityResult.
 */
package com.solveto.lebuy.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.bean.BankCardBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.LoginAndRegisterController;
import com.solveto.lebuy.controller.UserCardController;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.controller.WithdrawController;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.MD5;
import com.solveto.lebuy.utils.PsdKeyboardDialog;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现：输入金额，选银行卡，输支付密码后提交申请
 */
public class WithdrawActivity extends BaseActivity {

    //选银行卡、设置支付密码的请求码
    private static final int REQUEST_CARD = 100;
    /**
     * Both codes are matched again in onActivityResult: the picked card is only read under
     * REQUEST_CARD, and REQUEST_PAY_PWD with result code 8 triggers a refresh.
     */
    private static final int REQUEST_PAY_PWD = 156;

    @BindView(R.id.withdraw_bt_back)
    ImageView withdrawBtBack;
    @BindView(R.id.withdraw_tv_user)
    TextView withdrawTvUser;
    @BindView(R.id.withdraw_tv_yue)
    TextView withdrawTvYue;
    @BindView(R.id.withdraw_ed_price)
    EditText withdrawEdPrice;
    @BindView(R.id.withdraw_ed_info)
    TextView withdrawEdInfo;
    @BindView(R.id.withdraw_tv_moren)
    TextView withdrawTvMoren;
    @BindView(R.id.withdraw_tv_name)
    TextView withdrawTvName;
    @BindView(R.id.withdraw_tv_tel)
    TextView withdrawTvTel;
    @BindView(R.id.withdraw_tv_add)
    TextView withdrawTvAdd;
    @BindView(R.id.withdraw_iv_logo)
    ImageView withdrawIvLogo;
    @BindView(R.id.withdraw_tv_num)
    TextView withdrawTvNum;
    @BindView(R.id.withdraw_ll_card)
    LinearLayout withdrawLlCard;
    @BindView(R.id.withdraw_bt_choosebankcard)
    LinearLayout withdrawBtChoosebankcard;
    @BindView(R.id.withdraw_bt_ok)
    TextView withdrawBtOk;
    @BindView(R.id.withdraw_bt_his)
    TextView withdrawBtHis;
    @BindView(R.id.withdraw_tv_choosebankcard)
    TextView withdrawTvChoosebankcard;

    /**
     * Stays null until the first user-info request succeeds; doWithdraw requests it again rather
     * than going on while it is null.
     */
    private UserBean userBean;//余额、支付密码状态
    /**
     * Null means no card is chosen; showCard then shows the placeholder and doWithdraw refuses to
     * submit.
     */
    private BankCardBean card;//当前选中的银行卡

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {
        // showCard runs before the login check, so the screen starts in the no-card state even
        // when nothing is fetched.
        showCard();
        if (!checkLoggedIn(true)) {
            return;
        }
        getUserInfo();
        getDefaultCard();
    }

    /**
     * 用户信息：姓名与可提现余额
     */
    private void getUserInfo() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null or unparsable reply goes to checkBackService and any code other than
                // "200" goes to checkError; neither path updates the views here.
                String data = UserCenterController.userMess(getTokenId(), getUser_2().getId(), "1", "0");
                if (data == null) {
                    checkBackService();
                    return;
                }
                final OkGoBean<UserBean> ogb = JsonHelper.parse(data, new TypeReference<OkGoBean<UserBean>>() {
                });
                if (ogb == null) {
                    checkBackService();
                    return;
                }
                if (!"200".equals(ogb.getCode())) {
                    checkError(ogb.getCode());
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // A success reply without data leaves any earlier userBean and its display
                        // as they were.
                        if (ogb.getData() != null) {
                            userBean = ogb.getData();
                            showUser();
                        }
                    }
                });
            }
        }).start();
    }

    private void showUser() {
        String name = userBean.getReal_name();
        // Falls back to the mobile number when the real name is empty; the balance gets two
        // decimals with a point under Locale.CHINA, e.g. 12.5 shows as "可提现余额：12.50元".
        withdrawTvUser.setText(TextUtils.isEmpty(name) ? userBean.getMobile() : name);
        withdrawTvYue.setText("可提现余额：" + String.format(Locale.CHINA, "%.2f", userBean.getAccount_money()) + "元");
    }

    /**
     * 进来时先带出默认银行卡，没有默认卡就等用户去选
     */
    private void getDefaultCard() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jobj = new JSONObject();
                JSONObject user = new JSONObject();
                try {
                    // If building the query fails, the exception is only logged and the request
                    // still goes out with whatever was put in.
                    user.put("userId", getUser_2().getId());
                    jobj.put("condition", user);
                    jobj.put("current", 1);
                    // Asks for the first page of up to 100 cards, so only those are searched for
                    // the default.
                    jobj.put("size", 100);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String data = UserCardController.selectcard(getUser_2().getId(), getTokenId(), jobj.toString());
                if (data == null) {
                    return;
                }
                com.alibaba.fastjson.JSONObject obj = JsonHelper.parse(data, new TypeReference<com.alibaba.fastjson.JSONObject>() {
                });
                // Every failure on this path returns silently and leaves card unchanged.
                if (obj == null || !"200".equals(obj.getString("code")) || obj.getJSONObject("data") == null) {
                    return;
                }
                com.alibaba.fastjson.JSONArray arr = obj.getJSONObject("data").getJSONArray("records");
                if (arr == null) {
                    return;
                }
                List<BankCardBean> cards = JsonHelper.parseArray(arr.toString(), BankCardBean.class);
                if (cards == null) {
                    return;
                }
                BankCardBean found = null;
                // Takes the first card whose isDefault is "1"; if none matches, defaultCard is
                // null and nothing changes on screen.
                for (BankCardBean bcb : cards) {
                    if ("1".equals(bcb.getIsDefault())) {
                        found = bcb;
                        break;
                    }
                }
                final BankCardBean defaultCard = found;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //用户已经自己选过卡的不覆盖
                        if (card == null && defaultCard != null) {
                            card = defaultCard;
                            showCard();
                        }
                    }
                });
            }
        }).start();
    }

    private void showCard() {
        if (card == null) {
            withdrawLlCard.setVisibility(View.GONE);
            withdrawTvChoosebankcard.setVisibility(View.VISIBLE);
            withdrawTvChoosebankcard.setText("请选择银行卡");
            withdrawTvMoren.setVisibility(View.GONE);
            withdrawTvName.setText("");
            withdrawTvTel.setText("");
            withdrawTvAdd.setText("");
            withdrawTvNum.setText("");
            return;
        }
        withdrawLlCard.setVisibility(View.VISIBLE);
        withdrawTvChoosebankcard.setVisibility(View.GONE);
        // The 默认 tag shows only for a default card, so picking a non-default card hides it again.
        withdrawTvMoren.setVisibility("1".equals(card.getIsDefault()) ? View.VISIBLE : View.GONE);
        withdrawTvMoren.setText("默认");
        withdrawTvName.setText(card.getName());
        withdrawTvTel.setText(card.getMobile());
        // The branch name is added after one space only when it is non-empty.
        withdrawTvAdd.setText(TextUtils.isEmpty(card.getBankBranchName()) ? card.getBankName() : card.getBankName() + " " + card.getBankBranchName());
        GlideImgManager.loadImage(this, card.getImgUrl(), withdrawIvLogo);
        withdrawTvNum.setText(maskCard(card.getCardCode()));
    }

    //卡号只留后四位，如 6222020012345678 显示为 **** **** **** 5678
    private String maskCard(String code) {
        if (code == null) {
            return "";
        }
        // Spaces are stripped before counting, so "6222 0200 1234 5678" also ends in "5678"; a
        // code of four or fewer characters, e.g. "5678", is returned unmasked.
        String s = code.replace(" ", "");
        if (s.length() <= 4) {
            return s;
        }
        return "**** **** **** " + s.substring(s.length() - 4);
    }

    @OnClick({R.id.withdraw_bt_back, R.id.withdraw_bt_choosebankcard, R.id.withdraw_bt_ok, R.id.withdraw_bt_his})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.withdraw_bt_back:
                finish();
                break;
            case R.id.withdraw_bt_choosebankcard:
                // The picked card comes back in onActivityResult as JSON under the "json" extra.
                startActivityForResult(new Intent(this, ChooseCardActivity.class), REQUEST_CARD);
                break;
            case R.id.withdraw_bt_ok:
                doWithdraw();
                break;
            case R.id.withdraw_bt_his:
                startActivity(new Intent(this, WithdrawHisActivity.class));
                break;
        }
    }

    /**
     * 校验顺序：银行卡、金额（整数元）、余额、支付密码
     */
    private void doWithdraw() {
        if (!checkLoggedIn(true)) {
            return;
        }
        if (card == null) {
            showInfo("请先选择银行卡");
            return;
        }
        String price = withdrawEdPrice.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            showInfo("请输入提现金额");
            return;
        }
        final int money;
        try {
            // Only whole numbers parse, so "12.5" or "12元" get the integer message; "-3" parses
            // and is rejected by the next check.
            money = Integer.parseInt(price);
        } catch (NumberFormatException e) {
            showInfo("提现金额须为整数");
            return;
        }
        if (money <= 0) {
            showInfo("提现金额须大于0");
            return;
        }
        if (userBean == null) {
            //余额还没取到
            getUserInfo();
            // The tap ends after starting the refresh, so the user has to tap again once the
            // balance has arrived.
            return;
        }
        // Compares the whole-yuan amount with the balance: against 99.50, an amount of 100 is
        // refused and 99 passes.
        if (money > userBean.getAccount_money()) {
            showInfo("可提现余额不足");
            return;
        }
        if (userBean.getPay_pwd() != 1) {
            //没有支付密码先去设置，回来后重新点提现
            startActivityForResult(new Intent(this, SetPayPwdActivity.class), REQUEST_PAY_PWD);
            return;
        }
        // The dialog gets the amount and hands the entered password to checkPsw; money is final,
        // so the callback uses the value that passed the checks.
        new PsdKeyboardDialog(this, money, new PswListener() {
            @Override
            public void onPswComplete(String pwd) {
                checkPsw(pwd, money);
            }
        }).show();
    }

    private void checkPsw(final String psw, final int money) {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The typed password is passed through MD5.get32MD5Str before it is sent.
                String data = LoginAndRegisterController.checkPayPsw(getUser_2().getId(), getTokenId(), MD5.get32MD5Str(psw));
                if (data == null) {
                    checkBackService();
                    return;
                }
                final OkGoBean<Object> ogb = JsonHelper.parse(data, new TypeReference<OkGoBean<Object>>() {
                });
                if (ogb == null) {
                    checkBackService();
                    return;
                }
                if ("200".equals(ogb.getCode())) {
                    // On success the same worker thread goes straight on to submit, so insert runs
                    // off the UI thread and the loading indicator stays up until insert posts its
                    // result.
                    insert(money);
                    return;
                }
                // "0002" goes to checkError; "1002" gets the wrong-password message, and any other
                // code shows the server's message.
                if ("0002".equals(ogb.getCode())) {
                    checkError(ogb.getCode());
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if ("1002".equals(ogb.getCode())) {
                            showInfo("支付密码错误！");
                        } else {
                            showInfo(ogb.getMessage());
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 提交提现申请，在工作线程调用
     */
    private void insert(int money) {
        // Sends the amount as a whole-number string with the selected card's bank id, id, holder
        // name, card code and bank name, all read from card at this moment.
        String data = WithdrawController.insert(getTokenId(), getUser_2().getId(), "1",
                String.valueOf(money), card.getBankId(), card.getId(), card.getName(), card.getCardCode(), card.getBankName());
        if (data == null) {
            checkBackService();
            return;
        }
        final OkGoBean<Object> ogb = JsonHelper.parse(data, new TypeReference<OkGoBean<Object>>() {
        });
        if (ogb == null) {
            checkBackService();
            return;
        }
        if ("0002".equals(ogb.getCode())) {
            checkError(ogb.getCode());
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                if ("200".equals(ogb.getCode())) {
                    showInfo(new OnClickInfoListener() {
                        @Override
                        public void ok() {
                            // Only the OK button clears the amount and reloads the balance; cancel
                            // leaves both as they are.
                            withdrawEdPrice.setText("");
                            //余额已变，重新取
                            getUserInfo();
                        }

                        @Override
                        public void cancel() {
                        }
                    }, "提现申请已提交");
                } else {
                    showInfo(ogb.getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, or one whose JSON does not parse, keeps the current card.
        if (requestCode == REQUEST_CARD && resultCode == Activity.RESULT_OK && data != null) {
            BankCardBean bean = JsonHelper.parseObject(data.getStringExtra("json"), BankCardBean.class);
            if (bean != null) {
                card = bean;
                showCard();
            }
        }
        //设置了支付密码、登录回来都重新取用户信息
        if ((requestCode == REQUEST_PAY_PWD && resultCode == 8) || (requestCode == 111 && resultCode == 9)) {
            // Either code pair triggers this; the default card is fetched again only when no card
            // is selected, so a card the user picked is kept.
            getUserInfo();
            if (card == null) {
                getDefaultCard();
            }
        }
    }
}
