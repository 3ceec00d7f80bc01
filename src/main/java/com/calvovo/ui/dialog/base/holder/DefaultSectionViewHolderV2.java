/*
 * Drives a time-range section of a picker dialog with four wheels (start hour, start minute, end
 * hour, end minute), where the end-hour wheel spans two days so a range can cross midnight.
 * resetView reads the minute step from user preferences, binds the views, fills the wheels and
 * installs listeners. reset scrolls each wheel to the positions held in the shared DialogDelegate
 * and reads them back. Each wheel listener writes its choice into the delegate, rebuilds the
 * end-hour wheel from the start hour, and has calculateSectionTime format the span and toggle the
 * dialog's right button through makeTipAlber.
 */
package com.calvovo.ui.dialog.base.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.widget.picker.PickerObjectBean;
import com.calvovo.widget.picker.PickerObjectView;
import com.calvovo.widget.picker.PickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要修改时间的联动定为
 */
public class DefaultSectionViewHolderV2 extends  DefaultSectionViewHolder{


    /**
     * Shows the next-day string when the end-hour value is 24 or more, otherwise a dash.
     */
    private TextView tv_type;
    /**
     * Holds the stored range, read by reset and updated by every listener. The start hour is a
     * list index, the start and end minutes are step indices, and the end hour is a value from 0
     * to 47.
     */
    protected DialogDelegate mDelegate;
    /**联动的最小间隔*/
    private int defaultMinValue;

    //定义视图控件
    //开始时间
    public PickerView mStartPickerHour;
    public PickerView mStartPickerMinute;
    //结束时间
    public PickerObjectView mEndPickerHour;
    public PickerView mEndPickerMinute;
    //提示框
    public TextView mPickerTipText;

    /**
     * Reused buffer for the tip text; each message clears it with setLength(0) before appending.
     */
    public StringBuffer mSB = new StringBuffer();

    public DefaultSectionViewHolderV2(Context context) {
        super(context);
    }


   public DefaultSectionViewHolderV2(Context context, DialogDelegate delegate) {
        super(context, delegate);
    }

    /**
     * Start and end totals in minutes, recorded on the first calculateSectionTime call that gets
     * past the negative-span check; -1 means not yet recorded.
     */
    protected int mPreStartTime = -1,mPreEndTime = -1;

    /**开始小时单位*/
    private List<String> mStartHourUnits;
    /**开始分钟单位*/
    private List<String> mStartMinuteUnits;
    /**结束小时单位*/
    private List<PickerObjectBean> mEndHourUnits;
    /**结束分钟单位*/
    private List<String> mEndMinuteUnits;

