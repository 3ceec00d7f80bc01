package com.calvovo.module_habit.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;

/**
 * One category of the habit template library, with its templates.
 */
public class HabitClassifyBean implements Serializable, NotProGuard {

    private String classifyName;
    private List<HabitListBean> habitList;

    public String getClassifyName() {
        return classifyName;
    }

    public List<HabitListBean> getHabitList() {
        return habitList;
    }

    /**
     * A template: name, picture icon url and background colour; selected marks the pick in the grid.
     */
    public static class HabitListBean implements Serializable, NotProGuard {

        private String name;
        private String icon;
        private String color;
        private boolean selected;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getColor() {
            return color;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
