/*
 * Runs a six-digit number-pad lock screen that can also offer fingerprint unlock. setUpDatas loads
 * the stored passcode and the saved wrong-attempt count, and starts fingerprint authentication
 * when it is enabled. Keypad taps append digits to a hidden text view, and its watcher lights one
 * dot per digit. The sixth digit is compared with the stored passcode; fingerprint results reach
 * handleUiMessage as messages 1, 2 and 3. A correct passcode, a fingerprint match or a reset
 * through CreateNumberActivity each clear the lock flag and error count, then open the app, return
 * RESULT_OK or call jumpOtherActivity.
 */
package com.calvovo.module_user.ui.safe.privacypass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.dros.nativepackage.entity.PushEntity;
import com.calvovo.lib_qccommon.model.SafeCenterBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.GestrueUtils;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_user.R;
import com.calvovo.module_user.widght.FingerNoticeDialog;
import com.calvovo.module_user.widght.ForgetPassDialog;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/mine/number")
public class LoginNumberActivity extends BaseTitleActivity {
    private RecyclerView rvNum;
    private View viewPoint1;
    private View viewPoint2;
    private View viewPoint3;
    private View viewPoint4;
    private View viewPoint5;
    private View viewPoint6;
    /**
     * The six dot views in display order, filled in setUpViews, so the text watcher can index dot
     * i directly by the entered length.
     */
    private View[] viewPoints  = new View[6];
    private TextView editTextView;
    private NumberAdapter numberAdapter;
    private FingerprintManagerCompat fingerprint = FingerprintManagerCompat.from(LoginNumberActivity.this);
    /**
     * Signal handed to authenticate; it is cancelled by the dialog's left button, after three
     * fingerprint mismatches, or in onDestroy.
     */
    private CancellationSignal cancel;
    private FingerNoticeDialog fingerNoticeDialog;
    /**
     * Fingerprint mismatches in this instance only; it is never persisted, unlike
     * gesturnErrorCount.
     */
    private int errorCount = 0;
    /**
     * Wrong number-pad attempts, read from and written back to UserInfoPref so the count survives
     * restarts; 5 is the lockout limit used throughout.
     */
    private int gesturnErrorCount = 0;
    private TextView gesture_subTitle;
    private int flags = 0;
    private PushEntity pushBean;
    private String appid = null;//用于判断是否需要跳转进入那个app
    private boolean hasBack = false;
    /**
     * Set just before a user-initiated cancel so that the error callback which follows is
     * swallowed instead of toasting.
     */
    private boolean userHandCancel = false;//用户是否手动取消想输入手势密码
    /**
     * Defaults to true; when the caller passes false, a successful unlock returns RESULT_OK to it
     * instead of navigating onward.
     */
    private boolean autoJumpApp = true;
    private TextView tv_forgetPass;
    private TextView gestureDetail;
    /**
     * Stored passcode, compared as a whole string with the six entered digits.
     */
    private String setPatternString = ""; //数字密码的值
    @Override
    protected int generateLayout() {
        return R.layout.activity_number_login;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("push_data")) {
            pushBean = (PushEntity) intent.getSerializableExtra("push_data");
        }
    }

    @Override
    protected void setUpDatas() {
        SafeCenterBean safeCenterBean = GestrueUtils.getSafeCenterBean();
        setPatternString = safeCenterBean.getNumPassString();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Makes the lock window slightly translucent.
        lp.alpha = 0.95f;
        window.setAttributes(lp);
        rvNum.setLayoutManager(new GridLayoutManager(context, 3));
        numberAdapter = new NumberAdapter();
        rvNum.setAdapter(numberAdapter);
        // The twelve cells fill four rows of three: 1 to 9, a blank, 0, then delete.
        numberAdapter.setNewData(getListData());
        // Fingerprint is offered only when the password type is 2, a passcode is stored, the
        // fingerprint setting is on, the hardware exists and at least one finger is enrolled.
        if(safeCenterBean.getPasswordType() == 2 && !TextUtils.isEmpty(safeCenterBean.getNumPassString())){
            if(safeCenterBean.isZhiwenLock() && fingerprint.isHardwareDetected() && fingerprint.hasEnrolledFingerprints()) {
                fingerNoticeDialog = new FingerNoticeDialog(context);
                fingerNoticeDialog.show();
                //开启指纹/touch ID识别
                fingerNoticeDialog.setLeftBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fingerNoticeDialog != null) {
                            fingerNoticeDialog.dismiss();
                        }
                        if (cancel != null) {
                            userHandCancel = true;
                            cancel.cancel();
                        }
                    }
                });
                // A fresh signal for each authenticate call; callback results are delivered on
                // mUiHandler.
                cancel = new CancellationSignal();
                fingerprint.authenticate(null, flags, cancel, callback, mUiHandler);
            }
        }
        //如果数字密码错误了
        gesturnErrorCount = UserInfoPref.getInstance().getNumberPassErrorCount();
        // Example: a saved count of 2 shows 3 attempts left; a count of 5 or more opens the limit
        // dialog straight away.
        if (gesturnErrorCount > 0 && gesturnErrorCount < 5) {
            gesture_subTitle.setText(String.format(getString(R.string.Security_unlockPage_gesturePasswordIsWrong), 5 - gesturnErrorCount));
            gesture_subTitle.setVisibility(View.VISIBLE);
        } else if (gesturnErrorCount >= 5) {
            showErrorLimitDialog();
        }
        if (getIntent() != null && getIntent().hasExtra("appletId")) {
            // The applet id names the app to open after unlock and serves as the key for the
            // unlock timestamp stored in BaseApplication.
            appid = getIntent().getExtras().getString("appletId");
        }
        //判断是否显示返回按钮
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
        editTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                // Dots below the entered length get the filled drawable and the rest the grey one;
                // for example, "123" fills dots 0 to 2 and greys 3 to 5.
                for (int i = 0; i <= 5; i++) {
                    if (i < string.length()) {
                        viewPoints[i].setBackgroundResource(R.drawable.bg_round_180_ff2899fb);
                    }else {
                        viewPoints[i].setBackgroundResource(R.drawable.bg_round_180_ffc7c7cc);
                    }
                }

            }
        });

        numberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NumberBean bean = numberAdapter.getItem(position);
                // The delete cell drops the last digit and does nothing on empty input; it returns
                // before any comparison.
                if (bean.isDelete()) {
                    if(editTextView.getText().toString().length() == 0) {
                        return;
                    }
                    String string = editTextView.getText().toString();
                    if(string.length() == 1){
                        editTextView.setText("");
                    }else{
                        editTextView.setText(string.substring(0, string.length()-1));
                    }
                    return;
                }
                if (bean.isEmpty()) {
                    return;
                }

                // Without a stored passcode, digits are not accepted at all.
                if (setPatternString == null) {
                    return;
                }
                editTextView.setText(editTextView.getText().toString() + bean.getNum());
                // Once locked out, a sixth digit clears the input and re-shows the limit dialog
                // without checking the passcode.
                if (editTextView.getText().toString().length() == 6 && gesturnErrorCount >= 5) {
                    editTextView.setText("");
                    showErrorLimitDialog();
                    return;
                }
                if (editTextView.getText().toString().length() == 6 && setPatternString.equals(editTextView.getText().toString())) {
                    // Success clears the need-pass flag and the saved error count, then posts the
                    // refresh event string for subscribers.
                    UserInfoPref.getInstance().putAppNeedPass(false);
                    gestureDetail.setText(R.string.user_password_correct);
                    gesture_subTitle.setVisibility(View.INVISIBLE);
                    //置空
                    UserInfoPref.getInstance().putNumberPassErrorCount(0);
                    EventBus.getDefault().post("EVENT_KEY_REFRESH_LOCK_OPEN");
                    //根据场景分类去路由跳转
                    //根据跳转标志位判断去哪个路由跳转，由原路由和原来的参数跳转
                    String path = getIntent().getStringExtra("CRYP_JUMP_PATH");
                    // When the caller supplied a route, that route is reopened with its original
                    // bundle before the normal exit flow below.
                    if (!TextUtils.isEmpty(path)) {
                        BaseApplication.getInstance().putValue(appid, System.currentTimeMillis());
                        Bundle bundle = getIntent().getBundleExtra("CRYP_JUMP_BUNDLE");
                        ARouter.getInstance().build(path).with(bundle).navigation();
                    }
                    // The exit is one of three: open the app by appid and finish, hand off to
                    // jumpOtherActivity, or return RESULT_OK to the caller.
                    if (autoJumpApp) {
                        if (!TextUtils.isEmpty(appid)) {
                            BaseApplication.getInstance().putValue(appid, System.currentTimeMillis());
                            JumpUtils.jumpAppById(appid, "");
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
                } else if (editTextView.getText().toString().length() == 6 && !setPatternString.equals(editTextView.getText().toString())) {
                    // Example: a count going from 3 to 4 shows 1 attempt left; the input is
                    // cleared and the new count saved, and reaching 5 opens the limit dialog.
                    gesturnErrorCount++;
                    gesture_subTitle.setText(String.format(getString(R.string.Security_unlockPage_gesturePasswordIsWrong), 5 - gesturnErrorCount));
                    gesture_subTitle.setVisibility(View.VISIBLE);
                    editTextView.setText("");
                    UserInfoPref.getInstance().putNumberPassErrorCount(gesturnErrorCount);
                    if (gesturnErrorCount >= 5) {
                        showErrorLimitDialog();
                    }
                }
            }
        });
        tv_forgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgetPass();
            }
        });
    }

    /**
     * Single-button dialog that cannot be cancelled; its confirm button starts the forgot-password
     * flow.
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
            public void onClick(View v) {
                forgetPass();
            }
        });
        dialog.show();
    }

    /**
     * ForgetPassDialog verifies the user; on success CreateNumberActivity is started with request
     * code 1, which onActivityResult treats as an unlock.
     */
    private void forgetPass() {
        final ForgetPassDialog forgetPassDialog = new ForgetPassDialog(context);
        forgetPassDialog.show();
        forgetPassDialog.setOnPassIdentifySuccessListener(new ForgetPassDialog.OnPassIdentifySuccessListener() {
            @Override
            public void onPassSuccess() {
                forgetPassDialog.dismiss();
                startActivityNeedResult(CreateNumberActivity.class,null,1);
            }

            @Override
            public void onPassOncancel() {
                forgetPassDialog.dismiss();
            }
        });
    }

    @Override
    protected void setUpViews() {
        gestureDetail = findViewById(R.id.gesture_detail);
        tv_forgetPass = findViewById(R.id.tv_forgetPass);
        gesture_subTitle = findViewById(R.id.gesture_subTitle);
        rvNum = findViewById(R.id.rv_num);
        viewPoint1 = findViewById(R.id.view_point1);
        viewPoint2 = findViewById(R.id.view_point2);
        viewPoint3 = findViewById(R.id.view_point3);
        viewPoint4 = findViewById(R.id.view_point4);
        viewPoint5 = findViewById(R.id.view_point5);
        viewPoint6 = findViewById(R.id.view_point6);
        editTextView = findViewById(R.id.edit_text_view);
        viewPoints[0] = viewPoint1;
        viewPoints[1] = viewPoint2;
        viewPoints[2] = viewPoint3;
        viewPoints[3] = viewPoint4;
        viewPoints[4] = viewPoint5;
        viewPoints[5] = viewPoint6;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as backing out of CreateNumberActivity, leaves the lock screen
        // as it is.
        if(Activity.RESULT_OK != resultCode){
            return;
        }
        switch (requestCode) {
            case 1:
                // A passcode reset counts as an unlock: it clears the flag and error count and
                // takes the same exit paths as a correct entry, but without the route jump or the
                // refresh event.
                UserInfoPref.getInstance().putAppNeedPass(false);
                UserInfoPref.getInstance().putNumberPassErrorCount(0);
                if (autoJumpApp) {
                    //执行自动跳转
                    if (!TextUtils.isEmpty(appid)) {
                        BaseApplication.getInstance().putValue(appid, System.currentTimeMillis());
                        JumpUtils.jumpAppById(appid, "");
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
        }
    }
    /**
     * Turns fingerprint results into UI messages handled in handleUiMessage: what 1 is an error
     * with its code in arg1, 2 is a match and 3 is a mismatch.
     */
    FingerprintManagerCompat.AuthenticationCallback callback = new FingerprintManagerCompat.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            super.onAuthenticationError(errMsgId, errString);

            // An error that follows the user's own cancel is ignored, so no toast appears.
            if(userHandCancel){
                userHandCancel = true;
                return;
            }
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = errMsgId;
            msg.arg2 = 0;
            if (mUiHandler != null) {
                sendUiMessage(msg);
            }
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            Message msg = new Message();
            msg.what = 2;
            if (mUiHandler != null) {
                sendUiMessage(msg);
            }
        }

        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
            Message msg = new Message();
            msg.what = 3;
            if (mUiHandler != null) {
                sendUiMessage(msg);
            }
        }
    };
    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // Case 1 closes the dialog and shows a toast; case 2 repeats the passcode success flow;
        // case 3 counts mismatches and cancels authentication on the third.
        switch (msg.what) {
            case 1:
                handleErrorCode(msg.arg1);
                fingerNoticeDialog.dismiss();
                ToastUtils.show(getString(R.string.user_tips_gesture_try_too_many_time));
                break;
            case 2:
                //指纹识别成功
                UserInfoPref.getInstance().putAppNeedPass(false);
                UserInfoPref.getInstance().putNumberPassErrorCount(0);
                fingerNoticeDialog.setTipsText(getString(R.string.user_auth_success));
                if (fingerNoticeDialog != null) {
                    fingerNoticeDialog.dismiss();
                }
                EventBus.getDefault().post("EVENT_KEY_REFRESH_LOCK_OPEN");
                //根据跳转标志位判断去哪个路由跳转，由原路由和原来的参数跳转
                String path = getIntent().getStringExtra("CRYP_JUMP_PATH");
                if (!TextUtils.isEmpty(path)) {
                    BaseApplication.getInstance().putValue(appid, System.currentTimeMillis());
                    Bundle bundle = getIntent().getBundleExtra("CRYP_JUMP_BUNDLE");
                    ARouter.getInstance().build(path).with(bundle).navigation();
                }
                if (autoJumpApp) {
                    //执行自动跳转
                    if (!TextUtils.isEmpty(appid)) {
                        BaseApplication.getInstance().putValue(appid, System.currentTimeMillis());
                        JumpUtils.jumpAppById(appid, "");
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
            case 3:
                errorCount++;
                fingerNoticeDialog.setTipsText(getString(R.string.user_try_again));
                if (errorCount == 3) {
                    if (cancel != null) {
                        cancel.cancel();
                    }
                }
                break;
        }
    }

    private void handleErrorCode(int errorCode) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cancel != null) {
            if (!cancel.isCanceled()) {
                cancel.cancel();
                if (fingerNoticeDialog != null) {
                    fingerNoticeDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * Looks at the activity stack kept by BaseApplication. If the activity just below this one
     * (index size - 2) is FoucesActivity, it only finishes. Otherwise it opens /main/activity in a
     * new task with the push payload, if there is one, and then finishes.
     */
    private void jumpOtherActivity() {

        if (BaseApplication.getInstance() != null && BaseApplication.getInstance().getAllActivitys() != null && BaseApplication.getInstance().getAllActivitys().size() > 1) {
            if (BaseApplication.getInstance().getAllActivitys().get(BaseApplication.getInstance().getAllActivitys().size() - 2).getClass().getSimpleName().equals("FoucesActivity")) {
                //如果出现了闭眼专注的界面，关闭当前的页面就行了
                context.finish();
            } else {
                if (pushBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("push_data", pushBean);
                    ARouter.getInstance().build("/main/activity").with(bundle).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                }
                context.finish();
            }
        } else {
            if (pushBean != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("push_data", pushBean);
                ARouter.getInstance().build("/main/activity").with(bundle).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
            }
            context.finish();
        }

    }

    /**
     * Index 0 to 8 gives digits 1 to 9; index 9 is the blank cell, index 10 becomes 0, and index
     * 11 is delete. The numbers left on the blank and delete cells are never read, because the
     * click listener checks those flags first.
     */
    private List<NumberBean> getListData() {
        List<NumberBean> list = new ArrayList<>();
        for (int i = 0; i < 12 ; i++) {
            NumberBean bean = new NumberBean();
            bean.setNum(i+1);
            if(i == 9){
                bean.setEmpty(true);
            }else if(i == 10){
                bean.setNum(0);
            }else if(i == 11){
                bean.setDelete(true);
            }
            list.add(bean);
        }
        return list;
    }
}
