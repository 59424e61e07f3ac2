/*
 * Hosts a local HTML page in a WebView and lets its script drive microphone recording through a
 * bridge object named messageHandlers. Script calls arrive on JsBridge, which moves to the UI
 * thread, checks or requests RECORD_AUDIO, runs a MediaRecorder writing AAC in MP4 to the app's
 * music files directory, and on stop reads the file back as Base64. Each result returns to the
 * page through callJs as a call to a named global function such as onRecordStarted, onRecordError
 * or onRecordStopped.
 */
package com.torratix.ride_ui.ui;

import android.Manifest;
import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torratix.ride_ui.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util2.PrefsUtils;

public class RecordActivity extends Activity {

    public WebView webView;
    /**
     * Non-null from creation in startRecorder until releaseRecorder; startRecorder and
     * stopRecorder use it as their guard.
     */
    public MediaRecorder recorder;
    /**
     * Path of the latest output file; it survives release so the Base64 step can still read it.
     */
    public String recordFilePath;

    public static final int REQUEST_RECORD_AUDIO = 101;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);

        webView = findViewById(R.id.webview);
        setupWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing here frees the microphone if the screen is closed mid-recording.
        releaseRecorder();
        if (webView != null) webView.destroy();
    }

    public final void setupWebView() {
        String.valueOf(System.currentTimeMillis());
        String.valueOf(PrefsUtils.getInt("user_id", 0));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        // Page script reaches the annotated JsBridge methods as properties of a global
        // messageHandlers object.
        webView.addJavascriptInterface(new JsBridge(), "messageHandlers");

        webView.setWebViewClient(new WebViewClient());

        String url = "file:///android_asset/recording-test-ddApp.html";

        webView.loadUrl(url);
    }

    /* ======================
       JS -> Android
       ====================== */
    public class JsBridge {

        @android.webkit.JavascriptInterface
        public void checkRecordPermission() {
            // Bridge methods are invoked on a WebView background thread, so each public one posts
            // its work to the UI thread, where callJs can touch the WebView.
            runOnUiThread(this::reportPermissionState);
        }

        private void reportPermissionState() {
            boolean granted = ContextCompat.checkSelfPermission(
                    RecordActivity.this, Manifest.permission.RECORD_AUDIO)
                    == android.content.pm.PackageManager.PERMISSION_GRANTED;

            callJs("onPermissionChecked", granted);
        }

        @android.webkit.JavascriptInterface
        public void requestRecordPermission() {
            runOnUiThread(this::requestPermission);
        }

        private void requestPermission() {
            // The outcome arrives later in onRequestPermissionsResult, not here.
            ActivityCompat.requestPermissions(
                    RecordActivity.this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    REQUEST_RECORD_AUDIO
            );
        }

        @android.webkit.JavascriptInterface
        public void startRecording() {
            runOnUiThread(this::startRecorder);
        }

        private void startRecorder() {
            // A second start while recording is ignored and sends no callback.
            if (recorder != null) return;

            recorder = new MediaRecorder();
            try {
                // MediaRecorder requires this order: source, then format, then encoder and output
                // file, then prepare before start; otherwise it throws IllegalStateException.
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recordFilePath = obtainOutputFilePath();
                recorder.setOutputFile(recordFilePath);

                recorder.prepare();
                recorder.start();

                callJs("onRecordStarted", true);

            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                callJs("onRecordError", "\u5f55\u97f3\u521d\u59cb\u5316\u5931\u8d25: " + e.getMessage());
                // Releasing on failure nulls the recorder so a later startRecording can try again.
                releaseRecorder();
            }
        }

        @android.webkit.JavascriptInterface
        public void stopRecording() {
            runOnUiThread(this::stopRecorder);
        }

        private void stopRecorder() {
            if (recorder == null) return;

            try {
                // stop throws a RuntimeException when no valid audio was captured, for example
                // right after start; that lands in the error callback below.
                recorder.stop();

                // This only queues the Base64 step on the UI thread, so it runs after the finally
                // block has released the recorder; the file is complete once stop returns.
                getRecordFileBase64();

            } catch (Exception e) {
                e.printStackTrace();
                callJs("onRecordError", "\u505c\u6b62\u5f55\u97f3\u5931\u8d25: " + e.getMessage());
            } finally {
                releaseRecorder();
            }
        }
    }


    @JavascriptInterface
    public void getRecordFileBase64() {
        runOnUiThread(this::sendRecordFileBase64);
    }

    private void sendRecordFileBase64() {
        // With no path yet, onRecordStopped receives a message instead of data.
        if (recordFilePath == null || recordFilePath.isEmpty()) {
            callJs("onRecordStopped", "\u5f55\u97f3\u6587\u4ef6\u4e0d\u5b58\u5728");
            return;
        }

        String base64Data = encodeFileToBase64(recordFilePath);

        if (base64Data != null) {
            // Base64.DEFAULT breaks lines every 76 characters; stripping them yields one
            // continuous string for the page.
            base64Data = base64Data.replace("\n", "");
            base64Data = base64Data.replace("\r", "");
            callJs("onRecordStopped", base64Data);
        } else {
            callJs("onRecordStopped", "\u6587\u4ef6\u8f6c\u6362\u5931\u8d25");
        }
    }


    /**
     * Returns null when the file is missing or reading fails; otherwise reads the whole file into
     * memory in 1024-byte chunks before encoding.
     */
    public final String encodeFileToBase64(String filePath) {
        try {
            File file = new File(filePath);
            if (!file.exists()) return null;
            FileInputStream fileInputStream = new FileInputStream(file);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = fileInputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, n);
            }
            String base64 = android.util.Base64.encodeToString(byteArrayOutputStream.toByteArray(), android.util.Base64.DEFAULT);
            fileInputStream.close();
            byteArrayOutputStream.close();
            return base64;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /* ======================
       Android -> JS
       ====================== */
    public final void callJs(String function, Object value) {
        String param;

        // Example: the string it's becomes 'it\'s', while a Boolean true is passed bare, giving
        // onPermissionChecked(true).
        if (value instanceof String) {
            // escape so the value stays a single JS string literal
            param = "'" + ((String) value).replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r") + "'";
        } else {
            param = String.valueOf(value);
        }

        webView.evaluateJavascript(
                "javascript:" + function + "(" + param + ")",
                null
        );
    }

    /* ======================
       Permission
       ====================== */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_RECORD_AUDIO) {
            // An empty result array, as when the request is interrupted, counts as denied.
            boolean granted = grantResults.length > 0
                    && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED;

            callJs("onPermissionResult", granted);
        }
    }

    /* ======================
       Utils
       ====================== */

    public final String obtainOutputFilePath() {
        // Names follow AUDIO_yyyyMMdd_HHmmss.mp4, so two recordings started within the same second
        // get the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String fileName = "AUDIO_" + timeStamp + ".mp4";
        File musicDir = getExternalFilesDir(Environment.DIRECTORY_MUSIC);

        return new File(musicDir, fileName).getAbsolutePath();
    }

    public final void releaseRecorder() {
        if (recorder != null) {
            // reset returns the recorder to its idle state before release; nulling the field
            // reopens the startRecorder guard.
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }
}
