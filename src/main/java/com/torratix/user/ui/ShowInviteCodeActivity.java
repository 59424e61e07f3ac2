/*
 * Shows an invite code passed as a route extra under a title built from the stored nickname.
 * Clicks on the views registered in initOnClick reach onClick. The back view closes the screen.
 * The copy view puts the shown code on the clipboard. The download view asks for storage
 * permission when it is not granted, then saves the top layout as an image through
 * InviteImageSaver.
 */
package com.torratix.user.ui;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import app.rx.MvpPresenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;
import com.torratix.user.R2;

import java.text.ParseException;

import app.analytics.RouteNavigator;

import nh.InviteImageSaver;

import app.util2.AppUtils;
import app.util2.PrefsUtils;

@Route(path = "/user/showinvite")
public class ShowInviteCodeActivity extends BaseMvpActivity<MvpPresenter> {

    @BindView(R2.id.ifv_back)
    public IconFontView mTvBack;
    @BindView(R2.id.tv_copy_code)
    public TextView mTvCopyCode;
    @BindView(R2.id.tv_down_image)
    public TextView mTvDownImage;
    @BindView(R2.id.tv_invite_code)
    public TextView mTvInviteCode;
    @BindView(R2.id.tv_nickname_title)
    public TextView mTvInviteNickName;
    @BindView(R2.id.cl_top)
    public ConstraintLayout mClTop;

    /**
     * The invite code is filled in by injectTarget; a null or empty value is shown and copied as
     * "--".
     */
    @Autowired(name = "invite_code")
    public String inviteCode;


    @Override
    public MvpPresenter initPresenter() {
        return new MvpPresenter<>();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_invite_image;
    }

    @Override
    public void initOnClick() {
        mTvBack.setOnClickListener(this);
        mTvCopyCode.setOnClickListener(this);
        mTvDownImage.setOnClickListener(this);
    }


    @Override
    public void initView() {
        RouteNavigator.injectTarget(this);
        String playerCode = TextUtils.isEmpty(inviteCode) ? "--" : inviteCode;
        mTvInviteCode.setText(playerCode);
        // The stored nickname is used, or a fixed default name when none is saved, followed by
        // text meaning "'s invite code".
        mTvInviteNickName.setText(PrefsUtils.getString("user_nickname", "公交用户") + "的邀请码");
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // The base onClick runs before the id checks below.
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.ifv_back) {
            finish();
        } else if (viewId == R.id.tv_copy_code) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The copy uses the same "--" fallback as the display, so the clipboard matches what
            // is shown.
            ClipData clip = ClipData.newPlainText("playerId", (TextUtils.isEmpty(inviteCode) ? "--" : inviteCode));
            clipboard.setPrimaryClip(clip);
            AppUtils.showToastMessage("复制成功");
        } else if (viewId == R.id.tv_down_image) {
            String[] PERMISSIONS_STORAGE = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            // The request is made only when WRITE_EXTERNAL_STORAGE is not granted, and it uses
            // request code 1.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 请求用户打开权限
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
            }
            try {
                // mClTop is the view saved as the image. A ParseException is only printed, so the
                // user sees no message for it.
                new InviteImageSaver(this).saveImage(mClTop);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
