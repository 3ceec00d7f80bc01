/*
 * A bottom sheet that creates a new habit or edits an existing one, chosen by whether a habitId
 * argument is present. setUpData picks the starting state: a JSON draft kept in UserInfoPref,
 * server defaults for a blank form, or the stored habit from the server. The reset methods replay
 * that state through performClick, so the handlers that serve the user also set finishType,
 * finishPeriod, timesCount and the weekday selections. checkSubData copies the form into
 * curHabitBean and mRule, checkSubmitDatas validates them on each change, and addHabit or
 * updateHabit send them. Reminder times live in mRemindTimeBatas, a list shared with the grid
 * adapter.
 */
package com.calvovo.module_habit.add;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.AppwidgetRefreshImpl;
import com.calvovo.lib_qccommon.model.AppLetList;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BaseResultList;
import com.calvovo.lib_qccommon.model.habit.HabitBean;
import com.calvovo.lib_qccommon.model.habit.HabitRemindTimeBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.KeyboardUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.PLEditText;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.TimeUtils;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_habit.R;
import com.calvovo.module_habit.bean.HabitAddBean;
import com.calvovo.module_habit.bean.HabitClassifyBean;
import com.calvovo.module_habit.bean.HabitColorBean;
import com.calvovo.module_habit.bean.HabitDetailBean;
import com.calvovo.module_habit.bean.HabitIconBean;
import com.calvovo.module_habit.dialogs.HabitImageAndColorChooseDialog;
import com.calvovo.module_habit.dialogs.HabitTargetSetDialog;
import com.calvovo.module_habit.dialogs.HabitTextColorChooseDialog;
import com.calvovo.module_habit.net.HabitAPIService;
import com.calvovo.module_habit.view.HabitAllDialog;
import com.calvovo.nativepackage.util.SyncHelperUtils;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogDataApi;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.TimePointDialog;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.time.util.AccessUtil;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.widget.toast.ToastUtils;
import com.necer.ncalendar.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * Hooks inherited from BaseBottomSheetFragment split the work: generateLayout names the layout,
 * setUpView binds views, setListenner wires the handlers and setUpData loads the starting state.
 * Many branches below test the same condition, an empty habitId, to tell add mode from edit mode.
 */
public class HabitAddBottomSheetFragment extends BaseBottomSheetFragment {
    /**
     * Null or empty means add mode. It is set from the "habitId" argument in setUpData, and also
     * by addHabit after a successful create, which makes onDismiss clear the draft instead of
     * saving it.
     */
    private String habitId;
    private TextView mTitle;
    private TextView rightButton;
    private TextView back;
    private View btn_notice;
    private View btn_date_change;
    private View allHabitBtn, ly_target;
    /**
     * Four-column grid of reminder cells, fed by MyRemindTimeAdapter; setUpData shows it and hides
     * btn_notice.
     */
    private RecyclerView mtimeRecyclerView;
    private TextView tv_start_date, tv_start_date_unit;
    /**
     * The text-icon preview and the image preview below share one rounded color background;
     * displayImageIcon dims whichever mode is not active.
     */
    private TextView iv_current_text_display;
    private ImageView iv_current_display;
    private TextView tv_target_hint;
    /**
     * Habit name; every edit re-runs validation through the text watcher, and checkSubData stores
     * its trimmed text.
     */
    private PLEditText nameEt;
    private EditText ed_remark;
    /**
     * switchBtn feeds finishRemarkOpen, switchShowToday feeds viewShow, and targetSwitchBtn
     * mirrors mRule's daily-goal switch.
     */
    private SwitchButton switchBtn, switchShowToday, targetSwitchBtn;
    /**
     * The four time-of-day period buttons; exactly one is marked at a time by its background and a
     * white label.
     */
    private TextView finishBtnAllDay, finishBtnMor, finishBtnAft, finishBtnEve;
    /**
     * btnFinishTime1 to 3 select fixed weekdays, times per week and times per month.
     * finishTimeView1 is the count row and finishTimeView2 the weekday row; only one of the two is
     * visible.
     */
    private View btnFinishTime1, btnFinishTime2, btnFinishTime3, finishTimeView1, finishTimeView2;
    /**
     * finishTimeTv1 to 3 label the three frequency buttons; dialogTv shows the current count and
     * opens the count picker.
     */
    private TextView finishTimeTv1, finishTimeTv2, finishTimeTv3, dialogTv;
    /**
     * Weekday toggle buttons in screen order; which weekday each one holds depends on the week
     * start setting read in setUpView.
     */
    private TextView weekDayTv1, weekDayTv2, weekDayTv3, weekDayTv4, weekDayTv5, weekDayTv6, weekDayTv7;
    /**
     * Set from outside through the setter below; may stay null, and updateHabit checks for that
     * before calling it.
     */
    private OnHabitAddOrUpdateListener onHabitAddOrUpdateListener;
    private MyRemindTimeAdapter mRemindTimeAdapter;
    /**
     * Backing list of the reminder grid, given to the adapter and passed back to setNewData after
     * each edit, which sorts it in place. It holds TYPE_ITEM times plus a TYPE_ADD cell that opens
     * the time picker; the TYPE_ADD cell at index 0 is removed once the list reaches eleven
     * entries, leaving ten times.
     */
    private List<HabitRemindTimeBean> mRemindTimeBatas = new ArrayList<>();

    /**
     * Receives the saved HabitDetailBean; only updateHabit calls it, after a successful server
     * update, so a successful add does not reach it.
     */
    public void setOnHabitAddOrUpdateListener(OnHabitAddOrUpdateListener onHabitAddOrUpdateListener) {
        this.onHabitAddOrUpdateListener = onHabitAddOrUpdateListener;
    }

    /**
     * Callback for a saved habit; habitCallback gets the HabitDetailBean returned by the update
     * request.
     */
    public interface OnHabitAddOrUpdateListener {
        void habitCallback(HabitDetailBean habitDetailBean);
    }

    /**
     * Selected time-of-day period. It starts as the all-day constant, the four period buttons
     * change it, and checkSubData copies it into curHabitBean.
     */
    private String finishPeriod = HabitAddBean.FINISH_TYPE_ALL_DAY;
    /**
     * Frequency mode: fixed weekdays, times per week or times per month. The btnFinishTime
     * handlers set it, and checkSubData uses it to choose between storing the weekday list and
     * storing timesCount in mRule.
     */
    private String finishType=HabitAddBean.Rule.FINISH_TYPE_WEEK_FIXED;

