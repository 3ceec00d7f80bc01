package com.calvovo.module_schedule.bean;

import java.util.List;

public class IntentBean {
    IntentWarpper intent;
    TodoData record;

    public IntentWarpper getIntent() {
        return intent;
    }

    public void setIntent(IntentWarpper intent) {
        this.intent = intent;
    }

    public TodoData getRecord() {
        return record;
    }

    public void setRecord(TodoData record) {
        this.record = record;
    }

    /**
     * Static nested class, so instances can be created without an enclosing IntentBean.
     */
    public static class AppIntent {
        String action;
        String icon;
        String intent;
        int specialtype;

        public String getIntent() {
            return intent;
        }

        public void setIntent(String intent) {
            this.intent = intent;
        }

        /**
         * Worked example: specialtype 12 gives 55, while 7 gives 7. Any value outside the three
         * listed cases is returned unchanged, including 0 when the type was never set.
         */
        public int getSpecialMaskType() {
            // types 4, 12 and 13 share the mask type 55
            switch (specialtype) {
                case 4:
                case 12:
                case 13:
                    return 55;

                default:
                    return specialtype;
            }
        }

        public int getSpecialtype() {
            return specialtype;
        }

        public void setSpecialtype(int specialtype) {
            this.specialtype = specialtype;
        }


        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Unlike AppIntent, this is an inner (non-static) class. Each instance is tied to an enclosing
     * IntentBean and must be created through one, as in bean.new IntentWarpper().
     */
    public class IntentWarpper {
        /**
         * All three lists are null until set, and the getters return them without copying.
         */
        List<AppIntent> current;
        List<AppIntent> guess;
        List<AppIntent> other;

        public List<AppIntent> getCurrent() {
            return current;
        }

        public void setCurrent(List<AppIntent> current) {
            this.current = current;
        }

        public List<AppIntent> getGuess() {
            return guess;
        }

        public void setGuess(List<AppIntent> guess) {
            this.guess = guess;
        }

        public List<AppIntent> getOther() {
            return other;
        }

        public void setOther(List<AppIntent> other) {
            this.other = other;
        }
    }
}
