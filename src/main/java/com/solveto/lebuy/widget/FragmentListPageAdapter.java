/*
 * Only forwards the FragmentManager to the support library's FragmentPagerAdapter; all paging
 * behaviour comes from that base class and the subclass.
 */
package com.solveto.lebuy.widget;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 页数固定的 Fragment 适配器：子类给出 getItem 和 getCount；
 * 划出缓存范围的页只 detach，Fragment 实例留在 FragmentManager 里，切回来复用
 */
public abstract class FragmentListPageAdapter extends FragmentPagerAdapter {

    public FragmentListPageAdapter(FragmentManager fm) {
        super(fm);
    }
}
