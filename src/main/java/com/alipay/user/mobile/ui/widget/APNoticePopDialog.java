/*
 * Shows a notice pop-up with an optional title and message, given as plain or styled text, and up
 * to two buttons whose labels come from the constructor. The constructors only store their
 * arguments through init. onCreate, run on the first show(), inflates the layout, fills or hides
 * each text and button, and sets whether outside touches cancel the dialog. show() then installs
 * the root view and sets the window width to the screen width less a dimension resource. A click
 * closes the dialog and then calls the matching listener, if one is set.
 */
package com.alipay.user.mobile.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.user.mobile.security.ui.R;

public class APNoticePopDialog extends Dialog {
    private LayoutInflater   inflater;
    private Context          mContext;
    private CharSequence     sTitle;
    private CharSequence     sMsg;
    private String           mPositiveString;
    private String           mNegativeString;

    private Button           mEnsureBtn;
    /**
     * Passed to setCanceledOnTouchOutside in onCreate; the constructors without this flag pass
     * false.
     */
    private boolean          mIsAutoCancel = false;

    private APTextView       mMsg;
    private Button           mCancelBtn;
    private APTextView       mTitle;

    private OnClickPositiveListener mPositiveListener;
    private OnClickNegativeListener mNegativeListener;
    private View                    rootView;

    private LinearLayout            mButtonll;
    private RelativeLayout          dialogBg;
        
    public interface OnClickPositiveListener {
        public void onClick();
    }

    public interface OnClickNegativeListener {
        public void onClick();
    }

    /**
     * The Spanned and String overloads differ only in parameter types, and all four constructors
     * end in init.
     */
    public APNoticePopDialog(Context context, CharSequence title, Spanned msg,
                             String positive, String negative){
        this(context, title, msg, positive, negative, false);
    }

    public APNoticePopDialog(Context context, CharSequence title, Spanned msg,
                             String positive, String negative, boolean isAutoCancel){
        super(context, R.style.alipay_dialog_with_no_title_style_trans_bg);
        init(context, title, msg, positive, negative, isAutoCancel);
    }

    public APNoticePopDialog(Context context, String title, String msg,
                             String positive, String negative){
        this(context, title, msg, positive, negative, false);
    }

    public APNoticePopDialog(Context context, String title, String msg,
                             String positive, String negative, boolean isAutoCancel){
        super(context, R.style.alipay_dialog_with_no_title_style_trans_bg);
        init(context, title, msg, positive, negative, isAutoCancel);
    }

    /**
     * Width in pixels of the default display, read through the window manager.
     */
    private static int getScreenWidth(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    private void init(Context context, CharSequence title, CharSequence msg,
                      String positive, String negative, boolean isAutoCancel){
        this.mContext = context;
        this.sTitle = title;
        this.sMsg = msg;
        this.mPositiveString = positive;
        this.mNegativeString = negative;
        this.inflater = LayoutInflater.from(mContext);
        this.mIsAutoCancel = isAutoCancel;
    }

    /**
     * With both labels empty, the whole button row is hidden and no click listener is set.
     * Otherwise each button with an empty label is hidden on its own; for example, a null negative
     * label leaves only the ensure button.
     */
    private void initBtn() {
        if (TextUtils.isEmpty(mNegativeString) && TextUtils.isEmpty(mPositiveString)) {
            mButtonll.setVisibility(View.GONE);
            return;
        } else {
            mButtonll.setVisibility(View.VISIBLE);
        }
        mCancelBtn.setText(mNegativeString);
        if (TextUtils.isEmpty(mNegativeString)) {
            mCancelBtn.setVisibility(View.GONE);
        }
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel() rather than dismiss(), so a Dialog cancel listener also fires; the
                // dialog closes before the caller's listener runs.
                cancel();
                if (mNegativeListener != null) {
                    mNegativeListener.onClick();
                }
            }

        });
        mEnsureBtn.setText(mPositiveString);
        if (TextUtils.isEmpty(mPositiveString)) {
            mEnsureBtn.setVisibility(View.GONE);
        }
        mEnsureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mPositiveListener != null) {
                    mPositiveListener.onClick();
                }
            }
        });
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.alipay_notice_dialog_pop, null);
        mEnsureBtn = (Button)rootView.findViewById(R.id.ensure);
        mCancelBtn = (Button)rootView.findViewById(R.id.cancel);
        mTitle = (APTextView)rootView.findViewById(R.id.titleTip);
        mMsg = (APTextView)rootView.findViewById(R.id.message);
        mButtonll = (LinearLayout)rootView.findViewById(R.id.button_ll);
        dialogBg = (RelativeLayout)rootView.findViewById(R.id.dialog_bg);

        // An empty or null title or message is hidden rather than shown blank.
        setTextView(mTitle, sTitle);
        setTextView(mMsg, sMsg);

        setCanceledOnTouchOutside(mIsAutoCancel);
        initBtn();
    }

    private void setTextView(APTextView textView, CharSequence s){
        if (TextUtils.isEmpty(s)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(s);
        }
    }

    /**
     * Applies at once to the bound button, so it only takes effect after onCreate. Before the
     * first show() mCancelBtn is null and the call is ignored, as is a null colour.
     */
    public void setNegativeTextColor(ColorStateList color){
        if(mCancelBtn != null && color != null){
            mCancelBtn.setTextColor(color);
        }
    }

    /**
     * Same rule as setNegativeTextColor, for the ensure button.
     */
    public void setPositiveTextColor(ColorStateList color){
        if(mEnsureBtn != null && color != null){
            mEnsureBtn.setTextColor(color);
        }
    }


    @Override
    public void show() {
        // On the first show this triggers onCreate, which must happen before rootView is used.
        super.show();
        setContentView(rootView);
        final android.view.WindowManager.LayoutParams lay = getWindow().getAttributes();

        // Screen width minus a margin resource in pixels; for example, a 1080-pixel screen with a
        // 120-pixel margin gives a 960-pixel dialog. Unlike APNormalPopDialog, the width follows
        // the current screen width, so landscape gets a wider dialog.
        int dialogWidth = getScreenWidth(mContext) - mContext.getResources().getDimensionPixelSize(R.dimen.alipay_notice_dialog_width_margin_window);
        lay.width = dialogWidth;
        getWindow().setAttributes(lay);
    }

    /**
     * This and the other view getters return null until onCreate has run.
     */
    public Button getCancelBtn() {
        return mCancelBtn;
    }

    public RelativeLayout getDialogBg() {
        return dialogBg;
    }

    public Button getEnsureBtn() {
        return mEnsureBtn;
    }

    public TextView getMsg() {
        return mMsg;
    }

    public TextView getTitle() {
        return mTitle;
    }

    /**
     * Listeners are read when a button is clicked, so they can be set before or after show().
     */
    public void setNegativeListener(OnClickNegativeListener onClickLeftListener) {
        mNegativeListener = onClickLeftListener;
    }

    public void setPositiveListener(OnClickPositiveListener onClickRightListener) {
        mPositiveListener = onClickRightListener;
    }
}
