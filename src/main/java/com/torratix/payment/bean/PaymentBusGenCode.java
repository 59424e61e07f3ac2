/*
 * Holds a card response as plain nested beans: a card code, a config block of QR values, and a
 * detail block with display text, style image links, extension URLs and polling values, a card
 * list and a scene list. Every value is a String, list or nested bean kept exactly as set, with no
 * parsing, validation or defaults, so fields stay null until a setter runs. PaymentCardViewModel
 * in this document declares a smaller structure with the same field names, holding some of the
 * config values as ints.
 */
package com.torratix.payment.bean;

import java.util.List;

public class PaymentBusGenCode {

    private String cardCode;
    /**
     * Either nested bean may be null when never set, and its getter returns it unchanged.
     */
    private CardConfigBean cardConfig;
    private CardDetailBean cardDetail;

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public CardConfigBean getCardConfig() {
        return cardConfig;
    }

    public void setCardConfig(CardConfigBean cardConfig) {
        this.cardConfig = cardConfig;
    }

    public CardDetailBean getCardDetail() {
        return cardDetail;
    }

    public void setCardDetail(CardDetailBean cardDetail) {
        this.cardDetail = cardDetail;
    }

    /**
     * Holds four QR values, all as text. PaymentCardViewModel.CardConfig declares QR_AR_SEC and
     * QR_MR_SEC as ints, and its getters return them as auto and manual refresh seconds.
     */
    public static class CardConfigBean {

        private String QR_AR_SEC;
        private String QR_MG_TIM;
        private String QR_MR_SEC;
        private String QR_OG_TIM;

        public String getQR_AR_SEC() {
            return QR_AR_SEC;
        }

        public void setQR_AR_SEC(String QR_AR_SEC) {
            this.QR_AR_SEC = QR_AR_SEC;
        }

        public String getQR_MG_TIM() {
            return QR_MG_TIM;
        }

        public void setQR_MG_TIM(String QR_MG_TIM) {
            this.QR_MG_TIM = QR_MG_TIM;
        }

        public String getQR_MR_SEC() {
            return QR_MR_SEC;
        }

        public void setQR_MR_SEC(String QR_MR_SEC) {
            this.QR_MR_SEC = QR_MR_SEC;
        }

        public String getQR_OG_TIM() {
            return QR_OG_TIM;
        }

        public void setQR_OG_TIM(String QR_OG_TIM) {
            this.QR_OG_TIM = QR_OG_TIM;
        }
    }

    /**
     * Detail block for one card. Every field, including both lists, stays null until set.
     */
    public static class CardDetailBean {

        private String cardTitle;
        private String cardType;
        private ExtInfoBean extInfo;
        private String functionType;
        /**
         * gmtCreate and gmtModified are raw text; no date format is applied or checked here.
         */
        private String gmtCreate;
        private String gmtModified;
        private StyleConfigBean styleConfig;
        /**
         * The cardModels and cardScenes getters hand back the stored list itself, not a copy, so a
         * caller that edits the returned list changes this bean.
         */
        private List<CardModelsBean> cardModels;
        private List<CardScenesBean> cardScenes;

        public String getCardTitle() {
            return cardTitle;
        }

