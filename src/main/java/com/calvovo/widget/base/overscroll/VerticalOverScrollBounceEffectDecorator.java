/*
 * Gives a vertical view a rubber-band pull past its ends by becoming the view's touch listener.
 * The adapter says whether the view is at its top or bottom. A drag that starts there shifts the
 * view by translationY at half the finger's travel, and letting go animates the shift back to zero
 * over 300 ms. Every change goes through setOffset, which keeps the offset, the state, the
 * translation and the listener report in step.
 */
package com.calvovo.widget.base.overscroll;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.calvovo.widget.base.overscroll.adapters.IOverScrollDecoratorAdapter;

/**
 * Lets a vertical list or scroll view be pulled past its top or bottom (the view moves with half
 * the finger's travel) and springs it back when let go, reporting the offset all along.
 */
public class VerticalOverScrollBounceEffectDecorator implements IOverScrollDecor, View.OnTouchListener {

    /**
     * STATE_DRAG_START_SIDE means pulled down at the top, and STATE_DRAG_END_SIDE means pulled up
     * at the bottom.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAG_START_SIDE = 1;
    public static final int STATE_DRAG_END_SIDE = 2;
    public static final int STATE_BOUNCE_BACK = 3;

    /**
     * A 40 px finger move shifts the view 20 px.
     */
    private static final float DRAG_RATIO = 0.5f;

    private final IOverScrollDecoratorAdapter adapter;
    private IOverScrollUpdateListener updateListener;
    /**
     * NaN marks that no touch is in progress.
     */
    private float lastY = Float.NaN;
    private float offset;
    private int state = STATE_IDLE;
    private ValueAnimator bounce;

    public VerticalOverScrollBounceEffectDecorator(IOverScrollDecoratorAdapter adapter) {
        this.adapter = adapter;
        adapter.getView().setOnTouchListener(this);
        // Turns off the platform edge glow so that only the translation shows at the ends.
        adapter.getView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public void setOverScrollUpdateListener(IOverScrollUpdateListener listener) {
        this.updateListener = listener;
    }

    @Override
    public View getView() {
        return adapter.getView();
    }

    @Override
    public void detach() {
        adapter.getView().setOnTouchListener(null);
        setOffset(0, STATE_IDLE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running spring-back and leaves the view at its current
                // offset, so the drag resumes from there.
                if (bounce != null) {
                    bounce.cancel();
                }
                lastY = event.getRawY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (Float.isNaN(lastY)) {
                    lastY = event.getRawY();
                    return false;
                }
                float dy = (event.getRawY() - lastY) * DRAG_RATIO;
                lastY = event.getRawY();
                // At rest, a pull starts only past the end the view is at; any other move is left
                // to the view's own scrolling.
                if (offset == 0) {
                    if (dy > 0 && adapter.isInAbsoluteStart()) {
                        setOffset(dy, STATE_DRAG_START_SIDE);
                        return true;
                    }
                    if (dy < 0 && adapter.isInAbsoluteEnd()) {
                        setOffset(dy, STATE_DRAG_END_SIDE);
                        return true;
                    }
                    return false;
                }
                float next = offset + dy;
                // Never pulls across the rest point to the other side.
                if (offset > 0 && next < 0 || offset < 0 && next > 0) {
                    next = 0;
                }
                // Reaching zero goes back to idle, so the next move passes the start checks again;
                // for example, offset 10 plus dy -15 gives -5, which is clamped to 0.
                setOffset(next, next == 0 ? STATE_IDLE : state);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = Float.NaN;
                // Returning true consumes the release, so the view's own touch handling doesn't
                // see it.
                if (offset != 0) {
                    bounceBack();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void bounceBack() {
        bounce = ValueAnimator.ofFloat(offset, 0f);
        bounce.setDuration(300);
        bounce.setInterpolator(new DecelerateInterpolator());
        bounce.addUpdateListener(a -> {
            float value = (float) a.getAnimatedValue();
            setOffset(value, value == 0 ? STATE_IDLE : STATE_BOUNCE_BACK);
        });
        bounce.start();
    }

    private void setOffset(float value, int newState) {
        offset = value;
        state = newState;
        adapter.getView().setTranslationY(value);
        if (updateListener != null) {
            updateListener.onOverScrollUpdate(this, state, value);
        }
    }
}
