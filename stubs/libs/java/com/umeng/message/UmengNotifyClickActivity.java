// Stand-in for the Umeng push SDK (not served by the registry): the activity a vendor-channel
// notification opens; onMessage receives the intent carrying the message "body".
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    public void onMessage(Intent intent) {
    }
}
