/*
 * Runs bus-code operations of the Alipay Inside SDK (authorization, card receipt, code generation,
 * city list, unauthorization, card list and logout) as static calls. Each call builds a request
 * model, stamps it with shared account fields from preferences via fillCommonParams, and passes it
 * to InsideOperationService.startAction. Each wrapper turns a null result, including one left null
 * after the exception it catches, into a PARAMS_ILLEGAL result, so callers never get null back.
 * executeAction lifts these calls into an RxJava Observable keyed by the ACTION_* codes and runs
 * them on the io scheduler. parseResultParams turns a JSON-wrapped "k=v&k=v" result into a map.
 */
package app.bus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.account.AccountLogoutModel;
import com.alipay.android.phone.inside.api.model.buscode.BusAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusCardListModel;
import com.alipay.android.phone.inside.api.model.buscode.BusCitiesModel;
import com.alipay.android.phone.inside.api.model.buscode.BusGenModel;
import com.alipay.android.phone.inside.api.model.buscode.BusReceiveCardModel;
import com.alipay.android.phone.inside.api.model.buscode.BusUnauthModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.buscode.BusCardListCode;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.torratix.payment.bean.PaymentBusAuth;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Function;

import app.analytics.AppConfig;
import app.util2.AppUtils;
import app.util2.PrefsUtils;

public class AlipayBusService {

    /**
     * Action codes dispatched by the switch in executeAction; any other integer yields the
     * PARAMS_ILLEGAL result instead of an exception.
     */
    public static final int ACTION_AUTH = 0;

    public static final int ACTION_RECEIVE_CARD = 1;

    public static final int ACTION_GEN_CODE = 2;

    public static final int ACTION_CITIES = 3;

    public static final int ACTION_UNAUTH = 4;

    public static final int ACTION_CARD_LIST = 5;

    public static final int ACTION_LOGOUT = 6;

    public static OperationResult logout(Context context) {
        AccountLogoutModel model = new AccountLogoutModel();
        fillCommonParams(model);
        OperationResult result = null;

        // Only RunInMainThreadException is caught, which leaves result null so the fallback below
        // is returned; any other exception from startAction propagates to the caller.
        try {
            result = InsideOperationService.getInstance().startAction(context, model);
        } catch (InsideOperationService.RunInMainThreadException e) {
            e.printStackTrace();
        }

        if(result == null) {
            return paramsIllegalResult();
        }

        return  result;
    }

