/*
 * Wraps one ExtendConfig and answers lookups from it first when StaticConfig's supportExtendConfig
 * flag is on. It falls back to StaticConfig and then to a caller default. The flag is read once in
 * the constructor, which also loads the extended settings, so a later change to the flag does not
 * affect an existing instance.
 */
package com.alipay.android.phone.inside.commonbiz.ids.config;

import android.text.TextUtils;

import com.alipay.android.phone.inside.commonbiz.ids.StaticConfig;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

/**
 * 渠道配置：开启扩展配置时优先读取扩展配置，否则读取静态配置
 */
public class MultiDeviceConfig {

    public static final String TAG = "inside/MultiDeviceConfig";

    private boolean supportExtendConfig = false;

    private ExtendConfig extendConfig;

    public MultiDeviceConfig(ExtendConfig extendConfig) {
        this.extendConfig = extendConfig;
        this.supportExtendConfig = StaticConfig.getBooleanConfig("supportExtendConfig", false);

        LoggerFactory.getTraceLogger().info(TAG, "supportExtendConfig="+supportExtendConfig+", key="+ getKey());
        if (supportExtendConfig) {
            this.extendConfig.load();
        }
    }

    /**
     * With extension support off this always passes, because get never consults the extended
     * settings.
     */
    public boolean checkExtendIntegrity(String ...keys) {
        if (supportExtendConfig) {
            return getExtendConfig().isIntegrity(keys);
        }
        return true;
    }

    public MultiDeviceConfig(String key) {
        this(new ExtendConfig(key));
    }

    public String get(String key) {
        return get(key, "");
    }

    /**
     * An extended value wins whenever it is non-null, even when empty, but a static value must be
     * non-empty. For example, an extended "" is returned as it is, while a static "" falls through
     * to defaultValue.
     */
    public String get(String key, String defaultValue) {
        if (supportExtendConfig) {
            String value = getFromExtendConfig(key);
            if (value != null) {
                return value;
            }
        }

        String value = getFromStaticConfig(key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        return defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // Only the exact lowercase string true counts, so "TRUE" or "1" gives false. The default
        // is passed in as text, so a missing key yields the default.
        return "true".equals(get(key, String.valueOf(defaultValue)));
    }

    private ExtendConfig getExtendConfig() {
        return extendConfig;
    }

    public String getFromExtendConfig(String key) {
        return getExtendConfig().getString(key);
    }

    public String getFromStaticConfig(String key) {
        return StaticConfig.getConfig(key);
    }

    public String getKey() {
        return extendConfig.getKey();
    }
}
