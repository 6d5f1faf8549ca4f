/*
 * Base for list adapters: it holds the context and the current list. isData switches to 1 on the
 * first setList, so subclasses can show an empty placeholder only after data has been set.
 */
package com.solveto.lebuy.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BasicAdapter<T> extends BaseAdapter {

	List<T> list;
	int isData=0;
	Context context;
	
	public BasicAdapter(Context c) {
		this.context = c;
	}

	public void setList(List<T> list) {
		// The list reference itself is kept. clear() below therefore empties the caller's list
		// too.
		this.list = list;
		isData=1;
		notifyDataSetChanged();
	}
	
	public List<T> getList() {
		return list;
	}

	public void clear() {
		if (list != null) {
			list.clear();
			notifyDataSetChanged();
		}
	}
}
