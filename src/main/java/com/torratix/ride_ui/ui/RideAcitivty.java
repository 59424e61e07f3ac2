/*
 * Routed at /ride/ride, this screen adds a HomeFragment into the fragment container during
 * initView and asks it to refresh its data on every onStart, so returning to the screen reloads
 * it.
 */
package com.torratix.ride_ui.ui;

import app.rx.MvpPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.ride_ui.R;

import app.core.AppManager;

@Route(path = "/ride/ride")
public class RideAcitivty extends BaseMvpActivity<MvpPresenter> {
    public HomeFragment homeFragment;

    @Override
    public int initLayout() {
        return R.layout.activity_ride;
    }

    @Override
    public void initOnClick() {
    }

    @Override
    public void initView() {
        homeFragment = new HomeFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, homeFragment).commit();
    }

    @Override
    public void statusBarColor(boolean light) {
        // The light flag is ignored; the screen always switches to full screen.
        AppManager.getInstance().setFullScreen(this);
    }


    @Override
    public MvpPresenter initPresenter() {
        // A plain presenter, since this screen defines no presenter behaviour.
        return new MvpPresenter<>();
    }

    @Override
    public void onStart() {
        super.onStart();
        homeFragment.refreshData();
    }
}
