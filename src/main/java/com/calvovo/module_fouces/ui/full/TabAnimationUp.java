/*
 * Runs one forward flip of a three-tab digit as a small state machine. Each run call advances at
 * most one tab, in the order bottom, middle, top, and rotates the middle tab by the share of
 * mElapsedTime that has passed since mTime. An mTime of -1 means no cycle is running, and
 * makeSureCycleIsClosed finishes a cut-short cycle at once.
 */
package com.calvovo.module_fouces.ui.full;

/**
 * 正向的动画
 */
public final class TabAnimationUp extends AbstractTabAnimation {

    public TabAnimationUp(TabDigit.Tab topTab,
                          TabDigit.Tab middleTab, TabDigit.Tab bottomTab) {
        super(topTab, middleTab, bottomTab);
    }

    /**
     * 初始化状态
     */
    @Override
    public void initState() {
        // Each cycle starts by advancing the bottom tab.
        state = 0;
    }

    @Override
    public void initMiddleTab() {
        //middle不用转
    }

    @Override
    public void run() {
        if (mTime == -1) {
            //out of cycle
            return;
        }

        switch (state) {
            case 0:
                mBottomTab.next();
                state = 1;
                break;
            case 1:
                // The middle tab advances once the rotation passes 90 degrees. The top tab
                // advances once it reaches 180, which ends the cycle.
                if (mAlpha > 90) {
                    mMiddleTab.next();
                    state = 2;
                }
                break;
            case 2:
                if (mAlpha >= 180) {
                    mTopTab.next();
                    state = 0;
                    //complete
                    mTime = -1L;
                }
                break;
            default:
                break;
        }
        if (mTime == -1L) {
            //out of cycle
            return;
        }
        //计算旋转的位置
        long passedTime = System.currentTimeMillis() - mTime;
        // This works out to passedTime / mElapsedTime: with 1000 ms elapsed time and 250 ms
        // passed, the rotation is 45 degrees.
        float morePercent = 1F - ((mElapsedTime * 1F - passedTime) / (mElapsedTime * 1F));
        mAlpha = (int) (180.0f * morePercent);
        mMiddleTab.rotate(mAlpha);
    }

    @Override
    protected void makeSureCycleIsClosed() {
        if (mTime == -1) {
            //out of cycle
            return;
        }
        switch (state) {
            // In state 0 with a running cycle, the bottom, middle and top tabs advance together and the
            // cycle closes. In state 1 the middle and top tabs advance, and the cycle closes.
            case 0:
                //动画未执行完时直接收尾
                mBottomTab.next();
                mMiddleTab.next();
                state = 2;
                mTopTab.next();
                state = 0;
                mTime = -1L;
                break;
            case 1:
                mMiddleTab.next();
                mTopTab.next();
                state = 0;
                mTime = -1L;
                break;
            // In the last stage only the top tab is left to advance.
            case 2:
                mTopTab.next();
                state = 0;
                //complete
                mTime = -1L;
                break;
            default:
                break;
        }
        // After any cut-short cycle the middle tab is left at 180.
        mMiddleTab.rotate(180);
    }
}
