/*
 * Finds home-screen widget handlers by ARouter path, casts each one to AppwidgetRefreshImpl and
 * calls refresh or exit on it. The single-widget methods each address one path, while the path
 * arrays group widgets for bulk refresh after schedule changes, after my-day changes or at login.
 * exitAllAppWidgetRefresh calls exit on all seven paths listed in appWidgetsLogin, reaching
 * fouces_list through the appWidgets array. getAppwidgetRefreshRandom keeps one random delay for
 * the whole process.
 */
package com.calvovo.lib_qccommon.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.impl.AppwidgetRefreshImpl;
import com.calvovo.lib_qccommon.widget.bookmark.BookMarkData;

public class AppWidgetUtils {
    /**
     * Zero means no delay has been drawn yet. Because the field is static, a drawn value is kept
     * for the life of the process.
     */
    private static int appwidgetRefreshRandom;

    /**
     * The body is empty, so calling this has no effect.
     */
    public static void refreshAppWidgetCountDown(){
    }

    /**
     * Each call navigates again. A navigation result that is not an AppwidgetRefreshImpl fails the
     * cast.
     */
    public static void refreshAppWidgetSchedule() {
        ((AppwidgetRefreshImpl) (ARouter.getInstance().build("/appwidget/schedule").navigation())).refresh();
    }

    public static void refreshAppWidgetHabit() {
        ((AppwidgetRefreshImpl) (ARouter.getInstance().build("/appwidget/habit").navigation())).refresh();
    }

    public static void refreshAppWidgetEveryThing() {
        ((AppwidgetRefreshImpl) (ARouter.getInstance().build("/appwidget/everything").navigation())).refresh();
    }

    public static void refreshAppWidgetMothCalendar() {
        ((AppwidgetRefreshImpl) (ARouter.getInstance().build("/appwidget/calendar").navigation())).refresh();
    }

    /**
     * Passes bookMarkData to the everything widget's refresh overload instead of the no-argument
     * refresh.
     */
    public static void refreshAppWidgetEveryThingList(BookMarkData bookMarkData) {
        ((AppwidgetRefreshImpl) (ARouter.getInstance().build("/appwidget/everything").navigation())).refresh(bookMarkData);
    }

    public static void refreshAppWidgetQuadrant(){
        ((AppwidgetRefreshImpl) (ARouter.getInstance().build("/appwidget/quadrant").navigation())).refresh();
    }

    public static void refreshAppWidgetImportantDay(){
        ((AppwidgetRefreshImpl) (ARouter.getInstance().build("/appwidget/important_day").navigation())).refresh();
    }

    public static void refreshAppWidgetFouces(){
        ((AppwidgetRefreshImpl) (ARouter.getInstance().build("/appwidget/fouces_list").navigation())).refresh();
    }

    public static void exitAppWidgetSchedule(){
        ((AppwidgetRefreshImpl) (ARouter.getInstance().build("/appwidget/schedule").navigation())).exit();
    }

    public static void exitAppWidgetEverything(){
        ((AppwidgetRefreshImpl) (ARouter.getInstance().build("/appwidget/everything").navigation())).exit();

    }

    public static void exitAppWidgetMothCalendar(){
        ((AppwidgetRefreshImpl) (ARouter.getInstance().build("/appwidget/calendar").navigation())).exit();

    }

    public static void exitAppWidgetQuadrant(){
        ((AppwidgetRefreshImpl) (ARouter.getInstance().build("/appwidget/quadrant").navigation())).exit();
    }

    public static void exitAppWidgetImportantDay(){
        ((AppwidgetRefreshImpl) (ARouter.getInstance().build("/appwidget/important_day").navigation())).exit();
    }

    /**
     * Private, so the habit widget is exited only through exitAllAppWidgetRefresh.
     */
    private static void exitAppWidgetHabit(){
        ((AppwidgetRefreshImpl) (ARouter.getInstance().build("/appwidget/habit").navigation())).exit();
    }

    /**
     * Lists all seven widget paths; loginAllAppWidgetRefresh refreshes them in this order.
     */
    private static final String[] appWidgetsLogin = {
            "/appwidget/fouces_list",
            "/appwidget/schedule",
            "/appwidget/everything",
            "/appwidget/quadrant",
            "/appwidget/calendar",
            "/appwidget/habit",
            "/appwidget/important_day"
    };

    /**
     * Paths exited by the loop in exitAllAppWidgetRefresh, in addition to the named exit methods.
     */
    private static final String[] appWidgets = {
            "/appwidget/fouces_list",
    };

    private static final String[] appWidgetsMyDay = {
            "/appwidget/everything",
            "/appwidget/habit",
            "/appwidget/calendar",
            "/appwidget/quadrant",
            "/appwidget/important_day"
    };

    /**
     * Widgets refreshed by refreshScheduleAppWidgets. The array is public, so other classes can
     * read this list.
     */
    public static final String[] appWidgetsSchedule = {
            "/appwidget/everything",
            "/appwidget/quadrant",
    };

    /**
     * Refreshes the paths in array order. An exception on one path stops the loop before the later
     * paths are reached.
     */
    private static void refreshWidgets(String... widgetPaths) {
        for (String path : widgetPaths) {
            ((AppwidgetRefreshImpl) ARouter.getInstance().build(path).navigation()).refresh();
        }
    }

    public static void refreshScheduleAppWidgets() {
        refreshWidgets(appWidgetsSchedule);
    }


    public static void refreshMyDayAppWidgets() {
        refreshWidgets(appWidgetsMyDay);
    }

    public static void loginAllAppWidgetRefresh() {
       refreshWidgets(appWidgetsLogin);
    }

    public static void exitAllAppWidgetRefresh(){
        exitAppWidgetSchedule();
        exitAppWidgetEverything();
        exitAppWidgetMothCalendar();
        exitAppWidgetQuadrant();
        exitAppWidgetImportantDay();
        exitAppWidgetHabit();
        for (String path : appWidgets) {
            ((AppwidgetRefreshImpl) ARouter.getInstance().build(path).navigation()).exit();
        }
    }

    /**
     * Math.random() returns a value in [0,1), so the delay ranges from 0 to 599999 ms; for
     * example, a draw of 0.25 gives 150000. A draw that truncates to 0 leaves the field unset, so
     * the next call draws again.
     */
    public static int getAppwidgetRefreshRandom() {
        // 随机 0~600 秒（单位毫秒）
        if(appwidgetRefreshRandom == 0){
            appwidgetRefreshRandom = (int) (Math.random() * 600 * 1000);
        }
        return appwidgetRefreshRandom;
    }


}
