/*
 * Stand-in for the Android-PickerView fork's WheelView (not served here): a picker wheel that
 * draws its adapter's items around a centre line, scrolls with the finger, flings, snaps to the
 * nearest item, moves a tapped item to the centre, and tells its OnItemSelectedListener where it
 * came to rest. Items can be drawn on a turning cylinder (setWheelView(true), the default) or flat.
 * The app sets the private fields textSize, itemsVisible and customTextSize and calls initPaints
 * by reflection, so those keep their names and types; a change to them shows on the next draw.
 */
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Locale;

public class WheelView extends View {

    /** Text size in px (of all items, or of none while customTextSize is on). */
    private int textSize;
    /** How many items the wheel shows at once. */
    private int itemsVisible = 7;
    /** true after setTextColor(..., centerSize, outerSize): the centre item is drawn larger. */
    private boolean customTextSize;
    private int centerTextSize;
    private int outerTextSize;

    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorFar = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private float lineSpacingMultiplier = 1.6f;
    private boolean isLoop = true;
    private boolean showLine = true;
    private boolean isWheel = true;
    private boolean isHour;

    private final Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float itemHeight;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    /** The (fractional) item at the centre line; beyond the ends while a loop wheel turns. */
    private float position;
    private int selectedItem;
    private boolean userScrolled;

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textSize = (int) sp(17);
        paintIndicator.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        initPaints();
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /** Applies sizes and colours to the paints and works out the item height. */
    private void initPaints() {
        paintCenterText.setTextSize(centerSize());
        paintCenterText.setColor(textColorCenter);
        paintOuterText.setTextSize(outerSize());
        paintOuterText.setColor(textColorOut);
        paintIndicator.setColor(dividerColor);
        Paint.FontMetrics metrics = paintCenterText.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        if (textHeight <= 0) {
            textHeight = paintCenterText.getTextSize();
        }
        itemHeight = Math.max(1f, textHeight * lineSpacingMultiplier);
    }

    private float centerSize() {
        return customTextSize ? centerTextSize : textSize;
    }

    private float outerSize() {
        return customTextSize ? outerTextSize : textSize;
    }

    // ---- settings ----

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        selectedItem = clamp(selectedItem);
        position = selectedItem;
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** Shows the item at index at the centre at once; the listener is not told. */
    public final void setCurrentItem(int index) {
        scroller.forceFinished(true);
        selectedItem = adapter == null ? Math.max(0, index) : clamp(index);
        position = selectedItem;
        invalidate();
    }

    /** The item the wheel last came to rest on. */
    public final int getCurrentItem() {
        return adapter == null ? selectedItem : clamp(selectedItem);
    }

    /** true: scrolling past the last item goes on with the first. */
    public final void setCyclic(boolean cyclic) {
        isLoop = cyclic;
        invalidate();
    }

    /** Text size in px. */
    public final void setTextSize(float size) {
        if (size > 0) {
            textSize = (int) size;
            initPaints();
            requestLayout();
            invalidate();
        }
    }

