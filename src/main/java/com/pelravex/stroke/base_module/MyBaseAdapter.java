/*
 * Generic list adapter base that keeps its items in mList, tracks whether another page may exist,
 * and works out the next page number from the item count. A page shorter than pagesize (15 by
 * default) clears hasMore; refresh with loadMore appends, and without it replaces.
 */
package com.pelravex.stroke.base_module;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class MyBaseAdapter<T> extends BaseAdapter {

	protected List<T> mList; //数据
	protected LayoutInflater mInflater;
	protected boolean hasMore = true; //是否有更多
	protected Context mcontext; //上下文

	int pagesize = 15; //页码大小
	int fix = 0;     //偏移量，矫正使用

	/**
	 * @param context
	 * @param list    数据
	 */
	public MyBaseAdapter(Context context, List<T> list) {
		super();
		// With a null context nothing is set, so mList stays null and getCount returns 0.
		if (null != context) {
			if (list != null) {
				if (list.size() < pagesize) {  //小于页码大小则没有更多
					hasMore = false;
				}
			}
			mcontext = context;
			mList = list;
			mInflater = LayoutInflater.from(context);
		}
	}

	public void setFix(int countfix) {
		this.fix = countfix;
	}

	public int getFix() {
		return fix;
	}

	public int getPagesize() {
		return pagesize;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

	public int getPage() {
		Log.e("getpage", "size=" + mList.size());
		Log.e("getpage", "getFixCount=" + getFixCount());
		// fix removes items that do not count toward paging: 32 items with fix 2 give 30 / 15 = 2,
		// so page 3 is next. mList must be non-null here.
		int page = getFixCount() / pagesize;
		Log.e("getpage", "page=" + (page + 1));
		return page + 1;
	}

	public boolean isHasMore() {
		return hasMore;
	}

	/**
	 * 刷新数据列表，在数据列表前插入一组数据
	 *
	 * @param data
	 */
	public void refresh(List<T> data) {
		// Prepends the items without touching hasMore.
		mList.addAll(0, data);
		notifyDataSetChanged();
	}

	/**
	 * 刷新数据列表。
	 *
	 * @param data 新数据
	 * @param loadMore 是否为加载更多，否则先清空原列表
	 */
	public void refresh(List<T> data, boolean loadMore) {
		//设置是否还有更多的数据
		if (data.size() < pagesize) {
			hasMore = false;
		} else {
			hasMore = true;
		}

		if (!loadMore) {
			mList.clear();
		}
		mList.addAll(data);
		notifyDataSetChanged();
	}

	public int getFixCount() {
		return mList == null ? 0 : mList.size() - fix;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		if (mList != null && position >= 0 && position < mList.size()) {
			return mList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
