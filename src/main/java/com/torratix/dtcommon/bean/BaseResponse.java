/*
 * Generic envelope: integer result, message text and a payload of type T.
 */
package com.torratix.dtcommon.bean;

public class BaseResponse<T> {
    public int result;
    public String message;
    public T item;
}
