/*
 * Tracks recognition progress in status. The ready, begin and end events set ready, speaking and
 * recognition in turn, a final result or an error sets finished, and exit or cancel returns to
 * none. Partial, NLU and volume events leave status unchanged.
 */
package com.calvovo.lib_baiduvoice.recogization;

import com.calvovo.lib_baiduvoice.base.IStatus;
import com.calvovo.lib_baiduvoice.base.RecogResult;
import com.calvovo.lib_baiduvoice.control.IRecogListener;

/**
 * A recognition listener that keeps the recognizer's status (IStatus codes); pages override the
 * events they need.
 */
public class StatusRecogListener implements IRecogListener, IStatus {

    /**
     * None until the first event arrives.
     */
    protected int status = STATUS_NONE;

    public int getStatus() {
        return status;
    }

    @Override
    public void onAsrReady() {
        // A page that overrides an event must call super, or status stops following events.
        status = STATUS_READY;
    }

    @Override
    public void onAsrBegin() {
        status = STATUS_SPEAKING;
    }

    @Override
    public void onAsrEnd() {
        status = STATUS_RECOGNITION;
    }

    @Override
    public void onAsrPartialResult(String[] results, RecogResult recogResult) {
    }

    @Override
    public void onAsrOnlineNluResult(String nluResult) {
    }

    @Override
    public void onAsrFinalResult(String[] results, RecogResult recogResult) {
        // Success and error both set finished, so status alone cannot tell them apart.
        status = STATUS_FINISHED;
    }

    @Override
    public void onAsrFinishError(int errorCode, int subErrorCode, String descMessage, String errorMessage, RecogResult recogResult) {
        status = STATUS_FINISHED;
    }

    @Override
    public void onAsrVolume(int volumePercent, int volume) {
    }

    @Override
    public void onAsrExit() {
        status = STATUS_NONE;
    }

    @Override
    public void onCancle() {
        status = STATUS_NONE;
    }
}
