/*
 * Lets the user pick one of three privacy-protection modes, stored as passType 1, 2 or 3 in a
 * SafeCenterBean that GestrueUtils loads and saves. For modes 2 and 3 it also lets the user choose
 * a gesture or numeric password, toggle a fingerprint flag, and (mode 3 only) pick which in-app
 * applets are protected. setUpViews binds the views, setUpDatas rebuilds the screen from the
 * stored bean, and the click listeners write each change back through GestrueUtils before updating
 * the UI. Password creation runs in CreateGestureActivity or CreateNumberActivity, and
 * onActivityResult only refreshes the rows afterwards. Leaving posts a string event on the default
 * EventBus, unless a mode is on with no password kind, in which case the user is asked first.
 */
package com.calvovo.module_user.ui.safe.privacypass;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.model.SafeCenterBean;
import com.calvovo.lib_qccommon.model.SingleOrMultiSelectTypeBean;
import com.calvovo.lib_qccommon.utils.GestrueUtils;
import com.calvovo.lib_qccommon.widget.commontabview.FrameClick;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.lib_qccommon.widget.singleselect.SingleOrMultiSelectTypeDialog;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_user.R;
import com.calvovo.module_user.widght.FingerNoticeDialog;
import com.calvovo.module_user.widght.SelectPassDialog;
import com.calvovo.widget.toast.ToastUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/mine/PrivacyPassword")
public class PrivacyPasswordActivity extends BaseTitleActivity {

    /**
     * The three SVGA views are the tappable mode tiles for passType 1, 2 and 3. Each is paired
     * with the tvNotive label that setCurrentSelectPostition highlights.
     */
    private SVGAImageView Svgaimageview;
    private TextView tvNotive1;
    private SVGAImageView Svgaimageview2;
    private TextView tvNotive2;
    private SVGAImageView Svgaimageview3;
    private TextView tvNotive3;
    private LinearLayout llIndictor;
    private View viewTop;
    private LinearLayout llPassPrivate;
    private View viewPrivate;
    private LinearLayout llBootom;
    private LinearLayout gestruePassLinear;
    private TextView passwordType;
    private LinearLayout modifyGestruePass;
    private LinearLayout zhiwenLinear;
    private ImageView zhiwenSwitch;
    private TextView tvIndictorText;
    private View viewpass;
    private TextView tvApplications;
    private LinearLayout llBubble;
    private LinearLayout modify_num_pass;

    /**
     * Its start and end frames form the range played on a tile when that mode becomes selected,
     * and setFirstAnimation also plays it on the tile of the stored mode.
     */
    private FrameClick select = new FrameClick(10,99);
    /**
     * Its start and end frames form the range played on a tile that is being deselected.
     * setFirstAnimation uses it for the tiles that are not stored as selected.
     */
    private FrameClick stop = new FrameClick(0,4);

    @Override
    protected int generateLayout() {
        return R.layout.activity_privacy_password;
    }

    @Override
    protected void setUpViews() {
        // setUpDatas, setListenner and every helper dereference these fields, so they must be
        // bound here before any of those run.
        Svgaimageview = (SVGAImageView) findViewById(R.id.fail_svgaimageview);
        tvNotive1 = (TextView) findViewById(R.id.tv_notive1);
        Svgaimageview2 = (SVGAImageView) findViewById(R.id.fail_svgaimageview2);
        tvNotive2 = (TextView) findViewById(R.id.tv_notive2);
        Svgaimageview3 = (SVGAImageView) findViewById(R.id.fail_svgaimageview3);
        tvNotive3 = (TextView) findViewById(R.id.tv_notive3);
        llIndictor = (LinearLayout) findViewById(R.id.ll_indictor);
        viewTop = findViewById(R.id.view_top);
        llPassPrivate = (LinearLayout) findViewById(R.id.ll_pass_private);
        viewPrivate = findViewById(R.id.view_private);
        llBootom = (LinearLayout) findViewById(R.id.ll_bootom);
        gestruePassLinear = (LinearLayout) findViewById(R.id.gestrue_pass_linear);
        passwordType = (TextView) findViewById(R.id.pass_type);
        modifyGestruePass = (LinearLayout) findViewById(R.id.modify_gestrue_pass);
        zhiwenLinear = (LinearLayout) findViewById(R.id.zhiwen_linear);
        zhiwenSwitch = (ImageView) findViewById(R.id.zhiwen_switch);
        tvIndictorText = (TextView) findViewById(R.id.tv_indictorText);
        viewpass = findViewById(R.id.view_pass);
        tvApplications = (TextView) findViewById(R.id.tv_applications);
        llBubble = (LinearLayout) findViewById(R.id.ll_bubble);
        modify_num_pass = (LinearLayout) findViewById(R.id.modify_num_pass);
    }

