/*
 * Runs one payment request and decides which payment result page to show. request copies the
 * parameters into fields and records startTime. When the network is down it stores a local
 * network-error result; otherwise it calls the subclass's pay, and when queryResultPage is set it
 * also queries a result-page service, falling back to the subclass's queryPayResult within the
 * remaining time. Every step writes into the shared resultBundle, whose "code", "value",
 * "pageData", "pageDataSource" and "resultPageType" keys drive managePayResultData and then
 * launchResultPage. Pages and queries are started by name through ServiceExecutor with JSON
 * parameters.
 */
package com.alipay.android.phone.inside.commonbiz.iot.payment;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.phone.inside.commonbiz.iot.util.IotBaseUtils;
import com.alipay.android.phone.inside.framework.LauncherApplication;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.log.api.behavior.BehaviorType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Per-request state lives in instance fields that fetchParams and request overwrite, except TAG,
 * which fetchParams extends with "|" plus the action on every call that has one, so a reused
 * instance stacks the action again.
 */
public abstract class AbsIotPaymentFlow {

    /**
     * Written by buildNetErrorResult and listed by isPayFail as a failure code, so an offline
     * request ends on the FAIL page.
     */
    public static final String CODE_NET_ERROR = "NET_ERROR";
    /**
     * Labels stored under "pageDataSource" by setPageDataSource; in the shown code they are only
     * reported in the logs of managePayResultData.
     */
    public static final String PAGE_DATA_SOURCE_LOCAL = "LOCAL";
    public static final String PAGE_DATA_SOURCE_UTP_PAY = "UTP_PAY";
    public static final String PAGE_DATA_SOURCE_UTP_ONLY = "UTP";
    public static final String PAGE_DATA_SOURCE_DEGRADE_UTP_QUERY = "DEGRADE_UTP_QUERY";
    public static final String PAGE_DATA_SOURCE_BC_RESULT_PAGE = "BC_RESULT_PAGE";

    /**
     * Stored under "resultPageType" by managePayResultData; launchResultPage treats any value
     * other than SUCCESS or FAIL as the default page.
     */
    public static final String RESULT_PAGE_TYPE_DEFAUL = "DEFAULT";
    public static final String RESULT_PAGE_TYPE_SUCCESS = "SUCCESS";
    public static final String RESULT_PAGE_TYPE_FAIL = "FAIL";

    public String TAG = "commonbiz|pay";
    private ExecutorService executor;
    /**
     * Milliseconds budget for the whole request, 0 when params lacks "queryTimeout";
     * getLeftMilliSecond subtracts the time elapsed since startTime.
     */
    public long queryTimeout;
    /**
     * Computed in fetchParams as the OR of the four page flags below; launchResultPage returns at
     * once when it is false.
     */
    public boolean showPage = false;// 这里表示是否需要显示支付结果页面
    public boolean showLoadingPage = false;// 这里表示是否需要显示支付结果页面-中间态
    public boolean showDefaultPage = false; // 这里表示是否需要显示支付结果页面-默认态
    public boolean showSuccessPage = false;// 这里表示是否需要显示支付结果页面-成功态
    public boolean showFailPage = false;// 这里表示是否需要显示支付结果页面-失败态
    /**
     * Set by request after fetchParams, and used as the time base for remaining time and for the
     * pay time in recordPayLog.
     */
    public long startTime;
    /**
     * request replaces this whole Bundle with the result of pay or payAndQueryResultPage, so keys
     * put earlier survive only on the payAndQueryResultPage path.
     */
    public Bundle resultBundle = new Bundle();
    public boolean isFacePay;
    public JSONObject extParams = new JSONObject();
    public String payCode;
    /**
     * Selects payAndQueryResultPage in request and is the default for all four page flags when
     * extParams does not set them.
     */
    public boolean queryResultPage;// 表示当前接入的商家是否走支付结果页
    public String totalAmount;
    public String outOrderNo;
    public String ftoken;
    /**
     * Equals ftoken when that is non-empty, otherwise payCode; sent to the result page and the
     * result-page query.
     */
    public String barToken;
    public String userId;

