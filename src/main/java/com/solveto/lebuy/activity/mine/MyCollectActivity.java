/*
 * Shows three collection pages in a pager that cannot be swiped, switched by three tab buttons,
 * plus a toggle that turns delete mode on or off in all three pages at once. initView() disables
 * swiping, keeps neighbouring pages alive and installs PagerAdapter. PagerAdapter creates each
 * fragment lazily and caches it in a field. onViewClicked() routes the back, toggle and tab taps,
 * and change() restyles the tabs and moves the pager. The toggle calls setDel on every cached
 * fragment, so all three must have been created by getItem first.
 */
package com.solveto.lebuy.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.fragment.mine.MyCollectFragment1;
import com.solveto.lebuy.fragment.mine.MyCollectFragment2;
import com.solveto.lebuy.fragment.mine.MyCollectFragment3;
import com.solveto.lebuy.widget.FragmentListPageAdapter;
import com.solveto.lebuy.widget.SViewPager;

public class MyCollectActivity extends BaseActivity {


    @BindView(R.id.mycollect_bt_back)
    ImageView mycollectBtBack;

    @BindView(R.id.mycollect_bt_clear)
    TextView mycollectBtClear;

    @BindView(R.id.mycollect_bt1)
    LinearLayout mycollectBt1;
    @BindView(R.id.mycollect_tv1)
    TextView mycollectTv1;
    @BindView(R.id.mycollect_v1)
    View mycollectV1;

    @BindView(R.id.mycollect_bt2)
    LinearLayout mycollectBt2;
    @BindView(R.id.mycollect_tv2)
    TextView mycollectTv2;
    @BindView(R.id.mycollect_v2)
    View mycollectV2;

    @BindView(R.id.mycollect_bt3)
    LinearLayout mycollectBt3;
    @BindView(R.id.mycollect_tv3)
    TextView mycollectTv3;
    @BindView(R.id.mycollect_v3)
    View mycollectV3;

    @BindView(R.id.mycollect_vp)
    SViewPager mycollectVp;

    private MyCollectFragment1 fragment1;
    private MyCollectFragment2 fragment2;
    private MyCollectFragment3 fragment3;

    /**
     * Delete mode shared with all three fragments; the toggle label is red while true and grey3
     * while false.
     */
    private boolean isDel = false;

    @Override
    protected void initView() {
        // With swiping off, the page changes only through the tab buttons and change().
        mycollectVp.setCanScroll(false);
        // With three pages, a limit of 2 keeps every page within reach of any current page. All
        // three fragments are therefore built and kept, which the delete toggle relies on when it
        // calls setDel on each.
        mycollectVp.setOffscreenPageLimit(2);
        mycollectVp.setAdapter(new PagerAdapter(getSupportFragmentManager()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }


    @OnClick({R.id.mycollect_bt_back, R.id.mycollect_bt_clear, R.id.mycollect_bt1, R.id.mycollect_bt2, R.id.mycollect_bt3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mycollect_bt_back:
                finish();
                break;
            case R.id.mycollect_bt_clear:
                // The colour is picked from the old value before it flips: turning on sets red,
                // turning off sets grey3.
                if (isDel) {
                    mycollectBtClear.setTextColor(getResources().getColor(R.color.txt_grey3));
                } else {
                    mycollectBtClear.setTextColor(getResources().getColor(R.color.txt_red));
                }
                isDel = !isDel;
                fragment1.setDel(isDel);
                fragment2.setDel(isDel);
                fragment3.setDel(isDel);
                break;

            case R.id.mycollect_bt1:
                // Tapping the tab of the page already shown returns early, skipping the restyle
                // and the pager move.
                if (mycollectVp.getCurrentItem() == 0) {
                    return;
                }
                change(0);
                break;
            case R.id.mycollect_bt2:
                if (mycollectVp.getCurrentItem() == 1) {
                    return;
                }
                change(1);
                break;
            case R.id.mycollect_bt3:
                if (mycollectVp.getCurrentItem() == 2) {
                    return;
                }
                change(2);
                break;
        }
    }


    /**
     * Resets all three tabs to grey5 with hidden underlines, then highlights the chosen tab in
     * red, shows its underline and moves the pager. A position outside 0–2 leaves every tab
     * unhighlighted.
     */
    private void change(int position) {
        mycollectTv1.setTextColor(getResources().getColor(R.color.txt_grey5));
        mycollectTv2.setTextColor(getResources().getColor(R.color.txt_grey5));
        mycollectTv3.setTextColor(getResources().getColor(R.color.txt_grey5));
        mycollectV1.setVisibility(View.GONE);
        mycollectV2.setVisibility(View.GONE);
        mycollectV3.setVisibility(View.GONE);
        switch (position) {
            case 0:
                mycollectTv1.setTextColor(getResources().getColor(R.color.txt_red));
                mycollectV1.setVisibility(View.VISIBLE);
                break;
            case 1:
                mycollectTv2.setTextColor(getResources().getColor(R.color.txt_red));
                mycollectV2.setVisibility(View.VISIBLE);
                break;
            case 2:
                mycollectTv3.setTextColor(getResources().getColor(R.color.txt_red));
                mycollectV3.setVisibility(View.VISIBLE);
                break;
        }
        mycollectVp.setCurrentItem(position);
    }


    /**
     * Supplies the three pages, creating each fragment once through getInstance. It stores each in
     * fragment1–3 so the activity can reach them for setDel.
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
                        fragment1 = MyCollectFragment1.getInstance(MyCollectActivity.this);
                    }
                    return fragment1;
                case 1:
                    if (fragment2 == null) {
                        fragment2 = MyCollectFragment2.getInstance(MyCollectActivity.this);
                    }
                    return fragment2;
                case 2:
                    if (fragment3 == null) {
                        fragment3 = MyCollectFragment3.getInstance(MyCollectActivity.this);
                    }
                    return fragment3;
            }
            // Positions past 2 return null; getCount() keeps the pager within 0–2.
            return null;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every item as moved on notifyDataSetChanged and
            // rebuild its pages; getItem then hands back the cached fragments.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes the pager's full width.
            return 1.0F;
        }
    }
}
