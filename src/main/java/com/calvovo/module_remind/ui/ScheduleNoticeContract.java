package com.calvovo.module_remind.ui;

import android.app.Activity;

import com.calvovo.dros.nativepackage.entity.PushEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.model.habit.FinishRemarkBean;
import com.calvovo.library.base.mvp.IBaseView;

/**
 * MVP contract for the reminder screen (/remind/schedule_remind).
 */
public interface ScheduleNoticeContract {
    interface IScheduleNoticeView extends IBaseView {
        /** The timing of the reminded schedule has started. */
        void loadDurationStartSuccess();

        /** The reminded habit is marked done for today. */
        void finishHabitSuccess(FinishRemarkBean finishRemarkBean);
    }

    interface IScheduleNoticePresenter {
        void loadUserCollectMessage();

        void modifySystemDataStatus(PushEntity pushEntity);

        void loadDurationStart(Activity activity, PushEntity pushEntity, ScheduleEntity scheduleEntity);

        void planiKnow(Activity activity, String todoId, String todoTime);
    }
}
