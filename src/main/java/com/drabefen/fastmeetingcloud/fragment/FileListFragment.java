/*
 * Lets the user browse a document tree held by DocManager and hands chosen files to a presenter.
 * The guid of the directory on screen is kept in currentDirGuid. updateAdapter replaces the list
 * contents with DocManager's list for that guid. The back button moves to the parent directory or
 * leaves, and the close button always leaves through the presenter. Each time the fragment is
 * shown again, it resets to the root directory.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.FileListAdapter;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.contract.IFileListContract;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.share.DocManager;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.nativeapi.adaptor.FileListItem;

public class FileListFragment extends BaseFragment implements IFileListContract.IFileListView,
        View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.nav_toolbar)
    Toolbar fileListToolbar;

    @BindView(R.id.docs_listview)
    ListView docsListView;

    @BindView(R.id.file_list_back_btn)
    Button backButton;

    @BindView(R.id.title_textview)
    TextView titleTextView;

    @BindView(R.id.file_list_close_btn)
    Button closeButton;

    private FileListAdapter listAdapter;

    /**
     * Set through setPresenter. Back, close and item clicks call into it, so it must be set before
     * the user can touch the list.
     */
    private IFileListContract.IFileListPresenter fileListPresenter;

    /**
     * Guid of the directory whose contents are shown. It starts at DocManager's root and changes
     * only in initAdapter and in updateAdapter with a non-null guid.
     */
    private String currentDirGuid = DocManager.getRootDirGuid();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        initViews(view);
        initValues();
        initListeners();
        return view;
    }

    @Override
    protected View loadLayout(LayoutInflater inflater, @Nullable ViewGroup container) {

        return inflater.inflate(R.layout.fragment_file_list, null);
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initValues() {

        initAdapter();
        docsListView.setAdapter(this.listAdapter);

        // Set at creation only on phones, but onConfigurationChanged updates it on every device.
        if (ScreenUtils.isPhone()) {
            setToolBarHeight();
        }
    }

    @Override
    protected void initListeners() {

        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        docsListView.setOnItemClickListener(this);
    }

    private void initAdapter() {

        DocManager.getCurDocList("00000000,0000,0000,00,00,00,00,00,00,00,00");
        // currentDirGuid is reset to the root before the adapter is built from the root's document
        // list.
        currentDirGuid = DocManager.getRootDirGuid();
        listAdapter = new FileListAdapter(getActivity(), DocManager.getCurDocList(currentDirGuid));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Leaves the file list when there is no directory, when already at the root, or when
            // at the fixed guid literal. Otherwise it moves to the guidParent of DocManager's item
            // for the current guid, falling back to the root when no item is found.
            case R.id.file_list_back_btn:
                // 获取上级目录 guid
                if (currentDirGuid != null &&
                        !currentDirGuid.equals(DocManager.getRootDirGuid()) &&
                        !currentDirGuid.equals("00000000,0000,0000,00,00,00,00,00,00,00,00")) {
                    if (DocManager.getFileListItem(currentDirGuid) != null) {
                        updateAdapter(DocManager.getFileListItem(currentDirGuid).guidParent);
                    } else {
                        updateAdapter(DocManager.getRootDirGuid());
                    }
                } else {
                    fileListPresenter.exitFileList();
                }
                break;

            case R.id.file_list_close_btn:
                fileListPresenter.exitFileList();
                break;

            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // Showing the fragment always restarts at the root directory, whatever directory was
            // open before it was hidden.
            updateAdapter(DocManager.getRootDirGuid());
            // 展示文件列表时定位到列表首项
            if (listAdapter.getAdapterData() != null && listAdapter.getAdapterData().size() > 0) {
                docsListView.setSelection(0);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setToolBarHeight();
    }

    private void setToolBarHeight() {
        if (ScreenUtils.isPortrait(getContext())) {
            ViewGroup.LayoutParams params = fileListToolbar.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.toolbarHeight);
            fileListToolbar.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = fileListToolbar.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.toolbarHeightLand);
            fileListToolbar.setLayoutParams(params);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes straight into the adapter's data, so the list rows and that data must
        // stay in step; the item found there is passed to openFile.
        FileListItem item = (FileListItem) listAdapter.getAdapterData().get(position);
        fileListPresenter.openFile(item);
    }

    @Override
    public void setPresenter(IFileListContract.IFileListPresenter presenter) {
        this.fileListPresenter = presenter;
    }

    @Override
    public void updateAdapter(String guid) {
        // A null guid keeps the current directory but still reloads its list from DocManager,
        // which acts as a refresh.
        if (guid != null) {
            currentDirGuid = guid;
        }
        listAdapter.updateDataAndNotifyDataChanged(DocManager.getCurDocList(currentDirGuid));
    }

    @Override
    public void showToast(String content) {

        ToastUtils.shortToast(getActivity(), content);
    }
}
