/*
 * Shows a bottom sheet for recording one day's check-in of a habit: a remark, up to four photos,
 * an editable finish time and, for habits with a daily numeric goal, a progress count. show()
 * stores the habit id and day in the fragment arguments. setUpView binds the views and registers
 * with EventBus, and setUpData reads the arguments and calls finishRemarkInfo, which fetches the
 * day's record, fills the views and wires the goal controls. Picked photos appear in the
 * DragViewGroup at once and are uploaded off the main thread; their object keys collect in images,
 * whose order must match the tiles. The OK button either hands the data to mListener or saves it
 * through updateFinishRemark, and onDismiss unregisters from EventBus.
 */
package com.calvovo.lib_qccommon.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.Http2CXXHelper;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.adapter.CommonCallBackFailToast;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.imageselect.ImagesSelectorActivity;
import com.calvovo.lib_qccommon.impl.IHabitFinishProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.OssCallBackBean;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.lib_qccommon.model.PictureBean;
import com.calvovo.lib_qccommon.model.UploadFileBean;
import com.calvovo.lib_qccommon.model.habit.DayFinishInfo;
import com.calvovo.lib_qccommon.model.habit.FinishRemarkBean;
import com.calvovo.lib_qccommon.model.habit.HabitBean;
import com.calvovo.lib_qccommon.oss.OssService;
import com.calvovo.lib_qccommon.oss.OssUploadUtil;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.HabitDrawableUtils;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.DragViewGroup;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class HabitFinishDialog extends BaseBottomSheetFragment {
    /**
     * Used only when the habit has a daily goal: the OK button then passes the images, remark and
     * count here and dismisses, instead of saving through updateFinishRemark.
     */
    private IHabitFinishDialog mListener;
    private ImageView iconIv;
    private TextView nameTv;
    private TextView timeTv;
    private EditText mEditText;
    private TextView numTv;
    private TextView okBtn;
    private TextView tipBtn;
    private TextView tvTimes;
    /**
     * Set only by the one-argument constructor. With the no-argument constructor it stays null,
     * and every method that checks it returns without doing anything.
     */
    private FragmentActivity mContext;
    /**
     * The day being recorded. It starts as now, is replaced by the "date" argument in setUpData,
     * and is sent as "day" in every request.
     */
    private DateTime curDateTime = DateTime.now();
    private HabitBean habitBean;
    private View ly_target;
    private ImageView btn_target_add;
    private ImageView btn_target_cut;
    private View ly_encourage;
    private TextView tv_encourage;
    private EditText ed_target_current;
    private TextView tv_total;
    private DragViewGroup mDragViewGroup;
    /**
     * Cap on photos per check-in; the picker is asked for MAX_IMAGE_SIZE minus the tiles already
     * shown.
     */
    private static final int MAX_IMAGE_SIZE = 4;
    /**
     * Request code passed to the image browser route when an existing photo tile is tapped.
     */
    private static final int REQUEST_CODE_BROWSE_IMAGE = 4;
    /**
     * Set by finishRemarkInfo from the day rule's goal switch; decides which path the OK button
     * takes.
     */
    private boolean isTargetHabit = false;
    /**
     * Progress count for goal habits. The +/- buttons keep it between 0 and 99999, and the text
     * watcher re-parses it from the field after every edit.
     */
    long current = 0;
    /**
     * Image references for the day, in tile order: existing ones from the server record plus the
     * object keys of finished uploads. They are joined with commas for requests, and reordering
     * and deleting index into this list in step with the DragViewGroup.
     */
    List<String> images = new ArrayList<>();
    private View ly_parent1;
    private HabitFinishGuideView guideView;
    private View ed_warpper;
    /**
     * True only when the fetched record already has a finish time; until then tapping the time
     * label does nothing.
     */
    private boolean finishTimeClick = false;
    private IHabitFinishListener mIHabitFinishListener;

    public void setIHabitFinishDialogListener(IHabitFinishDialog listener) {
        this.mListener = listener;
    }

    public void setIHabitFinishListener(IHabitFinishListener listener) {
        this.mIHabitFinishListener = listener;
    }

    public HabitFinishDialog() {
    }

    public HabitFinishDialog(FragmentActivity context) {
        mContext = context;
    }


    /**
     * Stores the habit id and the day (as the long produced by DateUtils) in the arguments, so
     * setUpData can load the record even when the fragment is recreated. Any exception from
     * showing, such as one from a null mContext, is printed and swallowed.
     */
    public void show(HabitBean habitBean, DateTime dateTime, String remark) {
        Bundle bundle = new Bundle();
        bundle.putString("id", habitBean.getId());
        bundle.putLong("date", DateUtils.transformDate2YYYYMMdd(dateTime));
        bundle.putString("remark", remark);
        setArguments(bundle);
        try {
            super.show(mContext.getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the day and habit id and, on success, fills every view from the returned record. It
     * also decides between the goal layout and the plain layout, and builds the icon. A failed
     * call only shows the error message as a toast.
     */
    private void finishRemarkInfo(String habitId) {
        if (TextUtils.isEmpty(habitId)) {
            return;
        }

        if (mContext == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("day", DateUtils.transformDate2YYYYMMdd(curDateTime));
        params.put("habitId", habitId);

        HttpUtils.createRetrofit(mContext, BaseHttpService.API.class)
                .finishRemarkInfo(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<FinishRemarkBean>>() {
                    @Override
                    public void onNext(BaseResult<FinishRemarkBean> listBaseResult) {
                        if (listBaseResult.isSuccessful()) {
                            FinishRemarkBean baseResult = listBaseResult.getData();
                            if (baseResult != null) {
                                String hint = "";
                                if (baseResult.getRemark() != null) {
                                    hint = baseResult.getRemark().toString();
                                }
                                mEditText.setText(hint);
                                tvTimes.setText(getString(R.string.habit_checkInPop_perseveredForXDays,
                                        StringUtils.parseInt(baseResult.getCurrentConsecutiveDayCount())));
                                // The returned HabitBean is kept as the shared habitBean; later
                                // saves read its id, so they fail with a toast until this call has
                                // succeeded.
                                habitBean = baseResult.getHabitBean();
                                habitBean.setDayFinishInfo(baseResult.getDayFinishInfo());
                                habitBean.setDayRule(baseResult.getDayRule());

                                nameTv.setText(habitBean.getName());
                                String remark = habitBean.getRemark();
                                if (!TextUtils.isEmpty(remark)) {
                                    ly_encourage.setVisibility(View.VISIBLE);
                                    tv_encourage.setText(remark);
                                } else {
                                    ly_encourage.setVisibility(View.GONE);
                                }
                                String pattern = "MM/dd";
                                String finishTime = curDateTime.toString(pattern);

                                DayFinishInfo dayFinishInfo = habitBean.getDayFinishInfo();
                                if (dayFinishInfo != null) {
                                    if (!TextUtils.isEmpty(dayFinishInfo.finishTime)) {
                                        finishTimeClick = true;
                                        // The stored time is "HHmmss", e.g. "073000", and is
                                        // reformatted to "07:30". That gives a label of the form
                                        // "MM/dd 07:30" plus the finish suffix string, and the
                                        // label becomes tappable.
                                        finishTime += " " + LocalTime.parse(dayFinishInfo.finishTime, DateTimeFormat.forPattern("HHmmss")).toString(DateTimeFormat.forPattern("HH:mm")) + getString(R.string.matter_finish);
                                    }
                                    if (!TextUtils.isEmpty(dayFinishInfo.imgUrl)) {
                                        // The record keeps images as one comma-separated string.
                                        // The raw entries go into images so a later save sends
                                        // them back unchanged, while the tiles show the full URL
                                        // from ImageUtils.getImageUrl.
                                        String[] imageList = dayFinishInfo.imgUrl.split(",");
                                        images.addAll(Arrays.asList(imageList));
                                        if (images.size() > 0) {
                                            List<UploadFileBean> imgs = new ArrayList<>();
                                            for (String path : images) {
                                                UploadFileBean bean = new UploadFileBean();
                                                bean.setFilePath(ImageUtils.getImageUrl(path));
                                                imgs.add(bean);
                                            }

                                            addImages(imgs);
                                        }
                                    }
                                    if (!TextUtils.isEmpty(dayFinishInfo.remark)) {
                                        hint = dayFinishInfo.remark;
                                    }
                                }
                                timeTv.setText(finishTime);
                                HabitBean.CurrentHabitRuleBean dayRule = habitBean.getDayRule();
                                if (dayRule != null && dayRule.isDayFinishGoalSwitch()) {//打开了目标习惯
                                    isTargetHabit = true;
                                    showTargetView(true);
                                    Float total = StringUtils.parseFloat(dayRule.getDayFinishGoalTotal());
                                    // Starts from the saved actual count, or 0 when the day has no
                                    // record.
                                    current = dayFinishInfo != null ? StringUtils.parseLong(dayFinishInfo.dayFinishGoalActual) : 0;
                                    long step = StringUtils.parseLong(dayRule.getDayFinishGoalPerTime());
                                    ed_target_current.setSelection(ed_target_current.getText().length());
                                    ed_target_current.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                            // Parsing normalises the text, e.g. "007" becomes "7".
                                            // Text that is not a number, or is too long for a
                                            // long, is treated as Long.MAX_VALUE so that it falls
                                            // into the over-limit branch.
                                            String str = s.toString();
                                            if (!TextUtils.isEmpty(str)) {
                                                long l;
                                                try {
                                                    l = Long.parseLong(str);
                                                    str = String.valueOf(l);
                                                } catch (NumberFormatException e) {
                                                    l = Long.MAX_VALUE;
                                                }
                                                // Over 99999 the last typed character is dropped,
                                                // e.g. "99999" plus "9" gives "999999" and then
                                                // "99999". This setText runs with the listener still
                                                // attached, so the watcher runs again on the
                                                // shortened text and takes the normal path.
                                                if (l > 99999) {
                                                    ed_target_current.setText(str.substring(0, s.length() - 1));
                                                    current = StringUtils.parseLong(ed_target_current.getText().toString());//更新数据
                                                    ed_target_current.setSelection(ed_target_current.getText().length());
                                                    return;
                                                }
                                            }
                                            // The listener is detached around its own setText so
                                            // that writing back the normalised text does not call
                                            // this method again without end. Reattaching it keeps
                                            // later typing watched.
                                            ed_target_current.removeTextChangedListener(this);
                                            ed_target_current.setText(str);
                                            ed_target_current.setSelection(str.length());
                                            ed_target_current.addTextChangedListener(this);
                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            // Runs after every change, including the nested ones
                                            // above, so current always matches the field. The
                                            // minus button is disabled at 0 and the plus button at
                                            // 99999.
                                            current = StringUtils.parseLong(ed_target_current.getText().toString());//更新数据
                                            if (current <= 0) {
                                                btn_target_cut.setEnabled(false);
                                                btn_target_cut.setImageResource(R.drawable.habit_icon_cut1_blue_dis);
                                            } else {
                                                btn_target_cut.setEnabled(true);
                                                btn_target_cut.setImageResource(R.drawable.habit_icon_cut1_blue);
                                            }
                                            if (current >= 99999) {
                                                btn_target_add.setEnabled(false);
                                                btn_target_add.setImageResource(R.drawable.habit_icon_add1_blue_dis);
                                            } else {
                                                btn_target_add.setEnabled(true);
                                                btn_target_add.setImageResource(R.drawable.habit_icon_add1_blue);
                                            }
                                        }
                                    });

                                    // Setting the text after the watcher is attached runs it once,
                                    // which sets current and the initial enabled state of both
                                    // buttons.
                                    ed_target_current.setText(String.valueOf(current));
                                    // intValue drops any fraction of the goal total, e.g. 12.5
                                    // becomes "12" followed by the unit.
                                    tv_total.setText(total.intValue() + dayRule.getDayFinishGoalUnit());
                                    btn_target_add.setOnClickListener(v -> {
                                        // Adds one step but clamps at 99999, e.g. current 99990
                                        // with step 20 becomes 99999.
                                        if (current + step < 99999) {
                                            current += step;
                                        } else {
                                            current = 99999;
                                        }
                                        ed_target_current.setText(String.valueOf(current));
                                        ed_target_current.setSelection(ed_target_current.getText().length());
                                    });

                                    btn_target_cut.setOnClickListener(v -> {
                                        // Subtracts one step but clamps at 0, e.g. current 5 with
                                        // step 10 becomes 0.
                                        if (current - step > 0) {
                                            current -= step;
                                        } else {
                                            current = 0;
                                        }
                                        ed_target_current.setText(String.valueOf(current));
                                        ed_target_current.setSelection(ed_target_current.getText().length());

                                    });

                                    // The first-use guide only applies to the goal layout; the
                                    // other branch hides it.
                                    setUpGuideView();
                                } else {
                                    isTargetHabit = false;
                                    showTargetView(false);
                                    guideView.setVisibility(View.GONE);
                                }
                                // For image icons the drawable is built with no glyph text,
                                // because the picture is loaded into the ImageView on top of it
                                // afterwards.
                                String iconImg =
                                        "img".equals(habitBean.getIconType()) ? "" : habitBean.getIcon();
                                Drawable drawable = null;
                                if (!TextUtils.isEmpty(habitBean.getColor())) {
                                    if (dayRule != null) {
                                        if (dayRule.isDayFinishGoalSwitch()) {//打开了目标习惯
                                            float total = StringUtils.parseFloat(dayRule.getDayFinishGoalTotal());
                                            // The ring shows actual/total, e.g. 3 of 4 gives 0.75.
                                            // Without a goal, or without a day rule, the ring is
                                            // drawn full (1).
                                            float percent =
                                                    dayFinishInfo != null ? StringUtils.parseFloat(dayFinishInfo.dayFinishGoalActual) / total : 0;
                                            drawable =
                                                    HabitDrawableUtils.getProgressDrawable(iconImg,
                                                            HabitDrawableUtils.sp2px(mContext, 22f),
                                                            habitBean.getColor(), percent,
                                                            DpPxConvertUtil.dip2px(mContext, 60));
                                        } else {
                                            drawable =
                                                    HabitDrawableUtils.getProgressDrawable(iconImg,
                                                            HabitDrawableUtils.sp2px(mContext, 22f),
                                                            habitBean.getColor(), 1,
                                                            DpPxConvertUtil.dip2px(mContext, 60));
                                        }
                                    } else {
                                        drawable =
                                                HabitDrawableUtils.getProgressDrawable(iconImg,
                                                        HabitDrawableUtils.sp2px(mContext, 22f),
                                                        habitBean.getColor(), 1,
                                                        DpPxConvertUtil.dip2px(mContext, 60));
                                    }
                                }
                                if (drawable != null) {
                                    iconIv.setBackground(drawable);
                                }
                                // Image icons are loaded by Glide over the background ring.
                                // Otherwise the image is cleared so that only the ring drawable
                                // with its glyph shows.
                                if ("img".equals(habitBean.getIconType())) {
                                    GlideImageUtil.loadImageFromIntenet(habitBean.getIcon(),
                                            iconIv);
                                } else {
                                    iconIv.setImageDrawable(null);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastUtils.show(responeThrowable.getMessage());
                    }
                });
    }


    /**
     * Shows the goal-layout guide only until the user has completed it once. While it is shown,
     * the dialog cannot be cancelled. The guide's anchor views and hint images are registered 300
     * ms after posting.
     */
    private void setUpGuideView() {
        UserInfoPref sharedPreferences = UserInfoPref.getInstance();
        if (sharedPreferences.isFirstShowHabitTargetFinishDialog()) {
            AtomicBoolean guideing = new AtomicBoolean(true);
            getDialog().setCancelable(false);
            guideView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    guideView.addTargetView(ly_parent1, btn_target_cut, ed_warpper,
                            btn_target_add);
                    guideView.addOkBtnView(ly_parent1, okBtn);
                    guideView.addHintBitmap(new HabitFinishGuideView.HintBitmap(0, 0, R.drawable.habit_img_guide2),
                            new HabitFinishGuideView.HintBitmap(1, 1, R.drawable.habit_img_guide4),
                            new HabitFinishGuideView.HintBitmap(2, 0, R.drawable.habit_img_guide3));
                }
            }, 300);
            // When the guide finishes, the preference flag is cleared so it never shows again, the
            // guide is hidden and cancelling is allowed again.
            guideView.setListener(() -> {
                sharedPreferences.setIsFirstShowHabitTargetFinishDialog(false);
                guideing.set(false);
                guideView.setVisibility(View.GONE);
                getDialog().setCancelable(true);
            });
        } else {
            guideView.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the day's note and images. openRemark false comes from the "not now" button: it sends
     * finishRemarkOpen false and no remark text, but still sends the current images. Needs
     * habitBean from finishRemarkInfo, and shows a retry toast without it.
     */
    private void updateFinishRemark(boolean openRemark) {
        if (habitBean == null) {
            ToastUtils.show(getString(R.string.common_update_failed_please_try_again));
            return;
        }
        if (mContext == null) {
            return;
        }


        Map<String, Object> params = new HashMap<>();
        params.put("day", DateUtils.transformDate2YYYYMMdd(curDateTime));
        params.put("habitId", habitBean.getId());
        if (openRemark) {
            params.put("remark", mEditText.getText().toString().trim());
            params.put("finishRemarkOpen", true);
        } else {
            params.put("finishRemarkOpen", false);
        }
        if (images != null && images.size() > 0) {
            // Joins the images in tile order, e.g. ["a","b"] gives "a,b"; an empty list is sent as
            // "".
            StringBuilder imgUrl = new StringBuilder();
            for (int i = 0; i < images.size(); i++) {
                imgUrl.append(images.get(i));
                if (i != images.size() - 1)
                    imgUrl.append(",");
            }
            params.put("imgUrl", imgUrl);
        } else {
            params.put("imgUrl", "");
        }


        HttpUtils.createRetrofit(mContext, BaseHttpService.API.class)
                .updateFinishRemark(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult listBaseResult) {
                        if (listBaseResult != null && listBaseResult.isSuccessful()) {
                            // On success the sheet closes and local data is synced. Then either
                            // the owner's finish listener is told, or, when none is set, the habit
                            // refresh event is posted for other screens.
                            dismiss();
                            Http2CXXHelper.syncData();
                            if (mIHabitFinishListener != null) {
                                mIHabitFinishListener.onFinish(habitBean);
                            } else {
                                EventBus.getDefault().post("EVENT_KEY_HABIT_REFRESH");
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastUtils.show(responeThrowable.getMessage());
                    }
                });
    }

    /**
     * Converts dp to pixels with the screen density, e.g. 10 dp at density 3 gives 30 px.
     */
    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    protected int generateLayout() {
        return R.layout.dialog_habit_finish_layout;
    }

    /**
     * The goal controls and the "not now" button are mutually exclusive: goal habits hide the skip
     * option.
     */
    private void showTargetView(boolean isTarget) {
        if (isTarget) {
            ly_target.setVisibility(View.VISIBLE);
            tipBtn.setVisibility(View.GONE);
        } else {
            ly_target.setVisibility(View.GONE);
            tipBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up every view used later; the other methods assume these fields are set. Registering
     * with EventBus here is paired with unregistering in onDismiss, so deleteImageCallBack
     * receives events only while the sheet is open.
     */
    @Override
    protected void setUpView(View rootView) {
        this.iconIv = rootView.findViewById(R.id.icon_iv);
        this.nameTv = rootView.findViewById(R.id.name_tv);
        this.timeTv = rootView.findViewById(R.id.time_tv);
        this.mEditText = rootView.findViewById(R.id.content_et);
        this.numTv = rootView.findViewById(R.id.text_num_tv);
        okBtn = rootView.findViewById(R.id.ok_btn);
        tipBtn = rootView.findViewById(R.id.tips_btn);
        tvTimes = rootView.findViewById(R.id.tv_sign_times);
        ly_target = rootView.findViewById(R.id.ly_target);
        tv_encourage = rootView.findViewById(R.id.tv_encourage);
        ly_encourage = rootView.findViewById(R.id.ly_encourage);
        tv_total = rootView.findViewById(R.id.tv_total);
        ed_target_current = rootView.findViewById(R.id.ed_target_current);
        mDragViewGroup = rootView.findViewById(R.id.mDragViewGroup);
        btn_target_cut = rootView.findViewById(R.id.btn_target_cut);
        btn_target_add = rootView.findViewById(R.id.btn_target_add);
        EventBus.getDefault().register(this);
        ly_parent1 = rootView.findViewById(R.id.ly_parent1);
        guideView = rootView.findViewById(R.id.guideView);
        ed_warpper = rootView.findViewById(R.id.ed_warpper);
        // 0x80000000 is ARGB black at about half alpha, which dims the screen behind the sheet.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 2) {
            ArrayList<String> path = data.getStringArrayListExtra("selector_results");
            if (path != null && path.size() > 0) {

                mDragViewGroup.setVisibility(View.VISIBLE);
                List<UploadFileBean> uploadFileBeans = new ArrayList<>();
                for (String imgPath : path) {
                    UploadFileBean bean = new UploadFileBean();
                    bean.setFileType("28");
                    bean.setFilePath(imgPath);
                    uploadFileBeans.add(bean);
                }

                addImages(uploadFileBeans);
                ObservableUpload(uploadFileBeans);
            }
        }
    }

    /**
     * Shows the loading dialog, then runs the OSS upload on the io scheduler and delivers the
     * result on the main thread. Success shows a toast and onCompleted hides the loader; an error
     * hides it and shows a failure toast.
     */
    private void ObservableUpload(List<UploadFileBean> uploadFileBeans) {

        showLoadingDialog();
        setDialogCannotCansel(false);
        setLoadingNoticeText(getString(R.string.android_toast_processing));
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                OSSUpload(uploadFileBeans, subscriber);
            }
        }).subscribeOn(BaseApplication.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hideLoadingDialog();
                        ToastUtils.show(getString(R.string.common_processing_failed));
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        ToastUtils.show(getString(R.string.common_upload_succeeded));
                    }
                });

    }

    /**
     * Uploads the batch and bridges the OSS callbacks into the Rx subscriber. Each returned key is
     * stored in images under the per-user folder, so images grows only after a successful upload.
     */
    private void OSSUpload(List<UploadFileBean> uploadFileBeans, Subscriber<? super Void> subscriber) {
        if (mContext == null) {
            return;
        }
        OssUploadUtil.uploadPic(mContext, uploadFileBeans, "").setUploadCallBackListenner(new OssService.UploadCallBackListener() {
            @Override
            public void uploadSuccess(List<String> objKeys, List<OssCallBackBean> ossCallBackBeanList) {
                for (String objkey : objKeys) {
                    //记录图片objkey
                    String imgUrl = getDefaultObjKey("images/habit", objkey);
                    images.add(imgUrl);
                }
                subscriber.onNext(null);
                subscriber.onCompleted();
            }

            @Override
            public void uploadProgres(long currentSize, long totalSize) {

            }

            @Override
            public void uploadFail() {
                // On failure every tile of this batch is removed by its local path, since none of
                // them got a key in images.
                hideLoadingDialog();
                for (UploadFileBean uploadFileBean : uploadFileBeans) {
                    //上传失败删除失败的图片
                    mDragViewGroup.removeData(uploadFileBean.getFilePath());
                }
                ToastUtils.show(getString(R.string.common_upload_fail));

                subscriber.onError(new Exception(getString(R.string.common_upload_fail)));
            }

        });
    }

    /**
     * Builds the stored object path, e.g. folder "images/habit", user id "42" and file "x.jpg"
     * give "images/habit/42/x.jpg".
     */
    private String getDefaultObjKey(String folderName, String fileName) {
        return folderName + "/" + UserInfoPref.getInstance().getuserId() + "/" + fileName;
    }

    /**
     * Shows images as tiles using their file paths. Only the first four of one call are used, e.g.
     * six picked images give four tiles. The count already on screen is not checked here; the
     * picker request limits it.
     */
    private void addImages(List<UploadFileBean> data) {
        if (data == null || data.size() == 0) {
            return;
        }

        if (data.size() > 4) {

            data = data.subList(0, 4);
        }

        List<PicUpload> picUploads = new ArrayList<>();
        for (UploadFileBean uploadFileBean : data) {
            PicUpload upload = new PicUpload();
            upload.setPicName(uploadFileBean.getFilePath());
            picUploads.add(upload);
        }

        mDragViewGroup.addData(picUploads);
    }

    /**
     * EventBus handler for deleting a photo. The index into images is removed only if it exists
     * there, because images can be shorter than the tiles while an upload is still pending. The
     * tile itself is removed by its path.
     */
    @Subscribe
    public void deleteImageCallBack(PictureBean picture) {
        if (mDragViewGroup != null && mDragViewGroup.getDataCount() > picture.getPosition()) {
            if (picture.getPosition() < images.size()) {
                images.remove(picture.getPosition());
            }
            mDragViewGroup.removeData(picture.getImagePath());
        }
    }

    /**
     * Clears any earlier tiles, restores the day from the arguments and starts the fetch. Without
     * arguments the sheet stays empty.
     */
    @Override
    protected void setUpData(Bundle savedInstanceState) {
        mDragViewGroup.reset();
        if (getArguments() != null) {
            String habitId = getArguments().getString("id");
            curDateTime = DateUtils.transformYYYYMMdd2Date(getArguments().getLong("date"));
            finishRemarkInfo(habitId);
        }
    }

    /**
     * Saves a new finish time as "HHmm00", e.g. "07" and "05" give "070500". On success it syncs,
     * posts the refresh event and updates the label locally without fetching again.
     */
    private void updateFinishTime(String hour, String minute) {
        if (habitBean == null) {
            ToastUtils.show(getString(R.string.common_update_failed_please_try_again));
            return;
        }
        if (mContext == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("day", DateUtils.transformDate2YYYYMMdd(curDateTime));
        params.put("habitId", habitBean.getId());
        params.put("finishTime", hour + minute + "00");

        HttpUtils.createRetrofit(mContext, BaseHttpService.API.class)
                .updateFinishTime(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult listBaseResult) {
                        if (listBaseResult.isSuccessful()) {
                            Http2CXXHelper.syncData();
                            EventBus.getDefault().post("EVENT_KEY_HABIT_REFRESH");
                            String date = curDateTime.toString("MM/dd");
                            String time = hour + ":" + minute;
                            date += " " + time + getString(R.string.matter_finish);
                            timeTv.setText(date);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastUtils.show(responeThrowable.getMessage());
                    }
                });
    }

    /**
     * Opens the single time-point picker, starting at the current time and limited to the fixed
     * range built below. On confirm, the first result's hour and minute are zero-padded, e.g. 7
     * becomes "07", and then saved.
     */
    private void showTimePickerDialog() {
        if (mContext == null) {
            return;
        }
        IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(mContext,
                DialogType.LIT_PG_ANNIVERSARY_FILTER_TIME_POINT_SINGLE);
        dialog.setTitle(getString(R.string.common_select_finish_time));
        dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirmClick(List<ParseData> result) {
                ParseData data = result.get(0);
                String hourStr = String.valueOf(data.getHour());
                String minuteStr = String.valueOf(data.getMinute());
                if (hourStr.length() == 1) {
                    hourStr = "0" + hourStr;
                }
                if (minuteStr.length() == 1) {
                    minuteStr = "0" + minuteStr;
                }
                updateFinishTime(hourStr, minuteStr);
                dialog.onDismiss();
            }

            @Override
            public void onCancelClick() {
                dialog.onDismiss();
            }
        });
        DateTime mMinTime = new DateTime(1900, 1, 1, 9, 9);
        DateTime mMaxTime = new DateTime(2070, 1, 1, 23, 50);
        dialog.onShow(new IDateTimeBean(DateTime.now(), mMinTime, mMaxTime));
    }

    @Override
    protected void setListenner() {
        // The label only opens the picker once the record has a finish time, as set by
        // finishRemarkInfo.
        timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finishTimeClick) {
                    showTimePickerDialog();
                }
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The remark limit is 1000 characters. The toast appears only when characters were
                // added (count > 0), so deleting text while still over the limit does not repeat
                // it.
                if (s.toString().length() > 1000) {
                    if (count > 0)
                        ToastUtils.show(getString(R.string.common_you_can_only_add_));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left, e.g. 940 typed gives "60".
                numTv.setText("" + (1000 - s.toString().length()));
            }
        });

        tipBtn.setOnClickListener(v -> {//暂不填写
            updateFinishRemark(false);
        });

        // A goal habit with an mListener passes the comma-joined images, the trimmed remark and
        // the count to the listener and closes without a request. Every other case saves through
        // updateFinishRemark(true).
        okBtn.setOnClickListener(v -> {
            if (isTargetHabit) {
                if (mListener != null) {//保存图片
                    StringBuilder imgUrl = new StringBuilder();
                    for (int i = 0; i < images.size(); i++) {
                        imgUrl.append(images.get(i));
                        if (i != images.size() - 1)
                            imgUrl.append(",");
                    }
                    mListener.onCommit(imgUrl.toString(), mEditText.getText().toString().trim(), String.valueOf(current));
                    dismiss();
                } else {//完成打卡
                    updateFinishRemark(true);
                }
            } else {
                updateFinishRemark(true);
            }
        });

        mDragViewGroup.setOnclickListener(new DragViewGroup.OnClickListener() {
            @Override
            public void onClick(View view, int position, PicUpload data) {
                // A null tile is the "add" slot and opens the picker for the remaining slots. Any
                // other tile opens the image browser at its position with all current tiles.
                if (data == null) {
                    int dataCount = mDragViewGroup.getDataCount();
                    startPickPictureForm(dataCount);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("choose_pos", position);
                    bundle.putParcelableArrayList("image_list", (ArrayList) mDragViewGroup.getDatas());
                    ARouter.getInstance().build("/util/image_browse").with(bundle).navigation(mContext, REQUEST_CODE_BROWSE_IMAGE);
                }
            }
        });

        mDragViewGroup.setOnItemMoveListener(new DragViewGroup.OnItemMoveListener() {
            @Override
            public void onItemMove(int newPos1, int newPos2) {
                // Skipped while images and the tiles differ in count, e.g. during an upload,
                // because the indexes would not match.
                if (images.size() != mDragViewGroup.getDataCount()) {
                    return;
                }

                // Adjacent swaps move one element from newPos1 to newPos2 and keep the others in
                // order, e.g. [a,b,c,d] moving 0 to 2 gives [b,c,a,d].
                if (newPos1 < newPos2) {
                    for (int i = newPos1; i < newPos2; i++) {
                        Collections.swap(images, i, i + 1);
                    }
                } else {
                    for (int i = newPos1; i > newPos2; i--) {
                        Collections.swap(images, i, i - 1);
                    }
                }
            }
        });
    }

    private void startPickPictureForm(int dataCount) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, ImagesSelectorActivity.class);
        //设置最大选择图片数目
        intent.putExtra("selector_max_image_number", MAX_IMAGE_SIZE - dataCount);
        //设置图片最小尺寸
        intent.putExtra("selector_min_image_size", 100000);
        //显示相机
        intent.putExtra("selector_show_camera", true);
        //设置初始选中的文件列表
        intent.putStringArrayListExtra("selector_initial_selected_list", null);
        // Request code 2 is the one onActivityResult handles.
        startActivityForResult(intent, 2);
    }

    /**
     * Shows the loading dialog and hands the check-in to the habit finish provider found through
     * its ARouter path. The loader is hidden on success and on failure; on failure the base
     * callback runs first.
     */
    public void finishHabit(boolean target, DateTime date, HabitBean data, String images, String remark, String current) {
        if (mContext == null) {
            return;
        }
        showLoadingDialog();
        IHabitFinishProvider finishProvider = (IHabitFinishProvider) ARouter.getInstance().build("/habit/finish_provider").navigation();
        finishProvider.finishHabit(target, mContext, date, data, images, remark, current,new CommonCallBackFailToast(){
            @Override
            public void onSuccess() {
                hideLoadingDialog();
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                hideLoadingDialog();
            }
        });

    }

    /**
     * Receives the comma-joined image keys, the trimmed remark and the progress count as a string.
     */
    public interface IHabitFinishDialog {
        //提交
        void onCommit(String imgUrl, String remark, String current);
    }

    /**
     * Called after a successful remark save. When it is set, the refresh event is not posted.
     */
    public interface IHabitFinishListener {
        void onFinish(HabitBean habitBean);
    }


    @Override
    protected boolean needTransparentBackground() {
        return true;
    }
}
