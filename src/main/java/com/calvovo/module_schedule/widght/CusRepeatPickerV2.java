/*
 * A compound view for picking a repeat rule as a count plus a unit (day, week, month or year),
 * with a detail sub-picker for week, month and year. initalizeRes inflates the layout, fills both
 * wheels and wires the listeners. Each change updates the shared numeric, unit and frequencyRule
 * fields, redraws the summary text through setNoticeText, and then calls
 * PickerChangedListener.onChanged. setDefaultItem restores a saved rule into the wheels.
 * setPicerNoYear rebuilds the unit wheel without the year entry and replaces the wheel listeners.
 */
package com.calvovo.module_schedule.widght;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.library.utils.NumberUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.widget.picker.PickerView;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 自定义 重复类型选择picker
 * 重复类型支持fd,fm,fw,fy
 */

public class CusRepeatPickerV2 extends FrameLayout {

  // 重复单位：日、周、月、年
  private static final String FD_DAY = "fd";
  /**
   * Unit codes kept in unit and unitDatas and handed to the listener. The switches compare against
   * these exact strings, so saved rules must use the same codes.
   */
  private static final String FD_WEEK = "fw";
  private static final String FD_MONTH = "fm";
  private static final String FD_YEAR = "fy";

  private PickerView wvChooseNumeric;
  private PickerView wvChooseUnit;
  private TextView data_tv;
  private ArrayList<String> numericDatas;
  private ArrayList<DatePickerBean> unitDatas;
  /**
   * Count as a string. setNoticeText reads it with NumberUtils.parseInt and getNumberWheelSelect
   * reads it with Integer.parseInt, so it must hold digits.
   */
  private String numeric = "1";
  private String unit;
  private WeeklyFrequencyView weeklyFrequencyView;
  private View bootomLine;
  private TextView tvNoticeText;
  /**
   * Exclusive upper bound for getDayNumberList, so a value of 31 yields the items 1 through 30.
   */
  private int maxDayNum = 31;
  private MonthCusPickerView monthCusPickerView;
  private YearCusPickerView yearCusPickerView;
  public CusRepeatPickerV2(Context context) {
    this(context,null);
  }

  public CusRepeatPickerV2(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }


  public CusRepeatPickerV2(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initalizeRes();
  }

  public String getNumeric() {
    return numeric;
  }

  public String getUnit() {
    return unit;
  }
  /**
   * Read only by the year branch of setNoticeText, when the year sub-picker gives no notice text.
   */
  private DateTime startTime;
  /**
   * 设置起始时间
   */
  public void setStartTime(DateTime startTime) {
    this.startTime = startTime;
    // Only the year summary depends on the start time, so the text is redrawn only when the year
    // unit is active.
    if(FD_YEAR.equals(unit)){
      setNoticeText(unit);
    }
  }

