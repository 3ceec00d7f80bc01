/*
 * Pairs the today screen's presenter and view contracts. IMainPresenter adds day, week, delete,
 * classify and health requests to the little-program presenter, and IMainView adds the matching
 * result callbacks to the little-program callback view. MainPresenter implements the presenter
 * side and calls these view methods from asynchronous callbacks.
 */
package com.calvovo.module_schedule.ui.today;

import android.content.Context;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.model.BaseResult;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public interface MainContract {
    interface IMainPresenter extends ILittleProgramPresenter {
        /**
         * 加载今天schedule列表
         *
         * @param dateTime
         * @param addSchedule
         */
        void loadTodayData(DateTime dateTime, ScheduleEntity addSchedule);

        /**
         * 删除重复的事务，仅仅当前日期删除
         */
        void deleteRepeatOneday(String relationId, List<ScheduleEntity> schedules);

        /**
         * 删除重复事务，重复事务的全部规则去除掉
         *
         * @param relationId
         */
        void deleteRepeatAll(String relationId);

        void deleteCommonTodo(ScheduleEntity baseEntity);

        /**
         * 周显示日历对应点数据
         *
         * @param dateTime
         */
        void loadHomeWeekTodoList(DateTime dateTime);

        /**
         * 加载我的分类列表
         *
         * @param context
         */
        void loadMyClassifyList(Context context);


        void deleteTodayHealthy(Context context);

        void loadTodayHealthyEntity();

        public void getMensesConfg();
    }

    interface IMainView extends ILittleProgramPresenterCallback {

        void loadTodayDataSuccess(List<ScheduleEntity> scheduleEntitys);

        /**
         * All three schedule deletions in MainPresenter report success here, passing either a
         * relation id or the deleted entity's fromId.
         */
        void deleteRepeatAllSuccess(String relationId);


        /**
         * Receives null instead of an empty map when the week has no items or the query fails.
         */
        void loadHomeWeekTodoListSuccess(Map<String, List<ScheduleEntity>> map);

        void loadUnReadMessageCountSuccess(BaseResult<Map<String, String>> schedule);


        void changeTodayHealthySwitchSuccess();

        void changeTodayHealthySwitchFail();

        /**
         * Receives null when the health query fails.
         */
        public void loadTodayHealthyEntitySuccess(ScheduleEntity scheduleEntity);
    }
}
