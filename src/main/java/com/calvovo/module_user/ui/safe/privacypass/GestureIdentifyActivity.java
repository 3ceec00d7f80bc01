/*
 * Checks a drawn lock pattern against the gesture saved in the safe-center settings, and finishes
 * with RESULT_OK when they match. setUpViews binds the views, setUpDatas loads the stored pattern,
 * and the pattern listener sends each finished drawing through checkPass. A wrong drawing shows an
 * error state that clears itself after a delay. The forgot-password link runs an identity check
 * dialog; if it passes, CreateGestureActivity opens with request code 1, and a RESULT_OK from it
 * also ends this page with RESULT_OK.
 */
package com.calvovo.module_user.ui.safe.privacypass;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.model.SafeCenterBean;
import com.calvovo.lib_qccommon.utils.GestrueUtils;
import com.calvovo.lib_qccommon.widget.LockPatternView;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_user.R;
import com.calvovo.module_user.widght.ForgetPassDialog;

import java.util.List;

/**
 * 手势密码页
 *
 */
@Route(path = "/mine/gestureidentify")
public class GestureIdentifyActivity extends BaseTitleActivity {

    /**
     * Delay given to postClearPatternRunnable after a wrong pattern, so the red error drawing
     * stays on screen for a moment before it is cleared.
     */
    private static final long DELAYTIME = 600L;

    private TextView gestureDetail;
    private LockPatternView lockPatternView;
    /**
     * Stored pattern to compare against; while it is null, finished drawings are ignored.
     */
    private List<LockPatternView.Cell> mChosenPattern = null;
    private ImageView backButton;
    private TextView tv_forgetPass;


    @Override
    protected int generateLayout() {
        return R.layout.activity_gesture_login;
    }

    @Override
    protected void setUpDatas() {
        // Needs setUpViews to have assigned backButton already, or this line throws.
        backButton.setImageResource(R.drawable.selector_icon_back_black);
        SafeCenterBean safeCenterBean = GestrueUtils.getSafeCenterBean();
        mChosenPattern = safeCenterBean.getmChosenPattern();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Makes the whole window slightly see-through; 0.95 keeps it almost opaque.
        lp.alpha = 0.95f;
        window.setAttributes(lp);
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
                // Cancels any pending clear from an earlier wrong attempt, so it cannot wipe the
                // pattern being drawn now.
                lockPatternView.removePostClearPatternRunnable();
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> pattern) {
                if (mChosenPattern != null) {
                    if (checkPass(mChosenPattern, pattern)) {
                        setResult(RESULT_OK);
                        context.finish();
                    } else {
                        // Wrong pattern: the text turns red, the view shows its error mode, and
                        // the delayed clear resets it. This page keeps no count, so the user can
                        // retry any number of times.
                        gestureDetail.setTextColor(getResources().getColor(R.color.red_color));
                        gestureDetail.setText(getResources().getString(R.string.android_gesturesPasswordWrong));
                        lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                        lockPatternView.postClearPatternRunnable(DELAYTIME);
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
     * 新手势结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request code 1, which is the CreateGestureActivity launch in
        // forgetPass, is acted on; any other result leaves the page open.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1: {
                        setResult(RESULT_OK);
                        context.finish();
                    }
                    break;
                }
                break;
        }
    }

    private void forgetPass() {
        //忘记密码统一进行校验身份确认
        ForgetPassDialog dialog = new ForgetPassDialog(context);
        dialog.show();
        dialog.setOnPassIdentifySuccessListener(new ForgetPassDialog.OnPassIdentifySuccessListener() {
            @Override
            public void onPassSuccess() {
                dialog.dismiss();
                // Request code 1 ties this launch to the matching branch in onActivityResult.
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
        lockPatternView = (LockPatternView) findViewById(R.id.lockPatternView);
        tv_forgetPass = (TextView) findViewById(R.id.tv_forgetPass);

    }

    /**
     * Check the input password
     */
    public static boolean checkPass(List<LockPatternView.Cell> chosenPattern, List<LockPatternView.Cell> inputPattern) {
        // Compares cell indices position by position, so order matters: stored [0,4,8] matches
        // input [0,4,8] but not [0,8,4], which fails at i = 1. A null list or a length mismatch
        // gives false, and two empty lists give true.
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
}
