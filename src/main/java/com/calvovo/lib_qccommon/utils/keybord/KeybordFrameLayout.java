package com.calvovo.lib_qccommon.utils.keybord;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that takes the keyboard's height, for screens that only need to hear the keyboard.
 */
public class KeybordFrameLayout extends FrameLayout implements IPanelHeightTarget {

    public KeybordFrameLayout(Context context) {
        super(context);
    }

    public KeybordFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshHeight(int panelHeight) {
        ViewUtil.refreshHeight(this, panelHeight);
    }

    @Override
    public void onKeyboardShowing(boolean showing) {
    }
}
