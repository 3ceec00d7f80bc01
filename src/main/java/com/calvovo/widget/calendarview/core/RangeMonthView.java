/*
 * Holds the 42 days of one month page and turns the delegate's shared settings and selection into
 * drawing and taps. setup must run before initMonth, which reads the delegate's selected day, and
 * before drawing, which reads its modes and sizes. onDraw walks the days row by row, and draw
 * picks which subclass hooks to call for each. onTouchEvent records the touch, the platform click
 * then calls onClick, which maps the last point to a day, checks show mode, intercept listener and
 * year range, and writes the selection into the delegate, where other views sharing it read it.
 */
package com.calvovo.widget.calendarview.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A month grid of the calendar view (six weeks of seven days, Sunday first). It lays out the
 * cells, handles taps (a single selected day, or a start and end day in range mode) and leaves
 * the drawing of each cell to onDrawSelected, onDrawScheme and onDrawText.
 */
public abstract class RangeMonthView extends View implements View.OnClickListener {

    /**
     * Six rows of seven cells give 42 slots, enough for any month plus its leading partial week.
     */
    static final int LINE_COUNT = 6;

    protected CalendarViewDelegate mDelegate;
    /**
     * Grid order: the day at row r, column c sits at index r * 7 + c.
     */
    protected List<Calendar> mItems = new ArrayList<>();
    /**
     * Set on each draw from the view width and read by getIndex; it stays 0 until the first draw.
     */
    protected int mItemWidth;
    protected int mItemHeight;
    /**
     * Offset from a cell's top at which the day number's baseline centres it vertically; set in
     * setup.
     */
    protected float mTextBaseLine;
    /**
     * Index of the selected day in mItems, or -1 when it is not on this page.
     */
    protected int mCurrentItem = -1;
    /** False while a touch moves (a swipe), so the release is not taken as a tap. */
    protected boolean isClick = true;
    /**
     * Last touch point in view coordinates, which getIndex maps to a cell.
     */
    protected float mX;
    protected float mY;
    protected int mYear;
    protected int mMonth;

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mCurMonthLunarTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mOtherMonthLunarTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSchemeLunarTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mSelectedLunarTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mCurDayLunarTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();

    public RangeMonthView(Context context) {
        super(context);
        // Centre alignment makes text centre on the x passed to drawText, so subclasses pass the
        // cell's middle.
        for (Paint p : new Paint[]{mCurMonthTextPaint, mCurMonthLunarTextPaint, mOtherMonthTextPaint,
                mOtherMonthLunarTextPaint, mSchemeTextPaint, mSchemeLunarTextPaint, mSelectTextPaint,
                mSelectedLunarTextPaint, mCurDayTextPaint, mCurDayLunarTextPaint}) {
            p.setAntiAlias(true);
            p.setTextAlign(Paint.Align.CENTER);
        }
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // The view is its own click listener; onClick reads the point stored by onTouchEvent.
        setOnClickListener(this);
    }

