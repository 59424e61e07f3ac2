package com.torratix.realnameauthentication.ui.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.torratix.realnameauthentication.ui.view.EditView;

import app.idcard.IdSafeManager;

/**
 * Handles the result of a side-1 (back layout) photo. msg carries the JSON result for both success
 * and failure.
 */
public final class FrontResultCallback implements IdSafeManager.ErrorCallback {
    public final AuthFragment f;
    public final String photoPath;

    public FrontResultCallback(AuthFragment f, String photoPath) {
        this.f = f;
        this.photoPath = photoPath;
    }

    @Override
    public final void onError(String msg) {
        f.hideLoading();
        if (!TextUtils.isEmpty(msg)) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                // On success the photo is shown, both fields are filled, and order_id is kept in
                // activity.userName for the later back and face calls.
                if ("90000".equals(jsonObject.optString("ret_code"))) {
                    AuthFragment.markBackDone(f);
                    Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                    AuthFragment.getPreviewImage(f).setImageBitmap(bitmap);
                    AuthFragment.getBackCameraIcon(f).setVisibility(View.GONE);

                    String orderId = jsonObject.optString("order_id");
                    EditView idNumberView = AuthFragment.getIdNumberView(f);
                    idNumberView.setText(jsonObject.optString("id_number"));
                    EditView nameView = AuthFragment.getNameView(f);
                    nameView.setText(jsonObject.optString("id_name"));
                    f.activity.userName = orderId;
                } else if ("200016".equals(jsonObject.optString("ret_code"))) {
                    f.activity.onTokenExpired();
                } else {
                    // Any other code resets the side. A retake is offered only when ret_msg is
                    // non-empty.
                    AuthFragment.refreshCaptureStateStatic(f);
                    String retMsg = jsonObject.optString("ret_msg");
                    if (!TextUtils.isEmpty(retMsg)) {
                        AuthFragment.showRetakeDialogStatic(f, retMsg, AuthFragment.getBackLayout(f));
                    }
                }
                f.onChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
