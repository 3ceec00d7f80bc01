/*
 * Drives a full-screen quick-add sheet that turns typed or spoken text into a timed schedule
 * entry, a to-do, or a hand-off to another mini-app. Each text change goes through MyTextWatcher
 * to the presenter's semantic recognition. onLoadInputSemanticRecogSuccess then writes the parsed
 * record into the shared scheduleEntity, highlights the time words and picks schedule or to-do
 * mode. Choices made by hand in the time dialog, the repeat screen and the category and importance
 * pickers are held in the select* fields and win over parsed values. Saving runs through
 * onScheduleAddClickListener; each saved item is then appended to the history strip and
 * scheduleEntity is rebuilt for the next entry.
 */
package com.calvovo.module_schedule.ui.addschedule;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.HistoryBean;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_baiduvoice.SpeechRecogManager;
import com.calvovo.lib_baiduvoice.base.RecogResult;
import com.calvovo.lib_baiduvoice.recogization.StatusRecogListener;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.FloatingViewCtrlImpl;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.model.OptionMenuBean;
import com.calvovo.lib_qccommon.model.PreviewProgramBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.tracker.UserActionType;
import com.calvovo.lib_qccommon.ui.LoadUrlActivity;
import com.calvovo.lib_qccommon.ui.keyboard.widget.KPSwitchPanelFrameLayout;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.DrawableUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.KeyboardUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.TouchUtils;
import com.calvovo.lib_qccommon.utils.keybord.KPSwitchConflictUtil;
import com.calvovo.lib_qccommon.utils.keybord.KeyboardUtil;
import com.calvovo.lib_qccommon.widget.FingerWaveView;
import com.calvovo.lib_qccommon.widget.VoiceWaveView;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.RegularUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.AppletHistoryItem;
import com.calvovo.module_schedule.bean.IntentBean;
import com.calvovo.module_schedule.bean.TodoData;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.module_schedule.ui.addschedule.adapter.AddSchedulePopAdapterV2;
import com.calvovo.module_schedule.ui.addschedule.widget.AppletClassifyView;
import com.calvovo.module_schedule.ui.addschedule.widget.PageCategoryPickerView;
import com.calvovo.module_schedule.ui.addschedule.widget.SlideBackLayout;
import com.calvovo.module_schedule.ui.edit.utils.SpannableUtils;
import com.calvovo.module_schedule.ui.quadrant.ImportantLevelPickerAdapter;
import com.calvovo.module_schedule.ui.quadrant.ImportantLevelPickerView;
import com.calvovo.module_schedule.ui.repeat.add.PlanFrequencyActivity;
import com.calvovo.module_schedule.utils.DataSourceUtils;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogDataApi;
import com.calvovo.ui.dialog.listener.IDataSelectListener;
import com.calvovo.ui.dialog.util.TimeSelectUtils;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * Acts as the presenter's view. setUpViews creates the presenter, and the presenter reports back
 * through the onLoad*Success callbacks, which post to a main-thread handler before they touch any
 * view. Other screens post String, HistoryBean and EventActionBean events that update the history
 * strip while the sheet is open.
 */
@Route(path = "/schedule/overall_add")
public class OverallAddScheduleActivity extends BasePermissionsActivity implements HandWriteScheduleContract.IHandWriteScheduleView {
    private final static int MAX_COUNT = 3;
    private FrameLayout flParent;
    private HandWriteSchedulePresenterV2 presenter;
    private SpeechRecogManager manager;
    private AppletClassifyView mAppletClassifyView;
    private RecyclerView mPopupRv;
    private AddSchedulePopAdapterV2 mPopListAdapter;
    /**
     * Request code for PlanFrequencyActivity as started by toRepeate; onActivityResult reads
     * repeat results only when both this code and RESULT_OK come back.
     */
    private static final int REQUEST_CODE_ADD_REPPEATE = 1015;
    /**
     * The single draft being edited. Recognition, the pickers, the repeat screen and the save path
     * all write into this object, and initScheduleEntity swaps in a fresh instance after a save or
     * when the input is emptied with nothing picked by hand.
     */
    private DateScheduleEntity scheduleEntity;

    private View btnHistory;
    private EditText edtContent;
    private ImageView imvScheduleTodotime;
    private ImageView imvRepeateAdd;
    private ImageView imvScheduleCategory;
    private FrameLayout flScheduleCategory;
    private ImageView imvImportantLevel;
    private ImageView iv_voice_add;
    private ImageView ivConfirm;
    private View btnClose;
    private RelativeLayout selectorToolbarLl;

    private View ly_wellcome;
    private View lyAddList;
    private TextView tv_wellcome;
    private LinearLayout openWarpper;

    private FrameLayout talkingFl;
    private ImageView talkingIv;
    private FingerWaveView fingerWaveView;
    private TextView talkingtv;
    private LinearLayout voiceLayoutLl;
    private VoiceWaveView voiceWaveView;
    private PageCategoryPickerView categoryPickerView;
    private View shortAdd;
    private TextView tvScheduleTime;
    private boolean hasAddSchedule=false;

    /**
     * The time-picker dialog; it is rebuilt on each tap of the time icon, so its listener always
     * refers to the current draft.
     */
    private IDialogDataApi mDateDialog;

    /**
     * Plain text color. clearTextColor paints the whole input with it to cancel the highlight
     * spans that recognition puts on time words.
     */
    private static final int TEXT_COLOR = Color.parseColor("#304060");

    /**
     * Time chosen by hand in the date dialog. While it is non-null, recognition stops deciding the
     * time, and showEmpty shows this time again instead of resetting the sheet.
     */
    private ScheduleEntity selectTimeEntity;
    private DateTime selectTodotime;
    /**
     * Repeat rule returned by PlanFrequencyActivity. Like selectTimeEntity, it stops recognition
     * from driving time and repeat, and prepareSaveEntity copies it onto the draft at save time.
     */
    private RepeatEntity selectRepeatEntity;
    /**
     * Category picked in categoryPickerView. It wins over both the parsed category and
     * extra_todoClassifyid, and it survives a save so the next entry keeps it.
     */
    private OptionMenuBean selectCategoryData;
    /**
     * Importance from the level picker, or the presenter's default value. Like the category, it is
     * written back onto each new draft after a save.
     */
    private OptionMenuBean selectImportantData;
    private ImportantLevelPickerView importantLevelView;
    private ImportantLevelPickerAdapter importantLevelPickerAdapter;

    /**
     * One shared watcher instance. Programmatic setText calls are wrapped in
     * removeTextChangedListener/addTextChangedListener pairs, and those pairs must detach and
     * reattach this same object so recognition is not fired by the code's own edits.
     */
    private MyTextWatcher textWatcher;

    private KPSwitchPanelFrameLayout mPanelRoot;
    private View btn_close_selector_toolbar;
    private TrackerProvider trackerProvider;

    /**
     * Reused map for the subscribe tracking event. It is cleared before each use, so it only ever
     * holds the single applet just subscribed.
     */
    private Map<String, Boolean> trackerMap = new HashMap<>();

    /**
     * Enum define
     */
    public enum AddMode {
        /**
         * Set by showScheduleView and showRepeate whenever the draft has a time or a repeat rule.
         */
        SCHEDULE,
        /**
         * Set by showManifestView when no time is kept. The draft is then typed "t" and saves as a
         * to-do, and the time label is hidden at the end of recognition handling.
         */
        MAINFEST,
    }

    /**
     * Category and importance option lists; importantDatas is filled from the presenter's callback
     * and is the list setImportant marks.
     */
    private ArrayList<OptionMenuBean> categoryDatas;
    private ArrayList<OptionMenuBean> importantDatas;

    /**
     * Caps the input at 1000 characters in two places: the LengthFilter set in setUpViews and the
     * trim in onAsrFinalResult when speech is appended.
     */
    private static final int MAX_TEXTSIZE = 1000;
    /**
     * null after showFirstView, otherwise the last mode set by a show* method. It is read once,
     * near the end of onLoadInputSemanticRecogSuccess, to decide whether to hide the time label.
     */
    private AddMode currentMode;
    /**
     * Time expression that was last highlighted. When it is non-empty and a later result makes the
     * input be replaced by the parsed title, it is cleared, so that replacement happens once.
     */
    private String lastTimeExpression = "";
    /**
     * Whether the input held text at the last change. onLoadTipsMenuDataSuccess uses it to decide
     * whether to rerun recognition.
     */
    private boolean hasInputContent = false;
    /**
     * Numeric importance code from the launch extra or from the saved preference. A non-numeric
     * value from the extra goes to extra_type instead and leaves this null.
     */
    private String extra_important = null;
    /**
     * Entry kind from a non-numeric extra. Only "s" is tested: it gives a point-time entry for
     * extra_date, and anything else gives an all-day entry.
     */
    private String extra_type;
    /**
     * Category id held as a string. initScheduleEntity parses it with Long.parseLong, so it must
     * hold a number before that runs; setUpDatas ensures this by falling back to the saved or
     * default category.
     */
    private String extra_todoClassifyid;
    private long extra_date;
    /**
     * Input text captured when the talk button is pressed; cancelTalking restores it so a
     * cancelled recording leaves the text as it was.
     */
    private String cacheText = "";

    private static final int GUIDE_ID = -1;

