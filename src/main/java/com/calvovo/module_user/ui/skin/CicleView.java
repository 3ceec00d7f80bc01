/*
 * Custom view that paints one circle, filled or outlined, centred in its bounds and shaded with a
 * diagonal linear gradient between two colour strings; setColorStartStr supplies the colours and
 * redraws.
 */
package com.calvovo.module_user.ui.skin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.calvovo.library.utils.DpPxConvertUtil;

public class CicleView extends View {
    private String colorEndStr;
    private String colorStartStr;
    Paint paint;
    private Paint.Style style = Paint.Style.FILL;
    /**
     * Circle diameter in pixels, 40dp by default, so the radius is half of it whatever the view's
     * size.
     */
    private int width = DpPxConvertUtil.dip2px(getContext(),40);

    public CicleView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(style);
        paint.setStrokeWidth(DpPxConvertUtil.dip2px(getContext(),2));
        // Color.parseColor needs both strings set and parseable, so setColorStartStr must run
        // before the first draw. The end colour sits at the top-left corner and the start colour
        // at the bottom-right.
        Shader s = new LinearGradient(0f, 0f, getWidth(), getHeight(), Color.parseColor(colorEndStr), Color.parseColor(colorStartStr), Shader.TileMode.CLAMP);

        paint.setShader(s);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, width / 2, paint);
    }

    public String getColorStartStr() {
        return colorStartStr;
    }

    public void setColorStartStr(String colorStartStr, String colorEndStr) {
        this.colorStartStr = colorStartStr;
        this.colorEndStr = colorEndStr;
        invalidate();
    }

    /**
     * Neither setter invalidates; the change shows on the next draw.
     */
    public void setStyle(Paint.Style style) {
        this.style = style;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
