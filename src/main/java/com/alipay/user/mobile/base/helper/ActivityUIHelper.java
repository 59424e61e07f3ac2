/*
 * Gives an activity one place to show alert dialogs, pop dialogs, toasts and a progress dialog by
 * forwarding each call unchanged to a DialogHelper built for that activity. The helper is created
 * once in the constructor and shared by every method, so showing and dismissing the progress
 * dialog both go through the same DialogHelper.
 */
package com.alipay.user.mobile.base.helper;

import android.app.Activity;
import android.content.DialogInterface;

import com.alipay.user.mobile.ui.widget.APNormalPopDialog;

/**
 * 控件辅助类
 *
 */
public class ActivityUIHelper {

    public static final String TAG = "ActivityUIHelper";

    public static final int PERIOD = 3000;

    /**
     * Final and set only in the constructor, so each ActivityUIHelper stays bound to the activity
     * it was made with.
     */
    private final DialogHelper mDialogHelper;

    public ActivityUIHelper(Activity activity) {
        mDialogHelper = new DialogHelper(activity);
    }

    /**
     * 提示信息
     *
     * @param title
     * @param text
     * @param positiveText
     * @param posClickListener
     * @param negativeText
     * @param negClickListener
     */
    public void alert(String title, String text, String positiveText,
            DialogInterface.OnClickListener posClickListener,
            String negativeText,
            DialogInterface.OnClickListener negClickListener) {
        mDialogHelper.alert(title, text, positiveText, posClickListener,
                negativeText,
                negClickListener);
    }


    /**
     * 提示信息
     *
     * @param title
     * @param text
     * @param subText
     * @param positiveText
     * @param posClickListener
     * @param negativeText
     * @param negClickListener
     */
    public void alertPop(String title, String text, String subText, String positiveText,
            APNormalPopDialog.OnClickPositiveListener posClickListener,
            String negativeText,
            APNormalPopDialog.OnClickNegativeListener negClickListener) {
        // Takes APNormalPopDialog listener types instead of DialogInterface ones, and passes the
        // extra subText along.
        mDialogHelper.alertPop(title, text, subText, positiveText, posClickListener,
                negativeText,
                negClickListener);
    }

    /**
     * 提示信息
     *
     * @param msg
     * @param time
     */
    public void toast(final String msg, final int time) {
        // The time value is passed through as given.
        mDialogHelper.toast(msg, time);
    }

    /**
     * 显示ProgressDialog
     *
     * @param text
     */
    public void showProgress(final String text) {
        mDialogHelper.showProgressDialog(text);
    }

    /**
     * dismissProgressDialog
     */
    public void dismissProgress() {
        mDialogHelper.dismissProgressDialog();
    }

    public void finish() {
        // Does the same as dismissProgress; no alert, pop dialog or toast is closed here.
        mDialogHelper.dismissProgressDialog();
    }

}
