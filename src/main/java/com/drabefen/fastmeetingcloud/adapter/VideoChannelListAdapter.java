/*
 * Lists the video channels of one user, each row showing the channel name and a camera icon. The
 * icon and the name colour reflect whether that user's channel is already done, according to
 * BaseUser.isVideoChannelDone. The user is fixed at construction, and each row keeps a
 * ButterKnife-bound holder in its tag for reuse.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.adapter.CustomAdapter;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.util.ResUtils;
import com.drabefen.nativeapi.adaptor.VideoChannel;

import java.util.List;

public class VideoChannelListAdapter extends CustomAdapter<VideoChannel>
        implements CustomAdapter.LayoutView{

    private Context context;
    /**
     * All channel states are checked against this single user, so the adapter is tied to one
     * user's channels.
     */
    private BaseUser user;

    public VideoChannelListAdapter(Context context, List<VideoChannel> objects, BaseUser user) {
        super(objects);

        this.context = context;
        this.user = user;

        setLayoutView(this);
    }

    @Override
    public View setView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated against the parent without attaching it, so the row's layout parameters
            // come from the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_channel, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        initUI(viewHolder, position);

        return convertView;
    }

    private void initUI(ViewHolder viewHolder, int position) {
        VideoChannel channel = mObjects.get(position);
        // The done state is read from the user at bind time, so redrawing the list picks up
        // changes in channel state.
        setVideoViewState(viewHolder, user.isVideoChannelDone(channel.id));
        viewHolder.titleTextView.setText(channel.name);
    }


    private void setVideoViewState(ViewHolder viewHolder, boolean isDone) {
        // Both branches set the icon and the colour, so a recycled row never keeps the previous
        // channel's look.
        if (isDone) {
            viewHolder.cameraImageView.setImageResource(R.drawable.ul_camera_applie);
            // 用户视频名 设置成打开状态的颜色
            viewHolder.titleTextView.setTextColor(ResUtils.getColor(R.color.item_open_color));
        } else {
            viewHolder.cameraImageView.setImageResource(R.drawable.ul_camera);
            viewHolder.titleTextView.setTextColor(ResUtils.getColor(R.color.item_close_color));
        }
    }

    static class ViewHolder {
        @BindView(R.id.video_state_imageview)
        public ImageView cameraImageView;
        @BindView(R.id.video_tip_textview)
        public TextView titleTextView;

        public ViewHolder(View itemView) {
            // Binds the annotated fields from the row view once, when the row is first created.
            ButterKnife.bind(this, itemView);
        }
    }

}
