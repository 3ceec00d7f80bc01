/*
 * Shows a bottom sheet for adding a festival-type important day or editing an existing one. The
 * form holds a name, a solar or lunar month/day with an optional year, reminder offsets, up to
 * four pictures and a remark. setUpData picks edit mode when a bean comes under "BASE_BEAN";
 * otherwise the form is in add mode, and a draft in temImport is stored as JSON in UserInfoPref
 * under "5" on every change and restored on the next open without arguments. On confirm, local
 * pictures are uploaded to OSS first, their keys are gathered in mResults, and then the add or
 * update request is sent. On success the sheet posts EventBus events, clears the draft and
 * dismisses.
 */
package com.calvovo.module_importantday.ui.add.festival;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.callback.CommonBooleanCallBack;
import com.calvovo.dros.nativepackage.entity.HistoryBean;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.imageselect.ImagesSelectorActivity;
import com.calvovo.lib_qccommon.model.AheaderOffset;
import com.calvovo.lib_qccommon.model.AheaderRequestOffset;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.Birthday;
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
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.LanguageUtils;
import com.calvovo.lib_qccommon.utils.LunarCalendarUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.keybord.KeyboardUtil;
import com.calvovo.lib_qccommon.widget.DragViewGroup;
import com.calvovo.lib_qccommon.widget.PLEditText;
import com.calvovo.lib_qccommon.widget.dialog.BirthTimeDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.bean.ImportantDayFestivalBean;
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
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 节日重要日新增修改页面
 */
@Route(path = "/importantday/festoval_add")
public class FestivalAddOrEditFragment extends BaseBottomSheetFragment {
    private RelativeLayout llTitle;
    private TextView closeIv;
    private TextView titleText;
    private TextView confirm;
    private LinearLayout llRoot;
    /**
     * Name input. Its text goes into the draft and is one of the three fields that canClick checks
     * before enabling confirm.
     */
    private EditText healthOptionTitle;
    private LinearLayout llSuggest;
    private TextView tvTime;
    private TextView tvNotice;
    private TextView tvRepeate;
    private DragViewGroup mDragViewGroup;
    private PLEditText memoryAddContentEt;
    /**
     * Counter for the remark, shown as 1000 minus the remark length, so 12 typed characters show
     * 988.
     */
    private TextView tvNum;
    private ImageView imLuar;
    /**
     * Reminder entries used only to build the tvNotice label. It is rebuilt from the checked
     * offsets of a loaded config, and the reminder picker replaces it with its full item list.
     */
    private List<RemindData> mDataList = new ArrayList<>();
    /**
     * Reminder on/off flag. It is sent as isRemind, passed to the picker as BOOL_NOTICE, and
     * copied into the draft when a config loads or the picker confirms.
     */
    private boolean mNotice = true;
    /**
     * Date as it is sent to the server. Its isLunar string is "0" when mIslunar is true and "1"
     * when it is false. Its month is always stored through Math.abs.
     */
    private Birthday birthday = new Birthday();
    /**
     * Sent as repeatType. No code in this class assigns another value, because the repeat picker's
     * confirm only closes the dialog.
     */
    private String repeatType = "YEARLY"; //重复类型
    /**
     * Picture paths for the save request. Existing remote pictures are added with the OSS file
     * path prefix removed, and OSSUpload appends the keys it builds for new uploads. Confirm
     * clears it each time.
     */
    private List<String> mResults = new ArrayList<>();
    private static final int REQUEST_CODE_PICK_IMAGE = 3;//选择照片
    private static final int REQUEST_CODE_BROWSE_IMAGE = 4;//浏览照片
    /**
     * Non-null only in edit mode. It makes the save call festivalUpdate instead of festivalAdd,
     * and every draft-cache write in this class is skipped while it is set.
     */
    private ImportantDayFestivalBean importantDayFestivalBean;
    private BirthTimeDialog birthTimeDialog;
    /**
     * Remind config with offsets and remind time. Confirm refuses to save while it is null, and
     * festivalAddOrUpdate reads the remind time from it.
     */
    private LittleProgramAheadBean littleProgramAheadBean;
    /**
     * Picture limit. The picker opens with the room that is left, so with one picture already
     * shown it allows 4 - 1 = 3 more.
     */
    private static final int MAX_IMAGE_SIZE = 4;
    /**
     * True when the chosen date is lunar. It is sent as isLunar and decides how tvTime is
     * formatted.
     */
    private boolean mIslunar;
    /**
     * List position from the arguments, passed back unchanged in the update event so the list can
     * find the item.
     */
    private int position = 0;
    /**
     * Present only when the arguments held "AI_DECODE_BEAN". It is sent back with the cancel event
     * on close and with the success event after a save.
     */
    private BaseDecodeResult.DecodeAppletBean mDecodeAppletBean;
    /**
     * Draft copy of the form for add mode, serialized to the cache under "5" after each change. A
     * year of -1 marks a month/day with no year, which the date labels show without a year.
     */
    private ImportantDayFestivalBean temImport = new ImportantDayFestivalBean();

