/*
 * Shows one finished focus session loaded from the server by the id extra, and lets the user
 * rename, annotate, delete and share it. setUpViews binds the views, setUpDatas obtains the
 * timeline UI and starts loadFoucesDetail, and a successful load fills the header through
 * setUpWidght and the timeline through getFoucesFInishBean. Renaming and deleting each send their
 * own request and then post an EventBus event tagged with the FOUCES_TYPE extra; a successful
 * rename also reloads the detail. The remark is sent when the soft keyboard hides and again on
 * destroy, each time only if its text differs from the stored baseline.
 */
package com.calvovo.module_fouces.ui.statics;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.FoucesFinish;
import com.calvovo.lib_qccommon.model.SuspendList;
import com.calvovo.lib_qccommon.ui.share.ShareUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ShotUtils;
import com.calvovo.lib_qccommon.utils.SoftKeyboardListener;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.dialog.BaseSingleEditDialog;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.net.FoucesAPIService;
import com.calvovo.module_fouces.util.FocusUtils;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.itemview.RecycleViewItemUIFactory;
import com.calvovo.ui.itemview.RecycleViewUIType;
import com.calvovo.ui.itemview.fouces.finish.FoucesFinishBean;
import com.calvovo.ui.itemview.fouces.finish.FoucesFinishUIAPI;
import com.calvovo.widget.toast.ToastUtils;
import com.calvovo.widget.view.WaggleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

@Route(path = "/focus/statistics_detail")
public class FocusStatisticsDetailActivity extends BaseTitleActivity{
    /**
     * Background image that receives the current skin drawable in updateSkin.
     */
    private WaggleImageView mQcImgBg;

    @Override
    protected int generateLayout() {
        return R.layout.activity_focus_statistics_detail;
    }

    private RecycleViewItemUIFactory recycleFactory;
    /**
     * Timeline view that receives the start, event and end rows after each successful load.
     */
    private FoucesFinishUIAPI<FoucesFinishBean> UIAPI;
    private ImageView focuesType;
    private NestedScrollView scrollView;
    private ImageView ivDelete;
    private TextView tvTitle;
    private TextView tvLong;
    private TextView tvTime;
    private TextView etRemark;
    private TextView tvBack;
    private TextView tvShare;
    private SoftKeyboardListener softKeyboardListener;
    private Long focusId;
    private String focusViewType;
    /**
     * Baseline remark: set from the loaded record and refreshed each time the keyboard opens;
     * updateRemark sends only when the field's text differs from it.
     */
    private String remark;

    private IDialogObjectApi dialog;
    private String mUpdateInfo = "";

    @Override
    protected void setUpDatas() {
        // Needs recycleFactory to be bound already by setUpViews; the cast assumes the UI
        // registered for FOUCES_FINISH takes FoucesFinishBean rows.
        UIAPI = (FoucesFinishUIAPI<FoucesFinishBean>) recycleFactory.obtain(RecycleViewUIType.FOUCES_FINISH);
        // getLong yields 0 when the id extra is missing; FOUCES_TYPE is not used for loading, only
        // forwarded in the refresh events.
        focusId = getIntent().getExtras().getLong("id");
        focusViewType = getIntent().getExtras().getString("FOUCES_TYPE");
        loadFoucesDetail(focusId);
    }



