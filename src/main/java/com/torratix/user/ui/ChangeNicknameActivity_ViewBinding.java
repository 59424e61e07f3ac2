/*
 * ButterKnife-style binder that looks up the nickname screen's five views in a root view and
 * assigns them to the activity's fields. unbind clears those fields.
 */
package com.torratix.user.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;

import butterknife.internal.Utils;

public class ChangeNicknameActivity_ViewBinding implements Unbinder {
    public ChangeNicknameActivity target;

    @UiThread
    public ChangeNicknameActivity_ViewBinding(ChangeNicknameActivity target) {
        // Without an explicit root, the window's decor view is searched, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeNicknameActivity_ViewBinding(ChangeNicknameActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the given class. The quoted text names
        // the field in the error raised when the view is missing.
        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mEtInputNickName = Utils.findRequiredViewAsType(source, R.id.et_inputNickName, "field 'mEtInputNickName'", EditText.class);
        target.mLlRemove = Utils.findRequiredViewAsType(source, R.id.ll_remove, "field 'mLlRemove'", LinearLayout.class);
        target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeNicknameActivity target = this.target;
        // A second unbind throws, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views after unbinding.
        target.mIfvBack = null;
        target.mTvHeaderTitle = null;
        target.mEtInputNickName = null;
        target.mLlRemove = null;
        target.mBtnSave = null;
    }
}