    /**
     * Fills the four wheel lists with two-digit labels. Minute wheels step by defaultMinValue, so
     * a step of 15 gives 00, 15, 30, 45; a step of zero would make 60/defaultMinValue throw
     * ArithmeticException. The end-hour wheel has 48 entries whose label wraps at 24 while the
     * value keeps counting, e.g. index 25 shows "01" with value "25".
     */
    private void initPickerData(){

        // Needs all four pickers bound by resetView; if any is missing the lists stay empty and no
        // wheel gets data.
        if(mStartPickerMinute == null|| mStartPickerHour ==null || mEndPickerMinute == null ||  mEndPickerHour == null ){
            return;
        }

        //开始小时单位
        for (int i = 0; i < 24; i++) {
            // Index equals hour, which is why reset can scroll this wheel using the delegate's
            // start hour as an index.
            mStartHourUnits.add(i >=10?i+"":"0"+i);
        }
        //开始分钟单位
        for (int i = 0; i < 60/defaultMinValue; i++) {
            int tempVale = i*defaultMinValue;
            mStartMinuteUnits.add(tempVale >=10?tempVale+"":"0"+tempVale);
        }

        //结束小时单位
        for (int i = 0; i < 48; i++) {
            int time24 = (i >=24?i-24:i);
            mEndHourUnits.add(new PickerObjectBean(time24 >=10?time24+"":"0"+time24,i+""));
        }
        //结束分钟单位
        for (int i = 0; i < 60/defaultMinValue; i++) {
            int tempVale = i*defaultMinValue;
            mEndMinuteUnits.add(tempVale >=10?tempVale+"":"0"+tempVale);
        }
        // 开始时间设置为可滚动
        mStartPickerHour.setCanScroll(true);
        mStartPickerMinute.setCanScroll(true);
        // 结束小时设置为不可循环
        mEndPickerHour.setCanScrollLoop(false);

        //开始小时赋值
        mStartPickerHour.setDataList(mStartHourUnits);
        mStartPickerHour.setSelected(0);
        //开始分钟赋值
        mStartPickerMinute.setDataList(mStartMinuteUnits);
        mStartPickerMinute.setSelected(0);

        //结束小时赋值
        mEndPickerHour.setDataList(mEndHourUnits);
        mEndPickerHour.setSelected(0);//默认为0点

        //结束分钟赋值
        mEndPickerMinute.setCanScrollLoop(true);
        mEndPickerMinute.setDataList(mEndMinuteUnits);
        mEndPickerMinute.setSelected(0);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_time_select_adapter_view_sectionv2,null);
    }

    @Override
    protected void resetView() {
        if(mRoot == null){
            return;
        }
        // Must be read before initPickerData, whose minute loops divide by it.
        defaultMinValue = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getDefautlMinValue();
        //获取自定义的控件
        mStartPickerHour = (PickerView) mRoot.findViewById(R.id.startPickerHour);
        mStartPickerMinute = (PickerView) mRoot.findViewById(R.id.startPickerMinute);
        tv_type = (TextView) mRoot.findViewById(R.id.tv_type);
        mEndPickerHour = (PickerObjectView) mRoot.findViewById(R.id.endPickerHour);
        mEndPickerMinute = (PickerView) mRoot.findViewById(R.id.endPickerMinute);
        mPickerTipText = (TextView) mRoot.findViewById(R.id.pickerTipText);
        initPickerData();
        initViewListener();
    }

    /**
     * Creates the empty lists that initPickerData appends to and resetEndHourView clears; they
     * must exist before resetView fills them.
     */
    @Override
    protected void initData() {
        //创建用来存储的数据
        mStartHourUnits = new ArrayList<>();
        mStartMinuteUnits = new ArrayList<>();
        mEndHourUnits = new ArrayList<>();
        mEndMinuteUnits = new ArrayList<>();
    }

    @Override
    public void updateView() {
        reset();
    }

    @Override
    public void setDelegate(DialogDelegate delegate) {
        // Replaces the delegate and at once re-applies its stored range, so the pickers must
        // already be bound by resetView.
        mDelegate = delegate;
        reset();
    }

    @Override
    public void reset() {
        //开始小时日历初始化
        mStartPickerHour.scrollToIndex(mDelegate.mSectionTypeStartHours);
        // The wheels are scrolled by index, and the selection is then read back as a parsed label.
        // For the start minute the index is a step index, so step index 2 with a step of 15
        // selects "30".
        mSelectStartHours = Integer.valueOf(mStartPickerHour.getSelect());
        //开始分钟日历初始化
        mStartPickerMinute.scrollToIndex(mDelegate.mSectionTypeStartMinute);
        mSelectStartMinute = Integer.valueOf(mStartPickerMinute.getSelect());
        //结束小时日历初始化
        resetEndHourView();
        //结束时间的分钟初始化
        resetEndMinuteView();
        //结束分钟日历初始化
        int curEndMin = mDelegate.mSectionTypeEndMinute*defaultMinValue;
        // The delegate keeps the end minute as a step index, so it is turned back into a label:
        // index 3 with a step of 15 gives "45", index 1 with a step of 5 gives "05".
        mEndPickerMinute.scrollToValue(curEndMin >= 10?String.valueOf(curEndMin):"0"+curEndMin);

        //保留当前选中的数据
        mSelectEndHours = Integer.valueOf(mEndPickerHour.getSelect().getValue());
        // The end hour is taken from the bean's value, not its wrapped label, so times after
        // midnight keep counting past 24.
        mSelectEndMinute = Integer.valueOf(mEndPickerMinute.getSelect());

        //设置提示框的内容 计算时间跨度
        calculateSectionTime();
        if(mDelegate != null && mDelegate.isHideCalendarTitle){
            mPickerTipText.setVisibility(View.GONE);
        }
        // Example: an end value of 25 shows the next-day string, while 23 shows "-".
        if(mSelectEndHours >= 24){
            tv_type.setText(StringUtils.getString(R.string.ui_the_next_day));
        }else{
            tv_type.setText("-");
        }
    }

    /**重置结束小时日历*/
    private void resetEndHourView(){
        // Rebuilds the end-hour wheel so it starts at the start hour. With a start hour of 9 it
        // holds values 9 to 47 (labels 09 to 23, then 00 to 23), so an end hour before the start
        // on the same day cannot be picked. The wheel is then scrolled to the delegate's end hour.
        mEndHourUnits.clear();
        for (int i = mDelegate.mSectionTypeStartHours; i < 48; i++) {
            int time24 = (i >=24?i-24:i);
            mEndHourUnits.add(new PickerObjectBean(time24 >=10?time24+"":"0"+time24,i+""));
        }


        //结束小时赋值
        mEndPickerHour.setDataList(mEndHourUnits);
        mEndPickerHour.scrollToValue(mDelegate.mSectionTypeEndHours+"");
        mSelectEndHours = Integer.valueOf(mEndPickerHour.getSelect().getValue());

        // Writes back whatever the wheel actually selected after the list was rebuilt, keeping the
        // delegate in step with the visible wheel.
        mDelegate.mSectionTypeEndHours = mSelectEndHours;

    }

    /**
     * Loads the full 0 to 47 end-hour list without changing the stored selection.
     */
    private void setDefaultEndHourView(){
        mEndHourUnits.clear();
        for (int i = 0; i < 48; i++) {
            int time24 = (i >=24?i-24:i);
            mEndHourUnits.add(new PickerObjectBean(time24 >=10?time24+"":"0"+time24,i+""));
        }
        //结束小时赋值
        mEndPickerHour.setDataList(mEndHourUnits);

    }

    /**重置结束分钟日历*/
    private void resetEndMinuteView(){
    }

    private void setDefaultMinuteView(){
    }

    /**
     * 联动代码
     * 联动规则：开始时间大于结束时间的时候结束时间和做分钟重置
     * */
    @Override
    protected void initViewListener() {

        // Each listener follows the same order. It stores the new value in the field and the
        // delegate, re-reads the end wheels, and compares start and end totals in minutes. It then
        // rebuilds the end-hour wheel from the start hour and refreshes the tip. Example: start
        // 09:30 and end value 10 at 00 give 570 against 600, so the else branch runs.
        mStartPickerHour.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                //开始小时区间选择的时候小时数发生变化
                mSelectStartHours = Integer.valueOf(selected);
                mDelegate.mSectionTypeStartHours = mSelectStartHours;

                //结束时间已经选择的数据方便进行计算
                mSelectEndHours = Integer.valueOf(mEndPickerHour.getSelect().getValue());
                mSelectEndMinute = Integer.valueOf(mEndPickerMinute.getSelect());
                //开始的总时间数字
                int startTotalTime = mSelectStartHours*60+mSelectStartMinute;
                //结束的总时间数字
                int endTotalTime = mSelectEndHours*60+mSelectEndMinute;
                // Both branches rebuild the end-hour wheel; only the else branch also re-scrolls
                // the end-minute wheel to the delegate's stored step.
                if(startTotalTime >= endTotalTime){
                    //进行重置结束小时日历
                    resetEndHourView();
                    //结束时间的分钟初始化
                    resetEndMinuteView();
                }else{
                    //进行结束小时区间日历日历初始化
                    resetEndHourView();
                    //结束时间的分钟初始化
                    setDefaultMinuteView();
                    //结束分钟日历初始化
                    int curEndMin = mDelegate.mSectionTypeEndMinute*defaultMinValue;
                    mEndPickerMinute.scrollToValue(curEndMin >= 10?String.valueOf(curEndMin):"0"+curEndMin);
                }
                calculateSectionTime();

            }
        });

        mStartPickerMinute.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                //开始分钟区间选择的时候分钟数发生变化
                mSelectStartMinute = Integer.valueOf(selected);
                // Stored as a step index: 30 with a step of 15 becomes 2, matching what reset
                // passes to scrollToIndex.
                mDelegate.mSectionTypeStartMinute = mSelectStartMinute/defaultMinValue;

                //结束时间已经选择的数据方便进行计算
                mSelectEndHours = Integer.valueOf(mEndPickerHour.getSelect().getValue());
                mSelectEndMinute = Integer.valueOf(mEndPickerMinute.getSelect());
                //开始的总时间数字
                int startTotalTime = mSelectStartHours*60+mSelectStartMinute;
                //结束的总时间数字
                int endTotalTime = mSelectEndHours*60+mSelectEndMinute;
                if(startTotalTime >= endTotalTime){
                    //进行重置结束小时日历
                    resetEndHourView();
                    //结束时间的分钟初始化
                    resetEndMinuteView();
                }else{
                    //进行结束小时区间日历日历初始化
                    resetEndHourView();
                    //结束时间的分钟初始化
                    setDefaultMinuteView();
                    //结束分钟日历初始化
                    int curEndMin = mDelegate.mSectionTypeEndMinute*defaultMinValue;
                    mEndPickerMinute.scrollToValue(curEndMin >= 10?String.valueOf(curEndMin):"0"+curEndMin);
                }
                calculateSectionTime();
            }
        });


        // Updates the next-day label first, then stores the chosen 0 to 47 value in the delegate
        // so resetEndHourView scrolls back to it after rebuilding the list.
        mEndPickerHour.setOnSelectListener(new PickerObjectView.OnSelectListener() {
            @Override
            public void onSelect(View view, PickerObjectBean selected) {
                //结束小时区间选择的时候小时数发生变化
                mSelectEndHours = Integer.valueOf(selected.getValue());
                if(mSelectEndHours >= 24){
                    tv_type.setText(StringUtils.getString(R.string.ui_the_next_day));
                }else{
                    tv_type.setText("-");
                }

                mDelegate.mSectionTypeEndHours = mSelectEndHours;

                //结束时间已经选择的数据方便进行计算
                mSelectEndHours = Integer.valueOf(mEndPickerHour.getSelect().getValue());
                mSelectEndMinute = Integer.valueOf(mEndPickerMinute.getSelect());
                //开始的总时间数字
                int startTotalTime = mSelectStartHours*60+mSelectStartMinute;
                //结束的总时间数字
                int endTotalTime = mSelectEndHours*60+mSelectEndMinute;
                if(startTotalTime >= endTotalTime){
                    //进行重置结束小时日历
                    resetEndHourView();
                    //结束时间的分钟初始化
                    setDefaultMinuteView();
                }else{
                    //进行结束小时区间日历日历初始化
                    resetEndHourView();
                    //结束时间的分钟初始化
                    setDefaultMinuteView();

                    //结束分钟日历初始化
                    int curEndMin = mDelegate.mSectionTypeEndMinute*defaultMinValue;
                    mEndPickerMinute.scrollToValue(curEndMin >= 10?String.valueOf(curEndMin):"0"+curEndMin);
                }

                calculateSectionTime();
            }
        });

        mEndPickerMinute.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                //结束分钟区间选择的时候分钟数发生变化
                mSelectEndMinute = Integer.valueOf(selected);
                // Same step-index conversion as the start minute: 45 with a step of 5 stores 9.
                mDelegate.mSectionTypeEndMinute = mSelectEndMinute/defaultMinValue;
                calculateSectionTime();
            }
        });
    }

    //保存选择的时间数字
    /**开始小时*/
    private int mSelectStartHours;
    /**开始分钟*/
    private int mSelectStartMinute;
    /**结束小时*/
    private int mSelectEndHours;
    /**结束分钟*/
    private int mSelectEndMinute;

    /**
     * 通过计算开始时间-结束时间返回时间跨度
     * */
    private void calculateSectionTime() {
        //开始时间的总分钟数
        final int startTotalTime = calculateStartTime();
        //结束时间的总分钟数
        final int endTotalTime = calculateEndTime();
        // An end before the start gives a negative span. Start 10:30 (630) and end 10:00 (600)
        // append -30 to the text, and it is shown as an alarm, which disables the right button.
        // The return skips the duration formatting below.
        if(endTotalTime<startTotalTime){
            mSB.setLength(0);
            mSB.append(StringUtils.getString(R.string.ui_common_last_time)).append(endTotalTime-startTotalTime).append(StringUtils.getString(R.string.ui_minute2));
            makeTipAlber(mSB.toString(),true);
            return;
        }

        //重新进行取值
        if(mPreStartTime == -1 ||  mPreEndTime == -1){
            mPreEndTime = endTotalTime;
            mPreStartTime = startTotalTime;
        }
        {
            if(startTotalTime <= endTotalTime){
                // The span is split into hours and minutes. Start 09:30 and end value 25 at 15
                // give 570 and 1515, a span of 945 minutes, shown as 15 hours 45 minutes. A zero
                // part is left out, so 120 minutes shows only the hours.
                int sectionMinus = endTotalTime-startTotalTime;

                int hours = sectionMinus/60;
                int minutes = sectionMinus%60;
                // A zero-length range is shown as an alarm, so the right button is disabled just
                // as for a negative span.
                if(sectionMinus == 0){
                    mSB.setLength(0);
                    mSB.append(StringUtils.getString(R.string.ui_common_last_time)).append(sectionMinus).append(StringUtils.getString(R.string.ui_minute2));
                    makeTipAlber(mSB.toString(),true);
                }else{
                    mSB.setLength(0);
                    mSB.append(StringUtils.getString(R.string.ui_common_last_time));
                    if(hours>0){
                        mSB.append(hours).append(StringUtils.getString(R.string.ui_hour2));
                    }
                    if(minutes>0){
                        mSB.append(minutes).append(StringUtils.getString(R.string.ui_minute2));
                    }
                    //取得提示内容
                    String tip = mSB.toString();
                    makeTipAlber(tip,false);
                }

            }else{
                //开始时间大于结束时间减得负值
                int sectionMinus = 60*24 - (startTotalTime - endTotalTime);
                int hours = sectionMinus/60;
                int minutes = sectionMinus%60;
                mSB.setLength(0);
                mSB.append(StringUtils.getString(R.string.ui_common_last_time));
                if(hours>0){
                    mSB.append(hours).append(StringUtils.getString(R.string.ui_hour2));
                }
                if(minutes>0){
                    mSB.append(minutes).append(StringUtils.getString(R.string.ui_minute2));
                }
                //取得提示内容
                String tip = mSB.toString();
                makeTipAlber(tip,false);
            }
        }
    }


    @Override
    protected void makeTipAlber(String tip,boolean isAlarm){
        // The alarm path disables the right button and uses the alarm colour; the normal path uses
        // the sub-text colour and enables it. Both skip the button call when the delegate has no
        // listener.
        if(isAlarm){
            if(mDelegate.mBottomEnableListener != null){
                mDelegate.mBottomEnableListener.enableRight(false);
            }
            mPickerTipText.setText(tip);
            mPickerTipText.setTextColor(SkinCompatResources.getColor(mContext, R.color.qc_text_alarm));
        }else{
            mPickerTipText.setText(tip);
            mPickerTipText.setTextColor(SkinCompatResources.getColor(mContext, R.color.qc_text_sub_color));
            if(mDelegate.mBottomEnableListener != null){
                mDelegate.mBottomEnableListener.enableRight(true);
            }
        }
    }

    /**
     * 计算开始时间的总时间
     * @return 开始时间总分钟数
     * */
    private int calculateStartTime(){
        //开始时间的总分钟数
        return mSelectStartHours*60+mSelectStartMinute;
    }

    private int calculateEndTime(){
        // End-hour values run to 47, so with a step of 5 the total can reach 47*60+55 = 2875
        // minutes, which lets a span cross midnight.
        return mSelectEndHours*60+mSelectEndMinute;
    }

}
