/*
 * Binds the eight views of MessageCenterActivity into its annotated fields by resource id, and
 * clears all of them on unbind. The constructor must run before the activity touches those fields.
 * After unbind the fields are null, and a second unbind throws.
 */
package com.torratix.message.ui;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torratix.dtcommon.ui.view.HeaderTabView;
import com.torratix.message.R;
import com.torratix.ui.iconfont.IconFontView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import butterknife.internal.Utils;

public class MessageCenterActivity_ViewBinding implements Unbinder {
    private MessageCenterActivity target;

    @UiThread
    public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
        // The source is the window's decor view, so the lookup covers the entire activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another class. Every later use of
        // these fields therefore assumes all eight views exist in the layout.
        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mHtvLeft = Utils.findRequiredViewAsType(source, R.id.htv_left, "field 'mHtvLeft'", HeaderTabView.class);
        target.mHtvRight = Utils.findRequiredViewAsType(source, R.id.htv_right, "field 'mHtvRight'", HeaderTabView.class);
        target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", RecyclerView.class);
        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
        target.mOpenPyshLayout = Utils.findRequiredViewAsType(source, R.id.layout_open_push, "field 'mOpenPyshLayout'", ConstraintLayout.class);
        target.btnOpenPush = Utils.findRequiredViewAsType(source, R.id.btn_open_push, "field 'btnOpenPush'", Button.class);
        target.ifvClose = Utils.findRequiredViewAsType(source, R.id.ifv_close, "field 'ifvClose'", IconFontView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageCenterActivity target = this.target;
        // A repeated unbind fails fast with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so only the first unbind call reaches the field resets
        // below.
        this.target = null;

        // Nulling each field drops the activity's references to its views. Code running after
        // unbind must not touch these fields.
        target.mIfvBack = null;
        target.mHtvLeft = null;
        target.mHtvRight = null;
        target.mRecy = null;
        target.mPtrFrame = null;
        target.mOpenPyshLayout = null;
        target.btnOpenPush = null;
        target.ifvClose = null;
    }
}
