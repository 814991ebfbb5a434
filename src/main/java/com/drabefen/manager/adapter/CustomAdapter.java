package com.drabefen.manager.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器：数据保存在 mObjects，每一项的视图交给 LayoutView 生成
 */
public class CustomAdapter<T> extends BaseAdapter {

    protected List<T> mObjects;

    private LayoutView layoutView;

    public CustomAdapter(List<T> objects) {
        mObjects = objects == null ? new ArrayList<T>() : objects;
    }

    public void setLayoutView(LayoutView layoutView) {
        this.layoutView = layoutView;
    }

    public List<T> getAdapterData() {
        return mObjects;
    }

    /**
     * 替换数据并刷新；传入 null 时清空
     */
    public void updateDataAndNotifyDataChanged(List<T> objects) {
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
