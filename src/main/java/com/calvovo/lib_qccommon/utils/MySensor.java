/*
 * Base for sensor wrappers. The two-argument constructor stores the context and handler and looks
 * up the system SensorManager, and subclasses supply start, shutDown and destory.
 */
package com.calvovo.lib_qccommon.utils;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Handler;

public abstract class MySensor {
    Context hostContext;
    SensorManager sensorManager;
    /**
     * Handler 对象，用来处理数据
     */
    Handler mHandler;
    /**
     * 锁
     */
    Object mLock = new Object();

    public MySensor(Context context, Handler handler) {
        this.mHandler = handler;
        hostContext = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Leaves the context, SensorManager and handler null.
     */
    public MySensor() {

    }

    /**启动传感器*/
    public abstract void start();

    /**关闭传感器*/
    public abstract void shutDown();

    public abstract void destory();
}
