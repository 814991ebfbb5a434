/*
 * Supplies user rows for a list, each built and rebound by a UserItemViewHolder. A new row is made
 * from the holder's root view and tagged with that holder. A recycled row reuses its tagged holder
 * and is pointed at the user at the new position.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drabefen.fastmeetingcloud.view.UserItemViewHolder;
import com.drabefen.manager.adapter.CustomAdapter;
import com.drabefen.manager.model.BaseUser;

import java.util.List;

public class UserListAdapter extends CustomAdapter<BaseUser>
        implements CustomAdapter.LayoutView {

    private Context context;

    public UserListAdapter(Context context, List<BaseUser> objects) {
        super(objects);
        this.context = context;

        // The adapter registers itself as the row builder for the CustomAdapter base.
        setLayoutView(this);
    }

    @Override
    public View setView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            UserItemViewHolder viewHolder = new UserItemViewHolder(context, mObjects.get(position), parent);

            convertView = viewHolder.getRootView();
            convertView.setTag(viewHolder);
        } else {
            UserItemViewHolder viewHolder = (UserItemViewHolder) convertView.getTag();
            // Recycled rows keep their holder, which is given the new position's user so its views
            // are refreshed in place.
            viewHolder.setUserAndView(mObjects.get(position));
        }

        return convertView;
    }
}
