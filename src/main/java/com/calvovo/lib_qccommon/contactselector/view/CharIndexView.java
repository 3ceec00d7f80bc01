/*
 * Draws the 27 index characters in equal rows over the padded height and maps touches to them.
 * Down and move pick the row under the finger, bold it and report it; up or cancel clears the bold
 * letter and reports null.
 */
package com.calvovo.lib_qccommon.contactselector.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index beside a sorted list: A-Z and '#' from top to bottom. Touching or dragging over
 * it reports the letter under the finger; releasing reports null.
 */
public class CharIndexView extends View {

    private static final char[] CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray();

    public interface OnCharIndexChangedListener {
        /**
         * Called only when the touched letter differs from the last one.
         */
        void onCharIndexChanged(char index);

        /**
         * The letter being touched and the touch point in this view, or null when released.
         */
        void onCharIndexSelected(String index, float x, float y);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCharIndexChangedListener listener;
    /**
     * Index into CHARS of the bold letter, or -1 when there is none.
     */
    private int selected = -1;

    public CharIndexView(Context context) {
        this(context, null);
    }

    public CharIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CharIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#FF929396"));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOnCharIndexChangedListener(OnCharIndexChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getItemHeight();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Centres the text in its row, with ascent negative. For example, a row of 40 with ascent
        // -30 and descent 8 gives 20 + 11 = 31.
        float baseline = itemHeight / 2 - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < CHARS.length; i++) {
            paint.setFakeBoldText(i == selected);
            canvas.drawText(String.valueOf(CHARS[i]), getWidth() / 2f, getPaddingTop() + itemHeight * i + baseline, paint);
        }
    }

    private float getItemHeight() {
        // For example, 540 px with no padding gives 20 px per letter.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) CHARS.length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float itemHeight = getItemHeight();
                // For example, y 105 with rows of 20 gives row 5, 'F'; a zero-height view gives
                // -1.
                int index = itemHeight <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / itemHeight);
                // Clamped, so dragging above the view keeps 'A' and below it keeps '#'; the -1
                // becomes 0.
                index = Math.max(0, Math.min(CHARS.length - 1, index));
                if (index != selected) {
                    selected = index;
                    invalidate();
                    if (listener != null) {
                        listener.onCharIndexChanged(CHARS[index]);
                    }
                }
                // Sent on every down and move, even within the same letter, with the touch
                // coordinates.
                if (listener != null) {
                    listener.onCharIndexSelected(String.valueOf(CHARS[index]), event.getX(), event.getY());
                }
                // Consuming down is needed to receive the moves and the up that follow.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset to -1, so the next touch on the same letter counts as a change and calls
                // onCharIndexChanged again.
                selected = -1;
                invalidate();
                if (listener != null) {
                    listener.onCharIndexSelected(null, event.getX(), event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
