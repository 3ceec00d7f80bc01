/*
 * Draws a pill-shaped switch inside its padded area and keeps a single boolean, checked, as its
 * whole state. A click calls toggle, which flips the state through setCheck and then notifies the
 * listener. setChecked toggles only when the value differs, so it notifies only on a real change,
 * while setCheck changes the state and redraws without notifying. onMeasure asks for 44 by 26 dp
 * unless the parent fixes the size.
 */
package com.calvovo.library.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round thumb. A tap toggles it and tells the
 * listener; setCheck sets the state from code without telling it, setChecked tells it of a change.
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    /**
     * Track colours for on and off; a disabled switch is drawn light grey whatever its state.
     */
    private static final int COLOR_ON = Color.parseColor("#2899FB");
    private static final int COLOR_OFF = Color.parseColor("#E5E5E5");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(v -> toggle());
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Redraws only when the value changes and never calls the listener.
     */
    public void setCheck(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            toggle();
        }
    }

    /**
     * Flips the state and tells the listener (a tap does this).
     */
    public void toggle() {
        // The listener runs after the state is set, so isChecked inside the callback already
        // returns the new value.
        setCheck(!checked);
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the wanted size unless the spec is EXACTLY or a smaller AT_MOST. At
        // density 2 the wanted size is 88 by 52 px.
        int width = resolveSize((int) (44 * density), widthMeasureSpec);
        int height = resolveSize((int) (26 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // Using half the height as the corner radius rounds the track's ends into semicircles.
        float radius = height / 2f;
        track.set(left, top, left + width, top + height);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isEnabled() ? (checked ? COLOR_ON : COLOR_OFF) : Color.LTGRAY);
        canvas.drawRoundRect(track, radius, radius, paint);
        // For example, a track 52 px high gives a radius of 26, an inset of about 4.16 and a thumb
        // radius of about 21.84, which leaves a thin ring of track around the thumb.
        float inset = height * 0.08f;
        float thumbRadius = radius - inset;
        // The thumb centre sits one radius from the right end when on and one radius from the left
        // end when off.
        float cx = checked ? left + width - radius : left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }
}
