/*
 * Supplies category data for the schedule edit screen: a ten-item selectable list of category
 * codes and a mocked ClassifyList with localized names. Codes come from the repeated
 * categoryCodeList. Display names come from categoryStrs, looked up by each code's index in
 * categoryids rather than by list position, because the two arrays order study and entertainment
 * differently. The string resources are read when the class is first initialized.
 */
package com.calvovo.module_schedule.ui.edit.datahelper;

import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.edit.ScheduleClassifyCodeBean;

import java.util.ArrayList;
import java.util.List;

public class ScheduleClassifyCodeDataHelper {
    /**
     * Static flag returned by isClassifyMock(); it starts as false.
     */
    private static boolean isClassifyMock = false;
    /**
     * Number of mock entries built; indices wrap with i % 5, so any size reuses the five codes.
     */
    private static int mockSize = 10;
    /**
     * Same order as categoryStrs: the id at index n names the string at index n, so 1004 pairs
     * with index 3.
     */
    private static Integer[] categoryids=new Integer[]{1001, 1002, 1003,1004,1005};
    private static String[] categoryStrs=new String[]{
            TimeStrUtils.getString(R.string.android_privateAffairs),
            TimeStrUtils.getString(R.string.matter_defaultCategory_work),
            TimeStrUtils.getString(R.string.android_healthy),
            TimeStrUtils.getString(R.string.common_entertainment),
            TimeStrUtils.getString(R.string.schedule_study)};
    public static boolean isClassifyMock(){
        return isClassifyMock;
    }

    /**
     * Returns the index of categoryId in categoryids, or 0 when it is absent, so an unknown code
     * falls back to the first name.
     */
    private static int findCategoryId(long categoryId) {
        int id=0;
        for (int i=0;i<categoryids.length;i++){
            if (categoryId==categoryids[i]){
                id=i;
                break;
            }
        }
        return id;
    }


    /**
     * Five codes repeated four times, in an order that differs from categoryids;
     * constructTargetInfoList reads the first ten entries and the mock reads the first five.
     */
    private static int[] categoryCodeList = new int[]{
        CategoryCode.SCHEDULE_TYPE_PERSONALE, CategoryCode.SCHEDULE_TYPE_WORK, CategoryCode.SCHEDULE_TYPE_HEALTHY,
        CategoryCode.SCHEDULE_TYPE_STUDY,CategoryCode.SCHEDULE_TYPE_ENTERTAINMENT,
            CategoryCode.SCHEDULE_TYPE_PERSONALE, CategoryCode.SCHEDULE_TYPE_WORK, CategoryCode.SCHEDULE_TYPE_HEALTHY,
        CategoryCode.SCHEDULE_TYPE_STUDY,CategoryCode.SCHEDULE_TYPE_ENTERTAINMENT,
            CategoryCode.SCHEDULE_TYPE_PERSONALE, CategoryCode.SCHEDULE_TYPE_WORK, CategoryCode.SCHEDULE_TYPE_HEALTHY,
        CategoryCode.SCHEDULE_TYPE_STUDY,CategoryCode.SCHEDULE_TYPE_ENTERTAINMENT,
            CategoryCode.SCHEDULE_TYPE_PERSONALE, CategoryCode.SCHEDULE_TYPE_WORK, CategoryCode.SCHEDULE_TYPE_HEALTHY,
        CategoryCode.SCHEDULE_TYPE_STUDY,CategoryCode.SCHEDULE_TYPE_ENTERTAINMENT};

    /**
     * Numbered variants carry the same values as their base names, so a comparison by value cannot
     * tell them apart.
     */
    public @interface CategoryCode{

        int SCHEDULE_TYPE_PERSONALE = 1001;
        int SCHEDULE_TYPE_PERSONALE_1 = 1001;
        int SCHEDULE_TYPE_PERSONALE_2 = 1001;
        int SCHEDULE_TYPE_PERSONALE_3 = 1001;


        int SCHEDULE_TYPE_WORK = 1002;
        int SCHEDULE_TYPE_WORK_1 = 1002;
        int SCHEDULE_TYPE_WORK_2 = 1002;
        int SCHEDULE_TYPE_WORK_3 = 1002;


        int SCHEDULE_TYPE_HEALTHY = 1003;
        int SCHEDULE_TYPE_HEALTHY_1 = 1003;
        int SCHEDULE_TYPE_HEALTHY_2 = 1003;
        int SCHEDULE_TYPE_HEALTHY_3 = 1003;


        int SCHEDULE_TYPE_ENTERTAINMENT = 1004;
        int SCHEDULE_TYPE_ENTERTAINMENT_1 = 1004;
        int SCHEDULE_TYPE_ENTERTAINMENT_2 = 1004;
        int SCHEDULE_TYPE_ENTERTAINMENT_3 = 1004;


        int SCHEDULE_TYPE_STUDY = 1005;
        int SCHEDULE_TYPE_STUDY_1 = 1005;
        int SCHEDULE_TYPE_STUDY_2 = 1005;
        int SCHEDULE_TYPE_STUDY_3 = 1005;
    }


    /**
     * Every code occurs twice in the first ten entries, so a matching classCode marks two items
     * selected: 1002 selects positions 1 and 6, and an unknown code selects none.
     */
    public static List<ScheduleClassifyCodeBean> constructTargetInfoList(int classCode) {
        List<ScheduleClassifyCodeBean> list = new ArrayList<>(10);
        for (int i=0;i<10;i++){
            ScheduleClassifyCodeBean scheduleClassifyCodeBean = new ScheduleClassifyCodeBean();
            scheduleClassifyCodeBean.setClassfyCode(categoryCodeList[i]);
            scheduleClassifyCodeBean.setSelected(classCode == categoryCodeList[i]);
            list.add(scheduleClassifyCodeBean);
        }

        return list;
    }



    public static ClassifyList constructMockClassifyModel() {
        ClassifyList classifyList = new ClassifyList();
        List<ClassifyList.ListBean> listBeans = new ArrayList<>(mockSize);
        for (int i = 0; i < mockSize; i++) {
            ClassifyList.ListBean listBean = new ClassifyList.ListBean();
            // For i = 8 the index is 3 and the code is 1005; findCategoryId(1005) returns 4, which
            // is the study name slot.
            listBean.setClassifyIcon(categoryCodeList[i % 5]);
            listBean.setClassifyType(categoryCodeList[i % 5]);
            listBean.setClassifyId("" + categoryCodeList[i % 5]);
            // Grade is the loop index, so the entries carry grades 0 to mockSize - 1.
            listBean.setGrade(i);
            listBean.setClassifyName(categoryStrs[findCategoryId(categoryCodeList[i % 5])]);
            listBeans.add(listBean);
        }
        classifyList.setList(listBeans);
        return classifyList;
    }
}
