/*
 * Dialog fragment whose content is a DtDialogView assembled by the nested Builder. build creates
 * the fragment, configures the view, wraps the click listener so either button dismisses first,
 * and attaches the view through attachDialogView. onCreateDialog then places that view in a
 * transparent, centered Dialog. The view lives only in the fragment's field, so the fragment must
 * come from build to show anything.
 */
package com.torratix.dtcommon.ui.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.torratix.dtcommon.R;

import app.common.ViewClickListener;

import app.util2.AppUtils;

/**
 * 类描述：通用弹窗创建器
 */

public class DtDialogFragment extends AppCompatDialogFragment {

    /**
     * OPTION_SINGLE hides the cancel button in DtDialogView; any other value, including the
     * default 0, shows both buttons.
     */
    public static final int OPTION_SINGLE = 1;
    public static final int OPTION_DOUBLE = 2;

    public DtDialogView dialogView;

    /**
     * An instance the system recreates (a configuration change or a restored process) comes back
     * without the view that build() made, so it shows nothing and removes itself.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dialogView == null) {
            // Turning off showsDialog keeps onCreateDialog from running with a null content view.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DtDialog);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background leaves the look to the layout's own background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        return dialog;
    }

    /**
     * Static setter used by build; it returns the same view it stores.
     */
    public static DtDialogView attachDialogView(DtDialogFragment dtCommonDialogFragment, DtDialogView dialogView) {
        dtCommonDialogFragment.dialogView = dialogView;
        return dialogView;
    }

    public static class Builder {

        /**
         * Defaults: cancelable true, option 0 (two buttons), and null texts that DtDialogView
         * turns into empty strings or hidden views.
         */
        public boolean cancelable = true;
        public int option;
        public String title;
        public String message;
        public View customView;
        public String sureText;
        public String cancelText;
        public ViewClickListener clickListener;


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(Boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setClickListener(ViewClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder setOption(int option) {
            this.option = option;
            return this;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setSureText(String sureText) {
            this.sureText = sureText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public DtDialogFragment build() {
            final DtDialogFragment dtCommonDialogFragment = new DtDialogFragment();
            // 传入dialog属性，生成对应的DtDialogView
            DtDialogView dialogView = new DtDialogView(AppUtils.getAppContext());
            dialogView.setOption(option);
            dialogView.setTitle(title);
            dialogView.setMessage(message);
            if (customView != null) {
                // Shown under the message, above the buttons.
                ViewGroup body = (ViewGroup) dialogView.mMessage.getParent();
                body.addView(customView, body.indexOfChild(dialogView.mMessage) + 1);
            }
            dialogView.setSureText(sureText);
            dialogView.setCancelText(cancelText);
            dialogView.setClickListener(new ViewClickListener() {
                @Override
                public void onPositiveClick(View view) {
                    // Dismissal comes before the caller's callback, so the listener runs with the
                    // dialog already closing; a null listener just dismisses.
                    dtCommonDialogFragment.dismiss();
                    if (clickListener != null) {
                        clickListener.onPositiveClick(view);
                    }
                }

                @Override
                public void onNegativeClick(View view) {
                    dtCommonDialogFragment.dismiss();
                    if (clickListener != null) {
                        clickListener.onNegativeClick(view);
                    }
                }
            });
            DtDialogFragment.attachDialogView(dtCommonDialogFragment, dialogView);
            // Applied to the fragment, which passes it on to its dialog when shown.
            dtCommonDialogFragment.setCancelable(cancelable);
            return dtCommonDialogFragment;
        }
    }
}
