/*
 * Renders one list row per stroke screening record, turning coded record values into display text,
 * icons and colours. getView reuses recycled rows through a Holder kept in the row's tag, then
 * fills every field from mList at the given position. Sex codes pick the sex icon and a bundled
 * avatar, status codes pick a label and colour, and risk codes pick a risk label. Each field is
 * written on every call, so a reused row shows only the current record.
 */
package com.pelravex.stroke.module_stroke;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelravex.stroke.R;
import com.pelravex.stroke.base_module.MyBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.List;

public class StrokeRecordsAdapter extends MyBaseAdapter<StrokeRecordsBean.DataBean.RecordsBean> {

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public StrokeRecordsAdapter(Context context, List<StrokeRecordsBean.DataBean.RecordsBean> mList) {
        super(context, mList);
        setPagesize(10);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A row is inflated and given a new Holder only when no recycled view is passed in; a
        // recycled view already carries its Holder as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_stroke_records_list, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.txname.setText(mList.get(position).getUserName());
        try {
            // The age is followed by the unit 岁, so 45 is shown as "45岁"; any exception here is
            // swallowed and the age text is left unchanged.
            holder.txage.setText(mList.get(position).getUserAge() + "岁");
        } catch (Exception e) {
        }
        // Sex "0" and "1" choose the sex icon and the stock avatar. Any other value hides the
        // icon and shows the default avatar.
        if (TextUtils.equals(mList.get(position).getUserSex(), "0")) {
            holder.imgsex.setVisibility(View.VISIBLE);
            holder.imgsex.setImageDrawable(mcontext.getResources().getDrawable(R.mipmap.icon_men));
            try {
                // Glide shows the placeholder while the bundled image loads, and dontAnimate drops
                // the fade-in; exceptions from the load are printed and the row still renders.
                Glide.with(mcontext).load(R.mipmap.men).placeholder(R.drawable.nim_avatar_default).dontAnimate().into(holder.avatar);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (TextUtils.equals(mList.get(position).getUserSex(), "1")) {
            holder.imgsex.setVisibility(View.VISIBLE);
            holder.imgsex.setImageDrawable(mcontext.getResources().getDrawable(R.mipmap.icon_women));
            try {
                Glide.with(mcontext).load(R.mipmap.women).placeholder(R.drawable.nim_avatar_default).dontAnimate().into(holder.avatar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.imgsex.setVisibility(View.GONE);
            try {
                Glide.with(mcontext).load(R.drawable.nim_avatar_default).dontAnimate().into(holder.avatar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(mList.get(position).getCreateDate())) {
            try {
                // Only the first ten characters are kept, so "yyyy-MM-dd HH:mm:ss" becomes
                // "yyyy-MM-dd"; a shorter value throws StringIndexOutOfBoundsException, which
                // clears the text.
                holder.txcreatedate.setText(mList.get(position).getCreateDate().substring(0,10));
            } catch (Exception e) {
                holder.txcreatedate.setText("");
                e.printStackTrace();
            }
        } else {
            holder.txcreatedate.setText("");
        }
        // Status "0" is shown in red and "1" in the tx_sub colour; any other value, null included,
        // blanks the text but keeps whatever colour the view last had.
        if (TextUtils.equals(mList.get(position).getStatus(), "0")) {
            holder.txstate.setText("未提交");
            holder.txstate.setTextColor(mcontext.getResources().getColor(R.color.tx_red));
        } else if (TextUtils.equals(mList.get(position).getStatus(), "1")) {
            holder.txstate.setText("已提交");
            holder.txstate.setTextColor(mcontext.getResources().getColor(R.color.tx_sub));
        } else {
            holder.txstate.setText("");
        }
        // Risk codes "0", "1" and "2" map to three labels; TextUtils.equals accepts null, so a
        // missing code falls through to an empty label.
        if (TextUtils.equals(mList.get(position).getRiskLevel(), "0")) {
            holder.txrisklevel.setText("低危");
        } else if (TextUtils.equals(mList.get(position).getRiskLevel(), "1")) {
            holder.txrisklevel.setText("中危");
        } else if (TextUtils.equals(mList.get(position).getRiskLevel(), "2")) {
            holder.txrisklevel.setText("脑卒中");
        } else {
            holder.txrisklevel.setText("");
        }
        return convertView;
    }

    /**
     * The fields are package-visible because the binding class assigns them directly;
     * ButterKnife.bind in the constructor fills them from the inflated row.
     */
    class Holder {

        @BindView(R.id.img_avatar)
        ImageView avatar;
        @BindView(R.id.tx_name)
        TextView txname;
        @BindView(R.id.img_sex)
        ImageView imgsex;
        @BindView(R.id.tx_age)
        TextView txage;
        @BindView(R.id.lin_follow_reason)
        LinearLayout linfollowreason;
        @BindView(R.id.tx_create_date)
        TextView txcreatedate;
        @BindView(R.id.tx_state)
        TextView txstate;
        @BindView(R.id.tx_risk_level)
        TextView txrisklevel;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