    public static OperationResult startBusAuth(Context context, String bizData, String pushDeviceId) {
        Thread.currentThread().getName();
        BusAuthModel authModel = new BusAuthModel();
        authModel.setAuthBizData(bizData);
        authModel.setPushDeviceId(pushDeviceId);
        fillCommonParams(authModel);
        OperationResult result = null;

        // Unlike the other wrappers, this catches every Throwable, so any SDK failure during
        // authorization becomes the PARAMS_ILLEGAL result rather than an exception.
        try {
            result = InsideOperationService.getInstance().startAction(context, authModel);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if(result == null) {
            return paramsIllegalResult();
        }

        return  result;
    }

    public static OperationResult getCardList(Context context) {
        BusCardListModel model = new BusCardListModel();
        fillCommonParams(model);
        OperationResult result = null;

        try {
            result = InsideOperationService.getInstance().startAction(context, model);
        } catch (InsideOperationService.RunInMainThreadException e) {
            e.printStackTrace();
        }

        if(result == null) {
            return  paramsIllegalResult();
        }

        return result;
    }

    public static OperationResult generateCode(Context context) {
        BusGenModel model = new BusGenModel();
        // The card type comes from the "alipayCardType" preference and falls back to "" if it was
        // never stored; the card number is always sent empty.
        model.setCardType(PrefsUtils.getString("alipayCardType", ""));
        model.setCardNo("");
        fillCommonParams(model);
        OperationResult result =null;

        try {
            result = InsideOperationService.getInstance().startAction(context, model);
        } catch (InsideOperationService.RunInMainThreadException e) {
            e.printStackTrace();
        }

        if(result == null) {
            return  paramsIllegalResult();
        }

        return result;
    }

    public static OperationResult receiveCard(Context context) {
        BusReceiveCardModel model = new BusReceiveCardModel();
        // The card type here comes from AppConfig's city id prefix, not from the preference that
        // generateCode reads.
        model.setCardType(AppConfig.getInstance().getCityIdPrefix());
        model.setMinVersionCode(131);
        fillCommonParams(model);
        OperationResult result=null;

        try {
            result =  InsideOperationService.getInstance().startAction(context, model);
        } catch (InsideOperationService.RunInMainThreadException e) {
            e.printStackTrace();
        }

        if(result == null) {
            return  paramsIllegalResult();
        }

        return result;
    }

    public static OperationResult unauthorize(Context context) {
        BusUnauthModel model = new BusUnauthModel();
        fillCommonParams(model);
        OperationResult result =null;

        try {
            result = InsideOperationService.getInstance().startAction(context, model);
        } catch (InsideOperationService.RunInMainThreadException e) {
            e.printStackTrace();
        }

        if(result == null) {
            return  paramsIllegalResult();
        }

        return result;
    }

    public static OperationResult getCities(Context context) {
        BusCitiesModel model = new BusCitiesModel();
        fillCommonParams(model);
        OperationResult result =null;

        try {
            result = InsideOperationService.getInstance().startAction(context, model);
        } catch (InsideOperationService.RunInMainThreadException e) {
            e.printStackTrace();
        }

        if(result == null) {
            return  paramsIllegalResult();
        }

        return result;
    }

    /**
     * Shared fallback for every action, not only card-list calls, even though its code comes from
     * BusCardListCode.
     */
    public static OperationResult paramsIllegalResult() {
        return new OperationResult(BusCardListCode.PARAMS_ILLEGAL, "");
    }

    /**
     * Null or empty input returns an empty map, and so does JSON whose result field is empty;
     * malformed JSON makes Gson throw. Example: a result of "a=1&b=x=y&c" gives {a="1", b="x=y"},
     * and "c" is dropped because it has no '='.
     */
    public static Map<String, String> parseResultParams(String payResult) {
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(payResult)) {
            return params;
        }
        PaymentBusAuth paymentBusAuth = new Gson().fromJson(payResult,PaymentBusAuth.class);
        // payResult is reused to hold the inner result field taken from the PaymentBusAuth JSON,
        // and only that inner string is split.
        payResult = paymentBusAuth.getResult();
        if (TextUtils.isEmpty(payResult)) {
            return params;
        }
        String[] resultParams = payResult.split("&");
        for (int i = 0; i < resultParams.length; i++) {
            // A negative limit keeps trailing empty pieces, so "k=" gives "" and "k=ab==" gives "ab==".
            String[] keyValue = resultParams[i].split("=", -1);
            // Pieces without '=' split into a single element and are skipped; a repeated key keeps
            // the value of its last occurrence because put overwrites.
            if (keyValue.length >= 2) {
                String value = keyValue[1];
                // 值中本身含有的 '=' 被拆开了，这里拼回去
                for (int j = 2; j < keyValue.length; j++) {
                    value = value + "=" +keyValue[j];
                }
                params.put(keyValue[0], value);
            }
        }
        return params;
    }

