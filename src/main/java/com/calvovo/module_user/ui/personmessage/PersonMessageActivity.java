/*
 * Shows the signed-in user's profile for editing (name, signature, gender, job, birthday, avatar,
 * email and weixin binding) and saves it to the server when the user leaves the screen. setUpDatas
 * registers with EventBus and calls loadPersonMessage. Its response is kept in userMessage, cached
 * in UserInfoPref and written into the views by setUpWidght. Click handlers then change the shared
 * fields userJob, customJob, yinyang, year, month, day and isleapmonth. Leaving by the back arrow
 * or the system back button builds a LoginMessage from those fields and the views and sends it
 * through updateUserInfo. The avatar follows its own chain of pick, crop, upload and then
 * uploadUserImage.
 */
package com.calvovo.module_user.ui.personmessage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.imageselect.ImagesSelectorActivity;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.Birthday;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.model.OssCallBackBean;
import com.calvovo.lib_qccommon.model.RelationResult;
import com.calvovo.lib_qccommon.model.UploadFileBean;
import com.calvovo.lib_qccommon.oss.OssService;
import com.calvovo.lib_qccommon.oss.OssUploadUtil;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.LunarCalendarUtils;
import com.calvovo.lib_qccommon.widget.dialog.BirthTimeDialog;
import com.calvovo.lib_qccommon.widget.dialog.ChooseUserImageDialog;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.lib_skinsupport.widget.SkinCompatImageView;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.NetworkUtil;
import com.calvovo.library.utils.RegularUtil;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.module_user.ui.safe.BandEmailActivity;
import com.calvovo.module_user.ui.safe.MofifyMobileTypeActivity;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogDataApi;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered with ARouter under this path so other modules can open it by path; the optional
 * boolean extra "is_hide" hides both entries that open the wiki page.
 */
@Route(path = "/user/info")
public class PersonMessageActivity extends BaseTitleActivity {
    /**
     * Request codes matched in onActivityResult. REQUEST_CODE_CLIPIMGAGE is used by both the image
     * preview screen and the crop screen, so a result from either one takes the same upload path.
     */
    private static final int REQUEST_CODE_ALBUM = 1;
    private static final int REQUEST_CODE_CLIPIMGAGE = 2;
    /**
     * Handled in onActivityResult by copying the "user_message" string extra into the signature
     * field.
     */
    private static final int REQUEST_CODE_SIGN = 3;

    /**
     * Current avatar location: the server URL from the loaded profile or, after cropping, the
     * local crop file path. While it is empty, tapping the avatar opens the picker instead of the
     * preview, and picking a gender also swaps the default avatar drawable.
     */
    private String imagePath = null;

    private EditText nicheng;
    private EditText mobileCheck;
    private TextView tvEmail;
    private EditText mobileSign;
    private TextView weixinBand;
    private TextView tvJob;
    private TextView tvNum;
    private TextView tvbirth;
    private SkinCompatImageView user_image;
    private BirthTimeDialog birthTimeDialog;
    private CommonDialog commonDialog;
    private boolean isIdentified;
    private ChooseUserImageDialog chooseUserImageDialog;
    private IDialogDataApi jobDialog;
    private LinearLayout ll_image;
    private TextView mQcTvSex;
    /**
     * Birthday state, filled from the profile and overwritten by the birth dialog. isleapmonth is
     * "1" for a leap month, year -1 marks a birthday without a year, and a 0 in year, month or day
     * leaves the birthday label blank in setUpWidght.
     */
    private String isleapmonth;
    private int year;
    private int month;
    private int day;
    /**
     * Job code taken from getJob's list or returned by JobSelectDialog; it stays empty until the
     * profile or the dialog sets it, and it is sent unchanged on save.
     */
    private String userJob = "";
    /**
     * Looked up in setUpDatas rather than setUpViews, so the wiki click listener in setListenner
     * needs setUpDatas to have run first.
     */
    private View btnWiki;

    @Override
    protected int generateLayout() {
        return R.layout.activity_person_message;
    }

