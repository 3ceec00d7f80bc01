/*
 * Shows a bottom-sheet form that creates or edits one birthday entry: name, phone, a solar or
 * lunar date with or without a year, relationship, importance flag, reminders, an avatar and up to
 * four photos. setUpData picks the mode from the arguments. A "BASE_BEAN" entry means edit mode;
 * otherwise it is add mode, and the form is restored from a JSON draft stored in UserInfoPref
 * under key "4", which each field listener rewrites while importantDayBirthdayBean is null.
 * Reminder defaults and the relationship list arrive from two network calls and are merged into
 * littleProgramAheadBean and relationShip. Confirm uploads pending local images through
 * OssUploadUtil, and addBirthDay then posts the form to the add or update endpoint and broadcasts
 * the result over EventBus.
 */
package com.calvovo.module_importantday.ui.add.birthday;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.callback.CommonBooleanCallBack;
import com.calvovo.dros.nativepackage.entity.HistoryBean;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.contactselector.ContactBean;
import com.calvovo.lib_qccommon.contactselector.ContactSelectorFragment;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.imageselect.ImagesSelectorActivity;
import com.calvovo.lib_qccommon.model.AheadTimeBean;
import com.calvovo.lib_qccommon.model.AheaderOffset;
import com.calvovo.lib_qccommon.model.AheaderRequestOffset;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.Birthday;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.model.LittleProgramAheadBean;
import com.calvovo.lib_qccommon.model.Lunar;
import com.calvovo.lib_qccommon.model.OssCallBackBean;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.lib_qccommon.model.PictureBean;
import com.calvovo.lib_qccommon.model.Solar;
import com.calvovo.lib_qccommon.model.UploadFileBean;
import com.calvovo.lib_qccommon.oss.OssService;
import com.calvovo.lib_qccommon.oss.OssUploadUtil;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.LanguageUtils;
import com.calvovo.lib_qccommon.utils.LunarCalendarUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.keybord.KeyboardUtil;
import com.calvovo.lib_qccommon.widget.DragViewGroup;
import com.calvovo.lib_qccommon.widget.PLEditText;
import com.calvovo.lib_qccommon.widget.dialog.BaseSingleEditDialog;
import com.calvovo.lib_qccommon.widget.dialog.BirthTimeDialog;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.bean.BirthdayRelationshipBean;
import com.calvovo.module_importantday.bean.ImportantDayBirthdayBean;
import com.calvovo.module_importantday.net.ImportantDayAPIService;
import com.calvovo.module_importantday.util.DateFuckingUtilCauseOfChangeDisplayEveryFuckingVersion;
import com.calvovo.nativepackage.util.SyncHelperUtils;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.ui.dialogfragment.adapter.RemindNoticeAdapter;
import com.calvovo.ui.dialogfragment.bean.RemindData;
import com.calvovo.ui.dialogfragment.fragment.remind.LittleProgramNoticeFragment;
import com.calvovo.ui.dialogfragment.fragment.remind.OnLittleRemindFragmentClickListener;
import com.calvovo.ui.dialogfragment.fragment.remind.OnRemindFragmentClickListener;
import com.calvovo.ui.dialogfragment.fragment.remind.RemindNoticeFragment;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * desc   :生日新增、编辑Fragment
 */
@Route(path = "/importantday/birthday_add")
public class BirthDayAddOrEditFragment extends BaseBottomSheetFragment {
    /**
     * Request code for the single-image avatar picker; its result is forwarded to the crop screen,
     * which returns under REQUEST_CODE_CLIPIMGAGE.
     */
    public static final int REQUEST_CODE_ALBUM = 1;
    /**
     * Request code for the crop screen; on return the cropped avatar is read from the fixed file
     * Constant.USER_HEADER_IMAGEPATH.
     */
    private static final int REQUEST_CODE_CLIPIMGAGE = 2;
    /**
     * Request code for the multi-photo picker opened from an empty slot of the drag grid.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 3;
    private PLEditText qcEtRemark;
    private NestedScrollView nestedScrollView;
    private TextView tvBirthDay;
    private EditText tvPhone;
    private TextView tvRelation;
    private ImageView ivPhone;
    private TextView mTvBirthdayRemind;

    private EditText etName;

    private TextView closeIv;
    private LinearLayout llRelation;
    private SwitchButton mQcImgImportantSwitch;
    private TextView mQcImgOk;
    private ImageView ivHead;
    private TextView mTitle;
    private DragViewGroup mDragViewGroup;
    private ImageView imLuar;
    private TextView tvRepeate;
    private TextView tv_textcount;
    /**
     * Date model shared with BirthTimeDialog and read by addBirthDay; its isLunar string is kept
     * at "0" for lunar and "1" for solar, and a year of -1 is shown as month and day only.
     */
    private Birthday birthday = new Birthday();
    /**
     * Current calendar choice sent as "isLunar"; each branch that changes it also updates
     * birthday.isLunar and the imLuar icon, so the three stay in step.
     */
    private boolean mIslunar = false;
    /**
     * Upper bound on grid photos, used both by addImages to trim a batch and by
     * startPickPictureForm to size the picker.
     */
    private static final int MAX_IMAGE_SIZE = 4;
    /**
     * Sent as "repeatType" on save; the repeat picker offers only one option and never changes
     * this value.
     */
    private String repeatType = "YEARLY";
    /**
     * Checked reminder offsets, used to build the reminder summary text that canClick also
     * requires to be non-empty.
     */
    private List<RemindData> mDataList = new ArrayList<>();
    /**
     * Reminder on/off state, sent as "isRemind" and passed to the reminder dialog as
     * "BOOL_NOTICE".
     */
    private boolean mNotice = true;
    /**
     * Whether to remind on both day and date; addBirthDay only sends true when the birthday has a
     * year other than -1.
     */
    private boolean isRemindDayAndDate;
    private BirthTimeDialog birthTimeDialog;
    private RemindData selectRelation;
    private RemindNoticeFragment remindNoticeFragment;
    /**
     * Relation passed in by the caller: id "important" turns on the importance switch, "all"
     * preselects nothing, and any other id becomes the preselected relation.
     */
    private BirthdayRelationshipBean birthdayRelationshipBean;
    /**
     * Entries shown in the relationship picker, rebuilt from the server list by
     * buildRelationValue; the selected flags mark the current choice, and addRelation appends to
     * it locally.
     */
    private ArrayList<AheadTimeBean.ScheduleNoticeTypeBean> relationShip = new ArrayList<>();
    private BaseSingleEditDialog baseSingleEditDialog;
    /**
     * Avatar still to upload (a local path or a non-OSS URL); while non-empty, confirm goes
     * through uploadImage, which sends it as the first file.
     */
    private ArrayList<String> headerPic = new ArrayList<>();
    /**
     * Avatar object key already on the server; its first element is sent as "img", and nothing is
     * sent when it is empty.
     */
    private List<String> headerResult = new ArrayList<>();
    /**
     * Server-relative photo keys sent as "images"; confirm clears and refills it with the existing
     * remote photos, and uploadSuccess appends the new ones.
     */
    private List<String> mResults = new ArrayList<>();
    private ImportantDayBirthdayBean importantDayBirthdayBean;
    //小程序AI入口
    private BaseDecodeResult.DecodeAppletBean mDecodeAppletBean;
    /**
     * List position from the caller, echoed back in the EVENT_KEY_IMPORTANT_DAY_UPDATE event.
     */
    private int position = 0;

    //生日关系列表
    private List<BirthdayRelationshipBean> birthdayRelationshipBeans;
    //小程序
    private LittleProgramAheadBean littleProgramAheadBean;

    //新增生日 存储本地记录
    private ImportantDayBirthdayBean temImport = new ImportantDayBirthdayBean();

