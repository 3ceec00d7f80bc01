/*
 * Shows a bottom-anchored dialog for choosing a focus lock: either a quick lock, which is one
 * value from a single wheel, or a timed lock with start hour and minute, an end hour on a 48-hour
 * wheel, an end minute and a set of weekdays. onCreate binds the views, opens on the quick tab,
 * then runs initRes, initData and initListener in that order, since the wheel data and listeners
 * need the bound views. setData and setUpWeekBlockData preload existing values and must be called
 * after onCreate. Wheel changes call calcDuration, which refreshes durationMinite and the duration
 * label. The end-hour listener keeps the shared acrossed flag current. Confirm validates the timed
 * choice and reports either result through SelectListener.
 */
package com.calvovo.module_fouces.widght;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.DatePickHelper;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.model.focus.FocusMultiBean;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.TimeUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.util.FocusUtils;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.widget.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FocusMutiLockPickDialog extends Dialog {
    private WheelView wvChooseHour, wvChooseMinute,wvEndChooseHour,wvEndChooseMinute,wvQuick;
    private TextView tvWeeklyTitle,timeTips;
    private ArrayList<String> hour = new ArrayList<>();
    private ArrayList<String> minute = new ArrayList<>();
    private List<String> quickTimeDatas = new ArrayList<>();
    /**
     * Labels for the end-hour wheel; entries of 24 and above mean an hour on the following day.
     */
    private ArrayList<String> _48hourAsList;
    /**
     * Minutes from start to end as last computed by calcDuration; zero or negative when the end is
     * not after the start.
     */
    private long durationMinite;
    private DatePickHelper helper = new DatePickHelper();
    private FocusWeeklyEditFrequencyView wfSettingWeekly;
    private LinearLayout layoutTiming,layoutQuick;
    private SelectListener selectListener;
    private TextView tvCancel,tvLockTiming,tvLockQuick,tvConfirm,tvDuration;
    /**
     * Uses the loadDialog style; views stay null until onCreate runs, which Dialog triggers on the
     * first show.
     */
    public FocusMutiLockPickDialog(Context context) {
        super(context, R.style.loadDialog);
    }
    /**
     * True when the chosen end hour is 24 or more, meaning the lock ends the next day; confirm
     * subtracts 24 from the end hour when this is set.
     */
    private boolean acrossed=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_focus_multi_lock);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvLockTiming = (TextView) findViewById(R.id.tv_lock_timing);
        tvLockQuick = (TextView) findViewById(R.id.tv_lock_quick);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        layoutTiming = (LinearLayout) findViewById(R.id.layout_timing);
        layoutQuick = (LinearLayout) findViewById(R.id.layout_quick);
        tvWeeklyTitle = findViewById(R.id.weekly_title);
        wfSettingWeekly = findViewById(R.id.wf_setting_weekly);
        tvDuration = findViewById(R.id.tv_duration);
        wvChooseHour = (WheelView) findViewById(R.id.wv_choose_hour);
        wvChooseMinute = (WheelView) findViewById(R.id.wv_choose_minute);
        timeTips = (TextView) findViewById(R.id.wv_time_tips);
        wvEndChooseHour = (WheelView) findViewById(R.id.wv_end_choose_hour);
        wvEndChooseHour.setIsHour(true);
        wvEndChooseMinute = (WheelView) findViewById(R.id.wv_end_choose_minute);
        wvQuick = (WheelView) findViewById(R.id.wv_choose_minute_quick);
        // The dialog always opens on the quick tab; setData may switch tabs afterwards.
        tvLockQuick.setSelected(true);
        tvLockTiming.setSelected(false);
        layoutQuick.setVisibility(View.VISIBLE);
        layoutTiming.setVisibility(View.GONE);
        initRes();
        initData();
        initListener();
    }

    /**
     * Chooses the tabs from the bean. If the bean has an id, only the tab matching its lockType is
     * shown and the other tab is hidden, so the user cannot switch types. Without an id, both tabs
     * stay visible and the timed tab is selected and prefilled. With a null bean or a null repeat
     * config, only the quick tab is shown.
     */
    public void setData(FocusMultiBean data){
        if(data!=null&&data.getRepeatConfig()!=null){
            FocusMultiBean.RepeatConfigDTO repeatConfig = data.getRepeatConfig();
            if(data.getId()!=null){
                boolean isQuickLock="fast".equals(repeatConfig.getLockType());
                tvLockQuick.setVisibility(isQuickLock?View.VISIBLE:View.GONE);
                tvLockTiming.setVisibility(isQuickLock?View.GONE:View.VISIBLE);
                layoutQuick.setVisibility(isQuickLock?View.VISIBLE:View.GONE);
                layoutTiming.setVisibility(isQuickLock?View.GONE:View.VISIBLE);
                if(isQuickLock){
                    quickTimeDatas =  FocusUtils.getTimeDatas();
                    // The stored time is matched as text against the quick wheel labels, so an
                    // integer 5 selects the entry "5".
                    wvQuick.setCurrentItem(quickTimeDatas.indexOf(String.valueOf(repeatConfig.getTime())));
                }else{
                    setTimingData(repeatConfig);
                }
            }else{
                tvLockQuick.setSelected(false);
                tvLockTiming.setSelected(true);
                layoutQuick.setVisibility(View.GONE);
                layoutTiming.setVisibility(View.VISIBLE);
                setTimingData(repeatConfig);
            }
        }else{
            tvLockQuick.setVisibility(View.VISIBLE);
            tvLockTiming.setVisibility(View.GONE);
            layoutQuick.setVisibility(View.VISIBLE);
            layoutTiming.setVisibility(View.GONE);
        }
    }

    /**
     * Restores a saved timed rule onto the weekday view and the wheels, then sets acrossed and
     * recomputes the duration.
     */
    private void setTimingData(FocusMultiBean.RepeatConfigDTO repeatConfig){
        // weekRule holds one '0'/'1' flag per weekday, starting at weekday 1
        List<DatePickerBean> list = new ArrayList<>();
        for(int i=0;i<repeatConfig.getWeekRule().length();i++){
            DatePickerBean bean = new DatePickerBean();
            bean.setWeekday(i+1);
            if('1'==repeatConfig.getWeekRule().charAt(i)){
                bean.setSelected(true);
            }
            list.add(bean);
        }
        setWeekFrequencyViewData(list);
        // The lists are rebuilt with the same minute step as initData, so the minute strings used
        // by indexOf match those on the wheels.
        hour = helper.genHourAsList();
        _48hourAsList = helper.get48HourAsList();
        if(WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getDefautlMinValue()==1){
            minute = helper.genMinuteAsList();
        }else{
            minute = helper.genMinute5ScaleAsList();
        }
        List<Integer> list1 = new ArrayList<>();
        // Hours are compared as integers so a saved "08" finds its entry whatever padding the hour
        // list uses.
        for(String s:hour){
            list1.add(StringUtils.getInteger(s));
        }
        // Times are "HHmm" text: the first two characters are the hour and the next two the
        // minute; shorter strings leave the wheel as it was.
        if(repeatConfig.getStartTime().length()>=4){
            String startHour = repeatConfig.getStartTime().substring(0, 2);
            String startMin = repeatConfig.getStartTime().substring(2, 4);
            wvChooseHour.setCurrentItem(list1.indexOf(Integer.parseInt(startHour)));
            // Minutes are matched as strings, so "05" must appear exactly as written in the minute
            // list.
            wvChooseMinute.setCurrentItem(minute.indexOf(startMin));
        }

        boolean acrossed = repeatConfig.getAcrossed()!=null&&repeatConfig.getAcrossed();
        if(repeatConfig.getEndTime().length()>=4){
            String endHour = repeatConfig.getEndTime().substring(0, 2);
            String endMin = repeatConfig.getEndTime().substring(2, 4);
            // an end time on the next day is shown as hour + 24 on the 48-hour wheel
            wvEndChooseHour.setCurrentItem(_48hourAsList.indexOf(timeFormat(String.valueOf(Integer.parseInt(endHour)+(acrossed?24:0)))));
            wvEndChooseMinute.setCurrentItem(minute.indexOf(endMin));
        }
        if(acrossed){
            timeTips.setText(R.string.focus_multipleFocus_nextDay);
        }else{
            timeTips.setText("-");
        }
        // The local value shadows the field above, so it is copied into the field explicitly
        // before calcDuration runs.
        this.acrossed = acrossed;
        calcDuration();
    }

    /**
     * Checks for null because it may be called before onCreate has bound the view.
     */
    public void setWeekTitleVisible(int visible){
        if(tvWeeklyTitle!=null){
            tvWeeklyTitle.setVisibility(visible);
        }
    }

    /**
     * Shows or hides both end wheels together with the next-day tip.
     */
    public void setEndHourAndMiniteShow(boolean isShow){
        this.timeTips.setVisibility(isShow?View.VISIBLE:View.GONE);
        wvEndChooseHour.setVisibility(isShow?View.VISIBLE:View.GONE);
        wvEndChooseMinute.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    // Maps a minute value beyond the list to its index on the 5-minute scale, rounding up
    public int getMinutePosition(int position,List<String> strings) {
        if (strings != null && position > strings.size() - 1) {
            if (WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getDefautlMinValue() == 5) {
                int index=position/5;
                if(index<strings.size()){
                    if((position%5)>0){
                        index+=1;
                    }
                    if(index<strings.size()){
                        position=index;
                    }else{
                        position=strings.size()-1;
                    }
                }else{
                    position=0;
                }
            }
        }
        return position;
    }

    /**
     * Takes a raw minute of the hour. With a 5-minute step it converts that minute to a wheel
     * index, rounding up: 17 becomes 4. If the minute is at least five times the list size, the
     * wheel is left unchanged. With any other step the value is used directly as the index.
     */
    public void setMinutePosition(int position){
        if(WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getDefautlMinValue()==5){
            if (minute != null) {
                int index=position/5;
                if(index<minute.size()){
                    if((position%5)>0){
                        index+=1;
                    }
                    if(index<minute.size()){
                        position=index;
                    }else{
                        position=minute.size()-1;
                    }
                    wvChooseMinute.setCurrentItem(position);
                }
            }
        }else{
            wvChooseMinute.setCurrentItem(position);
        }
    }

    /**
     * Builds a fresh hour list only to bound-check the position; positions past the end are
     * ignored.
     */
    public void setHourSelectPostion(int position){
        if(helper.genHourAsList()!=null&&position<helper.genHourAsList().size()){
            wvChooseHour.setCurrentItem(position);
        }
    }

    /**
     * Same rounding as setMinutePosition, applied to the end-minute wheel.
     */
    public void setMinuteEndPosition(int position){
        if(WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getDefautlMinValue()!=5){
            wvEndChooseMinute.setCurrentItem(position);
            return;
        }
        if (minute != null) {
            int index=position/5;
            if(index<minute.size()){
                if((position%5)>0){
                    index+=1;
                }
                if(index<minute.size()){
                    position=index;
                }else{
                    position=minute.size()-1;
                }
                wvEndChooseMinute.setCurrentItem(position);
            }
        }
    }

    public void setHourEndSelectPostion(int position){
        if(hour!=null&&position<hour.size()){
            wvEndChooseHour.setCurrentItem(position);
        }
    }

    public List<DatePickerBean> getWeekViewSelectData(){
        return wfSettingWeekly.getResponseDatas();
    }

    public void setWeekFrequencyViewData(List<DatePickerBean> datas){
        wfSettingWeekly.setUpWeekBasicData(datas);
    }

    public void setUpWeekBlockData(RepeatEntity.RepeatUnit item,RepeatEntity repeatBaseEntity){
        if(item!=null){
            List<DatePickerBean> list = new ArrayList<>();
            List<Integer> weekdays = item.getWeekdays();
            for(int i=1;i<=7;i++){
                DatePickerBean bean = new DatePickerBean();
                bean.setWeekday(i);
                if(weekdays.contains(i)){
                    bean.setSelected(true);
                }
                list.add(bean);
            }
            wfSettingWeekly.setUpWeekBasicData(list);
            int[] positions = StringUtils.parserTimeToPosition(item.getTodotime());
            setHourSelectPostion(positions[0]);
            setMinutePosition(positions[1]);
            if(repeatBaseEntity!=null&&"d".equals(repeatBaseEntity.getTodosubtype())){
                int[] endTimePositions = StringUtils.parserTimeToPosition(item.getTodotime(), item.getDuration());
                setEndHourAndMiniteShow(true);
                setHourEndSelectPostion(endTimePositions[0]);
                setMinuteEndPosition(endTimePositions[1]);
            }
        }

    }


    /**
     * Anchors the dialog at the bottom at full width; setLocation switches it to centred.
     */
    private void initRes() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);
    }

    private void initData() {
        hour = helper.genHourAsList();
        _48hourAsList = helper.get48HourAsList();
        if(WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getDefautlMinValue()==1){
            minute = helper.genMinuteAsList();
        }else{
            minute = helper.genMinute5ScaleAsList();
        }

        // The quick wheel is filled from FocusUtils.getTimeDatas, the same source setData
        // searches.
        quickTimeDatas =  FocusUtils.getTimeDatas();
        wvQuick.setAdapter(new ArrayWheelAdapter(quickTimeDatas));
        wvChooseHour.setAdapter(new ArrayWheelAdapter(hour));
        wvChooseMinute.setAdapter(new ArrayWheelAdapter(minute));
        ArrayList<Integer> hours = new ArrayList<>();
        for (String s:hour){
            hours.add(StringUtils.getInteger(s));
        }
        wvChooseHour.setCurrentItem(helper.getDefaultHourIndex2(hours));
        wvChooseMinute.setCurrentItem(helper.getDefaultMiniteIndex(minute));

        wvEndChooseHour.setAdapter(new ArrayWheelAdapter(_48hourAsList));
        wvEndChooseMinute.setAdapter(new ArrayWheelAdapter(minute));
        // The end hour defaults to one slot after the default start hour, and the end minute to
        // the same default minute, which matches the "1 hour" label set below; if that slot is 24
        // or more, the lock starts as crossing midnight.
        wvEndChooseHour.setCurrentItem(helper.getDefaultHourIndex2(hours)+1);
        acrossed = Integer.parseInt(_48hourAsList.get(wvEndChooseHour.getCurrentItem()))>=24;
        if(acrossed){
            timeTips.setText(R.string.focus_multipleFocus_nextDay);
        }
        wvEndChooseMinute.setCurrentItem(helper.getDefaultMiniteIndex(minute));
        // The quick wheel defaults to the entry "5"; if no such label exists, indexOf yields -1.
        wvQuick.setCurrentItem(quickTimeDatas.indexOf("5"));
        wvChooseHour.setCyclic(true);
        wvChooseMinute.setCyclic(true);
        wvEndChooseHour.setCyclic(true);
        wvEndChooseMinute.setCyclic(true);
        wvQuick.setCyclic(true);


        wvChooseHour.setWheelView(false);
        wvChooseMinute.setWheelView(false);
        wvEndChooseHour.setWheelView(false);
        wvEndChooseMinute.setWheelView(false);
        wvQuick.setWheelView(false);

        wvChooseHour.setShowLine(false);
        wvChooseMinute.setShowLine(false);
        wvEndChooseHour.setShowLine(false);
        wvEndChooseMinute.setShowLine(false);
        wvQuick.setShowLine(false);

        // Placeholder duration text until calcDuration first runs after a wheel change.
        tvDuration.setText(getContext().getString(R.string.popup_matterNotification_modifyTime_continue)+ " "+1+getContext().getString(R.string.unit_hour));
        // weekdays 1 to 5 are selected by default
        List<DatePickerBean> list = new ArrayList<>();
        for(int i=1;i<=7;i++){
            DatePickerBean bean = new DatePickerBean();
            bean.setWeekday(i);
            if(i<6){
                bean.setSelected(true);
            }
            list.add(bean);
        }
        wfSettingWeekly.setUpWeekBasicData(list);
    }

    private void initListener() {
        tvCancel.setOnClickListener(v-> {
            dismiss();

        });
        tvLockQuick.setOnClickListener(v->{
            tvLockQuick.setSelected(true);
            tvLockTiming.setSelected(false);
            layoutQuick.setVisibility(View.VISIBLE);
            layoutTiming.setVisibility(View.GONE);

        });
        tvLockTiming.setOnClickListener(v->{
            tvLockQuick.setSelected(false);
            tvLockTiming.setSelected(true);
            layoutQuick.setVisibility(View.GONE);
            layoutTiming.setVisibility(View.VISIBLE);
        });
        tvConfirm.setOnClickListener(v->{
            // The visible layout decides which kind of lock is confirmed.
            if(layoutTiming.getVisibility()==View.VISIBLE){
                List<DatePickerBean> list = getWeekViewSelectData();
                if (list == null || list.size() == 0) {
                    ToastUtils.show(getContext().getString(R.string.focus_multi_dialog_lock_week_null));
                    return;
                }
                // The duration is recomputed here so validation uses the current wheel positions
                // even if no scroll callback has fired.
                calcDuration();
                if(durationMinite<=0){
                    ToastUtils.show(getContext().getString(R.string.focus_multi_dialog_lock_time_err));
                    return;
                }
                try {
                    // Out-of-range indexes fall back to the first entry rather than throwing.
                    String s = hour.get(wvChooseHour.getCurrentItem() > hour.size() - 1 ? 0 : wvChooseHour.getCurrentItem());
                    String sMinute = minute.get(getMinutePosition(wvChooseMinute.getCurrentItem(),minute));
                    String e = _48hourAsList.get(wvEndChooseHour.getCurrentItem() <= (_48hourAsList.size() - 1)?wvEndChooseHour.getCurrentItem():0);
                    String eMinute = minute.get(getMinutePosition(wvEndChooseMinute.getCurrentItem(),minute));
                    if(acrossed){
                        // Example: an end-hour entry of "25" with acrossed true is sent as 1,
                        // padded to "01", while the across flag tells the receiver it is the next
                        // day.
                        e = String.valueOf(Integer.parseInt(e) - 24);
                    }
                    List<DatePickerBean> response = getWeekViewSelectData();
                    StringBuffer sb = new StringBuffer();
                    List<Integer> selectList = new ArrayList<>();
                    // Each weekday returned by the weekday view is marked; weekdays 1, 3 and 5
                    // produce "1010100", one character per weekday from 1 to 7.
                    for(DatePickerBean bean:response){
                        selectList.add(bean.getWeekday());
                    }
                    for(int i=1;i<=7;i++){
                        sb.append(selectList.contains(i)?1:0);
                    }
                    if(selectListener!=null){
                        selectListener.onTimingLockSelect(timeFormat(s),timeFormat(sMinute),timeFormat(e),timeFormat(eMinute),sb.toString(),acrossed);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }else{
                if(selectListener!=null){
                    // Reuses the minute rounding to clamp the quick wheel index when it runs past
                    // the list.
                    selectListener.onQuickLoclSelect(quickTimeDatas.get(getMinutePosition(wvQuick.getCurrentItem(),quickTimeDatas)));
                }
            }
        });

        wvChooseHour.setOnItemSelectedListener(position -> {
            calcDuration();
        });

        wvChooseMinute.setOnItemSelectedListener(position -> {
            calcDuration();
        });

        wvEndChooseMinute.setOnItemSelectedListener(position -> {
            calcDuration();
        });

        // Resets acrossed and the tip first, then sets them again only when the selected entry is
        // 24 or more. An unparsable entry leaves the lock as same-day.
        wvEndChooseHour.setOnItemSelectedListener(position -> {
            acrossed=false;
            this.timeTips.setText("-");
            String e = _48hourAsList.get(position > (_48hourAsList.size() - 1)?0:position);
            try {
                // hours of 24 and above belong to the next day
                if(Integer.parseInt(e)>=24){
                    this.timeTips.setText(R.string.focus_multipleFocus_nextDay);
                    acrossed=true;
                }
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
            calcDuration();
        });
    }

    /**
     * Left-pads one-character values to two digits: "7" becomes "07", while "25" is unchanged.
     */
    private String timeFormat(String time){
        if(time.length()==1){
            return  "0"+time;
        }
        return  time;
    }

    /**
     * Builds "HHmm" strings from the four wheels and parses both with the same pattern. The
     * difference of the parsed times, divided by 60000, gives whole minutes: start 0830 and end
     * 1000 yield 90. An end hour of 24 or more is passed into the text as is, so the result
     * depends on how TimeUtils.string2Date parses such hours.
     */
    private void calcDuration() {
        String s = hour.get(wvChooseHour.getCurrentItem() > hour.size() - 1 ? 0 : wvChooseHour.getCurrentItem());
        String sMinute = minute.get(getMinutePosition(wvChooseMinute.getCurrentItem(),minute));
        String e = _48hourAsList.get((wvEndChooseHour.getCurrentItem() <= _48hourAsList.size() - 1)? wvEndChooseHour.getCurrentItem():0);
        String eMinute = minute.get(getMinutePosition(wvEndChooseMinute.getCurrentItem(),minute));
        SimpleDateFormat parseFormat = new SimpleDateFormat("HHmm");
        Date dateS = TimeUtils.string2Date(s+sMinute,parseFormat);
        Date dateE = TimeUtils.string2Date(e+eMinute,parseFormat);
        long durationStart = dateS.getTime();
        long durationEnd = dateE.getTime();
        durationMinite = (int)((durationEnd-durationStart)/(1000*60));
        tvDuration.setText(getContext().getString(R.string.popup_matterNotification_modifyTime_continue)+" "+ com.calvovo.library.utils.TimeUtils.getFocusDisplayTime(durationMinite));

    }

    /**
     * Centres the dialog instead of anchoring it at the bottom, keeping full width and the same
     * animation.
     */
    public void setLocation() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    /**
     * Timed values arrive as two-digit strings, with the end hour already reduced below 24 when
     * across is true. weekRule has seven '0' or '1' characters, and the quick callback receives
     * the selected quick label.
     */
    public interface SelectListener {
        void onTimingLockSelect(String startHour,String startMinute,String endHour,String endMinute,String weekRule,boolean across);
        void onQuickLoclSelect(String minute);
    }

    public void setOnSelectListener(SelectListener listener){
        selectListener = listener;
    }
}