    @Override
    protected void setUpDatas() {
        // Paired with the unregister call in onDestroy; both @Subscribe methods below depend on
        // this registration.
        EventBus.getDefault().register(this);
        QCStatusBarHelper.setStatusBarLightMode(this);
        // Removes the window background so only the layout draws behind the content.
        getWindow().setBackgroundDrawable(null);
        boolean isHide = getIntent().getBooleanExtra("is_hide", false);
        mTitle.setText(R.string.personalInfo_title);
        // The title bar's right text acts as a second entry to the wiki page; its listener is set
        // in setListenner.
        rightText.setTextColor(Color.parseColor("#D93C3C43"));
        rightText.setText(R.string.application_search_more);
        rightText.setVisibility(View.VISIBLE);
        // Female is the placeholder until the profile arrives; on save, any label other than the
        // male string is sent as "0".
        mQcTvSex.setText(R.string.importantDay_lifeGuide_female);
        // Shows the cached email, masked by RegularUtil.replaceStr4to7, before the network load
        // finishes, and moves the cursor to the end.
        mobileCheck.setText(RegularUtil.replaceStr4to7(UserInfoPref.getInstance().getEmail()));
        mobileCheck.setSelection(mobileCheck.getText().toString().length());
        btnWiki = findViewById(R.id.btn_wiki);
        // Overrides the visibility set a few lines above when "is_hide" is true.
        rightText.setVisibility(isHide ? View.GONE : View.VISIBLE);
        btnWiki.setVisibility(isHide ? View.GONE : View.VISIBLE);
        // The views are filled only when this request returns, in setUpWidght.
        loadPersonMessage();
    }

    /**
     * Copies a loaded profile into the views and shared fields; passing null does nothing. Fields
     * whose source value is empty or unknown generally keep their earlier text rather than being
     * cleared.
     */
    private void setUpWidght(LoginMessage loginMessage) {
        if (loginMessage != null) {
            // The user name wins over the nick name; if both are empty, the field keeps its
            // previous text.
            String name = loginMessage.getUserName();
            if (!TextUtils.isEmpty(name)) {
                nicheng.setText(name);
                nicheng.setSelection(nicheng.getText().toString().length());
            } else if (!TextUtils.isEmpty(loginMessage.getNickName())) {
                nicheng.setText(loginMessage.getNickName());
                nicheng.setSelection(nicheng.getText().toString().length());
            }
            mobileSign.setText(loginMessage.getSignature());
            // Remaining length counter: 100 minus the signature length. For example, a
            // 37-character signature shows "63". The TextWatcher in setListenner keeps it in step
            // after this.
            tvNum.setText((100 - mobileSign.getText().toString().length()) + "");
            mobileCheck.setText(RegularUtil.replaceStr4to7(loginMessage.getEmail()));
            mobileCheck.setSelection(mobileCheck.getText().toString().length());
            // Gender "0" is female and "1" is male; any other value leaves the label as it was.
            if ("0".equals(loginMessage.getGender())) {
                mQcTvSex.setText(R.string.importantDay_lifeGuide_female);
            } else if ("1".equals(loginMessage.getGender())) {
                mQcTvSex.setText(R.string.importantDay_lifeGuide_male);
            }
            // A remote avatar is stored in imagePath so that a tap opens the preview. With no
            // avatar, a default drawable is picked by gender and imagePath is left unchanged.
            if (!TextUtils.isEmpty(loginMessage.getUserImage())) {
                imagePath = loginMessage.getUserImage();
                GlideImageUtil.loadImageFromIntenetCircle(loginMessage.getUserImage(), user_image);
            } else {
                if ("1".equals(loginMessage.getGender())) {
                    user_image.setImageResource(R.drawable.uc_avatar_boy);
                } else if ("0".equals(loginMessage.getGender())) {
                    user_image.setImageResource(R.drawable.uc_avatar_girl);
                }
            }
            // WxBind "1" shows the nick name in the normal text colour; any other value shows the
            // bind prompt in the highlight colour, and its click handler keys off the same flag.
            if ("1".equals(loginMessage.getWxBind())) {
                weixinBand.setTextColor(getResources().getColor(R.color.tint_common_text_color));
                weixinBand.setText(loginMessage.getNickName());
            } else {
                weixinBand.setTextColor(getResources().getColor(R.color.tint_common_highlight_text_color));
                weixinBand.setText(R.string.user_instant_bind);
            }
            // Same pattern for email: a bound address in the normal colour, otherwise the bind
            // prompt in the highlight colour.
            if (!TextUtils.isEmpty(loginMessage.getEmail())) {
                tvEmail.setText(loginMessage.getEmail());
                tvEmail.setTextColor(SkinCompatResources.getColor(context, R.color.tint_common_text_color));
            } else {
                tvEmail.setTextColor(SkinCompatResources.getColor(context, R.color.tint_common_highlight_text_color));
                tvEmail.setText(R.string.user_instant_bind);
            }
            // Only a job code found in getJob's list is applied, and it sets userJob and
            // customJob. If the code also equals JobSelectDialog.OTHER (ignoring case), the label
            // shows the custom text, or the generic others text when that is empty. An unmatched
            // code leaves the label and userJob as they were.
            for (RelationResult job : getJob()) {
                if (loginMessage.getJob() != null) {
                    if (loginMessage.getJob().equals(job.getCode())) {
                        tvJob.setText(job.getValue());
                        userJob = loginMessage.getJob();
                        customJob = loginMessage.getCustomJob();
                        if (JobSelectDialog.OTHER.equalsIgnoreCase(loginMessage.getJob())) {
                            if (TextUtils.isEmpty(loginMessage.getCustomJob())) {
                                tvJob.setText(R.string.application_list_quickAccess_others);
                            } else {
                                tvJob.setText(loginMessage.getCustomJob());
                            }
                        }
                    }
                }
            }
            // The birthday fields are always copied, but the label is written only when the
            // calendar flag is non-empty and year, month and day are all non-zero.
            yinyang = loginMessage.getLunar();
            year = loginMessage.getBirthYear();
            month = loginMessage.getBirthMonth();
            day = loginMessage.getBirthDay();
            isleapmonth = loginMessage.getLeapMonth();
            if (!(TextUtils.isEmpty(yinyang) || (year == 0 || month == 0 || day == 0))) {
                StringBuilder timeStroge = new StringBuilder();
                // Flag "1" gives a numeric date. For example, year -1, month 3, day 8 gives "3/8",
                // and year 1990 with the same month and day gives "1990/3/8".
                if ("1".equals(yinyang)) {
                    if (year == -1) {
                        timeStroge.append(month + "/" + day);
                    } else {
                        timeStroge.append(year + "/" + month + "/" + day);
                    }
                } else {
                    if ("1".equals(yinyang)) {
                        timeStroge.append(getString(R.string.personalInfo_birthday_gregorianCalendar));
                    } else {
                        timeStroge.append(getString(R.string.personalInfo_birthday_lunarCalendar));
                    }
                    // In the non-"1" branch, a year of -1 omits the year part. Otherwise, for
                    // example, year 1990 gives "1990年", followed by the month text from
                    // getLuarMonth and the day text from getLuarDay.
                    if (year != -1) {
                        timeStroge.append(year).append("年");
                    }
                    timeStroge.append(getLuarMonth());
                    timeStroge.append(getLuarDay());
                }
                // When the condition above fails, the label keeps whatever text it had, so a
                // reload without a birthday does not clear it.
                tvbirth.setText(timeStroge);
            }
        }
    }

