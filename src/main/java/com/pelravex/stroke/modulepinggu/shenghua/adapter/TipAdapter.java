/*
 * Feeds a list view with TipClass rows. It inflates item_shenghua_tip only when no recycled view
 * is offered, then fills the name and range texts, both in the row's own colour.
 */
package com.pelravex.stroke.modulepinggu.shenghua.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelravex.stroke.R;

import java.util.List;

/**
 * The reference range list: each row has one conclusion, its range and its colour.
 */
public class TipAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is kept, not copied, so changes to it show after notifyDataSetChanged.
     */
    private List<TipClass> list;

    public TipAdapter(Context context, List<TipClass> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
        if (convertView == null) {
            // Inflated against the parent without attaching it. Recycled views skip this step and
            // are simply refilled below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shenghua_tip, parent, false);
        }
        TipClass tip = list.get(position);
        TextView txtip = convertView.findViewById(R.id.tx_tip_name);
        TextView txrange = convertView.findViewById(R.id.tx_tip_range);
        txtip.setText(tip.tip);
        txrange.setText(tip.range);
        // Color.parseColor throws IllegalArgumentException for text it cannot parse. For example,
        // "#FF0000" gives opaque red, which is then applied to both texts.
        int color = Color.parseColor(tip.color);
        txtip.setTextColor(color);
        txrange.setTextColor(color);
        return convertView;
    }
}
