/*
 * Home screen that hosts five tab fragments in a pager, with markTab keeping the page and the
 * tab-bar highlight in step. At creation it also starts two background checks, one for a newer app
 * version and one for unclaimed coupons. Each runs on a plain thread and hands any result back to
 * the UI thread. Back closes the coupon popup first; otherwise a second press within two seconds
 * exits the whole app through LeBuyApplication.
 */
package com.solveto.lebuy.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.mine.GetDiscountCardWebActivity;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.UserDiscountCardController;
import com.solveto.lebuy.controller.VersionController;
import com.solveto.lebuy.fragment.BlockFragment;
import com.solveto.lebuy.fragment.HomeFragment;
import com.solveto.lebuy.fragment.LeagueFragment;
import com.solveto.lebuy.fragment.MineFragment;
import com.solveto.lebuy.fragment.ShopFragment;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.FragmentListPageAdapter;
import com.solveto.lebuy.widget.SViewPager;

/**
 * 首页：五个标签页（首页、联盟商家、商城、乐钻、我的）放在一个不可滑动的 pager 里，只能通过底部的
 * 标签按钮或 {@link #setCurrentItem} 切换。Other screens choose the tab to come back to by writing
 * "mainto" (1-based: 1 home, 2 league, 3 shop, 4 enjoy, 5 mine) in the "home" preferences before
 * getApp().backToMain(); onResume applies it once and clears it.
 */
public class MainActivity extends BaseActivity {

    SViewPager mainVp;
    ImageView mainIvTabhome;
    TextView mainTvTabhome;
    ImageView mainIvTableague;
    TextView mainTvTableague;
    ImageView mainIvTabshop;
    TextView mainTvTabshop;
    ImageView mainIvTabenjoy;
    TextView mainTvTabenjoy;
    ImageView mainIvTabmine;
    TextView mainTvTabmine;

    /**
     * 优惠券领取弹窗；null until shown. BlockFragment dismisses it on any tap of its own.
     */
    public PopupWindow popInfo;

    /**
     * Must match the length of both icon arrays, the two tab view arrays and the adapter's switch
     * cases.
     */
    private static final int TAB_COUNT = 5;

    /**
     * Tab icons by tab index, unselected and selected.
     */
    private static final int[] TAB_ICONS = {R.drawable.ico_tab_home, R.drawable.ico_tab_league,
            R.drawable.ico_tab_shop, R.drawable.ico_tab_enjoy, R.drawable.ico_tab_mine};
    private static final int[] TAB_ICONS_SELECTED = {R.drawable.ico_tab_home_checked, R.drawable.ico_tab_league_checked,
            R.drawable.ico_tab_shop_checked, R.drawable.ico_tab_enjoy_checked, R.drawable.ico_tab_mine_checked};

    /**
     * Cached tab fragments: the adapter creates each one on first request and then reuses it.
     */
    private HomeFragment homeFragment;
    private LeagueFragment leagueFragment;
    private ShopFragment shopFragment;
    private BlockFragment blockFragment;
    private MineFragment mineFragment;

    /**
     * Filled in initView in tab order, so index i here is page i in the pager.
     */
    private ImageView[] tabIcons;
    private TextView[] tabTexts;

    /**
     * Time of the last Back press on this screen; a second press within two seconds leaves the
     * app.
     */
    private long lastBackTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tab fragments get their host only through getInstance, so fragments the system
        // would restore from saved state would have none. Dropping that state makes the pager
        // build fresh ones.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        tabIcons = new ImageView[]{mainIvTabhome, mainIvTableague, mainIvTabshop, mainIvTabenjoy, mainIvTabmine};
        tabTexts = new TextView[]{mainTvTabhome, mainTvTableague, mainTvTabshop, mainTvTabenjoy, mainTvTabmine};

