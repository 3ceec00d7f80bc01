/*
 * Draws one flip-clock card from three Tab halves and steps a flip by posting itself every
 * FRAME_DELAY ms while the tab animation runs. The current character is read from the top tab, the
 * leaf's angle from the middle one. setChars and setReverseRotation set the digit up, setChar
 * jumps to a character, and start begins a flip.
 */
package com.calvovo.module_fouces.ui.full;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * One flip-clock digit: an upper and a lower half card with a leaf between them that turns down
 * when the digit moves on (start), or up when the rotation is reversed.
 */
public class TabDigit extends View implements Runnable {

    private static final char[] DIGITS = "0123456789".toCharArray();
    /** ms between two drawings of a running flip. */
    private static final long FRAME_DELAY = 16L;

    /**
     * Characters the indices of all three tabs point into; setChars swaps them and moves every tab
     * back to index 0.
     */
    private char[] mChars = DIGITS;
    private final Tab mTopTab = new Tab();
    private final Tab mMiddleTab = new Tab();
    private final Tab mBottomTab = new Tab();
    /**
     * Rebuilt by initTabs whenever the rotation direction changes, always over the same three Tab
     * objects.
     */
    private AbstractTabAnimation tabAnimation;
    private boolean reverseRotation;

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mNumberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();
    private final RectF mRect = new RectF();
    private float mCornerSize;

    public TabDigit(Context context) {
        this(context, null);
    }

    public TabDigit(Context context, AttributeSet attrs) {
        // Sizes are in dp, scaled by the screen density: 6 dp corners, 64 dp text and a 2 dp
        // divider.
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mCornerSize = 6 * density;
        mBackgroundPaint.setColor(Color.parseColor("#FF2A2A2A"));
        mNumberPaint.setColor(Color.WHITE);
        mNumberPaint.setTextAlign(Paint.Align.CENTER);
        mNumberPaint.setTextSize(64 * density);
        mDividerPaint.setColor(Color.BLACK);
        mDividerPaint.setStrokeWidth(2 * density);
        // reverseRotation is still false here, so the up animation is built first until
        // setReverseRotation is called.
        initTabs();
    }

    private void initTabs() {
        tabAnimation = reverseRotation
                ? new TabAnimationDown(mTopTab, mMiddleTab, mBottomTab)
                : new TabAnimationUp(mTopTab, mMiddleTab, mBottomTab);
        tabAnimation.initMiddleTab();
    }

    public void setChars(char[] chars) {
        mChars = chars;
        setChar(0);
    }

    public char[] getChars() {
        return mChars;
    }

    public void setReverseRotation(boolean reverseRotation) {
        this.reverseRotation = reverseRotation;
        initTabs();
    }

    /**
     * Shows the character at index at once, with no flip.
     */
    public void setChar(int index) {
        // The running animation is synced before the indices are overwritten, so the jump replaces
        // any flip in progress.
        tabAnimation.sync();
        mTopTab.index = index;
        mMiddleTab.index = index;
        mBottomTab.index = index;
        tabAnimation.initMiddleTab();
        invalidate();
    }

    /**
     * Index of the character shown once a running flip is over.
     */
    public int getCharIndex() {
        // During a flip the top tab still holds the old character, so the next index is reported,
        // wrapping at the end: with "543210" and top index 5 this gives 0.
        return tabAnimation.isRunning() ? (mTopTab.index + 1) % mChars.length : mTopTab.index;
    }

    /**
     * Flips to the next character.
     */
    public void start() {
        tabAnimation.start();
        removeCallbacks(this);
        // Any pending frame is removed first so the run loop is never posted twice.
        post(this);
    }

    public void setTextColor(int color) {
        mNumberPaint.setColor(color);
        invalidate();
    }

    public void setBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
        invalidate();
    }

    @Override
    public void run() {
        tabAnimation.run();
        invalidate();
        if (tabAnimation.isRunning()) {
            // Frames stop being posted once the animation ends; onDetachedFromWindow also removes
            // them.
            postDelayed(this, FRAME_DELAY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mNumberPaint.getTextBounds("8", 0, 1, mTextBounds);
        // Padding is twice the corner size on every side, so the width is the width of "8" plus 24
        // dp at any density.
        int padding = (int) (mCornerSize * 2);
        int w = resolveSize(mTextBounds.width() + padding * 2, widthMeasureSpec);
        int h = resolveSize(mTextBounds.height() + padding * 2, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float half = h / 2f;
        // upper half of the top tab, lower half of the bottom tab, then the leaf between them
        drawHalf(canvas, mTopTab, true, 1f);
        drawHalf(canvas, mBottomTab, false, 1f);
        float cos = (float) Math.cos(Math.toRadians(mMiddleTab.alpha));
        // The leaf is drawn on the upper half up to 90 degrees and on the lower half past it,
        // squashed by the cosine around the centre line: 60 degrees gives half height and 90 gives
        // a flat line.
        drawHalf(canvas, mMiddleTab, mMiddleTab.alpha <= 90, Math.abs(cos));
        // The divider is drawn last so it lies over both halves and the leaf.
        canvas.drawLine(0, half, w, half, mDividerPaint);
    }

    private void drawHalf(Canvas canvas, Tab tab, boolean upper, float scaleY) {
        int w = getWidth();
        float half = getHeight() / 2f;
        canvas.save();
        // The whole card is drawn but clipped to one half, so each half shows its part of the same
        // character.
        canvas.clipRect(0, upper ? 0 : half, w, upper ? half : getHeight());
        canvas.scale(1f, scaleY, w / 2f, half);
        mRect.set(0, 0, w, getHeight());
        canvas.drawRoundRect(mRect, mCornerSize, mCornerSize, mBackgroundPaint);
        // The index is wrapped with a modulo so it always falls within mChars.
        String text = String.valueOf(mChars[tab.index % mChars.length]);
        mNumberPaint.getTextBounds(text, 0, 1, mTextBounds);
        // The baseline sits half the text height below the centre, so the glyph is centred
        // vertically on the divider.
        canvas.drawText(text, w / 2f, half + mTextBounds.height() / 2f, mNumberPaint);
        canvas.restore();
    }

    /**
     * One of the three cards of the digit: the character it shows and, for the leaf, its angle.
     */
    public class Tab {
        int index;
        int alpha;

        public void next() {
            // Wraps to the first character after the last.
            index = (index + 1) % mChars.length;
        }

        public void rotate(int alpha) {
            this.alpha = alpha;
        }
    }
}
