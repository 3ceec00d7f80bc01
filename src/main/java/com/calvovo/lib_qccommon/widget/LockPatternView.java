/*
 * Turns touches into an ordered list of cells and draws it. onTouchEvent maps each point to a cell
 * with hitCell, and addCell appends it along with any dot skipped over in a straight line. onDraw
 * paints the joining lines, the line to the finger and the dots. The pattern list and the selected
 * grid always change together. The host judges the result on completion and may show it in error
 * mode, then clear it through the posted runnable.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The app lock's gesture pad: a 3x3 grid of dots. The user draws a line through the dots; when the
 * finger lifts, the cells passed (in order, each once) are reported to the {@link OnPatternListener}.
 */
public class LockPatternView extends View {

    private static final int SIZE = 3;
    private static final int COLOR_DEFAULT = Color.parseColor("#FF2899FB");
    private static final int COLOR_ERROR = Color.parseColor("#FFFF5A5A");
    private static final int COLOR_DOT = Color.parseColor("#FFD8D8D8");

    /** One dot of the grid; cells are shared, so a pattern is a list of these instances. */
    public static class Cell {
        /**
         * Made once when the class loads, so Cell.of never allocates and cells from different
         * patterns can be compared by identity.
         */
        private static final Cell[][] CELLS = new Cell[SIZE][SIZE];

        static {
            for (int r = 0; r < SIZE; r++) {
                for (int c = 0; c < SIZE; c++) {
                    CELLS[r][c] = new Cell(r, c);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        /** Position in the grid, row by row: 0 top left … 8 bottom right. */
        public int getIndex() {
            return row * SIZE + column;
        }
    }

    public enum DisplayMode {
        /** The pattern as drawn. */
        DEFAULT,
        /** The pattern marked as wrong. */
        ERROR
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternComplete(List<Cell> pattern);
    }

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Cell> pattern = new ArrayList<>();
    /**
     * selected[row][column] is true exactly for the cells in pattern, giving a constant-time check
     * that a dot is already used.
     */
    private final boolean[][] selected = new boolean[SIZE][SIZE];
    private DisplayMode displayMode = DisplayMode.DEFAULT;
    private OnPatternListener onPatternListener;
    /**
     * True from a touch-down until lift or cancel; moves outside that are not handled, and onDraw
     * draws the line to the finger only while it holds.
     */
    private boolean drawing;
    private float touchX;
    private float touchY;

    private final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            clearPattern();
        }
    };

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    /** Shows the current pattern in the given mode. */
    public void setPattern(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    /** Clears the pattern after the delay (ms), e.g. after showing it as an error. */
    public void postClearPatternRunnable(long delay) {
        // Removing first leaves at most one clear pending, so a second call restarts the delay
        // instead of clearing twice.
        removeCallbacks(clearPatternRunnable);
        postDelayed(clearPatternRunnable, delay);
    }

    public void removePostClearPatternRunnable() {
        removeCallbacks(clearPatternRunnable);
    }

    private void clearPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        displayMode = DisplayMode.DEFAULT;
        invalidate();
    }

    private float cellSize() {
        // The grid is a square on the smaller padded side; for a 900 x 1200 view without padding,
        // each cell is 300 px.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    private float left() {
        // left and top centre that square in the padded area: in the 900 x 1200 example, left is 0
        // and top is (1200 - 900) / 2 = 150, so the middle dot sits at (450, 600).
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - cellSize() * SIZE) / 2f;
    }

