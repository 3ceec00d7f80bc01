/*
 * Presents a bottom-sheet form for adding a countdown day or editing an existing one. The form
 * covers a title, a target date in the solar or lunar calendar, reminders, a repeat rule, a
 * display switch, a remark and up to four images. When the arguments carry a bean under
 * "BASE_BEAN" the form edits it; otherwise it adds, and in add mode each field change is written
 * as JSON to a draft cache under key "13", which is read back when the sheet opens with no
 * arguments. Reminder options come from the server into littleProgramAheadBean. Confirm first
 * uploads local images to OSS, collecting object keys in mResults, then addOrUpdate sends one
 * request and broadcasts the outcome on EventBus; repeat and template choices come back the same
 * way as EventBus events.
 */
package com.calvovo.module_importantday.ui.add.countdown;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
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
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.LanguageUtils;
import com.calvovo.lib_qccommon.utils.LunarCalendarUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.keybord.KeyboardUtil;
import com.calvovo.lib_qccommon.widget.DragViewGroup;
import com.calvovo.lib_qccommon.widget.PLEditText;
import com.calvovo.lib_qccommon.widget.dialog.BirthTimeDialog;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.bean.ImportantDayCountdownBean;
import com.calvovo.module_importantday.net.ImportantDayAPIService;
import com.calvovo.module_importantday.util.DateFuckingUtilCauseOfChangeDisplayEveryFuckingVersion;
import com.calvovo.nativepackage.util.SyncHelperUtils;
import com.calvovo.ui.dialogfragment.adapter.RemindNoticeAdapter;
import com.calvovo.ui.dialogfragment.bean.RemindData;
import com.calvovo.ui.dialogfragment.fragment.remind.LittleProgramNoticeFragment;
import com.calvovo.ui.dialogfragment.fragment.remind.OnLittleRemindFragmentClickListener;
import com.calvovo.ui.pagerandindex.bean.CountDownTemBean;
import com.calvovo.widget.toast.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Registered with ARouter under this path, so other modules can build the sheet by route instead
 * of naming the class.
 */
@Route(path = "/importantday/countdown_add")
public class CountDownAddOrEditFragment extends BaseBottomSheetFragment implements View.OnClickListener {

