/*
 * Pairs the bridge screen's view callbacks (login result, loading indicator, prepared payment
 * order) with the presenter's requests for payment-account login, token check, order fetch and
 * share reporting.
 */
package com.torratix.hybridengine.mvp;

import app.rx.BaseView;
import app.rx.MvpPresenter;

import com.torratix.dtcommon.bean.AlipayOrderInfo;
import com.torratix.dtcommon.bean.PersonInfo;

public interface BridgeContract {
    interface View extends BaseView {
        void authInfoSuccess(PersonInfo personInfo);

        void isShowLoading(boolean isShow);

        void getAlipayInfo(AlipayOrderInfo alipayOrderInfo);
    }


    abstract class AbstractPresenter extends MvpPresenter {
        public abstract void getAlipayUserInfoStr();

        public abstract void checkTokenValid();

        /**
         * Only orderStr is sent to the server; the other three arguments come back unchanged
         * inside the AlipayOrderInfo delivered to the view.
         */
        public abstract void getAlipayOrder(String orderStr, String redirectUrl, String orderId, boolean isCancelDo);

        public abstract void userShare(String moduleType);
    }

}
