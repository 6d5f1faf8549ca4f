/*
 * Lays out children left to right and starts a new row when the next child, margins included,
 * would pass the content width. onMeasure and onLayout run the same wrap test over the same
 * children in the same order, skipping GONE ones, so the rows that are measured are the rows that
 * get placed. onLayout relies on the measured sizes that onMeasure leaves on each child. Every
 * child carries MarginLayoutParams, which the layout-params overrides enforce and which both
 * passes cast to.
 */
package com.solveto.lebuy.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子 view 从左到右排列，一行放不下就换到下一行
 */
public class FlowLayout extends ViewGroup {

    // 用 addView(view) 加进来、没有布局参数的子 view 之间的间距（dp）
    private static final int DEFAULT_SPACING_DP = 5;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // 宽度不限时只放一行
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        // lineWidth and lineHeight track the row still being filled, while widest and height
        // collect the rows already closed; the last row is closed after the loop.
        int lineWidth = 0;
        int lineHeight = 0;
        int widest = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // 本行已有子 view 且放不下时换行
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                // A row only closes when it already holds something, so a child wider than the
                // limit still goes into an empty row. For example, a limit of 300 and widths 120,
                // 120, 120 give rows of 240 and 120, with widest 240.
                widest = Math.max(widest, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Closes the last row. With no visible children every total stays 0 and only the padding
        // remains.
        widest = Math.max(widest, lineWidth);
        height += lineHeight;

        // EXACTLY takes the parent's width. Otherwise the width is the widest row plus padding,
        // capped by the spec size under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY
                ? widthSize
                : widest + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize fits the summed row heights plus vertical padding to the height spec.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge in local coordinates: the view's width minus right padding. Comparing left
        // with the left padding mirrors onMeasure's lineWidth > 0 test.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // 与 onMeasure 同样的换行规则，保证量出的高度和摆放一致
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // Margins lie outside the child's frame: the slot starts at left, and the frame is
            // shifted by the leading margins and sized by the measured size.
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop,
                    childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejecting other params makes addView convert them through generateLayoutParams, so the
        // casts in both passes hold.
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflated children get their layout_margin attributes read here.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Params from another parent type keep their width and height, and their margins start at
        // zero.
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Rounds dp to px. At density 2.0, 5 * 2 + 0.5 = 10.5 truncates to 10 px; at 1.5, 7.5 +
        // 0.5 = 8.0 gives 8.
        int spacing = (int) (DEFAULT_SPACING_DP * getResources().getDisplayMetrics().density + 0.5f);
        lp.setMargins(spacing, spacing, spacing, spacing);
        return lp;
    }
}
