/*
 * Holds one network reply: its callback, raw text, exception, shared code and desc fields, and
 * material data.
 */
package com.bx.adsdk.bean;

import adsdk.core.impl.net.ResponseCallback;

public class ResponsBean {

    public ResponseCallback mCallback;
    public String responsStr;
    public Exception mException;
    //公共返回字段
    public String code;
    public String desc;
    //请求物料返回字段
    public String data;

}
