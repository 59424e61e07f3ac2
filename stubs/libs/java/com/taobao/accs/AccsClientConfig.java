// Stand-in for the ACCS channel of the Umeng push SDK (not served by the registry): holds the
// settings only.
package com.taobao.accs;

public class AccsClientConfig {
    public String appKey;
    public String appSecret;
    public String tag;

    public static class Builder {
        private final AccsClientConfig config = new AccsClientConfig();

        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            config.appSecret = appSecret;
            return this;
        }

        public Builder setTag(String tag) {
            config.tag = tag;
            return this;
        }

        public AccsClientConfig build() {
            return config;
        }
    }
}
