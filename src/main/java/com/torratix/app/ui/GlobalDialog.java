/*
 * Shows a confirm dialog as a routed activity: the title and an optional body come from route
 * extras, and the two buttons report the user's choice over EventBus as an ExpandedFlag. The No
 * button posts false and closes at once. The Yes button posts true, opens the login screen, and
 * closes only once routing reports arrival there. Both onCreate and finish pass zero animations to
 * overridePendingTransition, so the dialog appears and disappears without a transition.
 */
package com.torratix.app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.torratix.app.R;
import com.torratix.app.R2;

import app.analytics.RouteNavigator;

import app.bean.ExpandedFlag;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/globaldialog")
public class GlobalDialog extends AppCompatActivity {

    @BindView(R2.id.tv_title)
    public TextView mTvTitle;
    @BindView(R2.id.tv_text)
    public TextView mTvText;
    @BindView(R2.id.dialog_no)
    public Button mDialogNo;
    @BindView(R2.id.dialog_yes)
    public Button mDialogYes;

    @Autowired(name = "globaldialog_title")
    public String title;
    @Autowired(name = "globaldialog_text")
    public String text;


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        setContentView(R.layout.global_sure_dialog);
        // Injection must run before the text is set below, since it fills title and text from the
        // route extras named in the Autowired annotations.
        RouteNavigator.injectTarget(this);
        // Binding needs the layout set above, as it looks the views up in the window's decor view.
        ButterKnife.bind(this);

        mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        mTvText.setText(TextUtils.isEmpty(text) ? "" : text);
        // An empty or null body hides the text view entirely, so a title-only dialog shows no
        // blank body line.
        mTvText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R2.id.dialog_no, R2.id.dialog_yes})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.dialog_no) {
            EventBus.getDefault().post(new ExpandedFlag(false));
            finish();
        } else if (view.getId() == R.id.dialog_yes) {
            EventBus.getDefault().post(new ExpandedFlag(true));
            // finish is deferred to onArrival so this dialog stays on screen until the login route
            // has reached its target.
            RouteNavigator.openLoginWithCallback(this, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    finish();
                }
            });
        }
    }
}
