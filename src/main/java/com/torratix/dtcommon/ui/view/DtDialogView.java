/*
 * Layout for the shared dialog: a title, a message, a divider and cancel and confirm buttons,
 * bound through ButterKnife after layout_dtdialog is inflated. Setters hide the title and message
 * when empty, and setOption hides the divider and cancel button for single-button dialogs. Button
 * taps go to a ViewClickListener that DtDialogFragment supplies.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torratix.dtcommon.R;
import com.torratix.dtcommon.R2;

import app.common.ViewClickListener;

/**
 * 类描述：通用弹窗
 */

public class DtDialogView extends ConstraintLayout {

    @BindView(3210)
    public TextView mTitle;
    @BindView(3018)
    public TextView mMessage;
    @BindView(2741)
    public DTDivider mBottomDivider;
    @BindView(R2.id.tv_cancel)
    public TextView mTvCancel;
    @BindView(R2.id.tv_sure)
    public TextView mTvSure;

    /**
     * Null until setClickListener runs; taps with no listener do nothing.
     */
    public ViewClickListener clickListener;


    public DtDialogView(Context context) {
        this(context, null);
    }

    public DtDialogView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtDialogView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View view = inflate(context, R.layout.layout_dtdialog, this);
        // Binding fills the annotated fields and attaches onViewClicked to both buttons, so
        // setters must not run before this.
        ButterKnife.bind(this, view);
    }

    @OnClick({R2.id.tv_cancel, R2.id.tv_sure})
    public void onViewClicked(View view) {
        // The confirm button calls onPositiveClick and the cancel button onNegativeClick, each
        // with the tapped view.
        int id = view.getId();
        if (id == R.id.tv_sure) {
            if (clickListener != null) {
                clickListener.onPositiveClick(view);
            }

        } else if (id == R.id.tv_cancel) {
            if (clickListener != null) {
                clickListener.onNegativeClick(view);
            }
        }
    }

    public void setMessage(String message) {
        // Empty or null hides the message and sets empty text; any other value shows it.
        mMessage.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
        mMessage.setText(TextUtils.isEmpty(message) ? "" : message);
    }

    public void setOption(int option) {
        // Only OPTION_SINGLE hides the divider and cancel button; OPTION_DOUBLE or an unset 0
        // keeps them visible.
        mBottomDivider.setVisibility(option == DtDialogFragment.OPTION_SINGLE ? GONE : VISIBLE);
        mTvCancel.setVisibility(option == DtDialogFragment.OPTION_SINGLE ? GONE : VISIBLE);
    }

    public void setTitle(String title) {
        mTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        mTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    public void setSureText(String sureText) {
        // Empty text leaves the button visible but blank, unlike title and message.
        mTvSure.setText(TextUtils.isEmpty(sureText) ? "" : sureText);
    }

    public void setCancelText(String cancelText) {
        mTvCancel.setText(TextUtils.isEmpty(cancelText) ? "" : cancelText);
    }

    public void setClickListener(ViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
