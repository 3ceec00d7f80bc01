/*
 * Builds one calendar schedule or one untimed to-do from typed or spoken text, on a sheet that
 * slides up over the screen. Edits in edtContent go through MyTextWatcher to the presenter's
 * semantic recognition. Its JSON reply fills the shared scheduleEntity and sets SCHEDULE mode when
 * a time applies, or MAINFEST mode (subtype "t") when none does. A time picked in the date dialog
 * is held in selectTimeEntity and overrides any parsed time until the close icon clears it.
 * Category and importance pickers share the keyboard panel with the voice panel. Sending saves the
 * item, posts an EventBus action and closes; write-next saves, shows a preview popup and resets
 * the form for another entry.
 */
package com.calvovo.module_schedule.ui.addschedule;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_baiduvoice.SpeechRecogManager;
import com.calvovo.lib_baiduvoice.base.RecogResult;
import com.calvovo.lib_baiduvoice.recogization.StatusRecogListener;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.OptionMenuBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.keyboard.widget.KPSwitchPanelFrameLayout;
import com.calvovo.lib_qccommon.utils.AddPreViewPopupManager;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.DrawableUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.keybord.KPSwitchConflictUtil;
import com.calvovo.lib_qccommon.utils.keybord.KeyboardUtil;
import com.calvovo.lib_qccommon.widget.AddPreViewPopup;
import com.calvovo.lib_qccommon.widget.VoiceWaveView;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.RegularUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.TodoData;
import com.calvovo.module_schedule.ui.addschedule.adapter.CategoryPickerAdapter;
import com.calvovo.module_schedule.ui.addschedule.adapter.TipsAdapter;
import com.calvovo.module_schedule.ui.addschedule.widget.PageCategoryPickerView;
import com.calvovo.module_schedule.ui.quadrant.ImportantLevelPickerAdapter;
import com.calvovo.module_schedule.ui.quadrant.ImportantLevelPickerView;
import com.calvovo.module_schedule.utils.DataSourceUtils;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogDataApi;
import com.calvovo.ui.dialog.listener.IDataSelectListener;
import com.calvovo.ui.dialog.util.TimeSelectUtils;
import com.calvovo.widget.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * ARouter target for the add-to-do path, also started by createActivity, whose two extras
 * setUpDatas reads back. As the presenter's view it receives picker lists and recognition replies
 * through the onLoad... callbacks below.
 */
@Route(path = "/schedule/add_todo")
public class AddTodoActivity extends BasePermissionsActivity implements HandWriteScheduleContract.IHandWriteScheduleView {

    private static final int REQUEST_CODE_ADD = 0x102;//添加日程

    /**
     * The single input. Its text is sent to recognition on each change and is the title source,
     * and its IME send action saves the item.
     */
    private EditText edtContent;
    //底部工具
    private ImageView imvScheduleTodotime;//待办时间
    private ImageView imvImportantLevel;//重要程度
    private ImageView imvScheduleCategory;//日程类型
    //语音
    private ImageView imvConfirm;//语音标志
    /**
     * Time chosen explicitly in the date dialog. While non-null it wins over any time recognised
     * from the text, and showEmpty uses it to show that time again when the editor is emptied.
     */
    private ScheduleEntity selectTimeEntity;
    private TextView writeNextTv;
    private LinearLayout selectorToolbarLl;
    /**
     * Values for btnMode. Voice mode holds while the editor is empty and confirm mode once it has
     * text; toggleBtnResource maps each to imvConfirm's icon and Boolean tag.
     */
    private static final int BTN_MODE_VOICE = 1;
    private static final int BTN_MODE_CONFIRM = 2;
    /**
     * Time expression from the last recognition reply, stored only while no dialog time is chosen.
     * Once a dialog time exists, a non-empty value here makes the next reply replace the editor
     * text with the parsed title once, after which it is reset to empty.
     */
    private String lastTimeExpression = "";
    //最终确认的时间展示
    private LinearLayout dateShowLl;
    private TextView tvFinalDate;
    private ImageView closeDateIv;
    /**
     * Speech recogniser. initalizeSpeechRecog replaces it with a new instance each time voice
     * input opens, so code must read the field each time rather than keep a reference.
     */
    private SpeechRecogManager manager;
    /**
     * Date and time picker. It is opened with, and hands back, selection strings in the format
     * toDialogStr builds.
     */
    private IDialogDataApi mDateDialog;
    private boolean clickSendBefore = false;
    /**
     * Reset only by showFirstView, which runs when the editor empties while no dialog time is
     * chosen.
     */
    private boolean hasClearTime;//用户已清除时间，不再做语义分析
    /**
     * Singleton preview popup shown after a write-next save; a click on it finishes this activity.
     */
    private AddPreViewPopupManager popupManager;

    //日程
    private AddMode currentMode;
    private DateTime selectTodotime;
    /**
     * Container that holds the voice, importance and category sub-panels in the space the soft
     * keyboard uses.
     */
    private KPSwitchPanelFrameLayout mPanelRoot;
    private LinearLayout voiceLayoutLl;
    private ImportantLevelPickerView importantLevelView;
    private PageCategoryPickerView categoryPickerView;
    private ImportantLevelPickerAdapter importantLevelPickerAdapter;
    private View contentViewGroup;
    private ArrayList<RelativeLayout> categoryItemParents;
    private ArrayList<OptionMenuBean> importantDatas;
    private ArrayList<OptionMenuBean> categoryDatas;
    /**
     * Last picked category and importance. When set, they override recognised or default values
     * each time recognition runs and each time the entity is prepared for saving, and they survive
     * the write-next reset.
     */
    private OptionMenuBean selectCategoryData;
    private OptionMenuBean selectImportantData;
    private FrameLayout flScheduleCategory;
    private FrameLayout flParent;
    private LinearLayout llFunction;
    private HandWriteSchedulePresenter presenter;
    private View todotimePickerView;
    private TipsAdapter tipsAdapter;
    private CategoryPickerAdapter categoryPickerAdapter;

    private MyTextWatcher textWatcher;//编辑框中没有下划线的情况下监听
    private boolean hasInputContent = false;//是否有内容
    private boolean keyVisiable = false;
    private VoiceWaveView voiceWaveView;
    private TextView sayFinishTv;
    /**
     * From the extra_important extra, kept here only when numeric, because it is then an
     * importance code; any other value goes to extra_type instead.
     */
    private String extra_important = null;

