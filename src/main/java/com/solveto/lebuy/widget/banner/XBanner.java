/*
 * Builds its own children in code: a ViewPager filling the layout, a single-line tip at bottom
 * left and a centred row of dots at the bottom. The pager's page-selected callback drives the dot
 * and tip updates. setData installs a fresh BannerPagerAdapter, rebuilds the dots and parks the
 * pager in the middle of its looped page range, and every pager position is folded back to a model
 * index by modulo. Auto play runs on a main-looper Handler that re-posts mAutoPlayTask. Every post
 * is preceded by a removal or by the task itself running, so at most one task is ever pending.
 */
package com.solveto.lebuy.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的图片banner。A ViewPager of ImageViews that loops: with two or more models it pages on
 * its own every {@link #AUTO_PLAY_INTERVAL} ms while auto play is on, and a row of dots marks the
 * current page. The banner knows nothing about the models: each page's image is filled by the
 * {@link XBannerAdapter} set with {@link #setmAdapter}, and clicks report the model's position in
 * the list given to {@link #setData}.
 */
public class XBanner extends RelativeLayout {

    /**
     * Time between two automatic page turns, in milliseconds.
     */
    public static final int AUTO_PLAY_INTERVAL = 3000;

    /**
     * With more than one model the pager pretends to hold this many rounds of pages, so it can
     * keep turning forward; a page index maps back to a model with index % count. It stays modest
     * on purpose: ViewPager walks every page between two positions and keeps pixel offsets in an
     * int, so a huge page count would stall the first jump to the middle and overflow.
     */
    private static final int LOOP_ROUNDS = 1000;

    /**
     * Created in initView and never replaced; only its adapter changes, on each setData.
     */
    private ViewPager mViewPager;
    private LinearLayout mPointContainer;
    private TextView mTipTv;

    /**
     * Starts empty, and setData swaps null for an empty list, so after either step this is never
     * null.
     */
    private List<?> mModels = new ArrayList<>();
    /**
     * May be null or shorter than mModels; showPage checks both before reading a tip.
     */
    private List<String> mTips;

    private XBannerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private OnTListener mOnTListener;

    /**
     * True between startAutoPlay and stopAutoPlay. Touches and detaching pause the turning
     * without clearing it, so play resumes afterwards.
     */
    private boolean mAutoPlay = false;

    /**
     * Tied to the main looper, so mAutoPlayTask always runs on the UI thread where the pager
     * lives.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Checks mAutoPlay and the count again each time it runs, and re-posts itself only after
     * turning a page. Stopping play or cutting the data to one model therefore ends the chain.
     */
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = getRealCount();
            if (mAutoPlay && count > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                // Example with 3 models: page 2999 gives next 3000, which equals 3 * 1000. The
                // pager then jumps without animation to 1500 + 3000 % 3 = 1500, which is model 0,
                // the model page 3000 would have shown.
                if (next >= count * LOOP_ROUNDS) {
                    // Out of pages after many rounds: jumps back to the middle, onto the same model.
                    mViewPager.setCurrentItem(count * (LOOP_ROUNDS / 2) + next % count, false);
                } else {
                    // An animated step; onPageSelected then updates the dots and the tip.
                    mViewPager.setCurrentItem(next, true);
                }
                mHandler.postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The shorter constructors chain to this one, so the children always exist before any
        // setter is called.
        initView(context);
    }

    private void initView(Context context) {
        mViewPager = new ViewPager(context);
        // Added first, so the tip and dots added later are drawn on top of the pager.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Fires for user swipes, auto-play turns and setCurrentItem jumps alike, whenever the
        // current page actually changes.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });

        //底部提示文字
        mTipTv = new TextView(context);
        mTipTv.setTextColor(Color.WHITE);
        mTipTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTipTv.setSingleLine(true);
        mTipTv.setEllipsize(TextUtils.TruncateAt.END);
        // Stays hidden until showPage finds a non-empty tip for the current model.
        mTipTv.setVisibility(GONE);
        LayoutParams tipLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipLp.addRule(ALIGN_PARENT_BOTTOM);
        tipLp.addRule(ALIGN_PARENT_LEFT);
        tipLp.leftMargin = dp(10);
        tipLp.bottomMargin = dp(6);
        addView(mTipTv, tipLp);

        //指示点
        mPointContainer = new LinearLayout(context);
        mPointContainer.setOrientation(LinearLayout.HORIZONTAL);
        mPointContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams pointLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pointLp.addRule(ALIGN_PARENT_BOTTOM);
        pointLp.addRule(CENTER_HORIZONTAL);
        pointLp.bottomMargin = dp(8);
        addView(mPointContainer, pointLp);
    }

    /**
     * Sets who fills each page's ImageView. Pages already built are filled again.
     */
    public void setmAdapter(XBannerAdapter adapter) {
        mAdapter = adapter;
        // Before the first setData the pager has no adapter, and setData will use the new mAdapter
        // when it builds the pages.
        if (mViewPager.getAdapter() != null) {
            // BannerPagerAdapter returns POSITION_NONE, so this destroys every live page and
            // recreates it through mAdapter.
            mViewPager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Replaces the pages with one per model, starting again from the first. tips, when given,
     * holds one line of text per model, shown over the bottom edge; null shows none. A null
     * models list empties the banner.
     */
    public void setData(List<?> models, List<String> tips) {
        // The list is kept as given, not copied.
        mModels = models == null ? new ArrayList<>() : models;
        mTips = tips;
        // Cancels any pending turn first, so an old task never runs against the new page range.
        mHandler.removeCallbacks(mAutoPlayTask);

        initPoints();
        // Setting a new adapter drops all old pages and puts the pager back on page 0.
        mViewPager.setAdapter(new BannerPagerAdapter());
        int count = getRealCount();
        // Example: 4 models give 4000 pages, and the pager starts at page 4 * 500 = 2000, which
        // folds to model 0. With 0 or 1 model the pager has that many pages and stays on page 0.
        if (count > 1) {
            // Starts near the middle, on a page that maps to the first model, so the user can
            // also swipe backwards.
            mViewPager.setCurrentItem(count * (LOOP_ROUNDS / 2), false);
        }
        // Called directly because when the pager stays on page 0, as with one model,
        // onPageSelected does not fire.
        showPage(mViewPager.getCurrentItem());
        // Posts only when auto play is already on and there are at least two models.
        scheduleAutoPlay();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The listener hears every finger down and up on the banner, e.g. to keep a surrounding
     * pull-to-refresh from starting while the banner is being swiped.
     */
    public void setOnTListener(OnTListener listener) {
        mOnTListener = listener;
    }

    /**
     * Starts turning the pages. It has no visible effect with fewer than two models, but stays
     * on, so data set later starts turning by itself.
     */
    public void startAutoPlay() {
        // Calling this again only restarts the interval, since scheduleAutoPlay removes any
        // pending task first.
        mAutoPlay = true;
        scheduleAutoPlay();
    }

    public void stopAutoPlay() {
        // Both steps matter: the removal drops the pending task, and the cleared flag stops later
        // attach or touch-up events from scheduling a new one.
        mAutoPlay = false;
        mHandler.removeCallbacks(mAutoPlayTask);
    }

    /**
     * @return the number of models shown, not the pager's page count
     */
    public int getRealCount() {
        return mModels == null ? 0 : mModels.size();
    }

    private void scheduleAutoPlay() {
        // Removing first keeps a single pending task however often this is called.
        mHandler.removeCallbacks(mAutoPlayTask);
        if (mAutoPlay && getRealCount() > 1) {
            mHandler.postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Sees every touch before the pager and the pages, and then returns the normal dispatch
        // result, so swipes and clicks still work.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No page turns under the finger; the timer starts again from the lift.
                mHandler.removeCallbacks(mAutoPlayTask);
                if (mOnTListener != null) {
                    mOnTListener.down();
                }
                break;
            // A cancel is treated like a lift, so a parent taking over the gesture does not leave
            // auto play paused.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mOnTListener != null) {
                    mOnTListener.up();
                }
                scheduleAutoPlay();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes turning after a re-attach, because detaching left mAutoPlay set.
        scheduleAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Keeps the task from running while off the window; mAutoPlay stays set so
        // onAttachedToWindow can restart it.
        mHandler.removeCallbacks(mAutoPlayTask);
    }

    private void initPoints() {
        // Old dots are cleared each time, so a shorter list leaves no extra dots behind.
        mPointContainer.removeAllViews();
        int count = getRealCount();
        // A single picture gets no dots.
        if (count < 2) {
            return;
        }
        // One plain View per model. Their round backgrounds are set by showPage, which setData
        // calls right after.
        for (int i = 0; i < count; i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mPointContainer.addView(point, lp);
        }
    }

    /**
     * Marks the dot and shows the tip of the model behind the given pager page.
     */
    private void showPage(int pagerPosition) {
        int count = getRealCount();
        if (count == 0) {
            mTipTv.setVisibility(GONE);
            return;
        }
        // Example: with 3 models, pager page 1501 folds to model 1, so dot 1 is drawn white and
        // tip 1 is shown.
        int position = pagerPosition % count;
        // Loops over the dots actually present, so with one model, where initPoints added none, no
        // dot is drawn.
        for (int i = 0; i < mPointContainer.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            mPointContainer.getChildAt(i).setBackground(dot);
        }
        // The tip shows only when the list exists, has an entry for this model and that entry is
        // non-empty. Otherwise it is hidden rather than left showing the previous tip.
        if (mTips != null && position < mTips.size() && !TextUtils.isEmpty(mTips.get(position))) {
            mTipTv.setText(mTips.get(position));
            mTipTv.setVisibility(VISIBLE);
        } else {
            mTipTv.setVisibility(GONE);
        }
    }

    private int dp(int value) {
        // The int cast rounds toward zero; for example, 6 dp at density 1.5 gives 9 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int count = getRealCount();
            // Example: 3 models give 3000 pages, 1 model gives 1 page and none gives 0, so a
            // single picture cannot be swiped.
            return count > 1 ? count * LOOP_ROUNDS : count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int pagerPosition) {
            // getCount is 0 without models, so the pager asks for no pages and the count here is
            // at least 1.
            final int position = pagerPosition % getRealCount();
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The listener is read at click time, so one set after the pages were built is still
            // used, while the model index is fixed when the page is made.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(XBanner.this, position);
                    }
                }
            });
            // Without an adapter, the page stays an empty ImageView until setmAdapter rebuilds the
            // pages.
            if (mAdapter != null) {
                mAdapter.loadBanner(XBanner.this, mModels.get(position), imageView, position);
            }
            // The page adds itself to the container and returns itself as the key that
            // isViewFromObject compares against.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Rebuilds every page on notifyDataSetChanged, so a new adapter refills the images.
            return POSITION_NONE;
        }
    }

    /**
     * Fills one page. model is the list element given to setData (cast it to the type put in),
     * view the page's ImageView, position the model's index.
     */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, int position);
    }

    /**
     * Finger down and up on the banner.
     */
    public interface OnTListener {
        void down();

        void up();
    }
}
