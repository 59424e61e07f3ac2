/*
 * A small settings holder with chained setters that fill accessId and timeout.
 * GatewayConfig.applyConfig later reads both values back through the getters.
 */
package app.qrcode.gateway;

import support.Assertions;

public class GatewayRequest {
    public String accessId;
    public int timeout;

    /**
     * The copy carries accessId only; its timeout starts at the int default of 0.
     */
    public GatewayRequest copy() {
        GatewayRequest result = new GatewayRequest();
        result.accessId = this.accessId;
        return result;
    }

    public GatewayRequest setAccessId(String accessId) {
        this.accessId = accessId;
        return this;
    }

    public void checkAccessId() {
        // Passes accessId and an error message to Assertions.checkNotEmpty.
        Assertions.checkNotEmpty(this.accessId, "accessId is null");
    }

    public GatewayRequest setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public String getAccessId() {
        return accessId;
    }

    public int getTimeout() {
        return timeout;
    }
}
