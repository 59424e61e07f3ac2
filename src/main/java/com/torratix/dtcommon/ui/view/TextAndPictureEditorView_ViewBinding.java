/*
 * Binds three child views of a TextAndPictureEditorView to its fields by resource id and later
 * clears them. The one-argument constructor searches the view itself; the two-argument one
 * searches the given source, and findRequiredViewAsType fails when an id is absent or has another
 * type. The binding can be undone once: unbind nulls target before clearing the fields, so a
 * second call throws.
 */
package com.torratix.dtcommon.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torratix.dtcommon.R;

import butterknife.internal.Utils;

public class TextAndPictureEditorView_ViewBinding implements Unbinder {

    public TextAndPictureEditorView target;

    @UiThread
    public TextAndPictureEditorView_ViewBinding(TextAndPictureEditorView target) {
        this(target, target);
    }

    @UiThread
    public TextAndPictureEditorView_ViewBinding(TextAndPictureEditorView target, View source) {
        this.target = target;

        target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", ScrollEditText.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mRecyPicture = Utils.findRequiredViewAsType(source, R.id.recy_picture, "field 'mRecyPicture'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TextAndPictureEditorView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the view fields, so any later unbind call hits the null check above.
        this.target = null;

        target.mEtText = null;
        target.mTvNum = null;
        target.mRecyPicture = null;
    }
}