  /**
   * Redraws the summary text for the given unit code. For week, month and year it also writes the
   * matching sub-picker's selection into frequencyRule, creating the rule if it is null. The day
   * branch leaves frequencyRule unchanged. The type must be non-null, because a switch on a null
   * String throws NullPointerException.
   */
  private void setNoticeText (String type){
    switch (type) {
      case FD_DAY:
        // For example, numeric "3" is parsed to 3 and formatted into the every-X-days string.
        tvNoticeText.setText(TimeStrUtils.getString(R.string.importantDay_addCountdown_eachXDays, NumberUtils.parseInt(numeric)));
        break;
      case FD_WEEK:
        // With no weekdays chosen the plain every-X-weeks text is shown; otherwise the chosen
        // weekday string is appended after a space.
        if (TextUtils.isEmpty(weeklyFrequencyView.getSelectWeekString())) {
          tvNoticeText.setText(TimeStrUtils.getString(R.string.importantDay_addCountdown_eachXWeeks, NumberUtils.parseInt(numeric)));
        } else {
          tvNoticeText.setText(TimeStrUtils.getString(R.string.editRepetition_personalized_everyXWeeksOfWeek, NumberUtils.parseInt(numeric), " " + weeklyFrequencyView.getSelectWeekString()));
        }
        if (this.frequencyRule == null) {
          frequencyRule = new RepeatEntity.RepeatFrequencyRule();
        }
        // A weekly rule has no type; its value is the weekday selection data from the weekly view.
        frequencyRule.setType(null);
        frequencyRule.setValue(weeklyFrequencyView.getSelectWeekStringData());
        break;
      case FD_MONTH:
        if (TextUtils.isEmpty(monthCusPickerView.getStringNotice())) {
          tvNoticeText.setText(TimeStrUtils.getString(R.string.importantDay_addCountdown_eachXMonths, NumberUtils.parseInt(numeric)));
        } else {
          tvNoticeText.setText(TimeStrUtils.getString(R.string.editRepetition_personalized_everyXMonthsOfDay, NumberUtils.parseInt(numeric), " " + monthCusPickerView.getStringNotice()));
        }
        if (this.frequencyRule == null) {
          frequencyRule = new RepeatEntity.RepeatFrequencyRule();
        }
        // Sub-picker position 0 is stored as type "day" and any other position as "week"; the
        // value is the month picker's selection data.
        frequencyRule.setType(monthCusPickerView.getSelectPosition() == 0 ? "day" : "week");
        frequencyRule.setValue(monthCusPickerView.getSelectMonthStringData());
        break;
      case FD_YEAR:
        if (TextUtils.isEmpty(yearCusPickerView.getStringNotice())) {
          // With no year detail, a known start time gives its month and day in the zero-padded
          // "MM/dd" pattern. Without a start time the text uses the month, ordinal and weekday
          // beans of the year picker.
          if(startTime != null){
            tvNoticeText.setText(TimeStrUtils.getString(R.string.editRepetition_personalized_everyXYearMMDD,NumberUtils.parseInt(numeric), startTime.toString("MM/dd")));
          }else {
            tvNoticeText.setText(TimeStrUtils.getString(R.string.editRepetition_personalized_everyXYearTheYthWeek, NumberUtils.parseInt(numeric),
                    yearCusPickerView.getMonthDateBean().getStrValue(),
                    yearCusPickerView.getNumDateBean().getStrValue(),
                    yearCusPickerView.getWeekDateBean().getStrValue()
            ));
          }
        } else {
          tvNoticeText.setText(TimeStrUtils.getString(R.string.editRepetition_personalized_everyXYearTheYthWeek, NumberUtils.parseInt(numeric),
                  yearCusPickerView.getMonthDateBean().getStrValue(),
                  yearCusPickerView.getNumDateBean().getStrValue(),
                  yearCusPickerView.getWeekDateBean().getStrValue()
          ));
        }
        if (this.frequencyRule == null) {
          frequencyRule = new RepeatEntity.RepeatFrequencyRule();
        }
        // Same position-to-type mapping as the monthly case, with the year picker's notice string
        // as the value.
        frequencyRule.setType(yearCusPickerView.getSelectPosition() == 0 ? "day" : "week");
        frequencyRule.setValue(yearCusPickerView.getStringNoticeString());
        break;
      default:
        break;

    }
  }


