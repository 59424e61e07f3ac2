/*
 * Binds the NewAdvertActivity's container frame and skip label by id, with no click handling here;
 * the skip click is set in the activity itself. unbind nulls both fields and throws if called a
 * second time.
 */
package com.torratix.app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.app.R;

public class NewAdvertActivity_ViewBinding implements Unbinder {
    public NewAdvertActivity target;

    @UiThread
    public NewAdvertActivity_ViewBinding(NewAdvertActivity target) {
        // With one argument, the activity's decor view is the root searched for the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewAdvertActivity_ViewBinding(NewAdvertActivity target, View source) {
        this.target = target;

        target.adContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'adContainer'", FrameLayout.class);
        target.skipView = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skipView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewAdvertActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adContainer = null;
        target.skipView = null;
    }
}
