/*
 * Hosts a counting page in a plain FragmentActivity and drives it with commitNow, which runs each
 * transaction at once, so every assertion sees the fragment's state right after that step. The
 * page counts initView calls as inflations and refreshData calls as loads. A detach and attach
 * must leave both counts at one and hand back the same root view. Removal, done last, checks that
 * the presenter and the kept root view are both released.
 */
package com.torratix.dtcommon.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torratix.dtcommon.R;
import com.torratix.dtcommon.app.BaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.rx.BaseView;
import app.rx.MvpPresenter;
import testsupport.AppTest;
import ui.common.LoadingDialog;

/**
 * What every tab page built on BaseMvpFragment gets: one inflation of its layout kept for the
 * fragment's life, data loaded once when first shown, the presenter's loading dialog, and the
 * presenter let go on destroy.
 */
@Config(application = BaseApplication.class)
public class BaseMvpFragmentTest extends AppTest {

    public static class Page extends BaseMvpFragment<MvpPresenter<BaseView>> {
        /**
         * Counts initView calls, which the test takes as one for each inflation of the layout.
         */
        int inflations;
        int refreshes;

        @Override
        public MvpPresenter<BaseView> initPresenter() {
            return new MvpPresenter<>();
        }

        @Override
        public void initView() {
            inflations++;
        }

        @Override
        public int initLayout() {
            return R.layout.dialog_loading;
        }

        @Override
        public void initOnClick() {
        }

        @Override
        public void refreshData() {
            refreshes++;
        }

        @Override
        public void onClick(View v) {
        }
    }

    @Test
    public void pagesKeepTheirViewLoadOnceAndReleaseThePresenter() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        // android.R.id.content is the activity's own content frame, so the host needs no layout of
        // its own.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        MvpPresenter<BaseView> presenter = page.mPresenter;

        assertSame(page, presenter.getView());
        assertEquals(1, page.inflations);
        assertEquals(1, page.refreshes);
        View root = page.rootView;
        // The page's own findViewById is expected to look inside rootView.
        assertTrue(root.findViewById(R.id.tv_tip) == page.findViewById(R.id.tv_tip));

        // Detaching and attaching again reuses the same view and does not load again.
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        // A detach normally destroys a fragment's view, and an attach builds a new one. The base
        // class is expected to hand back its kept root instead.
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertSame(root, page.getView());
        assertEquals(1, page.inflations);
        assertEquals(1, page.refreshes);

        presenter.showLoading();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog);
        assertTrue(dialog.isShowing());
        presenter.hideLoading();
        assertFalse(dialog.isShowing());

        // Removal runs the fragment to destroy, where the presenter lets go of its view.
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        assertNull(presenter.getView());
        assertNull(page.rootView);
    }
}
