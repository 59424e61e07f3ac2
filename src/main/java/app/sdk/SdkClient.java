/*
 * Runs the client side of an encrypted request protocol: exchangeKey swaps SM2 public keys with
 * the server, initSdk then obtains a user token, and findCardStatus and fetchAutoData fetch
 * signed, encrypted data that is cached to files. Each request method builds its body on the
 * caller's thread and posts it on a new thread through postJson. The listener is then called from
 * that worker thread. The body is built in three steps: a one-off SM4 key encrypts the JSON
 * parameters, the server's SM2 public key encrypts that SM4 key as the nonce, and the SDK's SM2
 * private key signs the bean's field map. Keys, tokens and channel are shared through static
 * SdkState fields, so exchangeKey must succeed before initSdk, and initSdk before the card calls.
 * Failures go to reportErrorWithLocation, which adds coordinates and sends an encrypted error log
 * through the same pipeline.
 */
package app.sdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import config.ApiEndpoints;
import config.SdkState;

import cipher.Sm4Cipher;

import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.http.HttpException;
import cn.dallelin.OneCard;
import cn.dallelin.app.FileConstant;
import cn.dallelin.bean.KeyBean;
import cn.dallelin.bean.Req;
import cn.dallelin.bean.apprequest.InitParams;
import cn.dallelin.bean.request.AutoDataBean;
import cn.dallelin.bean.request.CardStatusBean;
import cn.dallelin.bean.request.ErrorLogBean;
import cn.dallelin.bean.request.ExchangeKeyBean;
import cn.dallelin.bean.request.InitSDKBean;
import cn.dallelin.bean.request.RequestBean;
import cn.dallelin.bean.request.SdkExchangeRequest;
import cn.dallelin.bean.response.AutoDataResponse;
import cn.dallelin.bean.response.CardStatusResponse;
import cn.dallelin.bean.response.ErrorLogResponse;
import cn.dallelin.bean.response.ExchangePlaintext;
import cn.dallelin.bean.response.ExchangeResponse;
import cn.dallelin.bean.response.InitSDKResponseParam;
import cn.dallelin.bean.response.ResponseBean;
import cn.dallelin.bean.response.ResponsePair;
import cn.dallelin.business.KeyManager;
import cn.dallelin.listener.ExchangeListener;
import cn.dallelin.listener.InitSDKListener;
import cn.dallelin.listener.OnAutoDataListener;
import cn.dallelin.listener.OnCardStatusListener;
import cn.dallelin.util.Beanutil;
import cn.dallelin.util.GsonUtil;
import cn.dallelin.util.LogUtil;
import cn.dallelin.util.ParseJson2BeanUtils;
import cn.dallelin.util.Utils;
import cn.dallelin.util.sm2.KeyPairDto;
import cn.dallelin.util.sm2.Sm2Generate;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

import http.HttpCall;
import http.HttpResult;

import codec.CryptoConfig;
import codec.KeyDecoder;

import crypto.KeyPairUtil;
import crypto.SmCrypto;

import network.HttpRequestClient;

