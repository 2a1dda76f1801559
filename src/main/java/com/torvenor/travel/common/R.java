package com.torvenor.travel.common;

public final class R {
    public static final class string {
        public static final int app_name = 2131689545;
    }

    public static final class dimen {
        public static final int live_btn_size = 2131165393;
    }
}
