// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.api.container;

/** The providers the host registered; this host registers none. */
public class DataProviderManager {
    private static final DataProviderManager INSTANCE = new DataProviderManager();
    private ITinyAppInfoProvider tinyAppInfoProvider;

    public static DataProviderManager getInstance() {
        return INSTANCE;
    }

    public ITinyAppInfoProvider getTinyAppInfoProvider() {
        return tinyAppInfoProvider;
    }

    public void setTinyAppInfoProvider(ITinyAppInfoProvider provider) {
        this.tinyAppInfoProvider = provider;
    }
}
