package com.calvovo.module_fouces.widght.danmaku;

import android.content.res.Resources;

/**
 * Screen size of the current orientation, and sizes scaled from the 1080-px-wide design.
 */
public class ScreenUtil {
    private static final int DESIGN_WIDTH = 1080;

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * A size of the design scaled to this screen's short side, e.g. 60 on a 720-px-wide screen
     * gives 40.
     */
    public static int autoSize(int origin) {
        int shortSide = Math.min(getScreenWidth(), getScreenHeight());
        return Math.max(1, origin * shortSide / DESIGN_WIDTH);
    }
}
