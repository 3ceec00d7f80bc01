/*
 * Builds a time picker dialog whose wheel holder is chosen from the delegate's type. It hooks the
 * delegate back to the header so the delegate can enable or disable the confirm button. Opening
 * goes through onShow. A "data*" string or a ParseData list writes hours and minutes into the
 * shared DialogDelegate, and a ScrollValueData list replaces the wheel entries; holder reset then
 * redraws from that state. Confirm reads the holder's current values and hands them to the
 * listener. Several header setters use mHeaderHolder without a null check, so they expect
 * addHeadView to have run.
 */
package com.calvovo.ui.dialog.base.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogDataApi;
import com.calvovo.ui.dialog.base.BaseDialog;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.base.holder.DefaultHeaderHolder;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.time.bean.ScrollValueData;
import com.calvovo.ui.dialog.time.holder.BaseTimeViewHolder;
import com.calvovo.ui.dialog.time.holder.MonthWithYearHolder;
import com.calvovo.ui.dialog.time.holder.TimeDateNormalHolder;
import com.calvovo.ui.dialog.time.holder.TimeDateWeekWithDayHolder;
import com.calvovo.ui.dialog.time.holder.TimeDayWithHourAndMinHolder;
import com.calvovo.ui.dialog.time.holder.TimePointHolder;
import com.calvovo.ui.dialog.time.holder.TimeRemindViewClockHolder;
import com.calvovo.ui.dialog.time.holder.TimeSimpleDateHolder;
import com.calvovo.ui.dialog.time.holder.TimeSingleHolder;
import com.calvovo.ui.dialog.time.util.AccessUtil;
import com.calvovo.ui.dialog.time.util.ParseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Time dialog: a header with cancel and confirm and the wheels that fit its type. Confirm hands
 * the picked values to {@link OnDialogTimeBtnClickListener#onConfirmClick(List)} and leaves the
 * dialog open (callers close it once they accept the value); cancel closes it.
 */
public class DefaultTimeTypeDialog extends BaseDialog implements IDialogDataApi<OnDialogTimeBtnClickListener> {
    /**
     * Shared with the holder, which is created with the same instance. Fields written here, such
     * as mPointTypeHours, are the state the wheels are reset from.
     */
    protected DialogDelegate mDelegate;
    /**
     * Copied once from delegate.type in the constructor; createTimeHolder, onShow and
     * applyParseData all branch on this copy.
     */
    protected int type;
    protected OnDialogTimeBtnClickListener mCallBack;
    protected DefaultHeaderHolder mHeaderHolder;
    protected BaseTimeViewHolder mTimeHolder;
    /**
     * The first element of the most recent ParseData list passed to onShow(List).
     */
    protected ParseData parseData;
    /**
     * A single instance that is cleared and refilled for each ScrollValueData list, and is the
     * list passed to the holder's setDatas.
     */
    protected List<ScrollValueData> mDataList = new ArrayList<>();

    public DefaultTimeTypeDialog(Context context, DialogDelegate delegate) {
        super(context);
        this.mDelegate = delegate;
        this.type = delegate.type;
        // Lets the delegate grey out or restore the confirm button. The null check covers calls
        // that arrive before addHeadView has created the header.
        delegate.mBottomEnableListener = new DialogDelegate.OnBottomEnableListener() {
            @Override
            public void enableRight(boolean enable) {
                if (mHeaderHolder != null) {
                    mHeaderHolder.setRightEnable(enable);
                }
            }
        };
        // Must follow the assignments above, because createTimeHolder reads type and the holders
        // are built with mDelegate.
        initDialog();
    }

    @Override
    protected void addHeadView(ViewGroup headGroup) {
        mHeaderHolder = new DefaultHeaderHolder(mContext);
        headGroup.addView(mHeaderHolder.getView());
    }

    @Override
    protected void addContentView(ViewGroup contentGroup) {
        mTimeHolder = createTimeHolder();
        // This class always returns a holder, but a null from an overriding createTimeHolder
        // leaves the content area empty.
        if (mTimeHolder != null) {
            contentGroup.addView(mTimeHolder.getView());
        }
    }

    /** The wheels of this dialog's type. */
    protected BaseTimeViewHolder createTimeHolder() {
        // Several types share one holder. For example, LIT_PG_MENSES_FILTER_TIME_DATE_DAY gets
        // TimeSimpleDateHolder, and any type not listed, such as FILTER_TIME_POINT_SINGLE, falls
        // to TimePointHolder.
        switch (type) {
            case DialogType.FILTER_TIME_DATE_NORMAL:
            case DialogType.LIT_PG_FILTER_TIME_DATE_NORMAL:
                return new TimeDateNormalHolder(mContext, mDelegate);
            case DialogType.FILTER_TIME_DATE_SIMPLE:
            case DialogType.LIT_PG_MENSES_FILTER_TIME_DATE_DAY:
            case DialogType.LIT_PG_COURSE_FILTER_TIME_DATE_WEEK:
            case DialogType.FILTER_TIME_DATE_DAY:
                return new TimeSimpleDateHolder(mContext, mDelegate);
            case DialogType.FILTER_TIME_SIMPLE:
                return new TimeSingleHolder(mContext, mDelegate);
            case DialogType.FILTER_TIME_REMIND:
            case DialogType.LIT_PG_ALARM_CLOCK_FILTER_TIME_REMIND:
                return new TimeRemindViewClockHolder(mContext, mDelegate);
            case DialogType.FILTER_TIME_DAY_HOUR_MIN:
            case DialogType.FILTER_TIME_DAY_HOUR_MIN_CLEAR_TIME:
            case DialogType.FILTER_TIME_SCHEUDULE_ADEADER_DAY_HOUR_MIN:
                return new TimeDayWithHourAndMinHolder(mContext, mDelegate);
            case DialogType.LIT_PG_FOCUS_FILTER_TIME_DATE_WEEK_WITH_DAY:
            case DialogType.LIT_PG_FOCUS_FILTER_TIME_DATE_WEEK_WITH_DAY_MANAGE:
                return new TimeDateWeekWithDayHolder(mContext, mDelegate);
            case DialogType.FILTER_MONTH_WITH_YEAR:
                return new MonthWithYearHolder(mContext, mDelegate);
            default:
                return new TimePointHolder(mContext, mDelegate);
        }
    }

    @Override
    protected void initView() {
        // Relies on mHeaderHolder already existing; no null check is made here.
        mHeaderHolder.setLeftBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.onCancelClick();
                }
                // Dismisses whether or not a listener is set.
                dismiss();
            }
        });
        mHeaderHolder.setRightBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    // Confirm leaves the dialog open; the listener decides when to close it.
                    mCallBack.onConfirmClick(getResult());
                }
            }
        });
    }

    /** The picked values: those of the wheels, one ParseData for most types. */
    protected List<ParseData> getResult() {
        // Never returns null: with no holder the listener receives an empty list.
        return mTimeHolder != null ? mTimeHolder.getCurResult() : new ArrayList<ParseData>();
    }

    public DefaultHeaderHolder getHeaderHolder() {
        return mHeaderHolder;
    }

    @Override
    public void onSetListener(OnDialogTimeBtnClickListener mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Shows the dialog. Hours and minutes handed in by {@link AccessUtil#access(int)} preselect the
     * reminder wheels; subclasses read other texts themselves.
     */
    @Override
    public void onShow(String value) {
        show();
        // Only text starting with "data*" is parsed, and it is parsed according to this dialog's
        // type; any other text, or null, just shows the dialog.
        ParseData data = value != null && value.startsWith("data*") ? ParseUtil.parse(type, value) : null;
        // Only the reminder holder is preset from text. The delegate is written after show(), and
        // no reset is called here.
        if (data != null && mTimeHolder instanceof TimeRemindViewClockHolder) {
            mDelegate.mPointTypeHours = data.getHour();
            mDelegate.mPointTypeMinute = data.getMinute();
        }
    }

    /**
     * Opens on a list: ParseData values (from AccessUtil) set the wheels, ScrollValueData entries
     * become the wheel entries.
     */
    @Override
    public void onShow(List list) {
        showList(list);
    }

    private void showList(List<?> list) {
        show();
        // A null or empty list shows the dialog with the holder redrawn from the delegate's
        // current state.
        if (list == null || list.isEmpty()) {
            if (mTimeHolder != null) {
                mTimeHolder.reset();
            }
            return;
        }
        // The first element alone decides the branch. For a ParseData list, only that first
        // element is applied.
        Object first = list.get(0);
        if (first instanceof ParseData) {
            parseData = (ParseData) first;
            applyParseData(parseData);
        } else if (first instanceof ScrollValueData) {
            mDataList.clear();
            for (Object o : list) {
                // Every element is cast, so a list that starts with ScrollValueData but holds
                // anything else throws ClassCastException at that element.
                mDataList.add((ScrollValueData) o);
            }
            if (mTimeHolder != null) {
                mTimeHolder.setDatas(mDataList);
            }
        }
        // Runs after either branch so the wheels show the new state. A list whose first element is
        // neither kind only triggers this reset.
        if (mTimeHolder != null) {
            mTimeHolder.reset();
        }
    }

    /** Puts hours and minutes handed in as ParseData into the delegate. */
    protected void applyParseData(ParseData data) {
        // Section minutes are stored as wheel indexes. With step 5, a start minute of 37 is stored
        // as 37 / 5 = 7. A step of 0 would throw ArithmeticException.
        int step = mDelegate.getMinuteStep();
        // Point minutes are stored as given, without dividing by the step.
        mDelegate.mPointTypeHours = data.getHour();
        mDelegate.mPointTypeMinute = data.getMinute();
        mDelegate.mSectionTypeStartHours = data.getHour();
        mDelegate.mSectionTypeStartMinute = data.getMinute() / step;
        mDelegate.mSectionTypeEndHours = data.getEndHour();
        mDelegate.mSectionTypeEndMinute = data.getEndMinute() / step;
        // These four types get "point1". Their holder is also a TimePointHolder through the
        // default branch, but this check comes first, so they never get "point".
        if (type == DialogType.FILTER_TIME_POINT_SINGLE || type == DialogType.FILTER_TIME_POINT_SINGLE_CLEAR
                || type == DialogType.LIT_PG_ANNIVERSARY_FILTER_TIME_POINT_SINGLE
                || type == DialogType.LIT_PG_REPAYMENT_FILTER_TIME_POINT_SINGLE) {
            mDelegate.setOnShowType("point1");
        } else if (mTimeHolder instanceof TimePointHolder) {
            mDelegate.setOnShowType("point");
        }
    }

    /**
     * The index is set and then reset is called so the wheels redraw at it; with no holder nothing
     * happens.
     */
    public void setCurIndex(int curIndex) {
        if (mTimeHolder != null) {
            mTimeHolder.setCurIndex(curIndex);
            mTimeHolder.reset();
        }
    }

    /** Whether the wheels wrap around from their last entry to their first. */
    public void setCyclic(boolean cyclic) {
        // Same as setCanScrollLoop; the wrap-around is applied by the holder.
        setCanScrollLoop(cyclic);
    }

    public void setCanScrollLoop(boolean canScrollLoop) {
        if (mTimeHolder != null) {
            mTimeHolder.setCanScrollLoop(canScrollLoop);
        }
    }

    public void setTitle(String title) {
        // A null title is ignored, and the header keeps its current text.
        if (title != null) {
            mHeaderHolder.setTitle(title);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        setTitle(title == null ? null : title.toString());
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(mContext.getString(titleId));
    }

    public void setTitleColor(int color) {
        // No null check, so this needs the header to exist, like the two setters below.
        mHeaderHolder.setTitleColor(color);
    }

    public void setTitleLeftText(String text) {
        mHeaderHolder.setLeftText(text);
    }

    public void setRightVisibility(int visibility) {
        mHeaderHolder.setRightVisibility(visibility);
    }
}
