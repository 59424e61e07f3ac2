/*
 * Declares the refund-account unbinding contract: one presenter call, with loading toggling and a
 * success or failure callback on the view.
 */
package account2;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface RefundUnbindContract {
    interface RefundUnbindView extends BaseView {
        void showLoading(boolean isShow);

        void onUnbindSuccess();

        void onUnbindFailed();
    }

    abstract class RefundUnbindPresenterBase extends MvpPresenter {
        public abstract void unbindRefundAccount();
    }
}
