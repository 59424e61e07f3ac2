package com.torratix.buscode.bean;

import java.util.List;

/**
 * The ways a ride may be paid for and which one the user chose.
 */
public class PaymentChannelCode {
    private String describe;
    private List<Channel> paymentChannels;

    public String getDescribe() {
        return describe;
    }

    public List<Channel> getPaymentChannels() {
        return paymentChannels;
    }

    public static class Channel {
        private int id;
        private String name;
        private String icon;
        private String describe;
        private boolean enabled;
        private boolean selected;
        /** Where to open the channel while it is not enabled. */
        private String url;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getDescribe() {
            return describe;
        }

        public boolean getEnabled() {
            return enabled;
        }

        public boolean getSelected() {
            return selected;
        }

        public String getUrl() {
            return url;
        }
    }
}