    /**
     * Starts the page that asks the user to confirm at the cashier, with the retry button hidden;
     * a JSON or service failure is only logged.
     */
    private void launchDefaultPage() {
        JSONObject pageParams = new JSONObject();
        try {
            pageParams.put("errorMsg", "请去收银台确认结果");
            pageParams.put("btnRetryVisible", false);
            pageParams.put("extParams", extParams.toString());
            ServiceExecutor
                .startServiceForResult("IOT_ADS_PLUGIN_PAY_RESULT_DFAULT", pageParams);
        } catch (Exception e) {
            LoggerFactory.getExceptionLogger().addException(TAG, "launchDefaultPage|JsonEx", e);
        }
    }

    /**
     * request calls this before paying, so the loading page is shown while pay and the queries
     * run.
     */
    private void launchLoadingPage() {
        if (showLoadingPage) {
            loadingPage(true);
        }
    }

    /**
     * pageData may be null when launchResultPage could not build it; a parameter failure is logged
     * and the page is still started with whatever keys were set. The page timeout is fixed at 15.
     */
    private void launchSuccessPage(String pageData) {
        try {
            JSONObject pageParams = new JSONObject();
            try {
                pageParams.put("resultData", pageData);
                pageParams.put("barToken", barToken);
                pageParams.put("isFace", isFacePay);
                pageParams.put("resultTimeOut", 15);
                pageParams.put("extParams", extParams.toString());
            } catch (Exception e) {
                LoggerFactory.getExceptionLogger()
                    .addException(TAG, "launchSuccessPage|ParamsEx", e);
            }
            ServiceExecutor.startServiceForResult("IOT_ADS_PLUGIN_PAY_RESULT_WITH_DATA",
                pageParams);
        } catch (Exception e) {
            LoggerFactory.getExceptionLogger().addException(TAG, "launchResultPageEx", e);
        }
    }

    /**
     * 显示或者关闭中间页
     */
    private void loadingPage(boolean isShow) {
        // The page timeout is the whole seconds left of the budget, for example queryTimeout 8000
        // with 2500 ms elapsed gives 5500 ms and so 5; isShow false asks the page to close.
        try {
            JSONObject paramJson = new JSONObject();
            try {
                paramJson.put("isvisible", isShow);
                paramJson.put("timeout", getLeftSecond());
            } catch (Exception e) {
                LoggerFactory.getExceptionLogger().addException(TAG, "loadingPage|ParamsEx", e);
            }
            ServiceExecutor.startServiceForResult("IOT_ADS_PLUGIN_PAY_LOADING", paramJson);
        } catch (Exception e) {
            LoggerFactory.getExceptionLogger()
                .addException(this.getClass().getSimpleName(), "reportBizIdentityFail", e);
        }
    }

