/*
 * Presents the week view by forwarding both little-program operations to a LittleProgramPresenter
 * built around the same view. The base presenter and the delegate share that view, so results from
 * the delegate reach the screen without passing back through this class.
 */
package com.calvovo.module_week.ui;

import android.content.Context;

import com.calvovo.library.base.mvp.BasePresenter;
import com.calvovo.module_schedule.ui.today.ILittleProgramPresenter;
import com.calvovo.module_schedule.ui.today.LittleProgramPresenter;

public class WeekViewMainPresenter extends BasePresenter<WeekViewMainContract.IWeekMainView>
        implements WeekViewMainContract.IWeekPresenter {

    private ILittleProgramPresenter mLittleProgramPresenter;

    public WeekViewMainPresenter(WeekViewMainContract.IWeekMainView view) {
        super(view);
        // The delegate gets the same view instance as super, so its callbacks go straight to the
        // week view.
        mLittleProgramPresenter = new LittleProgramPresenter(view);
    }

    @Override
    public void loadMyLittleProgram(Context context) {
        // Pure delegation; context is passed through unchanged.
        mLittleProgramPresenter.loadMyLittleProgram(context);
    }

    @Override
    public void loadModifyLittleProgramTime(Context context, String type) {
        // type is forwarded as given, with no checking here.
        mLittleProgramPresenter.loadModifyLittleProgramTime(context, type);
    }
}
