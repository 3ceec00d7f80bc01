/*
 * A dialog anchored to the bottom of the screen that lets the user pick a week of a month from a
 * wheel, showing each week's seven day numbers and the year and month of the highlighted week.
 * initPicker builds one WeekWithDayPicker entry for each year, month and week-of-month from
 * startYear to endYear, marks today's week in curIndex, and binds the wheel. showCalendar then
 * moves the selection to a requested week. curIndex is shared state: the adapter reads it to
 * colour the selected row, the wheel listeners update it, and the confirm button reports the entry
 * at it. initPicker needs the views found in onCreate.
 */
package com.calvovo.ui.pickerdialog.weekly;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.calendarbar.utils.WeekUtils;
import com.calvovo.widget.WheelView.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;

public class WeekWithDayDialog extends Dialog implements View.OnClickListener,IWeeklyPickerDialog {

    private TextView tvCancel, tvConfirm, tvMonth,tvTips;
    private WheelView wvChooseWeek;
    private IWeeklyPickerDialogListener mListener;
    private LinearLayout dateLinear;

    protected int startYear = 2010;//年份起始值
    protected int endYear = 2050;//年份结束值
    private Context context;
    /**
     * Index into list of the highlighted week, read when rows are bound and when the selection is
     * confirmed.
     */
    private int curIndex = 0;
    /**
     * Set only after onCreate has found the views, so initYearRange never rebuilds the picker
     * before tvMonth and wvChooseWeek exist.
     */
    private boolean isInitView = false;