    @Override
    protected int generateLayout() {
        return R.layout.fragment_birthday_add;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Registration is needed for the contact-selector result (callback) and photo deletions
        // (deleteImageCallBack); onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Without arguments the sheet is always in add mode, so the unsaved draft under key "4" is
        // restored first.
        if (getArguments() == null) {
            String cache = UserInfoPref.getInstance().getAddImportCache("4");
            if (!TextUtils.isEmpty(cache)) {
                Type type = new TypeToken<ImportantDayBirthdayBean>() {
                }.getType();
                // fromJson replaces the temImport object itself; setUpBasicData then writes the
                // normalised date back into this same object.
                temImport = GsonUtils.getInstance().getGson().fromJson(cache, type);
                if (temImport != null) {
                    setUpBasicData(temImport);
                }
            }
            // No code has assigned importantDayBirthdayBean on this path, so reminder defaults are
            // always requested; false means no reminder dialog opens when they arrive.
            if (importantDayBirthdayBean == null) {
                //去获取小程序默认提醒
                getAppletRemindConfig("55", false);
            }
        } else {
            // Present when the sheet was opened from the AI decode flow; the bean is echoed back
            // in the cancel and success events.
            if (getArguments().containsKey("AI_DECODE_BEAN")) {
                mDecodeAppletBean = (BaseDecodeResult.DecodeAppletBean) getArguments().getSerializable("AI_DECODE_BEAN");
            }
            if (getArguments().containsKey("KEY_IMPORTANT_DAY_RELATION_BEAN")) {
                birthdayRelationshipBean = getArguments().getParcelable("KEY_IMPORTANT_DAY_RELATION_BEAN");
                if (birthdayRelationshipBean != null) {
                    // "important" only turns on the switch; buildRelationValue later selects the
                    // first server relation when nothing else is chosen.
                    if ("important".equals(birthdayRelationshipBean.id)) {
                        mQcImgImportantSwitch.setCheck(true);
                    } else if (!"all".equals(birthdayRelationshipBean.id)) {
                        AheadTimeBean.ScheduleNoticeTypeBean scheduleNoticeTypeBean = new AheadTimeBean.ScheduleNoticeTypeBean();
                        scheduleNoticeTypeBean.setAdvanceMinuteStr(birthdayRelationshipBean.name);
                        scheduleNoticeTypeBean.setSelected(false);
                        scheduleNoticeTypeBean.setId(birthdayRelationshipBean.id);
                        selectRelation = scheduleNoticeTypeBean;
                        tvRelation.setText(scheduleNoticeTypeBean.getAdvanceMinuteStr());
                    }
                }
            }
            // A "BASE_BEAN" entry switches to edit mode: the title changes, fields are filled from
            // it, and every listener then stops writing the draft cache.
            importantDayBirthdayBean = (ImportantDayBirthdayBean) getArguments().getSerializable("BASE_BEAN");
            if (importantDayBirthdayBean != null) {
                mTitle.setText(getResources().getString(R.string.impday_edit_birthday));
                setUpBasicData(importantDayBirthdayBean);
            } else {
                // Arguments without "BASE_BEAN" still mean add mode, so the same draft restore as
                // above runs.
                String cache = UserInfoPref.getInstance().getAddImportCache("4");
                if (!TextUtils.isEmpty(cache)) {
                    Type type = new TypeToken<ImportantDayBirthdayBean>() {
                    }.getType();
                    temImport = GsonUtils.getInstance().getGson().fromJson(cache, type);
                    if (temImport != null) {
                        setUpBasicData(temImport);
                    }
                }
            }
            // In edit mode the defaults are not fetched here; goLittleNoticeFragment fetches them
            // on demand if littleProgramAheadBean is still null.
            if (importantDayBirthdayBean == null) {
                //去获取小程序默认提醒
                getAppletRemindConfig("55", false);
            }
            if (getArguments().containsKey("KEY_IMPORTANT_DAY_POSITION")) {
                position = getArguments().getInt("KEY_IMPORTANT_DAY_POSITION");
            }
        }
        // The relationship list is loaded in every mode without opening the picker; its handler
        // reconciles selectRelation with the server entries.
        getAllRelationship(false);
    }


