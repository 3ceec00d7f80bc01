/*
 * Holds the colours, sizes, tap behaviour and listeners of a tick view behind chained setters that
 * each return this config. Each setter except setClickable, and setConfig when it copies, raises
 * needToReApply; nothing here lowers it, so whoever reads the config clears it with
 * setNeedToReApply(false) after applying the values. The repeat text colour and the tick animation
 * mode are final, so no setter and no setConfig call changes them.
 */
package com.calvovo.lib_qccommon.widget.tikerview;

import android.content.Context;
import android.graphics.Color;

/**
 * The look and behaviour of a {@link HomeTickViewV2}: colours, sizes, whether a tap toggles it,
 * and the listeners. Every change flags the config, and the view re-applies it on its next draw.
 */
public class TickViewConfig {

    /** A tap changed the view's checked state. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(HomeTickViewV2 view, boolean isChecked);
    }

    /**
     * Int colours and sizes without a default start at 0 until a setter sets them, and a colour of
     * 0 is fully transparent.
     */
    private int unCheckBaseColor;
    private int checkBaseColor;
    private int checkTickColor;
    private int radius;
    /**
     * Starts true; setClickable is the only setter that changes a value without raising
     * needToReApply.
     */
    private boolean clickable = true;
    private int tickRadius;
    private int tickRadiusOffset;
    private int cicleColorBg = Color.parseColor("#A4DFBD");
    private int repeatCheckColor = Color.parseColor("#2899FB");
    /**
     * Fixed at one colour: there is no setter, and setConfig does not copy it.
     */
    private final int repeatTextColor = Color.parseColor("#FF222222");
    /** 0: the tick fades in; otherwise it is drawn along its path. */
    private final int tickAnim = 0;
    private TickAnimatorListener tickAnimatorListener;
    private OnCheckedChangeListener onCheckedChangeListener;
    /**
     * Raised by the setters and setConfig, and lowered only through setNeedToReApply.
     */
    private boolean needToReApply;

    public TickViewConfig(Context context) {
    }

    /** Takes over every value of the other config (itself: nothing to do). */
    public TickViewConfig setConfig(TickViewConfig config) {
        // A null or self source changes nothing and leaves needToReApply as it was.
        if (config == null || config == this) {
            return this;
        }
        unCheckBaseColor = config.unCheckBaseColor;
        checkBaseColor = config.checkBaseColor;
        checkTickColor = config.checkTickColor;
        radius = config.radius;
        clickable = config.clickable;
        tickRadius = config.tickRadius;
        tickRadiusOffset = config.tickRadiusOffset;
        cicleColorBg = config.cicleColorBg;
        repeatCheckColor = config.repeatCheckColor;
        // Listeners are copied by reference, so both configs then call the same listener objects.
        tickAnimatorListener = config.tickAnimatorListener;
        onCheckedChangeListener = config.onCheckedChangeListener;
        // Raised even when every copied value equals the old one.
        needToReApply = true;
        return this;
    }

    public TickViewConfig setUnCheckBaseColor(int unCheckBaseColor) {
        this.unCheckBaseColor = unCheckBaseColor;
        needToReApply = true;
        return this;
    }

    public TickViewConfig setCheckBaseColor(int checkBaseColor) {
        this.checkBaseColor = checkBaseColor;
        needToReApply = true;
        return this;
    }

    public TickViewConfig setCheckTickColor(int checkTickColor) {
        this.checkTickColor = checkTickColor;
        needToReApply = true;
        return this;
    }

    public TickViewConfig setRadius(int radius) {
        this.radius = radius;
        needToReApply = true;
        return this;
    }

    /**
     * Leaves needToReApply as it was, so a change of clickable alone does not ask the view to
     * re-apply.
     */
    public TickViewConfig setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public TickViewConfig setTickRadius(int tickRadius) {
        this.tickRadius = tickRadius;
        needToReApply = true;
        return this;
    }

    public TickViewConfig setTickRadiusOffset(int tickRadiusOffset) {
        this.tickRadiusOffset = tickRadiusOffset;
        needToReApply = true;
        return this;
    }

    /** The repeat ring: its background circle, and the progress arc and icons. */
    public TickViewConfig setRepeateClolors(int cicleColorBg, int repeatCheckColor) {
        // Sets both repeat colours together; there is no setter for just one of them.
        this.cicleColorBg = cicleColorBg;
        this.repeatCheckColor = repeatCheckColor;
        needToReApply = true;
        return this;
    }

    public int getUnCheckBaseColor() {
        return unCheckBaseColor;
    }

    public int getCheckBaseColor() {
        return checkBaseColor;
    }

    public int getCheckTickColor() {
        return checkTickColor;
    }

    public int getRadius() {
        return radius;
    }

    public boolean isClickable() {
        return clickable;
    }

    public int getTickRadius() {
        return tickRadius;
    }

    public int getTickRadiusOffset() {
        return tickRadiusOffset;
    }

    public int getCicleColorBg() {
        return cicleColorBg;
    }

    public int getRepeatCheckColor() {
        return repeatCheckColor;
    }

    public int getRepeatTextColor() {
        return repeatTextColor;
    }

    public int getTickAnim() {
        return tickAnim;
    }

    public TickAnimatorListener getTickAnimatorListener() {
        return tickAnimatorListener;
    }

    public OnCheckedChangeListener getOnCheckedChangeListener() {
        return onCheckedChangeListener;
    }

    public boolean isNeedToReApply() {
        return needToReApply;
    }

    /**
     * Setting false after applying the values keeps later draws from applying them again until a
     * setter raises the flag.
     */
    public void setNeedToReApply(boolean needToReApply) {
        this.needToReApply = needToReApply;
    }
}
