/*
 * Shows a list of Measurerecord entries as rows, either as blood pressure with heart rate or as
 * oxygen with heart rate, chosen by the type passed to the constructor. getView reuses rows
 * through a tagged Holder, then jisuan classifies the reading through SystemConfig to colour a
 * status label and arms a tap-to-show tip.
 */
package com.pelravex.stroke.modulepinggu.xueya;

import android.content.Context;
import android.graphics.Color;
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

import java.util.List;

public class BloodPressureAdapter extends MyBaseAdapter<Measurerecord> {
    /**
     * 0 renders blood pressure and 2 renders oxygen; any other value leaves recycled rows showing
     * whatever text they last held.
     */
    private int type = 0;

    public BloodPressureAdapter(Context ctx, List<Measurerecord> list) {
        super(ctx, list);
    }

    public BloodPressureAdapter(Context ctx, List<Measurerecord> list, int type) {
        super(ctx, list);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        // A null convertView means no recycled row is available, so one is inflated and its Holder
        // stored as the tag for later reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_bpre, null);
            holder = new Holder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Runs before the value fields are filled; for a type outside 0 and 2 it only re-arms the
        // tip listener.
        jisuan(holder, position);
        if (type == 0) {
            holder.heart.setText(mList.get(position).heartrate + "");
            holder.time.setText(mList.get(position).date);
            holder.pre.setText(mList.get(position).highhanded + "/" + mList.get(position).lowpressure);
        } else if (type == 2) {
            // The unit label is set only in oxygen mode; in pressure mode it keeps the layout's
            // own text.
            holder.danwei.setText("%");
            holder.heart.setText(mList.get(position).heartrate + "");
            holder.time.setText(mList.get(position).date);
            holder.pre.setText(mList.get(position).oxygen + "");
        }


        return convertView;
    }

    void jisuan(final Holder holder, int position) {
        if (type == 0) {
            // Both pressures are stored as strings and parsed here, so a non-numeric value throws
            // NumberFormatException during rendering.
            int h = Integer.parseInt(mList.get(position).highhanded);
            int l = Integer.parseInt(mList.get(position).lowpressure);
            // The returned index picks both the label from hubs and the colour from colors_xueya,
            // so the two arrays must line up entry by entry.
            int re = SystemConfig.jisuanXueya(h, l);
            holder.hub.setText(SystemConfig.hubs[re]);
            int strokeColor = Color.parseColor(SystemConfig.colors_xueya[re]);
            holder.hub.setTextColor(strokeColor);
        } else if (type == 2) {
            int oxy = Integer.parseInt(mList.get(position).oxygen);
            int re = SystemConfig.jisuanxueyang(oxy);
            holder.hub.setText(SystemConfig.xueyanghub[re]);
            int strokeColor = Color.parseColor(SystemConfig.colors_xueyang[re]);
            holder.hub.setTextColor(strokeColor);
        }
        // A new listener replaces the old one on every bind, so a recycled row's tip always refers
        // to its current holder.
        holder.imghub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    holder.lintip.setVisibility(View.VISIBLE);
                    // Tapping shows the tip, then hides it again 1500 ms later on the view's
                    // message queue.
                    holder.imghub.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.lintip.setVisibility(View.INVISIBLE);
                        }
                    }, 1500);
                }
            }
        });

    }

    class Holder {
        @BindView(R.id.tx_hub)
        TextView hub;
        @BindView(R.id.tx_time)
        TextView time;
        @BindView(R.id.tx_pre)
        TextView pre;
        @BindView(R.id.tx_heart)
        TextView heart;
        @BindView(R.id.tx_danwei)
        TextView danwei;
        @BindView(R.id.img_hub)
        ImageView imghub;
        @BindView(R.id.lin_tips)
        LinearLayout lintip;


        /**
         * Binds the annotated fields through the generated
         * BloodPressureAdapter$Holder_ViewBinding.
         */
        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
