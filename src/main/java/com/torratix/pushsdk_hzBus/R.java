package com.torratix.pushsdk_hzBus;

public final class R {

    public static final class drawable {
        public static final int push = 0x7f0802ae;
        public static final int push_small = 0x7f0802b0;

        private drawable() {
        }
    }


    public static final class string {
        public static final int app_name = 0x7f100101;

        private string() {
        }
    }

}