  /**
   * Every findViewById below must run after the inflate call. numericDatas must be filled before
   * reading its first item.
   */
  private void initalizeRes() {
    View.inflate(getContext(), R.layout.layout_cus_repeattype_picker_v2, this);
    wvChooseNumeric = findViewById(R.id.num_pv);
    wvChooseUnit = findViewById(R.id.unit_pv);
    data_tv = findViewById(R.id.data_tv);
    weeklyFrequencyView = findViewById(R.id.wf_setting_weekly);
    bootomLine = findViewById(R.id.line_bottom);
    tvNoticeText = findViewById(R.id.tv_notice_text);
    monthCusPickerView = findViewById(R.id.wf_setting_month);
    yearCusPickerView = findViewById(R.id.wf_setting_year);
    // Looping is off, so each wheel stops at its first and last items.
    wvChooseNumeric.setCanScrollLoop(false);
    wvChooseUnit.setCanScrollLoop(false);

    // The day list runs from 1 to 300, so the starting count is "1".
    numericDatas = getDayNumberScheduleList();
    wvChooseNumeric.clearDateList();
    wvChooseNumeric.setDataList(numericDatas);
    wvChooseNumeric.setSelected(0);
    numeric = numericDatas.get(0);

    unitDatas = new ArrayList<>();
    unitDatas.add(new DatePickerBean(FD_DAY, TimeStrUtils.getString(R.string.editRepetition_personalized_day)));
    unitDatas.add(new DatePickerBean(FD_WEEK, TimeStrUtils.getString(R.string.editRepetition_personalized_week)));
    unitDatas.add(new DatePickerBean(FD_MONTH, TimeStrUtils.getString(R.string.editRepetition_personalized_month)));
    unitDatas.add(new DatePickerBean(FD_YEAR, TimeStrUtils.getString(R.string.editRepetition_personalized_year)));
    wvChooseUnit.clearDateList();
    // The wheel shows localized labels while unitDatas holds the codes in the same order. The
    // selected position is the only link between the two, so both lists must keep this order.
    wvChooseUnit.setDataList(getUniteData());
    wvChooseUnit.setSelected(0);
    unit = unitDatas.get(0).getUnit();
    wvChooseNumeric.setOnSelectListener(new PickerView.OnSelectListener() {
      @Override
      public void onSelect(View view, String data) {
        // numeric is updated before setNoticeText so the text and the listener see the new count.
        numeric = data;
        setNoticeText(unit);
        if (listener != null) {
          listener.onChanged(numeric, unit, frequencyRule);
        }
      }
    });
    wvChooseUnit.setOnSelectListener(new PickerView.OnSelectListener() {
      @Override
      public void onSelect(View view, String data) {
        // The label string passed in is localized, so the unit is looked up by position; the size
        // check skips positions with no matching code.
        int curPosition = wvChooseUnit.getSelectPosition();
        if (unitDatas.size() > curPosition) {
          unit = unitDatas.get(curPosition).getUnit();
          switch (unit) {
            case FD_DAY:
              // Every unit change loads that unit's count range (day 1–300, week 1–5, month 1–12,
              // year 1–5) and resets the wheel and numeric to "1".
              numericDatas = getDayNumberScheduleList();
              wvChooseNumeric.clearDateList();
              wvChooseNumeric.setDataList(numericDatas);
              wvChooseNumeric.setSelected(0);
              numeric = "1";
              // Only the sub-picker for the chosen unit is shown; day hides all three along with
              // the bottom line.
              weeklyFrequencyView.setVisibility(GONE);
              monthCusPickerView.setVisibility(GONE);
              yearCusPickerView.setVisibility(GONE);
              bootomLine.setVisibility(GONE);
              setNoticeText(unit);
              // The rule is cleared after setNoticeText, so a day selection reaches the listener
              // with a null rule.
              frequencyRule = null;
              break;
            case FD_WEEK:
              numericDatas = getWeekNumberList();
              wvChooseNumeric.clearDateList();
              wvChooseNumeric.setDataList(numericDatas);
              wvChooseNumeric.setSelected(0);
              numeric = "1";
              // The weekly view and the bottom line are shown before setNoticeText reads the
              // weekday selection.
              weeklyFrequencyView.setVisibility(VISIBLE);
              bootomLine.setVisibility(VISIBLE);
              monthCusPickerView.setVisibility(GONE);
              yearCusPickerView.setVisibility(GONE);
              setNoticeText(unit);

              if (frequencyRule == null) {
                frequencyRule = new RepeatEntity.RepeatFrequencyRule();
              }
              frequencyRule.setType(null);
              frequencyRule.setValue(weeklyFrequencyView.getSelectWeekStringData());
              break;
            case FD_MONTH:
              numericDatas = getMonthNumberList();
              wvChooseNumeric.clearDateList();
              wvChooseNumeric.setDataList(numericDatas);
              wvChooseNumeric.setSelected(0);
              numeric = "1";
              weeklyFrequencyView.setVisibility(GONE);
              bootomLine.setVisibility(VISIBLE);
              monthCusPickerView.setVisibility(VISIBLE);
              yearCusPickerView.setVisibility(GONE);
              setNoticeText(unit);
              if (frequencyRule == null) {
                frequencyRule = new RepeatEntity.RepeatFrequencyRule();
              }
              frequencyRule.setType(monthCusPickerView.getSelectPosition() == 0 ? "day" : "week");
              frequencyRule.setValue(monthCusPickerView.getSelectMonthStringData());
              break;
            case FD_YEAR:
              numericDatas = getYearhNumberList();
              wvChooseNumeric.clearDateList();
              wvChooseNumeric.setDataList(numericDatas);
              wvChooseNumeric.setSelected(0);
              numeric = "1";
              weeklyFrequencyView.setVisibility(GONE);
              monthCusPickerView.setVisibility(GONE);
              yearCusPickerView.setVisibility(VISIBLE);
              bootomLine.setVisibility(VISIBLE);
              setNoticeText(unit);
              if (frequencyRule == null) {
                frequencyRule = new RepeatEntity.RepeatFrequencyRule();
              }
              frequencyRule.setType(yearCusPickerView.getSelectPosition() == 0 ? "day" : "week");
              frequencyRule.setValue(yearCusPickerView.getStringNoticeString());
              break;
          }

          // Fires once per unit change, after the rule has been rebuilt or cleared for the new
          // unit.
          if (listener != null) {
            listener.onChanged(numeric, unit, frequencyRule);
          }
        }
      }
    });

    /**
     * 周期回调
     */
    weeklyFrequencyView.setWeeklyFrequencyCallback(new WeeklyFrequencyView.WeeklyFrequencyCallback() {
      // A weekday toggle redraws the text for the current unit and writes the weekday data into
      // the rule before notifying the listener.
      @Override
      public void weeklyCallback(List<DatePickerBean> weekInfoList) {
        setNoticeText(unit);
        if (frequencyRule == null) {
          frequencyRule = new RepeatEntity.RepeatFrequencyRule();
        }
        frequencyRule.setType(null);
        frequencyRule.setValue(weeklyFrequencyView.getSelectWeekStringData());
        if (listener != null) {
          listener.onChanged(numeric, unit, frequencyRule);
        }
      }
    });


    // A change in the month sub-picker refreshes the text and the month type and value of the
    // rule, then notifies the listener.
    monthCusPickerView.setMonthlyFrequencyCallback(new MonthCusPickerView.MonthCusCallback() {
      @Override
      public void monthlyCallback() {
        setNoticeText(unit);
        if (frequencyRule == null) {
          frequencyRule = new RepeatEntity.RepeatFrequencyRule();
        }
        frequencyRule.setType(monthCusPickerView.getSelectPosition() == 0 ? "day" : "week");
        frequencyRule.setValue(monthCusPickerView.getSelectMonthStringData());
        if (listener != null) {
          listener.onChanged(numeric, unit, frequencyRule);
        }
      }
    });

    // A change in the year sub-picker does the same with the year picker's position and notice
    // string.
    yearCusPickerView.setMonthlyFrequencyCallback(new YearCusPickerView.YearCusCallback() {
      @Override
      public void yearlyCallback() {
        setNoticeText(unit);
        if (frequencyRule == null) {
          frequencyRule = new RepeatEntity.RepeatFrequencyRule();
        }
        frequencyRule.setType(yearCusPickerView.getSelectPosition() == 0 ? "day" : "week");
        frequencyRule.setValue(yearCusPickerView.getStringNoticeString());
        if (listener != null) {
          listener.onChanged(numeric, unit, frequencyRule);
        }
      }
    });


  }


