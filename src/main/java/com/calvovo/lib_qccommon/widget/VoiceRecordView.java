/*
 * Builds its three children in code, stacked vertically: the tip text, a wave 40dp high and a 64dp
 * microphone image. The microphone's touch listener drives the recording flag, the button picture
 * and the user callbacks. The page's calls (setTipText, setRecordTips, voiceViewRun, startSpeek,
 * speechEnded, reset) change only the text, the wave and that flag, and fire no callback. tipText
 * is remembered so reset can put the waiting tip back after a recording tip has replaced it.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;

/**
 * The hold-to-talk panel of voice input: a tip, the sound wave and a microphone button. Pressing
 * the button starts, lifting on it finishes and lifting elsewhere cancels; the page runs the
 * recognizer and feeds the volume back.
 */
public class VoiceRecordView extends LinearLayout {

    /**
     * Each press calls onUesrStart, then at most one of onUserFinish or onUserCancel when the
     * finger lifts; neither is called if reset ran during the press.
     */
    public interface UserActionCallback {
        void onUesrStart();

        void onUserCancel();

        void onUserFinish();
    }

    private final TextView tvTips;
    private final VoiceWaveView waveView;
    private final ImageView ivMicrophone;
    private String tipText = "";
    private UserActionCallback userActionCallback;
    /**
     * True from a press until the lift or a reset. It holds back the tip text in setTipText and
     * stops a lift after reset from firing a callback.
     */
    private boolean recording;

    public VoiceRecordView(Context context) {
        this(context, null);
    }

    public VoiceRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Sizes are given in dp; at density 2 the padding is 32px, the wave 80px high and the
        // button 128px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        setPadding(0, padding, 0, padding);
        tvTips = new TextView(context);
        tvTips.setGravity(Gravity.CENTER);
        addView(tvTips, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        waveView = new VoiceWaveView(context);
        addView(waveView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (40 * density)));
        ivMicrophone = new ImageView(context);
        ivMicrophone.setImageResource(R.drawable.feedback_icon_voice_nor);
        int size = (int) (64 * density);
        addView(ivMicrophone, new LayoutParams(size, size));
        // Returning true for every event keeps the move and up events of the same press coming to
        // the button.
        ivMicrophone.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    recording = true;
                    ivMicrophone.setImageResource(R.drawable.feedback_icon_voice_sel);
                    if (userActionCallback != null) {
                        userActionCallback.onUesrStart();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A lift with no press on record, as after reset, does nothing.
                    if (!recording) {
                        return true;
                    }
                    recording = false;
                    ivMicrophone.setImageResource(R.drawable.feedback_icon_voice_nor);
                    // Only an up inside the button's own bounds counts as a finish. With a 128px
                    // button, lifting at x 140 gives onUserCancel, and so does any cancel.
                    boolean onButton = event.getActionMasked() == MotionEvent.ACTION_UP
                            && event.getX() >= 0 && event.getX() <= v.getWidth()
                            && event.getY() >= 0 && event.getY() <= v.getHeight();
                    if (userActionCallback != null) {
                        if (onButton) {
                            userActionCallback.onUserFinish();
                        } else {
                            userActionCallback.onUserCancel();
                        }
                    }
                    return true;
                // Moves are consumed with no change, so sliding off and back onto the button
                // before lifting still finishes.
                default:
                    return true;
            }
        });
    }

    public void setUserActionCallback(UserActionCallback userActionCallback) {
        this.userActionCallback = userActionCallback;
    }

    /** The tip shown while the panel waits for the user. */
    public void setTipText(String tipText) {
        this.tipText = tipText;
        // While recording, the tip is only stored; reset shows it.
        if (!recording) {
            tvTips.setText(tipText);
        }
    }

    /** The tip shown while recording (the recognizer is ready). */
    public void setRecordTips(String tips) {
        // Leaves tipText alone, so reset brings the waiting tip back.
        tvTips.setText(tips);
    }

    /** The latest volume of the speech (0-100). */
    public void voiceViewRun(int volume) {
        // The wave clamps the value to 0-100.
        waveView.setVolume(volume);
    }

    /** The panel opens, waiting for the user to press. */
    public void startSpeek() {
        reset();
    }

    /** Recognition stopped: the wave settles. */
    public void speechEnded() {
        waveView.clear();
    }

    public void reset() {
        recording = false;
        ivMicrophone.setImageResource(R.drawable.feedback_icon_voice_nor);
        tvTips.setText(tipText);
        // Also clears the wave, so the panel starts silent.
        speechEnded();
    }
}
