package com.drabefen.fastmeetingcloud.adapter;

import com.drabefen.fastmeetingcloud.model.DetailMsg;
import com.drabefen.manager.adapter.CustomAdapter;

import java.util.List;

/**
 * 聊天消息列表: 收到的消息在左(类型 0), 本地发出的在右(类型 1)
 */
public class ChatMsgAdapter extends CustomAdapter<DetailMsg> {

    public ChatMsgAdapter(List<DetailMsg> msgs) {
        super(msgs);
    }

    public void addData(DetailMsg msg) {
        mObjects.add(msg);
    }

    public void addDatas(List<DetailMsg> msgs) {
        mObjects.addAll(msgs);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).msgType;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
