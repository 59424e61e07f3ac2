package ui.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.torratix.dtcommon.R;

/**
 * The loading dialog of the base activities and fragments (BaseMvpActivity.showDialog): a spinner
 * with a tip; a non-empty message replaces the layout's own tip.
 */
public final class LoadingDialog extends Dialog {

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
        setContentView(R.layout.dialog_loading);
        TextView textView = (TextView) findViewById(R.id.tv_tip);
        if (!TextUtils.isEmpty(message)) textView.setText(message);
        setCanceledOnTouchOutside(false);
    }
}