    /**
     * Colours of the centre item, its neighbours, the items further out and the divider lines,
     * and the text sizes (sp) of the centre item and the others.
     */
    public void setTextColor(int centerColor, int outerColor, int farColor, int lineColor, int centerSizeSp, int outerSizeSp) {
        textColorCenter = centerColor;
        textColorOut = outerColor;
        textColorFar = farColor;
        dividerColor = lineColor;
        centerTextSize = (int) sp(centerSizeSp);
        outerTextSize = (int) sp(outerSizeSp);
        customTextSize = true;
        initPaints();
        requestLayout();
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
            initPaints();
            requestLayout();
            invalidate();
        }
    }

    /** Whether the two lines around the centre item are drawn. */
    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
        invalidate();
    }

    /** true: items sit on a turning cylinder; false: a flat list. */
    public void setWheelView(boolean wheel) {
        this.isWheel = wheel;
        requestLayout();
        invalidate();
    }

    /** true: numeric items of 24 and more are hour values of the next day and show as value - 24. */
    public void setIsHour(boolean isHour) {
        this.isHour = isHour;
        invalidate();
    }

    // ---- items ----

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int clamp(int index) {
        int count = count();
        if (count == 0) {
            return 0;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    /** The adapter index shown at wheel slot i, or -1 for an empty slot past the ends. */
    private int indexAt(int i) {
        int count = count();
        if (count == 0) {
            return -1;
        }
        if (isLoop) {
            return Math.floorMod(i, count);
        }
        return i >= 0 && i < count ? i : -1;
    }

    private String contentText(Object item) {
        String text;
        if (item == null) {
            text = "";
        } else if (item instanceof IPickerViewData) {
            text = ((IPickerViewData) item).getPickerViewText();
        } else if (item instanceof Integer) {
            text = String.format(Locale.getDefault(), "%02d", (Integer) item);
        } else {
            text = item.toString();
        }
        if (isHour && text.matches("\\d+")) {
            int hour = Integer.parseInt(text);
            if (hour >= 24) {
                text = String.format(Locale.getDefault(), "%0" + text.length() + "d", hour - 24);
            }
        }
        return text;
    }

    // ---- measuring and drawing ----

    private float wheelRadius() {
        return (float) (itemHeight * itemsVisible / Math.PI);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        initPaints();
        float maxWidth = 0;
        int count = Math.min(count(), 200);
        for (int i = 0; i < count; i++) {
            maxWidth = Math.max(maxWidth, paintCenterText.measureText(contentText(adapter.getItem(i))));
        }
        int wantWidth = (int) Math.ceil(maxWidth + itemHeight) + getPaddingLeft() + getPaddingRight();
        float contentHeight = isWheel ? 2 * wheelRadius() : itemHeight * itemsVisible;
        int wantHeight = (int) Math.ceil(contentHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paintCenterText.getTextSize() != centerSize() || paintOuterText.getTextSize() != outerSize()) {
            initPaints();
        }
        float centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
        if (showLine) {
            canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintIndicator);
            canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintIndicator);
        }
        if (count() == 0) {
            return;
        }
        float half = itemsVisible / 2f;
        int first = (int) Math.floor(position - half) - 1;
        int last = (int) Math.ceil(position + half) + 1;
        for (int i = first; i <= last; i++) {
            int index = indexAt(i);
            if (index < 0) {
                continue;
            }
            float offset = i - position;
            float y;
            float scale = 1f;
            if (isWheel) {
                double angle = offset * Math.PI / itemsVisible;
                if (Math.abs(angle) >= Math.PI / 2) {
                    continue;
                }
                y = centerY + (float) (Math.sin(angle) * wheelRadius());
                scale = (float) Math.cos(angle);
            } else {
                if (Math.abs(offset) > half) {
                    continue;
                }
                y = centerY + offset * itemHeight;
            }
            float distance = Math.abs(offset);
            Paint paint;
            if (distance < 0.5f) {
                paint = paintCenterText;
            } else {
                paint = paintOuterText;
                paint.setColor(distance < 1.5f ? textColorOut : textColorFar);
            }
            String text = contentText(adapter.getItem(index));
            Paint.FontMetrics metrics = paint.getFontMetrics();
            canvas.save();
            canvas.translate(centerX, y);
            canvas.scale(1f, scale);
            canvas.drawText(text, -paint.measureText(text) / 2, -(metrics.ascent + metrics.descent) / 2, paint);
            canvas.restore();
        }
    }

    // ---- scrolling ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downY = lastY = event.getY();
                dragging = false;
                userScrolled = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    setPosition(position - (event.getY() - lastY) / itemHeight);
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        fling(-velocity);
                    } else {
                        scrollToItem(Math.round(position));
                    }
                } else {
                    scrollToItem(Math.round(position) + slotOffsetAt(event.getY()));
                    performClick();
                }
                releaseTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                scrollToItem(Math.round(position));
                releaseTracker();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void releaseTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** How many items above (negative) or below the centre item a tap at y landed. */
    private int slotOffsetAt(float y) {
        float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
        float dy = y - centerY;
        if (isWheel) {
            float ratio = Math.max(-1f, Math.min(1f, dy / wheelRadius()));
            return Math.round((float) (Math.asin(ratio) * itemsVisible / Math.PI));
        }
        return Math.round(dy / itemHeight);
    }

    private void setPosition(float newPosition) {
        if (!isLoop) {
            newPosition = Math.max(0, Math.min(newPosition, count() - 1));
        }
        position = newPosition;
        invalidate();
    }

    private void fling(float velocityY) {
        int minY = isLoop ? Integer.MIN_VALUE / 2 : 0;
        int maxY = isLoop ? Integer.MAX_VALUE / 2 : (int) ((count() - 1) * itemHeight);
        scroller.fling(0, Math.round(position * itemHeight), 0, Math.round(velocityY), 0, 0, minY, maxY);
        scroller.setFinalY(Math.round(Math.round(scroller.getFinalY() / itemHeight) * itemHeight));
        postInvalidateOnAnimation();
    }

    private void scrollToItem(int item) {
        if (!isLoop) {
            item = clamp(item);
        }
        int startY = Math.round(position * itemHeight);
        int endY = Math.round(item * itemHeight);
        if (startY == endY) {
            position = item;
            onScrollFinished();
            return;
        }
        scroller.startScroll(0, startY, 0, endY - startY, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            setPosition(scroller.getCurrY() / itemHeight);
            if (scroller.isFinished()) {
                onScrollFinished();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /** Lines the nearest item up with the centre, and tells the listener after a user scroll. */
    private void onScrollFinished() {
        int nearest = Math.round(position);
        if (Math.abs(position - nearest) * itemHeight >= 1f) {
            scrollToItem(nearest);
            return;
        }
        int index = indexAt(nearest);
        if (index < 0) {
            index = clamp(nearest);
        }
        position = index;
        selectedItem = index;
        invalidate();
        if (userScrolled && onItemSelectedListener != null) {
            userScrolled = false;
            final int selected = index;
            post(new Runnable() {
                @Override
                public void run() {
                    onItemSelectedListener.onItemSelected(selected);
                }
            });
        }
    }
}
