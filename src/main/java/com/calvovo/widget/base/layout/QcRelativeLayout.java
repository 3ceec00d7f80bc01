/*
 * Extends SkinCompatRelativeLayout without adding anything; the three constructors only forward to
 * the matching superclass ones, so all its behaviour comes from that superclass.
 */
package com.calvovo.widget.base.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.calvovo.lib_skinsupport.widget.SkinCompatRelativeLayout;

/** The app's relative layout: its background follows the skin. */
public class QcRelativeLayout extends SkinCompatRelativeLayout {

    public QcRelativeLayout(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this form with the XML attributes.
     */
    public QcRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QcRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
