/*
 * Turns int DialogType constants into dialog objects, or into pickers embedded in this
 * FrameLayout. Each result is paired with the delegate kind that holds its state: DialogDelegate
 * for time, date and editor dialogs, and list, simple or notice delegates for the others. The
 * obtainDialog overloads first build a time delegate, may preset it from Calendars or a string,
 * and then createDialog chooses the class. Every result is an unchecked cast to the caller's T, so
 * asking for the wrong type fails with ClassCastException at the caller's assignment.
 */
package com.calvovo.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calvovo.ui.dialog.api.IDialogDataApi;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.base.delegate.DialogListDelegate;
import com.calvovo.ui.dialog.base.delegate.DialogLitPgDelegate;
import com.calvovo.ui.dialog.base.delegate.DialogSimpleDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultAllTypeDialog;
import com.calvovo.ui.dialog.base.holder.BaseDialogViewHolder;
import com.calvovo.ui.dialog.filter.MonthWithYearFilterDialog;
import com.calvovo.ui.dialog.filter.RemindTimeFilterLitPgCourseDialog;
import com.calvovo.ui.dialog.filter.RemindTimeFilterLitPgDialog;
import com.calvovo.ui.dialog.filter.RemindTimeFilterLitPgMax15DayDialog;
import com.calvovo.ui.dialog.filter.RepeatedlyFilterDialog;
import com.calvovo.ui.dialog.littleprogram.course.LitPgTimeAndRemindDialog;
import com.calvovo.ui.dialog.littleprogram.course.LitPgWeekAndClassDialog;
import com.calvovo.ui.dialog.littleprogram.course.LitPgWeekGridDialog;
import com.calvovo.ui.dialog.littleprogram.everydaytips.LitPgDoublePickerDialog;
import com.calvovo.ui.dialog.littleprogram.everydaytips.holder.LitPgDoublePickerHolder;
import com.calvovo.ui.dialog.littleprogram.medicine.LitPgMedicineDosageDialog;
import com.calvovo.ui.dialog.littleprogram.menu.LitPgBottomMenuListDialog;
import com.calvovo.ui.dialog.littleprogram.menu.LitPgCommonMenuDialog;
import com.calvovo.ui.dialog.littleprogram.month.LitPgMonthWithYearDialog;
import com.calvovo.ui.dialog.littleprogram.month.LitPgTabMonthAndYearDialog;
import com.calvovo.ui.dialog.littleprogram.picker.LitPgSinglePickerDialog;
import com.calvovo.ui.dialog.littleprogram.picker.LitPgSinglePickerHolder;
import com.calvovo.ui.dialog.littleprogram.picker.LitPgSinglePickerNumDialog;
import com.calvovo.ui.dialog.littleprogram.picker.LitPgSinglePickerNumHolder;
import com.calvovo.ui.dialog.littleprogram.picker.LitPgTimeMinViewHolder;
import com.calvovo.ui.dialog.littleprogram.program.LitPgInfoDialog;
import com.calvovo.ui.dialog.littleprogram.read.LitPgReadAddDialog;
import com.calvovo.ui.dialog.littleprogram.read.LitPgReadEditDialog;
import com.calvovo.ui.dialog.littleprogram.select.LitPgMultiSelectDialog;
import com.calvovo.ui.dialog.notice.LitPgNoticeEditTypeDialog;
import com.calvovo.ui.dialog.notice.LitPgNoticeTypeDialog;
import com.calvovo.ui.dialog.textadd.TextAddDialog;
import com.calvovo.ui.dialog.time.TimeDateCalendarDialog;
import com.calvovo.ui.dialog.time.TimeDateNormalDialog;
import com.calvovo.ui.dialog.time.TimeDateSectionDialog;
import com.calvovo.ui.dialog.time.TimeDateWeekWithDayDialog;
import com.calvovo.ui.dialog.time.TimeDayWithHourAndMinAndClearTimeDialog;
import com.calvovo.ui.dialog.time.TimeDayWithHourAndMinDialog;
import com.calvovo.ui.dialog.time.TimePointDialog;
import com.calvovo.ui.dialog.time.TimePointSingleClearDialog;
import com.calvovo.ui.dialog.time.TimePointSingleDialog;
import com.calvovo.ui.dialog.time.TimeRemindDialog;
import com.calvovo.ui.dialog.time.TimeSimpleDateDialog;
import com.calvovo.ui.dialog.time.TimeSimpleDayDialog;
import com.calvovo.ui.dialog.time.TimeSingleDialog;
import com.calvovo.ui.dialog.time.holder.TimePointHolder;

import java.util.Calendar;
import java.util.List;

