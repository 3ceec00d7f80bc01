package com.calvovo.module_fouces.ui.full;

/**
 * The flip runs backwards: the top tab advances first, then the middle tab below 90, then the
 * bottom tab. The state goes 2, 1, 0, and mTime = -1 means no cycle is running.
 */
public final class TabAnimationDown extends AbstractTabAnimation {
    public TabAnimationDown(TabDigit.Tab topTab, TabDigit.Tab middleTab, TabDigit.Tab bottomTab) {
        super(topTab, middleTab, bottomTab);
    }

    @Override
    public void initState() {
        state = 2;
    }

    @Override
    public void initMiddleTab() {
        // The middle tab starts fully turned because the backward flip rotates from 180 down to 0.
        mMiddleTab.rotate(180);
    }

    @Override
    public void run() {
        if (mTime == -1) {
            //out of cycle
            return;
        }
        //按阶段依次切换各个tab，最后一个阶段完成后结束本轮
        switch (state) {
            case 0:
                if (mAlpha <= 0) {
                    mBottomTab.next();
                    state = 2;
                    //complete
                    mTime = -1L;
                }
                break;
            case 1:
                if (mAlpha < 90) {
                    mMiddleTab.next();
                    state = 0;
                }
                break;
            case 2:
                mTopTab.next();
                state = 1;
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
        // morePercent is the fraction of mElapsedTime that has passed, e.g. 250 of 1000 ms gives
        // 0.25 and an angle of 135. It is not clamped.
        float morePercent = 1F - ((mElapsedTime * 1F - passedTime) / (mElapsedTime * 1F));
        mAlpha = 180 - (int) (180F * morePercent);
        mMiddleTab.rotate(mAlpha);
    }

    @Override
    protected void makeSureCycleIsClosed() {
        if (mTime == -1) {
            //out of cycle
            return;
        }
        // A cycle cut short in its middle or last stage is finished at once. The middle tab is reset to 180
        // whenever a cycle was running.
        if (state == 1) {
            mMiddleTab.next();
            state = 0;
        }
        if (state == 0) {
            //动画未执行完时直接收尾
            mBottomTab.next();
            state = 2;
            mTime = -1L;
        }
        mMiddleTab.rotate(180);
    }
}