  /**
   * A single rule object shared by every callback and mutated in place, so each listener call
   * passes the same reference while the unit is not day.
   */
  private RepeatEntity.RepeatFrequencyRule frequencyRule;

  public RepeatEntity.RepeatFrequencyRule getFrequencyRule() {
    return frequencyRule;
  }

  /**
   * Replaces the rule without redrawing the text or the sub-pickers; setDefaultItem is the call
   * that syncs the views.
   */
  public void setFrequencyRule(RepeatEntity.RepeatFrequencyRule frequencyRule) {
    this.frequencyRule = frequencyRule;
  }

  /**
   * 重复类型只支持fd,fw,fm
   * 去掉年的
   */
  public void setPicerNoYear() {

    // Resets the count wheel to the day range and numeric to "1", so calling this after
    // setDefaultItem discards the restored count.
    numericDatas = getDayNumberScheduleList();
    wvChooseNumeric.clearDateList();
    wvChooseNumeric.setDataList(numericDatas);
    wvChooseNumeric.setSelected(0);
    numeric = numericDatas.get(0);

    // unitDatas is rebuilt with three codes to stay index-aligned with getUniteDataNoYear;
    // uniteSelectPosition therefore returns -1 for "fy" from here on.
    unitDatas = new ArrayList<>();
    unitDatas.add(new DatePickerBean(FD_DAY, TimeStrUtils.getString(R.string.editRepetition_personalized_day)));
    unitDatas.add(new DatePickerBean(FD_WEEK, TimeStrUtils.getString(R.string.editRepetition_personalized_week)));
    unitDatas.add(new DatePickerBean(FD_MONTH, TimeStrUtils.getString(R.string.editRepetition_personalized_month)));
    wvChooseUnit.clearDateList();
    wvChooseUnit.setDataList(getUniteDataNoYear());
    wvChooseUnit.setSelected(0);
    unit = unitDatas.get(0).getUnit();
    // Replaces the count listener set in initalizeRes with one of identical behaviour.
    wvChooseNumeric.setOnSelectListener(new PickerView.OnSelectListener() {
      @Override
      public void onSelect(View view, String data) {
        numeric = data;
        setNoticeText(unit);
        if (listener != null) {
          listener.onChanged(numeric, unit, frequencyRule);
        }
      }
    });
    // Replaces the unit listener from initalizeRes. This switch has no year case, which matches
    // the three-entry unit list.
    wvChooseUnit.setOnSelectListener(new PickerView.OnSelectListener() {
      @Override
      public void onSelect(View view, String data) {
        int curPosition = wvChooseUnit.getSelectPosition();
        if (unitDatas.size() > curPosition) {
          unit = unitDatas.get(curPosition).getUnit();
          switch (unit) {
            case FD_DAY:
              numericDatas = getDayNumberScheduleList();
              wvChooseNumeric.clearDateList();
              wvChooseNumeric.setDataList(numericDatas);
              wvChooseNumeric.setSelected(0);
              numeric = "1";
              weeklyFrequencyView.setVisibility(GONE);
              monthCusPickerView.setVisibility(GONE);
              yearCusPickerView.setVisibility(GONE);
              bootomLine.setVisibility(GONE);
              setNoticeText(unit);
              // As in initalizeRes, a day selection sends a null rule to the listener.
              frequencyRule = null;
              break;
            case FD_WEEK:
              numericDatas = getWeekNumberList();
              wvChooseNumeric.clearDateList();
              wvChooseNumeric.setDataList(numericDatas);
              wvChooseNumeric.setSelected(0);
              numeric = "1";
              weeklyFrequencyView.setVisibility(VISIBLE);
              bootomLine.setVisibility(VISIBLE);
              monthCusPickerView.setVisibility(GONE);
              yearCusPickerView.setVisibility(GONE);
              setNoticeText(unit);
              if (frequencyRule == null) {
                frequencyRule = new RepeatEntity.RepeatFrequencyRule();
              }
              frequencyRule.setType(null);
              frequencyRule.setValue(weeklyFrequencyView.getSelectWeekStringData());
              break;
            case FD_MONTH:
              numericDatas = getMonthNumberList();
              wvChooseNumeric.clearDateList();
              wvChooseNumeric.setDataList(numericDatas);
              wvChooseNumeric.setSelected(0);
              numeric = "1";
              weeklyFrequencyView.setVisibility(GONE);
              bootomLine.setVisibility(VISIBLE);
              monthCusPickerView.setVisibility(VISIBLE);
              yearCusPickerView.setVisibility(GONE);
              setNoticeText(unit);
              if (frequencyRule == null) {
                frequencyRule = new RepeatEntity.RepeatFrequencyRule();
              }
              frequencyRule.setType(monthCusPickerView.getSelectPosition() == 0 ? "day" : "week");
              frequencyRule.setValue(monthCusPickerView.getSelectMonthStringData());
              break;
          }

          if (listener != null) {
            listener.onChanged(numeric, unit, frequencyRule);
          }
        }
      }
    });
  }


