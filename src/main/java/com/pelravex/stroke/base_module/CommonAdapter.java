/*
 * Backs a list with a List<T> and a single row layout. getView inflates a new row only when there
 * is none to recycle, attaches a BaseViewHolder to it, and passes the holder, item and position to
 * the subclass's init to fill it in. A recycled row gets its holder back from the view's tag.
 */
package com.pelravex.stroke.base_module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A general list adapter. Each row is inflated from layoutId, and a subclass puts the data into the
 * row view in init.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mList;
    private final int layoutId;

    public CommonAdapter(Context mContext, List<T> list, int layoutId) {
        this.mContext = mContext;
        this.mList = list;
        this.layoutId = layoutId;
    }

    public abstract void init(BaseViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change whenever items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            holder = new BaseViewHolder(convertView);
        } else {
            // This cast works because the BaseViewHolder constructor stores itself in the row's
            // tag, and every row made here goes through that constructor.
            holder = (BaseViewHolder) convertView.getTag();
        }
        // init runs for both new and recycled rows, so it must set every view it uses, or a
        // recycled row keeps values from an earlier item.
        init(holder, getItem(position), position);
        return convertView;
    }
}
