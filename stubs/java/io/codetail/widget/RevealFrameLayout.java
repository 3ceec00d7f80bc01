/*
 * Stand-in for ozodrukh CircularReveal (not served here): the FrameLayout that hosts views
 * revealed with io.codetail.animation.ViewAnimationUtils. The platform clips circular reveals
 * itself, so it is a plain FrameLayout.
 */
package io.codetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RevealFrameLayout extends FrameLayout {

    public RevealFrameLayout(Context context) {
        super(context);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
