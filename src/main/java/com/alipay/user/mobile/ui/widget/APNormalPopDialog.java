/*
 * Shows a modal pop-up with an optional title, subtitle and message and two buttons, built from a
 * layout resource the first time the dialog is created. Texts, button backgrounds, the ensure
 * button's text colour and the title colour are held in fields and copied onto the views only in
 * onCreate, so their setters must be called before the first show(). show() runs super.show(),
 * which triggers onCreate, then installs the inflated root view and sizes the window. A button
 * click closes the dialog first and then calls the matching positive or negative listener, if one
 * is set.
 */
package com.alipay.user.mobile.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.user.mobile.security.ui.R;

public class APNormalPopDialog extends Dialog {
    private final LayoutInflater inflater;
    private final Context        mContext;
    private String               sTitle;
    private String               sSubTitle;
    private String               sMsg;
    private Button               mEnsureBtn;
    private Drawable             mEnsureBtnDrawable;
    private ColorStateList       colorStateList;
    private TextView             mMsg;
    private Button               mCancelBtn;
    private Drawable             mCancelBtnDrawable;
    private TextView             mTitle;
    private TextView             mSubTitle;

    private OnClickPositiveListener mPositiveListener;
    private OnClickNegativeListener mNegativeListener;
    private View                    rootView;
    private ImageView               imageInfo;
    /**
     * Integer.MAX_VALUE marks that no colour was set, and onCreate skips the title colour while it
     * holds this value, so that exact int can never be applied as a colour.
     */
    private int                     titleColor = Integer.MAX_VALUE;

    public interface OnClickPositiveListener {
        public void onClick();
    }

    public interface OnClickNegativeListener {
        public void onClick();
    }

