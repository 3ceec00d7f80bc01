package com.calvovo.widget.timetable.datacenter;

import com.calvovo.widget.timetable.coordinate.TimeTableCoordinateSys;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The items of one week of the time table, and where each goes: its day column (tupleX), and in
 * the hour grid its lane (mCurIndex) among the items it overlaps (tuples lanes share the column);
 * all-day items get a row of the all-day band (mCurIndex).
 */
public class NodeListCenter {

    /** Shortest height an item at a point in time takes, in minutes. */
    public static final int POINT_MINUTES = 30;

    private final Map<String, ItemNode> nodes = new LinkedHashMap<>();
    private final TimeTableCoordinateSys coordinateSys = new TimeTableCoordinateSys();
    private Calendar startCalendar;
    private Calendar endCalendar;
    private float tupleWidth;
    private int allDayRows;
    private Runnable updateListener;

    public void setStartCalendar(Calendar startCalendar) {
        this.startCalendar = startCalendar;
    }

    public void setEndCalendar(Calendar endCalendar) {
        this.endCalendar = endCalendar;
    }

    public Calendar getStartCalendar() {
        return startCalendar;
    }

    /** Told after apiRequestUpdate has placed the items. */
    public void setUpdateListener(Runnable listener) {
        this.updateListener = listener;
    }

    public void apiAddItemNode(ItemNode node) {
        nodes.put(node.getKey(), node);
    }

    public void apiRemoveItemNode(String key) {
        nodes.remove(key);
    }

    public void apiClearAllData() {
        nodes.clear();
    }

    /** Places the items again and tells the table to show them. */
    public void apiRequestUpdate() {
        layout();
        if (updateListener != null) {
            updateListener.run();
        }
    }

    public List<ItemNode> getNodes() {
        return new ArrayList<>(nodes.values());
    }

    /** What moving a repeating item to a point in time touches. */
    public RepeatItemNodeInfo getRepeatPointItem(ItemNode node, int weekday, Calendar start, Calendar end) {
        return repeatInfo(node);
    }

    /** What moving a repeating item to a time range touches. */
    public RepeatItemNodeInfo getRepeatSectiionItem(ItemNode node, int weekday, Calendar start, Calendar end) {
        return repeatInfo(node);
    }

    /** What moving a repeating all-day item touches. */
    public RepeatItemNodeInfo getRepeatAllTypleItem(ItemNode node, int weekday, Calendar start, Calendar end) {
        return repeatInfo(node);
    }

    private static RepeatItemNodeInfo repeatInfo(ItemNode node) {
        RepeatItemNodeInfo info = new RepeatItemNodeInfo();
        info.isRepeat = node.mIsRepeat;
        return info;
    }

    public TimeTableCoordinateSys getTimeTableCoordinateSys() {
        return coordinateSys;
    }

    /** Width of a day column (px), set by the table when it is laid out. */
    public float getTupleWidth() {
        return tupleWidth;
    }

    public void setTupleWidth(float tupleWidth) {
        this.tupleWidth = tupleWidth;
    }

    public int getAllDayRows() {
        return allDayRows;
    }

    public int getCanvasHeight() {
        return coordinateSys.getLayoutHeight();
    }

    /** The day column (0-6) of a moment in this week, or -1 outside it. */
    public int dayIndex(long millis) {
        if (startCalendar == null) {
            return -1;
        }
        Calendar weekStart = (Calendar) startCalendar.clone();
        weekStart.set(Calendar.HOUR_OF_DAY, 0);
        weekStart.set(Calendar.MINUTE, 0);
        weekStart.set(Calendar.SECOND, 0);
        weekStart.set(Calendar.MILLISECOND, 0);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        day.set(Calendar.HOUR_OF_DAY, 12);
        long diff = day.getTimeInMillis() - weekStart.getTimeInMillis();
        int index = (int) Math.floor(diff / 86400000d);
        return index >= 0 && index < 7 ? index : -1;
    }

    /** Minute of the day of a moment. */
    public static int minuteOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    private void layout() {
        List<List<ItemNode>> timed = new ArrayList<>();
        int[] allDayCount = new int[7];
        for (int i = 0; i < 7; i++) {
            timed.add(new ArrayList<>());
        }
        allDayRows = 0;
        for (ItemNode node : nodes.values()) {
            int day = dayIndex(node.mStartTime);
            node.tupleX = day;
            if (day < 0) {
                continue;
            }
            if (node.mType == ItemNode.TimeType.TIME_ALL || node.mType == ItemNode.TimeType.TIME_ALL_SECTION) {
                node.mCurIndex = allDayCount[day]++;
                node.tuples = 1;
                allDayRows = Math.max(allDayRows, allDayCount[day]);
            } else {
                timed.get(day).add(node);
            }
        }
        for (List<ItemNode> day : timed) {
            layoutDay(day);
        }
    }

    /** Gives overlapping items of a day lanes side by side. */
    private static void layoutDay(List<ItemNode> day) {
        Collections.sort(day, (a, b) -> Long.compare(a.mStartTime, b.mStartTime));
        List<ItemNode> cluster = new ArrayList<>();
        List<Integer> laneEnds = new ArrayList<>();
        int clusterEnd = -1;
        for (ItemNode node : day) {
            int start = minuteOfDay(node.mStartTime);
            int end = endMinute(node, start);
            if (!cluster.isEmpty() && start >= clusterEnd) {
                finishCluster(cluster, laneEnds.size());
                laneEnds.clear();
                clusterEnd = -1;
            }
            int lane = -1;
            for (int i = 0; i < laneEnds.size(); i++) {
                if (laneEnds.get(i) <= start) {
                    lane = i;
                    break;
                }
            }
            if (lane < 0) {
                lane = laneEnds.size();
                laneEnds.add(end);
            } else {
                laneEnds.set(lane, end);
            }
            node.mCurIndex = lane;
            cluster.add(node);
            clusterEnd = Math.max(clusterEnd, end);
        }
        if (!cluster.isEmpty()) {
            finishCluster(cluster, laneEnds.size());
        }
    }

    private static void finishCluster(List<ItemNode> cluster, int lanes) {
        for (ItemNode node : cluster) {
            node.tuples = Math.max(1, lanes);
        }
        cluster.clear();
    }

    /** Last minute an item covers on its day (a point item takes POINT_MINUTES). */
    public static int endMinute(ItemNode node, int startMinute) {
        if (node.mType == ItemNode.TimeType.TIME_SECTION && node.mEndTime > node.mStartTime) {
            long minutes = (node.mEndTime - node.mStartTime) / 60000L;
            return (int) Math.min(24 * 60, startMinute + Math.max(POINT_MINUTES, minutes));
        }
        return Math.min(24 * 60, startMinute + POINT_MINUTES);
    }
}
