/*
 * Sets up the device's IoT network stack: logging, data collection, Bifrost RPC and MQTT, with
 * broker and gateway hosts chosen by the current EnvConfig environment. init stores the three
 * product keys and the files directory in fields, then runs the setup steps in a fixed order, with
 * RPC and MQTT each switched on by a flag. The callbacks passed to the SDK read these fields
 * later, so they must be set first. getTraceId is a static helper that reads the trace id header
 * from an RPC result.
 */
package com.alipay.android.phone.inside.commonbiz.iot.network;

import android.content.Context;

import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostActivateInfo;
import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostActivateServiceFactory;
import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostAppInfoCallback;
import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostHostInfo;
import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostLoadLibraryFactory;
import com.alipay.android.iot.iotsdk.transport.coll.api.CollCfg;
import com.alipay.android.iot.iotsdk.transport.coll.api.CollServiceFactory;
import com.alipay.android.iot.iotsdk.transport.logging.biz.DLogger;
import com.alipay.android.iot.iotsdk.transport.logging.biz.LogCfg;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttActivateInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttConnAckCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttService;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttServiceFactory;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttSignCallback;
import com.alipay.android.iot.iotsdk.transport.rpc.api.BifrostRpcServiceFactory;
import com.alipay.android.phone.inside.commonbiz.ids.config.EnvConfig;
import com.alipay.android.phone.inside.commonbiz.iot.util.IotBaseUtils;
import com.alipay.android.phone.inside.framework.LauncherApplication;
import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.log.util.LoggingUtil;
import com.alipay.bifrost.BifrostEnvUtils;
import com.alipay.iot.sdk.APIManager;
import com.alipay.mobile.common.netsdkextdependapi.logger.LoggerManagerFactory;
import com.alipay.mobile.common.netsdkextdependapi.security.SecurityManagerFactory;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.common.transport.utils.TransportEnvUtil;
import com.alipay.mobile.framework.service.common.MpaasRpcServiceFactory;

import java.util.HashMap;
import java.util.Map;

public class IotNetworkManger {
    /**
     * Passed as the last CollCfg argument when collection starts.
     */
    public static final String PUBKEY = "\"\"\"\"\"\"\"\"\"\"\"\"\"\"\"\"";
    private static final String TAG = "IotNetworkManger";
    /**
     * Absolute path of the app files directory, set by init. It is used as the log folder, the
     * collection folder and the RPC apps directory, and stays null until init runs.
     */
    private String path;
    /**
     * The RPC key serves as the collection key and as the RPC app id. The MQTT key is the MQTT
     * product key. The auth key goes into the MQTT extern map and the RPC global headers.
     */
    private String rpcPk;
    private String mqttPk;
    private String authPk;

    public void init(String iotRpcPk,
                     String iotMQTTPk,
                     String iotAuthPk,
                     boolean initRpc,
                     boolean initMQtt) {
        // An exception at any step skips the remaining steps, and init still returns normally.
        try {
            rpcPk = iotRpcPk;
            mqttPk = iotMQTTPk;
            authPk = iotAuthPk;
            //this will be folder path for init coll
            Context context = LauncherApplication.getInstance();
            // Must come before activeLog, activeCollection and initRpc, which all read path.
            path = context.getFilesDir().getAbsolutePath();

            TransportEnvUtil.setContext(context);
            BifrostEnvUtils.setContext(context);

            BifrostLoadLibraryFactory.getInstance().loadLibrary();

            // Logging starts first so DLogger and the default logger bean are ready before the
            // other services log.
            activeLog(context);
            // Collection and RPC start only together under initRpc; MQTT is controlled separately
            // by initMQtt.
            if (initRpc) {
                activeCollection(context);
                initRpc(context);
            }

            if (initMQtt) {
                initMqtt(context);
            }
        } catch (Exception e) {

        }
    }

    private void activeLog(Context iContext) {
        // Logs at INF level, with the final flag taken from LoggingUtil.isDebug.
        LogCfg cfg = new LogCfg(path, LogCfg.LogSubDir.CLOG, LogCfg.Platform.Android, LogCfg.LogLevel.INF, false, LoggingUtil.isDebug(iContext));
        DLogger.Init(cfg);
        // Sends the network SDK's logging through IoTNetworkLoggerManagerImpl and from there to
        // DLogger.
        LoggerManagerFactory.getInstance().setDefaultBean(new IoTNetworkLoggerManagerImpl());
    }

    private void activeCollection(Context iContext) {
        // The device id comes from getDeviceId, so collection still gets an id when the device API
        // fails.
        CollCfg cfg = new CollCfg(CollCfg.CollPlatform.Android,
                IotBaseUtils.getAppVersionName(),
                getDeviceId(),
                IotBaseUtils.getSn(),
                rpcPk,
                path,
                PUBKEY);

        CollServiceFactory.getInstance().init(cfg);

    }

    // Falls back to the serial number when the device API is unavailable.
    private String getDeviceId() {
        try {
            // Any Throwable, not only an Exception, leads to the serial number fallback below.
            return APIManager.getInstance().getDeviceAPI().getDeviceId();
        } catch (Throwable throwable) {
        }
        return IotBaseUtils.getSn();

    }

    /**
     * Public, but it relies on mqttPk and authPk stored by init; called earlier, those are null.
     * Failures are dropped, so the only sign of one is a missing "init mqtt" trace line.
     */
    public void initMqtt(Context context) {
        try {
            activateMqttImpl(context);
        } catch (Throwable throwable) {
        }
    }

