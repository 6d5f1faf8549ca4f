/*
 * Fills a FlowLayout from a TagAdapter, one child per item in adapter order. A click on any tag is
 * routed to a single replaceable listener, together with that tag's position.
 */
package com.solveto.lebuy.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 显示 TagAdapter 标签的流式布局，点击标签回调 OnTagClickListener
 */
public class TagFlowLayout extends FlowLayout {

    /**
     * May be null; clicks are then ignored.
     */
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * 换适配器时清掉旧标签，按适配器重新生成全部标签
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        // Old tags are removed first, so calling this again rebuilds the layout instead of
        // appending to it; a null adapter leaves the layout empty.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            // Copying i into a final local gives each listener its own index.
            final int position = i;
            // 监听在点击时才读取，先设适配器后设监听也有效
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            // addView without params uses generateDefaultLayoutParams, so a tag gets the default
            // margins unless its view already carries params.
            addView(tagView);
        }
    }
}
