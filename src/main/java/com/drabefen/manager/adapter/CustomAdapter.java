/*
 * Backs a list view with a list of items whose views come from the LayoutView given to
 * setLayoutView, which must be set before the first getView. Item IDs are the positions
 * themselves.
 */
package com.drabefen.manager.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter: the data is kept in mObjects, and LayoutView makes the view of each item.
 */
public class CustomAdapter<T> extends BaseAdapter {

    protected List<T> mObjects;

    private LayoutView layoutView;

    public CustomAdapter(List<T> objects) {
        // The list passed here is kept as it is, not copied, so the caller's later changes show
        // through; null starts an empty list.
        mObjects = objects == null ? new ArrayList<T>() : objects;
    }

    public void setLayoutView(LayoutView layoutView) {
        this.layoutView = layoutView;
    }

    public List<T> getAdapterData() {
        return mObjects;
    }

    /**
     * Replaces the data and refreshes; null clears it.
     */
    public void updateDataAndNotifyDataChanged(List<T> objects) {
        // Unlike the constructor, this copies the list, so the caller's list can change afterwards
        // without affecting the adapter.
        mObjects = objects == null ? new ArrayList<T>() : new ArrayList<T>(objects);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public T getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return layoutView.setView(position, convertView, parent);
    }

    public interface LayoutView {
        <T> View setView(int position, View convertView, ViewGroup parent);
    }
}
