package com.torratix.pushsdk;

public final class R {

    public static final class Id {

        private Id() {}

        public static final int notification_bar_image = 2131297292;
        public static final int notification_large_icon1 = 2131297293;
        public static final int notification_large_icon2 = 2131297294;
        public static final int notification_text = 2131297297;
        public static final int notification_title = 2131297298;
        public static final int upush_notification1 = 2131298092;
        public static final int upush_notification2 = 2131298093;
    }

    public static final class layout {

        private layout() {}

        public static final int upush_bar_image_notification = 2131493456;
        public static final int upush_notification = 2131493457;
    }

    public static final class raw {

        private raw() {}

        public static final int getoff = 2131689473;
        public static final int getup = 2131689474;
        public static final int system_ring = 2131689475;
    }

    public static final class string {

        private string() {}

        public static final int app_name = 2131755265;
    }
}
