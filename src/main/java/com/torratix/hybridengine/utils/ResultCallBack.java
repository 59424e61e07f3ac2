package com.torratix.hybridengine.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the answer the page gets for a bridge call: {"code":..., "msg":..., "data":{...}}, code 0
 * meaning success; data is left out when there is none.
 */
public class ResultCallBack {

    public String onResultCallBack(int code, String msg, JSONObject data) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
            if (data != null) {
                json.put("data", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
