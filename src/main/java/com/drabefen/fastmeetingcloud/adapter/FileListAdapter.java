/*
 * Supplies row views for a list of FileListItem entries through CustomAdapter's LayoutView hook,
 * which the constructor points at this adapter itself. A row is inflated from item_file_list only
 * when there is no view to reuse, then given a folder or document icon and the display name.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.adapter.CustomAdapter;
import com.drabefen.manager.share.DocManager;
import com.drabefen.nativeapi.adaptor.FileListItem;

import java.util.ArrayList;

/**
 * The room's file list: directories and documents.
 */
public class FileListAdapter extends CustomAdapter<FileListItem> implements CustomAdapter.LayoutView {

    private final Context context;

    public FileListAdapter(Context context, ArrayList<FileListItem> items) {
        super(items);
        this.context = context;
        setLayoutView(this);
    }

    @Override
    public View setView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent but not attached to it, since the list attaches rows
            // itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_file_list, parent, false);
        }
        FileListItem item = getItem(position);
        // Plain and root directories both get the folder icon; every other file type gets the
        // document icon.
        boolean isDir = item.fileType == DocManager.FILE_TYPE_DIR || item.fileType == DocManager.FILE_TYPE_ROOT_DIR;
        ((ImageView) convertView.findViewById(R.id.file_icon_imageview))
                .setImageResource(isDir ? R.drawable.file_list_folder : R.drawable.file_list_doc);
        ((TextView) convertView.findViewById(R.id.file_name_textview)).setText(item.fileDisplayName);
        return convertView;
    }
}
