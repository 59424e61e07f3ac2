/*
 * Loading dialog that inflates its layout on creation and, if given one, shows a tip message.
 */
package app.realname.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.torratix.realnameauthentication.ui.R;

/**
 * @ClassName LoadingDialog
 * @Description 加载中对话框
 */
public final class LoadingDialog extends Dialog {
    /**
     * Read only in onCreate, so a change after the dialog is first created has no effect.
     */
    public String message;

    public LoadingDialog(Context context) {
        super(context, R.style.style_dialog_loading);
    }

    public LoadingDialog(Context context, String message) {
        super(context, R.style.style_dialog_loading);
        this.message = message;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_layout_dialog_loading);
        TextView textView = (TextView) findViewById(R.id.tv_tip);
        // With no message or an empty one, the tip keeps the text from the layout.
        if (!TextUtils.isEmpty(message)) textView.setText(message);
        // Only outside touches are blocked here; cancelability is not otherwise changed.
        setCanceledOnTouchOutside(false);
    }
}
