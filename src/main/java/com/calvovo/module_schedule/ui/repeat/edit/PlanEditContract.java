/*
 * Defines the MVP pair for the repeat-plan edit screen: the presenter deletes, saves, rebuilds
 * plan data and loads the user's classify list, and reports each finished step back through the
 * matching view callback. buildeditPlanData takes both edit adapters and the week and day
 * selections, so the presenter can read the rows the screen is editing.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import android.content.Context;

import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.library.base.mvp.IBaseView;

import java.util.List;

import org.joda.time.DateTime;

public interface PlanEditContract {

    /**
     * Each method here is a success callback, called by the presenter after the matching
     * IPlanEditPresenter operation completes.
     */
    interface IPlanEditView extends IBaseView{

        void deletePlanSuccess();

        void editPlanSuccess(RepeatEntity repeatEntity);

        void buildeditPlanDataSuccess(RepeatEntity repeatEntity);

        void loadMyClassifyListSuccess(BaseResult<ClassifyList> classifyListBaseResult);
    }

    interface IPlanEditPresenter{

        void deletePlan(long plandId);

        void editPlan(RepeatEntity repeatEntity);

        /**
         * Receives the current date, the selected weekdays, the entity being edited, a type
         * string, both list adapters and the plan id, and answers through
         * buildeditPlanDataSuccess.
         */
        void buildeditPlanData(DateTime currentDateTime, List<RepeatEntity.RepeatUnit> week,
                               RepeatEntity model, String type, PlanEditFrequencyAdapter planEditFrequencyAdapter,
                               PlanEditWeekAdapter PlanEditWeekAdapter, List<Integer> weekList, RepeatEntity.RepeatUnit dayData,
                               String planId);
        /**
         * 加载自定义分类列表
         * @param context
         */
        void loadMyClassifyList(Context context);
    }
}
