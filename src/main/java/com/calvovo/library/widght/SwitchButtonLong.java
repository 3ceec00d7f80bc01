package com.calvovo.library.widght;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The on/off switch of the wider setting rows; it behaves as SwitchButton.
 */
public class SwitchButtonLong extends SwitchButton {

    public SwitchButtonLong(Context context) {
        super(context);
    }

    public SwitchButtonLong(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
