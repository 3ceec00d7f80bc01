/*
 * Builds GradientDrawable backgrounds: linear two-colour gradients running from bottom-left to
 * top-right with rounded corners, plus a recoloured copy of a drawable resource.
 */
package com.calvovo.lib_qccommon.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.calvovo.lib_qccommon.R;

public class DrawableUtils {

    /**
     * 设置上下左右圆角，且带渐变色
     *
     * @param radius 圆角半径
     * @return
     */
    public static GradientDrawable getRoundedGraudalDrawable(int radius, int startColor, int endColor) {
        GradientDrawable drawable = null;
        // BL_TR：从左下方到右上方
        int[] colors = new int[]{startColor, endColor};
        drawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * 分别设置四个角的圆角，且带渐变色
     *
     * @param radius 四个角的半径，从左上角开始，顺时针
     * @return
     */
    public static GradientDrawable getRoundedGraudalDrawable(float[] radius, int startColor, int endColor) {
        // radius must hold at least four values, starting top-left and going clockwise; each is
        // copied into the x and y slots of the eight-value array that setCornerRadii expects.
        GradientDrawable drawable = null;
        // BL_TR：从左下方到右上方
        int[] colors = new int[]{startColor, endColor};
        drawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        float[] outRadius=new float[8];
        outRadius[0]=outRadius[1]=radius[0];
        outRadius[2]=outRadius[3]=radius[1];
        outRadius[4]=outRadius[5]=radius[2];
        outRadius[6]=outRadius[7]=radius[3];
        drawable.setCornerRadii(outRadius);
        return drawable;
    }

    public static GradientDrawable getRepaymentItemDrawable(Context context, int radius, int startColor, int endColor) {
        // mutate() gives this drawable its own state, so changing colors and radius does not alter
        // other users of the same resource; the cast requires the resource to be a gradient shape.
        GradientDrawable drawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.bg_repayment_item).mutate();
        int[] colors = new int[]{startColor, endColor};
        drawable.setColors(colors);
        drawable.setCornerRadius(radius);
        return drawable;
    }

}
