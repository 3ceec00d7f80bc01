/*
 * Models the command help as three nested levels: rows named by type, each with its applets, each
 * with command items made of content and a description. Fields have getters only, and every list
 * stays null until it is filled.
 */
package com.calvovo.lib_qccommon.xiaoxu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The AI assistant's command help: pages by type, each listing applets with sample commands.
 */
public class CommandHelperBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String typeName;
        private List<AppletCommandListBean> appletCommandList;

        public String getTypeName() {
            return typeName;
        }

        public List<AppletCommandListBean> getAppletCommandList() {
            return appletCommandList;
        }

        /**
         * Serializable like its item class, so an applet with its command items can be written as
         * one object graph; RowsBean and the outer bean are not Serializable.
         */
        public static class AppletCommandListBean implements Serializable {

            private String appletName;
            private String appletIconUrl;
            private List<AppletCommandItemsBean> appletCommandItems;

            public String getAppletName() {
                return appletName;
            }

            public String getAppletIconUrl() {
                return appletIconUrl;
            }

            public List<AppletCommandItemsBean> getAppletCommandItems() {
                return appletCommandItems;
            }

            public static class AppletCommandItemsBean implements Serializable {

                private String content;
                private String desc;

                public String getContent() {
                    return content;
                }

                public String getDesc() {
                    return desc;
                }
            }
        }
    }
}
