/*
 * Hosts the share board. start stores the result callback and content provider in static fields
 * and then launches the given intent, and onCreate shows the board when the action extra is 1. A
 * share outcome arrives either from the UMeng listener, which sets shareCompleted, or from the
 * carbon-count confirmation, which sets callbackReceived. onRestart and onResume then read these
 * flags, and every reported result goes through finishWithResult.
 */
package com.midanor.socialshare;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.midanor.socialshare.ui.view.CustomShareBoard;
import com.midanor.socialshare.ui.view.ShareScanDialogFragment;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

import share.ShareItemsBuilder;
import share.ShareResultCallback;

import callback.ShareBoardCloseListener;
import callback.CarbonCountListener;
import callback.ShareContentProvider;

import dialog.ShareDialog;

import style.ActivityStyler;

public class RxShareActivity extends AppCompatActivity implements CustomShareBoard.ShareBoardListener, CarbonCountListener, ShareBoardCloseListener {
    public static final String KEY_ACTION = "keyAction";
    public static final String KEY_SHOW_CARBON_COUNT = "keyShowCarbonCount";
    public static final String KEY_SHOW_COPY = "keyShowCopy";
    public static final String KEY_SHOW_SCAN = "keyShowScan";
    public static final String KEY_SHARE_IMAGE = "keyShareImage";

    public boolean callbackReceived = false; // 分享面板回调成功
    public boolean shareCompleted = false; // 分享真正完成

    /**
     * These are static so that start can hand them over before the activity exists. They are read
     * in onCreate, showDialog and onScanClick, and cleared in onDestroy.
     */
    public static ShareResultCallback sharedCallback;
    public static ShareContentProvider shareContent;
    public ShareDialog shareDialog;

    /**
     * Each terminal callback sets shareCompleted so that a later onResume does not report failure,
     * and it dismisses the progress dialog. Only onResult finishes with success.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            shareCompleted = true;
            dismissDialog();
            finishWithResult(true);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            shareCompleted = true;
            dismissDialog();
            finishWithResult(false);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            shareCompleted = true;
            dismissDialog();
            finishWithResult(false);
        }
    };
    /**
     * 开启分享
     *
     * @param context
     * @param shareIntent
     * @param sharedCallback
     */
    public static void start(Context context, Intent shareIntent, ShareResultCallback sharedCallback, ShareContentProvider shareContentProvider) {
        RxShareActivity.sharedCallback = sharedCallback;
        RxShareActivity.shareContent = shareContentProvider;
        // The static fields are set before the launch so that onCreate finds them.
        context.startActivity(shareIntent);
    }

    public final void notifyShareDialog(boolean isLoading) {
        if (shareDialog != null) {
            shareDialog.setLoading(isLoading);
        }
    }

    public boolean firstResume = true;

    public Dialog dialog;

    public void dismissDialog() {
        try {
            // Nothing is dismissed once the activity is finishing, and the reference is kept in
            // that case. An exception from dismiss is only logged.
            if (dialog != null && dialog.isShowing() && !isFinishing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }


    /**
     * 分享成功与失败 现收口与此 回调给调用放
     *
     * @param result 分享的结果
     */
    public final void finishWithResult(boolean result) {
        // With no callback set, the activity still finishes but reports nothing.
        if (sharedCallback != null) {
            sharedCallback.onShareResult(result);
        }
        finish();
    }

    /**
     * 显示分享 dialog
     *
     * @param isShareCount 分享后是否统计分享次数
     * @param isCopy       是否显示复制
     */
    public final void showShareBoard(boolean isShareCount, boolean isCopy, boolean isScan, boolean isShareImage) {
        // The scan and copy flags choose the board items. The listener, the count flag and the
        // image flag go to the board, which reports back through this activity's listener
        // interfaces.
        ArrayList<ShareEnum> items = new ShareItemsBuilder(this).build(isScan, isCopy);
        CustomShareBoard board = new CustomShareBoard(this, shareContent);
        board.setShareData(this, items, shareListener, isShareCount, isShareImage);
        board.setShareBoardListener(this);
        board.setCustomShareBoardListener(this);

        shareDialog = new ShareDialog(this);
        shareDialog.setContentView(board);
        shareDialog.setActivity(this);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setCancelable(true);
        shareDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from the share platforms' screens to the UMeng SDK so that it can
        // complete the share.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStyler.apply(this);
        // Without a callback, for example after the process was recreated and the static fields
        // were lost, there is nothing to report to, so the activity closes at once.
        if (sharedCallback == null) {
            finish();
            return;
        }
        final int action = getIntent().getIntExtra(KEY_ACTION, 0);
        final boolean isShareCount = getIntent().getBooleanExtra(KEY_SHOW_CARBON_COUNT, false);
        final boolean isCopy = getIntent().getBooleanExtra(KEY_SHOW_COPY, false);
        final boolean isScan = getIntent().getBooleanExtra(KEY_SHOW_SCAN, false);
        final boolean isShowImage = getIntent().getBooleanExtra(KEY_SHARE_IMAGE, false);
        // Any action other than 1, including the default 0 when the extra is absent, shows no
        // board.
        if (1 == action) {
            showShareBoard(isShareCount, isCopy,isScan, isShowImage);
        }
    }

    @Override
    public void onDestroy() {
        // Clearing both static fields means a later launch without start finishes immediately in
        // onCreate.
        UMShareAPI.get(this).release();
        if (sharedCallback != null) {
            sharedCallback = null;
        }
        if (shareContent != null) {
            shareContent = null;
        }

        super.onDestroy();
    }

    @Override
    public void onCopyClick() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissDialog();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // 这里主要确定是否是从分享完成回来的或者是手动退出的
        if (callbackReceived) {
            dismissDialog();
            finishWithResult(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume follows onCreate and is not a return from sharing, so it is skipped.
        if (firstResume) {
            firstResume = false;
            return;
        }

        // 走到了onResume 说明没有分享回调执行或者回调执行了无返回结果
        if (!shareCompleted) {
            // Coming back without any listener callback counts as a failed share.
            dismissDialog();
            finishWithResult(false);
        }

    }

    @Override
    public void onShareBoardClose() {
        finish();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        notifyShareDialog(isLoading);
    }

    @Override
    public void onScanClick() {
        ShareScanDialogFragment shareScanDialogFragment = new ShareScanDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("copyRight", shareContent != null ? shareContent.getCopyright() : "");
        if (null != shareContent && shareContent.getShareGroupRes() != 0) {
            bundle.putInt("iconId", shareContent.getShareGroupRes());
        }
        shareScanDialogFragment.setArguments(bundle);
        shareScanDialogFragment.setDismissListener(this);
        shareScanDialogFragment.show(getSupportFragmentManager(), "scan");
    }

    /**
     * 是否分享计入碳减排次数
     *
     * @param isCount
     */
    @Override
    public void setCarbonCountConfirmed(boolean isCount) {
        // Read in onRestart: true makes a return to this activity report success.
        callbackReceived = isCount;
    }

    public void showDialog() {
        try {
            if (!isFinishing()) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A null shareContent throws here, and the exception is only printed, so no dialog
                // appears. Any dialog still showing is dismissed first, so only one stays
                // referenced.
                dialog = shareContent.createDialog(this);
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
