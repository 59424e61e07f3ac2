package com.torratix.payment.bean;

import java.util.List;

/**
 * The bus cards the Alipay account holds (the result of the card-list action, as JSON).
 */
public class PaymentBusCardList {
    private List<CardsBean> cards;

    public List<CardsBean> getCards() {
        return cards;
    }

    public void setCards(List<CardsBean> cards) {
        this.cards = cards;
    }

    public static class CardsBean {
        private String cardType;
        private String cardNo;
        private String cardName;

        public String getCardType() {
            return cardType;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCardName() {
            return cardName;
        }
    }
}