    /**
     * Created lazily on the first tap of the applet row and then reused. Its confirm listener is
     * attached only once, at creation.
     */
    private SingleOrMultiSelectTypeDialog mAllDataFilterDialog;

    /**
     * Used only to decide whether to show the fingerprint row: the row appears when hardware is
     * detected and at least one fingerprint is enrolled.
     */
    private FingerprintManagerCompat fingerprint = FingerprintManagerCompat.from(this);

    @Override
    protected void setUpDatas() {
        mTitle.setText(R.string.Security_privacyPassword);
        SafeCenterBean bean = GestrueUtils.getSafeCenterBean();
        // Stored passType 1, 2 and 3 map to tile positions 0, 1 and 2. Any other value matches no
        // case, so no tile is highlighted, while setFirstAnimation still plays the stop range on
        // all three tiles.
        int passType = bean.getPassType();
        switch (passType){
            case 1:
                setCurrentSelectPostition(0);
                break;
            case 2:
                setCurrentSelectPostition(1);
                // A gesture lock counts as set only when the lock flag is on and a pattern is
                // stored. In that case passwordType is rewritten to 1 and saved, so the back check
                // and the type dialog see the gesture kind.
                if (bean.isGesturePassLock() && null != bean.getmChosenPattern()) {
                    bean.setPasswordType(1);
                    GestrueUtils.saveSafeCenterList(bean);
                    passwordType.setText(R.string.privacyPassword_passwordTypesOptions_patternPassword);
                    modifyGestruePass.setVisibility(View.VISIBLE);
                    //存在指纹则显示指纹设置
                    if(fingerprint.isHardwareDetected() && fingerprint.hasEnrolledFingerprints()){
                        zhiwenLinear.setVisibility(View.VISIBLE);
                        viewpass.setVisibility(View.VISIBLE);
                        zhiwenSwitch.setSelected(bean.isZhiwenLock());
                    }
                } else {
                    // When no gesture pattern is in force, the numeric label and the numeric
                    // "modify" row are shown instead. passwordType is left as stored.
                    passwordType.setText(R.string.privacyPassword_passwordTypesOptions_numericPassword);
                    modify_num_pass.setVisibility(View.VISIBLE);
                    if(fingerprint.isHardwareDetected() && fingerprint.hasEnrolledFingerprints()){
                        zhiwenLinear.setVisibility(View.VISIBLE);
                        viewpass.setVisibility(View.VISIBLE);
                        zhiwenSwitch.setSelected(bean.isZhiwenLock());
                    }
                }
                break;
            case 3:
                setCurrentSelectPostition(2);
                if (bean.isGesturePassLock() && null != bean.getmChosenPattern()) {
                    bean.setPasswordType(1);
                    GestrueUtils.saveSafeCenterList(bean);
                    passwordType.setText(R.string.privacyPassword_passwordTypesOptions_patternPassword);
                    modifyGestruePass.setVisibility(View.VISIBLE);
                    if(fingerprint.isHardwareDetected() && fingerprint.hasEnrolledFingerprints()){
                        zhiwenLinear.setVisibility(View.VISIBLE);
                        viewpass.setVisibility(View.VISIBLE);
                        zhiwenSwitch.setSelected(bean.isZhiwenLock());
                    }
                } else {
                    passwordType.setText(R.string.privacyPassword_passwordTypesOptions_numericPassword);
                    modify_num_pass.setVisibility(View.VISIBLE);
                    //存在指纹则显示指纹设置
                    if(fingerprint.isHardwareDetected() && fingerprint.hasEnrolledFingerprints()){
                        zhiwenLinear.setVisibility(View.VISIBLE);
                        viewpass.setVisibility(View.VISIBLE);
                        zhiwenSwitch.setSelected(bean.isZhiwenLock());
                    }
                }
                // The applet summary is shown only for mode 3, the only mode whose applet row
                // setCurrentSelectPostition makes visible.
                setApplicationString(bean.getApplicationId());
                break;
        }

        // This takes the 1-based passType, not the 0-based tile position, because
        // setFirstAnimation compares against 1, 2 and 3.
        setFirstAnimation(passType);
        // The memoAc, auntAc, billAc and diaryAc lists stay empty until this runs.
        // saveApplicationActivity reads them, so an applet map built before this call would
        // contain no activity names.
        initActivitys();
    }

