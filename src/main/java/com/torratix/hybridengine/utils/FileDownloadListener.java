package com.torratix.hybridengine.utils;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import app.util2.AppUtils;

/**
 * A page's download link is handed to the system (the browser or a download app).
 */
public class FileDownloadListener implements DownloadListener {

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppUtils.getAppContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
