/*
 * A button that counts down on a background thread and posts each tick to a main-looper Handler,
 * which updates the label, the enabled and selected states, and an optional listener. The
 * countdown and running fields are shared across the two threads. The worker reads running to
 * decide whether to keep going, and it decrements countdown once per second. When the count
 * reaches zero, or running is cleared, the worker posts TIMES_UP to re-enable the button and show
 * the resend text. A Java Thread can be started only once, so a fresh one is built whenever the
 * previous one has finished.
 */
package com.calvovo.module_user.widght;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_user.R;
import com.calvovo.widget.base.QcButton;

public class ImportGetMessageButton extends QcButton {

    private OnCountDownListener listener;
    /**
     * Volatile because the worker decrements it while the UI thread resets it in the start and
     * stop methods.
     */
    private volatile int countdown;
    private Thread thread;
    private Runnable countdownTask;
    private Handler handler;
    private String text;
    private final int COUNTING = 1245843;
    private final int TIMES_UP = 160579;
    private final int COUNTDOWN_FINISH = 160632;
    /**
     * Cleared by stopCountdown. The worker sees the change after its current one-second sleep
     * ends.
     */
    private volatile boolean running = true;
    /**
     * Once set by startCountdownAgin, every later tick uses the formatted resend label instead of
     * the plain "Ns" text.
     */
    private boolean again = false;
    /**
     * The value that stopCountdown restores into countdown. It changes only through setCountdown.
     */
    private int time = 60;

    public ImportGetMessageButton(Context context) {
        super(context);
        init();
    }

    public ImportGetMessageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImportGetMessageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        countdown = 60;
        time = 60;
        text = (String) getText();
        // Bound to the main looper so that view updates posted from the worker run on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper()) {
            @SuppressLint("SetTextI18n")
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == COUNTING) {
                    ImportGetMessageButton.this.setEnabled(false);
                    ImportGetMessageButton.this.setSelected(true);
                    // With countdown at 42, the label reads "42s", or the resend format filled
                    // with 42 when again is true.
                    ImportGetMessageButton.this.setText(again ? String.format(getContext().getString(R.string.user_resend_countdown_format),countdown) : countdown + "s");
                    if (listener != null) {
                        listener.callback(countdown);
                    }
                } else if (msg.what == TIMES_UP) {
                    ImportGetMessageButton.this.setEnabled(true);
                    ImportGetMessageButton.this.setSelected(false);
                    ImportGetMessageButton.this.setText(BaseApplication.getStr(R.string.comm_send_again));
                    // Prepares a new Thread once the old one has ended, because a finished Thread
                    // cannot be started again.
                    if (!thread.isAlive()) {
                        thread = new Thread(countdownTask);
                    }
                } else if (msg.what == COUNTDOWN_FINISH) {
                    if (listener != null) {
                        listener.callback(0);
                    }
                }
            }
        };
        countdownTask = new Runnable() {
            @Override
            public void run() {
                // Starting from 60, the loop posts COUNTING 60 times (showing 60 down to 1), then
                // posts COUNTDOWN_FINISH once countdown reaches 0, and falls through to TIMES_UP.
                while (running) {
                    try {
                        handler.sendEmptyMessage(COUNTING);
                        Thread.sleep(1000);
                        countdown--;
                        if (countdown <= 0) {
                            handler.sendEmptyMessage(COUNTDOWN_FINISH);
                            break;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(TIMES_UP);
                    }
                }
                // Reached on both a natural finish and a stop, so the button is always re-enabled
                // when the loop exits.
                handler.sendEmptyMessage(TIMES_UP);
            }
        };
        thread = new Thread(countdownTask);
    }

    public void startCountdown() {
        running = true;
        countdown = 60;
        this.setEnabled(false);
        // If a countdown is already running, the call only resets countdown to 60, so the live
        // thread continues from 60.
        if (thread.isAlive()){
            return;
        }
        // A thread that already ran is replaced before start(), because calling start() on it
        // again would throw.
        if (thread.getState() == Thread.State.TERMINATED) {
            thread = new Thread(countdownTask);
        }
        thread.start();
    }

    public void startCountdownAgin() {
        again = true;
        running = true;
        countdown = 60;
        this.setEnabled(false);
        if (thread.isAlive()){
            return;
        }
        if (thread.getState() == Thread.State.TERMINATED) {
            thread = new Thread(countdownTask);
        }
        thread.start();
    }

    /**
     * Sets the current value and the value restored on stop. startCountdown and startCountdownAgin
     * still reset countdown to 60.
     */
    public void setCountdown(int countdown) {
        this.countdown = countdown;
        time = countdown;
    }

    /**
     * Re-enables the button immediately. The worker exits at its next loop check and then posts
     * TIMES_UP.
     */
    public void stopCountdown() {
        running = false;
        this.setEnabled(true);
        this.countdown = time;
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    public interface OnCountDownListener {
        void callback(int time);
    }

}
