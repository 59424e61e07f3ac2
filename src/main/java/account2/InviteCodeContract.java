/*
 * Declares the invite-code binding contract: the presenter sends one code, and the view toggles
 * loading and receives the result through onInviteCodeBound.
 */
package account2;

import com.torratix.dtcommon.bean.UserBindCodeResultInfo;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface InviteCodeContract {
    interface InviteCodeView extends BaseView {
        void onInviteCodeBound(UserBindCodeResultInfo userBindCodeResultInfo);

        void onInviteCodeFailed();

        void showLoading();

        void hideLoading();
    }

    abstract class InviteCodePresenterBase extends MvpPresenter {
        public abstract void bindInviteCode(String inviteCode);
    }
}
