package com.calvovo.module_main.bean;

import com.calvovo.module_main.ui.DiarySearchAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A timetable course found by the global search (courseInfo): its title and subtitle, and the term
 * whose timetable it opens.
 */
public class CourseBean implements MultiItemEntity {
    private String title;
    private String subTitle;
    private String termId;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTermId() {
        return termId;
    }

    @Override
    public int getItemType() {
        return DiarySearchAdapter.course;
    }
}
