/*
 * Hosts the real-name authentication screens in one fragment container, starting with AuthFragment
 * on first creation after styling the status bar and header. System back, the hardware back key
 * and the header back button all go through onBackPressed. It pops the back stack until only the
 * first entry is left, then shows an exit dialog whose listener finishes the activity.
 * onTokenExpired repeats the base toast-and-finish behaviour.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torratix.realnameauthentication.ui.R;

import app.utils.ActivityUtils;
import app.utils.StatusBarUtils;
import app.utils.ToastUtils;

public class AuthActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public final int getLayoutId() {
        return R.layout.auth_layout_activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor();
        initHeader();
        // Only on a fresh start: after recreation the FragmentManager restores the existing
        // fragment and back stack, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            AuthFragment authFragment = AuthFragment.newInstance();
            showFragment(authFragment);
        }
    }

    @Override
    public void onBackPressed() {
        // A count of 1 means only the first fragment is left; popping it would empty the
        // container, so the exit dialog is shown instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            showExitDialog();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true without calling super keeps the framework from also handling the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each call adds one back stack entry under AuthFragment.TAG; exceptions are printed and
     * swallowed, leaving the current screen in place.
     */
    public final void showFragment(Fragment fragment) {
        try {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.containter, fragment)
                    .addToBackStack(AuthFragment.TAG)
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setStatusBarColor() {
        StatusBarUtils.setStatusBarColorAndDarkMode(AuthActivity.this, getResources().getColor(R.color.auth_status_bar_color));
    }

    public final void initHeader() {
        TextView titleView = findViewById(R.id.tv_headerTitle);
        titleView.setText(R.string.real_name_auth);

        ImageView backView = findViewById(R.id.ifv_back);
        backView.setOnClickListener(this);
    }


    public final void showExitDialog() {
        // The title is null; AuthActivityExitListener finishes the activity when the dialog
        // invokes it.
        ActivityUtils.showDialogWithNegative(AuthActivity.this,
                null,
                getString(R.string.auth_exit_hint),
                getString(R.string.auth_btn_leave),
                getString(R.string.auth_btn_continue),
                new AuthActivityExitListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ifv_back) {
            onBackPressed();
        }
    }

    @Override
    public final void onTokenExpired() {
        ToastUtils.show(this, getString(R.string.auth_token_hint));
        finish();
    }
}
