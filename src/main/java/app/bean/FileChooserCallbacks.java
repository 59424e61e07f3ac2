package app.bean;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * Event: the page asks for a file; the callback (one file, or several on newer systems) gets the
 * chosen ones.
 */
public class FileChooserCallbacks {
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageArray;

    public ValueCallback<Uri> getUploadMessage() {
        return uploadMessage;
    }

    public FileChooserCallbacks setUploadMessage(ValueCallback<Uri> uploadMessage) {
        this.uploadMessage = uploadMessage;
        return this;
    }

    public ValueCallback<Uri[]> getUploadMessageArray() {
        return uploadMessageArray;
    }

    public FileChooserCallbacks setUploadMessageArray(ValueCallback<Uri[]> uploadMessageArray) {
        this.uploadMessageArray = uploadMessageArray;
        return this;
    }
}
