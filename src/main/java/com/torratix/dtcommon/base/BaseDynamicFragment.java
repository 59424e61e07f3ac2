/*
 * Base fragment with a plain MvpPresenter and empty click and refresh hooks, plus helpers that
 * fetch ViewModels scoped to this fragment.
 */
package com.torratix.dtcommon.base;

import androidx.lifecycle.ViewModelProviders;

import app.rx.BaseView;
import app.rx.BaseViewModel;
import app.rx.MvpPresenter;

public abstract class BaseDynamicFragment extends BaseMvpFragment implements BaseView {

    public final String className = getClass().getCanonicalName();


    @Override
    public MvpPresenter initPresenter() {
        return new MvpPresenter();
    }

    @Override
    public void initOnClick() {

    }

    @Override
    public void refreshData() {

    }

    /**
     * Asking for the same class returns the same instance for as long as this fragment's ViewModel
     * store lives.
     */
    public <K extends BaseViewModel> K getViewModel(Class<K> modelClass) {
        return ViewModelProviders.of(this).get(modelClass);
    }

    /**
     * The key lets one fragment hold several instances of the same ViewModel class side by side.
     */
    public <K extends BaseViewModel> K getNamedViewModel(String key, Class<K> modelClass) {
        return ViewModelProviders.of(this).get(key, modelClass);
    }
}
