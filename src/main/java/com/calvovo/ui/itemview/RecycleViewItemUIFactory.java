package com.calvovo.ui.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calvovo.ui.common.BaseViewHolder;
import com.calvovo.ui.itemview.fouces.finish.FoucesFinishHolder;
import com.calvovo.ui.itemview.fouces.pause.FoucesPauseHolder;
import com.calvovo.ui.itemview.schooltimespace.SchoolTimeSpaceHolder;

import org.joda.time.DateTime;

/**
 * The place of a ready-made list in a layout: obtain builds the list of a type, shows it in place
 * of the previous one and returns its holder (cast by the page to the list's API).
 */
public class RecycleViewItemUIFactory extends FrameLayout {

    public RecycleViewItemUIFactory(Context context) {
        super(context);
    }

    public RecycleViewItemUIFactory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> T obtain(RecycleViewUIType type) {
        BaseViewHolder holder;
        switch (type) {
            case FOUCES_PAUSE:
                holder = new FoucesPauseHolder(getContext());
                break;
            case SCHOOL_TIME_SPACE:
                holder = new SchoolTimeSpaceHolder(getContext());
                break;
            case FOUCES_FINISH:
            default:
                holder = new FoucesFinishHolder(getContext());
                break;
        }
        removeAllViews();
        addView(holder.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        @SuppressWarnings("unchecked")
        T api = (T) holder;
        return api;
    }

    /**
     * The moment written as digits yyyyMMddHHmm (or just yyyyMMdd, the start of that day), e.g.
     * "202403051530" is 5 March 2024 15:30.
     */
    public static DateTime transformYYYYMMddHHmm2Date(String text) {
        String digits = text == null ? "" : text.trim();
        if (digits.length() < 8 || !digits.matches("\\d+")) {
            throw new IllegalArgumentException("Not a yyyyMMdd[HHmm] date: " + text);
        }
        int year = Integer.parseInt(digits.substring(0, 4));
        int month = Integer.parseInt(digits.substring(4, 6));
        int day = Integer.parseInt(digits.substring(6, 8));
        int hour = digits.length() >= 10 ? Integer.parseInt(digits.substring(8, 10)) : 0;
        int minute = digits.length() >= 12 ? Integer.parseInt(digits.substring(10, 12)) : 0;
        return new DateTime(year, month, day, hour, minute);
    }
}
