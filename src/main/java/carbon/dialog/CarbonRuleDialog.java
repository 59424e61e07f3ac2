/*
 * Displays a full-screen rules panel that closes when either the close icon or the root view is
 * tapped.
 */
package carbon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.torratix.mine.R;

import app.util2.AppUtils;

/**
 * 碳币规则面板
 */
public class CarbonRuleDialog extends Dialog {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setContentView(R.layout.dialog_carbon_rule);
        // An empty background, screen-sized layout params and the fullscreen flag together make
        // the panel fill the display.
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = AppUtils.getScreenHeight();
        params.width = AppUtils.getScreenWidth();
        window.setAttributes(params);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View viewCancel = window.findViewById(R.id.iv_close);
        viewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        View viewRoot = window.findViewById(R.id.root);
        // Because the root also dismisses, a tap anywhere in the layout that a child view does not
        // handle itself closes the panel.
        viewRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Only the context is stored by the parent; all layout and listener setup waits for onCreate,
     * which runs when the dialog is first shown.
     */
    public CarbonRuleDialog(@NonNull Context context) {
        super(context);

    }
}