  /**
   * Integer.parseInt throws NumberFormatException if numeric is null or not numeric, for example
   * after setDefaultItem with such a value.
   */
  public DatePickerBean getNumberWheelSelect() {
    DatePickerBean pickerBean = new DatePickerBean();
    pickerBean.setIntValue(Integer.parseInt(numeric));
    return pickerBean;
  }

  /**
   * Returns only the unit code; other fields of the bean are left at their defaults.
   */
  public DatePickerBean getNuniteWheelSelect() {
    DatePickerBean pickerBean = new DatePickerBean();
    pickerBean.setUnit(unit);
    return pickerBean;
  }


  /**
   * The fields are stored before the views are synced. uniteSelect must be non-null for the switch
   * below, and an unknown code leaves the wheels as they were. The unit wheel moves only when the
   * code is found in unitDatas.
   */
  public void setDefaultItem(String numberSelect, String uniteSelect, RepeatEntity.RepeatFrequencyRule frequencyRule) {
    this.numeric = numberSelect;
    this.unit = uniteSelect;
    this.frequencyRule = frequencyRule;
    if(!TextUtils.isEmpty(uniteSelect)){
      int unitePstion = uniteSelectPosition(uniteSelect);
      if (unitePstion != -1) {
        wvChooseUnit.setSelected(unitePstion);
      }
    }

    switch (uniteSelect){
      case FD_DAY:
        numericDatas = getDayNumberScheduleList();
        wvChooseNumeric.clearDateList();
        wvChooseNumeric.setDataList(numericDatas);
        // The day list is matched by text after parsing, so "07" becomes 7 and selects the item
        // "7". A count outside 1–300 leaves the current selection in place.
        if (!TextUtils.isEmpty(numberSelect)) {
          int day = Integer.parseInt(numberSelect);
          for (int i = 0; i < numericDatas.size(); i++) {
            if (String.valueOf(day).equals(numericDatas.get(i))) {
              wvChooseNumeric.setSelected(i);
            }
          }
        }
        // The day case redraws the text from the stored count; setNoticeText leaves the restored
        // rule untouched.
        setNoticeText(uniteSelect);
        weeklyFrequencyView.setVisibility(GONE);
        monthCusPickerView.setVisibility(GONE);
        yearCusPickerView.setVisibility(GONE);
        bootomLine.setVisibility(GONE);
        break;
      case FD_WEEK:
        weeklyFrequencyView.setVisibility(VISIBLE);
        monthCusPickerView.setVisibility(GONE);
        yearCusPickerView.setVisibility(GONE);
        bootomLine.setVisibility(GONE);
        numericDatas = getWeekNumberList();
        wvChooseNumeric.clearDateList();
        wvChooseNumeric.setDataList(numericDatas);
        if (!TextUtils.isEmpty(numberSelect)) {
          int day = Integer.parseInt(numberSelect);
          // The week, month and year lists run from 1 upward, so a count maps to index count-1;
          // for example "3" selects index 2.
          if(day-1<numericDatas.size()){
            wvChooseNumeric.setSelected(day-1);
          }
        }
        if(frequencyRule != null){
          String fVlue = frequencyRule.getValue();
          if(!TextUtils.isEmpty(fVlue)){
            // The weekly value is a comma list of weekday numbers; for example "1,3" marks
            // weekdays 1 and 3 as selected.
            String[] split = fVlue.split(",");
            if(split != null && split.length>0){
              int day = 1;
              List<DatePickerBean> weekInfoList = new ArrayList<>();
              // Builds exactly seven beans, numbered 1 to 7, each selected only if its number
              // appears in the split list, and passes them to the weekly view. The summary text is
              // not redrawn here.
              while (day <= 7) {
                DatePickerBean pickerBean = new DatePickerBean();
                pickerBean.setWeekday(day);
                for (String currentWeek : split) {
                  if (String.valueOf(day).equals(currentWeek)) {
                    pickerBean.setSelected(true);
                  }
                }
                weekInfoList.add(pickerBean);
                day++;
              }
              weeklyFrequencyView.setUpWeekBasicData(weekInfoList);
            }
          }else {
            // With a rule but an empty value, only the text is redrawn; the weekly view keeps its
            // current selection.
            setNoticeText(uniteSelect);
          }

        }else {
          setNoticeText(uniteSelect);
        }
        break;
      case FD_MONTH:
        numericDatas = getMonthNumberList();
        wvChooseNumeric.clearDateList();
        wvChooseNumeric.setDataList(numericDatas);
        if (!TextUtils.isEmpty(numberSelect)) {
          int day = Integer.parseInt(numberSelect);
          if(day-1<numericDatas.size()){
            wvChooseNumeric.setSelected(day-1);
          }
        }
        if(frequencyRule != null){
          String fVlue = frequencyRule.getValue();
          if(!TextUtils.isEmpty(fVlue)){
            String[] split = fVlue.split(",");
            // The month view receives the stored type and the split values. The summary text is
            // not redrawn in this branch.
            monthCusPickerView.setBasicData(frequencyRule.getType(),split);
          }else {
            setNoticeText(uniteSelect);
          }

        }else {
          setNoticeText(uniteSelect);
        }
        weeklyFrequencyView.setVisibility(GONE);
        monthCusPickerView.setVisibility(VISIBLE);
        yearCusPickerView.setVisibility(GONE);
        bootomLine.setVisibility(GONE);
        break;
      case FD_YEAR:
        numericDatas = getYearhNumberList();
        wvChooseNumeric.clearDateList();
        wvChooseNumeric.setDataList(numericDatas);
        if (!TextUtils.isEmpty(numberSelect)) {
          int day = Integer.parseInt(numberSelect);
          if(day-1<numericDatas.size()){
            wvChooseNumeric.setSelected(day-1);
          }
        }
        if(frequencyRule != null){
          String fVlue = frequencyRule.getValue();
          if(!TextUtils.isEmpty(fVlue)){
            String[] split = fVlue.split(",");
            // Same restore path for the year view, using the stored type and split values.
            yearCusPickerView.setBasicData(frequencyRule.getType(),split);
          }else {
            setNoticeText(uniteSelect);
          }

        }else {
          setNoticeText(uniteSelect);
        }
        weeklyFrequencyView.setVisibility(GONE);
        monthCusPickerView.setVisibility(GONE);
        yearCusPickerView.setVisibility(VISIBLE);
        bootomLine.setVisibility(GONE);
        break;
    }
  }


