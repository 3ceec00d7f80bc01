/*
 * Declares the view and presenter halves of a screen that builds repeat settings. The presenter
 * takes Bundle extras and a list of RepeatEntity.RepeatUnit to process. The view receives the
 * resulting RepeatEntity and ScheduleEntity, plus requests to close or show a message.
 */
package com.calvovo.module_schedule.ui.repeat.add;

import android.os.Bundle;

import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.mvp.IBaseView;

import java.util.List;

public interface PlanFrequencyContract {
    interface IPlanFrequencyView extends IBaseView {
        /**
         * Both success callbacks carry a RepeatEntity and a ScheduleEntity. Which one fires is
         * left to the presenter implementation.
         */
        void addRepeatSuccess(RepeatEntity repeatEntity, ScheduleEntity scheduleEntity);
        void addRepeatDialogSuccess(RepeatEntity dataFromLocal,ScheduleEntity refreshEntity);
        void closeActivity();
        void toastTips(String msg);
    }

    interface IPlanFrequencyPresenter {
        void processDataAnd2Next(BaseActivity context,List<RepeatEntity.RepeatUnit> list);
        /**
         * Receives a Bundle of extras rather than an Intent.
         */
        void initalizeExtraData(Bundle intent);
    }
}
