/*
 * Contract between the quick-add schedule screen and its presenter, built on IBaseView. Most
 * presenter loads take a Context plus an input text or a default id, and loadScheduleConfirm
 * passes the title, reminder time, classify, importance and an identifier, all as strings. The
 * view callbacks mirror those loads by name and receive the recognized input or lists of
 * OptionMenuBean, with the preselected type or level passed separately.
 */
package com.calvovo.module_schedule.ui.addschedule;

import android.content.Context;

import com.calvovo.lib_qccommon.model.OptionMenuBean;
import com.calvovo.library.base.mvp.IBaseView;

import java.util.List;

/**
 * Description：快捷添加日程契约类
 */
public interface HandWriteScheduleContract {

    interface IHandWriteScheduleView extends IBaseView {
        void onLoadInputSemanticRecogSuccess(String input,boolean isShowFirst);

        void onLoadScheduleTypeDataSuccess(List<OptionMenuBean> typeList, OptionMenuBean selectedType);

        void onLoadImportantLevelDataSuccess(List<OptionMenuBean> levels, OptionMenuBean selectedLevel);

        void onLoadExampleMenuDataSuccess(List<OptionMenuBean> exampleList);

        void onLoadTipsMenuDataSuccess(List<OptionMenuBean> tipsList);

    }

    interface IHandWriteSchedulePresenter {
        void loadInputSemanticRecog(Context mContext, String input,boolean isShowFirst);

        /**
         * Overload that also carries rawText alongside the input.
         */
        void loadInputSemanticRecog(Context mContext, String input,String rawText,boolean isShowFirst);

        void loadScheduleTypeData(Context mContext);
        void loadScheduleTypeData(Context mContext,String defaultId);

        void loadImportantLevelData(Context mContext, String defaultImportantId);

        void loadExampleMenuData();
        void loadExample2MenuData();

        void loadTipsMenuData(Context mContext, String input);
        void loadTipsMenuDataNoRecog(Context mContext, String input);
        void loadScheduleConfirm(String title, String reminderTime, String classifyId, String importanceId, String toDoIdentify);
    }
}
