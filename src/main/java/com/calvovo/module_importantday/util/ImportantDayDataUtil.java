package com.calvovo.module_importantday.util;

import java.util.List;

/**
 * Holds process-wide settings for the important-day screens in static fields: the sort type,
 * whether finished countdowns are filtered, the home display type list and the account birthday.
 * It also maps schedule type codes to server type names. The values last only while the class
 * stays loaded, and they start as null or false.
 */
public class ImportantDayDataUtil {
    public static void setSortType(String sortType) {
        ImportantDayDataUtil.sortType = sortType;
    }

    public static String getSortType() {
        return sortType;
    }

    public static void setCountdownFilterFinish(boolean countdownFilterFinish) {
        ImportantDayDataUtil.countdownFilterFinish = countdownFilterFinish;
    }

    public static boolean isCountdownFilterFinish() {
        return countdownFilterFinish;
    }

    private static String sortType;
    private static boolean countdownFilterFinish;

    public static String getServerTypeByScheduleType(String type) {
        String serverType;
        // A null type throws NullPointerException from the string switch, and any unmapped code,
        // such as "1", yields an empty string.
        switch (type) {
            case "12":
                serverType = "anniversary";
                break;
            case "4":
                serverType = "birthday";
                break;
            case "13":
                serverType = "countdown";
                break;
            case "5":
                serverType = "festival";
                break;
            case "55":
                serverType = "important";
                break;
            case "33":
                serverType = "lifeday";
                break;
            default:
                serverType = "";
                break;
        }
        return serverType;
    }

    private static List<String> homeDisplayTypeSet;
    private static String birthday;

    public static void setHomeDisplayTypeSet(List<String> homeDisplayTypeSet) {
        // The list reference is stored as given, so later changes the caller makes to that list
        // show through getHomeDisplayTypeSet.
        ImportantDayDataUtil.homeDisplayTypeSet = homeDisplayTypeSet;
    }

    public static List<String> getHomeDisplayTypeSet() {
        return homeDisplayTypeSet;
    }

    public static void setBirthday(String accountBirthday) {
        ImportantDayDataUtil.birthday = accountBirthday;
    }

    public static String getBirthday() {
        return birthday;
    }
}
