/*
 * Bottom-sheet form that creates a new memorial day or edits an existing one. It collects a name,
 * a solar or lunar date, reminder offsets, a repeat rule, a remark and up to four images, then
 * sends them to the add or update endpoint. A BASE_BEAN argument switches to editing and prefills
 * the views through setUpBasicData. When no arguments are passed, a draft stored in UserInfoPref
 * under type "12" is restored, and in create mode every later edit rewrites that draft from
 * temImport. Reminder choices come from getAppletRemindConfig and the reminder picker and are held
 * in littleProgramAheadBean and mDataList. On confirm, local images are uploaded first and their
 * object keys join mResults; only then does anniversaryAdd build the request, and a successful
 * save posts EventBus notices.
 */
package com.calvovo.module_importantday.ui.add.memoriday;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.keybord.KeyboardUtil;
import com.calvovo.lib_qccommon.widget.DragViewGroup;
import com.calvovo.lib_qccommon.widget.PLEditText;
import com.calvovo.lib_qccommon.widget.dialog.BirthTimeDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.bean.ImportantDayMemorialDayBean;
import com.calvovo.module_importantday.bean.MemoryTemBean;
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
import com.google.gson.Gson;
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

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 新建 修改纪念日
 */
@Route(path = "/importantday/memoriday_add")
public class MemoridayAddOrEditFragment extends BaseBottomSheetFragment {

    private static final int REQUEST_CODE_PICK_IMAGE = 3;//打开图片选择器

    private static final int REQUEST_CODE_BROWSE_IMAGE = 4;//图片预览

    private static final int MAX_IMAGE_SIZE = 4;//图片最大数量


    private LinearLayout llRoot;

    private RelativeLayout llTitle;
    private TextView closeIv;
    private TextView titleText;
    private TextView confirm;

    //名称
    private EditText qcEtTitle;

    //记忆锦囊
    private LinearLayout llSuggest;

    //日期选择
    private TextView qcTvDate;
    //日历转换
    private ImageView imLuar;

    //提醒日期
    private TextView qcTvRemindDate;

    //重复
    private TextView tvRepeate;

    /**
     * Created anew on each date tap; the field lets the selection callback dismiss the same
     * instance it was registered on.
     */
    private BirthTimeDialog birthTimeDialog;

    /**
     * Non-null only in edit mode. Nearly every handler tests it to choose between leaving the
     * record alone and writing the local draft, and anniversaryAdd uses it to pick update over add
     * and to supply the id.
     */
    private ImportantDayMemorialDayBean importantDayMemorialDayBean;

    private boolean mIslunar;//是否是阴历
    private Birthday birthday = new Birthday();//日期数据
    /**
     * Chosen date as yyyyMMdd text, treated as a solar date everywhere this class sets or reads
     * it, even when mIslunar is true; empty until a date exists. It is sent as "day" and drives
     * calendar toggling and the dialog's default, e.g. 5 March 2024 is held as "20240305".
     */
    private String mTimeMills = "";
    /**
     * Image grid whose entries are either local file paths awaiting upload or names that resolve
     * to http URLs.
     */
    private DragViewGroup mDragViewGroup;
    /**
     * Checked reminder entries used to render the reminder label; replaced wholesale by the
     * picker's selection or rebuilt from a fetched config.
     */
    private List<RemindData> mDataList = new ArrayList<>();
    /**
     * Master reminder switch, true by default and sent as isRemind; when the picker confirms with
     * it off, every stored offset is unchecked.
     */
    private boolean mNotice = true;

    private PLEditText qcEtComment;
    private TextView tvTextcount;

    /**
     * Present only when AI_DECODE_BEAN was passed; closing then posts a cancel event with it, and
     * a successful save posts the saved data together with it.
     */
    private BaseDecodeResult.DecodeAppletBean mDecodeAppletBean;

    /**
     * Set to "NONE", "YEARLY" or "MONTHLY" by the picker here, though setUpBasicData copies any
     * non-empty string from a saved bean; any value other than YEARLY or NONE is shown as every
     * month.
     */
    private String repeatType = "NONE";


    @Override
    protected int generateLayout() {
        return R.layout.fragment_memoriday_add;
    }


