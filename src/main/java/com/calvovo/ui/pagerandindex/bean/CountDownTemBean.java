package com.calvovo.ui.pagerandindex.bean;

import java.io.Serializable;
import java.util.List;

/** One type of count-down templates (e.g. exams, holidays), its templates grouped by date. */
public class CountDownTemBean {

    private String typeName;
    private List<TemplateByDateListBean> templateByDateList;

    public String getTypeName() {
        return typeName;
    }

    public List<TemplateByDateListBean> getTemplateByDateList() {
        return templateByDateList;
    }

    /** The templates of one date group (its title is shown as a header). */
    public static class TemplateByDateListBean {

        private String dateTitle;
        private List<TemplateListBean> templateList;

        public String getDateTitle() {
            return dateTitle;
        }

        public List<TemplateListBean> getTemplateList() {
            return templateList;
        }

        /** A count-down the user may add: its name, remark and end day (yyyyMMdd). */
        public static class TemplateListBean implements Serializable {

            private String name;
            private String content;
            private String endTime;

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