    /**
     * Runs on every successful detail load, including the reload after a rename, and fills the
     * title, duration, time range, remark, type icon and timeline.
     */
    private void setUpWidght(FoucesFinish finish) {
        tvTitle.setText(finish.getTitle());

        // Checks the shown text rather than the record field, so both a null and an empty title
        // fall back to the placeholder.
        if (TextUtils.isEmpty(tvTitle.getText().toString())){
            tvTitle.setText(getString(R.string.focus_statistics_detail_notitle));
        }
        // For lock sessions this line is overwritten in the switch below with a minutes string.
        tvLong.setText(getString(R.string.focus_multipleFocus_focusedTime) + ": " + FocusUtils.getFocusDisplayTime(finish.getUseTime()));
        DateTime startTimeDate = DateUtils.transformYYYYMMddHHmm2Date(finish.getStartTime());
        DateTime endTimeDate = DateUtils.transformYYYYMMddHHmm2Date(finish.getEndTime());
        // Compares calendar days: a start at 23:30 and an end at 00:20 fall on different days, so
        // the range reads the start date and 23:30, a dash, the next-day label and 00:20.
        if (startTimeDate.withTimeAtStartOfDay().equals(endTimeDate.withTimeAtStartOfDay())){
            tvTime.setText(startTimeDate.toString("yyyy/MM/dd HH:mm") + "-" + endTimeDate.toString("HH:mm"));
        }else{
            tvTime.setText(startTimeDate.toString("yyyy/MM/dd HH:mm") + "-" + getString(R.string.focus_multipleFocus_nextDay) + endTimeDate.toString("HH:mm"));
        }

        // An empty remark leaves both the field and the baseline as they were, so text from an
        // earlier load stays on screen after a reload.
        if (!TextUtils.isEmpty(finish.getRemark())){
            remark = finish.getRemark();
            etRemark.setText(remark);
        }

        /**
         * 1：时间 2:数数 3:番茄 4：锁屏
         */
        switch (finish.getFocusType()) {
            case 1:
                focuesType.setImageResource(R.drawable.focus_finish_countdown);
                break;
            case 2:
                focuesType.setImageResource(R.drawable.focus_finish_count);
                break;
            case 3:
                focuesType.setImageResource(R.drawable.focus_finish_tomato);
                break;
            case 4:
                focuesType.setImageResource(R.drawable.focus_finish_lock);
                // Lock sessions show the raw use time inside a minutes template instead of the
                // formatted focused time.
                tvLong.setText(getString(R.string.focusDetails_lockedModeXmins,finish.getUseTime()));
                break;
            default:
                break;
        }

        List<FoucesFinishBean> foucesFInishBean = getFoucesFInishBean(finish);
        UIAPI.refreshData(foucesFInishBean);

        // Lock sessions get no title editing; each call sets a fresh listener, so reloads after a
        // rename replace the handler rather than add one.
        if (4 != finish.getFocusType()){
            tvTitle.setOnClickListener(view -> {
                BaseSingleEditDialog dialog =new BaseSingleEditDialog(context);
                dialog.show();
                dialog.setTitle(getString(R.string.comm_edit));
                dialog.setDefaultTextLenght(30);
                dialog.setDefaultTextHint(getString(R.string.comm_title));
                dialog.setDefaultText(tvTitle.getText().toString());
                dialog.setDefaultTextLines(30);
                dialog.preformCLick();
                dialog.setOnConfirmCLick(view1 -> {
                    // Empty input keeps the dialog open with a hint toast; otherwise the keyboard
                    // is hidden and the record's own id is sent with the new title.
                    if (TextUtils.isEmpty(dialog.getEditText())){
                        ToastUtils.show(getString(R.string.focus_statistics_detail_edit_title_hint));
                    }else{
                        dialog.hideKeybord();
                        if (finish != null){
                            loadUpdateTitle(finish.getId(),dialog.getEditText(),dialog);
                        }
                    }
                });
            });
        }

    }

