/*
 * Shows a full-screen reward popup whose count and description are passed to the constructor, kept
 * in fields, and written into the layout later by onCreate. The dialog itself is the single click
 * handler and routes taps by view id: the close icon and the background dismiss, the task button
 * opens the task page through the router and then dismisses, and the advert button logs an event
 * and calls checkActivity. The opening Activity is held through a WeakReference, so the popup does
 * not keep it reachable.
 */
package carbon.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torratix.mine.R;

import java.lang.ref.WeakReference;

import app.analytics.RouteNavigator;

import app.util2.AppUtils;

/**
 * 奖励弹层
 */
public class CarbonTipDialog extends Dialog implements View.OnClickListener {
    public WeakReference<Activity> activityRef = null;
    public long dismissTime = 0L;
    public String countText;
    public String descriptionText;
    public boolean showAdvertButton;

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_close) {//关闭
            dismiss();

        } else if (i == R.id.btn_do_carbon_task) {//碳币任务
            RouteNavigator.openCarbonTask();
            dismiss();

        } else if (i == R.id.rl_root) {//点击关闭
            dismiss();

        } else if (i == R.id.btn_do_carbon_advert) {
            AppUtils.trackEvent("MoreVCWatchVideo");
            checkActivity();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setContentView(R.layout.layout_carbon_tip_new);
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = AppUtils.getScreenHeight();
        params.width = AppUtils.getScreenWidth();
        window.setAttributes(params);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageView viewCancel = (ImageView) window.findViewById(R.id.iv_close);
        viewCancel.setOnClickListener(this);
        TextView btnTask = (TextView) window.findViewById(R.id.btn_do_carbon_task);
        btnTask.setOnClickListener(this);
        Button btnAdvert = (Button) window.findViewById(R.id.btn_do_carbon_advert);
        btnAdvert.setOnClickListener(this);
        // GONE instead of INVISIBLE, so the hidden advert button takes up no space in the layout.
        btnAdvert.setVisibility(showAdvertButton ? View.VISIBLE : View.GONE);
        View viewRoot = window.findViewById(R.id.rl_root);
        viewRoot.setOnClickListener(this);
        TextView tvCarbon = (TextView) window.findViewById(R.id.tv_carbon_count);
        TextView tvDes = (TextView) window.findViewById(R.id.tv_carbon_des);


        // A null or empty value is shown as empty text rather than being passed through.
        tvCarbon.setText(TextUtils.isEmpty(countText) ? "" : countText);
        tvDes.setText(!TextUtils.isEmpty(descriptionText) ? descriptionText : "");
    }

    public CarbonTipDialog(@NonNull Context context, String descriptionText, String countText, boolean showAdvertButton) {
        super(context);
        this.countText = countText;
        this.descriptionText = descriptionText;
        this.showAdvertButton = showAdvertButton;
        // The cast needs an Activity context; any other Context, such as the application context,
        // throws ClassCastException here.
        activityRef = new WeakReference<>((Activity) context);

    }

    public final void checkActivity() {
        if (activityRef != null) {
            activityRef.get();
        }
    }
}
