/*
 * onDraw lays out the selected item at the centre with three more on each side, all shifted by
 * mMoveLen, the drag distance not yet turned into steps. Each move adds the finger's travel to
 * mMoveLen; every half item passed steps mSelected and takes a whole item back off, so the text
 * follows the finger. With looping, indices wrap round the list; without, the ends stop the steps.
 */
package com.calvovo.widget.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker of text items: the selected item is drawn large in the middle, its neighbours
 * smaller and fainter above and below. Dragging moves the selection one item per item height;
 * on release the listener gets the new selection. Programmatic selection never calls the listener.
 */
public class PickerView extends View {

    public interface OnSelectListener {
        void onSelect(View view, String selected);
    }

    /**
     * Rows that fit the height; onDraw draws one extra on each side so text slides in at the
     * edges.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<String> mDataList = new ArrayList<>();
    private int mSelected;
    /**
     * Zero at rest; positive when the finger has moved down since the last step.
     */
    private float mMoveLen;
    private float mLastDownY;
    private boolean mCanScroll = true;
    private boolean mCanScrollLoop = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mMaxTextSize;
    private float mMinTextSize;
    private int mTextColor = 0xFF333333;
    private OnSelectListener mSelectListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        // Text shrinks to 70% of the 20sp centre size at the edges.
        mMinTextSize = mMaxTextSize * 0.7f;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mSelectListener = listener;
    }

    public void setDataList(List<String> datas) {
        mDataList.clear();
        if (datas != null) {
            mDataList.addAll(datas);
        }
        if (mSelected >= mDataList.size()) {
            // A selection past the new end moves to the last item; an empty list leaves 0.
            mSelected = mDataList.isEmpty() ? 0 : mDataList.size() - 1;
        }
        mMoveLen = 0;
        invalidate();
    }

    public void clearDateList() {
        mDataList.clear();
        mSelected = 0;
        mMoveLen = 0;
        invalidate();
    }

    public void setSelected(int selected) {
        if (selected < 0 || selected >= mDataList.size()) {
            return;
        }
        mSelected = selected;
        mMoveLen = 0;
        invalidate();
    }

    public void scrollToIndex(int index) {
        setSelected(index);
    }

    public void scrollToValue(String value) {
        int index = mDataList.indexOf(value);
        if (index >= 0) {
            setSelected(index);
        }
    }

    /** The selected text, or "" while the list is empty. */
    public String getSelect() {
        if (mDataList.isEmpty()) {
            return "";
        }
        return mDataList.get(mSelected);
    }

    public int getSelectPosition() {
        return mSelected;
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    public void setCanScrollLoop(boolean canScrollLoop) {
        mCanScrollLoop = canScrollLoop;
    }

    private float itemHeight() {
        int h = getHeight();
        // Before layout the height is 0, so a row falls back to twice the text size, the unit
        // onMeasure uses too.
        return h > 0 ? h / (float) VISIBLE_ITEMS : mMaxTextSize * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height asks for five rows: 20sp at scaled density 2 is 40 px, so 400 px, which an exact
        // or smaller parent size overrides.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize((int) (mMaxTextSize * 2 * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mDataList.size();
        if (size == 0) {
            return;
        }
        float item = itemHeight();
        float centerY = getHeight() / 2f + mMoveLen;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mSelected + i;
            if (mCanScrollLoop) {
                // The double modulo keeps wrapped indices non-negative: with 5 items, -2 becomes
                // 3.
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * item;
            // Offset from the centre as a share of half the height (+1 avoids dividing by zero);
            // scale runs text size from mMinTextSize to mMaxTextSize and alpha from 90 to 255.
            // E.g. height 500 with a row at 350 gives 100/251, scale about 0.6 and alpha about
            // 189.
            float distance = Math.abs(y - getHeight() / 2f) / (getHeight() / 2f + 1);
            float scale = Math.max(0f, 1f - distance);
            mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
            mPaint.setColor(mTextColor);
            mPaint.setAlpha((int) (90 + 165 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyphs on y.
            canvas.drawText(mDataList.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCanScroll || mDataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                float item = itemHeight();
                // Each half item of offset steps once and removes a whole item; e.g. item 100 and
                // offset 60 step to the previous item and leave -40. If a non-looping list is at
                // its end the step fails and the offset keeps growing.
                while (mMoveLen > item / 2 && step(-1)) {
                    mMoveLen -= item;
                }
                while (mMoveLen < -item / 2 && step(1)) {
                    mMoveLen += item;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The leftover offset is dropped, not animated, so the wheel snaps onto mSelected
                // before reporting it.
                mMoveLen = 0;
                invalidate();
                performSelect();
                return true;
            default:
                return true;
        }
    }

    /** Moves the selection by delta items; false when a non-looping list is at its end. */
    private boolean step(int delta) {
        int size = mDataList.size();
        int next = mSelected + delta;
        if (mCanScrollLoop) {
            mSelected = ((next % size) + size) % size;
            return true;
        }
        if (next < 0 || next >= size) {
            return false;
        }
        mSelected = next;
        return true;
    }

    private void performSelect() {
        // Runs on every release or cancel, even a tap or a drag that ended on its starting item.
        if (mSelectListener != null && !mDataList.isEmpty()) {
            mSelectListener.onSelect(this, mDataList.get(mSelected));
        }
    }
}
