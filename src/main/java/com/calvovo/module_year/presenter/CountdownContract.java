/*
 * Defines the countdown screen's view and presenter contract. The presenter loads schedules for a
 * date range and deletes them, and the view receives result lists or the position of a deleted
 * row.
 */
package com.calvovo.module_year.presenter;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.library.base.mvp.IBaseView;

import java.util.List;

public interface CountdownContract {
    interface ICountdownView extends IBaseView {

        void loadCountdownSuccess(List<ScheduleEntity> list);

        /**
         * isNext is passed back as given, so the view knows which direction the loaded range was
         * for.
         */
        void loadNextOrPreYearSuccess(List<ScheduleEntity> list, boolean isNext);

        /**
         * position is the caller's row index, returned unchanged once the delete succeeds.
         */
        void deleteScheduleSuccess(int position);

        void deleteCountdownSuccess(int position);
    }

    interface ICountdownPresenter {
        void loadCountdownDay(long startDate, long endDate);

        /**
         * Same range arguments as loadCountdownDay, plus the direction flag to hand back.
         */
        void loadNextOrPreYear(long startDate,long endDate, boolean isNext);

        void deleteScheduleOnDay(int position, ScheduleEntity entity);

        void deleteAllRepeatSchedule(int position, String id);

        void deleteSchedule(int position, ScheduleEntity item);
    }
}
