/*
 * Shows real-name verification details: a circular avatar from the path saved under
 * user_icon_path, a masked real name, and the ID number passed in as route parameters "name" and
 * "id". initView fills the header, avatar and both text fields, and initOnClick makes the back
 * icon finish the screen. maskName hides every character of the name after the first.
 */
package com.torratix.mine.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.rx.MvpPresenter;
import app.rx.BaseView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.mine.R;
import com.torratix.ui.iconfont.IconFontView;
import com.ta.utdid2.android.utils.StringUtils;

import app.analytics.RouteNavigator;

import app.util2.PrefsUtils;
import app.util2.AppUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

@Route(path = "/mine/auth_info_path")
public class AuthInfoActivity extends BaseMvpActivity<MvpPresenter>
        implements BaseView, View.OnClickListener {

    @BindView(R.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R.id.tv_headerTitle)
    public TextView mTvHeaderTitle;
    @BindView(R.id.iv_userIcon)
    public ImageView ivUserIcon;
    @BindView(R.id.tv_realname)
    public TextView tvRealName;
    @BindView(R.id.tv_idcard)
    public TextView tvIdCard;

    //真实姓名
    @Autowired(name = "name")
    public String realName;
    //证件号
    @Autowired(name = "id")
    public String authId;

    @Override
    public MvpPresenter initPresenter() {
        return new MvpPresenter<>();
    }

    @Override
    public int initLayout() {
        return R.layout.layout_realname_auth_info;
    }

    @Override
    public void initView() {
        // Must stay before the reads of realName and authId at the end of initView, since both are
        // @Autowired route fields.
        RouteNavigator.injectTarget(this);

        mTvHeaderTitle.setText(getResources().getString(R.string.auth_already));

        String iconUrl = PrefsUtils.getString("user_icon_path", "");
        // The avatar is requested at 58dp square and cropped to a circle, with user_icon shown as
        // the placeholder; an empty stored path still goes to Glide.
        RequestOptions options = new RequestOptions()
                .override(AppUtils.dpToPx(58.0F), AppUtils.dpToPx(58.0F))
                .centerCrop()
                .transform(new CircleCrop())
                .placeholder(R.drawable.user_icon);
        Glide.with(this)
                .load(iconUrl)
                .apply(options)
                .into(ivUserIcon);

        // Null or empty values show as blank text; only the name is masked, and the ID number is
        // shown exactly as passed.
        tvRealName.setText(TextUtils.isEmpty(realName) ? "" : maskName(realName));
        tvIdCard.setText(TextUtils.isEmpty(authId) ? "" : authId);
    }

    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ifv_back) {
            finish();
        }
    }

    // 姓名脱敏：默认显示第一位
    public static String maskName(String realName) {
        String maskedName;
        // Empty input and one-character names are returned unchanged, so a single-character name
        // is never masked.
        if (!StringUtils.isEmpty(realName) && realName.length() != 1) {
            // new char[n] is zero-filled, so replacing "\0" yields n asterisks: "Alex" has length
            // 4 and becomes "A" plus "***".
            maskedName =
                    realName.substring(0, 1) + new String(new char[realName.length() - 1]).replace("\0", "*");
        } else {
            maskedName = realName;
        }
        return maskedName;
    }
}