    @Override
    protected void setListenner() {
        //性别
        findViewById(R.id.qc_ll_sex).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a single-choice picker with male at index 0 and female at index 1. The
                // preselected index comes from comparing the label with the male string, so any
                // other label preselects female.
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_SINGLE_PICKER);
                dialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>() {
                    @Override
                    public void onConfirmClick(IDialogBaseBean<String> data) {
                        dialog.onDismiss();
                        // The chosen key is the display string itself; on save it is mapped back
                        // to "1" or "0" by comparing it with the male string.
                        String key = data.getKey();
                        mQcTvSex.setText(key);
                        // The default avatar is swapped only when no avatar path is set, so a real
                        // avatar is never replaced here.
                        if(TextUtils.isEmpty(imagePath))
                            user_image.setImageResource(getString(R.string.importantDay_lifeGuide_male).equals(key) ? R.drawable.uc_avatar_boy : R.drawable.uc_avatar_girl);
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
                IListBean<IDialogBaseBean<String>> listBean = new IListBean<>();
                List<IDialogBaseBean<String>> droups = new ArrayList<>();
                IDialogBaseBean<String> itemDialogBaseBean = new IDialogBaseBean<>();
                itemDialogBaseBean.setKey(getString(R.string.importantDay_lifeGuide_male));
                droups.add(itemDialogBaseBean);

                IDialogBaseBean<String> itemDialogBaseBeanNew = new IDialogBaseBean<>();
                itemDialogBaseBeanNew.setKey(getString(R.string.importantDay_lifeGuide_female));
                droups.add(itemDialogBaseBeanNew);
                listBean.setListData(droups);

                listBean.setCurIndex(getString(R.string.importantDay_lifeGuide_male).equals(mQcTvSex.getText().toString()) ? 0 : 1);
                dialog.onShow(listBean);
                dialog.setTitle(getString(R.string.importantDay_lifeGuide_chooseGender));

            }

        });
        // The back arrow saves exactly as onBackPressed does; a change to the saved fields has to
        // be made in both places.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network, the screen closes without sending anything, so unsaved edits
                // are dropped.
                if (!NetworkUtil.isNetworkAvailable()) {
                    PersonMessageActivity.this.finish();
                    return;
                }
                // Only the user name is trimmed; the signature is sent exactly as typed.
                String userName = nicheng.getText().toString().trim();
                String signature = mobileSign.getText().toString();
                LoginMessage message = new LoginMessage();
                message.setUserName(userName);
                message.setSignature(signature);
                // Gender comes from the label text: the male string gives "1" and anything else
                // gives "0".
                message.setGender(getString(R.string.importantDay_lifeGuide_male).equals(mQcTvSex.getText().toString()) ? 1 + "" : 0 + "");
                message.setJob(userJob);
                // customJob is sent only when the job code is the OTHER code.
                if (JobSelectDialog.OTHER.equalsIgnoreCase(userJob)) {
                    message.setCustomJob(customJob);
                }
                // The birthday fields are sent only when the label shows something, so a profile
                // without a birthday does not send zeros.
                if (!TextUtils.isEmpty(tvbirth.getText().toString())) {
                    message.setLunar(yinyang);
                    message.setBirthYear(year);
                    message.setBirthMonth(month);
                    message.setBirthDay(day);
                    message.setLeapMonth(isleapmonth);
                }
                // The activity finishes inside updateUserInfo only on success; on failure it stays
                // open and shows the message.
                updateUserInfo(message);

            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/baike/main").navigation();
            }
        });
        btnWiki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/baike/main").navigation();
            }
        });
        ll_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an avatar, this opens the preview-and-modify route for a
                // REQUEST_CODE_CLIPIMGAGE result; without one, it opens the image picker.
                if (!TextUtils.isEmpty(imagePath)) {
                    ARouter.getInstance().build("/util/image_preview_and_modify")
                            .withString("title", getString(R.string.personalInfo_selfie))
                            .withString("url", imagePath).navigation(context, REQUEST_CODE_CLIPIMGAGE);
                } else {
                    //选择图片
                    nicheng.clearFocus();
                    // The picker is limited to one image, allows the camera and gets no
                    // preselected list; ImagesSelectorActivity interprets the minimum size value.
                    Intent intent = new Intent(context, ImagesSelectorActivity.class);
                    intent.putExtra("selector_max_image_number", 1);
                    intent.putExtra("selector_min_image_size", 100000);
                    intent.putExtra("selector_show_camera", true);
                    intent.putStringArrayListExtra("selector_initial_selected_list", null);
                    context.startActivityForResult(intent, REQUEST_CODE_ALBUM);
                }

            }
        });
        tvEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nicheng.clearFocus();
                // A null userMessage means the profile has not loaded successfully yet, so there
                // is no email state to act on.
                if (userMessage == null) {
                    ToastUtils.showCenter(getString(R.string.user_email_info_load_failed), context);
                    return;
                }
                // With a bound email, the dialog offers change (left button, type 2) and unbind
                // (confirm, type 4), both on MofifyMobileTypeActivity. Without one, the bind
                // screen opens directly. A new local dialog is created on each tap.
                if (userMessage != null && !TextUtils.isEmpty(userMessage.getEmail())) {
                    //解绑邮箱 || 修改邮箱
                    CommonDialog commonDialog = new CommonDialog(context);
                    commonDialog.show();
                    commonDialog.setTitle(getString(R.string.user_email_notice_dialog_title))
                            .setContent("")
                            .setRightTitle(getString(R.string.user_unbind))
                            .setLeftTitle(getString(R.string.user_change_email))
                            .setLeftClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type", 2);
                                    startActivity(MofifyMobileTypeActivity.class, bundle);
                                }
                            }).setConfirm(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commonDialog.dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 4);
                            startActivity(MofifyMobileTypeActivity.class, bundle);
                        }
                    });
                } else {//绑定邮箱
                    startActivitywithnoBundle(BandEmailActivity.class);
                }
            }
        });
        tvbirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nicheng.clearFocus();
                showBirthTimeDialog();
            }
        });
        tvJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nicheng.clearFocus();
                // A new dialog is built on every tap. setDefaultInfo is called after show so the
                // current userJob and customJob are preselected.
                JobSelectDialog dialog = new JobSelectDialog(tvJob.getContext());
                dialog.show();
                dialog.setOnJobSelectFinishListener(new JobSelectDialog.JobSelectFinishListener() {
                    @Override
                    public void onConfirm(String jobCode, String jobValue) {
                        // An empty code is ignored. customJob is replaced only for the OTHER code,
                        // and the label shows jobValue, which for OTHER is the custom text.
                        if (!TextUtils.isEmpty(jobCode)) {
                            userJob = jobCode;
                            if (JobSelectDialog.OTHER.equalsIgnoreCase(jobCode)) {
                                customJob = jobValue;
                            }
                            tvJob.setText(jobValue);
                        }
                    }
                });
                dialog.setDefaultInfo(userJob, customJob);
            }
        });
        weixinBand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with email, nothing is offered until the profile has loaded.
                if (userMessage == null) {
                    ToastUtils.showCenter(getString(R.string.user_load_weixin_info_failed), context);
                    return;
                }
                // Not bound: the dialog only shows the binding tips and dismisses on confirm.
                // Bound: confirm dismisses it and calls loadUnBandWeixin. The same dialog field is
                // reused for both, so each show sets the title, content and confirm listener
                // again.
                if (!"1".equals(userMessage.getWxBind())) {
                    //绑定微信
                    if (commonDialog == null) {
                        commonDialog = new CommonDialog(context);
                    }
                    commonDialog.show();
                    commonDialog.setTitle(getString(R.string.user_bind_weixin))
                            .setContent(getString(R.string.user_bind_weixin_tips))
                            .setRightTitle(getString(R.string.comm_sure))
                            .setConfirm(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                }
                            });
                } else {//解绑微信
                    if (commonDialog == null) {
                        commonDialog = new CommonDialog(context);
                    }
                    commonDialog.show();
                    commonDialog.setTitle(getString(R.string.user_unbind))
                            .setContent(getString(R.string.user_unbind_tips_content))
                            .setConfirm(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    loadUnBandWeixin();
                                }
                            });
                }
            }
        });

        // Only afterTextChanged does anything; it keeps the counter at 100 minus the length, the
        // same formula setUpWidght uses.
        mobileSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String signatrue = s.toString();
                tvNum.setText((100 - signatrue.length()) + "");
            }
        });
    }

    /**
     * Saves instead of just closing. super.onBackPressed runs only when offline; otherwise closing
     * depends on updateUserInfo succeeding. This mirrors the back-arrow listener line for line.
     */
    @Override
    public void onBackPressed() {
        if (!NetworkUtil.isNetworkAvailable()) {
            super.onBackPressed();
            return;
        }
        String userName = nicheng.getText().toString().trim();
        String signature = mobileSign.getText().toString();
        LoginMessage message = new LoginMessage();
        message.setUserName(userName);
        message.setSignature(signature);
        message.setGender(getString(R.string.importantDay_lifeGuide_male).equals(mQcTvSex.getText().toString()) ? 1 + "" : 0 + "");
        message.setJob(userJob);
        if (JobSelectDialog.OTHER.equalsIgnoreCase(userJob)) {
            message.setCustomJob(customJob);
        }
        if (!TextUtils.isEmpty(tvbirth.getText().toString())) {
            message.setLunar(yinyang);
            message.setBirthYear(year);
            message.setBirthMonth(month);
            message.setBirthDay(day);
            message.setLeapMonth(isleapmonth);
        }
        updateUserInfo(message);
    }

    @Override
    protected void setUpViews() {
        nicheng = findViewById(R.id.nicheng);
        mobileCheck = findViewById(R.id.mobile_check);
        tvEmail = findViewById(R.id.tv_email);
        mobileSign = findViewById(R.id.mobile_sign);
        weixinBand = findViewById(R.id.tv_weixin);
        tvJob = findViewById(R.id.tv_job);
        tvNum = findViewById(R.id.tv_num);
        tvbirth = findViewById(R.id.tv_birth);
        user_image = findViewById(R.id.user_image);
        ll_image = findViewById(R.id.ll_image);
        mQcTvSex = findViewById(R.id.qc_tv_sex);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in setUpDatas so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A Birthday seed is built only when the loaded profile has a non-empty calendar flag.
     * Missing, zero or negative parts fall back to 1900, 1 and 1; for example, year -1 is seeded
     * as 1900. With no profile, null is passed.
     */
    public void showBirthTimeDialog() {
        Birthday birthday = null;
        if (userMessage != null && !TextUtils.isEmpty(userMessage.getLunar())) {
            birthday = new Birthday();
            // The dialog takes a boolean, so the leap flag string "1" becomes true and anything
            // else false.
            birthday.setLeapMonth("1".equals(userMessage.getLeapMonth()));
            birthday.setIsLunar(userMessage.getLunar());
            if ("1".equals(userMessage.getLunar())) {//公历
                birthday.setYear(userMessage.getBirthYear() > 0 ? userMessage.getBirthYear() : 1900);
                birthday.setMonth(userMessage.getBirthMonth() > 0 ? userMessage.getBirthMonth() : 1);
                birthday.setDay(userMessage.getBirthDay() > 0 ? userMessage.getBirthDay() : 1);
            } else {//农历
                birthday.setYear(userMessage.getBirthYear() > 0 ? userMessage.getBirthYear() : 1900);
                birthday.setMonth(userMessage.getBirthMonth() > 0 ? userMessage.getBirthMonth() : 1);
                birthday.setDay(userMessage.getBirthDay() > 0 ? userMessage.getBirthDay() : 1);
            }
        }
        // The dialog is created once, so the Birthday seed takes effect only on the first call.
        // Later changes to userMessage do not reach an existing dialog.
        if (birthTimeDialog == null) {
            birthTimeDialog = new BirthTimeDialog(context, birthday);
            birthTimeDialog.setOnTimeSelectListener(new BirthTimeDialog.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(String yyang, String year1, String month1, String day1, boolean isLeapMonth, String showBirth, String birthArray, String aged, String astro) {
                    // The fields are assigned in order, so a parse failure part way through, for
                    // example on month1, leaves yinyang and year already updated. The label is
                    // still set to showBirth afterwards.
                    try {
                        yinyang = yyang;
                        year = Integer.parseInt(year1);
                        // Math.abs turns a negative month value from the dialog into a positive
                        // one before it is stored and sent.
                        month = Math.abs(Integer.parseInt(month1));
                        day = Integer.parseInt(day1);
                        // Stored as "1" or "0", the same string form the profile and the update
                        // request use.
                        isleapmonth = isLeapMonth ? "1" : "0";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvbirth.setText(showBirth);
                }
            });
        }
        birthTimeDialog.show();
        // Called after show on every open, not only when the dialog is first created.
        birthTimeDialog.setIsFullDate(true);
    }

    /**
     * Fixed job list with codes "01", "02" and "03" and labels from resources. A new list is built
     * on each call; setUpWidght uses it to turn a stored code into a label.
     */
    private List<RelationResult> getJob() {
        List<RelationResult> list = new ArrayList<>();
        RelationResult result1 = new RelationResult();
        result1.setValue(getString(R.string.personalInfo_professionPopup_student));
        result1.setCode("01");
        list.add(result1);

        RelationResult result2 = new RelationResult();
        result2.setValue(getString(R.string.personalInfo_professionPopup_officeWorker));
        result2.setCode("02");
        list.add(result2);

        RelationResult result3 = new RelationResult();
        result3.setValue(getString(R.string.application_list_quickAccess_others));
        result3.setCode("03");
        list.add(result3);
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_ALBUM) {
            // Only the first selected path is passed on, as "image_list", to the crop screen,
            // whose result returns under REQUEST_CODE_CLIPIMGAGE.
            ArrayList<String> image_list = data.getStringArrayListExtra("selector_results");
            if (image_list != null && image_list.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("image_list", image_list.get(0));
                startActivityNeedResult(ClipHeadImgActivity.class, bundle, REQUEST_CODE_CLIPIMGAGE);
            }
        } else if (requestCode == REQUEST_CODE_CLIPIMGAGE) {
            // The cropped image is read from the fixed path Constant.USER_HEADER_IMAGEPATH, not
            // from the result intent; if no file is there, nothing happens.
            File file = new File(Constant.USER_HEADER_IMAGEPATH);
            if (file.exists()) {
                isIdentified = true;
                // The image is decoded to 55dp square, rounded and shown at once, before the
                // upload finishes.
                Bitmap bitmap = BitmapUtil.decodeFile(Constant.USER_HEADER_IMAGEPATH, DpPxConvertUtil.dip2px(context, 55),
                        DpPxConvertUtil.dip2px(context, 55));
                Bitmap finalbitmap = BitmapUtil.toRoundBitmap(bitmap);
                user_image.setImageBitmap(finalbitmap);
                List<UploadFileBean> imagePathList = new ArrayList<>();
                UploadFileBean uploadPic = new UploadFileBean();
                uploadPic.setFileType("5");
                uploadPic.setFilePath(Constant.USER_HEADER_IMAGEPATH);
                imagePathList.add(uploadPic);
                // imagePath now points at the local file, so the next avatar tap opens the preview
                // instead of the picker.
                imagePath = Constant.USER_HEADER_IMAGEPATH;
                // The loading dialog stays up until uploadUserImage's callback or uploadFail hides
                // it.
                showLoadingDialog();
                setDialogCannotCansel(false);
                setLoadingNoticeText(getString(R.string.user_uploading));
                OssService ossService = OssUploadUtil.uploadPic(context, imagePathList, "");
                ossService.setUploadCallBackListenner(new OssService.UploadCallBackListener() {

                    @Override
                    public void uploadSuccess(List<String> path, List<OssCallBackBean> bean) {
                        // Only the first returned path is saved to the profile, through
                        // uploadUserImage.
                        uploadUserImage(path.get(0));
                    }

                    @Override
                    public void uploadProgres(long p, long m) {

                    }

                    @Override
                    public void uploadFail() {
                        // On failure the dialog is hidden, the notice text is reset and
                        // "upload_fail" is posted. The String subscriber in this class does not
                        // act on that value.
                        ToastUtils.show(getString(R.string.android_uploadedFailed));
                        hideLoadingDialog();
                        setLoadingNoticeText(getString(R.string.user_uploading));
                        EventBus.getDefault().post("upload_fail");
                    }
                });

            }
        } else if (requestCode == REQUEST_CODE_SIGN) {
            // Fills the signature field from the returned "user_message" extra.
            String message = data.getStringExtra("user_message");
            mobileSign.setText(message);
        }
    }

    @Subscribe
    public void EventBusAction(EventActionBean eventActionBean) {
        if (eventActionBean != null) {
            if ("personal_data_change".equals(eventActionBean.getAction_key())) {
                if (eventActionBean.getAction_data().containsKey("signature_content")) {
                    String signature = (String) eventActionBean.getAction_data().get("signature_content");
                    mobileSign.setText(TextUtils.isEmpty(signature) ? "" : signature);
                    if (userMessage != null) {
                        userMessage.setSignature(signature);
                    }
                }
            }
        }
    }

    @Subscribe
    public void EventBusAction(String action) {
        if (action != null) {
            if ("EVENT_KEY_FRESH_USER_MESSAGE".equals(action) || "EVENT_KEY_FRESH_CHANGE_WEIXIN_SUCSSUS".equals(action)) {
                //修改个人信息成功，刷新界面
                loadPersonMessage();
            } else if ("EVENT_KEY_FRESH_CHANGE_PHONE_OR_EMAIL_SUCSSUS".equals(action)) {
                //绑定 手机、邮箱成功，刷新界面
                ToastUtils.show(getString(R.string.user_unbind_success));
                loadPersonMessage();
            }
        }
    }

    /**
     * yinyang holds the calendar flag ("1" selects the numeric date format). customJob is the free
     * text for the OTHER job. userMessage is the last loaded profile; it stays null until a load
     * succeeds, and several click handlers refuse to act while it is null.
     */
    private String yinyang;
    private String customJob = "";
    private LoginMessage userMessage;

    /**
     * 获取个人信息
     */
    private void loadPersonMessage() {
        showLoadingDialog();
        // A new Retrofit service is created on every call, as in the other request methods below.
        UserAPIService.API userService = HttpUtils.createRetrofit(context, UserAPIService.API.class);
        userService.getUserinfo().subscribe(new BaseSubscriber<BaseResult<LoginMessage>>() {
            @Override
            public void onNext(BaseResult<LoginMessage> baseResult) {
                // The loading dialog shown above is hidden on both the success and error paths.
                hideLoadingDialog();
                if (baseResult.isSuccessful()) {
                    // On success the field is replaced even when the data is null, but the cache
                    // and the views update only for non-null data.
                    userMessage = baseResult.getData();
                    if (userMessage != null) {

                        // Stores the profile as JSON in UserInfoPref; setUpDatas reads the email
                        // from there before this request returns.
                        UserInfoPref.getInstance().putUserMessage(GsonUtils.getInstance().getGson().toJson(userMessage).toString());
                        setUpWidght(userMessage);
                    }
                } else {
                    ToastUtils.show(baseResult.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                ToastUtils.show(e.getMessage());
            }
        });
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo(final LoginMessage update) {
        UserAPIService.API userService = HttpUtils.createRetrofit(context, UserAPIService.API.class);
        // Sends the message as a JSON body. On success it sets RESULT_OK with the sent message,
        // not the server's reply, under "user_message", posts the refresh events and finishes. On
        // failure or error it only shows a toast.
        userService.updateUserinfo(GsonUtils.createJsonRequestBody(update)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                if (baseResult.isSuccessful()) {
                    Intent intent = new Intent();
                    intent.putExtra("user_message", update);
                    setResult(RESULT_OK, intent);
                    EventBus.getDefault().post("EVENT_KEY_FRESH_USER_MESSAGE");

                    // A second, typed event so that subscribers listening for EventActionBean can
                    // refresh the wiki content.
                    EventBus.getDefault().post(new EventActionBean("EVENT_KEY_REFRESH_WIKI"));
                    context.finish();
                } else {
                    ToastUtils.show(baseResult.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                ToastUtils.show(e.getMessage());
            }
        });
    }

    /**
     * 更新用户头像
     */
    private void uploadUserImage(String imagePath) {
        // Saves an already-uploaded avatar URL to the profile under the "userImage" key.
        Map<String, String> params = new HashMap<>();
        params.put("userImage", imagePath);
        UserAPIService.API userService = HttpUtils.createRetrofit(context, UserAPIService.API.class);
        userService.updateImage(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                hideLoadingDialog();
                if (baseResult.isSuccessful()) {
                    ToastUtils.show(getString(R.string.user_upload_success));
                    EventActionBean eventActionBean = new EventActionBean();
                    // Posted without action data, so it carries no "signature_content" for the
                    // signature subscriber.
                    eventActionBean.setAction_key("personal_data_change");
                    EventBus.getDefault().post(eventActionBean);
                    setLoadingNoticeText(getString(R.string.user_uploading));

                    // Decodes the local crop file again and shows it, the same way as before the
                    // upload.
                    Bitmap bitmap = BitmapUtil.decodeFile(Constant.USER_HEADER_IMAGEPATH, DpPxConvertUtil.dip2px(context, 55),
                            DpPxConvertUtil.dip2px(context, 55));
                    Bitmap finalbitmap = BitmapUtil.toRoundBitmap(bitmap);
                    user_image.setImageBitmap(finalbitmap);
                } else {
                    ToastUtils.show(baseResult.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                ToastUtils.show(e.getMessage());
            }
        });
    }

    private void loadWeixinLogin(Map<String, String> params) {
        showLoadingDialog();
        // The caller's map is copied into an Object-valued map so the device code can be added
        // without changing the caller's map.
        Map<String, Object> newParams = new HashMap<>();
        newParams.putAll(params);
        newParams.put("device", AppUtils.getErminalCode(context));
        UserAPIService.API userService = HttpUtils.createRetrofit(context, UserAPIService.API.class);
        userService.bindWeChat(GsonUtils.createJsonRequestBody(newParams)).subscribe(new BaseSubscriber<BaseResult<LoginMessage>>() {
            @Override
            public void onNext(BaseResult<LoginMessage> baseResult) {
                hideLoadingDialog();
                if (baseResult.isSuccessful()) {
                    ToastUtils.show(getString(R.string.user_bind_success));
                    // After a successful bind the profile is reloaded so the weixin label shows
                    // the bound nick name.
                    loadPersonMessage();
                } else {
                    ToastUtils.show(baseResult.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                ToastUtils.show(e.getMessage());
            }
        });
    }

    private void loadUnBandWeixin() {
        Map<String, String> params = new HashMap<>();
        // The request body is just {"type": "wx"}. On success the profile is reloaded and the
        // weixin label returns to the bind prompt; errors are shown as centred toasts.
        params.put("type", "wx");
        showLoadingDialog();
        UserAPIService.API userService = HttpUtils.createRetrofit(context, UserAPIService.API.class);
        userService.unbindWeChat(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                hideLoadingDialog();
                if (baseResult.isSuccessful()) {
                    ToastUtils.show(getString(R.string.user_unbind_success));
                    loadPersonMessage();
                } else {
                    ToastUtils.showCenter(baseResult.getMsg(), context);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                ToastUtils.showCenter(e.getMessage(), context);

            }
        });
    }

    /**
     * Builds the month text: an optional leap prefix, then CHINESE_MONTH_NUMBER at index month -
     * 1. For example, month 5 uses index 4. Months below 1 use index 0, as does any month whose
     * index is greater than the array length.
     */
    private String getLuarMonth() {
        StringBuilder luarBuilder = new StringBuilder();
        if ("1".equals(isleapmonth)) {
            luarBuilder.append(getString(R.string.common_leap));
        }
        if (month - 1 > LunarCalendarUtils.CHINESE_MONTH_NUMBER.length) {
            luarBuilder.append(LunarCalendarUtils.CHINESE_MONTH_NUMBER[0]);
        } else {
            luarBuilder.append(LunarCalendarUtils.CHINESE_MONTH_NUMBER[month - 1 >= 0 ? month - 1 : 0]);
        }
        return luarBuilder.toString();
    }

    private String getLuarDay() {
        // Day text comes entirely from LunarCalendarUtils.getLunarDayByNum for the current day
        // field.
        return LunarCalendarUtils.getLunarDayByNum(day);
    }
}
