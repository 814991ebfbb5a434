/*
 * Single-choice adapter over BeanStrokeItem names. selectItem stores a position and redraws the
 * list; getView colours that row's text blue and every other row with the secondary colour, and
 * getChosed reports the stored position.
 */
package com.pelravex.stroke.module_stroke.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelravex.stroke.R;
import com.pelravex.stroke.base_module.MyBaseAdapter;

import java.util.List;

public class Adapter_item_select extends MyBaseAdapter<BeanStrokeItem> {

    /**
     * Highlighted position; starts at -1, so no row is highlighted until selectItem is called.
     */
    int chosed=-1;
    public Adapter_item_select(Context contet, List<BeanStrokeItem> list) {
        super(contet, list);
    }

    public void selectItem(int index){
        chosed=index;
        notifyDataSetChanged();
    }

    public int getChosed() {
        return chosed;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        holder item_holder=null;
        if(convertView==null){
            convertView=LayoutInflater.from(mcontext).inflate(R.layout.item_stroke_item_select,null);
            item_holder=new holder(convertView);
            convertView.setTag(item_holder);
        }else {
            item_holder=(holder)convertView.getTag();
        }

        item_holder.tximte.setText(mList.get(i).name);
        // Recycled rows may still carry the highlight colour, so the colour is set in both
        // branches.
        if (chosed==i){
            item_holder.tximte.setTextColor(mcontext.getResources().getColor(R.color.tx_blue));
        }else {
            item_holder.tximte.setTextColor(mcontext.getResources().getColor(R.color.tx_sub1));
        }

        return convertView;

    }

    class holder{
        @BindView(R.id.tx_stroke_item)
        TextView tximte;

        public holder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
