package com.calvovo.lib_qccommon.utils;

import android.content.Context;

/**
 * The player of the focus screens (white noise, finish sounds), apart from AudioPlayer so a ring
 * preview doesn't stop the focus sound.
 */
public class FoucesAudioPlayer extends AudioPlayer {

    private static FoucesAudioPlayer sInstance;

    private FoucesAudioPlayer(Context context) {
        super(context);
    }

    public static synchronized FoucesAudioPlayer getInstance(Context context) {
        if (sInstance == null || sInstance.context != context.getApplicationContext()) {
            sInstance = new FoucesAudioPlayer(context);
        }
        return sInstance;
    }
}