  /**
   * Returns "1" up to maxDayNum-1 as strings.
   */
  private ArrayList<String> getDayNumberList() {

    ArrayList<String> list = new ArrayList<>();
    for (int i = 1; i < maxDayNum; i++) {
      list.add(i + "");
    }
    return list;
  }

  /**
   * Returns "1" to "300" as strings; this is the range of the day-unit count wheel.
   */
  private ArrayList<String> getDayNumberScheduleList() {

    ArrayList<String> list = new ArrayList<>();
    for (int i = 1; i <= 300; i++) {
      list.add(i + "");
    }
    return list;
  }



  /**
   * Counts 1 to 5 for the week unit.
   */
  private ArrayList<String> getWeekNumberList(){
    ArrayList<String> list = new ArrayList<>();
    for (int i=1;i<6;i++){
      list.add(String.valueOf(i));
    }
    return list;
  }

  /**
   * Counts 1 to 12 for the month unit.
   */
  private ArrayList<String> getMonthNumberList(){
    ArrayList<String> list = new ArrayList<>();
    for (int i=1;i<13;i++){
      list.add(String.valueOf(i));
    }
    return list;
  }

  /**
   * Counts 1 to 5 for the year unit.
   */
  private ArrayList<String> getYearhNumberList(){
    ArrayList<String> list = new ArrayList<>();
    for (int i=1;i<6;i++){
      list.add(String.valueOf(i));
    }
    return list;
  }




