/*
 * Connects a MultiInputLayout to its child views. The constructor looks up each required id under
 * the source view, casts the view and stores it in the target's public fields. It also gives the
 * delete, hide and right-tip views a debouncing click listener that calls onViewClicked. unbind
 * reverses this by nulling those fields and detaching the listeners, and a second unbind throws.
 * ButterKnife.bind in MultiInputLayout.init creates this class, so the fields are filled before
 * the rest of init runs.
 */
package com.torratix.user.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.user.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MultiInputLayout_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the binding as already released.
     */
    public MultiInputLayout target;

    /**
     * The three clickable views are kept so unbind can still remove their listeners after the
     * target fields are cleared.
     */
    public View viewIvDelete;

    public View viewIvHide;

    public View viewTvRightTip;

    @UiThread
    public MultiInputLayout_ViewBinding(MultiInputLayout target) {
        // Uses the target itself as the root for the id lookups.
        this(target, target);
    }

    @UiThread
    public MultiInputLayout_ViewBinding(final MultiInputLayout target, View source) {
        this.target = target;

        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
        View view;
        // Looked up as a plain View first, so one reference serves both the field cast and the
        // listener; the description string appears in the error if the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
        target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        viewIvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_hide, "field 'mIvHide' and method 'onViewClicked'");
        target.mIvHide = Utils.castView(view, R.id.iv_hide, "field 'mIvHide'", ImageView.class);
        viewIvHide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_tip, "field 'mTvRightTip' and method 'onViewClicked'");
        target.mTvRightTip = Utils.castView(view, R.id.tv_right_tip, "field 'mTvRightTip'", TextView.class);
        viewTvRightTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.mLlRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'mLlRight'", RelativeLayout.class);
        // Kept as a plain View, so no cast is needed.
        target.mViewSelectDivider = Utils.findRequiredView(source, R.id.view_select_divider, "field 'mViewSelectDivider'");
    }

    @CallSuper
    @Override
    public void unbind() {
        MultiInputLayout target = this.target;
        // Guards against a second unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTip = null;
        target.mEtInput = null;
        target.mIvDelete = null;
        target.mIvHide = null;
        target.mTvRightTip = null;
        target.mLlRight = null;
        target.mViewSelectDivider = null;

        viewIvDelete.setOnClickListener(null);
        viewIvDelete = null;
        viewIvHide.setOnClickListener(null);
        viewIvHide = null;
        viewTvRightTip.setOnClickListener(null);
        viewTvRightTip = null;
    }
}
