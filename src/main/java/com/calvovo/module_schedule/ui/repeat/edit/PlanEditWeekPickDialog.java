/*
 * Shows a bottom-anchored dialog where the user picks weekdays and a start time, and optionally an
 * end time, on wheel pickers, then hands the choice to a listener. onCreate inflates one of two
 * layouts, binds the views and fills the start wheels from the helper's hour and minute lists and
 * the end-hour wheel from its 48-hour list. The public setters move wheels and visibility after
 * the dialog is created; setUpWeekBlockData drives them from a stored repeat unit. Confirm turns
 * the wheel indices back into strings. Most setters use views bound in onCreate, so they must run
 * after the dialog has been created.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.DatePickHelper;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.WeeklyEditFrequencyView;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PlanEditWeekPickDialog extends Dialog {
    private DatePickHelper helper = new DatePickHelper();
    /**
     * Set only by the two-argument constructor and read in onCreate to pick the layout, so it has
     * to be set before the dialog is first created.
     */
    private boolean                        isLitPg;
    private TextView                       tvTips;
    private LinearLayout                   tv_ll;
    private TextView                       timeTips;
    private TextView                       tvCancel;
    private TextView                       tv_notice_title;
    private TextView                       tvConfirm;
    private WeeklyEditFrequencyView        wfSettingWeekly;
    /**
     * The start wheels show the hour and minute lists, while the end-hour wheel shows
     * _48hourAsList so that an end time can run past midnight.
     */
    private WheelView                      wvChooseHour, wvChooseMinute, wvEndChooseHour, wvEndChooseMinute;
    private TextView                       tv_clear, tvWeeklyTitle;//清空
    private ArrayList<String>              hour;
    private ArrayList<String>              minute;
    /**
     * End-hour strings, read back by index on confirm. The end-hour selection listener treats any
     * value of 24 or more as the next day.
     */
    private ArrayList<String>              _48hourAsList;
    private OnPlanEditWeekPickDialogListener onPlanEditWeekPickDialogListener;

    public PlanEditWeekPickDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    public PlanEditWeekPickDialog(Context context,boolean isLitPg) {
        super(context, R.style.loadDialog);
        this.isLitPg=isLitPg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(isLitPg){
            setContentView(R.layout.dialog_lit_pg_alarmclock_plan_edit_week);
        }else{
            setContentView(R.layout.dialog_plan_edit_week);
        }

        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvWeeklyTitle = (TextView) findViewById(R.id.weekly_title);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        tv_notice_title = (TextView) findViewById(R.id.tv_notice_title);
        tv_ll = (LinearLayout) findViewById(R.id.tv_ll);
        tv_clear = (TextView) findViewById(R.id.tv_clear);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        wfSettingWeekly = (WeeklyEditFrequencyView) findViewById(R.id.wf_setting_weekly);
        wvChooseHour = (WheelView) findViewById(R.id.wv_choose_hour);
        wvChooseMinute = (WheelView) findViewById(R.id.wv_choose_minute);
        timeTips = (TextView) findViewById(R.id.wv_time_tips);
        // Both end wheels are looked up with ids from the lib_qccommon resources, so either layout
        // must contain views with those ids.
        wvEndChooseHour = (WheelView) findViewById(com.calvovo.lib_qccommon.R.id.wv_end_choose_hour);
        wvEndChooseHour.setIsHour(true);
        wvEndChooseMinute = (WheelView) findViewById(com.calvovo.lib_qccommon.R.id.wv_end_choose_minute);
        initRes();
        hour = helper.genHourAsList();
        minute = helper.genMinute5ScaleAsList();
        _48hourAsList = helper.get48HourAsList();
        wvChooseHour.setAdapter(new ArrayWheelAdapter<String>(hour));
        wvChooseMinute.setAdapter(new ArrayWheelAdapter<String>(minute));
        // The hour strings are turned into integers so the helper can work out a default index
        // from numbers rather than text.
        ArrayList<Integer> list = new ArrayList<>();
        for (String string : hour) {
            list.add(StringUtils.getInteger(string));
        }
        int defaultHourIndex = helper.getDefaultHourIndex2(list);
        int defaultMinute = helper.getDefaultMinute();
        wvChooseHour.setCurrentItem(defaultHourIndex);
        wvChooseMinute.setCurrentItem(defaultMinute);

        wvEndChooseHour.setAdapter(new DaySpanHourWeekAdapter<>(_48hourAsList));

        wvEndChooseMinute.setAdapter(new ArrayWheelAdapter<String>(minute));

        // The end wheels start at the same default indices as the start wheels, so the initial
        // span stays zero until setUpWeekBlockData or the setters move them.
        wvEndChooseHour.setCurrentItem(defaultHourIndex);
        wvEndChooseMinute.setCurrentItem(defaultMinute);

        wvChooseHour.setCyclic(true);
        wvChooseMinute.setCyclic(true);
        wvEndChooseHour.setCyclic(true);
        wvEndChooseMinute.setCyclic(true);

        wvChooseHour.setWheelView(false);
        wvChooseMinute.setWheelView(false);
        wvEndChooseHour.setWheelView(false);
        wvEndChooseMinute.setWheelView(false);

        wvChooseHour.setShowLine(false);
        wvChooseMinute.setShowLine(false);
        wvEndChooseHour.setShowLine(false);
        wvEndChooseMinute.setShowLine(false);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<DatePickerBean> datas = getWeekViewSelectData();
                // An empty weekday selection only shows a toast and keeps the dialog open. Confirm
                // never dismisses the dialog itself, so the listener has to close it.
                if (datas == null || datas.size() == 0) {
                    ToastUtils.show(TimeStrUtils.getString(R.string.android_pleaseChoosePeriod));
                    return;
                }
                // The time row is hidden by setUpRepeatTodoType("ad"). In that case no wheel is
                // read and all four times are sent as "00".
                if (PlanEditWeekPickDialog.this.tv_ll.getVisibility() == View.GONE) {
                    if (onPlanEditWeekPickDialogListener != null) {
                        onPlanEditWeekPickDialogListener.onPlanWeekPickCallBack("00", "00", "00", "00", getWeekViewSelectData());
                    }
                    return;
                }
                try {
                    // An hour index past the end of its list falls back to the first entry. Minute
                    // indices go through getMinutePosition instead.
                    String s_hour = hour.get(wvChooseHour.getCurrentItem() > hour.size() - 1 ? 0 : wvChooseHour.getCurrentItem());
                    String s_minute = minute.get(getMinutePosition(wvChooseMinute.getCurrentItem(),minute));
                    String e_hour = _48hourAsList.get(wvEndChooseHour.getCurrentItem() > _48hourAsList.size() - 1 ? 0 : wvEndChooseHour.getCurrentItem());
                    String e_minute = minute.get(getMinutePosition(wvEndChooseMinute.getCurrentItem(),minute));
                    if (onPlanEditWeekPickDialogListener != null) {
                        onPlanEditWeekPickDialogListener.onPlanWeekPickCallBack(s_hour, s_minute, e_hour, e_minute, getWeekViewSelectData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear dismisses the dialog first and only then notifies the listener.
                PlanEditWeekPickDialog.this.dismiss();
                if (onPlanEditWeekPickDialogListener != null) {
                    onPlanEditWeekPickDialogListener.onTimeClear();
                }
            }
        });
        wvEndChooseHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The separator is reset to "-" on every selection and then replaced with the
                // next-day text when the chosen hour parses to 24 or more. A non-numeric entry
                // keeps the "-".
                timeTips.setText("-");
                String endHourText = _48hourAsList.get(index > _48hourAsList.size() - 1 ? 0 : index);
                try {
                    int endHour = Integer.parseInt(endHourText);
                    if (endHour >= 24) {
                        timeTips.setText(R.string.focus_multipleFocus_nextDay);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /** 设置周dialog标题的可见性 */
    public void setWeekTitleVisible(int isShow){
        if(tvWeeklyTitle!=null){
            tvWeeklyTitle.setVisibility(isShow);
        }
    }

    /**
     * The separator and both end wheels are always shown or hidden together. setUpWeekBlockData
     * calls this only for the "d" subtype.
     */
    public void setEndHourAndMiniteShow(boolean isShow) {
        timeTips.setVisibility(isShow ? View.VISIBLE : View.GONE);
        wvEndChooseHour.setVisibility(isShow ? View.VISIBLE : View.GONE);
        wvEndChooseMinute.setVisibility(isShow ? View.VISIBLE : View.GONE);

    }

    /**
     * An index that already fits the list is returned unchanged. Only when it is out of range and
     * the default-minute preference is 5 is it read as a minute value and rounded up to a
     * five-minute slot. For example, 37 gives 37/5 = 7 with remainder 2, so 8, capped at the last
     * index. When the value divided by 5 is not below the list size, the result is 0.
     */
    public int getMinutePosition(int currentItem, ArrayList<String> minute2) {
       if(minute2==null||currentItem<=minute2.size()-1) {
          return currentItem;
       }
       if(WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getDefautlMinValue() == 5) {
           int tempValue=0;
           if(minute2!=null && (currentItem/5)<minute2.size()){
               tempValue = currentItem / 5;
               if(currentItem%5 > 0) {
                   tempValue = tempValue + 1;
               }
               if (tempValue >= minute2.size()) {
                   tempValue = minute2.size() - 1;
               }
           }
           return tempValue;
       }
        return currentItem;
    }

    /**
     * Here position is a minute value, not an index. With the preference at 5 it is rounded up to
     * a slot: 43 gives 8 remainder 3, so index 9, capped at the last index. If position/5 is not
     * below the list size, the wheel is left untouched. With any other preference the value is
     * used directly as the index.
     */
    public void setMinutePosition(int position) {
        if(WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getDefautlMinValue() == 5){
            if(minute!=null&&(position/5)<minute.size()){
                int tempValue= position/5;
                if(position%5 > 0)
                    tempValue=tempValue+1;
                if(tempValue >= minute.size()){
                    tempValue=minute.size()-1;
                }
                wvChooseMinute.setCurrentItem(tempValue);
            }
        }else{
            wvChooseMinute.setCurrentItem(position);
        }
    }

    /*设置小时的选中位置*/
    public void setHourSelectPostion(int position) {
        // The bound is checked against a freshly generated hour list rather than the hour field,
        // so this works even before onCreate has filled the field. The wheel itself still has to
        // exist.
        List<String> hour=helper.genHourAsList();
        if(hour!=null&&position<hour.size()){
            wvChooseHour.setCurrentItem(position);
        }
    }

    public void setMinuteEndPosition(int position){
        // Unlike setMinutePosition, this always rounds a minute value up to a five-minute slot,
        // whatever the preference says. Values whose slot is past the end are ignored.
        if(minute!=null&&(position/5)<minute.size()){
            int tempValue= position/5;
            if(position%5>0)
                tempValue=tempValue+1;
            if(tempValue>=minute.size()){
                tempValue=minute.size()-1;
            }
            wvEndChooseMinute.setCurrentItem(tempValue);
        }
    }

    /**
     * The bound is checked against _48hourAsList, so positions at or beyond its size are ignored.
     */
    public void setHourEndSelectPostion(int pos) {
        if(_48hourAsList!=null&&pos<_48hourAsList.size()){
            wvEndChooseHour.setCurrentItem(pos);
        }
    }

    /**
     * Cancel and clear always have opposite visibility, so exactly one of them is shown.
     */
    public void setTileTipsAndClearTimeVisibility(int visible) {
        tvCancel.setVisibility(visible);
        tv_clear.setVisibility(visible == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public List<DatePickerBean> getWeekViewSelectData() {
        return wfSettingWeekly.getResponseDatas();
    }

    public void setTitleTips(String titleTips){
        tvTips.setText(titleTips);
    }

    public void setUpRepeatTodoType(String todoType) {
        // Only the "ad" type changes anything. It hides the notice title, the time row and the
        // weekly title, and as a result confirm sends "00" for every time.
        if ("ad".equals(todoType)) {
            tv_notice_title.setVisibility(View.GONE);
            tv_ll.setVisibility(View.GONE);
            tvWeeklyTitle.setVisibility(View.GONE);
            tvTips.setText(R.string.schedule_choice_remind_date2);
        }
    }

    /**
     * Weekdays are rebuilt as seven beans numbered 1 to 7, each marked selected when its number is
     * in getWeekdays. That list must not be null.
     */
    public void setUpWeekBlockData(RepeatEntity.RepeatUnit data,RepeatEntity mRepeatEntity){
        if (data != null) {
            //设置选中列表
            List<DatePickerBean> dateList = new ArrayList<>();
            List<Integer> weekdays = data.getWeekdays();
            for(int i=1;i<=7;i++){
                DatePickerBean datePickerBean = new DatePickerBean();
                datePickerBean.setWeekday(i);
                if(weekdays.contains(i)){
                    datePickerBean.setSelected(true);
                }
                dateList.add(datePickerBean);
            }
            wfSettingWeekly.setUpWeekBasicData(dateList);

            //周界面的开始时间
            int[] ints = StringUtils.parserTimeToPosition(data.getTodotime());
            PlanEditWeekPickDialog.this.setHourSelectPostion(ints[0]);
            PlanEditWeekPickDialog.this.setMinutePosition(ints[1]);
            //结束时间的设置
            if(mRepeatEntity != null && "d".equals(mRepeatEntity.getTodosubtype())){
                int[] poses = StringUtils.parserTimeToPosition(data.getTodotime(),
                        data.getDuration());
                PlanEditWeekPickDialog.this.setEndHourAndMiniteShow(true);
                //设置重复的截止时间
                PlanEditWeekPickDialog.this.setHourEndSelectPostion(poses[0]);
                PlanEditWeekPickDialog.this.setMinuteEndPosition(poses[1]);
            }
        }

    }

    /**
     * Called from onCreate after setContentView. It pins the window to the bottom at full width
     * with the dialog animation.
     */
    private void initRes(){
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);
    }

    /**
     * Centres the window instead of the bottom placement from initRes. Because onCreate calls
     * initRes, calling this before the dialog is created would be overridden back to the bottom.
     */
    public void setLocation(){
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);
    }

    public void setOnPlanEditWeekPickDialogListener(OnPlanEditWeekPickDialogListener onPlanEditWeekPickDialogListener) {
        this.onPlanEditWeekPickDialogListener = onPlanEditWeekPickDialogListener;
    }

    /**
     * onPlanWeekPickCallBack receives the hour and minute strings taken from the wheel lists, or
     * "00" when the time row is hidden, together with the weekly view's selection. onTimeClear
     * fires after the dialog has been dismissed by the clear button.
     */
    public interface OnPlanEditWeekPickDialogListener {
        void onPlanWeekPickCallBack(String s_hour, String s_minute, String e_hour, String e_minute, List<DatePickerBean> datas);

        void onTimeClear();
    }
}
