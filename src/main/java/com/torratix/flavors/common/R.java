package com.torratix.flavors.common;

public final class R {

    public static final class string {
        public static final int app_name = 2131755265;

        private string() {
        }
    }
}