    @Override
    protected void setUpView(View contentView) {
        // Views are looked up once here and reused by every listener and callback, so setListenner
        // and setUpData rely on this running first.
        llTitle = contentView.findViewById(R.id.ll_title);
        closeIv = contentView.findViewById(R.id.close_iv);
        titleText = contentView.findViewById(R.id.title_text);
        confirm = contentView.findViewById(R.id.confirm);
        llRoot = contentView.findViewById(R.id.ll_root);
        qcEtTitle = contentView.findViewById(R.id.qc_et_title);
        llSuggest = contentView.findViewById(R.id.ll_suggest);
        qcTvDate = contentView.findViewById(R.id.qc_tv_date);
        qcTvRemindDate = contentView.findViewById(R.id.qc_tv_remind_date);
        tvRepeate = contentView.findViewById(R.id.tv_repeate);
        mDragViewGroup = contentView.findViewById(R.id.mDragViewGroup);
        qcEtComment = contentView.findViewById(R.id.qc_et_comment);
        tvTextcount = contentView.findViewById(R.id.tv_textcount);
        // Margin of 20dp converted to pixels for the current screen density before being applied
        // to the sheet container.
        setUpContainerMagin(DpPxConvertUtil.dip2px(getContext(),20));
        imLuar = contentView.findViewById(R.id.imLuar);
        // The lunar toggle is offered only when LanguageUtils.isChina() is true; elsewhere it is
        // hidden and dates stay in the calendar they were chosen in.
        if (LanguageUtils.isChina()) {
            imLuar.setVisibility(View.VISIBLE);
        } else {
            imLuar.setVisibility(View.GONE);
        }
    }


    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Registration lets recieveCallback and deleteImageCallBack receive events; it is paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            if (getArguments().containsKey("AI_DECODE_BEAN")) {
                mDecodeAppletBean = (BaseDecodeResult.DecodeAppletBean) getArguments().getSerializable("AI_DECODE_BEAN");
            }
            // Presence of BASE_BEAN is what separates editing from creating for the rest of the
            // fragment's life.
            importantDayMemorialDayBean = (ImportantDayMemorialDayBean) getArguments().getSerializable("BASE_BEAN");
            if (importantDayMemorialDayBean != null) {
                titleText.setText(getResources().getString(R.string.impday_edit_memorialday));
                setUpBasicData(importantDayMemorialDayBean);
            }
            // In create mode the reminder config is fetched at once, without opening the picker,
            // so that confirm finds littleProgramAheadBean ready.
            if (importantDayMemorialDayBean == null) {
                getAppletRemindConfig("55", false);
            }
            // The list position is only echoed back in the update event so the caller can refresh
            // the right row; it defaults to 0.
            if (getArguments().containsKey("KEY_IMPORTANT_DAY_POSITION")) {
                position = getArguments().getInt("KEY_IMPORTANT_DAY_POSITION");
            }

        } else {
            // With no arguments at all, the saved draft JSON is read back and temImport is
            // replaced by it, so later edits keep extending the same draft.
            String jsonObjectStockes = UserInfoPref.getInstance().getAddImportCache("12");
            if (!TextUtils.isEmpty(jsonObjectStockes)) {
                Gson gson = GsonUtils.getInstance().getGson();
                Type jsonType2 = new TypeToken<ImportantDayMemorialDayBean>() {
                }.getType();
                temImport = gson.fromJson(jsonObjectStockes, jsonType2);
                if (temImport != null)
                    setUpBasicData(temImport);
            }

            // No BASE_BEAN can have been read in this branch, so the config request is always made
            // here.
            if (importantDayMemorialDayBean == null) {
                getAppletRemindConfig("55", false);
            }
        }


    }

    /**
     * Fills the form from a saved bean, either the record being edited or the restored draft, and
     * seeds birthday, mIslunar, mTimeMills, repeatType, reminder state and images so that later
     * toggles, the date dialog and the save request start from those values.
     */
    private void setUpBasicData(ImportantDayMemorialDayBean importantDayMemorialDayBean) {
//根据传入的参数信息，更新界面
        if (!TextUtils.isEmpty(importantDayMemorialDayBean.name)) {
            qcEtTitle.setText(importantDayMemorialDayBean.name);
        }
        mIslunar = importantDayMemorialDayBean.isLunar;
        mTimeMills = importantDayMemorialDayBean.day;
        if (!TextUtils.isEmpty(importantDayMemorialDayBean.day)) {
            birthday = new Birthday();
            // The stored day is parsed as a yyyyMMdd date at the start of that day; both branches
            // below start from this solar DateTime.
            LocalDateTime parse = LocalDateTime.parse(importantDayMemorialDayBean.day, DateTimeFormat.forPattern("yyyyMMdd"));
            DateTime dateTime = parse.toLocalDate().toDateTimeAtStartOfDay();
            // For a lunar record the solar date is converted with solarToLunar so that birthday
            // holds lunar year, month, day and leap flag for the date dialog, while the label is
            // still built from the solar DateTime.
            if (mIslunar) {
                imLuar.setImageResource(R.drawable.vitaldate_switch_lunar);
                // In this class birthday's calendar marker uses "0" for lunar and "1" for solar.
                birthday.setIsLunar("0");

                Lunar lunar = LunarCalendarUtils.solarToLunar(new Solar(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth()));
                birthday.setYear(lunar.getLunarYear());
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
            qcTvDate.setText(DateFuckingUtilCauseOfChangeDisplayEveryFuckingVersion.getFuckingDateString(mIslunar, dateTime));
        } else {
            // Without a saved day only the calendar flag and icon are set; birthday's year, month
            // and day keep their previous values.
            if (mIslunar) {
                imLuar.setImageResource(R.drawable.vitaldate_switch_lunar);
                birthday.setIsLunar("0");
            } else {
                birthday.setIsLunar("1");
                imLuar.setImageResource(R.drawable.vitaldate_switch_solor);
            }
        }

        // An empty repeatType keeps the default "NONE" and leaves the repeat label as laid out.
        if (!TextUtils.isEmpty(importantDayMemorialDayBean.repeatType)) {
            repeatType = importantDayMemorialDayBean.repeatType;
            if ("YEARLY".equals(repeatType)) {
                tvRepeate.setText(getResources().getString(R.string.importantDay_addCountdown_everyYear));
            } else if ("NONE".equals(repeatType)) {
                tvRepeate.setText(getResources().getString(R.string.importantDay_addCountdown_dontRepeat));
            } else {
                tvRepeate.setText(getResources().getString(R.string.importantDay_addCountdown_everyMonth));
            }
        }
        mNotice = importantDayMemorialDayBean.isRemind;
        // remindDays is typed Object in the bean and is treated here as a list of AheaderOffset;
        // only its checked entries are appended to mDataList to form the label.
        Object remindDays = importantDayMemorialDayBean.remindDays;
        ArrayList<AheaderOffset> remindDaysRecive = (ArrayList<AheaderOffset>) remindDays;

        if (remindDaysRecive != null && remindDaysRecive.size() > 0) {
            for (AheaderOffset remindData :
                    remindDaysRecive) {
                if (remindData.isChecked())
                    mDataList.add(remindData);
            }
        }
        qcTvRemindDate.setText(LittleProgramNoticeFragment.getNoticeString(mDataList, mNotice));
        // A reminder config is rebuilt from the saved bean so confirm and the picker work without
        // a fetch in edit mode; for a restored draft, the config fetched right after merges its
        // checked states from this object by offset.
        littleProgramAheadBean = new LittleProgramAheadBean();
        littleProgramAheadBean.setRemindDays(remindDaysRecive);
        littleProgramAheadBean.setRemind(mNotice);

        // A blank saved remindTime is skipped, leaving whatever the new LittleProgramAheadBean
        // holds by default.
        if (!TextUtils.isEmpty(importantDayMemorialDayBean.remindTime))
            littleProgramAheadBean.setRemindTime(importantDayMemorialDayBean.remindTime);

        // Saved names under the two known prefixes get the OSS file path prepended so they resolve
        // as remote images; confirm strips that prefix again, e.g. "images/importantday/u/a.jpg"
        // becomes the OSS path followed by that name and back.
        if (importantDayMemorialDayBean.images != null && importantDayMemorialDayBean.images.size() > 0) {
            List<String> beans = importantDayMemorialDayBean.images;
            List<PicUpload> list = new ArrayList<>();
            for (String picUpload : beans) {
                PicUpload upload = new PicUpload();
                if (picUpload.startsWith("images/importantday") || picUpload.startsWith("livelihood/anniversary")) {
                    upload.setPicName(Constant.systemConfig.getOssFilePath() + picUpload);
                } else {
                    upload.setPicName(picUpload);
                }
                list.add(upload);
            }
            // Passed through addImages, so at most the first four saved images are shown.
            addImages(list);
        }


        // The counter shows characters left out of 1000, e.g. a 12-character remark shows 988;
        // setText here also fires the remark watcher, which repeats the count and in draft mode
        // rewrites the cache.
        if (!TextUtils.isEmpty(importantDayMemorialDayBean.remark)) {
            qcEtComment.setText(importantDayMemorialDayBean.remark);
            int length = qcEtComment.getText().toString().length();
            tvTextcount.setText(String.valueOf(1000 - length));
        }
        // Run after every label is filled, since enabling confirm depends on the title, date and
        // reminder texts.
        canClick();
    }

    /**
     * Wires every control. In create mode each handler that changes a field also copies it into
     * temImport and rewrites the whole draft JSON, so the stored draft follows the latest edit.
     */
    @Override
    protected void setListenner() {
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When opened from an AI decode, closing tells listeners that suggestion was
                // cancelled before the sheet goes away.
                if (mDecodeAppletBean != null) {
                    //通知AI
                    EventActionBean eventActionBeanRefresh = new EventActionBean("event_key_ai_cancel");
                    eventActionBeanRefresh.setAction_data("event_key_ai_event_bean", mDecodeAppletBean);
                    EventBus.getDefault().post(eventActionBeanRefresh);
                }
                dismiss();


            }
        });

        llSuggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the memory-tips sheet opens; a chosen tip comes
                // back as an EVENT_MEMORIAL_STROKES event handled in recieveCallback.
                KeyboardUtil.hideKeyboard(qcEtComment);
                MemoryStockesFragment memoryStockes = new MemoryStockesFragment();
                memoryStockes.show(getFragmentManager(), TAG);
            }
        });

        imLuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a date set, toggling recomputes birthday in the new calendar from the
                // stored solar date; mTimeMills itself does not change because it is always held
                // as the solar date.
                if (!TextUtils.isEmpty(mTimeMills)) {

                    DateTime date = LocalDateTime.parse(mTimeMills, DateTimeFormat.forPattern("yyyyMMdd")).toLocalDate().toDateTimeAtStartOfDay();

                    // Going to solar, birthday takes the solar fields directly and the label uses
                    // a plain yyyy/MM/dd pattern, e.g. "2024/03/05".
                    if (mIslunar) {
                        mIslunar = false;
                        imLuar.setImageResource(R.drawable.vitaldate_switch_solor);
                        birthday.setIsLunar("1");
                        //如果是阴历 转为阳历
                        birthday.setYear(date.getYear());
                        birthday.setMonth(Math.abs(date.getMonthOfYear()));
                        birthday.setDay(date.getDayOfMonth());
                        birthday.setLeapMonth(false);
                        qcTvDate.setText(date.toString("yyyy/MM/dd"));
                    } else {
                        // Going to lunar, the solar date is converted for birthday, and the label
                        // is produced by the date-display helper from the same solar date rebuilt
                        // at midnight.
                        mIslunar = true;
                        imLuar.setImageResource(R.drawable.vitaldate_switch_lunar);
                        birthday.setIsLunar("0");
                        Solar solar = new Solar(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth());
                        Lunar lunar = LunarCalendarUtils.solarToLunar(solar);
                        birthday.setYear(lunar.getLunarYear());
                        birthday.setMonth(Math.abs(lunar.getLunarMonth()));
                        birthday.setDay(lunar.getLunarDay());
                        birthday.setLeapMonth(lunar.isLeap);
                        DateTime dateTime = new LocalDateTime(solar.getSolarYear(), solar.getSolarMonth(), solar.getSolarDay(), 0, 0).toDateTime();
                        qcTvDate.setText(DateFuckingUtilCauseOfChangeDisplayEveryFuckingVersion.getFuckingDateString(mIslunar, dateTime));

                    }

                    // Only the calendar flag goes into the draft here, since the stored day is
                    // unchanged.
                    if (importantDayMemorialDayBean == null) {
                        temImport.isLunar = mIslunar;
                        UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "12");
                    }

                } else {
                    // Without a date, only the flag, the icon and birthday's calendar marker flip;
                    // the next date pick sets the actual date.
                    if (mIslunar) {
                        mIslunar = false;
                        birthday.setIsLunar("1");
                        imLuar.setImageResource(R.drawable.vitaldate_switch_solor);
                    } else {
                        mIslunar = true;
                        imLuar.setImageResource(R.drawable.vitaldate_switch_lunar);
                        birthday.setIsLunar("0");
                    }
                    if (importantDayMemorialDayBean == null) {
                        temImport.isLunar = mIslunar;
                        UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "12");
                    }

                }
            }
        });

        qcEtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputes characters left out of 1000 on every change and, in create mode,
                // stores the full remark in the draft.
                int length = editable.length();
                tvTextcount.setText(String.valueOf(1000 - length));
                if (importantDayMemorialDayBean == null) {
                    temImport.remark = editable.toString();
                    UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "12");
                }
            }
        });

        qcTvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDateDialog();
            }
        });

        // The title keyboard is hidden first so the reminder picker is not covered.
        qcTvRemindDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(qcEtTitle);
                goLittleNoticeFragment();
            }
        });

        qcEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Confirm enablement is re-evaluated on every title change, including changes made
                // by setText in recieveCallback and setUpBasicData.
                canClick();
                if (importantDayMemorialDayBean == null) {
                    temImport.name = editable.toString();
                    UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "12");
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is refused with a load-failure toast while no reminder config has
                // arrived, since the request reads remindTime and the offsets from
                // littleProgramAheadBean.
                if (littleProgramAheadBean == null) {
                    ToastUtils.show(getResources().getString(R.string.impday_data_load_fail));
                    return;
                }
                // Splits the grid into images still to upload and ones already remote. mResults is
                // cleared first so repeated confirms do not duplicate keys, e.g. one remote and
                // two local images give one key now and two more after upload.
                List<PicUpload> datas = mDragViewGroup.getDatas();
                List<String> needUpload = new ArrayList<>();
                mResults.clear();
                for (PicUpload upload :
                        datas) {
                    // A name whose resolved URL does not start with "http" is taken to be a local
                    // file path that needs uploading.
                    String imageUrl = ImageUtils.getImageUrl(upload.getPicName());
                    if (!imageUrl.startsWith("http")) {
                        needUpload.add(upload.getPicName());
                    } else {
                        // Remote images are sent back as object keys by removing the OSS file path
                        // prefix that setUpBasicData added.
                        mResults.add(upload.getPicName().replace(Constant.systemConfig.getOssFilePath(), ""));
                    }
                }
                // With uploads pending the save runs only after the upload succeeds; otherwise it
                // starts at once.
                if (needUpload.size() > 0) {
                    uploadImage(needUpload);
                } else {
                    anniversaryAdd();
                }

            }
        });

        tvRepeate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(qcEtTitle);

                // The repeat picker is created once and then reused, together with its listener,
                // for later taps.
                if (dialog == null) {
                    dialog = (IDialogObjectApi) DialogFactory.obtainDialog(getLifecycleActivity(), DialogType.LIT_PG_SINGLE_PICKER);
                    dialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>() {

                        @Override
                        public void onConfirmClick(IDialogBaseBean<String> mCurPickerBean) {
                            dialog.onDismiss();
                            if (mCurPickerBean != null) {
                                tvRepeate.setText(mCurPickerBean.getKey());
                                // Option data codes map to repeat types: "0" is NONE at index 0,
                                // "1" is YEARLY at index 1, anything else is MONTHLY at index 2;
                                // the label takes the option's display key.
                                if ("0".equals(mCurPickerBean.getData())) {
                                    iListBean.setCurIndex(0);
                                    repeatType = "NONE";
                                } else if ("1".equals(mCurPickerBean.getData())) {
                                    iListBean.setCurIndex(1);
                                    repeatType = "YEARLY";
                                } else {
                                    iListBean.setCurIndex(2);
                                    repeatType = "MONTHLY";
                                }
                                // In create mode the chosen repeat type is written into the draft
                                // straight away.
                                if (importantDayMemorialDayBean == null) {
                                    temImport.repeatType = repeatType;
                                    UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "12");
                                }
                            }
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    });
                }
                // The three options are built only on first open; the starting index comes from
                // the current repeatType, so a value loaded from a record or draft is preselected.
                if (iListBean.getListData() == null || iListBean.getListData().size() == 0) {
                    List<IDialogBaseBean<String>> dataInner = new ArrayList<>();
                    IDialogBaseBean<String> bean = new IDialogBaseBean<>();
                    bean.setKey(getResources().getString(R.string.importantDay_addCountdown_dontRepeat));
                    bean.setData("0");
                    dataInner.add(bean);
                    IDialogBaseBean inner = new IDialogBaseBean<String>();
                    inner.setKey(getResources().getString(R.string.importantDay_addCountdown_everyYear));
                    inner.setData("1");
                    dataInner.add(inner);
                    IDialogBaseBean inner2 = new IDialogBaseBean<String>();
                    inner2.setKey(getResources().getString(R.string.importantDay_addCountdown_everyMonth));
                    inner2.setData("2");
                    dataInner.add(inner2);
                    iListBean.setListData(dataInner);

                    if ("YEARLY".equals(repeatType)) {
                        iListBean.setCurIndex(1);
                    } else if ("NONE".equals(repeatType)) {
                        iListBean.setCurIndex(0);
                    } else {
                        iListBean.setCurIndex(2);
                    }
                }

                dialog.onShow(iListBean);
                dialog.setTitle(getResources().getString(R.string.importantDay_addCountdown_repeat));
            }
        });
        // An empty slot opens the image picker limited to the remaining capacity; a filled slot
        // opens the image browser at its index with the whole grid list.
        mDragViewGroup.setOnclickListener(new DragViewGroup.OnClickListener() {
            @Override
            public void onClick(View v, int listIndex, PicUpload data) {
                //如果 item为空 进入图片选择器
                if (data == null) {
                    int dataCount = mDragViewGroup.getDataCount();
                    startPickPictureForm(dataCount);

                } else {
                    //打开图片详情
                    Bundle optionsCompat = new Bundle();
                    optionsCompat.putInt("choose_pos", listIndex);
                    ArrayList<PicUpload> mResults = (ArrayList<PicUpload>) mDragViewGroup.getDatas();
                    optionsCompat.putParcelableArrayList("image_list", mResults);
                    ARouter.getInstance().build("/util/image_browse").with(optionsCompat).navigation(getLifecycleActivity(), REQUEST_CODE_BROWSE_IMAGE);

                }
            }
        });
    }

    /**
     * Index of the edited item taken from KEY_IMPORTANT_DAY_POSITION, 0 when absent; it is only
     * sent back in the update event.
     */
    private int position = 0;

    /**
     * Opens the reminder picker. If the config has not loaded yet it is fetched with noticeOpera
     * set, and the fetch callback opens the picker; the result returns through
     * MyRemindFragmentClickListener.
     */
    private void goLittleNoticeFragment() {
        if (littleProgramAheadBean == null) {
            getAppletRemindConfig("55", true);
        } else {
            // The label is refreshed from the current selection before the picker opens, which
            // also covers a selection changed by a config fetch.
            qcTvRemindDate.setText(LittleProgramNoticeFragment.getNoticeString(mDataList, mNotice));
            ArrayList<AheaderOffset> remindDays = littleProgramAheadBean.getRemindDays();
            LittleProgramNoticeFragment littleProgramNoticeFragment = new LittleProgramNoticeFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("BASE_BEAN", remindDays);
            bundle.putBoolean("MULTI_SELECT", true);
            bundle.putBoolean("BOOL_NOTICE", mNotice);
            bundle.putBoolean("DOUBLE_NOTICE_SHOW", false);

            littleProgramNoticeFragment.setArguments(bundle);

            littleProgramNoticeFragment.show(getFragmentManager(), TAG);
            littleProgramNoticeFragment.setOnRemindFragmentClickListener(new MyRemindFragmentClickListener());
        }
    }

    /**
     * Builds the JSON body from the current form state and sends it to add in create mode or
     * update in edit mode; it expects littleProgramAheadBean to be loaded and mResults to already
     * hold every image key.
     */
    private void anniversaryAdd() {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        // The day goes as yyyyMMdd solar text, with isLunar alongside so the record keeps the
        // calendar it was chosen in.
        params.put("day", mTimeMills);

        params.put("isLunar", mIslunar);
        params.put("isRemind", mNotice);
        params.put("name", qcEtTitle.getText().toString());

        // The images field is always present, as an empty list when there are no keys.
        if (mResults != null && mResults.size() > 0) {
            params.put("images", mResults);
        } else {
            List resuits = new ArrayList<>();
            params.put("images", resuits);

        }
        // The id is added only in edit mode and only when the record has a non-empty id.
        if (importantDayMemorialDayBean != null && !TextUtils.isEmpty(importantDayMemorialDayBean.id)) {
            params.put("id", importantDayMemorialDayBean.id);
        }
        params.put("remark", qcEtComment.getText().toString());
        // Each reminder entry is sent whether checked or not, with its advance minute as the
        // offset and its selected state as checked, e.g. two entries with only the second selected
        // give two objects marked false and true.
        List<AheaderRequestOffset> list = new ArrayList<>();

        if (littleProgramAheadBean != null && littleProgramAheadBean.getRemindDays() != null) {
            List<AheaderOffset> remindDays1 = littleProgramAheadBean.getRemindDays();
            for (RemindData ch :
                    remindDays1) {
                AheaderRequestOffset aheaderOffset = new AheaderRequestOffset();
                aheaderOffset.setOffset(ch.getAdvanceMinute());
                aheaderOffset.setChecked(ch.isSelected());
                list.add(aheaderOffset);
            }
        }
        params.put("remindDays", list);
        params.put("remindTime", littleProgramAheadBean.getRemindTime());
        params.put("repeatType", repeatType);
        NetObservable<BaseResult<ImportantDayMemorialDayBean>> observable;
        // Create mode calls the add endpoint; edit mode calls the update endpoint with the id
        // included above.
        if (importantDayMemorialDayBean == null) {
            observable = HttpUtils.createRetrofit(getLifecycleActivity(), ImportantDayAPIService.API.class).
                    anniversaryAdd(GsonUtils.createJsonRequestBody(params));
        } else {
            observable = HttpUtils.createRetrofit(getLifecycleActivity(), ImportantDayAPIService.API.class).
                    anniversaryUpdate(GsonUtils.createJsonRequestBody(params));
        }

        observable.subscribe(new BaseSubscriber<BaseResult<ImportantDayMemorialDayBean>>() {

                                 @Override
                                 public void onError(ExceptionHandle.ResponeThrowable e) {
                                     // On a network error the loading dialog closes and the
                                     // message is shown; the sheet stays open so the user can
                                     // retry.
                                     hideLoadingDialog();
                                     ToastUtils.show(e.getMessage());
                                 }

                                 @Override
                                 public void onNext(BaseResult<ImportantDayMemorialDayBean> baseResult) {
                                     hideLoadingDialog();
                                     if (baseResult.isSuccessful()) {
                                         // After a successful save the anniversary data is synced,
                                         // then listeners are notified with the type "12", the
                                         // list position and the saved bean.
                                         SyncHelperUtils.syncAnniversary(null);
                                         EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_IMPORTANT_DAY_UPDATE");
                                         eventActionBean.setAction_data("KEY_IMPORTANT_DAY_TYPE", "12");
                                         eventActionBean.setAction_data("KEY_IMPORTANT_DAY_POSITION", position);
                                         eventActionBean.setAction_data("BASE_BEAN", baseResult.getData());
                                         // Only a new record adds its server id to the event and
                                         // clears the draft by storing an empty string, so the
                                         // next create starts blank.
                                         if (importantDayMemorialDayBean == null) {
                                             eventActionBean.setAction_data("id", baseResult.getData().id);
                                             UserInfoPref.getInstance().putAddImportCache("", "12");
                                         }
                                         EventBus.getDefault().post(eventActionBean);
                                         // A new record posts a HistoryBean with its id and type
                                         // "12"; an edit posts the plain "history_bean_update"
                                         // string instead.
                                         if (importantDayMemorialDayBean == null) {
                                             HistoryBean historyBean = new HistoryBean();
                                             historyBean.setEventId(baseResult.getData().id);
                                             historyBean.setId("12");
                                             EventBus.getDefault().post(historyBean);
                                         } else {
                                             EventBus.getDefault().post("history_bean_update");
                                         }
                                         // When the form came from an AI decode, that bean is
                                         // marked with setCanChangeAPP(false) and sent back with
                                         // the saved data.
                                         if (mDecodeAppletBean != null) {
                                             mDecodeAppletBean.setCanChangeAPP(false);
                                             //通知数据
                                             EventActionBean eventActionBeanRefresh = new EventActionBean("event_key_ai_event_data_bean");
                                             eventActionBeanRefresh.setAction_data("event_key_ai_event_data_bean", baseResult.getData());
                                             eventActionBeanRefresh.setAction_data("event_key_ai_event_bean", mDecodeAppletBean);
                                             EventBus.getDefault().post(eventActionBeanRefresh);
                                         }
                                         dismiss();
                                     } else {
                                         // A failed result shows the server message and keeps the
                                         // sheet open.
                                         ToastUtils.show(baseResult.getMsg());
                                     }
                                 }
                             }

        );
    }

    /**
     * Repeat picker, created lazily on the first tap of the repeat row.
     */
    private IDialogObjectApi dialog;
    /**
     * Options and current index for the repeat picker; filled once on first open and updated on
     * each choice.
     */
    private IListBean<IDialogBaseBean<String>> iListBean = new IListBean<>();

    /**
     * Reminder config: the full offset list with checked flags plus remindTime. It stays null
     * until it is fetched or rebuilt from a saved bean, and confirm will not save while it is
     * null.
     */
    private LittleProgramAheadBean littleProgramAheadBean;

    /**
     * Receives the reminder picker's result; only the confirm callback changes any state.
     */
    class MyRemindFragmentClickListener implements OnLittleRemindFragmentClickListener {

        @Override
        public void onSwitchNotice(boolean b) {

        }

        @Override
        public void onDoubleSwitchNotice(boolean b) {

        }

        @Override
        public void onConfirmClick(List<RemindData> allData, List<RemindData> selectData, boolean allSwitch, boolean registSwitch) {
            // The picker's selection and master switch replace the current ones, and the label and
            // confirm state follow.
            mDataList = selectData;
            mNotice = allSwitch;
            qcTvRemindDate.setText(LittleProgramNoticeFragment.getNoticeString(selectData, allSwitch));
            canClick();
            // The full offset list is rebuilt from every entry in the picker; when the master
            // switch is off, each entry is stored unchecked, e.g. two selected entries with the
            // switch off are both saved as unchecked.
            if (littleProgramAheadBean != null) {
                ArrayList<AheaderOffset> offsetList = new ArrayList<>();
                for (RemindData remindData :
                        allData) {
                    AheaderOffset offset = new AheaderOffset();
                    offset.setOffset(remindData.getAdvanceMinute());
                    offset.setChecked(remindData.isSelected());
                    if (!allSwitch) {
                        offset.setChecked(false);
                    }
                    offsetList.add(offset);

                }

                littleProgramAheadBean.setRemindDays(offsetList);
                // In create mode the rebuilt offsets and the switch state go into the draft.
                if (importantDayMemorialDayBean == null) {
                    temImport.remindDays = offsetList;
                    temImport.isRemind = allSwitch;
                    UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "12");
                }

            }
        }

        @Override
        public void onAddClick(RemindNoticeAdapter remindNoticeAdapter) {

        }

    }


    /**
     * Fetches the default reminder config for the given applet id, merges in any checked states
     * already held, stores it as littleProgramAheadBean, and when noticeOpera is true opens the
     * reminder picker with the result.
     */
    private void getAppletRemindConfig(String appletId, boolean noticeOpera) {
        Map<String, Object> params = new HashMap<>();
        params.put("appletId", appletId);
        params.put("dataVersion", "SGX_V19");
        NetObservable<BaseResult<LittleProgramAheadBean>> observable;
        observable = HttpUtils.createRetrofit(getLifecycleActivity(), BaseHttpService.API.class).
                getAppletRemindConfig(GsonUtils.createJsonRequestBody(params));
        observable.subscribe(new BaseSubscriber<BaseResult<LittleProgramAheadBean>>() {

                                 @Override
                                 public void onError(ExceptionHandle.ResponeThrowable e) {
                                     // An error only shows a toast; littleProgramAheadBean keeps
                                     // its old value, so if it was null confirm reports a load
                                     // failure and the next reminder tap fetches again.
                                     ToastUtils.show(e.getMessage());

                                 }

                                 @Override
                                 public void onNext(BaseResult<LittleProgramAheadBean> baseResult) {
                                     if (baseResult.isSuccessful()) {
                                         LittleProgramAheadBean data = baseResult.getData();
                                         ArrayList<AheaderOffset> remindDays = data.getRemindDays();
                                         // Merges by offset: the server's entries and order are
                                         // kept, but each entry whose offset matches one already
                                         // held takes its checked state, e.g. server entries for 0
                                         // and 1440 with 1440 checked, merged with a held 1440
                                         // unchecked, leave both unchecked; held entries missing
                                         // from the server list are dropped.
                                         if (littleProgramAheadBean != null && littleProgramAheadBean.getRemindDays() != null && littleProgramAheadBean.getRemindDays().size() > 0) {
                                             ArrayList<AheaderOffset> remindDays1 = littleProgramAheadBean.getRemindDays();
                                             for (AheaderOffset remind :
                                                     remindDays) {
                                                 for (AheaderOffset item :
                                                         remindDays1) {
                                                     if (remind.getOffset() == item.getOffset()) {

                                                         remind.setChecked(item.isChecked());

                                                     }
                                                 }
                                             }
                                         }
                                         data.setRemindDays(remindDays);
                                         // The merged config replaces the held one, and mDataList
                                         // is rebuilt from its checked entries.
                                         littleProgramAheadBean = data;
                                         mDataList.clear();

                                         for (AheaderOffset ch :
                                                 remindDays) {
                                             if (ch.isChecked()) {
                                                 mDataList.add(ch);
                                             }
                                         }
                                         // The reminder label is only rewritten in create mode; in
                                         // edit mode the label set by setUpBasicData stays.
                                         if (importantDayMemorialDayBean == null)
                                             qcTvRemindDate.setText(LittleProgramNoticeFragment.getNoticeString(mDataList, mNotice));
                                         if (importantDayMemorialDayBean == null) {
                                             // The draft stores the merged offsets and the
                                             // server's remindTime.
                                             temImport.remindDays = remindDays;
                                             temImport.remindTime = littleProgramAheadBean.getRemindTime();
                                             // After a fresh config load, the draft keeps its
                                             // reminding flag in line with mNotice.
                                             temImport.isRemind = mNotice;
                                             UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "12");
                                         }
                                         // Set only by goLittleNoticeFragment, so a tap made
                                         // before the config loaded still ends with the picker
                                         // opening, using the same arguments as that method.
                                         if (noticeOpera) {
                                             LittleProgramNoticeFragment littleProgramNoticeFragment = new LittleProgramNoticeFragment();
                                             Bundle bundle = new Bundle();
                                             bundle.putParcelableArrayList("BASE_BEAN", remindDays);
                                             bundle.putBoolean("MULTI_SELECT", true);
                                             bundle.putBoolean("BOOL_NOTICE", mNotice);
                                             bundle.putBoolean("DOUBLE_NOTICE_SHOW", false);

                                             littleProgramNoticeFragment.setArguments(bundle);

                                             littleProgramNoticeFragment.show(getFragmentManager(), TAG);
                                             littleProgramNoticeFragment.setOnRemindFragmentClickListener(new MyRemindFragmentClickListener());
                                         }


                                     }
                                 }
                             }

        );
    }


    /**
     * Handles EVENT_MEMORIAL_STROKES events carrying a MemoryTemBean: the name fills the title
     * with the cursor at the end, a non-zero anniversary sets a solar date, and non-empty content
     * fills the remark; other event keys are ignored.
     */
    @Subscribe
    public void recieveCallback(EventActionBean event) {
        if ("EVENT_MEMORIAL_STROKES".equals(event.getAction_key())) {
            MemoryTemBean dataBeanRecive = (MemoryTemBean) event.getAction_data().get("BASE_BEAN");
            // setText fires the title watcher, which updates the confirm state and, in create
            // mode, the draft name.
            qcEtTitle.setText(dataBeanRecive.getName());
            qcEtTitle.setSelection(qcEtTitle.getText().toString().length());

            // An anniversary of 0 means the template has no date, and the form's date is left as
            // it was.
            if (dataBeanRecive.getAnniversary() != 0) {
                DateTime date = DateUtils.transformYYYYMMdd2Date(dataBeanRecive.getAnniversary());
                int year = date.getYear();
                int month = date.getMonthOfYear();
                int day = date.getDayOfMonth();
                birthday.setYear(year);
                birthday.setMonth(Math.abs(month));
                birthday.setDay(day);
                mIslunar = false;
                birthday.setIsLunar("1");
                birthday.setLeapMonth(false);
                imLuar.setImageResource(R.drawable.vitaldate_switch_solor);
                // The template date is always taken as solar, e.g. anniversary 20230214 gives
                // mTimeMills "20230214" and the label "2023/02/14".
                mTimeMills = String.format("%d%02d%02d", year, month, day);
                String month1 = String.format("%02d", month);
                String day1 = String.format("%02d", day);
                qcTvDate.setText(year + "/" + month1 + "/" + day1);
            }
            if (!TextUtils.isEmpty(dataBeanRecive.getContent())) {
                qcEtComment.setText(dataBeanRecive.getContent());
                qcEtComment.setSelection(qcEtComment.getText().toString().length());
            }
            canClick();
        }
    }

    /**
     * Opens a new date dialog seeded with birthday. The pick rebuilds birthday, mIslunar and
     * mTimeMills, refreshes the label and icon, and in create mode stores the day and calendar
     * flag in the draft.
     */
    private void showSelectDateDialog() {

        birthTimeDialog = new BirthTimeDialog(getContext(), birthday);
        birthTimeDialog.setEndToday(false);
        birthTimeDialog.setOnTimeSelectListener(new BirthTimeDialog.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String isLunar, String year, String month, String day, boolean isLeap, String hour, String minute, String country, String countryId) {

                if (birthTimeDialog.isShowing())
                    birthTimeDialog.dismiss();
                birthday = new Birthday();
                // A lunar pick ("0") keeps the lunar fields in birthday but converts them to solar
                // for mTimeMills and the label, so the stored day is always solar.
                if ("0".equals(isLunar)) {
                    //阴历
                    birthday.setYear(StringUtils.getInteger(year));
                    birthday.setMonth(Math.abs(StringUtils.getInteger(month)));
                    birthday.setDay(StringUtils.getInteger(day));
                    birthday.setLeapMonth(isLeap);
                    mIslunar = true;
                    Lunar lunar = new Lunar();
                    lunar.setLunarYear(StringUtils.getInteger(year));
                    lunar.setLunarMonth(Math.abs(StringUtils.getInteger(month)));
                    lunar.setLunarDay(StringUtils.getInteger(day));
                    lunar.setLeap(isLeap);
                    Solar solar = LunarCalendarUtils.lunarToSolar(lunar);
                    // The solar result is zero-padded into yyyyMMdd, e.g. a solar result of 2024,
                    // 2, 10 becomes "20240210".
                    mTimeMills = String.format("%d%02d%02d", solar.getSolarYear(), solar.getSolarMonth(),
                            solar.getSolarDay());
                    qcTvDate.setText(DateFuckingUtilCauseOfChangeDisplayEveryFuckingVersion.getFuckingDateString(mIslunar, new LocalDateTime(solar.getSolarYear(), solar.getSolarMonth(), solar.getSolarDay(), 0, 0).toLocalDate().toDateTimeAtStartOfDay()));

                } else {
                    // A solar pick is stored as chosen; month and day are zero-padded in both the
                    // key and the label, e.g. "2024", "3", "5" give "20240305" and "2024/03/05".
                    birthday.setYear(StringUtils.getInteger(year));
                    birthday.setMonth(Math.abs(StringUtils.getInteger(month)));
                    birthday.setDay(StringUtils.getInteger(day));
                    mIslunar = false;
                    mTimeMills = String.format("%d%02d%02d", StringUtils.parseInt(year), StringUtils.parseInt(month), StringUtils.parseInt(day));
                    String month1 = String.format("%02d", StringUtils.parseInt(month));
                    String day1 = String.format("%02d", StringUtils.parseInt(day));
                    qcTvDate.setText(year + "/" + month1 + "/" + day1);

                }

                // The calendar marker and leap flag are written from the dialog's values after
                // either branch, so the solar branch also takes the leap flag the dialog reports.
                birthday.setIsLunar(isLunar);
                birthday.setLeapMonth(isLeap);

                canClick();
                if ("1".equals(isLunar)) {
                    imLuar.setImageResource(R.drawable.vitaldate_switch_solor);
                } else {
                    imLuar.setImageResource(R.drawable.vitaldate_switch_lunar);
                }

                if (importantDayMemorialDayBean == null) {
                    temImport.isLunar = mIslunar;
                    temImport.day = mTimeMills;
                    UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "12");
                }
            }
        });

        birthTimeDialog.show();
        birthTimeDialog.setIsFullDate(true);
        birthTimeDialog.setTitleText(R.string.common_select_memoriday);

        // The dialog opens on the stored date, read from its yyyyMMdd digits as a number, or on
        // today when no date is set.
        if (!TextUtils.isEmpty(mTimeMills)) {
            DateTime date = DateUtils.transformYYYYMMdd2Date(Long.parseLong(mTimeMills));
            birthTimeDialog.setDefaultShowItemFrom1900(date);
        } else {
            birthTimeDialog.setDefaultShowItemFrom1900(DateTime.now());
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in setUpData so the fragment stops receiving events once
        // destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            // Get the result list of select image paths
            if (data != null) {
                List<String> mResults = data.getStringArrayListExtra("selector_results");
                if (mResults != null && mResults.size() > 0) {
                    List<PicUpload> list = new ArrayList<>();
                    for (String path : mResults
                            ) {
                        PicUpload upload = new PicUpload();
                        upload.setPicName(path);
                        list.add(upload);
                    }
                    addImages(list);
                }

                // In create mode the draft's image list is replaced by every local path now in the
                // grid; remote images are not stored in the draft. This runs even when the picker
                // returned no paths.
                if (importantDayMemorialDayBean == null) {
                    List<PicUpload> datas = mDragViewGroup.getDatas();
                    List<String> needUpload = new ArrayList<>();

                    for (PicUpload upload :
                            datas) {
                        String imageUrl = ImageUtils.getImageUrl(upload.getPicName());
                        if (!imageUrl.startsWith("http")) {
                            needUpload.add(upload.getPicName());
                        }
                    }
                    temImport.images = needUpload;
                    UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "12");
                }
            }

        }

    }


    /**
     * Uploads local images on the io scheduler and delivers the result on the main thread; success
     * triggers the save, and any failure shows an operation-failed toast.
     */
    private void uploadImage(List<String> needUpdateImages) {
        final List<UploadFileBean> uploadFileBeans = new ArrayList<>();
        for (String path : needUpdateImages) {
            UploadFileBean fileBean = new UploadFileBean();
            fileBean.setFileType("23");//纪念日
            fileBean.setFilePath(path);
            uploadFileBeans.add(fileBean);
        }
        // With nothing to upload it returns before any loading dialog is shown.
        if (uploadFileBeans.size() == 0) return;
        showLoadingDialog();
        setDialogCannotCansel(false);
        setLoadingNoticeText(getResources().getString(R.string.android_toast_processing));
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                // The upload finishes through OSSUpload's callbacks, which complete or fail this
                // subscriber.
                OSSUpload(uploadFileBeans, subscriber);
            }
        }).subscribeOn(BaseApplication.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {


            @Override
            public void onCompleted() {


            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                hideLoadingDialog();
                ToastUtils.show(getResources().getString(R.string.impday_opr_fail));

            }

            @Override
            public void onNext(Void location) {
                // The save starts only when at least one key has been collected, counting remote
                // keys from confirm and newly uploaded ones.
                if (mResults != null && mResults.size() > 0)
                    anniversaryAdd();
            }
        });
    }

    /**
     * Image object keys for the request; cleared on each confirm, then filled with remote keys
     * and, after upload, with the new keys.
     */
    private List<String> mResults = new ArrayList<>();

    /**
     * Bridges the upload callback to the Rx subscriber. Success turns each returned name into
     * "images/importantday/<userId>/<name>" in mResults, e.g. "a.jpg" for user 42 gives
     * "images/importantday/42/a.jpg", then emits once and completes.
     */
    private void OSSUpload(List<UploadFileBean> uploadFileBeans, final Subscriber<? super Void> subscriber) {
        OssUploadUtil.uploadPic(getLifecycleActivity(), uploadFileBeans, "")
                .setUploadCallBackListenner(new OssService.UploadCallBackListener() {
                    @Override
                    public void uploadProgres(long l, long l1) {

                    }

                    @Override
                    public void uploadSuccess(List<String> list, List<OssCallBackBean> list1) {
                        for (String name : list
                                ) {
                            String myuserId = UserInfoPref.getInstance().getuserId();
                            mResults.add("images/importantday/" + myuserId + "/" + name);
                        }

                        subscriber.onNext(null);
                        subscriber.onCompleted();

                    }

                    @Override
                    public void uploadFail() {
                        // On failure the images that were being uploaded are removed from the grid
                        // before the error reaches the subscriber, which then shows its own
                        // failure toast.
                        hideLoadingDialog();
                        for (UploadFileBean file :
                                uploadFileBeans) {
                            mDragViewGroup.removeData(file.getFilePath());
                        }
                        ToastUtils.show(getResources().getString(R.string.common_upload_fail));
                        subscriber.onError(new Exception(getResources().getString(R.string.common_upload_fail)));

                    }
                });
    }

    /**
     * Ignores a null or empty list and passes at most the first four entries of the given list to
     * the grid, e.g. six paths add only the first four; images already in the grid are not counted
     * here.
     */
    private void addImages(List<PicUpload> list) {
        if (list == null || list.size() == 0)
            return;
        if (list.size() > MAX_IMAGE_SIZE) {
            list = list.subList(0, MAX_IMAGE_SIZE);
        }
        mDragViewGroup.addData(list);
    }


    private void startPickPictureForm(int selectSize) {
        // Capacity left is four minus the images already in the grid, e.g. one image allows three
        // more; images smaller than 100000 bytes are excluded, and the camera option is shown.
        int size = MAX_IMAGE_SIZE - selectSize;
        Intent intent = new Intent(getContext(), ImagesSelectorActivity.class);
        // Max image number
        intent.putExtra("selector_max_image_number", size);
        // min size for image, unit: b
        intent.putExtra("selector_min_image_size", 100000);
        // show camera or not
        intent.putExtra("selector_show_camera", true);
        intent.putStringArrayListExtra("selector_initial_selected_list", null);//已选列表
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * Confirm is enabled only when the title, the date label and the reminder label are all
     * non-empty; otherwise it is disabled and shown in a fixed disabled color.
     */
    private void canClick() {
        String eveName = qcEtTitle.getText().toString();
        String date = qcTvDate.getText().toString();
        String remindDate = qcTvRemindDate.getText().toString();
        if (!TextUtils.isEmpty(eveName) && !TextUtils.isEmpty(date) && !TextUtils.isEmpty(remindDate)) {
            confirm.setTextColor(getResources().getColor(R.color.qc_theme_operation_color));
            confirm.setEnabled(true);
        } else {
            confirm.setEnabled(false);
            confirm.setTextColor(Color.parseColor("#4d3c3c43"));
        }
    }

    @Subscribe
    public void deleteImageCallBack(PictureBean bean) {
        Log.e(TAG, "deleteImageCallBack: ");
        mDragViewGroup.removeData(bean.getImagePath());


        if (importantDayMemorialDayBean == null) {
            List<PicUpload> datas = mDragViewGroup.getDatas();
            List<String> needUpload = new ArrayList<>();

            for (PicUpload upload :
                    datas) {
                String imageUrl = ImageUtils.getImageUrl(upload.getPicName());
                if (!imageUrl.startsWith("http")) {
                    needUpload.add(upload.getPicName());
                }
            }
            temImport.images = needUpload;
            UserInfoPref.getInstance().putAddImportCache(GsonUtils.getInstance().getGson().toJson(temImport), "12");
        }
    }


    /**
     * Draft of a new record. It starts empty, is replaced by a restored draft when one exists,
     * receives each field change in create mode, is serialized under type "12" after every change,
     * and is cleared in storage after a successful create.
     */
    private ImportantDayMemorialDayBean temImport = new ImportantDayMemorialDayBean();

}