    /**
     * True while the talk button is held; onLoadInputSemanticRecogSuccess restarts recognition
     * while it stays true.
     */
    private boolean isVoice = false;
    /**
     * Save handler that the confirm button gets once the sheet is in schedule/to-do mode.
     * onDataChange replaces it with the open-applet handler while an applet intent is shown.
     */
    private View.OnClickListener onScheduleAddClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Nothing is saved for an empty input or a missing draft.
            if (scheduleEntity == null || TextUtils.isEmpty(edtContent.getText())) {
                return;
            }
            // A repeat rule needs a start time. The user is asked for one, and the time dialog is
            // opened by the same click path as tapping the time icon.
            if (scheduleEntity.getRepeatEntity() != null && scheduleEntity.getTodotime() == 0){
                ToastUtils.showCenter(getString(R.string.planPage_PleaseChooseTime));
                imvScheduleTodotime.performClick();
                return;
            }
            // A category id of 0 means none is set, and saving is refused until one is picked.
            if (scheduleEntity.getTodoclassifyid() == 0) {
                ToastUtils.showCenter(getString(R.string.schedule_choice_classify));
                return;
            }
            // Folds the picked category, importance and repeat into the draft and trims long
            // titles before the draft is converted.
            prepareSaveEntity();
            // Every subtype other than "t" goes to the date-schedule store; "t" goes to the to-do
            // store.
            if (!"t".equalsIgnoreCase(scheduleEntity.getTodosubtype())) {
                //此为一键添加
                change2DateScheduleEntity().getOperate().addSchedule(new QueryScheduleCallBack() {
                    @Override
                    public void onSuccess(ArrayList<ScheduleEntity> result) {
                        EventActionBean eventActionBean = new EventActionBean("add_dateschedule");
                        // Only the first result entry is read. Its type becomes the applet id and
                        // its source id becomes the single data id for the history record.
                        ScheduleEntity dateScheduleEntity = result.get(0);
                        // Same request shape as onAddEvent builds: applet id, list of saved data
                        // ids, and the fixed data version. addAppletHistory then appends the
                        // server's entry to the strip.
                        Map params = new HashMap();
                        List ids = new ArrayList();
                        ids.add(dateScheduleEntity.getFromId());
                        params.put("appletId", String.valueOf(dateScheduleEntity.getType()));
                        params.put("dataIds", ids);
                        params.put("dataVersion", "SGX_V19");
                        addAppletHistory(params, String.valueOf(dateScheduleEntity.getType()));
                        //保存成功后判断时间是否已过，已过则提示
                        try {
                            DateTime eventTime = DateUtils.transformYYYYMMddHHmm2Date(dateScheduleEntity.getTodotime());
                            // All-day entries are skipped here: their time part is zero, so the
                            // same day would otherwise count as already past.
                            if (eventTime.isBeforeNow() && !"ad".equals(dateScheduleEntity.getTodosubtype())){
                                ToastUtils.showCenter(getString(R.string.android_reminderTimeExpired));
                            }
                        }
                        catch (Exception e){
                            Log.e(TAG, "onSuccess: "+e.getMessage() );
                        }
                        eventActionBean.setAction_data("data_schedule_bean", dateScheduleEntity);
                        EventBus.getDefault().post(eventActionBean);
                        // All-day saves do not count toward the share dialog posted in onDestroy.
                        if(!"ad".equalsIgnoreCase(dateScheduleEntity.getTodotype())) {
                            hasAddSchedule = true;
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        ToastUtils.showCenter(message);
                    }
                });
            } else {
                // To-do path: change2TodoEntity zeroes time and duration, so the stored item has
                // no date.
                change2TodoEntity().getOperate().addTodo(new QueryScheduleCallBack() {
                    @Override
                    public void onSuccess(ArrayList<ScheduleEntity> result) {
                        Log.d("dsds", "dsds");
                        EventActionBean eventActionBean = new EventActionBean("add_todo");
                        // The saved to-do is posted before its history record is requested, so
                        // listeners see it even if the history call fails.
                        eventActionBean.setAction_data("add_todo", result.get(0));
                        EventBus.getDefault().post(eventActionBean);
                        ScheduleEntity todoEntity = result.get(0);
                        Map params = new HashMap();
                        List ids = new ArrayList();
                        ids.add(todoEntity.getFromId());
                        params.put("appletId", String.valueOf(todoEntity.getType()));
                        params.put("dataIds", ids);
                        params.put("dataVersion", "SGX_V19");
                        addAppletHistory(params, String.valueOf(todoEntity.getType()));
                    }

                    @Override
                    public void onFail(String message) {
                        ToastUtils.showCenter(message);
                    }
                });
            }
            // These resets run right after the add call is made, not inside its callbacks, so the
            // callbacks read only their own result list and never the draft. Time, repeat and the
            // preset date are dropped, while category and importance are written back below so
            // they carry over to the next entry.
            selectTimeEntity = null;
            selectRepeatEntity = null;
            initScheduleEntity();
            extra_date = 0;
            imvScheduleTodotime.setImageResource(R.drawable.sx_add_time_default);
            imvRepeateAdd.setImageResource(R.drawable.sx_add_cf_default);
            // Emptying the text fires MyTextWatcher, which goes through showEmpty to showFirstView
            // and builds yet another draft. The category and importance lines below therefore land
            // on that newest draft.
            edtContent.setText("");
            if (selectCategoryData != null) {
                scheduleEntity.setTodoclassifyid(StringUtils.parseLong(selectCategoryData.getCode()));
            }
            if (selectImportantData != null) {
                scheduleEntity.setImportance(StringUtils.getInteger(selectImportantData.getCode()));
            }
        }
    };

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public int generateLayout() {
        return R.layout.activity_overall_add_schedule;
    }

    /**
     * Binds the views the rest of the class uses, sets up the input box and the history strip, and
     * starts loading history. Speech and click listeners are wired separately in setListenner.
     */
    @Override
    protected void setUpViews() {

        enableTranslucent = false;

        presenter = new HandWriteSchedulePresenterV2(this);
        tv_wellcome = findViewById(R.id.tv_wellcome);
        ly_wellcome = findViewById(R.id.ly_wellcome);
        lyAddList = findViewById(R.id.ly_add_list);
        btnHistory = findViewById(R.id.btn_history);
        edtContent = findViewById(R.id.edt_content);
        // The keyboard shows a send action for this box.
        edtContent.setImeOptions(EditorInfo.IME_ACTION_SEND);
        edtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_TEXTSIZE)});

        imvScheduleTodotime = findViewById(R.id.imv_pick_time);
        imvRepeateAdd = findViewById(R.id.imv_repeate_add);
        imvImportantLevel = findViewById(R.id.imv_important_level);
        imvScheduleCategory = findViewById(R.id.imv_schedule_category);
        flScheduleCategory = findViewById(R.id.fl_schedule_category_bg);
        shortAdd = findViewById(R.id.iv_applet_select);
        tvScheduleTime = findViewById(R.id.tvScheduleTime);
        btn_close_selector_toolbar = findViewById(R.id.btn_close_selector_toolbar);
        // Hidden until setFinalDateVisable is given a non-empty label.
        tvScheduleTime.setVisibility(View.GONE);
        voiceLayoutLl = findViewById(R.id.voice_layout_ll);
        voiceWaveView = findViewById(R.id.voiceAnimator);
        iv_voice_add = findViewById(R.id.iv_voice_add);
        btnClose = findViewById(R.id.btn_close);
        ivConfirm = findViewById(R.id.ivConfirm);

        // The confirm button starts disabled and hidden. MyTextWatcher swaps it with the applet
        // shortcut as text appears and disappears.
        ivConfirm.setEnabled(false);
        shortAdd.setVisibility(View.VISIBLE);
        ivConfirm.setVisibility(View.GONE);
        flParent = findViewById(R.id.fl_parent);
        talkingIv = findViewById(R.id.schedule_add_talking_iv);
        talkingtv = findViewById(R.id.schedule_add_talking_tv);
        talkingFl = findViewById(R.id.schedule_add_talking_fl);
        fingerWaveView = findViewById(R.id.schedule_add_wave_fwv);
        fingerWaveView.setStartRadius((int) getResources().getDimension(R.dimen.w_36));
        // Slide-to-close gesture on the root layout; the override hides the soft keyboard when the
        // slide needs it gone.
        SlideBackLayout slideBackLayout = new SlideBackLayout(this, flParent) {
            @Override
            public void onHideSoftBoard() {
                hideSoftInput(OverallAddScheduleActivity.this);
            }
        };
        slideBackLayout.bind(flParent);
        openWarpper = findViewById(R.id.ly_add_warpper);
        importantLevelView = findViewById(R.id.layout_important_level);
        categoryPickerView = findViewById(R.id.layout_category);

        mAppletClassifyView = findViewById(R.id.layout_applet_classify_view);

        mPanelRoot = findViewById(R.id.panel_root);
        selectorToolbarLl = findViewById(R.id.selector_toolbar_ll);
        // Focus goes to the input at once; onResume shows the keyboard again after a delay.
        edtContent.setFocusableInTouchMode(true);
        edtContent.requestFocus();

        mPopupRv = findViewById(R.id.add_schedule_pop_rv);
        mPopListAdapter = new AddSchedulePopAdapterV2(null, this);
        // Horizontal history strip that is laid out from the end, so the newest entries sit next
        // to the trailing edge. SmoothScrollLayoutManager slows down the scroll that scrollToEnd
        // starts.
        LinearLayoutManager linearLayoutManager = new SmoothScrollLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setStackFromEnd(true);
        mPopupRv.setLayoutManager(linearLayoutManager);
        mPopListAdapter.bindToRecyclerView(mPopupRv);
        // The adapter's item animation plays only the first time each position is shown, not again
        // on rebinding.
        mPopListAdapter.isFirstOnly(true);


        getAppletHistory();
    }

    /**
     * Subscribes the user to an applet and, on success, opens that applet's editor prefilled with
     * the current input. The cached preview bean is marked subscribed first, so a second tap opens
     * the applet instead of subscribing again.
     */
    private void subscribeApplet(final PreviewProgramBean bean) {

        Map<String, Object> params = new HashMap<>();
        params.put("dataVersion", "SGX_V19");
        ArrayList<String> ids = new ArrayList<>();
        ids.add(bean.getAppletId());
        params.put("ids", ids);
        // The request goes to a local HTTP service whose port comes from
        // CXXOperateHelper.getHttpPort(), not to the remote API that the history calls use.
        HttpUtils.createRetrofit(context, "http://127.0.0.1:" + CXXOperateHelper.getHttpPort(), BaseHttpService.API.class)
                .subscribeIncrement(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        ToastUtils.show(getString(R.string.schedule_subscriber_fail));
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        setBeanSubscribe(bean);
                        // Two string events ask other screens to refresh their applet icons and
                        // quick-app lists after the subscription.
                        EventBus.getDefault().post("EVENT_KEY_REFRESH_HOME_MIN_ICON");
                        EventBus.getDefault().post("EVENT_KEY_QUILK_APPLICATION_REFRESH");
                        JumpUtils.jumpAppEditById(OverallAddScheduleActivity.this, bean.getAppletId(), "global_add", edtContent.getText().toString());
                        // The tracking switch event records the one applet just turned on, with
                        // this sheet as its source.
                        if (trackerProvider != null) {
                            trackerMap.clear();
                            trackerMap.put(UserActionType.getTrackerNameByAppId(bean.getAppletId()), true);
                            Map<String, Object> actionParamMap = new HashMap<>();
                            actionParamMap.put("sourceName", "global_add");
                            actionParamMap.put("appletSwitchs", trackerMap);
                            actionParamMap.put("switchType", "apps_manage");
                            trackerProvider.updateTracherSetSwitchEvent("apps_manage", actionParamMap, "global_add/view_global_add");
                        }

                    }
                });
    }

    /**
     * Builds the speech recognizer and its listener. The result callback appends recognized text
     * to whatever is already in the input instead of replacing it, so several recordings add up.
     */
    private void initalizeSpeechRecog() {
        manager = new SpeechRecogManager.SpeechRecogBuilder(this)
                .setRecogListener(new StatusRecogListener() {
                    @Override
                    public void onAsrVolume(final int volumePercent, final int volume) {
                        super.onAsrVolume(volumePercent, volume);
                        if (mUiHandler != null) {
                            mUiHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (voiceWaveView != null) {
                                        voiceWaveView.setVolume(10 + volume / 100 * 20);
                                    }
                                }
                            }, 25);
                        }
                    }

                    @Override
                    public void onAsrFinalResult(String[] results, RecogResult recogResult) {
                        super.onAsrFinalResult(results, recogResult);
                        // Only the first candidate, results[0], is appended. If the combined text
                        // reaches 1000 characters it is cut to 1000 and a toast names the limit;
                        // for example 990 existing plus 15 new characters gives 1005, trimmed to
                        // 1000.
                        String prevResult = edtContent.getText().toString();
                        StringBuilder sb = new StringBuilder(prevResult);
                        sb.append(results[0]);
                        String content = sb.toString();
                        if (content != null && content.length() >= MAX_TEXTSIZE) {
                            content = content.substring(0, MAX_TEXTSIZE);
                            ToastUtils.showCenter(getString(R.string.android_enterWordContent, MAX_TEXTSIZE));
                        }
                        // setText fires MyTextWatcher, which sends the combined text to semantic
                        // recognition.
                        edtContent.setText(content);
                        edtContent.setSelection(TextUtils.isEmpty(content) ? 0 : edtContent.getText().length());

                    }

                    @Override
                    public void onAsrFinishError(int errorType, int errorCode, String brokenParams, String descMessage, RecogResult recogResult) {
                        super.onAsrFinishError(errorType, errorCode, brokenParams, descMessage, recogResult);

                        if (errorType == 9) {
                            // 无权限
                            ToastUtils.show(getString(R.string.schedule_permission_set_tips));
                        }

                    }

                    @Override
                    public void onCancle() {
                        super.onCancle();
                    }

                }).build();
    }

    /**
     * 历史列表
     */
    private void getAppletHistory() {
        // Loads the history strip. A non-empty list replaces the adapter's data and hides the
        // welcome row; an empty list clears the strip and shows a greeting for the current hour.
        Map<String, Object> map = new HashMap<>();
        map.put("dataVersion", "SGX_V19");
        HttpUtils.createRetrofit(this, ScheduleAPIService.API.class)
                .getAppletHistory(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<AppletHistoryItem>>>>() {
                    @Override
                    public void onNext(BaseResult<CommonBeanWarpper<List<AppletHistoryItem>>> result) {
                        if (null != result.getData()) {
                            List<AppletHistoryItem> rows = result.getData().getRows();
                            if (null != rows && rows.size() > 0) {
                                mPopListAdapter.getData().clear();
                                // The server's order is reversed before adding. Since
                                // addAppletHistory appends new items at the end and the strip
                                // stacks from the end, the order stays the same when new items
                                // come in.
                                Collections.reverse(rows);
                                mPopListAdapter.addData(rows);
                                ly_wellcome.setVisibility(View.GONE);
                            } else {
                                if (null != mPopListAdapter.getData()) {
                                    mPopListAdapter.getData().clear();
                                    mPopListAdapter.notifyDataSetChanged();
                                }

                                ly_wellcome.setVisibility(View.VISIBLE);
                                // getTextByTime picks the greeting, and a tilde is appended after
                                // it.
                                tv_wellcome.setText(getTextByTime() + "~");
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    }
                });
    }

    /**
     * Records a saved item in the applet history. On a non-empty reply it clears the input, hides
     * the intent panels, appends the first returned row to the strip and scrolls to it. id is the
     * applet id as a string and is used only to name the tracking event.
     */
    private void addAppletHistory(Map<String, Object> map, final String id) {
        HttpUtils.createRetrofit(this, ScheduleAPIService.API.class)
                .addAppletHistory(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<AppletHistoryItem>>>>() {
                    @Override
                    public void onNext(BaseResult<CommonBeanWarpper<List<AppletHistoryItem>>> result) {

                        if (result.isSuccessful() && null != result.getData() && null != result.getData().getRows()) {
                            if (result.getData().getRows().size() > 0) {
                                // Clearing the input here resets the draft through MyTextWatcher,
                                // the same way a save does.
                                edtContent.setText("");
                                openWarpper.setVisibility(View.GONE);
                                lyAddList.setVisibility(View.GONE);
                                mPopListAdapter.addData(result.getData().getRows().get(0));
                                scrollToEnd();
                                ly_wellcome.setVisibility(View.GONE);
                            }

                            if (trackerProvider != null) {
                                // Unlisted applet ids map to an empty type, and no tracking event
                                // is sent for them.
                                String type = getAddType(id);
                                if (!TextUtils.isEmpty(type)) {
                                    Map<String, Object> actionParamMap = new HashMap<>();
                                    actionParamMap.put("editType", "C");
                                    actionParamMap.put("appletType", type);
                                    trackerProvider.updateTracherEditRecordEvent("global_add_success", actionParamMap, "global_add/view_global_add");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    }
                });
    }

    /**
     * Maps an applet id string to the tracking name used for the add-success event; unlisted ids
     * give an empty string. For example "8", "9" and "48" all give repayment_reminder, and "5"
     * gives "".
     */
    private String getAddType(String id) {
        String idStr = "";
        switch (id) {
            case "1":
            case "2":
            case "3":
                // 日程
                idStr = "matter";
                break;
            case "4":
                // 生日
                idStr = "birthday";
                break;
            case "10":
                idStr = "bookkeeping";
                break;
            case "12":
                // 纪念日
                idStr = "anniversary";
                break;
            case "13":
                // 倒数日
                idStr = "countdown";
                break;
            case "8":
            case "9":
            case "48":
                // 还款
                idStr = "repayment_reminder";
                break;
            case "36":
                idStr = "memorandum";
                break;
            case "32":
                idStr = "take_medicine";
                break;

            case "37":
                //日记
                idStr = "my_diary";

                break;
            case "31":
                // 看书
                idStr = "read";

                break;
        }
        return idStr;
    }

    /**
     * Hides the keyboard twice: through hideSoftInput, then through the input method manager with
     * the focused view's window token. When nothing has focus, a fresh view that is not attached
     * is used for the token. The closing transition set afterwards slides the sheet down.
     */
    @Override
    public void finish() {
        hideSoftInput(this);
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (mInputMethodManager == null) {
            return;
        }

        View view = getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }

        mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        super.finish();
        overridePendingTransition(0, R.anim.anim_bottom_out_down);
    }

    /**
     * Layout manager whose only change is a slower smooth scroll, used by the history strip so a
     * newly appended entry glides into view.
     */
    public class SmoothScrollLayoutManager extends LinearLayoutManager {
        public SmoothScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public SmoothScrollLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller linearSmoothScroller =
                    new LinearSmoothScroller(recyclerView.getContext()) {
                        @Override
                        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                            // Milliseconds per pixel: at 480 dpi this gives 150/480 = 0.3125 ms
                            // per pixel. That is 150 ms per inch, six times slower than
                            // LinearSmoothScroller's default of 25 ms per inch.
                            return 150f / displayMetrics.densityDpi;
                        }
                    };
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }
    }

    private void scrollToEnd() {
        // Targets the adapter's item count, which is the end of the strip once the new entry has
        // been added.
        mPopupRv.smoothScrollToPosition(mPopListAdapter.getItemCount());
    }

    /**
     * Picks a greeting by hour of day with each range's start included and its end excluded. For
     * example, hour 8 falls in 7 to 9 and gives the second morning greeting, and hours 0 to 4 fall
     * through to the before-dawn greeting.
     */
    private String getTextByTime() {
        int hourOfDay = DateTime.now().getHourOfDay();

        if (hourOfDay >= 5 && hourOfDay < 7) {
            return getString(R.string.schedule_good_morning);
        } else if (hourOfDay >= 7 && hourOfDay < 9) {
            return getString(R.string.schedule_good_morning2);
        } else if (hourOfDay >= 9 && hourOfDay < 12) {
            return getString(R.string.schedule_good_morning3);
        } else if (hourOfDay >= 12 && hourOfDay < 14) {
            return getString(R.string.schedule_good_afternoon);
        } else if (hourOfDay >= 14 && hourOfDay < 18) {
            return getString(R.string.schedule_good_afternoon2);
        } else if (hourOfDay >= 18 && hourOfDay < 19) {
            return getString(R.string.schedule_good_evening);
        } else if (hourOfDay >= 19 && hourOfDay < 24) {
            return getString(R.string.schedule_good_evening2);
        } else {
            return getString(R.string.schedule_good_before_dawn);

        }
    }

    /**
     * Registers for events, sends the page-view tracking event, then settles extra_date,
     * extra_important, extra_type and extra_todoClassifyid from the intent extras or from saved
     * preferences. Only then does it build the first draft and ask the presenter for category and
     * importance options.
     */
    @Override
    protected void setUpDatas() {
        EventBus.getDefault().register(this);

        if (trackerProvider == null) {
            // The tracker is looked up by route, and every tracking call below is skipped when no
            // provider is found.
            trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        }

        if (trackerProvider != null) {
            // Main tab index 0 to 3 picks the source path of the view event; any other index sends
            // no paths and an empty destination.
            int mainPageIndex = UserInfoPref.getInstance().getMainPageIndex();
            Map<String, Object> actionParamMap = new HashMap<>();
            String toPath = "";
            if (mainPageIndex == 0) {
                actionParamMap.put("fromPath", "my_apps_tab/view_my_apps_tab");
                toPath =  "global_add/view_global_add";
                actionParamMap.put("toPath", toPath);
            } else if (mainPageIndex == 1) {
                actionParamMap.put("fromPath", "my_day_tab/view_my_day_tab");
                toPath =  "global_add/view_global_add";
                actionParamMap.put("toPath", toPath);
            } else if (mainPageIndex == 2) {
                actionParamMap.put("fromPath", "forum_tab/view_forum_tab");
                toPath =  "global_add/view_global_add";
                actionParamMap.put("toPath", toPath);
            } else if (mainPageIndex == 3) {
                actionParamMap.put("fromPath", "forum_tab/view_forum_tab");
                toPath =  "my_tab/view_my_tab";
                actionParamMap.put("toPath", toPath);
            }
            trackerProvider.updateTracherViewPageEvent("view_global_add", actionParamMap, toPath);

        }

        Bundle extras = getIntent().getExtras();
        // Without extras, only the category is restored; importance stays null and the presenter
        // decides the default.
        if (extras == null) {
            //恢复上次所选日程分类
            String classifyId = UserInfoPref.getInstance().getRecordConfigClassify();
            // "-1" stored as the recorded category counts the same as none, and the account's
            // default category is used instead.
            if (!TextUtils.isEmpty(classifyId) && !"-1".equals(classifyId)) {
                extra_todoClassifyid = classifyId;
            } else {
                extra_todoClassifyid = String.valueOf(UserInfoPref.getInstance().getDefaultClassifyId());
            }
            // Loaded without a preferred id, so the picker keeps its own default selection.
            presenter.loadScheduleTypeData(this);
        } else {
            if (extras.containsKey("extra_content")) {
                extra_date = extras.getLong("extra_content");
            }
            if (extras.containsKey("extra_important")) {
                String extra_important = extras.getString("extra_important");
                // A numeric value is an importance code; any other value is treated as an entry
                // kind (see extra_type).
                if (RegularUtil.isNumeric(extra_important)) {
                    this.extra_important = extra_important;
                } else {
                    this.extra_type = extra_important;
                }
            } else {
                //恢复上次所选重要等级
                String importanceId = UserInfoPref.getInstance().getRecordConfigImportance();
                if (!TextUtils.isEmpty(importanceId) && !"-1".equals(importanceId)) {
                    extra_important = importanceId;
                } else {
                    extra_important = String.valueOf(UserInfoPref.getInstance().getDefaultImportantId());
                }
            }
            if (extras.containsKey("extra_todoclassifyid")) {
                extra_todoClassifyid = extras.getString("extra_todoclassifyid");
            }
            // 恢复上次所选日程分类
            if (TextUtils.isEmpty(extra_todoClassifyid)) {
                String classifyId = UserInfoPref.getInstance().getRecordConfigClassify();
                if (!TextUtils.isEmpty(classifyId) && !"-1".equals(classifyId)) {
                    extra_todoClassifyid = classifyId;
                } else {
                    extra_todoClassifyid = String.valueOf(UserInfoPref.getInstance().getDefaultClassifyId());
                }
            }
            if (TextUtils.isEmpty(extra_todoClassifyid)) {
                presenter.loadScheduleTypeData(this);
            } else {
                presenter.loadScheduleTypeData(this, extra_todoClassifyid);
                // Paints the category button with the category's default color as a round shape
                // and shows its icon, so the preset category is visible before the user opens the
                // picker.
                ClassifyList.ListBean bean = ScheduleUtilsNew.getClassListBeanByClassifyId(extra_todoClassifyid);
                if (bean != null && bean.getExtParams() != null && bean.getExtParams().getColor() != null) {
                    GradientDrawable drawable = DrawableUtils.getRoundedGraudalDrawable(DpPxConvertUtil.dip2px(context, 360),
                            Color.parseColor(bean.getExtParams().getColor().getDefaultColor()),
                            Color.parseColor(bean.getExtParams().getColor().getDefaultColor()));
                    flScheduleCategory.setBackground(drawable);
                    if (bean != null && bean.getClassifyIcon() != 0) {
                        imvScheduleCategory.setImageResource(ScheduleUtilsNew.getClassifyManagerHomeIcon_V2(bean.getClassifyIcon()));
                    }
                }
                // Long.parseLong here needs a numeric id; a non-numeric recorded value would
                // throw.
                categoryPickerView.setDefaultId(Long.parseLong(extra_todoClassifyid));
            }
        }
        // Must come after extra_todoClassifyid and extra_important are settled, because the new
        // draft reads both.
        initScheduleEntity();
        presenter.loadImportantLevelData(this, extra_important);
        // The floating add button is hidden while the sheet is open; onDestroy shows it again when
        // the preference asks for it.
        FloatingViewCtrlImpl floatingViewCtrl = (FloatingViewCtrlImpl) ARouter.getInstance().build("/appwidget/floatview").navigation();
        floatingViewCtrl.dismissFloatingView(this);

    }

    /**
     * Builds a fresh draft: the same random id serves as both sid and local id, type and subtype
     * start as a point-time schedule "s", the start time is now, and the reminder lead uses the
     * user's default. Importance is set only when extra_important is numeric; otherwise the field
     * stays at the entity's default.
     */
    private void initScheduleEntity() {
        long sid = DataSourceUtils.getRandomId();
        scheduleEntity = new DateScheduleEntity(sid, sid);
        scheduleEntity.setFinishstate(0);
        scheduleEntity.setTodotype("s");
        scheduleEntity.setTodosubtype("s");
        scheduleEntity.setStarttime(DateUtils.transformDate2YYYYMMddHHmm(DateTime.now()));
        scheduleEntity.setTodoclassifyid(Long.parseLong(extra_todoClassifyid));
        scheduleEntity.setAheadtype(UserInfoPref.getInstance().getDefaultAheadtype());
        scheduleEntity.setRepeatEntity(null);
        if (!TextUtils.isEmpty(extra_important) && RegularUtil.isNumeric(extra_important)) {
            scheduleEntity.setImportance(StringUtils.getInteger(extra_important));
        }
    }


    /**
     * Reloads the history strip when another screen posts that history or reminders changed.
     */
    @Subscribe
    public void onEvent(String key){
        if("history_bean_update".equals(key) || "event_key_refresh_remide".equals(key)){
            getAppletHistory();
        }
    }


    /**
     * Another screen saved an item; its event id becomes the single data id of a new history
     * record for applet bean.getId().
     */
    @Subscribe
    public void onAddEvent(HistoryBean bean){
        Map params = new HashMap();
        List ids = new ArrayList();
        ids.add(bean.getEventId());
        params.put("appletId", bean.getId());
        params.put("dataIds", ids);
        params.put("dataVersion", "SGX_V19");
        addAppletHistory(params, bean.getId());
    }

    @Subscribe
    public void onAddEvent(EventActionBean bean){
        // Festival updates carry the schedule id and a ready-made id list; both must be present
        // before a history record is requested.
        if("EVENT_KEY_IMPORTANT_FESTIVAL_UPDATE".equals(bean.getAction_key())){
            String scheduleId = (String) bean.getAction_data().get("schedule_id");
            List idsT = (List) bean.getAction_data().get("id");
            if(!TextUtils.isEmpty(scheduleId) && idsT != null){
                Map params = new HashMap();
                List ids = idsT;
                params.put("appletId", scheduleId);
                params.put("dataIds", ids);
                params.put("dataVersion", "SGX_V19");
                addAppletHistory(params, scheduleId);
            }
        }
    }
    /**
     * Wires every listener and then fills the input. The last step picks the first non-empty
     * source among the voice_input extra, the guess extra and the text cached in onDestroy.
     */
    @Override
    protected void setListenner() {

        // Built here so that manager is non-null for onDestroy's releaseRecog; startTalking
        // rebuilds it for each recording.
        initalizeSpeechRecog();

        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trackerProvider != null) {
                    trackerProvider.updateTracherClickFunctionEvent("click_global_add", "history_record", "global_add/view_global_add");
                }
                startActivitywithnoBundle(ScheduleAddHistoryActivity.class);
            }
        });

        if (textWatcher == null)
            textWatcher = new MyTextWatcher();

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trackerProvider != null) {
                    trackerProvider.updateTracherClickFunctionEvent("click_global_add", "close", "global_add/view_global_add");
                }
                HideKeyboard(edtContent);
                finish();
            }
        });
        //Panel布局监听键盘变化
        KeyboardUtil.attach(this, mPanelRoot, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                if (isShowing)
                    stopTalking();
            }
        });

        findViewById(R.id.btn_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.schedule_help_explain));
                bundle.putBoolean("WHITE_STYPE", true);
                bundle.putString("url", "https://help.example/member/version2/housekeeper/recognition_help.html");
                startActivity(LoadUrlActivity.class, bundle);

                if (trackerProvider != null) {
                    trackerProvider.updateTracherClickFunctionEvent("click_global_add", "doubt", "global_add/view_global_add");
                }
            }
        });

        // Each pair binds a panel to its trigger: applet list to the shortcut icon, importance
        // picker to its icon, category picker to its button, and voice panel to the mic icon.
        // KPSwitchConflictUtil switches between these panels and the keyboard inside mPanelRoot.
        KPSwitchConflictUtil.SubPanelAndTrigger mAppletSubPanelAndTrigger =
                new KPSwitchConflictUtil.SubPanelAndTrigger(mAppletClassifyView, shortAdd);
        KPSwitchConflictUtil.SubPanelAndTrigger mImportantSubPanelAndTrigger =
                new KPSwitchConflictUtil.SubPanelAndTrigger(importantLevelView, imvImportantLevel);
        KPSwitchConflictUtil.SubPanelAndTrigger mCategorySubPanelAndTrigger =
                new KPSwitchConflictUtil.SubPanelAndTrigger(categoryPickerView, flScheduleCategory);
        KPSwitchConflictUtil.SubPanelAndTrigger mVoiceSubPanelAndTrigger =
                new KPSwitchConflictUtil.SubPanelAndTrigger(voiceLayoutLl, iv_voice_add);
        KPSwitchConflictUtil.attach(mPanelRoot, edtContent, new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(View view, boolean switchToPanel, boolean userClickSwitch) {
                if (trackerProvider != null) {
                    trackerProvider.updateTracherClickFunctionEvent("click_global_add", "+",  "global_add/view_global_add");
                }
                // Opening the voice panel without microphone permission starts the permission
                // request. Switching to any other panel or to the keyboard stops a recording.
                if (iv_voice_add == view) {
                    //语音Dialog
                    if (switchToPanel) {
                        if (ContextCompat.checkSelfPermission(OverallAddScheduleActivity.this,
                                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            showVoiceDialog();
                        }
                    }
                } else {
                    stopTalking();
                }
            }
        }, mAppletSubPanelAndTrigger, mImportantSubPanelAndTrigger, mCategorySubPanelAndTrigger, mVoiceSubPanelAndTrigger);
        edtContent.addTextChangedListener(textWatcher);
        // A simulated tap after 300 ms, once the layout has settled, brings up the keyboard for
        // the focused input.
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                edtContent.performClick();
            }
        }, 300);

        btn_close_selector_toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectorToolbarLl.setVisibility(View.GONE);
                btn_close_selector_toolbar.setVisibility(View.GONE);
            }
        });
        mAppletClassifyView.setOnItemClickListener(new AppletClassifyView.OnItemClickListener() {
            @Override
            public void onItemClick(IntentBean.AppIntent intent) {
                // Applet type 49 is the built-in schedule/to-do entry. It shows the selector
                // toolbar, with its close button, and points the confirm button at the save
                // handler; any other type opens or subscribes that applet.
                if (intent.getSpecialtype() == 49) {
                    openWarpper.setVisibility(View.GONE);
                    lyAddList.setVisibility(View.GONE);
                    selectorToolbarLl.setVisibility(View.VISIBLE);
                    btn_close_selector_toolbar.setVisibility(View.VISIBLE);
                    ivConfirm.setOnClickListener(onScheduleAddClickListener);
                    showKeyboard(edtContent);
                } else {
                    //点击智能添加的Item
                    openOrSubscribeApplet(intent);
                }
            }
        });

        // A preset time from the launch extras is shown right away. Type "s" gives a point-time
        // entry and any other kind gives an all-day entry. This needs setUpDatas to have built the
        // draft and read extra_date first.
        if(scheduleEntity != null && extra_date > 0){
            scheduleEntity.setTodotime(extra_date);
            if ("s".equalsIgnoreCase(extra_type)) {
                scheduleEntity.setTodotype("s");
                scheduleEntity.setTodosubtype("s");
            } else {
                scheduleEntity.setTodotype("ad");
                scheduleEntity.setTodosubtype("ad");
            }
            showScheduleView(scheduleEntity);
        }
        // Press-and-hold to talk. DOWN saves the current text and starts recognition, MOVE tracks
        // whether the finger is above the mic image, and UP cancels (restoring the saved text)
        // when it is, or stops (keeping the recognized text) otherwise. Returning true consumes
        // DOWN so MOVE and UP keep arriving here.
        talkingFl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_DOWN == event.getAction()) {
                    cacheText = edtContent.getText() != null ? edtContent.getText().toString() : "";
                    isOutsideTalkTop = false;
                    talkingtv.setText(R.string.voiceAdd_releaseToFinish);
                    fingerWaveView.setVisibility(View.VISIBLE);
                    fingerWaveView.start();
                    startTalking();
                } else if (MotionEvent.ACTION_MOVE == event.getAction()) {
                    isOutsideTalkTop = TouchUtils.isTouchOnViewTop(talkingIv,
                            event.getRawX(), event.getRawY());
                } else if (MotionEvent.ACTION_UP == event.getAction()) {
                    if (isOutsideTalkTop) {
                        cancelTalking();
                    } else {
                        stopTalking();
                    }
                    talkingtv.setText(R.string.voiceAdd_pressToTalk);
                    fingerWaveView.setVisibility(View.GONE);
                    fingerWaveView.stop();
                }
                return true;
            }
        });

        // Opens the time dialog with the panel and keyboard hidden. The dialog is seeded with the
        // hand-picked time if there is one, otherwise with the draft, and the repeat flag "1"
        // tells it that a repeat rule exists.
        imvScheduleTodotime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
                String repeatFlag;
                if (scheduleEntity.getRepeatEntity() == null) {
                    repeatFlag = "0";
                } else {
                    repeatFlag = "1";
                }
                mDateDialog = DialogFactory.obtainDialog(context, DialogType.TEXT_ADD);
                mDateDialog.onSetListener(new IDataSelectListener() {
                    @Override
                    public void onSelect(String typeDateStr) {

                        // The clear choice drops the time and returns to the keyboard without
                        // reading a date.
                        if (TimeSelectUtils.TYPE_CLEAR.equalsIgnoreCase(typeDateStr)) {
                            clearTime();
                            if(mUiHandler == null){
                                return;
                            }
                            mUiHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(mPanelRoot != null && edtContent != null) {
                                        KPSwitchConflictUtil.showKeyboard(mPanelRoot, edtContent);
                                    }
                                }
                            }, 300);
                            return;
                        }

                        String yearStr = TimeSelectUtils.getYear(typeDateStr);
                        String monthStr = TimeSelectUtils.getMonth(typeDateStr);
                        String dayStr = TimeSelectUtils.getDay(typeDateStr);
                        int year = StringUtils.parseInt(yearStr);
                        int month = StringUtils.parseInt(monthStr);
                        int day = StringUtils.parseInt(dayStr);
                        // Length of a section; it is stored as the entry's duration below and only
                        // used for section choices.
                        long durationTime = TimeSelectUtils.getSectionTimeLength(typeDateStr);
                        // A zero year, month or day leaves the draft untouched, though the
                        // keyboard still comes back below.
                        if (year != 0 && month != 0 && day != 0) {
                            selectTimeEntity = new DateScheduleEntity();
                            if (TimeSelectUtils.isAllDayType(typeDateStr)) {
                                selectTimeEntity.setTodotype("ad");
                                selectTimeEntity.setTodosubtype("ad");
                                long todotime = year * 10000000000l + month * 100000000l + day * 1000000l;
                                selectTimeEntity.setTodotime(todotime);
                                showScheduleView(selectTimeEntity);

                            } else if (TimeSelectUtils.isSectionType(typeDateStr)) {
                                selectTimeEntity.setTodotype("d");
                                selectTimeEntity.setTodosubtype("d");
                                String startDate = TimeSelectUtils.getStartTimeBySectionType(typeDateStr);

                                if (startDate != null) {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    try {
                                        Date date = sdf.parse(startDate);
                                        DateTime dateTime = new DateTime(date);
                                        selectTimeEntity.setTodotime(DateUtils.transformDate2YYYYMMddHHmm(dateTime));
                                        selectTimeEntity.setDuration(durationTime);
                                        showScheduleView(selectTimeEntity);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                            } else {
                                // Anything else is a point in time, type "s", parsed from the same
                                // "yyyy-MM-dd HH:mm" text form.
                                selectTimeEntity.setTodotype("s");
                                selectTimeEntity.setTodosubtype("s");
                                String startDate = TimeSelectUtils.getTimeByPointType(typeDateStr);

                                if (startDate != null) {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    try {
                                        Date date = sdf.parse(startDate);
                                        DateTime dateTime = new DateTime(date);
                                        selectTimeEntity.setTodotime(DateUtils.transformDate2YYYYMMddHHmm(dateTime));
                                        showScheduleView(selectTimeEntity);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                            // Once a time is picked by hand, the highlight on recognized time
                            // words is removed and the time icon shows the selected state.
                            clearTextColor();
                            imvScheduleTodotime.setImageResource(R.drawable.sx_add_time_sel);
                        }
                        // The keyboard returns 300 ms after the dialog closes, giving the dialog
                        // time to go first.
                        mUiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(mPanelRoot != null && edtContent != null) {
                                    KPSwitchConflictUtil.showKeyboard(mPanelRoot, edtContent);
                                }
                            }
                        }, 300);
                    }

                    @Override
                    public void onCancel() {
                        mUiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                KPSwitchConflictUtil.showKeyboard(mPanelRoot, edtContent);
                            }
                        }, 300);
                    }
                });
                if (selectTimeEntity == null) {
                    mDateDialog.onShow(toDialogStr(scheduleEntity, repeatFlag));
                } else {
                    mDateDialog.onShow(toDialogStr(selectTimeEntity, repeatFlag));
                }
            }
        });
        imvRepeateAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
                // Hides the panel and keyboard before the repeat screen opens over the sheet.
                toRepeate();
            }
        });

        String voice_input = getIntent().getStringExtra("voice_input");
        if (!TextUtils.isEmpty(voice_input)) {
            edtContent.setText(voice_input);
            edtContent.setSelection(edtContent.getText().length());
            // The extra text is shown and parsed at once. Recognition also runs because setText
            // fires the already attached watcher.
            presenter.loadInputSemanticRecog(this, voice_input, getDefaultClassifyList(), false);
        } else {
            String guess = getIntent().getStringExtra("guess");
            if (!TextUtils.isEmpty(guess)) {
                edtContent.setText(guess);
                edtContent.setSelection(edtContent.getText().length());
                presenter.loadInputSemanticRecog(this, guess, getDefaultClassifyList(),false);
            } else {
                // Text left from the last session, saved in onDestroy, is restored when no extra
                // text was passed in.
                String cache_content = UserInfoPref.getInstance().getAddContentCache();
                if (!TextUtils.isEmpty(cache_content)) {
                    edtContent.setText(cache_content);
                    edtContent.setSelection(edtContent.getText().length());
                }
            }
        }
    }

    /**
     * Begins a recording: isVoice is set first so that recognition results restart listening while
     * the button is held, and the mic icon switches to its active image.
     */
    private void startTalking() {
        isVoice = true;
        if (manager != null) {
            manager.releaseRecog();
        }
        initalizeSpeechRecog();
        // The previous recognizer is released and a new one is built for every start.
        manager.startRecog();
        iv_voice_add.setImageResource(R.drawable.sx_add_speech_sel_1);
    }

    /**
     * Ends a recording and keeps the recognized text.
     */
    private void stopTalking() {
        if (manager != null) {
            manager.stopRecog();
        }
        isVoice = false;

        // Setting the same text again fires MyTextWatcher, so the final text is sent once more to
        // semantic recognition after recording ends, and the cursor moves to the end.
        edtContent.setText(edtContent.getText());
        edtContent.setSelection(edtContent.getText().length());
        iv_voice_add.setImageResource(R.drawable.sx_add_speech_default_1);
    }

    /**
     * Aborts a recording and puts back the text saved on press, or "" if none was saved.
     */
    private void cancelTalking() {
        if (manager != null) {
            manager.cancelRecog();
        }
        isVoice = false;
        edtContent.setText(cacheText != null ? cacheText : "");
        edtContent.setSelection(cacheText != null ? cacheText.length() : 0);
        iv_voice_add.setImageResource(R.drawable.sx_add_speech_default_1);
    }

    /**
     * Asks for microphone permission with request code 1. When everything is granted, the mic icon
     * is tapped again so the voice panel opens; the other callback shows a toast and brings the
     * keyboard back after 300 ms.
     */
    private void showVoiceDialog() {
        performRequestPermissions(null, new String[]{Manifest.permission.RECORD_AUDIO},
                1, new PermissionsResultListener() {
                    @Override
                    public void onPermissionGranted(int[] permissions) {
                        ToastUtils.show(getString(R.string.common_permission_denied));
                        mUiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                KPSwitchConflictUtil.showKeyboard(mPanelRoot, edtContent);
                            }
                        }, 300);
                    }

                    @Override
                    public void onPermissionAllGranted() {
                        iv_voice_add.performClick();
                    }
                });

    }

    /**
     * Opens the repeat screen seeded with the draft's existing rule or, when there is none but a
     * time is set, with a new rule built from that time, duration, type and start time. With
     * neither, no repeat_data is sent.
     */
    private void toRepeate() {
        Bundle bundle = new Bundle();
        if (scheduleEntity.getRepeatEntity() != null) {
            bundle.putSerializable("repeat_data", scheduleEntity.getRepeatEntity());
        } else if (scheduleEntity.getTodotime() != 0) {
            RepeatEntity repeatEntity = new RepeatEntity();
            repeatEntity.setTodotime(scheduleEntity.getTodotime());
            repeatEntity.setDuration(scheduleEntity.getDuration());
            repeatEntity.setTodotype(scheduleEntity.getTodotype());
            repeatEntity.setTodosubtype(scheduleEntity.getTodosubtype());
            repeatEntity.setStarttime(scheduleEntity.getStarttime());
            bundle.putSerializable("repeat_data", repeatEntity);
        }
        bundle.putInt("repeat_add_data", 2);
        startActivityNeedResult(PlanFrequencyActivity.class, bundle, REQUEST_CODE_ADD_REPPEATE);
        overridePendingTransition(R.anim.anim_bottom_in_up, 0);
    }

    /**
     * Set when the user clears repeat or time by hand; while either is true, MyTextWatcher stops
     * running recognition so the cleared value is not parsed back in. showFirstView resets both.
     */
    private boolean hasClearRepeate;
    private boolean hasClearTime;

    /**
     * Drops the repeat rule everywhere it is held. The draft falls back to to-do mode when it has
     * no time left and otherwise redraws its time label without the repeat form; an empty input
     * resets the sheet.
     */
    private void clearRepeate() {
        hasClearRepeate = true;
        selectRepeatEntity = null;
        if (scheduleEntity != null) {
            scheduleEntity.setRepeatEntity(null);
            clearTextColor();
        }
        imvRepeateAdd.setImageResource(R.drawable.sx_add_cf_default);
        if (scheduleEntity != null && scheduleEntity.getTodotime() == 0) {
            showManifestView();
        } else {
            showScheduleView(scheduleEntity);
        }
        edtContent.setTextColor(TEXT_COLOR);
        if (TextUtils.isEmpty(edtContent.getText())) {
            showEmpty();
        }
    }

    /**
     * Drops the time from the draft and the hand-picked fields. The draft becomes a to-do only
     * when no repeat rule remains on it or waits in selectRepeatEntity. extra_date is zeroed too,
     * so a preset time is not applied again.
     */
    private void clearTime() {
        hasClearTime = true;
        if (selectTodotime != null) {
            selectTodotime = null;
        }
        if (selectTimeEntity != null) {
            selectTimeEntity = null;
        }
        if (scheduleEntity != null) {
            scheduleEntity.setTodotime(0);
            // The short title reverts to the full title, since any time wording was split off by
            // recognition.
            scheduleEntity.setShorttitle(scheduleEntity.getTitle());
            clearTextColor();
        }
        if (scheduleEntity != null && scheduleEntity.getRepeatEntity() == null && selectRepeatEntity == null) {
            showManifestView();
        }
        imvScheduleTodotime.setImageResource(R.drawable.sx_add_time_default);
        edtContent.setTextColor(TEXT_COLOR);
        extra_date = 0;
        if (TextUtils.isEmpty(edtContent.getText())) {
            showEmpty();
        }
    }


    /**
     * Copies the draft into a new DateScheduleEntity for the schedule store. An entry with a
     * repeat rule also gets type 2 and the rule's repeat type; without one, type stays at the
     * entity's default.
     */
    private DateScheduleEntity change2DateScheduleEntity() {
        DateScheduleEntity result = new DateScheduleEntity(scheduleEntity.getSid(), scheduleEntity.getLocalid());
        result.setTitle(scheduleEntity.getTitle());
        result.setShorttitle(scheduleEntity.getShorttitle());
        result.setTodotime(scheduleEntity.getTodotime());
        result.setDuration(scheduleEntity.getDuration());
        result.setTodoclassifyid(scheduleEntity.getTodoclassifyid());
        result.setImportance(scheduleEntity.getImportance());
        result.setTodotype(scheduleEntity.getTodotype());
        result.setTodosubtype(scheduleEntity.getTodosubtype());
        result.setRemark(scheduleEntity.getRemark());
        result.setAheadtype(scheduleEntity.getAheadtype());
        result.setLatertype(scheduleEntity.getLatertype());
        result.setCalltype(scheduleEntity.getCalltype());
        result.setRepeatEntity(scheduleEntity.getRepeatEntity());
        if (scheduleEntity.getRepeatEntity() != null) {
            result.setType(2);
            result.setRepeatType(scheduleEntity.getRepeatEntity().getRepeatType());
        }
        return result;
    }

    /**
     * Copies the draft into a to-do entity: time and duration are forced to 0 and the subtype to
     * "t", whatever the draft held.
     */
    private TodoEntity change2TodoEntity() {
        TodoEntity result = new TodoEntity(scheduleEntity.getSid(), scheduleEntity.getLocalid());
        result.setTitle(scheduleEntity.getTitle());
        result.setShorttitle(scheduleEntity.getShorttitle());
        result.setTodotime(0);
        result.setDuration(0);
        result.setTodoclassifyid(scheduleEntity.getTodoclassifyid());
        result.setImportance(scheduleEntity.getImportance());
        result.setTodotype(scheduleEntity.getTodotype());
        result.setTodosubtype("t");
        result.setRemark(scheduleEntity.getRemark());
        result.setAheadtype(scheduleEntity.getAheadtype());
        result.setLatertype(scheduleEntity.getLatertype());
        result.setCalltype(scheduleEntity.getCalltype());
        return result;
    }

    /**
     * Final pass before saving. Category comes from the picker, else from a numeric
     * extra_todoClassifyid; importance and repeat from their pickers; and the reminder lead is
     * reset to the user's default.
     */
    private void prepareSaveEntity() {
        if (selectCategoryData != null) {
            scheduleEntity.setTodoclassifyid(StringUtils.parseLong(selectCategoryData.getCode()));
        } else {
            if (RegularUtil.isNumeric(extra_todoClassifyid)) {
                scheduleEntity.setTodoclassifyid(StringUtils.parseLong(extra_todoClassifyid));
            }
        }
        if (selectImportantData != null) {
            scheduleEntity.setImportance(StringUtils.getInteger(selectImportantData.getCode()));
        }
        if (selectRepeatEntity != null) {
            scheduleEntity.setRepeatEntity(selectRepeatEntity);
        }

        // Runs after the picked repeat rule is attached, so that the rule's own times are synced
        // with the draft's time.
        resetScheduleEntityRepeate();

        scheduleEntity.setAheadtype(UserInfoPref.getInstance().getDefaultAheadtype());

        // Titles over 72 characters keep their full text in the remark, and the short title is cut
        // to 72. For example, a 100-character title with an equal short title keeps all 100 in the
        // remark and saves characters 0 to 71 as the short title.
        if (scheduleEntity != null && scheduleEntity.getTitle() != null && scheduleEntity.getShorttitle() != null && scheduleEntity.getTitle().length() > 72) {
            scheduleEntity.setRemark(scheduleEntity.getTitle());
            if (scheduleEntity.getShorttitle().length() > 72) {
                scheduleEntity.setShorttitle(scheduleEntity.getShorttitle().substring(0, 72));
            }
        }
    }

    /**
     * Copies the draft's time, start and end into its repeat rule and into each repeat unit, so a
     * time picked after the rule was set still reaches the rule. Nothing happens without a rule.
     */
    private void resetScheduleEntityRepeate() {
        RepeatEntity repeatEntity = scheduleEntity.getRepeatEntity();
        if (repeatEntity == null) {
            return;
        }
        repeatEntity.setTodotime(scheduleEntity.getTodotime());
        repeatEntity.setStarttime(scheduleEntity.getStarttime());
        repeatEntity.setEndtime(scheduleEntity.getEndtime());
        if ("sp".equalsIgnoreCase(repeatEntity.getRepeatType())) {
            List<RepeatEntity.RepeatUnit> repeatUnits = repeatEntity.getRepeats();
            if (repeatUnits != null && repeatUnits.size() > 0) {
                for (RepeatEntity.RepeatUnit repeatUnit : repeatUnits) {
                    repeatUnit.setTodotime(scheduleEntity.getTodotime());
                    repeatUnit.setDuration(scheduleEntity.getDuration());
                }
            }
        } else if ("d".equalsIgnoreCase(repeatEntity.getRepeatType())) {
            List<RepeatEntity.RepeatUnit> repeatUnits = repeatEntity.getRepeats();
            if (repeatUnits != null && repeatUnits.size() > 0) {
                for (RepeatEntity.RepeatUnit repeatUnit : repeatUnits) {
                    repeatUnit.setTodotime(scheduleEntity.getTodotime());
                    repeatUnit.setDuration(scheduleEntity.getDuration());
                }
            }
        } else if ("w".equalsIgnoreCase(repeatEntity.getRepeatType())) {
            List<RepeatEntity.RepeatUnit> repeatUnits = repeatEntity.getRepeats();
            if (repeatUnits != null && repeatUnits.size() > 0) {
                for (RepeatEntity.RepeatUnit repeatUnit : repeatUnits) {
                    repeatUnit.setTodotime(scheduleEntity.getTodotime());
                    repeatUnit.setDuration(scheduleEntity.getDuration());
                }
            }
        } else if ("m".equalsIgnoreCase(repeatEntity.getRepeatType())) {
            // Monthly rules store each day as a key of day*10000 plus a 4-digit HHmm. Each key is
            // rebuilt from its day part and the draft's time, with the duration as value. For
            // example key 150000 and a 09:30 time give "15"+"0930" = 150930. Any failure here,
            // such as a missing map, is swallowed and leaves the unit unchanged.
            List<RepeatEntity.RepeatUnit> repeatUnits = repeatEntity.getRepeats();
            if (repeatUnits != null && repeatUnits.size() > 0) {
                for (RepeatEntity.RepeatUnit repeatUnit : repeatUnits) {
                    Map<Integer, Integer> monthdays = repeatUnit.getMonthdays();
                    Map<Integer, Integer> targetMap = new HashMap<>();
                    try {
                        Iterator iterator = monthdays.keySet().iterator();
                        while (iterator.hasNext()) {
                            int key = (int) iterator.next();
                            targetMap.put(StringUtils.getInteger(key / 10000 + DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getTodotime()).toString("HHmm")), (int) scheduleEntity.getDuration());
                            repeatUnit.setMonthdays(targetMap);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        } else if ("fd".equalsIgnoreCase(repeatEntity.getRepeatType()) ||
                "fw".equalsIgnoreCase(repeatEntity.getRepeatType()) ||
                "fm".equalsIgnoreCase(repeatEntity.getRepeatType())) {
            List<RepeatEntity.RepeatUnit> repeatUnits = repeatEntity.getRepeats();
            if (repeatUnits != null && repeatUnits.size() > 0) {
                for (RepeatEntity.RepeatUnit repeatUnit : repeatUnits) {
                    repeatUnit.setTodotime(scheduleEntity.getTodotime());
                    repeatUnit.setDuration(scheduleEntity.getDuration());
                }
            }
        }
    }

    /**
     * Encodes an entity for the time dialog as kind*value followed by TimeSelectUtils.SPLIT_REPEAT
     * and the repeat flag. A missing entity, a zero time or a parse failure all send "null".
     * Duration counts seconds: a "d" entry at 09:00 with duration 5400 encodes "section*" with
     * 09:00 and 10:30 joined by "#".
     */
    private String toDialogStr(ScheduleEntity etitySelect, String repeatFlag) {
        if (etitySelect == null) {
            return "null" + TimeSelectUtils.SPLIT_REPEAT + repeatFlag;
        }
        if (etitySelect.getTodotime() == 0)
            return "null" + TimeSelectUtils.SPLIT_REPEAT + repeatFlag;
        try {
            DateTime dateTime = DateUtils.transformYYYYMMddHHmm2Date(etitySelect.getTodotime());
            if ("ad".equalsIgnoreCase(etitySelect.getTodotype())) {
                return "allDay*" + dateTime.toString("yyyy-MM-dd") + TimeSelectUtils.SPLIT_REPEAT + repeatFlag;
            } else if ("d".equalsIgnoreCase(etitySelect.getTodotype())) {
                DateTime passDateTime = dateTime.plus(etitySelect.getDuration() * 1000L);
                return "section*" + dateTime.toString("yyyy-MM-dd HH:mm") + "#" + passDateTime.toString("yyyy-MM-dd HH:mm") + TimeSelectUtils.SPLIT_REPEAT + repeatFlag;
            } else {
                return "point*" + dateTime.toString("yyyy-MM-dd HH:mm") + TimeSelectUtils.SPLIT_REPEAT + repeatFlag;
            }
        } catch (Exception e) {
            return "null" + TimeSelectUtils.SPLIT_REPEAT + repeatFlag;
        }
    }

    /**
     * Unregisters events, asks for the share dialog if a timed schedule was saved, brings back the
     * floating button when the preference enables it, and caches the current text so the next
     * opening can restore it.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if(hasAddSchedule) {
            EventBus.getDefault().post("event_key_show_wecat_share_dialog");
        }
        if (UserInfoPref.getInstance().getAddFloatviewShow()) {
            FloatingViewCtrlImpl floatingViewCtrl = (FloatingViewCtrlImpl) ARouter.getInstance().build("/appwidget/floatview").navigation();
            floatingViewCtrl.showFloatingView(this, false);
        }
        if (!TextUtils.isEmpty(edtContent.getText())) {
            UserInfoPref.getInstance().putAddContentCache(edtContent.getText().toString());
        } else {
            UserInfoPref.getInstance().putAddContentCache("");
        }
        // manager is always set by initalizeSpeechRecog in setListenner.
        manager.releaseRecog();
        isVoice = false;
        super.onDestroy();
    }

    /**
     * Back closes the sheet the same way as the close button.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 结束Activity&从栈中移除该Activity
            HideKeyboard(edtContent);
            finish();
            // Called after finish(), this replaces the slide-down transition set inside finish()
            // with a fade.
            overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isOutsideTalkTop;

    /**
     * When the presenter finds no tip entries for non-empty input, recognition runs again with the
     * other overload, unless the user has cleared the time by hand.
     */
    @Override
    public void onLoadTipsMenuDataSuccess(List<OptionMenuBean> tipsMenuData) {
        this.tipsMenuData = tipsMenuData;
        if (tipsMenuData == null || tipsMenuData.size() <= 0) {
            if (hasInputContent && !hasClearTime) {
                String inputData = edtContent.getText().toString();
                presenter.loadInputSemanticRecog(this, inputData, true);
            }
        }
    }

    private List<OptionMenuBean> classifyList;

    /**
     * Stores the categories and fills the picker on the main thread. Picking an item repaints the
     * category button, records the choice in selectCategoryData and on the draft, then closes the
     * picker and returns to the keyboard.
     */
    @Override
    public void onLoadScheduleTypeDataSuccess(List<OptionMenuBean> data, OptionMenuBean defaultValue) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                classifyList = data;
                categoryPickerView.setData(data);
                categoryPickerView.setOnItemClickListener(new PageCategoryPickerView.OnItemClickListener() {
                    @Override
                    public void click(final OptionMenuBean item) {
                        ClassifyList.ListBean bean = ScheduleUtilsNew.getClassListBeanByClassifyId(item.getCode());
                        if (bean != null && bean.getExtParams() != null && bean.getExtParams().getColor() != null) {
                            GradientDrawable drawable = DrawableUtils.getRoundedGraudalDrawable(DpPxConvertUtil.dip2px(context, 360),
                                    Color.parseColor(bean.getExtParams().getColor().getDefaultColor()),
                                    Color.parseColor(bean.getExtParams().getColor().getDefaultColor()));

                            flScheduleCategory.setBackground(drawable);
                            if (bean != null && bean.getClassifyIcon() != 0) {
                                imvScheduleCategory.setImageResource(ScheduleUtilsNew.getClassifyManagerHomeIcon_V2(bean.getClassifyIcon()));
                            }
                        }
                        categoryPickerView.setDefaultId(item.getId());
                        selectCategoryData = item;
                        if (scheduleEntity != null) {
                            scheduleEntity.setTodoclassifyid(StringUtils.parseLong(selectCategoryData.getCode()));
                        }
                        categoryPickerView.setVisibility(View.GONE);
                        KPSwitchConflictUtil.showKeyboard(mPanelRoot, edtContent);
                    }
                });
            }
        });
    }

    /**
     * Shows the draft's category on the button and selects it in the picker. The color and icon
     * are applied only for a non-zero category id, and the stored list is pushed to the picker
     * again when it has arrived.
     */
    private void showTodoclassifyIcon() {
        ClassifyList.ListBean bean = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(scheduleEntity.getTodoclassifyid()));
        if (bean != null && bean.getExtParams() != null && bean.getExtParams().getColor() != null) {
            if (scheduleEntity.getTodoclassifyid() != 0) {
                GradientDrawable drawable = DrawableUtils.getRoundedGraudalDrawable(DpPxConvertUtil.dip2px(context, 360),
                        Color.parseColor(bean.getExtParams().getColor().getDefaultColor()),
                        Color.parseColor(bean.getExtParams().getColor().getDefaultColor()));

                flScheduleCategory.setBackground(drawable);
                imvScheduleCategory.setImageResource(ScheduleUtilsNew.getClassifyManagerHomeIcon_V2(bean.getClassifyIcon()));
            }
            categoryPickerView.setDefaultId(Long.parseLong(bean.getClassifyId()));
        }
        if (classifyList != null)
            categoryPickerView.setData(classifyList);
    }

    /**
     * Takes the importance options and the default. The default is applied at once to the icon and
     * the draft, and a level picked later replaces it the same way before the keyboard comes back.
     */
    @Override
    public void onLoadImportantLevelDataSuccess(List<OptionMenuBean> data, OptionMenuBean defaultValue) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The cast needs the presenter to pass an ArrayList.
                importantDatas = (ArrayList<OptionMenuBean>) data;
                selectImportantData = defaultValue;
                if (selectImportantData != null) {
                    imvImportantLevel.setImageResource(ScheduleUtils.getImportantLevelLabelIconByCode(selectImportantData.getCode()));
                    if (scheduleEntity != null) {
                        scheduleEntity.setImportance(StringUtils.getInteger(selectImportantData.getCode()));
                    }
                }
                importantLevelPickerAdapter = new ImportantLevelPickerAdapter(OverallAddScheduleActivity.this, importantDatas);
                importantLevelPickerAdapter.setOnItemClickListener(new ImportantLevelPickerAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int position, OptionMenuBean optionMenu) {
                        selectImportantData = optionMenu;
                        imvImportantLevel.setImageResource(ScheduleUtils.getImportantLevelLabelIconByCode(selectImportantData.getCode()));
                        if (scheduleEntity != null) {
                            scheduleEntity.setImportance(StringUtils.getInteger(selectImportantData.getCode()));
                        }
                        importantLevelView.setVisibility(View.GONE);
                        KPSwitchConflictUtil.showKeyboard(mPanelRoot, edtContent);
                    }
                });
                importantLevelView.setAdapter(importantLevelPickerAdapter);

            }
        });

    }

    /**
     * Marks only the option whose code equals the given number as selected, then redraws the
     * picker; importantDatas must already be loaded.
     */
    private void setImportant(int important) {
        for (int i = 0; i < importantDatas.size(); i++) {
            if (importantDatas.get(i).getCode().equals("" + important)) {
                importantDatas.get(i).setSelected(true);
            } else {
                importantDatas.get(i).setSelected(false);
            }
        }
        importantLevelView.initalize();
    }

    /**
     * Reacts to every user edit: toggles confirm versus the applet shortcut, resets the sheet on
     * empty text, and sends non-empty text to semantic recognition.
     */
    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any text shows an enabled confirm button in place of the applet shortcut; empty text
            // reverses this.
            if (s.length() > 0) {
                ivConfirm.setEnabled(true);
                ivConfirm.setVisibility(View.VISIBLE);
                shortAdd.setVisibility(View.GONE);
            } else {
                ivConfirm.setVisibility(View.GONE);
                ivConfirm.setEnabled(false);
                shortAdd.setVisibility(View.VISIBLE);
            }
            ly_wellcome.setVisibility(View.GONE);
            String inputStr = s.toString();
            // A lone space or newline as the whole input is erased, and the watcher returns early
            // so nothing is parsed. Erasing it fires the watcher again with empty text, and that
            // pass resets the sheet.
            if (" ".equalsIgnoreCase(inputStr) || "\n".equalsIgnoreCase(inputStr)) {
                edtContent.setText("");
                selectorToolbarLl.setVisibility(View.GONE);
                return;
            }
            // Empty input resets the sheet through showEmpty and blanks both titles, so an emptied
            // box cannot save old text.
            if (TextUtils.isEmpty(inputStr)) {
                showEmpty();
                selectorToolbarLl.setVisibility(View.GONE);
                scheduleEntity.setTitle("");
                scheduleEntity.setShorttitle("");
            }
            // After a manual clear of time or repeat, typing no longer reparses until
            // showFirstView resets the flags.
            if (!hasClearRepeate && !hasClearTime) {
                if (!TextUtils.isEmpty(inputStr)) {
                    presenter.loadInputSemanticRecog(OverallAddScheduleActivity.this, inputStr, getDefaultClassifyList(), false);
                }
            }
            hasInputContent = !TextUtils.isEmpty(inputStr);

        }
    }

    /**
     * Merges a repeat rule into the draft's own rule, or into a new one, and puts its start and
     * end onto the draft. A rule without a display name is ignored and leaves the mode unchanged.
     */
    private void showRepeate(RepeatEntity repeatEntity) {

        if (TextUtils.isEmpty(repeatEntity.getRepeatTypeName())) {
            return;
        }
        currentMode = AddMode.SCHEDULE;
        if (scheduleEntity != null) {
            RepeatEntity repeatEntityFrom = scheduleEntity.getRepeatEntity();
            if (repeatEntityFrom == null) {
                repeatEntityFrom = new RepeatEntity();
            }

            repeatEntityFrom.setTodotime(repeatEntity.getTodotime());
            repeatEntityFrom.setDuration(repeatEntity.getDuration());
            repeatEntityFrom.setTodotype(repeatEntity.getTodotype());
            repeatEntityFrom.setTodosubtype(repeatEntity.getTodosubtype());
            repeatEntityFrom.setForever(repeatEntity.isForever());
            repeatEntityFrom.setRepeatId(repeatEntity.getRepeatId());
            repeatEntityFrom.setRepeatType(repeatEntity.getRepeatType());
            repeatEntityFrom.setRepeats(repeatEntity.getRepeats());
            repeatEntityFrom.setForever(repeatEntity.isForever());
            repeatEntityFrom.setStarttime(repeatEntity.getStarttime());
            repeatEntityFrom.setEndtime(repeatEntity.getEndtime());

            scheduleEntity.setStarttime(repeatEntity.getStarttime());
            scheduleEntity.setEndtime(repeatEntity.getEndtime());
            scheduleEntity.setRepeatEntity(repeatEntityFrom);

        }
        imvRepeateAdd.setImageResource(R.drawable.sx_add_sx_sel_5);
    }

    /**
     * Copies time, duration and type from the given entity into the draft and builds the time
     * label. The year is shown only when it differs from this year and there is no repeat. With a
     * repeat, the label drops the date: "ad" shows the whole-day text, "d" shows start to end
     * clock time, and others show the clock time only.
     */
    private void showScheduleView(ScheduleEntity scheduleEntity) {
        if (scheduleEntity == null) {
            return;
        }
        currentMode = AddMode.SCHEDULE;
        long todotime = scheduleEntity.getTodotime();
        DateTime dateTime = DateUtils.transformYYYYMMddHHmm2Date(todotime);
        if (this.scheduleEntity != null) {
            this.scheduleEntity.setTodotime(todotime);
            this.scheduleEntity.setDuration(scheduleEntity.getDuration());
            this.scheduleEntity.setTodotype(scheduleEntity.getTodotype());
            this.scheduleEntity.setTodosubtype(scheduleEntity.getTodosubtype());
        }
        DateTime dateTimeToday = DateTime.now();
        String yearStr = "";
        if (dateTime.getYear() != dateTimeToday.getYear() && this.scheduleEntity.getRepeatEntity() == null) {
            yearStr = dateTime.getYear() + "/";
        }
        if ("ad".equalsIgnoreCase(scheduleEntity.getTodotype())) {
            setFinalDateVisable(this.scheduleEntity.getRepeatEntity() == null ? yearStr + dateTime.toString("MM/dd E") : getString(R.string.addMatter_wholeDay));
        } else if ("d".equalsIgnoreCase(scheduleEntity.getTodotype())) {
            // Duration is in seconds; 1800 gives an end 30 minutes after the start, shown as
            // "HH:mm-HH:mm".
            DateTime toTime = dateTime.plus(scheduleEntity.getDuration() * 1000L);
            String dateStr = yearStr + dateTime.toString("MM/dd E HH:mm") + "-" + toTime.toString("HH:mm");
            String repeateDateSr = dateTime.toString("HH:mm") + "-" + toTime.toString("HH:mm");
            setFinalDateVisable(this.scheduleEntity.getRepeatEntity() != null ? repeateDateSr : dateStr);
        } else {
            setFinalDateVisable(this.scheduleEntity.getRepeatEntity() == null ? yearStr + dateTime.toString("MM/dd E HH:mm") : dateTime.toString("HH:mm"));
        }
        imvScheduleTodotime.setImageResource(R.drawable.sx_add_time_sel);
    }


    /**
     * Sets the draft's time from a DateTime and picks all-day or point type. It is all-day only
     * when the time equals the preset extra_date and its last six digits are zero; a parsed time
     * that differs from the preset is always a point entry.
     */
    private void showScheduleView(DateTime selectDate) {
        currentMode = AddMode.SCHEDULE;
        long todotime = DateUtils.transformDate2YYYYMMddHHmm(selectDate);
        if (this.scheduleEntity != null) {
            this.scheduleEntity.setTodotime(todotime);
            DateTime dateTimeToday = DateTime.now();
            String yearStr = "";
            if (selectDate.getYear() != dateTimeToday.getYear() && this.scheduleEntity.getRepeatEntity() == null)
                yearStr = selectDate.getYear() + "/";
            if (todotime == extra_date && todotime % 1000000 == 0) {
                this.scheduleEntity.setTodotype("ad");
                this.scheduleEntity.setTodosubtype("ad");
                setFinalDateVisable(this.scheduleEntity.getRepeatEntity() == null ? yearStr + selectDate.toString("MM/dd E") : getString(R.string.addMatter_wholeDay));
            } else {
                this.scheduleEntity.setTodotype("s");
                this.scheduleEntity.setTodosubtype("s");
                setFinalDateVisable(this.scheduleEntity.getRepeatEntity() == null ? yearStr + selectDate.toString("MM/dd E HH:mm") : selectDate.toString("HH:mm"));
            }
        }
        imvScheduleTodotime.setImageResource(R.drawable.sx_add_time_sel);
    }

    /**
     * Turns the draft into a to-do: time 0 and type "t", with the time icon back to its default
     * image.
     */
    private void showManifestView() {
        currentMode = AddMode.MAINFEST;
        if (scheduleEntity != null) {
            scheduleEntity.setTodotime(0);
            scheduleEntity.setTodotype("t");
            scheduleEntity.setTodosubtype("t");
        }
        imvScheduleTodotime.setImageResource(R.drawable.sx_add_time_default);
    }

    /**
     * An empty or null label hides the time text view; anything else shows it.
     */
    private void setFinalDateVisable(String dateStr) {
        if (!TextUtils.isEmpty(dateStr)) {
            tvScheduleTime.setVisibility(View.VISIBLE);
            tvScheduleTime.setText(dateStr);
        } else {
            tvScheduleTime.setVisibility(View.GONE);
            tvScheduleTime.setText("");
        }
    }

    /**
     * Full reset to a fresh draft, with both manual-clear flags reset. The category button goes
     * blank only when no category is picked or preset, and the welcome row returns only when the
     * history strip is empty.
     */
    private void showFirstView() {
        currentMode = null;
        hasClearTime = false;
        hasClearRepeate = false;
        initScheduleEntity();
        imvScheduleTodotime.setImageResource(R.drawable.sx_add_time_default);
        imvRepeateAdd.setImageResource(R.drawable.sx_add_cf_default);
        if (selectCategoryData == null && TextUtils.isEmpty(extra_todoClassifyid)) {
            flScheduleCategory.setBackgroundColor(Color.TRANSPARENT);
            imvScheduleCategory.setImageResource(R.drawable.sx_add_sx_default);
        }
        if (mPopListAdapter.getData().size() <= 0) {
            ly_wellcome.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses what an empty input falls back to: the fresh sheet when nothing was picked by hand,
     * else the hand-picked time, else the picked repeat rule.
     */
    private void showEmpty() {
        if (selectTimeEntity == null && selectRepeatEntity == null) {
            showFirstView();
        } else if (selectTimeEntity != null) {
            showScheduleView(selectTimeEntity);
        } else {
            showRepeate(selectRepeatEntity);
        }
    }

    /**
     * Applies a recognition result on the main thread. Intents are routed first, then title,
     * category and importance are set, then time and repeat are chosen by whether a date or time
     * was parsed and whether extra_date is set. Last, the time words in the input are highlighted.
     * Parsed fields use "undefined" or -1 to mean absent.
     */
    @Override
    public void onLoadInputSemanticRecogSuccess(final String result, final boolean isTodo) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // While the talk button is still held, recognition starts again so listening goes
                // on after each result.
                if(isVoice && manager != null) {
                    startTalking();
                }
                Gson gson = GsonUtils.getInstance().getGson();
                IntentBean intentBean = gson.fromJson(result,IntentBean.class);
                processUserIntent(intentBean.getIntent());
                TodoData data = intentBean.getRecord();
                // Time expression precedence: a duration expression, else a plain time expression
                // when both repeat and point expressions are "undefined", else repeat and point
                // joined. Two missing parts give "undefinedundefined", which the highlight step
                // below ignores.
                if (!"undefined".equalsIgnoreCase(data.getDurationExpression()) && !TextUtils.isEmpty(data.getDurationExpression())) {
                    scheduleEntity.setTimeexpression(data.getDurationExpression());
                } else if("undefined".equalsIgnoreCase(data.getRepeatexpression()) && "undefined".equalsIgnoreCase(data.getTimePointExpression()) && !"undefined".equalsIgnoreCase(data.getTimeexpression())){
                    scheduleEntity.setTimeexpression(data.getTimeexpression());
                } else {
                    scheduleEntity.setTimeexpression(data.getRepeatexpression() + data.getTimePointExpression());
                }

                scheduleEntity.setTitle(data.getTitle());
                scheduleEntity.setShorttitle(data.getShorttitle());
                // A category picked by hand wins. The parsed category is used only when no
                // category was preset through extra_todoClassifyid.
                if (selectCategoryData != null) {
                    scheduleEntity.setTodoclassifyid(StringUtils.parseLong(selectCategoryData.getCode()));
                } else if (!"undefined".equals(data.getTodoclassifyid()) && !TextUtils.isEmpty(data.getTodoclassifyid())
                        && TextUtils.isEmpty(extra_todoClassifyid)) {
                    scheduleEntity.setTodoclassifyid(StringUtils.parseLong(data.getTodoclassifyid()));
                    showTodoclassifyIcon();
                }
                if (selectImportantData != null) {
                    scheduleEntity.setImportance(StringUtils.getInteger(selectImportantData.getCode()));
                }
                if (TextUtils.isEmpty(scheduleEntity.getShorttitle())) {
                    scheduleEntity.setShorttitle(scheduleEntity.getTitle());
                }
                // Recognition decides time and repeat only while nothing has been picked by hand.
                if (selectTimeEntity == null && selectRepeatEntity == null) {
                    int year, month, day, hourOfDay, minute, second;
                    DateTime dateTime = DateTime.now();
                    // Missing date parts default to today, missing time parts to 0. For example a
                    // parsed hour of 15 with no date gives today at 15:00:00.
                    year = data.getYear() != -1 ? data.getYear() : dateTime.getYear();
                    month = data.getMonth() != -1 ? data.getMonth() : dateTime.getMonthOfYear();
                    day = data.getDay() != -1 ? data.getDay() : dateTime.getDayOfMonth();

                    hourOfDay = data.getHour() != -1 ? data.getHour() : 0;
                    minute = data.getMinute() != -1 ? data.getMinute() : 0;
                    second = data.getSecond() != -1 ? data.getSecond() : 0;
                    long duration = data.getDuration();

                    // No date or time parsed and no preset: a repeat rule makes this a repeating
                    // all-day entry anchored on today; without one the draft becomes a to-do with
                    // the icons reset.
                    if (!haveDateTime(data) && extra_date <= 0) {
                        String repeatType = data.getRepeatType();
                        RepeatEntity repeatEntity = getRepeatEntity(data);
                        if (!TextUtils.isEmpty(repeatType) && repeatEntity != null) {   //存在重复周期匹配
                            // The repeat rule is applied first so that showScheduleView sees it
                            // and shows the whole-day text instead of a date.
                            showRepeate(repeatEntity);
                            DateTime selectTime = new DateTime(year, month, day, hourOfDay, minute, second);
                            DateScheduleEntity target = new DateScheduleEntity();
                            target.setTodotime(DateUtils.transformDate2YYYYMMddHHmm(selectTime));
                            target.setTodotype("ad");
                            target.setTodosubtype("ad");
                            showScheduleView(target);
                        } else {
                            if (scheduleEntity != null) {
                                scheduleEntity.setRepeatEntity(null);
                                if (hasColorSpans(edtContent.getText())) {
                                    clearTextColor();
                                }
                            }
                            imvScheduleTodotime.setImageResource(R.drawable.sx_add_time_default);
                            imvRepeateAdd.setImageResource(R.drawable.sx_add_cf_default);
                            showManifestView();
                        }
                    } else if (!haveDateTime(data) && extra_date > 0) {
                        RepeatEntity repeatEntity = getRepeatEntity(data);
                        if (repeatEntity != null) {
                            showRepeate(repeatEntity);
                        }
                        DateTime dateTimeSys = DateUtils.transformYYYYMMddHHmm2Date(extra_date);
                        showScheduleView(dateTimeSys);
                    } else if (haveDateTime(data) && extra_date <= 0) {
                        DateTime selectTime = new DateTime(year, month, day, hourOfDay, minute, second);
                        if (haveDate(data) && !haveTime(data)) {
                            DateScheduleEntity target = new DateScheduleEntity();
                            target.setTodotime(DateUtils.transformDate2YYYYMMddHHmm(selectTime));
                            target.setTodotype("ad");
                            target.setTodosubtype("ad");
                            showScheduleView(target);
                        } else {

                            RepeatEntity repeatEntity = getRepeatEntity(data);
                            if (repeatEntity != null) {
                                showRepeate(repeatEntity);
                            }


                            if (duration != 0) {//数据端返回的持续时间不为0则将其做为日程，否则为点时间，非全天
                                DateScheduleEntity target = new DateScheduleEntity();
                                target.setTodotime(DateUtils.transformDate2YYYYMMddHHmm(selectTime));
                                target.setTodotype("d");
                                target.setTodosubtype("d");
                                target.setDuration(duration);
                                showScheduleView(target);
                            } else {
                                showScheduleView(selectTime);
                            }
                        }

                    } else {
                        // Both a parsed date or time and a preset. A date with no time is all-day;
                        // a date with a time is handled as in the branch above.
                        DateTime dateTimeSys = DateUtils.transformYYYYMMddHHmm2Date(extra_date);
                        if (haveDate(data) || !haveTime(data)) {
                            DateTime selectTime = new DateTime(year, month, day, hourOfDay, minute, second);
                            if (haveDate(data) && !haveTime(data)) {
                                DateScheduleEntity target = new DateScheduleEntity();
                                target.setTodotime(DateUtils.transformDate2YYYYMMddHHmm(selectTime));
                                target.setTodotype("ad");
                                target.setTodosubtype("ad");
                                showScheduleView(target);
                            } else {
                                RepeatEntity repeatEntity = getRepeatEntity(data);
                                if (repeatEntity != null) {
                                    showRepeate(repeatEntity);
                                }

                                if (duration != 0) {//数据端返回的持续时间不为0则将其做为日程，否则为点时间，非全天
                                    DateScheduleEntity target = new DateScheduleEntity();
                                    target.setTodotime(DateUtils.transformDate2YYYYMMddHHmm(selectTime));
                                    target.setTodotype("d");
                                    target.setTodosubtype("d");
                                    target.setDuration(duration);
                                    showScheduleView(target);
                                } else {
                                    showScheduleView(selectTime);
                                }
                            }
                        } else {
                            // A time with no date goes onto the preset's day. For example a parsed
                            // 15:00 lands at 15:00 on the day of extra_date.
                            DateTime selectTime = new DateTime(dateTimeSys.getYear(), dateTimeSys.getMonthOfYear(), dateTimeSys.getDayOfMonth(), hourOfDay, minute, second);
                            if (duration != 0) {//数据端返回的持续时间不为0则将其做为日程，否则为点时间，非全天
                                DateScheduleEntity target = new DateScheduleEntity();
                                target.setTodotime(DateUtils.transformDate2YYYYMMddHHmm(selectTime));
                                target.setTodotype("d");
                                target.setTodosubtype("d");
                                target.setDuration(duration);
                                showScheduleView(target);
                            } else {
                                showScheduleView(selectTime);
                            }
                        }
                    }
                } else {
                    // With a hand-picked time or repeat, only the titles are taken from the
                    // result; both get the full title, and a picked time is shown again.
                    scheduleEntity.setTitle(data.getTitle());
                    scheduleEntity.setShorttitle(data.getTitle());
                    if (selectTimeEntity != null) {
                        showScheduleView(selectTimeEntity);
                    }
                }
                // A to-do has no time to show or highlight, so processing stops here.
                if (currentMode == AddMode.MAINFEST) {
                    tvScheduleTime.setVisibility(View.GONE);
                    return;
                }
                if (!TextUtils.isEmpty(scheduleEntity.getTitle()) && !TextUtils.isEmpty(scheduleEntity.getTimeexpression()) && !"undefinedundefined".equals(scheduleEntity.getTimeexpression())) {
                    if (selectTimeEntity == null) {
                        lastTimeExpression = scheduleEntity.getTimeexpression();
                        // The watcher is detached so the span changes below do not trigger another
                        // recognition.
                        edtContent.removeTextChangedListener(textWatcher);
                        String scheduleTimeStr = "";
                        String scheduleRepeatStr = "";
                        if (!TextUtils.isEmpty(data.getTimePointExpression()) && !"undefined".equalsIgnoreCase(data.getTimePointExpression())) {
                            scheduleTimeStr = data.getTimePointExpression();
                        }
                        if (!TextUtils.isEmpty(data.getRepeatexpression()) && !"undefined".equalsIgnoreCase(data.getRepeatexpression())) {
                            scheduleRepeatStr = data.getRepeatexpression();
                        }
                        // Highlight order: the duration expression (with the repeat words when
                        // present), else point and repeat together, else either alone, else the
                        // plain time expression.
                        if (!TextUtils.isEmpty(data.getDurationExpression()) && !"undefined".equalsIgnoreCase(data.getDurationExpression())) {
                            if (TextUtils.isEmpty(scheduleRepeatStr)){
                                colorText = SpannableUtils.handlePatternLikifySpan(edtContent, colorText, data.getDurationExpression());
                            }else {
                                colorText = SpannableUtils.handlePatternLikifySpan(edtContent, colorText, data.getRepeatexpression(),
                                        data.getDurationExpression());
                            }

                        }else if(!TextUtils.isEmpty(scheduleTimeStr) && !TextUtils.isEmpty(scheduleRepeatStr)){
                            colorText = SpannableUtils.handlePatternLikifySpan(edtContent, colorText, scheduleTimeStr,
                                    scheduleRepeatStr);
                        }else if(!TextUtils.isEmpty(scheduleTimeStr)){
                            colorText = SpannableUtils.handlePatternLikifySpan(edtContent, colorText, scheduleTimeStr);
                        }else if(!TextUtils.isEmpty(scheduleRepeatStr)){
                            colorText = SpannableUtils.handlePatternLikifySpan(edtContent, colorText, scheduleRepeatStr);
                        }else if(!TextUtils.isEmpty(data.getTimeexpression()) && !"undefined".equalsIgnoreCase(data.getTimeexpression())){
                            colorText = SpannableUtils.handlePatternLikifySpan(edtContent, colorText, data.getTimeexpression());
                        }
                        edtContent.addTextChangedListener(textWatcher);
                    } else if (!TextUtils.isEmpty(lastTimeExpression)) {
                        // With a hand-picked time, the input is replaced once by the parsed title
                        // and the cursor kept where it was, and lastTimeExpression is cleared so
                        // this does not repeat.
                        edtContent.removeTextChangedListener(textWatcher);
                        int cursurLocation = edtContent.getSelectionStart();
                        edtContent.setText(scheduleEntity.getTitle());
                        edtContent.setSelection(cursurLocation >= 0 ? cursurLocation : 0);
                        edtContent.addTextChangedListener(textWatcher);
                        lastTimeExpression = "";
                    }
                } else if (!TextUtils.isEmpty(lastTimeExpression) && !TextUtils.isEmpty(scheduleEntity.getTitle())) {
                    edtContent.removeTextChangedListener(textWatcher);
                    int cursurLocation = edtContent.getSelectionStart();
                    edtContent.setText(scheduleEntity.getTitle());
                    edtContent.setSelection(cursurLocation >= 0 ? cursurLocation : 0);
                    edtContent.addTextChangedListener(textWatcher);
                    lastTimeExpression = "";
                }
            }
        });
    }

    /**
     * Collects the mask type of every current, guessed and other intent as strings for the preview
     * request. The current list must be non-null; the other two may be null.
     */
    private List<String> getIntentIds(IntentBean.IntentWarpper intentWarpper) {
        List<String> result = new ArrayList<>();
        for (IntentBean.AppIntent appIntent : intentWarpper.getCurrent()) {
            result.add(String.valueOf(appIntent.getSpecialMaskType()));
        }
        if (intentWarpper.getGuess() != null) {
            for (IntentBean.AppIntent appIntent : intentWarpper.getGuess()) {
                result.add(String.valueOf(appIntent.getSpecialMaskType()));
            }
        }
        if (intentWarpper.getOther() != null) {
            for (IntentBean.AppIntent appIntent : intentWarpper.getOther()) {
                result.add(String.valueOf(appIntent.getSpecialMaskType()));
            }
        }
        return result;
    }

    /**
     * Marks every cached preview bean with the same applet id as subscribed, so later taps open
     * the applet instead of subscribing again.
     */
    private void setBeanSubscribe(PreviewProgramBean previewProgramBean) {
        if (beans == null)
            return;
        if (beans.size() <= 0)
            return;
        for (PreviewProgramBean bean : beans
                ) {
            if (bean.getAppletId().equals(previewProgramBean.getAppletId())) {
                bean.setSubscribed(true);
            }
        }
    }

    /**
     * Fetches the preview for one intent's mask type, then takes the first row, gives it the
     * intent's specialtype as applet id, and opens or subscribes it. Request errors are only
     * printed.
     */
    private void openOrSubscribeApplet(final IntentBean.AppIntent appIntent) {

        Map<String, Object> params = new HashMap<>();
        params.put("dataVersion", "SGX_V19");
        List<String> ids = new ArrayList<>();
        ids.add(appIntent.getSpecialMaskType() + "");
        params.put("ids", ids);
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .previewProgram(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<Map<String, List<PreviewProgramBean>>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<Map<String, List<PreviewProgramBean>>> result) {
                        if (result.isSuccessful() && result.getData().get("rows") != null) {
                            List<PreviewProgramBean> beans = result.getData().get("rows");
                            if (beans != null && beans.size() > 0) {
                                PreviewProgramBean bean = beans.get(0);
                                bean.setAppletId(String.valueOf(appIntent.getSpecialtype()));
                                if (!bean.isSubscribed()) {
                                    subscribeApplet(bean);
                                } else {
                                    openAppWithAdd(bean, true);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Preview beans from the last intent preview request; set to null on error. The confirm button
     * and the guess chips look applets up here.
     */
    List<PreviewProgramBean> beans;

    /**
     * Linear search by numeric applet id; null when the cache is empty or has no match.
     */
    private PreviewProgramBean getPreviewProgramBeanById(int specialtype) {
        if (beans == null)
            return null;
        for (PreviewProgramBean bean : beans) {
            if (Integer.valueOf(bean.getAppletId()) == specialtype) {
                return bean;
            }
        }

        return null;
    }

    /**
     * Shows the intent row for a result whose first current intent names an applet. The row is
     * titled with that intent, its icon is loaded from a preview request, and the confirm button
     * is pointed at opening the applet. Guess chips and an "other" chip go underneath.
     */
    public void onDataChange(final IntentBean.IntentWarpper intent) {
        if (intent.getCurrent().size() > 0) {
            openWarpper.setVisibility(View.VISIBLE);
            lyAddList.setVisibility(View.VISIBLE);
            selectorToolbarLl.setVisibility(View.GONE);
            View view = LayoutInflater.from(OverallAddScheduleActivity.this).inflate(R.layout.layout_open_item, null, false);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(getString(R.string.matter_add) + String.format("【%s】", intent.getCurrent().get(0).getIntent()));

            final ImageView iv_icon = view.findViewById(R.id.iv_icon);
             {

                Map<String, Object> params = new HashMap<>();
                params.put("dataVersion", "SGX_V19");
                // One request covers the current, guessed and other intents so that later chip
                // taps can find their beans in the cache.
                params.put("ids", getIntentIds(intent));

                HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                        .previewProgram(GsonUtils.createJsonRequestBody(params))
                        .subscribe(new BaseSubscriber<BaseResult<Map<String, List<PreviewProgramBean>>>>() {
                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                                beans = null;
                                throwable.printStackTrace();
                            }

                            @Override
                            public void onNext(BaseResult<Map<String, List<PreviewProgramBean>>> result) {
                                beans = result.getData() == null ? null : result.getData().get("rows");
                                if (beans!= null && !beans.isEmpty()) {
                                    // Found by the first current intent's mask type, then given
                                    // its specialtype as applet id. getPreviewProgramBeanById
                                    // compares applet ids, so after this rewrite the confirm
                                    // button's lookup by specialtype finds this bean.
                                    PreviewProgramBean bean = getPreviewProgramBeanById(intent.getCurrent().get(0).getSpecialMaskType());
                                    if (bean != null) {
                                        bean.setAppletId(String.valueOf(intent.getCurrent().get(0).getSpecialtype()));
                                        GlideImageUtil.loadImageFromIntenet(bean.getAppletIcon(), iv_icon);
                                    }
                                }

                            }
                        });
            }
            ivConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before the preview reply arrives, or after it fails, no bean is found and a
                    // network toast is shown instead.
                    PreviewProgramBean bean = getPreviewProgramBeanById(intent.getCurrent().get(0).getSpecialtype());
                    if (bean == null) {
                        ToastUtils.show(getString(R.string.schedule_network_error));
                        return;
                    }
                    if (!bean.isSubscribed()) {
                        subscribeApplet(bean);
                    } else {
                        bean.setAppletId(String.valueOf(intent.getCurrent().get(0).getSpecialtype()));
                        openAppWithAdd(bean, false);
                    }
                }
            });
            // processUserIntent clears openWarpper before this runs, so only the row for the
            // latest result is shown.
            openWarpper.addView(view, 0);
            final List<IntentBean.AppIntent> dataList = new ArrayList<>();
            if (intent.getGuess() != null && intent.getGuess().size() > 0) {
                dataList.addAll(intent.getGuess());
            }
            // A chip with specialtype -1 stands for the whole "other" list instead of listing it.
            if (intent.getOther() != null && intent.getOther().size() > 0) {
                IntentBean.AppIntent appIntent = new IntentBean.AppIntent();
                appIntent.setIntent(getString(R.string.schedule_other));
                appIntent.setSpecialtype(-1);
                dataList.add(appIntent);
            }
            RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(OverallAddScheduleActivity.this, LinearLayoutManager.HORIZONTAL, false));
            BaseQuickAdapter<IntentBean.AppIntent, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<IntentBean.AppIntent, BaseViewHolder>(R.layout.layout_item_add_other, dataList) {
                @Override
                protected void convert(BaseViewHolder helper, final IntentBean.AppIntent item) {

                    TextView name = helper.getView(R.id.tv_name);
                    name.setText(item.getIntent());
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // -1 expands to a collapse chip (-2) followed by every "other" intent,
                            // and -2 returns to the guesses plus the -1 chip. Both rebuild the
                            // shared dataList the adapter displays.
                            if (item.getSpecialtype() == -1) {
                                dataList.clear();
                                IntentBean.AppIntent appIntent = new IntentBean.AppIntent();
                                appIntent.setIntent("< 收起");
                                appIntent.setSpecialtype(-2);
                                dataList.add(appIntent);
                                dataList.addAll(intent.getOther());
                                notifyDataSetChanged();
                            } else if (item.getSpecialtype() == -2) {
                                dataList.clear();
                                dataList.addAll(intent.getGuess());
                                IntentBean.AppIntent appIntent = new IntentBean.AppIntent();
                                appIntent.setIntent(getString(R.string.schedule_other));
                                appIntent.setSpecialtype(-1);
                                dataList.add(appIntent);
                                notifyDataSetChanged();
                            } else if (item.getSpecialtype() == 49) {
                                openWarpper.setVisibility(View.GONE);
                                lyAddList.setVisibility(View.GONE);
                                selectorToolbarLl.setVisibility(View.VISIBLE);
                                btn_close_selector_toolbar.setVisibility(View.GONE);
                                ivConfirm.setOnClickListener(onScheduleAddClickListener);
                            } else {
                                // A chip missing from the preview cache jumps straight to the
                                // applet editor with empty text.
                                PreviewProgramBean bean = getPreviewProgramBeanById(item.getSpecialtype());
                                if (bean == null) {
                                    JumpUtils.jumpAppEditById(OverallAddScheduleActivity.this, String.valueOf(item.getSpecialtype()), "global_add", "");
                                } else if (!bean.isSubscribed()) {
                                    subscribeApplet(bean);
                                } else {
                                    openAppWithAdd(bean, false);
                                }
                            }
                        }
                    });
                }
            };
            mRecyclerView.setAdapter(baseQuickAdapter);
        }
    }

    /**
     * Clears the previous intent row. With no current intent the sheet stays in schedule/to-do
     * mode and confirm saves the draft; otherwise onDataChange shows the applet row.
     */
    private void processUserIntent(final IntentBean.IntentWarpper intentBean) {
        openWarpper.removeAllViews();
        if (intentBean == null || intentBean.getCurrent() == null || intentBean.getCurrent().size() <= 0) {
            openWarpper.setVisibility(View.GONE);
            lyAddList.setVisibility(View.GONE);
            selectorToolbarLl.setVisibility(View.VISIBLE);
            btn_close_selector_toolbar.setVisibility(View.GONE);
            ivConfirm.setOnClickListener(onScheduleAddClickListener);
            return;
        }
        onDataChange(intentBean);
    }

    /**
     * Opens the applet editor prefilled with the input. Only applet "36" uses a different source
     * tag when the call did not come from the applet list, so the editor can tell the two entry
     * points apart.
     */
    private void openAppWithAdd(PreviewProgramBean bean, boolean item) {
        if ("36".equals(bean.getAppletId())) {
            if (item == true) {
                JumpUtils.jumpAppEditById(OverallAddScheduleActivity.this, String.valueOf(bean.getAppletId()), "global_add", edtContent.getText().toString());
            } else {
                JumpUtils.jumpAppEditById(OverallAddScheduleActivity.this, String.valueOf(bean.getAppletId()), "global_add_text_recognition", edtContent.getText().toString());
            }

        } else {
            JumpUtils.jumpAppEditById(OverallAddScheduleActivity.this, String.valueOf(bean.getAppletId()), "global_add", edtContent.getText().toString());
        }
    }

    private List<OptionMenuBean> tipsMenuData = null;

    /**
     * Repaints all input text with TEXT_COLOR while the watcher is detached, so no recognition
     * fires. The cursor is kept, or put at the end when there was none, and colorText is cleared.
     */
    private void clearTextColor() {
        SpannableString spannableString = new SpannableString(edtContent.getText());
        spannableString.setSpan(new ForegroundColorSpan(TEXT_COLOR), 0, edtContent.getText().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        edtContent.removeTextChangedListener(textWatcher);
        int cursurLocation = edtContent.getSelectionStart();
        edtContent.setText(spannableString);
        cursurLocation = cursurLocation == -1 ? edtContent.getText().length() : cursurLocation;
        edtContent.setSelection(cursurLocation);
        edtContent.addTextChangedListener(textWatcher);
        colorText = "";
    }

    /**
     * Holds the value returned by SpannableUtils.handlePatternLikifySpan and is passed back into
     * each later call; clearTextColor resets it to "".
     */
    private String colorText;

    /**
     * True when any ForegroundColorSpan lies in the text, which means recognition has highlighted
     * something.
     */
    private boolean hasColorSpans(Editable editable) {
        Object[] spans = editable.getSpans(0,
                editable.length(), Object.class);
        if (spans == null)
            return false;
        for (Object span : spans) {
            if (span instanceof ForegroundColorSpan)
                return true;
        }
        return false;
    }

    /**
     * 重复日程
     */
    public static RepeatEntity getRepeatEntity(TodoData data) {
        // Without a repeat type there is no rule. Types other than sp, w, m, fd, fw, fm and d also
        // give null, as does an interval type with a non-numeric count.
        if (data == null || TextUtils.isEmpty(data.getRepeatType())) {
            return null;
        }
        RepeatEntity repeatEntity = new RepeatEntity();
        // A parsed rule starts now and has no end.
        repeatEntity.setStarttime(DateUtils.transformDate2YYYYMMddHHmm(DateTime.now()));
        repeatEntity.setForever(true);
        repeatEntity.setRepeatType(data.getRepeatType());
        List<RepeatEntity.RepeatUnit> units = new ArrayList<>();
        RepeatEntity.RepeatUnit repeatUnit = new RepeatEntity.RepeatUnit();
        if ("sp".equalsIgnoreCase(data.getRepeatType())) {//自定义
            List<Integer> customs = new ArrayList<>();
            String repeatTimeStr = data.getRepeatTime();
            // A comma list becomes one number per item: "1,3,5" gives [1, 3, 5]. A single numeric
            // value gives one entry, and anything else leaves the list empty.
            if (repeatTimeStr.contains(",")) {
                String[] type_arrays = repeatTimeStr.split(",");
                for (String item : type_arrays
                ) {
                    customs.add(StringUtils.getInteger(item));
                }
            } else if (RegularUtil.isNumeric(repeatTimeStr)) {
                customs.add(StringUtils.getInteger(repeatTimeStr));
            }
            repeatUnit.setCustoms(customs);
            units.add(repeatUnit);
        } else if ("w".equalsIgnoreCase(data.getRepeatType())) {//按周重复
            List<Integer> weekdays = new ArrayList<>();
            String repeatTimeStr = data.getRepeatTime();
            if (repeatTimeStr.contains(",")) {
                String[] type_arrays = repeatTimeStr.split(",");
                for (String item : type_arrays
                ) {
                    weekdays.add(StringUtils.getInteger(item));
                }
            } else if (RegularUtil.isNumeric(repeatTimeStr)) {
                weekdays.add(StringUtils.getInteger(repeatTimeStr));
            }
            repeatUnit.setWeekdays(weekdays);
            units.add(repeatUnit);
        } else if ("m".equalsIgnoreCase(data.getRepeatType())) {//按月重复
            Map<Integer, Integer> monthdays = new HashMap<>();
            String repeatTimeStr = data.getRepeatTime();
            if (repeatTimeStr.contains(",")) {
                String[] type_arrays = repeatTimeStr.split(",");
                for (String item : type_arrays
                ) {
                    // Month days are stored as day*10000 with a zero time part, for example day 15
                    // gives key 150000. resetScheduleEntityRepeate later fills in the HHmm digits.
                    monthdays.put(StringUtils.getInteger(item) * 10000, 0);
                }
            } else if (RegularUtil.isNumeric(repeatTimeStr)) {
                monthdays.put(StringUtils.getInteger(repeatTimeStr) * 10000, 0);
            }
            repeatUnit.setMonthdays(monthdays);
            units.add(repeatUnit);
        } else if ("fd".equalsIgnoreCase(data.getRepeatType()) ||
                "fw".equalsIgnoreCase(data.getRepeatType()) ||
                "fm".equalsIgnoreCase(data.getRepeatType())) {//固定间隔重复
            String repeatTimeStr = data.getRepeatTime();
            // Interval types need a whole-number count such as "2"; otherwise the rule is dropped.
            if (RegularUtil.isNumeric(repeatTimeStr)) {
                repeatUnit.setIntervalValue(StringUtils.getInteger(repeatTimeStr));
                units.add(repeatUnit);
            } else {
                return null;
            }
        } else if ("d".equalsIgnoreCase(data.getRepeatType())) {//按天重复
            repeatEntity.setRepeatType("d");
            units.add(repeatUnit);
        } else {
            return null;
        }
        repeatEntity.setRepeats(units);
        return repeatEntity;
    }

    /**
     * The parser marks absent fields with -1, so any one present field counts. haveTime and
     * haveDate below split the same test into clock fields and calendar fields.
     */
    private boolean haveDateTime(TodoData data) {
        return data.getYear() != -1 || data.getMonth() != -1 || data.getDay() != -1 || data.getHour() != -1 || data.getMinute() != -1 || data.getSecond() != -1;
    }

    private boolean haveTime(TodoData data) {
        return data.getHour() != -1 || data.getMinute() != -1 || data.getSecond() != -1;
    }

    private boolean haveDate(TodoData data) {
        return data.getYear() != -1 || data.getMonth() != -1 || data.getDay() != -1;
    }

    /**
     * Starts the sheet with a preset time under the extra_content key and an importance code or
     * entry kind under extra_important; setUpDatas reads both.
     */
    public static void createActivity(Context context, long time, String important) {
        Intent intent = new Intent(context, OverallAddScheduleActivity.class);
        intent.putExtra("extra_content", time);
        intent.putExtra("extra_important", important);
        context.startActivity(intent);
    }

    /**
     * Handles the repeat screen's answer. Each outcome brings the keyboard back after 200 ms: a
     * clear request drops the rule, and a returned rule is applied and the time label redrawn. A
     * result with no intent data is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;

        if (requestCode == REQUEST_CODE_ADD_REPPEATE && resultCode == Activity.RESULT_OK) {

            if (data.getBooleanExtra("clear_repeat_data", false)) {
                clearRepeate();
                if(mUiHandler == null){
                    return;
                }
                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KPSwitchConflictUtil.showKeyboard(mPanelRoot, edtContent);
                    }
                }, 200);
                return;
            }
            // A cancel with no rule only brings the keyboard back; it falls through to the
            // repeat_data check, which finds nothing.
            if (data.getBooleanExtra("cancle_view", false)) {
                if(mUiHandler == null){
                    return;
                }

                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KPSwitchConflictUtil.showKeyboard(mPanelRoot, edtContent);
                    }
                }, 200);
            }
            Serializable serializable = data.getSerializableExtra("repeat_data");
            if (serializable instanceof RepeatEntity) {
                imvRepeateAdd.setImageResource(R.drawable.sx_add_sx_sel_5);
                selectRepeatEntity = (RepeatEntity) serializable;
                showRepeate(selectRepeatEntity);
                // The time label is redrawn only when the draft has a time, so the repeat form of
                // the label replaces the dated one.
                if (scheduleEntity.getTodotime() != 0) {
                    showScheduleView(scheduleEntity);
                }
                clearTextColor();
                if(mUiHandler == null){
                    return;
                }
                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KPSwitchConflictUtil.showKeyboard(mPanelRoot, edtContent);
                    }
                }, 200);
            }
        }
    }

    /**
     * Each return to the sheet first hides the panel and keyboard, then after 601 ms focuses the
     * input and shows the keyboard again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
        HideKeyboard(edtContent);
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                edtContent.requestFocus();
                KeyboardUtils.showSoftInput(OverallAddScheduleActivity.this);
            }
        }, 601);
    }

    /**
     * Serializes the user's saved categories as name:id pairs joined by "#", for example
     * "Work:1#Home:2", with the trailing "#" removed. With no saved data or an empty list it
     * returns "".
     */
    private String getDefaultClassifyList() {
        StringBuilder sb;
        String sugarData = UserInfoPref.getInstance().getMineClassifyData();
        if (!TextUtils.isEmpty(sugarData)) {
            sb = new StringBuilder();
            Type type = new TypeToken<List<ClassifyList.ListBean>>() {
            }.getType();
            List<ClassifyList.ListBean> list = (List<ClassifyList.ListBean>) GsonUtils.getInstance().fromJson(sugarData, type);
            if (list != null && list.size() > 0) {
                for (ClassifyList.ListBean item : list) {
                    sb.append(item.getClassifyName()).append(":").append(item.getClassifyId()).append("#");
                }
                return sb.substring(0, sb.length() - 1);
            }
        }
        return "";
    }

    @Override
    public void onLoadExampleMenuDataSuccess(List<OptionMenuBean> data) {

    }
}
