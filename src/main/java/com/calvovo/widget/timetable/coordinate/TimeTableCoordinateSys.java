package com.calvovo.widget.timetable.coordinate;

/**
 * The time table's vertical scale: where the hour grid starts (below the all-day band), the
 * height of an hour, the room under the grid and the whole height.
 */
public class TimeTableCoordinateSys {

    private int startY;
    private int hourHeight;
    private int paddingBottom;

    public void set(int startY, int hourHeight, int paddingBottom) {
        this.startY = startY;
        this.hourHeight = hourHeight;
        this.paddingBottom = paddingBottom;
    }

    public int getStartY() {
        return startY;
    }

    public int getHourHeight() {
        return hourHeight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    /** The y of a minute of the day (0-1440). */
    public float minuteToY(float minuteOfDay) {
        return startY + minuteOfDay / 60f * hourHeight;
    }

    /** The minute of the day (0-1440) at y. */
    public int yToMinute(float y) {
        int minute = (int) ((y - startY) / hourHeight * 60);
        return Math.max(0, Math.min(24 * 60 - 1, minute));
    }

    public int getLayoutHeight() {
        return startY + 24 * hourHeight + paddingBottom;
    }
}
