/*
 * Declares the view and presenter contracts of the plan detail screen in MVP style. Each presenter
 * request has a matching success callback on the view: sign, data list, progress, impression and
 * attachment. loadAddUserConfig is the exception and has no callback here. Neither interface has
 * an access modifier, so only classes in this package can implement them.
 */
package com.calvovo.module_schedule.ui.repeat.detail;

import android.content.Context;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.library.base.mvp.IBaseView;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class PlanDetailContact {

    interface IPlanDetailView extends IBaseView {

        public void loadPlanSignSuccess(int signCount, ScheduleEntity event);

        public void searchPlanDataListSuccess(ArrayList<ScheduleEntity> result);

        public void searchPlanAllDataProgressSuccess(int allCount, int realCount);

        public void loadAddImpressionSuccess(boolean update);

        public void loadRepeatAttachSuccess(BaseResult result);
    }

    interface IPlanDetailPresenter {

        public void loadPlanSign(Context context, ScheduleEntity data, List<ScheduleEntity> impressList);

        public void searchPlanDataList(long planId, DateTime startTime);

        public void searchPlanProgressList(DateTime startDate, DateTime endDate, long planId);

        public void loadAddImpression(long scheduleId, long todoTime, long dakaTime, String impression, boolean dakaFlag);

        public void loadRepeatAttach(Context context, String attachmentId, String attachmentUrl, String attachmentSuf, String attachmentName);

        public void loadAddUserConfig(String key, String value);
    }
}
