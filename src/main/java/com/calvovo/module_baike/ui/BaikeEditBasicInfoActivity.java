/*
 * Lets the user create or edit a basic-info record: name, nickname, gender, birthday (solar or
 * lunar), a short description, phone, email, birthplace and a photo. setUpDatas builds the
 * two-level birthplace picker from a bundled JSON asset, and a serializable "KEY_WIKI_ITEM_DATA"
 * extra decides between add mode and edit mode. In edit mode the fields are filled from the passed
 * bean, and a clone is kept to detect changes later. Saving first checks the required fields with
 * canSaveOrModify. When a cropped photo exists, ObservableUpload sends it to OSS first and then
 * calls addOrModify, which posts either addInfo or updateInfo, broadcasts a refresh event and
 * finishes on success.
 */
package com.calvovo.module_baike.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.imageselect.ImagesSelectorActivity;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.Birthday;
import com.calvovo.lib_qccommon.model.OssCallBackBean;
import com.calvovo.lib_qccommon.model.UploadFileBean;
import com.calvovo.lib_qccommon.oss.OssService;
import com.calvovo.lib_qccommon.oss.OssUploadUtil;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.LoginUiHelper;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.dialog.BirthTimeDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_baike.R;
import com.calvovo.module_baike.bean.BaseWikiBean;
import com.calvovo.module_baike.bean.BasicInfoBean;
import com.calvovo.module_baike.net.BaikeAPIService;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.CityListBean;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IDialogDoubleBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.calendarview.core.LunarUtil;
import com.calvovo.widget.timetable.utilits.LogUtils;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * @description 编辑基本信息
 */
@Route(path = "/baike/basic_edit")
public class BaikeEditBasicInfoActivity extends BaseTitleActivity {
    /**
     * Request code for the image selector; its result sends the first chosen path on to the crop
     * screen, which answers with REQUEST_CODE_CLIPIMGAGE.
     */
    private static final int REQUEST_CODE_ALBUM = 0x01;
    /**
     * 裁剪图片
     **/
    private static final int REQUEST_CODE_CLIPIMGAGE = 0x02;
    /**
     * Shows either the gender placeholder avatar, the stored photo loaded from OSS, or the round
     * bitmap decoded from the crop output.
     */
    private ImageView mQcImgPic;
    private TextView mQcTvBirthday;
    private EditText mQcEtName, mQcEtNickname, mQcEtDesc, mQcEtPhone, mQcEtEmail;
    /**
     * Gender toggle that sets gender "1" and the man placeholder avatar; it is kept mutually
     * selected with btn2.
     */
    private TextView btn0;
    /**
     * Gender toggle that sets gender "0" and the girl placeholder avatar.
     */
    private TextView btn2;
    /**
     * Counter showing 20 minus the description length, e.g. a 5-character description shows 15.
     */
    private TextView mQcTvWordLeft;

    /**
     * Only set in edit mode; its items are changed in place by the gender buttons and by
     * addOrModify, and its id identifies the record on update.
     */
    private BaseWikiBean<BasicInfoBean> mCacheBaseWikiBean;

    /**
     * Created lazily on first use and reused, so its listener is attached only once.
     */
    private BirthTimeDialog birthTimeDialog;
    /**
     * Default value for the birthday dialog; the month is stored as a positive number and the leap
     * month is kept as a separate flag.
     */
    private Birthday birthday;

    /**
     * mIsEdit is true when the intent carried record data; mIsChoosePic turns true only after the
     * crop output file exists, and it routes saving through the upload step.
     */
    private boolean mIsEdit, mIsChoosePic;
    /**
     * Gender for add mode only ("1" or "0"); edit mode writes the gender straight into the cached
     * items instead.
     */
    private String mGender;
    /**
     * Calendar type as text; "0" takes the lunar branches. It stays null until a birthday is
     * restored or picked.
     */
    private String mIsLunar;
    private String mImageUrl;
    /**
     * Birthday always held as a solar yyyyMMdd string, even when the user picked a lunar date,
     * because lunar picks are converted before they are stored.
     */
    private String mBirthdayStr;
    private TextView mQcTvBirthplace;
    private IDialogObjectApi mCityChooseDialog;
    private IListBean<IDialogDoubleBean> iListBean;
    /**
     * Birthplace fields default to empty strings; add mode sends them only when all three are
     * non-empty.
     */
    private String mBornProvince = "";
    private String mBornCity = "";
    private String mBornCityCode = "";
    /**
     * Snapshot of the record taken before any edit, compared with isModify so an unchanged record
     * is not sent.
     */
    private BasicInfoBean mTempBasicInfoBean;

