/*
 * Ready-made base activity for screens that need no dedicated presenter: a plain MvpPresenter is
 * attached and initView does nothing.
 */
package com.torratix.dtcommon.base;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public abstract class BaseDynamicActivity extends BaseMvpActivity implements BaseView {

    @Override
    public void initView() {

    }

    @Override
    public MvpPresenter initPresenter() {
        return new MvpPresenter();
    }
}
