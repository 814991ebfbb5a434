/*
 * Builds the rows of a list of scanned smart-pen devices, each showing its name, its MAC address
 * passed through Utils.reverseMac, and a connection indicator. Each row's views and an endlessly
 * repeating rotation are held in a tag object that is reused when the row is recycled. Depending
 * on the device's connect state, the row shows a "connected" label, a spinning "connecting" icon,
 * or neither.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.robotpen.pen.utils.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.adapter.CustomAdapter;
import com.drabefen.manager.robotPen.RobotPenDevice;

import java.util.List;

/**
 * 智能笔扫描到的设备列表适配器
 */
public class RobotPenAdapter extends CustomAdapter<RobotPenDevice> implements CustomAdapter.LayoutView {

    private LayoutInflater inflater;

    public RobotPenAdapter(Context context, List<RobotPenDevice> objects) {
        super(objects);

        // The adapter registers itself as the row builder, so the base CustomAdapter gets row
        // views through setView.
        setLayoutView(this);

        this.inflater = LayoutInflater.from(context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> View setView(int position, View convertView, ViewGroup parent) {
        PageItem pageItem;

        if (convertView != null) {
            // A recycled row already carries its PageItem tag, so views and animation are reused
            // rather than looked up again.
            pageItem = (PageItem) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_robot_pen, null);
            pageItem = new PageItem(convertView);

            convertView.setTag(pageItem);
        }

        RobotPenDevice robotPenDevice = getItem(position);

        pageItem.deviceName.setText(robotPenDevice.getName());
        pageItem.deviceAddress.setText(Utils.reverseMac(robotPenDevice.getAddress()));

        // 连接状态: 6 已连接, 1 连接中, 0 未连接
        if (robotPenDevice.getConnectState() == 6) {

            // The spin is stopped before hiding, so a recycled row that was connecting does not
            // keep animating while it is hidden.
            setConnectingViewGone(pageItem);
            pageItem.connectedTextView.setVisibility(View.VISIBLE);

        } else if (robotPenDevice.getConnectState() == 1) {
            pageItem.connectedTextView.setVisibility(View.GONE);
            pageItem.connectingView.setVisibility(View.VISIBLE);
            // startAnimation restarts the shared rotation from 0 degrees on every bind of a
            // connecting row.
            pageItem.connectingView.startAnimation(pageItem.rotateAnimation);
        } else if (robotPenDevice.getConnectState() == 0) {
            setConnectingViewGone(pageItem);
            pageItem.connectedTextView.setVisibility(View.GONE);
        }

        return convertView;
    }

    private void setConnectingViewGone(PageItem pageItem) {
        // The animation is cancelled and also cleared from the view, so the icon is fully detached
        // from it before it goes GONE.
        pageItem.rotateAnimation.cancel();
        pageItem.connectingView.clearAnimation();
        pageItem.connectingView.setVisibility(View.GONE);
    }


    private class PageItem {

        TextView deviceName;
        TextView deviceAddress;
        TextView connectedTextView;
        ImageView connectingView;
        RotateAnimation rotateAnimation;

        PageItem(View view) {
            deviceName = (TextView) view.findViewById(R.id.tv_device_name);
            deviceAddress = (TextView) view.findViewById(R.id.tv_device_address);
            connectedTextView = (TextView) view.findViewById(R.id.tv_robot_connected);
            connectingView = (ImageView) view.findViewById(R.id.iv_robot_connecting);

            // Pivots at 0.5 of the view's own width and height, so the icon turns around its
            // centre, a full 360 degrees each 500 ms.
            rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            // 动画时长
            rotateAnimation.setDuration(500);
            // 无限循环
            rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);

        }
    }

}
