/*
 * Looks up the marquee and root views by id, assigns them to a MarqueeHomeLayout's fields, and
 * clears them again on unbind.
 */
package com.torratix.dtcommon.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torratix.dtcommon.R;

import butterknife.internal.Utils;

public class MarqueeHomeLayout_ViewBinding implements Unbinder {

    public MarqueeHomeLayout target;

    @UiThread
    public MarqueeHomeLayout_ViewBinding(MarqueeHomeLayout target) {
        // With no separate source, the views are searched for inside the layout itself.
        this(target, target);
    }

    @UiThread
    public MarqueeHomeLayout_ViewBinding(MarqueeHomeLayout target, View source) {
        this.target = target;
        // Fails with the quoted field name in its message if the id is missing or the view has
        // another type.
        target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'", MarqueeView.class);
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MarqueeHomeLayout target = this.target;
        // A second unbind throws, because target is nulled before the fields are cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMarqueeView = null;
        target.mRoot = null;
    }
}