/**
 * Builds the dialogs of a {@link DialogType} ({@link #obtainDialog}) and, as a view in a page,
 * the embedded pickers ({@link #obtainView}). Callers cast the result to the API they use.
 */
public class DialogFactory extends FrameLayout {

    public DialogFactory(Context context) {
        super(context);
    }

    /**
     * Used when the factory is inflated from layout XML, so a page can place it where the embedded
     * picker should appear.
     */
    public DialogFactory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the picker of the type in this view and returns it. */
    @SuppressWarnings("unchecked")
    public <T> T obtainView(Context context, int type) {
        // Only five VIEW_ types are embeddable; each builds its holder with the delegate kind its
        // dialog form would use.
        BaseDialogViewHolder holder;
        switch (type) {
            case DialogType.VIEW_LIT_PG_FILTER_TIME_MIN:
                holder = new LitPgTimeMinViewHolder(context);
                break;
            case DialogType.VIEW_LIT_PG_COURSE_SEMESTER_PICKER:
                holder = new LitPgDoublePickerHolder(context, new DialogListDelegate<>(type));
                break;
            case DialogType.VIEW_LIT_PG_CLOCK_FILTER_TIME_POINT_SINGLE:
                // The embedded time-point picker shares newTimeDelegate, so its date range is the
                // default 1900 to 2070.
                holder = new TimePointHolder(context, newTimeDelegate(type));
                break;
            case DialogType.VIEW_LIT_SINGLE_PICKER:
                holder = new LitPgSinglePickerHolder(context, new DialogListDelegate<>(type));
                break;
            case DialogType.VIEW_LIT_SINGLE_PICKER_NUM:
                holder = new LitPgSinglePickerNumHolder(context, new DialogSimpleDelegate<>(type));
                break;
            default:
                // An unknown type gives null and adds no child, unlike obtainDialog, which throws.
                return null;
        }
        // Each call adds another child, so calling twice stacks two pickers in this FrameLayout.
        addView(holder.getView());
        return (T) holder;
    }

    @SuppressWarnings("unchecked")
    public static <T> T obtainDialog(Context context, int type) {
        // With no presets the delegate keeps only what newTimeDelegate gave it.
        return (T) createDialog(context, type, newTimeDelegate(type));
    }

    /** An editor whose start and end dates are preset. */
    public static <T> T obtainDialog(Context context, int type, Calendar start, Calendar end) {
        // The Calendars are cloned, so later changes in the dialog and the caller's own objects do
        // not affect each other. The current position starts at the start date, and a null
        // argument leaves that field as newTimeDelegate set it.
        DialogDelegate delegate = newTimeDelegate(type);
        if (start != null) {
            delegate.mStartCalendar = (Calendar) start.clone();
            delegate.mCurCalendar = (Calendar) start.clone();
        }
        if (end != null) {
            delegate.mEndCalendar = (Calendar) end.clone();
        }
        return (T) createDialog(context, type, delegate);
    }

    /** An editor preset with a TimeSelectUtils string. */
    public static <T> T obtainDialog(Context context, int type, String time) {
        DialogDelegate delegate = newTimeDelegate(type);
        // Parsing happens after the default range is set, so the string's values apply on top of
        // it.
        delegate.initByStr(time);
        return (T) createDialog(context, type, delegate);
    }

    /** State of the time dialogs; the date wheels run from 1900 to 2070 unless set otherwise. */
    private static DialogDelegate newTimeDelegate(int type) {
        DialogDelegate delegate = new DialogDelegate(type);
        // Editors and the end-of-repeat filter skip the fixed range and keep whatever
        // DialogDelegate starts with.
        if (type != DialogType.FILTER_REPEATEDLY && !isEditor(type)) {
            delegate.initStartCalendar(1900, 1, 1);
            delegate.initEndCalendar(2070, 12, 31);
        }
        return delegate;
    }

    /**
     * The types listed here all open TextAddDialog or DefaultAllTypeDialog. They are also exempt
     * from the default range, so adding a type here changes both its class and its range.
     */
    private static boolean isEditor(int type) {
        switch (type) {
            case DialogType.SCHEDULE_EDITOR_ALL_TYPE:
            case DialogType.SCHEDULE_EDITOR_ALL_TYPE_REPEAT_SLOT:
            case DialogType.SCHEDULE_EDITOR_POINT_TYPE_ALL:
            case DialogType.SCHEDULE_EDITOR_POINT_TYPE_ALL_SLOT:
            case DialogType.SCHEDULE_EDITOR_POINT_TYPE_NO_CLEAR:
            case DialogType.SCHEDULE_EDITOR_SECTION_TYPE:
            case DialogType.SCHEDULE_EDITOR_SECTION_TYPE_SLOT:
            case DialogType.SCHEDULE_EDITOR_ALL_DAY_TYPE:
            case DialogType.SCHEDULE_EDITOR_ALL_DAY_TYPE_NO_CLEAR_SLOT:
            case DialogType.WEEKLY_VIEW:
            case DialogType.TEXT_ADD:
            case DialogType.TEXT_ADD_NOT_TITLE:
            case DialogType.TEXT_ADD_TIME_SLOT:
                return true;
            default:
                return false;
        }
    }

