/*
 * Loads a bus card's stored record, refreshes its card detail over RPC when needed, and passes the
 * record to a subclass through processCardData. startForResult first runs the account uniformity
 * service. It then builds the card identity from cardType and cardNo, reads the stored CardData or
 * creates a new one, and queries the detail when it is empty or when needUpdateCardDetail asks for
 * it. If the query does not succeed, it returns a failure Bundle, wiping the stored card data
 * first when the response asks for that. A failure Bundle holds a "code" and an optional "value"
 * string with the JSON under "indicator".
 */
package com.alipay.android.phone.inside.offlinecode.plugin.service;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.phone.inside.framework.service.AbstractInsideService;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.log.api.behavior.BehaviorType;
import com.alipay.android.phone.inside.offlinecode.model.CardData;
import com.alipay.android.phone.inside.offlinecode.rpc.ScardCenterRpcProvider;
import com.alipay.android.phone.inside.offlinecode.rpc.model.ScardCenterRes;
import com.alipay.android.phone.inside.offlinecode.storage.CardDataStorage;

import org.json.JSONObject;

public abstract class BusCardDataService extends AbstractInsideService<JSONObject, Bundle> {
    public static final String CODE_SUCESS   = "SUCCESS";
    public static final String CODE_TIMEOUT  = "TIMEOUT";
    public static final String CODE_FAILED   = "FAILED";
    public static final String CODE_UNAUTH   = "UNAUTH";
    public static final String CODE_NOCARD   = "NOCARD";
    /**
     * Created in the constructor; public, so it can be replaced after construction.
     */
    public ScardCenterRpcProvider mRpcProvider;

    public BusCardDataService() {
        mRpcProvider = new ScardCenterRpcProvider();
    }

    /**
     * Wraps the tips as {"tips": tips}, so the resulting "value" is {"indicator":{"tips":...}}.
     */
    public Bundle buildFailedResult(String code, String tips) throws Exception {
        JSONObject json = new JSONObject();
        json.put("tips", tips);
        return buildFailedResult(code, json);
    }

    /**
     * Blanks cardData and cardConfig, calls resetOgTimes and saves the record; cardDetail is left
     * as it was.
     */
    public void clearCard(Context context, CardData cardData) {
        LoggerFactory.getTraceLogger().print("buscode", "GenBusCodeService::clearCard");
        cardData.cardData = "";
        cardData.cardConfig = "";
        cardData.resetOgTimes();
        CardDataStorage.getInstance().saveCardData(context, cardData);
    }

    /**
     * Any Throwable is logged and swallowed, so a uniformity failure never stops the card flow.
     */
    public void dealUniformity(JSONObject params) {
        try {
            ServiceExecutor.startServiceForResult("COMMONBIZ_SERVICE_ACCOUNTUNIFORMITY", params);
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().print("inside", throwable);
        }
    }

    @Override
    public Bundle startForResult(JSONObject parameters) throws Exception {
        dealUniformity(parameters);
        Context context = getContext();
        // optString yields "" for a missing key, so an identity is still built without these
        // parameters.
        String cardType = parameters.optString("cardType");
        String cardNo = parameters.optString("cardNo");
        String cardIdentify = CardDataStorage.getCardIdentify(cardType, cardNo);
        CardData cardData = CardDataStorage.getInstance().getCardData(context, cardIdentify);
        LoggerFactory.getBehaviorLogger()
                     .add("buscode", BehaviorType.EVENT, "BusGenCodeCardType")
                     .param1(cardType)
                     .message(cardNo
                              + "|"
                              + (null != cardData ? "localExist" : "localNotExist"));
        // Becomes true only when the detail is fetched in this call, and is passed on to
        // processCardData.
        boolean needUpdateCardData = false;
        // A newly created record is not saved here.
        if (null == cardData) {
            cardData = new CardData(cardIdentify);
        }

        if (TextUtils.isEmpty(cardData.cardDetail)
            || needUpdateCardDetail(cardData)) {
            LoggerFactory.getBehaviorLogger()
                         .addBehavior("buscode", BehaviorType.EVENT,
                             "NeedUpdateCardDetail");
            needUpdateCardData = true;
            ScardCenterRes cardDetailRes = mRpcProvider.queryCardDetail(context, cardType, cardNo);
            // Any code other than "SUCCESS", such as "TIMEOUT", takes this branch.
            if (!TextUtils.equals(cardDetailRes.code, CODE_SUCESS)) {
                LoggerFactory.getBehaviorLogger()
                             .add("buscode", BehaviorType.EVENT,
                                 "UpdateCardDetailResult").param1("fail");
                // Stored data is cleared only when the response asks for it; a failure is returned
                // either way.
                if (cardDetailRes.isCleanCard()) {
                    clearCard(context, cardData);
                }

                return buildFailedResult(cardDetailRes.code, cardDetailRes.getJSONIndicator());
            } else {
                LoggerFactory.getBehaviorLogger()
                             .add("buscode", BehaviorType.EVENT,
                                 "UpdateCardDetailResult").param1("success");
            }

            // Set on the in-memory record only; nothing in this method saves it.
            cardData.cardDetail = cardDetailRes.getResult();
        }

        return processCardData(context, cardData, parameters, needUpdateCardData);
    }

    /**
     * The default returns false, so the detail is fetched only when it is empty unless a subclass
     * overrides this.
     */
    public boolean needUpdateCardDetail(CardData cardData) {
        return false;
    }

    public Bundle buildFailedResult(String code, JSONObject json) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        // With a null json, the Bundle carries only the code.
        if (json != null) {
            JSONObject resultFailed = new JSONObject();
            resultFailed.put("indicator", json);
            bundle.putString("value", resultFailed.toString());
        }
        return bundle;
    }

    /**
     * Called only after the detail is present, either stored or just fetched successfully.
     */
    public abstract Bundle processCardData(Context context, CardData data, JSONObject parameters,
                                           boolean needUpdateCardData) throws Exception;
}
