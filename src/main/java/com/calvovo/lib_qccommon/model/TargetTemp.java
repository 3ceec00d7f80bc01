/*
 * Nests GoalRuleBean inside GoalTempleteBean inside TargetTemp. Neither outer class holds fields,
 * so the rule's four read-only values are the only data.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A goal template; its rule says whether the goal is counted, in what unit and how often.
 */
public class TargetTemp implements Serializable, NotProGuard {

    public static class GoalTempleteBean implements Serializable, NotProGuard {

        public static class GoalRuleBean implements Serializable, NotProGuard {
            private boolean quantifiedGoal;
            /**
             * The type, unit and frequency are plain strings, and no field is checked against
             * another. A rule with quantifiedGoal true may still hold a null unit.
             */
            private String quantifiedType;
            private String unit;
            private String regularFrequency;

            public boolean isQuantifiedGoal() {
                return quantifiedGoal;
            }

            public String getQuantifiedType() {
                return quantifiedType;
            }

            public String getUnit() {
                return unit;
            }

            public String getRegularFrequency() {
                return regularFrequency;
            }
        }
    }
}
