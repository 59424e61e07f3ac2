package com.torratix.realnameauthentication.ui.ui;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.idcard.IdSafeManager;

/**
 * Any parsed result moves to ResultFragment: success with an empty message, otherwise with
 * ret_msg. Token expiry gets no separate handling here.
 */
public final class PhotoResultCallback implements IdSafeManager.ErrorCallback {
    public final PhotoAuthFragment f;

    public PhotoResultCallback(PhotoAuthFragment f) {
        this.f = f;
    }

    @Override
    public final void onError(String msg) {
        // An empty or non-JSON msg leaves the user on the photo screen with the loading view
        // hidden.
        f.hideLoading();
        if (!TextUtils.isEmpty(msg)) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                if ("90000".equals(jsonObject.optString("ret_code"))) {
                    f.switchFragment(f, ResultFragment.newInstance(true, ""));
                } else {
                    f.switchFragment(f, ResultFragment.newInstance(false, jsonObject.optString("ret_msg")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
