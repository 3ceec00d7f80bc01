/*
 * Holds the string keys that name reminder and push types, plus one static lookup that turns a
 * push-type key into the special schedule type code that picks the detail icon. The keys are
 * compile-time constants, so they can serve as switch case labels, which is how the lookup uses
 * them. The private constructor stops the class from being instantiated outside itself.
 */
package com.calvovo.lib_qccommon.model;

public class RemindConstant {
    public static final String FORUM = "forum";
    public static final String CREDIT_CARD_BILL = "creditCardBill";
    public static final String BOOK = "book";
    public static final String COURSE = "course";
    public static final String DALIY_COURSE = "daliy_course";
    public static final String MEDICINE = "medicine";
    public static final String WATER = "water";
    /**
     * PLAN, PLAN_TASK, CHECK_LIST, REPEAT_PLAN_TASK, REPEAT, FORUM, CREDIT_CARD_BILL, WECHAT and
     * BIRTHDAY_CARD_SMS_SEND have no case in the lookup below, so they all get the fallback code.
     */
    public static final String PLAN = "s";
    public static final String PLAN_TASK = "sc";
    public static final String CHECK_LIST = "tc";
    public static final String REPEAT_PLAN_TASK = "rc";
    public static final String REPEAT = "rp";
    public static final String WR = "wr";
    public static final String BILL = "bill";
    public static final String AUNT = "aunt";
    public static final String COUNTDOWN = "countdown";
    public static final String BIRTHDAY = "birthday";
    public static final String WECHAT = "wechat";
    public static final String RUN = "run";
    public static final String DRESS = "dress";
    public static final String DIARY = "diary";
    public static final String WORK = "work";
    public static final String BIRTHDAY_CARD_SMS_SEND = "birthdayCardSmsSend";
    public static final String SLEEP_ALARM = "sleepAlarm";
    public static final String WAKEUP_ALARM = "wakeupAlarm";
    public static final String ANNIVERSARY = "anniversary";
    public static final String LOAN = "loan";

    private RemindConstant() {
    }

    /**
     * 解析消息推送类型，得到计划详情显示图标所对应的特殊计划类型
     *
     * @param pushType 推送类型
     * @return 特殊计划类型
     */
    public static String parsarPushTypeToScheduleSpecialType(String pushType) {
        // Keys are matched exactly and case-sensitively through String.equals. pushType must not
        // be null, because a switch on a null String throws NullPointerException.
        String specialType;
        switch (pushType) {
            case BIRTHDAY: {
                specialType = "4";
                break;
            }
            case COUNTDOWN: {
                specialType = "13";
                break;
            }
            case BILL: {
                specialType = "10";
                break;
            }
            case LOAN: {
                specialType = "48";
                break;
            }
            case AUNT: {
                specialType = "11";
                break;
            }
            case ANNIVERSARY: {
                specialType = "12";
                break;
            }
            case WR: {
                specialType = "14";
                break;
            }
            // Both alarm keys share one code, so the result cannot tell a sleep alarm from a
            // wakeup alarm.
            case SLEEP_ALARM:
            case WAKEUP_ALARM: {
                specialType = "47";
                break;
            }
            // COURSE and DALIY_COURSE also collapse to one shared code.
            case COURSE:
            case DALIY_COURSE: {
                specialType = "15";
                break;
            }
            case BOOK: {
                specialType = "31";
                break;
            }
            case WATER: {
                specialType = "30";
                break;
            }
            case MEDICINE: {
                specialType = "32";
                break;
            }
            case DIARY: {
                specialType = "37";
                break;
            }
            case DRESS: {
                specialType = "41";
                break;
            }
            case RUN: {
                specialType = "35";
                break;
            }
            case WORK: {
                specialType = "34";
                break;
            }
            // Every key without its own case lands here, as does any unknown string; for example
            // REPEAT ("rp") returns "49".
            default: {
                specialType = "49";
            }
        }

        return specialType;
    }
}