    /**
     * Called only when the result-page query returned code SUCCESS. Its "value" JSON carries a
     * "payResult" string that becomes pageData, so launchResultPage passes it on unchanged.
     */
    private void updateResultByBc(Bundle resultPageBundle) {
        try {
            String json = resultPageBundle.getString("value");
            JSONObject bcResultJson = new JSONObject(json);

            resultBundle.putString("pageData", bcResultJson.optString("payResult"));
            setPageDataSource(PAGE_DATA_SOURCE_BC_RESULT_PAGE);

            // At this point resultBundle holds the pay result merged by updateResultByUtp.
            String resultJson = resultBundle.getString("value");
            // A success value is built whenever the pay result is not already a success with a
            // non-empty value, so the result page's answer wins over an unclear pay code.
            if (!isPaySuccess(resultBundle) || TextUtils.isEmpty(resultJson)) {
                JSONObject newResultJson = new JSONObject();
                newResultJson.putOpt("resultCode", "SUCCESS");
                newResultJson.putOpt("detailErrorCode", "");
                newResultJson.putOpt("detailErrorDes", "");
                newResultJson.putOpt("displayMessage", "支付成功");

                // Stored before payResult is parsed, so if parsing below throws, the success value
                // without bizResult is kept; the put after bizResult is added overwrites it.
                resultBundle.putString("value", newResultJson.toString());
                JSONObject payResultJson = new JSONObject(bcResultJson.getString("payResult"));

                JSONObject bizResultJson = new JSONObject();
                bizResultJson.putOpt("tradeStatus", "TRADE_SUCCESS");
                bizResultJson.putOpt("totalFee", payResultJson.optString("actualAmount"));
                bizResultJson.putOpt("buyerPayAmount", payResultJson.optString("payerInfo"));
                bizResultJson.putOpt("buyerLogonId", payResultJson.optString("payerInfo"));
                bizResultJson.putOpt("tradeNo", payResultJson.optString("tradeNo"));
                newResultJson.put("bizResult", bizResultJson.toString());

                resultBundle.putString("value", newResultJson.toString());
            }
        } catch (Exception e) {
            LoggerFactory.getExceptionLogger().addException(TAG, "updateResultByBcEx2", e);
        }

        // Set outside the try, so even when the result-page JSON cannot be parsed the code is
        // SUCCESS and managePayResultData picks the success page.
        resultBundle.putString("code", "SUCCESS");
        LoggerFactory.getTraceLogger().info(TAG, "updateResultByBc:resultPageBundle=" + resultPageBundle);
        LoggerFactory.getTraceLogger().info(TAG, "updateResultByBc:resultBundle=" + resultBundle);
    }

    private void updateResultByUtp(Bundle payResultBundle) {
        // putAll overwrites keys that the pay result also has, such as "code" and "value", and
        // keeps others such as "pageDataSource".
        resultBundle.putAll(payResultBundle);
        LoggerFactory.getTraceLogger().info(TAG, "updateResultByUtp:payResultBundle=" + payResultBundle);
        LoggerFactory.getTraceLogger().info(TAG, "updateResultByUtp:resultBundle=" + resultBundle);
    }

