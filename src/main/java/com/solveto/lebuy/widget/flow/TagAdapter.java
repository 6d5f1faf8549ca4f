/*
 * Supplies tags for TagFlowLayout: a count, the item at each position, and a view made for each
 * item.
 */
package com.solveto.lebuy.widget.flow;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 标签流式布局的适配器：给出标签个数、数据和每个标签的 view
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;

    /**
     * The array is copied into a new list, so later writes to the array do not reach the adapter;
     * a null array gives an empty adapter.
     */
    public TagAdapter(T[] datas) {
        this.datas = datas == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(datas));
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * 第 position 个标签的 view，parent 是显示它的 TagFlowLayout
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}
