/*
 * Collects the uid, access id, AES key and environment code through setters that each return the
 * same builder, so calls can be chained. build() copies the four fields into a new builder, so
 * setter calls made on the original afterwards do not change the built copy. validate() checks
 * only the three string fields for emptiness; the int environment is not checked and stays 0 if it
 * is never set.
 */
package app.idcard;

import support.Assertions;

public class IdSafeConfigBuilder {

    public String uid;
    public String accessId;
    public int environment;
    public String aesKey;

    public IdSafeConfigBuilder setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public IdSafeConfigBuilder setAccessId(String accessId) {
        this.accessId = accessId;
        return this;
    }

    public IdSafeConfigBuilder setAesKey(String aesKey) {
        this.aesKey = aesKey;
        return this;
    }

    public IdSafeConfigBuilder setEnvironment(int environment) {
        this.environment = environment;
        return this;
    }

    public IdSafeConfigBuilder build() {
        IdSafeConfigBuilder builder = new IdSafeConfigBuilder();
        builder.uid = this.uid;
        builder.accessId = this.accessId;
        builder.environment = this.environment;
        builder.aesKey = this.aesKey;
        return builder;
    }

    public void validate() {
        Assertions.checkNotEmpty(this.uid, "uid is null");
        Assertions.checkNotEmpty(this.accessId, "accessId is null");
        Assertions.checkNotEmpty(this.aesKey, "aesKey is null");
    }

    public String getUid() {
        return uid;
    }

    public String getAccessId() {
        return accessId;
    }

    public String getAesKey() {
        return aesKey;
    }

    public int getEnvironment() {
        return environment;
    }
}
