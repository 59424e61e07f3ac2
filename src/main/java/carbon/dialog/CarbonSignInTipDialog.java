/*
 * Builds a translucent bubble-style tip entirely in the constructor from two inflated layouts, a
 * bubble frame and a content view, and the tip closes itself when the content is tapped. show and
 * dismiss only defer to the parent class.
 */
package carbon.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torratix.mine.R;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import java.util.Objects;

/**
 * 碳币新人签到引导
 */
public class CarbonSignInTipDialog extends BubbleDialog {
    public Context context;

    public CarbonSignInTipDialog(Context context) {
        super(context);
        this.context = context;
        c(true);
        k();
        j(Position.TOP);
        // Inflating with a null parent means the layout_ attributes on each root view are not
        // applied to any parent.
        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(context).inflate(R.layout.layout_carbon_signin_tip_pop, null);
        e(bubbleLayout);
        i(-10);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_carbon_signin_tip_popmenu, null);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        b(contentView);

        Window window = getWindow();
        // Fails at once with NullPointerException if there is no window, instead of later at
        // getAttributes.
        Objects.requireNonNull(window);
        WindowManager.LayoutParams params = window.getAttributes();
        // 80 / 100.0F gives 0.8, so the whole window is drawn at 80 percent opacity.
        float alpha = ((float) 80) / 100.0F;
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
