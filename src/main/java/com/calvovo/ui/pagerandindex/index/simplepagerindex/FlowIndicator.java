/*
 * Draws one dot per page and measures itself to the exact width of the dot row plus padding. The
 * dots have a 3dp radius and 8dp gaps. setCount asks for a new layout because the width depends on
 * the count. Selection and colour setters only redraw.
 */
package com.calvovo.ui.pagerandindex.index.simplepagerindex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots, one per page, the current page's dot in the selected colour. */
public class FlowIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;
    private int selectColor = 0xFF29282B;
    private int normalColor = 0x33000000;
    /**
     * Radius and gap are fixed in pixels at construction from the display density.
     */
    private final float radius;
    private final float space;

    public FlowIndicator(Context context) {
        this(context, null);
    }

    public FlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        space = 8 * density;
    }

    public void setCount(int count) {
        // A negative count becomes 0, which draws nothing and measures only the padding.
        this.count = Math.max(0, count);
        // A selection past the new end goes back to the first dot.
        if (selection >= this.count) {
            selection = 0;
        }
        requestLayout();
        invalidate();
    }

    /**
     * No range check: a selection outside 0..count-1 leaves every dot in the normal colour.
     */
    public void setSeletion(int selection) {
        this.selection = selection;
        invalidate();
    }

    /** Colours of the other dots and of the current dot. */
    public void setColor(int normalColor, int selectColor) {
        this.normalColor = normalColor;
        this.selectColor = selectColor;
        invalidate();
    }

    /** Colours of the current dot and of the other dots. */
    public void setColors(int selectColor, int normalColor) {
        setColor(normalColor, selectColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 3 dots at density 2 give radius 6 and gap 16, so 3*12 + 2*16 = 68 px plus
        // padding. resolveSize lets an exact size from the parent win.
        int width = (int) (count * radius * 2 + Math.max(0, count - 1) * space) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count == 0) {
            return;
        }
        float total = count * radius * 2 + (count - 1) * space;
        // Centres the row across the full view width, then adds the radius to reach the first
        // dot's centre.
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? selectColor : normalColor);
            canvas.drawCircle(x, y, radius, paint);
            // Steps one diameter plus one gap to the next centre.
            x += radius * 2 + space;
        }
    }
}
