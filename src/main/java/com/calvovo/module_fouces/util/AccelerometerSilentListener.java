/*
 * Turns accelerometer readings into face-up or face-down callbacks. Readings are sampled at most
 * once every 60 ms, and those taken during fast movement are dropped. The z axis then decides the
 * direction. The previous sample and its time stay in fields between events.
 */
package com.calvovo.module_fouces.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 描述: 加速度传感器
 */
public class AccelerometerSilentListener implements SensorEventListener {
    private static final int UPDATE_INTERNAL_TIME = 60;
    private long lastTime = 0;
    private static final int SPEED_LIMIT = 800;
    private float lastX = 0.0f;
    private float lastY = 0.0f;
    private float lastZ = 0.0f;
    private OnPhoneDirectionChangeListener onPhoneDirectionChangeListener;
    private boolean isUp=false;

    public AccelerometerSilentListener(OnPhoneDirectionChangeListener onPhoneDirectionChangeListener) {
        this.onPhoneDirectionChangeListener = onPhoneDirectionChangeListener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        // Milliseconds since the last accepted sample; on the first event lastTime is 0, so the
        // gap is very large.
        long cha = (currentTime - lastTime);
        if (cha < UPDATE_INTERNAL_TIME) {
            return;
        }
        // The time is updated only for accepted samples, so throttled events do not push the
        // window forward.
        lastTime = currentTime;

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        // The last values are stored before the speed check, so a dropped sample still becomes the
        // baseline for the next one.
        lastX = x;
        lastY = y;
        lastZ = z;

        // The size of the change is divided by the elapsed milliseconds and multiplied by 10000. A
        // change of 3 over 60 ms gives 500 and is kept; a change of 6 over 60 ms gives 1000, which
        // exceeds 800, so it is dropped.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / cha * 10000;
        if (speed > SPEED_LIMIT) {
            return;
        }

        // Below -9.2, the screen faces down and false is reported; above 6, true is reported.
        // Values in between report nothing. A callback fires on every accepted sample, not only
        // when the direction changes.
        if (z < -9.2f) {
            if (onPhoneDirectionChangeListener != null) {
                onPhoneDirectionChangeListener.onPhoneDirectionChange(false);
            }
        } else if (z > 6) {
            if (onPhoneDirectionChangeListener != null) {
                onPhoneDirectionChangeListener.onPhoneDirectionChange(true);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface OnPhoneDirectionChangeListener{
        void onPhoneDirectionChange(boolean up);
    }
}
