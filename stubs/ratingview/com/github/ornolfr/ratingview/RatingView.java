// Stand-in for the ornolfr rating-view library (com.github.ornolfr.ratingview.RatingView): a star
// rating view with only the members this app calls.
package com.github.ornolfr.ratingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws 5 stars, filled up to the rating (a fractional rating fills part of a star), sized to fit the
 * view (24dp each when it wraps its content). A tap or drag sets the rating to the star under the
 * finger (whole stars, 1 to 5) and tells the listener, if one is set, with the old and the new rating.
 * setRating from code does not call the listener. A disabled view (setEnabled(false)) ignores touches.
 */
public class RatingView extends View {

    /** Told when the user changes the rating. */
    public interface OnRatingChangedListener {
        void onRatingChange(float oldRating, float newRating);
    }

    private static final int STARS = 5;
    /** The gap between two stars, in star sizes. */
    private static final float GAP = 1 / 6f;
    /** The row's width, in star sizes. */
    private static final float SPAN = STARS + (STARS - 1) * GAP;
    private static final int FILLED = 0xFFFFB400;
    private static final int EMPTY = 0xFFDDDDDD;

    private final float defaultSize;
    private float starSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;
    private OnRatingChangedListener listener;

    public RatingView(Context context) {
        this(context, null);
    }

    /**
     * The attrs reach View only, so the star count, colours and 24dp size stay fixed, and only
     * setEnabled(false) blocks touches. The library's RatingView reads its maximum count, rating,
     * star drawables, sizes and an indicator flag from XML attributes.
     */
    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        defaultSize = 24 * density;
        starSize = defaultSize;
        setClickable(true);
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    public void setOnRatingChangedListener(OnRatingChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (getPaddingLeft() + getPaddingRight() + SPAN * defaultSize + 0.5f);
        int h = (int) (getPaddingTop() + getPaddingBottom() + defaultSize + 0.5f);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    /** The stars and their gaps fill the width or the height given, whichever is reached first. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float across = (w - getPaddingLeft() - getPaddingRight()) / SPAN;
        starSize = Math.max(0, Math.min(h - getPaddingTop() - getPaddingBottom(), across));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        for (int i = 0; i < STARS; i++) {
            float left = getPaddingLeft() + i * starSize * (1 + GAP);
            buildStar(left, top);
            paint.setColor(EMPTY);
            canvas.drawPath(star, paint);
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                paint.setColor(FILLED);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    /** A five-pointed star in the starSize square at (left, top). */
    private void buildStar(float left, float top) {
        star.reset();
        float cx = left + starSize / 2, cy = top + starSize / 2;
        float outer = starSize / 2, inner = outer * 0.4f;
        for (int p = 0; p < 10; p++) {
            double a = -Math.PI / 2 + p * Math.PI / 5;
            float r = p % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(a)), y = cy + (float) (r * Math.sin(a));
            if (p == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                int stars = (int) (x / (starSize * (1 + GAP))) + 1;
                float newRating = Math.max(1, Math.min(STARS, stars));
                if (newRating != rating) {
                    float old = rating;
                    setRating(newRating);
                    if (listener != null) {
                        listener.onRatingChange(old, newRating);
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