    private String extra_type = null;
    /**
     * From the extra_todoclassifyid extra. When present it colors the category chip at start and
     * is the fallback category when nothing has been picked.
     */
    private String extra_todoClassifyid = null;
    /**
     * True while voice input is active. Each recognition reply restarts the recogniser while this
     * is set, which keeps dictation running; opening the keyboard or another panel clears it.
     */
    private boolean isVoice = false;
    private boolean isLongClick = false;
    private boolean isPaused = false;

    /**
     * The item being built. initScheduleEntity creates it with type and subtype "s", and
     * recognition, the pickers and the date dialog then change it until it is saved.
     */
    private DateScheduleEntity scheduleEntity;
    private int btnMode = BTN_MODE_VOICE;
    private List<OptionMenuBean> tipsMenuData = null;


    /**
     * SCHEDULE means the item carries a time and is saved as a calendar schedule. MAINFEST means
     * it has no time, subtype "t", and is saved as a to-do.
     */
    public enum AddMode {
        SCHEDULE, MAINFEST
    }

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

    @Override
    protected void setUpViews() {
        // The presenter must exist before setUpDatas and the text watcher call it.
        presenter = new HandWriteSchedulePresenter(this);
        dateShowLl = findViewById(R.id.add_date_show_ll);
        tvFinalDate = findViewById(R.id.add_date_show_tv);
        closeDateIv = findViewById(R.id.add_close_date_iv);
        edtContent = findViewById(R.id.edt_content);
        edtContent.setImeOptions(EditorInfo.IME_ACTION_SEND);
        imvScheduleTodotime = findViewById(R.id.imv_pick_time);
        imvImportantLevel = findViewById(R.id.imv_important_level);
        imvScheduleCategory = findViewById(R.id.imv_schedule_category);
        flScheduleCategory = findViewById(R.id.fl_schedule_category_bg);
        imvConfirm = findViewById(R.id.imv_confirm);
        // Tag true marks voice mode, matching the starting btnMode; toggleBtnResource keeps the
        // tag in step with the icon.
        imvConfirm.setTag(true);
        flParent = findViewById(R.id.fl_parent);
        llFunction = findViewById(R.id.ll_function);
        importantLevelView = findViewById(R.id.layout_important_level);
        categoryPickerView = findViewById(R.id.layout_category2);
        voiceLayoutLl = findViewById(R.id.voice_layout_ll);
        voiceWaveView = findViewById(R.id.voiceAnimator);
        mPanelRoot = findViewById(R.id.panel_root);
        selectorToolbarLl = findViewById(R.id.selector_toolbar_ll);
        writeNextTv = findViewById(R.id.write_next_tv);
        sayFinishTv = findViewById(R.id.say_finish_tv);
        // Write-next needs text, so it stays hidden until MyTextWatcher sees a non-empty editor.
        writeNextTv.setVisibility(View.GONE);

        mDateDialog = DialogFactory.obtainDialog(context, DialogType.TEXT_ADD);

        categoryItemParents = new ArrayList<>();
        edtContent.setFocusableInTouchMode(true);
        // Focus goes to the editor at once so typing can start without a tap.
        edtContent.requestFocus();
        dateShowLl.setVisibility(View.GONE);
        popupManager = AddPreViewPopupManager.getInstance();
    }

    @Override
    protected void setUpDatas() {
        // Extras are read before the entity is built, because initScheduleEntity copies
        // extra_important and extra_todoClassifyid into it.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            if (bundle.containsKey("extra_important") && bundle.containsKey("extra_important")) {
                String important = bundle.getString("extra_important");
                // A numeric value such as "2" is stored as an importance code. Anything else is
                // kept as a type string in extra_type.
                if (RegularUtil.isNumeric(important)) {
                    this.extra_important = important;
                } else {
                    this.extra_type = important;
                }
            }