    public WeekWithDayDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_month_long_choose);
        initRes();
        initListenner();
        isInitView = true;
    }

    private void initRes() {
        Window window = getWindow();
        // 使dialog显示在底部
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        dateLinear = (LinearLayout) findViewById(R.id.date_linear);
        wvChooseWeek = (WheelView) findViewById(R.id.wv_choose_week);
        tvMonth = findViewById(R.id.tvMonth);
        initPicker();
    }

    /**
     * Ordered by year ascending, then months 0 to 11, then weeks from 1 up, so a wheel position
     * equals an index here.
     */
    ArrayList<WeekWithDayPicker> list;

    protected void initPicker() {
        Calendar today = Calendar.getInstance();

        list = new ArrayList<>();
        // Reset so that when today falls outside the year range the wheel starts on the first
        // entry.
        curIndex = 0;
        int iYear, iMonth, iWeek;
        Calendar cal = WeekUtils.createCalendar();
        for (iYear = startYear; iYear <= endYear; iYear++) {
            cal.set(Calendar.YEAR, iYear);
            for (iMonth = 0; iMonth < 12; iMonth++) {
                cal.set(Calendar.MONTH,iMonth);
                // The week count is recomputed for each month after MONTH is set, so months that
                // span more rows of the week grid get more entries.
                for (iWeek = 1; iWeek <= cal.getActualMaximum(Calendar.WEEK_OF_MONTH); iWeek++) {
                    list.add(new WeekWithDayPicker(iYear,iMonth,iWeek));
                    // Months are compared 0-based, as Calendar stores them.
                    if(iYear == today.get(Calendar.YEAR) && iMonth == today.get(Calendar.MONTH) && iWeek == today.get(Calendar.WEEK_OF_MONTH)){
                        curIndex = list.size() - 1;
                    }
                }
            }
        }
        // When startYear is greater than endYear the list is empty, and returning here keeps
        // list.get(curIndex) from throwing.
        if (list.size() == 0) {
            return;
        }

        WeekWithDayPicker picker = list.get(curIndex);
        tvMonth.setText(picker.getYear() + StringUtils.getString(R.string.ui_year2) + (picker.getMonth() + 1) + StringUtils.getString(R.string.ui_month));


        WeekWheelAdapter weekWheelAdapter =  new WeekWheelAdapter(list);
        wvChooseWeek.setAdapter(weekWheelAdapter);
        wvChooseWeek.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                WeekWithDayPicker weekPicker=list.get(position);
                tvMonth.setText(weekPicker.getYear() + StringUtils.getString(R.string.ui_year2) + (weekPicker.getMonth() + 1) + StringUtils.getString(R.string.ui_month));
                // Both the old and the new row are rebound, so the previous row loses the dark
                // colour and the new row gains it.
                int oldIndex = curIndex;
                curIndex = position;
                weekWheelAdapter.notifyItemChanged(oldIndex);
                weekWheelAdapter.notifyItemChanged(curIndex);
            }
        });

        wvChooseWeek.getRecyclerView().scrollToPosition(curIndex);


    }

    private void initListenner() {
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // dismiss also calls onDismiss(null), so the listener hears of the dismissal
                // before it receives the selected week.
                dismiss();
                WeekWithDayPicker picker= list.get(curIndex);
                if (mListener != null) {
                    mListener.onDataPickerSelect(picker.getYear(),picker.getMonth(),picker.getWeek());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void setListener(IWeeklyPickerDialogListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void showDialog(Calendar calendar) {
        // The first show() runs onCreate, so the list and views exist before showCalendar uses
        // them.
        if (!isShowing()) {
            show();
            showCalendar(calendar);
        }
    }

    protected void showCalendar(Calendar calendar) {
        if (calendar == null) {
            return;
        }
        // This local shadows the field and counts the entries before the match, ending at
        // list.size() when no entry matches.
        int curIndex = 0;
        for (WeekWithDayPicker picker : list){
            if(picker.getYear() == calendar.get(Calendar.YEAR) &&
                    picker.getMonth() == calendar.get(Calendar.MONTH) &&
                    picker.getWeek() == calendar.get(Calendar.WEEK_OF_MONTH)){
                break;
            }
            curIndex ++;
        }

        // 未找到对应周时使用当前选中项
        if(curIndex == 0 || curIndex >= list.size()){
            curIndex = this.curIndex;
        }
        this.curIndex = curIndex;

        WeekWithDayPicker picker = list.get(curIndex);
        tvMonth.setText(picker.getYear() + StringUtils.getString(R.string.ui_year2) + (picker.getMonth() + 1) + StringUtils.getString(R.string.ui_month));


        // A fresh adapter and listener replace the ones set in initPicker before the wheel scrolls
        // to the chosen index.
        WeekWheelAdapter weekWheelAdapter =  new WeekWheelAdapter(list);
        wvChooseWeek.setAdapter(weekWheelAdapter);
        wvChooseWeek.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                WeekWithDayPicker picker = list.get(position);
                tvMonth.setText(picker.getYear() + StringUtils.getString(R.string.ui_year2) + (picker.getMonth() + 1) + StringUtils.getString(R.string.ui_month));
                // The field is named explicitly because the local curIndex above is reassigned and
                // hides it.
                int oldIndex = WeekWithDayDialog.this.curIndex;
                WeekWithDayDialog.this.curIndex = position;
                weekWheelAdapter.notifyItemChanged(oldIndex);
                weekWheelAdapter.notifyItemChanged(position);
            }
        });
        wvChooseWeek.getRecyclerView().scrollToPosition(curIndex);

    }

    class WeekWheelAdapter extends WheelView.WheelAdapter<WeekWheelwHolder>{
         private final List<WeekWithDayPicker> weekList;

        public WeekWheelAdapter(List<WeekWithDayPicker> weekList) {
            this.weekList = weekList;
        }

        @Override
        public int getItemCount() {
            return weekList.size() ;
        }

        @Override
        public WeekWheelwHolder onCreateViewHolder(LayoutInflater inflater, int viewType) {
            return new WeekWheelwHolder(inflater.inflate(R.layout.layout_wheel_week_with_day,null,false));
        }

        @Override
        public void onBindViewHolder(WeekWheelwHolder holder, int position) {
            WeekWithDayPicker picker = weekList.get(position);
            // The row label wraps the 1-based week number in localized prefix and suffix strings.
            holder.tvWeek.setText(StringUtils.getString(R.string.ui_the_first) + picker.getWeek() + StringUtils.getString(R.string.ui_zhou));
            Calendar cal = WeekUtils.createCalendar();
            cal.set(Calendar.YEAR,picker.getYear());
            cal.set(Calendar.MONTH,picker.getMonth());
            cal.set(Calendar.WEEK_OF_MONTH,picker.getWeek());
            //获得当前日期是本周第一天
            cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - WeekUtils.outWeek(cal.get(Calendar.DAY_OF_WEEK)) + 1);

            DateTime dateTime = new DateTime(cal.getTimeInMillis());
            // Each child TextView of llDay gets the day number of a consecutive day from the week
            // start, and Joda rolls across month ends, so a week can read 29, 30, 31, 1, 2, 3, 4.
            for(int i=0;i<holder.llDay.getChildCount();i++){
                TextView tvDay = (TextView)holder.llDay.getChildAt(i);
                tvDay.setText(""+dateTime.plusDays(i).getDayOfMonth());
                // The selected row is drawn dark and every other row grey, in both the day cells
                // and the week label.
                if(curIndex == position){
                    tvDay.setTextColor(0xff333333);
                }else{
                    tvDay.setTextColor(0xff777c88);
                }
            }
            if(curIndex == position){
                holder.tvWeek.setTextColor(0xff333333);
            }else{
                holder.tvWeek.setTextColor(0xff777c88);
            }

        }
    }

    class WeekWheelwHolder extends RecyclerView.ViewHolder{
        public TextView tvWeek;
        public LinearLayout llDay;
        public WeekWheelwHolder(View itemView) {
            super(itemView);
            tvWeek = (TextView)itemView.findViewById(R.id.tvWeek);
            llDay = (LinearLayout) itemView.findViewById(R.id.llDay);
        }
    }

    @Override
    public void dismissDialog() {
        if (isShowing()) {
            // Dialog.cancel ends in dismiss, so the override below still notifies the listener.
            cancel();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mListener != null) {
            // This runs on every dismissal, whether from cancel, confirm or dismissDialog.
            mListener.onDismiss(null);
        }
    }

    @Override
    public void initYearRange(int startYear, int endYear) {
        // An unchanged range skips the rebuild, which would otherwise reset the selection to
        // today's week.
        if (startYear == this.startYear && endYear == this.endYear) {
            return;
        }
        this.startYear = startYear;
        this.endYear = endYear;
        if (isInitView) {
            // Before onCreate the new range is only stored, and onCreate's initPicker then uses
            // it.
            initPicker();
        }
    }


    public interface OnDatePickerSelectListner {
        void onDataPickerSelect(int year, int month, int weekNo);
    }

}
