/*
 * Lazily created singleton around one shared AsyncPlayer for short sounds from raw resources.
 * Starting a new sound stops the one still playing, and stop halts it at once.
 */
package com.calvovo.lib_qccommon.utils;

import android.content.Context;
import android.media.AsyncPlayer;
import android.media.AudioManager;
import android.net.Uri;

/**
 * 用 AsyncPlayer 播放 res/raw 下的简单提示音
 */

public class SimpleSoundPlayUtil {
    private static volatile SimpleSoundPlayUtil INSTANCE;

    private SimpleSoundPlayUtil(){}

    private AsyncPlayer asyncPlayer;

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static SimpleSoundPlayUtil getInstance() {
        if (INSTANCE == null) {
            synchronized (SimpleSoundPlayUtil.class) {
                if (INSTANCE == null)
                    INSTANCE = new SimpleSoundPlayUtil();
            }
        }
        return INSTANCE;
    }

    {
        // The instance initializer runs on construction, so asyncPlayer is never null once
        // getInstance returns.
        asyncPlayer = new AsyncPlayer("SimpleSound");
    }

    public void play(Context context, int soundResId){
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + soundResId);
        asyncPlayer.play(context, uri, false, AudioManager.STREAM_MUSIC);
    }

    public void stop(){
        asyncPlayer.stop();
    }

}