            if (bundle.containsKey("extra_todoclassifyid")) {
                this.extra_todoClassifyid = bundle.getString("extra_todoclassifyid");
            }
        }

        // With no preset category the presenter loads the full list. With one, the id is passed
        // along and the chip is colored and given an icon from that classify right away, if the
        // classify and its color are found.
        if (TextUtils.isEmpty(extra_todoClassifyid)) {
            presenter.loadScheduleTypeData(this);
        } else {
            presenter.loadScheduleTypeData(this, extra_todoClassifyid);

            ClassifyList.ListBean listBeanByClassifyId = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(extra_todoClassifyid));

            if (listBeanByClassifyId != null && listBeanByClassifyId.getExtParams() != null && listBeanByClassifyId.getExtParams().getColor() != null) {
                // The classify's default color is passed for both color arguments, with a 360 dp
                // radius.
                GradientDrawable roundedGraudalDrawable = DrawableUtils.getRoundedGraudalDrawable(DpPxConvertUtil.dip2px(context, 360.0F), android.graphics.Color.parseColor(listBeanByClassifyId.getExtParams().getColor().getDefaultColor()), android.graphics.Color.parseColor(listBeanByClassifyId.getExtParams().getColor().getDefaultColor()));
                flScheduleCategory.setBackground(roundedGraudalDrawable);
                imvScheduleCategory.setImageResource(ScheduleUtilsNew.getClassifyManagerHomeIcon_V2(listBeanByClassifyId.getClassifyIcon()));
            }

        }
        // The entity is built before importance data loads, so onLoadImportantLevelDataSuccess can
        // write the presenter's default level into it.
        initScheduleEntity();
        presenter.loadImportantLevelData(this, extra_important);

    }

    /**
     * Uses one random id as both sid and localid, leaves the item unfinished with point type "s",
     * and applies the numeric importance extra and the category extra. Startup, write-next and
     * showFirstView call it, so picker choices must be applied again afterwards.
     */
    private void initScheduleEntity() {
        long random = DataSourceUtils.getRandomId();
        scheduleEntity = new DateScheduleEntity(random, random);
        scheduleEntity.setFinishstate(0);
        scheduleEntity.setTodotype("s");
        scheduleEntity.setTodosubtype("s");

        if (!TextUtils.isEmpty(extra_important) && RegularUtil.isNumeric(extra_important)) {
            scheduleEntity.setImportance(StringUtils.getInteger(extra_important));
        }

        if (!TextUtils.isEmpty(extra_todoClassifyid)) {
            scheduleEntity.setTodoclassifyid(StringUtils.parseLong(extra_todoClassifyid));
        }
    }


    @Override
    protected void setListenner() {
        // The recogniser is built here, before the keyboard and panel handlers below that call
        // stopRecog on it.
        initalizeSpeechRecog();
        if (textWatcher == null) textWatcher = new MyTextWatcher();
        edtContent.addTextChangedListener(textWatcher);
        // Whenever the soft keyboard appears, voice input is stopped, so speech and typing never
        // run at the same time.
        KeyboardUtil.attach(this, mPanelRoot, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                Log.d(TAG, String.format("Keyboard is %s", isShowing ? "showing" : "hiding"));
                if (isShowing) {
                    Log.e(TAG, "close voice: ");
                    isVoice = false;
                    manager.stopRecog();
                }
            }
        });
        // Each sub-panel is paired with the view that toggles it: voice with the confirm button,
        // importance and category with their toolbar controls.
        KPSwitchConflictUtil.SubPanelAndTrigger voiceSubAndTrigger = new KPSwitchConflictUtil.SubPanelAndTrigger(voiceLayoutLl, imvConfirm);
        KPSwitchConflictUtil.SubPanelAndTrigger importantSubAndTrigger = new KPSwitchConflictUtil.SubPanelAndTrigger(importantLevelView, imvImportantLevel);
        KPSwitchConflictUtil.SubPanelAndTrigger categorySubAndTrigger = new KPSwitchConflictUtil.SubPanelAndTrigger(categoryPickerView, flScheduleCategory);
        KPSwitchConflictUtil.attach(mPanelRoot, edtContent,
                new KPSwitchConflictUtil.SwitchClickListener() {
                    @Override
                    public void onClickSwitch(View view, boolean openState, boolean onTxtFocus) {
                        // Confirm button: when onTxtFocus is false it saves the item. Otherwise,
                        // when its panel opens, it starts voice input, first requesting the
                        // microphone permission if it is not granted.
                        if (imvConfirm== view && !onTxtFocus) {
                            sendScheduleEntity();
                        } else if (imvConfirm == view) {
                            if (openState) {//显示语音界面
                                if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(AddTodoActivity.this, Manifest.permission.RECORD_AUDIO)) {
                                    showVoiceDialog();
                                } else {
                                    Log.e(TAG, "voice open: ");
                                    isVoice = true;
                                    // A new recogniser is built each time voice opens and replaces
                                    // manager before startRecog.
                                    initalizeSpeechRecog();
                                    manager.startRecog();
                                }
                            }
                        } else if (view == imvImportantLevel) {
                            // Opening the importance or the category panel ends voice input.
                            Log.e(TAG, "close voice: ");
                            isVoice = false;
                            manager.stopRecog();
                        } else if (view == flScheduleCategory) {
                            Log.e(TAG, "close voice: ");
                            isVoice = false;
                            manager.stopRecog();
                        }
                    }
                }
                , voiceSubAndTrigger, importantSubAndTrigger, categorySubAndTrigger);

        // Simulates a tap on the editor 300 ms after the listeners are attached.
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                edtContent.performClick();
            }
        }, 300);

        // Tapping the outer area closes the sheet with the slide-down animation.
        flParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.anim_slide_in_up, R.anim.anim_slide_out_down);
            }
        });

        // Setting even a null click listener makes these views clickable, so taps on them are
        // consumed by them.
        dateShowLl.setOnClickListener(null);
        selectorToolbarLl.setOnClickListener(null);
        categoryPickerView.setOnClickListener(null);
        voiceLayoutLl.setOnClickListener(null);
        // Drops both the dialog time and the parsed time and turns the item into an untimed to-do.
        // hasClearTime is set so that later edits skip recognition and cannot bring a time back.
        closeDateIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasClearTime = true;
                if (selectTodotime != null) {
                    selectTodotime = null;
                }
                if (selectTimeEntity != null) {
                    selectTimeEntity = null;
                }

                if (scheduleEntity != null) {
                    scheduleEntity.setTodotime(0);
                    // Without a time, the short title falls back to the full title.
                    scheduleEntity.setShorttitle(scheduleEntity.getTitle());

                    // The text is rewritten in black with the watcher detached, so the rewrite
                    // does not start recognition again.
                    SpannableString spanStr = new SpannableString(edtContent.getText());
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLACK);
                    spanStr.setSpan(foregroundColorSpan, 000, edtContent.getText().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    edtContent.removeTextChangedListener(textWatcher);
                    edtContent.setText(spanStr);
                    edtContent.setSelection(edtContent.getText().length());
                    edtContent.addTextChangedListener(textWatcher);
                }
                showManifestView();
                dateShowLl.setVisibility(View.GONE);
                edtContent.setTextColor(Color.BLACK);

                // selectTimeEntity is null by now, so for an empty editor showEmpty runs
                // showFirstView, which also resets hasClearTime.
                if (TextUtils.isEmpty(edtContent.getText())) {
                    showEmpty();
                }
            }
        });

        // Saves the current item without closing, shows it in the preview popup, then clears the
        // form for the next entry.
        writeNextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (scheduleEntity == null || TextUtils.isEmpty(edtContent.getText())) {
                    return;
                }

                prepareSaveEntity();

                // Items whose subtype is not "t" are saved as calendar schedules from a copy made
                // by change2DateScheduleEntity. "t" items are saved as to-dos.
                if (!"t".equalsIgnoreCase(scheduleEntity.getTodosubtype())) {
                    change2DateScheduleEntity().getOperate().addSchedule(new QueryScheduleCallBack() {

                        @Override
                        public void onSuccess(ArrayList<ScheduleEntity> scheduleRecords) {
                            EventActionBean actionBean = new EventActionBean("add_dateschedule");
                            ScheduleEntity scheduleEntity = scheduleRecords.get(0);
                            actionBean.setAction_data("data_schedule_bean", scheduleEntity);
                            try {
                                if (DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getTodotime()).isBeforeNow() && !"ad".equals(scheduleEntity.getTodosubtype())) {
                                    ToastUtils.showCenter(getString(R.string.android_reminderTimeExpired));
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "onSuccess: " + e.getMessage());
                            }
                            //发送 我的添加 日历日程
                            EventBus.getDefault().post(actionBean);
                            //弹窗预览
                            popupManager.show(AddTodoActivity.this, scheduleRecords.get(0));
                        }

                        @Override
                        public void onFail(String s) {
                            ToastUtils.showCenter(s);
                        }
                    });
                } else {
                    change2TodoEntity().getOperate().addTodo(new QueryScheduleCallBack() {
                        @Override
                        public void onSuccess(ArrayList<ScheduleEntity> scheduleRecords) {
                            //发送 我的添加 待办事件
                            EventActionBean bean = new EventActionBean("add_todo");
                            bean.setAction_data("add_todo", scheduleRecords.get(0));
                            EventBus.getDefault().post(bean);

                            //弹窗预览
                            popupManager.show(AddTodoActivity.this, scheduleRecords.get(0));
                        }

                        @Override
                        public void onFail(String s) {
                            ToastUtils.showCenter(s);
                        }
                    });
                }


                // The reset runs right after the save calls are issued, not in their callbacks:
                // the dialog time is dropped and a fresh entity replaces the old one.
                selectTimeEntity = null;
                initScheduleEntity();
                imvScheduleTodotime.setImageResource(R.drawable.plant_icon_time);

                // Clearing the editor fires MyTextWatcher, which runs showEmpty and empties the
                // new entity's title and short title.
                edtContent.setText("");

                // The picked category and importance carry over to the next entry.
                if (selectCategoryData != null)
                    scheduleEntity.setTodoclassifyid(StringUtils.parseLong(selectCategoryData.getCode()));

                if (selectImportantData != null)
                    scheduleEntity.setImportance(StringUtils.getInteger(selectImportantData.getCode()));

            }
        });

        // Turns the dialog's selection string into selectTimeEntity, with TimeSelectUtils
        // splitting it into parts. If year, month or day comes back as 0, no time is stored, but
        // the keyboard still reopens.
        mDateDialog.onSetListener(new IDataSelectListener() {
            @Override
            public void onSelect(String dateStr) {
                Log.e(TAG, "onSelect: " + dateStr);
                String year = TimeSelectUtils.getYear(dateStr);
                String month = TimeSelectUtils.getMonth(dateStr);
                String day = TimeSelectUtils.getDay(dateStr);
                int yearInt = StringUtils.parseInt(year);
                int monthInt = StringUtils.parseInt(month);
                int dayInt = StringUtils.parseInt(day);
                long duration = TimeSelectUtils.getSectionTimeLength(dateStr);
                if (yearInt != 0 && monthInt != 0 && dayInt != 0) {
                    // The entity is assigned before any time is parsed, so a parse failure below
                    // still leaves selectTimeEntity non-null, carrying only its type.
                    selectTimeEntity = new DateScheduleEntity();


                    if (TimeSelectUtils.isAllDayType(dateStr)) {//全天
                        selectTimeEntity.setTodotype("ad");
                        selectTimeEntity.setTodosubtype("ad");
                        long todotime = yearInt * 10000000000L + monthInt * 100000000L + dayInt * 1000000L;
                        selectTimeEntity.setTodotime(todotime);
                        showScheduleView(selectTimeEntity);
                    } else if (TimeSelectUtils.isSectionType(dateStr)) {//区间
                        selectTimeEntity.setTodotype("d");
                        selectTimeEntity.setTodosubtype("d");
                        // The start is parsed as yyyy-MM-dd HH:mm in the device's default time
                        // zone, and the section length from getSectionTimeLength is stored as
                        // duration.
                        String startDate = TimeSelectUtils.getStartTimeBySectionType(dateStr);
                        if (startDate != null) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            try {
                                Date start = format.parse(startDate);
                                selectTimeEntity.setTodotime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(start)));
                                selectTimeEntity.setDuration(duration);
                                showScheduleView(selectTimeEntity);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {//时间点
                        selectTimeEntity.setTodotype("s");
                        selectTimeEntity.setTodosubtype("s");
                        // Point type: a single yyyy-MM-dd HH:mm time with no duration.
                        String pointDate = TimeSelectUtils.getTimeByPointType(dateStr);
                        if (pointDate != null) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            try {
                                Date date = format.parse(pointDate);
                                selectTimeEntity.setTodotime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(date)));
                                showScheduleView(selectTimeEntity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    //添加时间变色

                    SpannableString spanStr = new SpannableString(edtContent.getText());
                    // As in the close-time handler, the recoloring runs with the watcher detached
                    // so it does not rerun recognition.
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLACK);
                    spanStr.setSpan(foregroundColorSpan, 000, edtContent.getText().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    edtContent.removeTextChangedListener(textWatcher);
                    edtContent.setText(spanStr);
                    edtContent.setSelection(edtContent.getText().length());
                    edtContent.addTextChangedListener(textWatcher);

                    imvScheduleTodotime.setImageResource(R.drawable.icon_time_sel);

                }

                // The keyboard is reopened 300 ms after the dialog returns, whether or not a
                // usable time was accepted, and cancelling does the same.
                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPanelRoot != null && edtContent != null) {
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
        // The dialog opens preset to the chosen dialog time if there is one, otherwise to the
        // entity's time. toDialogStr returns null when there is no time.
        imvScheduleTodotime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectTimeEntity == null) {
                    mDateDialog.onShow(toDialogStr(scheduleEntity));
                } else {
                    mDateDialog.onShow(toDialogStr(selectTimeEntity));
                }
            }
        });
        // Ends dictation and hands the panel back to the keyboard.
        sayFinishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isVoice = false;
                if (manager != null) manager.stopRecog();
                KPSwitchConflictUtil.showKeyboard(mPanelRoot, edtContent);
            }
        });
        edtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME send key saves the item just like the confirm button, and returning true
                // consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendScheduleEntity();
                    return true;
                }
                return false;
            }
        });

        // A click on the preview popup closes this activity.
        this.popupManager.getPreViewPopup().setOnPopClickListener(new AddPreViewPopup.OnPopClickListener() {
            @Override
            public void click() {
                finish();
            }
        });

    }

    /**
     * Does nothing when the editor is empty. Otherwise it shows loading, prepares the entity and
     * saves it as a to-do or a schedule by subtype. On success it hides the keyboard, posts the
     * matching EventBus action and finishes; on failure it only hides loading and shows the
     * message.
     */
    private void sendScheduleEntity() {

        if (scheduleEntity == null || TextUtils.isEmpty(edtContent.getText())) {
            return;
        }

        showLoading();

        prepareSaveEntity();

        if ("t".equalsIgnoreCase(scheduleEntity.getTodosubtype())) {
            change2TodoEntity().getOperate().addTodo(new QueryScheduleCallBack() {
                @Override
                public void onSuccess(ArrayList<ScheduleEntity> scheduleRecords) {

                    hideLoading();
                    //发送 我的添加 待办事件
                    HideKeyboard(edtContent);
                    EventActionBean bean = new EventActionBean("add_todo");
                    bean.setAction_data("add_todo", scheduleRecords.get(0));
                    EventBus.getDefault().post(bean);
                    AddTodoActivity.this.finish();
                    AddTodoActivity.this.overridePendingTransition(R.anim.anim_slide_in_up, R.anim.anim_slide_out_down);
                }

                @Override
                public void onFail(String s) {
                    hideLoading();

                    ToastUtils.showCenter(s);
                }
            });
        } else {
            // Schedules are saved from the working entity itself. The saved record is also
            // returned to the caller under RESULT_OK as data_schedule_bean.
            scheduleEntity.getOperate().addSchedule(new QueryScheduleCallBack() {
                @Override
                public void onSuccess(ArrayList<ScheduleEntity> scheduleRecords) {
                    hideLoading();

                    HideKeyboard(edtContent);
                    //发送 日历日程
                    ScheduleEntity scheduleEntity = scheduleRecords.get(0);
                    EventActionBean actionBean = new EventActionBean("add_dateschedule");
                    actionBean.setAction_data("data_schedule_bean", scheduleEntity);
                    EventBus.getDefault().post(actionBean);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data_schedule_bean", scheduleEntity);
                    AddTodoActivity.this.setResult(RESULT_OK, new Intent().putExtras(bundle));

                    try {
                        if (DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getTodotime()).isBeforeNow() && !"ad".equals(scheduleEntity.getTodosubtype())) {
                            ToastUtils.showCenter(getString(R.string.android_reminderTimeExpired));
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onSuccess: " + e.getMessage());
                    }

                    AddTodoActivity.this.finish();
                    AddTodoActivity.this.overridePendingTransition(R.anim.anim_slide_in_up, R.anim.anim_slide_out_down);
                }

                @Override
                public void onFail(String s) {
                    hideLoading();
                    ToastUtils.showCenter(s);
                }
            });
        }

    }

    /**
     * Copies the saved fields into a new DateScheduleEntity with the same sid and localid: text,
     * time, duration, category, importance, types, remark and reminder types. timeexpression is
     * not copied.
     */
    private DateScheduleEntity change2DateScheduleEntity() {
        DateScheduleEntity dateScheduleRecord = new DateScheduleEntity(scheduleEntity.getSid(), scheduleEntity.getLocalid());
        dateScheduleRecord.setTitle(scheduleEntity.getTitle());
        dateScheduleRecord.setShorttitle(scheduleEntity.getShorttitle());
        dateScheduleRecord.setTodotime(scheduleEntity.getTodotime());
        dateScheduleRecord.setDuration(scheduleEntity.getDuration());
        dateScheduleRecord.setTodoclassifyid(scheduleEntity.getTodoclassifyid());
        dateScheduleRecord.setImportance(scheduleEntity.getImportance());
        dateScheduleRecord.setTodotype(scheduleEntity.getTodotype());
        dateScheduleRecord.setTodosubtype(scheduleEntity.getTodosubtype());
        dateScheduleRecord.setRemark(scheduleEntity.getRemark());
        dateScheduleRecord.setAheadtype(scheduleEntity.getAheadtype());
        dateScheduleRecord.setLatertype(scheduleEntity.getLatertype());
        dateScheduleRecord.setCalltype(scheduleEntity.getCalltype());
        return dateScheduleRecord;
    }

    private TodoEntity change2TodoEntity() {
        TodoEntity todoRecord = new TodoEntity(scheduleEntity.getSid(), scheduleEntity.getLocalid());
        todoRecord.setTitle(scheduleEntity.getTitle());
        todoRecord.setShorttitle(scheduleEntity.getShorttitle());
        todoRecord.setTodotime(0);
        todoRecord.setDuration(0);
        todoRecord.setTodoclassifyid(scheduleEntity.getTodoclassifyid());
        todoRecord.setImportance(scheduleEntity.getImportance());
        todoRecord.setTodotype(scheduleEntity.getTodotype());
        todoRecord.setTodosubtype("t");
        todoRecord.setRemark(scheduleEntity.getRemark());
        todoRecord.setAheadtype(scheduleEntity.getAheadtype());
        todoRecord.setLatertype(scheduleEntity.getLatertype());
        todoRecord.setCalltype(scheduleEntity.getCalltype());
        return todoRecord;
    }

    /**
     * Runs before every save. Picked category and importance win over recognised values, and the
     * ahead type comes from user preferences. A title over 72 characters is copied whole into
     * remark and the short title is cut to 72: a 100-character title and short title leave remark
     * with all 100 and the short title with the first 72.
     */
    private void prepareSaveEntity() {
        if (selectCategoryData != null)
            scheduleEntity.setTodoclassifyid(StringUtils.parseLong(selectCategoryData.getCode()));

        if (selectImportantData != null)
            scheduleEntity.setImportance(StringUtils.getInteger(selectImportantData.getCode()));

        scheduleEntity.setAheadtype(UserInfoPref.getInstance().getDefaultAheadtype());

        if (scheduleEntity != null && scheduleEntity.getTitle() != null && scheduleEntity.getShorttitle() != null) {
            if (scheduleEntity.getTitle().length() > 72) {
                scheduleEntity.setRemark(scheduleEntity.getTitle());
                if (scheduleEntity.getShorttitle().length() > 72) {
                    scheduleEntity.setShorttitle(scheduleEntity.getShorttitle().substring(0, 72));
                }
            }
        }
    }

    private String toDialogStr(ScheduleEntity record) {
        if (record == null) {
            return null;
        }
        if (record.getTodotime() == 0) {
            return null;
        }
        try {
            DateTime date = DateUtils.transformYYYYMMddHHmm2Date(record.getTodotime());
            if ("ad".equalsIgnoreCase(record.getTodotype())) {//全天
                return "allDay*" + date.toString("yyyy-MM-dd");
            } else if ("d".equalsIgnoreCase(record.getTodotype())) {//区间
                // duration is in seconds and is converted to milliseconds, so 3600 places the end
                // one hour after the start.
                DateTime end = date.plus(record.getDuration() * 1000L);
                return "section*" + date.toString("yyyy-MM-dd HH:mm") + "#" + end.toString("yyyy-MM-dd HH:mm");
            } else {//时间点
                return "point*" + date.toString("yyyy-MM-dd HH:mm");
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the recogniser and ends voice mode before the base teardown.
        manager.releaseRecog();
        isVoice = false;
        Log.e(TAG, "close voice");
        super.onDestroy();
    }


    @Override
    public void onPause() {
        isPaused = true;
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the sheet with the same slide-down animation as an outside tap, hiding the
        // keyboard first, and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            HideKeyboard(edtContent);
            finish();
            overridePendingTransition(R.anim.anim_slide_in_up, R.anim.anim_slide_out_down);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fills the category pager. Picking an item recolors the chip from its classify, stores it in
     * selectCategoryData, writes its code into the entity, then hides the panel and returns to the
     * keyboard.
     */
    @Override
    public void onLoadScheduleTypeDataSuccess(List<OptionMenuBean> scheduleTypeList, OptionMenuBean planDefalut) {
        categoryPickerView.setData(scheduleTypeList);
        categoryPickerView.setOnItemClickListener(new PageCategoryPickerView.OnItemClickListener() {
            @Override
            public void click(OptionMenuBean data) {

                ClassifyList.ListBean listBeanByClassifyId = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(data.getCode()));

                if (listBeanByClassifyId != null && listBeanByClassifyId.getExtParams() != null && listBeanByClassifyId.getExtParams().getColor() != null) {
                    GradientDrawable roundedGraudalDrawable = DrawableUtils.getRoundedGraudalDrawable(DpPxConvertUtil.dip2px(context, 360.0F), android.graphics.Color.parseColor(listBeanByClassifyId.getExtParams().getColor().getDefaultColor()), android.graphics.Color.parseColor(listBeanByClassifyId.getExtParams().getColor().getDefaultColor()));
                    flScheduleCategory.setBackground(roundedGraudalDrawable);
                    imvScheduleCategory.setImageResource(ScheduleUtilsNew.getClassifyManagerHomeIcon_V2(listBeanByClassifyId.getClassifyIcon()));
                }

                selectCategoryData = data;
                if (scheduleEntity != null) {
                    scheduleEntity.setTodoclassifyid(StringUtils.parseLong(selectCategoryData.getCode()));
                }
                categoryPickerView.setVisibility(View.GONE);
                KPSwitchConflictUtil.showKeyboard(mPanelRoot, edtContent);
            }
        });
    }

    @Override
    public void onLoadExampleMenuDataSuccess(List<OptionMenuBean> exampleList) {
    }

    /**
     * The presenter's default level becomes the current selection and is written into the entity;
     * the list must be an ArrayList because of the cast. Picking a level updates the icon, the
     * selection and the entity, then returns to the keyboard.
     */
    @Override
    public void onLoadImportantLevelDataSuccess(List<OptionMenuBean> importantList, OptionMenuBean planDefaultImportantLevel) {
        importantDatas = (ArrayList<OptionMenuBean>) importantList;
        selectImportantData = planDefaultImportantLevel;
        if (selectImportantData != null) {
            imvImportantLevel.setImageResource(ScheduleUtils.getImportantLevelLabelIconByCode(selectImportantData.getCode()));
            if (scheduleEntity != null) {
                scheduleEntity.setImportance(StringUtils.getInteger(selectImportantData.getCode()));
            }
        }

        importantLevelPickerAdapter = new ImportantLevelPickerAdapter(AddTodoActivity.this, importantDatas);
        importantLevelPickerAdapter.setOnItemClickListener(new ImportantLevelPickerAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, OptionMenuBean data) {
                selectImportantData = data;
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

    @Override
    public void onLoadTipsMenuDataSuccess(List<OptionMenuBean> tipsMenuList) {
    }

    @Override
    public void onLoadInputSemanticRecogSuccess(String inputSemanticsRecog, boolean fromTipsToInputChanged) {

        if (isVoice && manager != null) {
            manager.startRecog();
        }

        TodoData data = GsonUtils.getInstance().getGson().fromJson(inputSemanticsRecog, TodoData.class);

        Log.e(TAG, "onLoadInputSemanticRecogSuccess: year = " + data.getYear() + "   month = " + data.getMonth() + "    day = " + data.getDay() + "  hour = " + data.getHour() + "   minute  = " + data.getMinute() + "   second = " + data.getSecond());

        scheduleEntity.setImportance(data.getImportance());
        scheduleEntity.setTimeexpression(data.getTimeexpression());

        // Title and short title always follow the latest text; category and importance then give
        // way to picker choices, with the category extra as the fallback.
        scheduleEntity.setTitle(data.getTitle());
        scheduleEntity.setShorttitle(data.getShorttitle());
        if (selectCategoryData != null) {
            scheduleEntity.setTodoclassifyid(StringUtils.parseLong(selectCategoryData.getCode()));
        } else if (!TextUtils.isEmpty(extra_todoClassifyid)) {
            scheduleEntity.setTodoclassifyid(StringUtils.parseLong(extra_todoClassifyid));
        }

        if (selectImportantData != null) {
            scheduleEntity.setImportance(StringUtils.getInteger(selectImportantData.getCode()));
        }

        // An empty short title falls back to the full title.
        if (TextUtils.isEmpty(scheduleEntity.getShorttitle())) {
            scheduleEntity.setShorttitle(scheduleEntity.getTitle());
        }

        // The parsed time is used only when no dialog time exists. Missing fields arrive as -1:
        // date parts fall back to today and time parts to 0. No field at all gives an untimed
        // to-do, and time fields alone give a point today, e.g. hour 15 alone gives today at
        // 15:00.
        if (selectTimeEntity == null) {
            DateTime now = DateTime.now();
            int year = data.getYear() != -1 ? data.getYear() : now.getYear();
            int month = data.getMonth() != -1 ? data.getMonth() : now.getMonthOfYear();
            int day = data.getDay() != -1 ? data.getDay() : now.getDayOfMonth();
            int hour = data.getHour() != -1 ? data.getHour() : 0;
            int minute = data.getMinute() != -1 ? data.getMinute() : 0;
            int second = data.getSecond() != -1 ? data.getSecond() : 0;
            if (!haveDateTime(data)) {
                showManifestView();
            } else if (!haveDate(data) && haveTime(data)) {
                DateTime date = new DateTime(year, month, day, hour, minute, second);
                showScheduleView(date);
            } else {
                DateTime date = new DateTime(year, month, day, hour, minute, second);
                // Date fields without time fields give an all-day item at midnight of that date.
                // Both kinds together give a point time.
                if (haveDate(data) && !haveTime(data)) {
                    ScheduleEntity scheduleEntity = new DateScheduleEntity();
                    scheduleEntity.setTodotime(DateUtils.transformDate2YYYYMMddHHmm(date));
                    scheduleEntity.setTodotype("ad");
                    scheduleEntity.setTodosubtype("ad");
                    showScheduleView(scheduleEntity);
                } else {
                    showScheduleView(date);
                }
            }
        } else {
            // With a dialog time, the full title is also used as the short title and the dialog
            // time is shown again.
            scheduleEntity.setTitle(data.getTitle());
            scheduleEntity.setShorttitle(data.getTitle());
            showScheduleView(selectTimeEntity);
        }

        // The date row is hidden first. MAINFEST returns here, so untimed items keep it hidden,
        // while the other modes reach the line that shows it at the end.
        dateShowLl.setVisibility(View.GONE);
        if (currentMode == AddMode.MAINFEST) {
            return;
        }
        // A usable time expression, where "undefined" counts as none, is remembered while the time
        // comes from the text. After a dialog time is chosen, a remembered expression makes the
        // editor text become the parsed title once, with the watcher detached and the cursor kept
        // at its old offset (negative becomes 0).
        if (!TextUtils.isEmpty(scheduleEntity.getTitle()) && !TextUtils.isEmpty(scheduleEntity.getTimeexpression()) && !"undefined".equals(scheduleEntity.getTimeexpression())) {
            if (selectTimeEntity == null) {
                lastTimeExpression = scheduleEntity.getTimeexpression();
                edtContent.removeTextChangedListener(textWatcher);
                edtContent.addTextChangedListener(textWatcher);
            } else if (!TextUtils.isEmpty(lastTimeExpression)) {
                edtContent.removeTextChangedListener(textWatcher);
                int selectionStart = edtContent.getSelectionStart();
                edtContent.setText(scheduleEntity.getTitle());
                edtContent.setSelection(selectionStart < 0 ? 0 : selectionStart);
                edtContent.addTextChangedListener(textWatcher);
                lastTimeExpression = "";
            }
        } else {
            // Without a usable expression, the same one-time replacement happens if an expression
            // was remembered earlier.
            if (!TextUtils.isEmpty(lastTimeExpression) && !TextUtils.isEmpty(scheduleEntity.getTitle())) {
                edtContent.removeTextChangedListener(textWatcher);
                int selectionStart = edtContent.getSelectionStart();
                edtContent.setText(scheduleEntity.getTitle());
                edtContent.setSelection(selectionStart < 0 ? 0 : selectionStart);
                edtContent.addTextChangedListener(textWatcher);
                lastTimeExpression = "";
            }
        }
        dateShowLl.setVisibility(View.VISIBLE);

    }

    /**
     * -1 marks a field the recogniser did not find. These three checks report whether any field,
     * any time field or any date field was found.
     */
    private boolean haveDateTime(TodoData data) {
        return (data.getYear() != -1 || data.getMonth() != -1 || data.getDay() != -1 || data.getHour() != -1 || data.getMinute() != -1 || data.getSecond() != -1);
    }

    private boolean haveTime(TodoData data) {
        return (data.getHour() != -1 || data.getMinute() != -1 || data.getSecond() != -1);
    }

    private boolean haveDate(TodoData data) {
        return (data.getYear() != -1 || data.getMonth() != -1 || data.getDay() != -1);
    }

    /**
     * Keeps imvConfirm's icon and Boolean tag in step with btnMode.
     */
    private void toggleBtnResource() {
        if (BTN_MODE_VOICE == btnMode) {
            imvConfirm.setImageResource(R.drawable.selector_add_voice);
            imvConfirm.setTag(true);
        } else if (BTN_MODE_CONFIRM == btnMode) {
            imvConfirm.setImageResource(R.drawable.selector_add_sent);
            imvConfirm.setTag(false);
        }
    }

    /**
     * Shows the date row with the given text, or hides it when the text is empty.
     */
    private void setFinalDateVisable(String finalDate) {
        dateShowLl.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(finalDate)) {
            tvFinalDate.setText(finalDate);
        } else {
            dateShowLl.setVisibility(View.GONE);
        }
    }

    private void showScheduleView(DateTime date) {
        currentMode = AddMode.SCHEDULE;
        long time = DateUtils.transformDate2YYYYMMddHHmm(date);

        if (scheduleEntity != null) {
            scheduleEntity.setTodotime(time);
            setFinalDateVisable(date.toString("yyyy年MM/dd E HH:mm"));
            scheduleEntity.setTodotype("s");
            scheduleEntity.setTodosubtype("s");
        }
        imvScheduleTodotime.setImageResource(R.drawable.icon_time_sel);
    }

    /**
     * Copies time, duration and type from a dialog or all-day entity into the working entity,
     * which the parameter shadows, hence this.scheduleEntity. It then shows only the date for
     * "ad", a start~end range for "d", and otherwise the date and time.
     */
    private void showScheduleView(ScheduleEntity scheduleEntity) {
        currentMode = AddMode.SCHEDULE;
        long time = scheduleEntity.getTodotime();
        DateTime date = DateUtils.transformYYYYMMddHHmm2Date(time);
        if (this.scheduleEntity != null) {
            this.scheduleEntity.setTodotime(time);
            this.scheduleEntity.setDuration(scheduleEntity.getDuration());
            this.scheduleEntity.setTodotype(scheduleEntity.getTodotype());
            this.scheduleEntity.setTodosubtype(scheduleEntity.getTodosubtype());
        }
        if ("ad".equalsIgnoreCase(scheduleEntity.getTodotype())) {//全天
            setFinalDateVisable(date.toString("yyyy年MM/dd E"));
        } else if ("d".equalsIgnoreCase(scheduleEntity.getTodotype())) {//区间
            DateTime end = date.plus(scheduleEntity.getDuration() * 1000L);
            setFinalDateVisable(date.toString("yyyy年MM/dd E HH:mm") + "~" + end.toString("HH:mm"));
        } else {
            setFinalDateVisable(date.toString("yyyy年MM/dd E HH:mm"));
        }
        imvScheduleTodotime.setImageResource(R.drawable.icon_time_sel);
    }

    private void showManifestView() {
        currentMode = AddMode.MAINFEST;
        if (scheduleEntity != null) {
            this.scheduleEntity.setTodotime(0);
            this.scheduleEntity.setTodotype("t");
            this.scheduleEntity.setTodosubtype("t");
        }
        imvScheduleTodotime.setImageResource(R.drawable.plant_icon_time);
    }

    /**
     * Returns to the initial state: no mode, recognition allowed again and a fresh entity.
     */
    private void showFirstView() {
        currentMode = null;
        hasClearTime = false;
        initScheduleEntity();
        imvScheduleTodotime.setImageResource(R.drawable.plant_icon_time);
    }

    /**
     * When the editor empties, a chosen dialog time is kept and shown again; otherwise everything
     * resets.
     */
    private void showEmpty() {
        if (selectTimeEntity == null) {
            showFirstView();
        } else {
            showScheduleView(selectTimeEntity);
        }
    }

    /**
     * Builds a recogniser whose callbacks drive the wave view and append recognised text to the
     * editor, and assigns it to manager.
     */
    private void initalizeSpeechRecog() {
        manager = new SpeechRecogManager.SpeechRecogBuilder(this).setRecogListener(new StatusRecogListener() {
            @Override
            public void onAsrVolume(int volumePercent, int volume) {
                super.onAsrVolume(volumePercent, volume);
                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Volume is divided by 100 as an integer before scaling: 250 gives 10 +
                        // 2*20 = 50, and anything below 100 gives 10.
                        voiceWaveView.setVolume((10 + (volume / 100) * 20));
                    }
                }, 25);
            }

            @Override
            public void onAsrFinalResult(String[] results, RecogResult recogResult) {
                super.onAsrFinalResult(results, recogResult);
                // The first result is appended to the current text. setText runs MyTextWatcher,
                // and the recognition reply then restarts the recogniser while isVoice is set.
                String currentContent = edtContent.getText().toString() + results[0];
                edtContent.setText(currentContent);
                edtContent.setSelection(TextUtils.isEmpty(currentContent) ? 0 : currentContent.length());
            }

            @Override
            public void onAsrFinishError(int errorCode, int subErrorCode, String errorMessage, String descMessage, RecogResult recogResult) {
                super.onAsrFinishError(errorCode, subErrorCode, errorMessage, descMessage, recogResult);
                // Only error code 9 shows a message, the permission-settings tip; other errors are
                // left to the base listener.
                if (errorCode == 9) {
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
     * Runs the button mode, the write-next visibility and recognition from each finished edit.
     */
    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // All work is skipped while any UnderlineSpan is present; the next change without one
            // is processed.
            if (hasUnderLine(editable)) {
                return;
            }

            String schedule = editable.toString();
            // An empty editor resets to voice mode, hides write-next and empties the title and
            // short title.
            if (TextUtils.isEmpty(schedule)) {
                showEmpty();
                writeNextTv.setVisibility(View.GONE);
                btnMode = BTN_MODE_VOICE;
                scheduleEntity.setTitle("");
                scheduleEntity.setShorttitle("");
            } else {
                btnMode = BTN_MODE_CONFIRM;
                writeNextTv.setVisibility(View.VISIBLE);
            }
            // After the user has cleared the time, text changes no longer reach recognition, so no
            // time is re-detected.
            if (!hasClearTime) {
                presenter.loadInputSemanticRecog(AddTodoActivity.this, schedule, false);  // 语义分析
            }
            hasInputContent = !TextUtils.isEmpty(schedule);
            toggleBtnResource();
        }
    }

    /**
     * Scans every span over the whole text and reports whether any of them is an UnderlineSpan.
     */
    private boolean hasUnderLine(Editable editable) {
        Object spans[] = editable.getSpans(0, editable.length(), Object.class);
        if (spans != null) {
            for (Object span : spans) {
                if (span instanceof UnderlineSpan) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Starts this sheet with the category id and importance extras that setUpDatas reads. The
     * slide animation is applied only when the context is an Activity.
     */
    public static void createActivity(Context context, String todoClassifyid, String important) {
        Intent intent = new Intent(context, AddTodoActivity.class);
        intent.putExtra("extra_todoclassifyid", todoClassifyid);
        intent.putExtra("extra_important", important);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.anim_slide_in_up, R.anim.anim_slide_out_down);
        }
    }

    /**
     * On 5.0 and later, content is laid out under the status bar and the bar is painted
     * transparent. On 4.4 only the translucent-status flag is set.
     */
    protected void setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21表示5.0
            Window window = getWindow();
            //设置透明状态栏,这样才能让 ContentView 向上
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //  两个flag 可以一起设置  表示 ContentView 布局占据 状态栏
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            //设置状态栏颜色，不要和 ToolBar 的颜色搞混
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19表示4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * Caches the first child of the content frame on the first call, so it must be called after
     * the layout is set, and toggles fitsSystemWindows on that child.
     */
    protected void setFitSystemWindow(boolean fitSystemWindow) {
        if (contentViewGroup == null) {
            contentViewGroup = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        contentViewGroup.setFitsSystemWindows(fitSystemWindow);
    }

    private void showVoiceDialog() {
        // Requests RECORD_AUDIO with request code 1. When every permission is granted, voice
        // starts on the existing recogniser; when onPermissionGranted is called instead, a
        // permission-denied message is shown and voice does not start.
        performRequestPermissions(null, new String[]{Manifest.permission.RECORD_AUDIO}, 1, new PermissionsResultListener() {
            @Override
            public void onPermissionGranted(int[] grantedIndexs) {
                ToastUtils.show(getString(R.string.common_permission_denied));
            }

            @Override
            public void onPermissionAllGranted() {
                if (AddTodoActivity.this.manager != null) {
                    Log.e(TAG, "voice open: ");
                    isVoice = true;
                    AddTodoActivity.this.manager.startRecog();
                }
            }
        });
    }
}