    @Override
    protected void setUpViews() {
        title.setBackgroundColor(Color.WHITE);
        mTitle.setText(BaseApplication.getStr(R.string.android_myProfile_basicInformation_2));
        mTitle.setTextColor(Color.parseColor("#FF29282B"));
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(Color.parseColor("#FF4BA2F3"));
        rightText.setText(BaseApplication.getStr(R.string.importantDay_save));
        back.setImageResource(R.drawable.btn_back__black_selector);
        // Posting to the UI handler runs the status-bar change after the current UI message rather
        // than during view setup.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarLightMode(context);
            }
        });

        mQcImgPic = (ImageView) findViewById(R.id.qc_img_pic);
        mQcTvBirthday = (TextView) findViewById(R.id.qc_tv_birthday);
        mQcTvBirthplace = (TextView) findViewById(R.id.qc_tv_birthplace);
        btn0 = (TextView) findViewById(R.id.btn_0);
        btn2 = (TextView) findViewById(R.id.btn_2);
        mQcEtName = (EditText) findViewById(R.id.qc_et_name);
        mQcEtNickname = (EditText) findViewById(R.id.qc_et_nickname);
        mQcEtDesc = (EditText) findViewById(R.id.qc_et_desc);
        mQcTvWordLeft = (TextView) findViewById(R.id.qc_tv_word_left);
        mQcEtPhone = (EditText) findViewById(R.id.qc_et_phone);
        mQcEtEmail = (EditText) findViewById(R.id.qc_et_email);
    }

    @Override
    protected void setUpDatas() {
        // Each top-level row of the city JSON becomes an IDialogDoubleBean keyed by its name with
        // its code as data, and its children become key/code pairs. On confirm, the picker's keys
        // become mBornProvince and mBornCity, and the child's data becomes mBornCityCode.
        iListBean = new IListBean<>();
        List<IDialogDoubleBean> beanList = new ArrayList<>();
        //读取城市数据
        String cityJson = readTextFromSDcard();
        // A null or empty asset read leaves iListBean without list data, and the rest of the
        // screen still loads.
        if (!TextUtils.isEmpty(cityJson)) {
            Type recipeType = new TypeToken<CityListBean>() {
            }.getType();
            CityListBean cityListBean = GsonUtils.getInstance().getGson().fromJson(cityJson, recipeType);

            for (int i = 0; i < cityListBean.getRows().size(); i++) {
                IDialogDoubleBean bean = new IDialogDoubleBean();
                bean.setKey(cityListBean.getRows().get(i).getShengji());
                bean.setData(String.valueOf(cityListBean.getRows().get(i).getQuHuaDaiMa()));
                List<IDialogBaseBean<String>> childList = new ArrayList<>();
                for (int j = 0; j < cityListBean.getRows().get(i).getChildren().size(); j++) {
                    IDialogBaseBean<String> childrenBean = new IDialogBaseBean();
                    CityListBean.RowsBean.ChildrenBean children = cityListBean.getRows().get(i).getChildren().get(j);
                    childrenBean.setKey(children.getDiji());
                    childrenBean.setData(children.getQuHuaDaiMa() + "");
                    childList.add(childrenBean);
                }
                bean.setList(childList);
                beanList.add(bean);
            }
            iListBean.setListData(beanList);
        }
        birthday = new Birthday();
        // A missing extra means a new record; any value is cast to BaseWikiBean<BasicInfoBean> for
        // editing.
        Serializable enData = getIntent().getSerializableExtra("KEY_WIKI_ITEM_DATA");

        if (enData == null) {
//            新增
            this.mIsEdit = false;
            // Add mode starts with gender "1" and btn0 selected, so a gender is always present in
            // the request.
            mGender = "1";
            btn0.setSelected(true);
        } else {
//            编辑
            mCacheBaseWikiBean = (BaseWikiBean<BasicInfoBean>) enData;
            // The clone is taken before any field is touched, so isModify compares the user's
            // edits against the values as they arrived.
            mTempBasicInfoBean = mCacheBaseWikiBean.items.clone();
            mIsEdit = true;
            BasicInfoBean basicInfoBean = mCacheBaseWikiBean.items;
            mQcEtName.setText(basicInfoBean.name);
            mQcEtNickname.setText(basicInfoBean.nickname);
            // Turning a null description into "" keeps the length call safe; the counter then
            // starts at 20.
            if (TextUtils.isEmpty(basicInfoBean.description)) {
                basicInfoBean.description = "";
            }
            mQcEtDesc.setText(basicInfoBean.description);
            mQcTvWordLeft.setText(String.valueOf(20 - basicInfoBean.description.length()));
            if (!TextUtils.isEmpty(basicInfoBean.mobile)) {
                mQcEtPhone.setText(basicInfoBean.mobile);
            }
            if (!TextUtils.isEmpty(basicInfoBean.email)) {
                mQcEtEmail.setText(basicInfoBean.email);
            }
            // Birthplace is restored only when province, city and code are all present, and the
            // picker's current value is set so the dialog opens on it.
            if (!TextUtils.isEmpty(basicInfoBean.bornProvince) && !TextUtils.isEmpty(basicInfoBean.bornCity) && !TextUtils.isEmpty(basicInfoBean.bornCityCode)) {
                mQcTvBirthplace.setText(basicInfoBean.bornProvince + basicInfoBean.bornCity);
                mBornProvince = basicInfoBean.bornProvince;
                mBornCity = basicInfoBean.bornCity;
                mBornCityCode = basicInfoBean.bornCityCode;
                IDialogDoubleBean bean = new IDialogDoubleBean();
                bean.setKey(mBornProvince);
                bean.setData(mBornCity);
                iListBean.setCurValue(bean);
            }
            // Only "0" selects btn2; any other value, including null, falls back to btn0. The
            // placeholder set here is replaced below when a stored photo exists.
            if ("0".equals(basicInfoBean.gender)) {
                btn0.setSelected(false);
                btn2.setSelected(true);
                mQcImgPic.setImageResource(R.drawable.baike_avatar_girl);
            } else {
                btn0.setSelected(true);
                btn2.setSelected(false);
                mQcImgPic.setImageResource(R.drawable.baike_avatar_man);
            }
            // The stored birthday is a solar yyyyMMdd string, e.g. "19900115" parses to 15 January
            // 1990. calendarType then only decides whether it is shown as a lunar or a solar date.
            if (!TextUtils.isEmpty(basicInfoBean.birthday)) {
                mIsLunar = String.valueOf(basicInfoBean.calendarType);
                DateTime birthTime = DateTime.parse(basicInfoBean.birthday, DateTimeFormat.forPattern("yyyyMMdd"));
                if ("0".equals(mIsLunar)) {
                    // The returned array holds the lunar year, month and day, plus a fourth value
                    // that is 1 for a leap month; that layout is what the code below reads.
                    int[] lunarDate = LunarUtil.solarToLunar(birthTime.getYear(), birthTime.getMonthOfYear(), birthTime.getDayOfMonth());
                    birthday.setYear(lunarDate[0]);
                    birthday.setMonth(lunarDate[1]);
                    birthday.setDay(lunarDate[2]);
                    birthday.setIsLunar(mIsLunar);
                    birthday.setLeapMonth(lunarDate[3] == 1 ? true : false);
                    // mBirthdayStr is rebuilt from the parsed solar date, so a save without a new
                    // pick sends the same solar day back.
                    mBirthdayStr = birthTime.getYear() + DateUtils.getZeroInt(birthTime.getMonthOfYear()) + DateUtils.getZeroInt(birthTime.getDayOfMonth());
                    mQcTvBirthday.setText(com.calvovo.lib_qccommon.utils.DateUtils.getChineseDate(lunarDate[0], lunarDate[1], lunarDate[2], 1 == lunarDate[3] ? true : false));
                } else {
                    birthday.setYear(birthTime.getYear());
                    birthday.setMonth(birthTime.getMonthOfYear());
                    birthday.setDay(birthTime.getDayOfMonth());
                    birthday.setIsLunar(mIsLunar);
                    birthday.setLeapMonth(false);
                    mBirthdayStr = birthTime.getYear() + DateUtils.getZeroInt(Math.abs(birthTime.getMonthOfYear())) + DateUtils.getZeroInt(birthTime.getDayOfMonth());
                    mQcTvBirthday.setText(birthTime.toString("yyyy/MM/dd"));
                }
            }
            if (!TextUtils.isEmpty(basicInfoBean.photo)) {
                // The stored photo is a relative path, joined to the OSS file prefix from the
                // system config before loading.
                GlideImageUtil.loadImageFromIntenetCircle(Constant.systemConfig.getOssFilePath() + basicInfoBean.photo, mQcImgPic);
            }
        }
    }

    @Override
    protected void setListenner() {
        mQcImgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the selector for one image with the camera shown and no preselection, and
                // the minimum size set to 100 * 1000.
                Intent intent = new Intent(context, ImagesSelectorActivity.class);
                // 最大图片选择数量
                intent.putExtra("selector_max_image_number", 1);
                // 设置最小选择图片大小
                intent.putExtra("selector_min_image_size", 100 * 1000);
                // 是否显示拍摄图片
                intent.putExtra("selector_show_camera", true);
                // 已选择好的图片
                intent.putStringArrayListExtra("selector_initial_selected_list", null);
                context.startActivityForResult(intent, REQUEST_CODE_ALBUM);
            }
        });
        findViewById(R.id.qc_ll_birthday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBirthTimeDialog();
            }
        });
        findViewById(R.id.qc_ll_birthplace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCityChooseDialog();
            }
        });
        // Only the counter is updated here; the description has no part in whether saving is
        // allowed.
        mQcEtDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mQcTvWordLeft.setText(String.valueOf(20 - mQcEtDesc.getText().toString().length()));

            }
        });
        // In edit mode the gender is written into the cached items so that isModify notices the
        // change. The placeholder is swapped only while the record has no stored photo, and in add
        // mode only while no photo was cropped.
        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsEdit) {
                    mCacheBaseWikiBean.items.gender = "1";
                    if (TextUtils.isEmpty(mCacheBaseWikiBean.items.photo)) {
                        mQcImgPic.setImageResource(R.drawable.baike_avatar_man);
                    }
                } else {
                    mGender = "1";
                    if (!mIsChoosePic) {
                        mQcImgPic.setImageResource(R.drawable.baike_avatar_man);
                    }
                }
                btn0.setSelected(true);
                btn2.setSelected(false);
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsEdit) {
                    mCacheBaseWikiBean.items.gender = "0";
                    if (TextUtils.isEmpty(mCacheBaseWikiBean.items.photo)) {
                        mQcImgPic.setImageResource(R.drawable.baike_avatar_girl);
                    }
                } else {
                    mGender = "0";
                    if (!mIsChoosePic) {
                        mQcImgPic.setImageResource(R.drawable.baike_avatar_girl);
                    }
                }
                btn0.setSelected(false);
                btn2.setSelected(true);
            }
        });
        // The tap runs the same checks as the watchers but with toasts on. With a cropped picture,
        // the upload runs first and calls addOrModify once it has a URL.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canSaveOrModify(true)) {
                    if (mIsChoosePic) {
                        ObservableUpload();
                    } else {
                        addOrModify();
                    }
                }
            }
        });
        // Name and nickname watchers, together with the birthday callback, enable the save text
        // and switch its colour between the active and the faded value.
        mQcEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (canSaveOrModify(false)) {
                    rightText.setEnabled(true);
                    rightText.setTextColor(Color.parseColor("#FF4BA2F3"));
                } else {
                    rightText.setEnabled(false);
                    rightText.setTextColor(Color.parseColor("#FFAFD3F7"));
                }
            }
        });
        mQcEtNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (canSaveOrModify(false)) {
                    rightText.setEnabled(true);
                    rightText.setTextColor(Color.parseColor("#FF4BA2F3"));
                } else {
                    rightText.setEnabled(false);
                    rightText.setTextColor(Color.parseColor("#FFAFD3F7"));
                }
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_baike_edit_basic_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the screen keeps its state.
        if (resultCode != RESULT_OK) {

        } else {
            switch (requestCode) {
                case REQUEST_CODE_ALBUM:
                    ArrayList<String> list = data.getStringArrayListExtra("selector_results");
                    // Only the first selected path goes to the crop route, and the crop result
                    // comes back under REQUEST_CODE_CLIPIMGAGE.
                    if (list != null && list.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("image_list", list.get(0));
                        ARouter.getInstance().build("/mine/imageclip").with(bundle).navigation(context, REQUEST_CODE_CLIPIMGAGE, null);
                    }
                    break;

                case REQUEST_CODE_CLIPIMGAGE:
                    // The crop output is read from a fixed path. If the file is missing, the
                    // method returns before mIsChoosePic is set, so saving skips the upload.
                    String imagepath = Constant.USER_HEADER_IMAGEPATH;
                    File temp = new File(imagepath);
                    if (!temp.exists()) {
                        return;
                    }
                    mIsChoosePic = true;
                    // The file is decoded with 100dp bounds for both sides and then made round for
                    // the avatar.
                    Bitmap bitmap = BitmapUtil.decodeFile(imagepath, DpPxConvertUtil.dip2px(context, 100), DpPxConvertUtil.dip2px(context, 100));
                    Bitmap circleBitmap = BitmapUtil.toRoundBitmap(bitmap);
                    mQcImgPic.setImageBitmap(circleBitmap);
                    break;
            }
        }
    }


    private void showBirthTimeDialog() {
        if (birthTimeDialog == null) {
            // The birthday is passed at construction only when its id is positive, otherwise null;
            // setDefaultData below supplies the current value on every opening.
            birthTimeDialog = new BirthTimeDialog(this, birthday != null && birthday.getId() > 0 ? birthday : null);
            birthTimeDialog.setEndToday(true);
            birthTimeDialog.setOnTimeSelectListener(new BirthTimeDialog.OnTimeSelectListener() {

                // A negative month marks a leap month: its absolute value is stored and the sign
                // becomes the leap flag. For example, mon "-4" stores month 4 with the leap flag
                // set.
                @Override
                public void onTimeSelect(String isLunar, String yr, String mon,
                                         String day, boolean isLeapMonth, String hh, String mm,
                                         String ss, String tag) {
                    // Any parsing exception is printed and the remaining steps are skipped, so
                    // fields set before the failure keep their new values.
                    try {
                        birthday.setYear(Integer.valueOf(yr));
                        birthday.setMonth(Math.abs(Integer.valueOf(mon)));
                        birthday.setDay(Integer.valueOf(day));
                        birthday.setIsLunar(isLunar);
                        birthday.setLeapMonth(Integer.valueOf(mon) < 0);
                        mIsLunar = isLunar;
                        if ("0".equals(mIsLunar)) {
                            // Lunar picks are converted to solar for storage, while the label
                            // shows the lunar date built from the signed month and the leap flag.
                            int[] solarDate = LunarUtil.lunarToSolar(Integer.valueOf(yr), Math.abs(Integer.valueOf(mon)), Integer.valueOf(day), isLeapMonth);
                            mBirthdayStr = solarDate[0] + DateUtils.getZeroInt(solarDate[1]) + DateUtils.getZeroInt(solarDate[2]);
                            mQcTvBirthday.setText(com.calvovo.lib_qccommon.utils.DateUtils.getChineseDate(Integer.valueOf(yr), Integer.valueOf(mon), Integer.valueOf(day), isLeapMonth));
                        } else {
                            // For solar picks the string is built from the parts and then parsed
                            // again, only to format the label as yyyy/MM/dd.
                            mBirthdayStr = yr + DateUtils.getZeroInt(Math.abs(Integer.valueOf(mon))) + DateUtils.getZeroInt(Integer.valueOf(day));
                            DateTime solarDate = DateTime.parse(mBirthdayStr, DateTimeFormat.forPattern("yyyyMMdd"));
                            mQcTvBirthday.setText(solarDate.toString("yyyy/MM/dd"));
                        }
                        // The save state is refreshed here because the birthday label is one of
                        // the required checks.
                        if (canSaveOrModify(false)) {
                            rightText.setEnabled(true);
                            rightText.setTextColor(Color.parseColor("#FF4BA2F3"));
                        } else {
                            rightText.setEnabled(false);
                            rightText.setTextColor(Color.parseColor("#FFAFD3F7"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
        // show comes before setDefaultData on every call, so reopening the dialog starts from the
        // last chosen birthday.
        birthTimeDialog.show();
        birthTimeDialog.setDefaultData(birthday);
        birthTimeDialog.setLitPgSkin(true);
        birthTimeDialog.setIsFullDate(true);
    }

    /**
     * Checks name, then nickname, then the birthday label, and returns false at the first empty
     * one. A toast is shown only when isTipAllow is true; description, phone, email, birthplace
     * and photo are optional.
     */
    private boolean canSaveOrModify(boolean isTipAllow) {
        if (TextUtils.isEmpty(mQcEtName.getText().toString())) {
            if (isTipAllow) {
                ToastUtils.show(BaseApplication.getStr(R.string.android_myProfile_enterYourName));
            }
            return false;
        }
        if (TextUtils.isEmpty(mQcEtNickname.getText().toString())) {
            if (isTipAllow) {
                ToastUtils.show(BaseApplication.getStr(R.string.personalInfo_nameInput_default));
            }
            return false;
        }
        if (TextUtils.isEmpty(mQcTvBirthday.getText().toString())) {
            if (isTipAllow) {
                ToastUtils.show(BaseApplication.getStr(R.string.baike_select_birthday));
            }
            return false;
        }
        return true;
    }

    private void addOrModify() {
        // The loading dialog is opened here and closed in both response callbacks. When nothing
        // changed, the screen simply finishes.
        showLoadingDialog();
        if (mIsEdit) {
            String name = mQcEtName.getText().toString();
            String nickname = mQcEtNickname.getText().toString();
            String desc = mQcEtDesc.getText().toString();
            String phone = mQcEtPhone.getText().toString();
            String email = mQcEtEmail.getText().toString();
            // All current field values are copied into the cached items before comparing, so
            // isModify sees text edits, birthday and birthplace together with the gender set
            // earlier by the buttons.
            mCacheBaseWikiBean.encyclopediasTemplatedCode = "V1";
            mCacheBaseWikiBean.items.name = name;
            mCacheBaseWikiBean.items.nickname = nickname;
            mCacheBaseWikiBean.items.birthday = mBirthdayStr;
            // mIsLunar is non-null here because a non-empty birthday label, which canSaveOrModify
            // requires, is set only together with it.
            mCacheBaseWikiBean.items.calendarType = Integer.valueOf(mIsLunar);
            mCacheBaseWikiBean.items.description = desc;
            mCacheBaseWikiBean.items.mobile = phone;
            mCacheBaseWikiBean.items.email = email;
            mCacheBaseWikiBean.items.bornProvince = mBornProvince;
            mCacheBaseWikiBean.items.bornCity = mBornCity;
            mCacheBaseWikiBean.items.bornCityCode = mBornCityCode;
            // The photo is replaced only when an upload produced a new relative URL; otherwise the
            // stored photo is kept.
            if (!TextUtils.isEmpty(mImageUrl)) {
                mCacheBaseWikiBean.items.photo = mImageUrl;
            }
            // When isModify reports no difference from the snapshot, no request is sent.
            if (mTempBasicInfoBean.isModify(mCacheBaseWikiBean.items)) {
                // 编辑
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("encyclopediasTemplateCode", "jbxx");
                resultMap.put("templateVersion", "V1");
                // The update sends every field, empty ones included, along with the record id and
                // the area code of the currently selected login area.
                resultMap.put("id", mCacheBaseWikiBean.id);
                Map<String, Object> itemsMap = new HashMap<>();
                itemsMap.put("name", mCacheBaseWikiBean.items.name);
                itemsMap.put("nickname", mCacheBaseWikiBean.items.nickname);
                itemsMap.put("gender", mCacheBaseWikiBean.items.gender);
                itemsMap.put("birthday", mCacheBaseWikiBean.items.birthday);
                itemsMap.put("calendarType", mCacheBaseWikiBean.items.calendarType);
                itemsMap.put("description", mCacheBaseWikiBean.items.description);
                itemsMap.put("photo", mCacheBaseWikiBean.items.photo);
                itemsMap.put("mobile", mCacheBaseWikiBean.items.mobile);
                itemsMap.put("email", mCacheBaseWikiBean.items.email);
                itemsMap.put("bornProvince", mCacheBaseWikiBean.items.bornProvince);
                itemsMap.put("bornCity", mCacheBaseWikiBean.items.bornCity);
                itemsMap.put("bornCityCode", mCacheBaseWikiBean.items.bornCityCode);
                itemsMap.put("areaCode", LoginUiHelper.getSelectedArea().getCode());
                resultMap.put("items", itemsMap);
                HttpUtils.createRetrofit(context, BaikeAPIService.API.class)
                        .updateInfo(GsonUtils.createJsonRequestBody(resultMap))
                        .subscribe(new BaseSubscriber<BaseResult>() {

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                hideLoadingDialog();
                                ToastUtils.show(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseResult baseResult) {
                                hideLoadingDialog();
                                // On success the refresh event lets other screens reload before
                                // this one closes; on failure the server message is shown and the
                                // user can try again.
                                if (baseResult.isSuccessful()) {
                                    ToastUtils.show(BaseApplication.getStr(R.string.android_savedSuccessfully));
                                    EventBus.getDefault().post(new EventActionBean("EVENT_KEY_REFRESH_WIKI"));
                                    finish();
                                } else {
                                    ToastUtils.show(baseResult.getMsg());

                                }
                            }
                        });
            } else {
                finish();
            }
        } else {
//            新增
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put("encyclopediasTemplateCode", "jbxx");
            resultMap.put("templateVersion", "V1");
            // In add mode every item value is a string, so calendarType goes out as the text in
            // mIsLunar, while the edit path sends an Integer.
            Map<String, String> itemsMap = new HashMap<>();
            String name = mQcEtName.getText().toString();
            itemsMap.put("name", name);
            String nickname = mQcEtNickname.getText().toString();
            itemsMap.put("nickname", nickname);
            itemsMap.put("gender", mGender);
            itemsMap.put("birthday", mBirthdayStr);
            itemsMap.put("calendarType", mIsLunar);
            String desc = mQcEtDesc.getText().toString();
            // Optional fields are added only when non-empty, so blank inputs are left out of the
            // request entirely.
            if (!TextUtils.isEmpty(desc)) {
                itemsMap.put("description", desc);
            }
            if (!TextUtils.isEmpty(mImageUrl)) {
                itemsMap.put("photo", mImageUrl);
            }
            String phone = mQcEtPhone.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                itemsMap.put("mobile", phone);
            }
            String email = mQcEtEmail.getText().toString();
            if (!TextUtils.isEmpty(email)) {
                itemsMap.put("email", email);
            }
            // Birthplace is sent only as a complete triple; a partial selection is dropped.
            if (!TextUtils.isEmpty(mBornProvince) && !TextUtils.isEmpty(mBornCity) && !TextUtils.isEmpty(mBornCityCode)) {
                itemsMap.put("bornProvince", mBornProvince);
                itemsMap.put("bornCity", mBornCity);
                itemsMap.put("bornCityCode", mBornCityCode);
            }
            resultMap.put("items", itemsMap);
            HttpUtils.createRetrofit(context, BaikeAPIService.API.class)
                    .addInfo(GsonUtils.createJsonRequestBody(resultMap))
                    .subscribe(new BaseSubscriber<BaseResult>() {

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            hideLoadingDialog();
                            ToastUtils.show(e.getMessage());
                        }

                        @Override
                        public void onNext(BaseResult baseResult) {
                            hideLoadingDialog();
                            if (baseResult.isSuccessful()) {
                                ToastUtils.show(BaseApplication.getStr(R.string.android_savedSuccessfully));
                                EventBus.getDefault().post(new EventActionBean("EVENT_KEY_REFRESH_WIKI"));
                                finish();
                            } else {
                                ToastUtils.show(baseResult.getMsg());

                            }
                        }
                    });
        }
    }

    private void ObservableUpload() {
        final List<UploadFileBean> list;
        // A single upload entry with file type "18", pointing at the crop output path that
        // onActivityResult checked.
        list = new ArrayList<>(1);
        UploadFileBean fileBean = new UploadFileBean();
        fileBean.setFileType("18");
        fileBean.setFilePath(Constant.USER_HEADER_IMAGEPATH);
        list.add(fileBean);
        showLoadingDialog();
        // The loading dialog is configured before the upload starts and stays open until onError
        // or the response handling in addOrModify closes it.
        setDialogCannotCansel(false);
        setLoadingNoticeText(BaseApplication.getStr(R.string.android_toast_processing));
        // The OSS callback is wrapped in an Observable: the upload starts on BaseApplication.io(),
        // and the results are delivered on the main thread so the UI can be updated.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                OSSUpload(list, subscriber);
            }
        })
                .subscribeOn(BaseApplication.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hideLoadingDialog();
                        ToastUtils.show(BaseApplication.getStr(R.string.baike_handle_fail));
                    }

                    @Override
                    public void onNext(String url) {
                        ToastUtils.show(BaseApplication.getStr(R.string.baike_upload_success));
                        // The full upload URL is reduced to a relative path under
                        // "livelihood/encyclopedias", matching the relative form that setUpDatas
                        // prefixes when loading a stored photo.
                        mImageUrl = StringUtils.getOSSRelativePath("livelihood/encyclopedias", url);
                        addOrModify();
                    }
                });
    }

    /**
     * Bridges the OSS callback to the subscriber: it emits only the first result and then
     * completes, and treats a null or empty result list as an error.
     */
    private void OSSUpload(List<UploadFileBean> list, final Subscriber<? super String> subscriber) {
        OssUploadUtil.uploadPic(context, list, "").setUploadCallBackListenner(new OssService.UploadCallBackListener() {
            @Override
            public void uploadSuccess(List<String> results, List<OssCallBackBean> callbacks) {
                // An empty result counts as a failure, so addOrModify never runs without an image
                // URL.
                if (results == null || results.size() <= 0) {
                    subscriber.onError(new Exception(BaseApplication.getStr(R.string.android_uploadedFailed)));
                } else {
                    subscriber.onNext(results.get(0));
                    subscriber.onCompleted();
                }
            }

            @Override
            public void uploadProgres(long currentSize, long totalSize) {
            }

            @Override
            public void uploadFail() {
                // A failed upload reaches the subscriber as onError, which hides the dialog and shows the toast.
                subscriber.onError(new Exception(BaseApplication.getStr(R.string.android_uploadedFailed)));
            }
        });
    }

    /**
     * The picker is created and given its listener once, then shown with iListBean on every call.
     */
    private void showCityChooseDialog() {
        if (mCityChooseDialog == null) {
            mCityChooseDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_DOUBLE_PICKER);
            mCityChooseDialog.setTitle(BaseApplication.getStr(R.string.personalInfo_profession_pleaseSelect));
            mCityChooseDialog.onSetListener(new IDefaultListener<IDialogBaseBean<IDialogBaseBean<String>>>() {

                @Override
                public void onConfirmClick(IDialogBaseBean<IDialogBaseBean<String>> data) {
                    mCityChooseDialog.onDismiss();
                    // The outer key becomes the province, the inner key the city and the inner
                    // data the city code, the same fields setUpDatas filled from the JSON.
                    mBornProvince = data.getKey();

                    mBornCity = data.getData().getKey();
                    mBornCityCode = data.getData().getData();

                    IDialogDoubleBean bean1 = new IDialogDoubleBean();
                    bean1.setKey(mBornProvince);
                    bean1.setData(mBornCity);
                    // Storing the choice as the current value makes the next opening preselect it.
                    iListBean.setCurValue(bean1);
                    mQcTvBirthplace.setText(mBornProvince + mBornCity);

                }

                @Override
                public void onCancelClick() {
                }
            });
        }
        mCityChooseDialog.onShow(iListBean);
    }

    //    加载城市
    private String readTextFromSDcard() {
        String result = null;
        try {
            InputStreamReader isr = new InputStreamReader(context.getAssets().open("new_city_json.json"), "UTF-8");
            BufferedReader bis = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line = "";
            // Lines are joined without separators, so the result is the JSON on a single line.
            while ((line = bis.readLine()) != null) {
                sb.append(line);
            }
            isr.close();
            bis.close();
            // Every space is removed, including spaces inside string values, before the text is
            // parsed.
            result = sb.toString().replace(" ", "");
            LogUtils.i("TAG", sb.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
