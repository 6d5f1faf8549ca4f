/*
 * Shows a withdrawal history screen split into four tab pages inside a view pager. getLayoutId
 * names the layout, and initView configures the pager with an adapter that creates each tab's
 * fragment on demand and caches it in this activity's fields. Clicks on the four tab rows go
 * through onViewClicked to change, which restyles the labels and indicators and then moves the
 * pager. The back button finishes the activity. The tab styling and the pager's current item are
 * kept in step only by change, so page switches should go through it.
 */
package com.solveto.lebuy.activity.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.fragment.mine.WithdrawHisFragment1;
import com.solveto.lebuy.fragment.mine.WithdrawHisFragment2;
import com.solveto.lebuy.fragment.mine.WithdrawHisFragment3;
import com.solveto.lebuy.fragment.mine.WithdrawHisFragment4;
import com.solveto.lebuy.widget.FragmentListPageAdapter;
import com.solveto.lebuy.widget.SViewPager;

public class WithdrawHisActivity extends BaseActivity {
    /**
     * Each tab has a clickable row (Bt), a label (Tv) and an indicator view (V). Suffixes 1 to 4
     * map to pager positions 0 to 3 in onViewClicked and change.
     */
    @BindView(R.id.withdrawhis_bt_back)
    ImageView withdrawhisBtBack;
    @BindView(R.id.withdrawhis_tv1)
    TextView withdrawhisTv1;
    @BindView(R.id.withdrawhis_v1)
    View withdrawhisV1;
    @BindView(R.id.withdrawhis_bt1)
    LinearLayout withdrawhisBt1;
    @BindView(R.id.withdrawhis_tv2)
    TextView withdrawhisTv2;
    @BindView(R.id.withdrawhis_v2)
    View withdrawhisV2;
    @BindView(R.id.withdrawhis_bt2)
    LinearLayout withdrawhisBt2;
    @BindView(R.id.withdrawhis_tv3)
    TextView withdrawhisTv3;
    @BindView(R.id.withdrawhis_v3)
    View withdrawhisV3;
    @BindView(R.id.withdrawhis_bt3)
    LinearLayout withdrawhisBt3;
    @BindView(R.id.withdrawhis_tv4)
    TextView withdrawhisTv4;
    @BindView(R.id.withdrawhis_v4)
    View withdrawhisV4;
    @BindView(R.id.withdrawhis_bt4)
    LinearLayout withdrawhisBt4;
    @BindView(R.id.withdrawhis_vp)
    SViewPager withdrawhisVp;

    /**
     * Fragment cache, filled by PagerAdapter.getItem on the first request for each position and
     * reused afterwards. Each tab therefore keeps one fragment instance for this activity
     * instance.
     */
    private WithdrawHisFragment1 fragment1;
    private WithdrawHisFragment2 fragment2;
    private WithdrawHisFragment3 fragment3;
    private WithdrawHisFragment4 fragment4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_his;
    }

    @Override
    protected void initView() {
        // The pager is configured before the adapter is set. An offscreen limit of 4 exceeds the
        // largest distance between any two of the four pages (3), so switching tabs never tears
        // down another tab's page.
        withdrawhisVp.setCanScroll(false);
        withdrawhisVp.setOffscreenPageLimit(4);
        withdrawhisVp.setAdapter(new PagerAdapter(getSupportFragmentManager()));
    }

    /**
     * Each tab button returns early when its page is already current, so tapping the active tab
     * neither restyles nor reselects it. For example, on page 2 a tap on bt3 returns at once,
     * while a tap on bt1 calls change(0).
     */
    @OnClick({R.id.withdrawhis_bt1, R.id.withdrawhis_bt2, R.id.withdrawhis_bt3, R.id.withdrawhis_bt4, R.id.withdrawhis_bt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.withdrawhis_bt1:
                if (withdrawhisVp.getCurrentItem() == 0) {
                    return;
                }
                change(0);
                break;
            case R.id.withdrawhis_bt2:
                if (withdrawhisVp.getCurrentItem() == 1) {
                    return;
                }
                change(1);
                break;
            case R.id.withdrawhis_bt3:
                if (withdrawhisVp.getCurrentItem() == 2) {
                    return;
                }
                change(2);
                break;
            case R.id.withdrawhis_bt4:
                if (withdrawhisVp.getCurrentItem() == 3) {
                    return;
                }
                change(3);
                break;
            case R.id.withdrawhis_bt_back:
                finish();
                break;
        }
    }

    /**
     * Resets all four labels to txt_grey5 and hides all four indicators, then colours only the
     * chosen label txt_red and shows its indicator. Callers pass only 0 to 3.
     */
    private void change(int index) {
        withdrawhisTv1.setTextColor(getResources().getColor(R.color.txt_grey5));
        withdrawhisTv2.setTextColor(getResources().getColor(R.color.txt_grey5));
        withdrawhisTv3.setTextColor(getResources().getColor(R.color.txt_grey5));
        withdrawhisTv4.setTextColor(getResources().getColor(R.color.txt_grey5));
        withdrawhisV1.setVisibility(View.GONE);
        withdrawhisV2.setVisibility(View.GONE);
        withdrawhisV3.setVisibility(View.GONE);
        withdrawhisV4.setVisibility(View.GONE);
        switch (index) {
            case 0:
                withdrawhisTv1.setTextColor(getResources().getColor(R.color.txt_red));
                withdrawhisV1.setVisibility(View.VISIBLE);
                break;
            case 1:
                withdrawhisTv2.setTextColor(getResources().getColor(R.color.txt_red));
                withdrawhisV2.setVisibility(View.VISIBLE);
                break;
            case 2:
                withdrawhisTv3.setTextColor(getResources().getColor(R.color.txt_red));
                withdrawhisV3.setVisibility(View.VISIBLE);
                break;
            case 3:
                withdrawhisTv4.setTextColor(getResources().getColor(R.color.txt_red));
                withdrawhisV4.setVisibility(View.VISIBLE);
                break;
        }
        // The page is selected last, so the tab styling is already updated when the pager
        // switches.
        withdrawhisVp.setCurrentItem(index);
    }

    /**
     * A non-static inner class, so getItem can fill the activity's fragment fields and pass the
     * activity itself to each getInstance.
     */
    private class PagerAdapter extends FragmentListPageAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (fragment1 == null) {
                        fragment1 = WithdrawHisFragment1.getInstance(WithdrawHisActivity.this);
                    }
                    return fragment1;
                case 1:
                    if (fragment2 == null) {
                        fragment2 = WithdrawHisFragment2.getInstance(WithdrawHisActivity.this);
                    }
                    return fragment2;
                case 2:
                    if (fragment3 == null) {
                        fragment3 = WithdrawHisFragment3.getInstance(WithdrawHisActivity.this);
                    }
                    return fragment3;
                case 3:
                    if (fragment4 == null) {
                        fragment4 = WithdrawHisFragment4.getInstance(WithdrawHisActivity.this);
                    }
                    return fragment4;

            }
            return null;
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes the pager's full width.
            return 1f;
        }

        @Override
        public int getCount() {
            // Fixed at four, matching the four tabs and the four cases in getItem.
            return 4;
        }
    }
}
