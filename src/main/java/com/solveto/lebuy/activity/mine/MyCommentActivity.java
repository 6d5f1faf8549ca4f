/*
 * Runs a two-tab screen whose tabs each show a fragment in a pager that is not set to scroll.
 * Annotations bind the views, and clicks on the back and tab buttons arrive at onViewClicked. Back
 * finishes the activity, and a click on the tab already shown does nothing. Any other tab click
 * goes through change, which recolors the labels, shows one indicator and moves the pager. The
 * inner adapter creates each fragment on first request and caches it in the activity's fields, so
 * repeated requests return the same instance.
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
import com.solveto.lebuy.fragment.mine.MyCommentFragment1;
import com.solveto.lebuy.fragment.mine.MyCommentFragment2;
import com.solveto.lebuy.widget.FragmentListPageAdapter;
import com.solveto.lebuy.widget.SViewPager;

public class MyCommentActivity extends BaseActivity {

    @BindView(R.id.mycomment_bt_back)
    ImageView mycommentBtBack;
    @BindView(R.id.mycomment_tv1)
    TextView mycommentTv1;
    @BindView(R.id.mycomment_v1)
    View mycommentV1;
    @BindView(R.id.mycomment_bt1)
    LinearLayout mycommentBt1;
    @BindView(R.id.mycomment_tv2)
    TextView mycommentTv2;
    @BindView(R.id.mycomment_v2)
    View mycommentV2;
    @BindView(R.id.mycomment_bt2)
    LinearLayout mycommentBt2;
    @BindView(R.id.mycomment_vp)
    SViewPager mycommentVp;
    /**
     * Null until the adapter first asks for page 0 or 1, after which the same instance is reused.
     */
    private MyCommentFragment1 fragment1;
    private MyCommentFragment2 fragment2;

    @Override
    protected void initView() {
        // Scrolling is disabled before the adapter is attached; in this class the page changes
        // only through change.
        mycommentVp.setCanScroll(false);
        // A limit of 4 is more than the two pages on either side, so once both fragments are
        // created the pager keeps both of them.
        mycommentVp.setOffscreenPageLimit(4);
        mycommentVp.setAdapter(new PagerAdapter(getSupportFragmentManager()));
    }

    @OnClick({R.id.mycomment_bt_back, R.id.mycomment_bt1, R.id.mycomment_bt2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mycomment_bt_back:
                finish();
                break;
            case R.id.mycomment_bt1:
                // Returning early skips recoloring and re-selecting when this tab is already the
                // current page.
                if (mycommentVp.getCurrentItem() == 0) {
                    return;
                }
                change(0);
                break;
            case R.id.mycomment_bt2:
                if (mycommentVp.getCurrentItem() == 1) {
                    return;
                }
                change(1);
                break;
        }
    }

    /**
     * Resets both labels to grey and hides both indicators, then highlights only the chosen tab,
     * so exactly one tab is marked. For position 1, tv2 turns red, v2 becomes visible and the
     * pager moves to page 1.
     */
    private void change(int position) {
        mycommentTv1.setTextColor(getResources().getColor(R.color.txt_grey5));
        mycommentTv2.setTextColor(getResources().getColor(R.color.txt_grey5));
        mycommentV1.setVisibility(View.GONE);
        mycommentV2.setVisibility(View.GONE);
        switch (position) {
            case 0:
                mycommentTv1.setTextColor(getResources().getColor(R.color.txt_red));
                mycommentV1.setVisibility(View.VISIBLE);
                break;
            case 1:
                mycommentTv2.setTextColor(getResources().getColor(R.color.txt_red));
                mycommentV2.setVisibility(View.VISIBLE);
                break;
        }
        // A position other than 0 or 1 leaves both tabs unmarked but would still be passed to the
        // pager; callers here pass only 0 or 1.
        mycommentVp.setCurrentItem(position);
    }

    private class PagerAdapter extends FragmentListPageAdapter {

        public PagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public float getPageWidth(int position) {
            // Each page fills the whole pager width.
            return 1f;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages never move or get removed, so the pager keeps its existing fragments.
            return POSITION_UNCHANGED;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (null == fragment1) {
                        // The activity is handed to getInstance; the result is stored so later
                        // getItem calls skip creation.
                        fragment1 = MyCommentFragment1.getInstance(MyCommentActivity.this);
                    }
                    return fragment1;

                case 1:
                    if (null == fragment2) {
                        fragment2 = MyCommentFragment2.getInstance(MyCommentActivity.this);
                    }
                    return fragment2;
            }
            // Positions outside 0–1 give null; getCount below keeps the pager from asking for
            // them.
            return null;
        }

        @Override
        public int getCount() {
            // Must match the cases handled in getItem.
            return 2;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_comment;
    }

}
