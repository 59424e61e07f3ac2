/*
 * Presenter base that holds its view through a WeakReference, so getView returns null before
 * attachView, after detachView, or once the view has been collected. The loading helpers call the
 * fragment or activity dialog methods depending on the view's concrete type, and do nothing for
 * other views.
 */
package app.rx;

import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BaseMvpFragment;

import app.analytics.UserManager;

import java.lang.ref.WeakReference;

public class MvpPresenter<T extends BaseView> {

    private WeakReference<T> mViewRef;

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public T getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    public void hideLoading() {
        if (getView() instanceof BaseMvpFragment) {
            ((BaseMvpFragment) getView()).dismissLoading();
        }

        if (getView() instanceof BaseMvpActivity) {
            ((BaseMvpActivity) getView()).dismissDialog();
        }
    }

    public void showLoading() {
        if (getView() instanceof BaseMvpFragment) {
            ((BaseMvpFragment) getView()).showLoading();
        }

        if (getView() instanceof BaseMvpActivity) {
            ((BaseMvpActivity) getView()).showDialog();
        }
    }

    public void attachView(T view) {
        mViewRef = new WeakReference<>(view);
    }

    /**
     * Reports whether the current user is a guest, per UserManager.
     */
    public boolean isTourist() {
        return UserManager.getInstance().isGuest();
    }
}
