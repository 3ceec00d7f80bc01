package com.calvovo.lib_funnelview;

/**
 * 类<code>R</code>。
 *
 */
public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f0f039a;
    }
}