    private EditText mQcEtTitle;
    private TextView mQcTvDate;
    private TextView mQcTvRemindDate;
    private PLEditText mQcEtComment;
    private TextView confirm;
    private TextView title;
    private TextView closeIv;
    private ImageView imLuar;
    private TextView rightText;
    private BirthTimeDialog birthTimeDialog;
    /**
     * True when the date is shown in the lunar calendar; kept in step with birthday's isLunar
     * flag, where "0" means lunar and "1" means solar throughout this class.
     */
    private boolean mIslunar;
    /**
     * Image grid holding PicUpload entries whose names are either local file paths (not yet
     * uploaded) or full OSS URLs (already stored).
     */
    private DragViewGroup mDragViewGroup;
    /**
     * Only the reminder entries that are currently checked; the reminder summary text is built
     * from this list.
     */
    private List<RemindData> mDataList = new ArrayList<>();
    /**
     * Master reminder switch; starts on and is overwritten by a loaded bean or by the reminder
     * picker.
     */
    private boolean mNotice = true;
    /**
     * Non-null means edit mode. Every draft write below is guarded by a null check on this field,
     * so editing never touches the add-mode draft.
     */
    private ImportantDayCountdownBean importantDayCountdownBean;
    /**
     * Date model handed to BirthTimeDialog so it opens on the current pick; year, month and day
     * are lunar values when isLunar is "0".
     */
    private Birthday birthday = new Birthday();
    /**
     * Holds the target date as eight-digit yyyyMMdd text, always the solar date even when the user
     * picked a lunar one; empty until a date is chosen.
     */
    private String mTimeMills = "";
    private TextView tvRepeate,tv_textcount;
    private LinearLayout llSuggest;
    /**
     * Repeat rule sent to the server; the values recognised for display are the cases in
     * setRepeateValue.
     */
    private String repeatType = "NONE";
    /**
     * Interval count used by the CUSTOMIZE_* repeat types, for example 3 with CUSTOMIZE_DAYS.
     */
    private int repeateValue;
    private SwitchButton displaySwitch;
    /**
     * OSS object keys, without the base path, sent as "images". Confirm clears it and refills it
     * with kept remote images; the upload callback then appends keys for new uploads.
     */
    private List<String> mResults = new ArrayList<>();
    /**
     * Reminder configuration (offsets, checked flags, remind time). It stays null until it is
     * fetched or rebuilt from a bean, and confirm refuses to save while it is null.
     */
    private LittleProgramAheadBean littleProgramAheadBean;
    private CommonDialog mConfirmDialog;
    /**
     * List position of the edited item, echoed back in the update event so the caller can refresh
     * the right row.
     */
    private int position = 0;
    /**
     * Add-mode draft. Each change copies one field into it, and the whole object is then
     * serialized to the cache.
     */
    private ImportantDayCountdownBean temImport = new ImportantDayCountdownBean();
    /**
     * Present only when the form was opened from an AI decode result; close and save both post
     * events carrying it.
     */
    private BaseDecodeResult.DecodeAppletBean mDecodeAppletBean;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_countdown_add;
    }

    /**
     * Binds every view from the inflated layout; listeners are attached later in setListenner.
     */
    @Override
    protected void setUpView(View inflate) {
        mQcEtTitle = inflate.findViewById(R.id.qc_et_title);
        mQcTvDate = inflate.findViewById(R.id.qc_tv_date);
        mQcTvRemindDate = inflate.findViewById(R.id.qc_tv_remind_date);
        mQcEtComment = inflate.findViewById(R.id.qc_et_comment);
        tv_textcount = inflate.findViewById(R.id.tv_textcount);
        llSuggest = inflate.findViewById(R.id.ll_suggest);
        confirm = inflate.findViewById(R.id.confirm);
        title = inflate.findViewById(R.id.title_text);
        closeIv = inflate.findViewById(R.id.close_iv);
        imLuar = inflate.findViewById(R.id.imLuar);
        mDragViewGroup = inflate.findViewById(R.id.mDragViewGroup);
        tvRepeate = inflate.findViewById(R.id.tv_repeate);
        displaySwitch = inflate.findViewById(R.id.qc_img_important_switch);
        // Converts 20 dp to pixels for the current screen density before applying it as the
        // container margin.
        int dp2px = DpPxConvertUtil.dip2px(getContext(), 20);
        setUpContainerMagin(dp2px);

        // The lunar/solar toggle appears only when LanguageUtils.isChina() is true; elsewhere the
        // user cannot switch calendars.
        imLuar.setVisibility(LanguageUtils.isChina() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Registering first lets events from child sheets (repeat picker, template list, image
        // browser) reach this fragment; onDestroy unregisters.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // The AI decode bean is optional and read only if the key exists.
            if (getArguments().containsKey("AI_DECODE_BEAN")){
                mDecodeAppletBean = (BaseDecodeResult.DecodeAppletBean) getArguments().getSerializable("AI_DECODE_BEAN");
            }

            // A bean here switches the form into edit mode: title text changes and all fields are
            // filled from the bean.
            importantDayCountdownBean = (ImportantDayCountdownBean) getArguments().getSerializable("BASE_BEAN");
            if (importantDayCountdownBean != null) {
                title.setText(getResources().getString(R.string.importantDay_countdownDetails_editCountdown));
                setUpBasicData(importantDayCountdownBean);
            }
            // In add mode with arguments, fetch reminder options at once without opening the
            // picker, so confirm has a configuration ready.
            if (importantDayCountdownBean == null) {
                getAppletRemindConfig("55", false);
            }
            // Position defaults to 0 when the caller did not pass one.
            if (getArguments().containsKey("KEY_IMPORTANT_DAY_POSITION"))
                position = getArguments().getInt("KEY_IMPORTANT_DAY_POSITION");
        } else {
            // With no arguments at all, restore the add-mode draft. The draft is not read when
            // arguments are present, even for adding.
            String addImportCache = UserInfoPref.getInstance().getAddImportCache("13");
            if (!TextUtils.isEmpty(addImportCache)) {
                Type type = new TypeToken<ImportantDayCountdownBean>(){}.getType();
                // Gson can return null for a blank or literal-null JSON text, hence the check
                // before filling the form.
                temImport = GsonUtils.getInstance().getGson().fromJson(addImportCache, type);
                if (temImport != null) {
                    setUpBasicData(temImport);
                }
            }
            // importantDayCountdownBean is still null in this branch, so the reminder options are
            // always fetched here; the fetch merges the draft's checked flags by offset.
            if (importantDayCountdownBean == null) {
                getAppletRemindConfig("55", false);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetBehavior<FrameLayout> behavior = getBehavior();
        // getBehavior() may return null, in which case no callback is installed.
        if (behavior != null)
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                    KeyboardUtil.hideKeyboard(bottomSheet);
                }
            });
    }

    /**
     * Fills the form from a saved bean or a restored draft. It derives the birthday model and date
     * label from the stored solar date, rebuilds the reminder list and config, loads images and
     * remark, then re-checks whether confirm can be enabled.
     */
    private void setUpBasicData(ImportantDayCountdownBean importantDayBean) {
        if (!TextUtils.isEmpty(importantDayBean.name))
            mQcEtTitle.setText(importantDayBean.name);

        mIslunar = importantDayBean.isLunar;
        mTimeMills = importantDayBean.day;
        // Without a repeat type the field stays at "NONE" and the label is left as laid out.
        if (!TextUtils.isEmpty(importantDayBean.repeatType)) {
            repeatType = importantDayBean.repeatType;
            repeateValue = importantDayBean.repeatValue;
            setRepeateValue();
        }
        displaySwitch.setCheck(importantDayBean.display);
        //判断公农历
        if (!TextUtils.isEmpty(importantDayBean.day)) {
            birthday = new Birthday();
            String day = importantDayBean.day;
            DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyyMMdd");
            LocalDateTime localDateTime = LocalDateTime.parse(day, formatter);
            DateTime dateTime = localDateTime.toLocalDate().toDateTimeAtStartOfDay();
            if (mIslunar) {
                imLuar.setImageResource(R.drawable.vitaldate_switch_lunar);
                birthday.setIsLunar("0");
                Lunar lunar = LunarCalendarUtils.solarToLunar(new Solar(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth()));
                birthday.setYear(lunar.getLunarYear());
                // Math.abs keeps the month non-negative whatever sign solarToLunar returns; leap
                // status is carried separately by setLeapMonth.
                birthday.setMonth(Math.abs(lunar.getLunarMonth()));
                birthday.setDay(lunar.getLunarDay());
                birthday.setLeapMonth(lunar.isLeap);
            } else {
                imLuar.setImageResource(R.drawable.vitaldate_switch_solor);
                birthday.setIsLunar("1");
                birthday.setYear(dateTime.getYear());
                birthday.setMonth(Math.abs(dateTime.getMonthOfYear()));
                birthday.setDay(dateTime.getDayOfMonth());
                birthday.setLeapMonth(false);
            }
            // Lunar and solar both go through the same formatting call, which is given the lunar
            // flag and the solar DateTime.
            mQcTvDate.setText(DateFuckingUtilCauseOfChangeDisplayEveryFuckingVersion.getFuckingDateString(mIslunar, dateTime));
        } else {
            if (mIslunar) {
                imLuar.setImageResource(R.drawable.vitaldate_switch_lunar);
                birthday.setIsLunar("0");
            }else {
                birthday.setIsLunar("1");
                imLuar.setImageResource(R.drawable.vitaldate_switch_solor);
            }
        }

        mNotice = importantDayBean.isRemind;
        // Entries are appended to mDataList without clearing it first, and only checked entries
        // are kept; null entries are skipped.
        ArrayList<AheaderOffset> remindDays = (ArrayList<AheaderOffset>) importantDayBean.remindDays;
        if (remindDays != null && remindDays.size() > 0) {
            for (AheaderOffset remindDay : remindDays) {
                if (remindDay != null) {
                    if (remindDay.isChecked()) {
                        mDataList.add(remindDay);
                    }
                }
            }
        }
        mQcTvRemindDate.setText(LittleProgramNoticeFragment.getNoticeString(mDataList, mNotice));
        // The config keeps the full offset list, unchecked entries included, so a later server
        // fetch can copy each checked flag across by offset.
        littleProgramAheadBean = new LittleProgramAheadBean();
        littleProgramAheadBean.setRemindDays(remindDays);
        littleProgramAheadBean.setRemind(mNotice);
        if (!TextUtils.isEmpty(importantDayBean.remindTime)) {
            littleProgramAheadBean.setRemindTime(importantDayBean.remindTime);
        }

        List<String> images = importantDayBean.images;
        if (images != null && images.size() > 0) {
            List<PicUpload> picUploads = new ArrayList<>();
            for (String image : images) {
                PicUpload p = new PicUpload();
                // Keys saved by this screen start with "images/importantday", so they get the OSS
                // base path prepended to become a full URL; anything else (local draft paths) is
                // used as is.
                if (image.startsWith("images/importantday")) {
                    p.setPicName(Constant.systemConfig.getOssFilePath() + image);
                } else {
                    p.setPicName(image);
                }
                picUploads.add(p);
            }
            // addImages keeps at most the first four entries.
            addImages(picUploads);
        }
        if (!TextUtils.isEmpty(importantDayBean.remark)) {
            mQcEtComment.setText(importantDayBean.remark);
            // Counter shows characters left out of 1000; a 12-character remark shows 988.
            tv_textcount.setText(String.valueOf(1000 - mQcEtComment.getText().toString().length()));
        }
        // Called last because canClick reads the title, date and reminder labels set above.
        canClick();
    }

    @Override
    protected void setListenner() {
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the form came from an AI decode, closing tells listeners the decoded event
                // was cancelled before dismissing.
                if (mDecodeAppletBean != null){
                    EventActionBean canCancelBean = new EventActionBean("event_key_ai_cancel");
                    canCancelBean.setAction_data("event_key_ai_event_bean",mDecodeAppletBean);
                    EventBus.getDefault().post(canCancelBean);
                }
                dismiss();
            }
        });
        // The switch state matters only for the draft; in edit mode it is read directly when
        // saving.
        displaySwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton guideLineSwitchButton, boolean isChecked) {
                if (importantDayCountdownBean == null) {
                    temImport.display = isChecked;
                    UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "13");
                }
            }
        });
        mQcEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates confirm on every edit, so clearing the title disables it at once.
                canClick();
                if (importantDayCountdownBean == null) {
                    temImport.name = s.toString();
                    UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "13");
                }
            }
        });
        imLuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling calendars never changes mTimeMills: the solar date stays fixed and only
                // the birthday fields, icon and label are recomputed for the other calendar.
                DateTime dateTime;
                if (!TextUtils.isEmpty(mTimeMills)) {
                    DateTimeFormatter pattern = DateTimeFormat.forPattern("yyyyMMdd");
                    // Parsed at start of day so the year, month and day match the stored digits
                    // regardless of the current time.
                    DateTime parseDateTime = DateTime.parse(mTimeMills, pattern);
                    dateTime = parseDateTime.withTimeAtStartOfDay();
                    if (mIslunar){
                        mIslunar = false;
                        imLuar.setImageResource(R.drawable.vitaldate_switch_solor);
                        birthday.setIsLunar("1");
                        birthday.setYear(dateTime.getYear());
                        birthday.setMonth(Math.abs(dateTime.getMonthOfYear()));
                        birthday.setDay(dateTime.getDayOfMonth());
                        birthday.setLeapMonth(false);
                        // The solar label is plain yyyy/MM/dd text, unlike the lunar path, which
                        // uses the shared formatting call.
                        mQcTvDate.setText(dateTime.toString("yyyy/MM/dd"));
                    }else {
                        mIslunar = true;
                        imLuar.setImageResource(R.drawable.vitaldate_switch_lunar);
                        birthday.setIsLunar("0");
                        Solar solar = new Solar(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth());
                        Lunar lunar = LunarCalendarUtils.solarToLunar(solar);
                        birthday.setYear(lunar.getLunarYear());
                        birthday.setMonth(Math.abs(lunar.getLunarMonth()));
                        birthday.setDay(lunar.getLunarDay());
                        birthday.setLeapMonth(lunar.isLeap);
                        // The formatting call needs a DateTime, so one is rebuilt at midnight from
                        // the solar fields before passing the lunar flag.
                        mQcTvDate.setText(DateFuckingUtilCauseOfChangeDisplayEveryFuckingVersion.getFuckingDateString(mIslunar, new LocalDateTime(solar.getSolarYear(), solar.getSolarMonth(), solar.getSolarDay(),0,0).toDateTime()));
                    }
                    if (importantDayCountdownBean == null) {
                        temImport.isLunar = mIslunar;
                        UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "13");
                    }
                }else {
                    if (mIslunar) {
                        mIslunar = false;
                        birthday.setIsLunar("1");
                        imLuar.setImageResource(R.drawable.vitaldate_switch_solor);
                    } else {
                        mIslunar = true;
                        imLuar.setImageResource(R.drawable.vitaldate_switch_lunar);
                        birthday.setIsLunar("0");
                    }
                    if (importantDayCountdownBean == null) {
                        temImport.isLunar = mIslunar;
                        UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "13");
                    }
                }

            }
        });
        mQcTvRemindDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before opening another sheet over this one.
                KeyboardUtil.hideKeyboard(mQcEtTitle);
                goLittleNoticeFragment();
            }
        });
        mQcEtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining-character count is recomputed from the full text after each edit.
                tv_textcount.setText(String.valueOf(1000 - s.length()));
                if (importantDayCountdownBean == null) {
                    temImport.remark = s.toString();
                    UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "13");
                }
            }
        });

        mQcTvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDateDialog();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that PreventFastClickUtil reports as too close together, so one
                // save is not sent twice.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }

                // addOrUpdate reads the remind time from this config, so saving waits until it has
                // loaded.
                if (littleProgramAheadBean == null) {
                    ToastUtils.show(getResources().getString(R.string.impday_data_load_fail));
                    return;
                }
                // Splits images: a URL starting with "http" is already in OSS, so its key is
                // recovered by stripping the base path; every other entry is a local file that
                // must be uploaded first.
                List<PicUpload> datas = mDragViewGroup.getDatas();
                List<String> strings = new ArrayList<>();
                mResults.clear();
                for (PicUpload data : datas) {
                    String url = ImageUtils.getImageUrl(data.getPicName());
                    if (!url.startsWith("http")) {
                        strings.add(data.getPicName());
                    } else {
                        mResults.add(data.getPicName().replace(Constant.systemConfig.getOssFilePath(), ""));
                    }
                }
                // With local files the save runs from the upload callback after the new keys are
                // added; otherwise it runs at once.
                if (strings.size() > 0) {
                    uploadImage(strings);
                } else {
                    addOrUpdate();
                }
            }
        });
        llSuggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the suggestion list; a chosen template comes back as an
                // EVENT_KEY_COUNT_DOWN_STROKES event.
                CountDownStockesFragment countDownStockesFragment = new CountDownStockesFragment();
                countDownStockesFragment.show(getFragmentManager(), TAG);
            }
        });

        mDragViewGroup.setOnclickListener(new DragViewGroup.OnClickListener() {
            @Override
            public void onClick(View v, int position, PicUpload data) {
                // A null entry is the grid's add tile, so the picker is opened with the slots
                // still free; tapping a real image opens the browser on it.
                if (data == null) {
                    int dataCount = mDragViewGroup.getDataCount();
                    startPickPictureForm(dataCount);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("choose_pos", position);
                    // The browser receives every current image and the tapped index; removals come
                    // back through deleteImageCallBack.
                    bundle.putParcelableArrayList("image_list", (ArrayList<? extends Parcelable>) mDragViewGroup.getDatas());
                    ARouter.getInstance().build("/util/image_browse").with(bundle).navigation(getLifecycleActivity(), REQUEST_CODE_BROWSE_IMAGE);
                }
            }
        });

        tvRepeate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(mQcEtTitle);
                Bundle bundle = new Bundle();
                // Current repeat rule and interval are passed so the picker opens on them; its
                // answer arrives as an EVENT_KEY_COUNT_DOWN_REPEATE event.
                bundle.putString("repeat_data", repeatType);
                bundle.putInt("BASE_BEAN", repeateValue);
                BaseBottomSheetFragment repeate = (BaseBottomSheetFragment) ARouter.getInstance().build("/schedule/schedule_repeate").
                        with(bundle).navigation();
                repeate.show(getFragmentManager(), TAG);
            }
        });

    }

    /**
     * Opens the reminder picker. If the configuration is not loaded yet it is fetched with isJump
     * true, and the picker opens from the fetch callback instead.
     */
    private void goLittleNoticeFragment() {

        if (littleProgramAheadBean == null) {
            getAppletRemindConfig("55", true);
        } else {
            mQcTvRemindDate.setText(LittleProgramNoticeFragment.getNoticeString(mDataList, mNotice));
            ArrayList<AheaderOffset> remindDays = littleProgramAheadBean.getRemindDays();
            LittleProgramNoticeFragment remindFragment = new LittleProgramNoticeFragment();
            Bundle bundle = new Bundle();
            // The full offset list, unchecked ones included, is passed so the picker can show
            // every option with its current state.
            bundle.putParcelableArrayList("BASE_BEAN", remindDays);
            bundle.putBoolean("MULTI_SELECT", true);
            bundle.putBoolean("BOOL_NOTICE", mNotice);
            bundle.putBoolean("DOUBLE_NOTICE_SHOW", false);
            remindFragment.setArguments(bundle);
            remindFragment.show(getFragmentManager(), TAG);
            // The listener is attached after show(); it is only invoked when the user confirms
            // inside the picker.
            remindFragment.setOnRemindFragmentClickListener(new MyRemindFragmentClickListener());
        }
    }


    /**
     * Enables confirm from title and date alone, without the reminder text or colour change that
     * canClick also applies.
     */
    private void switchState() {
        if (TextUtils.isEmpty(mQcEtTitle.getText().toString()) || TextUtils.isEmpty(mQcTvDate.getText().toString())) {
            confirm.setEnabled(false);
        } else {
            confirm.setEnabled(true);
        }
    }

    /**
     * aheadSeconds counts seconds, and 86400 seconds make one day, so 172800 gives 2. Integer division drops
     * the remainder, so 100000 gives 1. Zero gives the on-the-day text.
     */
    private String getAheadTimeStr(int aheadSeconds) {
        String s;
        if (aheadSeconds == 0) {
            s = getResources().getString(R.string.impday_in_the_day_remind);
        } else {
            int day = aheadSeconds / (60 * 60 * 24);
            s = getResources().getString(R.string.common_early) + day + getResources().getString(R.string.editRepetition_personalized_day);
        }
        return s;
    }


    /**
     * Requests the reminder options from the server. On success it copies the user's earlier
     * checked flags onto the fresh list, replaces the configuration, rebuilds mDataList, saves the
     * draft in add mode, and opens the picker when isJump is true.
     */
    private void getAppletRemindConfig(String appletId, boolean isJump) {

        Map<String, Object> map = new HashMap<>();
        map.put("appletId", appletId);
        // Both request fields are fixed values passed through as given.
        map.put("dataVersion", "SGX_V19");
        HttpUtils.createRetrofit(getLifecycleActivity(), BaseHttpService.API.class).getAppletRemindConfig(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<LittleProgramAheadBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // On failure the configuration stays as it was, so confirm keeps refusing
                        // while it is still null.
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<LittleProgramAheadBean> result) {

                        if (result.isSuccessful()) {
                            LittleProgramAheadBean data = result.getData();
                            ArrayList<AheaderOffset> remindDays = data.getRemindDays();
                            // Merge by offset: a server entry takes the checked flag of the old
                            // entry with the same offset, and entries with no match keep the
                            // server default. For example, if the old list has offset 2 checked
                            // and the server sends offset 2 unchecked, it ends up checked.
                            if (littleProgramAheadBean != null) {
                                if (littleProgramAheadBean.getRemindDays() != null && littleProgramAheadBean.getRemindDays().size() > 0) {
                                    ArrayList<AheaderOffset> remindDays1 = littleProgramAheadBean.getRemindDays();
                                    for (AheaderOffset remindDay : remindDays) {
                                        for (AheaderOffset aheaderOffset : remindDays1) {
                                            if (remindDay.getOffset() == aheaderOffset.getOffset()) {
                                                remindDay.setChecked(aheaderOffset.isChecked());
                                            }
                                        }
                                    }
                                }
                            }
                            data.setRemindDays(remindDays);
                            littleProgramAheadBean = data;
                            // mDataList is cleared and rebuilt from the merged list so the summary
                            // matches it exactly.
                            mDataList.clear();
                            for (AheaderOffset remindDay : remindDays) {
                                if (remindDay.isChecked()) {
                                    mDataList.add(remindDay);
                                }
                            }
                            // The remind summary and the draft are updated only in add mode.
                            // The draft's isRemind follows mNotice.
                            if (importantDayCountdownBean == null) {
                                mQcTvRemindDate.setText(LittleProgramNoticeFragment.getNoticeString(mDataList, mNotice));
                            }
                            //编辑的时候不保存
                            if (importantDayCountdownBean == null) {
                                temImport.remindDays = remindDays;
                                temImport.remindTime = littleProgramAheadBean.getRemindTime();
                                temImport.isRemind = mNotice;
                                UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "13");
                            }

                            // Same picker setup as goLittleNoticeFragment, used when the tap
                            // arrived before the configuration was loaded.
                            if (isJump) {
                                LittleProgramNoticeFragment remindFragment = new LittleProgramNoticeFragment();
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("BASE_BEAN", remindDays);
                                bundle.putBoolean("MULTI_SELECT", true);
                                bundle.putBoolean("BOOL_NOTICE", mNotice);
                                bundle.putBoolean("DOUBLE_NOTICE_SHOW", false);
                                remindFragment.setArguments(bundle);
                                remindFragment.show(getFragmentManager(), TAG);
                                remindFragment.setOnRemindFragmentClickListener(new MyRemindFragmentClickListener());
                            }
                        }
                    }
                });
    }

    /**
     * Builds the save request from the current form state and sends it to the add or update
     * endpoint depending on mode. On success it notifies listeners, clears the draft in add mode,
     * syncs countdowns and closes the sheet.
     */
    private void addOrUpdate() {
        showLoadingDialog();
        String title = mQcEtTitle.getText().toString();

        String comment = mQcEtComment.getText().toString();
        Map<String, Object> map = new HashMap<>();
        // The id is sent only in edit mode with a non-empty id, which tells the update endpoint
        // which record to change.
        if (importantDayCountdownBean != null && !TextUtils.isEmpty(importantDayCountdownBean.id)) {
            map.put("id", importantDayCountdownBean.id);

        }
        // An empty list is sent rather than leaving "images" out, so every image can be cleared.
        if (mResults != null && mResults.size() > 0)
            map.put("images", mResults);
        else
            map.put("images", new ArrayList<>());
        map.put("day", mTimeMills);
        map.put("isLunar", mIslunar);
        map.put("isRemind", mNotice);
        map.put("name", title);
        map.put("remark", comment);
        List<AheaderRequestOffset> aheaderOffsets = new ArrayList<>();
        if (littleProgramAheadBean != null && littleProgramAheadBean.getRemindDays() != null) {
            // Each stored offset is read through RemindData, which AheaderOffset must extend for
            // this loop to compile; the advance minute and selected flag become the request's
            // offset and checked fields.
            for (RemindData remindData : littleProgramAheadBean.getRemindDays()) {
                AheaderRequestOffset aheaderRequestOffset = new AheaderRequestOffset();
                aheaderRequestOffset.setOffset(remindData.getAdvanceMinute());
                aheaderRequestOffset.setChecked(remindData.isSelected());
                aheaderOffsets.add(aheaderRequestOffset);
            }
        }
        map.put("remindDays", aheaderOffsets);
        // No null check is needed here because confirm returns early when the configuration is
        // null.
        map.put("remindTime", littleProgramAheadBean.getRemindTime());
        map.put("repeatType", repeatType);
        map.put("repeatValue", repeateValue);
        map.put("display", displaySwitch.isChecked());
        NetObservable<BaseResult<ImportantDayCountdownBean>> countdownObservable;
        if (importantDayCountdownBean == null) {
            countdownObservable = HttpUtils.createRetrofit(getLifecycleActivity(), ImportantDayAPIService.API.class).countdownAdd(GsonUtils.createJsonRequestBody(map));
        } else {
            countdownObservable = HttpUtils.createRetrofit(getLifecycleActivity(), ImportantDayAPIService.API.class).countdownUpdate(GsonUtils.createJsonRequestBody(map));
        }
        countdownObservable.subscribe(new BaseSubscriber<BaseResult<ImportantDayCountdownBean>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(BaseResult<ImportantDayCountdownBean> result) {
                hideLoadingDialog();
                if (result.isSuccessful()) {
                    if (result.getData() != null) {
                        // Add mode posts a HistoryBean with the new record's id and type "13";
                        // edit mode posts a plain update string.
                        if (importantDayCountdownBean == null) {
                            HistoryBean bean = new HistoryBean();
                            bean.setEventId(result.getData().id);
                            bean.setId("13");
                            EventBus.getDefault().post(bean);
                        } else {
                            EventBus.getDefault().post("history_bean_update");
                        }
                        EventActionBean updateEvent = new EventActionBean("EVENT_KEY_IMPORTANT_DAY_UPDATE");
                        updateEvent.setAction_data("KEY_IMPORTANT_DAY_TYPE", "13");
                        updateEvent.setAction_data("KEY_IMPORTANT_DAY_POSITION", position);
                        updateEvent.setAction_data("BASE_BEAN", result.getData());
                        // Only a new record carries its id in the event, and only then is the
                        // draft cleared by storing an empty string.
                        if (importantDayCountdownBean == null) {
                            updateEvent.setAction_data("id", result.getData().id);
                            UserInfoPref.getInstance().putAddImportCache("", "13");
                        }
                        EventBus.getDefault().post(updateEvent);
                        // Once the countdown sync reports back, an add or edit key is posted,
                        // chosen by whether an existing id was edited, and the sheet is dismissed.
                        SyncHelperUtils.syncCountDown(success -> {
                            if (importantDayCountdownBean != null && !TextUtils.isEmpty(importantDayCountdownBean.id)) {
                                EventBus.getDefault().post("EVENT_KEY_EDIT_COUNT_DOWN");
                            } else {
                                EventBus.getDefault().post("EVENT_KEY_ADD_COUNT_DOWN");
                            }
                            dismiss();
                        });
                        // In the AI flow the decode bean is marked as no longer changeable and
                        // posted together with the saved record.
                        if (mDecodeAppletBean != null){
                            mDecodeAppletBean.setCanChangeAPP(false);
                            EventActionBean resultEvent = new EventActionBean("event_key_ai_event_data_bean");
                            resultEvent.setAction_data("event_key_ai_event_data_bean",result.getData());
                            resultEvent.setAction_data("event_key_ai_event_bean",mDecodeAppletBean);
                            EventBus.getDefault().post(resultEvent);
                        }
                        // The sheet is also dismissed straight away, before the sync callback
                        // runs.
                        dismiss();
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                } else {
                    ToastUtils.show(result.getMsg());
                }
            }
        });

    }

    /**
     * Opens the date dialog seeded from birthday. A pick of type "0" is lunar and converted to
     * solar for mTimeMills; any other type is taken as a solar date. The label, icon and draft are
     * then updated.
     */
    private void showSelectDateDialog() {
        birthTimeDialog = new BirthTimeDialog(getContext(), birthday);
        birthTimeDialog.setEndToday(false);
        birthTimeDialog.setStartToday(false);
        birthTimeDialog.setEnd2NextYear(false);
        birthTimeDialog.setOnTimeSelectListener(new BirthTimeDialog.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String type, String year, String month, String day, boolean isLeap, String hour, String min, String sec, String week) {

                // The dialog is closed first so the form is visible as its labels change.
                if (birthTimeDialog.isShowing()) {
                    birthTimeDialog.dismiss();
                }
                // A fresh Birthday replaces the old one, so no field from a previous pick
                // survives.
                birthday = new Birthday();
                if ("0".equals(type)) {
                    birthday.setYear(StringUtils.getInteger(year));
                    birthday.setMonth(Math.abs(StringUtils.getInteger(month)));
                    birthday.setDay(StringUtils.getInteger(day));
                    birthday.setLeapMonth(isLeap);

                    mIslunar = true;
                    Lunar lunar = new Lunar();
                    lunar.setLunarYear(StringUtils.getInteger(year));
                    // Math.abs strips any sign on the month before conversion; leap status goes in
                    // separately through setLeap.
                    lunar.setLunarMonth(Math.abs(StringUtils.getInteger(month)));
                    lunar.setLunarDay(StringUtils.getInteger(day));
                    lunar.setLeap(isLeap);
                    Solar solar = LunarCalendarUtils.lunarToSolar(lunar);
                    // Year is printed unpadded and month and day are padded to two digits, so
                    // month 3 and day 5 end in "0305".
                    mTimeMills = String.format("%d%02d%02d", solar.getSolarYear(), solar.getSolarMonth(), solar.getSolarDay());
                    LocalDateTime localDateTime = new LocalDateTime(solar.getSolarYear(), solar.getSolarMonth(), solar.getSolarDay(), 0, 0);
                    DateTime dateTime = localDateTime.toLocalDate().toDateTimeAtStartOfDay();
                    mQcTvDate.setText(DateFuckingUtilCauseOfChangeDisplayEveryFuckingVersion.getFuckingDateString(mIslunar, dateTime));
                } else {
                    birthday.setYear(StringUtils.getInteger(year));
                    birthday.setMonth(Math.abs(StringUtils.getInteger(month)));
                    birthday.setDay(StringUtils.getInteger(day));

                    mIslunar = false;
                    // The solar branch formats from the dialog's raw strings; the lunar branch
                    // formats from the converted solar date.
                    mTimeMills = String.format("%d%02d%02d", StringUtils.parseInt(year), StringUtils.parseInt(month), StringUtils.parseInt(day));
                    String month1 = String.format("%02d", StringUtils.parseInt(month));
                    String day1 = String.format("%02d", StringUtils.parseInt(day));

                    // The label keeps the year string exactly as the dialog returned it and adds
                    // padded month and day.
                    mQcTvDate.setText(year + "/" + month1 + "/" + day1);
                }

                // The dialog's type string is stored as is, matching the "0" lunar / "1" solar
                // convention used elsewhere.
                birthday.setIsLunar(type);
                birthday.setLeapMonth(isLeap);

                // Runs after the date label is set, so a first pick can enable confirm.
                canClick();

                if ("1".equals(type)) {
                    imLuar.setImageResource(R.drawable.vitaldate_switch_solor);
                } else {
                    imLuar.setImageResource(R.drawable.vitaldate_switch_lunar);
                }
                if (importantDayCountdownBean == null) {
                    temImport.isLunar = mIslunar;
                    temImport.day = mTimeMills;
                    UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "13");
                }
            }
        });
        birthTimeDialog.show();
        // Full-date mode, title and starting position are applied after show().
        birthTimeDialog.setIsFullDate(true);
        birthTimeDialog.setTitleText(R.string.common_select_target_day);
        // The stored yyyyMMdd text is read as a number for DateUtils.transformYYYYMMdd2Date; with
        // no date the dialog starts on today.
        if (!TextUtils.isEmpty(mTimeMills)) {
            Long time = Long.parseLong(mTimeMills);
            DateTime date = DateUtils.transformYYYYMMdd2Date(time);
            birthTimeDialog.setDefaultShowItemFrom1900(date);
        } else
            birthTimeDialog.setDefaultShowItemFrom1900(DateTime.now());
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Receives the reminder picker's result; only onConfirmClick acts, and the other callbacks are
     * empty.
     */
    class MyRemindFragmentClickListener implements OnLittleRemindFragmentClickListener {
        @Override
        public void onSwitchNotice(boolean isNotice) {

        }

        @Override
        public void onConfirmClick(List<RemindData> remindDatas, List<RemindData> selectedDatas, boolean isNotice, boolean isDoubleNotice) {
            // The selected list replaces mDataList, and the summary and confirm state follow it.
            mDataList = selectedDatas;
            mNotice = isNotice;
            mQcTvRemindDate.setText(LittleProgramNoticeFragment.getNoticeString(selectedDatas, isNotice));
            canClick();
            // Rebuilds the stored offsets from every option in the picker. When reminders are
            // switched off, every entry is saved unchecked, so three options with one selected
            // still become three unchecked entries.
            if (littleProgramAheadBean != null) {
                ArrayList<AheaderOffset> datas = new ArrayList<>();
                for (RemindData remindData : remindDatas) {
                    AheaderOffset aheaderOffset = new AheaderOffset();
                    aheaderOffset.setOffset(remindData.getAdvanceMinute());
                    aheaderOffset.setChecked(remindData.isSelected());
                    if (!isNotice) {
                        aheaderOffset.setChecked(false);
                    }
                    datas.add(aheaderOffset);
                }
                littleProgramAheadBean.setRemindDays(datas);
                //编辑的时候不保存
                if (importantDayCountdownBean == null) {
                    temImport.remindDays = datas;
                    temImport.isRemind = isNotice;
                    UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "13");
                }
            }
        }

        @Override
        public void onAddClick(RemindNoticeAdapter remindNoticeAdapter) {

        }

        @Override
        public void onDoubleSwitchNotice(boolean isNotice) {

        }
    }

    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 3;
    /**
     * Request code given to the image browser; onActivityResult has no case for it.
     */
    private static final int REQUEST_CODE_BROWSE_IMAGE = 4;
    /**
     * Total image slots; the picker may add MAX_IMAGE_SIZE minus the images already shown.
     */
    private static final int MAX_IMAGE_SIZE = 4;

    /**
     * Only the image picker's result is handled here; image removals arrive through
     * deleteImageCallBack.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                /* 添加相册选择的图片 */
                if (data != null && resultCode == Activity.RESULT_OK) {
                    // The picker returns plain local file paths, which become PicUpload entries
                    // named by path.
                    ArrayList<String> resultList = data.getStringArrayListExtra("selector_results");//原始图片路径
                    if (resultList != null && resultList.size() > 0) {
                        List<PicUpload> list = new ArrayList<>();
                        for (String path : resultList) {
                            PicUpload picUpload = new PicUpload();
                            picUpload.setPicName(path);
                            list.add(picUpload);
                        }
                        addImages(list);
                    }
                    //编辑的时候不保存
                    if (importantDayCountdownBean == null) {
                        List<PicUpload> datas = mDragViewGroup.getDatas();
                        List<String> strings = new ArrayList<>();
                        for (PicUpload data1 : datas) {
                            String url = ImageUtils.getImageUrl(data1.getPicName());
                            if (!url.startsWith("http")) {
                                strings.add(data1.getPicName());
                            }
                        }
                        temImport.images = strings;
                        UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "13");

                    }
                }
        }
    }

    /**
     * Uploads local files and then saves. Each path is tagged with file type "23", a loading
     * dialog that cannot be cancelled is shown, OSSUpload runs on the io scheduler, and results
     * are observed on the main thread.
     */
    private void uploadImage(List<String> filePaths) {
        List<UploadFileBean> uploadFileBeans = new ArrayList<>();
        for (String filePath : filePaths) {
            UploadFileBean uploadFileBean = new UploadFileBean();
            uploadFileBean.setFileType("23");
            uploadFileBean.setFilePath(filePath);
            uploadFileBeans.add(uploadFileBean);
        }
        showLoadingDialog();
        setDialogCannotCansel(false);
        setLoadingNoticeText(getResources().getString(R.string.editMatter_toast_processing));
        // The subscriber is handed to OSSUpload, and the OSS callbacks decide whether it gets
        // onNext or onError.
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                OSSUpload(uploadFileBeans, subscriber);
            }
        }).subscribeOn(BaseApplication.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                hideLoadingDialog();
                // Upload failure ends here with a generic toast; OSSUpload has already hidden the
                // dialog and removed the failed files.
                ToastUtils.show(getResources().getString(R.string.impday_opr_fail));
            }

            @Override
            public void onNext(Void aVoid) {
                // The save starts only when mResults has at least one key, which holds once any
                // upload succeeded.
                if (mResults != null && mResults.size() > 0) {
                    addOrUpdate();
                }
            }

        });
    }

    /**
     * Runs the OSS upload. On failure it removes every file in this batch from the grid and
     * signals an error; on success it appends one key per returned name and signals completion.
     */
    private void OSSUpload(List<UploadFileBean> uploadFileBeans, Subscriber<? super Void> subscriber) {
        OssUploadUtil.uploadPic(getLifecycleActivity(), uploadFileBeans, "").setUploadCallBackListenner(new OssService.UploadCallBackListener() {
            @Override
            public void uploadFail() {
                hideLoadingDialog();
                for (UploadFileBean uploadFileBean : uploadFileBeans) {
                    // Each failed file is removed from the grid by its path, so only images that
                    // are stored remain.
                    mDragViewGroup.removeData(uploadFileBean.getFilePath());
                }
                ToastUtils.show(getResources().getString(R.string.common_upload_fail));
                subscriber.onError(new Exception(getResources().getString(R.string.common_upload_fail)));
            }

            @Override
            public void uploadProgres(long currentSize, long totalSize) {

            }

            @Override
            public void uploadSuccess(List<String> urls, List<OssCallBackBean> result) {
                for (String url : urls) {
                    String userId = UserInfoPref.getInstance().getuserId();
                    // Key layout is prefix, user id, then the returned name: user "u1" and "a.jpg"
                    // give "images/importantday/u1/a.jpg", a prefix setUpBasicData later
                    // recognises.
                    mResults.add("images/importantday" + "/" + userId + "/" + url);
                }
                // onNext triggers the save on the main thread; onCompleted is empty in the
                // receiving subscriber.
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        });
    }


    /**
     * 添加照片
     *
     * @param exampleList 照片list
     */
    private void addImages(List<PicUpload> exampleList) {
        // A null or empty list does nothing. More than four entries are cut to the first four
        // through a subList view, and this cap applies to the batch alone, not to images already
        // in the grid.
        if (null == exampleList || exampleList.size() == 0) {
            return;
        }
        if (exampleList.size() > 4) {
            exampleList = exampleList.subList(0, 4);
        }
        mDragViewGroup.addData(exampleList);
    }

    private void startPickPictureForm(int currentCount) {
        Intent intent = new Intent(getContext(), ImagesSelectorActivity.class);
        // Remaining slots are the maximum minus current images: one image shown allows three more.
        intent.putExtra("selector_max_image_number", MAX_IMAGE_SIZE - currentCount);
        // The picker gets its size setting, camera option and no preselection through these
        // extras.
        intent.putExtra("selector_min_image_size", 100000);
        intent.putExtra("selector_show_camera", true);
        intent.putStringArrayListExtra("selector_initial_selected_list", null);
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * Confirm is enabled only when the title, date label and reminder summary are all non-empty;
     * otherwise it is greyed and disabled.
     */
    private void canClick() {
        String title = mQcEtTitle.getText().toString();
        String date = mQcTvDate.getText().toString();
        String remind = mQcTvRemindDate.getText().toString();
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(date) || TextUtils.isEmpty(remind)) {
            confirm.setTextColor(Color.parseColor("#4d3c3c43"));
            confirm.setEnabled(false);
        } else {
            confirm.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.qc_theme_operation_color));
            confirm.setEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in setUpData so the bus holds no reference after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void deleteImageCallBack(PictureBean pictureBean) {
        Log.e(TAG, "deleteImageCallBack: ");
        mDragViewGroup.removeData(pictureBean.getImagePath());
        //编辑的时候不保存
        if (importantDayCountdownBean == null) {
            List<PicUpload> datas = mDragViewGroup.getDatas();
            List<String> strings = new ArrayList<>();
            for (PicUpload data1 : datas) {
                String url = ImageUtils.getImageUrl(data1.getPicName());
                if (!url.startsWith("http")) {
                    strings.add(data1.getPicName());
                }
            }
            temImport.images = strings;
            UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "13");

        }
    }

    @Subscribe
    public void callback(String data) {
        if ("EVENT_KEY_REFRESH_COUNTDOWN_ADD_MORE".equals(data)) {
            dismiss();
        }
    }

    @Subscribe
    public void callback(EventActionBean data) {
        if ("EVENT_KEY_COUNT_DOWN_REPEATE".equals(data.getAction_key())) {
            //{"repeat_data": "NONE", "BASE_BEAN": 3}
            this.repeatType = (String) data.getAction_data().get("repeat_data");
            // The interval is unboxed from the event map.
            this.repeateValue = (Integer) data.getAction_data().get("BASE_BEAN");
            if (importantDayCountdownBean == null) {
                temImport.repeatType = this.repeatType;
                temImport.repeatValue = this.repeateValue;
                UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "13");
            }
            setRepeateValue();
        } else if ("EVENT_KEY_COUNT_DOWN_STROKES".equals(data.getAction_key())) {
            // A null template leaves the form unchanged.
            CountDownTemBean.TemplateByDateListBean.TemplateListBean base_bean = (CountDownTemBean.TemplateByDateListBean.TemplateListBean) data.getAction_data().get("BASE_BEAN");

            if (base_bean != null) {
                mQcEtTitle.setText(base_bean.getName());
                mQcEtComment.setText(base_bean.getContent());
                DateTimeFormatter pattern = DateTimeFormat.forPattern("yyyyMMdd");
                // Template end times are yyyyMMdd text and always treated as solar; they replace
                // mTimeMills directly.
                DateTime dateTime = DateTime.parse(base_bean.getEndTime(), pattern).withTimeAtStartOfDay();
                mTimeMills = base_bean.getEndTime();
                birthday.setIsLunar("1");
                mIslunar = false;
                imLuar.setImageResource(R.drawable.vitaldate_switch_solor);
                birthday.setYear(dateTime.getYear());
                birthday.setMonth(Math.abs(dateTime.getMonthOfYear()));
                birthday.setDay(dateTime.getDayOfMonth());
                birthday.setLeapMonth(false);
                mQcTvDate.setText(dateTime.toString("yyyy/MM/dd"));
                if (importantDayCountdownBean == null) {
                    temImport.isLunar = mIslunar;
                    temImport.day = mTimeMills;
                    UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "13");
                }
                canClick();
            }
        }
    }

    /**
     * Maps repeatType to its label. The three CUSTOMIZE_* types put repeateValue into the text, so
     * CUSTOMIZE_WEEKS with 2 uses the each-X-weeks string filled with 2. An unknown type leaves
     * the label unchanged.
     */
    private void setRepeateValue() {
        switch (this.repeatType) {
            case "CUSTOMIZE_DAYS":
                tvRepeate.setText(getString(R.string.importantDay_addCountdown_eachXDays, repeateValue));
                break;
            case "CUSTOMIZE_WEEKS":
                tvRepeate.setText(getString(R.string.importantDay_addCountdown_eachXWeeks, repeateValue));
                break;
            case "CUSTOMIZE_MONTHS":
                tvRepeate.setText(getString(R.string.importantDay_addCountdown_eachXMonths, repeateValue));
                break;
            case "MONTHLY":
                tvRepeate.setText(getResources().getString(R.string.importantDay_addCountdown_everyMonth));
                break;
            case "NONE":
                tvRepeate.setText(getResources().getString(R.string.importantDay_addCountdown_dontRepeat));
                break;
            case "YEARLY":
                tvRepeate.setText(getResources().getString(R.string.importantDay_addCountdown_everyYear));
                break;
            default:
                break;
        }
    }

}
