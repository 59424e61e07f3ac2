/*
 * Builds a small screen on BaseMvpActivity with Robolectric and takes it from setup to destroy,
 * checking the base class at each stage. The screen notes during initView whether its presenter
 * already points back at it, which fixes the order: the presenter is attached before initView. The
 * same presenter object is then checked after destroy.
 */
package com.torratix.dtcommon.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.torratix.dtcommon.R;
import com.torratix.dtcommon.app.BaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.rx.BaseView;
import app.rx.MvpPresenter;
import testsupport.AppTest;
import ui.common.LoadingDialog;

/**
 * What every screen built on BaseMvpActivity gets: it is tracked while alive, its presenter is
 * attached before the layout and detached on destroy, and the presenter's loading calls show and
 * hide the screen's loading dialog.
 */
@Config(application = BaseApplication.class)
public class BaseMvpActivityTest extends AppTest {

    public static class Screen extends BaseMvpActivity<MvpPresenter<BaseView>> {
        /**
         * Set inside initView, so it holds the presenter's state at that moment, not after setup
         * has finished.
         */
        boolean presenterReadyInInitView;

        @Override
        public MvpPresenter<BaseView> initPresenter() {
            return new MvpPresenter<>();
        }

        @Override
        public void initView() {
            presenterReadyInInitView = mPresenter != null && mPresenter.getView() == this;
        }

        @Override
        public void initOnClick() {
        }

        @Override
        public int initLayout() {
            return R.layout.dialog_loading;
        }
    }

    @Test
    public void screensAreTrackedAndTheirPresenterFollowsThem() {
        // setup() drives create, start and resume, so initView and the stack registration have
        // both happened by the next line.
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        MvpPresenter<BaseView> presenter = screen.mPresenter;

        assertTrue(screen.presenterReadyInInitView);
        assertTrue(BaseApplication.getInstance().activityStack.contains(screen));

        presenter.showLoading();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog);
        assertTrue(dialog.isShowing());
        assertTrue(screen.isShowDialog());
        presenter.hideLoading();
        assertFalse(dialog.isShowing());

        // Destroy is reached through pause and stop, as a real screen would be, and the presenter
        // stays reachable through the local variable.
        controller.pause().stop().destroy();
        assertNull(presenter.getView());
        assertFalse(BaseApplication.getInstance().activityStack.contains(screen));
        // Without a view the loading calls do nothing.
        presenter.showLoading();
        // Getting the same dialog back means showLoading with a null view created no new one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