    /**
     * Delete is sent only after the confirm button of the dialog, which is dismissed before the
     * request starts.
     */
    @Override
    protected void setListenner() {
        back.setOnClickListener(view -> context.finish());
        ivDelete.setOnClickListener(view -> {
            CommonDialog dialog = new CommonDialog(context);
            dialog.show();
            dialog.setTitle(getString(R.string.focusDetails_deletedPop)).
                    settvContentVisbility(View.GONE).setRightTitle(getString(R.string.focusDetails_deletedPop_deleted))
                    .setRightTextColor(Color.parseColor("#FFE95157"))
                    .setConfirm(view1 -> {
                        dialog.dismiss();
                        loadFocusDelete(focusId);
                    });
        });
        tvShare.setOnClickListener(view -> onShare());
        // Both back controls finish the activity, and onDestroy then sends any remark that is
        // still unsaved.
        tvBack.setOnClickListener(view -> finish());

        // Keyboard visibility marks the edit session for the remark: opening captures the current
        // text as the baseline, closing sends it if it changed.
        softKeyboardListener = new SoftKeyboardListener()
                .setmVisibilityListener((visible, height) -> {
                    if (visible) {
                        remark = etRemark.getText().toString();
                    } else {
                        updateRemark();
                    }
                }).registerActivityV2(this);
    }


    @Override
    protected void setUpViews() {
        recycleFactory = findViewById(R.id.recycle_factory);
        focuesType = findViewById(R.id.focues_type);
        scrollView = findViewById(R.id.scrollView);
        mQcImgBg = findViewById(R.id.qc_img_bg);
        ivDelete = findViewById(R.id.iv_delete);
        tvTitle = findViewById(R.id.tv_title);
        tvLong = findViewById(R.id.tv_long);
        tvTime = findViewById(R.id.tv_time);
        etRemark = findViewById(R.id.et_remark);
        tvBack = findViewById(R.id.tv_back);
        tvShare = findViewById(R.id.tv_share);
    }

    @Override
    protected ResBean getDefaultResId() {
        // Fallback skin drawable; onShare looks up the same wallpaper resource through the skin
        // resources.
        return new ResBean(R.drawable.zdy_app_wallpaper_02, ResBean.ResType.DRAWABLE_RES);
    }

