/*
 * Pull-to-refresh listener for a FeedbackActivity list that handles both the pull-down and pull-up
 * gestures. Both callbacks are native and can reach the activity's private paging state through
 * its package-level static accessors.
 */
package com.midanor.publictransport.activity;

import android.widget.ListView;

import com.ali.fixHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FeedbackActivity$1 implements PullToRefreshBase.OnRefreshListener2<ListView> {
    FeedbackActivity activity;

    // 由 fixHelper 恢复本类 native 方法的实现
    static {
        fixHelper.fixfunc(new int[]{15056, 15057, 15058});
    }

    FeedbackActivity$1(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView);

    @Override
    public native void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView);
}
