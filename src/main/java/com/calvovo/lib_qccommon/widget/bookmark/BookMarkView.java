/*
 * Keeps the state a bookmark bar sets on each tab. Only the colours, direction, clip side,
 * selection, drop arrow and picture change what is drawn; index, original z, original colours and
 * the selected colour are stored for the caller to read back. onDraw paints the background path,
 * lets the text view draw the text and the picture above it, then draws the drop arrow on top.
 */
package com.calvovo.lib_qccommon.widget.bookmark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * A tab of a bookmark bar: its text on its colour (a gradient for two colours), rounded on the
 * side away from the bar's edge, with its picture above the text and, when selected, a drop
 * arrow. A tab next to the selected one is cut square on the side the selected tab overlaps.
 */
public class BookMarkView extends AppCompatTextView {

    /** Whether the drop arrow is drawn (set on the selected tab). */
    public boolean showDropIcon;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path path = new Path();
    /**
     * Never empty: setColors replaces null or empty input with a single 0, so onDraw can always
     * read colors[0].
     */
    private int[] colors = new int[]{0};
    private int[] originalBgColors = new int[]{0};
    private int changeBgColor;
    private float originalZ;
    private int index;
    private boolean isSelected;
    private DirectionType direction = DirectionType.TOP;
    private BookMarkClipEnum clip = BookMarkClipEnum.NONE;
    private Drawable image;
    private Drawable dropIcon;

    public BookMarkView(Context context) {
        this(context, null);
    }

    public BookMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes sure onDraw runs to paint the background path.
        setWillNotDraw(false);
    }

    public void setColors(int... colors) {
        // Copied, so later changes to the caller's array do not reach the drawing.
        this.colors = colors == null || colors.length == 0 ? new int[]{0} : colors.clone();
        invalidate();
    }

    public void setOriginalBgColors(int... colors) {
        this.originalBgColors = colors == null || colors.length == 0 ? new int[]{0} : colors.clone();
    }

    public int[] getOriginalBgColors() {
        // Returns a copy; changing it leaves the tab's colours untouched.
        return originalBgColors.clone();
    }

    /** The colour the tab takes when selected. */
    public void setChangeBgColor(int color) {
        this.changeBgColor = color;
    }

    public int getChangeBgColor() {
        return changeBgColor;
    }

    public void setOriginalZ(float z) {
        this.originalZ = z;
    }

    public float getOriginalZ() {
        return originalZ;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIsSelected(boolean selected) {
        this.isSelected = selected;
        invalidate();
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setDirection(DirectionType direction) {
        this.direction = direction;
        invalidate();
    }

    public void setBookMarkClipEnum(BookMarkClipEnum clip) {
        this.clip = clip;
        invalidate();
    }

    public void setImageResource(int resId) {
        // An id of 0 removes the picture. mutate gives this tab its own drawable state, so the
        // tint below does not spread to other drawables loaded from the same resource.
        image = resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
        if (image != null) {
            image = image.mutate();
        }
        setCompoundDrawablesWithIntrinsicBounds(null, image, null, null);
    }

    /** Tints the picture. */
    public void setImageChangeColor(int color) {
        if (image != null) {
            // With no picture this does nothing; calling setImageResource again loads a picture
            // without the tint.
            image.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            invalidate();
        }
    }

    public void setDropIcon(Drawable dropIcon) {
        this.dropIcon = dropIcon;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // A quarter of the shorter side: a 120 by 48 tab gets corners of 12.
        float r = Math.min(w, h) / 4f;
        rect.set(0, 0, w, h);
        if (colors.length > 1) {
            // Tabs on a left or right bar blend across the width, and top or bottom ones down the
            // height; the colours spread evenly because positions is null.
            boolean vertical = direction == DirectionType.LEFT || direction == DirectionType.RIGHT;
            bgPaint.setShader(new LinearGradient(0, 0, vertical ? w : 0, vertical ? 0 : h, colors, null, Shader.TileMode.CLAMP));
        } else {
            bgPaint.setShader(null);
            bgPaint.setColor(colors[0]);
        }
        // Corners: rounded on the side away from the bar's edge, square on a cut side.
        float[] radii;
        // Radii go in x,y pairs in this order: top-left, top-right, bottom-right, bottom-left. TOP
        // rounds the two bottom corners.
        switch (direction) {
            case LEFT:
                radii = new float[]{0, 0, r, r, r, r, 0, 0};
                break;
            case RIGHT:
                radii = new float[]{r, r, 0, 0, 0, 0, r, r};
                break;
            case BOTTOM:
                radii = new float[]{r, r, r, r, 0, 0, 0, 0};
                break;
            case TOP:
            default:
                radii = new float[]{0, 0, 0, 0, r, r, r, r};
                break;
        }
        // A clip zeroes the left or right corner pair, whatever the direction; a TOP tab clipped
        // RIGHT keeps only its bottom-left corner round.
        if (clip == BookMarkClipEnum.LEFT) {
            radii[0] = radii[1] = radii[6] = radii[7] = 0;
        } else if (clip == BookMarkClipEnum.RIGHT) {
            radii[2] = radii[3] = radii[4] = radii[5] = 0;
        }
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, bgPaint);
        // Drawn after the background so the text and picture sit on top of it.
        super.onDraw(canvas);
        if (showDropIcon && isSelected && dropIcon != null) {
            // The int cast comes before the division. A 120 by 48 tab gives size 12, top (48 - 12)
            // / 2 = 18, and left 108 minus half the right padding.
            int size = (int) Math.min(w, h) / 4;
            int left = (int) w - size - getPaddingRight() / 2;
            int top = (int) (h - size) / 2;
            dropIcon.setBounds(left, top, left + size, top + size);
            dropIcon.draw(canvas);
        }
    }
}
