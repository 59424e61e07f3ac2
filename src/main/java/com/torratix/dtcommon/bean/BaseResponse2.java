/*
 * Generic envelope like BaseResponse, with code, message and data fields.
 */
package com.torratix.dtcommon.bean;

public class BaseResponse2<T> {
    public int code;

    public String message;

    public T data;
}