    @Override
    protected void updateSkin(Drawable drawable, boolean needAnimation) {
        mQcImgBg.setImageDrawable(drawable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; updateRemark builds its client from the application context
        // rather than this activity, so a remark still open when the screen closes is still sent.
        updateRemark();
        softKeyboardListener.unregisterActivity(this);
    }

    private void onShare(){

        // The scroll view is captured with the skinned wallpaper as background, and the image is
        // shared along with a route string.
        Drawable drawable = SkinCompatResources.getDrawable(context, R.drawable.zdy_app_wallpaper_02);
        ShareUtils.doShare(this,ShotUtils.shotMesureNestedScrollView(null,null,scrollView,drawable),
                "/focus/foucesactiivity");
    }


    private void updateRemark() {
        // Failures are shown as a toast, and the stored baseline is not updated after sending.
        if (!etRemark.getText().toString().equals(remark)) {
            // The request uses focusId from the intent rather than the loaded record's id, and
            // carries the full current text of the field.
            Map<String, Object> mapStr = new HashMap<>();
            mapStr.put("id", focusId);
            mapStr.put("remark", etRemark.getText().toString());
            HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(), FoucesAPIService.API.class)
                    .updateRemark(GsonUtils.createJsonRequestBody(mapStr))
                    .subscribe(new BaseSubscriber<BaseResult>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable exception) {
                            ToastUtils.show(exception.getMessage());
                        }

                        @Override
                        public void onNext(BaseResult result) {
                            if (!result.isSuccessful()) {
                                ToastUtils.show(result.getMsg());
                            }
                        }
                    });

        }
    }


    /**
     * Sends the new title for the given record id; both outcomes hide the loading dialog, and on
     * failure the edit dialog stays open so the user can retry.
     */
    private void loadUpdateTitle(long id, String selected,BaseSingleEditDialog baseSingleEditDialog) {
        showLoadingDialog();
        Map<String, Object> mapStr = new HashMap<>();
        mapStr.put("id", id);
        mapStr.put("title", selected);
        HttpUtils.createRetrofit(context, FoucesAPIService.API.class)
                .updateTitle(GsonUtils.createJsonRequestBody(mapStr))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable exception) {
                        hideLoadingDialog();
                        ToastUtils.show(exception.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {

                            if (baseSingleEditDialog != null){
                                baseSingleEditDialog.dismiss();
                            }

                            // The title is shown at once, before the reload below returns.
                            tvTitle.setText(selected);
                            EventActionBean bean = new EventActionBean("EVENT_KEY_REFRESH_FOUCES_UPDATE_TITLE");
                            bean.setAction_data("FOUCES_TYPE", focusViewType);
                            EventBus.getDefault().post(bean);
                            // The reload shows its own loading dialog and calls setUpWidght again,
                            // so the rest of the screen matches the server.
                            loadFoucesDetail(focusId);
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }


    /**
     * Each outcome hides the loading dialog, and only a successful result reaches setUpWidght, so
     * an error response never clears the shown data.
     */
    private void loadFoucesDetail(Long id) {
        showLoadingDialog();
        Map<String, Object> mapStr = new HashMap<>();
        mapStr.put("id", id);
        HttpUtils.createRetrofit(context, FoucesAPIService.API.class)
                .foucesDetail(GsonUtils.createJsonRequestBody(mapStr))
                .subscribe(new BaseSubscriber<BaseResult<FoucesFinish>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable exception) {
                        hideLoadingDialog();
                        ToastUtils.show(exception.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<FoucesFinish> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            setUpWidght(result.getData());
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }

    /**
     * On success the delete event is posted with FOUCES_TYPE before the screen closes; failures
     * keep the screen open with a toast.
     */
    private void loadFocusDelete(Long id) {
        showLoadingDialog();
        Map<String, Object> mapStr = new HashMap<>();
        mapStr.put("id", id);
        HttpUtils.createRetrofit(context, FoucesAPIService.API.class)
                .focusdel(GsonUtils.createJsonRequestBody(mapStr))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable exception) {
                        hideLoadingDialog();
                        ToastUtils.show(exception.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            EventActionBean bean = new EventActionBean("EVENT_KEY_REFRESH_FOUCES_DELETE");
                            bean.setAction_data("FOUCES_TYPE", focusViewType);
                            EventBus.getDefault().post(bean);
                            context.finish();
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Builds the timeline rows: one start row, one row per event and one end row. For type 1 the
     * minute column counts down from the full time, and for the others it counts up. A null record
     * returns null, which is passed straight to refreshData.
     */
    private List<FoucesFinishBean> getFoucesFInishBean(FoucesFinish finish) {

        if (finish == null) {
            return null;
        }
        List<FoucesFinishBean> list = new ArrayList<>();
        DateTime startTime = DateUtils.transformYYYYMMddHHmm2Date(finish.getStartTime());
        FoucesFinishBean startBean = new FoucesFinishBean();
        startBean.setTitle(getString(R.string.focusDetails_start));
        //1：时间 2:数数 3:番茄 4：锁屏
        startBean.setFoucesType(finish.getFocusType());
        if (finish.getFocusType() == 1) {
            // Type 1 starts at its full planned minutes, for example 25; every other type starts
            // at 0.
            startBean.setMinite(finish.getFullTime() + "");
        } else {
            startBean.setMinite("0");
        }

        startBean.setTime(startTime.toString("HH:mm"));
        list.add(startBean);
        boolean changeEndPonit = false;
        if (finish.getEventList() != null && finish.getEventList().size() > 0) {
            for (SuspendList suspend : finish.getEventList()) {
                DateTime startTime1 = DateUtils.transformYYYYMMddHHmm2Date(suspend.getEventTime());

                FoucesFinishBean bean = new FoucesFinishBean();

                // Only the day of month is compared with the start, and a different day adds the
                // next-day label under the time.
                if (startTime1.getDayOfMonth() != startTime.getDayOfMonth()){
                    bean.setTime(startTime1.toString("HH:mm") + "\n" + getString((R.string.focus_multipleFocus_nextDay)));
                }else{
                    bean.setTime(startTime1.toString("HH:mm"));
                }

                bean.setTitle(suspend.getContent());
                bean.setEventType(suspend.getEventType());

                if (finish.getFocusType() == 1) {
                    // Countdown rows show minutes left: full time 25 with focusMinute "10" gives
                    // "15"; other types show the elapsed-minutes string as received.
                    bean.setMinite((finish.getFullTime() - StringUtils.getInteger(suspend.getFocusMinute())) + "");
                } else {
                    bean.setMinite(suspend.getFocusMinute());
                }
                bean.setFoucesType(finish.getFocusType());
                list.add(bean);

            }
            // Tomato: when the last two events share a time, shift the final event by the minute difference
            if (finish.getFocusType() == 3
                    && finish.getEventList().size()  >= 2) {
                // Only the final two events are examined.
                int size = finish.getEventList().size();
                SuspendList suspendEndList = finish.getEventList().get(size - 1);
                SuspendList suspendBeforellist = finish.getEventList().get(size - 2);

                // Applies only when the last event has type "3", the one before it type "4", and
                // both carry the same time string.
                if (suspendEndList.getEventType().equals("3") && suspendBeforellist.getEventType().equals("4")) {
                    if (Objects.equals(suspendEndList.getEventTime(), suspendBeforellist.getEventTime())) {
                        DateTime suspendEndListTime = DateUtils.transformYYYYMMddHHmm2Date(suspendEndList.getEventTime());
                        DateTime suspendBeforellistTime = DateUtils.transformYYYYMMddHHmm2Date(suspendBeforellist.getEventTime());
                        // Worked example: both events at 10:00, with focusMinute "25" on the last
                        // and "20" on the one before, give a shifted time of 10:05.
                        DateTime tempTime = suspendBeforellistTime.plusMinutes(StringUtils.parseInt(suspendEndList.getFocusMinute()) - StringUtils.parseInt(suspendBeforellist.getFocusMinute()));
                        // Writes the shifted time back into the record's last event, so the end
                        // row below reads it, and replaces the time shown on the last event row.
                        suspendEndList.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(tempTime));
                        changeEndPonit = true;

                        if (tempTime.getDayOfMonth() != startTime.getDayOfMonth()){
                            list.get(list.size() - 1).setTime(tempTime.toString("HH:mm") + "\n" + getResources().getString(R.string.focus_multipleFocus_nextDay));
                        }else{
                            list.get(list.size() - 1).setTime(tempTime.toString("HH:mm"));
                        }

                    }
                }

            }
        }


        DateTime endTime;

        // With a shifted final event, the end row shows that shifted time instead of the record's
        // end time.
        if (changeEndPonit && finish.getEventList() != null && finish.getEventList().size() >0){
            endTime = DateUtils.transformYYYYMMddHHmm2Date(finish.getEventList().get(finish.getEventList().size() - 1).getEventTime());
        }else{
            endTime = DateUtils.transformYYYYMMddHHmm2Date(finish.getEndTime());
        }

        //结束
        FoucesFinishBean endBean = new FoucesFinishBean();
        endBean.setTitle(getString(R.string.focusDetails_jieshu));
        //1：时间 2:数数 3:番茄 4：锁屏
        endBean.setFoucesType(finish.getFocusType());
        if (finish.getFocusType() == 1) {

            // For type 1 the end row shows unused minutes: full 25 and used 20 give "5"; other
            // types show total used minutes.
            endBean.setMinite((finish.getFullTime() - finish.getUseTime()) + "");

        } else {

            endBean.setMinite(finish.getUseTime() + "");
        }
        if (endTime.getDayOfMonth() != startTime.getDayOfMonth()) {
            endBean.setTime(endTime.toString("HH:mm") + "\n" + getString(R.string.focus_multipleFocus_nextDay));
        } else {
            endBean.setTime(endTime.toString("HH:mm"));
        }

        list.add(endBean);
        return list;
    }

    @Override
    protected String getAppId() {
        return "43";
    }
}
