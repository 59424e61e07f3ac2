package com.torratix.realnameauthentication.ui.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import app.idcard.IdSafeManager;

/**
 * Handles the result of a side-2 (front layout) photo. It follows the same codes as
 * FrontResultCallback but fills no fields.
 */
public final class BackResultCallback implements IdSafeManager.ErrorCallback {
    public final AuthFragment f;
    public final String photoPath;

    public BackResultCallback(AuthFragment f, String photoPath) {
        this.f = f;
        this.photoPath = photoPath;
    }

    @Override
    public final void onError(String msg) {
        // An empty or non-JSON msg only hides the loading view, and frontDone stays false.
        f.hideLoading();
        if (!TextUtils.isEmpty(msg)) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                if ("90000".equals(jsonObject.optString("ret_code"))) {
                    AuthFragment.markFrontDone(f);
                    Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                    AuthFragment.getFrontImage(f).setImageBitmap(bitmap);
                    AuthFragment.getFrontCameraIcon(f).setVisibility(View.GONE);
                } else if ("200016".equals(jsonObject.optString("ret_code"))) {
                    f.activity.onTokenExpired();
                } else {
                    AuthFragment.refreshCaptureStateStatic(f);
                    String retMsg = jsonObject.optString("ret_msg");
                    if (!TextUtils.isEmpty(retMsg)) {
                        AuthFragment.showRetakeDialogStatic(f, retMsg, AuthFragment.getFrontLayout(f));
                    }
                }
                f.onChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
