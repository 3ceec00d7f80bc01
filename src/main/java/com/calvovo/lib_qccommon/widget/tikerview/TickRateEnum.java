package com.calvovo.lib_qccommon.widget.tikerview;

/**
 * The speed of the tick animation (attribute rate): how long the ring sweeps, the circle shrinks
 * and the ring pulses, in ms.
 */
public enum TickRateEnum {
    SLOW(0, 800, 640, 760),
    NORMAL(1, 500, 400, 475),
    FAST(2, 300, 240, 285);

    private final int rate;
    private final int mRingAnimatorDuration;
    private final int mCircleAnimatorDuration;
    private final int mScaleAnimatorDuration;

    TickRateEnum(int rate, int ringAnimatorDuration, int circleAnimatorDuration, int scaleAnimatorDuration) {
        this.rate = rate;
        this.mRingAnimatorDuration = ringAnimatorDuration;
        this.mCircleAnimatorDuration = circleAnimatorDuration;
        this.mScaleAnimatorDuration = scaleAnimatorDuration;
    }

    /** The speed for the attribute value; NORMAL for an unknown one. */
    public static TickRateEnum getRateEnum(int rate) {
        for (TickRateEnum value : values()) {
            if (value.rate == rate) {
                return value;
            }
        }
        return NORMAL;
    }

    public int getmRingAnimatorDuration() {
        return mRingAnimatorDuration;
    }

    public int getmCircleAnimatorDuration() {
        return mCircleAnimatorDuration;
    }

    public int getmScaleAnimatorDuration() {
        return mScaleAnimatorDuration;
    }
}
