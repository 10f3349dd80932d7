package com.talbeRia;

/**
 * 此類為程式一些外部宣告的資源 id
 *
 */
public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f020001;
    }

    public static final class string {
        public static final int app_name=0x7f050000;
    }
}
