package com.calvovo.module_schedule.widght;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_qccommon.widget.dialog.TimeChoose5ScaleDialog;
import com.calvovo.lib_qccommon.widget.dialog.UnRelatedDatePickerDialog;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.repeat.add.MonthlyPlanItemAdapter;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogDataApi;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.TimePointDialog;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.time.util.AccessUtil;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Description: 每月
 */
public class MonthlyFrequencyView extends FrameLayout {

    /**
     * tvPreview shows the colored summary of selected days, tvTips the prompt for the tapped day,
     * and tvRemindTime the time or duration set for the tapped day.
     */
    private TextView tvPreview, tvTips, tvRemindTime;
    private LinearLayout llRemindContainer;

    /**
     * Receives the list from getResponseDatas after every cell tap and after each dialog result
     * that is applied to the tapped cell.
     */
    public interface MonthlyFrequencyCallback {
        void monthlyCallback(List<DatePickerBean> datePickerBeans);
    }

    private MonthlyFrequencyCallback callback;

    private RecyclerView rvMonthly;
    private MonthlyPlanItemAdapter monthlyPlanItemAdapter;
    private UnRelatedDatePickerDialog unRelatedDatePickerDialog;
    private TimeChoose5ScaleDialog timeChooseDialog;
    private DateTime lastPickTime;
    /**
     * Holds the time, end time and duration last confirmed in a dialog; it is null until the first
     * confirmation, and taps copy from it only once it exists.
     */
    private DatePickerBean lastSelectBean;
    /**
     * The cell last tapped. Dialog results are written into it, and the result handlers read it
     * without a null check, so a tap must come before any dialog confirmation.
     */
    private DatePickerBean lastTouchBean;
    private IDialogDataApi timeDialog;
    private RepeatTimeEditDialog repeatTimeEditDialog;
    private RepeatTimeFullDayEditDialog repeatTimeFullDayEditDialog;
    private FrameLayout flRemindSetting;
    private RepeatEntity repeatEntity;

    public MonthlyFrequencyView(@NonNull Context context) {
        this(context, null);
    }

