package listener;

import android.view.View;

/**
 * Hears the close click of the order-bus notice shown after an order is sent.
 */
public interface OrderBusViewClickListener {
    void onOrderBusViewClick(View v);
}