    /** Takes the colours and sizes of the delegate. */
    void setup(CalendarViewDelegate delegate) {
        mDelegate = delegate;
        int day = delegate.getDayTextSize();
        int lunar = delegate.getLunarTextSize();
        int theme = delegate.getSelectedThemeColor();
        mCurMonthTextPaint.setTextSize(day);
        mCurMonthTextPaint.setColor(delegate.getCurrentMonthTextColor());
        mSchemeTextPaint.setTextSize(day);
        mSchemeTextPaint.setColor(delegate.getCurrentMonthTextColor());
        mOtherMonthTextPaint.setTextSize(day);
        mOtherMonthTextPaint.setColor(delegate.getOtherMonthTextColor());
        mSelectTextPaint.setTextSize(day);
        mSelectTextPaint.setColor(0xFFFFFFFF);
        mCurDayTextPaint.setTextSize(day);
        mCurDayTextPaint.setColor(theme);
        mCurMonthLunarTextPaint.setTextSize(lunar);
        mCurMonthLunarTextPaint.setColor(delegate.getCurrentMonthLunarTextColor());
        mSchemeLunarTextPaint.setTextSize(lunar);
        mSchemeLunarTextPaint.setColor(delegate.getCurrentMonthLunarTextColor());
        mOtherMonthLunarTextPaint.setTextSize(lunar);
        mOtherMonthLunarTextPaint.setColor(delegate.getOtherMonthTextColor());
        mSelectedLunarTextPaint.setTextSize(lunar);
        mSelectedLunarTextPaint.setColor(0xFFFFFFFF);
        mCurDayLunarTextPaint.setTextSize(lunar);
        mCurDayLunarTextPaint.setColor(theme);
        mSchemePaint.setColor(theme);
        mSelectedPaint.setColor(theme);
        mItemHeight = delegate.getCalendarItemHeight();
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        // Centres the text box in the cell; e.g. a 46 px cell with descent 4, top -20 and bottom 5
        // gives 23 - 4 + 12.5 = 31.5.
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    /** Shows a month (month 1-12): its days and the neighbour days that fill six weeks. */
    void initMonth(int year, int month) {
        mYear = year;
        mMonth = month;
        mItems.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // Steps back from the 1st by the count getMonthFirstWeekday returns, so a value of 3
        // starts the grid three days before the 1st.
        c.add(java.util.Calendar.DAY_OF_MONTH, -CalendarUtil.getMonthFirstWeekday(year, month));
        for (int i = 0; i < LINE_COUNT * 7; i++) {
            mItems.add(CalendarUtil.toCalendar(c, month));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        // Matches by Calendar equality; gives -1 when no day is selected or the selected day is
        // not among the 42.
        mCurrentItem = mItems.indexOf(mDelegate.mSelectedCalendar);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = mItemHeight * LINE_COUNT;
        // The height is forced to six rows whatever the parent asks; the width follows the
        // parent's spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDelegate == null || mItems.isEmpty()) {
            return;
        }
        // Integer division leaves a remainder empty at the right, e.g. 1080 px gives 154 px cells
        // and 2 px unused.
        mItemWidth = (getWidth() - 2 * mDelegate.getCalendarPadding()) / 7;
        for (int i = 0; i < mItems.size(); i++) {
            Calendar day = mItems.get(i);
            // Hidden neighbour days are skipped but keep their slots, so index i still maps to row
            // i / 7, column i % 7.
            if (mDelegate.getMonthViewShowMode() == CalendarViewDelegate.MODE_ONLY_CURRENT_MONTH
                    && !day.isCurrentMonth()) {
                continue;
            }
            draw(canvas, day, i / 7, i % 7);
        }
    }

    /** Draws the cell of day in row y, column x. */
    protected void draw(Canvas canvas, Calendar calendar, int y, int x) {
        // Converts the column and row into the cell's top-left corner in pixels, passed to every
        // hook.
        int cx = x * mItemWidth + mDelegate.getCalendarPadding();
        int cy = y * mItemHeight;
        onLoopStart(cx, cy);
        boolean isSelected = isCalendarSelected(calendar);
        boolean hasScheme = calendar.hasScheme();
        if (isSelected) {
            // The previous and next flags let a subclass join the marks of a range across
            // neighbouring cells.
            boolean isDrawSelected = onDrawSelected(canvas, calendar, cx, cy, hasScheme,
                    isSelectPreCalendar(calendar), isSelectNextCalendar(calendar));
            // A scheme mark goes over the selection only when the subclass reports that it drew
            // one.
            if (isDrawSelected && hasScheme) {
                onDrawScheme(canvas, calendar, cx, cy, true);
            }
        } else if (hasScheme) {
            onDrawScheme(canvas, calendar, cx, cy, false);
        }
        onDrawText(canvas, calendar, cx, cy, hasScheme, isSelected);
    }

    /** Called before each cell is drawn, with the cell's top-left corner. */
    protected void onLoopStart(int x, int y) {
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y,
                                              boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /** Whether day is the selected day, or a day of the selected range in range mode. */
    protected boolean isCalendarSelected(Calendar calendar) {
        if (mDelegate.getSelectMode() == CalendarViewDelegate.SELECT_MODE_RANGE) {
            Calendar start = mDelegate.getmSelectedStartRangeCalendar();
            Calendar end = mDelegate.getmSelectedEndRangeCalendar();
            if (start == null) {
                return false;
            }
            if (end == null) {
                // Only the start is chosen so far, so just that day counts.
                return calendar.compareTo(start) == 0;
            }
            // With both ends set, every day from start to end inclusive counts, by compareTo.
            return calendar.compareTo(start) >= 0 && calendar.compareTo(end) <= 0;
        }
        return calendar.equals(mDelegate.mSelectedCalendar);
    }

    /** Whether the day before calendar is selected too (the range runs on to the left). */
    protected final boolean isSelectPreCalendar(Calendar calendar) {
        // At index 0 there is no earlier day on this page, so the range is not shown running left.
        int i = mItems.indexOf(calendar);
        return i > 0 && isCalendarSelected(mItems.get(i - 1));
    }

    /** Whether the day after calendar is selected too (the range runs on to the right). */
    protected final boolean isSelectNextCalendar(Calendar calendar) {
        int i = mItems.indexOf(calendar);
        return i >= 0 && i < mItems.size() - 1 && isCalendarSelected(mItems.get(i + 1));
    }

    /** The day under the last touch point, or null. */
    protected Calendar getIndex() {
        // Before the first draw mItemWidth is still 0, so no cell can be mapped.
        if (mItemWidth <= 0 || mItemHeight <= 0) {
            return null;
        }
        // E.g. with 154 px cells and 46 px rows, a touch at (500, 100) gives column 3, row 2,
        // index 17.
        int col = (int) ((mX - mDelegate.getCalendarPadding()) / mItemWidth);
        int row = (int) (mY / mItemHeight);
        // Touches in the right-hand remainder or below the six rows give null, e.g. x = 1079 gives
        // column 7.
        if (col < 0 || col > 6 || row < 0 || row >= LINE_COUNT) {
            return null;
        }
        int index = row * 7 + col;
        return index < mItems.size() ? mItems.get(index) : null;
    }

    /** Whether the intercept listener holds the day back from selection. */
    protected final boolean onCalendarIntercept(Calendar calendar) {
        return mDelegate.mCalendarInterceptListener != null
                && mDelegate.mCalendarInterceptListener.onCalendarIntercept(calendar);
    }

    /** Whether day lies in the years the calendar offers. */
    protected final boolean isInRange(Calendar calendar) {
        // Both year bounds are inclusive.
        return calendar.getYear() >= mDelegate.getMinYear() && calendar.getYear() <= mDelegate.getMaxYear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mX = event.getX();
                mY = event.getY();
                // Each press starts as a tap candidate.
                isClick = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only vertical movement cancels the tap; horizontal movement leaves it one.
                if (isClick && Math.abs(event.getY() - mY) > 50) {
                    isClick = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The release point is the one onClick maps, so the chosen cell is where the
                // finger lifted.
                mX = event.getX();
                mY = event.getY();
                break;
            default:
                break;
        }
        // The base handling is what fires onClick after the release.
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (!isClick) {
            return;
        }
        Calendar calendar = getIndex();
        if (calendar == null) {
            return;
        }
        if (mDelegate.getMonthViewShowMode() == CalendarViewDelegate.MODE_ONLY_CURRENT_MONTH
                && !calendar.isCurrentMonth()) {
            return;
        }
        // An intercepted day is reported through the click callback and is not selected.
        if (onCalendarIntercept(calendar)) {
            mDelegate.mCalendarInterceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        if (!isInRange(calendar)) {
            if (mDelegate.mCalendarSelectListener != null) {
                mDelegate.mCalendarSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        // Range mode hands the day to the delegate's tap rules; single mode stores it directly.
        if (mDelegate.getSelectMode() == CalendarViewDelegate.SELECT_MODE_RANGE) {
            mDelegate.selectRangeDay(calendar);
        } else {
            mDelegate.mSelectedCalendar = calendar;
        }
        mCurrentItem = mItems.indexOf(calendar);
        if (mDelegate.mCalendarSelectListener != null) {
            mDelegate.mCalendarSelectListener.onCalendarSelect(calendar, true);
        }
        // A tapped neighbour-month day makes the parent CalendarView show that day's month.
        if (!calendar.isCurrentMonth() && getParent() instanceof CalendarView) {
            ((CalendarView) getParent()).showMonth(calendar.getYear(), calendar.getMonth());
        }
        invalidate();
    }
}
