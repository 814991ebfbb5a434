/*
 * Shows the meeting's attendee list and passes user actions to a UserPresenterImpl, which must be
 * set through setPresenter before the view is created. onCreateView finds the views, attaches an
 * empty adapter and starts the presenter, which later pushes data back through showUserList. The
 * presenter is stopped in onDestroyView and refreshed whenever the hidden fragment is shown again.
 * The back button posts a BaseDto with code 215. The search icon opens a UserSearchDialog whose
 * result rows lead to the same user menu as a tap in the main list.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.UserListAdapter;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.presenter.UserPresenterImpl;
import com.drabefen.fastmeetingcloud.view.UserMenuDialog;
import com.drabefen.fastmeetingcloud.view.UserSearchDialog;
import com.drabefen.manager.model.BaseUser;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The attendee list: each person's presenter, video and audio state. A tap on someone opens their
 * action menu, and the list can be searched by nickname.
 */
public class UserFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView backImageView;

    private ImageView searchImageView;

    private TextView titleTextView;

    private ListView userListView;

    private UserListAdapter userListAdapter;

    /**
     * This must be set before onCreateView, because initValues and onDestroyView call it without a
     * null check; only onHiddenChanged checks for null.
     */
    private UserPresenterImpl presenter;

    /**
     * Holds the latest search dialog, since showSearchDialog makes a new one each time.
     * showUserList uses it to refresh the results while that dialog is showing.
     */
    private UserSearchDialog searchDialog;

    public void setPresenter(UserPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews must run before initValues, which uses userListView, and before initListeners,
        // which attaches to the views that initViews found.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view);
        initValues();
        initListeners();
        return view;
    }

    @Override
    protected View loadLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        // This is inflated with a null parent, so no container supplies layout params for the root
        // of fragment_user.
        return inflater.inflate(R.layout.fragment_user, null);
    }

    @Override
    protected void initViews(View view) {
        backImageView = (ImageView) view.findViewById(R.id.back_imageview);
        searchImageView = (ImageView) view.findViewById(R.id.nav_right_one_iv);
        titleTextView = (TextView) view.findViewById(R.id.title_textview);
        userListView = (ListView) view.findViewById(R.id.user_list);
    }

    @Override
    protected void initValues() {
        userListAdapter = new UserListAdapter(getActivity(), new ArrayList<BaseUser>());
        userListView.setAdapter(userListAdapter);
        // The presenter starts after the adapter exists, so the first data reaching showUserList
        // is not dropped by its null-adapter check.
        presenter.start();
    }

    @Override
    protected void initListeners() {
        backImageView.setOnClickListener(this);
        searchImageView.setOnClickListener(this);
        userListView.setOnItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // presenter may still be null if the fragment is shown before setPresenter, so it is
        // checked here.
        if (!hidden && presenter != null) {
            presenter.refresh();
        }
    }

    /** Refreshes the list and the user count in the title. */
    public void showUserList(List<BaseUser> users) {
        // Data that arrives before initValues has created the adapter is dropped.
        if (userListAdapter == null) {
            return;
        }
        userListAdapter.updateDataAndNotifyDataChanged(users);
        titleTextView.setText(getString(R.string.top_title_user, users.size()));
        if (searchDialog != null && searchDialog.isShowing()) {
            searchDialog.refreshSearchUserList(null);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_imageview) {
            EventBus.getDefault().post(new BaseDto(215));
        } else if (id == R.id.nav_right_one_iv) {
            showSearchDialog();
        }
    }

    private void showSearchDialog() {
        searchDialog = new UserSearchDialog(getActivity());
        searchDialog.setSearchClickListener(keyword -> {
            List<BaseUser> users = presenter.searchUsers(keyword);
            // An empty match still refreshes the list after the toast, so earlier results are
            // replaced by the empty list.
            if (users.isEmpty()) {
                searchDialog.showMatchEmptyToast();
            }
            searchDialog.refreshSearchUserList(users);
        });
        searchDialog.setSearchUserItemClickListener((parent, view, position, id) ->
                showUserMenu((BaseUser) parent.getItemAtPosition(position)));
        searchDialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItem uses the raw position, so any header added to userListView would shift rows;
        // none is added in this class.
        showUserMenu(userListAdapter.getItem(position));
    }

    private void showUserMenu(BaseUser user) {
        new UserMenuDialog(getActivity(), user).show();
    }
}
