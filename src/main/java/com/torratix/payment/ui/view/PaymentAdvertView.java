/*
 * A LinearLayout that inflates its advert layout into itself and shows one PayBusEquity item: a
 * title, an image, a flag icon, and a tap that opens the item's details. Every constructor ends in
 * init(), which binds the three view fields that setItem() relies on.
 */
package com.torratix.payment.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.payment.R;
import com.torratix.payment.bean.PayBusEquity;

import app.analytics.RouteNavigator;

import app.util2.AppUtils;
import app.util2.ImageLoader;

public class PaymentAdvertView extends LinearLayout {

    @BindView(3244)
    public ImageView icon;
    @BindView(3284)
    public TextView info;
    @BindView(3452)
    public ImageView payNew;

    public int index;

    public PaymentAdvertView(Context context) {
        this(context, null);
    }

    public PaymentAdvertView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaymentAdvertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Final, so a subclass cannot replace it while the constructor calls it. Passing this as the
     * root attaches the inflated layout to this view.
     */
    public final void init(Context context) {
        View view = inflate(context, R.layout.layout_payment_advert, this);
        ButterKnife.bind(this, view);
    }

    public void setItem(final PayBusEquity.ItemBean item) {
        if (null == item) return;
        // An empty title leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(item.getTitle())) {
            info.setText(item.getTitle());
        }
        Context context = AppUtils.getAppContext();
        ImageLoader.loadImage(context, icon, TextUtils.isEmpty(item.getImage())? "":item.getImage(), R.drawable.feedback_default_bg);
        // A RemDisplay of 1 shows the icon; any other value hides it but keeps its space.
        payNew.setVisibility(item.getRemDisplay() == 1 ? VISIBLE : INVISIBLE);
        // Each call replaces the listener, which holds the latest item and tracks the tap before
        // opening the item's details by id.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.trackEvent("AdvertQRCode");
                RouteNavigator.openPayBusEquityDetails(item.getId());
            }
        });
    }
}