    private void activateMqttImpl(Context context) {
        // Unlike getDeviceId, this has no serial number fallback; a failure here ends activation,
        // and initMqtt swallows the error.
        String deviceNameTmp = APIManager.getInstance().getDeviceAPI().getDeviceId();

        MqttService mqttService = MqttServiceFactory.getInstance();

        MqttActivateInfo mai = new MqttActivateInfo();
        mai.setBifrostHostInfo(getMqttHostPort());
        mai.setClientVersion(IotBaseUtils.getAppVersionName());
        mai.setProductKey(mqttPk);
        mai.setDeviceName(deviceNameTmp);
        Map<String, String> externMap = new HashMap<String, String>();
        externMap.put("au_pk", authPk);
        mai.setExternMap(externMap);

        // Signs MQTT content with the device security API, the same call used by
        // BifrostSecurityManager.signature.
        mai.setMqttSignCallback(new MqttSignCallback() {
            @Override
            public String sign(String content) {
                return APIManager.getInstance().getSecurityApi().securitySign(content);
            }
        });

        mai.setMqttConnAckCallback(new MqttConnAckCallback() {
            @Override
            public void mqttConnAck(int returnCode) {
                // Only return code 0 is logged; any other code leaves no trace here.
                if (returnCode == 0) {
                    LoggerFactory.getTraceLogger().info(TAG, "mqttConnAck:" + returnCode);
                }
            }
        });

        // The boolean result of activate is only logged, never returned, so callers cannot see it.
        boolean flag = mqttService.activate(mai);
        LoggerFactory.getTraceLogger().info(TAG, "init mqtt:" + flag);
    }

    /**
     * DEV gets false as the third host flag, SIT and PRE get true, and any other environment value
     * falls to the default entry.
     */
    public static BifrostHostInfo getMqttHostPort() {
        EnvConfig.EnvironmentEnum environment = EnvConfig.getEnvironment();
        switch (environment) {
            case DEV:
                return new BifrostHostInfo("dev-broker.example:1883", "", false);
            case SIT:
                return new BifrostHostInfo("sit-broker.example:8883", "", true);
            case PRE:
                return new BifrostHostInfo("pre-broker.example:8883", "", true);
            default:
                return new BifrostHostInfo("broker.example:8883", "", true);
        }
    }


    /**
     * Same environment mapping as getMqttHostPort, but with the RPC hosts and ports; for example,
     * PRE maps to its gateway on port 443 with the flag set to true.
     */
    public static BifrostHostInfo getRpcHostPort() {
        EnvConfig.EnvironmentEnum environment = EnvConfig.getEnvironment();
        switch (environment) {
            case DEV:
                return new BifrostHostInfo("dev-broker.example:80", "", false);
            case SIT:
                return new BifrostHostInfo("sit-broker.example:443", "", true);
            case PRE:
                return new BifrostHostInfo("pre-gateway.example:443", "", true);
            default:
                return new BifrostHostInfo("gateway.example:443", "", true);
        }
    }

    public void initRpc(Context context) {
        BifrostActivateInfo bai = new BifrostActivateInfo();
        bai.setAppsDirPath(path);
        bai.setBifrostHostInfo(getRpcHostPort());
        // The callback reads rpcPk and getDeviceId each time it is asked, so it returns the
        // current values. The app key is always empty.
        bai.setBifrostAppInfoCallback(new BifrostAppInfoCallback() {

            @Override
            public String getAppId() {
                return rpcPk;
            }

            @Override
            public String getAppKey() {
                return "";
            }

            @Override
            public String getClientVersion() {
                return IotBaseUtils.getAppVersionName();
            }

            @Override
            public String getDeviceId() {
                return IotNetworkManger.this.getDeviceId();
            }
        });

        // An activation failure is logged to both the trace logger and the exception logger, and
        // the steps below still run.
        try {
            boolean flag = BifrostActivateServiceFactory.getInstance().activate(bai);
            LoggerFactory.getTraceLogger().info(TAG, "init rpc:" + flag);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().info(TAG, "init rpc exception");
            LoggerFactory.getExceptionLogger().addException(TAG, "InitIotRpcException", e);
        }

        // Installed whatever the activation result: signing goes through the device API and
        // encryption passes data through unchanged.
        SecurityManagerFactory.getInstance().setDefaultBean(new BifrostSecurityManager());

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("auth-product-key", authPk);
        // The routing header is added only in the dev environment; auth-product-key is always
        // sent.
        if (EnvConfig.isDev()) {
            headers.put("sofa-group-name", EnvConfig.getSofaRouter());
        }
        BifrostRpcServiceFactory.getInstance().setGlobalHeaders(headers);
    }

    /**
     * Returns "" for a null result, a missing invoke context or null response headers. When
     * headers exist but lack mgw-traceid, Map.get returns null, not "".
     */
    public static String getTraceId(Object result) {
        if (result != null) {
            RpcInvokeContext rpcInvokeContext = MpaasRpcServiceFactory.getInstance()
                    .getRpcInvokeContext(result);
            if (rpcInvokeContext == null) {
                return "";
            } else {
                Map<String, String> responseHeaders = rpcInvokeContext.getResponseHeaders();
                if (responseHeaders != null) {
                    return responseHeaders.get("mgw-traceid");
                }
            }
        }
        return "";
    }

}
