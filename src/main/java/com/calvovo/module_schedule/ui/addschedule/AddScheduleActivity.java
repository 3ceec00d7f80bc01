package com.calvovo.module_schedule.ui.addschedule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_qccommon.adapter.QueryScheduleCallBackAdapter;
import com.calvovo.lib_qccommon.adapter.QueryScheduleFailToastCallBack;
import com.calvovo.lib_qccommon.impl.FloatingViewCtrlImpl;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.manager.CacheScheduleManager;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.OptionMenuBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.keyboard.widget.KPSwitchPanelFrameLayout;
import com.calvovo.lib_qccommon.utils.ARouterUtils;
import com.calvovo.lib_qccommon.utils.CollectionUtils;
import com.calvovo.lib_qccommon.utils.DateTimeUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.DrawableUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.TextWatcherAdapter;
import com.calvovo.lib_qccommon.utils.TouchUtils;
import com.calvovo.lib_qccommon.utils.keybord.KPSwitchConflictUtil;
import com.calvovo.lib_qccommon.utils.keybord.KeyboardUtil;
import com.calvovo.lib_qccommon.widget.FingerWaveView;
import com.calvovo.lib_qccommon.widget.VoiceWaveView;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.net.utils.NetWorkUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.RegularUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.TodoData;
import com.calvovo.module_schedule.ui.addschedule.adapter.AddSchedulePopAdapter;
import com.calvovo.module_schedule.ui.addschedule.adapter.CategoryPickerAdapter;
import com.calvovo.module_schedule.ui.addschedule.adapter.TipsAdapter;
import com.calvovo.module_schedule.ui.addschedule.utils.AddScheduleHelper;
import com.calvovo.module_schedule.ui.addschedule.widget.PageCategoryPickerView;
import com.calvovo.module_schedule.ui.quadrant.ImportantLevelPickerAdapter;
import com.calvovo.module_schedule.ui.quadrant.ImportantLevelPickerView;
import com.calvovo.module_schedule.ui.repeat.add.PlanFrequencyActivity;
import com.calvovo.module_schedule.utils.AddScheduleUtils;
import com.calvovo.module_schedule.utils.DataSourceUtils;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.module_schedule.widght.SlideItemAnimator;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogDataApi;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultAllTypeDialog;
import com.calvovo.ui.dialog.listener.IDataSelectListener;
import com.calvovo.ui.dialog.util.TimeSelectUtils;
import com.calvovo.widget.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * Reached by route path, or directly through createActivity; implements the view contract so
 * HandWriteSchedulePresenter can report loading state and list results back to this page.
 */
@Route(path = "/schedule/add_schedule")
public class AddScheduleActivity extends BasePermissionsActivity implements HandWriteScheduleContract.IHandWriteScheduleView {
    /**
     * Mode markers kept in btnMode: the text watcher switches to BTN_MODE_VOICE when the text
     * becomes empty and to BTN_MODE_CONFIRM when there is text or an underline span.
     */
    private static final int BTN_MODE_VOICE = 0X01;
    private static final int BTN_MODE_CONFIRM = 0X02;
    private FrameLayout flParent;
    private EditText edtContent;
    private LinearLayout dateShowLl;
    private TextView tvFinalDate;
    private ImageView closeDateIv;

    /**
     * Repeat rule chosen on the repeat page or carried in by a passed schedule; prepareSaveEntity
     * copies it into the draft, and clearRepeate and the send path reset it to null.
     */
    private RepeatEntity selectRepeatEntity;
    private LinearLayout repeateShowLl;
    private TextView repeateShowTv;
    private ImageView closeRepeateIv;
    private ImageView imvRepeateAdd;
    private LinearLayout voiceLayoutLl;
    private VoiceWaveView voiceWaveView;

    private ImageView imvScheduleTodotime;
    private ImageView imvImportantLevel;
    private ImageView imvScheduleCategory;
    private FrameLayout flScheduleCategory;
    private ImageView imvConfirm;
    private FrameLayout talkingFl;
    private ImageView talkingIv;
    private TextView talkingtv;
    private FingerWaveView fingerWaveView;
    private LinearLayout llTips2;
    private RecyclerView rvTips2;

    private LinearLayout llFunction;
    private ImportantLevelPickerView importantLevelView;
    private PageCategoryPickerView categoryPickerView;
    private KPSwitchPanelFrameLayout mPanelRoot;
    private LinearLayout selectorToolbarLl;
    private RecyclerView mPopupRv;
    private List<OptionMenuBean> classifyList;

    private OptionMenuBean selectCategoryData;
    private OptionMenuBean selectImportantData;
    private ArrayList<OptionMenuBean> categoryDatas;
    private CategoryPickerAdapter categoryPickerAdapter;
    private ArrayList<OptionMenuBean> importantDatas;
    private ImportantLevelPickerAdapter importantLevelPickerAdapter;

    /**
     * Only ever reset to null here, by clearTime.
     */
    private DateTime selectTodotime;
    private HandWriteSchedulePresenter presenter;
    private IDialogDataApi mDateDialog;
    private MyTextWatcher textWatcher;
    /**
     * Set once a saved date schedule is not all-day ("ad"); onDestroy then posts the share-dialog
     * event.
     */
    private boolean hasAddSchedule = false;

    private TipsAdapter tipsAdapter;
    /**
     * Snapshot of the text taken when the talk button is pressed; cancelTalking puts it back if
     * the finger is released above the button.
     */
    private String cacheText = "";
    /**
     * Not read or written by any method in this file.
     */
    private String lastTimeExpression = "";
    /**
     * Mirrors whether the text box currently holds text; onLoadTipsMenuDataSuccess only asks for
     * semantic recognition while it is true.
     */
    private boolean hasInputContent = false;
    private boolean keyVisiable = false;
    private boolean ismoveUp;

    /**
     * SCHEDULE while a time or repeat is shown, MAINFEST after falling back to a plain to-do, null
     * after showFirstView.
     */
    private AddMode currentMode;

    /**
     * The draft that every picker edits; initScheduleEntity replaces it after each send and
     * whenever the text is emptied with nothing picked.
     */
    private DateScheduleEntity scheduleEntity;
    /**
     * Time picked in the date dialog, or the draft itself when a schedule was passed in; when
     * null, the dialog opens from the draft instead.
     */
    private ScheduleEntity selectTimeEntity;

    private BaseDecodeResult.DecodeAppletBean decodeAppletBean;
    private String extra_todoClassifyid;
    private String extra_type;
    /**
     * Time passed under the "extra_content" key; while it is above zero it is reapplied to every
     * fresh draft after a send, and clearTime or a new dialog pick sets it back to 0.
     */
    private long extra_date;
    /**
     * Numeric importance code as a string, filled from extras or preferences; stays null when the
     * page starts without extras, so the draft then gets no importance from it.
     */
    private String extra_important = null;
    /**
     * True while the finger is over the area above the talk icon, which turns a release into a
     * cancel.
     */
    private boolean isOutsideTalkTop;
    private TextView guideTv;
    private static final int REQUEST_CODE_ADD_REPPEATE = 1015;
    /**
     * Set by clearRepeate and, like hasClearTime, makes the text watcher copy the current text
     * straight into the draft title.
     */
    private boolean hasClearRepeate;
    private static final int TEXT_COLOR = Color.parseColor("#304060");

