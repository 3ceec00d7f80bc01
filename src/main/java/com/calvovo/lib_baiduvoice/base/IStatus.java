/*
 * Integer constants for the recognition status values and the message what-code that carries them.
 * All the values are distinct, so a status can be told apart in a switch.
 */
package com.calvovo.lib_baiduvoice.base;

public interface IStatus {
    public static final int WHAT_MESSAGE_STATUS = 9001;

    public static final int STATUS_NONE = 2;
    public static final int STATUS_READY = 3;
    public static final int STATUS_SPEAKING = 4;
    public static final int STATUS_RECOGNITION = 5;
    public static final int STATUS_FINISHED = 6;
    public static final int STATUS_WAKEUP_SUCCESS = 7001;
    public static final int STATUS_WAKEUP_EXIT = 7003;
    public static final int STATUS_WAITING_READY = 8001;
    public static final int STATUS_STOPPED = 10;
}
