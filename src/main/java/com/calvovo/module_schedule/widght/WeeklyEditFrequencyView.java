package com.calvovo.module_schedule.widght;

import android.content.Context;
import android.util.AttributeSet;

import com.calvovo.module_fouces.widght.FocusWeeklyEditFrequencyView;

/**
 * The one-row weekday picker of the repeat editors: the same view as the focus module's, under the
 * name this module's layouts and dialogs use (so a layout shared with the focus module fits both).
 */
public class WeeklyEditFrequencyView extends FocusWeeklyEditFrequencyView {
    public WeeklyEditFrequencyView(Context context) {
        super(context);
    }

    public WeeklyEditFrequencyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeeklyEditFrequencyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
