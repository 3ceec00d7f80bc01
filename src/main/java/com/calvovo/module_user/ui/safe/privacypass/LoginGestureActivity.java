/*
 * Lock screen the user must pass before going on; it accepts the saved gesture pattern or, when
 * enabled and available, a fingerprint. Pattern failures are counted and stored through
 * UserInfoPref, so the remaining-tries hint and the limit dialog at five misses survive restarts.
 * The limit dialog leads into the same identity check that opens CreateGestureActivity.
 * Fingerprint callbacks arrive through mUiHandler as Messages handled in handleUiMessage. Every
 * unlock path clears the app-needs-pass flag and resets the error count. It then opens the applet
 * named by appletId, falls back to jumpOtherActivity, or returns RESULT_OK, depending on
 * auto_jump_app.
 */
package com.calvovo.module_user.ui.safe.privacypass;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.entity.PushEntity;
import com.calvovo.lib_qccommon.model.SafeCenterBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.GestrueUtils;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.widget.LockPatternView;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_user.R;
import com.calvovo.module_user.widght.FingerNoticeDialog;
import com.calvovo.module_user.widght.ForgetPassDialog;
import com.calvovo.widget.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 手势密码入口页
 */
@Route(path = "/mine/gesture")
public class LoginGestureActivity extends BaseTitleActivity {
    /**
     * Delay given to postClearPatternRunnable, so a wrong pattern stays in error mode briefly
     * before it is cleared.
     */
    private static final long DELAYTIME = 600L;
    /**
     * Message codes that carry fingerprint callback outcomes to handleUiMessage: FAIL for an
     * authentication error, SUCCESS for a match, ERROR for a finger that did not match.
     */
    private static final int UI_FINGER_FAIL = 1;
    private static final int UI_FINGER_SUCCESS = 2;
    private static final int UI_FINGER_ERROR = 3;

    private TextView gestureDetail;
    private LockPatternView lockPatternView;
    private TextView gesture_subTitle;
    private List<LockPatternView.Cell> mChosenPattern = null;
    private ImageView backButton;
    /**
     * Obtained from this activity when it is constructed; used to check hardware and enrolment and
     * to start the scan.
     */
    private FingerprintManagerCompat fingerprint = FingerprintManagerCompat.from(this);
    /**
     * Non-null only once setUpDatas has started a scan; cancelling it stops the scan.
     */
    private CancellationSignal cancel;
    private FingerNoticeDialog fingerNoticeDialog;
    private TextView tv_forgetPass;
    /**
     * In-memory count of fingers that did not match during this scan; the third one cancels the
     * scan.
     */
    private int errorCount = 0;
    /**
     * Copy of the stored pattern-failure count; at five or more the pattern is locked out until
     * identity is checked.
     */
    private int gesturnErrorCount = 0;
    /**
     * Passed unchanged to authenticate as its flags argument.
     */
    private int flags = 0;
    private String appid = null;
    private boolean hasBack = false;
    /**
     * Set just before a cancel the user asked for, so the error callback returns early instead of
     * reporting a failure.
     */
    private boolean userHandCancel = false;
    /**
     * Stays true when the auto_jump_app extra is absent.
     */
    private boolean autoJumpApp = true;
    /**
     * Push data that jumpOtherActivity forwards to the main screen; only onNewIntent fills it in.
     */
    private PushEntity pushBean;

    @Override
    protected int generateLayout() {
        return R.layout.activity_gesture_login;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When a new Intent reaches the running activity, keep its push data for the later jump;
        // an Intent without the extra leaves the previous value in place.
        if (intent.hasExtra("push_data")) {
            pushBean = (PushEntity) intent.getSerializableExtra("push_data");

        }
    }

