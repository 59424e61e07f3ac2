/*
 * Declares the share screen's MVP pair: a view told of unbind success or handed a message, and a
 * presenter that unbinds Alipay or WeChat.
 */
package account2;

import app.rx.BaseView;
import app.rx.MvpPresenter;

/**
 * Share page MVP contracts.
 */
public interface ShareContract {

    interface ShareView extends BaseView {
        /**
         * Show unbind success.
         */
        void onUnbindSuccess();

        void showMessage(String message);
    }
    abstract class SharePresenter extends MvpPresenter {

        public abstract void unbindAlipay();

        public abstract void unbindWechat();
    }
}