    /**
     * App key, havana id and sid are sent empty, and both device flags are sent false. The user id
     * and token are read from preferences, and open-auth login is set only when both are
     * non-empty. Every wrapper calls this before startAction, so clearing either preference makes
     * the next request go out with open-auth login off.
     */
    public static void fillCommonParams(BaseOpenAuthModel model) {
        model.setAppKey("");
        model.setHavanaId("");

        model.setSid("");
        model.setTrojan(false);
        model.setPrisonBreak(false);

        // 已有的支付宝用户信息
        model.setAlipayUserId(PrefsUtils.getString("alipayUserId", ""));
        model.setAuthToken(PrefsUtils.getString("authToken", ""));

        if (TextUtils.isEmpty(model.getAlipayUserId())
                || TextUtils.isEmpty(model.getAuthToken())) {
            model.setOpenAuthLogin(false);
        } else {
            model.setOpenAuthLogin(true);
        }
        // 标识自己为第三方应用
        model.setThirdPartyApp(true);
    }
    /**
     * Nothing runs until the Observable is subscribed. The create block emits the action code once
     * and then completes. subscribeOn(io) moves that emission, and with it the map step and its
     * blocking SDK call, onto an io thread. bizData and pushDeviceId are read only by the
     * ACTION_AUTH branch.
     */
    @SuppressLint("CheckResult")
    public static Observable<OperationResult> executeAction(final String bizData, final String pushDeviceId, final int action) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Skips the emission if the subscriber has already disposed, so no SDK call is
                // made for a cancelled request.
                if(!emitter.isDisposed()) {
                    emitter.onNext(action);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).map(new Function<Integer, OperationResult>() {
            @Override
            public OperationResult apply(Integer index) throws Exception {
                switch (index) {
                    case ACTION_AUTH:
                        // Every branch uses the application context from AppUtils, not a caller's
                        // context, because no context is passed into executeAction.
                        return authBusCard(AppUtils.getAppContext(), bizData, pushDeviceId);
                    case ACTION_RECEIVE_CARD:
                        return receiveBusCard(AppUtils.getAppContext());
                    case ACTION_GEN_CODE:
                        return generateBusCode(AppUtils.getAppContext());
                    case ACTION_CITIES:
                        return getCities(AppUtils.getAppContext());
                    case ACTION_UNAUTH:
                        return unauthorize(AppUtils.getAppContext());
                    case ACTION_CARD_LIST:
                        return getBusCardList(AppUtils.getAppContext());
                    case ACTION_LOGOUT:
                        return logout(AppUtils.getAppContext());
                    default:
                        return illegalParamsResult();
                }
            }
        });
    }

    /**
     * authBusCard, receiveBusCard, generateBusCode, getBusCardList and illegalParamsResult only
     * forward to the methods above, so to change behaviour, edit those methods.
     */
    public static OperationResult authBusCard(Context context, String bizData, String pushDeviceId) {
        return startBusAuth(context, bizData, pushDeviceId);
    }

    public static OperationResult receiveBusCard(Context context) {
        return receiveCard(context);
    }

    public static OperationResult generateBusCode(Context context) {
        return generateCode(context);
    }

    public static OperationResult getBusCardList(Context context) {
        return getCardList(context);
    }

    public static OperationResult illegalParamsResult() {
        return paramsIllegalResult();
    }

    /**
     * For actions that need no auth data; passing ACTION_AUTH here sends empty bizData and
     * pushDeviceId to the SDK.
     */
    public static Observable<OperationResult> requestAction(int action) {
        return executeAction("", "", action);
    }

    /**
     * Each key joins an operation name with a status code string, matching the "9000" held in
     * STATUS_CODE_9000.
     */
    public static final String BUS_AUTH_9000 = "bus_auth_9000";

    public static final String BUS_RECEIVECARD_9000 = "bus_receivecard_9000";

    public static final String STATUS_CODE_9000 = "9000";

    public static final String BUS_CARDLIST_9000 = "bus_cardlist_9000";

    public static final String BUS_GEN_CODE_9000 = "bus_gen_code_9000";

    public static final String BUS_UNAUTH_9000 = "bus_unauth_9000";

    public static final String BUS_GEN_CODE_7001 = "bus_gen_code_7001";

    public static final String BUS_CARDLIST_7000 = "bus_cardlist_7000";
    public static final String BUS_GEN_CODE_7000 = "bus_gen_code_7000";

    public static final String BUS_AUTH_8000 = "bus_auth_8000";
    public static final String BUS_RECEIVECARD_8000 = "bus_receivecard_8000";
    public static final String BUS_GEN_CODE_8000 = "bus_gen_code_8000";
    public static final String BUS_UNAUTH_8000 = "bus_unauth_8000";
    public static final String BUS_CARDLIST_8000 = "bus_cardlist_8000";
    public static final String BUS_GEN_CODE_8002 = "bus_gen_code_8002";

    public static final String BUS_AUTH_5000 = "bus_auth_5000";
    public static final String BUS_RECEIVECARD_5000 = "bus_receivecard_5000";
    public static final String BUS_GEN_CODE_5000 = "bus_gen_code_5000";

    public static final String BUS_AUTH_4000 = "bus_auth_4000";
    public static final String BUS_AUTH_4002 = "bus_auth_4002";
    public static final String BUS_RECEIVECARD_4000 = "bus_receivecard_4000";
    public static final String BUS_RECEIVECARD_4001 = "bus_receivecard_4001";
    public static final String BUS_GEN_CODE_4000 = "bus_gen_code_4000";
    public static final String BUS_GEN_CODE_4002 = "bus_gen_code_4002";
}
