/*
 * A bottom-sheet for hold-to-talk voice input: it asks for microphone permission when shown, then
 * turns touch events on its button into start, commit or cancel of speech recognition. A press
 * records the current text and builds and starts a recognizer. Recognition callbacks fill the text
 * view, keeping it within a length cap, and drive the wave animation. Releasing the finger commits
 * the text through IOverallAddVoiceDialog, unless TouchUtils.isTouchOnViewTop reports the release
 * point, in which case the old text is restored. Either way the dialog dismisses. The isPause flag
 * pairs each start with at most one stop or cancel.
 */
package com.calvovo.module_main.ui.main;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.calvovo.lib_baiduvoice.SpeechRecogManager;
import com.calvovo.lib_baiduvoice.base.RecogResult;
import com.calvovo.lib_baiduvoice.recogization.StatusRecogListener;
import com.calvovo.lib_qccommon.utils.TouchUtils;
import com.calvovo.lib_qccommon.widget.VoiceWaveView;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_main.R;
import com.calvovo.widget.toast.ToastUtils;

public class OverallAddVoiceDialog extends BaseBottomSheetFragment {

    /**
     * Cap on the text length in chars, for both partial and final results; reaching it truncates
     * the text and shows a toast.
     */
    private static final int MAX_TEXTSIZE = 1000;

    private Rect rect = new Rect();

    private View btn_voice;
    private TextView tv_content;
    private VoiceWaveView voiceWaveView;

    private boolean hasRequestPermission = false;

    private SpeechRecogManager manager;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private IOverallAddVoiceDialog mIOverallAddVoiceDialog;

    /**
     * Text from finished recognition segments; partial results are shown after it but never stored
     * in it.
     */
    private String cacheText = "";
    /**
     * True while idle: starting needs it true, and stopping or cancelling needs it false, so
     * repeated or stray events do nothing.
     */
    private boolean isPause = true;

    /**
     * Text as it was when the press began, restored on cancel.
     */
    private String textCopy = "";

    @Override
    protected int generateLayout() {
        return R.layout.dialog_overall_add_voice;
    }

    @Override
    protected void setUpView(View view) {
        btn_voice = view.findViewById(R.id.btn_voice);
        tv_content = view.findViewById(R.id.tv_content);
        voiceWaveView = view.findViewById(R.id.voiceAnimator);
        // Posted so it runs after layout, when the measured size is known; the rect's top is moved
        // up by 100 pixels from the button's screen position.
        btn_voice.post(new Runnable() {
            @Override
            public void run() {
                int[] out = new int[2];
                btn_voice.getLocationOnScreen(out);
                rect.left = out[0];
                rect.top = out[1] - 100;
                rect.right = rect.left + btn_voice.getMeasuredWidth();
                rect.bottom = rect.top + btn_voice.getMeasuredHeight();
            }
        });
    }

    public void setIOverallAddVoiceDialog(IOverallAddVoiceDialog iOverallAddVoiceDialog) {
        mIOverallAddVoiceDialog = iOverallAddVoiceDialog;
    }

