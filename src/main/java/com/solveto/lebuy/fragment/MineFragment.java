/*
 * Builds the personal-centre tab: it fills the header, asset balances, partner and shop areas from
 * a UserBean, and sends each tapped entry to its screen. Data arrives through getData, which asks
 * the server on a background thread, posts the reply to the UI thread, stores a valid copy and
 * passes it to display. displayLoggedOut is the counterpart of display and must reset everything
 * display sets. userBean holds the last shown user, and mineTvName doubles as a check that the
 * view still exists. Changing the head picture is a chain: pickHead, onActivityResult,
 * copyToCache, uploadHead, saveHead, then getData again.
 */
package com.solveto.lebuy.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.TypeReference;
import com.loopeer.shadow.ShadowView;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.activity.MainActivity;
import com.solveto.lebuy.activity.home.MyMinerActivity;
import com.solveto.lebuy.activity.home.ToBeMakerActivity;
import com.solveto.lebuy.activity.league.LeagueOrderActivity;
import com.solveto.lebuy.activity.mine.AddressManagerActivity;
import com.solveto.lebuy.activity.mine.AssetsActivity;
import com.solveto.lebuy.activity.mine.BankCardActivity;
import com.solveto.lebuy.activity.mine.CouponActivity;
import com.solveto.lebuy.activity.mine.DetailActivity;
import com.solveto.lebuy.activity.mine.IncomeActivity;
import com.solveto.lebuy.activity.mine.IntentionApplyActivity;
import com.solveto.lebuy.activity.mine.MakerApplyStoreActivity;
import com.solveto.lebuy.activity.mine.MineStoreActivity;
import com.solveto.lebuy.activity.mine.MineStoreIncomeActivity;
import com.solveto.lebuy.activity.mine.MineStoreOrderActivity;
import com.solveto.lebuy.activity.mine.MineStoreOrderCommentActivity;
import com.solveto.lebuy.activity.mine.MsgListActivity;
import com.solveto.lebuy.activity.mine.MyCollectActivity;
import com.solveto.lebuy.activity.mine.MyCommentActivity;
import com.solveto.lebuy.activity.mine.RenewMakerOrMemberActivity;
import com.solveto.lebuy.activity.mine.SafeSettingActivity;
import com.solveto.lebuy.activity.mine.ShopOrderListActivity;
import com.solveto.lebuy.activity.mine.MyRecommendActivity;
import com.solveto.lebuy.activity.mine.TobeShopperActivity;
import com.solveto.lebuy.activity.mine.TobeShopperActivity1;
import com.solveto.lebuy.activity.mine.WithdrawActivity;
import com.solveto.lebuy.activity.mine.TobeShopperActivity2;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.controller.UserUpGradeController;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.JsonHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 我的：个人信息、资产（乐钻、乐享金、乐购币）、联盟订单与商城订单入口、常用菜单和店铺管理。
 * Logged out, the header asks to log in and every entry except refresh and customer service opens
 * the login prompt first. The user is read again from the server each time the tab is shown or
 * the screen comes back, and the fresh copy is stored locally for the other screens.
 */
public class MineFragment extends BaseFragment {

    /**
     * Request code for the login screen, the same one BaseFragment.goLogin uses.
     */
    private static final int REQUEST_LOGIN = 111;
    /**
     * Request code for the gallery pick; only a RESULT_OK reply that carries a Uri goes on to be
     * copied and uploaded.
     */
    private static final int REQUEST_HEAD = 222;

    /**
     * 客服热线
     */
    private static final String SERVICE_TEL = "4000000000";