  /**
   * 重复单位列表：日、周、月、年
   */
  private ArrayList<String> getUniteData() {
    // The label order must match the order of the codes in unitDatas, because the selected
    // position maps back to a code.
    ArrayList<String> list = new ArrayList<>();
    list.add(TimeStrUtils.getString(R.string.editRepetition_personalized_day));
    list.add(TimeStrUtils.getString(R.string.editRepetition_personalized_week));
    list.add(TimeStrUtils.getString(R.string.editRepetition_personalized_month));
    list.add(TimeStrUtils.getString(R.string.editRepetition_personalized_year));
    return list;
  }


  /**
   * 不含年的重复单位列表：日、周、月
   */
  private ArrayList<String> getUniteDataNoYear() {
    // The labels must follow the three codes built in setPicerNoYear in the same order.
    ArrayList<String> list = new ArrayList<>();
    list.add(TimeStrUtils.getString(R.string.editRepetition_personalized_day));
    list.add(TimeStrUtils.getString(R.string.editRepetition_personalized_week));
    list.add(TimeStrUtils.getString(R.string.editRepetition_personalized_month));
    return list;
  }

  public int uniteSelectPosition(String uniteString) {
    // Returns -1 for an empty or null unit list or an empty code. Otherwise it returns the index
    // of the first matching code, for example "fm" gives 2, or -1 if there is no match.
    if (unitDatas == null || unitDatas.size() == 0 || TextUtils.isEmpty(uniteString)) {
      return -1;
    }
    for (int i = 0; i < unitDatas.size(); i++) {
      if (uniteString.equals(unitDatas.get(i).getUnit())) {
        return i;
      }
    }
    return -1;
  }

  private PickerChangedListener listener;

  public void setPickerChangedListener (PickerChangedListener listener){
    this.listener = listener;
  }

  /**
   * numberSelect is the count string and uniteSelect is a unit code; frequencyRule is null after a
   * day selection and otherwise holds the shared rule instance.
   */
  public interface PickerChangedListener{
    void onChanged(String numberSelect, String uniteSelect, RepeatEntity.RepeatFrequencyRule frequencyRule);
  }
}