    /**
     * Lets a caller send touch events through the same press handling as the button's own
     * listener.
     */
    public void onEvent(MotionEvent event) {
        ontouch(event);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Deferred to a later main-thread turn so the permission request runs after show has
        // returned.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                checkPermission();
            }
        });

    }

    /**
     * 请求录音权限
     */
    private void checkPermission() {
        // The host activity must be a BasePermissionsActivity, or this cast throws.
        String[] perms = {"android.permission.RECORD_AUDIO"};
        ((BasePermissionsActivity) getContext()).performRequestPermissions(null, perms, 1, new BasePermissionsActivity.PermissionsResultListener() {

            @Override
            public void onPermissionAllGranted() {
                hasRequestPermission = true;
            }

            // This callback is handled as a refusal: the flag is cleared and a denial toast is
            // shown.
            @Override
            public void onPermissionGranted(int[] allPermissions) {
                hasRequestPermission = false;
                ToastUtils.show(getResources().getString(R.string.common_permission_denied));
            }
        });
    }

    private void startVoiceInput() {
        // Without permission a press does nothing, and isPause stays true, so the matching release
        // or cancel also returns early.
        if (!hasRequestPermission) {
            return;
        }
        if (!isPause) {
            return;
        }
        isPause = false;

        // A new recognizer is built on each press and replaces the previous reference.
        initalizeSpeechRecog();

        manager.startRecog();

        LogUtil.Log.d("Dsds", "startVoiceInput");

    }

    private void cancelVoiceInput() {
        if (isPause) {
            return;
        }
        LogUtil.Log.d("Dsds", "cancelVoiceInput");
        isPause = true;
        if (manager != null) {
            manager.cancelRecog();
        }
        // cacheText is reset to the restored text, so later segments append to what the user had
        // before this press.
        tv_content.setText(textCopy == null ? "" : textCopy);
        cacheText = textCopy;
        dismiss();

    }

    private void stopVoiceInput() {
        if (isPause) {
            return;
        }
        LogUtil.Log.d("Dsds", "stopVoiceInput");
        isPause = true;
        if (manager != null) {
            manager.stopRecog();
        }
        if (mIOverallAddVoiceDialog != null) {
            // Commits what is on screen, which may still end in a partial result that never became
            // final.
            mIOverallAddVoiceDialog.onCommit(tv_content.getText().toString());
        }
        dismiss();
    }

    private void ontouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                textCopy = (tv_content != null && tv_content.getText() != null)
                        ? tv_content.getText().toString() : "";
                startVoiceInput();
                break;
            case MotionEvent.ACTION_UP:
                // Raw coordinates are screen-based, the same space getLocationOnScreen uses.
                int downX = (int) event.getRawX();
                int downY = (int) event.getRawY();
                if (TouchUtils.isTouchOnViewTop(btn_voice, downX, downY)) {
                    cancelVoiceInput();
                    return;
                }
                stopVoiceInput();
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelVoiceInput();
                break;
        }
    }

    @Override
    protected void setListenner() {
        btn_voice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ontouch(event);
                // Returning true takes the whole gesture, so the UP and CANCEL events after DOWN
                // reach ontouch.
                return true;
            }
        });
    }

    private void initalizeSpeechRecog() {
        manager = new SpeechRecogManager.SpeechRecogBuilder(getContext())
                .setRecogListener(new StatusRecogListener() {
                    @Override
                    public void onAsrVolume(int volumePercent, int volume) {
                        super.onAsrVolume(volumePercent, volume);
                        if (mHandler != null) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (voiceWaveView != null) {
                                        // Maps volume to 10 to 30 with integer math: 0 gives 10,
                                        // 50 gives 20, 100 gives 30; it runs 25 ms later on the
                                        // main thread.
                                        voiceWaveView.setVolume(10 + volume * 20 / 100);
                                    }
                                }
                            }, 25);
                        }
                    }

                    @Override
                    public void onAsrPartialResult(String[] result, RecogResult recogResult) {
                        super.onAsrPartialResult(result, recogResult);
                        // Each partial replaces the last one on screen, since it is added to
                        // cacheText but not saved. With 990 cached chars and a 15-char partial,
                        // 1005 chars are cut to 1000 and a toast shows; exactly 1000 also toasts.
                        String temp = cacheText + result[0];
                        if (temp != null && temp.length() >= MAX_TEXTSIZE) {
                            temp = temp.substring(0, MAX_TEXTSIZE);
                            ToastUtils.showCenter(getString(R.string.main_max_input_text, MAX_TEXTSIZE));
                        }
                        tv_content.setText(temp);
                    }

                    @Override
                    public void onAsrFinalResult(String[] results, RecogResult recogResult) {
                        super.onAsrFinalResult(results, recogResult);
                        // A final segment is added to cacheText for good, so later partials show
                        // after it.
                        cacheText += results[0];
                        if (cacheText != null && cacheText.length() >= MAX_TEXTSIZE) {
                            cacheText = cacheText.substring(0, MAX_TEXTSIZE);
                            ToastUtils.showCenter(getString(R.string.main_max_input_text, MAX_TEXTSIZE));
                        }
                        tv_content.setText(cacheText);
                    }

                    @Override
                    public void onAsrFinishError(int errorCode, int subErrorCode, String descMessage, String errorMessage, RecogResult recogResult) {
                        super.onAsrFinishError(errorCode, subErrorCode, descMessage, errorMessage, recogResult);
                        // Only error code 9 shows a message; other errors get only the superclass
                        // handling.
                        if (errorCode == 9) {
                            ToastUtils.show(getResources().getString(R.string.main_permission_Settings));
                        }
                    }


                    @Override
                    public void onCancle() {
                        super.onCancle();
                    }
                })
                .build();
    }


    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

    /**
     * Receives the text on screen when the user releases the button to commit.
     */
    public interface IOverallAddVoiceDialog {
        void onCommit(String content);
    }

}
