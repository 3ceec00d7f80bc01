/*
 * Wraps MyRecognizer behind a builder. The builder holds the context and listener, and build
 * creates the manager, which fills a fixed parameter map and constructs the recognizer at once.
 * Every startRecog passes that same map; stop, cancel and release are forwarded only while a
 * recognizer exists.
 */
package com.calvovo.lib_baiduvoice;

import android.content.Context;

import com.calvovo.lib_baiduvoice.control.IRecogListener;
import com.calvovo.lib_baiduvoice.control.MyRecognizer;
import com.calvovo.lib_baiduvoice.recogization.StatusRecogListener;

import java.util.HashMap;

public class SpeechRecogManager {
    private MyRecognizer myRecognizer;
    private SpeechRecogBuilder builder;
    private HashMap<String, Object> params = new HashMap<String, Object>();

    private SpeechRecogManager(SpeechRecogBuilder builder) {
        this.builder = builder;
        // The map is filled once here and reused unchanged by every startRecog call, so a
        // per-session change has to be made in this map.
        params.put("pid", 1536);
        params.put("decoder", 0);
        params.put("vad", "dnn");
        params.put("vad.endpoint-timeout", 0);
        myRecognizer = new MyRecognizer(builder.context, builder.listener);
    }

    public void startRecog() {
        if (myRecognizer != null) {
            myRecognizer.start(params);
        } else {
            // The replacement recognizer is built from the context and listener that the builder
            // captured.
            myRecognizer = new MyRecognizer(builder.context, builder.listener);
            myRecognizer.start(params);
        }
    }

    public void stopRecog() {
        if (myRecognizer != null) {
            myRecognizer.stop();
        }
    }

    public void cancelRecog() {
        if (myRecognizer != null) {
            myRecognizer.cancel();
        }
    }

    public void releaseRecog() {
        if (myRecognizer != null) {
            myRecognizer.release();
        }
    }

    public static class SpeechRecogBuilder {
        Context context;
        IRecogListener listener;

        public SpeechRecogBuilder(Context context) {
            this.context = context;
        }

        /**
         * A StatusRecogListener is stored in an IRecogListener field. If this setter is never
         * called, the recognizer is built with a null listener.
         */
        public SpeechRecogBuilder setRecogListener(StatusRecogListener listener) {
            this.listener = listener;
            return this;
        }

        public SpeechRecogManager build() {
            return new SpeechRecogManager(this);
        }
    }

}
