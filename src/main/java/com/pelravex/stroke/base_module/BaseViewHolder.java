package com.pelravex.stroke.base_module;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表行的视图缓存：按 id 查找一次后保存在行视图的 tag 上。
 */
public class BaseViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    final View convertView;

    BaseViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
