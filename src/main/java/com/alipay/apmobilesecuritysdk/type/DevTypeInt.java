/*
 * Wraps an Integer as a device value tagged 0x4 and serializes it to four bytes.
 */
package com.alipay.apmobilesecuritysdk.type;

public class DevTypeInt extends DevType<Integer> {

    public static final int TAG_TYPE = 0x4;

    public DevTypeInt(Integer value) {
        super(value, TAG_TYPE);
    }

    @Override
    public byte[] data() {
        byte []bData = new byte[4];
        // Bytes are little-endian: 0x01020304 yields 04 03 02 01, and a null value fails on
        // unboxing.
        bData[0] = (byte)((value >> (8 * 0)) & 0xFF);
        bData[1] = (byte)((value >> (8 * 1)) & 0xFF);
        bData[2] = (byte)((value >> (8 * 2)) & 0xFF);
        bData[3] = (byte)((value >> (8 * 3)) & 0xFF);

        return bData;
    }
}
