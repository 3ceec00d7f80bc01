/*
 * Starts and stops device vibration through the system vibrator service. vibrate fires a single
 * pulse, vibrateRepeat starts a looping pattern on a cached static Vibrator, and cancelVibrate
 * stops only through that cached instance.
 */
package com.calvovo.lib_qccommon.utils;

import android.app.Service;
import android.content.Context;
import android.os.Vibrator;

public class VibrateUtils {
    private static Vibrator vib;

    /**
     * 震动milliseconds毫秒
     *
     **/
    public static void vibrate(Context context, long milliseconds) {
        Vibrator vib = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    /**
     * 震动间隔 默认对应毫秒
     */
    public static void vibrateRepeat(Context context, long ms1, long ms2) {
        if (vib == null) {
            vib = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        }
        // Waits 100 ms, vibrates ms1, pauses ms2; repeat index 0 loops the whole pattern until
        // cancelVibrate.
        long[] pattern = {100, ms1, ms2}; // OFF/ON/OFF/ON...
        if (vib != null) {
            vib.vibrate(pattern, 0);
        }
    }


    /**
     * 取消震动
     */
    public static void cancelVibrate() {
        if (vib != null) {
            vib.cancel();
        }
    }
}
