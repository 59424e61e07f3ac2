/*
 * Extends SignParams with a text label and an integer payment channel, each with a plain getter
 * and setter.
 */
package picker.model;

import app.api.SignParams;

public class PickerItem extends SignParams {

    /**
     * Public, so it can also be set directly without going through setLabel.
     */
    public String label;

    /** The payment channel to set; 0 sends none. */
    public int paymentChannel;


    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getPaymentChannel() {
        return paymentChannel;
    }

    public void setPaymentChannel(int paymentChannel) {
        this.paymentChannel = paymentChannel;
    }
}
