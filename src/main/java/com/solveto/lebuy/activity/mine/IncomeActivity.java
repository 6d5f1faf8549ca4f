/*
 * Shows four income tabs over an SViewPager that cannot be swiped. Tapping a tab button calls
 * change, which greys all tab titles, hides all indicator views, highlights the chosen pair and
 * switches the page. An inner PagerAdapter supplies the pages. It creates each IncomeFragment only
 * when first asked and caches it in the activity's fields.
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
import com.solveto.lebuy.fragment.mine.IncomeFragment1;
import com.solveto.lebuy.fragment.mine.IncomeFragment2;
import com.solveto.lebuy.fragment.mine.IncomeFragment3;
import com.solveto.lebuy.fragment.mine.IncomeFragment4;
import com.solveto.lebuy.widget.FragmentListPageAdapter;
import com.solveto.lebuy.widget.SViewPager;

public class IncomeActivity extends BaseActivity {

    @BindView(R.id.income_bt_back)
    ImageView      incomeBtBack;
    @BindView(R.id.income_tv1)
    TextView       incomeTv1;
    @BindView(R.id.income_bt1)
    LinearLayout   incomeBt1;
    @BindView(R.id.income_tv2)
    TextView       incomeTv2;
    @BindView(R.id.income_bt2)
    LinearLayout   incomeBt2;
    @BindView(R.id.income_tv4)
    TextView       incomeTv4;
    @BindView(R.id.income_bt4)
    LinearLayout   incomeBt4;
    @BindView(R.id.income_vp)
    SViewPager     incomeVp;
    @BindView(R.id.income_v1)
    View           incomeV1;
    @BindView(R.id.income_v2)
    View           incomeV2;
    @BindView(R.id.income_v4)
    View           incomeV4;
    @BindView(R.id.income_tv3)
    TextView       incomeTv3;
    @BindView(R.id.income_bt3)
    LinearLayout   incomeBt3;
    @BindView(R.id.income_v3)
    View           incomeV3;

    /**
     * Filled lazily by PagerAdapter.getItem and reused for the life of the activity.
     */
    private IncomeFragment1 fragment1;
    private IncomeFragment2 fragment2;
    private IncomeFragment3 fragment3;
    private IncomeFragment4 fragment4;

    @Override
    protected void initView() {
        // With swiping off, the page changes only through change, so the highlighted tab always
        // matches the page shown.
        incomeVp.setCanScroll(false);
        // A limit of 4 is more than the three neighbours any page can have, so all four fragments
        // stay alive while switching.
        incomeVp.setOffscreenPageLimit(4);
        incomeVp.setAdapter(new PagerAdapter(getSupportFragmentManager()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income;
    }

    @OnClick({R.id.income_bt_back, R.id.income_bt1, R.id.income_bt2, R.id.income_bt3, R.id.income_bt4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.income_bt_back:

                finish();

                break;
            case R.id.income_bt1:

                // Tapping the tab already shown returns early and skips the recolour and page
                // switch.
                if (incomeVp.getCurrentItem() == 0) {
                    return;
                }

                change(0);

                break;
            case R.id.income_bt2:

                if (incomeVp.getCurrentItem() == 1) {
                    return;
                }

                change(1);

                break;
            case R.id.income_bt3:

                if (incomeVp.getCurrentItem() == 2) {
                    return;
                }
                change(2);

                break;
            case R.id.income_bt4:

                if (incomeVp.getCurrentItem() == 3) {
                    return;
                }
                change(3);
                break;
            default:
                break;
        }
    }

    /**
     * Expects i from 0 to 3. Example: change(2) greys all four titles, hides all four indicators,
     * turns incomeTv3 red, shows incomeV3 and moves to page 2. Any other value leaves every tab
     * grey but still passes i to setCurrentItem.
     */
    private void change(int i) {
        incomeTv1.setTextColor(getResources().getColor(R.color.txt_grey5));
        incomeTv2.setTextColor(getResources().getColor(R.color.txt_grey5));
        incomeTv3.setTextColor(getResources().getColor(R.color.txt_grey5));
        incomeTv4.setTextColor(getResources().getColor(R.color.txt_grey5));

        incomeV1.setVisibility(View.GONE);
        incomeV2.setVisibility(View.GONE);
        incomeV3.setVisibility(View.GONE);
        incomeV4.setVisibility(View.GONE);

        switch (i) {
            case 0:
                incomeTv1.setTextColor(getResources().getColor(R.color.txt_red));

                incomeV1.setVisibility(View.VISIBLE);

                break;
            case 1:
                incomeTv2.setTextColor(getResources().getColor(R.color.txt_red));

                incomeV2.setVisibility(View.VISIBLE);

                break;
            case 2:
                incomeTv3.setTextColor(getResources().getColor(R.color.txt_red));

                incomeV3.setVisibility(View.VISIBLE);

                break;
            case 3:
                incomeTv4.setTextColor(getResources().getColor(R.color.txt_red));

                incomeV4.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // The page switches last, after the tab state is set.
        incomeVp.setCurrentItem(i);
    }

    /**
     * Supplies exactly four pages, one per tab, each as wide as the pager.
     */
    private class PagerAdapter extends FragmentListPageAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:

                    // Created once per position; the activity is passed to getInstance.
                    if (fragment1 == null) {
                        fragment1 = IncomeFragment1.getInstance(IncomeActivity.this);
                    }

                    return fragment1;
                case 1:

                    if (fragment2 == null) {
                        fragment2 = IncomeFragment2.getInstance(IncomeActivity.this);
                    }

                    return fragment2;
                case 2:

                    if (fragment3 == null) {
                        fragment3 = IncomeFragment3.getInstance(IncomeActivity.this);
                    }

                    return fragment3;
                case 3:
                    if (fragment4 == null) {
                        fragment4 = IncomeFragment4.getInstance(IncomeActivity.this);
                    }
                    return fragment4;
                default:
                    break;
            }
            // Reached only for positions outside 0 to 3, which getCount keeps out of range.
            return null;
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes the pager's full width.
            return 1;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as unchanged, so a data-set change never removes or rebuilds the
            // cached fragments.
            return POSITION_UNCHANGED;
        }
    }
}
