/*
 * Requests the material for an ad position and city through AdSender, parses the reply's data
 * field from JSON into a MaterialBean with Gson, and passes its materialPath to the caller's
 * Callback. A missing reply, empty JSON or empty path is routed through the anonymous callback's
 * own onError with code "200", which forwards to onFailure. A null listener is allowed; results
 * are then dropped.
 */
package com.bx.adsdk.util;

import android.text.TextUtils;

import com.bx.adsdk.bean.MaterialBean;
import com.bx.adsdk.bean.ResponsBean;
import com.google.gson.Gson;

import adsdk.core.impl.net.AdRequest;
import adsdk.core.impl.net.AdSender;
import adsdk.core.impl.net.AdType;
import adsdk.core.impl.net.ResponseCallback;
import adsdk.core.impl.util.AdLogger;

public class MaterialTm {

    public void loadMaterialData(String positionId, String cityCode, Callback listener) {
        final String posid = positionId;
        final Callback callback = listener;
        // The position id and listener are copied to final locals so the anonymous
        // ResponseCallback can capture them.
        AdSender.send(AdType.SDK, AdType.MATERIAL, AdRequest.build(posid, cityCode), new ResponseCallback() {
            @Override
            public void onResponse(ResponsBean responsBean) {
                super.onResponse(responsBean);
                String errorMsg = "";
                if (responsBean != null) {
                    String data = responsBean.data;
                    AdLogger.log("MaterialTm", data);
                    if (!TextUtils.isEmpty(data)) {
                        Gson gson = new Gson();
                        MaterialBean bean = gson.fromJson(data, MaterialBean.class);
                        if (bean != null) {
                            String materialPath = bean.materialPath;
                            if (!TextUtils.isEmpty(materialPath)) {
                                if (callback != null) {
                                    callback.onSuccess(materialPath);
                                }
                            } else {
                                // The code is "200" even here, so callers must tell failures apart
                                // by desc rather than by code.
                                errorMsg = "素材为空，联系运营配置";
                                // This calls the override below, so the listener receives the
                                // failure through the same path as transport errors.
                                onError("200", errorMsg);
                            }
                        }
                    } else {
                        errorMsg = "请求数据json为空";
                        onError("200", errorMsg);
                    }
                } else {
                    errorMsg = "请求数据为空";
                    onError("200", errorMsg);
                }
            }

            @Override
            public void onError(String code, String desc) {
                super.onError(code, desc);
                if (callback != null) {
                    callback.onFailure(code, desc);
                }
            }
        });
    }

    /**
     * 点击上报
     */
    public void clickReport() {

    }

    /**
     * Result listener: onSuccess gets the material path, and onFailure gets a code and
     * description.
     */
    public interface Callback {
        void onSuccess(String path);

        void onFailure(String code, String desc);
    }

}
