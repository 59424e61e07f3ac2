/*
 * Binds three child views of a StartAndEndPointsView. The constructor looks up each required view
 * by id, casts it to TextView and stores it in the target's field, then sends its clicks through a
 * debouncing listener to target.onViewClicked. unbind reverses this: it clears the target's fields
 * and removes the listeners, and it may run only once.
 */
package com.torratix.transferdetail.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.transferdetail.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Keeps the target and the three looked-up views so that unbind can detach their listeners after
 * the target's fields are cleared.
 */
public class StartAndEndPointsView_ViewBinding implements Unbinder {
    public StartAndEndPointsView target;

    public View tvMyPositionView;
    public View tvTerminalPointView;
    public View ivTransferView;

    @UiThread
    public StartAndEndPointsView_ViewBinding(StartAndEndPointsView target) {
        // The target is also the root that is searched, so every id must be inside the view's own
        // hierarchy.
        this(target, target);
    }

    @UiThread
    public StartAndEndPointsView_ViewBinding(final StartAndEndPointsView target, View source) {
        this.target = target;

        View view;
        // The description string goes into the error raised when source lacks this id, so a layout
        // without the view fails at bind time.
        view = Utils.findRequiredView(source, R.id.tv_myPosition, "field 'tvMyPosition' and method 'onViewClicked'");
        target.tvMyPosition = Utils.castView(view, R.id.tv_myPosition, "field 'tvMyPosition'", TextView.class);
        tvMyPositionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_terminalPoint, "field 'tvTerminalPoint' and method 'onViewClicked'");
        target.tvTerminalPoint = Utils.castView(view, R.id.tv_terminalPoint, "field 'tvTerminalPoint'", TextView.class);
        tvTerminalPointView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_transfer, "field 'ivTransfer' and method 'onViewClicked'");
        // This view is cast to TextView like the other two, so the layout must use a TextView or a
        // subclass for this id.
        target.ivTransfer = Utils.castView(view, R.id.iv_transfer, "field 'ivTransfer'", TextView.class);
        ivTransferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StartAndEndPointsView target = this.target;
        // A second call finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMyPosition = null;
        target.tvTerminalPoint = null;
        target.ivTransfer = null;

        // Clearing the listeners drops the anonymous click handlers, and with them their reference
        // to the target.
        tvMyPositionView.setOnClickListener(null);
        tvMyPositionView = null;
        tvTerminalPointView.setOnClickListener(null);
        tvTerminalPointView = null;
        ivTransferView.setOnClickListener(null);
        ivTransferView = null;
    }
}