    /**
     * Page widgets. display and displayLoggedOut between them set every one that depends on the
     * user, so a new user-dependent widget needs handling in both.
     */
    ImageView mineIvTag;
    TextView mineTvName;
    TextView tvOpenShop;
    TextView mineBtUplevel;
    TextView mineIvTel;
    TextView mineTvLevel;
    View minePd;
    TextView mineTvDate;
    TextView mineTvDiamond;
    TextView mineBtDiamond;
    TextView mineTvLxj;
    TextView mineBtLxj;
    TextView mineTvLgb;
    TextView mineBtLgb;
    LinearLayout mineBtLoall;
    TextView mineTvLonum1;
    LinearLayout mineBtLo1;
    LinearLayout llPartnerMiner;
    TextView tvPartnerMiner;
    TextView mineTvLonum2;
    LinearLayout mineBtLo2;
    TextView mineTvLonum3;
    LinearLayout mineBtLo3;
    TextView mineTvLonum4;
    LinearLayout mineBtLo4;
    LinearLayout mineBtMsoall;
    TextView mineTvSonum1;
    LinearLayout mineBtSo1;
    TextView mineTvSonum2;
    LinearLayout mineBtSo2;
    TextView mineTvSonum3;
    LinearLayout mineBtSo3;
    TextView mineTvSonum4;
    LinearLayout mineBtSo4;
    LinearLayout mineBtCm1;
    LinearLayout mineBtCm2;
    LinearLayout mineBtCm3;
    LinearLayout mineBtCm4;
    LinearLayout mineStoreLayout;
    ShadowView mineSvCm;
    LinearLayout mineBtPm1;
    LinearLayout mineBtPm2;
    LinearLayout mineBtPm3;
    LinearLayout mineBtPm4;
    LinearLayout mineBtPm5;
    LinearLayout mineBtPm6;
    LinearLayout mineBtPm7;
    LinearLayout mineBtPm8;
    RelativeLayout mineBtKefu;
    TextView mineTvMsg;
    RelativeLayout mineBtMsg;
    TextView mineBtUplevel2;
    ImageView mineIvLevel;
    FrameLayout mineFlPd;
    ImageView mineIvHead;

    /**
     * Non-null only between onCreateView and onDestroyView; onResume uses it to tell whether the
     * view exists.
     */
    private Unbinder unbinder;
    /**
     * Set only by getInstance; getData returns at once while it is null.
     */
    private MainActivity activity;
    /**
     * Last user passed to display, or null while logged out; currentUser prefers it to the stored
     * copy.
     */
    private UserBean userBean;

