/*
 * Shows three fragment pages in a pager, with a row of three tab buttons and a back button above
 * it. onViewClicked sends each tab tap to change(), which greys all three labels and hides all
 * three indicator views, then colours the chosen tab red, shows its indicator and switches the
 * pager page. The inner PagerAdapter creates each fragment on first request and caches it in the
 * activity's fragment fields, so each page keeps one instance for the life of the activity.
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
import com.solveto.lebuy.fragment.mine.DetailFragment1;
import com.solveto.lebuy.fragment.mine.DetailFragment2;
import com.solveto.lebuy.fragment.mine.DetailFragment3;
import com.solveto.lebuy.widget.FragmentListPageAdapter;
import com.solveto.lebuy.widget.SViewPager;

public class DetailActivity extends BaseActivity {

    @BindView(R.id.detail_bt_back)
    ImageView detailBtBack;
    @BindView(R.id.detail_tv1)
    TextView detailTv1;
    @BindView(R.id.detail_v1)
    View detailV1;
    @BindView(R.id.detail_bt1)
    LinearLayout detailBt1;
    @BindView(R.id.detail_tv2)
    TextView detailTv2;
    @BindView(R.id.detail_v2)
    View detailV2;
    @BindView(R.id.detail_bt2)
    LinearLayout detailBt2;
    @BindView(R.id.detail_tv3)
    TextView detailTv3;
    @BindView(R.id.detail_v3)
    View detailV3;
    @BindView(R.id.detail_bt3)
    LinearLayout detailBt3;
    @BindView(R.id.detail_vp)
    SViewPager detailVp;
    /**
     * Each of these starts null and is set by PagerAdapter.getItem on the first request for its
     * position, then reused.
     */
    private DetailFragment1 fragment1;
    private DetailFragment2 fragment2;
    private DetailFragment3 fragment3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initView() {
       // Tab buttons change the page through change(), which also updates the tab colours;
       // change() is the only place in this class that calls setCurrentItem.
       detailVp.setCanScroll(false);
        // With three pages, a limit of 2 keeps every created page within range of the current one,
        // so switching tabs does not destroy and rebuild the other fragments.
        detailVp.setOffscreenPageLimit(2);
        detailVp.setAdapter(new PagerAdapter(getSupportFragmentManager()));
    }

    /**
     * Each tab returns early when its page is already current, so tapping the active tab again
     * neither restyles the tabs nor calls setCurrentItem.
     */
    @OnClick({R.id.detail_bt_back, R.id.detail_bt1, R.id.detail_bt2, R.id.detail_bt3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_bt_back:
                finish();
                break;
            case R.id.detail_bt1:
                if (detailVp.getCurrentItem()==0)return;
                change(0);
                break;
            case R.id.detail_bt2:
                if (detailVp.getCurrentItem()==1)return;
                change(1);
                break;
            case R.id.detail_bt3:
                if (detailVp.getCurrentItem()==2)return;
                change(2);
                break;
        }
    }

    /**
     * Resets before highlighting so that only one tab is ever red. Example: change(1) greys all
     * three labels, hides all three indicators, turns detailTv2 red, shows detailV2 and moves the
     * pager to page 1.
     */
    private void change(int position){
        detailTv1.setTextColor(getResources().getColor(R.color.txt_grey5));
        detailTv2.setTextColor(getResources().getColor(R.color.txt_grey5));
        detailTv3.setTextColor(getResources().getColor(R.color.txt_grey5));
        detailV1.setVisibility(View.GONE);
        detailV2.setVisibility(View.GONE);
        detailV3.setVisibility(View.GONE);
        switch (position){
            case 0:
                detailTv1.setTextColor(getResources().getColor(R.color.txt_red));
                detailV1.setVisibility(View.VISIBLE);
                break;
            case 1:
                detailTv2.setTextColor(getResources().getColor(R.color.txt_red));
                detailV2.setVisibility(View.VISIBLE);
                 break;
            case 2:
                detailTv3.setTextColor(getResources().getColor(R.color.txt_red));
                detailV3.setVisibility(View.VISIBLE);
                 break;

        }
        detailVp.setCurrentItem(position);
    }
    /**
     * Serves the three cached fragments by position; each one is built once through getInstance
     * with this activity.
     */
    private class PagerAdapter extends FragmentListPageAdapter {


        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Created lazily so that a later request for position 0 returns the same
                    // instance instead of a new fragment.
                    if (fragment1 == null) {
                        fragment1 = DetailFragment1
                                .getInstance(DetailActivity.this);
                    }
                    return fragment1;
                case 1:
                    if (fragment2 == null) {
                        fragment2 = DetailFragment2
                                .getInstance(DetailActivity.this);
                    }
                    return fragment2;
                case 2:
                    if (fragment3 == null) {
                        fragment3 = DetailFragment3
                                .getInstance(DetailActivity.this);
                    }
                    return fragment3;
            }
            // Not reached for positions 0 to 2, which are the only ones getCount allows.
            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_UNCHANGED tells the pager that existing pages never move or disappear, so a
            // data-set change does not rebuild them.
            return POSITION_UNCHANGED;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page fills the full width of the pager.
            return 1.0f;
        }
    }
}
