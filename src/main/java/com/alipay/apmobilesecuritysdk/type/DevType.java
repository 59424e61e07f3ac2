package com.alipay.apmobilesecuritysdk.type;

/**
 * A type of value for device.
 *
 * @param <T> typename of value.
 */
public abstract class DevType<T> {
    /**
     * Set from each subclass's TAG_TYPE, so the tag tells which encoding data() produces.
     */
    public int typeTag;
    public T value;

    public DevType(T value, int tag){
        this.value = value;
        this.typeTag = tag;
    }

    public int getTypeTag() {
        return this.typeTag;
    }

    public T value() {
        return this.value;
    }

    /**
     * Subclasses define the byte encoding of value.
     */
    public abstract byte[] data();
}
