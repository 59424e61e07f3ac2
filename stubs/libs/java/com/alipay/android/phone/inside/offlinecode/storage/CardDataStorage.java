// Stand-in for the Alipay inside SDK (its offline bus code plugin), which no registry serves: only
// the members this app's code calls.
package com.alipay.android.phone.inside.offlinecode.storage;

import android.content.Context;

import com.alipay.android.phone.inside.offlinecode.model.CardData;

import java.util.HashMap;
import java.util.Map;

/** The cards kept on the device, by identity (held in memory for the process here). */
public class CardDataStorage {
    private static final CardDataStorage INSTANCE = new CardDataStorage();

    private final Map<String, CardData> cards = new HashMap<>();

    public static CardDataStorage getInstance() {
        return INSTANCE;
    }

    public static String getCardIdentify(String cardType, String cardNo) {
        return cardType + "_" + cardNo;
    }

    public synchronized CardData getCardData(Context context, String cardIdentify) {
        return cards.get(cardIdentify);
    }

    public synchronized void saveCardData(Context context, CardData cardData) {
        cards.put(cardData.cardIdentify, cardData);
    }
}
