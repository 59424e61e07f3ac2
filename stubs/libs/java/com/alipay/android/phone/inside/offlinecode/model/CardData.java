// Stand-in for the Alipay inside SDK (its offline bus code plugin), which no registry serves: only
// the members this app's code calls.
package com.alipay.android.phone.inside.offlinecode.model;

/** A bus card kept on the device: its detail, data and config as the card server gave them. */
public class CardData {
    public String cardIdentify;
    public String cardDetail;
    public String cardData;
    public String cardConfig;
    public int ogTimes;

    public CardData(String cardIdentify) {
        this.cardIdentify = cardIdentify;
    }

    /** Resets the count of offline codes generated from the card data. */
    public void resetOgTimes() {
        ogTimes = 0;
    }
}
