/*
 * Renders Measurerecord rows in a list. Each row shows the record's date and a type name looked up
 * in the NationBean item list. It also shows a result label, which the record type picks from a
 * SystemConfig array, along with the value and unit. The value and the result are colored by the
 * result index. Tapping the row's image shows a tip panel, which hides itself again 1.5 seconds
 * later.
 */
package com.pelravex.stroke.modulepinggu.shenghua.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelravex.stroke.R;
import com.pelravex.stroke.SystemConfig;
import com.pelravex.stroke.base_module.MyBaseAdapter;
import com.pelravex.stroke.modeldb.Measurerecord;
import com.pelravex.stroke.module_stroke.bean.NationBean;

import java.util.List;

public class ShenghuaAdapter extends MyBaseAdapter<Measurerecord> {
    private int type = -1;
    /**
     * Read on every getView call to map record types to names, so it must not be null.
     */
    private NationBean nationBean;

    public ShenghuaAdapter(Context context, List<Measurerecord> list, NationBean nationBean) {
        super(context, list);
        this.nationBean=nationBean;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Recycled rows reuse the holder from their tag, so each inflated row is bound only once.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_shenghua, null);
            holder =new Holder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.time.setText(mList.get(position).date);


        // Compares the record type, as a string, with each item value. If several match, the last
        // one wins. If none match, leixing is left empty.
        holder.leixing.setText("");
        // For type 4 the compared text is "4", so an item value must hold the plain decimal
        // number: "04" or " 4" does not match.
        for (int i=0;i<nationBean.getData().size();i++){
            if (TextUtils.equals(String.valueOf(mList.get(position).type),nationBean.getData().get(i).getItemValue())){
                holder.leixing.setText(nationBean.getData().get(i).getItemName());
            }
        }

        // The type picks the label array that result indexes. Types 4 to 8, 23 and 24 each have
        // their own array, and 25 and 26 share one. Any other type falls back to the same array as
        // 23. result must be in range both for the chosen array and for colors_shenghua.
        if (mList.get(position).type == 4) {
            holder.result.setText(SystemConfig.shenghua_xuetang[mList.get(position).result]);
        } else if (mList.get(position).type == 5) {
            holder.result.setText(SystemConfig.shenghua_xuedanguchun[mList.get(position).result]);
        } else if (mList.get(position).type == 6) {
            holder.result.setText(SystemConfig.shenghua_xuesanzhi[mList.get(position).result]);
        } else if (mList.get(position).type == 7) {
            holder.result.setText(SystemConfig.shenghua_xuegaomizhi[mList.get(position).result]);
        } else if (mList.get(position).type == 8) {
            holder.result.setText(SystemConfig.shenghua_xuetongti[mList.get(position).result]);
        } else if (mList.get(position).type == 23) {
            holder.result.setText(SystemConfig.shenghua_niao[mList.get(position).result]);
        } else if (mList.get(position).type == 24) {
            holder.result.setText(SystemConfig.shenghua_xuedimizhi[mList.get(position).result]);
        } else if (mList.get(position).type == 25 || mList.get(position).type==26) {
            holder.result.setText(SystemConfig.shenghua_tanghuadanbai[mList.get(position).result]);
        } else {
            holder.result.setText(SystemConfig.shenghua_niao[mList.get(position).result]);
        }

        holder.value.setText(mList.get(position).value);
        holder.danwei.setText(mList.get(position).unit);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // entry used here must be a valid color string.
        holder.value.setTextColor(Color.parseColor(SystemConfig.colors_shenghua[mList.get(position).result]));
        holder.result.setTextColor(Color.parseColor(SystemConfig.colors_shenghua[mList.get(position).result]));

        // The anonymous listener needs an effectively final reference to the holder.
        final Holder finalHolder = holder;
        // Each bind sets a new listener that replaces the previous one, so a recycled view holds
        // only the listener for its current row.
        holder.imghub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalHolder.lintip.setVisibility(View.VISIBLE);
                // The hide runs on the UI thread 1500 ms after the tap. Each tap queues its own
                // hide, so an earlier tap's hide can close the panel less than 1.5 s after a later
                // tap.
                finalHolder.imghub.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // INVISIBLE keeps the panel's space in the row, so showing or hiding it
                        // does not shift the row's layout.
                        finalHolder.lintip.setVisibility(View.INVISIBLE);
                    }
                }, 1500);
            }
        });

        return convertView;
    }


    class Holder {
        @BindView(R.id.tx_shenghua_time)
        TextView time;
        @BindView(R.id.tx_shenghua_leixing)
        TextView leixing;
        @BindView(R.id.tx_shenghua_result)
        TextView result;
        @BindView(R.id.tx_value)
        TextView value;
        @BindView(R.id.tx_danwei)
        TextView danwei;
        @BindView(R.id.img_hub)
        ImageView imghub;
        @BindView(R.id.lin_tips)
        LinearLayout lintip;
        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
