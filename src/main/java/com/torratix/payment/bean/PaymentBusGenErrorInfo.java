/*
 * Wraps one error indicator: a code, a tip message, a type, two button fields, an action URL and a
 * cleanCard flag, all set and read through plain accessors.
 */
package com.torratix.payment.bean;

public class PaymentBusGenErrorInfo {

    private IndicatorBean indicator;

    public IndicatorBean getIndicator() {
        return indicator;
    }

    public void setIndicator(IndicatorBean indicator) {
        this.indicator = indicator;
    }

    /**
     * The strings stay null until set, and none is checked against known codes or types.
     */
    public static class IndicatorBean {

        private String errorCode;
        private String tips;
        private String type;
        /**
         * Nothing in this class ties either button field to actionUrl.
         */
        private String actionButton;
        private String defaultButton;
        private String actionUrl;
        /**
         * The only primitive field here, so when never set it reads false rather than null.
         */
        private boolean cleanCard;

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getActionButton() {
            return actionButton;
        }

        public void setActionButton(String actionButton) {
            this.actionButton = actionButton;
        }

        public String getDefaultButton() {
            return defaultButton;
        }

        public void setDefaultButton(String defaultButton) {
            this.defaultButton = defaultButton;
        }

        public String getActionUrl() {
            return actionUrl;
        }

        public void setActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
        }

        public boolean isCleanCard() {
            return cleanCard;
        }

        public void setCleanCard(boolean cleanCard) {
            this.cleanCard = cleanCard;
        }
    }
}
