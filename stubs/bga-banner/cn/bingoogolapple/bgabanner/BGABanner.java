// Stand-in for the BGABanner library (cn.bingoogolapple.bgabanner): a small paging guide banner with
// only the members a guide screen uses.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A container holding a ViewPager (its only child, getChildAt(0)) of the pages given to setData.
 * With setEnterSkipViewIdAndDelegate, the enter view (looked up by id in the same screen) shows
 * only on the last page and the skip view on every other page; a click on either calls the
 * delegate.
 */
public class BGABanner extends FrameLayout {

    /** Told when the user taps the enter or the skip view. */
    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }

    private final ViewPager pager;
    private final List<View> pages = new ArrayList<>();
    private int enterId;
    private int skipId;
    private View enterView;
    private View skipView;
    private GuideDelegate guideDelegate;

    public BGABanner(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to FrameLayout, and this stub draws no page indicator. The BGABanner
     * library also reads its own banner attributes, such as auto-play and indicator settings, and
     * draws a point indicator.
     */
    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                if (page.getParent() instanceof ViewGroup) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateEnterSkip();
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** One full-size picture page per drawable resource, in order. */
    public void setData(int... drawableResIds) {
        List<View> views = new ArrayList<>();
        for (int resId : drawableResIds) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setImageResource(resId);
            views.add(iv);
        }
        setData(views);
    }

    /** The given views as the pages, in order. */
    public void setData(List<View> views) {
        pages.clear();
        if (views != null) {
            pages.addAll(views);
        }
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        updateEnterSkip();
    }

    /** enterResId / skipResId: ids of views in the same screen (0 for none). */
    public void setEnterSkipViewIdAndDelegate(int enterResId, int skipResId, GuideDelegate delegate) {
        this.enterId = enterResId;
        this.skipId = skipResId;
        this.guideDelegate = delegate;
        findEnterSkip();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findEnterSkip();
    }

    private void findEnterSkip() {
        View root = getRootView();
        enterView = enterId != 0 ? root.findViewById(enterId) : null;
        skipView = skipId != 0 ? root.findViewById(skipId) : null;
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guideDelegate != null) {
                    guideDelegate.onClickEnterOrSkip();
                }
            }
        };
        if (enterView != null) {
            enterView.setOnClickListener(click);
        }
        if (skipView != null) {
            skipView.setOnClickListener(click);
        }
        updateEnterSkip();
    }

    private void updateEnterSkip() {
        boolean last = pages.isEmpty() || pager.getCurrentItem() == pages.size() - 1;
        if (enterView != null) {
            enterView.setVisibility(last ? VISIBLE : GONE);
        }
        if (skipView != null) {
            skipView.setVisibility(last ? GONE : VISIBLE);
        }
    }
}
