/*
 * Bottom sheet that loads one goal's completion record for a given goal id and day, lets the user
 * edit the quantity, remark, day and up to four pictures, and saves the result. setUpData checks
 * the arguments, registers on EventBus and requests the record, and the response flows into
 * initData, which fills the views and keeps mTargetFinishDetailBean and mFinishInfoBean. Text
 * watchers and the date dialog write edits back into mFinishInfoBean, and addOrUpdateFinish reads
 * that bean plus mResults to build the save request. On confirm, local pictures are uploaded first
 * and their keys collected in mResults beside already-remote ones before saving. A successful save
 * broadcasts refresh events and then either plays a celebration animation or closes the sheet.
 */
package com.calvovo.lib_qccommon.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.adapter.SVGACallbackAdapter;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.imageselect.ImagesSelectorActivity;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.HomeTargetBean;
import com.calvovo.lib_qccommon.model.OssCallBackBean;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.lib_qccommon.model.PictureBean;
import com.calvovo.lib_qccommon.model.TargetTemp;
import com.calvovo.lib_qccommon.model.UploadFileBean;
import com.calvovo.lib_qccommon.model.mytarget.MyTargetConstant;
import com.calvovo.lib_qccommon.model.mytarget.TargetFinishDetailBean;
import com.calvovo.lib_qccommon.model.mytarget.TargetFinishInfoBean;
import com.calvovo.lib_qccommon.oss.OssService;
import com.calvovo.lib_qccommon.oss.OssUploadUtil;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.TextWatcherAdapter;
import com.calvovo.lib_qccommon.widget.DragViewGroup;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.TimeDateCalendarDialog;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.util.ViewUtil;
import com.calvovo.widget.toast.ToastUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

/**
 * <p>
 * 新增/编辑打卡记录
 */
public class AddOrEditTargetRecordFragment extends BaseBottomSheetFragment {
    private TextView mQcTvTitle;
    private TextView mQcTvDate;
    private TextView mQcTvFrequency;
    private EditText mQcEtTarget;
    private TextView mQcTvTargetUnit;
    private EditText mQcEtRemark;
    private DragViewGroup mDragViewGroup;
    private TextView mQcTvRemarkLeft;
    private ImageView mQcImgLogo;
    private SVGAImageView mQcSvgaFinish;
    private View mQcLlInput;

