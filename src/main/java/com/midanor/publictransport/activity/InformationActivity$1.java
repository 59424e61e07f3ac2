/*
 * Pull-to-refresh listener for an InformationActivity list that covers both the pull-down and
 * pull-up gestures; the callbacks are native and can reach private paging state through the
 * activity's static accessors.
 */
package com.midanor.publictransport.activity;

import android.widget.ListView;

import com.ali.fixHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class InformationActivity$1 implements PullToRefreshBase.OnRefreshListener2<ListView> {
    InformationActivity activity;

    // 由 fixHelper 恢复本类 native 方法的实现
    static {
        fixHelper.fixfunc(new int[]{17310, 17311, 17312});
    }

    InformationActivity$1(InformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView);

    @Override
    public native void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView);
}
