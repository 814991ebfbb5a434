/*
 * List adapter for the ten sections of a stroke screening record. Row i shows the fixed title
 * items[i], a two-digit number and a status taken from the Integer at mList position i. Rows are
 * recycled, with their ViewHolder stored in the view tag.
 */
package com.pelravex.stroke.module_stroke.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelravex.stroke.R;
import com.pelravex.stroke.base_module.MyBaseAdapter;

import java.util.List;

public class AdapterUserRecords extends MyBaseAdapter<Integer>{


    /**
     * Titles are indexed by row position, so the list can hold at most these ten rows.
     */
    private String[] items={"一  基本信息","二 生活方式","三 家族史",
            "四 本次调查期间主要病史及控制情况","五 体格检查","六 调查期间血管病变的外科手术或介入治疗情况",
            "七 心电图","八 实验室检查","九 颈部血管超声","十 脑卒中风险评级"};


    public AdapterUserRecords(Context context, List<Integer> list) {
        super(context,list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (null == view){
            view=mInflater.inflate(R.layout.item_stroke_userrecord,null);
            viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)view.getTag();
        }

        viewHolder.txItem.setText(items[i]);
        // Zero-pads single digits: row 0 shows "01" and row 9 shows "10".
        String strindex=""+(i+1);
        if(strindex.length()<2){
            strindex="0"+strindex;

        }
        viewHolder.txIndex.setText(strindex);
        // Even rows get the blue badge and text; odd rows get green.
        if(i%2==0){
            viewHolder.txIndex.setBackgroundResource(R.drawable.icon_stork_blue);
            viewHolder.txIndex.setTextColor(Color.parseColor("#00b7ff"));
        }else {
            viewHolder.txIndex.setBackgroundResource(R.drawable.icon_stork_green);
            viewHolder.txIndex.setTextColor(Color.parseColor("#00d489"));
        }

        // 0 shows the completed label in grey; any other value shows the pending label in red.
        if (mList.get(i)==0){
            viewHolder.txState.setText("已完善");
            viewHolder.txState.setTextColor(Color.parseColor("#999999"));
        }else {
            viewHolder.txState.setText("待完善");
            viewHolder.txState.setTextColor(Color.parseColor("#f23030"));
        }



        return view;
    }
    /**
     * Created once per inflated row; ButterKnife fills the three TextViews from that row.
     */
    static class ViewHolder{
        @BindView(R.id.tx_item)
        TextView txItem;
        @BindView(R.id.tx_index)
        TextView txIndex;
        @BindView(R.id.tx_state)
        TextView txState;


        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
