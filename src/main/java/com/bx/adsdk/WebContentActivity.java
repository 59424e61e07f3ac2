/*
 * Shows one url in a CampaignFragment built from the intent's "url" and "call_back" extras and
 * added to frame_layout. Back never navigates inside the page: closePage finishes the activity,
 * returning RESULT_OK with the callback name when one was given.
 */
package com.bx.adsdk;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class WebContentActivity extends AppCompatActivity {

    public CampaignFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bxad_web_content);

        String url = getIntent().getStringExtra("url");
        String callBack = getIntent().getStringExtra("call_back");

        fragment = CampaignFragment.newWebInstance(url, callBack);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.frame_layout, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // 关闭应用内WebView
        if (fragment != null) {
            // If the fragment is null, back does nothing; the activity stays open.
            fragment.closePage();
        }
    }
}
