/*
 * Serves the habit widget's grid through a factory that reads HabitAppWidget's static habit list
 * on every call rather than keeping a copy. Each cell shows the name, a text or picture icon, an
 * optional goal count and a progress ring. It also carries a fill-in intent naming the habit and
 * the finish action.
 */
package com.calvovo.module_appwidget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.bumptech.glide.Glide;
import com.calvovo.lib_qccommon.model.habit.HabitBean;
import com.calvovo.lib_qccommon.utils.HabitDrawableUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_schedule.R;

import java.util.List;

/**
 * The cells of the habit widget's grid: one habit each, read from HabitAppWidget's list. A tap
 * sends the habit back to HabitAppWidget, which checks it in or undoes it for today.
 */
public class HabitGridViewService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // A new factory per binding, given the application context.
        return new GridRemoteViewsFactory(getApplicationContext());
    }

    private static class GridRemoteViewsFactory extends RemoteViewsFactoryWrapper {

        GridRemoteViewsFactory(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            // Read afresh, so the count follows whatever the widget list holds when the host asks.
            return HabitAppWidget.getCurLisViewData().size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.habit_home_widget_item);
            List<HabitBean> list = HabitAppWidget.getCurLisViewData();
            // The list is read again here and can be shorter than the count given earlier, so a
            // past-the-end position gets an empty cell instead of an exception.
            if (position >= list.size()) {
                return rv;
            }
            HabitBean item = list.get(position);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // textColor has to hold a valid colour.
            int textColor = Color.parseColor(HabitAppWidget.textColor);
            rv.setTextViewText(R.id.name_tv, item.getName());
            rv.setTextColor(R.id.name_tv, textColor);
            rv.setTextColor(R.id.tv_target, textColor);
            if ("img".equals(item.getIconType())) {
                rv.setViewVisibility(R.id.habit_item_tv, View.INVISIBLE);
                rv.setViewVisibility(R.id.habit_item_iv, View.VISIBLE);
                // the cells are made off the main thread, where the habit's picture can be waited for
                try {
                    int size = DpPxConvertUtil.dip2px(mContext, 40);
                    // submit(size, size).get() blocks until a 40 dp square bitmap is ready; the
                    // bitmap itself is put into the RemoteViews.
                    rv.setImageViewBitmap(R.id.habit_item_iv, Glide.with(mContext).asBitmap().load(item.getIcon()).submit(size, size).get());
                } catch (Exception e) {
                    // a picture that can't be had leaves the icon empty
                }
            } else {
                rv.setViewVisibility(R.id.habit_item_tv, View.VISIBLE);
                rv.setViewVisibility(R.id.habit_item_iv, View.INVISIBLE);
                rv.setTextViewText(R.id.habit_item_tv, item.getIcon());
            }
            rv.setInt(R.id.habit_item_bg1, "setBackgroundResource", R.drawable.shape_habit_unfinish_bg2);
            // A habit with a daily goal shows its progress ring and count; a finished one a full ring.
            HabitBean.CurrentHabitRuleBean dayRule = item.getDayRule();
            boolean goal = dayRule != null && dayRule.isDayFinishGoalSwitch() && item.getDayFinishInfo() != null;
            float process = 1f;
            if (goal) {
                float total = StringUtils.parseFloat(dayRule.getDayFinishGoalTotal());
                float actual = StringUtils.parseFloat(item.getDayFinishInfo().dayFinishGoalActual);
                // Example: goal total "8" with 3 done gives 0.375 and the label "3/8" plus the
                // unit; a total of 0 or less gives 0 instead of dividing by it, and the int casts
                // drop fractions, so 2.5 shows as 2.
                process = total > 0 ? actual / total : 0f;
                rv.setViewVisibility(R.id.tv_target, View.VISIBLE);
                rv.setTextViewText(R.id.tv_target, (int) actual + "/" + (int) total + dayRule.getDayFinishGoalUnit());
            } else {
                rv.setViewVisibility(R.id.tv_target, View.GONE);
            }
            // No colour means no ring bitmap, so the ring is hidden even for a goal or finished
            // habit.
            Bitmap ring = TextUtils.isEmpty(item.getColor()) ? null
                    : HabitDrawableUtils.getProgressBitmap(DpPxConvertUtil.dip2px(mContext, 48), process, item.getColor(), true);
            // A goal habit shows its ring whether finished or not; one without a goal shows it
            // only when finished.
            if (ring != null && (goal || item.isFinishState())) {
                rv.setImageViewBitmap(R.id.habit_item_bg2, ring);
                rv.setViewVisibility(R.id.habit_item_bg2, View.VISIBLE);
            } else {
                rv.setViewVisibility(R.id.habit_item_bg2, View.GONE);
            }
            Intent fillIn = new Intent();
            fillIn.putExtra("countdown_bean", item);
            fillIn.putExtra("click_action", HabitAppWidget.CLICK_FINISH);
            // The system merges these extras into the collection's pending-intent template, so
            // every cell sends the same action with its own habit.
            rv.setOnClickFillInIntent(R.id.ll_parent, fillIn);
            return rv;
        }
    }
}
