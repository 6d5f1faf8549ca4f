/*
 * Shows two swipeable pages, one holding a MyMinerUsingFragment and one holding a
 * MyMinerExpiredFragment, under a two-tab bar. initView sets up the pager and its adapter, and a
 * page listener recolours the tabs whenever the page changes. Tapping a tab recolours the tabs and
 * moves the pager. Both paths first reset both tabs to grey with allTogrey, then mark the chosen
 * tab red and show its indicator view.
 */
package com.solveto.lebuy.activity.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.activity.home.fragment.MyMinerExpiredFragment;
import com.solveto.lebuy.activity.home.fragment.MyMinerUsingFragment;
import com.solveto.lebuy.widget.FragmentListPageAdapter;
import com.solveto.lebuy.widget.SViewPager;

public class MyMinerActivity extends ToolBarActivity {

  /**
   * Cached by PagerAdapter.getItem so each page's fragment is created at most once per activity
   * instance.
   */
  private MyMinerUsingFragment fragment1;
  private MyMinerExpiredFragment fragment2;
  @BindView(R.id.ll_miner_tab1)
  LinearLayout tab1;
  @BindView(R.id.ll_miner_tab2)
  LinearLayout tab2;
  @BindView(R.id.tv_miner_tab1)
  TextView tv1;
  @BindView(R.id.tv_miner_tab2)
  TextView tv2;
  @BindView(R.id.iv_miner_tab1)
  View iv1;
  @BindView(R.id.iv_miner_tab2)
  View iv2;

  @BindView(R.id.miner_vp)
  SViewPager minerVp;
  private MyMinerActivity activity;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_miner;

  }

  @Override
  protected void initView() {
    setToolBarTitle("我的矿机");
    activity=this;
    minerVp.setCanScroll(true);
    // With only two pages, a limit of 1 keeps the other page attached while one is shown.
    minerVp.setOffscreenPageLimit(1);
    minerVp.setAdapter(new PagerAdapter(getSupportFragmentManager()));
    minerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Keeps the tab highlight in step when the page changes by swipe; positions other than 0
        // and 1 change nothing.
        switch (position) {
          case 0:
            allTogrey();
            tv1.setTextColor(getResources().getColor(R.color.red));
            iv1.setVisibility(View.VISIBLE);
            break;
          case 1:
            allTogrey();
            tv2.setTextColor(getResources().getColor(R.color.red));
            iv2.setVisibility(View.VISIBLE);
            break;
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }

  @OnClick({R.id.ll_miner_tab1,R.id.ll_miner_tab2})
  public void onClick(View view){
    switch (view.getId()){
      case R.id.ll_miner_tab1:
        allTogrey();
        tv1.setTextColor(getResources().getColor(R.color.red));
        iv1.setVisibility(View.VISIBLE);
        // When this changes the page, onPageSelected fires too and repeats the same highlighting.
        minerVp.setCurrentItem(0);
        break;
      case R.id.ll_miner_tab2:
        allTogrey();
        tv2.setTextColor(getResources().getColor(R.color.red));
        iv2.setVisibility(View.VISIBLE);
        minerVp.setCurrentItem(1);
        break;
    }
  }

  /**
   * Must run before a tab is highlighted, or the previously selected tab would stay red and keep
   * its indicator.
   */
  private void allTogrey() {
    tv1.setTextColor(getResources().getColor(R.color.txt_grey5));
    tv2.setTextColor(getResources().getColor(R.color.txt_grey5));
    iv1.setVisibility(View.GONE);
    iv2.setVisibility(View.GONE);
  }

  @Override
  protected void onNetReConnected() {
    super.onNetReConnected();
  }

  private class PagerAdapter extends FragmentListPageAdapter {
    public PagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      // Positions other than 0 and 1 return null; getCount keeps the pager to those two.
      Fragment fragment = null;
      switch (position) {
        case 0:
          if (fragment1 == null) {
            fragment1 = MyMinerUsingFragment.getInstance(MyMinerActivity.this);
          }
          fragment = fragment1;
          break;
        case 1:
          if (fragment2 == null) {
            fragment2 = MyMinerExpiredFragment.getInstance(MyMinerActivity.this);
          }
          fragment = fragment2;
          break;
      }
      return fragment;
    }

    @Override
    public float getPageWidth(int position) {
      return 1f;
    }
    @Override
    public int getItemPosition(Object object) {
      // Reporting every page as unchanged means a data-set change never makes the pager drop and
      // recreate these cached fragments.
      return PagerAdapter.POSITION_UNCHANGED;
    }
    @Override
    public int getCount() {
      return 2;
    }

  }

}
