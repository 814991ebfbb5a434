/*
 * Turns the resident list into rows, showing each resident's name and ID card number.
 */
package com.pelravex.stroke.module_stroke.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelravex.stroke.R;
import com.pelravex.stroke.base_module.MyBaseAdapter;
import com.pelravex.stroke.module_stroke.bean.HighRiskBean;

import java.util.List;

/**
 * The resident list: each row shows the name and the ID card number.
 */
public class AddStrokeAdapter extends MyBaseAdapter<HighRiskBean.DataBean.RecordsBean> {

    public AddStrokeAdapter(Context context, List<HighRiskBean.DataBean.RecordsBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old texts, so both fields are set again on every call, whether
        // the row is new or reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_add_stroke, parent, false);
        }
        // The row's data comes from mList at this position; name and idcard are read straight from
        // the record's fields.
        HighRiskBean.DataBean.RecordsBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tx_name)).setText(bean.name);
        ((TextView) convertView.findViewById(R.id.tx_idcard)).setText(bean.idcard);
        return convertView;
    }
}
