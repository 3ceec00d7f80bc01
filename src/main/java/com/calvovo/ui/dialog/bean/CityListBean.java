/*
 * A read-only two-level region model: rows are provinces, and each row's children are its cities.
 * Both levels carry a long area code. Fields are private with getters only and no setters or
 * constructors.
 */
package com.calvovo.ui.dialog.bean;

import java.util.List;

/**
 * The region list of assets/new_city_json.json: provinces (shengji) with their area code
 * (quHuaDaiMa) and cities (diji) as children.
 */
public class CityListBean {
    private List<RowsBean> rows;

    /**
     * Returns the list itself, which is null when rows was never populated.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String shengji;
        private long quHuaDaiMa;
        private List<ChildrenBean> children;

        public String getShengji() {
            return shengji;
        }

        public long getQuHuaDaiMa() {
            return quHuaDaiMa;
        }

        /**
         * Null for a row whose children were never populated.
         */
        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean {
            private String diji;
            private long quHuaDaiMa;

            public String getDiji() {
                return diji;
            }

            public long getQuHuaDaiMa() {
                return quHuaDaiMa;
            }
        }
    }
}