    /**
     * Copies a stored entry (an edited record or the restored draft) into the widgets and the
     * working state. Any exception is caught and printed, so a failure stops the fill partway and
     * leaves the later fields at their defaults.
     */
    private void setUpBasicData(ImportantDayBirthdayBean importantDayBean) {
        try {
            if (!TextUtils.isEmpty(importantDayBean.name)) {
                etName.setText(importantDayBean.name);
            }
            // An all-zero date, as in a draft saved before a date was picked, is replaced by
            // today's date so that the label and the dialog start from a real day.
            if (importantDayBean.day == 0 && importantDayBean.month == 0 && importantDayBean.year == 0) {
                DateTime dateTime = DateTime.now();
                importantDayBean.year = dateTime.getYear();
                importantDayBean.day = dateTime.getDayOfMonth();
                importantDayBean.month = dateTime.getMonthOfYear();
            }
            mIslunar = importantDayBean.isLunar;

            // temImport takes the date in edit mode too, because the lunar toggle reads and
            // converts temImport rather than birthday.
            temImport.day = importantDayBean.day;
            temImport.year = importantDayBean.year;
            temImport.month = importantDayBean.month;
            temImport.isLeapMonth = importantDayBean.isLeapMonth;

            Birthday birthday = new Birthday();
            birthday.setYear(importantDayBean.year);
            // Math.abs removes any sign from the month stored in birthday, while temImport keeps
            // the raw value.
            birthday.setMonth(Math.abs(importantDayBean.month));
            birthday.setDay(importantDayBean.day);
            birthday.setLeapMonth(importantDayBean.isLeapMonth);
            this.birthday = birthday;
            // A year of -1 shows only month and day: lunar as month name, month suffix and day
            // name; solar as month and day joined by "/".
            if (importantDayBean.year == -1) {
                if (mIslunar) {
                    imLuar.setImageResource(com.calvovo.module_importantday.R.drawable.vitaldate_switch_lunar);
                    birthday.setIsLunar("0");
                    tvBirthDay.setText(LunarCalendarUtils.getLunarMonthShowStr(importantDayBean.month, false) + getResources().getString(R.string.editRepetition_personalized_month)
                            + LunarCalendarUtils.getLunarDayByNum(importantDayBean.day));
                } else {
                    imLuar.setImageResource(com.calvovo.module_importantday.R.drawable.vitaldate_switch_solor);
                    birthday.setIsLunar("1");
                    tvBirthDay.setText(DateUtils.getZeroInt(importantDayBean.month) + "/" + DateUtils.getZeroInt(importantDayBean.day));
                }
            } else {
                if (mIslunar) {
                    imLuar.setImageResource(com.calvovo.module_importantday.R.drawable.vitaldate_switch_lunar);
                    birthday.setIsLunar("0");
                    // The lunar date is converted to a solar DateTime because the shared formatter
                    // takes a solar DateTime together with the lunar flag.
                    Lunar lunar = new Lunar();
                    lunar.lunarYear = importantDayBean.year;
                    lunar.lunarMonth = importantDayBean.month;
                    lunar.lunarDay = importantDayBean.day;
                    lunar.isLeap = importantDayBean.isLeapMonth;
                    Solar solar = LunarCalendarUtils.lunarToSolar(lunar);
                    DateTime dateTime = DateUtils.generalDateTimeByYearMonthDay(solar.getSolarYear(), solar.getSolarMonth(), solar.getSolarDay());
                    tvBirthDay.setText(DateFuckingUtilCauseOfChangeDisplayEveryFuckingVersion.getFuckingDateString(mIslunar, dateTime));
                } else {
                    imLuar.setImageResource(com.calvovo.module_importantday.R.drawable.vitaldate_switch_solor);
                    birthday.setIsLunar("1");
                    DateTime dateTime = DateUtils.generalDateTimeByYearMonthDay(importantDayBean.year, importantDayBean.month, importantDayBean.day);
                    tvBirthDay.setText(DateFuckingUtilCauseOfChangeDisplayEveryFuckingVersion.getFuckingDateString(mIslunar, dateTime));
                }
            }
            //设置通知setChecked
            mNotice = importantDayBean.isRemind;
            isRemindDayAndDate = importantDayBean.isRemindDayAndDate;
            //设置通知提醒
            ArrayList<AheaderOffset> remindDays = (ArrayList<AheaderOffset>) importantDayBean.remindDays;
            if (remindDays != null && remindDays.size() > 0) {
                Iterator<AheaderOffset> next = remindDays.iterator();
                while (next.hasNext()) {
                    AheaderOffset next1 = next.next();
                    if (next1 == null) {
                        next.remove();
                    }
                }
                for (AheaderOffset notice : remindDays) {
                    if (notice != null && notice.isChecked()) {
                        mDataList.add(notice);
                    }
                }
            }
            mTvBirthdayRemind.setText(LittleProgramNoticeFragment.getNoticeString(mDataList, mNotice));
            // A config built from the entry counts as loaded, so confirm does not show the
            // load-failed toast, and a later getAppletRemindConfig copies these checked flags onto
            // the server defaults.
            littleProgramAheadBean = new LittleProgramAheadBean();
            littleProgramAheadBean.setRemindDays(remindDays);
            littleProgramAheadBean.setRemind(mNotice);
            if (!TextUtils.isEmpty(importantDayBean.remindTime)) {
                littleProgramAheadBean.setRemindTime(importantDayBean.remindTime);
            }
            //设置照片
            List<String> urls = importantDayBean.images;
            if (urls != null && urls.size() > 0) {
                List<PicUpload> picUploads = new ArrayList<>();
                for (String url : urls) {
                    PicUpload picUplod = new PicUpload();
                    // Keys under "images/importantday" get the OSS base path so the grid can load
                    // them; on confirm the prefix is stripped again from http URLs before saving.
                    if (url.startsWith("images/importantday")) {
                        picUplod.setPicName(Constant.systemConfig.getOssFilePath() + url);
                    } else {
                        picUplod.setPicName(url);
                    }
                    picUploads.add(picUplod);
                }
                addImages(picUploads);
            }

            if (!TextUtils.isEmpty(importantDayBean.phone)) {
                tvPhone.setText(importantDayBean.phone);
            }
            if (!TextUtils.isEmpty(importantDayBean.img)) {
                // A "livelihood/birthimage" key is already uploaded: it is loaded through the OSS
                // base path and kept in headerResult for re-sending. Any other value goes to
                // headerPic and is uploaded on confirm.
                if (importantDayBean.img.startsWith("livelihood/birthimage")) {
                    GlideImageUtil.loadImageFromIntenetCircle(Constant.systemConfig.getOssFilePath() + importantDayBean.img, ivHead);
                    headerResult.add(importantDayBean.img);
                } else {
                    GlideImageUtil.loadImageFromIntenetCircle(importantDayBean.img, ivHead);
                    headerPic.clear();
                    headerPic.add(importantDayBean.img);
                }
            }
            if (!TextUtils.isEmpty(importantDayBean.remark)) {
                qcEtRemark.setText(importantDayBean.remark);
                // Remaining-character counter against 1000; a 120-character remark shows 880.
                tv_textcount.setText(String.valueOf(1000 - qcEtRemark.getText().toString().length()));
            }
            mQcImgImportantSwitch.setCheck(importantDayBean.isImportant);
            if (!TextUtils.isEmpty(importantDayBean.birthdayRelationshipName)) {
                tvRelation.setText(importantDayBean.birthdayRelationshipName);

                // This anonymous RemindData stands for the saved relation and carries only its
                // name and id; buildRelationValue keeps it only if that id is still in the server
                // list.
                selectRelation = new RemindData() {

                    @Override
                    public int getAdvanceMinute() {
                        return 0;
                    }

                    @Override
                    public String getAdvanceMinuteStr() {
                        return importantDayBean.birthdayRelationshipName;
                    }

                    @Override
                    public boolean isSelected() {
                        return true;
                    }

                    @Override
                    public void setSelected(boolean selected) {

                    }

                    @Override
                    public int getItemType() {
                        return 0;
                    }

                    @Override
                    public String getId() {
                        return importantDayBean.birthdayRelationshipId;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeInt(this.getAdvanceMinute());
                        dest.writeByte((byte) (this.isSelected() ? 1 : 0));
                    }
                };
            }
            // Name, date, reminder and relation labels may all have changed, so the confirm button
            // state is re-evaluated.
            canClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setListenner() {
        // Only the draft is updated here; the value actually saved is read from the switch in
        // addBirthDay.
        mQcImgImportantSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean b) {
                if (importantDayBirthdayBean == null) {
                    //新增存存本地
                    temImport.isImportant = b;
                    UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "4");
                }
            }
        });
        tvPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // In edit mode typing changes only the field; addBirthDay reads the phone straight
                // from tvPhone.
                if (importantDayBirthdayBean == null) {
                    //新增存存本地
                    temImport.phone = editable.toString();
                    UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "4");
                }
            }
        });
        llRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(etName);
                // If the relation list is already loaded the picker opens at once; otherwise it is
                // fetched again with isShow true, so the picker opens when the list arrives.
                if (relationShip != null && relationShip.size() > 0) {
                    showRelationFragment();
                } else {
                    getAllRelationship(true);
                }
            }
        });

        imLuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a complete date there is nothing to convert, so only the calendar flag,
                // the birthday.isLunar string and the icon are flipped.
                if (temImport.year == 0 || temImport.month == 0 || temImport.day == 0) {
                    if (mIslunar) {
                        mIslunar = false;
                        birthday.setIsLunar("1");
                        imLuar.setImageResource(com.calvovo.module_importantday.R.drawable.vitaldate_switch_solor);
                    } else {
                        mIslunar = true;
                        imLuar.setImageResource(com.calvovo.module_importantday.R.drawable.vitaldate_switch_lunar);
                        birthday.setIsLunar("0");
                    }
                    if (importantDayBirthdayBean == null) {
                        //新增存存本地
                        temImport.isLunar = mIslunar;
                        UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "4");
                    }
                } else {
                    // Without a year no conversion is possible: month and day numbers stay as they
                    // are, are relabelled in the other calendar, and the leap flag is cleared in
                    // both birthday and temImport.
                    if (temImport.year == -1) {
                        if (mIslunar) {
                            mIslunar = false;
                            birthday.setIsLunar("1");
                            imLuar.setImageResource(com.calvovo.module_importantday.R.drawable.vitaldate_switch_solor);

                            birthday.setLeapMonth(false);

                            temImport.isLeapMonth = false;
                            tvBirthDay.setText(DateUtils.getZeroInt(temImport.month) + "/" + DateUtils.getZeroInt(temImport.day));
                        } else {
                            mIslunar = true;
                            birthday.setIsLunar("0");
                            imLuar.setImageResource(com.calvovo.module_importantday.R.drawable.vitaldate_switch_lunar);
                            birthday.setLeapMonth(false);
                            temImport.isLeapMonth = false;
                            tvBirthDay.setText(LunarCalendarUtils.getLunarMonthShowStr(temImport.month, false) + getResources().getString(R.string.editRepetition_personalized_month)
                                    + LunarCalendarUtils.getLunarDayByNum(temImport.day));
                        }
                        if (importantDayBirthdayBean == null) {
                            //新增存存本地
                            temImport.isLunar = mIslunar;
                            UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "4");
                        }
                    } else {
                        // With a full date the stored day is converted between calendars and
                        // written into both birthday and temImport, so repeated taps convert back
                        // and forth; dateTime always ends up holding the solar day for the label.
                        DateTime dateTime;
                        if (mIslunar) {
                            mIslunar = false;
                            birthday.setIsLunar("1");
                            imLuar.setImageResource(com.calvovo.module_importantday.R.drawable.vitaldate_switch_solor);
                            Lunar lunar = new Lunar();
                            lunar.lunarYear = temImport.year;
                            lunar.lunarMonth = temImport.month;
                            lunar.lunarDay = temImport.day;
                            // The leap flag matters for lunarToSolar, because a leap month and the
                            // normal month with the same number map to different solar days.
                            lunar.isLeap = temImport.isLeapMonth;
                            Solar solar = LunarCalendarUtils.lunarToSolar(lunar);
                            dateTime = DateUtils.generalDateTimeByYearMonthDay(solar.getSolarYear(), solar.getSolarMonth(), solar.getSolarDay());
                            birthday.setYear(dateTime.getYear());
                            birthday.setMonth(Math.abs(dateTime.getMonthOfYear()));
                            birthday.setDay(dateTime.getDayOfMonth());
                            birthday.setLeapMonth(false);
                            temImport.year = solar.getSolarYear();
                            temImport.month = solar.getSolarMonth();
                            temImport.day = solar.getSolarDay();
                            temImport.isLeapMonth = false;
                        } else {
                            // dateTime must be built from the solar values before temImport is
                            // overwritten with the lunar result below.
                            dateTime = DateUtils.generalDateTimeByYearMonthDay(temImport.year, temImport.month, temImport.day);
                            imLuar.setImageResource(com.calvovo.module_importantday.R.drawable.vitaldate_switch_lunar);
                            birthday.setIsLunar("0");
                            mIslunar = true;
                            Lunar lunar = LunarCalendarUtils.solarToLunar(new Solar(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth()));
                            birthday.setYear(lunar.getLunarYear());
                            birthday.setMonth(Math.abs(lunar.getLunarMonth()));
                            birthday.setDay(lunar.getLunarDay());
                            birthday.setLeapMonth(lunar.isLeap);
                            temImport.year = lunar.getLunarYear();
                            temImport.month = lunar.getLunarMonth();
                            temImport.day = lunar.getLunarDay();
                            temImport.isLeapMonth = lunar.isLeap;
                        }
                        tvBirthDay.setText(DateFuckingUtilCauseOfChangeDisplayEveryFuckingVersion.getFuckingDateString(mIslunar, dateTime));
                        if (importantDayBirthdayBean == null) {
                            //新增存存本地
                            temImport.isLunar = mIslunar;
                            UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "4");
                        }
                    }
                }
            }
        });
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(etName);
                selectContacts();
            }
        });
        tvBirthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDateDialog();
            }
        });

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the sheet came from AI decoding, closing tells the listener that the
                // decoded item was cancelled before dismissing.
                if (mDecodeAppletBean != null) {
                    EventActionBean eventActionBean = new EventActionBean("event_key_ai_cancel");
                    eventActionBean.setAction_data("event_key_ai_event_bean", mDecodeAppletBean);
                    EventBus.getDefault().post(eventActionBean);
                }
                dismiss();
            }
        });
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageDialog();
            }
        });
        qcEtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tv_textcount.setText(String.valueOf(1000 - editable.length()));
                if (importantDayBirthdayBean == null) {
                    //新增存存本地
                    temImport.remark = editable.toString();
                    UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "4");
                }
            }
        });
        mTvBirthdayRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(etName);
                goLittleNoticeFragment();
            }
        });
        mQcImgOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null config means the reminder defaults never loaded, so saving is blocked
                // with a toast.
                if (littleProgramAheadBean == null) {
                    ToastUtils.show(getResources().getString(R.string.impday_data_load_fail));
                } else {
                    List<PicUpload> mDatas = mDragViewGroup.getDatas();
                    List<String> results = new ArrayList<>();
                    mResults.clear();
                    // Grid items whose URL does not start with http are local files queued for
                    // upload; remote ones are reduced to server-relative keys by removing the OSS
                    // base path.
                    for (PicUpload pic : mDatas) {
                        if (!ImageUtils.getImageUrl(pic.getPicName()).startsWith("http")) {
                            results.add(pic.getPicName());
                        } else {
                            mResults.add(pic.getPicName().replace(Constant.systemConfig.getOssFilePath(), ""));
                        }
                    }
                    // The upload step runs when there are new photos or a pending avatar; its
                    // success handler then calls addBirthDay, otherwise the save goes straight
                    // out.
                    if (results.size() > 0 || (headerPic != null && headerPic.size() > 0)) {
                        uploadImage(results);
                    } else {
                        addBirthDay();
                    }
                }
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (importantDayBirthdayBean == null) {
                    //新增存存本地
                    temImport.name = editable.toString();
                    UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "4");
                }
                // The name is one of the four required labels, so each edit can enable or disable
                // confirm.
                canClick();
            }
        });
        // While a finger is on the remark box, the NestedScrollView is stopped from taking the
        // gesture so the box can scroll its own text; returning false leaves normal EditText
        // handling in place.
        qcEtRemark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        nestedScrollView.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        nestedScrollView.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        tvRepeate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(etName);
                // The picker is filled with a single yearly entry at index 0, and its confirm only
                // dismisses, so repeatType stays "YEARLY".
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(getLifecycleActivity(), DialogType.LIT_PG_SINGLE_PICKER);
                dialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>() {
                    @Override
                    public void onConfirmClick(IDialogBaseBean<String> bean) {
                        dialog.onDismiss();
                    }

                    @Override
                    public void onCancelClick() {

                    }

                });
                IListBean<IDialogBaseBean<String>> showDatas = new IListBean<>();
                List<IDialogBaseBean<String>> demoDatas = new ArrayList<>();
                IDialogBaseBean<String> bean = new IDialogBaseBean<>();
                bean.setKey(getResources().getString(R.string.importantDay_addCountdown_everyYear));
                demoDatas.add(bean);
                showDatas.setListData(demoDatas);
                showDatas.setCurIndex(0);
                dialog.onShow(showDatas);
                dialog.setCanScrollLoop(false);
                dialog.setTitle(getResources().getString(R.string.importantDay_addCountdown_repeat));
            }
        });
        mDragViewGroup.setOnclickListener(new DragViewGroup.OnClickListener() {
            @Override
            public void onClick(View v, int position, PicUpload pictureBean) {
                // A null item is the empty add slot, which opens the photo picker for the
                // remaining capacity; a real item opens the image browser at its position with the
                // whole list.
                if (null == pictureBean) {
                    int imageNum = mDragViewGroup.getDataCount();
                    startPickPictureForm(imageNum);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("choose_pos", position);
                    bundle.putParcelableArrayList("image_list", (ArrayList<PicUpload>) mDragViewGroup.getDatas());
                    ARouter.getInstance()
                            .build("/util/image_browse")
                            .with(bundle)
                            .navigation(getLifecycleActivity(), 9);
                }
            }
        });
    }

    /**
     * Opens the reminder dialog. If the defaults never loaded they are fetched with isJump true,
     * and the dialog opens from that response instead. The day-and-date option is shown only when
     * the birthday has a year, and it starts on only if isRemindDayAndDate is set and the year is
     * not -1.
     */
    private void goLittleNoticeFragment() {
        if (littleProgramAheadBean == null) {
            getAppletRemindConfig("55", true);
        } else {
            mTvBirthdayRemind.setText(LittleProgramNoticeFragment.getNoticeString(mDataList, mNotice));
            ArrayList<AheaderOffset> remindDays = littleProgramAheadBean.getRemindDays();
            LittleProgramNoticeFragment fragment = new LittleProgramNoticeFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("BASE_BEAN", remindDays);
            bundle.putBoolean("MULTI_SELECT", true);
            bundle.putBoolean("BOOL_NOTICE", mNotice);
            bundle.putBoolean("DOUBLE_NOTICE_SHOW", birthday.getYear() != -1);
            bundle.putBoolean("BOOL_DOUBLE_NOTICE", !isRemindDayAndDate ? false : birthday.getYear() != -1);
            fragment.setArguments(bundle);
            fragment.show(getFragmentManager(), TAG);
            // The dialog result arrives in MyRemindFragmentClickListener.onConfirmClick, which
            // updates the reminder state and the draft.
            fragment.setOnRemindFragmentClickListener(new MyRemindFragmentClickListener());
        }
    }

    @Override
    protected void setUpView(View entryView) {
        llRelation = (LinearLayout) entryView.findViewById(R.id.ll_relation);
        closeIv = (TextView) entryView.findViewById(R.id.close_iv);
        mTitle = (TextView) entryView.findViewById(R.id.title_text);
        nestedScrollView = (NestedScrollView) entryView.findViewById(R.id.qc_sv);
        tvRelation = (TextView) entryView.findViewById(R.id.tv_relation);
        tvPhone = (EditText) entryView.findViewById(R.id.tv_phone);
        tvBirthDay = (TextView) entryView.findViewById(R.id.tv_birth_day);
        etName = (EditText) entryView.findViewById(R.id.et_name);
        ivPhone = (ImageView) entryView.findViewById(R.id.iv_phone);
        ivHead = (ImageView) entryView.findViewById(R.id.iv_head);
        mTvBirthdayRemind = (TextView) entryView.findViewById(R.id.tv_birth_day_remind);
        mQcImgImportantSwitch = (SwitchButton) entryView.findViewById(R.id.qc_img_important_switch);
        mQcImgOk = (TextView) entryView.findViewById(R.id.qc_img_ok);
        qcEtRemark = (PLEditText) entryView.findViewById(R.id.qc_et_remark);
        imLuar = (ImageView) entryView.findViewById(R.id.im_luar);
        tvRepeate = (TextView) entryView.findViewById(R.id.tv_repeate);
        mDragViewGroup = (DragViewGroup) entryView.findViewById(R.id.mDragViewGroup);
        tv_textcount = (TextView) entryView.findViewById(R.id.tv_textcount);
        setUpContainerMagin(DpPxConvertUtil.dip2px(getContext(), 20));
        // The lunar toggle is shown only when LanguageUtils.isChina() is true; otherwise the
        // calendar can change only through the date dialog.
        if (LanguageUtils.isChina()) {
            imLuar.setVisibility(View.VISIBLE);
        } else {
            imLuar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_ALBUM) {
            // The first chosen image goes to the "/mine/imageclip" route;
            // LogisticsCenter.completion fills in the destination class and extras so a plain
            // Intent can be started from this fragment for REQUEST_CODE_CLIPIMGAGE.
            List<String> list = data.getStringArrayListExtra("selector_results");
            if (list != null && list.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("image_list", list.get(0));
                bundle.putString("IMAGE_SAVE_PATH", Constant.USER_HEADER_IMAGEPATH);
                Postcard postcard = ARouter.getInstance().build("/mine/imageclip").with(bundle);
                LogisticsCenter.completion(postcard);
                Intent intent = new Intent(getLifecycleActivity(), postcard.getDestination());
                intent.putExtras(postcard.getExtras());
                startActivityForResult(intent, REQUEST_CODE_CLIPIMGAGE);
            }
        } else if (requestCode == REQUEST_CODE_CLIPIMGAGE) {
            // The crop screen's output is read from the fixed avatar path, decoded at 48dp, shown
            // round and queued in headerPic, replacing any earlier pending avatar.
            File file = new File(Constant.USER_HEADER_IMAGEPATH);
            if (file.exists()) {
                Bitmap bitmap = BitmapUtil.decodeFile(file.getAbsolutePath(), DpPxConvertUtil.dip2px(getLifecycleActivity(), 48), DpPxConvertUtil.dip2px(getLifecycleActivity(), 48));
                ivHead.setImageBitmap(BitmapUtil.toRoundBitmap(bitmap));
                headerPic.clear();
                headerPic.add(file.getAbsolutePath());
                if (importantDayBirthdayBean == null) {
                    //新增存存本地
                    temImport.img = file.getAbsolutePath();
                    UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "4");
                }
            }
        } else if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<String> selectPathList = data.getStringArrayListExtra("selector_results");
                if (selectPathList != null && selectPathList.size() > 0) {
                    List<PicUpload> pictureBeans = new ArrayList<>();
                    for (String path : selectPathList) {
                        PicUpload gramPic = new PicUpload();
                        gramPic.setPicName(path);
                        pictureBeans.add(gramPic);
                    }
                    // New photos are appended to the grid; the draft then stores only the grid
                    // entries whose URL does not start with http.
                    addImages(pictureBeans);
                }
                if (importantDayBirthdayBean == null) {
                    List<PicUpload> datas = mDragViewGroup.getDatas();
                    List<String> results = new ArrayList<>();
                    for (PicUpload pic : datas) {
                        if (!ImageUtils.getImageUrl(pic.getPicName()).startsWith("http")) {
                            results.add(pic.getPicName());
                        }
                    }
                    temImport.images = results;
                    UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "4");
                }
            }
        }
    }

    /**
     * 更新联系人
     */
    private void onContactResult(final ContactBean bean) {
        // The name is replaced only when the contact has one, while the phone is always
        // overwritten, even by an empty value. If the contact has a photo it is decoded, shown
        // round, saved at quality 50 to the fixed avatar path and queued for upload. With no photo
        // the avatar is cleared from both lists, so no "img" is sent.
        if (!TextUtils.isEmpty(bean.name)) {
            etName.setText(bean.name);
        }
        tvPhone.setText(bean.phone);
        tvPhone.setSelection(tvPhone.getText().toString().length());
        if (importantDayBirthdayBean == null) {
            //新增存存本地
            temImport.phone = bean.phone;
            UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "4");
        }
        try {
            if (!TextUtils.isEmpty(bean.imgUri)) {
                // Without write permission, it asks through the host activity, which must be a
                // BasePermissionsActivity; a failed cast is caught by the outer try.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    BasePermissionsActivity activity = (BasePermissionsActivity) getLifecycleActivity();
                    activity.performRequestPermissions(null, permissions, 1, new BasePermissionsActivity.PermissionsResultListener() {
                        @Override
                        public void onPermissionAllGranted() {
                            try {
                                Bitmap bitmap1 = BitmapUtil.getBitmapFormUri(getLifecycleActivity(), Uri.parse(bean.imgUri), DpPxConvertUtil.dip2px(getLifecycleActivity(), 72), DpPxConvertUtil.dip2px(getLifecycleActivity(), 72), 200);
                                ivHead.setImageBitmap(BitmapUtil.toRoundBitmap(bitmap1));
                                File file = new File(Constant.USER_HEADER_IMAGEPATH);
                                BitmapUtil.saveBitmap(file, bitmap1, 50);
                                headerPic.clear();
                                headerPic.add(Constant.USER_HEADER_IMAGEPATH);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onPermissionGranted(int[] grantedResults) {
                            // This callback shows the denial toast and blanks the avatar view, but
                            // headerPic keeps its earlier value.
                            ToastUtils.show(getResources().getString(R.string.common_permission_denied));
                            ivHead.setImageResource(0);
                        }
                    });

                } else {
                    Bitmap bitmap = BitmapUtil.getBitmapFormUri(getLifecycleActivity(), Uri.parse(bean.imgUri), DpPxConvertUtil.dip2px(getLifecycleActivity(), 48), DpPxConvertUtil.dip2px(getLifecycleActivity(), 48), 200);
                    ivHead.setImageBitmap(BitmapUtil.toRoundBitmap(bitmap));
                    File file = new File(Constant.USER_HEADER_IMAGEPATH);
                    BitmapUtil.saveBitmap(file, bitmap, 50);
                    headerPic.clear();
                    headerPic.add(Constant.USER_HEADER_IMAGEPATH);
                }
            } else {
                // Clearing headerResult as well as headerPic means the saved entry loses its
                // stored avatar on the next save.
                ivHead.setImageResource(0);
                headerPic.clear();
                headerResult.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects whichever of READ_CONTACTS and WRITE_CONTACTS are missing. On API 23 and above it
     * requests them and opens the selector only when all are granted; below API 23 with any
     * missing, nothing happens.
     */
    private void selectContacts() {
        List<String> permissionDeniedList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            permissionDeniedList.add(Manifest.permission.READ_CONTACTS);
        }
        if (ContextCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            permissionDeniedList.add(Manifest.permission.WRITE_CONTACTS);
        }
        if (permissionDeniedList.size() > 0) {
            String[] deniedPermissions = new String[permissionDeniedList.size()];
            permissionDeniedList.toArray(deniedPermissions);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                BasePermissionsActivity activity = (BasePermissionsActivity) getLifecycleActivity();
                activity.performRequestPermissions(null, deniedPermissions, 16, new BasePermissionsActivity.PermissionsResultListener() {
                    @Override
                    public void onPermissionAllGranted() {
                        goSystemPhoneList();
                    }

                    @Override
                    public void onPermissionGranted(int[] grantedResults) {
                        ToastUtils.show(getResources().getString(R.string.common_permission_denied));
                    }
                });
            }
        } else {
            goSystemPhoneList();
        }
    }

    private void goSystemPhoneList() {
        try {
            // The selector runs single-select, and its choice comes back as an EventBus event
            // handled by callback rather than as a return value.
            ContactSelectorFragment fragment = new ContactSelectorFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("CONTACT_SELECTOR_IS_MULTI", false);
            fragment.setArguments(bundle);
            fragment.show(getFragmentManager(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(getResources().getString(R.string.impday_open_contract_fail));
        }
    }


    public void showSelectDateDialog() {
        // The dialog is seeded with birthday so it opens on the current value. In the callback,
        // type "0" is lunar and "1" solar, text is the year, and a year of 0 or less is treated as
        // yearless and turns off the day-and-date reminder.
        birthTimeDialog = new BirthTimeDialog(getLifecycleActivity(), birthday);
        birthTimeDialog.setOnTimeSelectListener(new BirthTimeDialog.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String type, String text, String month, String day, boolean isLeapMonth, String hour_selected, String minute_selected, String timePicker1, String timePicker2) {
                try {
                    birthday.setYear(StringUtils.parseInt(text));
                    birthday.setMonth(Math.abs(StringUtils.parseInt(month)));
                    birthday.setDay(StringUtils.parseInt(day));
                    birthday.setIsLunar(type);
                    birthday.setLeapMonth(isLeapMonth);
                    // 回调接口，获得选中的时间
                    if (StringUtils.parseInt(text) <= 0) {
                        isRemindDayAndDate = false;
                        if ("0".equals(type)) {
                            mIslunar = true;
                            String strMonth = LunarCalendarUtils.getLunarMonthShowStr(StringUtils.parseInt(month), false) + getResources().getString(R.string.editRepetition_personalized_month);
                            String strDay = LunarCalendarUtils.getLunarDayByNum(StringUtils.parseInt(day));
                            tvBirthDay.setText(strMonth + strDay);
                        } else {
                            mIslunar = false;
                            // A yearless solar date shows month and day joined by "/".
                            tvBirthDay.setText(DateUtils.getZeroInt(StringUtils.parseInt(month)) + "/" + DateUtils.getZeroInt(StringUtils.parseInt(day)));
                        }
                    } else {
                        // A lunar date with a year is converted to solar only for the label;
                        // birthday keeps the lunar numbers.
                        if ("0".equals(type)) {
                            mIslunar = true;
                            Lunar lunar = new Lunar();
                            lunar.setLunarYear(StringUtils.getInteger(text));
                            lunar.setLunarMonth(Math.abs(StringUtils.getInteger(month)));
                            lunar.setLunarDay(StringUtils.getInteger(day));
                            lunar.setLeap(isLeapMonth);
                            Solar solar = LunarCalendarUtils.lunarToSolar(lunar);
                            DateTime dateTime = DateUtils.generalDateTimeByYearMonthDay(solar.getSolarYear(), solar.getSolarMonth(), solar.getSolarDay());
                            tvBirthDay.setText(DateFuckingUtilCauseOfChangeDisplayEveryFuckingVersion.getFuckingDateString(mIslunar, dateTime));
                        } else {
                            mIslunar = false;
                            // %02d pads to two digits, so year 1990, month 3, day 7 shows
                            // "1990/03/07".
                            String strMonth = String.format("%02d", StringUtils.parseInt(month));
                            String strDay = String.format("%02d", StringUtils.parseInt(day));
                            tvBirthDay.setText(text + "/" + strMonth + "/" + strDay);
                        }
                    }
                    // The picked date and leap flag are copied into temImport, which the lunar
                    // toggle converts; in add mode they and the calendar are also stored.
                    temImport.year = StringUtils.parseInt(text);
                    temImport.month = StringUtils.parseInt(month);
                    temImport.day = StringUtils.parseInt(day);
                    temImport.isLeapMonth = isLeapMonth;
                    if (importantDayBirthdayBean == null) {
                        //新增存存本地
                        temImport.isLunar = mIslunar;
                        UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "4");
                    }
                    // The date label is a required field, so the confirm button state is rechecked
                    // after it changes.
                    canClick();
                    // The tag keeps the calendar name string and the icon follows the chosen
                    // calendar, so the two match what was picked.
                    if ("1".equals(type)) {
                        tvBirthDay.setTag(getResources().getString(R.string.personalInfo_birthday_gregorianCalendar));
                        imLuar.setImageResource(com.calvovo.module_importantday.R.drawable.vitaldate_switch_solor);
                    } else {
                        tvBirthDay.setTag(getResources().getString(R.string.personalInfo_birthday_lunarCalendar));
                        imLuar.setImageResource(com.calvovo.module_importantday.R.drawable.vitaldate_switch_lunar);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        birthTimeDialog.setEndToday(true);
        birthTimeDialog.show();
        birthTimeDialog.setIsFullDate(false);
        birthTimeDialog.setTitleText(R.string.importantDay_life_set_dateOfBirth);
    }

    /**
     * Builds the JSON body from the current widgets and working state and posts it. Callers reach
     * this only after confirm checked that littleProgramAheadBean is non-null, which the
     * "remindTime" line relies on. "images" is always present, as an empty list when there are no
     * photos; "id" is sent only in edit mode and "img" only when an avatar key exists.
     */
    private void addBirthDay() {
        Map<String, Object> requestMap = new HashMap<>();
        if (mResults != null && mResults.size() > 0) {
            requestMap.put("images", mResults);
        } else {
            requestMap.put("images", new ArrayList<>());
        }
        if (importantDayBirthdayBean != null && !TextUtils.isEmpty(importantDayBirthdayBean.id)) {
            requestMap.put("id", importantDayBirthdayBean.id);
        }
        if (headerResult != null && headerResult.size() > 0) {
            requestMap.put("img", headerResult.get(0));
        }
        requestMap.put("day", birthday.getDay());
        requestMap.put("month", birthday.getMonth());
        requestMap.put("year", birthday.getYear());
        requestMap.put("isLunar", mIslunar);
        requestMap.put("phone", tvPhone.getText().toString());
        requestMap.put("isRemind", mNotice);
        requestMap.put("name", etName.getText().toString().trim());
        requestMap.put("remark", qcEtRemark.getText().toString());
        // Each stored reminder becomes a request offset with its value and checked flag; unchecked
        // ones are sent as well.
        List<AheaderRequestOffset> offsets = new ArrayList<>();
        if (littleProgramAheadBean != null && littleProgramAheadBean.getRemindDays() != null) {
            List<AheaderOffset> remindDays = littleProgramAheadBean.getRemindDays();
            for (RemindData remindData : remindDays) {
                AheaderRequestOffset offset = new AheaderRequestOffset();
                offset.setOffset(remindData.getAdvanceMinute());
                offset.setChecked(remindData.isSelected());
                offsets.add(offset);
            }
        }
        requestMap.put("remindDays", offsets);
        requestMap.put("remindTime", littleProgramAheadBean.getRemindTime());
        requestMap.put("repeatType", repeatType);
        // The relation comes from the current choice, falls back to the first server relation, and
        // is omitted when neither exists.
        if (selectRelation != null) {
            requestMap.put("birthdayRelationshipId", selectRelation.getId());
        } else {
            if (birthdayRelationshipBeans != null && birthdayRelationshipBeans.size() > 0) {
                requestMap.put("birthdayRelationshipId", birthdayRelationshipBeans.get(0).getId());
            }
        }
        requestMap.put("isImportant", mQcImgImportantSwitch.isChecked());
        // Always false for a yearless birthday, whatever the dialog chose.
        requestMap.put("isRemindDayAndDate", isRemindDayAndDate && birthday.getYear() != -1);
        requestMap.put("isLeapMonth", birthday.isLeapMonth());
        showLoadingDialog();
        (importantDayBirthdayBean == null
                ? HttpUtils.createRetrofit(getLifecycleActivity(), ImportantDayAPIService.API.class).birthdayAdd(GsonUtils.createJsonRequestBody(requestMap))
                : HttpUtils.createRetrofit(getLifecycleActivity(), ImportantDayAPIService.API.class).birthdayUpdate(GsonUtils.createJsonRequestBody(requestMap)))
                .subscribe(new BaseSubscriber<BaseResult<ImportantDayBirthdayBean>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(BaseResult<ImportantDayBirthdayBean> birthdayBeanBaseResult) {
                hideLoadingDialog();
                // Success needs both the flag and returned data. It posts birthday, widget and
                // important-day update events; in add mode it also sends the new id and empties
                // the draft. It then posts a history event, resyncs native reminders, reports back
                // to the AI flow and dismisses. On failure the server message is shown and the
                // sheet stays open.
                if (birthdayBeanBaseResult.isSuccessful() && birthdayBeanBaseResult.getData() != null) {
                    EventBus.getDefault().post(new EventActionBean("EVENT_KEY_BIRTHDAY_UPDATE"));
                    EventBus.getDefault().post("EVENT_KEY_REFRESH_BIRTHDAY_WIDGET");
                    EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_IMPORTANT_DAY_UPDATE");
                    eventActionBean.setAction_data("KEY_IMPORTANT_DAY_TYPE", "4");
                    eventActionBean.setAction_data("KEY_IMPORTANT_DAY_POSITION", position);
                    eventActionBean.setAction_data("BASE_BEAN", birthdayBeanBaseResult.getData());
                    if (importantDayBirthdayBean == null) {
                        //新增
                        eventActionBean.setAction_data("id", birthdayBeanBaseResult.getData().id);
                        if (importantDayBirthdayBean == null) {
                            //编辑不存本地
                            UserInfoPref.getInstance().putAddImportCache("", "4");
                        }
                    }
                    EventBus.getDefault().post(eventActionBean);
                    //发送历史记录
                    if (importantDayBirthdayBean == null) {
                        // Add mode sends a HistoryBean with the new id, while edit mode sends only
                        // the "history_bean_update" string.
                        HistoryBean historyBean = new HistoryBean();
                        historyBean.setEventId(birthdayBeanBaseResult.getData().id);
                        historyBean.setId("4");
                        EventBus.getDefault().post(historyBean);
                    } else {
                        EventBus.getDefault().post("history_bean_update");
                    }
                    //同步原生通知
                    SyncHelperUtils.syncBirthday(new CommonBooleanCallBack() {
                        @Override
                        public void callBack(boolean result) {

                        }
                    });
                    // The decode bean is marked as no longer changeable and is sent back with the
                    // saved entry.
                    if (mDecodeAppletBean != null) {
                        mDecodeAppletBean.setCanChangeAPP(false);
                        EventActionBean event = new EventActionBean("event_key_ai_event_data_bean");
                        event.setAction_data("event_key_ai_event_data_bean", birthdayBeanBaseResult.getData());
                        event.setAction_data("event_key_ai_event_bean", mDecodeAppletBean);
                        EventBus.getDefault().post(event);
                    }
                    dismiss();
                } else {
                    ToastUtils.show(birthdayBeanBaseResult.getMsg());
                }
            }
        });
    }

    /**
     * Uploads the avatar first with file type "7", then each photo with type "23". The order
     * matters: when headerPic is non-empty, uploadSuccess treats objects.get(0) as the avatar and
     * the rest as photos. For example, an avatar and two photos give three names, where index 0
     * goes to headerResult and indexes 1 and 2 to mResults.
     */
    private void uploadImage(List<String> strings) {
        List<UploadFileBean> lst = new ArrayList<>();
        if (headerPic != null && headerPic.size() > 0) {
            UploadFileBean head = new UploadFileBean();
            head.setFileType("7");
            head.setFilePath(headerPic.get(0));
            lst.add(head);
        }

        if (strings != null && strings.size() > 0) {
            for (String picName : strings) {
                UploadFileBean uploadFileBean = new UploadFileBean();
                uploadFileBean.setFileType("23");
                uploadFileBean.setFilePath(picName);
                lst.add(uploadFileBean);
            }
        }
        showLoadingDialog();
        setDialogCannotCansel(false);
        setLoadingNoticeText(getResources().getString(R.string.android_toast_processing));
        OssUploadUtil.uploadPic(getLifecycleActivity(), lst, "").setUploadCallBackListenner(new OssService.UploadCallBackListener() {
            @Override
            public void uploadSuccess(List<String> objects, List<OssCallBackBean> list2) {
                hideLoadingDialog();
                // An empty result list hides the loading dialog without saving or showing a toast.
                if (objects != null && objects.size() > 0) {
                    if (headerPic != null && headerPic.size() > 0) {
                        headerResult.clear();
                        // Returned names become user-scoped server keys, and photo keys are
                        // appended after the remote keys that confirm already put in mResults.
                        headerResult.add("livelihood/birthimage/" + UserInfoPref.getInstance().getuserId() + "/" + objects.get(0));
                        if (objects.size() > 1) {
                            List<String> str = objects.subList(1, objects.size());
                            for (String picName : str) {
                                mResults.add("images/importantday/" + UserInfoPref.getInstance().getuserId() + "/" + picName);
                            }
                        }
                    } else {
                        for (String picName : objects) {
                            mResults.add("images/importantday/" + UserInfoPref.getInstance().getuserId() + "/" + picName);
                        }
                    }
                    addBirthDay();

                }
            }

            @Override
            public void uploadFail() {
                hideLoadingDialog();
                ToastUtils.show(getResources().getString(R.string.common_upload_fail));
            }

            @Override
            public void uploadProgres(long current, long total) {

            }
        });
    }

    /**
     * 获取所有的生日关系列表
     */
    private void getAllRelationship(boolean isShow) {
        showLoadingDialog();
        HttpUtils.createRetrofit(getLifecycleActivity(), ImportantDayAPIService.API.class).getAllRelationship()
                .subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<BirthdayRelationshipBean>>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                hideLoadingDialog();
                ToastUtils.show(responeThrowable.getMessage());
            }

            @Override
            public void onNext(BaseResult<CommonBeanWarpper<List<BirthdayRelationshipBean>>> commonBeanWarpperBaseResult) {
                hideLoadingDialog();
                if (commonBeanWarpperBaseResult.isSuccessful()) {
                    if (commonBeanWarpperBaseResult.getData() != null && commonBeanWarpperBaseResult.getData().getRows() != null && commonBeanWarpperBaseResult.getData().getRows().size() > 0) {
                        birthdayRelationshipBeans = commonBeanWarpperBaseResult.getData().getRows();
                        buildRelationValue(birthdayRelationshipBeans);
                        if (remindNoticeFragment != null) {
                            remindNoticeFragment.setAheaderTypeDataNoMinute(relationShip);
                        }
                        if (isShow) {
                            showRelationFragment();
                        }
                    } else {
                        ToastUtils.show(commonBeanWarpperBaseResult.getMsg());
                    }

                } else {
                    ToastUtils.show(commonBeanWarpperBaseResult.getMsg());
                }
            }
        });
    }


    /**
     * 请求服务器增加关系
     */
    private void addRelation(final String edit) {
        // The entered text is sent as both name and remark.
        showLoadingDialog();
        Map<String, Object> paramMap = new HashMap<>(2);
        paramMap.put("name", edit);
        paramMap.put("remark", edit);
        HttpUtils.createRetrofit(getLifecycleActivity(), ImportantDayAPIService.API.class).addRelation(GsonUtils.createJsonRequestBody(paramMap))
                .subscribe(new BaseSubscriber<BaseResult<BirthdayRelationshipBean>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                hideLoadingDialog();
                ToastUtils.show(responeThrowable.getMessage());
            }

            @Override
            public void onNext(BaseResult<BirthdayRelationshipBean> countdownRelationshipBeanBaseResult) {
                hideLoadingDialog();
                // On success it closes the edit dialog, shows and stores the new relation, makes
                // it the current choice, appends it to relationShip as the only selected entry,
                // and refreshes and closes the open picker without fetching the list again.
                if (countdownRelationshipBeanBaseResult.isSuccessful() && countdownRelationshipBeanBaseResult.getData() != null) {
                    if (baseSingleEditDialog != null) {
                        baseSingleEditDialog.hideKeybord();
                        baseSingleEditDialog.dismiss();
                    }
                    final BirthdayRelationshipBean bean = countdownRelationshipBeanBaseResult.getData();
                    tvRelation.setText(bean.name);
                    if (importantDayBirthdayBean == null) {
                        //存存本地
                        temImport.birthdayRelationshipName = bean.name;
                        temImport.birthdayRelationshipId = bean.id;
                        UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "4");
                    }
                    selectRelation = new RemindData() {
                        @Override
                        public int getAdvanceMinute() {
                            return 0;
                        }

                        @Override
                        public String getAdvanceMinuteStr() {
                            return bean.name;
                        }

                        @Override
                        public boolean isSelected() {
                            return true;
                        }

                        @Override
                        public void setSelected(boolean selected) {

                        }

                        @Override
                        public int getItemType() {
                            return 0;
                        }

                        @Override
                        public String getId() {
                            return bean.id;
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            dest.writeInt(this.getAdvanceMinute());
                            dest.writeByte((byte) (this.isSelected() ? 1 : 0));
                        }
                    };

                    AheadTimeBean.ScheduleNoticeTypeBean scheduleNoticeTypeBean = new AheadTimeBean.ScheduleNoticeTypeBean();
                    scheduleNoticeTypeBean.setAdvanceMinuteStr(bean.name);
                    scheduleNoticeTypeBean.setSelected(true);
                    scheduleNoticeTypeBean.setId(bean.id);
                    // Clearing the other flags first keeps a single selected entry in the
                    // single-select picker.
                    for (AheadTimeBean.ScheduleNoticeTypeBean relation : relationShip) {
                        relation.setSelected(false);
                    }
                    relationShip.add(scheduleNoticeTypeBean);
                    if (remindNoticeFragment != null) {
                        remindNoticeFragment.setAheaderTypeDataNoMinute(relationShip);
                        remindNoticeFragment.dismiss();
                    }
                } else {
                    ToastUtils.show(countdownRelationshipBeanBaseResult.getMsg());
                }
            }
        });
    }


    /**
     * Opens the single-select relationship picker, and does nothing while the list is empty.
     * Confirm takes the first selected entry, marks matching ids in relationShip and saves the
     * draft; the bottom add button leads to onManagerClick.
     */
    private void showRelationFragment() {
        if (relationShip.size() > 0) {
            remindNoticeFragment = new RemindNoticeFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("BASE_BEAN", relationShip);
            bundle.putBoolean("MULTI_SELECT", false);
            bundle.putString("TITLE_TEXT", getResources().getString(R.string.importantDay_addBirthday_chooseRelationship));
            bundle.putString("BOTTOM_TEXT", getResources().getString(R.string.importantDay_addCountdown_add));
            bundle.putString("BOTTOM_TEXT", getResources().getString(R.string.importantDay_addCountdown_add));
            bundle.putInt("BOTTOM_IMAGE_RES", com.calvovo.module_importantday.R.drawable.base_icon_moban_add);
            bundle.putInt("SELECT_RES", com.calvovo.module_importantday.R.drawable.uc_icon_click);
            remindNoticeFragment.setArguments(bundle);
            remindNoticeFragment.show(getFragmentManager(), TAG);
            remindNoticeFragment.setOnRemindFragmentClickListener(new OnRemindFragmentClickListener() {
                @Override
                public void onConfirmClick(List<RemindData> selectList, boolean isAllSelect) {
                    if (selectList != null && selectList.size() > 0) {
                        selectRelation = selectList.get(0);
                        tvRelation.setText(selectRelation.getAdvanceMinuteStr());
                        for (AheadTimeBean.ScheduleNoticeTypeBean scheduleNoticeTypeBean : relationShip) {
                            if (scheduleNoticeTypeBean.getId().equals(selectRelation.getId())) {
                                scheduleNoticeTypeBean.setSelected(true);
                            } else {
                                scheduleNoticeTypeBean.setSelected(false);
                            }
                        }
                        if (importantDayBirthdayBean == null) {
                            //存存本地
                            temImport.birthdayRelationshipName = selectRelation.getAdvanceMinuteStr();
                            temImport.birthdayRelationshipId = selectRelation.getId();
                            UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "4");
                        }
                        canClick();
                    }
                }

                @Override
                public void onManagerClick() {
                    // One edit dialog is reused across openings, and its confirm listener is set
                    // again each time; empty input only shows a toast.
                    if (baseSingleEditDialog == null) {
                        baseSingleEditDialog = new BaseSingleEditDialog(getContext());
                    }
                    baseSingleEditDialog.show();
                    baseSingleEditDialog.preformCLick();
                    baseSingleEditDialog.setOnConfirmCLick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(baseSingleEditDialog.getEditText())) {
                                ToastUtils.show(getResources().getString(R.string.impday_input_relation));
                            } else {
                                addRelation(baseSingleEditDialog.getEditText());
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Rebuilds relationShip from the server list, marking the edited entry's relation or the
     * caller's relation as selected, and does nothing for an empty list. A selectRelation whose id
     * is missing from the list is dropped; a matching one takes the server's current name. Plain
     * add mode with no choice, or a caller passing "important", falls back to the first server
     * relation.
     */
    private void buildRelationValue(List<BirthdayRelationshipBean> birthdayRelationshipBeans) {
        if (birthdayRelationshipBeans != null && birthdayRelationshipBeans.size() != 0) {
            relationShip.clear();
            boolean isSelect = false;
            for (BirthdayRelationshipBean bean : birthdayRelationshipBeans) {
                AheadTimeBean.ScheduleNoticeTypeBean scheduleNoticeTypeBean = new AheadTimeBean.ScheduleNoticeTypeBean();
                scheduleNoticeTypeBean.setAdvanceMinuteStr(bean.name);
                scheduleNoticeTypeBean.setSelected(false);
                scheduleNoticeTypeBean.setId(bean.id);
                if (importantDayBirthdayBean != null && importantDayBirthdayBean.birthdayRelationshipId != null) {
                    if (bean.id.equals(importantDayBirthdayBean.birthdayRelationshipId)) {
                        scheduleNoticeTypeBean.setSelected(true);
                    }
                }
                if (birthdayRelationshipBean != null && birthdayRelationshipBean.id != null) {
                    if (birthdayRelationshipBean.id.equals(bean.id)) {
                        scheduleNoticeTypeBean.setSelected(true);
                    }
                }
                if (selectRelation != null && selectRelation.getId().equals(bean.id)) {
                    isSelect = true;
                    tvRelation.setText(bean.name);
                }
                relationShip.add(scheduleNoticeTypeBean);
            }
            // A stale selection is cleared so that addBirthDay does not send an id the server no
            // longer lists.
            if (selectRelation != null && !isSelect) {
                selectRelation = null;
            }
            if (importantDayBirthdayBean == null && birthdayRelationshipBean == null && selectRelation == null) {
                AheadTimeBean.ScheduleNoticeTypeBean scheduleNoticeTypeBean = new AheadTimeBean.ScheduleNoticeTypeBean();
                scheduleNoticeTypeBean.setAdvanceMinuteStr(birthdayRelationshipBeans.get(0).name);
                scheduleNoticeTypeBean.setSelected(true);
                scheduleNoticeTypeBean.setId(birthdayRelationshipBeans.get(0).id);
                // The first picker entry is flagged as well so the list matches the new default
                // choice.
                relationShip.get(0).setSelected(true);
                selectRelation = scheduleNoticeTypeBean;
                tvRelation.setText(selectRelation.getAdvanceMinuteStr());
            } else {
                if (birthdayRelationshipBean != null) {
                    if ("important".equals(birthdayRelationshipBean.id)) {
                        if (selectRelation == null) {
                            AheadTimeBean.ScheduleNoticeTypeBean scheduleNoticeTypeBean = new AheadTimeBean.ScheduleNoticeTypeBean();
                            scheduleNoticeTypeBean.setAdvanceMinuteStr(birthdayRelationshipBeans.get(0).name);
                            scheduleNoticeTypeBean.setSelected(true);
                            scheduleNoticeTypeBean.setId(birthdayRelationshipBeans.get(0).id);
                            relationShip.get(0).setSelected(true);
                            selectRelation = scheduleNoticeTypeBean;
                            tvRelation.setText(selectRelation.getAdvanceMinuteStr());
                        }
                    }
                }
            }
            canClick();
        }
    }

    /**
     * 获取小程序默认提醒
     */
    private void getAppletRemindConfig(String appletId, boolean isJump) {
        Map<String, Object> params = new HashMap<>();
        params.put("appletId", appletId);
        params.put("dataVersion", "SGX_V19");
        HttpUtils.createRetrofit(getLifecycleActivity(), BaseHttpService.API.class).getAppletRemindConfig(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult<LittleProgramAheadBean>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(BaseResult<LittleProgramAheadBean> littleProgramAheadBeanBaseResult) {
                if (littleProgramAheadBeanBaseResult.isSuccessful()) {
                    LittleProgramAheadBean littleProgramAheadBean = littleProgramAheadBeanBaseResult.getData();
                    ArrayList<AheaderOffset> remindDay = littleProgramAheadBean.getRemindDays();
                    if (BirthDayAddOrEditFragment.this.littleProgramAheadBean != null && BirthDayAddOrEditFragment.this.littleProgramAheadBean.getRemindDays() != null && BirthDayAddOrEditFragment.this.littleProgramAheadBean.getRemindDays().size() > 0) {
                        ArrayList<AheaderOffset> remindDays2 = BirthDayAddOrEditFragment.this.littleProgramAheadBean.getRemindDays();
                        for (AheaderOffset aheaderOffset : remindDay) {
                            for (AheaderOffset aheaderOffset1 : remindDays2) {
                                if (aheaderOffset.getOffset() == aheaderOffset1.getOffset()) {
                                    aheaderOffset.setChecked(aheaderOffset1.isChecked());
                                }
                            }
                        }
                    }
                    littleProgramAheadBean.setRemindDays(remindDay);
                    BirthDayAddOrEditFragment.this.littleProgramAheadBean = littleProgramAheadBean;
                    // mDataList is rebuilt from the merged list, so it holds exactly the checked
                    // defaults.
                    mDataList.clear();
                    for (AheaderOffset bean : remindDay) {
                        if (bean.isChecked()) {
                            mDataList.add(bean);
                        }
                    }
                    // Add mode only: the summary text and the stored entry take the merged
                    // defaults, and the stored entry takes the current reminder switch.
                    if (importantDayBirthdayBean == null) {
                        mTvBirthdayRemind.setText(LittleProgramNoticeFragment.getNoticeString(mDataList, mNotice));
                    }
                    if (importantDayBirthdayBean == null) {
                        //新增存本地
                        temImport.remindDays = remindDay;
                        temImport.remindTime = littleProgramAheadBean.getRemindTime();
                        temImport.isRemind = mNotice;
                        UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "4");
                    }
                    if (isJump) {
                        //显示
                        LittleProgramNoticeFragment fragment = new LittleProgramNoticeFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("BASE_BEAN", remindDay);
                        bundle.putBoolean("MULTI_SELECT", true);
                        bundle.putBoolean("BOOL_NOTICE", mNotice);
                        // This path always offers the day-and-date option, unlike
                        // goLittleNoticeFragment, which hides it for a yearless birthday.
                        bundle.putBoolean("DOUBLE_NOTICE_SHOW", true);
                        bundle.putBoolean("BOOL_DOUBLE_NOTICE", !isRemindDayAndDate ? false : true);
                        fragment.setArguments(bundle);
                        fragment.show(getFragmentManager(), TAG);
                        fragment.setOnRemindFragmentClickListener(new MyRemindFragmentClickListener());
                    }
                }
            }
        });
    }

    @Subscribe
    public void callback(EventActionBean eventActionBean) {
        if ("EVENT_KEY_BIRTHDAY_CONTACT".equals(eventActionBean.getAction_key())) {
            ArrayList<ContactBean> contactBeans = (ArrayList<ContactBean>) eventActionBean.getAction_data().get("CONTACT_SELECTOR_RESULT");
            if (contactBeans != null && contactBeans.size() == 1) {
                onContactResult(contactBeans.get(0));
            }
        }
    }

    /**
     * Adds a batch to the drag grid, keeping only its first MAX_IMAGE_SIZE items, so six paths add
     * four. The cap applies to the batch alone; the picker limit keeps the total in range when
     * photos are added.
     */
    private void addImages(List<PicUpload> images) {
        if (images == null || images.size() == 0) {
            return;
        }
        List<PicUpload> newImages;
        if (images.size() > MAX_IMAGE_SIZE) {
            newImages = images.subList(0, MAX_IMAGE_SIZE);
        } else {
            newImages = images;
        }
        mDragViewGroup.addData(newImages);
    }

    /**
     * Confirm is enabled only when the name, date label, reminder summary and relation label are
     * all non-empty; otherwise it is greyed out and disabled.
     */
    private void canClick() {
        String title = etName.getText().toString();
        String date = tvBirthDay.getText().toString();
        String remind = mTvBirthdayRemind.getText().toString();
        String relation = tvRelation.getText().toString();
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(date) || TextUtils.isEmpty(remind) || TextUtils.isEmpty(relation)) {
            mQcImgOk.setTextColor(Color.parseColor("#4d3c3c43"));
            mQcImgOk.setEnabled(false);
        } else {
            mQcImgOk.setTextColor(getResources().getColor(R.color.qc_theme_operation_color));
            mQcImgOk.setEnabled(true);
        }
    }

    /**
     * 从相册选取图片
     */
    private void startPickPictureForm(int currentImageNum) {
        Intent intent = new Intent(getContext(), ImagesSelectorActivity.class);
        // 最大图片选择数量
        int maxNum = MAX_IMAGE_SIZE - currentImageNum;
        intent.putExtra("selector_max_image_number", maxNum);
        intent.putExtra("selector_min_image_size", 100000);
        intent.putExtra("selector_show_camera", true);
        intent.putStringArrayListExtra("selector_initial_selected_list", null);
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * Opens the picker limited to one image for the avatar; the choice then goes through the crop
     * screen.
     */
    private void showImageDialog() {
        Intent intent = new Intent(getLifecycleActivity(), ImagesSelectorActivity.class);
        intent.putExtra("selector_max_image_number", 1);
        intent.putExtra("selector_min_image_size", 100000);
        intent.putExtra("selector_show_camera", true);
        intent.putStringArrayListExtra("selector_initial_selected_list", null);
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    @Subscribe
    public void deleteImageCallBack(PictureBean pictureBean) {
        Log.e(TAG, "deleteImageCallBack: ");
        mDragViewGroup.removeData(pictureBean.getImagePath());
        if (importantDayBirthdayBean == null) {
            List<PicUpload> datas = mDragViewGroup.getDatas();
            List<String> results = new ArrayList<>();
            for (PicUpload pic : datas) {
                if (!ImageUtils.getImageUrl(pic.getPicName()).startsWith("http")) {
                    results.add(pic.getPicName());
                }
            }
            temImport.images = results;
            UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "4");
        }
    }

    /**
     * 提示对话框选择回调
     */
    class MyRemindFragmentClickListener implements OnLittleRemindFragmentClickListener {
        @Override
        public void onAddClick(RemindNoticeAdapter adapter) {

        }

        @Override
        public void onConfirmClick(List<RemindData> selectList, List<RemindData> topList, boolean isNotice, boolean boolDoubleNotice) {
            mDataList = topList;
            mNotice = isNotice;
            isRemindDayAndDate = boolDoubleNotice;
            mTvBirthdayRemind.setText(LittleProgramNoticeFragment.getNoticeString(topList, isNotice));
            canClick();
            if (littleProgramAheadBean != null) {
                ArrayList<AheaderOffset> remindDays = new ArrayList<>();
                for (RemindData remindData : selectList) {
                    AheaderOffset aheaderOffset = new AheaderOffset();
                    aheaderOffset.setOffset(remindData.getAdvanceMinute());
                    aheaderOffset.setChecked(remindData.isSelected());
                    if (!isNotice) {
                        aheaderOffset.setChecked(false);
                    }
                    remindDays.add(aheaderOffset);
                }
                littleProgramAheadBean.setRemindDays(remindDays);
                if (importantDayBirthdayBean == null) {
                    //新增 需要存存本地
                    temImport.remindDays = remindDays;
                    temImport.isRemind = isNotice;
                    UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "4");
                }
            }
        }

        @Override
        public void onSwitchNotice(boolean state) {

        }

        @Override
        public void onDoubleSwitchNotice(boolean doubleState) {

        }
    }

}
