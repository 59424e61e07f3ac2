/*
 * Pairs a card number with a card name; both are public, start null and are never checked.
 */
package app.model;

public class CardItem {
    public String cardNo;
    public String cardName;

    public String getCardNo() {
        return cardNo;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

}
