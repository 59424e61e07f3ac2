/*
 * Asks the user to confirm an authorization as a routed activity with two buttons, and reports the
 * answer over EventBus as a VisibilityHolder: false for No, true for Yes. Either button closes it
 * right after posting, and both opening and closing use zero animations. It reads no route extras
 * and sets no text.
 */
package com.torratix.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.app.R;
import com.torratix.app.R2;

import app.analytics.RouteNavigator;

import app.bean.VisibilityHolder;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/wechatauthorizeDialog")
public class WeChatAuthorizeDialog extends AppCompatActivity {


    @BindView(R2.id.dialog_no)
    public Button mDialogNo;
    @BindView(R2.id.dialog_yes)
    public Button mDialogYes;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        setContentView(R.layout.wechat_authorize_dialog);
        RouteNavigator.injectTarget(this);
        // Binding follows setContentView, since the buttons are looked up among the window's
        // views.
        ButterKnife.bind(this);

    }

    @OnClick({R2.id.dialog_no, R2.id.dialog_yes})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.dialog_no) {
            EventBus.getDefault().post(new VisibilityHolder(false));
            finish();
        } else if (view.getId() == R.id.dialog_yes) {
            EventBus.getDefault().post(new VisibilityHolder(true));

            finish();
        }
    }
}
