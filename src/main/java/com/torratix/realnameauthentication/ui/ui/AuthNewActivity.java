package com.torratix.realnameauthentication.ui.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torratix.realnameauthentication.ui.R;

import app.utils.ActivityUtils;
import app.utils.StatusBarUtils;

/**
 * Hosts the ID card form, an IdCardFragment, in one container and keeps it in `fragment` so back
 * handling can reach its keyboard. On recreation it looks for the restored IdCardFragment among
 * the manager's fragments, and creates and pushes a new one only when none is found. Back first
 * hides a visible keyboard, then pops back stack entries, and at the last entry asks before
 * finishing through AuthNewActivityExitListener. Unlike AuthActivity it does not override
 * onKeyDown or onTokenExpired, so the base versions apply.
 */
public class AuthNewActivity extends BaseActivity {

    /**
     * Set in onCreate and non-null afterwards; onBackPressed reads its keyboardHelper on every
     * back press.
     */
    public IdCardFragment fragment;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_auth_new;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor();
        initHeader();
        if (savedInstanceState != null) {
            // The restored form may sit under a ResultFragment that BaseFragment.switchFragment added.
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored instanceof IdCardFragment) {
                    fragment = (IdCardFragment) restored;
                }
            }
        }
        // Covers both a fresh start and a restore that held no IdCardFragment, so onBackPressed
        // always has a form to query.
        if (fragment == null) {
            fragment = IdCardFragment.newInstance();
            showFragment(fragment);
        }
    }

    @Override
    public void onBackPressed() {
        // A visible keyboard is dismissed first, so back closes it without leaving the form or
        // opening the exit dialog.
        if (fragment.keyboardHelper.keyboardView.getVisibility() == View.VISIBLE) {
            fragment.keyboardHelper.hide();
        } else {
            // Same exit point as AuthActivity: with only the form's entry left, popping would
            // empty the container.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                showExitDialog();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Replaces the container and pushes one entry under AuthFragment.TAG. The first call gives
     * the count of 1 that onBackPressed treats as the exit point.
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
        StatusBarUtils.setStatusBarColorAndDarkMode(AuthNewActivity.this, getResources().getColor(R.color.auth_status_bar_color));
    }

    @SuppressLint("CheckResult")
    public final void initHeader() {
        TextView titleView = findViewById(R.id.tv_headerTitle);
        titleView.setText(R.string.real_name_auth);

        ImageView backView = findViewById(R.id.ifv_back);
        // The activity itself is the listener; the onClick override below routes ifv_back to
        // onBackPressed.
        backView.setOnClickListener(this);
    }


    public final void showExitDialog() {
        ActivityUtils.showDialogWithNegative(AuthNewActivity.this,
                null,
                getString(R.string.auth_exit_hint),
                getString(R.string.auth_btn_leave),
                getString(R.string.auth_btn_continue),
                new AuthNewActivityExitListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ifv_back) {
            onBackPressed();
        }
    }

}