        public void setCardTitle(String cardTitle) {
            this.cardTitle = cardTitle;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public ExtInfoBean getExtInfo() {
            return extInfo;
        }

        public void setExtInfo(ExtInfoBean extInfo) {
            this.extInfo = extInfo;
        }

        public String getFunctionType() {
            return functionType;
        }

        public void setFunctionType(String functionType) {
            this.functionType = functionType;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(String gmtModified) {
            this.gmtModified = gmtModified;
        }

        public StyleConfigBean getStyleConfig() {
            return styleConfig;
        }

        public void setStyleConfig(StyleConfigBean styleConfig) {
            this.styleConfig = styleConfig;
        }

        public List<CardModelsBean> getCardModels() {
            return cardModels;
        }

        public void setCardModels(List<CardModelsBean> cardModels) {
            this.cardModels = cardModels;
        }

        public List<CardScenesBean> getCardScenes() {
            return cardScenes;
        }

        public void setCardScenes(List<CardScenesBean> cardScenes) {
            this.cardScenes = cardScenes;
        }

        /**
         * Extension settings: two polling values held as strings and seven URL strings for card
         * pages, NFC config and icons, all stored without checking.
         */
        public static class ExtInfoBean {
            /**
             * Both polling values are text, so a caller that needs a number must parse them and
             * decide what to do with null or non-numeric input.
             */
            private String showOrderResultPollingSec;
            private String showOrderResultPollingMaxSec;
            /**
             * Of these link fields, PaymentCardViewModel.ExtInfo keeps only the apply, history,
             * detail and service scope ones.
             */
            private String cardApplyUrl;
            private String cardHistoryRecordUrl;
            private String cardDetailUrl;
            private String cardServiceScopeUrl;
            private String nfcConfigUrl;
            private String realtimeBusLineIconUrl;
            private String userCenterIconUrl;

            public String getShowOrderResultPollingSec() {
                return showOrderResultPollingSec;
            }

            public void setShowOrderResultPollingSec(String showOrderResultPollingSec) {
                this.showOrderResultPollingSec = showOrderResultPollingSec;
            }

            public String getShowOrderResultPollingMaxSec() {
                return showOrderResultPollingMaxSec;
            }

            public void setShowOrderResultPollingMaxSec(String showOrderResultPollingMaxSec) {
                this.showOrderResultPollingMaxSec = showOrderResultPollingMaxSec;
            }

            public String getCardApplyUrl() {
                return cardApplyUrl;
            }

            public void setCardApplyUrl(String cardApplyUrl) {
                this.cardApplyUrl = cardApplyUrl;
            }

            public String getCardHistoryRecordUrl() {
                return cardHistoryRecordUrl;
            }

            public void setCardHistoryRecordUrl(String cardHistoryRecordUrl) {
                this.cardHistoryRecordUrl = cardHistoryRecordUrl;
            }

            public String getCardDetailUrl() {
                return cardDetailUrl;
            }

            public void setCardDetailUrl(String cardDetailUrl) {
                this.cardDetailUrl = cardDetailUrl;
            }

            public String getCardServiceScopeUrl() {
                return cardServiceScopeUrl;
            }

            public void setCardServiceScopeUrl(String cardServiceScopeUrl) {
                this.cardServiceScopeUrl = cardServiceScopeUrl;
            }

            public String getNfcConfigUrl() {
                return nfcConfigUrl;
            }

            public void setNfcConfigUrl(String nfcConfigUrl) {
                this.nfcConfigUrl = nfcConfigUrl;
            }

            public String getRealtimeBusLineIconUrl() {
                return realtimeBusLineIconUrl;
            }

            public void setRealtimeBusLineIconUrl(String realtimeBusLineIconUrl) {
                this.realtimeBusLineIconUrl = realtimeBusLineIconUrl;
            }

            public String getUserCenterIconUrl() {
                return userCenterIconUrl;
            }

            public void setUserCenterIconUrl(String userCenterIconUrl) {
                this.userCenterIconUrl = userCenterIconUrl;
            }
        }

        /**
         * Image and logo links for the card. PaymentCardViewModel exposes the same two names
         * through getImageUrl and getLogoUrl.
         */
        public static class StyleConfigBean {

            private String imageUrl;
            private String logoUrl;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }
        }

        /**
         * One card entry. The balance is text, not a number, so any arithmetic on it needs parsing
         * first. PaymentCardViewModel.getCardNo reads only the first entry's number.
         */
        public static class CardModelsBean {

            private String cardBalance;
            private String cardNo;
            private String gmtCreate;

            public String getCardBalance() {
                return cardBalance;
            }

            public void setCardBalance(String cardBalance) {
                this.cardBalance = cardBalance;
            }

            public String getCardNo() {
                return cardNo;
            }

            public void setCardNo(String cardNo) {
                this.cardNo = cardNo;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public void setGmtCreate(String gmtCreate) {
                this.gmtCreate = gmtCreate;
            }
        }

        /**
         * One scene entry with scene and sub-scene codes, a display name, and a cardType held
         * separately from the detail block's own cardType.
         */
        public static class CardScenesBean {

            private String sceneCode;
            private String subSceneCode;
            private String subCodeName;
            private String cardType;
            /**
             * This extInfo is ExtInfoBeanX, a separate type from the detail block's ExtInfoBean,
             * and it carries only subCodePinYin.
             */
            private ExtInfoBeanX extInfo;


            public String getSceneCode() {
                return sceneCode;
            }

            public void setSceneCode(String sceneCode) {
                this.sceneCode = sceneCode;
            }

            public String getSubSceneCode() {
                return subSceneCode;
            }

            public void setSubSceneCode(String subSceneCode) {
                this.subSceneCode = subSceneCode;
            }

            public String getSubCodeName() {
                return subCodeName;
            }

            public void setSubCodeName(String subCodeName) {
                this.subCodeName = subCodeName;
            }

            public String getCardType() {
                return cardType;
            }

            public void setCardType(String cardType) {
                this.cardType = cardType;
            }

            public ExtInfoBeanX getExtInfo() {
                return extInfo;
            }

            public void setExtInfo(ExtInfoBeanX extInfo) {
                this.extInfo = extInfo;
            }

            public static class ExtInfoBeanX {

                private String subCodePinYin;

                public String getSubCodePinYin() {
                    return subCodePinYin;
                }

                public void setSubCodePinYin(String subCodePinYin) {
                    this.subCodePinYin = subCodePinYin;
                }
            }


        }
    }
}