    private float top() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - cellSize() * SIZE) / 2f;
    }

    private float centerX(int column) {
        return left() + cellSize() * (column + 0.5f);
    }

    private float centerY(int row) {
        return top() + cellSize() * (row + 0.5f);
    }

    /** The cell whose dot area (a third of a cell around the centre) holds the point, or null. */
    private Cell hitCell(float x, float y) {
        float size = cellSize();
        // Before layout the size is 0 and no point can hit a cell.
        if (size <= 0) {
            return null;
        }
        // floor rather than a plain cast, so points just left of or above the grid give -1 and are
        // rejected instead of truncating to 0.
        int column = (int) Math.floor((x - left()) / size);
        int row = (int) Math.floor((y - top()) / size);
        if (row < 0 || row >= SIZE || column < 0 || column >= SIZE) {
            return null;
        }
        float dx = x - centerX(column);
        float dy = y - centerY(row);
        // With 300 px cells, a point must lie within 100 px of the dot's centre, so the gaps
        // between dots select nothing.
        if (dx * dx + dy * dy > (size / 3f) * (size / 3f)) {
            return null;
        }
        return Cell.of(row, column);
    }

    private void addCell(Cell cell) {
        if (!pattern.isEmpty()) {
            // A dot lying exactly between the last one and this one is passed on the way.
            Cell last = pattern.get(pattern.size() - 1);
            int dr = cell.row - last.row;
            int dc = cell.column - last.column;
            // With three cells a side, the only steps with a middle dot are two rows, two columns
            // or both: from cell 0 (0,0) to cell 8 (2,2), the middle cell 4 (1,1) is added first,
            // giving 0, 4, 8, unless it is already in the pattern.
            if (Math.abs(dr) != 1 && Math.abs(dc) != 1 && (dr % 2 == 0) && (dc % 2 == 0)) {
                int mr = last.row + dr / 2;
                int mc = last.column + dc / 2;
                if (!selected[mr][mc]) {
                    selected[mr][mc] = true;
                    pattern.add(Cell.of(mr, mc));
                }
            }
        }
        selected[cell.row][cell.column] = true;
        pattern.add(cell);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch wipes any earlier pattern and error mode before the first cell is
                // taken.
                clearPattern();
                drawing = true;
                touchX = x;
                touchY = y;
                if (onPatternListener != null) {
                    onPatternListener.onPatternStart();
                }
                Cell first = hitCell(x, y);
                // A touch-down off the dots still starts drawing; the first dot reached by a move
                // begins the pattern.
                if (first != null) {
                    addCell(first);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!drawing) {
                    return false;
                }
                // Historical points between two move events are checked first and in order, so a
                // fast swipe over a dot still takes it, in the right place in the pattern.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    Cell cell = hitCell(event.getHistoricalX(i), event.getHistoricalY(i));
                    if (cell != null && !selected[cell.row][cell.column]) {
                        addCell(cell);
                    }
                }
                Cell cell = hitCell(x, y);
                if (cell != null && !selected[cell.row][cell.column]) {
                    addCell(cell);
                }
                touchX = x;
                touchY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!drawing) {
                    return false;
                }
                // The pattern stays on screen after the lift; the host decides whether to mark it,
                // clear it or leave it.
                drawing = false;
                invalidate();
                if (!pattern.isEmpty() && onPatternListener != null) {
                    // The listener gets a copy, so clearing the view later does not empty the list
                    // it holds.
                    onPatternListener.onPatternComplete(new ArrayList<>(pattern));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is thrown away without telling the listener.
                drawing = false;
                clearPattern();
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = cellSize();
        if (size <= 0) {
            return;
        }
        int color = displayMode == DisplayMode.ERROR ? COLOR_ERROR : COLOR_DEFAULT;
        linePaint.setColor(color);
        linePaint.setStrokeWidth(size / 20f);
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1);
            Cell b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), linePaint);
        }
        if (drawing && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, linePaint);
        }
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                // Chosen dots take the line colour and a radius of a sixth of a cell (50 px for
                // 300 px cells, where the line is 15 px wide); the others use COLOR_DOT at a tenth
                // (30 px).
                dotPaint.setColor(selected[r][c] ? color : COLOR_DOT);
                canvas.drawCircle(centerX(c), centerY(r), size / (selected[r][c] ? 6f : 10f), dotPaint);
            }
        }
    }
}