    public static MineFragment getInstance(MainActivity activity) {
        MineFragment fragment = new MineFragment();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_mine, null);
        unbinder = ButterKnife.bind(this, view);
        // Must run after binding, since it writes to the widgets.
        initView();
        return view;
    }

    private void initView() {
        // Order and message counts are not served to this screen; the badges stay hidden.
        TextView[] badges = {mineTvLonum1, mineTvLonum2, mineTvLonum3, mineTvLonum4,
                mineTvSonum1, mineTvSonum2, mineTvSonum3, mineTvSonum4, mineTvMsg};
        for (TextView badge : badges) {
            badge.setVisibility(View.GONE);
        }
        // Shows the stored user at once; getData replaces it with the server's copy.
        if (checkUser(activity, false)) {
            display(getUser(activity));
        } else {
            displayLoggedOut();
        }
    }

    /**
     * Runs each time the tab is switched to.
     */
    @Override
    protected void lazyLoadAny() {
        super.lazyLoadAny();
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from another screen (login, upgrade, settings...) while this tab shows.
        if (getUserVisibleHint() && unbinder != null) {
            getData();
        }
    }

    private void getData() {
        // With no owning activity, or no view yet or any more, there is nothing to fill.
        if (activity == null || mineTvName == null) {
            return;
        }
        if (!checkUser(activity, false)) {
            // Clearing it makes currentUser fall back to the stored user.
            userBean = null;
            displayLoggedOut();
            return;
        }
        // Token and id are read here on the UI thread, before the worker starts.
        final String tokenId = getTokenId();
        final String userId = getUser(activity).getId();
        showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This is a blocking network call, hence the worker thread; a null result is
                // treated like a failed request.
                final String s = UserCenterController.userMess(tokenId, userId);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // The view may have been destroyed while the request ran.
                        if (mineTvName == null) {
                            return;
                        }
                        if (s == null) {
                            activity.checkBackService();
                            return;
                        }
                        OkGoBean<UserBean> result = JsonHelper.parse(s, new TypeReference<OkGoBean<UserBean>>() {
                        });
                        if (result == null) {
                            activity.checkBackService();
                            return;
                        }
                        // Only the exact string "200" counts as success; every other code, a null
                        // one included, goes to checkError.
                        if (!"200".equals(result.getCode())) {
                            activity.checkError(result.getCode());
                            return;
                        }
                        UserBean data = result.getData();
                        if (data == null) {
                            // Keeps whatever is already on screen.
                            return;
                        }
                        // Keeps the local copy current for the other screens; a reply without an
                        // id is not stored, since that would log the user out.
                        if (!TextUtils.isEmpty(data.getId())) {
                            activity.saveUser(data);
                        }
                        display(data);
                    }
                });
            }
        }).start();
    }

    private void display(UserBean user) {
        userBean = user;
        // Falls back to the mobile number when no real name is set.
        mineTvName.setText(TextUtils.isEmpty(user.getReal_name()) ? user.getMobile() : user.getReal_name());
        mineIvTel.setText(maskMobile(user.getMobile()));
        mineIvTel.setVisibility(View.VISIBLE);
        GlideImgManager.loadCircleImage(activity, user.getWx_head_image(), mineIvHead, R.drawable.ico_default_head);

        // Per levelName, 2 is a member and 3 a maker; every other value is an ordinary user.
        int type = user.getMember_type();
        mineTvLevel.setText(levelName(type));
        mineTvLevel.setVisibility(View.VISIBLE);
        // Example: type 5 gets ico_level3, while type 0 or 1 gets ico_level1.
        mineIvLevel.setImageResource(type >= 3 ? R.drawable.ico_level3 : type == 2 ? R.drawable.ico_level2 : R.drawable.ico_level1);
        mineIvLevel.setVisibility(View.VISIBLE);
        // Ordinary users and members can upgrade; members and makers can renew.
        mineBtUplevel.setVisibility(type < 3 ? View.VISIBLE : View.GONE);
        // A member (type 2) therefore sees both buttons, and a maker only the renew one.
        mineBtUplevel2.setVisibility(type >= 2 ? View.VISIBLE : View.GONE);

        String date = user.getMember_expiration_date();
        // The expiry date shows only for members and above, and only when the server sent one.
        if (type >= 2 && !TextUtils.isEmpty(date)) {
            // "2024-12-31 00:00:00" shows as "2024-12-31".
            mineTvDate.setText("到期时间: " + (date.length() > 10 ? date.substring(0, 10) : date));
            mineTvDate.setVisibility(View.VISIBLE);
        } else {
            mineTvDate.setVisibility(View.GONE);
        }

        // See amount for how each balance is rounded and trimmed.
        mineTvDiamond.setText(amount(user.getAccount_diamond()));
        mineTvLxj.setText(amount(user.getAccount_point()));
        mineTvLgb.setText(amount(user.getAccount_money()));

        // Only the string "1" marks a partner; null or any other value hides the tag and the miner
        // entry.
        boolean partner = "1".equals(user.getIs_partner());
        mineIvTag.setVisibility(partner ? View.VISIBLE : View.GONE);
        llPartnerMiner.setVisibility(partner ? View.VISIBLE : View.GONE);
        tvPartnerMiner.setText("合伙人矿机");

        // goStates: empty when no shop was applied for, "0" applied and waiting, "1" shop open.
        boolean hasStore = "1".equals(user.getGoStates());
        mineStoreLayout.setVisibility(hasStore ? View.VISIBLE : View.GONE);
        tvOpenShop.setVisibility(hasStore ? View.GONE : View.VISIBLE);
        // With an open shop the button is hidden, so its text only matters for "0" and the
        // never-applied case.
        tvOpenShop.setText("0".equals(user.getGoStates()) ? "查看开店申请" : "我要开店");
    }

    private void displayLoggedOut() {
        // Resets everything display may have set, including a head image Glide loaded earlier, so
        // nothing of the previous user stays on screen after logout.
        mineTvName.setText("登录/注册");
        mineIvTel.setVisibility(View.GONE);
        mineIvHead.setImageResource(R.drawable.ico_default_head);
        mineTvLevel.setVisibility(View.GONE);
        mineIvLevel.setVisibility(View.GONE);
        mineIvTag.setVisibility(View.GONE);
        mineTvDate.setVisibility(View.GONE);
        mineBtUplevel.setVisibility(View.GONE);
        mineBtUplevel2.setVisibility(View.GONE);
        mineTvDiamond.setText("0");
        mineTvLxj.setText("0");
        mineTvLgb.setText("0");
        llPartnerMiner.setVisibility(View.GONE);
        mineStoreLayout.setVisibility(View.GONE);
        tvOpenShop.setVisibility(View.VISIBLE);
        tvOpenShop.setText("我要开店");
    }

    static String levelName(int memberType) {
        // Any value other than 2 or 3, including 0 and negatives, reads as an ordinary user.
        switch (memberType) {
            case 2:
                return "会员";
            case 3:
                return "创客";
            default:
                return "普通用户";
        }
    }

    /**
     * "13812345678" shows as "138****5678"; shorter numbers are shown as they are.
     */
    static String maskMobile(String mobile) {
        // Example: "1381234" is returned unchanged, and null becomes an empty string.
        if (mobile == null || mobile.length() < 11) {
            return mobile == null ? "" : mobile;
        }
        // Longer inputs keep only their first three and last four characters, so a 13-character
        // string loses six in the middle behind four stars.
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /**
     * Balances show with at most two decimals and no trailing zeros: 12.5 as "12.5", 3.0 as "3".
     */
    static String amount(double value) {
        // Going through String.valueOf keeps the short decimal form of the double. 2.675 becomes
        // "2.675" and rounds HALF_UP to 2.68, where new BigDecimal(2.675) would carry the binary
        // value just below it and round to 2.67.
        BigDecimal d = new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        // stripTrailingZeros turns 100.00 into 1E+2 (scale -2); setScale(0) brings it back so
        // "100" is shown instead of "1E+2".
        return d.scale() < 0 ? d.setScale(0).toPlainString() : d.toPlainString();
    }

    /**
     * Routes every clickable entry of the page. Refresh and customer service work logged out;
     * everything else first needs a login.
     */
    public void onViewClicked(View view) {
        // Entries handled in this switch work without a login.
        switch (view.getId()) {
            case R.id.mine_bt_shuaxin:
                getData();
                return;
            case R.id.mine_bt_kefu:
                activity.call(SERVICE_TEL);
                return;
            default:
                break;
        }
        // Every other entry needs a logged-in user; goLogin opens the login prompt instead.
        if (!checkUser(activity, false)) {
            goLogin(activity);
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.mine_iv_head:
                pickHead();
                break;
            case R.id.mine_bt_uplevel:
                intent = new Intent(activity, ToBeMakerActivity.class);
                // The upgrade screen gets the level as an int. It is started with REQUEST_LOGIN,
                // so onActivityResult reloads the user when it closes.
                intent.putExtra("type", currentUser().getMember_type());
                startActivityForResult(intent, REQUEST_LOGIN);
                break;
            case R.id.mine_bt_uplevel2:
                intent = new Intent(activity, RenewMakerOrMemberActivity.class);
                // Here "type" is a String, unlike the int sent to the upgrade screen, and the name
                // key is spelled "rela_name"; the receiver must read both exactly so.
                intent.putExtra("type", "" + currentUser().getMember_type());
                intent.putExtra("rela_name", currentUser().getReal_name());
                intent.putExtra("id_card", currentUser().getId_card());
                startActivity(intent);
                break;
            case R.id.mine_bt_diamond:
            case R.id.mine_bt_lxj:
            case R.id.mine_bt_lgb:
                // 乐钻、乐享金、乐购币明细 share one screen with a tab for each.
                startActivity(new Intent(activity, DetailActivity.class));
                break;
            // 联盟订单: the "type" picks the tab, 10 all, 0 to pay, 2, 6 and 8 the later states.
            case R.id.mine_bt_loall:
                openLeagueOrders(10);
                break;
            case R.id.mine_bt_lo1:
                openLeagueOrders(0);
                break;
            case R.id.mine_bt_lo2:
                openLeagueOrders(2);
                break;
            case R.id.mine_bt_lo3:
                openLeagueOrders(6);
                break;
            case R.id.mine_bt_lo4:
                openLeagueOrders(8);
                break;
            // 商城订单: the "type" is the tab index, 0 all, 1 to 4 the order states.
            case R.id.mine_bt_msoall:
                openShopOrders(0);
                break;
            case R.id.mine_bt_so1:
                openShopOrders(1);
                break;
            case R.id.mine_bt_so2:
                openShopOrders(2);
                break;
            case R.id.mine_bt_so3:
                openShopOrders(3);
                break;
            case R.id.mine_bt_so4:
                openShopOrders(4);
                break;
            case R.id.mine_bt_cm1://我的资产
                startActivity(new Intent(activity, AssetsActivity.class));
                break;
            case R.id.mine_bt_cm2://我的收益
                startActivity(new Intent(activity, IncomeActivity.class));
                break;
            case R.id.mine_bt_cm3://优惠券
                startActivity(new Intent(activity, CouponActivity.class));
                break;
            case R.id.mine_bt_cm4://我的推荐
                startActivity(new Intent(activity, MyRecommendActivity.class));
                break;
            case R.id.mine_bt_pm1://我的收藏
                startActivity(new Intent(activity, MyCollectActivity.class));
                break;
            case R.id.mine_bt_pm2://我的评价
                startActivity(new Intent(activity, MyCommentActivity.class));
                break;
            case R.id.mine_bt_pm3://地址管理
                startActivity(new Intent(activity, AddressManagerActivity.class));
                break;
            case R.id.mine_bt_pm4://银行卡
                startActivity(new Intent(activity, BankCardActivity.class));
                break;
            case R.id.mine_bt_pm5://提现
                startActivity(new Intent(activity, WithdrawActivity.class));
                break;
            case R.id.mine_bt_pm6://创客商户
                startActivity(new Intent(activity, MakerApplyStoreActivity.class));
                break;
            case R.id.mine_bt_pm7://意向申请
                intent = new Intent(activity, IntentionApplyActivity.class);
                // Uses the same extras and key spelling as the renew screen.
                intent.putExtra("type", "" + currentUser().getMember_type());
                intent.putExtra("rela_name", currentUser().getReal_name());
                intent.putExtra("id_card", currentUser().getId_card());
                startActivity(intent);
                break;
            case R.id.mine_bt_pm8://安全设置
                startActivity(new Intent(activity, SafeSettingActivity.class));
                break;
            case R.id.mine_bt_msg:
                startActivity(new Intent(activity, MsgListActivity.class));
                break;
            case R.id.tv_open_shop:
                // Someone who has applied sees the application (and can pay the fee there);
                // someone who never applied starts a new application; otherwise the form opens to edit it.
                if ("0".equals(currentUser().getGoStates())) {
                    startActivity(new Intent(activity, TobeShopperActivity1.class));
                } else if (TextUtils.isEmpty(currentUser().getGoStates())) {
                    startActivity(new Intent(activity, TobeShopperActivity.class));
                } else {
                    startActivity(new Intent(activity, TobeShopperActivity2.class));
                }
                break;
            case R.id.ll_partner_miner:
                startActivity(new Intent(activity, MyMinerActivity.class));
                break;
            case R.id.mine_store:
                startActivity(new Intent(activity, MineStoreActivity.class));
                break;
            case R.id.mine_store_order:
                startActivity(new Intent(activity, MineStoreOrderActivity.class));
                break;
            case R.id.mine_store_income:
                startActivity(new Intent(activity, MineStoreIncomeActivity.class));
                break;
            case R.id.mine_store_order_comment:
                startActivity(new Intent(activity, MineStoreOrderCommentActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The user from the last server reply, or the stored one before any reply came.
     */
    private UserBean currentUser() {
        // Right after login, before getData answers, this is the stored user.
        return userBean != null ? userBean : getUser(activity);
    }

    private void openLeagueOrders(int type) {
        Intent intent = new Intent(activity, LeagueOrderActivity.class);
        // The int tab code chosen in onViewClicked goes in unchanged; ShopOrderListActivity gets
        // its code the same way.
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void openShopOrders(int type) {
        Intent intent = new Intent(activity, ShopOrderListActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    // ---------------- 头像 ----------------

    private void pickHead() {
        // Any app that returns image content may answer; the reply is a Uri that copyToCache reads
        // through the ContentResolver.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        try {
            startActivityForResult(intent, REQUEST_HEAD);
        } catch (ActivityNotFoundException e) {
            showToast("没有可用的相册");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whenever the login or upgrade screen returns, even when it was cancelled.
        if (requestCode == REQUEST_LOGIN) {
            getData();
        } else if (requestCode == REQUEST_HEAD && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            File file = copyToCache(data.getData());
            if (file == null) {
                showToast("读取图片失败");
                return;
            }
            uploadHead(file);
        }
    }

    /**
     * Copies the picked picture into the app's cache, since the upload needs a file.
     */
    private File copyToCache(Uri uri) {
        // The millisecond timestamp gives each pick its own file name.
        File file = new File(activity.getCacheDir(), "head_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            // openInputStream can return null when the provider cannot open the Uri.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB blocks until read reports the end of the stream with -1.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every exit, including the early return when the stream is null.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Gets an upload token, uploads the picture to Qiniu, then saves its address as the user's
     * head image and reloads the page.
     */
    private void uploadHead(final File file) {
        // The loading dialog stays up through the upload and saveHead, which dismisses it; only a
        // token or upload failure dismisses it earlier.
        activity.showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Network call, kept on the worker thread.
                String tokenJson = UserUpGradeController.getQiniuToken();
                // The token comes back as a quoted string: "\"abc\"" gives abc.
                final String token = tokenJson != null && tokenJson.length() > 1
                        ? tokenJson.substring(1, tokenJson.length() - 1) : null;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (token == null) {
                            activity.dismissLoading();
                            activity.checkBackService();
                            return;
                        }
                        // The key combines user id and time so each upload gets its own name.
                        String key = "head_" + getUser(activity).getId() + "_" + System.currentTimeMillis() + ".jpg";
                        activity.qiniuUpIcon(file, key, token, new BaseActivity.QiNiuListener() {
                            @Override
                            public void onComplete(String url) {
                                // Loading stays shown here; saveHead dismisses it.
                                saveHead(url);
                            }

                            @Override
                            public void onFailed() {
                                activity.dismissLoading();
                                activity.showInfo("头像上传失败");
                            }
                        });
                    }
                });
            }
        }).start();
    }

    private void saveHead(final String url) {
        final String tokenId = getTokenId();
        // Uses the stored user's id, the same one the upload key was built from.
        final String userId = getUser(activity).getId();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String s = UserUpGradeController.upHeadIco(tokenId, userId, url);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissed before the reply is checked, so every outcome ends the loading
                        // shown since uploadHead.
                        activity.dismissLoading();
                        if (s == null) {
                            activity.checkBackService();
                            return;
                        }
                        OkGoBean result = JsonHelper.parse(s, new TypeReference<OkGoBean<Object>>() {
                        });
                        if (result == null) {
                            activity.checkBackService();
                            return;
                        }
                        if (!"200".equals(result.getCode())) {
                            activity.checkError(result.getCode());
                            return;
                        }
                        showToast("头像已更新");
                        // Reloads so the header shows the new head image from the server.
                        getData();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling it makes onResume skip getData until the view is built again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
