/*
 * Adds QR decoding from a picked gallery image to the library capture screen, together with camera
 * and storage permission requests. onCreate wires the photo and back buttons, passes itself to any
 * listener that startCaptureWithListener stored in the static CaptureActivity.l, and asks for
 * camera permission. The photo button asks for storage permission and opens an image picker under
 * REQUEST_IMAGE. onActivityResult then hands the returned Uri to decodeQrCode, which samples the
 * bitmap, runs ZXing's QRCodeReader on its pixels, and passes a match to g with an empty Bundle.
 */
package com.torratix.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.rx.BaseErrorObserver;

import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.mine.R;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;

import app.common.ViewClickListener;

import io.reactivex.functions.Function;

import app.permission3.RxPermissions;
import app.permission3.PermissionState;

import ui.common.ConfirmDialog;

import app.util2.Logger2;

import app.util3.BitmapDecoder;

public class DtCapureActivity extends CaptureActivity {

  /**
   * Ties the picker launched in bindClickListeners to the REQUEST_IMAGE branch of
   * onActivityResult; other request codes are not acted on there.
   */
  public static final int REQUEST_IMAGE = 101;

  public static void startCaptureWithListener(Activity activity,
      int requestCode, c_2 listener) {
    // A null listener leaves the static field as it was, so a listener set by an earlier call is
    // still picked up by the next onCreate.
    if (listener != null) {
      CaptureActivity.l = listener;
    }
    Intent intent = new Intent(activity, DtCapureActivity.class);
    activity.startActivityForResult(intent, requestCode);
  }

  public static void startCapture(Activity activity, int requestCode) {
    startCaptureWithListener(activity, requestCode, null);
  }

  @Override
  public int e() {
    return R.layout.activity_dt_capture;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Decoding runs only for a successful result carrying a non-null Uri; a cancelled picker or
    // empty data does nothing here.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case REQUEST_IMAGE:
          if (data != null && data.getData() != null) {
            Uri imageUri = data.getData();
            decodeQrCode(imageUri);
          }
          break;
        default:
          break;
      }
    }
    // super receives every result, REQUEST_IMAGE included, after decodeQrCode has been called.
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called after super.onCreate; if iv_photo or ifv_back is not in the current layout,
    // findViewById returns null and setting its listener throws.
    bindClickListeners();

    // Reads the static listener that startCaptureWithListener may have set and passes this
    // activity to it.
    c_2 listener = CaptureActivity.l;
    if (listener != null) {
      listener.K(this);
    }

    requestCameraPermission();
  }

  public final void requestCameraPermission() {
    RxPermissions.requestCamera()
        .map(new Function<PermissionState, PermissionStatus>() {
          @Override
          public PermissionStatus apply(PermissionState permissionState)
              throws Exception {
            Gson gson = new Gson();
            // The permission result arrives as a JSON message that Gson turns into a
            // PermissionStatus; only HAVE_PERMISSION is acted on below, and other statuses are
            // dropped silently.
            return gson.fromJson(permissionState.getMessage(),
                PermissionStatus.class);
          }
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseErrorObserver<PermissionStatus>() {
          @Override
          public void onNext(PermissionStatus permissionStatus) {
            if (permissionStatus == PermissionStatus.HAVE_PERMISSION) {
              Logger2.logDebug("AboutActivity", "有相机权限");
            }
          }
        });
  }

  public final void decodeQrCode(final Uri imageUri) {
    io.reactivex.Observable.just(imageUri)
        .map(new Function<Uri, BinaryBitmap>() {
          @Override
          public BinaryBitmap apply(Uri uri) throws Exception {
            Bitmap bitmap = BitmapDecoder
                .decodeSampledBitmap(getApplicationContext(), imageUri, 300,
                    300);
            // A failed bitmap decode becomes a NullPointerException here, and RxJava routes it to
            // onError instead of letting it propagate.
            Objects.requireNonNull(bitmap, "bitmap is null");
            // One int per pixel: a 300×300 bitmap needs 90,000 entries, but the real size comes
            // from the decoded bitmap, not from the 300 request.
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0,
                bitmap.getWidth(), bitmap.getHeight());
            RGBLuminanceSource source = new RGBLuminanceSource(
                bitmap.getWidth(),
                bitmap.getHeight(), pixels);
            return new BinaryBitmap(new HybridBinarizer(source));
          }
        })
        .map(new Function<BinaryBitmap, Result>() {
          @Override
          public Result apply(BinaryBitmap binaryBitmap) throws Exception {
            // QRCodeReader.decode throws when it finds no QR code, so an image without one ends in
            // onError and never reaches onNext.
            return new QRCodeReader().decode(binaryBitmap, qj.c_2.c());
          }
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseErrorObserver<Result>() {
          @Override
          public void onNext(Result result) {
            g(result, new Bundle());
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }
        });
  }

  public final void bindClickListeners() {
    findViewById(R.id.iv_photo)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            RxPermissions.requestStorage()
                .map(new Function<PermissionState, PermissionStatus>() {
                  @Override
                  public PermissionStatus apply(PermissionState permissionState)
                      throws Exception {
                    Gson gson = new Gson();
                    return gson.fromJson(permissionState.getMessage(),
                        PermissionStatus.class);
                  }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<PermissionStatus>() {
                  @Override
                  public void onNext(
                      PermissionStatus permissionStatus) {
                    if (permissionStatus == PermissionStatus.HAVE_PERMISSION) {
                      Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                      intent.setType("image/*");
                      startActivityForResult(intent, REQUEST_IMAGE);
                    }
                  }
                });
          }
        });
    findViewById(R.id.ifv_back)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            finish();
          }
        });
  }

  /**
   * Shows a confirm dialog with the "无效码" message; of its two callbacks, only onNegativeClick
   * acts, calling j with 0.
   */
  public void showInvalidCodeDialog() {
    ConfirmDialog confirmDialog = new ConfirmDialog(this,
        1, "提示", "无效码", "确定", "",
        null, new ViewClickListener() {
      @Override
      public void onPositiveClick(View view) {

      }

      @Override
      public void onNegativeClick(View view) {
        j(0L);
      }
    });
    confirmDialog.show();
  }
}