    private boolean isVoice = false;
    private int btnMode = BTN_MODE_VOICE;
    private String content = "";
    private boolean isCache = false;
    /**
     * Cap on visible success bubbles: when three are shown, the oldest at index 0 is removed
     * before a new one is added.
     */
    private static final int MAX_POPUP_ITEM_COUNT = 3;
    /**
     * Bubbles whose fromId equals "-1" are treated as guide items and cannot be opened.
     */
    private static final int GUIDE_ID = -1;
    private AddSchedulePopAdapter mPopListAdapter;
    private String colorText;
    private List<OptionMenuBean> tipsMenuData = null;
    private TrackerProvider trackerProvider;
    /**
     * Read on the talk button's ACTION_UP to decide whether the text is re-set with voice mode
     * off.
     */
    private boolean isFinalResult;
    /**
     * Set by clearTime; besides steering the title copy in the text watcher, it stops
     * onLoadTipsMenuDataSuccess from requesting semantic recognition.
     */
    private boolean hasClearTime;
    private String trackerFrom;
    private String trackerFrom2;
    /**
     * Upper bound on text length; the LengthFilter enforces it, while setMaxEms only limits the
     * box width.
     */
    private static final int MAX_TEXTSIZE = 1000;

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
        return R.layout.activity_add_schedule;
    }

    /**
     * Looks up every view, configures the text box, the tip chips and the bubble list, and obtains
     * the reusable date dialog; listeners are attached later in setListenner.
     */
    @Override
    protected void setUpViews() {
        // A transparent window background lets the page sit over whatever opened it.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        enableTranslucent = false;
        presenter = new HandWriteSchedulePresenter(this);
        dateShowLl = findViewById(R.id.add_date_show_ll);
        tvFinalDate = findViewById(R.id.add_date_show_tv);
        closeDateIv = findViewById(R.id.add_close_date_iv);
        repeateShowLl = findViewById(R.id.add_repeate_show_ll);
        repeateShowTv = findViewById(R.id.add_repeate_show_tv);
        closeRepeateIv = findViewById(R.id.add_repeate_close_iv);
        edtContent = findViewById(R.id.edt_content);
        // The keyboard action key shows as "send".
        edtContent.setImeOptions(EditorInfo.IME_ACTION_SEND);
        edtContent.setMaxEms(MAX_TEXTSIZE);
        edtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_TEXTSIZE)});
        imvScheduleTodotime = findViewById(R.id.imv_pick_time);
        imvRepeateAdd = findViewById(R.id.imv_repeate_add);
        imvImportantLevel = findViewById(R.id.imv_important_level);
        imvScheduleCategory = findViewById(R.id.imv_schedule_category);
        flScheduleCategory = findViewById(R.id.fl_schedule_category_bg);
        imvConfirm = findViewById(R.id.imv_confirm);
        flParent = findViewById(R.id.fl_parent);
        llFunction = findViewById(R.id.ll_function);
        importantLevelView = findViewById(R.id.layout_important_level);
        categoryPickerView = findViewById(R.id.layout_category2);
        voiceLayoutLl = findViewById(R.id.voice_layout_ll);
        voiceWaveView = findViewById(R.id.voiceAnimator);
        llTips2 = findViewById(R.id.ll_tips2);
        rvTips2 = findViewById(R.id.rv_tips2);
        llTips2.setVisibility(View.GONE);
        mPanelRoot = findViewById(R.id.panel_root);
        selectorToolbarLl = findViewById(R.id.selector_toolbar_ll);
        // The same dialog instance is reused for every time pick; its listener is attached once in
        // setListenner.
        mDateDialog = DialogFactory.obtainDialog(context, DialogType.TEXT_ADD_TIME_SLOT);
        rvTips2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tipsAdapter = new TipsAdapter();
        rvTips2.setAdapter(tipsAdapter);
        edtContent.setFocusableInTouchMode(true);
        edtContent.requestFocus();
        dateShowLl.setVisibility(View.GONE);
        repeateShowLl.setVisibility(View.GONE);

        // This local shadows the field of the same name, so the bubble list is configured only
        // through this variable and mPopListAdapter.
        RecyclerView mPopupRv = (RecyclerView) findViewById(R.id.add_schedule_pop_rv);
        mPopListAdapter = new AddSchedulePopAdapter(new ArrayList<ScheduleEntity>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest bubbles anchored at the bottom of the list.
        linearLayoutManager.setStackFromEnd(true);
        mPopupRv.setLayoutManager(linearLayoutManager);
        mPopupRv.setAdapter(mPopListAdapter);
        // New bubbles slide in and evicted ones slide out over 250 ms each.
        SlideItemAnimator slideItemAnimator = new SlideItemAnimator();
        slideItemAnimator.setAddDuration(250L);
        slideItemAnimator.setRemoveDuration(250);
        mPopupRv.setItemAnimator(slideItemAnimator);
        mPopListAdapter.openLoadAnimation(new SlideInTopAnimation());
        // The slide-in load animation plays only the first time an item position is shown.
        mPopListAdapter.isFirstOnly(true);

        guideTv = (TextView) findViewById(R.id.add_schedule_guide_tv);

        talkingIv = (ImageView) findViewById(R.id.schedule_add_talking_iv);
        talkingtv = (TextView) findViewById(R.id.schedule_add_talking_tv);
        talkingFl = (FrameLayout) findViewById(R.id.schedule_add_talking_fl);
        fingerWaveView = (FingerWaveView) findViewById(R.id.schedule_add_wave_fwv);
        fingerWaveView.setStartRadius((int) getResources().getDimension(R.dimen.w_36));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isTestVPN = false;
        super.onCreate(savedInstanceState);
    }

    /**
     * Seeds the draft in a fixed order: tracker page view, parsing of extras into category,
     * importance and date, restore of cached text, creation of the draft, then overrides from a
     * passed schedule and the passed date. initScheduleEntity must run after extra_important is
     * known so the importance lands in the draft.
     */
    @Override
    protected void setUpDatas() {
        // The tracker is looked up by route and may be null, so every tracker call below is
        // guarded.
        if (trackerProvider == null) {
            trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        }
        trackerFrom = getIntent().getStringExtra("Tracker");
        trackerFrom2 = getIntent().getStringExtra("Tracker2");

        // A page-view event is recorded only when the caller named an entrance.
        if (trackerProvider != null && !TextUtils.isEmpty(trackerFrom)) {
            Map<String, Object> map = new HashMap<>();
            map.put("entranceName", trackerFrom);
            map.put("sourceName", trackerFrom2);
            map.put("fromPath", trackerFrom);
            map.put("toPath", "matter/view_add_matter");
            trackerProvider.updateTracherViewPageEvent("view_add_matter", map, "matter/view_add_matter");
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isCache = extras.getBoolean("extra_is_cache", false);
            // The decoded applet bean is kept only when it has the expected type; when kept, both
            // success handlers post an extra event carrying it.
            if (extras.containsKey("BASE_BEAN") && extras.getSerializable("BASE_BEAN") instanceof BaseDecodeResult.DecodeAppletBean) {
                decodeAppletBean = (BaseDecodeResult.DecodeAppletBean) extras.getSerializable("BASE_BEAN");
            }
            // Despite the key name, this holds a time value; createActivity writes it.
            if (extras.containsKey("extra_content")) {
                extra_date = extras.getLong("extra_content");
            }
            // a numeric value is an importance level, anything else is the schedule type
            if (extras.containsKey("extra_important")) {
                String value = extras.getString("extra_important");
                if (RegularUtil.isNumeric(value)) {
                    extra_important = value;
                } else {
                    extra_type = value;
                }
            } else {
                String localImportance = UserInfoPref.getInstance().getRecordConfigImportance();
                if (!TextUtils.isEmpty(localImportance) && !"-1".equals(localImportance)) {
                    extra_important = localImportance;
                } else {
                    extra_important = String.valueOf(UserInfoPref.getInstance().getDefaultImportantId());
                }
            }
            if (extras.containsKey("extra_todoclassifyid")) {
                extra_todoClassifyid = extras.getString("extra_todoclassifyid");
            }
            // An empty or "0" category id is replaced from preferences; an empty, "0" or "-1"
            // preference falls back to the default id. Example: extra "0" and stored "-1" give the
            // default classify id.
            if (TextUtils.isEmpty(extra_todoClassifyid) || "0".equals(extra_todoClassifyid)) {
                String localClassify = UserInfoPref.getInstance().getRecordConfigClassify();
                if (TextUtils.isEmpty(localClassify) || "0".equals(localClassify) || "-1".equals(localClassify)) {
                    extra_todoClassifyid = String.valueOf(UserInfoPref.getInstance().getDefaultClassifyId());
                } else {
                    extra_todoClassifyid = localClassify;
                }
                // Long.parseLong requires a numeric id here; a non-numeric value would throw
                // NumberFormatException during setup.
                categoryPickerView.setDefaultId(Long.parseLong(extra_todoClassifyid));
            } else {
                categoryPickerView.setDefaultId(Long.parseLong(extra_todoClassifyid));
            }
            // The category list arrives asynchronously in onLoadScheduleTypeDataSuccess.
            presenter.loadScheduleTypeData(this, extra_todoClassifyid);
            ClassifyList.ListBean classList = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(extra_todoClassifyid));
            if (classList != null && classList.getExtParams() != null && classList.getExtParams().getColor() != null) {
                GradientDrawable tempDrawable;
                // A 360 dp radius turns the category button background into a pill filled with the
                // category's default colour.
                int enterRadius = DpPxConvertUtil.dip2px(context, 360);
                tempDrawable = DrawableUtils.getRoundedGraudalDrawable(enterRadius, Color.parseColor(classList.getExtParams().getColor().getDefaultColor()),
                        Color.parseColor(classList.getExtParams().getColor().getDefaultColor()));

                flScheduleCategory.setBackground(tempDrawable);
                imvScheduleCategory.setImageResource(ScheduleUtilsNew.getClassifyManagerHomeIcon_V2(classList.getClassifyIcon()));
            }
        } else {
            String localClassify = UserInfoPref.getInstance().getRecordConfigClassify();
            if (TextUtils.isEmpty(localClassify) || "-1".equals(localClassify)) {
                extra_todoClassifyid = String.valueOf(UserInfoPref.getInstance().getDefaultClassifyId());
            } else {
                extra_todoClassifyid = localClassify;
            }
            presenter.loadScheduleTypeData(this, extra_todoClassifyid);
        }

        // restore the text left over from the last time the page was closed
        String content = UserInfoPref.getInstance().getAddContentCache();
        if (!TextUtils.isEmpty(content)) {
            edtContent.setText(content);
            edtContent.setSelection(edtContent.getText().toString().length());
        }

        // Created after the cached text is restored, but the title is not taken from that text;
        // the title is set from the text box by prepareSaveEntity or the text watcher.
        initScheduleEntity();

        // A passed schedule prefills the draft field by field, and selectTimeEntity points at the
        // same draft object so the dialog reopens on that time.
        if (extras != null && extras.containsKey("extra_shedule")) {
            Serializable extraSchedule = extras.getSerializable("extra_shedule");
            if (extraSchedule instanceof ScheduleEntity) {
                ScheduleEntity entity = (ScheduleEntity) extraSchedule;
                scheduleEntity.setTitle(entity.getTitle());
                scheduleEntity.setShorttitle(entity.getTitle());
                scheduleEntity.setTodotime(entity.getTodotime());
                scheduleEntity.setDuration(entity.getDuration());
                scheduleEntity.setStarttime(entity.getStarttime());
                scheduleEntity.setEndtime(entity.getEndtime());
                scheduleEntity.setTodotype(entity.getTodotype());
                scheduleEntity.setTodosubtype(entity.getTodosubtype());
                scheduleEntity.setCreatetime(entity.getCreatetime());
                scheduleEntity.setType(entity.getType());

                edtContent.setText(scheduleEntity.getTitle());
                edtContent.setSelection(edtContent.getText().toString().length());
                selectTimeEntity = scheduleEntity;
                // Repeat data is carried over only when the passed entity is a DateScheduleEntity.
                if (entity instanceof DateScheduleEntity) {
                    DateScheduleEntity repeatEntity = (DateScheduleEntity) entity;
                    scheduleEntity.setRepeatEntity(repeatEntity.getRepeatEntity());
                    scheduleEntity.setRepeatType(repeatEntity.getRepeatType());
                }
                selectRepeatEntity = scheduleEntity.getRepeatEntity();

                if (scheduleEntity.getTodotime() > 0) {
                    llTips2.setVisibility(View.GONE);
                    dateShowLl.setVisibility(View.VISIBLE);
                    showScheduleView(scheduleEntity);
                }
                if (selectRepeatEntity != null) {
                    showRepeate(selectRepeatEntity);
                    // With more than one repeat unit the date row reads "multiple times"; with
                    // exactly one it shows that unit's formatted time; with none the row is left
                    // as is.
                    if (selectRepeatEntity.getRepeats() != null) {
                        List<RepeatEntity.RepeatUnit> repeats = selectRepeatEntity.getRepeats();
                        if (repeats.size() > 1) {
                            setFinalDateVisable(getString(R.string.android_multipleTimes));
                        } else if (repeats.size() == 1) {
                            RepeatEntity.RepeatUnit entity1 = repeats.get(0);
                            String dateStr = AddScheduleHelper.getRepeatTimeStr(entity1.getTodotime(), entity1.getDuration(), scheduleEntity.getTodosubtype());
                            setFinalDateVisable(dateStr);
                        }
                    }
                }
            }
        }
        // The passed time overrides any passed schedule time. Example: createActivity(ctx, t, "s")
        // stores "s" under "extra_important", which is non-numeric, so extra_type is "s" and a
        // timed "s" entry at t is prepared; any other non-numeric type gives an all-day "ad"
        // entry.
        if (scheduleEntity != null && extra_date > 0) {
            scheduleEntity.setTodotime(extra_date);
            if ("s".equalsIgnoreCase(extra_type)) {
                scheduleEntity.setTodotype("s");
                scheduleEntity.setTodosubtype("s");
            } else {
                scheduleEntity.setTodotype("ad");
                scheduleEntity.setTodosubtype("ad");
            }
            llTips2.setVisibility(View.GONE);
            dateShowLl.setVisibility(View.VISIBLE);
            showScheduleView(scheduleEntity);
        }
        // The importance list arrives in onLoadImportantLevelDataSuccess together with the initial
        // selection for extra_important.
        presenter.loadImportantLevelData(this, extra_important);
        // The floating view is hidden while this page is open; onDestroy shows it again if the
        // preference asks for it.
        FloatingViewCtrlImpl floatingViewCtrl = (FloatingViewCtrlImpl) ARouter.getInstance().build("/appwidget/floatview").navigation();
        floatingViewCtrl.dismissFloatingView(this);
    }

    /**
     * Builds a fresh draft whose random id serves as both sid and local id. It starts unfinished,
     * as a timed "s" entry of type 1 starting now, with the default reminder setting and no
     * repeat; importance is set only when extra_important is numeric.
     */
    private void initScheduleEntity() {
        long randomId = DataSourceUtils.getRandomId();
        scheduleEntity = new DateScheduleEntity(randomId, randomId);
        scheduleEntity.setFinishstate(0);
        scheduleEntity.setTodotype("s");
        scheduleEntity.setTodosubtype("s");
        scheduleEntity.setType(1);
        scheduleEntity.setStarttime(DateUtils.transformDate2YYYYMMddHHmm(DateTime.now()));
        scheduleEntity.setAheadtype(UserInfoPref.getInstance().getDefaultAheadtype());
        scheduleEntity.setRepeatEntity(null);
        if (!TextUtils.isEmpty(extra_important)) {
            if (RegularUtil.isNumeric(extra_important)) {
                scheduleEntity.setImportance(StringUtils.getInteger(extra_important));
            }
        }
    }

    /**
     * Wires every listener. It registers for EventBus events (unregistered in onDestroy), attaches
     * the text watcher, keyboard and panel switching, the date dialog, the pickers, the send
     * button, the bubble list and the talk button.
     */
    @Override
    protected void setListenner() {
        EventBus.getDefault().register(this);
        initalizeSpeechRecog();
        // One watcher instance is kept because clearTextColor removes and re-adds exactly this
        // object around its own setText.
        if (this.textWatcher == null) {
            this.textWatcher = new MyTextWatcher();
        }
        edtContent.addTextChangedListener(this.textWatcher);
        // Tapping a tip appends the tip's value to the current text, moves the cursor to the end
        // and hides the tip row.
        tipsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter.getData().size() <= 0) {
                return;
            }
            OptionMenuBean tipEntity = (OptionMenuBean) adapter.getData().get(position);
            String finalContent = edtContent.getText().toString() + tipEntity.getValue();
            edtContent.setText(finalContent);
            edtContent.setSelection(finalContent.length());
            llTips2.setVisibility(View.GONE);
        });

        KeyboardUtil.attach(this, mPanelRoot, isShowing -> {
            Log.d(TAG, String.format("Keyboard is %s", isShowing ? "showing" : "hiding"));
            if (isShowing) {
                Log.e(TAG, "close voice: ");
            }
        });
        // The importance view is toggled by the importance icon and the category picker by the
        // category button; KPSwitchConflictUtil swaps them with the keyboard inside mPanelRoot,
        // and the callback here only sends tracker events.
        KPSwitchConflictUtil.SubPanelAndTrigger importantLeveSubPanelAndTrigger = new KPSwitchConflictUtil.SubPanelAndTrigger(importantLevelView, imvImportantLevel);
        KPSwitchConflictUtil.SubPanelAndTrigger categorySubPanelAndTrigger = new KPSwitchConflictUtil.SubPanelAndTrigger(categoryPickerView, flScheduleCategory);
        KPSwitchConflictUtil.attach(mPanelRoot, edtContent, (view, isShowing, isBytrigger) -> {
            if (view == imvImportantLevel) {
                Log.e(TAG, "close voice: ");
                TrackerProvider provider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                if (provider != null) {
                    provider.updateTracherInfo("add_important_click");
                }

            } else if (view == flScheduleCategory) {
                Log.e(TAG, "close voice: ");
                TrackerProvider provider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                if (provider != null) {
                    provider.updateTracherInfo("add_sort_click");
                }
            }
        }, importantLeveSubPanelAndTrigger, categorySubPanelAndTrigger);
        // Clicks the text box 300 ms after setup.
        mUiHandler.postDelayed(() -> {
            edtContent.performClick();
        }, 300);

        // Tapping outside the form hides the keyboard and closes the page; if nothing was added
        // yet, it first posts an AI cancel event carrying applet id "47" with action "add".
        flParent.setOnClickListener(v -> {
            KeyboardUtil.hideKeyboard(edtContent);
            if (mPopListAdapter != null && mPopListAdapter.getData().size() == 0) {
                EventActionBean eventActionBean = new EventActionBean("event_key_ai_cancel");
                BaseDecodeResult.DecodeAppletBean appletBean = new BaseDecodeResult.DecodeAppletBean();
                appletBean.setAppletId("47");
                appletBean.setAction("add");
                eventActionBean.setAction_data("event_key_ai_event_bean", appletBean);
                EventBus.getDefault().post(eventActionBean);
            }
            finish();
            overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
        });

        // The date row behaves like the time button.
        dateShowLl.setOnClickListener(v -> imvScheduleTodotime.callOnClick());
        // These empty listeners make the panels clickable, so taps on them stop there instead of
        // reaching flParent, which would close the page.
        selectorToolbarLl.setOnClickListener(v -> {
        });
        llTips2.setOnClickListener(v -> {
        });
        categoryPickerView.setOnClickListener(v -> {
        });
        voiceLayoutLl.setOnClickListener(v -> {
        });
        // setOnClickListener still marks the view clickable even with a null listener, so taps
        // stop here too.
        importantLevelView.setOnClickListener(null);

        closeDateIv.setOnClickListener(v -> clearTime());

        imvConfirm.setOnClickListener(v -> {
            if (scheduleEntity != null && !TextUtils.isEmpty(edtContent.getText())) {
                LogUtils.d("Click scheduleEntity.getTodotime:" + scheduleEntity.getTodotime());
                // A repeat with no repeat units cannot be sent; the user is told to pick a time
                // and the time button is clicked, which opens the repeat page because a repeat is
                // set.
                if (scheduleEntity.getRepeatEntity() != null) {
                    if (CollectionUtils.isEmpty(scheduleEntity.getRepeatEntity().getRepeats())) {
                        ToastUtils.showCenter(getString(R.string.planPage_PleaseChooseTime));
                        imvScheduleTodotime.performClick();
                        return;
                    }
                }
                prepareSaveEntity();
                if (!"t".equalsIgnoreCase(scheduleEntity.getTodosubtype()) && scheduleEntity.getTodotime() > 0) {
                    DateScheduleEntity entity = change2DateScheduleEntity();
                    final DateScheduleEntity addEntity = entity;
                    // Online, the server add runs and, on success, the cached copy is deleted
                    // before the result is shown. Offline, the entity is saved to the cache, shown
                    // with isCache true, and the page closes if it was opened in cache mode.
                    if (NetWorkUtil.isNetworkAvailable(this)) {
                        entity.getOperate().addSchedule(new QueryScheduleFailToastCallBack(new QueryScheduleCallBackAdapter() {
                            @Override
                            public void onSuccess(ArrayList<ScheduleEntity> result) {
                                CacheScheduleManager.INSTANCE.deleteSchedule(addEntity);
                                addDataScheduleSuccess(result, addEntity, false);
                            }
                        }));
                    } else {
                        // offline: keep the entity in the local cache
                        ToastUtils.showCenter(R.string.android_matter_networkUnstable);
                        addDataScheduleSuccess(CacheScheduleManager.INSTANCE.saveOrUpdateSchedule(addEntity), addEntity, true);
                        if (isCache) {
                            finish();
                        }
                    }
                } else {
                    TodoEntity entity = change2TodoEntity();
                    final TodoEntity addEntity = entity;
                    if (NetWorkUtil.isNetworkAvailable(this)) {
                        entity.getOperate().addTodo(new QueryScheduleFailToastCallBack(new QueryScheduleCallBackAdapter() {
                            @Override
                            public void onSuccess(ArrayList<ScheduleEntity> result) {
                                CacheScheduleManager.INSTANCE.deleteSchedule(addEntity);
                                addTodoScheduleSuccess(result, false);
                            }
                        }));
                    } else {
                        // offline: keep the entity in the local cache
                        ToastUtils.showCenter(R.string.android_matter_networkUnstable);
                        addTodoScheduleSuccess(CacheScheduleManager.INSTANCE.saveOrUpdateSchedule(addEntity), true);
                        if (isCache) {
                            finish();
                        }
                    }
                }
                // The reset runs immediately after the save starts, without waiting for it. The
                // success callbacks only use the captured converted entity, so replacing the draft
                // here does not change what they report.
                selectTimeEntity = null;
                selectRepeatEntity = null;
                initScheduleEntity();
                imvScheduleTodotime.setImageResource(R.drawable.sx_add_time_default);
                imvRepeateAdd.setImageResource(R.drawable.sx_add_cf_default);
                edtContent.setText("");
                dateShowLl.setVisibility(View.GONE);
                repeateShowLl.setVisibility(View.GONE);
                // The chosen category and importance are reapplied to the new draft so they carry
                // over to the next entry.
                if (selectCategoryData != null) {
                    scheduleEntity.setTodoclassifyid(StringUtils.parseLong(selectCategoryData.getCode()));
                }
                if (selectImportantData != null) {
                    scheduleEntity.setImportance(StringUtils.getInteger(selectImportantData.getCode()));
                }
                // A passed-in time is likewise reapplied, with the same "s" or "ad" choice as in
                // setUpDatas.
                if (scheduleEntity != null && extra_date > 0) {
                    scheduleEntity.setTodotime(extra_date);
                    if ("s".equalsIgnoreCase(extra_type)) {
                        scheduleEntity.setTodotype("s");
                        scheduleEntity.setTodosubtype("s");
                    } else {
                        scheduleEntity.setTodotype("ad");
                        scheduleEntity.setTodosubtype("ad");
                    }
                    dateShowLl.setVisibility(View.VISIBLE);
                    showScheduleView(scheduleEntity);
                }
            }
        });
        mDateDialog.onSetListener(new IDataSelectListener() {
            // Applies the dialog's repeat range to the picked time and returns at once when the
            // dialog is not in repeat mode. All-day ranges last repeatEndDay days minus one
            // second: 2 days give 2*86400-1 = 172799 seconds.
            public void onSelect(DialogDelegate delegate) {
                if (!delegate.isRepeat()) {
                    return;
                }
                String currentTypeAll = delegate.makeOnShowStr();
                if (TimeSelectUtils.isAllDayType(currentTypeAll)) {
                    if (selectTimeEntity != null) {
                        selectTimeEntity.setDuration(delegate.getRepeatEndDay() * 24 * 60 * 60 - 1);
                        setFinalDateVisable(BaseApplication.getStr(R.string.ui_schedule_repeat_interval_day, 1) + " - " + BaseApplication.getStr(R.string.ui_schedule_repeat_interval_day, delegate.getRepeatEndDay()));
                        if (scheduleEntity != null) {
                            scheduleEntity.setDuration(selectTimeEntity.getDuration());
                        }
                    }
                } else if (TimeSelectUtils.isSectionType(currentTypeAll)) {
                    if (selectTimeEntity != null) {
                        // Needs at least days, hours and minutes. Example: {1, 2, 30} gives 86400
                        // + 7200 + 1800 = 95400 seconds.
                        int[] dtimes = delegate.getDtimes();
                        if (dtimes != null && dtimes.length > 2) {
                            LogUtils.d(Arrays.toString(dtimes));
                            selectTimeEntity.setDuration(dtimes[0] * 24 * 60 * 60 + dtimes[1] * 60 * 60 + dtimes[2] * 60);

                            String start = String.format("%02d", delegate.getmSectionTypeStartHours()) + ":" + String.format("%02d", delegate.getmSectionTypeStartMinute());
                            String end = String.format("%02d", delegate.getmSectionTypeEndHours()) + ":" + String.format("%02d", delegate.getmSectionTypeEndMinute());
                            setFinalDateVisable(BaseApplication.getStr(R.string.ui_schedule_repeat_interval_day, 1) + " " + start + " - " + BaseApplication.getStr(R.string.ui_schedule_repeat_interval_day, delegate.getRepeatEndDay()) + " " + end);
                            if (scheduleEntity != null) {
                                scheduleEntity.setDuration(selectTimeEntity.getDuration());
                            }
                        }
                    }
                }
            }

            @Override
            public void onSelect(String currentTypeAll) {
                if (TimeSelectUtils.TYPE_CLEAR.equalsIgnoreCase(currentTypeAll)) {
                    clearTime();
                    if (mUiHandler == null) {
                        return;
                    }
                    delayShowKeyboard();
                    return;
                }
                LogUtils.d("onSelect:" + currentTypeAll);
                String year = TimeSelectUtils.getYear(currentTypeAll);
                String month = TimeSelectUtils.getMonth(currentTypeAll);
                String day = TimeSelectUtils.getDay(currentTypeAll);
                int nYear = StringUtils.parseInt(year);
                int nMonth = StringUtils.parseInt(month);
                int nDay = StringUtils.parseInt(day);
                TimeSelectUtils.getSectionTimeLength(currentTypeAll);
                if (nYear != 0 && nMonth != 0 && nDay != 0) {
                    // A fresh entity is filled from the result string and shown, then the repeat
                    // overload applies any range duration. extra_date is zeroed so the passed-in
                    // time is no longer reapplied after the next send.
                    selectTimeEntity = new DateScheduleEntity();
                    AddScheduleUtils.onSelectToSchedule(currentTypeAll, selectTimeEntity);
                    showScheduleView(selectTimeEntity);
                    if (mDateDialog instanceof DefaultAllTypeDialog) {
                        DialogDelegate mDelegate = ((DefaultAllTypeDialog) mDateDialog).getmDelegate();
                        onSelect(mDelegate);
                    }
                    clearTextColor();
                    imvScheduleTodotime.setImageResource(R.drawable.sx_add_time_sel);
                    extra_date = 0;
                }
                LogUtils.d("onSelect after");
                ScheduleEntityUtils.printlnSchedule(selectTimeEntity);

                // The keyboard returns 300 ms after the dialog closes, and the send button is
                // refreshed for the current text.
                delayShowKeyboard();
                showSendBtn();

            }

            @Override
            public void onCancel() {
                delayShowKeyboard();
            }
        });

        // With a repeat set, the time button opens the repeat page instead of the dialog.
        // Otherwise the dialog opens on the picked time, or on the draft when nothing was picked,
        // encoded by toDialogStr with repeat flag "0" or "1".
        imvScheduleTodotime.setOnClickListener(view -> {
            String isrepeate = "0";
            if (scheduleEntity.getRepeatEntity() == null) {
                isrepeate = "0";
            } else {
                isrepeate = "1";
            }
            if (scheduleEntity.getRepeatEntity() != null) {
                toRepeate();
                return;
            }
            if (mDateDialog instanceof DefaultAllTypeDialog) {
                if (isrepeate.equals("1")) {
                    ((DefaultAllTypeDialog) mDateDialog).getmDelegate().setStartTime(scheduleEntity.getRepeatEntity().getStarttime());
                }
            }
            if (selectTimeEntity == null) {
                mDateDialog.onShow(toDialogStr(scheduleEntity, isrepeate));
            } else {
                mDateDialog.onShow(toDialogStr(selectTimeEntity, isrepeate));
            }
            TrackerProvider provider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
            if (provider != null) {
                provider.updateTracherInfo("add_time_click");
            }
        });

        // The repeat button and the repeat label both open the repeat page.
        imvRepeateAdd.setOnClickListener(view -> {
            toRepeate();
            TrackerProvider provider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
            if (provider != null) {
                provider.updateTracherInfo("add_repeat_click");
            }
        });
        repeateShowTv.setOnClickListener(view -> toRepeate());

        // Tapping a bubble body opens that entry's detail and closes this page, except for a null
        // item or a guide item with fromId "-1". Tapping the bubble frame just closes the page.
        mPopListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_addsuccess_expandlayout) {
                    ScheduleEntity item = mPopListAdapter.getItem(position);
                    if (item == null || String.valueOf(GUIDE_ID).equalsIgnoreCase(item.getFromId())) {
                        return;
                    }
                    JumpUtils.scheduleJump(AddScheduleActivity.this, item, "");
                    finish();
                    overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
                } else if (view.getId() == R.id.item_addsuccess_fl) {
                    finish();
                    overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
                    TrackerProvider provider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                    if (provider != null) {
                        provider.updateTracherInfo("add_bubble_click");
                    }
                }

            }
        });

        closeRepeateIv.setOnClickListener(view -> clearRepeate());
        Bundle bundle = getIntent().getExtras();

        // A "guess" extra with text replaces the text box content and puts the cursor at the end.
        if (bundle != null && bundle.containsKey("guess")) {
            String guess = bundle.getString("guess");
            if (!TextUtils.isEmpty(guess)) {
                edtContent.setText(guess);
                edtContent.setSelection(edtContent.getText().toString().length());
            }
        }
        // Press-and-hold voice input. Down snapshots the text and starts the wave and recognition,
        // move tracks whether the finger is above the icon, and up cancels or stops accordingly.
        // Returning true keeps the whole gesture on this view.
        talkingFl.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                ismoveUp = false;
                cacheText = edtContent.getText() != null ? edtContent.getText().toString() : "";
                isOutsideTalkTop = false;
                talkingtv.setText(R.string.voiceAdd_releaseToFinish);
                fingerWaveView.setVisibility(View.VISIBLE);
                fingerWaveView.start();
                startTalking();
            } else if (MotionEvent.ACTION_MOVE == motionEvent.getAction()) {
                isOutsideTalkTop = TouchUtils.isTouchOnViewTop(talkingIv, motionEvent.getRawX(), motionEvent.getRawY());
            } else if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                // releasing above the talk button cancels the input
                if (isOutsideTalkTop) {
                    cancelTalking();
                } else {
                    stopTalking();
                }
                ismoveUp = true;
                talkingtv.setText(R.string.voiceAdd_pressToTalk);
                fingerWaveView.setVisibility(View.GONE);
                fingerWaveView.stop();
                ismoveUp = true;
                // ismoveUp is always true at this point, so only isFinalResult decides. Re-setting
                // the text with isVoice false makes the text watcher process the recognised text
                // normally.
                if (ismoveUp && isFinalResult) {
                    isVoice = false;
                    edtContent.setText(edtContent.getText());
                }
            }

            return true;
        });
    }

    /**
     * While isVoice is true the text watcher only refreshes the send button and ignores the text.
     */
    private void startTalking() {
        isVoice = true;
        initalizeSpeechRecog();

    }

    /**
     * Restores the text from before the press, with the cursor at its end, or an empty box at
     * position 0.
     */
    private void cancelTalking() {
        isVoice = false;
        edtContent.setText(cacheText == null ? "" : cacheText);
        edtContent.setSelection(cacheText != null ? cacheText.length() : 0);
    }

    private void stopTalking() {

    }

    private void initalizeSpeechRecog() {

    }

    /**
     * Reports a saved to-do: posts "add_todo" with the first result, and also the AI data event
     * when the page came from an applet, which is then marked as not allowed to change app.
     * Outside cache mode it adds a bubble, evicting the oldest at the cap, and finally records a
     * tracker event. Requires a non-empty result, since get(0) is used.
     */
    final void addTodoScheduleSuccess(List<ScheduleEntity> result, boolean isCache) {
        EventActionBean event = new EventActionBean("add_todo");
        event.setAction_data("add_todo", result.get(0));
        EventBus.getDefault().post(event);

        if (decodeAppletBean != null) {
            decodeAppletBean.setCanChangeAPP(false);
            EventActionBean eventActionBean = new EventActionBean("event_key_ai_event_data_bean");
            eventActionBean.setAction_data("event_key_ai_event_data_bean", result.get(0));
            eventActionBean.setAction_data("event_key_ai_event_bean", decodeAppletBean);
            EventBus.getDefault().post(eventActionBean);
        }
        if (!isCache) {
            if (mPopListAdapter.getData().size() >= MAX_POPUP_ITEM_COUNT) {
                mPopListAdapter.getData().remove(0);
                mPopListAdapter.notifyItemRemoved(0);
            }
            mPopListAdapter.addData(result.get(0));
        }
        if (trackerProvider != null) {
            String trackerName = getTrackerNameByAppId(String.valueOf(result.get(0).getType()));
            if (!TextUtils.isEmpty(trackerName)) {
                Map<String, Object> map = new HashMap<>();
                map.put("editType", "C");
                map.put("appletType", trackerName);
                map.put("entranceName", trackerFrom);
                map.put("sourceName", trackerFrom2);
                trackerProvider.updateTracherEditRecordEvent("add_matter", map, "matter/view_add_matter");
            }
        }
    }

    /**
     * Reports a saved date schedule. The AI event and the expired-time toast sit inside a try
     * block, so a failed date conversion only logs. The "add_dateschedule" event is always posted
     * with the cache flag; the bubble is added only outside cache mode.
     */
    final void addDataScheduleSuccess(List<ScheduleEntity> result, DateScheduleEntity addEntity, boolean isCache) {
        EventActionBean event = new EventActionBean("add_dateschedule");
        ScheduleEntity entity = result.get(0);
        try {
            if (decodeAppletBean != null) {
                decodeAppletBean.setCanChangeAPP(false);
                EventActionBean eventActionBean = new EventActionBean("event_key_ai_event_data_bean");
                eventActionBean.setAction_data("event_key_ai_event_data_bean", result.get(0));
                eventActionBean.setAction_data("event_key_ai_event_bean", decodeAppletBean);
                EventBus.getDefault().post(eventActionBean);
            }
            DateTime dateTime = DateUtils.transformYYYYMMddHHmm2Date(entity.getTodotime());
            if (!isCache) {
                // Warns only for non-cached items whose time is already past and which are not
                // all-day.
                if (dateTime.isBeforeNow() && !"ad".equals(entity.getTodosubtype())) {
                    ToastUtils.showCenter(getString(R.string.android_reminderTimeExpired));
                }
            }

        } catch (Exception ex) {
            Log.e(TAG, "onSuccess: " + ex.getMessage());
        }
        event.setAction_data("data_schedule_bean", entity);
        event.setAction_data("extra_is_cache", isCache);
        EventBus.getDefault().post(event);
        if (!isCache) {
            if (mPopListAdapter.getData().size() >= MAX_POPUP_ITEM_COUNT) {
                mPopListAdapter.getData().remove(0);
                mPopListAdapter.notifyItemRemoved(0);
            }
            // For repeating entries, the repeat type, duration and types of the sent entity are
            // copied onto the returned one so the bubble shows the repeat.
            if (addEntity.getRepeatEntity() != null) {
                entity.setRepeatType(addEntity.getRepeatType());
                entity.setDuration(addEntity.getDuration());
                entity.setTodotype(addEntity.getTodotype());
                entity.setTodosubtype(addEntity.getTodosubtype());
                mPopListAdapter.addData(entity);
            } else {
                mPopListAdapter.addData(entity);
            }
        }
        if (!"ad".equalsIgnoreCase(entity.getTodotype())) {
            hasAddSchedule = true;
        }
        if (trackerProvider != null) {
            String trackerName = getTrackerNameByAppId(String.valueOf(entity.getType()));
            if (!TextUtils.isEmpty(trackerName)) {
                Map<String, Object> map = new HashMap<>();
                map.put("editType", "C");
                map.put("appletType", trackerName);
                map.put("entranceName", trackerFrom);
                map.put("sourceName", trackerFrom2);
                trackerProvider.updateTracherEditRecordEvent("add_matter", map, "matter/view_add_matter");
            }
        }

    }

    /**
     * Builds a "day 1 - day N" label from a duration in seconds, where N is the whole days plus
     * one. Example: 172799 / 86400 = 1, so the label ends on day 2; the timed form adds start and
     * end clock times.
     */
    private void setFinalDateVisableRepeat(boolean allday, long startTime, long duration) {
        if (allday) {
            long dayDuration = duration / (24 * 60 * 60);
            setFinalDateVisable(BaseApplication.getStr(R.string.ui_schedule_repeat_interval_day, 1) + " - " + BaseApplication.getStr(R.string.ui_schedule_repeat_interval_day, (dayDuration + 1)));
        } else {
            DateTime startDatetime = DateUtils.transformYYYYMMddHHmm2Date(startTime);
            String startTimeStr = startDatetime.toString("HH:mm");
            String endTimeStr = startDatetime.plus(duration).toString("HH:mm");
            long dayDuration = duration / (24 * 60 * 60);
            setFinalDateVisable(BaseApplication.getStr(R.string.ui_schedule_repeat_interval_day, 1) + " " + startTimeStr + " - " + BaseApplication.getStr(R.string.ui_schedule_repeat_interval_day, (dayDuration + 1)) + " " + endTimeStr);
        }
    }

    /**
     * Reopens the keyboard after 300 ms; the null checks cover views gone by the time the post
     * runs.
     */
    private void delayShowKeyboard() {
        mUiHandler.postDelayed(() -> {
            if (mPanelRoot != null && edtContent != null) {
                KPSwitchConflictUtil.showKeyboard(mPanelRoot, edtContent);
            }
        }, 300);
    }

    /**
     * Opens the repeat page with the existing repeat, or with one built from the draft's time when
     * a time is set, or with no repeat data when neither exists. The page's answer comes back in
     * onActivityResult under REQUEST_CODE_ADD_REPPEATE.
     */
    private void toRepeate() {
        Bundle bundle = new Bundle();
        if (scheduleEntity.getRepeatEntity() == null) {
            if (scheduleEntity.getTodotime() != 0) {
                RepeatEntity repeatEntity = new RepeatEntity();
                repeatEntity.setTodotime(scheduleEntity.getTodotime());
                repeatEntity.setDuration(scheduleEntity.getDuration());
                repeatEntity.setTodotype(scheduleEntity.getTodotype());
                repeatEntity.setTodosubtype(scheduleEntity.getTodosubtype());
                repeatEntity.setStarttime(scheduleEntity.getStarttime());

                bundle.putSerializable("repeat_data", repeatEntity);
            }
        } else {
            bundle.putSerializable("repeat_data", scheduleEntity.getRepeatEntity());
        }
        bundle.putInt("repeat_add_data", 2);
        startActivityNeedResult(PlanFrequencyActivity.class, bundle, REQUEST_CODE_ADD_REPPEATE);
    }

    /**
     * Drops the repeat. Without a time the draft falls back to a plain to-do, otherwise the time
     * is redisplayed; colours are reset and an empty text box triggers showEmpty.
     */
    private void clearRepeate() {
        hasClearRepeate = true;
        repeateShowLl.setVisibility(View.GONE);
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
        TrackerProvider provider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        if (provider != null) {
            provider.updateTracherInfo("add_clear_repeat_click");
        }
    }

    /**
     * Drops the time. The draft becomes a plain to-do only if no repeat is held anywhere; a kept
     * repeat loses its units and time instead. extra_date is zeroed so the passed time is not
     * reapplied.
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
            scheduleEntity.setShorttitle(scheduleEntity.getTitle());
            clearTextColor();
        }

        if (scheduleEntity != null && scheduleEntity.getRepeatEntity() == null && selectRepeatEntity == null) {
            showManifestView();
        }

        if (scheduleEntity.getRepeatEntity() != null) {
            scheduleEntity.getRepeatEntity().setRepeats(null);
            scheduleEntity.getRepeatEntity().setTodotime(0);
        }

        if (selectRepeatEntity != null) {
            selectRepeatEntity.setRepeats(null);
            selectRepeatEntity.setTodotime(0);
        }
        dateShowLl.setVisibility(View.GONE);
        imvScheduleTodotime.setImageResource(R.drawable.sx_add_time_default);
        edtContent.setTextColor(TEXT_COLOR);
        extra_date = 0;
        if (TextUtils.isEmpty(edtContent.getText())) {
            showEmpty();
        }
        TrackerProvider provider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        if (provider != null) {
            provider.updateTracherInfo("add_clear_time_click");
        }
    }

    private DateScheduleEntity change2DateScheduleEntity() {
        return AddScheduleHelper.change2DateScheduleEntity(scheduleEntity);
    }

    /**
     * Builds the to-do form of the draft with the same ids, refreshing the title from the text box
     * first; time and duration are forced to 0, types to "t" and the entity type to 3.
     */
    private TodoEntity change2TodoEntity() {
        TodoEntity entity = new TodoEntity(scheduleEntity.getSid(), scheduleEntity.getLocalid());
        if (edtContent.getText() != null) {
            scheduleEntity.setTitle(edtContent.getText().toString());
            scheduleEntity.setShorttitle(edtContent.getText().toString());
        }
        entity.setTitle(scheduleEntity.getTitle());
        entity.setShorttitle(scheduleEntity.getShorttitle());
        entity.setTodotime(0);
        entity.setCreatetime(scheduleEntity.getCreatetime());
        entity.setDuration(0);
        entity.setTodoclassifyid(scheduleEntity.getTodoclassifyid());
        entity.setImportance(scheduleEntity.getImportance());
        entity.setTodotype("t");
        entity.setTodosubtype("t");
        entity.setRemark(scheduleEntity.getRemark());
        entity.setAheadtype(scheduleEntity.getAheadtype());
        entity.setLatertype(scheduleEntity.getLatertype());
        entity.setCalltype(scheduleEntity.getCalltype());
        entity.setType(3);
        return entity;
    }

    private void prepareSaveEntity() {
        // The title is always taken from the current text. The text
        // watcher fills it in some cases.
        if (edtContent.getText() != null) {
            scheduleEntity.setShorttitle(edtContent.getText().toString());
            scheduleEntity.setTitle(edtContent.getText().toString());
        }
        // The picked category wins; otherwise the category from extras is used, but only if it is
        // numeric.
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
        // The reminder setting is reset to the stored default on every save.
        scheduleEntity.setAheadtype(UserInfoPref.getInstance().getDefaultAheadtype());

        // long titles are kept whole in the remark and shortened to 72 characters
        if (scheduleEntity != null && scheduleEntity.getTitle() != null && scheduleEntity.getShorttitle() != null
                && scheduleEntity.getTitle().length() > 72) {
            scheduleEntity.setRemark(scheduleEntity.getTitle());
            if (scheduleEntity.getShorttitle().length() > 72) {
                scheduleEntity.setShorttitle(scheduleEntity.getShorttitle().substring(0, 72));
            }
        }
    }

    private void resetScheduleEntityRepeate() {
        AddScheduleHelper.resetScheduleEntityRepeate(scheduleEntity);
    }

    /**
     * Converts an entity to the dialog's input string, with isrepeate as "0" or "1".
     */
    private String toDialogStr(ScheduleEntity entity, String isrepeate) {
        return AddScheduleUtils.toDialogStr(entity, isrepeate);
    }

    /**
     * Posts the share-dialog event when a timed entry was added, restores the floating view per
     * the preference, and outside cache mode stores the remaining text, or an empty string, for
     * the next open.
     */
    @Override
    protected void onDestroy() {
        isVoice = false;
        Log.e(TAG, "close voice");
        EventBus.getDefault().unregister(this);
        if (hasAddSchedule) {
            EventBus.getDefault().post("event_key_show_wecat_share_dialog");
        }

        if (UserInfoPref.getInstance().getAddFloatviewShow()) {
            FloatingViewCtrlImpl floatingViewCtrl = (FloatingViewCtrlImpl) ARouter.getInstance().build("/appwidget/floatview").navigation();
            floatingViewCtrl.showFloatingView(this, false);
        }
        if (!isCache) {
            if (!TextUtils.isEmpty(edtContent.getText())) {
                UserInfoPref.getInstance().putAddContentCache(edtContent.getText().toString());
            } else {
                UserInfoPref.getInstance().putAddContentCache("");
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page with a fade; returning true skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            HideKeyboard(edtContent);
            finish();
            overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadExampleMenuDataSuccess(List<OptionMenuBean> items) {
    }

    /**
     * A non-empty tip list shows the chips and hides the date row. An empty list triggers semantic
     * recognition of the current text, but only after the user typed and has not cleared a time;
     * that result arrives in onLoadInputSemanticRecogSuccess.
     */
    @Override
    public void onLoadTipsMenuDataSuccess(List<OptionMenuBean> items) {
        tipsMenuData = items;
        if (items != null && items.size() > 0) {
            tipsAdapter.setNewData(tipsMenuData);
            llTips2.setVisibility(View.VISIBLE);
            dateShowLl.setVisibility(View.GONE);
        } else {
            if (hasInputContent && !hasClearTime) {
                String content = edtContent.getText().toString();
                presenter.loadInputSemanticRecog(this, content, false);
            }
        }
    }

    @Override
    public void onLoadInputSemanticRecogSuccess(String text, boolean isText) {
    }

    /**
     * Receives the category list; when the id from setup is "0", the first category becomes the
     * selection and the draft's category.
     */
    @Override
    public void onLoadScheduleTypeDataSuccess(List<OptionMenuBean> items, OptionMenuBean item) {

        if ("0".equals(extra_todoClassifyid) && items.size() > 0) {
            selectCategoryData = items.get(0);
            categoryPickerView.setDefaultId(StringUtils.parseLong(selectCategoryData.getCode()));
            if (scheduleEntity != null) {
                scheduleEntity.setTodoclassifyid(StringUtils.parseLong(selectCategoryData.getCode()));
            }
        }

        classifyList = items;
        categoryPickerView.setData(items);
        categoryPickerView.setOnItemClickListener(data -> {
            // id -1 is the "add classify" entry
            if (data.getId() == -1) {
                Fragment fragment = ARouterUtils.getFragment("/schedule/classify_add");
                if (fragment instanceof DialogFragment) {
                    ((DialogFragment) fragment).show(getSupportFragmentManager(), TAG);
                }
                return;
            }
            // Picking a category recolours the button, stores the choice in the draft, hides the
            // picker and brings the keyboard back.
            ClassifyList.ListBean newClassList = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(data.getCode()));
            if (newClassList != null && newClassList.getExtParams() != null && newClassList.getExtParams().getColor() != null) {
                GradientDrawable roundedGraudalDrawable;
                int enterRadius = DpPxConvertUtil.dip2px(context, 360);
                roundedGraudalDrawable = DrawableUtils.getRoundedGraudalDrawable(enterRadius, Color.parseColor(newClassList.getExtParams().getColor().getDefaultColor()),
                        Color.parseColor(newClassList.getExtParams().getColor().getDefaultColor()));


                flScheduleCategory.setBackground(roundedGraudalDrawable);
                imvScheduleCategory.setImageResource(ScheduleUtilsNew.getClassifyManagerHomeIcon_V2(newClassList.getClassifyIcon()));
            }
            selectCategoryData = data;
            if (scheduleEntity != null) {
                scheduleEntity.setTodoclassifyid(StringUtils.parseLong(selectCategoryData.getCode()));
            }
            categoryPickerView.setVisibility(View.GONE);
            KPSwitchConflictUtil.showKeyboard(mPanelRoot, edtContent);
        });
    }

    @Override
    public void onLoadImportantLevelDataSuccess(List<OptionMenuBean> items, OptionMenuBean item) {
        // The presenter must pass an ArrayList here, otherwise this cast throws
        // ClassCastException; item is the initial selection and may be null.
        importantDatas = (ArrayList<OptionMenuBean>) items;
        selectImportantData = item;
        if (selectImportantData != null) {
            imvImportantLevel.setImageResource(ScheduleUtils.getImportantLevelLabelIconByCode(selectImportantData.getCode()));
            if (scheduleEntity != null) {
                scheduleEntity.setImportance(StringUtils.getInteger(selectImportantData.getCode()));
            }
        }
        importantLevelPickerAdapter = new ImportantLevelPickerAdapter(this, importantDatas);
        // Picking a level updates the icon and the draft, hides the picker and brings the keyboard
        // back.
        importantLevelPickerAdapter.setOnItemClickListener((view, data) -> {
            selectImportantData = data;
            imvImportantLevel.setImageResource(ScheduleUtils.getImportantLevelLabelIconByCode(selectImportantData.getCode()));
            if (scheduleEntity != null) {
                scheduleEntity.setImportance(StringUtils.getInteger(selectImportantData.getCode()));
            }
            importantLevelView.setVisibility(View.GONE);
            KPSwitchConflictUtil.showKeyboard(mPanelRoot, edtContent);
        });
        importantLevelView.setAdapter(importantLevelPickerAdapter);
    }

    /**
     * Repaints the whole text in the default colour. EXCLUSIVE_INCLUSIVE lets text typed at the
     * end inherit the colour, and a missing cursor (-1) falls back to the end of the text.
     */
    private void clearTextColor() {
        SpannableString ss = new SpannableString(edtContent.getText());
        ss.setSpan(new ForegroundColorSpan(TEXT_COLOR), 0, edtContent.getText().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // re-set the text without triggering the watcher, keeping the cursor position
        edtContent.removeTextChangedListener(textWatcher);
        int startIndex = edtContent.getSelectionStart();
        edtContent.setText(ss);
        startIndex = startIndex != -1 ? startIndex : edtContent.getText().length();
        edtContent.setSelection(startIndex);
        edtContent.addTextChangedListener(textWatcher);
        colorText = "";
    }

    public static RepeatEntity getRepeatEntity(TodoData data) {
        return AddScheduleHelper.getRepeatEntity(data);
    }

    /**
     * Parsed fields use -1 for "absent"; any present date or time field makes this true. Example:
     * all -1 except hour 9 gives true.
     */
    private boolean haveDateTime(TodoData data) {
        if (data.getYear() != -1 || data.getMonth() != -1 || data.getDay() != -1
                || data.getHour() != -1 || data.getMinute() != -1
                || data.getSecond() != -1) {
            return true;
        }
        return false;
    }

    /**
     * True when any time-of-day field is present, ignoring the date fields.
     */
    private boolean haveTime(TodoData data) {
        if (data.getHour() != -1 || data.getMinute() != -1
                || data.getSecond() != -1) {
            return true;
        }
        return false;
    }

    /**
     * True when any of year, month or day is present.
     */
    private boolean haveDate(TodoData data) {
        if (data.getYear() != -1 || data.getMonth() != -1
                || data.getDay() != -1) {
            return true;
        }
        return false;
    }

    /**
     * The step order matters: the send button is always refreshed first, voice input and
     * underlined text stop processing early, and a lone space or line break is wiped. That wipe
     * calls setText and so re-enters this watcher with empty text.
     */
    class MyTextWatcher extends TextWatcherAdapter {
        @Override
        public void afterTextChanged(Editable s) {
            showSendBtn();
            if (isVoice) {
                return;
            }
            if (hasUnderLine(s)) {
                btnMode = BTN_MODE_CONFIRM;
                return;
            }
            content = s.toString();
            // a lone space or line break is cleared
            if (" ".equalsIgnoreCase(content) || "\n".equalsIgnoreCase(content)) {
                edtContent.setText("");
                return;
            }
            // Emptied text resets the view and blanks the draft titles so no stale title is sent.
            if (TextUtils.isEmpty(content)) {
                showEmpty();
                btnMode = BTN_MODE_VOICE;
                scheduleEntity.setTitle("");
                scheduleEntity.setShorttitle("");
            } else {
                btnMode = BTN_MODE_CONFIRM;
            }
            // This reduces to: the text is non-empty and a time or repeat was cleared. Otherwise
            // the title is only taken from the text in prepareSaveEntity.
            if ((hasClearRepeate || hasClearTime || TextUtils.isEmpty(content)) && !TextUtils.isEmpty(content)) {
                scheduleEntity.setTitle(content);
                scheduleEntity.setShorttitle(content);
            }

            hasInputContent = !TextUtils.isEmpty(content);
        }
    }

    /**
     * Scans every span in the text and stops at the first UnderlineSpan.
     */
    private boolean hasUnderLine(Editable s) {
        Object[] spans = s.getSpans(0, s.length(), Object.class);
        if (spans != null) {
            for (Object obj : spans) {
                if (obj instanceof UnderlineSpan) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean hasColorSpans(Editable s) {
        Object[] spans = s.getSpans(0, s.length(), Object.class);
        if (spans != null) {
            for (Object obj : spans) {
                if (obj instanceof ForegroundColorSpan) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * The send button is visible only while the text box holds at least one character.
     */
    private void showSendBtn() {
        if (edtContent != null && edtContent.getText() != null && edtContent.getText().length() > 0) {
            imvConfirm.setVisibility(View.VISIBLE);
            imvConfirm.setImageResource(R.drawable.sx_add_send_sel);
        } else {
            imvConfirm.setVisibility(View.GONE);
        }
    }

    /**
     * An empty label hides the date row; a non-empty one shows it, hides the tip row and sets the
     * text.
     */
    private void setFinalDateVisable(String currentTypeAll) {
        dateShowLl.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(currentTypeAll)) {
            if (llTips2.getVisibility() == View.VISIBLE) {
                llTips2.setVisibility(View.GONE);
            }
            tvFinalDate.setText(currentTypeAll);
        } else {
            dateShowLl.setVisibility(View.GONE);
        }
    }

    /**
     * Writes a picked DateTime into the draft and labels it. A year different from the current one
     * is prefixed as "yyyy/" unless a repeat is set; a repeat shows only the clock time.
     */
    private void showScheduleView(DateTime selectTime) {
        currentMode = AddMode.SCHEDULE;
        long selectTodotimeLong = DateUtils.transformDate2YYYYMMddHHmm(selectTime);
        String yearStr = "";
        if (scheduleEntity != null) {
            scheduleEntity.setTodotime(selectTodotimeLong);
            DateTime now = DateTime.now();
            if (selectTime.getYear() != now.getYear() && scheduleEntity.getRepeatEntity() == null) {
                yearStr = String.valueOf(selectTime.getYear()) + "/";
            }
            // the passed-in date at midnight is shown as an all-day entry
            if (selectTodotimeLong == extra_date && selectTodotimeLong % 1000000 == 0) {
                scheduleEntity.setTodotype("ad");
                scheduleEntity.setTodosubtype("ad");
                String dateStr = "";
                if (scheduleEntity.getRepeatEntity() == null) {
                    dateStr = yearStr + selectTime.toString("MM/dd E");
                } else {
                    dateStr = getString(R.string.addMatter_wholeDay);
                }
                setFinalDateVisable(dateStr);
            } else {
                scheduleEntity.setTodotype("s");
                scheduleEntity.setTodosubtype("s");
                String currentTypeAll = "";
                if (scheduleEntity.getRepeatEntity() == null) {
                    currentTypeAll = yearStr + selectTime.toString("MM/dd E HH:mm");
                } else {
                    currentTypeAll = selectTime.toString("HH:mm");
                }
                setFinalDateVisable(currentTypeAll);
            }
        }
        imvScheduleTodotime.setImageResource(R.drawable.sx_add_time_sel);
    }

    /**
     * Copies time, duration and types from data into the draft and labels by type: "ad" as a
     * whole-day string, "d" as a duration string, anything else as date and clock time. Returns
     * without changes when the draft is missing or the time is 0 or less.
     */
    private void showScheduleView(ScheduleEntity data) {
        if (scheduleEntity == null) {
            return;
        }
        long selectTodotimeLong = data.getTodotime();
        if (selectTodotimeLong <= 0) {
            return;
        }
        currentMode = AddMode.SCHEDULE;
        DateTime selectTime = DateUtils.transformYYYYMMddHHmm2Date(selectTodotimeLong);
        String yearStr = "";
        if (scheduleEntity != null) {
            LogUtils.d("showScheduleView,todotime:" + selectTodotimeLong);
            scheduleEntity.setTodotime(selectTodotimeLong);
            scheduleEntity.setDuration(data.getDuration());
            scheduleEntity.setTodotype(data.getTodotype());
            scheduleEntity.setTodosubtype(data.getTodosubtype());

            DateTime now = DateTime.now();
            if (selectTime.getYear() != now.getYear() && scheduleEntity.getRepeatEntity() == null) {
                yearStr = String.valueOf(selectTime.getYear()) + "/";
            }
            if ("ad".equalsIgnoreCase(data.getTodotype())) {
                String dateStr = "";
                if (scheduleEntity.getRepeatEntity() == null) {
                    dateStr = yearStr + DateTimeUtils.getAllDateStr(data, false);
                } else {
                    dateStr = DateTimeUtils.getAllDateStr(data, false);
                }
                setFinalDateVisable(dateStr);
            } else if ("d".equalsIgnoreCase(data.getTodotype())) {
                setFinalDateVisable(DateTimeUtils.getDurationDateStr(data, scheduleEntity.getRepeatEntity() == null ? false : true, false));
            } else {
                String currentTypeAll = "";
                if (scheduleEntity.getRepeatEntity() == null) {
                    currentTypeAll = yearStr + selectTime.toString("MM/dd E HH:mm");
                } else {
                    currentTypeAll = selectTime.toString("HH:mm");
                }
                setFinalDateVisable(currentTypeAll);
            }
        }
        imvScheduleTodotime.setImageResource(R.drawable.sx_add_time_sel);
    }

    /**
     * Needs a repeat type name; without one nothing changes. The helper applies the repeat to the
     * draft before the label is shown.
     */
    private void showRepeate(RepeatEntity data) {
        if (TextUtils.isEmpty(data.getRepeatTypeName())) {
            return;
        }
        currentMode = AddMode.SCHEDULE;
        AddScheduleHelper.showRepeate(scheduleEntity, data);
        imvRepeateAdd.setImageResource(R.drawable.sx_add_sx_sel_5);
        repeateShowLl.setVisibility(View.VISIBLE);
        repeateShowTv.setText(ScheduleEntityUtils.getRepeatTypeStr(data));
    }

    /**
     * Turns the draft into a plain to-do: time 0 and types "t".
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
     * Returns to the initial state with a new draft. The category button is reset only when no
     * category is known; 0x000000 has zero alpha, so its background becomes transparent.
     */
    private void showFirstView() {
        currentMode = null;
        hasClearTime = false;
        hasClearRepeate = false;
        initScheduleEntity();
        imvScheduleTodotime.setImageResource(R.drawable.sx_add_time_default);
        imvRepeateAdd.setImageResource(R.drawable.sx_add_cf_default);
        if (selectCategoryData == null && TextUtils.isEmpty(extra_todoClassifyid)) {
            flScheduleCategory.setBackgroundColor(0x000000);
            imvScheduleCategory.setImageResource(R.drawable.sx_add_sx_default);
        }
        dateShowLl.setVisibility(View.GONE);
        repeateShowLl.setVisibility(View.GONE);
    }

    /**
     * Called when the text is emptied: with nothing picked the page resets; otherwise a picked
     * time is redisplayed, or else the repeat.
     */
    private void showEmpty() {
        if (selectTimeEntity == null && selectRepeatEntity == null) {
            showFirstView();
        } else {
            if (selectTimeEntity != null) {
                showScheduleView(selectTimeEntity);
            } else {
                showRepeate(selectRepeatEntity);
            }
        }
    }


    public enum AddMode {
        SCHEDULE, MAINFEST
    }

    /**
     * Handles a newly added category: reloads the list with the new id, restyles the button, makes
     * the id the selection and the draft's category, hides the picker and brings the keyboard
     * back. The selection's label and icon are filled only if the category is found.
     */
    @Subscribe
    public void onEvent(EventActionBean event) {
        if (event != null && event.getAction_data() != null && "EVENT_KEY_REFRESH_CLASSIFY_UPDATE".equalsIgnoreCase(event.getAction_key())) {
            String addid = (String) event.getAction_data().get("EVENT_KEY_REFRESH_CLASSIFY_UPDATE");
            categoryPickerView.setDefaultId(StringUtils.parseLong(addid));
            presenter.loadScheduleTypeData(this, addid);
            ClassifyList.ListBean classList = ScheduleUtilsNew.getClassListBeanByClassifyId(addid);
            if (classList != null && classList.getExtParams() != null && classList.getExtParams().getColor() != null) {
                GradientDrawable tempDrawable;
                int enterRadius = DpPxConvertUtil.dip2px(context, 360);
                tempDrawable = DrawableUtils.getRoundedGraudalDrawable(enterRadius, Color.parseColor(classList.getExtParams().getColor().getDefaultColor()),
                        Color.parseColor(classList.getExtParams().getColor().getDefaultColor()));
                flScheduleCategory.setBackground(tempDrawable);
                imvScheduleCategory.setImageResource(ScheduleUtilsNew.getClassifyManagerHomeIcon_V2(classList.getClassifyIcon()));
            }
            selectCategoryData = new OptionMenuBean();
            selectCategoryData.setCode(addid);
            if (classList != null) {
                selectCategoryData.setValue(classList.getClassifyName());
                selectCategoryData.setId(classList.getClassifyIcon());
            }
            if (scheduleEntity != null) {
                scheduleEntity.setTodoclassifyid(StringUtils.parseLong(selectCategoryData.getCode()));
            }
            categoryPickerView.setVisibility(View.GONE);
            delayShowKeyboard();
        }

    }

    /**
     * Handles the repeat page's answer. A cleared flag drops the repeat; a cancel flag only brings
     * the keyboard back. A returned RepeatEntity is shown and labelled with "multiple times" or
     * its single unit's time. The keyboard returns after 200 ms in each case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == REQUEST_CODE_ADD_REPPEATE && resultCode == RESULT_OK) {
                boolean hasCleared = data.getBooleanExtra("clear_repeat_data", false);
                if (hasCleared) {
                    clearRepeate();
                    if (mUiHandler == null) {
                        return;
                    }
                    mUiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KPSwitchConflictUtil.showKeyboard(mPanelRoot, edtContent);
                        }
                    }, 200L);
                    return;
                }
                boolean cancel = data.getBooleanExtra("cancle_view", false);
                if (cancel) {
                    if (mUiHandler == null) {
                        return;
                    }
                    mUiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KPSwitchConflictUtil.showKeyboard(mPanelRoot, edtContent);
                        }
                    }, 200L);
                }
                Serializable temp = data.getSerializableExtra("repeat_data");
                if (temp instanceof RepeatEntity) {
                    imvRepeateAdd.setImageResource(R.drawable.sx_add_sx_sel_5);
                    RepeatEntity entity = (RepeatEntity) temp;
                    ScheduleEntityUtils.printlnRepeat(entity);
                    selectRepeatEntity = entity;
                    showRepeate(entity);
                    if (scheduleEntity.getRepeatEntity() != null) {
                        List<RepeatEntity.RepeatUnit> repeats = scheduleEntity.getRepeatEntity().getRepeats();
                        if (CollectionUtils.isNotEmpty(repeats)) {
                            if (repeats.size() > 1) {
                                setFinalDateVisable(getString(R.string.android_multipleTimes));
                            } else if (repeats.size() == 1) {
                                RepeatEntity.RepeatUnit entity1 = repeats.get(0);
                                String dateStr = AddScheduleHelper.getRepeatTimeStr(entity1.getTodotime(), entity1.getDuration(), scheduleEntity.getTodosubtype());
                                setFinalDateVisable(dateStr);
                            }
                            imvScheduleTodotime.setImageResource(R.drawable.sx_add_time_sel);
                        }
                    }
                    clearTextColor();
                    if (mUiHandler == null) {
                        return;
                    }
                    mUiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KPSwitchConflictUtil.showKeyboard(mPanelRoot, edtContent);
                        }
                    }, 200L);
                }
            }
        }
    }

    private String getDefaultClassifyList() {
        return AddScheduleHelper.getDefaultClassifyList();
    }

    /**
     * Opens the page for a given time; the type travels under "extra_important", so a numeric type
     * becomes the importance and any other becomes the schedule type.
     */
    public static void createActivity(Context context, long time, String type) {
        Intent intent = new Intent(context, AddScheduleActivity.class);
        intent.putExtra("extra_content", time);
        intent.putExtra("extra_important", type);

        context.startActivity(intent);
    }

    /**
     * Maps an app type id to the tracker's applet name; an empty result skips the edit-record
     * event in both success handlers.
     */
    public String getTrackerNameByAppId(String appId) {
        return AddScheduleHelper.getTrackerNameByAppId(appId);
    }
}