    /**
     * Only stores the texts and builds an inflater; no view exists until onCreate runs on the
     * first show().
     */
    public APNormalPopDialog(Context context, String title, String subTitle, String msg){
        super(context, R.style.alipay_dialog_with_no_title_style_trans_bg);
        this.mContext = context;
        this.sTitle = title;
        this.sSubTitle = subTitle;
        this.sMsg = msg;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Needs onCreate to have bound both buttons first. The cancel button uses cancel(), so a
     * cancel listener set on the Dialog also fires, while the ensure button uses dismiss(). In
     * both handlers the dialog closes before the caller's listener runs, and a null listener is
     * skipped.
     */
    private void initBtn() {
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called on every button click, before the dialog closes.
                APPopClickTimeRecoder.recoder();
                cancel();
                if (mNegativeListener != null) {
                    mNegativeListener.onClick();
                }
            }
        });
        mEnsureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                APPopClickTimeRecoder.recoder();
                dismiss();
                if (mPositiveListener != null) {
                    mPositiveListener.onClick();
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Inflated with a null parent; show() attaches it through setContentView.
        rootView = inflater.inflate(R.layout.alipay_dialog_normal_pop, null);
        mEnsureBtn = (Button)rootView.findViewById(R.id.ensure);
        mCancelBtn = (Button)rootView.findViewById(R.id.cancel);
        mTitle = (TextView)rootView.findViewById(R.id.titleTip);
        mSubTitle = (TextView)rootView.findViewById(R.id.subTitleTip);
        mMsg = (TextView)rootView.findViewById(R.id.message);
        imageInfo = (ImageView)rootView.findViewById(R.id.image_info);

        if (TextUtils.isEmpty(sTitle)) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setText(sTitle);
            mTitle.setVisibility(View.VISIBLE);
        }
        // An empty subtitle hides the subtitle and makes the info image visible; with a subtitle,
        // the image keeps whatever visibility the layout gives it.
        if (TextUtils.isEmpty(sSubTitle)) {
            mSubTitle.setVisibility(View.GONE);
            imageInfo.setVisibility(View.VISIBLE);
        } else {
            mSubTitle.setText(sSubTitle);
            mSubTitle.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(sMsg)) {
            mMsg.setVisibility(View.GONE);
        } else {
            mMsg.setText(sMsg);
            mMsg.setVisibility(View.VISIBLE);
        }

        // Backgrounds and colours apply only if they were set before this point; calling their
        // setters later leaves the views unchanged.
        if (mEnsureBtn != null && mEnsureBtnDrawable != null) {
            setBackground(mEnsureBtn, mEnsureBtnDrawable);
        }

        if (mCancelBtn != null && mCancelBtnDrawable != null) {
            setBackground(mCancelBtn, mCancelBtnDrawable);
        }

        if(mEnsureBtn != null && colorStateList != null){
            mEnsureBtn.setTextColor(colorStateList);
        }

        if(mTitle != null && titleColor != Integer.MAX_VALUE){
            mTitle.setTextColor(titleColor);
        }

        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        initBtn();
    }

    /**
     * Hides the cancel button and stretches the ensure button to full width with zero margins.
     * Before onCreate both buttons are still null and the call does nothing, so call it after
     * show().
     */
    public void setCancelBtnGone(){
        if(mEnsureBtn != null && mCancelBtn != null){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            mEnsureBtn.setLayoutParams(params);

            mCancelBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of setCancelBtnGone: hides the ensure button and gives the cancel button the full
     * width; it also does nothing before onCreate.
     */
    public void setEnsureBtnGone(){
        if(mEnsureBtn != null && mCancelBtn != null){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,0,0,0);
            mCancelBtn.setLayoutParams(params);

            mEnsureBtn.setVisibility(View.GONE);
        }
    }


    @Override
    public void show() {
        // Must come before setContentView: on the first show it triggers onCreate, which inflates
        // rootView.
        super.show();
        setContentView(rootView);
        final android.view.WindowManager.LayoutParams lay = getWindow().getAttributes();

        final DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        final int screenWidth = dm.widthPixels;
        final int screenHeights = dm.heightPixels;
        // Window width is the shorter screen side in pixels, so portrait and landscape get the
        // same width; for example, 1080x1920 and 1920x1080 both give 1080.
        lay.width = (screenWidth > screenHeights) ? screenHeights : screenWidth;

        // Transparent window background, so only what the layout draws itself is seen.
        getWindow().setBackgroundDrawable(
                mContext.getResources().getDrawable(R.color.alipay_transparent));
        getWindow().setAttributes(lay);
    }

    private void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * This and the other view getters return null until onCreate has run.
     */
    public Button getCancelBtn() {
        return mCancelBtn;
    }


    public Button getEnsureBtn() {
        return mEnsureBtn;
    }


    public ImageView getImageInfo() {
        return imageInfo;
    }


    public TextView getMsg() {
        return mMsg;
    }


    public TextView getSubTitle() {
        return mSubTitle;
    }


    public TextView getTitle() {
        return mTitle;
    }


    public void setCancelBtnBackground(Drawable cancelBtnBackground) {
        mCancelBtnDrawable = cancelBtnBackground;
    }


    public void setColorStateList(ColorStateList colorStateList) {
        this.colorStateList = colorStateList;
    }

    public void setEnsureBtnBackground(Drawable ensureBtnBackground) {
        mEnsureBtnDrawable = ensureBtnBackground;
    }


    public void setImageInfo(ImageView imageInfo) {
        this.imageInfo = imageInfo;
    }


    /**
     * Like the other text setters, this only stores the value for onCreate; once the dialog has
     * been created the visible text does not change.
     */
    public void setMsg(String msg) {
        sMsg = msg;
    }


    public void setNegativeListener(OnClickNegativeListener onClickLeftListener) {
        mNegativeListener = onClickLeftListener;
    }


    public void setPositiveListener(OnClickPositiveListener onClickRightListener) {
        mPositiveListener = onClickRightListener;
    }


    public void setSubTitle(String subTitle) {
        sSubTitle = subTitle;
    }


    public void setTitle(String title) {
        sTitle = title;
    }

    public void setTitleColor(int color){
        titleColor = color;
    }
}
