package com.torratix.message.presenter;

import com.torratix.dtcommon.bean.NewMessageShowInfo;

import app.rx.BaseView;

/**
 * Contract of the new-messages page: per message type its newest unread message and red point,
 * and the sign-in check before the user's own messages open.
 */
public interface NewMessageContract {

    interface View extends BaseView {

        void renderMessageInfo(NewMessageShowInfo info);

        void showProgress(boolean showing);

        void onLoginStateChanged(boolean isLogin);
    }
}
