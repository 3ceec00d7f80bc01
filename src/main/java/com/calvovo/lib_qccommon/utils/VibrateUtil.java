/*
 * Vibrates the device for the given number of milliseconds, doing nothing when no vibrator service
 * is returned.
 */
package com.calvovo.lib_qccommon.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibrateUtil {

    public static void vibrate(Context context, long milliseconds) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vib != null) {
            vib.vibrate(milliseconds);
        }
    }
}