    private void getBuyerUserIdFromUtpBizResult(Bundle payResultBundle) {
        String value = payResultBundle.getString("value");
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONObject valueJson = new JSONObject(value);
                if (valueJson.has("bizResult")) {
                    String bizResultStr = valueJson.optString("bizResult");
                    JSONObject bizResultJson = new JSONObject(bizResultStr);
                    String buyerUserId = bizResultJson.optString("buyerUserId");
                    if (!TextUtils.isEmpty(buyerUserId) && !TextUtils.equals(buyerUserId, userId)) {
                        userId = buyerUserId;
                    }
                    LoggerFactory.getTraceLogger().info(TAG, "userId=" + userId + ",buyerUserId=" + buyerUserId);
                }
            } catch (Exception exception) {
                LoggerFactory.getExceptionLogger().addException(TAG, "GetBuyerUidFromBizResultEx",
                    exception);
            }
        }
    }

    /**
     * Runs the task on a cached thread pool created on the first call and reused by later calls on
     * this instance.
     */
    public void execute(Runnable runnable) {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }

        executor.execute(runnable);
    }

    /**
     * params must not be null. extParams is replaced only when its string parses; on a parse error
     * the previous extParams stays.
     */
    public void fetchParams(JSONObject params) {
        if (params.has("extParams")) {
            try {
                extParams = new JSONObject(params.optString("extParams"));
            } catch (Exception e) {
            }
        }

        String action = params.optString("action");
        if (!TextUtils.isEmpty(action)) {
            TAG = TAG + "|" + action;
        }

        payCode = params.optString("payCode");
        outOrderNo = params.optString("outOrderNo");
        totalAmount = params.optString("totalAmount");
        ftoken = params.optString("ftoken");
        // A non-empty ftoken marks the request as face pay even when "isFacePay" is false or
        // absent.
        isFacePay = params.optBoolean("isFacePay") || !TextUtils.isEmpty(ftoken);
        queryTimeout = params.optLong("queryTimeout");
        queryResultPage = params.optBoolean("queryResultPage", false);

        barToken = TextUtils.isEmpty(ftoken) ? payCode : ftoken;

        // 这里对是否显示支付结果页的相关参数做最大兼容处理
        userId = extParams.optString("userId");
        // Each page flag falls back to queryResultPage, e.g. queryResultPage true and extParams
        // {"showFailPage":false} gives loading, success and default true, fail false, and showPage
        // true.
        showLoadingPage = extParams.optBoolean("showLoadingPage", queryResultPage);
        showSuccessPage = extParams.optBoolean("showSuccessPage", queryResultPage);
        showFailPage = extParams.optBoolean("showFailPage", queryResultPage);
        showDefaultPage = extParams.optBoolean("showDefaultPage", queryResultPage);
        showPage = showLoadingPage || showSuccessPage || showFailPage || showDefaultPage;
    }

    /**
     * Goes negative once elapsed time exceeds queryTimeout, and callers pass that value on as it
     * is.
     */
    private long getLeftMilliSecond() {
        return queryTimeout - (System.currentTimeMillis() - startTime);
    }

    /**
     * Integer division truncates toward zero: 5500 ms gives 5 and -1500 ms gives -1.
     */
    private int getLeftSecond() {
        return (int) (getLeftMilliSecond() / 1000);
    }

    private void hideLoadingPage() {
        loadingPage(false);
    }

    /**
     * Same test as isPaySuccess, used on the bundle returned by the result-page service; a null or
     * empty bundle is not a success.
     */
    public boolean isResultPageSuccess(Bundle payResultBundle) {
        if (payResultBundle == null) {
            return false;
        }
        return "SUCCESS".equals(payResultBundle.getString("code"));
    }

    /**
     * A null bundle or a code outside this list, such as a missing code, is neither a failure nor
     * a success, so managePayResultData picks the default page.
     */
    private boolean isPayFail(Bundle payResultBundle) {
        if (payResultBundle == null) {
            return false;
        }

        String code = payResultBundle.getString("code");

        return "FAIL".equals(code) || "NOT_BIND".equals(code) || "UNBIND".equals(code)
            || "PARAMS_ILLEGAL".equals(code) || CODE_NET_ERROR.equals(code);
    }

    private boolean isPaySuccess(Bundle payResultBundle) {
        if (payResultBundle == null) {
            return false;
        }
        return "SUCCESS".equals(payResultBundle.getString("code"));
    }

    /**
     * Shows the error page with the given message and the retry button hidden; failures are only
     * logged.
     */
    public void launchFailPage(String errorMsg) {

        JSONObject pageParams = new JSONObject();
        try {
            pageParams.put("errorMsg", errorMsg);
            pageParams.put("btnRetryVisible", false);
            pageParams.put("extParams", extParams.toString());
            ServiceExecutor.startServiceForResult("IOT_ADS_PLUGIN_PAY_RESULT_ERROR", pageParams);
        } catch (Exception e) {
            LoggerFactory.getExceptionLogger().addException(TAG, "launchFailPage|JsonEx", e);
        }
    }

    /**
     * Reads resultPageType, so it has to run after managePayResultData, as request does. Each
     * branch also returns early when its own page flag is off.
     */
    public void launchResultPage() {
        if (!showPage) {
            return;
        }

        LoggerFactory.getTraceLogger().info(TAG, "launchResultPage:" + resultBundle);
        LoggerFactory.getTraceLogger().info(TAG, "launchResultPage:showPage=" + showPage + ",showLoadingPage="
                                            + showLoadingPage + ",showSuccessPage:"
                                            + showSuccessPage + ",showFailPage:" + showFailPage
                                            + ",showDefaultPage:" + showDefaultPage);

        String value = resultBundle.getString("value");
        // 启动结果页
        String resultPageType = getResultPageType();
        if (TextUtils.equals(RESULT_PAGE_TYPE_SUCCESS, resultPageType)) {
            if(!showSuccessPage){
                return;
            }
            String pageData = resultBundle.getString("pageData");
            // BC result-page data is used as it is; otherwise the success page data is built from
            // the bizResult string inside "value", and a parse error leaves pageData null.
            if (TextUtils.isEmpty(pageData) && !TextUtils.isEmpty(value)) {
                try {
                    JSONObject resultJson = new JSONObject(value);
                    String bizResult = resultJson.optString("bizResult");
                    JSONObject bizResultJson = new JSONObject(bizResult);

                    // 构建支付成功结果页url参数
                    JSONObject successPageParams = new JSONObject();
                    successPageParams.put("title", "支付宝付款成功");
                    successPageParams.put("successPage", "paySuccess");
                    successPageParams.put("actualAmount", bizResultJson.optString("totalFee"));
                    successPageParams.put("payeruserId", bizResultJson.optString("buyerUserId"));
                    successPageParams.put("payerInfo", bizResultJson.optString("buyerLogonId"));
                    pageData = successPageParams.toString();
                } catch (Exception e) {
                    LoggerFactory.getExceptionLogger().addException(TAG, "launchResultPage|SUCCESS|dataEx", e);
                }
            }
            launchSuccessPage(pageData);
        } else if (TextUtils.equals(RESULT_PAGE_TYPE_FAIL, resultPageType)) {
            if(!showFailPage){
                return;
            }
            String displayMessage = "支付失败";
            // The default message is kept only when value is empty or unparseable; a parsed value
            // without displayMessage yields an empty string from optString.
            if (!TextUtils.isEmpty(value)) {
                try {
                    JSONObject valueJson = new JSONObject(value);
                    displayMessage = valueJson.optString("displayMessage");
                } catch (Exception e) {
                    LoggerFactory.getExceptionLogger()
                        .addException(TAG, "launchResultPage|ParamsEx", e);
                }
            }
            launchFailPage(displayMessage);
        } else {
            if(!showDefaultPage){
                return;
            }
            launchDefaultPage();
        }
    }

    public String getPageDataSource(){
        return resultBundle.getString("pageDataSource");
    }

    public String getResultPageType(){
        return resultBundle.getString("resultPageType");
    }

    /**
     * Picks SUCCESS when code is SUCCESS, FAIL for the codes listed in isPayFail, and DEFAULT
     * otherwise, stores it in resultBundle, and logs it with the data source and face or qrcode.
     */
    public void managePayResultData() {
        String resultPageType = RESULT_PAGE_TYPE_DEFAUL;

        if (isPaySuccess(resultBundle)) {
            resultPageType = RESULT_PAGE_TYPE_SUCCESS;
        } else if(isPayFail(resultBundle)){
            // 支付失败结果则直接弹出错误结果页，无需查单
            resultPageType = RESULT_PAGE_TYPE_FAIL;
        }

        resultBundle.putString("resultPageType", resultPageType);

        String pageDataSource = getPageDataSource();
        LoggerFactory.getBehaviorLogger()
            .add(TAG, BehaviorType.EVENT, "IotPaymentResultPageType")
            .param1(resultPageType).param2(pageDataSource).param3(isFacePay ? "face" : "qrcode");
        LoggerFactory.getTraceLogger().info(TAG, "resultPageType:" + resultPageType + ", pageDataSource:" + pageDataSource);
    }

    /**
     * 是否需要降级查单：支付未明确成功且网络可用时降级
     */
    public boolean needDegradeToQueryUtp() {
        // Reads resultBundle, so after a result-page miss it checks the pay code merged earlier by
        // updateResultByUtp.
        return !isPaySuccess(resultBundle) && IotBaseUtils.isNetAvailable(
            LauncherApplication.getInstance());
    }

    /**
     * Pays, then queries the result-page service with the time left, and if that is not a success
     * and the pay was not either, retries through queryPayResult while the network is up. It
     * returns the shared resultBundle, which request assigns back to itself.
     */
    public Bundle payAndQueryResultPage(JSONObject params) {
        Bundle payResultBundle;
        long bizStartTime = System.currentTimeMillis();
        LoggerFactory.getTraceLogger().info(TAG, "IotPaymentFlow: create and payment");
        long leftMilliSecond;

        payResultBundle = new Bundle();
        try {
            // The subclass pay receives queryTimeout 0; the full budget was already read into the
            // field by fetchParams, and the fallback query later gets the remaining time.
            params.put("queryTimeout", 0);
        } catch (Exception e) {
        }
        payResultBundle = pay(params);
        updateResultByUtp(payResultBundle);
        setPageDataSource(PAGE_DATA_SOURCE_UTP_PAY);

        LoggerFactory.getTraceLogger().info(TAG,
            "IotPaymentFlow: create and payment finish:" + (System.currentTimeMillis()
                                                            - bizStartTime));

        // A definite failure code ends the flow without querying, leaving resultBundle with the
        // merged pay result and source UTP_PAY.
        if (isPayFail(payResultBundle)) {
            return resultBundle;
        }

        // 是否需要支付后查单
        leftMilliSecond = getLeftMilliSecond();

        LoggerFactory.getTraceLogger().info(TAG,
            "IotPaymentFlow: query result page in " + leftMilliSecond + "ms");

        // The query gets the time left after pay, for example an 8000 ms budget with 3000 ms spent
        // on pay leaves 5000 ms.
        payResultBundle = queryResultPage(leftMilliSecond);

        LoggerFactory.getTraceLogger().info(TAG,
            "IotPaymentFlow: query result page finish:" + (System.currentTimeMillis()
                                                           - bizStartTime) + "ms");
        if (isResultPageSuccess(payResultBundle)) {
            updateResultByBc(payResultBundle);
        } else if (needDegradeToQueryUtp()) {
            String bizCode = "-";
            long degradeTime = System.currentTimeMillis();
            // 降级查单
            long degradeLeftMilliSecond = getLeftMilliSecond();
            LoggerFactory.getTraceLogger().info(TAG, "IotPaymentFlow: degrade to query utp in "
                           + leftMilliSecond + "ms");
            try {
                // Mutates the caller's params object, which request passed in, and hands it to the
                // subclass query.
                params.put("queryTimeout", degradeLeftMilliSecond);
                payResultBundle = queryPayResult(params);
                // If queryPayResult throws, the catch leaves resultBundle with the pay result and
                // bizCode stays "-" in the behavior log.
                bizCode = payResultBundle.getString("code");
                updateResultByUtp(payResultBundle);
                setPageDataSource(PAGE_DATA_SOURCE_DEGRADE_UTP_QUERY);
            } catch (Exception e) {
                LoggerFactory.getExceptionLogger()
                    .addException(TAG, "DegradeQueryPayResultEx", e);
            }
            LoggerFactory.getBehaviorLogger()
                .add(TAG, BehaviorType.EVENT, "QueryResultPage|DegradeToQueryUtp")
                .param1(bizCode);
            LoggerFactory.getTraceLogger().info(TAG, "IotPaymentFlow: degrade to query utp finish:"
                           + (System.currentTimeMillis() - degradeTime) + "ms");
        }

        return resultBundle;
    }

    /**
     * Returns an empty Bundle when the service call throws, which isResultPageSuccess treats as no
     * result. extParams is sent as a JSON object here, while the page launches send it as a
     * string.
     */
    public Bundle queryResultPage(long queryTimeout) {
        try {
            JSONObject paramJson = new JSONObject();
            paramJson.put("barToken", barToken);
            paramJson.put("queryTimeout", queryTimeout);
            paramJson.put("extParams", extParams);
            paramJson.put("isFace", isFacePay);
            return (Bundle) ServiceExecutor
                .startServiceForResult("IOT_ADS_PLUGIN_QUERY_RESULT_PAGE_DATA", paramJson);
        } catch (Exception e) {
            LoggerFactory.getExceptionLogger()
                .addException(getClass().getSimpleName(), "queryResultPageEx", e);
        }

        return new Bundle();
    }

    /**
     * The returned Bundle is read by its "code" against the lists in isPaySuccess and isPayFail,
     * and by a "value" JSON string with displayMessage and a bizResult string.
     */
    public abstract Bundle queryPayResult(JSONObject params);

    /**
     * Called with the request params, with queryTimeout forced to 0 on the queryResultPage path;
     * its Bundle replaces resultBundle when queryResultPage is false.
     */
    public abstract Bundle pay(JSONObject params);

    /**
     * totalAmount must parse as a float, since Float.valueOf throws on empty or non-numeric text;
     * the pay time is measured from startTime.
     */
    public void recordPayLog(String action) {
        String resultCode = resultBundle.getString("code");
        String method = isFacePay ? "face" : "qrcode";

        long payTime = System.currentTimeMillis() - startTime;
        LoggerFactory.getPerfLogger()
            .addPerf(TAG, action + "Amount|" + resultCode + "|" + method,
                Float.valueOf(totalAmount));
        LoggerFactory.getPerfLogger().addPerf(TAG, action + "PayTime|" + method,
            Float.valueOf(payTime));
    }

    /**
     * Uses the barToken and isFace passed in rather than the fields, and returns an empty Bundle
     * when the service call throws.
     */
    public Bundle reportBizIdentity(String barToken, boolean isFace) {
        try {
            JSONObject paramJson = new JSONObject();
            try {
                paramJson.put("barToken", barToken);
                paramJson.put("isFace", isFace);
            } catch (Exception e) {
                LoggerFactory.getExceptionLogger()
                    .addException(TAG, "reportBizIdentity|ParamsEx", e);
            }
            return (Bundle) ServiceExecutor.startServiceForResult("IOT_ADS_PLUGIN_BIZ_REPORT",
                paramJson);
        } catch (Exception e) {
            LoggerFactory.getExceptionLogger()
                .addException(this.getClass().getSimpleName(), "reportBizIdentityFail", e);
        }
        return new Bundle();
    }

    public void setPageDataSource(String pageDataSource) {
        resultBundle.putString("pageDataSource", pageDataSource);
    }

    /**
     * fetchParams runs before startTime is set and before anything reads the fields, so the
     * timeout log and every later step see this request's values.
     */
    public Bundle request(JSONObject params) {
        fetchParams(params);

        LoggerFactory.getTraceLogger()
            .info(TAG, "IotPaymentFlow: payment start in " + queryTimeout + "ms");
        startTime = System.currentTimeMillis();

        // With no network, no loading page is shown and no payment is tried; the local error
        // result goes straight to the FAIL page when showFailPage is set.
        if (!IotBaseUtils.isNetAvailable(LauncherApplication.getInstance())) {
            resultBundle = buildNetErrorResult();
            setPageDataSource(PAGE_DATA_SOURCE_LOCAL);
        } else {
            // 展示loading过渡页
            launchLoadingPage();

            if (queryResultPage) {
                resultBundle = payAndQueryResultPage(params);
            } else {
                // The pay Bundle replaces resultBundle wholesale, so the source label has to be
                // set afterwards to land in the new Bundle.
                resultBundle = pay(params);
                setPageDataSource(PAGE_DATA_SOURCE_UTP_ONLY);
            }
        }

        // The page type must be stored before launchResultPage reads it.
        managePayResultData();
        launchResultPage();

        LoggerFactory.getTraceLogger().info(TAG,
            "IotPaymentFlow: payment finish:" + (System.currentTimeMillis() - startTime) + "ms");

        return resultBundle;
    }

    /**
     * Builds a result with code NET_ERROR and a value JSON holding only a displayMessage, the same
     * shape launchResultPage reads for the fail page.
     */
    private Bundle buildNetErrorResult() {
        Bundle bundle = new Bundle();
        bundle.putString("code", CODE_NET_ERROR);

        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("displayMessage", "网络异常，请稍后再试");
        } catch (Exception e) {
        }
        bundle.putString("value", resultJson.toString());
        return bundle;
    }
}
