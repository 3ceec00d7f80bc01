/*
 * Lets the user draw an unlock pattern twice to set it as the privacy lock. With the MODIFY extra,
 * the user must first redraw the existing pattern. onPatternComplete drives the flow. In modify
 * mode it checks the old pattern with LoginGestureActivity.checkPass. After that, the first draw
 * of at least four cells is kept in mChosenPattern, and a later draw must equal it. updateStatus
 * turns each outcome into a Status whose string and colour fill the detail text. On CONFIRMCORRECT
 * it writes the pattern into the SafeCenterBean, returns RESULT_OK and finishes.
 */
package com.calvovo.module_user.ui.safe.privacypass;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.model.SafeCenterBean;
import com.calvovo.lib_qccommon.utils.GestrueUtils;
import com.calvovo.lib_qccommon.widget.LockPatternView;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_user.R;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/CreateGesture")
public class CreateGestureActivity extends BaseTitleActivity {
    /**
     * Milliseconds before an error pattern is cleared from the view.
     */
    private static final long DELAYTIME = 1500L;

    private ImageView backButton;
    private LockPatternView lockPatternView;
    private TextView gesture_detail;
    private TextView gesture_title;

    /**
     * First accepted draw. It stays null until a draw has four or more cells and is never reset,
     * so every later draw is a confirmation attempt against it.
     */
    private List<LockPatternView.Cell> mChosenPattern = null;
    /**
     * Stored pattern loaded in modify mode; when it is null, the old-pattern check is skipped.
     */
    private List<LockPatternView.Cell> setPattern = null;

    /**
     * True while the old pattern still has to be verified; cleared once checkPass succeeds.
     */
    private boolean isModifyed = false;

    @Override
    protected int generateLayout() {
        return R.layout.activity_create_gesture;
    }

    @Override
    protected void setUpDatas() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Only the value "MODIFY" under the key "MODIFY" turns on modify mode; any other
            // extras leave the plain create flow.
            if (extras.containsKey("MODIFY") && "MODIFY".equals(extras.getString("MODIFY"))) {
                isModifyed = true;
                setPattern = GestrueUtils.getSafeCenterBean().getmChosenPattern();
                gesture_title.setText(getResources().getString(R.string.modify_gesture_pass));
            }
        }

    }

    @Override
    protected void setListenner() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });

        lockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                // Cancels a pending clear left by an earlier error so it cannot wipe the draw now
                // in progress.
                lockPatternView.removePostClearPatternRunnable();
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> pattern) {
                boolean t = false;
                // While the old pattern is being verified, a draw is never taken as the new
                // pattern. It either unlocks the create flow or shows the password error, and the
                // method returns either way.
                if (isModifyed && setPattern != null) {
                    t = LoginGestureActivity.checkPass(setPattern, pattern);
                    if (t) {
                        isModifyed = false;
                        gesture_title.setText(getResources().getString(R.string.patternPassword_setNewPatternPassword));
                        gesture_detail.setText(getResources().getString(R.string.Security_unlockPage_drawAnUnlockPattern));
                        lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                    } else {
                        updateStatus(Status.MODIFYBASEPASSERROR, pattern);
                    }
                    return;
                }
                // Example: a 3-cell draw gives LESSERROR and leaves mChosenPattern null. A 5-cell
                // draw is copied into a new ArrayList and the user is asked to draw it again.
                if (mChosenPattern == null && pattern.size() >= 4) {
                    mChosenPattern = new ArrayList<LockPatternView.Cell>(pattern);
                    updateStatus(Status.CORRECT, pattern);
                    gesture_title.setText(getResources().getString(R.string.patternPassword_verifyTheNewPatternPassword));
                } else if (mChosenPattern == null && pattern.size() < 4) {
                    updateStatus(Status.LESSERROR, pattern);
                } else if (mChosenPattern != null) {
                    // List equality compares cells in order, so the same cells drawn in another
                    // order count as a mismatch. On a mismatch the first pattern is kept and the
                    // user can retry.
                    if (mChosenPattern.equals(pattern)) {
                        ToastUtils.show(getString(R.string.user_setting_success));
                        updateStatus(Status.CONFIRMCORRECT, mChosenPattern);
                    } else {
                        updateStatus(Status.CONFIRMERROR, mChosenPattern);
                    }
                }
            }
        });

    }

    @Override
    protected void setUpViews() {
        backButton = findViewById(R.id.back_button);
        lockPatternView = findViewById(R.id.lockPatternView);
        gesture_detail = findViewById(R.id.gesture_detail);
        gesture_title = findViewById(R.id.gesture_title);
    }

    private void updateStatus(Status status, List<LockPatternView.Cell> pattern) {
        // Every case first takes its detail text and colour from the Status constant, then sets
        // the view mode.
        gesture_detail.setTextColor(getResources().getColor(status.colorId));
        gesture_detail.setText(status.strId);
        switch (status) {
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case CORRECT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case LESSERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case CONFIRMERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                // The error display clears after DELAYTIME, and onPatternStart cancels this if the
                // user starts drawing sooner.
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, DELAYTIME);
                break;
            case MODIFYBASEPASSERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                break;
            case CONFIRMCORRECT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                // Saving the pattern also clears the numeric password and sets type 1 with the
                // gesture lock on.
                SafeCenterBean safeCenterBean = GestrueUtils.getSafeCenterBean();
                safeCenterBean.setmChosenPattern(pattern);
                safeCenterBean.setNumPassString(null);
                safeCenterBean.setPasswordType(1);
                safeCenterBean.setGesturePassLock(true);
                GestrueUtils.saveSafeCenterList(safeCenterBean);
                // RESULT_OK tells the caller that the new pattern was saved.
                setResult(RESULT_OK);
                context.finish();
                break;
            default:
                break;
        }

    }

    /**
     * Each constant pairs a detail string with a colour: error states use the alarm colour, the
     * others the secondary text colour.
     */
    private enum Status {
        DEFAULT(R.string.Security_unlockPage_drawAnUnlockPattern, R.color.qc_text_sub_color),
        CORRECT(R.string.patternPassword_pleaseDrawTheUnlockPatternAgain, R.color.qc_text_sub_color),
        LESSERROR(R.string.android_gesturesPassword4, R.color.qc_text_alarm),
        CONFIRMERROR(R.string.android_gesturesPassw_differentPatterns, R.color.qc_text_alarm),
        CONFIRMCORRECT(R.string.create_gesture_confirm_correct, R.color.qc_text_sub_color),
        MODIFYBASEPASSERROR(R.string.android_passwordError, R.color.qc_text_alarm);

        Status(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }

        private int strId;
        private int colorId;
    }
}