        // Pages change only through the tab bar, so the highlighted tab always matches the page.
        mainVp.setCanScroll(false);
        // All five pages stay alive once made, so switching tabs keeps their scroll and data.
        mainVp.setOffscreenPageLimit(TAB_COUNT - 1);
        mainVp.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        mainVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the bar in step for every page change the pager does report.
                markTab(position);
            }
        });
        // The pager reports no selection when it is already on the requested page, as with page 0
        // on first start, so setCurrentItem marks the tab itself.
        setCurrentItem(0);

        // Both checks start their own threads and return at once.
        checkVersion();
        checkCoupon();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // "mainto" is 1-based; 0 (the default) means nothing was asked for. It is cleared before
        // switching, so the request is honoured once.
        int mainTo = SPUtils.getInstance("home").getInt("mainto", 0);
        // Example: 3 switches to index 2, the shop. A value above 5 is still cleared but otherwise
        // ignored.
        if (mainTo > 0) {
            SPUtils.getInstance("home").put("mainto", 0);
            if (mainTo <= TAB_COUNT) {
                setCurrentItem(mainTo - 1);
            }
        }
    }

    /**
     * Shows the tab at index (0 home, 1 league, 2 shop, 3 enjoy, 4 mine) and marks its button.
     * Out-of-range indexes are ignored.
     */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= TAB_COUNT) {
            return;
        }
        // false makes the pager jump without the slide animation.
        mainVp.setCurrentItem(index, false);
        markTab(index);
    }

    public void onViewClicked(View view) {
        // Each tab button maps to its fixed index; any other id is ignored.
        switch (view.getId()) {
            case R.id.main_bt_tabhome:
                setCurrentItem(0);
                break;
            case R.id.main_bt_tableague:
                setCurrentItem(1);
                break;
            case R.id.main_bt_tabshop:
                setCurrentItem(2);
                break;
            case R.id.main_bt_tabenjoy:
                setCurrentItem(3);
                break;
            case R.id.main_bt_tabmine:
                setCurrentItem(4);
                break;
            default:
                break;
        }
    }

    /**
     * Every tab goes back to its plain icon and grey label, then the chosen one gets its selected
     * icon and red label.
     */
    private void markTab(int index) {
        for (int i = 0; i < TAB_COUNT; i++) {
            boolean selected = i == index;
            tabIcons[i].setImageResource(selected ? TAB_ICONS_SELECTED[i] : TAB_ICONS[i]);
            tabTexts[i].setTextColor(getResources().getColor(selected ? R.color.txt_red : R.color.txt_grey5));
        }
    }

    @Override
    public void onBackPressed() {
        // An open coupon popup takes the press and nothing else happens.
        if (popInfo != null && popInfo.isShowing()) {
            popInfo.dismiss();
            return;
        }
        long now = System.currentTimeMillis();
        // Example: presses at 0 and 1500 ms exit the app, while presses at 0 and 2500 ms only show
        // the hint again. lastBackTime starts at 0, so the first press always shows the hint.
        if (now - lastBackTime > 2000) {
            lastBackTime = now;
            showToast("再按一次退出程序");
        } else {
            // Finishes every tracked activity, not just this one.
            getApp().AppExit(this);
        }
    }

    // ---------------- 版本更新 ----------------

    /**
     * Asks the server for the newest version on a worker thread. When it is newer than this
     * build's version name, the user is offered the download. A missing or unreadable reply is
     * ignored: the check must never block the start.
     */
    private void checkVersion() {
        // Read on the UI thread before the worker starts; the worker uses it both for the request
        // and for the comparison.
        final String localVersion = getLocalVersion();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking network call, hence the plain thread. null means there was no reply.
                final String s = VersionController.getAppVersion(localVersion);
                if (s == null) {
                    return;
                }
                final OkGoBean<JSONObject> result = JsonHelper.parse(s, new TypeReference<OkGoBean<JSONObject>>() {
                });
                // Only code "200" with a data object goes on.
                if (result == null || !"200".equals(result.getCode()) || result.getData() == null) {
                    return;
                }
                final String version = result.getData().getString("version");
                final String url = result.getData().getString("downloadUrl");
                final String content = result.getData().getString("content");
                // A missing server version compares as all zeros, so it never counts as newer:
                // null against "1.2" gives -1. "1.2" against "1.2.0" gives 0, so no prompt appears
                // either.
                if (TextUtils.isEmpty(url) || compareVersion(version, localVersion) <= 0) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have closed while the request ran, and no dialog is
                        // shown on a closing screen.
                        if (isFinishing()) {
                            return;
                        }
                        String message = "发现新版本 " + version;
                        if (!TextUtils.isEmpty(content)) {
                            message += "\n" + content;
                        }
                        // Cancel does nothing, so the next start checks again.
                        showInfo(message + "\n是否立即下载？", new OnClickInfoListener() {
                            @Override
                            public void ok() {
                                downloadApk(url, version);
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Compares dotted version names part by part as numbers, so "1.10.0" is newer than "1.9.2".
     * Missing parts count as 0 and non-digits are skipped.
     *
     * @return a positive number when a is newer than b, 0 when equal, negative when older
     */
    static int compareVersion(String a, String b) {
        // Each side is trimmed and then split on dots; null becomes no parts at all.
        String[] pa = a == null ? new String[0] : a.trim().split("\\.");
        String[] pb = b == null ? new String[0] : b.trim().split("\\.");
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            long va = i < pa.length ? versionPart(pa[i]) : 0;
            long vb = i < pb.length ? versionPart(pb[i]) : 0;
            if (va != vb) {
                // Returns only 1 or -1 here, never the numeric difference.
                return va > vb ? 1 : -1;
            }
        }
        return 0;
    }

    private static long versionPart(String part) {
        // Example: "2b" becomes 2 and "rc" becomes 0.
        String digits = part.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            // A digit run too long to fit a long also counts as 0.
            return 0;
        }
    }

    /**
     * Hands the package to the system download manager. Its id goes under "download_id" in the
     * "version" preferences, where UpdataBroadcastReceiver looks for it when the download
     * completes and then starts the install.
     */
    private void downloadApk(String url, String version) {
        try {
            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(getString(R.string.app_name));
            request.setDescription("正在下载新版本 " + version);
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file goes to the app's own external downloads folder and is named with the
            // version, so different versions do not share a file.
            request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "lebuy_" + version + ".apk");
            long downloadId = downloadManager.enqueue(request);
            SPUtils.getInstance("version").put("download_id", downloadId);
            showToast("新版本正在后台下载");
        } catch (RuntimeException e) {
            // A malformed URL or a missing download service ends here.
            e.printStackTrace();
            showInfo("下载失败，请稍后重试");
        }
    }

    // ---------------- 优惠券弹窗 ----------------

    /**
     * For a logged-in user, asks whether coupons are waiting to be claimed and, if the reply's
     * data is true, shows {@link #popInfo}. Any other reply shows nothing.
     */
    private void checkCoupon() {
        // With no user id there is no request at all, and passing false shows no login prompt.
        if (!checkLoggedIn(false)) {
            return;
        }
        // User id and token are captured on the UI thread and handed into the worker.
        final String userId = getUser_2().getId();
        final String tokenId = getTokenId();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String s = UserDiscountCardController.isShowCouponDialog(tokenId, userId);
                if (s == null) {
                    return;
                }
                final OkGoBean<Boolean> result = JsonHelper.parse(s, new TypeReference<OkGoBean<Boolean>>() {
                });
                // Boolean.TRUE.equals also treats null data as no coupons.
                if (result == null || !"200".equals(result.getCode()) || !Boolean.TRUE.equals(result.getData())) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCouponPop();
                    }
                });
            }
        }).start();
    }

    private void showCouponPop() {
        // Prevents a second popup when a result arrives while one is already showing or the screen
        // is closing.
        if (isFinishing() || (popInfo != null && popInfo.isShowing())) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.pop_coupon, null);
        // Full-screen window, so its backdrop covers the whole activity.
        popInfo = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Gives the full-screen window its backdrop colour, and a background is what lets
        // setOutsideTouchable close it on touch.
        popInfo.setBackgroundDrawable(new ColorDrawable(0x80000000));
        popInfo.setOutsideTouchable(true);
        view.findViewById(R.id.pop_coupon_bt_get).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the claim page starts, so the popup is gone when the user
                // returns.
                popInfo.dismiss();
                startActivity(new Intent(MainActivity.this, GetDiscountCardWebActivity.class));
            }
        });
        view.findViewById(R.id.pop_coupon_bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popInfo.dismiss();
            }
        });
        // The window needs the pager attached before it can anchor to it.
        mainVp.post(new Runnable() {
            @Override
            public void run() {
                // Checked again when the post runs, because the activity may have started
                // finishing or the pager may still have no window.
                if (!isFinishing() && mainVp.getWindowToken() != null) {
                    popInfo.showAtLocation(mainVp, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super keeps the popup window from outliving its activity.
        if (popInfo != null && popInfo.isShowing()) {
            popInfo.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Builds each tab's fragment once and keeps it, so the pager always gets the same instance
     * back for a position.
     */
    private class PagerAdapter extends FragmentListPageAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 4 would return null, but getCount keeps the pager within
            // TAB_COUNT.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    if (homeFragment == null) {
                        homeFragment = HomeFragment.getInstance(MainActivity.this);
                    }
                    fragment = homeFragment;
                    break;
                case 1:
                    if (leagueFragment == null) {
                        leagueFragment = LeagueFragment.getInstance(MainActivity.this);
                    }
                    fragment = leagueFragment;
                    break;
                case 2:
                    if (shopFragment == null) {
                        shopFragment = ShopFragment.getInstance(MainActivity.this);
                    }
                    fragment = shopFragment;
                    break;
                case 3:
                    if (blockFragment == null) {
                        blockFragment = BlockFragment.getInstance(MainActivity.this);
                    }
                    fragment = blockFragment;
                    break;
                case 4:
                    if (mineFragment == null) {
                        mineFragment = MineFragment.getInstance(MainActivity.this);
                    }
                    fragment = mineFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }
    }
}
