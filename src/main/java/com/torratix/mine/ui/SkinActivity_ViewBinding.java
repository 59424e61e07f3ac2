/*
 * Connects SkinActivity to its layout. It assigns indicatorView, and it routes clicks from the
 * back button and six action buttons to SkinActivity.onViewClicked through debouncing listeners,
 * keeping a reference to each clicked view. unbind reverses this, clearing the activity field and
 * every listener. It may be called only once per binding.
 */
package com.torratix.mine.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.mine.R;
import com.torratix.ui.indicator.IndicatorView;

public class SkinActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses this to detect a repeated call.
     */
    public SkinActivity target;

    public View backView;

    public View defaultSkinView;

    public View redSkinView;

    public View checkGuideView;

    public View updateHeaderView;

    public View getIconView;

    public View clearIconView;

    @UiThread
    public SkinActivity_ViewBinding(SkinActivity target) {
        // Looks up views from the window's decor view, so the activity's content must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SkinActivity_ViewBinding(final SkinActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or has a different
        // type, so a layout change shows up at bind time.
        target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicatorView, "field 'indicatorView'", IndicatorView.class);
        // The same local variable is reused for each button, while its field keeps the reference
        // needed to remove the listener in unbind.
        view = Utils.findRequiredView(source, R.id.ifv_back, "method 'onViewClicked'");
        this.backView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has run once after
        // the first, so a fast double tap calls onViewClicked a single time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_default_skin, "method 'onViewClicked'");
        this.defaultSkinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_red_skin, "method 'onViewClicked'");
        this.redSkinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_check_guide, "method 'onViewClicked'");
        this.checkGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_updateHeader, "method 'onViewClicked'");
        this.updateHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_getIcon, "method 'onViewClicked'");
        this.getIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_clearIcon, "method 'onViewClicked'");
        this.clearIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SkinActivity target = this.target;
        // A second unbind throws rather than silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicatorView = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listener classes.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.defaultSkinView.setOnClickListener(null);
        this.defaultSkinView = null;
        this.redSkinView.setOnClickListener(null);
        this.redSkinView = null;
        this.checkGuideView.setOnClickListener(null);
        this.checkGuideView = null;
        this.updateHeaderView.setOnClickListener(null);
        this.updateHeaderView = null;
        this.getIconView.setOnClickListener(null);
        this.getIconView = null;
        this.clearIconView.setOnClickListener(null);
        this.clearIconView = null;
    }
}
