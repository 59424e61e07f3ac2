/*
 * Binds ForgetPasswordCodeActivity's view fields by id and connects the back and next views to
 * onViewClicked through DebouncingOnClickListener, which ignores rapid repeated clicks. The
 * clicked views are also kept in lvNextView and ifvBackView so unbind can remove their listeners.
 * unbind clears the activity's fields and those references, and throws if it is called twice.
 */
package com.torratix.user.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.dtcommon.ui.view.DTDivider;
import com.torratix.ui.textview.DtTextView;
import com.torratix.user.R;
import com.torratix.user.ui.view.LoadingView;
import com.torratix.user.ui.view.MultiInputLayout;

public class ForgetPasswordCodeActivity_ViewBinding implements Unbinder {

    private ForgetPasswordCodeActivity target;

    @UiThread
    public ForgetPasswordCodeActivity_ViewBinding(ForgetPasswordCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordCodeActivity_ViewBinding(ForgetPasswordCodeActivity target,
        View source) {
        this.target = target;

        target.mViewDivider = Utils.findRequiredViewAsType(source, R.id.view_divider, "field 'mViewDivider'",
            DTDivider.class);
        target.mMilCode = Utils.findRequiredViewAsType(source, R.id.mil_code, "field 'mMilCode'",
            MultiInputLayout.class);
        View view;
        // Found as a plain View and then cast, because the same view serves as the mLvNext field
        // and as the click target.
        view = Utils.findRequiredView(source, R.id.lv_next, "field 'mLvNext' and method 'onViewClicked'");
        target.mLvNext = Utils.castView(view, R.id.lv_next, "field 'mLvNext'", LoadingView.class);
        // Kept so unbind can detach the listener after the activity's field is cleared.
        lvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", DtTextView.class);

        // The back icon is looked up only for its click; no field of the activity holds it here.
        view = Utils.findRequiredView(source, R.id.ifv_back, "method 'onViewClicked'");
        ifvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordCodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second call fails at the check above.
        this.target = null;

        target.mViewDivider = null;
        target.mMilCode = null;
        target.mLvNext = null;
        target.mTvPhone = null;
        target.mTvHeaderTitle = null;

        // Removing the listeners stops the views from calling into the released activity.
        lvNextView.setOnClickListener(null);
        lvNextView = null;

        ifvBackView.setOnClickListener(null);
        ifvBackView = null;
    }

    private View lvNextView;
    private View ifvBackView;
}
