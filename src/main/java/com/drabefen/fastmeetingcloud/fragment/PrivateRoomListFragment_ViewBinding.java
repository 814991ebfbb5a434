/*
 * Binds PrivateRoomListFragment's swipe-to-refresh layout, room ListView and empty-state container
 * from the source view. unbind() nulls them and then the target, and a second call throws
 * IllegalStateException.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class PrivateRoomListFragment_ViewBinding<T extends PrivateRoomListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PrivateRoomListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshRoomlayout = Utils.findRequiredViewAsType(source, R.id.refresh_room_list, "field 'refreshRoomlayout'", SwipeRefreshLayout.class);
    target.roomListView = Utils.findRequiredViewAsType(source, R.id.lv_room_list, "field 'roomListView'", ListView.class);
    // noMeetingContainer is required like the other views, so the layout must include it even when
    // rooms exist.
    target.noMeetingContainer = Utils.findRequiredViewAsType(source, R.id.fragment_no_meeting_container, "field 'noMeetingContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind(), which is what this check catches.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshRoomlayout = null;
    target.roomListView = null;
    target.noMeetingContainer = null;

    this.target = null;
  }
}