    private static Object createDialog(Context context, int type, DialogDelegate delegate) {
        if (isEditor(type)) {
            // The three text-add types get TextAddDialog; every other editor type gets
            // DefaultAllTypeDialog.
            if (type == DialogType.TEXT_ADD || type == DialogType.TEXT_ADD_NOT_TITLE || type == DialogType.TEXT_ADD_TIME_SLOT) {
                return new TextAddDialog(context, delegate);
            }
            if (type == DialogType.SCHEDULE_EDITOR_ALL_TYPE_REPEAT_SLOT) {
                // Only the repeat-slot editor turns repeat on; the other editor types leave the
                // delegate's repeat setting untouched.
                delegate.setRepeat(true);
            }
            return new DefaultAllTypeDialog(context, delegate);
        }
        // Several types share a class, for example four lit-pg variants and FILTER_TIME_POINT_ALL
        // all open TimePointDialog. Each delegate is built with its own type, so the type travels
        // with it.
        switch (type) {
            case DialogType.FILTER_TIME_POINT_SINGLE:
                return new TimePointSingleDialog(context, delegate);
            case DialogType.FILTER_TIME_POINT_SINGLE_CLEAR:
                return new TimePointSingleClearDialog(context, delegate);
            case DialogType.FILTER_TIME_POINT_ALL:
            case DialogType.LIT_PG_FILTER_TIME_POINT_ALL:
            case DialogType.LIT_PG_FILTER_TIME_POINT_ALL_CLASS:
            case DialogType.LIT_PG_ANNIVERSARY_FILTER_TIME_POINT_SINGLE:
            case DialogType.LIT_PG_REPAYMENT_FILTER_TIME_POINT_SINGLE:
                return new TimePointDialog(context, delegate);
            case DialogType.FILTER_TIME_DATE_NORMAL:
            case DialogType.LIT_PG_FILTER_TIME_DATE_NORMAL:
                return new TimeDateNormalDialog(context, delegate);
            case DialogType.FILTER_TIME_DATE_SIMPLE:
            case DialogType.LIT_PG_MENSES_FILTER_TIME_DATE_DAY:
            case DialogType.LIT_PG_COURSE_FILTER_TIME_DATE_WEEK:
                return new TimeSimpleDateDialog(context, delegate);
            case DialogType.FILTER_TIME_DATE_DAY:
                return new TimeSimpleDayDialog(context, delegate);
            case DialogType.FILTER_TIME_SIMPLE:
                return new TimeSingleDialog(context, delegate);
            case DialogType.FILTER_TIME_REMIND:
            case DialogType.LIT_PG_ALARM_CLOCK_FILTER_TIME_REMIND:
                return new TimeRemindDialog(context, delegate);
            case DialogType.FILTER_TIME_DAY_HOUR_MIN:
            case DialogType.FILTER_TIME_SCHEUDULE_ADEADER_DAY_HOUR_MIN:
                return new TimeDayWithHourAndMinDialog(context, delegate);
            case DialogType.FILTER_TIME_DAY_HOUR_MIN_CLEAR_TIME:
                return new TimeDayWithHourAndMinAndClearTimeDialog(context, delegate);
            case DialogType.LIT_PG_FOCUS_FILTER_TIME_DATE_WEEK_WITH_DAY:
            case DialogType.LIT_PG_FOCUS_FILTER_TIME_DATE_WEEK_WITH_DAY_MANAGE:
                return new TimeDateWeekWithDayDialog(context, delegate);
            case DialogType.LIT_PG_FILTER_TIME_SECTION_ALL:
                return new TimeDateSectionDialog(context, delegate);
            case DialogType.LIT_PG_TIME_DATE_CALENDAR:
            case DialogType.LIT_PG_TIME_DATE_CALENDAR_HABIT:
                return new TimeDateCalendarDialog(context, delegate);
            case DialogType.FILTER_REPEATEDLY:
                // The end-of-repeat filter goes through the nested subclass, so it can be shown
                // from a list like the other data dialogs.
                return new DataRepeatedlyFilterDialog(context, delegate);
            case DialogType.FILTER_MONTH_WITH_YEAR:
                return new MonthWithYearFilterDialog(context, delegate);
            case DialogType.LIT_PG_FOCUS_TIME_YEAR_MONTH:
            case DialogType.LIT_PG_TIME_YEAR_MONTH:
                return new LitPgMonthWithYearDialog(context, delegate);
            case DialogType.LIT_PG_TAB_MONTH_AND_YEAR:
                return new LitPgTabMonthAndYearDialog(context, delegate);
            case DialogType.LIT_PG_ANNIVERSARY_FILTER_REMIND:
                return new RemindTimeFilterLitPgDialog(context, delegate);
            case DialogType.LIT_PG_REPAYMENT_FILTER_REMIND:
                return new RemindTimeFilterLitPgMax15DayDialog(context, delegate);
            case DialogType.LIT_PG_COURSE_FILTER_REMIND:
                return new RemindTimeFilterLitPgCourseDialog(context, delegate);
            case DialogType.LIT_PG_NOTICE:
                // From here on the time delegate built by obtainDialog is not used; a fresh
                // delegate of another kind is made. Calendar or string presets passed for these
                // types therefore have no effect.
                return new LitPgNoticeTypeDialog(context, new DialogLitPgDelegate(type));
            case DialogType.LIT_PG_NOTICE_EDIT:
                return new LitPgNoticeEditTypeDialog(context, new DialogLitPgDelegate(type));
            case DialogType.LIT_PG_MENU_LIST:
                return new LitPgCommonMenuDialog(context, new DialogListDelegate<>(type));
            case DialogType.LIT_PG_BOTTOM_MENU_LIST:
            case DialogType.LIT_PG_BOTTOM_MENU_LIST_V2:
                return new LitPgBottomMenuListDialog(context, new DialogListDelegate<>(type));
            case DialogType.LIT_PG_SINGLE_PICKER:
            case DialogType.LIT_PG_SINGLE_PICKER_AND_TEXT_TOP:
                // Both single-picker types share one dialog class, each holding a list delegate of
                // its own type.
                return new LitPgSinglePickerDialog(context, new DialogListDelegate<>(type));
            case DialogType.LIT_PG_SINGLE_PICKER_NUM:
                return new LitPgSinglePickerNumDialog(context, new DialogSimpleDelegate<>(type));
            case DialogType.LIT_PG_DOUBLE_PICKER:
            case DialogType.LIT_PG_COURSE_SEMESTER_PICKER:
                return new LitPgDoublePickerDialog(context, new DialogListDelegate<>(type));
            case DialogType.LIT_PG_COURSE_WEEK_AND_CLASS:
                return new LitPgWeekAndClassDialog(context, new DialogListDelegate<>(type));
            case DialogType.LIT_PG_COURSE_TIME_AND_REMIND:
                return new LitPgTimeAndRemindDialog(context, new DialogListDelegate<>(type));
            case DialogType.LIT_PG_WEEK_GRID:
                return new LitPgWeekGridDialog(context, new DialogListDelegate<>(type));
            case DialogType.LIT_PG_CLOCK_WEEK:
            case DialogType.LIT_PG_TARGET_LIST_SELECT:
                return new LitPgMultiSelectDialog(context, new DialogListDelegate<>(type));
            case DialogType.LIT_PG_INFO:
                return new LitPgInfoDialog(context, new DialogSimpleDelegate<>(type));
            case DialogType.LIT_PG_MEDICINE_DOSAGE:
                return new LitPgMedicineDosageDialog(context, new DialogSimpleDelegate<>(type));
            case DialogType.LIT_PG_READ_EDIT:
                return new LitPgReadEditDialog(context, new DialogSimpleDelegate<>(type));
            case DialogType.LIT_PG_READ_END:
                return new LitPgReadAddDialog(context, new DialogSimpleDelegate<>(type));
            default:
                // An unknown type fails at once with its number in the message, rather than
                // returning null as obtainView does.
                throw new IllegalArgumentException("no dialog of type " + type);
        }
    }

    /** The end-of-repeat dialog, opened through IDialogDataApi like the other time dialogs. */
    private static class DataRepeatedlyFilterDialog extends RepeatedlyFilterDialog implements IDialogDataApi<Object> {

        /**
         * The delegate comes from newTimeDelegate without the default range, because
         * FILTER_REPEATEDLY is exempt there.
         */
        DataRepeatedlyFilterDialog(Context context, DialogDelegate delegate) {
            super(context, delegate);
        }

        /** A list opens the dialog on its first entry, read as the text onShow(String) takes. */
        @Override
        public void onShow(List list) {
            // Only the first element is used, turned into text by String.valueOf: a list holding
            // the Integer 3 opens with "3". A null or empty list passes null, and a null first
            // element becomes "null".
            onShow(list == null || list.isEmpty() ? null : String.valueOf(list.get(0)));
        }
    }
}
