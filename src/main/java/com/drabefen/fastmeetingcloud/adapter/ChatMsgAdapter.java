package com.drabefen.fastmeetingcloud.adapter;

import com.drabefen.fastmeetingcloud.model.DetailMsg;
import com.drabefen.manager.adapter.CustomAdapter;

import java.util.List;

/**
 * The chat message list: received messages on the left (type 0), messages sent from here on the
 * right (type 1).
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
