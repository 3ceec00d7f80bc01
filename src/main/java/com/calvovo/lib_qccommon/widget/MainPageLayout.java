/*
 * A skin-aware RelativeLayout whose two setters forward to the standard background setters.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calvovo.lib_skinsupport.widget.SkinCompatRelativeLayout;

public class MainPageLayout extends SkinCompatRelativeLayout {

    ImageView imageView;

    public MainPageLayout(Context context) {
        this(context, null);
    }

    public MainPageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainPageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The value goes straight to setBackgroundColor, so it must be a color value rather than a
     * resource id.
     */
    public void setBackGroundColor(int colorId){
       setBackgroundColor(colorId);
    }

    public void setBackGroundResource(int petNest){
        setBackgroundResource(petNest);
    }
}
