/*
 * Shows the first consent dialog. It fills the title and body with the app label and turns the
 * service-agreement and privacy-policy names in the tip line into links that open their URLs
 * through RouteNavigator. It dismisses itself before reporting agree or decline to an
 * AgreementListener. When TalkBack is on, it adds spoken descriptions and shows an extra view, so
 * each policy can be opened by a plain view click.
 */
package agreement;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torratix.app.R;

import app.analytics.AppConfig;
import app.analytics.RouteNavigator;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;

/**
 * 协议确认弹窗
 */
public class AgreementDialog extends Dialog {

    /**
     * This field is read on each button tap; when it is null, the tap only dismisses the dialog.
     */
    public AgreementListener listener;

    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    public AgreementDialog(@NonNull Context context) {
        super(context);
    }

    private void onDisagreeClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onAgreementDeclined();
        }
    }

    private void onAgreeClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onAgreementAccepted();
        }
    }


    /**
     * It is static and takes an unused View so that it fits as a method reference for
     * OnClickListener. It opens the agreement URL with true as the second argument, the same call
     * the agreement span makes.
     */
    public static void openUserAgreement(View view) {
        RouteNavigator.openBridgeWithPullToRefresh(AppConfig.getInstance().getAgreementUrl(), true);
    }

    /**
     * This is the privacy-policy counterpart of openUserAgreement and is used as the click target
     * of the extra accessible view.
     */
    public static void openPrivacyPolicy(View view) {
        RouteNavigator.openBridgeWithPullToRefresh(AppConfig.getInstance().getPrivacyUrl(), true);
    }

    /**
     * Joins prefix + agreement name + "&" + privacy name + suffix into one string, then marks each
     * name with a blue, non-underlined ClickableSpan that opens its URL. Both names are part of
     * the text, so indexOf never returns -1 here.
     */
    public final void setAgreementText(TextView tv) {
        // 获取文本
        String prefix = AppUtils.getAppContext().getResources().getString(R.string.splash_agreement_tip1);
        String protocol = AppUtils.getAppContext().getResources().getString(R.string.login_user_agree);
        String privacy = AppUtils.getAppContext().getResources().getString(R.string.privacy);
        String suffix = AppUtils.getAppContext().getResources().getString(R.string.splash_agreement_tip2);
        String text = prefix + protocol + "&" + privacy + suffix;
        SpannableStringBuilder style = new SpannableStringBuilder(text);

        // Offsets are first occurrences in text. protocolStart equals prefix.length() unless
        // protocol already appears inside prefix. For example, prefix "AB" and protocol "CD" give
        // protocolStart=2 and a span of 2..4.
        int protocolStart = text.indexOf(protocol);
        // This is the first match of privacy, which normally starts right after protocol and "&".
        int privacyStart = text.indexOf(privacy);

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link, so the
        // span covers exactly the agreement name's characters.
        style.setSpan(new ClickableSpan() {
                          @Override
                          public void updateDrawState(@NonNull TextPaint ds) {
                              super.updateDrawState(ds);
                              ds.setColor(AppUtils.getAppContext().getResources().getColor(R.color.C008DFF));    //设置文本颜色
                              // 去掉下划线
                              ds.setUnderlineText(false);
                          }

                          @Override
                          public void onClick(@NonNull View widget) {
                              RouteNavigator.openBridgeWithPullToRefresh(AppConfig.getInstance().getAgreementUrl(),true);
                          }
                      },
                protocolStart,
                (protocolStart + protocol.length()),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This span covers the privacy name, from privacyStart to privacyStart + privacy.length(),
        // and opens the privacy URL.
        style.setSpan(new ClickableSpan() {
                          @Override
                          public void updateDrawState(@NonNull TextPaint ds) {
                              super.updateDrawState(ds);
                              ds.setColor(AppUtils.getAppContext().getResources().getColor(R.color.C008DFF));    //设置文本颜色
                              // 去掉下划线
                              ds.setUnderlineText(false);
                          }

                          @Override
                          public void onClick(@NonNull View widget) {
                              RouteNavigator.openBridgeWithPullToRefresh(AppConfig.getInstance().getPrivacyUrl(),true);
                          }
                      },
                privacyStart,
                (privacyStart + privacy.length()),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 配置给TextView
        tv.setText(style);
        // The ClickableSpans respond to taps only through LinkMovementMethod. Without it, the
        // names are colored but do nothing.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The body format string is filled with the app label three times and the title with it once.
     */
    @SuppressLint("StringFormatMatches")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (null == window) {
            return;
        }
        //设置边缘透明
        window.setContentView(R.layout.layout_agreement_dialog);
        // The null-bitmap drawable clears the default window background, the same as in the
        // second-confirmation dialog.
        window.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), (Bitmap) null));
        WindowManager.LayoutParams attrs = window.getAttributes();
        // Setting the window to the screen's height and width makes it cover the whole display.
        attrs.height = AppUtils.getScreenHeight();
        attrs.width = AppUtils.getScreenWidth();
        window.setAttributes(attrs);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        TextView tvText = (TextView) window.findViewById(R.id.text);
        tvText.setText(String.format(AppUtils.getAppContext().getString(R.string.splash_agreement),
                AppConfig.getInstance().getAppLabel(),
                AppConfig.getInstance().getAppLabel(),
                AppConfig.getInstance().getAppLabel()));
        // ScrollingMovementMethod lets a body longer than the visible area scroll inside its
        // TextView.
        tvText.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView tvTitle = (TextView) window.findViewById(R.id.title);
        tvTitle.setText(String.format(AppUtils.getAppContext().getString(R.string.splash_agreement_title),
                AppConfig.getInstance().getAppLabel()));
        TextView tvDisagree = (TextView) window.findViewById(R.id.disagree);
        tvDisagree.setOnClickListener(this::onDisagreeClick);
        TextView tvAgree = (TextView) window.findViewById(R.id.agree);
        tvAgree.setOnClickListener(this::onAgreeClick);
        TextView tvTip = (TextView) window.findViewById(R.id.tip);
        // This call gives the tip LinkMovementMethod as well as its two link spans.
        setAgreementText(tvTip);

        View accessible = window.findViewById(R.id.accessible);

        // 如果开启了无障碍服务，需要单独处理
        if (AppUtils.isTalkBackEnabled()) {
            AccessibilityUtils.setContentDescription(tvTitle, "标题," + String.format(AppUtils.getAppContext().getString(R.string.splash_agreement_title),
                    AppConfig.getInstance().getAppLabel()));
            AccessibilityUtils.setContentDescription(tvText, "内容," + String.format(AppUtils.getAppContext().getString(R.string.splash_agreement),
                    AppConfig.getInstance().getAppLabel(),
                    AppConfig.getInstance().getAppLabel(),
                    AppConfig.getInstance().getAppLabel()));
            AccessibilityUtils.setContentDescription(tvAgree, "按钮,同意");
            AccessibilityUtils.setContentDescription(tvDisagree, "按钮,不同意");
            AccessibilityUtils.setContentDescription(tvTip, "按钮,您可通过阅读服务协议了解全部条款和内容");
            AccessibilityUtils.setContentDescription(accessible, "按钮,您可通过阅读隐私政策了解全部条款和内容");

            // The accessible view is made visible only in this branch, so without TalkBack it
            // keeps whatever visibility the layout gives it.
            accessible.setVisibility(View.VISIBLE);

            // With TalkBack on, a click on the whole tip view opens the service agreement, and the
            // separate accessible view opens the privacy policy.
            tvTip.setOnClickListener(AgreementDialog::openUserAgreement);
            accessible.setOnClickListener(AgreementDialog::openPrivacyPolicy);
        }
    }

    /**
     * Both callbacks run after the dialog has been dismissed.
     */
    public interface AgreementListener {
        void onAgreementDeclined();

        void onAgreementAccepted();
    }
}
