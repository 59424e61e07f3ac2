package app.rx;

/**
 * The view side of an MvpPresenter: an activity or fragment (see BaseMvpActivity, BaseMvpFragment).
 */
public interface BaseView {
}
