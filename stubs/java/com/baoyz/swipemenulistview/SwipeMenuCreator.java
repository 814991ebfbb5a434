// Stand-in for com.baoyz.swipemenulistview (SwipeMenuListView library, not served): builds a row's menu.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
