/*
 * Connects the calendar activity's four view fields to the views in its layout and clears them
 * again on unbind. Either constructor fills every field at once, and unbind may run at most once
 * per instance.
 */
package com.torratix.carbon.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.carbon.R;
import com.torratix.carbon.ui.view.CarbonCalendar;
import com.torratix.ui.iconfont.IconFontView;

import butterknife.internal.Utils;

public class CarbonCalendarActivity_ViewBinding implements Unbinder {
    public CarbonCalendarActivity target;

    @UiThread
    public CarbonCalendarActivity_ViewBinding(CarbonCalendarActivity target) {
        // With no explicit root, lookups start from the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarbonCalendarActivity_ViewBinding(CarbonCalendarActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if the id is absent or the view is not of the given
        // type, and names the field in the message.
        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mCarbonCalendar = Utils.findRequiredViewAsType(source, R.id.carbonCalendar, "field 'mCarbonCalendar'", CarbonCalendar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarbonCalendarActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIfvBack = null;
        target.mIvRight = null;
        target.mTvHeaderTitle = null;
        target.mCarbonCalendar = null;
    }
}
