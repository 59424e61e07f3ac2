/*
 * Pairs the basic service screen's empty view interface with an empty presenter base.
 */
package com.torratix.ride_ui.ui.basic;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface BasicServiceContract {

    interface BasicView extends BaseView {
    }

    abstract class BasicPresenter extends MvpPresenter<BasicView> {
    }
}
