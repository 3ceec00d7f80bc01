package com.calvovo.lib_baiduvoice.control;

import com.calvovo.lib_baiduvoice.base.RecogResult;

/** The events of one speech recognition, from ready to finished (or an error). */
public interface IRecogListener {

    void onAsrReady();

    void onAsrBegin();

    void onAsrEnd();

    void onAsrPartialResult(String[] results, RecogResult recogResult);

    void onAsrOnlineNluResult(String nluResult);

    void onAsrFinalResult(String[] results, RecogResult recogResult);

    void onAsrFinishError(int errorCode, int subErrorCode, String descMessage, String errorMessage, RecogResult recogResult);

    void onAsrVolume(int volumePercent, int volume);

    void onAsrExit();

    void onCancle();
}