    /**
     * Response from getData; it stays null until the request succeeds, so the listeners check it
     * before use.
     */
    private TargetFinishDetailBean mTargetFinishDetailBean;
    /**
     * Record being edited; its day, quantifiedValue and remark are overwritten by the UI listeners
     * and sent as-is by addOrUpdateFinish.
     */
    private TargetFinishInfoBean mFinishInfoBean;
    /**
     * Picture keys to submit, relative to the OSS file path; rebuilt on every confirm tap from
     * remote pictures and then extended with fresh upload results.
     */
    private final List<String> mResults = new ArrayList<>();
    /**
     * Quantity already recorded for the day before this edit, or -1 when unknown; playSVGA
     * compares the new value against it.
     */
    private double mActualQuantifiedValue = -1;
    /**
     * Animation assets bundled in the app's assets; playSVGA picks one at random.
     */
    private String[] mSVGAPath = new String[]{"fx_target_01_dianzan.svga", "fx_target_02_bixin.svga", "fx_target_03_guzhang.svga"};
    /**
     * Created on the first date tap and reused on later taps.
     */
    private IDialogObjectApi mDateDialog;
    private static final int REQUEST_CODE_ALBUM = 1;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_add_or_edit_target_record;
    }

    @Override
    protected void setUpView(View rootView) {
        // Resource id 0 removes the parent container's background, so only this layout draws
        // behind the sheet.
        getParentLayout().setBackgroundResource(0);
        mQcTvTitle = rootView.findViewById(R.id.qc_tv_title);
        mQcTvDate = rootView.findViewById(R.id.qc_tv_date);
        mQcTvFrequency = rootView.findViewById(R.id.qc_tv_frequency);
        mQcEtTarget = rootView.findViewById(R.id.qc_et_target);
        mQcTvTargetUnit = rootView.findViewById(R.id.qc_tv_target_unit);
        mQcEtRemark = rootView.findViewById(R.id.qc_et_remark);
        mDragViewGroup = rootView.findViewById(R.id.mDragViewGroup);
        mQcTvRemarkLeft = rootView.findViewById(R.id.qc_tv_remark_left);
        mQcImgLogo = rootView.findViewById(R.id.qc_img_logo);
        mQcLlInput = rootView.findViewById(R.id.qc_ll_input);
        mQcSvgaFinish = rootView.findViewById(R.id.qc_svga_finish);
        // One loop plus clearing on stop makes the finish animation end empty; its onFinished
        // callback in setListenner then closes the sheet.
        mQcSvgaFinish.setLoops(1);
        mQcSvgaFinish.setClearsAfterStop(true);
        ViewUtil.widthFixed(mQcSvgaFinish, AppUtil.getScreenWidth(getContext()), 750, 850);
        // Blocks a lone leading 0 in the quantity field; see textFilter.
        mQcEtTarget.setFilters(new InputFilter[]{textFilter});
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (null == bundle) {
            ToastUtils.show(getResources().getString(R.string.common_data_err));
            dismiss();
            return;
        }
        String id = bundle.getString("id");
        String date = bundle.getString("date");
        // Both values are sent to finishInfo; if either is missing the sheet shows an error and
        // closes before it ever registers on EventBus.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(date)) {
            ToastUtils.show(getResources().getString(R.string.common_data_err));
            dismiss();
            return;
        }
        // Registration lets deleteImageCallBack receive PictureBean events while the sheet is
        // alive; onDestroy unregisters.
        EventBus.getDefault().register(this);
        getData(id, date);
    }

    /**
     * Fed by the finishInfo response. A null bean closes the sheet, while a missing goal or
     * finishInfo keeps the sheet open with the views left unfilled.
     */
    private void initData(TargetFinishDetailBean bean) {
        if (bean == null) {
            ToastUtils.show(getResources().getString(R.string.common_data_err));
            dismiss();
            return;
        }
        mTargetFinishDetailBean = bean;
        HomeTargetBean goal = mTargetFinishDetailBean.goal;
        mFinishInfoBean = mTargetFinishDetailBean.finishInfo;
        if (goal == null || mFinishInfoBean == null) {
            return;
        }

        // This is the day's progress before editing, kept so playSVGA can tell whether the saved
        // value went up.
        HomeTargetBean.Process process = goal.getDayProcess();
        if (process != null && process.getActualQuantifiedValue() != null) {
            mActualQuantifiedValue = process.getActualQuantifiedValue();
        }

        GlideImageUtil.loadImageFromIntenetNoDefault(ImageUtils.getImageUrl(goal.getIcon()), mQcImgLogo);
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        // Color.parseColor throws IllegalArgumentException on a malformed string, so the goal
        // color must be a valid color string such as #RRGGBB.
        shapeDrawable.getPaint().setColor(Color.parseColor(goal.getColor()));
        mQcImgLogo.setBackground(shapeDrawable);
        mQcTvTitle.setText(goal.getName());
        // day is yyyyMMdd text, parsed to a long and converted to a date; a day in the current
        // year shows only month and day, any other year adds the year.
        DateTime dateTime = DateUtils.transformYYYYMMdd2Date(StringUtils.parseLong(mFinishInfoBean.day));
        if (dateTime.getYear() != DateTime.now().getYear()) {
            mQcTvDate.setText(dateTime.toString("yyyy/MM/dd"));
        } else {
            mQcTvDate.setText(dateTime.toString("MM/dd"));
        }
        TargetTemp.GoalTempleteBean.GoalRuleBean goalRuleBean = goal.getGoalRule();
        // With no rule, or a non-quantified one, the progress text and the quantity input are
        // hidden; the OK handler relies on that visibility to decide whether a value is required.
        if (goalRuleBean == null || !goalRuleBean.isQuantifiedGoal()) {
            mQcTvFrequency.setVisibility(View.GONE);
            mQcLlInput.setVisibility(View.GONE);
        } else {
            mQcTvFrequency.setVisibility(View.VISIBLE);
            mQcLlInput.setVisibility(View.VISIBLE);
            float actualValue = process == null || process.getActualQuantifiedValue() == null ? 0 : process.getActualQuantifiedValue();
            float needValue = process == null || process.getNeedQuantifiedValue() == null ? 0 : process.getNeedQuantifiedValue();
            // The frequency text appears only when at least one process value is present. A missing
            // one defaults to 0, so it reads like "2.0/0.0" plus the unit.
            if (process != null && (process.getActualQuantifiedValue() != null || process.getNeedQuantifiedValue() != null)) {
                mQcTvFrequency.setVisibility(View.VISIBLE);
                // No named frequency, or the free quantified type, shows bare numbers; otherwise
                // the frequency name and a full-width colon come first, e.g. actual 2, need 5,
                // unit km gives name：2.0/5.0km.
                if (TextUtils.isEmpty(MyTargetConstant.getTargetFrequencyTodayName(goalRuleBean.getRegularFrequency()))
                        || "free".equals(goalRuleBean.getQuantifiedType())) {
                    mQcTvFrequency.setText(actualValue + "/" + needValue + goalRuleBean.getUnit());
                } else {
                    mQcTvFrequency.setText(MyTargetConstant.getTargetFrequencyTodayName(goalRuleBean.getRegularFrequency()) + "：" + actualValue + "/" + needValue + goalRuleBean.getUnit());
                }
            } else {
                mQcTvFrequency.setVisibility(View.GONE);
            }
            mQcTvTargetUnit.setText(goalRuleBean.getUnit());
            // The cursor is moved to the end of the prefilled value so new digits append.
            mQcEtTarget.setText(mFinishInfoBean.quantifiedValue);
            mQcEtTarget.setSelection(mQcEtTarget.getText().toString().length());

        }
        if (!TextUtils.isEmpty(mFinishInfoBean.remark)) {
            mQcEtRemark.setText(mFinishInfoBean.remark);
            // Counter against a 1000-character limit, e.g. a 12-character remark shows 988.
            mQcTvRemarkLeft.setText(String.valueOf(1000 - mFinishInfoBean.remark.length()));
        }
        if (!TextUtils.isEmpty(mFinishInfoBean.imgUrl)) {
            // imgUrl holds comma-separated stored keys; each is resolved to a full URL so the grid
            // can load it and the OK handler later treats it as already uploaded.
            String[] imgs = mFinishInfoBean.imgUrl.split(",");
            List<PicUpload> lists = new ArrayList<>();
            for (String s : imgs) {
                PicUpload picUpload = new PicUpload();
                picUpload.setPicName(ImageUtils.getImageUrl(s));
                lists.add(picUpload);
            }
            addImages(lists);
        }
    }

    @Override
    protected void setListenner() {
        contentView.findViewById(R.id.qc_tv_cancel).setOnClickListener(v -> {
            // Closes without saving; edits held in mFinishInfoBean are discarded with the sheet.
            dismissAllowingStateLoss();
        });
        contentView.findViewById(R.id.qc_tv_ok).setOnClickListener(v -> {
            // A value is demanded only while the quantity input is shown, i.e. for quantified
            // goals.
            if (mQcLlInput.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mQcEtTarget.getText().toString())) {
                ToastUtils.show(getResources().getString(R.string.common_input_value));
                return;
            }
            // Splits the grid's pictures: entries whose resolved URL starts with http are already
            // stored and are cut back to keys by removing the configured OSS file path, the rest
            // are local paths to upload.
            List<PicUpload> lists = mDragViewGroup.getDatas();
            List<String> temps = new ArrayList<>();
            // Cleared first so repeated taps, or a retry after a failed upload, do not submit the
            // same keys twice.
            mResults.clear();
            for (PicUpload picUpload : lists) {
                String url = ImageUtils.getImageUrl(picUpload.getPicName());
                if (!url.startsWith("http")) {
                    temps.add(picUpload.getPicName());
                } else {
                    mResults.add(url.replace(Constant.systemConfig.getOssFilePath(), ""));
                }
            }
            // Saving waits for the upload; its success callback appends the new keys and then
            // calls addOrUpdateFinish.
            if (temps.size() > 0) {
                uploadImage(temps);
            } else {
                addOrUpdateFinish();
            }
        });
        mQcEtRemark.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Edits before the record loads update only the counter, not the record.
                if (mFinishInfoBean != null) {
                    mFinishInfoBean.remark = editable.toString();
                }
                mQcTvRemarkLeft.setText(String.valueOf(1000 - mQcEtRemark.getText().length()));
            }
        });
        mQcEtTarget.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The quantity is stored only when the goal, its day progress and its rule all
                // exist.
                if (mTargetFinishDetailBean == null) {
                    return;
                }
                HomeTargetBean goal = mTargetFinishDetailBean.goal;
                if (goal == null) {
                    return;
                }
                HomeTargetBean.Process process = goal.getDayProcess();
                TargetTemp.GoalTempleteBean.GoalRuleBean goalRuleBean = goal.getGoalRule();
                if (process == null || goalRuleBean == null) {
                    return;
                }
                // An emptied field is stored as 0 rather than an empty string, so the save request
                // always carries a number.
                String number = "0";
                if (!TextUtils.isEmpty(editable.toString())) {
                    number = editable.toString();
                }
                if (mFinishInfoBean != null) {
                    mFinishInfoBean.quantifiedValue = number;
                }
            }
        });
        mQcTvDate.setOnClickListener(view -> {
            showChooseDateDialog();
        });
        // A null item is the add slot and opens the picker for the remaining capacity; a real
        // picture opens the image browser at that position with the full list.
        mDragViewGroup.setOnclickListener((itemView, position, data) -> {
            if (data == null) {
                startPickPictureForm(mDragViewGroup.getDataCount());
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("choose_pos", position);
                bundle.putParcelableArrayList("image_list", (ArrayList) mDragViewGroup.getDatas());
                ARouter.getInstance().build("/util/image_browse").with(bundle).navigation(getLifecycleActivity(), 9);
            }
        });
        // Fires when the single-loop animation ends, closing the sheet after a successful save.
        mQcSvgaFinish.setCallback(new SVGACallbackAdapter() {
            @Override
            public void onFinished() {
                dismissAllowingStateLoss();
            }
        });
        // An empty click listener still makes the overlay clickable, so taps on it are consumed
        // instead of reaching the views beneath.
        mQcSvgaFinish.setOnClickListener(v -> {

        });
    }

    /**
     * Posts goalId and day as JSON; the loading dialog is hidden on both outcomes and only a
     * successful result reaches initData.
     */
    private void getData(String goalId, String date) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("goalId", goalId);
        params.put("day", date);
        HttpUtils.createRetrofit(getContext(), BaseHttpService.API.class)
                .finishInfo(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<TargetFinishDetailBean>>() {
                    @Override
                    public void onNext(BaseResult<TargetFinishDetailBean> bean) {
                        hideLoadingDialog();
                        if (bean.isSuccessful()) {
                            initData(bean.getData());
                        } else {
                            ToastUtils.show(bean.getMsg());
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
     * Builds the save request entirely from mFinishInfoBean and mResults, so both must be current
     * before calling; it returns silently until the record has loaded.
     */
    private void addOrUpdateFinish() {
        if (mFinishInfoBean == null) {
            return;
        }
        showLoadingDialog();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("day", mFinishInfoBean.day);
        params.put("goalId", mFinishInfoBean.goalId);
        // The id key is left out when the record has none.
        if (!TextUtils.isEmpty(mFinishInfoBean.id)) {
            params.put("id", mFinishInfoBean.id);
        }
        // Keys are joined by commas and the trailing comma removed, e.g. [a, b] gives a,b; with no
        // pictures an empty string is sent.
        if (mResults.isEmpty()) {
            params.put("imgUrl", "");
        } else {
            StringBuilder sb = new StringBuilder();
            for (String img : mResults) {
                sb.append(img);
                sb.append(",");
            }
            if (sb.toString().length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            params.put("imgUrl", sb.toString());
        }
        params.put("quantifiedValue", mFinishInfoBean.quantifiedValue);
        params.put("remark", mFinishInfoBean.remark);
        // Unlike getData, this request goes to a local HTTP server on the port returned by
        // CXXOperateHelper.getHttpPort().
        HttpUtils.createRetrofit(getContext(), "http://127.0.0.1:" + CXXOperateHelper.getHttpPort(), BaseHttpService.API.class)
                .addOrUpdateFinish(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<TargetFinishDetailBean>>() {
                    @Override
                    public void onNext(BaseResult<TargetFinishDetailBean> bean) {
                        hideLoadingDialog();
                        if (bean.isSuccessful()) {
                            // On success the home and schedule screens are told to refresh via
                            // string events, the widget is updated when notification display is
                            // on, and playSVGA then decides between celebrating and closing.
                            PushNoticeUtils.finishPlayMusic(BaseApplication.getInstance());
                            //通知主页刷新数据
                            EventBus.getDefault().post("EVENT_KEY_REFRESH_TARGET");
                            //通知日程刷新数据
                            EventBus.getDefault().post("refresh_schedule");
                            if (UserInfoPref.getInstance().getNotificationShow()) {
                                ScheduleHelperUtils.updateAppwidget();
                            }
                            playSVGA();
                        } else {
                            ToastUtils.show(bean.getMsg());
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
     * The dialog and its listener are built once; later taps only reshow it, so the initial
     * selection and bounds stay as set at first creation.
     */
    private void showChooseDateDialog() {
        if (null == mDateDialog) {
            mDateDialog = (IDialogObjectApi) DialogFactory.obtainDialog(getContext(), DialogType.LIT_PG_TIME_DATE_CALENDAR);
            mDateDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                @Override
                public void onConfirmClick(List<ParseData> datas) {
                    // Only the first selected entry is used, normalised to the start of that day
                    // for comparison with today.
                    ParseData data = datas.get(0);
                    DateTime tempTime = new LocalDateTime(data.getYear(), data.getMonth(), data.getDay(), 0, 0).toLocalDate().toDateTimeAtStartOfDay();
                    // Days after today are refused and the dialog stays open; today and earlier
                    // days are accepted.
                    if (tempTime.isAfter(DateTime.now().withTimeAtStartOfDay())) {
                        ToastUtils.show(getResources().getString(R.string.common_not_support_future_record));
                        return;
                    }
                    mDateDialog.onDismiss();
                    if (tempTime.getYear() != DateTime.now().getYear()) {
                        mQcTvDate.setText(tempTime.toString("yyyy/MM/dd"));
                    } else {
                        mQcTvDate.setText(tempTime.toString("MM/dd"));
                    }
                    if (mFinishInfoBean != null) {
                        // Written back in the same yyyyMMdd form it was loaded in, so the save
                        // request carries the chosen day.
                        mFinishInfoBean.day = tempTime.toString("yyyyMMdd");
                    }
                }

                @Override
                public void onCancelClick() {

                }

                @Override
                public void onCancel() {
                }
            });
            // Fixed picker bounds, with the current time as the initial selection.
            DateTime minDateTime = new DateTime(1900, 1, 1, 9, 9);
            DateTime maxDateTime = new DateTime(2070, 12, 1, 9, 9);
            DateTime selectTime = DateTime.now();
            mDateDialog.onShow(new IDateTimeBean(selectTime, minDateTime, maxDateTime));
        } else {
            ((TimeDateCalendarDialog) mDateDialog).show();
        }
    }

    private static final int REQUEST_CODE_CLIPIMGAGE = 2;
    private static final int REQUEST_CODE_PICK_IMAGE = 3;

    /**
     * Asks the selector for at most the free slots, e.g. one picture already in the grid leaves 4
     * - 1 = 3.
     */
    private void startPickPictureForm(int uploadCount) {
        Intent intent = new Intent(getContext(), ImagesSelectorActivity.class);
        // 最大图片选择数量
        int maxNum = MAX_IMAGE_SIZE - uploadCount;
        intent.putExtra("selector_max_image_number", maxNum);
        // 最小图片大小
        intent.putExtra("selector_min_image_size", 100000);
        // 是否显示拍摄图片
        intent.putExtra("selector_show_camera", true);
        // 已选择的图片路径
        intent.putStringArrayListExtra("selector_initial_selected_list", null);
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Cancelled results are ignored, and only the picker's request code is handled here.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_PICK_IMAGE && result != null) {
            List<String> pathList = result.getStringArrayListExtra("selector_results");
            // The returned entries are local file paths, so on confirm they fail the http test and
            // get uploaded.
            if (pathList != null && pathList.size() > 0) {
                List<PicUpload> lists = new ArrayList<>();
                for (String p : pathList) {
                    PicUpload picUpload = new PicUpload();
                    picUpload.setPicName(p);
                    lists.add(picUpload);
                }
                addImages(lists);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Cap on pictures per record, used both for the picker limit and by addImages.
     */
    private static final int MAX_IMAGE_SIZE = 4;

    /**
     * Trims each incoming batch to the first four, e.g. six stored URLs keep the first four; the
     * picker limit keeps later batches within the remaining slots.
     */
    private void addImages(List<PicUpload> lists) {
        if (lists == null || lists.size() == 0) {
            return;
        }
        if (lists.size() > MAX_IMAGE_SIZE) {
            lists = lists.subList(0, MAX_IMAGE_SIZE);
        }
        mDragViewGroup.addData(lists);
    }

    @Subscribe
    public void deleteImageCallBack(PictureBean bean) {
        mDragViewGroup.removeData(bean.getImagePath());
    }

    /**
     * Wraps each local path as an upload item of file type 13 and starts the OSS upload behind a
     * loading dialog with a processing notice.
     */
    private void uploadImage(List<String> images) {
        List<UploadFileBean> list = new ArrayList<>();
        if (images != null && images.size() > 0) {
            for (String path : images) {
                UploadFileBean bean = new UploadFileBean();
                bean.setFileType("13");
                bean.setFilePath(path);
                list.add(bean);
            }
        }
        showLoadingDialog();
        setDialogCannotCansel(false);
        setLoadingNoticeText(getResources().getString(R.string.android_toast_processing));
        OssUploadUtil.uploadPic(getLifecycleActivity(), list, "")
                .setUploadCallBackListenner(new OssService.UploadCallBackListener() {
                    @Override
                    public void uploadSuccess(List<String> mOssResults, List<OssCallBackBean> response) {
                        hideLoadingDialog();
                        // Each returned name is stored under images/goal/ plus the user id,
                        // matching the key form kept for remote pictures; saving proceeds only
                        // when at least one name came back.
                        if (mOssResults != null && mOssResults.size() > 0) {
                            for (String oss : mOssResults) {
                                mResults.add("images/goal/" + UserInfoPref.getInstance().getuserId() + "/" + oss);
                            }
                            addOrUpdateFinish();
                        }
                    }

                    @Override
                    public void uploadFail() {
                        hideLoadingDialog();
                        // The save is not sent; mResults keeps its partial contents until the next
                        // confirm tap clears it.
                        ToastUtils.show(getResources().getString(R.string.common_upload_fail));
                    }

                    @Override
                    public void uploadProgres(long currentSize, long totalSize) {

                    }
                });
    }

    private void playSVGA() {
        // Closes at once unless the saved quantity exceeds the earlier one, e.g. earlier 3 and new
        // 5 plays, new 3 closes; with the -1 default a new value of 0 or more plays.
        if (mQcSvgaFinish == null || getContext() == null || mFinishInfoBean == null || StringUtils.parseDouble(mFinishInfoBean.quantifiedValue) <= mActualQuantifiedValue) {
            dismissAllowingStateLoss();
            return;
        }
        mQcSvgaFinish.setVisibility(View.VISIBLE);
        SVGAParser parser = new SVGAParser(getContext());
        // Seeded from the clock, giving an index from 0 to 2 for the three assets.
        int randompos = new Random(System.currentTimeMillis()).nextInt(mSVGAPath.length);
        // Decoding runs asynchronously; on success the drawable starts the one-loop animation
        // whose finish closes the sheet, and a decode error closes it directly.
        parser.decodeFromAssets(mSVGAPath[randompos], new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable svgaDrawable = new SVGADrawable(videoItem);
                mQcSvgaFinish.setImageDrawable(svgaDrawable);
                mQcSvgaFinish.startAnimation();
            }

            @Override
            public void onError() {
                dismissAllowingStateLoss();
            }
        }, files -> {
        });
    }

    // Rejects a leading "0" typed into an empty quantity field
    private InputFilter textFilter = new InputFilter() {
        // Returning null keeps the typed text and returning empty drops it; only an exact single 0
        // into an empty field is dropped, so 05 entered in one go, or 0 after other digits, still
        // passes.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            // Deletions arrive as an empty source and are always allowed.
            if ("".equals(source.toString())) {
                return null;
            }
            if (TextUtils.isEmpty(dest.toString()) && "0".equals(source.toString())) {
                return "";
            }
            return null;
        }
    };
}
