package com.torratix.common_advert;

public final class R {
    public static final class string {

        public static final int app_name = 0x7f100101;

        private string() {
        }
    }
}
