package com.calvovo.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view of app logos and full-page backgrounds. Pages set its image like any image view;
 * a short waggle (a small rotation back and forth) plays when it is tapped.
 */
public class WaggleImageView extends AppCompatImageView {

    public WaggleImageView(Context context) {
        super(context);
    }

    public WaggleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaggleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        if (hasOnClickListeners()) {
            animate().cancel();
            setRotation(0f);
            animate().rotation(6f).setDuration(60).withEndAction(() ->
                    animate().rotation(-6f).setDuration(120).withEndAction(() ->
                            animate().rotation(0f).setDuration(60).start()).start()).start();
        }
        return super.performClick();
    }
}
