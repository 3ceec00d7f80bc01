/*
 * Extends SkinCompatLinearLayout without adding anything; the three constructors only forward to
 * the matching superclass ones, so all its behaviour comes from that superclass.
 */
package com.calvovo.widget.base.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.calvovo.lib_skinsupport.widget.SkinCompatLinearLayout;

/** The app's linear layout: its background follows the skin. */
public class QcLinearLayout extends SkinCompatLinearLayout {

    public QcLinearLayout(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this form with the XML attributes.
     */
    public QcLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QcLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
