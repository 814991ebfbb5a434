/*
 * Feeds an AdapterView one TextView per row: getCount reports one more row than the history list
 * holds, and getView fills row 0 with a grey heading and each later row with the entry one index
 * back. A recycled TextView is reused when one is passed in.
 */
package com.pelravex.stroke.module_stroke.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The search history list: row 0 is the title "搜索历史", and row n is history entry n-1.
 */
public class SearchHisAdapter extends BaseAdapter {
    private final Activity context;
    private final List<String> list;

    public SearchHisAdapter(Activity context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The extra row is the heading, so an empty history still gives one row, which then reads
        // "暂无搜索历史".
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Padding is 12 dp turned into pixels, so at density 2.0 each side gets 24 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        if (position == 0) {
            textView.setText(list.isEmpty() ? "暂无搜索历史" : "搜索历史");
            textView.setTextColor(Color.parseColor("#999999"));
        } else {
            textView.setText(list.get(position - 1));
            textView.setTextColor(Color.parseColor("#333333"));
        }
        return textView;
    }
}
