package com.calvovo.lib_qccommon.manager;

/**
 * Holds the number of unread applet messages shown as the red point of the all-apps home tab.
 */
public class HomeRedPointManager {

    private static volatile HomeRedPointManager instance;

    private int unreadCount;

    public static HomeRedPointManager getInstance() {
        if (instance == null) {
            synchronized (HomeRedPointManager.class) {
                if (instance == null) {
                    instance = new HomeRedPointManager();
                }
            }
        }
        return instance;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
