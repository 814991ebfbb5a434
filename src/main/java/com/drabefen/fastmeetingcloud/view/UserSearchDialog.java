/*
 * Full-screen dialog where the user types a keyword, passes it to an ISearchClickListener on
 * tapping the search icon, and shows results the caller pushes back through refreshSearchUserList.
 * The constructor inflates the layout, binds views, then runs initViews, initValues and
 * initListener, so the adapter exists before any refresh. The soft keyboard is requested 200 ms
 * after show and hidden on dismiss, on search and when window focus is lost. Taps on result rows
 * go to whatever item listener the caller sets.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.UserListAdapter;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.util.InputUtils;
import com.drabefen.manager.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索用户界面
 */

public class UserSearchDialog extends FullScreenWithStatusBarDialog implements View.OnClickListener {
    @BindView(R.id.nav_right_one_iv)
    ImageView searchImageView;
    @BindView(R.id.search_keyword_et)
    EditText searchKeywordEditText;
    @BindView(R.id.user_list)
    ListView userListView;
    @BindView(R.id.back_imageview)
    ImageView backImageView;
    @BindView(R.id.nav_toolbar)
    RelativeLayout navToolbar;

    /**
     * Created empty in initViews and owned by this dialog; refreshSearchUserList replaces or
     * re-notifies its data.
     */
    private UserListAdapter  searchedAdapter;

    public interface ISearchClickListener {
        void onSearchClick(String searchContent);
    }

    /**
     * Null until setSearchClickListener is called; a search tap without a listener then only hides
     * the keyboard.
     */
    private ISearchClickListener searchClickListener;

    public UserSearchDialog(Context context) {
        super(context, R.style.dialog_screen_with_status_bar_color_accent_white_style);
        setContentView(R.layout.dialog_user_search);
        // Binding must follow setContentView, since ButterKnife looks the required views up in the
        // content just set and throws if they are absent.
        ButterKnife.bind(this);
        initViews();
        initValues();
        initListener();
    }

    @Override
    protected void initViews() {
        searchedAdapter = new UserListAdapter(getContext(), new ArrayList<BaseUser>());
        userListView.setAdapter(searchedAdapter);
    }

    @Override
    protected void initValues() {
    }

    @Override
    protected void initListener() {
        searchImageView.setOnClickListener(this);
        backImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back and search icons are registered in initListener; any other id falls
        // through unhandled.
        switch (v.getId()) {
            case R.id.back_imageview:
                dismiss();
                break;
            case R.id.nav_right_one_iv:
                InputUtils.hideSoftInput(getContext(), searchImageView);
                if (searchClickListener != null) {
                    // The raw text is passed on untrimmed and may be an empty string; checking for
                    // an empty keyword is left to the listener.
                    searchClickListener.onSearchClick(searchKeywordEditText.getText().toString());
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // The keyboard request is posted rather than made at once, so it runs after the window has
        // had time to appear.
        delayShowSoftInputAfterShow();
    }

    @Override
    public void dismiss() {
        InputUtils.hideSoftInput(getContext(), searchKeywordEditText);
        super.dismiss();
    }

    /**
     * 根据方向更改标题栏高度
     */
    public void setToolBarHeight() {
        // Nothing in this class calls this; callers must call it after an orientation change.
        // getDimension returns pixels as a float and the cast truncates, so 56.7 becomes 56.
        if (ScreenUtils.isPortrait(getContext())) {
            ViewGroup.LayoutParams params = navToolbar.getLayoutParams();
            params.height = (int) getContext().getResources().getDimension(R.dimen.toolbarHeight);
            navToolbar.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = navToolbar.getLayoutParams();
            params.height = (int) getContext().getResources().getDimension(R.dimen.toolbarHeightLand);
            navToolbar.setLayoutParams(params);
        }
    }

    public void setSearchUserItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        userListView.setOnItemClickListener(onItemClickListener);
    }

    public void setSearchClickListener(ISearchClickListener searchClickListener) {
        this.searchClickListener = searchClickListener;
    }

    /**
     * A null list keeps the current rows and only re-notifies; a non-null list, even an empty one,
     * replaces them.
     */
    public void refreshSearchUserList(List<BaseUser> users) {
        if (users != null) {
            searchedAdapter.updateDataAndNotifyDataChanged(users);
        } else {
            searchedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does not look at the results itself; the caller decides when a search found nothing.
     */
    public void showMatchEmptyToast() {
        ToastUtils.shortToast(R.string.search_user_unfit);
    }

    private void delayShowSoftInputAfterShow() {
        // new Handler() attaches to the calling thread's looper, so this must run on a looper
        // thread such as the UI thread that calls show. The delayed task is not cancelled if the
        // dialog is dismissed within the 200 ms.
        new Handler().postDelayed(() -> InputUtils.showSoftInput(getContext(), searchKeywordEditText), 200);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only losing focus hides the keyboard; regaining focus does not show it again.
        if (!hasFocus) {
            InputUtils.hideSoftInput(getContext(), searchKeywordEditText);


        }
    }
}