    /**
     * Day codes collected from the selected weekday buttons. checkSubData clears and rebuilds it
     * on every call, so it reflects only the current selection; the code written for each button
     * depends on the week start setting.
     */
    private List<String> fixedRuleDayList = new ArrayList<>(); // 选中的星期几
    /**
     * Target count for the per-week and per-month modes. Those two mode buttons reset it to 1;
     * showWeekAndDay, the reset methods and the "frequencyValue" argument overwrite it afterwards.
     * checkSubData writes it into mRule as a string.
     */
    private int timesCount = 1;//次数
    /**
     * Request body built in place: created in setUpData, filled by the icon and color handlers and
     * the server list calls, then completed by checkSubData before validation, caching, add or
     * update.
     */
    private HabitAddBean curHabitBean;
    /**
     * The seven weekday buttons in screen order, filled in setUpView, so a "frequencyValue" day
     * code can be turned into an index; which weekday an index shows depends on the week start
     * setting.
     */
    TextView[] textViews = new TextView[7];
    /**
     * Shared by all seven weekday buttons. weekDayClick flips the selected state and background
     * first, so isSelected here already gives the new state; the label then turns white when
     * selected and dark otherwise. checkSubmitBtnUi follows because fixed-weekday mode needs at
     * least one day to be valid.
     */
    private View.OnClickListener weekClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            weekDayClick((TextView) v);
            if (R.id.date_day1 == v.getId()) {
                if (v.isSelected()) {
                    weekDayTv1.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    weekDayTv1.setTextColor(Color.parseColor("#29282B"));
                }
            } else if (R.id.date_day2 == v.getId()) {
                if (v.isSelected()) {
                    weekDayTv2.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    weekDayTv2.setTextColor(Color.parseColor("#29282B"));
                }
            } else if (R.id.date_day3 == v.getId()) {
                if (v.isSelected()) {
                    weekDayTv3.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    weekDayTv3.setTextColor(Color.parseColor("#29282B"));
                }
            } else if (R.id.date_day4 == v.getId()) {
                if (v.isSelected()) {
                    weekDayTv4.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    weekDayTv4.setTextColor(Color.parseColor("#29282B"));
                }
            } else if (R.id.date_day5 == v.getId()) {
                if (v.isSelected()) {
                    weekDayTv5.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    weekDayTv5.setTextColor(Color.parseColor("#29282B"));
                }
            } else if (R.id.date_day6 == v.getId()) {
                if (v.isSelected()) {
                    weekDayTv6.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    weekDayTv6.setTextColor(Color.parseColor("#29282B"));
                }
            } else if (R.id.date_day7 == v.getId()) {
                if (v.isSelected()) {
                    weekDayTv7.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    weekDayTv7.setTextColor(Color.parseColor("#29282B"));

                }
            }
            checkSubmitBtnUi();
        }
    };
    /**
     * Kept in a field so selectHabitListener can dismiss the same dialog instance that allHabitBtn
     * opened.
     */
    private HabitAllDialog habitAllDialog;
    /**
     * Applies a preset picked in HabitAllDialog: its name with the cursor at the end, its image as
     * an "img" icon whose URL also becomes displayUrl, and its color. A null pick shows a toast
     * and leaves the dialog open.
     */
    HabitAllDialog.SelectHabitListener selectHabitListener = new HabitAllDialog.SelectHabitListener() {
        @Override
        public void onSelect(HabitClassifyBean.HabitListBean habitListBean) {
            if (habitListBean != null) {
                nameEt.setText(habitListBean.getName());
                nameEt.setSelection(nameEt.getText().toString().length());
                curHabitBean.setIconType("img");
                curHabitBean.setIcon(habitListBean.getIcon());
                curHabitBean.displayUrl = habitListBean.getIcon();
                curHabitBean.setColor(habitListBean.getColor());
                // The text-icon view gets the default character from resources while image mode
                // becomes the active one.
                iv_current_text_display.setText(getResources().getString(R.string.habit_addHabit_character));
                displayImageIcon(true);
                setImageAndColor();
                habitAllDialog.dismiss();

            } else {
                ToastUtils.show(getResources().getString(R.string.habit_select_least_one));
            }

        }
    };

    /**
     * Edit mode only: posts {"id": habitId} as a JSON body and, when the response is successful
     * and has data, fills the form through resetView. An unsuccessful or empty response leaves the
     * form as set up; the loading dialog is hidden in both callbacks.
     */
    private void getSimpleDetail() {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();

        params.put("id", habitId);

        HttpUtils.createRetrofit(getContext(), HabitAPIService.API.class)
                .getSimpleDetail(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<HabitBean>>() {
                    @Override
                    public void onNext(BaseResult<HabitBean> response) {
                        hideLoadingDialog();
                        if (response != null && response.isSuccessful() && response.getData() != null) {
                            HabitBean bean = response.getData();
                            resetView(bean);
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                    }
                });
    }


    /**
     * Sets up a four-column grid and seeds mRemindTimeBatas with one TYPE_ADD cell, so a form with
     * no times still shows the add cell. It must run before either reset method, since both append
     * restored times to this list and call setNewData on this adapter.
     */
    private void initAdapter() {
        mtimeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRemindTimeAdapter = new MyRemindTimeAdapter(mRemindTimeBatas);
        mRemindTimeBatas.add(new HabitRemindTimeBean(MyRemindTimeAdapter.TYPE_ADD));
        mtimeRecyclerView.setAdapter(mRemindTimeAdapter);
        mRemindTimeAdapter.notifyDataSetChanged();

        mRemindTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a time cell deletes it; tapping the add cell opens the time picker
                // instead.
                HabitRemindTimeBean bean = (HabitRemindTimeBean) adapter.getItem(position);
                if (bean != null) {
                    if (bean.getItemType() == MyRemindTimeAdapter.TYPE_ITEM) {
                        // position indexes mRemindTimeBatas, the list the adapter was given and is
                        // refreshed with.
                        mRemindTimeBatas.remove(position);
                        // Brings the add cell back when a deletion frees room. Example: ten times
                        // and no add cell; deleting one leaves nine entries, nine is under ten and
                        // index 0 is a time, so an add cell is inserted at index 0.
                        if (!mRemindTimeBatas.isEmpty()&&mRemindTimeBatas.size()<10&&mRemindTimeBatas.get(0).getItemType() != MyRemindTimeAdapter.TYPE_ADD) {
                            mRemindTimeBatas.add(0, new HabitRemindTimeBean(MyRemindTimeAdapter.TYPE_ADD));
                        }
                        // MyRemindTimeAdapter.setNewData sorts the list before showing it.
                        adapter.setNewData(mRemindTimeBatas);
                    } else {
                        // For the add cell the picker is seeded from that bean's hour and minutes;
                        // showRemindTimeDialog opens at 9 hours and 0 minutes when either value is
                        // -1.
                        showRemindTimeDialog(bean.getHour(),bean.getMinutes(),position);
                    }
                }
            }
        });
    }

    /**
     * Hides the soft keyboard using the name field as anchor; most handlers below call it first,
     * before opening dialogs or changing selections.
     */
    private void hideKeyBoard() {
        KeyboardUtils.hideSoftInput(nameEt, getLifecycleActivity());
    }

    /**
     * Attaches every click, check and text handler. The reset methods drive the form through
     * performClick, so these handlers are also the path that restores saved or default state.
     */
    @Override
    protected void setListenner() {

        // Turns reminders on for the applet through setAppletRemind; on success the reminder grid
        // takes this button's place.
        btn_notice.setOnClickListener(v -> {
            //开启提醒
            setAppletRemind();
        });
        // Closes the sheet; the dismissal runs onDismiss, which keeps a draft in add mode. In add
        // mode an event_key_ai_cancel event is also posted on EventBus with an applet bean
        // carrying id "54" and action "add", the same event onCancel posts.
        back.setOnClickListener(v -> {
            dismiss();
            if(TextUtils.isEmpty(habitId)){
                EventActionBean eventActionBean=new EventActionBean("event_key_ai_cancel");
                BaseDecodeResult.DecodeAppletBean decodeAppletBean=new BaseDecodeResult.DecodeAppletBean();
                decodeAppletBean.setAppletId("54");
                decodeAppletBean.setAction("add");
                eventActionBean.setAction_data("event_key_ai_event_bean",decodeAppletBean);
                EventBus.getDefault().post(eventActionBean);
            }
            hideKeyBoard();
        });
        // Opens the start-date picker; its confirm callback updates the date labels and
        // curHabitBean.
        btn_date_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickDialog();
                hideKeyBoard();
            }
        });
        // Switches to a text icon: the dialog gets the current color, and on commit the chosen
        // text becomes the icon with type "word". displayUrl is left alone so the last image stays
        // available for the image preview.
        iv_current_text_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
                HabitTextColorChooseDialog dialog = new HabitTextColorChooseDialog();
                dialog.setHabitTextColorChooseDialogListener(new HabitTextColorChooseDialog.IHabitTextColorChooseDialog() {
                    @Override
                    public void onCommit(String icon, String color) {
                        curHabitBean.setIcon(icon);
                        curHabitBean.setColor(color);

                        curHabitBean.setIconType("word");
                        displayImageIcon(false);
                        setImageAndColor();
                    }
                });
                Bundle bundle = new Bundle();
                bundle.putString("currentColor", curHabitBean.getColor());
                dialog.setArguments(bundle);
                dialog.show(getFragmentManager(), "");
            }
        });
        // Switches to an image icon. The dialog is seeded with the current image: getIcon when
        // already in image mode, otherwise displayUrl, because in word mode getIcon holds text
        // rather than an image.
        iv_current_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();

                HabitImageAndColorChooseDialog dialog = new HabitImageAndColorChooseDialog();
                dialog.setIHabitImageAndColorChooseDialogListener(new HabitImageAndColorChooseDialog.IHabitImageAndColorChooseDialog() {
                    @Override
                    public void onCommit(String icon, String color) {
                        curHabitBean.setIcon(icon);
                        // displayUrl mirrors the chosen image so that a later switch to text mode
                        // can still show it in the image preview.
                        curHabitBean.displayUrl = icon;
                        curHabitBean.setColor(color);
                        curHabitBean.setIconType("img");
                        displayImageIcon(true);
                        setImageAndColor();
                    }
                });
                Bundle bundle = new Bundle();
                if ("img".equals(curHabitBean.getIconType())) {
                    bundle.putString("currentIcon", curHabitBean.getIcon());
                } else {
                    bundle.putString("currentIcon", curHabitBean.displayUrl);
                }
                bundle.putString("currentColor", curHabitBean.getColor());
                dialog.setArguments(bundle);
                dialog.show(getFragmentManager(), "");
            }
        });
        // Opens the preset list in the child fragment manager with the trimmed current name as the
        // "name" argument; a pick comes back through selectHabitListener.
        allHabitBtn.setOnClickListener(v -> {
            hideKeyBoard();
            habitAllDialog = new HabitAllDialog();
            Bundle bundle = new Bundle();
            bundle.putString("name", nameEt.getText().toString().trim());
            habitAllDialog.setArguments(bundle);
            habitAllDialog.setSelectHabitListener(selectHabitListener);

            habitAllDialog.show(getChildFragmentManager(), "dialog");
        });

        // Submit. PreventFastClickUtil drops rapid repeat taps so one tap starts one request; the
        // loading dialog shown here is hidden in the add or update callbacks. An empty habitId
        // means create, otherwise update.
        rightButton.setOnClickListener(v -> {
            if (PreventFastClickUtil.isNotFastClick()) {
                showLoadingDialog();
                hideKeyBoard();
                if (TextUtils.isEmpty(habitId)) {
                    addHabit();
                } else {
                    updateHabit();
                }
            }

        });

        // Only afterTextChanged acts: it re-validates on each name edit, so the submit button
        // turns on once the name is non-empty.
        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmitBtnUi();
            }
        });

        // The four period buttons share one pattern: set finishPeriod, give the chosen button
        // shape_add_data_unselect_bg and the other three shape_add_data_select_bg, then let
        // setTextColor pick the label colors. These handlers do not re-run validation.
        finishBtnAllDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
                finishPeriod = HabitAddBean.FINISH_TYPE_ALL_DAY;
                finishBtnAllDay.setBackgroundResource(R.drawable.shape_add_data_unselect_bg);
                finishBtnMor.setBackgroundResource(R.drawable.shape_add_data_select_bg);
                finishBtnAft.setBackgroundResource(R.drawable.shape_add_data_select_bg);
                finishBtnEve.setBackgroundResource(R.drawable.shape_add_data_select_bg);
                setTextColor(finishPeriod);
            }
        });
        // Morning period; same pattern as the all-day button.
        finishBtnMor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
                finishPeriod = HabitAddBean.FINISH_TYPE_AM;
                finishBtnAllDay.setBackgroundResource(R.drawable.shape_add_data_select_bg);
                finishBtnMor.setBackgroundResource(R.drawable.shape_add_data_unselect_bg);
                finishBtnAft.setBackgroundResource(R.drawable.shape_add_data_select_bg);
                finishBtnEve.setBackgroundResource(R.drawable.shape_add_data_select_bg);
                setTextColor(finishPeriod);
            }
        });

        // Afternoon period; same pattern as the all-day button.
        finishBtnAft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
                finishPeriod = HabitAddBean.FINISH_TYPE_PM;
                finishBtnAllDay.setBackgroundResource(R.drawable.shape_add_data_select_bg);
                finishBtnMor.setBackgroundResource(R.drawable.shape_add_data_select_bg);
                finishBtnAft.setBackgroundResource(R.drawable.shape_add_data_unselect_bg);
                finishBtnEve.setBackgroundResource(R.drawable.shape_add_data_select_bg);
                setTextColor(finishPeriod);
            }
        });
        // Evening period; same pattern as the all-day button.
        finishBtnEve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
                finishPeriod = HabitAddBean.FINISH_TYPE_EVE;
                finishBtnAllDay.setBackgroundResource(R.drawable.shape_add_data_select_bg);
                finishBtnMor.setBackgroundResource(R.drawable.shape_add_data_select_bg);
                finishBtnAft.setBackgroundResource(R.drawable.shape_add_data_select_bg);
                finishBtnEve.setBackgroundResource(R.drawable.shape_add_data_unselect_bg);
                setTextColor(finishPeriod);
            }
        });

        // All seven weekday buttons share weekClickListener, which tells them apart by view id.
        weekDayTv1.setOnClickListener(weekClickListener);
        weekDayTv2.setOnClickListener(weekClickListener);
        weekDayTv3.setOnClickListener(weekClickListener);
        weekDayTv4.setOnClickListener(weekClickListener);
        weekDayTv5.setOnClickListener(weekClickListener);
        weekDayTv6.setOnClickListener(weekClickListener);
        weekDayTv7.setOnClickListener(weekClickListener);

        // Fixed-weekday mode: shows the weekday row (finishTimeView2) and hides the count row
        // (finishTimeView1). Weekday selections are not cleared here, so days picked earlier
        // survive a switch away and back.
        btnFinishTime1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
                finishType = HabitAddBean.Rule.FINISH_TYPE_WEEK_FIXED;
                finishTimeView1.setVisibility(View.GONE);
                finishTimeView2.setVisibility(View.VISIBLE);
                btnFinishTime1.setBackgroundResource(R.drawable.shape_add_data_unselect_bg);
                btnFinishTime2.setBackgroundResource(R.drawable.shape_add_data_select_bg);
                btnFinishTime3.setBackgroundResource(R.drawable.shape_add_data_select_bg);
                setTextColor(finishType);
                checkSubmitBtnUi();
            }
        });
        // Times-per-week mode: shows the count row and resets timesCount to 1 with a matching
        // label, so a count picked under monthly mode does not carry over. Code restoring a saved
        // count has to assign timesCount after this click, as the reset methods do.
        btnFinishTime2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
                finishType = HabitAddBean.Rule.FINISH_TYPE_WEEK_TIMES;
                finishTimeView1.setVisibility(View.VISIBLE);
                finishTimeView2.setVisibility(View.GONE);
                btnFinishTime1.setBackgroundResource(R.drawable.shape_add_data_select_bg);
                btnFinishTime2.setBackgroundResource(R.drawable.shape_add_data_unselect_bg);
                btnFinishTime3.setBackgroundResource(R.drawable.shape_add_data_select_bg);
                timesCount = 1;
                dialogTv.setText(getResources().getString(R.string.habit_addHabit_Xdaysweek, timesCount));
                dialogTv.setTextColor(Color.parseColor("#29282B"));

                setTextColor(finishType);
                checkSubmitBtnUi();
            }
        });
        // Times-per-month mode; same as the weekly button but the label counts days per month.
        // Example: after weekly 5, pressing this resets the count to 1 and the label to 1 day per
        // month.
        btnFinishTime3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
                finishType = HabitAddBean.Rule.FINISH_TYPE_MONTH_TIMES;
                finishTimeView1.setVisibility(View.VISIBLE);
                finishTimeView2.setVisibility(View.GONE);
                btnFinishTime1.setBackgroundResource(R.drawable.shape_add_data_select_bg);
                btnFinishTime2.setBackgroundResource(R.drawable.shape_add_data_select_bg);
                btnFinishTime3.setBackgroundResource(R.drawable.shape_add_data_unselect_bg);
                timesCount = 1;
                dialogTv.setText(getResources().getString(R.string.habit_addHabit_Xdaysmonth, timesCount));
                dialogTv.setTextColor(Color.parseColor("#29282B"));
                setTextColor(finishType);
                checkSubmitBtnUi();
            }
        });
        // Opens the count picker for whichever of the weekly or monthly modes is active.
        dialogTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
                showWeekAndDay();
            }
        });
        // Only hides the keyboard; the switch state is read later by checkSubData as
        // finishRemarkOpen.
        switchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isCheck) {
                hideKeyBoard();
            }
        });
        // Opens the daily-goal dialog with mRule passed as the serializable "data" argument.
        // Commit stores unit, total and per-time on mRule as strings and turns the goal switch on;
        // cancel restores the default hint and turns the switch off.
        ly_target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //目标设置
                hideKeyBoard();
                HabitTargetSetDialog dialog = new HabitTargetSetDialog();
                dialog.setIHabitTargetSetDialogListener(new HabitTargetSetDialog.IHabitTargetSetDialog() {
                    @Override
                    public void onCommit(String weekDay, int countTotal, int countTime) {
                        // Example: total 10 and per-time 2 are formatted into the subtitle_2
                        // string, and the same values go into mRule as "10" and "2".
                        tv_target_hint.setText(getResources().getString(R.string.habit_addHabit_dailyClockinGoal_subtitle_2, countTotal, countTime));
                        mRule.setDayFinishGoalUnit(weekDay);
                        mRule.setDayFinishGoalTotal(String.valueOf(countTotal));
                        mRule.setDayFinishGoalPerTime(String.valueOf(countTime));
                        targetSwitchBtn.setCheck(true);
                    }

                    @Override
                    public void onCancel() {
                        tv_target_hint.setText(getResources().getString(R.string.habit_addHabit_dailyClockinGoal_subtitle));
                        targetSwitchBtn.setCheck(false);
                    }

                });
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", mRule);
                dialog.setArguments(bundle);
                dialog.show(getFragmentManager(), "");
            }
        });
        // Turning the goal on opens the same dialog so values can be chosen; cancelling it
        // switches the goal back off through setChecked. Turning the goal off only restores the
        // default hint.
        targetSwitchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isCheck) {
                hideKeyBoard();
                if (isCheck) {
                    HabitTargetSetDialog dialog = new HabitTargetSetDialog();
                    dialog.setIHabitTargetSetDialogListener(new HabitTargetSetDialog.IHabitTargetSetDialog() {
                        @Override
                        public void onCommit(String weekDay, int countTotal, int countTime) {
                            tv_target_hint.setText(getResources().getString(R.string.habit_addHabit_dailyClockinGoal_subtitle_2, countTotal, countTime));
                            mRule.setDayFinishGoalUnit(weekDay);
                            mRule.setDayFinishGoalTotal(String.valueOf(countTotal));
                            mRule.setDayFinishGoalPerTime(String.valueOf(countTime));
                        }

                        @Override
                        public void onCancel() {
                            tv_target_hint.setText(getResources().getString(R.string.habit_addHabit_dailyClockinGoal_subtitle));
                            targetSwitchBtn.setChecked(false);
                        }
                    });
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", mRule);
                    dialog.setArguments(bundle);

                    // getFragmentManager can return null while the fragment is detached, in which
                    // case no dialog is shown.
                    if (getFragmentManager() != null) {
                        dialog.show(getFragmentManager(), "HabitTargetSetDialog");
                    }

                } else {
                    tv_target_hint.setText(BaseApplication.getStr(R.string.habit_addHabit_dailyClockinGoal_subtitle));
                }
                // Set from isCheck as soon as the switch changes, before the dialog opened above
                // returns any values.
                mRule.setDayFinishGoalSwitch(isCheck);

            }
        });
    }

    /**
     * Count picker for the weekly and monthly modes, built on a date picker in which only the day
     * field carries meaning: the preselected value's day is timesCount, and the maximum bound's
     * day is 7 for weekly and 31 for monthly. Confirm reads getNum from the first result, stores
     * it in timesCount, labels dialogTv and re-validates.
     */
    private void showWeekAndDay() {
        IDialogObjectApi iDialogDataApi = (IDialogObjectApi) DialogFactory.obtainDialog(getContext(), DialogType.LIT_PG_MENSES_FILTER_TIME_DATE_DAY);
        OnDialogTimeBtnClickListener<ParseData> listener = new OnDialogTimeBtnClickListener<ParseData>() {
            @Override
            public void onConfirmClick(List<ParseData> data) {
                if (data != null && data.size() > 0) {
                    // Example: num 3 in weekly mode gives 3, the day string, "/" and the week
                    // string; monthly mode appends the month string instead.
                    String text = data.get(0).getNum() + getResources().getString(R.string.editRepetition_personalized_day);
                    if (HabitAddBean.Rule.FINISH_TYPE_WEEK_TIMES.equals(finishType)) {
                        text = text + "/" + getResources().getString(R.string.editRepetition_personalized_week);
                    } else {
                        text = text + "/" + getResources().getString(R.string.editRepetition_personalized_month);
                    }
                    timesCount = data.get(0).getNum();
                    dialogTv.setText(text);
                    dialogTv.setTextColor(Color.parseColor("#29282B"));
                }

                // The picker is dismissed even when no data came back; an empty result keeps the
                // previous count.
                iDialogDataApi.onDismiss();
                checkSubmitBtnUi();
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onCancel() {

            }
        };
        iDialogDataApi.onSetListener(listener);
        IDateTimeBean<DateTime> dateTimeIDateTimeBean;
        if (HabitAddBean.Rule.FINISH_TYPE_WEEK_TIMES.equals(finishType)) {
            DateTime minTime = new DateTime(1900, 1, 1, 9, 9);
            DateTime maxTime = new DateTime(2070, 1, 7, 23, 50);
            DateTime t1 = new DateTime(2020, 1, 1, 23, 50);
            // A count of zero is not a valid day of month for DateTime, so the preselection then
            // stays on day 1.
            if (timesCount != 0) {
                t1 = new DateTime(2020, 1, timesCount, 23, 50);
            }
            dateTimeIDateTimeBean = new IDateTimeBean<>(t1, minTime, maxTime);
            dateTimeIDateTimeBean.setStart(getResources().getString(R.string.habit_addHabit_weekly));
        } else {
            DateTime minTime = new DateTime(1900, 1, 1, 9, 9);
            DateTime maxTime = new DateTime(2070, 1, 31, 23, 50);
            DateTime t1 = new DateTime(2020, 1, 1, 23, 50);
            if (timesCount != 0) {
                t1 = new DateTime(2020, 1, timesCount, 23, 50);
            }
            dateTimeIDateTimeBean = new IDateTimeBean<>(t1, minTime, maxTime);
            dateTimeIDateTimeBean.setStart(getResources().getString(R.string.habit_addHabit_monthly));
        }
        // The start label (weekly or monthly prefix) and this day unit frame the number shown in
        // the picker.
        dateTimeIDateTimeBean.setEnd(getResources().getString(R.string.editRepetition_personalized_day));

        iDialogDataApi.setTitle(getResources().getString(R.string.habit_addHabit_frequency));
        iDialogDataApi.setCanScrollLoop(false);

        iDialogDataApi.onShow(dateTimeIDateTimeBean);
    }

    /**
     * Colors the labels of one selection group: a period constant recolors the four period
     * buttons, a frequency constant recolors finishTimeTv1 to 3. The chosen label turns white and
     * the rest of its group dark; an unmatched value changes nothing.
     */
    private void setTextColor(String type) {
        if (HabitAddBean.FINISH_TYPE_ALL_DAY.equals(type)) {
            finishBtnAllDay.setTextColor(Color.parseColor("#FFFFFF"));
            finishBtnMor.setTextColor(Color.parseColor("#29282B"));
            finishBtnAft.setTextColor(Color.parseColor("#29282B"));
            finishBtnEve.setTextColor(Color.parseColor("#29282B"));
        } else if (HabitAddBean.FINISH_TYPE_AM.equals(type)) {
            finishBtnAllDay.setTextColor(Color.parseColor("#29282B"));
            finishBtnMor.setTextColor(Color.parseColor("#FFFFFF"));
            finishBtnAft.setTextColor(Color.parseColor("#29282B"));
            finishBtnEve.setTextColor(Color.parseColor("#29282B"));
        } else if (HabitAddBean.FINISH_TYPE_PM.equals(type)) {
            finishBtnAllDay.setTextColor(Color.parseColor("#29282B"));
            finishBtnMor.setTextColor(Color.parseColor("#29282B"));
            finishBtnAft.setTextColor(Color.parseColor("#FFFFFF"));
            finishBtnEve.setTextColor(Color.parseColor("#29282B"));
        } else if (HabitAddBean.FINISH_TYPE_EVE.equals(type)) {
            finishBtnAllDay.setTextColor(Color.parseColor("#29282B"));
            finishBtnMor.setTextColor(Color.parseColor("#29282B"));
            finishBtnAft.setTextColor(Color.parseColor("#29282B"));
            finishBtnEve.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (HabitAddBean.Rule.FINISH_TYPE_WEEK_FIXED.equals(type)) {
            finishTimeTv1.setTextColor(Color.parseColor("#FFFFFF"));
            finishTimeTv2.setTextColor(Color.parseColor("#29282B"));
            finishTimeTv3.setTextColor(Color.parseColor("#29282B"));
        } else if (HabitAddBean.Rule.FINISH_TYPE_WEEK_TIMES.equals(type)) {
            finishTimeTv1.setTextColor(Color.parseColor("#29282B"));
            finishTimeTv2.setTextColor(Color.parseColor("#FFFFFF"));
            finishTimeTv3.setTextColor(Color.parseColor("#29282B"));
        } else if (HabitAddBean.Rule.FINISH_TYPE_MONTH_TIMES.equals(type)) {
            finishTimeTv1.setTextColor(Color.parseColor("#29282B"));
            finishTimeTv2.setTextColor(Color.parseColor("#29282B"));
            finishTimeTv3.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Flips the selected flag and swaps the background to match. Because it toggles, calling
     * performClick on a day that is already selected deselects it.
     */
    private void weekDayClick(TextView textView) {
        textView.setSelected(!textView.isSelected());
        if (textView.isSelected()) {
            textView.setBackgroundResource(R.drawable.shape_add_data_unselect_bg);
        } else {
            textView.setBackgroundResource(R.drawable.shape_add_data_select_bg);
        }
    }

    /**
     * Completes curHabitBean with checkSubData and stores it as JSON; setUpData reads it back on
     * the next add and replays it through resetViewV2.
     */
    private void saveCache() {
        //添加到本地缓存
        checkSubData();
        String data = GsonUtils.getInstance().toJson(curHabitBean);

        UserInfoPref.getInstance().putHabitCache(data);
    }

    /**
     * Stores an empty string, which setUpData's isEmpty check skips, so no draft is restored.
     */
    private void cleanCache() {
        UserInfoPref.getInstance().putHabitCache("");
    }

    /**
     * Runs on every dismissal, including the one after a successful save. In add mode the form is
     * kept as a draft; in edit mode, or once addHabit has stored the new habit's id, the draft is
     * cleared.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (TextUtils.isEmpty(habitId)) {
            saveCache();
        } else {
            cleanCache();
        }

    }

    /**
     * Parses each stored day code with Integer.valueOf, keeping order; a non-numeric entry throws
     * NumberFormatException, which is not caught in this method.
     */
    private List<Integer> convertStringList2Int(List<String> list) {
        List<Integer> result = new ArrayList<>();
        for (String s : list) {
            result.add(Integer.valueOf(s));
        }
        return result;
    }

    /**
     * Paints both icon previews from curHabitBean: a rounded shape (25 dp radius when a context
     * exists) filled with the parsed color. A color string that Color.parseColor rejects is logged
     * and the shape is used without that color. Image mode loads getIcon into the image view; text
     * mode loads displayUrl there when set and shows the icon text.
     */
    private void setImageAndColor() {
        if (curHabitBean != null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            if (getContext() != null) {
                gradientDrawable.setCornerRadius(((int) Utils.dp2px(getContext(), 25f)));
            }
            try {
                gradientDrawable.setColor(Color.parseColor(curHabitBean.getColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // One drawable instance serves as the background of both preview views.
            iv_current_display.setBackground(gradientDrawable);
            iv_current_text_display.setBackground(gradientDrawable);
            if ("img".equals(curHabitBean.getIconType())) {
                GlideImageUtil.loadImageFromIntenet(curHabitBean.getIcon(), iv_current_display);
            } else {
                if (!TextUtils.isEmpty(curHabitBean.displayUrl)) {
                    GlideImageUtil.loadImageFromIntenet(curHabitBean.displayUrl, iv_current_display);
                }
                iv_current_text_display.setText(curHabitBean.getIcon());
            }
        }

    }

    /**
     * Restores a cached draft, the HabitAddBean written by saveCache, into the form. It follows
     * resetView's steps but reads the draft's own fields: rule goal values, the stored displayUrl
     * and reminder times as strings. Frequency and period are replayed through performClick, then
     * the "title" and "frequencyType" arguments override the draft, and validation runs last.
     */
    private void resetViewV2(HabitAddBean bean) {
        nameEt.setText(bean.getName());
        nameEt.setSelection(nameEt.getText().toString().length());
        switchShowToday.setCheck(bean.isViewShow());
        curHabitBean.displayUrl = bean.displayUrl;
        curHabitBean.setColor(bean.getColor());
        curHabitBean.setIcon(bean.getIcon());
        curHabitBean.setIconType(bean.getIconType());
        ed_remark.setText(bean.getRemark());
        // Goal values are copied whatever the switch state; the hint text is formatted only when
        // the goal is on.
        if(bean.getRule()!=null){
            mRule.setDayFinishGoalPerTime(bean.getRule().getDayFinishGoalPerTime());
            mRule.setDayFinishGoalTotal(bean.getRule().getDayFinishGoalTotal());
            mRule.setDayFinishGoalUnit(bean.getRule().getDayFinishGoalUnit());
            mRule.setDayFinishGoalSwitch(bean.getRule().isDayFinishGoalSwitch());
            targetSwitchBtn.setCheck(mRule.isDayFinishGoalSwitch());
            if (mRule.isDayFinishGoalSwitch()) {
                tv_target_hint.setText(getResources().getString(R.string.habit_addHabit_dailyClockinGoal_subtitle_2,
                        StringUtils.parseInt(mRule.getDayFinishGoalTotal()),
                        StringUtils.parseInt(mRule.getDayFinishGoalPerTime())));
            }
        }


        // The start date is stored as a yyyyMMdd number; transformYYYYMMdd2Date turns it back into
        // a DateTime, which is shown as yyyy/MM/dd with a relative label and written back in
        // yyyyMMdd form.
        DateTime startTime = DateUtils.transformYYYYMMdd2Date(StringUtils.parseLong(bean.getHabitStartDate()));
        tv_start_date.setText(startTime.toString("yyyy/MM/dd"));
        tv_start_date_unit.setText(getDisplayDateTime(startTime));
        curHabitBean.setHabitStartDate(startTime.toString("yyyyMMdd"));
        setImageAndColor();
        // The preview opacity follows the restored icon type: image mode when it is "img", text
        // mode otherwise.
        boolean isUsePic = "img".equals(curHabitBean.getIconType());
        displayImageIcon(isUsePic);

        // finishType is assigned before the matching button click, which sets it again to the same
        // mode.
        finishType = bean.getRule().getFinishType();
        if (HabitAddBean.Rule.FINISH_TYPE_WEEK_FIXED.equals(finishType)) {
            // Day codes go back to buttons through the week start setting, the inverse of
            // checkSubData. Example: with setting 2, where Saturday comes first, code 1 clicks
            // weekDayTv3 and code 7 clicks weekDayTv2; with setting 0 code 7 clicks weekDayTv1. A
            // code listed twice toggles the same button twice and leaves it off.
            btnFinishTime1.performClick();
            HabitAddBean.Rule rule = bean.getRule();
            if (rule != null && rule.getFixedRuleDayList() != null && !rule.getFixedRuleDayList().isEmpty()) {
                List<Integer> list = convertStringList2Int(rule.getFixedRuleDayList());

                int calendarSet = WidgetUserInfoPref.getInstance(getContext()).getWeekTimeSelectStart();
                for (int i = 0; i < list.size(); i++) {
                    if (calendarSet == 0) {
                        if (1 == list.get(i)) {
                            weekDayTv2.performClick();
                        } else if (2 == list.get(i)) {
                            weekDayTv3.performClick();
                        } else if (3 == list.get(i)) {
                            weekDayTv4.performClick();
                        } else if (4 == list.get(i)) {
                            weekDayTv5.performClick();
                        } else if (5 == list.get(i)) {
                            weekDayTv6.performClick();
                        } else if (6 == list.get(i)) {
                            weekDayTv7.performClick();
                        } else if (7 == list.get(i)) {
                            weekDayTv1.performClick();
                        }
                    } else if (calendarSet == 1) {
                        if (1 == list.get(i)) {
                            weekDayTv1.performClick();
                        } else if (2 == list.get(i)) {
                            weekDayTv2.performClick();
                        } else if (3 == list.get(i)) {
                            weekDayTv3.performClick();
                        } else if (4 == list.get(i)) {
                            weekDayTv4.performClick();
                        } else if (5 == list.get(i)) {
                            weekDayTv5.performClick();
                        } else if (6 == list.get(i)) {
                            weekDayTv6.performClick();
                        } else if (7 == list.get(i)) {
                            weekDayTv7.performClick();
                        }
                    } else if (calendarSet == 2) {
                        if (1 == list.get(i)) {
                            weekDayTv3.performClick();
                        } else if (2 == list.get(i)) {
                            weekDayTv4.performClick();
                        } else if (3 == list.get(i)) {
                            weekDayTv5.performClick();
                        } else if (4 == list.get(i)) {
                            weekDayTv6.performClick();
                        } else if (5 == list.get(i)) {
                            weekDayTv7.performClick();
                        } else if (6 == list.get(i)) {
                            weekDayTv1.performClick();
                        } else if (7 == list.get(i)) {
                            weekDayTv2.performClick();
                        }
                    }
                }
            }
        } else if (HabitAddBean.Rule.FINISH_TYPE_WEEK_TIMES.equals(finishType)) {
            // The click resets timesCount to 1, so the saved count is read afterwards; in the
            // draft it is a string, parsed with Integer.valueOf.
            btnFinishTime2.performClick();
            if (bean.getRule() != null) {
                timesCount = Integer.valueOf(bean.getRule().getTimesCount());
                dialogTv.setText(getResources().getString(R.string.habit_addHabit_Xdaysweek, timesCount));
                dialogTv.setTextColor(Color.parseColor("#29282B"));
            }

        } else if (HabitAddBean.Rule.FINISH_TYPE_MONTH_TIMES.equals(finishType)) {
            btnFinishTime3.performClick();
            if (bean.getRule() != null) {
                timesCount = Integer.valueOf(bean.getRule().getTimesCount());
                dialogTv.setText(getResources().getString(R.string.habit_addHabit_Xdaysmonth, timesCount));
                dialogTv.setTextColor(Color.parseColor("#29282B"));
            }
        }

        // The draft's period replaces the default and is then confirmed by the matching button
        // click; when it is empty or matches no constant, no button is clicked and finishPeriod
        // keeps that value.
        finishPeriod = bean.getFinishPeriod();

        if (!TextUtils.isEmpty(finishPeriod)) {
            if (HabitAddBean.FINISH_TYPE_ALL_DAY.equals(finishPeriod)) {
                finishBtnAllDay.performClick();
            } else if (HabitAddBean.FINISH_TYPE_AM.equals(finishPeriod)) {
                finishBtnMor.performClick();
            } else if (HabitAddBean.FINISH_TYPE_PM.equals(finishPeriod)) {
                finishBtnAft.performClick();
            } else if (HabitAddBean.FINISH_TYPE_EVE.equals(finishPeriod)) {
                finishBtnEve.performClick();
            }
        }


        // Each reminder string is parsed to a number and split by transformHHmmss2Date into hour
        // at index 0 and minute at index 1; an empty array skips that entry. Restored times are
        // appended after the add cell from initAdapter, and that cell is removed once the list
        // reaches eleven entries.
        List<String> timeList = bean.getRemindTimeList();
        if (timeList != null && !timeList.isEmpty()) {
            for (int i = 0; i < timeList.size(); i++) {
                long mill = StringUtils.parseLong(timeList.get(i));
                int[] time = DateUtils.transformHHmmss2Date(mill);
                if (time.length > 0) {
                    HabitRemindTimeBean item = new HabitRemindTimeBean(MyRemindTimeAdapter.TYPE_ITEM);
                    item.setHour(time[0]);
                    item.setMinutes(time[1]);
                    mRemindTimeBatas.add(item);
                }
            }
            if (mRemindTimeBatas.size() >= 11 && mRemindTimeBatas.get(0).getItemType() == (MyRemindTimeAdapter.TYPE_ADD)) {
                mRemindTimeBatas.remove(0);
            }
            mRemindTimeAdapter.setNewData(mRemindTimeBatas);
        }
        // finishRemarkOpen drives switchBtn.
        switchBtn.setCheck(bean.isFinishRemarkOpen());
        // A "title" argument replaces the restored name and moves the cursor to its end.
        if (getArguments() != null && getArguments().containsKey("title")) {
            String tag = getArguments().getString("title");
            nameEt.setText(tag);
            nameEt.setSelection(nameEt.getText().toString().length());
        }
        // The "frequencyType" argument overrides the restored frequency. Codes map to cases: "1"
        // weekly count, "2" one fixed weekday, "3" monthly count, "4" every day; any other value
        // matches no case and changes nothing.
        if (getArguments() != null && getArguments().containsKey("frequencyType")) {
            String frequencyType = getArguments().getString("frequencyType");
            if (!TextUtils.isEmpty(frequencyType)) {
                int type = -1;
                switch (frequencyType) {
                    case "1":
                        type = 3;
                        break;
                    case "2":
                        type = 2;
                        break;
                    case "3":
                        type = 1;
                        break;
                    case "4":
                        type = 0;
                        break;
                }
                switch (type) {
                    // All seven buttons are clicked after entering fixed-weekday mode. Each click
                    // toggles, so a day already selected by the restored rule ends up off.
                    case 0:
                        // 每天
                        btnFinishTime1.performClick();
                        weekDayTv1.performClick();
                        weekDayTv2.performClick();
                        weekDayTv3.performClick();
                        weekDayTv4.performClick();
                        weekDayTv5.performClick();
                        weekDayTv6.performClick();
                        weekDayTv7.performClick();
                        break;
                    // One weekday from "frequencyValue", a day code as in checkSubData, turned
                    // into a textViews index for the week start setting. Example: value "3" gives
                    // index 3 with setting 0, index 2 with setting 1 and index 4 with setting 2,
                    // each the Wednesday button.
                    case 2:
                        // 固定星期
                        btnFinishTime1.performClick();
                        if (getArguments().containsKey("frequencyValue")) {
                            String value = getArguments().getString("frequencyValue");
                            int calendarSet = WidgetUserInfoPref.getInstance(getContext()).getWeekTimeSelectStart();
                            if (calendarSet == 0) {
                                if ("7".equals(value)) {
                                    textViews[0].performClick();
                                } else if (StringUtils.parseInt(value) < textViews.length) {
                                    textViews[StringUtils.parseInt(value)].performClick();
                                }
                            } else if (calendarSet == 1) {
                                if (StringUtils.parseInt(value) - 1 < textViews.length) {
                                    textViews[StringUtils.parseInt(value) - 1].performClick();
                                }
                            } else if (calendarSet == 2) {
                                if ("7".equals(value)) {
                                    textViews[1].performClick();
                                } else if ("6".equals(value)) {
                                    textViews[0].performClick();
                                } else {
                                    if (StringUtils.parseInt(value) + 1 < textViews.length) {
                                        textViews[StringUtils.parseInt(value) + 1].performClick();
                                    }
                                }
                            }
                        }
                        break;
                    // The monthly button resets timesCount to 1 before the argument value replaces
                    // it.
                    case 1:
                        // 每月X天
                        btnFinishTime3.performClick();
                        if (getArguments().containsKey("frequencyValue")) {
                            timesCount = StringUtils.parseInt(getArguments().getString("frequencyValue"));
                            dialogTv.setText(getResources().getString(R.string.habit_addHabit_Xdaysmonth, timesCount));
                            dialogTv.setTextColor(Color.parseColor("#29282B"));
                        }
                        break;
                    // The weekly button resets timesCount to 1 before the argument value replaces
                    // it.
                    case 3:
                        // 每周X天
                        btnFinishTime2.performClick();
                        if (getArguments().containsKey("frequencyValue")) {
                            timesCount = StringUtils.parseInt(getArguments().getString("frequencyValue"));
                            dialogTv.setText(getResources().getString(R.string.habit_addHabit_Xdaysweek, timesCount));
                            dialogTv.setTextColor(Color.parseColor("#29282B"));
                        }
                        break;
                }
            }
        }

        // Re-validates last, after every field and argument has been applied.
        checkSubmitBtnUi();


    }

    /**
     * Fills the form from a server HabitBean in edit mode, or from defaults when bean is null in
     * add mode. The bean branch mirrors resetViewV2, but the goal is restored only when its switch
     * is on, day codes and counts arrive as integers, and setUnSelectFinishTimeBtn locks the other
     * frequency modes. The null branch applies the "title" and "frequencyType" arguments or the
     * weekday default, today's date, the all-day period, switchBtn on, and fetches the first
     * server color and icon.
     */
    private void resetView(HabitBean bean) {
        if (bean != null) {

            nameEt.setText(bean.getName());
            nameEt.setSelection(nameEt.getText().toString().length());
            switchShowToday.setCheck(bean.isViewShow());
            curHabitBean.setIconType(bean.getIconType());
            curHabitBean.setColor(bean.getColor());
            curHabitBean.setIcon(bean.getIcon());
            ed_remark.setText(bean.getRemark());

            // Unlike resetViewV2, goal values are copied only when the stored goal switch is on;
            // otherwise mRule keeps its defaults and the switch is not touched.
            if (bean.getCurrentHabitRule() != null && bean.getCurrentHabitRule().isDayFinishGoalSwitch()) {
                mRule.setDayFinishGoalPerTime(bean.getCurrentHabitRule().getDayFinishGoalPerTime());
                mRule.setDayFinishGoalTotal(bean.getCurrentHabitRule().getDayFinishGoalTotal());
                mRule.setDayFinishGoalUnit(bean.getCurrentHabitRule().getDayFinishGoalUnit());
                mRule.setDayFinishGoalSwitch(bean.getCurrentHabitRule().isDayFinishGoalSwitch());
                targetSwitchBtn.setCheck(mRule.isDayFinishGoalSwitch());

                tv_target_hint.setText(getResources().getString(R.string.habit_addHabit_dailyClockinGoal_subtitle_2,
                        StringUtils.parseInt(mRule.getDayFinishGoalTotal()),
                        StringUtils.parseInt(mRule.getDayFinishGoalPerTime())));
            }

            // Same start-date round trip as resetViewV2: yyyyMMdd number to DateTime, two labels,
            // then back to yyyyMMdd on curHabitBean.
            DateTime startTime = DateUtils.transformYYYYMMdd2Date(StringUtils.parseLong(bean.getHabitStartDate()));
            tv_start_date.setText(startTime.toString("yyyy/MM/dd"));
            tv_start_date_unit.setText(getDisplayDateTime(startTime));
            curHabitBean.setHabitStartDate(startTime.toString("yyyyMMdd"));
            boolean isUsePic = "img".equals(curHabitBean.getIconType());
            displayImageIcon(isUsePic);
            setImageAndColor(); // 显示颜色
            // A text icon still fetches the icon list so displayUrl gets an image for the image
            // preview; getIconList leaves getIcon alone when the type is not "img".
            if (!isUsePic) {
                getIconList();
            }
            finishType = bean.getFinishType();
            if (HabitAddBean.Rule.FINISH_TYPE_WEEK_FIXED.equals(bean.getFinishType())) {
                btnFinishTime1.performClick();
                // Called right after the matching button's click, so that click has already run
                // its normal handler before the other two buttons get toast-only listeners.
                setUnSelectFinishTimeBtn(bean);
                HabitBean.CurrentHabitRuleBean rule = bean.getCurrentHabitRule();

                if (rule != null && rule.getFixedRuleDayList() != null && !rule.getFixedRuleDayList().isEmpty()) {
                    // Here the day codes are already integers, so no string conversion is needed
                    // before mapping them with the same table as resetViewV2.
                    List<Integer> list = bean.getCurrentHabitRule().getFixedRuleDayList();
                    int calendarSet = WidgetUserInfoPref.getInstance(getContext()).getWeekTimeSelectStart();
                    for (int i = 0; i < list.size(); i++) {
                        if (calendarSet == 0) {
                            if (1 == list.get(i)) {
                                weekDayTv2.performClick();
                            } else if (2 == list.get(i)) {
                                weekDayTv3.performClick();
                            } else if (3 == list.get(i)) {
                                weekDayTv4.performClick();
                            } else if (4 == list.get(i)) {
                                weekDayTv5.performClick();
                            } else if (5 == list.get(i)) {
                                weekDayTv6.performClick();
                            } else if (6 == list.get(i)) {
                                weekDayTv7.performClick();
                            } else if (7 == list.get(i)) {
                                weekDayTv1.performClick();
                            }
                        } else if (calendarSet == 1) {
                            if (1 == list.get(i)) {
                                weekDayTv1.performClick();
                            } else if (2 == list.get(i)) {
                                weekDayTv2.performClick();
                            } else if (3 == list.get(i)) {
                                weekDayTv3.performClick();
                            } else if (4 == list.get(i)) {
                                weekDayTv4.performClick();
                            } else if (5 == list.get(i)) {
                                weekDayTv5.performClick();
                            } else if (6 == list.get(i)) {
                                weekDayTv6.performClick();
                            } else if (7 == list.get(i)) {
                                weekDayTv7.performClick();
                            }
                        } else if (calendarSet == 2) {
                            if (1 == list.get(i)) {
                                weekDayTv3.performClick();
                            } else if (2 == list.get(i)) {
                                weekDayTv4.performClick();
                            } else if (3 == list.get(i)) {
                                weekDayTv5.performClick();
                            } else if (4 == list.get(i)) {
                                weekDayTv6.performClick();
                            } else if (5 == list.get(i)) {
                                weekDayTv7.performClick();
                            } else if (6 == list.get(i)) {
                                weekDayTv1.performClick();
                            } else if (7 == list.get(i)) {
                                weekDayTv2.performClick();
                            }
                        }
                    }
                }
            } else if (HabitAddBean.Rule.FINISH_TYPE_WEEK_TIMES.equals(bean.getFinishType())) {
                btnFinishTime2.performClick();
                setUnSelectFinishTimeBtn(bean);
                if (bean.getCurrentHabitRule() != null) {
                    // The count arrives as an int and is assigned after the click that reset
                    // timesCount to 1.
                    timesCount = bean.getCurrentHabitRule().getTimesCount();
                    dialogTv.setText(getResources().getString(R.string.habit_addHabit_Xdaysweek, timesCount));
                    dialogTv.setTextColor(Color.parseColor("#29282B"));
                }

            } else if (HabitAddBean.Rule.FINISH_TYPE_MONTH_TIMES.equals(bean.getFinishType())) {
                btnFinishTime3.performClick();
                setUnSelectFinishTimeBtn(bean);
                if (bean.getCurrentHabitRule() != null) {
                    // Same as the weekly branch; the label uses the per-month string.
                    timesCount = bean.getCurrentHabitRule().getTimesCount();
                    dialogTv.setText(getResources().getString(R.string.habit_addHabit_Xdaysmonth, timesCount));
                    dialogTv.setTextColor(Color.parseColor("#29282B"));
                }
            }

            // The stored period is confirmed by clicking its button; an empty or unmatched value
            // leaves no period button highlighted.
            finishPeriod = bean.getFinishPeriod();
            if (!TextUtils.isEmpty(finishPeriod)) {
                if (HabitAddBean.FINISH_TYPE_ALL_DAY.equals(finishPeriod)) {
                    finishBtnAllDay.performClick();
                } else if (HabitAddBean.FINISH_TYPE_AM.equals(finishPeriod)) {
                    finishBtnMor.performClick();
                } else if (HabitAddBean.FINISH_TYPE_PM.equals(finishPeriod)) {
                    finishBtnAft.performClick();
                } else if (HabitAddBean.FINISH_TYPE_EVE.equals(finishPeriod)) {
                    finishBtnEve.performClick();
                }
            }

            // Same reminder restore as resetViewV2, but each entry is a bean whose getRemindTime
            // holds the numeric time string.
            List<HabitRemindTimeBean> timeList = bean.getRemindTimeList();
            if (timeList != null && !timeList.isEmpty()) {
                for (int i = 0; i < timeList.size(); i++) {
                    long mill = StringUtils.parseLong(timeList.get(i).getRemindTime());

                    int[] time = DateUtils.transformHHmmss2Date(mill);
                    if (time.length > 0) {
                        HabitRemindTimeBean item = new HabitRemindTimeBean(MyRemindTimeAdapter.TYPE_ITEM);
                        item.setHour(time[0]);
                        item.setMinutes(time[1]);
                        mRemindTimeBatas.add(item);
                    }
                }
                if (mRemindTimeBatas.size() >= 11 && mRemindTimeBatas.get(0).getItemType() == (MyRemindTimeAdapter.TYPE_ADD)) {
                    mRemindTimeBatas.remove(0);
                }
                mRemindTimeAdapter.setNewData(mRemindTimeBatas);
            }
            // finishRemarkOpen drives switchBtn, as in resetViewV2.
            switchBtn.setCheck(bean.isFinishRemarkOpen());
            // Arguments are applied after the server data, so a "title" or "frequencyType" passed
            // in overrides what the server returned.
            if (getArguments() != null && getArguments().containsKey("title")) {
                String tag = getArguments().getString("title");
                nameEt.setText(tag);
                nameEt.setSelection(nameEt.getText().toString().length());
            }
            if (getArguments() != null && getArguments().containsKey("frequencyType")) {
                String frequencyType = getArguments().getString("frequencyType");
                if (!TextUtils.isEmpty(frequencyType)) {
                    int type = -1;
                    switch (frequencyType) {
                        case "1":
                            type = 3;
                            break;
                        case "2":
                            type = 2;
                            break;
                        case "3":
                            type = 1;
                            break;
                        case "4":
                            type = 0;
                            break;
                    }
                    switch (type) {
                        case 0:
                            // 每天
                            btnFinishTime1.performClick();
                            weekDayTv1.performClick();
                            weekDayTv2.performClick();
                            weekDayTv3.performClick();
                            weekDayTv4.performClick();
                            weekDayTv5.performClick();
                            weekDayTv6.performClick();
                            weekDayTv7.performClick();
                            break;
                        case 2:
                            // 固定星期
                            btnFinishTime1.performClick();
                            if (getArguments().containsKey("frequencyValue")) {
                                String value = getArguments().getString("frequencyValue");
                                int calendarSet = WidgetUserInfoPref.getInstance(getContext()).getWeekTimeSelectStart();
                                if (calendarSet == 0) {
                                    if ("7".equals(value)) {
                                        textViews[0].performClick();
                                    } else if (StringUtils.parseInt(value) < textViews.length) {
                                        textViews[StringUtils.parseInt(value)].performClick();
                                    }
                                } else if (calendarSet == 1) {
                                    if (StringUtils.parseInt(value) - 1 < textViews.length) {
                                        textViews[StringUtils.parseInt(value) - 1].performClick();
                                    }
                                } else if (calendarSet == 2) {
                                    if ("7".equals(value)) {
                                        textViews[1].performClick();
                                    } else if ("6".equals(value)) {
                                        textViews[0].performClick();
                                    } else {
                                        if (StringUtils.parseInt(value) + 1 < textViews.length) {
                                            textViews[StringUtils.parseInt(value) + 1].performClick();
                                        }
                                    }
                                }
                            }
                            break;
                        case 1:
                            // 每月X天
                            btnFinishTime3.performClick();
                            if (getArguments().containsKey("frequencyValue")) {
                                timesCount = StringUtils.parseInt(getArguments().getString("frequencyValue"));
                                dialogTv.setText(getResources().getString(R.string.habit_addHabit_Xdaysmonth, timesCount));
                                dialogTv.setTextColor(Color.parseColor("#29282B"));
                            }
                            break;
                        case 3:
                            // 每周X天
                            btnFinishTime2.performClick();
                            if (getArguments().containsKey("frequencyValue")) {
                                timesCount = StringUtils.parseInt(getArguments().getString("frequencyValue"));
                                dialogTv.setText(getResources().getString(R.string.habit_addHabit_Xdaysweek, timesCount));
                                dialogTv.setTextColor(Color.parseColor("#29282B"));
                            }
                            break;
                    }
                }
            }
        } else {

            // Add mode with no draft: arguments may preset the name and frequency. Without a
            // "frequencyType", or with an empty one, setUpBasicFre selects the weekday default; a
            // non-empty code that matches no case selects nothing.
            if (getArguments() != null && getArguments().containsKey("title")) {
                String tag = getArguments().getString("title");
                nameEt.setText(tag);
                nameEt.setSelection(nameEt.getText().toString().length());

            }
            if (getArguments() != null && getArguments().containsKey("frequencyType")) {
                String frequencyType = getArguments().getString("frequencyType");
                if (!TextUtils.isEmpty(frequencyType)) {
                    int type = -1;
                    switch (frequencyType) {
                        case "1":
                            type = 3;
                            break;
                        case "2":
                            type = 2;
                            break;
                        case "3":
                            type = 1;
                            break;
                        case "4":
                            type = 0;
                            break;
                    }
                    switch (type) {
                        case 0:
                            // 每天
                            btnFinishTime1.performClick();
                            weekDayTv1.performClick();
                            weekDayTv2.performClick();
                            weekDayTv3.performClick();
                            weekDayTv4.performClick();
                            weekDayTv5.performClick();
                            weekDayTv6.performClick();
                            weekDayTv7.performClick();
                            break;
                        case 2:
                            // 固定星期
                            btnFinishTime1.performClick();
                            if (getArguments().containsKey("frequencyValue")) {
                                String value = getArguments().getString("frequencyValue");
                                int calendarSet = WidgetUserInfoPref.getInstance(getContext()).getWeekTimeSelectStart();
                                if (calendarSet == 0) {
                                    if ("7".equals(value)) {
                                        textViews[0].performClick();
                                    } else if (StringUtils.parseInt(value) < textViews.length) {
                                        textViews[StringUtils.parseInt(value)].performClick();
                                    }
                                } else if (calendarSet == 1) {
                                    if (StringUtils.parseInt(value) - 1 < textViews.length) {
                                        textViews[StringUtils.parseInt(value) - 1].performClick();
                                    }
                                } else if (calendarSet == 2) {

                                    if ("7".equals(value)) {
                                        textViews[1].performClick();
                                    } else if ("6".equals(value)) {
                                        textViews[0].performClick();
                                    } else {
                                        if (StringUtils.parseInt(value) + 1 < textViews.length) {
                                            textViews[StringUtils.parseInt(value) + 1].performClick();
                                        }
                                    }
                                }
                            }
                            break;
                        case 1:
                            // 每月X天
                            btnFinishTime3.performClick();
                            if (getArguments().containsKey("frequencyValue")) {
                                timesCount = StringUtils.parseInt(getArguments().getString("frequencyValue"));
                                dialogTv.setText(getResources().getString(R.string.habit_addHabit_Xdaysmonth, timesCount));
                                dialogTv.setTextColor(Color.parseColor("#29282B"));
                            }
                            break;
                        case 3:
                            // 每周X天
                            btnFinishTime2.performClick();
                            if (getArguments().containsKey("frequencyValue")) {
                                timesCount = StringUtils.parseInt(getArguments().getString("frequencyValue"));
                                dialogTv.setText(getResources().getString(R.string.habit_addHabit_Xdaysweek, timesCount));
                                dialogTv.setTextColor(Color.parseColor("#29282B"));
                            }
                            break;
                    }
                } else {
                    setUpBasicFre();
                }
            } else {

                setUpBasicFre();
            }


            // New habits start today, which getDisplayDateTime labels as today.
            DateTime startTime = DateTime.now();
            tv_start_date.setText(startTime.toString("yyyy/MM/dd"));
            tv_start_date_unit.setText(getDisplayDateTime(startTime));
            curHabitBean.setHabitStartDate(startTime.toString("yyyyMMdd"));
            // 初始选中
            finishBtnAllDay.performClick();
            switchBtn.setCheck(true);

            // Each callback fills curHabitBean with the first server entry and re-validates, so
            // submit can turn on once name, color and icon are all set.
            getColorList();
            getIconList();
            displayImageIcon(true);

        }


    }

    /**
     * 默认周一到周五
     */
    private void setUpBasicFre() {
        // Which five buttons are clicked depends on the week start setting: weekDayTv2 to
        // weekDayTv6 with setting 0, weekDayTv1 to weekDayTv5 with setting 1, weekDayTv3 to
        // weekDayTv7 with setting 2. Clicks toggle, so this expects no day to be selected yet.
        btnFinishTime1.performClick();

        int calendarSet = WidgetUserInfoPref.getInstance(getContext()).getWeekTimeSelectStart();
        if (calendarSet == 0) {

            weekDayTv2.performClick();
            weekDayTv3.performClick();
            weekDayTv4.performClick();
            weekDayTv5.performClick();

            weekDayTv6.performClick();
        } else if (calendarSet == 1) {
            weekDayTv1.performClick();

            weekDayTv2.performClick();
            weekDayTv3.performClick();
            weekDayTv4.performClick();
            weekDayTv5.performClick();
        } else if (calendarSet == 2) {
            weekDayTv3.performClick();
            weekDayTv4.performClick();
            weekDayTv5.performClick();

            weekDayTv6.performClick();
            weekDayTv7.performClick();
        }
    }

    /**
     * Fetches the color list and adopts the first row's colorName, then repaints and re-validates.
     * A non-success response is ignored; a transport error shows a toast.
     */
    private void getColorList() {
        HttpUtils.createRetrofit(getContext(), HabitAPIService.API.class)
                .getColorList()
                .subscribe(new BaseSubscriber<BaseResult<BaseResultList<HabitColorBean>>>() {
                    @Override
                    public void onNext(BaseResult<BaseResultList<HabitColorBean>> response) {
                        if (response.isSuccessful()) {
                            List<HabitColorBean> list = response.getData().getRows();

                            curHabitBean.setColor(list.get(0).getColorName());
                            setImageAndColor();
                            checkSubmitBtnUi();
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastUtils.show(responeThrowable.getMessage());
                    }
                });
    }

    /**
     * Fetches the icon list and keeps the first URL as displayUrl; getIcon is replaced only in
     * image mode, so a text icon already chosen stays. A non-success response is ignored; a
     * transport error shows a toast.
     */
    private void getIconList() {
        HttpUtils.createRetrofit(getContext(), HabitAPIService.API.class)
                .getIconList()
                .subscribe(new BaseSubscriber<BaseResult<BaseResultList<HabitIconBean>>>() {
                    @Override
                    public void onNext(BaseResult<BaseResultList<HabitIconBean>> response) {
                        if (response.isSuccessful()) {
                            List<HabitIconBean> list = response.getData().getRows();
                            if ("img".equals(curHabitBean.getIconType())) {
                                curHabitBean.setIcon(list.get(0).getIconUrl());
                            }
                            curHabitBean.displayUrl = list.get(0).getIconUrl();
                            setImageAndColor();
                            checkSubmitBtnUi();
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastUtils.show(responeThrowable.getMessage());
                    }
                });
    }


    /**
     * Applies only when habitId is set. Each frequency button other than the habit's stored mode
     * gets shape_add_data_select_bg2 and a translucent grey label, and its click listener is
     * replaced with one that only shows a toast. The matching button keeps its normal handler.
     */
    private void setUnSelectFinishTimeBtn(HabitBean habitBean) {
        // 编辑习惯时，当前频率以外的频率按钮不可切换，点击提示 toast
        if (!TextUtils.isEmpty(habitId)) {
            if (!HabitAddBean.Rule.FINISH_TYPE_WEEK_FIXED.equals(habitBean.getFinishType())) {
                finishTimeTv1.setTextColor(Color.parseColor("#80a5a5a8"));
                btnFinishTime1.setBackgroundResource(R.drawable.shape_add_data_select_bg2);
                btnFinishTime1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.show(getResources().getString(R.string.habit_start_cannot_change_frequency));
                    }
                });
            }
            if (!HabitAddBean.Rule.FINISH_TYPE_WEEK_TIMES.equals(habitBean.getFinishType())) {
                finishTimeTv2.setTextColor(Color.parseColor("#80a5a5a8"));
                btnFinishTime2.setBackgroundResource(R.drawable.shape_add_data_select_bg2);
                btnFinishTime2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.show(getResources().getString(R.string.habit_start_cannot_change_frequency));
                    }
                });
            }
            if (!HabitAddBean.Rule.FINISH_TYPE_MONTH_TIMES.equals(habitBean.getFinishType())) {
                finishTimeTv3.setTextColor(Color.parseColor("#80a5a5a8"));
                btnFinishTime3.setBackgroundResource(R.drawable.shape_add_data_select_bg2);
                btnFinishTime3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.show(getResources().getString(R.string.habit_start_cannot_change_frequency));
                    }
                });
            }

        }

    }

    /**
     * Completes the body with checkSubData, adds habitId as id and posts it. On success it posts
     * the refresh event on EventBus, hands the returned detail to the listener, syncs habits,
     * refreshes the schedule and habit widgets resolved through ARouter, then dismisses. Otherwise
     * the server message or error text is toasted and the sheet stays open.
     */
    private void updateHabit() {

        checkSubData();
        curHabitBean.setId(habitId);
        HttpUtils.createRetrofit(getContext(), HabitAPIService.API.class)
                .updateHabit(GsonUtils.createJsonRequestBody(curHabitBean))
                .subscribe(new BaseSubscriber<BaseResult<HabitDetailBean>>() {
                    @Override
                    public void onNext(BaseResult<HabitDetailBean> response) {
                        hideLoadingDialog();
                        if (response.isSuccessful()) {
                            EventBus.getDefault().post("EVENT_KEY_HABIT_REFRESH");
                            if (onHabitAddOrUpdateListener != null) {
                                onHabitAddOrUpdateListener.habitCallback(response.getData());
                            }
                            SyncHelperUtils.syncHabit();
                            // Widget implementations come from ARouter paths; the habit widget is
                            // refreshed first, then the schedule widget.
                            AppwidgetRefreshImpl impl = (AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation();
                            AppwidgetRefreshImpl habitWidgetImpl = (AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/habit").navigation();
                            habitWidgetImpl.refresh();
                            impl.refresh();
                            dismiss();
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                    }
                });
    }

    /**
     * Like updateHabit but without an id. On success it stores the new habit's id, turns the habit
     * guide flag off, posts the refresh event and an event_key_ai_event_data_bean event carrying
     * the returned detail plus the same applet bean used for cancel events, syncs habits,
     * refreshes both widgets and dismisses.
     */
    private void addHabit() {
        checkSubData();
        HttpUtils.createRetrofit(getContext(), HabitAPIService.API.class)
                .addHabit(GsonUtils.createJsonRequestBody(curHabitBean))
                .subscribe(new BaseSubscriber<BaseResult<HabitDetailBean>>() {
                    @Override
                    public void onNext(BaseResult<HabitDetailBean> response) {
                        hideLoadingDialog();
                        if (response.isSuccessful()) {
                            HabitDetailBean bean = response.getData();
                            if (bean != null&&bean.getHabit()!=null) {
                               // Set before dismiss below, so onDismiss sees a habitId and calls
                               // cleanCache rather than saving the just-created habit as a draft.
                               habitId = bean.getHabit().getId();
                            }
                            UserInfoPref.getInstance().putHabitGuideShow(false);
                            EventBus.getDefault().post("EVENT_KEY_HABIT_REFRESH");
                            EventActionBean eventActionBean=new EventActionBean("event_key_ai_event_data_bean");
                            eventActionBean.setAction_data("event_key_ai_event_data_bean",bean);
                            BaseDecodeResult.DecodeAppletBean decodeAppletBean=new BaseDecodeResult.DecodeAppletBean();
                            decodeAppletBean.setAppletId("54");
                            decodeAppletBean.setAction("add");
                            eventActionBean.setAction_data("event_key_ai_event_bean",decodeAppletBean);
                            EventBus.getDefault().post(eventActionBean);
                            SyncHelperUtils.syncHabit();
                            AppwidgetRefreshImpl impl = (AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation();
                            AppwidgetRefreshImpl habitWidgetImpl = (AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/habit").navigation();
                            habitWidgetImpl.refresh();
                            impl.refresh();
                            dismiss();
                        } else {
                            hideLoadingDialog();
                            ToastUtils.show(response.getMsg());
                        }


                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                    }
                });
    }

    /**
     * Copies the form into curHabitBean and mRule and returns nothing; validation, caching, add
     * and update all run it first. In fixed-weekday mode the selected buttons become day codes, 1
     * for Monday through 7 for Sunday, using the week start setting; other modes store the count
     * and set the day list to null. Time cells contribute getRemindTime and the add cell is
     * skipped.
     */
    private void checkSubData() {
        curHabitBean.setName(nameEt.getText().toString().trim());
        curHabitBean.setFinishPeriod(finishPeriod);
        curHabitBean.setFinishRemarkOpen(switchBtn.isChecked());
        curHabitBean.setViewShow(switchShowToday.isChecked());
        curHabitBean.setRemark(ed_remark.getText().toString());
        mRule.setFinishType(finishType);
        fixedRuleDayList.clear();
        if (HabitAddBean.Rule.FINISH_TYPE_WEEK_FIXED.equals(finishType)) {
            int calendarSet = WidgetUserInfoPref.getInstance(getContext()).getWeekTimeSelectStart();
            // Setting 0: weekDayTv1 stores "7" and weekDayTv2 to weekDayTv7 store "1" to "6", in
            // button order.
            if (calendarSet == 0) {
                //默认周日到周六
                if (weekDayTv1.isSelected()) {
                    fixedRuleDayList.add("7");
                }
                if (weekDayTv2.isSelected()) {
                    fixedRuleDayList.add("1");
                }
                if (weekDayTv3.isSelected()) {
                    fixedRuleDayList.add("2");
                }
                if (weekDayTv4.isSelected()) {
                    fixedRuleDayList.add("3");
                }
                if (weekDayTv5.isSelected()) {
                    fixedRuleDayList.add("4");
                }
                if (weekDayTv6.isSelected()) {
                    fixedRuleDayList.add("5");
                }
                if (weekDayTv7.isSelected()) {
                    fixedRuleDayList.add("6");
                }

            } else if (calendarSet == 1) {
//周一到周日
                if (weekDayTv1.isSelected()) {
                    // Setting 1: button order matches the codes directly, weekDayTv1 storing "1"
                    // through weekDayTv7 storing "7".
                    fixedRuleDayList.add("1");
                }
                if (weekDayTv2.isSelected()) {
                    fixedRuleDayList.add("2");
                }
                if (weekDayTv3.isSelected()) {
                    fixedRuleDayList.add("3");
                }
                if (weekDayTv4.isSelected()) {
                    fixedRuleDayList.add("4");
                }
                if (weekDayTv5.isSelected()) {
                    fixedRuleDayList.add("5");
                }
                if (weekDayTv6.isSelected()) {
                    fixedRuleDayList.add("6");
                }
                if (weekDayTv7.isSelected()) {
                    fixedRuleDayList.add("7");
                }
            } else if (calendarSet == 2) {
//周六到周五
                if (weekDayTv1.isSelected()) {
                    // Setting 2: weekDayTv1 stores "6", weekDayTv2 "7", and weekDayTv3 to
                    // weekDayTv7 store "1" to "5".
                    fixedRuleDayList.add("6");
                }
                if (weekDayTv2.isSelected()) {
                    fixedRuleDayList.add("7");
                }
                if (weekDayTv3.isSelected()) {
                    fixedRuleDayList.add("1");
                }
                if (weekDayTv4.isSelected()) {
                    fixedRuleDayList.add("2");
                }
                if (weekDayTv5.isSelected()) {
                    fixedRuleDayList.add("3");
                }
                if (weekDayTv6.isSelected()) {
                    fixedRuleDayList.add("4");
                }
                if (weekDayTv7.isSelected()) {
                    fixedRuleDayList.add("5");
                }
            }
            mRule.setFixedRuleDayList(fixedRuleDayList);
        } else {
            // Example: timesCount 3 becomes "3". A string built this way is never empty, so
            // checkSubmitDatas passes the count check in these modes for any value.
            mRule.setTimesCount("" + timesCount);
            mRule.setFixedRuleDayList(null);
        }

        curHabitBean.setRule(mRule);
        List<String> list = new ArrayList<>();
        // Only TYPE_ITEM cells are sent, in the adapter's sorted order.
        for (int j = 0; j < mRemindTimeBatas.size(); j++) {
            if (mRemindTimeBatas.get(j).getItemType() == MyRemindTimeAdapter.TYPE_ITEM) {
                list.add(mRemindTimeBatas.get(j).getRemindTime());
            }
        }
        curHabitBean.setRemindTimeList(list);
    }

    @Override
    protected int generateLayout() {
        return R.layout.fragment_habit_add_layout;
    }

    /**
     * Binds views, gives the title its color and the submit label the dimmed color, and labels the
     * seven weekday buttons for the week start setting from WidgetUserInfoPref: 0 starts on
     * Sunday, 1 on Monday, 2 on Saturday. setUpContainerMagin receives 20 dp converted to pixels.
     */
    @Override
    protected void setUpView(View view) {
        mTitle = view.findViewById(R.id.title_text);
        rightButton = view.findViewById(R.id.right_text);
        back = view.findViewById(R.id.left_text);

        mTitle.setTextColor(Color.parseColor("#29282B"));
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setTextColor(Color.parseColor("#4d3c3c43"));

        btn_notice = view.findViewById(R.id.btn_notice);
        tv_start_date = view.findViewById(R.id.tv_start_date);
        tv_start_date_unit = view.findViewById(R.id.tv_start_date_unit);
        btn_date_change = view.findViewById(R.id.btn_date_change);
        iv_current_text_display = view.findViewById(R.id.iv_current_text_display);
        iv_current_display = view.findViewById(R.id.iv_current_display);
        tv_target_hint= view.findViewById(R.id.tv_target_hint);
        ed_remark = view.findViewById(R.id.ed_remark);
        mtimeRecyclerView = view.findViewById(R.id.mTimeRecyclerView);

        allHabitBtn = view.findViewById(R.id.all_habit_btn);
        nameEt = view.findViewById(R.id.name_et);
        switchBtn = view.findViewById(R.id.switch_btn);
        ly_target= view.findViewById(R.id.ly_target);
        targetSwitchBtn = view.findViewById(R.id.target_switch_btn);
        switchShowToday = view.findViewById(R.id.switch_btn_show_today);
        finishBtnAllDay = view.findViewById(R.id.allday_btn);
        finishBtnMor = view.findViewById(R.id.mor_btn);
        finishBtnAft = view.findViewById(R.id.aft_btn);
        finishBtnEve = view.findViewById(R.id.eve_btn);

        // All period buttons start with the unchosen background; a later performClick marks one.
        finishBtnAllDay.setBackgroundResource(R.drawable.shape_add_data_select_bg);
        finishBtnMor.setBackgroundResource(R.drawable.shape_add_data_select_bg);
        finishBtnAft.setBackgroundResource(R.drawable.shape_add_data_select_bg);
        finishBtnEve.setBackgroundResource(R.drawable.shape_add_data_select_bg);


        btnFinishTime1 = view.findViewById(R.id.date_btn1);
        btnFinishTime2 = view.findViewById(R.id.date_btn2);
        btnFinishTime3 = view.findViewById(R.id.date_btn3);

        finishTimeTv1 = view.findViewById(R.id.tv_date_text1);
        finishTimeTv2 = view.findViewById(R.id.tv_date_text2);
        finishTimeTv3 = view.findViewById(R.id.tv_date_text3);

        finishTimeView1 = view.findViewById(R.id.time_layout1);
        finishTimeView2 = view.findViewById(R.id.time_layout2);


        weekDayTv1 = view.findViewById(R.id.date_day1);
        weekDayTv2 = view.findViewById(R.id.date_day2);
        weekDayTv3 = view.findViewById(R.id.date_day3);
        weekDayTv4 = view.findViewById(R.id.date_day4);
        weekDayTv5 = view.findViewById(R.id.date_day5);
        weekDayTv6 = view.findViewById(R.id.date_day6);
        weekDayTv7 = view.findViewById(R.id.date_day7);
        dialogTv = view.findViewById(R.id.date_detail);
        // textViews follows screen order, so index 0 is weekDayTv1 whatever weekday it shows.
        textViews[0] = weekDayTv1;
        textViews[1] = weekDayTv2;
        textViews[2] = weekDayTv3;
        textViews[3] = weekDayTv4;
        textViews[4] = weekDayTv5;
        textViews[5] = weekDayTv6;
        textViews[6] = weekDayTv7;
        // The same setting decides the day-code mapping in checkSubData and the reset methods, so
        // labels and stored codes stay in step.
        int calendarSet = WidgetUserInfoPref.getInstance(getContext()).getWeekTimeSelectStart();
        if (calendarSet == 0) {
            weekDayTv1.setText(getResources().getString(R.string.habit_sunday));
            weekDayTv2.setText(getResources().getString(R.string.habit_monday));
            weekDayTv3.setText(getResources().getString(R.string.habit_tuesday));
            weekDayTv4.setText(getResources().getString(R.string.habit_wednesday));
            weekDayTv5.setText(getResources().getString(R.string.habit_thursday));
            weekDayTv6.setText(getResources().getString(R.string.habit_friday));
            weekDayTv7.setText(getResources().getString(R.string.habit_saturday));
        } else if (calendarSet == 1) {
            weekDayTv1.setText(getResources().getString(R.string.habit_monday));
            weekDayTv2.setText(getResources().getString(R.string.habit_tuesday));
            weekDayTv3.setText(getResources().getString(R.string.habit_wednesday));
            weekDayTv4.setText(getResources().getString(R.string.habit_thursday));
            weekDayTv5.setText(getResources().getString(R.string.habit_friday));
            weekDayTv6.setText(getResources().getString(R.string.habit_saturday));
            weekDayTv7.setText(getResources().getString(R.string.habit_sunday));
        } else if (calendarSet == 2) {
            weekDayTv1.setText(getResources().getString(R.string.habit_saturday));
            weekDayTv2.setText(getResources().getString(R.string.habit_sunday));

            weekDayTv3.setText(getResources().getString(R.string.habit_monday));
            weekDayTv4.setText(getResources().getString(R.string.habit_tuesday));
            weekDayTv5.setText(getResources().getString(R.string.habit_wednesday));

            weekDayTv6.setText(getResources().getString(R.string.habit_thursday));
            weekDayTv7.setText(getResources().getString(R.string.habit_friday));
        }
        setUpContainerMagin(DpPxConvertUtil.dip2px(getContext(), 20));
    }

    /**
     * Marks the active icon mode by opacity: the active preview at full alpha, the other at 0.4.
     * Both stay visible and clickable.
     */
    private void displayImageIcon(boolean isShowImageIcon) {
        if (isShowImageIcon) {
            iv_current_text_display.setAlpha(0.4f);
            iv_current_display.setAlpha(1.0f);
        } else {
            iv_current_text_display.setAlpha(1.0f);
            iv_current_display.setAlpha(0.4f);
        }
    }

    /**
     * Relative label for a start date. Dates at or after today's midnight count whole days from
     * that midnight: 0 today, 1 tomorrow, 2 the day after, larger values use the in-X-days string.
     * Earlier dates count days from their own midnight up to today's and use the days-ago string.
     */
    private String getDisplayDateTime(DateTime dateTime) {
        DateTime todayTime = DateTime.now();
        if (dateTime.isAfter(todayTime.withTimeAtStartOfDay().getMillis()) || dateTime.isEqual(todayTime.withTimeAtStartOfDay().getMillis())) {
            DateTime startTime = todayTime.withTimeAtStartOfDay();
            // Example: a date at 00:00 five days ahead differs by 432,000,000 ms, and dividing by
            // 24, 3600 and 1000 gives 5.
            int daysCount = (int) ((dateTime.getMillis() - startTime.getMillis()) / 24l / 3600l / 1000l);
            if (daysCount == 0) {
                return getResources().getString(R.string.habit_today);
            } else if (daysCount == 1) {
                return getResources().getString(R.string.matter_tomorrow);
            } else if (daysCount == 2) {
                return getResources().getString(R.string.matter_theDayAfterTomorrow);
            }

            return getResources().getString(R.string.habit_addHabit_inXdays, daysCount);
        } else if (dateTime.isBefore(todayTime.withTimeAtStartOfDay().getMillis())) {
            DateTime startTime = dateTime.withTimeAtStartOfDay();

            // Example: yesterday's midnight is 86,400,000 ms before today's, giving 1 for the
            // days-ago string.
            int daysCount = (int) ((todayTime.withTimeAtStartOfDay().getMillis() - startTime.getMillis()) / 24l / 3600l / 1000l);
            return getResources().getString(R.string.habit_addHabit_XdaysAgo, daysCount);
        }
        return "";
    }

    /**
     * Start-date picker that opens at the current moment within fixed bounds. Confirm builds a
     * midnight DateTime from the first result's year, month and day, then updates the date label,
     * the relative label and curHabitBean's yyyyMMdd start date. It does not re-validate, since
     * checkSubmitDatas never looks at the date.
     */
    private void showDatePickDialog() {
        IDialogObjectApi iDialogDataApi = (IDialogObjectApi) DialogFactory.obtainDialog(getContext(), DialogType.LIT_PG_TIME_DATE_CALENDAR_HABIT);

        OnDialogTimeBtnClickListener<ParseData> listener = new OnDialogTimeBtnClickListener<ParseData>() {
            @Override
            public void onConfirmClick(List<ParseData> data) {
                //设置开始日期
                ParseData parseData = data.get(0);

                // Midnight is used so getDisplayDateTime counts whole days from the start of the
                // chosen day.
                DateTime dateTime = new DateTime(parseData.getYear(), parseData.getMonth(), parseData.getDay(), 0, 0);
                tv_start_date.setText(dateTime.toString("yyyy/MM/dd"));
                tv_start_date_unit.setText(getDisplayDateTime(dateTime));
                curHabitBean.setHabitStartDate(dateTime.toString("yyyyMMdd"));
                iDialogDataApi.onDismiss();
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onCancel() {

            }
        };

        iDialogDataApi.onSetListener(listener);

        DateTime minTime = new DateTime(1900, 1, 1, 9, 9);
        DateTime maxTime = new DateTime(2070, 12, 1, 9, 9);

        IDateTimeBean<DateTime> dateTimeIDateTimeBean;

        dateTimeIDateTimeBean = new IDateTimeBean<>(DateTime.now(), minTime, maxTime);

        iDialogDataApi.onShow(dateTimeIDateTimeBean);
    }

    /**
     * Reads habitId, creates curHabitBean and seeds the reminder grid before any restoring. Add
     * mode restores a cached draft through resetViewV2 after a 200 ms delay, or else posts
     * resetView(null) to the main looper and switches the show-today option on; edit mode loads
     * the habit from the server. In both modes the reminder grid is shown and the enable button
     * hidden.
     */
    @Override
    protected void setUpData(Bundle bundle) {
        if (getArguments() != null && getArguments().containsKey("habitId")) {
            habitId = getArguments().getString("habitId");
        }
        curHabitBean = new HabitAddBean();
        initAdapter();
        if (TextUtils.isEmpty(habitId)) {
            mTitle.setText(getResources().getString(R.string.habit_addHabit));
            String cache = UserInfoPref.getInstance().getHabitCache();

            if (!TextUtils.isEmpty(cache)) {
                // The JSON written by saveCache is turned back into a HabitAddBean before the
                // delayed restore.
                HabitAddBean habitAddBean = GsonUtils.getInstance().fromJson(cache, HabitAddBean.class);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetViewV2(habitAddBean);
                    }
                }, 200);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        resetView(null);
                        // Runs after resetView in the same posted task, so viewShow starts as true
                        // for a new habit.
                        switchShowToday.setCheck(true);
                    }
                });


            }


        } else {
            mTitle.setText(getResources().getString(R.string.habit_edit_habit));
            getSimpleDetail();
        }
        mtimeRecyclerView.setVisibility(View.VISIBLE);
        btn_notice.setVisibility(View.GONE);
    }

    /**
     * Sends appletId "54" with reminded true as JSON to a local HTTP service whose port comes from
     * CXXOperateHelper.getHttpPort. On success the reminder grid replaces the enable button;
     * otherwise the message is toasted. The loading dialog is hidden in both callbacks.
     */
    private void setAppletRemind() {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("appletId", "54");
        params.put("reminded",true);
        HttpUtils.createRetrofit(getContext(), "http://127.0.0.1:" + CXXOperateHelper.getHttpPort(), BaseHttpService.API.class)
                .setAppletRemind(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        if(baseResult.isSuccessful()){
                            mtimeRecyclerView.setVisibility(View.VISIBLE);
                            btn_notice.setVisibility(View.GONE);
                        }else {
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }
                });

    }

    /**
     * Asks whether reminders are on for the applet, sending appletId and a fixed dataVersion. A
     * reminded result shows the reminder grid; otherwise the grid is hidden and the enable button
     * shown. Null data leaves both views as they are.
     */
    private void queryAppletRemind() {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("appletId", "54");
        params.put("dataVersion","SGX_V19");
        HttpUtils.createRetrofit(getContext(), BaseHttpService.API.class)
                .queryAppletRemind(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<AppLetList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<AppLetList> baseResult) {
                        hideLoadingDialog();
                        if(baseResult.isSuccessful()){
                            AppLetList appLetList=baseResult.getData();
                            if(appLetList!=null){
                                if(appLetList.isReminded()){
                                    mtimeRecyclerView.setVisibility(View.VISIBLE);
                                    btn_notice.setVisibility(View.GONE);
                                }else {
                                    mtimeRecyclerView.setVisibility(View.GONE);
                                    btn_notice.setVisibility(View.VISIBLE);
                                }
                            }
                        }else {
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }
                });

    }

    /**
     * Kept in a field so the confirm callback can dismiss the picker it belongs to.
     */
    private IDialogDataApi addRemindDialog;

    /**
     * Single time-point picker for a new reminder, opening at the given hour and minute, or at 9
     * and 0 when they are -1. On confirm, a time already in the grid keeps the picker open and
     * shows a toast; a new time is appended as a TYPE_ITEM and the grid re-sorted.
     */
    private void showRemindTimeDialog(int hour, int miniter, int position) {
        addRemindDialog = DialogFactory.obtainDialog(getContext(), DialogType.FILTER_TIME_POINT_SINGLE);

        ((TimePointDialog) addRemindDialog).setTitle("");
        OnDialogTimeBtnClickListener<ParseData> listener = new OnDialogTimeBtnClickListener<ParseData>() {
            @Override
            public void onConfirmClick(List<ParseData> data) {
                //设置提醒时间
                if (data != null && data.size() > 0) {
                    ParseData parseData = data.get(0);
                    if (parseData != null) {
                        int hour = parseData.getHour();
                        int minus = parseData.getMinute();

                        if (timeExists(hour, minus)) {
                            //当前时间已存在；
                            ToastUtils.show(getResources().getString(R.string.habit_has_same_time));
                        } else {
                            addRemindDialog.onDismiss();

                            HabitRemindTimeBean item = new HabitRemindTimeBean(MyRemindTimeAdapter.TYPE_ITEM);
                            item.setHour(parseData.getHour());
                            item.setMinutes(parseData.getMinute());
                            mRemindTimeBatas.add(item);
                            // Example: with the add cell at index 0 and nine times, a tenth time
                            // makes eleven entries, so the add cell is removed and the grid offers
                            // no way to add an eleventh.
                            if (mRemindTimeBatas.size() >= 11 && mRemindTimeBatas.get(0).getItemType() == (MyRemindTimeAdapter.TYPE_ADD)) {
                                mRemindTimeBatas.remove(0);
                            }
                            mRemindTimeAdapter.setNewData(mRemindTimeBatas);

                        }
                    }

                }
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onCancel() {

            }
        };

        addRemindDialog.onSetListener(listener);

        // The time point is passed as hour, minute and two zero fields, all as strings; -1 in
        // either hour or minute falls back to 9 or 0.
        addRemindDialog.onShow(AccessUtil.accessPoint(DialogType.FILTER_TIME_POINT_SINGLE_CLEAR,
                (hour == -1 ? 9 : hour) + "", (miniter == -1 ? "0" : miniter + ""), "0", "0"));

        ((TimePointDialog) addRemindDialog).setTitle(getResources().getString(R.string.habit_addHabit_remindingTime));
    }

    /**
     * Scans the adapter's data for a time cell with the same hour and minute; the add cell is
     * ignored. Returns false for an empty list.
     */
    private boolean timeExists(int hour, int minter) {
        List<HabitRemindTimeBean> list = mRemindTimeAdapter.getData();

        for (HabitRemindTimeBean habitRemindTimeBean : list) {
            if (habitRemindTimeBean.getItemType() == MyRemindTimeAdapter.TYPE_ITEM) {
                if (habitRemindTimeBean.getHour() == hour && habitRemindTimeBean.getMinutes() == minter) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Enables the submit label in the accent color when checkSubmitDatas passes, otherwise
     * disables it with the dimmed color from setUpView. Since validation runs checkSubData, each
     * call also rewrites curHabitBean from the form.
     */
    private void checkSubmitBtnUi() {
        if (checkSubmitDatas()) {
            rightButton.setTextColor(Color.parseColor("#5A87EC"));
            rightButton.setEnabled(true);
        } else {
            rightButton.setTextColor(Color.parseColor("#4d3c3c43"));
            rightButton.setEnabled(false);
        }
    }

    /**
     * Valid when name, color and icon are non-empty, a frequency type is set, fixed-weekday mode
     * has at least one day or the other modes have a count string, and a period is chosen.
     * Example: fixed-weekday mode with no day selected fails at the empty day list.
     */
    private boolean checkSubmitDatas() {
        checkSubData();
        if (TextUtils.isEmpty(curHabitBean.getName())) {
            return false;
        }
        if (TextUtils.isEmpty(curHabitBean.getColor())) {
            return false;
        }
        if (TextUtils.isEmpty(curHabitBean.getIcon())) {
            return false;
        }
        if (curHabitBean.getRule() == null || TextUtils.isEmpty(curHabitBean.getRule().getFinishType())) {
            return false;
        }
        if (HabitAddBean.Rule.FINISH_TYPE_WEEK_FIXED.equals(finishType)) {

            if (curHabitBean.getRule().getFixedRuleDayList() == null) {
                return false;
            } else if (curHabitBean.getRule().getFixedRuleDayList().isEmpty()) {
                return false;
            }
        } else {
            if (TextUtils.isEmpty(curHabitBean.getRule().getTimesCount())) {
                return false;
            }
        }
        if (TextUtils.isEmpty(curHabitBean.getFinishPeriod())) {
            return false;
        }
        return true;
    }

    /**
     * Grid adapter with two cell layouts: TYPE_ITEM for a reminder time and TYPE_ADD for the add
     * cell. The layout for each cell comes from its HabitRemindTimeBean's getItemType.
     */
    private class MyRemindTimeAdapter extends BaseMultiItemQuickAdapter<HabitRemindTimeBean, BaseViewHolder> {

        public static final int TYPE_ITEM = 1;
        public static final int TYPE_ADD = 0;

        public MyRemindTimeAdapter(List<HabitRemindTimeBean> data) {
            super(data);
            this.addItemType(TYPE_ITEM, R.layout.habit_time_item);
            this.addItemType(TYPE_ADD, R.layout.habit_time_item2);
        }

        @Override
        protected void convert(BaseViewHolder helper, HabitRemindTimeBean item) {
            // Time cells show hour and minute joined by a colon, each part passed through
            // TimeUtils.getTimeFormatString; the add cell's layout needs no binding.
            if (item.getItemType() == TYPE_ITEM) {
                TextView timTv = helper.getView(R.id.time_tv);
                timTv.setText(TimeUtils.getTimeFormatString(item.getHour()) + ":" + TimeUtils.getTimeFormatString(item.getMinutes()));
            }
        }

        /**
         * Sorts the given list in place with HabitRemindTimeBean's natural ordering before handing
         * it on, so callers passing mRemindTimeBatas see that field reordered too.
         */
        @Override
        public void setNewData(List<HabitRemindTimeBean> data) {
            Collections.sort(data);
            super.setNewData(data);
        }
    }

    /**
     * Cancelling the sheet, for example by back press, posts the same add-mode cancel event as the
     * back button; the draft itself is handled in onDismiss, which a cancel also reaches.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if(TextUtils.isEmpty(habitId)){
            EventActionBean eventActionBean=new EventActionBean("event_key_ai_cancel");
            BaseDecodeResult.DecodeAppletBean decodeAppletBean=new BaseDecodeResult.DecodeAppletBean();
            decodeAppletBean.setAppletId("54");
            decodeAppletBean.setAction("add");
            eventActionBean.setAction_data("event_key_ai_event_bean",decodeAppletBean);
            EventBus.getDefault().post(eventActionBean);
        }
    }
    /**
     * Frequency, weekday and daily-goal rule shared by the goal dialogs, the reset methods and
     * checkSubData, which attaches it to curHabitBean. Although declared last, it is an instance
     * field initializer and so is set at construction, before any method here runs.
     */
    private HabitAddBean.Rule mRule = new HabitAddBean.Rule();


}
