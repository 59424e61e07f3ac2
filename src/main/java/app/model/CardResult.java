/*
 * Groups one response's card list, bus cards, authorization status and message. Every field starts
 * null and has plain accessors, so callers must null-check each part before using it.
 */
package app.model;

import java.util.List;

public class CardResult {
    public CardList cardList;
    public List<BusCard> cards;
    public AuthStatus status;
    public String message;

    public String getMessage() {
        return message;
    }

    public CardList getCardList() {
        return cardList;
    }

    public List<BusCard> getCards() {
        return cards;
    }

    public AuthStatus getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCardList(CardList cardList) {
        this.cardList = cardList;
    }

    public void setCards(List<BusCard> cards) {
        this.cards = cards;
    }

    public void setStatus(AuthStatus status) {
        this.status = status;
    }

}
