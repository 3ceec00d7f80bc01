package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that keeps its own picture when the skin changes (the user's avatar): unlike the
 * skinnable image views, it is no SkinCompatSupportable, so a skin change passes it by.
 */
public class QcNoApplySkinImageView extends AppCompatImageView {

    public QcNoApplySkinImageView(Context context) {
        super(context);
    }

    public QcNoApplySkinImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QcNoApplySkinImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
