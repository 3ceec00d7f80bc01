/*
 * Pairs a week-view view and presenter type that add nothing to the little-program callback and
 * presenter contracts they extend.
 */
package com.calvovo.module_week.ui;

import com.calvovo.module_schedule.ui.today.ILittleProgramPresenter;
import com.calvovo.module_schedule.ui.today.ILittleProgramPresenterCallback;

public interface WeekViewMainContract {

    interface IWeekMainView extends ILittleProgramPresenterCallback {

    }

    interface IWeekPresenter extends ILittleProgramPresenter {

    }

}