/**
 * SDK 接口操作类
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public final class SdkClient {
    /**
     * The context is used from worker threads as well as the caller's thread: for the KeyManager
     * file cache, for file deletion, for permission checks and for the location service.
     */
    @SuppressLint("StaticFieldLeak")
    public Context context;

    public SdkClient(Context context) {
        this.context = context;
    }

    /**
     * Starts the key exchange, the first step of the protocol. No server key exists yet, so the
     * parameters are SM4-encrypted with the app's AppPirKey instead of a one-off key, and they are
     * signed with the app's data sign key rather than the SDK key. A new SM2 pair is generated on
     * every call, and it replaces the pair that all later requests sign with.
     */
    public final void exchangeKey(InitParams initParams, OneCard.ExchangeCallback listener) {
        Req req = new Req();

        // 1. 使用 AppPirKey 构造 SM4 加密器
        String pirKey = initParams.getAppPirKey();
        // KeyDecoder turns the AppPirKey string into the key material the SM4 cipher is built on;
        // the same cipher object encrypts the request JSON below.
        Sm4Cipher sm4Enc = SmCrypto.sm4(KeyDecoder.decode(pirKey));

        // 2. 使用 SM2 生产密钥对
        String sm2Algorithm = "SM2"; // 这里指定算法为SM2
        KeyPair keyPair = KeyPairUtil.generateKeyPair(sm2Algorithm);
        PublicKey publicKey = keyPair.getPublic();
        PrivateKey privateKey = keyPair.getPrivate();
        // NO_WRAP keeps the Base64 on one line, so the key can travel inside JSON and be passed
        // back to SmCrypto.sm2 as a string.
        String sdkPrivateKey = Base64.encodeToString(privateKey.getEncoded(), Base64.NO_WRAP);

        // Both halves must be in SdkState before the worker thread starts, because
        // decryptAndVerify reads SdkState.sdkPriKey to decrypt the server's reply.
        SdkState.sdkPubKey = Base64.encodeToString(publicKey.getEncoded(), Base64.NO_WRAP);
        SdkState.sdkPriKey = sdkPrivateKey;

        // 3. 构造请求参数
        ExchangeKeyBean exChangeKeyBean = new ExchangeKeyBean();
        // The millisecond timestamp is part of both the encrypted JSON and the signed field map,
        // so each exchange request differs even with the same token.
        exChangeKeyBean.setTimestamp(System.currentTimeMillis());
        exChangeKeyBean.setAppToken(initParams.getToken());
        exChangeKeyBean.setSdkPubkey(SdkState.sdkPubKey);
        LogUtil.d("exChangeKeySM2 = " + SdkState.sdkPubKey);

        // 压缩json
        String enCodeData = ParseJson2BeanUtils.beanToJson(exChangeKeyBean);
        // The whole JSON of the bean is encrypted and sent Base64-encoded as param; the plain bean
        // never leaves the device.
        String exChangeStr = sm4Enc.encryptBase64(enCodeData, CryptoConfig.ENCODING);

        // 签名将 对象类型 转 map 【exChangeKeyBean】内 的 属性
        Map<String, Object> requestMap = Beanutil.convertToMap(exChangeKeyBean);
        // The signature is computed over the bean's properties as a map, not over the encrypted
        // text, so whoever checks it must first decrypt param and rebuild the same map.
        String sign = Utils.genSm2Sign(requestMap, initParams.getAppDataSignKey());
        SdkExchangeRequest requestBean = new SdkExchangeRequest();
        requestBean.setParam(exChangeStr);
        requestBean.setSign(sign);
        requestBean.setChannel(initParams.getChannel());
        LogUtil.d("exchangeKey 入参= " + ParseJson2BeanUtils.beanToJson(requestBean));
        // The network call runs on its own thread, so the listener's onSuccess or onError is
        // invoked on that thread and not on the caller's.
        new Thread(() -> postExchangeKey(requestBean, req, listener, initParams)).start();
    }

    /**
     * Treats only a reply with code PY0000 as a success. It then re-parses the untyped response
     * into ExchangeResponse and hands its data and sign to decryptAndVerify. Any other reply code
     * and any exception lead to Utils.deleteAllFile, an error callback and an error report.
     */
    private void postExchangeKey(SdkExchangeRequest requestBean, Req req, ExchangeListener listener, InitParams initParams) {
        try {
            ResponseBean responseBean = postJson(ApiEndpoints.exchangeKeyUrl, ParseJson2BeanUtils.beanToJson(requestBean));
            LogUtil.d("NetworkManager = " + responseBean);
            if (responseBean != null && responseBean.getCode().equals("PY0000")) {
                // The response field arrives as an untyped object, so it is serialized back to
                // JSON and parsed again to get a typed ExchangeResponse.
                ExchangeResponse exchangeResponse = GsonUtil.fromJson(GsonUtil.toJson(responseBean.getResponse()), ExchangeResponse.class);
                // 解密响应
                if (exchangeResponse != null) {
                    String data = exchangeResponse.getData();
                    String signed = exchangeResponse.getSign();
                    // True only if the SM2-decrypted payload's signature checks out; on true,
                    // decryptAndVerify has already stored the server public key for the later
                    // calls.
                    boolean checkSign = decryptAndVerify(data, signed);
                    if (checkSign) {
                        req.setCode("200");
                        listener.onSuccess(req);
                    } else {
                        req.setCode("SDKErr1002");
                        req.setMsg("加密解密或者签名验签失败");
                        listener.onError(req);
                        Utils.deleteAllFile(context);
                        // The report is only sent if isSessionValid passes for this token;
                        // otherwise reportErrorLog returns without sending anything.
                        reportErrorWithLocation(initParams.getToken(), "exchangeKey", "验签失败", "交换密钥验签");
                    }
                }
            } else { // 交互失败
                // A non-PY0000 reply carries the server's code, message and response text back to
                // the caller unchanged in req.
                Utils.deleteAllFile(context);
                req.setCode(responseBean.getCode());
                req.setMsg(responseBean.getMsg());
                req.setData(String.valueOf(responseBean.getResponse()));
                reportErrorWithLocation(initParams.getToken(), "exchangeKey", GsonUtil.toJson(responseBean), "网络请求失败");
                listener.onError(req);
            }
        } catch (Exception e) {
            // Any exception thrown anywhere in the try block ends here, whether from posting,
            // parsing, decrypting or the listener call itself. It is reported to the caller as
            // SDKErr1008.
            Utils.deleteAllFile(context);
            req.setCode("SDKErr1008");
            req.setMsg("网络错误");
            listener.onError(req);
            reportErrorWithLocation(initParams.getToken(), "exchangeKey", e.toString(), "解析异常");
            e.printStackTrace();
        }
    }

    /**
     * Decrypts the exchange reply with the SDK's SM2 private key from SdkState and parses it into
     * ExchangePlaintext. It then verifies the signature over the plaintext's field map with the
     * server public key carried in that same plaintext. Only when verification succeeds does that
     * key become SdkState.serverPubKey, which every later request uses for its nonce and for
     * checking replies.
     */
    public static boolean decryptAndVerify(String data, String sign) {
        String dncrypt = SmCrypto.sm2(SdkState.sdkPriKey, null).decryptStr(data, KeyType.PrivateKey);
        LogUtil.d(" HttpTest sm2Decrypt解密 = " + dncrypt);
        ExchangePlaintext exchangePlaintext = GsonUtil.fromJson(dncrypt, ExchangePlaintext.class);
        Map<String, Object> plaintextMap = Beanutil.convertToMap(exchangePlaintext);
        boolean checkSign = Utils.checkSm2SignInitSDK(plaintextMap, sign, exchangePlaintext.getServerPubkey());
        if (checkSign) {
            SdkState.serverPubKey = exchangePlaintext.getServerPubkey();
        }
        return checkSign;
    }

    /**
     * Sends appId and authCode under the hybrid scheme. It relies on SdkState.serverPubKey and
     * SdkState.sdkPriKey, which are set by a successful exchangeKey or restored by isSessionValid;
     * unlike the card calls, it does not call isSessionValid first.
     */
    public final void initSdk(InitParams initParams, OneCard.ExchangeCallback.InitCallback listener) {
        Req req = new Req();

        // 1. 生产的一个SM4密钥 K
        String k = Utils.createSM4KeyInner();

        // 2. 使用服务端SM2公钥加密sm4——Key
        String encryptBase64 = SmCrypto.sm2(null, SdkState.serverPubKey).encryptBase64(k, KeyType.PublicKey);
        // The nonce carries the one-off SM4 key encrypted with the server's SM2 public key, so
        // only the holder of the matching private key can recover it and read param.
        String nonce = encryptBase64;

        // 3 sm4 加密
        Sm4Cipher sm4Enc = SmCrypto.sm4(KeyDecoder.decode(k));

        // 4 请求参数
        InitSDKBean initSDKBean = new InitSDKBean();
        // These two fields form both the encrypted JSON and the signed map; adding a field to
        // InitSDKBean changes both.
        initSDKBean.setAppId(initParams.getAppId());
        initSDKBean.setAuthCode(initParams.getAuthCode());

        // 压缩json
        String data = ParseJson2BeanUtils.beanToJson(initSDKBean);
        String param = sm4Enc.encryptBase64(data, CryptoConfig.ENCODING);

        // 签名将 对象类型 转 map 【initSDKBean】内 的 属性
        Map<String, Object> requestMap = Beanutil.convertToMap(initSDKBean);
        // Signed with the SDK private key from the exchange, whose public half was sent to the
        // server in exchangeKey.
        String sign = Utils.genSm2Sign(requestMap, SdkState.sdkPriKey);

        RequestBean requestBean = new RequestBean();
        requestBean.setAppToken(initParams.getToken());
        requestBean.setNonce(nonce);
        requestBean.setParam(param);
        requestBean.setSign(sign);
        requestBean.setChannel(initParams.getChannel());

        // Serialization happens on the caller's thread; the worker thread only posts the finished
        // string.
        String strBeanToJson = ParseJson2BeanUtils.beanToJson(requestBean);
        new Thread(() -> postInitSdk(strBeanToJson, initParams, req, listener)).start();
    }

    /**
     * On PY0000, the response object is decrypted by Utils.dncrypt into InitSDKResponseParam. Its
     * uToken becomes the token placed in every later card request, and the channel from initParams
     * is kept for those requests as well.
     */
    private void postInitSdk(String strBeanToJson, InitParams initParams, Req req, InitSDKListener listener) {
        try {
            ResponseBean responseBean = postJson(ApiEndpoints.initSdkUrl, strBeanToJson);
            if (responseBean != null && responseBean.getCode().equals("PY0000")) {
                ResponsePair responseParam = GsonUtil.fromJson(GsonUtil.toJson(responseBean.getResponse()), ResponsePair.class);
                if (responseParam != null) {
                    InitSDKResponseParam dncrypt = Utils.dncrypt(responseParam, InitSDKResponseParam.class);
                    Map<String, Object> dncrypto = Beanutil.convertToMap(dncrypt);
                    SdkState.uToken = dncrypt.getUToken();
                    SdkState.channel = initParams.getChannel();
                    // Verifies the decrypted fields against the reply's sign using the server key
                    // stored during the exchange.
                    boolean checkSign = Utils.checkSm2SignInitSDK(dncrypto, responseParam.getSign(), SdkState.serverPubKey);
                    if (checkSign) {
                        req.setCode("200");
                        listener.onInitSuccess(req);
                    } else {
                        req.setCode("SDKErr1002");
                        req.setMsg("加密解密或者签名验签失败");
                        listener.onError(req);
                        reportErrorWithLocation(initParams.getToken(), "initSDK", "验签失败", "初始化验签");
                    }
                }
            } else {
                req.setCode(responseBean.getCode());
                req.setMsg(responseBean.getMsg());
                req.setData(String.valueOf(responseBean.getResponse()));
                listener.onError(req);
                reportErrorWithLocation(initParams.getToken(), "initSDK", GsonUtil.toJson(responseBean), "网络请求失败");
            }
        } catch (Exception e) {
            req.setCode("SDKErr1008");
            req.setMsg("网络错误");
            listener.onError(req);
            reportErrorWithLocation(initParams.getToken(), "initSDK", e.toString(), "解析异常");
            e.printStackTrace();
        }
    }

    /**
     * Queries the card status. If isSessionValid fails, the error callback fires at once on the
     * caller's thread and no request is sent. Otherwise only SdkState.uToken goes into the
     * encrypted parameters, and the app token travels in the envelope.
     */
    public final void findCardStatus(String appToken, OneCard.CardStatusCallback listener) {
        // Besides checking that the stored key file belongs to this app token, isSessionValid
        // refills empty SdkState fields. This matters after a process restart, when the static
        // fields start out null.
        if (!isSessionValid(appToken)) {
            Req req = new Req();
            req.setCode("SDKErr1006");
            req.setMsg("用户已切换或未初始化，请重新初始化");
            listener.onError(req);
            reportErrorWithLocation(appToken, "findCardStatus", "用户已切换或未初始化，请重新初始化", "查询卡状态");
            return;
        }
        // 1. 生产的一个SM4密钥 K
        String k = Utils.createSM4KeyInner();

        // 2. 使用服务端SM2公钥加密sm4——Key
        String encryptBase64 = SmCrypto.sm2(null, SdkState.serverPubKey).encryptBase64(k, KeyType.PublicKey);
        String nonce = encryptBase64;

        // 3 sm4 加密
        Sm4Cipher sm4 = SmCrypto.sm4(KeyDecoder.decode(k));

        // 4 请求参数
        CardStatusBean cardStatusBean = new CardStatusBean();
        cardStatusBean.setuToken(SdkState.uToken);

        // 压缩json
        String jsonParam = ParseJson2BeanUtils.beanToJson(cardStatusBean);
        String param = sm4.encryptBase64(jsonParam, CryptoConfig.ENCODING);

        // 签名将 对象类型 转 map 【cardStatusBean】内 的 属性
        Map<String, Object> requestMap = Beanutil.convertToMap(cardStatusBean);
        String sign = Utils.genSm2Sign(requestMap, SdkState.sdkPriKey);

        RequestBean requestBean = new RequestBean();
        requestBean.setAppToken(appToken);
        requestBean.setNonce(nonce);
        requestBean.setParam(param);
        requestBean.setSign(sign);
        // The channel comes from SdkState, set by initSdk or restored from the key file by
        // isSessionValid.
        requestBean.setChannel(SdkState.channel);
        new Thread(() -> postFindCardStatus(requestBean, listener, appToken)).start();
    }

    /**
     * On a verified reply, caches the status JSON in the cardStatus file and brings the showCount
     * of any cached codeData up to date before calling onSuccess. The reply codes Error1002 and
     * Error50003 additionally clear all cached files, the app token and the code key, and are
     * reported as an invalid token.
     */
    private void postFindCardStatus(RequestBean requestBean, OnCardStatusListener listener, String appToken) {
        try {
            ResponseBean responseBean = postJson(ApiEndpoints.cardStatusUrl, ParseJson2BeanUtils.beanToJson(requestBean));
            Req req = new Req();
            if (responseBean != null && responseBean.getCode().equals("PY0000")) {
                ResponsePair responseParam = GsonUtil.fromJson(GsonUtil.toJson(responseBean.getResponse()), ResponsePair.class);
                if (responseParam != null) {
                    CardStatusResponse dncrypt = Utils.dncrypt(responseParam, CardStatusResponse.class);
                    Map<String, Object> dncrypto = Beanutil.convertToMap(dncrypt);
                    boolean checkSign = Utils.checkSm2SignInitSDK(dncrypto, responseParam.getSign(), SdkState.serverPubKey);
                    if (checkSign) {
                        req.setCode("200");
                        req.setData(GsonUtil.toJson(dncrypt));
                        KeyManager.saveText(context, FileConstant.cardStatus, GsonUtil.toJson(dncrypt));
                        // Only the showCount of the cached code data is replaced. For example, a
                        // cached value of 3 and a new status of 5 leaves codeData with 5, and its
                        // other fields are rewritten from the parsed AutoDataResponse.
                        if (KeyManager.isExists(context, FileConstant.codeData)) {
                            String codeDataStr = KeyManager.getText(context, FileConstant.codeData);
                            AutoDataResponse autoDataResponse = GsonUtil.fromJson(codeDataStr, AutoDataResponse.class);
                            if (autoDataResponse != null) {
                                autoDataResponse.setShowCount(dncrypt.getShowCount());
                                KeyManager.saveText(context, FileConstant.codeData, GsonUtil.toJson(autoDataResponse));
                            }
                        }
                        listener.onSuccess(req);
                    } else {
                        req.setCode("SDKErr1002");
                        req.setMsg("加密解密或者签名验签失败");
                        listener.onError(req);
                        reportErrorWithLocation(appToken, "findCardStatus", "验签失败", "查询卡状态验签");
                    }
                }
            } else {
                //特定code码需要删除本地缓存数据
                if (responseBean != null && (responseBean.getCode().equals("Error1002") || responseBean.getCode().equals("Error50003"))) {
                    // These two codes are handled as an expired token: everything cached locally
                    // is removed, so the caller has to initialise again.
                    Utils.deleteAllFile(context);
                    Utils.clearAppTokenAndCodeKey(context);
                    reportErrorWithLocation(appToken, "findCardStatus", GsonUtil.toJson(responseBean), "Token失效");
                } else {
                    reportErrorWithLocation(appToken, "findCardStatus", GsonUtil.toJson(responseBean), "网络请求失败");
                }
                req.setCode(responseBean.getCode());
                req.setMsg(responseBean.getMsg());
                req.setData(String.valueOf(responseBean.getResponse()));
                listener.onError(req);
            }
        } catch (Exception e) {
            Req req = new Req();
            req.setCode("SDKErr1008");
            req.setMsg("网络错误");
            reportErrorWithLocation(appToken, "findCardStatus", e.toString(), "解析异常");
            listener.onError(req);
            e.printStackTrace();
        }
    }


    /**
     * Requests the code data and sends a code public key with it. It reuses the code key pair from
     * KeyManager.getCodePubKey when that map has at least two entries, and otherwise generates a
     * fresh SM2 pair. Either way, the pair ends up in SdkState.codePubKey and SdkState.codePirKey.
     */
    public final void fetchAutoData(String appToken, OneCard.AutoDataCallback listener) {
        if (!isSessionValid(appToken)) {
            Req req = new Req();
            req.setCode("SDKErr1006");
            req.setMsg("用户已切换或未初始化，请重新初始化");
            listener.onError(req);
            reportErrorWithLocation(appToken, "authData", "用户已切换或未初始化，请重新初始化", "获取卡信息");
            return;
        }
        // 1. 生产的一个SM4密钥 K
        String k = Utils.createSM4KeyInner();
        // 2 sm4 加密
        Sm4Cipher sm4 = SmCrypto.sm4(KeyDecoder.decode(k));

        // 3. 使用服务端SM2公钥加密sm4——Key
        String encryptBase64 = SmCrypto.sm2(null, SdkState.serverPubKey).encryptBase64(k, KeyType.PublicKey);
        String nonce = encryptBase64;
        HashMap<String, String> map = KeyManager.getCodePubKey(context);
        // The stored pair is read by the keys codePubKey and codePirKey; a null map, or one with
        // fewer than two entries, falls through to generating a new pair.
        if (map != null && map.size() >= 2) {
            String codePubKey = map.get("codePubKey");
            String codePirKey = map.get("codePirKey");
            SdkState.codePubKey = codePubKey;
            SdkState.codePirKey = codePirKey;
        } else {
            // 生成公钥和私钥
            KeyPairDto keyPair = Sm2Generate.getKeyPair();
            String codePubKey = keyPair.getPubKey();
            String codePrikey = keyPair.getPriKey();
            SdkState.codePubKey = codePubKey;
            SdkState.codePirKey = codePrikey;
        }

        // 4 请求参数
        AutoDataBean autoDataBean = new AutoDataBean();
        autoDataBean.setuToken(SdkState.uToken);
        // The code public key is both sent in the encrypted parameters and included in the signed
        // map.
        autoDataBean.setCodePubkey(SdkState.codePubKey);

        // 压缩json
        String jsonParam = ParseJson2BeanUtils.beanToJson(autoDataBean);
        String paramSm4 = sm4.encryptBase64(jsonParam, CryptoConfig.ENCODING);

        // 签名将 对象类型 转 map 【autoDataBean】内 的 属性
        Map<String, Object> requestMap = Beanutil.convertToMap(autoDataBean);
        String sign = Utils.genSm2Sign(requestMap, SdkState.sdkPriKey);

        RequestBean requestBean = new RequestBean();
        requestBean.setAppToken(appToken);
        requestBean.setNonce(nonce);
        requestBean.setParam(paramSm4);
        requestBean.setSign(sign);
        requestBean.setChannel(SdkState.channel);
        new Thread(() -> postAutoData(requestBean, listener, appToken)).start();
    }

    /**
     * On a verified reply, stores the decrypted AutoDataResponse as JSON in the codeData file;
     * findCardStatus later patches its showCount. Any non-PY0000 reply deletes that cached file
     * first.
     */
    private void postAutoData(RequestBean requestBean, OnAutoDataListener listener, String appToken) {
        Req req;
        try {
            ResponseBean responseBean = postJson(ApiEndpoints.authDataUrl, ParseJson2BeanUtils.beanToJson(requestBean));
            req = new Req();
            if (responseBean != null && responseBean.getCode().equals("PY0000")) {
                ResponsePair responseParam = GsonUtil.fromJson(GsonUtil.toJson(responseBean.getResponse()), ResponsePair.class);
                if (responseParam != null) {
                    AutoDataResponse dncrypt = Utils.dncrypt(responseParam, AutoDataResponse.class);
                    LogUtil.d("authData dncrypt = " + GsonUtil.toJson(dncrypt));
                    Map<String, Object> dncrypto = Beanutil.convertToMap(dncrypt);
                    boolean checkSign = Utils.checkSm2SignInitSDK(dncrypto, responseParam.getSign(), SdkState.serverPubKey);
                    if (checkSign) {
                        req.setCode("200");
                        req.setData(GsonUtil.toJson(dncrypt));
                        KeyManager.saveText(context, FileConstant.codeData, GsonUtil.toJson(dncrypt));
                        listener.onSuccess(req);
                    } else {
                        req.setCode("SDKErr1002");
                        req.setMsg("加密解密或者签名验签失败");
                        listener.onError(req);
                        reportErrorWithLocation(appToken, "authData", "验签失败", "获取出码数据验签");
                    }
                }
            } else {
                //请求失败时删除本地缓存的出码数据
                Utils.deleteFile(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/" + FileConstant.codeData);
                // Unlike findCardStatus, the two token-expiry codes here only change the report
                // description; the only file removed is the codeData file deleted just above.
                if (responseBean != null && (responseBean.getCode().equals("Error1002") || responseBean.getCode().equals("Error50003"))) {
                    reportErrorWithLocation(appToken, "authData", GsonUtil.toJson(responseBean), "Token失效");
                } else {
                    reportErrorWithLocation(appToken, "authData", GsonUtil.toJson(responseBean), "网络请求失败");
                }
                req.setCode(responseBean.getCode());
                req.setMsg(responseBean.getMsg());
                req.setData(String.valueOf(responseBean.getResponse()));
                listener.onError(req);
            }
        } catch (Exception e) {
            req = new Req();
            req.setCode("SDKErr1008");
            req.setMsg("网络错误");
            listener.onError(req);
            reportErrorWithLocation(appToken, "authData", e.toString(), "解析异常");
            e.printStackTrace();
        }
    }


    /**
     * Returns false if the serverPubkey file is missing, fails to parse, or holds a different app
     * token, which is the case after a user switch. Otherwise it fills each of the eight SdkState
     * fields that is null or empty from the stored KeyBean and returns true. It never overwrites
     * an in-memory value: after a restart all eight are restored, while a uToken already set by
     * initSdk is kept.
     */
    public final boolean isSessionValid(String appToken) {
        if (!KeyManager.isExists(context, FileConstant.serverPubkey)) return false;
        String str = KeyManager.getText(context, FileConstant.serverPubkey);
        KeyBean keyBean = GsonUtil.fromJson(str, KeyBean.class);
        if (keyBean == null) return false;
        if (!keyBean.getAppToken().equals(appToken)) {
            return false;
        }
        if (SdkState.serverPubKey == null || SdkState.serverPubKey.equals("")) {
            SdkState.serverPubKey = keyBean.getServerPubKey();
        }
        if (SdkState.sdkPriKey == null || SdkState.sdkPriKey.equals("")) {
            SdkState.sdkPriKey = keyBean.getExChangeKeyPriSM2();
        }
        if (SdkState.uToken == null || SdkState.uToken.equals("")) {
            SdkState.uToken = keyBean.getUToken();
        }
        if (SdkState.codePubKey == null || SdkState.codePubKey.equals("")) {
            SdkState.codePubKey = keyBean.getCodePubKey();
        }
        if (SdkState.codePirKey == null || SdkState.codePirKey.equals("")) {
            SdkState.codePirKey = keyBean.getCodePirKey();
        }
        if (SdkState.authCode == null || SdkState.authCode.equals("")) {
            SdkState.authCode = keyBean.getAuthCode();
        }
        if (SdkState.appToken == null || SdkState.appToken.equals("")) {
            SdkState.appToken = keyBean.getAppToken();
        }
        if (SdkState.channel == null || SdkState.channel.equals("")) {
            SdkState.channel = keyBean.getChannel();
        }
        return true;
    }

    /**
     * Sends an error log under the same hybrid encryption as the other requests. When
     * isSessionValid fails the log is dropped, and no callback or report follows. It does not wait
     * for the post, which runs on a new thread.
     */
    public final void reportErrorLog(ErrorLogBean errorLogBean, String appToken) {
        if (!isSessionValid(appToken)) {
            Req req = new Req();
            req.setCode("SDKErr1006");
            req.setMsg("用户已切换或未初始化，请重新初始化");
            return;
        }
        // 1. 生产的一个SM4密钥 K
        String k = Utils.createSM4KeyInner();

        // 2. 使用服务端SM2公钥加密sm4——Key
        String encryptBase64 = SmCrypto.sm2(null, SdkState.serverPubKey).encryptBase64(k, KeyType.PublicKey);
        String nonce = encryptBase64;

        // 3 sm4 加密
        Sm4Cipher sm4 = SmCrypto.sm4(KeyDecoder.decode(k));

        // 4 请求参数
        String jsonParam = ParseJson2BeanUtils.beanToJson(errorLogBean);
        String paramSm4 = sm4.encryptBase64(jsonParam, CryptoConfig.ENCODING);

        // 签名将 对象类型 转 map 【errorLogBean】内 的 属性
        Map<String, Object> requestMap = Beanutil.convertToMap(errorLogBean);
        String sign = Utils.genSm2Sign(requestMap, SdkState.sdkPriKey);

        RequestBean requestBean = new RequestBean();
        requestBean.setAppToken(appToken);
        requestBean.setNonce(nonce);
        requestBean.setParam(paramSm4);
        requestBean.setSign(sign);
        requestBean.setChannel(SdkState.channel);
        new Thread(() -> postErrorLog(requestBean)).start();
    }

    /**
     * The result is only logged, and all exceptions are swallowed. Because this method never calls
     * reportErrorWithLocation, a failing error report cannot trigger another report.
     */
    public static void postErrorLog(RequestBean requestBean) {
        try {
            ResponseBean responseBean = postJson(ApiEndpoints.errorLogUrl, ParseJson2BeanUtils.beanToJson(requestBean));
            if (responseBean != null && responseBean.getCode().equals("PY0000")) {
                ResponsePair responseParam = GsonUtil.fromJson(GsonUtil.toJson(responseBean.getResponse()), ResponsePair.class);
                if (responseParam != null) {
                    ErrorLogResponse dncrypt = Utils.dncrypt(responseParam, ErrorLogResponse.class);
                    LogUtil.d("errorLog dncrypt = " + GsonUtil.toJson(dncrypt));
                }
            }
            LogUtil.d("errorLog =" + GsonUtil.toJson(responseBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * POST 提交 JSON，超时或域名解析失败时等待 2 秒后重试一次；
     * 请求未成功时返回 null
     */
    private static ResponseBean postJson(String url, String json) throws Exception {
        // The class lock ensures that concurrent worker threads create the shared
        // HttpRequestClient instance only once.
        synchronized (HttpRequestClient.class) {
            if (HttpRequestClient.instance == null) {
                HttpRequestClient.instance = new HttpRequestClient();
            }
        }
        // At most two attempts are made. If the first attempt throws with a SocketTimeoutException
        // or UnknownHostException cause, retries goes from 0 to 1, the thread sleeps 2000 ms and
        // tries again. A second such failure is rethrown to the caller.
        int retries = 0;
        while (true) {
            ResponseBean responseBean = null;
            try {
                try {
                    // Each attempt waits up to 20000 ms.
                    HttpResult result = HttpCall.post(url).timeout(20000).body(json).execute();
                    // A result that is not OK leaves responseBean null. An OK result with a status
                    // s other than 200 becomes a ResponseBean whose code is String.valueOf(s).
                    // That code never equals PY0000, so callers take their failure branch.
                    if (result.isOk()) {
                        if (result.getStatus() == 200) {
                            responseBean = GsonUtil.fromJson(result.body(), ResponseBean.class);
                        } else {
                            ResponseBean failed = new ResponseBean();
                            failed.setCode(String.valueOf(result.getStatus()));
                            failed.setMsg(result.body());
                            responseBean = failed;
                        }
                    }
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                // Only the cause is inspected: an exception that is not itself wrapping a timeout
                // or an unknown host is rethrown at once, without a retry.
                if (!(e.getCause() instanceof SocketTimeoutException)
                        && !(e.getCause() instanceof UnknownHostException)) {
                    throw e;
                }
                if (retries >= 1) {
                    throw e;
                }
                retries++;
                try {
                    // An interrupted sleep is only printed, and the retry still happens.
                    Thread.sleep(2000L);
                } catch (InterruptedException interrupted) {
                    interrupted.printStackTrace();
                }
                continue;
            }
            // Reached after a parsed reply, a non-OK result, or a swallowed HttpException, so the
            // return value may be null.
            return responseBean;
        }
    }

    /**
     * 异常上报
     */
    public final void reportErrorWithLocation(String appToken, String endPoint, String message, String description) {
        // Both entries start at 0.0, so without a location the report carries "0.0" for latitude
        // and longitude.
        double[] doubles = new double[2];
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Either the coarse or the fine permission is enough. The GPS provider's last fix is
            // tried first, then the network provider's.
            if ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) {
                    location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
                if (location != null) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    doubles[0] = latitude;
                    doubles[1] = longitude;
                }
            }
        } catch (Exception e) {
            // Any failure while reading the location leaves both coordinates at zero, and the
            // error report is still built and sent.
            e.printStackTrace();
        }
        String lat = String.valueOf(doubles[0]);
        String lon = String.valueOf(doubles[1]);
        String occurredAt = Utils.getCurrentDate();
        ErrorLogBean errorLogBean = new ErrorLogBean(endPoint, lat, lon, occurredAt, message, description);
        // reportErrorLog checks the session again, so errors raised before a session exists for
        // this token are never sent. The location lookup runs on whichever thread called this
        // method.
        reportErrorLog(errorLogBean, appToken);
    }
}
