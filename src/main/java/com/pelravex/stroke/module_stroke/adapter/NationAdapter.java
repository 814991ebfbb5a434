/*
 * Shows each nation entry's itemName in tv_city_name. CommonAdapter supplies the row holder, using
 * the layout passed as layoutId for every row.
 */
package com.pelravex.stroke.module_stroke.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pelravex.stroke.R;
import com.pelravex.stroke.base_module.BaseViewHolder;
import com.pelravex.stroke.base_module.CommonAdapter;
import com.pelravex.stroke.module_stroke.bean.NationBean;

import java.util.List;

public class NationAdapter extends CommonAdapter<NationBean.DataBean> {
    public NationAdapter(Context mContext, List<NationBean.DataBean> list, int layoutId) {
        super(mContext, list, layoutId);
    }

    @Override
    public void init(BaseViewHolder holder, NationBean.DataBean object, int position) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_city_name);
        tv_name.setText(object.itemName);
    }
}
