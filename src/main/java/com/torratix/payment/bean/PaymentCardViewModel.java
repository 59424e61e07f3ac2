/*
 * Holds a reduced card model with public fields and getters that reach straight into nested
 * objects. No getter checks for null: getCardNo needs cardDetail with at least one card model, and
 * each other getter needs the nested block it reads.
 */
package com.torratix.payment.bean;

import java.util.ArrayList;

public class PaymentCardViewModel {

    public String cardCode;
    public CardConfig cardConfig;
    public CardDetail cardDetail;
    public String jumpWalletUrl;

    public static class CardDetail {

        public String cardTitle;
        public String cardType;
        public ExtInfo extInfo;
        public StyleConfig styleConfig;
        public ArrayList<CardModel> cardModels;

        /**
         * ExtInfo and CardModel are inner rather than static classes, so creating one needs an
         * enclosing CardDetail instance.
         */
        public class ExtInfo {

            public String cardDetailUrl;
            public String cardApplyUrl;
            public String cardHistoryRecordUrl;
            public String cardServiceScopeUrl;
        }

        public class CardModel {

            public String cardNo;
        }

        public static class StyleConfig {
            /**
             * imageUrl
             */
            public String imageUrl;
            /**
             * logoUrl
             */
            public String logoUrl;

        }
    }

    /**
     * Both values are ints and read 0 when never set.
     */
    public static class CardConfig {

        public int QR_AR_SEC;
        public int QR_MR_SEC;
    }

    public String getCardType() {
        return cardDetail.cardType;
    }


    public String getImageUrl() {
        return cardDetail.styleConfig.imageUrl;
    }

    public String getLogoUrl() {
        return cardDetail.styleConfig.logoUrl;
    }

    public String getTitle() {
        return cardDetail.cardTitle;
    }

    /**
     * Only the first card model counts, so an empty list throws IndexOutOfBoundsException.
     */
    public String getCardNo() {
        return cardDetail.cardModels.get(0).cardNo;
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getCardDetailUrl() {
        return cardDetail.extInfo.cardDetailUrl;
    }

    public int getManualRefreshSec() {
        return cardConfig.QR_MR_SEC;
    }

    public int getAutoRefreshSec() {
        return cardConfig.QR_AR_SEC;
    }
}
