package com.xys.libzxing.zxing.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

/**
 * Stand-in for libzxing's QR scanner screen (the library is not served by any registry). There is
 * no camera here: the screen shows its layout and scans nothing by itself; a code decoded some
 * other way (a picked picture) goes through g(), as the library's own decodes did. The members
 * keep the library's short names, which the app's code calls.
 */
public class CaptureActivity extends AppCompatActivity {

    /** The scan listener: told of the screen when it opens, and of each decoded code. */
    public static c_2 l;

    public interface c_2 {
        void K(CaptureActivity activity);

        void m0(Bundle bundle);
    }

    /** The layout of the scanner screen; 0 for none. */
    public int e() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = e();
        if (layout != 0) {
            setContentView(layout);
        }
    }

    /**
     * A decoded code: its text goes into bundle under "result", to the listener if there is one,
     * else back to the caller as this screen's result.
     */
    public void g(Result result, Bundle bundle) {
        bundle.putString("result", result.getText());
        if (l != null) {
            l.m0(bundle);
        } else {
            setResult(RESULT_OK, new Intent().putExtras(bundle));
            finish();
        }
    }

    /** Restarts scanning after delayMs; with no camera there is nothing to restart. */
    public void j(long delayMs) {
    }
}
