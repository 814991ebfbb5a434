/*
 * Drops a list of saved servers below a TextInputLayout anchor and reports picks and delete taps
 * to one ServerListClickListener. showAtTopLeftWithTargetView copies the given list into the
 * popup's own list, and both the adapter and the item click handler read that list by position.
 * The popup removes no items itself, so after a delete the caller must pass a new list to refresh
 * it.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.login.ServerParam;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of servers used before, shown below the address field. Tapping an item fills it into the
 * field, and its delete button deletes that record.
 */
public class ServerListPopWindow extends PopupWindow {

    private final Context context;

    private final TextInputLayout targetView;

    /**
     * Replaced whole on each show, so later changes to the caller's list do not reach the rows.
     */
    private final List<ServerParam> servers = new ArrayList<>();

    private final ServerListAdapter adapter = new ServerListAdapter();

    private ServerListClickListener serverListClickListener;

    public ServerListPopWindow(Context context, TextInputLayout targetView) {
        super(context);
        this.context = context;
        this.targetView = targetView;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_server_list, null);
        ListView listView = contentView.findViewById(R.id.lv_server_list);
        listView.setAdapter(adapter);
        // The server is read before dismiss, and the popup is dismissed before the listener is
        // told, so the listener sees it closed.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ServerParam server = servers.get(position);
            dismiss();
            if (serverListClickListener != null) {
                serverListClickListener.onServerListItemClick(server.serverAddress, server.serverPort);
            }
        });
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a tap outside or the back key close the
        // popup.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setServerListItemClickListener(ServerListClickListener listener) {
        serverListClickListener = listener;
    }

    /**
     * Shows the list below and to the left of the address field, its anchor (when already showing,
     * only the list is refreshed).
     */
    public void showAtTopLeftWithTargetView(List<ServerParam> serverList) {
        servers.clear();
        servers.addAll(serverList);
        adapter.notifyDataSetChanged();
        if (!isShowing()) {
            // Takes the anchor's width once it has been measured. Before layout, getWidth is 0 and
            // the popup falls back to MATCH_PARENT.
            setWidth(targetView.getWidth() > 0 ? targetView.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT);
            // Offsets of 0 align the popup's left edge with the anchor's left edge and its top
            // with the anchor's bottom.
            showAsDropDown(targetView, 0, 0);
        }
    }

    public interface ServerListClickListener {
        void onServerListItemClick(String address, String port);

        void onDeleteButtonClick(ServerParam server);
    }

    private class ServerListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return servers.size();
        }

        @Override
        public Object getItem(int position) {
            return servers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so ids are not stable across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_server_list, parent, false);
            }
            final ServerParam server = servers.get(position);
            TextView serverTextView = convertView.findViewById(R.id.tv_server_address_port);
            // Address and port are joined by a colon; for example, host and 80 give host:80.
            serverTextView.setText(server.serverAddress + ":" + server.serverPort);
            ImageButton deleteButton = convertView.findViewById(R.id.ib_server_delete);
            // The listener is set again on every bind, so a recycled row deletes the server it now
            // shows, not the one it first held.
            deleteButton.setOnClickListener(v -> {
                if (serverListClickListener != null) {
                    serverListClickListener.onDeleteButtonClick(server);
                }
            });
            return convertView;
        }
    }
}
