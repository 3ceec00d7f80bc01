/*
 * Adds no behaviour to AppCompatButton; each constructor passes its arguments straight to the
 * matching superclass constructor.
 */
package com.calvovo.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** The app's button (pages subclass it for their own buttons). */
public class QcButton extends AppCompatButton {

    public QcButton(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument form with the XML attributes.
     */
    public QcButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QcButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