    @Override
    protected void setListenner() {
        Svgaimageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching protection off also clears the gesture lock, the stored pattern and
                // the fingerprint flag. It clears the kind label and hides their rows before
                // saving, so turning a mode back on starts with no password kind.
                SafeCenterBean bean = GestrueUtils.getSafeCenterBean();
                bean.setPassType(1);
                bean.setPasswordType(0);
                bean.setGesturePassLock(false);
                bean.setZhiwenLock(false);
                bean.setmChosenPattern(null);
                // Clearing the label and hiding the rows mirrors the reset fields above, so the
                // screen matches the saved bean without being reloaded.
                passwordType.setText("");
                modifyGestruePass.setVisibility(View.GONE);
                modify_num_pass.setVisibility(View.GONE);
                zhiwenLinear.setVisibility(View.GONE);
                viewpass.setVisibility(View.GONE);
                GestrueUtils.saveSafeCenterList(bean);
                setCurrentSelectPostition(0);
                clickAnimationCHange(0);
            }
        });
        Svgaimageview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SafeCenterBean bean = GestrueUtils.getSafeCenterBean();
                // Only the mode changes here; passwordType keeps its stored value. If no password
                // kind has been chosen yet (0), leaving by back will prompt the user.
                bean.setPassType(2);
                GestrueUtils.saveSafeCenterList(bean);
                setCurrentSelectPostition(1);
                clickAnimationCHange(1);
            }
        });
        Svgaimageview3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SafeCenterBean bean = GestrueUtils.getSafeCenterBean();
                bean.setPassType(3);
                // If mode 3 has no applet-to-activity map yet, it defaults to the activities
                // listed under id "36". applicationId is not set here, so the summary below shows
                // whatever ids are already stored.
                if (null == bean.getActivityMap() || bean.getActivityMap().keySet().size() == 0) {
                    List<String> ids = new ArrayList<>();
                    ids.add("36");
                    bean.setActivityMap(saveApplicationActivity(ids));
                }
                GestrueUtils.saveSafeCenterList(bean);
                setApplicationString(bean.getApplicationId());
                setCurrentSelectPostition(2);
                clickAnimationCHange(2);
            }
        });
        passwordType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SafeCenterBean bean = GestrueUtils.getSafeCenterBean();

                // The bean is read once, before the dialog opens, and the selection callback
                // compares against that snapshot.
                final SelectPassDialog dialog = new SelectPassDialog(context);
                dialog.show();
                dialog.setOnPriacyPassListener(new SelectPassDialog.OnPriacyPassListener() {
                    @Override
                    public void onPassTypeSelect(int type) {
                        dialog.dismiss();
                        // Picking the kind already stored just closes the dialog without
                        // recreating the password.
                        if (type == bean.getPasswordType()) {
                            return;
                        }
                        // Request codes 1 and 2 are the ones onActivityResult switches on. Any
                        // type other than 1 goes to the numeric screen.
                        if (type == 1) {//手势密码
                            startActivityNeedResult(CreateGestureActivity.class, null, 1);
                        } else {//数字密码
                            startActivityNeedResult(CreateNumberActivity.class, null, 2);
                        }
                    }
                });
            }
        });
        zhiwenSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch flips and is saved immediately, with no fingerprint check at this
                // point. The stored flag always matches the switch state after the click.
                zhiwenSwitch.setSelected(!zhiwenSwitch.isSelected());
                SafeCenterBean bean = GestrueUtils.getSafeCenterBean();
                bean.setZhiwenLock(zhiwenSwitch.isSelected());
                GestrueUtils.saveSafeCenterList(bean);
            }
        });
        modifyGestruePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SafeCenterBean bean = GestrueUtils.getSafeCenterBean();
                // Modification is offered only when a gesture lock and its pattern both exist. The
                // "MODIFY" extra is passed with the same string as key and value. Otherwise the
                // tap does nothing.
                if (bean.isGesturePassLock() && null != bean.getmChosenPattern()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("MODIFY", "MODIFY");
                    startActivity(CreateGestureActivity.class, bundle);
                }
            }
        });
        modify_num_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SafeCenterBean bean = GestrueUtils.getSafeCenterBean();
                // The numeric password can be modified only when passwordType is 2 and a non-empty
                // numeric password string is stored.
                if (bean.getPasswordType() == 2 && !TextUtils.isEmpty(bean.getNumPassString())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("MODIFY", "MODIFY");
                    startActivity(CreateNumberActivity.class, bundle);
                }
            }
        });
        llPassPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDataFilterDialog();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SafeCenterBean bean = GestrueUtils.getSafeCenterBean();
                // A mode above 1 with passwordType 0 means protection is switched on but no
                // password exists. The user must either confirm dropping back to mode 1 or stay on
                // the screen.
                if (bean.getPassType() > 1 && bean.getPasswordType() == 0) {
                    final CommonDialog dialog = new CommonDialog(context);
                    dialog.show();
                    dialog.setTitle(getString(R.string.security_logout_confirmPromptPopup_content))
                            .settvContentVisbility(View.GONE)
                            .setLeftTitle(getString(R.string.security_logout_confirmPromptPopup_yes))
                            .setRightTitle(getString(R.string.security_logout_confirmPromptPopup_no))
                            .setRightTextColor(Color.parseColor("#cc3c3c43"))
                            .setLeftClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // The confirm path resets both fields before saving, so the
                                    // stored state never keeps a mode with no password once the
                                    // screen closes.
                                    bean.setPassType(1);
                                    bean.setPasswordType(0);
                                    GestrueUtils.saveSafeCenterList(bean);
                                    // Listeners of the default EventBus receive this string on
                                    // every exit path, so they can reload the privacy settings.
                                    EventBus.getDefault().post("EVENT_KEY_MODIFY_RIVATE_PASS");
                                    context.finish();
                                }
                            })
                            .setConfirm(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                } else {
                    EventBus.getDefault().post("EVENT_KEY_MODIFY_RIVATE_PASS");
                    context.finish();
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        SafeCenterBean bean = GestrueUtils.getSafeCenterBean();
        // This is the same rule as the title-bar back button, so the hardware back key cannot skip
        // the prompt. Only the button labels come from different string resources.
        if (bean.getPassType() > 1 && bean.getPasswordType() == 0) {
            final CommonDialog dialog = new CommonDialog(context);
            dialog.show();
            dialog.setTitle(getString(R.string.security_logout_confirmPromptPopup_content))
                    .settvContentVisbility(View.GONE)
                    .setLeftTitle(getString(R.string.yes))
                    .setRightTitle(getString(R.string.no))
                    .setRightTextColor(Color.parseColor("#cc3c3c43"))
                    .setLeftClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            bean.setPassType(1);
                            bean.setPasswordType(0);
                            GestrueUtils.saveSafeCenterList(bean);
                            EventBus.getDefault().post("EVENT_KEY_MODIFY_RIVATE_PASS");
                            context.finish();
                        }
                    })
                    .setConfirm(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
        } else {
            EventBus.getDefault().post("EVENT_KEY_MODIFY_RIVATE_PASS");
            context.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed creation screen leaves the rows as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Only views are updated here; the stored bean is not read or written. The fingerprint
            // switch keeps its current selection.
            case 1://手势密码
                //设置密码成功
                passwordType.setText(R.string.privacyPassword_passwordTypesOptions_patternPassword);
                // 设置手势密码开关 可编辑
                modifyGestruePass.setVisibility(View.VISIBLE);
                // The two "modify" rows are mutually exclusive, so the other kind's row is hidden.
                modify_num_pass.setVisibility(View.GONE);
                //存在指纹则显示指纹设置
                if(fingerprint.isHardwareDetected() && fingerprint.hasEnrolledFingerprints()){
                    zhiwenLinear.setVisibility(View.VISIBLE);
                    viewpass.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                try {
                    //设置密码成功
                    passwordType.setText(R.string.privacyPassword_passwordTypesOptions_numericPassword);
                    modifyGestruePass.setVisibility(View.GONE);
                    modify_num_pass.setVisibility(View.VISIBLE);
                    //存在指纹则显示指纹设置
                    if(fingerprint.isHardwareDetected() && fingerprint.hasEnrolledFingerprints()){
                        zhiwenLinear.setVisibility(View.VISIBLE);
                        viewpass.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * 显示筛选弹窗
     */
    private void showDataFilterDialog() {
        // Building the dialog only once keeps a single confirm listener, while the item list below
        // is rebuilt on every call so its checked state follows the saved ids.
        if (mAllDataFilterDialog == null) {
            mAllDataFilterDialog = new SingleOrMultiSelectTypeDialog(context);
            // Multi-select mode routes confirmation to onMultiSelect, so the empty onSingleSelect
            // callback is not expected to be reached.
            mAllDataFilterDialog.setMultiSelect(true);
            mAllDataFilterDialog.setRightBtnTextColor(getResources().getColor(R.color.tint_common_highlight_text_color));
            mAllDataFilterDialog.setRightText(getString(R.string.importantDay_save));
            mAllDataFilterDialog.setDialogTitle(getString(R.string.user_privacy_app));
            mAllDataFilterDialog.setOnConfirmClickListener(new SingleOrMultiSelectTypeDialog.OnConfirmClickListener() {
                @Override
                public void onSingleSelect(Dialog dialog, SingleOrMultiSelectTypeBean singleSelectBean, int currentPosition) {

                }

                @Override
                public void onMultiSelect(Dialog dialog, List<SingleOrMultiSelectTypeBean> multiSelectList) {
                    // An empty or null selection keeps the dialog open and shows a toast, so at
                    // least one applet stays protected.
                    if (multiSelectList != null && multiSelectList.size() > 0) {
                        dialog.dismiss();
                        // Ids are kept in selection order. That order controls the summary text,
                        // while saveApplicationActivity turns them into an activity-name-to-id
                        // map.
                        List<String> saveTypeList = new ArrayList<>(multiSelectList.size());
                        for (SingleOrMultiSelectTypeBean bean :
                                multiSelectList) {
                            saveTypeList.add(bean.id);
                        }
                        SafeCenterBean bean = GestrueUtils.getSafeCenterBean();
                        bean.setApplicationId(saveTypeList);
                        bean.setActivityMap(saveApplicationActivity(saveTypeList));
                        GestrueUtils.saveSafeCenterList(bean);
                        setApplicationString(saveTypeList);
                    } else {
                        ToastUtils.show(getString(R.string.user_tips_at_least_one));
                    }
                }
            });
        }
        // The initial capacity of 2 is only a hint; the list grows to hold the four applets. Each
        // item is pre-checked when its id is in the stored applicationId list.
        List<SingleOrMultiSelectTypeBean> typeBeans = new ArrayList<>(2);
        typeBeans.add(new SingleOrMultiSelectTypeBean(
                "36",
                getString(R.string.common_applet_memo),
                R.drawable.pass_memos,
                hasApplicationExis("36")));
        typeBeans.add(new SingleOrMultiSelectTypeBean(
                "11",
                getString(R.string.comm_applet_aunt),
                R.drawable.pass_ant,
                hasApplicationExis("11")));
        typeBeans.add(new SingleOrMultiSelectTypeBean(
                "10",
                getString(R.string.habit_dailyLife5),
                R.drawable.pass_bill,
                hasApplicationExis("10")));
        typeBeans.add(new SingleOrMultiSelectTypeBean(
                "37",
                getString(R.string.common_applet_diary),
                R.drawable.pass_diary,
                hasApplicationExis("37")));
        mAllDataFilterDialog.onShow(typeBeans);
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // These what codes match those sent by callback: 1 is an authentication error, 2 is
        // success and 3 is a failed match.
        switch (msg.what) {
            case 1:
                // On an error the notice closes and a mismatch toast is shown; the switch stays
                // unchanged.
                fingerNoticeDialog.dismiss();
                ToastUtils.show(getString(R.string.user_tips_fingerprint_not_match));
                break;
            case 2:
                fingerNoticeDialog.setTipsText(getString(R.string.user_auth_success));
                if(null != fingerNoticeDialog){
                    fingerNoticeDialog.dismiss();
                }
                // A successful authentication flips the fingerprint switch and saves the new
                // state, the same as a direct tap on the switch.
                zhiwenSwitch.setSelected(!zhiwenSwitch.isSelected());
                SafeCenterBean bean = GestrueUtils.getSafeCenterBean();
                bean.setZhiwenLock(zhiwenSwitch.isSelected());
                GestrueUtils.saveSafeCenterList(bean);
                break;
            case 3:
                // errorCount only ever rises. The signal is cancelled when it reaches exactly 3,
                // so three failed matches end the attempt.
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


    private void setCurrentSelectPostition(int postition) {
        // Positions 0 to 2 follow the tile order. Each case marks one label selected and
        // highlighted, clears the other two backgrounds, and ends by moving the bubble. Any other
        // value changes nothing.
        switch (postition) {
            case 0:
                tvNotive1.setSelected(true);
                tvNotive2.setSelected(false);
                tvNotive3.setSelected(false);
                tvNotive1.setBackgroundResource(R.drawable.shape_blue_fill_180);
                tvNotive2.setBackground(null);
                tvNotive3.setBackground(null);
                tvIndictorText.setText(R.string.privacyPassword_dontuse_describe);
                // Position 0 hides every settings row, since no password is used.
                viewTop.setVisibility(View.GONE);
                llPassPrivate.setVisibility(View.GONE);
                viewPrivate.setVisibility(View.GONE);
                llBootom.setVisibility(View.GONE);
                translateIndictor(postition);
                break;
            case 1:
                tvNotive1.setSelected(false);
                tvNotive2.setSelected(true);
                tvNotive3.setSelected(false);
                tvNotive2.setBackgroundResource(R.drawable.shape_blue_fill_180);
                tvNotive1.setBackground(null);
                tvNotive3.setBackground(null);
                tvIndictorText.setText(R.string.privacyPassword_launching_describe);
                // Position 1 shows the password rows but keeps the applet row hidden.
                viewTop.setVisibility(View.VISIBLE);
                llPassPrivate.setVisibility(View.GONE);
                viewPrivate.setVisibility(View.GONE);
                llBootom.setVisibility(View.VISIBLE);
                translateIndictor(postition);
                break;
            case 2:
                tvNotive1.setSelected(false);
                tvNotive2.setSelected(false);
                tvNotive3.setSelected(true);
                tvNotive3.setBackgroundResource(R.drawable.shape_blue_fill_180);
                tvNotive1.setBackground(null);
                tvNotive2.setBackground(null);
                tvIndictorText.setText(R.string.privacyPassword_launching_describe);
                viewTop.setVisibility(View.VISIBLE);
                // Only position 2 reveals the applet row that opens showDataFilterDialog.
                llPassPrivate.setVisibility(View.VISIBLE);
                viewPrivate.setVisibility(View.VISIBLE);
                llBootom.setVisibility(View.VISIBLE);
                translateIndictor(postition);
                break;
        }
    }

    /**
     * 指示器开始移动
     */
    private void translateIndictor(int position) {
        // The bubble moves to the centre of the chosen third of the screen. For example, with a
        // width of 1080 px and position 2: 1080/3*2 + 1080/6 = 720 + 180 = 900. Integer division
        // drops remainders, so a width of 1081 gives the same 900.
        int translationX = (AppUtil.getScreenWidth(context))/3*position + (AppUtil.getScreenWidth(context))/6;
        // 5 dp is taken off the centre before animating, over 200 ms.
        llBubble.animate().translationX(translationX - DpPxConvertUtil.dip2px(context, 5.0F)).setDuration(200L).start();
    }

    /**
     * 首次启动视频效果
     */
    private void setFirstAnimation(int position) {
        // Each file decodes asynchronously from assets, so the three tiles may receive their
        // drawables in any order.
        new SVGAParser(context).decodeFromAssets("fx_sgx_lock_stage_01.svga",
                new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        Svgaimageview.setImageDrawable(drawable);
                        SVGARange range = null;
                        // The tile whose 1-based number equals the stored passType plays the
                        // select range. The other tiles play the stop range and are then stopped,
                        // which with the Backward fill mode leaves them resting on that range.
                        if (position == 1) {
                            range = new SVGARange(select.getStartFrame(), select.getEndFrame());
                        } else {
                            range = new SVGARange(stop.getStartFrame(), stop.getEndFrame());
                        }
                        Svgaimageview.startAnimation(range, false);
                        Svgaimageview.setFillMode(SVGAImageView.FillMode.Backward);
                        if (position != 1) {
                            Svgaimageview.stopAnimation();
                        }
                    }

                    @Override
                    public void onError() {

                    }
                },list -> {

        });
        new SVGAParser(context).decodeFromAssets("fx_sgx_lock_stage_02.svga",
                new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        SVGADrawable drawable2 = new SVGADrawable(videoItem);
                        Svgaimageview2.setImageDrawable(drawable2);
                        SVGARange range = null;
                        if (position == 2) {
                            range = new SVGARange(select.getStartFrame(), select.getEndFrame());
                        } else {
                            range = new SVGARange(stop.getStartFrame(), stop.getEndFrame());
                        }
                        Svgaimageview2.startAnimation(range, false);
                        Svgaimageview2.setFillMode(SVGAImageView.FillMode.Backward);
                        if (position != 2) {
                            Svgaimageview2.stopAnimation();
                        }
                    }

                    @Override
                    public void onError() {

                    }
                },list -> {

        });
        new SVGAParser(context).decodeFromAssets("fx_sgx_lock_stage_03.svga",
                new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        SVGADrawable drawable3 = new SVGADrawable(videoItem);
                        Svgaimageview3.setImageDrawable(drawable3);
                        SVGARange range = null;
                        if (position == 3) {
                            range = new SVGARange(select.getStartFrame(), select.getEndFrame());
                        } else {
                            range = new SVGARange(stop.getStartFrame(), stop.getEndFrame());
                        }
                        Svgaimageview3.startAnimation(range, false);
                        Svgaimageview3.setFillMode(SVGAImageView.FillMode.Backward);
                        if (position != 3) {
                            Svgaimageview3.stopAnimation();
                        }
                    }

                    @Override
                    public void onError() {

                    }
                },list -> {

        });
    }

    /**
     * This takes the 0-based tile position. The tapped tile plays the select range, and any other
     * tile still animating plays the stop range and is then stopped. Tiles not animating are left
     * untouched.
     */
    private void clickAnimationCHange(final int position) {
        switch (position) {
            case 0:
                SVGARange startRange = new SVGARange(select.getStartFrame(), select.getEndFrame());
                SVGARange endRange = new SVGARange(stop.getStartFrame(), stop.getEndFrame());
                Svgaimageview.startAnimation(startRange, false);
                Svgaimageview.setFillMode(SVGAImageView.FillMode.Backward);
                // Only animating tiles are reset, so an already-stopped tile is not replayed.
                if (Svgaimageview2.isAnimating()) {
                    Svgaimageview2.startAnimation(endRange, false);
                    Svgaimageview2.setFillMode(SVGAImageView.FillMode.Backward);
                    Svgaimageview2.stopAnimation();
                }
                if (Svgaimageview3.isAnimating()) {
                    Svgaimageview3.startAnimation(endRange, false);
                    Svgaimageview3.setFillMode(SVGAImageView.FillMode.Backward);
                    Svgaimageview3.stopAnimation();
                }
                break;
            case 1:
                SVGARange startRange1 = new SVGARange(select.getStartFrame(), select.getEndFrame());
                SVGARange endRange1 = new SVGARange(stop.getStartFrame(), stop.getEndFrame());
                Svgaimageview2.startAnimation(startRange1, false);
                Svgaimageview2.setFillMode(SVGAImageView.FillMode.Backward);
                if (Svgaimageview.isAnimating()) {
                    Svgaimageview.startAnimation(endRange1, false);
                    Svgaimageview.setFillMode(SVGAImageView.FillMode.Backward);
                    Svgaimageview.stopAnimation();
                }
                if (Svgaimageview3.isAnimating()) {
                    Svgaimageview3.startAnimation(endRange1, false);
                    Svgaimageview3.setFillMode(SVGAImageView.FillMode.Backward);
                    Svgaimageview3.stopAnimation();
                }
                break;
            case 2:
                SVGARange startRange2 = new SVGARange(select.getStartFrame(), select.getEndFrame());
                SVGARange endRange2 = new SVGARange(stop.getStartFrame(), stop.getEndFrame());
                Svgaimageview3.startAnimation(startRange2, false);
                Svgaimageview3.setFillMode(SVGAImageView.FillMode.Backward);
                if (Svgaimageview.isAnimating()) {
                    Svgaimageview.startAnimation(endRange2, false);
                    Svgaimageview.setFillMode(SVGAImageView.FillMode.Backward);
                    Svgaimageview.stopAnimation();
                }
                if (Svgaimageview2.isAnimating()) {
                    Svgaimageview2.startAnimation(endRange2, false);
                    Svgaimageview2.setFillMode(SVGAImageView.FillMode.Backward);
                    Svgaimageview2.stopAnimation();
                }
                break;
        }
    }


    private Map<String, String> saveApplicationActivity(List<String> saveTypeList) {
        // The map goes from activity name to applet id. Ids other than the four handled are
        // skipped, and a duplicate id just rewrites the same entries.
        Map<String, String> map = new HashMap<>();
        // Example: ["36","37"] yields RecordAddActivity and MemorandumBookActivity mapped to "36",
        // and DiaryActivity and DiaryAddActivity mapped to "37".
        for (String id : saveTypeList) {
            if (id.equals("36")) {
                for (String s :
                        memoAc) {
                    map.put(s, "36");
                }
            } else if (id.equals("11")) {
                for (String s :
                        auntAc) {
                    map.put(s, "11");
                }
            } else if (id.equals("10")) {
                for (String s :
                        billAc) {
                    map.put(s, "10");
                }
            } else if (id.equals("37")) {
                for (String s :
                        diaryAc) {
                    map.put(s, "37");
                }
            }
        }
        return map;
    }

    private void setApplicationString(List<String> saveTypeList) {
        // The label pieces are appended in list order. Unknown ids add nothing, so an empty or
        // unmatched list shows an empty label.
        StringBuilder builder = new StringBuilder();
        for (String s :
                saveTypeList) {
            if (s.equals("36")) {
                builder.append(getString(R.string.user_memo_with_split));
            } else if (s.equals("11")) {
                builder.append(getString(R.string.user_bit_aunt_with_split));
            } else if (s.equals("10")) {
                builder.append(getString(R.string.user_book_keey_with_split));
            } else if (s.equals("37")) {
                builder.append(getString(R.string.user_my_diary_with_split));
            }
        }

        // At most one trailing space and then one trailing "|" are removed, each one character at
        // a time.
        if (builder.toString().length() > 0) {
            // 末位去空格
            if (builder.toString().endsWith(" ")) {
                builder.deleteCharAt(builder.toString().length()-1);
            }
            // 末位去 |
            if (builder.toString().endsWith("|")) {
                builder.deleteCharAt(builder.toString().length()-1);
            }
        }
        tvApplications.setText(builder.toString());
    }


    private boolean hasApplicationExis(String code) {
        SafeCenterBean saveBean = GestrueUtils.getSafeCenterBean();
        if (null == saveBean) {
            return false;
        } else {
            // An id counts as existing only when the stored applicationId list contains the exact
            // string. A null bean reports false.
            return saveBean.getApplicationId().contains(code);
        }
    }
    /**
     * These lists hold activity names for each applet id, filled by initActivitys and read by
     * saveApplicationActivity.
     */
    private List<String> memoAc = new ArrayList<>();
    private List<String> auntAc = new ArrayList<>();
    private List<String> billAc = new ArrayList<>();
    private List<String> diaryAc = new ArrayList<>();

    /**
     * Each call appends again without clearing, so a second call would duplicate names.
     * saveApplicationActivity still produces the same map because the keys repeat.
     */
    private void initActivitys() {
        memoAc.add("RecordAddActivity");
        memoAc.add("MemorandumBookActivity");
        auntAc.add("MensesMainActivityV2");
        billAc.add("BillProgramMainActivity");
        diaryAc.add("DiaryActivity");
        diaryAc.add("DiaryAddActivity");
    }
    /*******************************指纹授权相关 *********************************************/
    private int errorCount = 0;
    /**
     * handleUiMessage cancels this signal, when it is non-null, on the third failed match.
     */
    private CancellationSignal cancel;
    private int flags = 0;
    /**
     * handleUiMessage shows results on this notice: it is dismissed on error or success and its
     * tip text changes on a failed match.
     */
    private FingerNoticeDialog fingerNoticeDialog;

    /**
     * Each callback forwards its outcome to the UI handler as a Message, so handleUiMessage
     * updates views and saves the bean on the UI thread.
     */
    FingerprintManagerCompat.AuthenticationCallback callback =
            new FingerprintManagerCompat.AuthenticationCallback() {
                public void onAuthenticationError(int errMsgId, CharSequence errString) {

                    super.onAuthenticationError(errMsgId, errString);
                    // arg1 carries the platform error id. handleUiMessage does not read it and
                    // shows a fixed toast.
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = errMsgId;
                    message.arg2 = 0;
                    // A message is posted only while the base class handler exists; results that
                    // arrive without one are dropped.
                    if(mUiHandler != null){
                        sendUiMessage(message);
                    }
                }

                public void onAuthenticationSucceeded(
                        FingerprintManagerCompat.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);
                    Message message = new Message();
                    message.what = 2;
                    if(mUiHandler != null){
                        sendUiMessage(message);
                    }
                }

                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                    Message message = new Message();
                    // A failed match is a non-final attempt, unlike onAuthenticationError.
                    // Counting these failures in handleUiMessage is what leads to cancellation
                    // after three.
                    message.what = 3;
                    if(mUiHandler != null){
                        sendUiMessage(message);
                    }
                }
            };
}
