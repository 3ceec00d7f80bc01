/*
 * Binds the weekly summary row that follows each seven day cells of the month grid. initViewData
 * lays the row out through MonthWeekItemViewHelper and pushes selection, touch and position state
 * into the MonthWeekGroup item view. It also works out which of the row's days is the adapter's
 * current click. A touch release is turned from an x coordinate into a day index inside the row,
 * then into an adapter position that is handed to the click listener. setAdapter must be called
 * before the first bind, because the click position is read from the adapter.
 */
package com.calvovo.module_month.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.module_month.MonthViewUtils;
import com.calvovo.module_month.MonthWeekItemViewHelper;
import com.calvovo.module_month.bean.MonthlyBaseHolderBean;
import com.calvovo.module_month.bean.MonthlyWeekHolderBean;
import com.calvovo.module_month.ui.RelatedDatePickerDialog;
import com.calvovo.module_schedule.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.DateTime;

public class MonthScheduleContentHolder extends MonthlyBaseHolder {
    public static final String TAG = MonthScheduleContentHolder.class.getSimpleName();
    private SimpleDateFormat format = new SimpleDateFormat("aa HH:mm", Locale.CHINA);
    public static String[] week = TimeStrUtils.weeks;
    private Context context;
    private DateTime nowDateTime;
    private RelatedDatePickerDialog date;
    private MonthCalendarItemClickListener listener;
    private MonthlyAdapter adapter;
    private MonthlyWeekHolderBean holderBean;
    private RecyclerView mRecyclerView;
    private SwipeLayout lastSwipeLayout;

    public MonthlyWeekHolderBean getMonthlyWeekHolderBean() {
        return holderBean;
    }

    public MonthScheduleContentHolder(ViewGroup parent, DateTime nowDateTime, MonthCalendarItemClickListener listener) {
        super(parent, R.layout.layout_monthly_schedule_content);
        this.listener = listener;
        context = parent.getContext();
        this.nowDateTime = nowDateTime;
    }

    private MonthWeekItemViewHelper viewHelper = new MonthWeekItemViewHelper();
    /**
     * Horizontal touch coordinate, mirrored into the item view; getRealPosition() without an
     * argument maps it to a day index in the row.
     */
    private int touchX;

    @Override
    public void initViewData(MonthlyBaseHolderBean monthlyBaseBean) {
        holderBean = (MonthlyWeekHolderBean) monthlyBaseBean;

        viewHelper.onlayout((ViewGroup) itemView, holderBean);

        MonthWeekGroup monthWeekGroup = (MonthWeekGroup) itemView;
        monthWeekGroup.setSelect(isSelect);
        monthWeekGroup.setTouchX(touchX);
        monthWeekGroup.setPosition(holderBean.position);

        // The summary row at position p covers adapter positions p-7 to p-1. For example, the row
        // at 15 covers days 8 to 14, so a current click at 10 becomes column 10 - 8 = 2, and any
        // click outside that range clears the column with -1.
        if (adapter.getCurrentClickPosition() < monthlyBaseBean.position && (monthlyBaseBean.position - 7) <= adapter.getCurrentClickPosition()) {
            monthWeekGroup.setClickPosition(adapter.getCurrentClickPosition() - (monthlyBaseBean.position - 7));
        } else {
            monthWeekGroup.setClickPosition(-1);
        }

        MonthViewUtils.INSTANCE.dynamicSkin(monthWeekGroup);

        itemView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the release is handled, but true is returned for every action, so the row
                // consumes the whole gesture.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int x = (int) event.getX();
                    final int innerPosition = monthWeekGroup.getRlPosion(x);
                    // Reverses the mapping above: inner index 2 in the row at position 15 gives
                    // adapter position 15 - 7 + 2 = 10. The listener gets null for the other two
                    // arguments and false for the flag.
                    int selectPosiont = monthlyBaseBean.position - 7 + innerPosition;

                    LogUtils.d("innerPosition:" + innerPosition + ",selectPosiont:" + selectPosiont);

                    if (listener != null) {
                        listener.onItemClick(v, selectPosiont, null, null, false);
                    }
                }
                return true;
            }

        });
    }

    public void setAdapter(MonthlyAdapter monthlyAdapter) {
        this.adapter = monthlyAdapter;
    }

    @Override
    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public void setSelect(boolean select) {
        // The flag is stored here and also pushed to the view, so the row reflects it without
        // waiting for a rebind.
        isSelect = select;
        ((MonthWeekGroup) itemView).setSelect(isSelect);
    }

    @Override
    public void onViewRecycled(MonthlyBaseHolder holder) {

    }

    public int getTouchX() {
        return touchX;
    }

    public void setTouchX(int touchX) {
        this.touchX = touchX;
        ((MonthWeekGroup) itemView).setTouchX(touchX);
    }

    public int getRealPosition(int x) {
        return ((MonthWeekGroup) itemView).getRlPosion(x);
    }

    public int getRealPosition() {
        return ((MonthWeekGroup) itemView).getRlPosion(touchX);
    }
}