    public MonthlyFrequencyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The three init steps must run in this order: initalizeRes creates the adapter,
     * initalizeDatas fills it, and initializeListener attaches handlers to it and to the views
     * found in the first step.
     */
    public MonthlyFrequencyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initalizeRes();
        initalizeDatas();
        initializeListener();
    }

    private void initalizeRes() {
        inflate(getContext(), R.layout.layout_monthly_frequency, this);
        rvMonthly = findViewById(R.id.rv_monthly);
        llRemindContainer = findViewById(R.id.ll_remind_container);
        flRemindSetting = findViewById(R.id.fl_remind_setting);
        tvTips = findViewById(R.id.tv_tips);
        tvRemindTime = findViewById(R.id.tv_remind_time);
        tvPreview = findViewById(R.id.tv_preview);
        // With seven columns, positions 0–27 fill four rows, and the fifth row holds days 29–31
        // plus the double-width last-day cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMonthly.setLayoutManager(gridLayoutManager);
        monthlyPlanItemAdapter = new MonthlyPlanItemAdapter(null);
        monthlyPlanItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {

                // Only position 31, the 32nd cell that stands for the last day, exceeds 30, so it
                // alone spans two columns for its longer label.
                return i > 30 ? 2 : 1;
            }
        });
        rvMonthly.setAdapter(monthlyPlanItemAdapter);
    }

    private void initalizeDatas() {
        ArrayList<DatePickerBean> datePickerEntities = new ArrayList<>();
        // Builds cells for days 1–31 plus a 32nd entry for the month's last day. An hour and
        // minute of -1 mark a cell with no time set, which updateRemindTimeView shows as unset.
        for (int i = 1; i <= 32; i++) {
            DatePickerBean d = new DatePickerBean();
            d.setDay(i);
            d.setIntValue(i);
            d.setHour(-1);
            d.setMinute(-1);
            d.setStrValue(i == 32 ? TimeStrUtils.getString(R.string.editRepetition_everyMonth_theLastDay) : i + StringUtils.getDay());
            datePickerEntities.add(d);
        }
        // Fills the adapter's own list in place; setMonthViewBasicData later swaps in the caller's
        // list.
        monthlyPlanItemAdapter.getData().clear();
        monthlyPlanItemAdapter.getData().addAll(datePickerEntities);
        monthlyPlanItemAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the default cells with the caller's beans and stores the entity whose subtype
     * steers later dialogs. The preview is rebuilt right away from the beans' selected flags.
     */
    public void setMonthViewBasicData(ArrayList<DatePickerBean> monthBeans, RepeatEntity repeatEntity) {
        this.repeatEntity = repeatEntity;
        monthlyPlanItemAdapter.setNewData(monthBeans);
        setUpTextReviewString(monthBeans, repeatEntity);
    }

    /**
     * 更新文本预览
     *
     * @param monthBeans
     */
    private void setUpTextReviewString(List<DatePickerBean> monthBeans, RepeatEntity repeatEntity) {
        // Selected days are grouped by a key of start time and duration, so days that share a
        // setting print as one clause. For example, hour 8, minute 30 and duration 3600 give the
        // key "830,3600". For "ad" the start time is replaced by "0", so grouping is by duration
        // only.
        Map<String, List<DatePickerBean>> map = new HashMap<>();
        for (DatePickerBean data : monthBeans
        ) {
            if (data.isSelected()) {
                int p_start_hour = data.getHour();
                int p_start_minute = data.getMinute();
                String key;
                if (repeatEntity != null && "ad".equals(repeatEntity.getTodosubtype())) {
                    key = "0" + ","
                            + data.getDuration();
                } else {
                    key = p_start_hour
                            + DateUtils.getZeroInt(p_start_minute) + ","
                            + data.getDuration();
                }
                if (map.containsKey(key)) {
                    map.get(key).add(data);
                } else {
                    List<DatePickerBean> list = new ArrayList<>();
                    list.add(data);
                    map.put(key, list);
                }
            }
        }
        List<String> noticeTextStrs = new ArrayList<>(map.keySet());
        // With no selected day the preview is hidden and its old text is left in place.
        if (noticeTextStrs.size() == 0) {
            tvPreview.setVisibility(GONE);
            return;
        } else {
            tvPreview.setVisibility(VISIBLE);
        }
        Collections.sort(noticeTextStrs, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                // Keys are ordered by length first, then as strings, so times with fewer digits
                // come first. For example, "830,0" (5 chars) sorts before "1030,0" (6), which
                // plain string order would reverse.
                return o1.length() == o2.length() ? o1.compareTo(o2) : o1.length() - o2.length();
            }
        });
        StringBuilder sb = new StringBuilder();
        for (String noticeTextStr : noticeTextStrs
        ) {
            List<DatePickerBean> beans = map.get(noticeTextStr);
            StringBuilder temSb = new StringBuilder();
            for (DatePickerBean data : beans
            ) {
                // Each day value is followed by the separator from getSpecialStr. The deleteCharAt
                // below drops the one trailing character after the last day.
                temSb.append(data.getIntValue()).append(StringUtils.getSpecialStr());
            }
            if (temSb.length() > 0) {
                temSb.deleteCharAt(temSb.length() - 1);
            }
            // The day suffix goes after the final number, and then 32 is turned into the last-day
            // label. "32日" is replaced first so the suffix is swallowed when 32 ends the list, and
            // the bare "32" pass covers 32 in other positions. Since day values stop at 32, "32"
            // cannot match inside another number.
            String dayText = temSb.append(StringUtils.getDay()).toString()
                    .replaceAll("32日", TimeStrUtils.getString(R.string.editRepetition_everyMonth_theLastDay))
                    .replaceAll("32", TimeStrUtils.getString(R.string.editRepetition_everyMonth_theLastDay));
            temSb.setLength(0);
            temSb.append(dayText);
            // split[0] holds the start time digits, or "0" for "ad", and split[1] holds the
            // duration. Every key built above has exactly one comma, so the length checks hold for
            // each key.
            String[] split = noticeTextStr.split(",");
            if (repeatEntity != null && "d".equals(repeatEntity.getTodosubtype())) {
                if (split.length == 2) {
                    String time = split[0];
                    String duration = split[1];
                    // Times under four digits get a leading zero to fit HHmm, so "830" becomes
                    // "0830". That time is turned into a yyyyMMddHHmmss number and passed with the
                    // duration to getRepeatDurationTimeStr.
                    Date date = DateUtils.paresDate(time.length() < 4 ? "0" + time : time, "HHmm");

                    DateTime dateTime = new DateTime(date);
                    String endDateTime = dateTime.toString("yyyyMMddHHmmss");
                    long startTime = Long.parseLong(endDateTime);
                    String[] format = ScheduleEntityUtils.getRepeatDurationTimeStr(startTime, Long.parseLong(duration), true);
                    // The clause joins the first two returned strings, and the second only if it
                    // exists.
                    noticeTextStr = format[0] + (format.length > 1 ? format[1] : "");
                }
                sb.append(temSb.append(StringUtils.spaceOtherLanguage()).append(noticeTextStr).append(", "));
            } else if (repeatEntity != null && "ad".equals(repeatEntity.getTodosubtype())) {
                String durationText = "";
                if (split.length == 2) {
                    String duration = split[1];
                    // "ad" clauses show only a day count derived from the duration; the start time
                    // part of the key is ignored.
                    int lastDay = ScheduleEntityUtils.getLastDay(Long.parseLong(duration));
                    durationText = BaseApplication.getStr(R.string.ui_duration_day, lastDay);
                }
                sb.append(temSb.append(StringUtils.spaceOtherLanguage()).append(durationText).append(", "));
            } else {
                if (split.length == 2) {
                    String time = split[0];
                    String duration = split[1];
                    int lastDay = ScheduleEntityUtils.getLastDay(Long.parseLong(duration));
                    // In the default case a day count is appended only when the duration covers
                    // more than one day.
                    String nothingDay = lastDay > 1 ? BaseApplication.getStr(R.string.ui_duration_day, lastDay) : "";
                    String temp = com.calvovo.lib_qccommon.utils.StringUtils.parserTime(Integer.parseInt(time)) + nothingDay;
                    noticeTextStr = temp;
                }
                sb.append(temSb.append(StringUtils.spaceOtherLanguage()).append(noticeTextStr).append(", "));
            }
        }
        if (sb.length() > 0) {
            // Removes the comma of the last ", " separator and leaves its trailing space in the
            // text.
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        //显示预览的文本
        String remindBefore = sb.toString();
        String textStringTemp = getContext().getString(R.string.addMatter_remindOfAMonth, remindBefore);
        // The offset of the inserted text inside the formatted string marks the range colored with
        // the theme operation color; indexOf takes its first occurrence.
        int start = textStringTemp.indexOf(remindBefore);
        SpannableString textString = new SpannableString(textStringTemp);
        textString.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(getContext(), R.color.qc_theme_operation_color)), start,
                start + remindBefore.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPreview.setText(textString);
    }

    /**
     * Reads back the shown preview as plain text, without the color span. When no day is selected
     * it still holds the last text that was set.
     */
    public String getNoticeTextString() {
        return tvPreview.getText().toString();
    }

    /**
     * Returns null when the adapter has no cells. Otherwise it returns a new list, possibly empty,
     * of the selected cells in grid order, because selection lives on the beans themselves.
     */
    public List<DatePickerBean> getResponseDatas() {
        if (monthlyPlanItemAdapter == null || monthlyPlanItemAdapter.getData().size() == 0) {
            return null;
        } else {
            List<DatePickerBean> responseDatas = new ArrayList<>();
            for (DatePickerBean answer : monthlyPlanItemAdapter.getData()
            ) {
                if (answer.isSelected()) {
                    responseDatas.add(answer);
                }
            }
            return responseDatas;
        }
    }

    private void initializeListener() {
        monthlyPlanItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                //显示 时间选择的控件
                if (View.GONE == llRemindContainer.getVisibility()) {
                    llRemindContainer.setVisibility(VISIBLE);
                }
                // On every tap the tapped cell becomes lastTouchBean, and after the branch below
                // the remind row, the preview and the callback are refreshed.
                lastTouchBean = monthlyPlanItemAdapter.getData().get(i);
                // Before any time is confirmed (lastSelectBean is null), tapping an unselected
                // cell only marks it as the sole checked cell and waits for a dialog result.
                // Otherwise updateMonthlyPlanView toggles it, and both inner branches make the
                // same call.
                if (lastSelectBean != null || lastTouchBean.isSelected()) {
                    if (lastTouchBean.isChecked()) {
                        updateMonthlyPlanView(lastTouchBean);
                    } else {
                        updateMonthlyPlanView(lastTouchBean);
                    }
                } else {
                    for (int i1 = 0; i1 < monthlyPlanItemAdapter.getData().size(); i1++) {
                        monthlyPlanItemAdapter.getData().get(i1).setChecked(i1 == i);
                    }
                    monthlyPlanItemAdapter.notifyDataSetChanged();
                }
                updateRemindTimeView(lastTouchBean);
                setUpTextReviewString(getResponseDatas(), repeatEntity);
                if (callback != null) {
                    callback.monthlyCallback(getResponseDatas());
                }
            }
        });
        flRemindSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "d" subtype opens the range editor and "ad" opens the day-count editor.
                // Anything else, including a null entity, opens the time-point dialog.
                if (repeatEntity != null && "d".equals(repeatEntity.getTodosubtype())) {
                    showRepeatEditDialog();
                } else if (repeatEntity != null && "ad".equals(repeatEntity.getTodosubtype())) {
                    showAllDayDialog();
                } else {
                    showTimeDialog();
                }

            }
        });
    }

    /**
     * Checked marks are cleared on every cell first, so at most one cell is checked at a time. A
     * selected cell is deselected, its times are reset to -1, and it stays checked as the target
     * of the next dialog. An unselected cell copies lastSelectBean's times and duration and
     * becomes selected. The caller reaches that case only with lastSelectBean non-null, because an
     * unselected cell gets here only when lastSelectBean exists.
     */
    private void updateMonthlyPlanView(DatePickerBean monthBean) {
        //清楚其他被Checked的条件，于是防止重复选择的情况
        for (int i = 0; i < monthlyPlanItemAdapter.getData().size(); i++) {
            monthlyPlanItemAdapter.getData().get(i).setChecked(false);
        }
        if (monthBean.isSelected()) {
            monthBean.setHour(-1);
            monthBean.setMinute(-1);
            monthBean.setEndHour(-1);
            monthBean.setEndMinute(-1);
            monthBean.setSelected(false);
            monthBean.setChecked(true);
            monthlyPlanItemAdapter.notifyDataSetChanged();
        } else if (monthBean.isChecked()) {
            monthBean.setHour(lastSelectBean.getHour());
            monthBean.setMinute(lastSelectBean.getMinute());
            monthBean.setEndHour(lastSelectBean.getEndHour());
            monthBean.setEndMinute(lastSelectBean.getEndMinute());
            monthBean.setDuration(lastSelectBean.getDuration());
            monthBean.setSelected(true);
            monthBean.setChecked(false);
            monthlyPlanItemAdapter.notifyDataSetChanged();
        } else {
            monthBean.setHour(lastSelectBean.getHour());
            monthBean.setMinute(lastSelectBean.getMinute());
            monthBean.setEndHour(lastSelectBean.getEndHour());
            monthBean.setDuration(lastSelectBean.getDuration());
            monthBean.setEndMinute(lastSelectBean.getEndMinute());
            monthBean.setSelected(true);
            monthBean.setChecked(false);
            monthlyPlanItemAdapter.notifyDataSetChanged();
        }

    }

    private void updateRemindTimeView(DatePickerBean monthBean) {
        // Day 32 is shown as the last-day label; other days show their number plus the day suffix.
        String day = monthBean.getDay() == 32 ? TimeStrUtils.getString(R.string.editRepetition_everyMonth_theLastDay) : (monthBean.getDay() + StringUtils.getDay());

        String tips = getContext().getString(R.string.android_matter_remindYouEveryMonth, day);
        tvTips.setText(Html.fromHtml(tips));
        // For "ad" the per-day tip is hidden and the row label switches to the duration string.
        if (repeatEntity != null && "ad".equals(repeatEntity.getTodosubtype())) {
            tvTips.setVisibility(GONE);
            ((TextView) findViewById(R.id.tv_text_remind)).setText(R.string.android_matter_duration);
        }
        // A cell counts as set only when both its hour and its minute differ from -1.
        if (monthBean.getHour() != -1 && monthBean.getMinute() != -1) {
            tvRemindTime.setTextColor(SkinCompatResources.getColor(getContext(), R.color.qc_theme_operation_color));
            if (repeatEntity != null && "d".equals(repeatEntity.getTodosubtype())) {
                String endHour = com.calvovo.lib_qccommon.utils.DateUtils.getZeroInt(monthBean.getEndHour());
                // End hours of 24 or more spill into later days. For example, end hour 26 shows
                // the day count from the duration, followed by 26 % 24 = 2 passed through
                // getZeroInt.
                if (monthBean.getEndHour() >= 24) {
                    int lastDay = ScheduleEntityUtils.getLastDay(monthBean.getDuration());
                    String day1 = BaseApplication.getStr(R.string.ui_schedule_repeat_interval_day, lastDay);
                    endHour = day1 + DateUtils.getZeroInt(monthBean.getEndHour() % 24);
                }
                tvRemindTime.setText(com.calvovo.lib_qccommon.utils.DateUtils.getZeroInt(monthBean.getHour()) + ":"
                        + com.calvovo.lib_qccommon.utils.DateUtils.getZeroInt(monthBean.getMinute()) + "-"
                        + endHour + ":" + com.calvovo.lib_qccommon.utils.DateUtils.getZeroInt(monthBean.getEndMinute()));
            } else if (repeatEntity != null && "ad".equals(repeatEntity.getTodosubtype())) {
                // The "ad" row shows the day count of the last confirmed duration, read from
                // lastSelectBean rather than from the tapped cell. It falls back to one day when
                // no positive duration exists.
                if (lastSelectBean != null && lastSelectBean.getDuration() > 0) {
                    int lastDay = ScheduleEntityUtils.getLastDay(lastSelectBean.getDuration());
                    tvRemindTime.setText(BaseApplication.getStr(R.string.ui_duration_day, lastDay));
                } else {
                    tvRemindTime.setText(BaseApplication.getStr(R.string.ui_duration_day, 1));
                }

            } else {
                tvRemindTime.setText(com.calvovo.lib_qccommon.utils.DateUtils.getZeroInt(monthBean.getHour()) + ":"
                        + com.calvovo.lib_qccommon.utils.DateUtils.getZeroInt(monthBean.getMinute()));
            }
        } else {
            // Unset cells take the secondary text color from getResources, not from the skin
            // resources.
            tvRemindTime.setTextColor(getResources().getColor(R.color.qc_text_sub_color));
            tvRemindTime.setText(TimeStrUtils.getString(R.string.editRepetition_everyMonth_unset));
        }
    }

    private void showRepeatEditDialog() {
        // The dialog instance is reused, but its listener is set again on each call. The fragment
        // manager cast needs the view's context to be a BaseActivity.
        if (repeatTimeEditDialog == null) {
            repeatTimeEditDialog = RepeatTimeEditDialog.create();
        }
        repeatTimeEditDialog.setSelectListener(new RepeatTimeEditDialog.SelectListener() {
            @Override
            public void onSelect(int startHour, int startMinute, int endHour, int endMinute, int day, long totalDuration, String duration) {
                // Repackages the editor's start, end and day into a ParseData and passes along the
                // editor's total duration, so the range path does not recompute it from clock
                // times.
                ParseData timePointItem = new ParseData();
                timePointItem.setHour(startHour);
                timePointItem.setEndHour(endHour);
                timePointItem.setMinute(startMinute);
                timePointItem.setEndMinute(endMinute);
                timePointItem.setDay(day);
                setUpDurationTime(timePointItem, totalDuration);
            }

            @Override
            public void onCancel() {
            }
        });
        repeatTimeEditDialog.show(((BaseActivity) getContext()).getSupportFragmentManager(), "add-time");
    }

    private void showAllDayDialog() {
        if (repeatTimeFullDayEditDialog == null) {
            repeatTimeFullDayEditDialog = RepeatTimeFullDayEditDialog.create();
        }

        // Preloads the editor with the day count of the last confirmed duration, when that
        // duration is positive.
        if (lastSelectBean != null && lastSelectBean.getDuration() > 0) {
            int lastDay = ScheduleEntityUtils.getLastDay(lastSelectBean.getDuration());
            repeatTimeFullDayEditDialog.setData(lastDay, null);
        }
        repeatTimeFullDayEditDialog.setSelectListener(new RepeatTimeFullDayEditDialog.SelectListener() {
            @Override
            public void onSelect(int day, String duration1) {
                // Converts the days beyond the first into seconds: 3 days gives (3 - 1) * 24 *
                // 3600 = 172800, and 1 day gives 0.
                setUpDurationTime((day - 1) * 24 * 3600);
            }

            @Override
            public void onCancel() {
            }
        });
        repeatTimeFullDayEditDialog.show(((BaseActivity) getContext()).getSupportFragmentManager(), "add-time");
    }

    private void showTimeDialog() {
        // The dialog is built once, with its type chosen from the subtype at that moment; later
        // calls only show it again.
        if (timeDialog == null) {
            if (repeatEntity != null && "d".equals(repeatEntity.getTodosubtype())) {
                timeDialog = DialogFactory.obtainDialog(getContext(), DialogType.FILTER_TIME_POINT_ALL);
            } else {
                timeDialog = DialogFactory.obtainDialog(getContext(), DialogType.FILTER_TIME_POINT_SINGLE);
            }
            timeDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                @Override
                public void onCancelClick() {
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirmClick(List<ParseData> list) {
                    timeDialog.onDismiss();
                    // Only the first returned item is used, and a null or empty list changes
                    // nothing.
                    if (list != null && list.size() > 0) {
                        ParseData item = list.get(0);
                        if (item != null) {
                            if (repeatEntity != null && "d".equals(repeatEntity.getTodosubtype())) {
                                setUpDurationTime(item);
                                return;
                            }
                            setUpPointTime(item);
                        }
                    }
                }
            });
            if (repeatEntity != null && "d".equals(repeatEntity.getTodosubtype())) {
                timeDialog.onShow(AccessUtil.accessPoint(DialogType.FILTER_TIME_POINT_ALL, "8", "0", "9", "0"));
            } else {
                timeDialog.onShow(AccessUtil.accessPoint(DialogType.FILTER_TIME_POINT_SINGLE, "8", "0", "0", "0"));
            }

        } else {
            ((TimePointDialog) timeDialog).show();
        }
        ((TimePointDialog) timeDialog).setTitle(TimeStrUtils.getString(R.string.editRepetition_quickCopy_chooseRemindingTime));

    }

    /**
     * 设置时间
     *
     * @param item
     */
    private void setUpPointTime(ParseData item) {
        // The point time is kept in lastSelectBean for later taps even when the tapped cell is
        // neither checked nor selected. Only hour and minute are overwritten, so an earlier end
        // time and duration remain.
        if (lastSelectBean == null) {
            lastSelectBean = new DatePickerBean();
        }
        lastSelectBean.setHour(item.getHour());
        lastSelectBean.setMinute(item.getMinute());
        timeDialog.onDismiss();
        //判断是否已经点击了选中的按钮
        if (lastTouchBean.isChecked() || lastTouchBean.isSelected()) {
            // Only a checked or already selected cell takes the time. It becomes selected, and the
            // remind row, grid, callback and preview are refreshed in place.
            lastTouchBean.setHour(item.getHour());
            lastTouchBean.setMinute(item.getMinute());
            lastTouchBean.setSelected(true);
            lastTouchBean.setChecked(false);
            tvRemindTime.setTextColor(SkinCompatResources.getColor(getContext(), R.color.qc_theme_operation_color));
            tvRemindTime.setText(com.calvovo.lib_qccommon.utils.DateUtils.getZeroInt(lastTouchBean.getHour()) + ":"
                    + com.calvovo.lib_qccommon.utils.DateUtils.getZeroInt(lastTouchBean.getMinute()));
            monthlyPlanItemAdapter.notifyDataSetChanged();
            if (callback != null) {
                callback.monthlyCallback(getResponseDatas());
            }
            setUpTextReviewString(getResponseDatas(), repeatEntity);
        }
    }

    /**
     * 设置时间段
     *
     * @param item
     */
    private void setUpDurationTime(ParseData item) {
        // Zero tells the two-argument version to compute the duration from the start and end clock
        // times.
        setUpDurationTime(item, 0);
    }

    private void setUpDurationTime(long duration) {
        // A fresh bean replaces lastSelectBean, so any earlier hour and minute are dropped and
        // only the duration is kept for later taps.
        lastSelectBean = new DatePickerBean();
        lastSelectBean.setDuration(duration);
        //判断是否已经点击了选中的按钮
        if (lastTouchBean.isChecked() || lastTouchBean.isSelected()) {
            // The tapped cell keeps its hour and minute; only its duration and selection flags
            // change.
            lastTouchBean.setDuration(duration);
            lastTouchBean.setSelected(true);
            lastTouchBean.setChecked(false);
            tvRemindTime.setTextColor(SkinCompatResources.getColor(getContext(), R.color.qc_theme_operation_color));
            int lastDay = ScheduleEntityUtils.getLastDay(duration);
            tvRemindTime.setText(BaseApplication.getStr(R.string.ui_duration_day, lastDay));
            monthlyPlanItemAdapter.notifyDataSetChanged();
            if (callback != null) {
                callback.monthlyCallback(getResponseDatas());
            }
            setUpTextReviewString(getResponseDatas(), repeatEntity);
        }
    }

    private void setUpDurationTime(ParseData item, long totalDuration) {
        // A range whose end is not after its start is rejected before any state changes, so
        // lastSelectBean and the cell keep their old values.
        boolean isfit = justIfTimeDurationIsfit(item.getHour() + "", item.getMinute() + "", item.getEndHour() + "", item.getEndMinute() + "");
        //通过时间来判断任务的时长，根据任务的时长计算出day，设置TextTime
        if (!isfit) {
            ToastUtils.showCenter(TimeStrUtils.getString(R.string.android_endTimeGreaterThanStartTime));
            return;
        }
        lastSelectBean = new DatePickerBean();
        lastSelectBean.setHour(item.getHour());
        lastSelectBean.setMinute(item.getMinute());
        lastSelectBean.setEndHour(item.getEndHour());
        lastSelectBean.setEndMinute(item.getEndMinute());
        long duration;
        // A totalDuration of 0 means none was supplied, as with the time-point dialog, so the
        // duration comes from the clock difference. Otherwise the editor's total is used as given.
        if (totalDuration == 0) {
            duration = com.calvovo.lib_qccommon.utils.StringUtils.caculateEndTimeAndStartTimeDiff(item.getHour(), item.getMinute(), item.getEndHour(), item.getEndMinute());
        } else {
            duration = totalDuration;
        }
        lastSelectBean.setDuration(duration);
        //判断是否已经点击了选中的按钮
        if (lastTouchBean.isChecked() || lastTouchBean.isSelected()) {
            lastTouchBean.setHour(lastSelectBean.getHour());
            lastTouchBean.setMinute(lastSelectBean.getMinute());
            lastTouchBean.setDuration(duration);
            lastTouchBean.setSelected(true);
            lastTouchBean.setChecked(false);
            lastTouchBean.setEndHour(item.getEndHour());
            lastTouchBean.setEndMinute(item.getEndMinute());
            tvRemindTime.setTextColor(SkinCompatResources.getColor(getContext(), R.color.qc_theme_operation_color));

            String endHour = com.calvovo.lib_qccommon.utils.DateUtils.getZeroInt(lastTouchBean.getEndHour());
            // This uses the same display for end hours of 24 or more as updateRemindTimeView, with
            // the day count taken from the new duration.
            if (lastTouchBean.getEndHour() >= 24) {
                int lastDay = ScheduleEntityUtils.getLastDay(duration);
                String day = BaseApplication.getStr(R.string.ui_schedule_repeat_interval_day, lastDay);
                endHour = day + DateUtils.getZeroInt(lastTouchBean.getEndHour() % 24);
            }
            tvRemindTime.setText(com.calvovo.lib_qccommon.utils.DateUtils.getZeroInt(lastTouchBean.getHour()) + ":"
                    + com.calvovo.lib_qccommon.utils.DateUtils.getZeroInt(lastTouchBean.getMinute()) + "-"
                    + endHour + ":" + com.calvovo.lib_qccommon.utils.DateUtils.getZeroInt(lastTouchBean.getEndMinute()));
            monthlyPlanItemAdapter.notifyDataSetChanged();
            if (callback != null) {
                callback.monthlyCallback(getResponseDatas());
            }
            setUpTextReviewString(getResponseDatas(), repeatEntity);
        }
    }

    /**
     * Only one callback is held: a new one replaces the old, and null stops notifications.
     */
    public void setMonthlyFrequencyCallback(MonthlyFrequencyCallback monthlyFrequencyCallback) {
        this.callback = monthlyFrequencyCallback;
    }

    /**
     * Compares hours first, then minutes. For example, 8:50–9:10 passes on the hour, 9:10–9:30
     * passes on the minute, and equal times such as 9:30–9:30 fail. An end hour of 24 or more
     * always passes against a start hour below 24.
     */
    public boolean justIfTimeDurationIsfit(String hour_p, String minute_p, String endHour, String endMinute) {
        int hour = com.calvovo.lib_qccommon.utils.StringUtils.parserStringToInt(hour_p);
        int minute = com.calvovo.lib_qccommon.utils.StringUtils.parserStringToInt(minute_p);
        int end_hour = com.calvovo.lib_qccommon.utils.StringUtils.parserStringToInt(endHour);
        int end_minute = com.calvovo.lib_qccommon.utils.StringUtils.parserStringToInt(endMinute);
        if (end_hour > hour) {
            return true;
        } else if (end_hour == hour) {
            return end_minute > minute ? true : false;
        } else {
            return false;
        }
    }
}
