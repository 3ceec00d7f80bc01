package com.calvovo.module_fouces.ui.full;

/**
 * One flip of a TabDigit: the three tabs (top half, turning leaf, bottom half) move on to the
 * next character in stages while the leaf turns through 180 degrees. state is the stage, mAlpha
 * the leaf's angle, mTime the start of the running cycle (-1 when none runs) and mElapsedTime
 * the length of a cycle in ms.
 */
abstract class AbstractTabAnimation {

    protected final TabDigit.Tab mTopTab;
    protected final TabDigit.Tab mMiddleTab;
    protected final TabDigit.Tab mBottomTab;

    protected int state;
    protected int mAlpha = 0;
    protected long mTime = -1L;
    protected long mElapsedTime = 1000L;

    AbstractTabAnimation(TabDigit.Tab topTab, TabDigit.Tab middleTab, TabDigit.Tab bottomTab) {
        this.mTopTab = topTab;
        this.mMiddleTab = middleTab;
        this.mBottomTab = bottomTab;
        initState();
    }

    /**
     * Starts a new cycle; one still running is finished at once first.
     */
    public void start() {
        makeSureCycleIsClosed();
        mTime = System.currentTimeMillis();
    }

    /**
     * Finishes a running cycle, so that all three tabs show the same character.
     */
    public void sync() {
        makeSureCycleIsClosed();
    }

    public boolean isRunning() {
        return mTime != -1L;
    }

    public void setElapsedTime(long elapsedTime) {
        this.mElapsedTime = elapsedTime;
    }

    public abstract void initState();

    public abstract void initMiddleTab();

    /**
     * Advances the cycle to the current time.
     */
    public abstract void run();

    protected abstract void makeSureCycleIsClosed();
}
