/*
 * Runs a one-second countdown on the main-thread Handler by reposting one Runnable, tick, while
 * running is true. startCountdown resets the count to 60 and posts tick only if no chain is
 * running, so repeated taps restart the number without speeding it up; startCountdownAgin also
 * switches to the resend text. Each tick disables the button, shows the count, reports it to the
 * listener and decrements it. At 0 the tick re-enables the button, reports 0 and shows the
 * send-again text. stopCountdown and detaching from the window clear running and remove any
 * pending tick.
 */
package com.calvovo.library.widght;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.calvovo.library.R;
import com.calvovo.library.base.BaseApplication;

/**
 * "Send code" button: after a send it counts down 60 seconds (disabled, showing "42s", or the
 * resend text after startCountdownAgin), tells the listener each second and 0 at the end, and
 * then offers "send again".
 */
public class GetMessageButton extends AppCompatButton {

    private static final int SECONDS = 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCountDownListener listener;
    /**
     * The number of seconds still to show; both start and stop reset it to 60.
     */
    private int countdown = SECONDS;
    private boolean again;
    /**
     * Prevents a second tick chain from starting; tick also returns early once this is false.
     */
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // Ticks report 60 down to 1, and then this branch reports 0. A full run therefore
            // calls the listener 61 times, with the last call 60 seconds after the first.
            if (countdown <= 0) {
                running = false;
                if (listener != null) {
                    listener.callback(0);
                }
                setEnabled(true);
                setSelected(false);
                setText(BaseApplication.getStr(R.string.comm_send_again));
                return;
            }
            setEnabled(false);
            setSelected(true);
            // For example, countdown 42 shows "42s", or the resend format filled with 42 after
            // startCountdownAgin.
            setText(again ? String.format(getContext().getString(R.string.user_resend_countdown_format), countdown) : countdown + "s");
            if (listener != null) {
                listener.callback(countdown);
            }
            countdown--;
            // Reposting this same Runnable lets removeCallbacks(tick) cancel the whole chain.
            handler.postDelayed(this, 1000);
        }
    };

    public GetMessageButton(Context context) {
        super(context);
    }

    public GetMessageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GetMessageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts (or restarts from 60) the countdown.
     */
    public void startCountdown() {
        again = false;
        countdown = SECONDS;
        setEnabled(false);
        if (!running) {
            running = true;
            handler.post(tick);
        }
    }

    /**
     * Like startCountdown, showing the resend text while counting.
     */
    public void startCountdownAgin() {
        startCountdown();
        // Set after startCountdown because that call clears again. The first tick is only posted,
        // so on the main thread it already sees true.
        again = true;
    }

    public void stopCountdown() {
        running = false;
        handler.removeCallbacks(tick);
        countdown = SECONDS;
        setEnabled(true);
        setSelected(false);
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks, so the handler's queue no longer holds the Runnable that refers to this
        // view.
        running = false;
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    public interface OnCountDownListener {
        /**
         * Receives each second as it is shown, and then 0 at the end.
         */
        void callback(int second);
    }
}
