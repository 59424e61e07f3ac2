package com.torratix.flavors.hzbus;

public final class R {

    public static final class array {
        public static final int guide_res = 2130903045;
        public static final int guide_tip_res = 2130903046;

        private array() {
        }
    }

    public static final class drawable {
        public static final int about_logo = 2131230813;
        public static final int bus_code = 2131230974;
        public static final int guide1 = 2131231092;
        public static final int guide2 = 2131231093;
        public static final int guide3 = 2131231094;
        public static final int guide_tip1 = 2131231096;
        public static final int guide_tip2 = 2131231097;
        public static final int guide_tip3 = 2131231098;
        public static final int logo = 2131231286;
        public static final int share_group = 2131231584;
        public static final int shortcut = 2131231587;
        public static final int splash_bottom = 2131231602;

        private drawable() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755265;
        public static final int carbon_life = 2131755339;
        public static final int help_and_feedback = 2131755457;
        public static final int metro_car = 2131755645;
        public static final int metro_car_tip = 2131755648;
        public static final int payment_title = 2131755762;

        private string() {
        }
    }
}
