package com.calvovo.lib_blur;

/**
 * 类<code>R</code>。
 *
 */
public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int blk_alpha = 0x7f04005c;

        public static final int blk_blurRadius = 0x7f04005d;

        public static final int blk_cornerRadius = 0x7f04005e;

        public static final int blk_downscaleFactor = 0x7f04005f;

        public static final int blk_fps = 0x7f040060;
    }

    public static final class color {
        private color() {}

        public static final int gray_transparent = 0x7f0601e6;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f0f039a;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] BlurLayout = {
            0x7f04005c, 0x7f04005d, 0x7f04005e, 0x7f04005f,
            0x7f040060
        };

        public static final int BlurLayout_blk_alpha = 0;

        public static final int BlurLayout_blk_blurRadius = 1;

        public static final int BlurLayout_blk_cornerRadius = 2;

        public static final int BlurLayout_blk_downscaleFactor = 3;

        public static final int BlurLayout_blk_fps = 4;
    }
}
