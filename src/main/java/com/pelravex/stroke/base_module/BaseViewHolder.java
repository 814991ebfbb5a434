package com.pelravex.stroke.base_module;

import android.util.SparseArray;
import android.view.View;

/**
 * Caches the views of a list row: each id is looked up once and kept in the row view's tag.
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