    /**
     * Registers every click and text listener. Most of them also rewrite the cached draft, but
     * only when not editing.
     */
    @Override
    protected void setListenner() {
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sheets opened from a decoded result tell their listeners the flow was cancelled,
                // carrying the same bean, before closing.
                if (mDecodeAppletBean!=null){
                    EventActionBean eventActionBeanEx = new EventActionBean("event_key_ai_cancel");
                    eventActionBeanEx.setAction_data("event_key_ai_event_bean",mDecodeAppletBean);
                    EventBus.getDefault().post(eventActionBeanEx);
                }
                dismiss();
            }
        });
        tvRepeate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(memoryAddContentEt);
                // The repeat picker lists a single "every year" entry at index 0, and its confirm
                // only dismisses it, so repeatType keeps its initial value.
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory
                        .obtainDialog(getLifecycleActivity(), DialogType.LIT_PG_SINGLE_PICKER);
                dialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>() {
                    @Override
                    public void onConfirmClick(IDialogBaseBean<String> pickBean) {
                        dialog.onDismiss();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });

                IListBean<String> data = new IListBean<>();
                List<IDialogBaseBean<String>> dataList = new ArrayList<>();
                IDialogBaseBean<String> dialogBean = new IDialogBaseBean<>();

                dialogBean.setKey(getResources().getString(R.string.importantDay_addCountdown_everyYear));
                dataList.add(dialogBean);
                data.setListData(dataList);
                data.setCurIndex(0);
                dialog.onShow(data);

                dialog.setCanScrollLoop(false);
                dialog.setTitle(getResources().getString(R.string.importantDay_addCountdown_repeat));
            }
        });
        imLuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases by the draft date. If any part is zero, only the calendar type
                // flips. If the year is -1, the same month and day are relabelled in the other
                // calendar without conversion. Otherwise the full date is converted between lunar
                // and solar so it still names the same day.
                if (temImport.year == 0 || temImport.month == 0 || temImport.day == 0) {
                    if (mIslunar) {
                        mIslunar = false;
                        // Switching to solar sets isLunar "1"; switching to lunar sets "0".
                        birthday.setIsLunar("1");
                        imLuar.setImageResource(R.drawable.vitaldate_switch_solor);
                    } else {
                        mIslunar = true;
                        imLuar.setImageResource(R.drawable.vitaldate_switch_lunar);
                        birthday.setIsLunar("0");
                    }
                    if (importantDayFestivalBean == null) {
                        temImport.isLunar = mIslunar;
                        UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "5");
                    }
                }else if (temImport.year == -1){
                    if (mIslunar){
                        mIslunar = false;
                        birthday.setIsLunar("1");
                        imLuar.setImageResource(R.drawable.vitaldate_switch_solor);
                        birthday.setLeapMonth(false);
                        temImport.isLeapMonth = false;
                        // Solar yearless label is month and day passed through
                        // DateUtils.getZeroInt and joined with a slash.
                        tvTime.setText(DateUtils.getZeroInt(temImport.month)+"/"+DateUtils.getZeroInt(temImport.day));
                    } else {
                        mIslunar = true;
                        birthday.setIsLunar("0");
                        imLuar.setImageResource(R.drawable.vitaldate_switch_lunar);
                        birthday.setLeapMonth(false);
                        temImport.isLeapMonth = false;
                        // Lunar yearless label is the lunar month name, the localized month suffix
                        // and the lunar day name.
                        tvTime.setText(LunarCalendarUtils.getLunarMonthShowStr(temImport.month,false)+getResources().getString(R.string.editRepetition_personalized_month)+ LunarCalendarUtils.getLunarDayByNum(temImport.day));
                    }
                    if (importantDayFestivalBean == null) {
                        temImport.isLunar = mIslunar;
                        UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "5");
                    }
                }else {
                    // Lunar to solar: the lunar year, month, day and leap flag are converted with
                    // LunarCalendarUtils.lunarToSolar. Both birthday and temImport then take the
                    // solar numbers, and the leap flag is cleared.
                    if (mIslunar) {//阴历
                        mIslunar = false;
                        birthday.setIsLunar("1");
                        imLuar.setImageResource(R.drawable.vitaldate_switch_solor);

                        Lunar lunarBean = new Lunar();
                        lunarBean.setLunarYear(temImport.year);
                        lunarBean.setLunarMonth(temImport.month);
                        lunarBean.setLunarDay(temImport.day);
                        lunarBean.setLeap(temImport.isLeapMonth);
                        Solar solarBean = LunarCalendarUtils.lunarToSolar(lunarBean);
                        DateTime datetime = com.calvovo.lib_qccommon.utils.DateUtils.generalDateTimeByYearMonthDay(solarBean.getSolarYear(), solarBean.getSolarMonth(), solarBean.getSolarDay());

                        birthday.setYear(datetime.getYear());
                        birthday.setMonth(Math.abs(datetime.getMonthOfYear()));
                        birthday.setDay(datetime.getDayOfMonth());
                        birthday.setLeapMonth(false);
                        temImport.year = solarBean.getSolarYear();
                        temImport.month = solarBean.getSolarMonth();
                        temImport.day = solarBean.getSolarDay();
                        temImport.isLeapMonth = false;
                        tvTime.setText(DateFuckingUtilCauseOfChangeDisplayEveryFuckingVersion.getFuckingDateString(mIslunar, datetime));
                    } else {/////////阳历处理
                        // Solar to lunar: the solar date goes through solarToLunar. birthday
                        // stores the absolute lunar month, while temImport keeps the month exactly
                        // as returned together with its leap flag.
                        DateTime datetime = com.calvovo.lib_qccommon.utils.DateUtils.generalDateTimeByYearMonthDay(temImport.year, temImport.month, temImport.day);

                        imLuar.setImageResource(R.drawable.vitaldate_switch_lunar);
                        birthday.setIsLunar("0");
                        mIslunar = true;

                        Solar solarBean = new Solar(datetime.getYear(), datetime.getMonthOfYear(), datetime.getDayOfMonth());
                        Lunar lunarBean = LunarCalendarUtils.solarToLunar(solarBean);
                        birthday.setYear(lunarBean.getLunarYear());
                        birthday.setMonth(Math.abs(lunarBean.getLunarMonth()));
                        birthday.setDay(lunarBean.getLunarDay());
                        birthday.setLeapMonth(lunarBean.isLeap);
                        temImport.year = lunarBean.getLunarYear();
                        temImport.month = lunarBean.getLunarMonth();
                        temImport.day = lunarBean.getLunarDay();
                        temImport.isLeapMonth = lunarBean.isLeap;
                        tvTime.setText(DateFuckingUtilCauseOfChangeDisplayEveryFuckingVersion.getFuckingDateString(mIslunar,datetime));
                    }
                    // Only the add-mode draft records the new calendar type. When editing, the
                    // change lives only in birthday and mIslunar until saved.
                    if (importantDayFestivalBean == null) {
                        temImport.isLunar = mIslunar;
                        UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "5");
                    }
                }
            }
        });
        memoryAddContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvNum.setText(String.valueOf(1000 - s.length()));
                // The remark goes into the draft on every edit in add mode.
                if (importantDayFestivalBean == null) {
                    temImport.remark = s.toString();
                    UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "5");
                }
            }
        });
        llSuggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the suggestion sheet with this sheet's own arguments.
                FestivalStrokesFragment festivalstrokesfragment = new FestivalStrokesFragment();
                festivalstrokesfragment.setArguments(getArguments());
                festivalstrokesfragment.show(getFragmentManager(), TAG);
            }
        });
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(memoryAddContentEt);
                // Hides the keyboard first so the reminder sheet is not covered.
                goLittleNoticeFragment();
            }
        });
        healthOptionTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The name goes into the draft in add mode, and confirm's enabled state is
                // recomputed on every change.
                if (importantDayFestivalBean == null) {
                    temImport.name = s.toString();
                    UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "5");
                }

                canClick();
            }
        });

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDateDialog();
            }
        });


        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs the remind config. Without it the sheet shows a load-failure toast
                // and nothing is sent.
                if (littleProgramAheadBean == null) {
                    ToastUtils.show(getResources().getString(R.string.impday_data_load_fail));
                    return;
                }

                List<PicUpload> datas = mDragViewGroup.getDatas();
                //先上传图片
                List<String> images = new ArrayList<>();
                mResults.clear();

                // Splits the grid's pictures. A name whose resolved URL does not start with "http"
                // is a local file waiting for upload. Remote ones become server keys by removing
                // the OSS file path, so prefix + "images/importantday/u/a.jpg" becomes
                // "images/importantday/u/a.jpg".
                for (PicUpload data : datas) {
                    if (!ImageUtils.getImageUrl(data.getPicName()).startsWith("http")) {
                        images.add(data.getPicName());
                    } else {
                        mResults.add(data.getPicName().replace(Constant.systemConfig.getOssFilePath(), ""));
                    }
                }

                // When there is something to upload, the save runs later from uploadImage's
                // onNext, after the new keys have been appended to mResults.
                if (images.size() > 0) {
                    uploadImage(images);
                } else {
                    festivalAddOrUpdate();
                }
            }
        });
        mDragViewGroup.setOnclickListener(new DragViewGroup.OnClickListener() {
            @Override
            public void onClick(View view, int position, PicUpload data) {
                // A null item means the empty "add" tile was tapped, so the picker opens with the
                // remaining number of slots.
                if (data == null) {
                    int datacount = mDragViewGroup.getDataCount();
                    startPickPictureForm(datacount);
                } else {
                    Bundle bundleBrowse = new Bundle();
                    bundleBrowse.putInt("choose_pos", position);
                    // The browser is started for result with REQUEST_CODE_BROWSE_IMAGE, but
                    // onActivityResult acts only on the pick request code.
                    bundleBrowse.putParcelableArrayList("image_list", (ArrayList) mDragViewGroup.getDatas());
                    ARouter.getInstance().build("/util/image_browse").with(bundleBrowse).navigation(getLifecycleActivity(), REQUEST_CODE_BROWSE_IMAGE);
                }
            }
        });
    }

    /**
     * Opens the reminder picker. Without a loaded config it fetches one with isNeedShow true, and
     * the picker then opens from that response instead.
     */
    private void goLittleNoticeFragment() {
        if (littleProgramAheadBean == null) {
            getAppletRemindConfig("55", true);
            return;
        }
        // Refreshes the label from the current selection before the picker opens.
        tvNotice.setText(LittleProgramNoticeFragment.getNoticeString(mDataList, mNotice));
        ArrayList<AheaderOffset> datas = littleProgramAheadBean.getRemindDays();
        LittleProgramNoticeFragment fragement = new LittleProgramNoticeFragment();
        Bundle bundle = new Bundle();
        //隐藏双开关
        bundle.putParcelableArrayList("BASE_BEAN", datas);
        // The picker gets the config's offsets, multi-select on and the current reminder flag. Its
        // confirm is handled by MyRemindFragmentClickListener.
        bundle.putBoolean("MULTI_SELECT", true);
        bundle.putBoolean("BOOL_NOTICE", mNotice);
        bundle.putBoolean("DOUBLE_NOTICE_SHOW", false);
        fragement.setArguments(bundle);
        fragement.show(getFragmentManager(), TAG);
        fragement.setOnRemindFragmentClickListener(new MyRemindFragmentClickListener());
    }

    @Override
    protected int generateLayout() {
        return R.layout.fragment_festival_add;
    }

    /**
     * Binds the views, turns off drag reordering of pictures and sets the container margin to 20dp
     * converted to pixels.
     */
    @Override
    protected void setUpView(View view) {
        llTitle = (RelativeLayout) view.findViewById(R.id.ll_title);
        closeIv = (TextView) view.findViewById(R.id.close_iv);
        titleText = (TextView) view.findViewById(R.id.title_text);
        confirm = (TextView) view.findViewById(R.id.confirm);
        llRoot = (LinearLayout) view.findViewById(R.id.ll_root);
        healthOptionTitle = (EditText) view.findViewById(R.id.health_option_title);
        llSuggest = (LinearLayout) view.findViewById(R.id.ll_suggest);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        tvNotice = (TextView) view.findViewById(R.id.tv_notice);
        tvRepeate = (TextView) view.findViewById(R.id.tv_repeate);
        mDragViewGroup = (DragViewGroup) view.findViewById(R.id.mDragViewGroup);
        memoryAddContentEt = (PLEditText) view.findViewById(R.id.memory_add_content_et);
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        imLuar = (ImageView) view.findViewById(R.id.im_luar);
        mDragViewGroup.setNeedDrag(false);
        setUpContainerMagin(DpPxConvertUtil.dip2px(getContext(),20));
        // The lunar/solar toggle is visible only when LanguageUtils.isChina() is true; otherwise
        // it takes no space.
        imLuar.setVisibility(LanguageUtils.isChina() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so deleteImageCallBack and callback
        // receive events only while the sheet exists.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            if (getArguments().containsKey("AI_DECODE_BEAN")){
                mDecodeAppletBean = (BaseDecodeResult.DecodeAppletBean) getArguments().getSerializable("AI_DECODE_BEAN");
            }
            // A bean under "BASE_BEAN" switches to edit mode. setUpBasicData then builds the
            // remind config from the bean, so no config request is sent.
            importantDayFestivalBean = (ImportantDayFestivalBean) getArguments().getSerializable("BASE_BEAN");
            if (importantDayFestivalBean != null) {
                titleText.setText(getResources().getString(R.string.impday_edit_festval));
                setUpBasicData(importantDayFestivalBean);
            }
            // Add mode opened with arguments starts from a fresh server config and does not
            // restore the cached draft.
            if (importantDayFestivalBean == null)
                getAppletRemindConfig("55", false);
            if (getArguments().containsKey("KEY_IMPORTANT_DAY_POSITION")) {
                position = getArguments().getInt("KEY_IMPORTANT_DAY_POSITION");
            }
        } else {
            // Add mode opened without arguments restores the cached draft JSON, if any, into the
            // form.
            String addImportCacheStr = UserInfoPref.getInstance().getAddImportCache("5");
            if (!TextUtils.isEmpty(addImportCacheStr)) {
                Type object = new TypeToken<ImportantDayFestivalBean>() {
                }.getType();
                ImportantDayFestivalBean cache = GsonUtils.getInstance().getGson().fromJson(addImportCacheStr, object);
                // temImport becomes the restored draft, so later edits keep its remaining fields,
                // such as images and remindDays.
                temImport = cache;
                if (cache != null) {
                    setUpBasicData(cache);
                }
            }

            // The edit bean is never set on this path, so the config is always fetched. Its
            // response keeps any offsets the restored draft had checked.
            if (importantDayFestivalBean == null)
                getAppletRemindConfig("55", false);
        }
    }

    /**
     * Fills the form from an edit bean or a restored draft. It also mirrors the date into
     * temImport and builds littleProgramAheadBean from the bean's reminders.
     */
    private void setUpBasicData(ImportantDayFestivalBean bean) {
        if (!TextUtils.isEmpty(bean.name)) {
            healthOptionTitle.setText(bean.name);
        }

        mIslunar = bean.isLunar;

        // An all-zero date becomes a yearless 1 January, with year -1, month 1 and day 1. This
        // also changes the passed bean.
        if (bean.day == 0 && bean.month == 0 && bean.year == 0) {
            bean.year = -1;
            bean.day = 1;
            bean.month = 1;
        }

        temImport.day = bean.day;
        temImport.year = bean.year;
        temImport.month = bean.month;
        temImport.isLeapMonth = bean.isLeapMonth;

        birthday = new Birthday();
        birthday.setYear(bean.year);
        birthday.setMonth(Math.abs(bean.month));
        birthday.setDay(bean.day);
        birthday.setLeapMonth(bean.isLeapMonth);
        // A yearless date shows only month and day, in the same lunar or solar format the toggle
        // uses.
        if (bean.year == -1){
            if (mIslunar) {
                imLuar.setImageResource(R.drawable.vitaldate_switch_lunar);
                birthday.setIsLunar("0");
                tvTime.setText(LunarCalendarUtils.getLunarMonthShowStr(bean.month,false)+getResources().getString(R.string.editRepetition_personalized_month)+LunarCalendarUtils.getLunarDayByNum(bean.day));
            } else {
                imLuar.setImageResource(R.drawable.vitaldate_switch_solor);
                birthday.setIsLunar("1");
                tvTime.setText(DateUtils.getZeroInt(bean.month)+"/"+DateUtils.getZeroInt(bean.day));
            }
        }else {
            // For a full lunar date, birthday keeps the lunar numbers. The conversion to solar
            // only feeds the date-string helper that builds the label.
            if (mIslunar) {//阴历
                imLuar.setImageResource(R.drawable.vitaldate_switch_lunar);
                birthday.setIsLunar("0");

                Lunar lunarBean = new Lunar();
                lunarBean.setLunarYear(bean.year);
                lunarBean.setLunarMonth(bean.month);
                lunarBean.setLunarDay(bean.day);
                lunarBean.setLeap(bean.isLeapMonth);
                Solar solarBean = LunarCalendarUtils.lunarToSolar(lunarBean);
                DateTime datetime = com.calvovo.lib_qccommon.utils.DateUtils.generalDateTimeByYearMonthDay(solarBean.getSolarYear(), solarBean.getSolarMonth(), solarBean.getSolarDay());

                tvTime.setText(DateFuckingUtilCauseOfChangeDisplayEveryFuckingVersion.getFuckingDateString(mIslunar, datetime));
            } else {/////////阳历处理
                imLuar.setImageResource(R.drawable.vitaldate_switch_solor);
                birthday.setIsLunar("1");
                DateTime datetime = com.calvovo.lib_qccommon.utils.DateUtils.generalDateTimeByYearMonthDay(bean.year, bean.month, bean.day);
                tvTime.setText(DateFuckingUtilCauseOfChangeDisplayEveryFuckingVersion.getFuckingDateString(mIslunar, datetime));
            }
        }

        // Only checked offsets go into mDataList for the label. The full list, checked or not,
        // becomes the config's remind days.
        mNotice = bean.isRemind;
        ArrayList<AheaderOffset> remindDataList = (ArrayList<AheaderOffset>) bean.remindDays;
        if (remindDataList != null && remindDataList.size() > 0) {
            for (AheaderOffset remindData : remindDataList) {
                if (remindData.isChecked())
                    mDataList.add(remindData);
            }
        }
        tvNotice.setText(LittleProgramNoticeFragment.getNoticeString(mDataList, mNotice));
        littleProgramAheadBean = new LittleProgramAheadBean();
        littleProgramAheadBean.setRemindDays(remindDataList);
        littleProgramAheadBean.setRemind(mNotice);
        // An empty remind time in the bean leaves the new config's remind time unset.
        if (!TextUtils.isEmpty(bean.remindTime)) {
            littleProgramAheadBean.setRemindTime(bean.remindTime);
        }
        List<String> imgs = bean.images;
        if (imgs != null && imgs.size() > 0) {
            List<PicUpload> mData = new ArrayList<>();
            for (String img : imgs) {
                PicUpload data = new PicUpload();
                // Keys stored under "images/importantday" get the OSS file path prepended so the
                // grid can load them. Any other string is used as given.
                if (img.startsWith("images/importantday")) {
                    data.setPicName(Constant.systemConfig.getOssFilePath() + img);
                } else {
                    data.setPicName(img);
                }
                mData.add(data);
            }
            // addImages keeps at most the first four pictures.
            addImages(mData);

        }
        if (!TextUtils.isEmpty(bean.remark)) {
            memoryAddContentEt.setText(bean.remark);
            // Counter is computed from the remark that was set, as in the text watcher.
            tvNum.setText(String.valueOf(1000 - memoryAddContentEt.getText().toString().length()));
        }
        canClick();
    }

    /**
     * 获取小程序通知时间配置
     */
    private void getAppletRemindConfig(String appletId, boolean isNeedShow) {
        // Requests the remind config with a fixed appletId and dataVersion. On success it adopts
        // the server's offsets as littleProgramAheadBean and, when isNeedShow is true, opens the
        // reminder picker. On error only a toast is shown.
        Map<String, Object> params = new HashMap<>();
        params.put("appletId", appletId);
        params.put("dataVersion", "SGX_V19");
        HttpUtils.createRetrofit(getLifecycleActivity(), BaseHttpService.API.class).getAppletRemindConfig(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<LittleProgramAheadBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<LittleProgramAheadBean> objectBaseResult) {
                        hideLoadingDialog();
                        if (objectBaseResult.isSuccessful()) {
                            LittleProgramAheadBean bean = objectBaseResult.getData();
                            ArrayList<AheaderOffset> datas = bean.getRemindDays();
                            //保留上次选择的时间
                            if (littleProgramAheadBean != null && littleProgramAheadBean.getRemindDays() != null && littleProgramAheadBean.getRemindDays().size() > 0) {
                                List<AheaderOffset> oldDatas = littleProgramAheadBean.getRemindDays();
                                for (AheaderOffset aheaderOffset : datas) {
                                    for (AheaderOffset oldoffset : oldDatas) {
                                        if (aheaderOffset.getOffset() == oldoffset.getOffset())
                                            aheaderOffset.setChecked(oldoffset.isChecked());
                                    }
                                }
                            }

                            bean.setRemindDays(datas);
                            littleProgramAheadBean = bean;
                            // mDataList is rebuilt from the merged list, so the label reflects the
                            // carried-over choices.
                            mDataList.clear();
                            for (AheaderOffset remindData : datas) {
                                if (remindData.isChecked())
                                    mDataList.add(remindData);
                            }
                            // When editing, the label set from the bean is left unchanged.
                            if (importantDayFestivalBean == null)
                                tvNotice.setText(LittleProgramNoticeFragment.getNoticeString(mDataList, mNotice));

                            if (importantDayFestivalBean == null) {
                                // In add mode the draft takes the merged offsets and the server's
                                // remind time.
                                temImport.remindDays = datas;
                                temImport.remindTime = littleProgramAheadBean.getRemindTime();
                                // A freshly loaded config keeps the draft's reminding flag in
                                // line with mNotice.
                                temImport.isRemind = mNotice;
                                UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "5");
                            }
                            // Opens the picker with the same arguments goLittleNoticeFragment
                            // uses, after the state above has been updated.
                            if (isNeedShow) {
                                LittleProgramNoticeFragment fragement = new LittleProgramNoticeFragment();
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("BASE_BEAN", datas);
                                bundle.putBoolean("MULTI_SELECT", true);
                                bundle.putBoolean("BOOL_NOTICE", mNotice);
                                bundle.putBoolean("DOUBLE_NOTICE_SHOW", false);
                                fragement.setArguments(bundle);
                                fragement.show(getFragmentManager(), TAG);
                                fragement.setOnRemindFragmentClickListener(new MyRemindFragmentClickListener());
                            }
                        }

                    }
                });

    }

    /**
     * Builds the request body from birthday, mIslunar, mResults, the form texts and the remind
     * config. It then calls festivalAdd in add mode or festivalUpdate in edit mode.
     */
    private void festivalAddOrUpdate() {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("day", birthday.getDay());
        params.put("month", birthday.getMonth());
        params.put("year", birthday.getYear());
        params.put("isLunar", mIslunar);
        if (mResults != null && mResults.size() > 0) {
            params.put("images", mResults);
        } else {
            // An empty list is sent rather than leaving the key out when there are no pictures.
            params.put("images", new ArrayList());
        }
        if (importantDayFestivalBean != null && !TextUtils.isEmpty(importantDayFestivalBean.id)) {
            // The id is included only when editing, and only when it is non-empty.
            params.put("id", importantDayFestivalBean.id);
        }
        params.put("isRemind", mNotice);
        params.put("name", healthOptionTitle.getText().toString());
        params.put("remark", memoryAddContentEt.getText().toString());
        params.put("remindTime", littleProgramAheadBean.getRemindTime());
        List<AheaderRequestOffset> remindDays = new ArrayList<>();
        if (littleProgramAheadBean != null && littleProgramAheadBean.getRemindDays() != null) {
            List<AheaderOffset> datas = littleProgramAheadBean.getRemindDays();
            // Each config entry becomes an offset/checked pair, taken from getAdvanceMinute and
            // isSelected on the same objects.
            for (RemindData data : datas) {
                AheaderRequestOffset aheaderRequestOffset = new AheaderRequestOffset();
                aheaderRequestOffset.setOffset(data.getAdvanceMinute());
                aheaderRequestOffset.setChecked(data.isSelected());
                remindDays.add(aheaderRequestOffset);
            }
        }
        params.put("remindDays", remindDays);
        params.put("repeatType", repeatType);
        params.put("isLeapMonth", birthday.isLeapMonth());
        (importantDayFestivalBean == null ? HttpUtils.createRetrofit(getLifecycleActivity(), ImportantDayAPIService.API.class).festivalAdd(GsonUtils.createJsonRequestBody(params)) :
                HttpUtils.createRetrofit(getLifecycleActivity(), ImportantDayAPIService.API.class).festivalUpdate(GsonUtils.createJsonRequestBody(params)))
                .subscribe(new BaseSubscriber<BaseResult<ImportantDayFestivalBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<ImportantDayFestivalBean> objectBaseResult) {
                        hideLoadingDialog();
                        if (objectBaseResult.isSuccessful()) {
                            EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_IMPORTANT_DAY_UPDATE");
                            eventActionBean.setAction_data("KEY_IMPORTANT_DAY_TYPE", "5");
                            eventActionBean.setAction_data("KEY_IMPORTANT_DAY_POSITION", position);
                            eventActionBean.setAction_data("BASE_BEAN", objectBaseResult.getData());
                            // In add mode the event also carries the new id, and the draft is
                            // cleared by storing an empty string.
                            if (importantDayFestivalBean == null) {
                                eventActionBean.setAction_data("id", objectBaseResult.getData().id);
                                UserInfoPref.getInstance().putAddImportCache("", "5");
                            }
                            // A new item posts a HistoryBean with its id and "5". An edit posts
                            // the plain string "history_bean_update", which this class's own
                            // String subscriber ignores.
                            if (importantDayFestivalBean == null) {
                                HistoryBean historyBean = new HistoryBean();
                                historyBean.setEventId(objectBaseResult.getData().id);
                                historyBean.setId("5");
                                EventBus.getDefault().post(historyBean);
                            } else {
                                EventBus.getDefault().post("history_bean_update");
                            }
                            EventBus.getDefault().post(eventActionBean);
                            // Starts a festival sync; its boolean result is not used.
                            SyncHelperUtils.syncFestival(new CommonBooleanCallBack() {
                                @Override
                                public void callBack(boolean b) {

                                }
                            });

                            // For a sheet opened from a decoded result, the bean is marked with
                            // setCanChangeAPP(false) and is posted together with the saved data.
                            if (mDecodeAppletBean!=null){
                                mDecodeAppletBean.setCanChangeAPP(false);
                                EventActionBean successEvent  = new EventActionBean("event_key_ai_event_data_bean");
                                successEvent.setAction_data("event_key_ai_event_data_bean",objectBaseResult.getData());
                                successEvent.setAction_data("event_key_ai_event_bean",mDecodeAppletBean);
                                EventBus.getDefault().post(successEvent);
                            }

                            dismiss();
                        }
                    }
                });
    }

    /**
     * Opens the date dialog seeded with birthday, hiding the time fields and showing the festival
     * title. The listener updates birthday, mIslunar, the label, the draft and the toggle icon.
     */
    public void showSelectDateDialog() {

        birthTimeDialog = new BirthTimeDialog(getLifecycleActivity(), birthday);
        birthTimeDialog.setEndToday(false);
        birthTimeDialog.setOnTimeSelectListener(new BirthTimeDialog.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(String calendarType, String year, String month, String day, boolean isLeap, String hour, String minute, String weekday, String second) {

                try {
                    // birthday takes the picked values directly, including the calendar type
                    // string ("0" lunar, "1" solar) and the leap flag.
                    birthday.setYear(StringUtils.parseInt(year));
                    birthday.setMonth(Math.abs(StringUtils.parseInt(month)));
                    birthday.setDay(StringUtils.parseInt(day));
                    birthday.setIsLunar(calendarType);
                    birthday.setLeapMonth(isLeap);
                    // A positive year is a full date. A lunar pick is converted to solar only for
                    // the label. A solar pick shows year/month/day, with month and day padded to
                    // two digits, so month 3 shows as "03".
                    if (StringUtils.parseInt(year) > 0) {
                        if ("0".equals(calendarType)) {
                            mIslunar = true;
                            Lunar lunarBean = new Lunar();
                            lunarBean.setLunarYear(StringUtils.getInteger(year));
                            lunarBean.setLunarMonth(Math.abs(StringUtils.getInteger(month)));
                            lunarBean.setLunarDay(StringUtils.getInteger(day));
                            lunarBean.setLeap(isLeap);
                            Solar solarBean = LunarCalendarUtils.lunarToSolar(lunarBean);
                            DateTime datetime = com.calvovo.lib_qccommon.utils.DateUtils.generalDateTimeByYearMonthDay(solarBean.getSolarYear(), solarBean.getSolarMonth(), solarBean.getSolarDay());
                            tvTime.setText(DateFuckingUtilCauseOfChangeDisplayEveryFuckingVersion.getFuckingDateString(mIslunar, datetime));
                        } else {
                            mIslunar = false;
                            String monthstr = String.format("%02d", (StringUtils
                                    .parseInt(month)));
                            String daystr = String.format("%02d",
                                    StringUtils.parseInt(day));
                            tvTime.setText(year + "/" + monthstr + "/"
                                    + daystr);

                        }
                    } else {
                        // A year of zero or less gives a yearless label in the picked calendar, in
                        // the same format setUpBasicData uses.
                        if ("0".equals(calendarType)) {
                            mIslunar = true;
                            tvTime.setText(LunarCalendarUtils.getLunarMonthShowStr(StringUtils.parseInt(month),false)+getResources().getString(R.string.editRepetition_personalized_month)+LunarCalendarUtils.getLunarDayByNum(StringUtils.parseInt(day)));
                        } else {
                            mIslunar = false;
                            tvTime.setText(DateUtils.getZeroInt(StringUtils.parseInt(month))+"/"+com.calvovo.lib_qccommon.utils.DateUtils.getZeroInt(StringUtils.parseInt(day)));
                        }
                    }

                    if (importantDayFestivalBean == null) {
                        temImport.isLunar = mIslunar;
                        // The draft stores the raw parsed month, while birthday stores its
                        // absolute value.
                        temImport.year = StringUtils.parseInt(year);
                        temImport.month = StringUtils.parseInt(month);
                        temImport.day = StringUtils.parseInt(day);
                        temImport.isLeapMonth = isLeap;
                        UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "5");
                    }
                    canClick();
                    // The tag holds the localized calendar name, and the toggle icon follows the
                    // picked calendar.
                    if ("1".equals(calendarType)) {
                        tvTime.setTag(getResources().getString(R.string.personalInfo_birthday_gregorianCalendar));
                        imLuar.setImageResource(R.drawable.vitaldate_switch_solor);
                    } else {
                        tvTime.setTag(getResources().getString(R.string.personalInfo_birthday_lunarCalendar));
                        imLuar.setImageResource(R.drawable.vitaldate_switch_lunar);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        birthTimeDialog.show();
        //隐藏时分秒，星期
        birthTimeDialog.setIsFullDate(false, true);
        birthTimeDialog.setTitleText(R.string.common_select_festival);
    }

    /**
     * Handles the reminder picker's confirm. It updates the label and mNotice, and rebuilds the
     * config's offsets from the selected entries.
     */
    class MyRemindFragmentClickListener implements OnLittleRemindFragmentClickListener {

        @Override
        public void onSwitchNotice(boolean isChecked) {

        }

        @Override
        public void onConfirmClick(List<RemindData> listSelect, List<RemindData> listItems, boolean isNotice, boolean isMultiSelector) {
            // mDataList takes the full item list, and the label is built from it and the flag.
            mDataList = listItems;
            mNotice = isNotice;
            tvNotice.setText(LittleProgramNoticeFragment.getNoticeString(listItems, isNotice));
            canClick();
            // Offsets are rebuilt only when a config is loaded; the label and flag above change
            // either way.
            if (littleProgramAheadBean != null) {
                ArrayList<AheaderOffset> aheaderOffsets = new ArrayList<>();
                for (RemindData data : listSelect) {
                    AheaderOffset offset = new AheaderOffset();
                    offset.setOffset(data.getAdvanceMinute());
                    offset.setChecked(data.isSelected());
                    // Turning reminders off stores every offset as unchecked, whatever was
                    // selected.
                    if (!isNotice) {
                        offset.setChecked(false);
                    }
                    aheaderOffsets.add(offset);
                }
                littleProgramAheadBean.setRemindDays(aheaderOffsets);
                // Add mode also writes the new offsets and flag into the draft.
                if (importantDayFestivalBean == null) {
                    temImport.remindDays = aheaderOffsets;
                    temImport.isRemind = isNotice;
                    UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "5");
                }
            }
        }

        @Override
        public void onAddClick(RemindNoticeAdapter adapter) {
        }

        @Override
        public void onDoubleSwitchNotice(boolean isOpenNotice) {
        }
    }

    /**
     * Handles only the picture picker's result. The chosen paths are appended to the grid, capped
     * to four per batch by addImages.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("selector_results");
            if (pathList != null && pathList.size() > 0) {
                List<PicUpload> mData = new ArrayList<>();
                for (String path : pathList) {
                    PicUpload data1 = new PicUpload();
                    data1.setPicName(path);
                    mData.add(data1);
                }
                addImages(mData);
            }

            // In add mode the draft's picture list is rebuilt from the grid and keeps only local
            // paths, those whose resolved URL does not start with "http".
            if (importantDayFestivalBean == null) {
                List<PicUpload> result = mDragViewGroup.getDatas();
                List<String> images = new ArrayList<>();

                for (PicUpload picUpload : result) {
                    if (!ImageUtils.getImageUrl(picUpload.getPicName()).startsWith("http")) {
                        images.add(picUpload.getPicName());
                    }
                }
                temImport.images = images;
                UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "5");


            }
        }
    }

    /**
     * Wraps each local path as an upload item with file type "23". It shows a loading dialog that
     * cannot be cancelled, runs OSSUpload on the IO scheduler and handles the result on the main
     * thread.
     */
    private void uploadImage(List<String> subListSelectedImages) {
        final List<UploadFileBean> picss = new ArrayList<>();
        for (String path : subListSelectedImages) {
            UploadFileBean uploadFileBean = new UploadFileBean();
            uploadFileBean.setFileType("23");
            uploadFileBean.setFilePath(path);
            picss.add(uploadFileBean);
        }
        showLoadingDialog();
        setDialogCannotCansel(false);
        setLoadingNoticeText(getResources().getString(R.string.android_toast_processing));
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                OSSUpload(picss, subscriber);
            }
        }).subscribeOn(BaseApplication.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hideLoadingDialog();
                        // Any failure ends with a generic failure toast, and the save is not sent.
                        ToastUtils.show(getResources().getString(R.string.impday_opr_fail));

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // The save runs only when mResults holds at least one path, which a
                        // successful upload guarantees.
                        if (mResults != null && mResults.size() > 0) {
                            festivalAddOrUpdate();
                        }
                    }
                });

    }

    /**
     * Uploads the files through OssUploadUtil. On success each returned key becomes
     * "images/importantday/<userId>/<key>" in mResults; for example key "a.jpg" for user "u" gives
     * "images/importantday/u/a.jpg", the prefix setUpBasicData recognises. On failure the pictures
     * are removed from the grid and an error is emitted.
     */
    private void OSSUpload(final List<UploadFileBean> picss, Subscriber<? super Void> subscriber) {
        OssUploadUtil.uploadPic(getLifecycleActivity(), picss, "").setUploadCallBackListenner(new OssService.UploadCallBackListener() {
            @Override
            public void uploadSuccess(List<String> objectKeys, List<OssCallBackBean> listCallback) {
                for (String object : objectKeys) {
                    String userId = UserInfoPref.getInstance().getuserId();
                    mResults.add("images/importantday" + "/" + userId + "/" + object);
                }
                // onNext triggers the save in uploadImage, and onCompleted then ends the stream.
                subscriber.onNext(null);
                subscriber.onCompleted();
            }

            @Override
            public void uploadFail() {
                hideLoadingDialog();
                // Failed local pictures are removed from the grid by path, so retrying confirm
                // sends only what remains.
                for (UploadFileBean fileBean : picss) {
                    mDragViewGroup.removeData(fileBean.getFilePath());
                }
                ToastUtils.show(getResources().getString(R.string.common_upload_fail));

                subscriber.onError(new Exception(getResources().getString(R.string.common_upload_fail)));
            }

            @Override
            public void uploadProgres(long currentSize, long totalSize) {

            }
        });

    }

    /**
     * 添加照片
     */
    private void addImages(List<PicUpload> mData) {
        // Adds pictures to the grid. Empty or null input does nothing, and a longer list is cut to
        // its first four, so six picks add four.
        if (mData == null || mData.size() == 0)
            return;
        if (mData.size() > 4) {
            mData = mData.subList(0, 4);
        }
        mDragViewGroup.addData(mData);

    }

    /**
     * Opens the image selector allowing MAX_IMAGE_SIZE minus the current count, with the camera
     * button shown and no preselected images. The result comes back to onActivityResult under
     * REQUEST_CODE_PICK_IMAGE.
     */
    private void startPickPictureForm(int dataCount) {
        Intent intent = new Intent(getContext(), ImagesSelectorActivity.class);
        // 最大图片选择数量
        intent.putExtra("selector_max_image_number", MAX_IMAGE_SIZE - dataCount);
        // 设置最小选择图片的大小
        intent.putExtra("selector_min_image_size", 100000);
        // 设置要显示的拍照按钮
        intent.putExtra("selector_show_camera", true);
        // 设置默认选择的图片
        intent.putStringArrayListExtra("selector_initial_selected_list", null);
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * Confirm is enabled, with the theme colour, only when the name, the date label and the notice
     * label are all non-empty. Otherwise it is disabled and given a fixed ARGB text colour.
     */
    private void canClick() {
        String healthOptionTitles = healthOptionTitle.getText().toString();
        String timeType = tvTime.getText().toString();
        String noticetype = tvNotice.getText().toString();
        if (!TextUtils.isEmpty(healthOptionTitles) && !TextUtils.isEmpty(timeType) && !TextUtils.isEmpty(noticetype)) {
            confirm.setTextColor(getResources().getColor(R.color.qc_theme_operation_color));
            confirm.setEnabled(true);
        } else {
            confirm.setTextColor(0x4d3c3c43);
            confirm.setEnabled(false);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Balances the EventBus registration made in setUpData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes a deleted picture from the grid by its path. In add mode it rewrites the draft's
     * list with only the remaining local paths.
     */
    @Subscribe
    public void deleteImageCallBack(PictureBean pictureBean) {
        Log.e(TAG, "deleteImageCallBack: ");
        mDragViewGroup.removeData(pictureBean.getImagePath());
        if (importantDayFestivalBean == null) {
            List<PicUpload> result = mDragViewGroup.getDatas();
            List<String> images = new ArrayList<>();

            for (PicUpload data : result) {
                if (!ImageUtils.getImageUrl(data.getPicName()).startsWith("http")) {
                    images.add(data.getPicName());
                }
            }
            temImport.images = images;
            UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "5");
        }
    }

    /**
     * Closes the sheet on "EVENT_KEY_REFRESH_FESTIVAL_ADD_MORE"; any other string event is
     * ignored.
     */
    @Subscribe
    public void callback(String eventAction) {
        if (eventAction.equals("EVENT_KEY_REFRESH_FESTIVAL_ADD_MORE")) {
            dismiss();
        }
    }

}
