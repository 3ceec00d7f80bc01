/*
 * Lets the user pick a start and an end time of day on four hour and minute pickers, then shows
 * the length of that span, or a warning, in a tip line. It also turns the dialog's right bottom
 * button on or off through the delegate's listener. The minute lists step by a preference value.
 * The delegate stores each picker position as an index. reset (from setDelegate or updateView)
 * scrolls the pickers to those indexes, and each picker's listener writes its new index back
 * before the span is recalculated. initData must create the lists before initPickerData fills
 * them.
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
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.listener.IDelegateInitListener;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.widget.picker.PickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Setting a delegate runs reset right away, so the pickers must already be found and filled when
 * setDelegate is called.
 */
public class DefaultSectionViewHolder extends BaseDialogViewHolder<DialogDelegate> implements IDelegateInitListener<DialogDelegate> {


    public PickerView mStartPickerHour;
    public PickerView mStartPickerMinute;
    public PickerView mEndPickerHour;

    public PickerView mEndPickerMinute;
    public TextView mPickerTipText;

    /**
     * These hold real clock values parsed from the picker labels, not picker indexes, so a minute
     * here can be 45 while the delegate holds 3.
     */
    private int mSelectStartHours;
    private int mSelectStartMinute;

    private int mSelectEndHours;
    private int mSelectEndMinute;

    /**
     * One buffer serves every tip; each branch clears it with setLength(0) before building new
     * text.
     */
    public StringBuffer mSB = new StringBuffer();
    /**
     * -1 means no times are recorded yet. These are set once, at the first calculation, and never
     * updated.
     */
    protected int mPreStartTime = -1;
    protected int mPreEndTime = -1;

    protected DialogDelegate mDelegate;
    /**
     * The minute step read from preferences; it divides 60, so it must be positive. A step of 15
     * gives minute labels 00, 15, 30 and 45.
     */
    private int defaultMinValue;

    private List<String> mStartHourUnits;
    private List<String> mStartMinuteUnits;

    private List<String> mEndHourUnits;
    private List<String> mEndMinuteUnits;

    public DefaultSectionViewHolder(Context context) {
        super(context);
    }

    public DefaultSectionViewHolder(Context context,DialogDelegate delegate) {
        super(context,delegate);
    }

    /**
     * Returns early if any of the four pickers was not found. The lists are appended to, so they
     * must exist (see initData) and start empty to hold exactly one set of labels.
     */
    private void initPickerData() {
        if (mStartPickerMinute == null || mStartPickerHour == null || mEndPickerMinute == null || mEndPickerHour == null){
            return;
        }
        for (int i = 0; i < 24; i++) {
            // Values below 10 get a leading zero, so 7 becomes "07"; reset later parses these
            // labels back with Integer.valueOf.
            mStartHourUnits.add(i >= 10 ? i + "" : "0" + i);
        }
        // The count is 60 divided by the step, rounded down. A step of 5 gives 12 labels, 00 to
        // 55. A step of 7 gives 8 labels, 00 to 49.
        for (int i = 0; i < 60 / defaultMinValue; i++) {
            int value = i * defaultMinValue;
            mStartMinuteUnits.add(value >= 10 ? value + "" : "0" + value);
        }

        for (int i = 0; i < 24; i++) {
            mEndHourUnits.add(i >= 10 ? i + "" : "0" + i);
        }
        for (int i = 0; i < 60 / defaultMinValue; i++) {
            int value = i * defaultMinValue;
            mEndMinuteUnits.add(value >= 10 ? value + "" : "0" + value);
        }
        mStartPickerHour.setDataList(mStartHourUnits);
        mStartPickerHour.setSelected(0);

        mStartPickerMinute.setDataList(mStartMinuteUnits);
        mStartPickerMinute.setSelected(0);

        mEndPickerHour.setDataList(mEndHourUnits);
        mEndPickerHour.setSelected(0);

        mEndPickerMinute.setDataList(mEndMinuteUnits);
        mEndPickerMinute.setSelected(0);

        // The start pickers get setCanScroll while the end pickers get setCanScrollLoop.
        mStartPickerHour.setCanScroll(true);
        mStartPickerMinute.setCanScroll(true);

        mEndPickerHour.setCanScrollLoop(true);
        mEndPickerMinute.setCanScrollLoop(true);
    }

