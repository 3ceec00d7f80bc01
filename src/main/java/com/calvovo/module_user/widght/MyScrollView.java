/*
 * Skin-aware ScrollView that tells a listener after the skin library re-applies its skin, and
 * turns off the top fading edge.
 */
package com.calvovo.module_user.widght;

import android.content.Context;
import android.util.AttributeSet;

import com.calvovo.lib_skinsupport.widget.SkinCompatScrollView;

public class MyScrollView extends SkinCompatScrollView {


    /**
     * Optional; when null, a skin change only runs the parent's handling.
     */
    private OnSkinChangeListener onSkinChangeListener;


    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    public void applySkin() {
        // The listener runs after the parent applies the new skin, so it sees the updated
        // resources.
        super.applySkin();
        if(onSkinChangeListener!=null){
            onSkinChangeListener.onSkinChange();
        }
    }

    public OnSkinChangeListener getOnSkinChangeListener() {
        return onSkinChangeListener;
    }

    public void setOnSkinChangeListener(OnSkinChangeListener onSkinChangeListener) {
        this.onSkinChangeListener = onSkinChangeListener;
    }

    public interface OnSkinChangeListener{
        void onSkinChange();
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        // A top fading edge strength of zero means no fade is drawn at the top, while the bottom
        // edge keeps the default behaviour.
        return 0.0f;
    }
}
