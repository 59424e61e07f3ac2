/*
 * An empty-state view of fixed height: it inflates a footer layout into itself, binds its root
 * view and sets that view's height to emptyHeight. The height defaults to 120dp and can be
 * replaced only through the two-argument constructor.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.dtcommon.R;

import app.util2.AppUtils;

public class ViewEmpty extends RelativeLayout {

    @BindView(3113)
    public RelativeLayout mRoot;

    /**
     * Field initialisers run right after super returns, so this default is in place before any
     * initView call.
     */
    public int emptyHeight = AppUtils.dpToPx(120);

    public ViewEmpty(Context context) {
        super(context);
        initView(context);
    }

    public ViewEmpty(Context context, int height) {
        super(context);
        // Must be assigned before initView, which reads it; for example, a height of 300 makes the
        // root 300px high.
        emptyHeight = height;
        initView(context);
    }

    public ViewEmpty(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ViewEmpty(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View view = View.inflate(context, R.layout.item_empty_foot, this);
        ButterKnife.bind(this, view);
        // The bound root's params are cast to RelativeLayout params, so that view must be a direct
        // child of a RelativeLayout.
        LayoutParams rootLp = (LayoutParams) mRoot.getLayoutParams();
        rootLp.height = emptyHeight;
        mRoot.setLayoutParams(rootLp);
    }
}