    @Override
    protected View initView() {
        // Inflates with no parent; resetView then looks up the pickers and tip text inside this
        // root.
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_time_select_adapter_view_section,null);
    }

    @Override
    protected void resetView() {
        if (null == mRoot) return;
        // The step is read before initPickerData, because the minute lists are built from it.
        defaultMinValue = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getDefautlMinValue();
        mStartPickerHour = (PickerView) mRoot.findViewById(R.id.startPickerHour);
        mStartPickerMinute = (PickerView) mRoot.findViewById(R.id.startPickerMinute);
        mEndPickerHour = (PickerView) mRoot.findViewById(R.id.endPickerHour);
        mEndPickerMinute = (PickerView) mRoot.findViewById(R.id.endPickerMinute);
        mPickerTipText = (TextView) mRoot.findViewById(R.id.pickerTipText);
        initPickerData();
        initViewListener();
    }

    @Override
    protected void initData() {
        // Fresh, empty lists that initPickerData fills with zero-padded labels.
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
        this.mDelegate = delegate;
        reset();
    }

    @Override
    public void reset() {
        // The delegate holds list indexes. Each selected label is read back and parsed to get the
        // clock value; with a step of 15, minute index 2 gives "30" and so 30.
        mStartPickerHour.scrollToIndex(mDelegate.mSectionTypeStartHours);
        mSelectStartHours = Integer.valueOf(mStartPickerHour.getSelect());
        mStartPickerMinute.scrollToIndex(mDelegate.mSectionTypeStartMinute);
        mSelectStartMinute = Integer.valueOf(mStartPickerMinute.getSelect());
        mEndPickerHour.scrollToIndex(mDelegate.mSectionTypeEndHours);
        mSelectEndHours = Integer.valueOf(mEndPickerHour.getSelect());
        mEndPickerMinute.scrollToIndex(mDelegate.mSectionTypeEndMinute);
        mSelectEndMinute = Integer.valueOf(mEndPickerMinute.getSelect());
        // Runs only after all four values are updated, so the span uses a consistent start and
        // end.
        calculateSectionTime();
        // The tip is hidden only here; nothing in the shown code makes it visible again.
        if (mDelegate != null && mDelegate.isHideCalendarTitle) {
            mPickerTipText.setVisibility(View.GONE);
        }
    }

    protected void initViewListener() {
        mStartPickerHour.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                mSelectStartHours = Integer.valueOf(selected);
                // The hour index equals the hour itself, because the hour list runs 00 to 23 in
                // steps of one.
                mDelegate.mSectionTypeStartHours = mSelectStartHours;
                calculateSectionTime();
            }
        });
        mStartPickerMinute.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                mSelectStartMinute = Integer.valueOf(selected);
                // The index is stored, not the minute: 45 / 15 = 3, which reset passes to
                // scrollToIndex.
                mDelegate.mSectionTypeStartMinute = mSelectStartMinute/defaultMinValue;
                calculateSectionTime();
            }
        });
        mEndPickerHour.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                mSelectEndHours = Integer.valueOf(selected);
                mDelegate.mSectionTypeEndHours = mSelectEndHours;
                calculateSectionTime();
            }
        });
        mEndPickerMinute.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                mSelectEndMinute = Integer.valueOf(selected);
                // Same conversion as for the start minute, so reset restores the end minute to the
                // same position.
                mDelegate.mSectionTypeEndMinute = mSelectEndMinute/defaultMinValue;
                calculateSectionTime();
            }
        });
    }

    /**
     * Compares both times as minutes since midnight. The dialog type picks how to describe or
     * reject the span, and makeTipAlber gets a flag that also controls the right button.
     */
    private void calculateSectionTime() {
        int mStartTime = calculateStartTime();
        int mEndTime = calculateEndTime();
        // The first call records the initial times; every call shows the tip
        if (mPreStartTime == -1 || mPreEndTime == -1) {
            mPreStartTime = mStartTime;
            mPreEndTime = mEndTime;
        }
        {
            // For TEXT_ADD_NOT_TITLE, equal times give a warning that shows 0 minutes. Otherwise
            // the duration is shown, for example 09:15 to 10:45 is 90 minutes, shown as 1 hour 30
            // minutes.
            if (mStartTime <= mEndTime) {
                if (mDelegate.type == DialogType.TEXT_ADD_NOT_TITLE) {
                    int interval = mEndTime - mStartTime;
                    int hour = interval / 60;
                    int minute = interval % 60;
                    if(interval == 0){
                        mSB.setLength(0);
                        mSB.append(StringUtils.getString(R.string.ui_common_last_time))
                                .append(0).append(StringUtils.getString(R.string.ui_minute2));
                        makeTipAlber(mSB.toString(),true);
                        return;
                    }
                    mSB.setLength(0);
                    mSB.append(StringUtils.getString(R.string.ui_common_last_time));
                    if (hour > 0) {
                        mSB.append(hour).append(StringUtils.getString(R.string.ui_hour2));
                    }
                    if (minute > 0) {
                        mSB.append(minute).append(StringUtils.getString(R.string.ui_minute2));
                    }
                    makeTipAlber(mSB.toString(),false);
                    return;
                }
                int interval = mEndTime - mStartTime;
                // Other types need at least 30 minutes unless the type is
                // LIT_PG_FILTER_TIME_POINT_ALL_CLASS. For example, 10:00 to 10:20 gives 20 and a
                // warning.
                if (interval < 30 && mDelegate.type != DialogType.LIT_PG_FILTER_TIME_POINT_ALL_CLASS) {
                    mSB.setLength(0);
                    mSB.append(StringUtils.getString(R.string.ui_the_time_period_cannot_be)).append(30).append(StringUtils.getString(R.string.ui_minute2));
                    makeTipAlber(mSB.toString(), true);
                    return;
                } else {

                    int hour = interval / 60;
                    int minute = interval % 60;
                    mSB.setLength(0);
                    mSB.append(StringUtils.getString(R.string.ui_common_last_time));
                    if (hour > 0) {
                        mSB.append(hour).append(StringUtils.getString(R.string.ui_hour2));
                    }
                    if (minute > 0) {
                        mSB.append(minute).append(StringUtils.getString(R.string.ui_minute2));
                    }
                    // This is reached only with equal times and the excepted type, since shorter
                    // spans of other types returned above. An empty duration gets a suffix and
                    // counts as a warning.
                    if (hour ==0 && minute == 0) {
                        mSB.append(StringUtils.getString(R.string.ui__minutes));
                        makeTipAlber(mSB.toString(), true);
                        return;
                    }
                    makeTipAlber(mSB.toString(), false);
                }
            } else {
                if (mDelegate.type == DialogType.TEXT_ADD_NOT_TITLE){
                    // The section crosses midnight
                    int interval = 1440 - (mStartTime - mEndTime);
                    int hour = interval / 60;
                    int minute = interval % 60;
                    mSB.setLength(0);
                    mSB.append(StringUtils.getString(R.string.ui_common_last_time));
                    if (hour > 0) {
                        mSB.append(hour).append(StringUtils.getString(R.string.ui_hour2));
                    }
                    if (minute > 0) {
                        mSB.append(minute).append(StringUtils.getString(R.string.ui_minute2));
                    }
                    makeTipAlber(mSB.toString(), false);
                    return;
                }
                // Every other type rejects an end earlier than the start.
                mSB.setLength(0);
                mSB.append(StringUtils.getString(R.string.ui_the_time_period_cannot_be_1));
                makeTipAlber(mSB.toString(), true);
            }
        }
    }

    /**
     * True shows the tip in the alarm color and disables the right button. False shows it in the
     * secondary color and enables the button. Both check that the listener is present.
     */
    protected void makeTipAlber(String tip, boolean alber) {
        if (alber) {
            if (mDelegate.mBottomEnableListener != null) {
                mDelegate.mBottomEnableListener.enableRight(false);
            }
            mPickerTipText.setText(tip);
            mPickerTipText.setTextColor(SkinCompatResources.getColor(mContext, R.color.qc_text_alarm));
        } else {
            mPickerTipText.setText(tip);
            mPickerTipText.setTextColor(SkinCompatResources.getColor(mContext, R.color.qc_text_sub_color));
            if (mDelegate.mBottomEnableListener != null) {
                mDelegate.mBottomEnableListener.enableRight(true);
            }
        }
    }

    private int calculateStartTime() {
        // Minutes since midnight, 0 to 1439 for valid picks; 13:45 gives 13 * 60 + 45 = 825.
        return mSelectStartHours * 60 + mSelectStartMinute;
    }

    private int calculateEndTime() {
        return mSelectEndHours * 60 + mSelectEndMinute;
    }
}
