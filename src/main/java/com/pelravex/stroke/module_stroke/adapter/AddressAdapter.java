/*
 * Shows each address entry's name in tv_city_name. CommonAdapter supplies the view holder and
 * inflates the row layout passed as layoutId.
 */
package com.pelravex.stroke.module_stroke.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelravex.stroke.R;
import com.pelravex.stroke.base_module.BaseViewHolder;
import com.pelravex.stroke.base_module.CommonAdapter;
import com.pelravex.stroke.module_stroke.bean.res_user_address;

import java.util.List;

public class AddressAdapter extends CommonAdapter<res_user_address.InfoBean> {
    public AddressAdapter(Context mContext, List<res_user_address.InfoBean> list, int layoutId) {
        super(mContext, list, layoutId);
    }

    @Override
    public void init(BaseViewHolder holder, res_user_address.InfoBean object, int position) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_city_name);
        ImageView iv_more = (ImageView) holder.getView(R.id.iv_more);
        tv_name.setText(object.getName());
    }
}