    @Override
    protected void setUpDatas() {
        // The shared layout's back button is hidden here; the separate back view is shown below
        // only when has_back is true.
        backButton.setVisibility(View.GONE);
        SafeCenterBean safeCenterBean = GestrueUtils.getSafeCenterBean();
        mChosenPattern = safeCenterBean.getmChosenPattern();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.95f;
        window.setAttributes(lp);

        // Fingerprint is offered only when both locks are enabled in the safe-center settings and
        // the device has a sensor with at least one enrolled fingerprint; otherwise only the
        // pattern can unlock.
        if (safeCenterBean.isGesturePassLock() && safeCenterBean.isZhiwenLock() && fingerprint.isHardwareDetected()
                && fingerprint.hasEnrolledFingerprints()) {
            fingerNoticeDialog = new FingerNoticeDialog(context);
            fingerNoticeDialog.show();
            fingerNoticeDialog.setLeftBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(fingerNoticeDialog != null){
                        fingerNoticeDialog.dismiss();
                    }
                    // Marks the cancel as the user's before calling cancel, so
                    // onAuthenticationError returns early instead of posting UI_FINGER_FAIL.
                    if(cancel != null){
                        userHandCancel = true;
                        cancel.cancel();

                    }
                }
            });
            cancel = new CancellationSignal();
            // No crypto object is used; passing mUiHandler makes the callbacks run on that
            // handler.
            fingerprint.authenticate(null, flags, cancel, callback, mUiHandler);
        }

        gesturnErrorCount = UserInfoPref.getInstance().getGesturePassErrorCount();
        // Restores the hint from the stored count: 3 earlier misses shows 5 - 3 = 2 tries left.
        // Zero shows nothing, and five or more opens the limit dialog at once.
        if (gesturnErrorCount > 0 && gesturnErrorCount < 5) {
            gesture_subTitle.setText(String.format(getString(R.string.Security_unlockPage_gesturePasswordIsWrong), 5 - gesturnErrorCount));
            gesture_subTitle.setVisibility(View.VISIBLE);
        } else if (gesturnErrorCount >= 5) {
            showErrorLimitDialog();
        }
        if (getIntent() != null && getIntent().hasExtra("appletId")) {
            appid = getIntent().getExtras().getString("appletId");
        }
        // has_back defaults to false, so the back view is shown only when the caller asks for it.
        if (getIntent() != null && getIntent().hasExtra("has_back")) {
            hasBack = getIntent().getBooleanExtra("has_back", false);
            if (hasBack) {
                back.setVisibility(View.VISIBLE);
            }

        }

        if (getIntent() != null && getIntent().hasExtra("auto_jump_app")) {
            autoJumpApp = getIntent().getBooleanExtra("auto_jump_app", true);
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
                lockPatternView.removePostClearPatternRunnable();
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> pattern) {
                if (mChosenPattern != null) {
                    // Once locked out, every drawing is rejected without being compared, and the
                    // limit dialog is shown again.
                    if (gesturnErrorCount >= 5) {
                        lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                        lockPatternView.postClearPatternRunnable(DELAYTIME);
                        showErrorLimitDialog();
                        return;
                    }
                    if (checkPass(mChosenPattern, pattern)) {
                        // 取消当前应用的加密状态
                        UserInfoPref.getInstance().putAppNeedPass(false);
                        // 手势密码正确
                        gestureDetail.setText(R.string.user_password_correct);
                        gesture_subTitle.setVisibility(View.INVISIBLE);

                        // 重置出错次数
                        UserInfoPref.getInstance().putGesturePassErrorCount(0);
                        // 发送解锁消息
                        EventBus.getDefault().post("EVENT_KEY_REFRESH_LOCK_OPEN");

                        // Optional route to open first, with its bundle; the appid timestamp is
                        // recorded before navigating.
                        String extra = getIntent().getStringExtra("CRYP_JUMP_PATH");
                        if (!TextUtils.isEmpty(extra)) {
                            BaseApplication.getInstance().putValue(appid, System.currentTimeMillis());
                            Bundle bundle = getIntent().getBundleExtra("CRYP_JUMP_BUNDLE");
                            ARouter.getInstance().build(  extra).with(bundle).navigation();
                        }

                        // With auto_jump_app true, open the applet if an appletId was given, or
                        // else let jumpOtherActivity decide. With it false, record the applet time
                        // if there is one and hand RESULT_OK back to the caller.
                        if (autoJumpApp) {
                            if (!TextUtils.isEmpty(appid)) {
                                BaseApplication.getInstance().putValue(appid, System.currentTimeMillis());
                                JumpUtils.jumpAppById(appid,"");
                                context.finish();
                            } else {
                                jumpOtherActivity();
                            }
                        } else {
                            if (!TextUtils.isEmpty(appid)) {
                                BaseApplication.getInstance().putValue(appid, System.currentTimeMillis());
                            }
                            setResult(RESULT_OK);
                            context.finish();
                        }
                    } else {
                        // Stores the new count so a restart cannot reset it; for example, going
                        // from 4 to 5 shows 0 tries left and opens the limit dialog.
                        gesturnErrorCount++;
                        gesture_subTitle.setText(String.format(getString(R.string.Security_unlockPage_gesturePasswordIsWrong), 5 - gesturnErrorCount));
                        gesture_subTitle.setVisibility(View.VISIBLE);
                        lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                        lockPatternView.postClearPatternRunnable(DELAYTIME);
                        UserInfoPref.getInstance().putGesturePassErrorCount(gesturnErrorCount);
                        if (gesturnErrorCount >= 5) {
                            showErrorLimitDialog();
                        }
                    }
                }
            }
        });

        tv_forgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 忘记密码 校验身份 通过跳转到 新手势设置页
                forgetPass();
            }
        });
    }

    /**
     * Blocking notice for the failure limit: setCancelable(false) keeps the back key and outside
     * taps from closing it, the left button is hidden, and the one remaining button leads into
     * forgetPass.
     */
    private void showErrorLimitDialog() {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setLeftVisibility(View.GONE);
        dialog.settvContentVisbility(View.GONE);
        dialog.setTitle(getString(R.string.Security_unlockPage_numberOfTimesExceeds));
        dialog.setCancelable(false);
        dialog.setRightTitle(getString(R.string.comm_sure));
        dialog.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgetPass();
            }
        });
        dialog.show();
    }

    private void forgetPass() {
        //忘记密码统一进行校验身份确认
        ForgetPassDialog dialog = new ForgetPassDialog(context);
        dialog.show();
        dialog.setOnPassIdentifySuccessListener(new ForgetPassDialog.OnPassIdentifySuccessListener() {
            @Override
            public void onPassSuccess() {
                dialog.dismiss();
                // Request code 1 matches the branch in onActivityResult that treats a newly
                // created gesture as an unlock.
                startActivityNeedResult(CreateGestureActivity.class, null, 1);
            }

            @Override
            public void onPassOncancel() {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void setUpViews() {
        backButton = (ImageView) findViewById(R.id.back_button);
        gestureDetail = (TextView) findViewById(R.id.gesture_detail);
        tv_forgetPass = (TextView) findViewById(R.id.tv_forgetPass);
        gesture_subTitle = (TextView) findViewById(R.id.gesture_subTitle);
        lockPatternView = (LockPatternView) findViewById(R.id.lockPatternView);
    }

    /**
     * Left empty without calling super, so the system back key cannot close the lock screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the identity check and a new gesture (RESULT_OK for request code 1), unlock as on
        // a pattern match: clear the flag, reset the count and run the same navigation. This path
        // posts no unlock event and does not follow CRYP_JUMP_PATH. Other results keep the screen
        // locked.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1: {
                        UserInfoPref.getInstance().putAppNeedPass(false);
                        UserInfoPref.getInstance().putGesturePassErrorCount(0);
                        if (autoJumpApp) {
                            if (!TextUtils.isEmpty(appid)) {
                                BaseApplication.getInstance().putValue(appid, System.currentTimeMillis());
                                JumpUtils.jumpAppById(appid,"");
                                context.finish();
                            } else {
                                jumpOtherActivity();
                            }
                        } else {
                            if (!TextUtils.isEmpty(appid)) {
                                BaseApplication.getInstance().putValue(appid, System.currentTimeMillis());
                            }
                            setResult(RESULT_OK);
                            context.finish();
                        }
                    }
                    break;
                }
                break;
        }
    }

    FingerprintManagerCompat.AuthenticationCallback callback = new FingerprintManagerCompat.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            super.onAuthenticationError(errMsgId, errString);
            // A cancel from the dialog's left button ends here, with no UI message.
            if (userHandCancel) {
                userHandCancel = true;
                return;
            }
            // Any other error becomes UI_FINGER_FAIL with errMsgId in arg1, handled on the UI
            // handler.
            Message message = new Message();
            message.what = UI_FINGER_FAIL;
            message.arg1 = errMsgId;
            message.arg2 = 0;
            if (null != mUiHandler) {
                sendUiMessage(message);
            }
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);

            Message message = new Message();
            message.what = UI_FINGER_SUCCESS;
            if (null != mUiHandler) {
                sendUiMessage(message);
            }
        }

        @Override
        public void onAuthenticationFailed() {
            // A finger was read but did not match; handleUiMessage counts the miss.
            super.onAuthenticationFailed();
            Message message = new Message();
            message.what = UI_FINGER_ERROR;
            if (null != mUiHandler) {
                sendUiMessage(message);
            }
        }
    };

    @Override
    protected void handleUiMessage(Message message) {
        super.handleUiMessage(message);
        switch (message.what) {
            // Fingerprint match: the same unlock steps as a pattern match, including the unlock
            // event and the optional CRYP_JUMP_PATH route.
            case UI_FINGER_SUCCESS:
                UserInfoPref.getInstance().putAppNeedPass(false);
                UserInfoPref.getInstance().putGesturePassErrorCount(0);
                fingerNoticeDialog.setTipsText(getString(R.string.user_auth_success));
                if (fingerNoticeDialog != null)
                    fingerNoticeDialog.dismiss();
                // 发送解锁消息
                EventBus.getDefault().post("EVENT_KEY_REFRESH_LOCK_OPEN");
                String extra = getIntent().getStringExtra("CRYP_JUMP_PATH");
                if (!TextUtils.isEmpty(extra)) {
                    BaseApplication.getInstance().putValue(appid, System.currentTimeMillis());
                    Bundle bundle = getIntent().getBundleExtra("CRYP_JUMP_BUNDLE");
                    ARouter.getInstance().build(  extra).with(bundle).navigation();
                }
                if (autoJumpApp) {
                    if (!TextUtils.isEmpty(appid)) {
                        BaseApplication.getInstance().putValue(appid, System.currentTimeMillis());
                        JumpUtils.jumpAppById(appid,"");
                        context.finish();
                    } else {
                        jumpOtherActivity();
                    }
                } else {
                    if (!TextUtils.isEmpty(appid)) {
                        BaseApplication.getInstance().putValue(appid, System.currentTimeMillis());
                    }
                    setResult(RESULT_OK);
                    context.finish();
                }
                break;
            case UI_FINGER_FAIL:
                // Ends the fingerprint attempt: closes the notice dialog and shows a toast, while
                // the pattern stays usable.
                handleErrorCode(message.arg1);
                fingerNoticeDialog.dismiss();
                ToastUtils.show(getString(R.string.user_tips_gesture_try_too_many_time));
                break;
            case UI_FINGER_ERROR:
                // Counts mismatches: the first two show a retry hint, and the third cancels the
                // scan when a signal exists.
                errorCount++;
                fingerNoticeDialog.setTipsText(getString(R.string.user_try_again));
                if (errorCount == 3 && null != cancel) {
                    cancel.cancel();
                }
                break;
        }
    }

    private void handleErrorCode(int errorCode) {
    }

    /**
     * Check the input password
     */
    public static boolean checkPass(List<LockPatternView.Cell> chosenPattern, List<LockPatternView.Cell> inputPattern) {
        if (chosenPattern == null || inputPattern == null) {
            return false;
        } else if (chosenPattern.size() != inputPattern.size()) {
            return false;
        }

        LockPatternView.Cell chosenCell, inputCell;
        for (int i = 0; i < chosenPattern.size(); i++) {
            chosenCell = chosenPattern.get(i);
            inputCell = inputPattern.get(i);
            if (chosenCell.getIndex() != inputCell.getIndex()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A scan still running when the activity is destroyed is cancelled and its dialog closed,
        // so the sensor does not keep listening for a page that is gone.
        if (cancel != null) {
            if(!cancel.isCanceled()){
                cancel.cancel();
                if(fingerNoticeDialog != null){
                    fingerNoticeDialog.dismiss();
                }
            }

        }
    }

    /**
     * 上一页为 FoucesActivity 时直接关闭，否则有推送数据时带上推送数据跳转首页后关闭
     */
    private void jumpOtherActivity() {
        // Looks at the entry just before the last one in the application's activity list. For
        // example, [MainActivity, FoucesActivity, LoginGestureActivity] has size 3, so index 1 is
        // checked; it is FoucesActivity, so this page simply finishes. The size > 1 test keeps
        // index size - 2 from going negative.
        if (BaseApplication.getInstance() != null && BaseApplication.getInstance().getAllActivitys() != null && BaseApplication.getInstance().getAllActivitys().size() > 1 && BaseApplication.getInstance().getAllActivitys().get(BaseApplication.getInstance().getAllActivitys().size() - 2).getClass().getSimpleName().equals("FoucesActivity")) {
            context.finish();
        } else {
            // Otherwise, open the main route in a new task carrying the push data when there is
            // any, and finish in either case.
            if (pushBean != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("push_data", pushBean);
                ARouter.getInstance().build("/main/activity").with(bundle).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
            }
            context.finish();
        }
    }


}
