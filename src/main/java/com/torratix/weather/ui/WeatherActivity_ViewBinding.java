/*
 * Binds WeatherActivity's views from a root view and wires the back button. unbind then clears
 * them all. The constructor looks up four views plus the back view, and unbind, allowed once,
 * releases everything the constructor set.
 */
package com.torratix.weather.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torratix.weather.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WeatherActivity_ViewBinding implements Unbinder {
    public WeatherActivity target;

    public View backView;

    @UiThread
    public WeatherActivity_ViewBinding(WeatherActivity target) {
        // Without an explicit source, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeatherActivity_ViewBinding(final WeatherActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, so the
        // layout must contain all these ids.
        target.mIvCartoonBus = Utils.findRequiredViewAsType(source, R.id.iv_cartoonbus, "field 'mIvCartoonBus'", ImageView.class);
        target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", RecyclerView.class);
        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
        target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.ifv_back, "method 'onViewClicked'");
        // Kept so unbind can detach the click listener later.
        backView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding one to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WeatherActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvCartoonBus = null;
        target.mRecy = null;
        target.mPtrFrame = null;
        target.mClRoot = null;

        // Dropping the listener releases the anonymous DebouncingOnClickListener, which holds a reference to
        // the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
