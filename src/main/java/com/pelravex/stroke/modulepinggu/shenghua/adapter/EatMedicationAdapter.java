/*
 * Lists TestData items as text rows with a single-choice marker. select stores one position and
 * redraws the list. getView shows the marker only on the row at that position. getChosed returns
 * the item at that position, or null when nothing is chosen.
 */
package com.pelravex.stroke.modulepinggu.shenghua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelravex.stroke.R;
import com.pelravex.stroke.modulepinggu.shenghua.bean.TestData;

import java.util.ArrayList;
import java.util.List;

public class EatMedicationAdapter extends BaseAdapter {
    private List<TestData> list = new ArrayList<>();
    private Context mcontext;
    /**
     * -1 means no selection; any other value must be a valid index, because getChosed passes it to
     * list.get.
     */
    int chosed = -1;

    public EatMedicationAdapter(Context mcontext, List<TestData> list) {
        this.mcontext = mcontext;
        // The caller's list is kept by reference, not copied.
        this.list = list;
    }

    public TestData getChosed() {
        return  ( chosed==-1 ?null:list.get(chosed));
    }

    /**
     * The position is not range-checked: a value past the end makes getChosed throw, while getView
     * just shows no marker.
     */
    public void select(int sel){
        chosed=sel;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder holder;
        // Recycled rows reuse the holder stored in their tag, so the views are looked up only once
        // per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.eat_medication_listivew_item, null);
            holder = new viewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }
        //展示文本
        holder.eat_eatication_sort.setText(list.get(position).getData());
        // Both branches are needed because a recycled row may still show the marker from the
        // position it showed before.
        if (position==chosed){
            holder.choose.setVisibility(View.VISIBLE);
        }else {
            holder.choose.setVisibility(View.GONE);
        }
        return convertView;
    }

    class viewHolder {

        @BindView(R.id.eat_eatication_sort)
        TextView eat_eatication_sort;
        @BindView(R.id.choose)
        ImageView choose;

        public viewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
