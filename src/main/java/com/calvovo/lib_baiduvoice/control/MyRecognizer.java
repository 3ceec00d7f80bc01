package com.calvovo.lib_baiduvoice.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calvovo.lib_baiduvoice.base.RecogResult;

import java.util.Map;

/**
 * Stand-in for the speech recognizer (the vendor speech service is not part of this build): a
 * started recognition gets ready, hears nothing and ends with a "no speech" error, reported on
 * the main thread; stop, cancel and release end it early.
 */
public class MyRecognizer {

    /** Error code of a recognition that heard no speech. */
    public static final int ERROR_NO_SPEECH = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IRecogListener listener;
    private boolean running;

    public MyRecognizer(Context context, IRecogListener listener) {
        this.listener = listener;
    }

    public void start(Map<String, Object> params) {
        if (running) {
            return;
        }
        running = true;
        handler.post(() -> {
            if (!running || listener == null) {
                return;
            }
            listener.onAsrReady();
            running = false;
            listener.onAsrFinishError(ERROR_NO_SPEECH, 0, "no speech", "speech recognition is not available",
                    new RecogResult(new String[0], ERROR_NO_SPEECH, 0, "no speech"));
            listener.onAsrExit();
        });
    }

    public void stop() {
        if (running) {
            running = false;
            handler.removeCallbacksAndMessages(null);
            if (listener != null) {
                listener.onAsrExit();
            }
        }
    }

    public void cancel() {
        running = false;
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.onCancle();
        }
    }

    public void release() {
        running = false;
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
