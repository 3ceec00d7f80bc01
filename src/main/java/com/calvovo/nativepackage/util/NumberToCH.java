/*
 * Spells out a whole number of up to five decimal characters using string resources. It emits the
 * leading digit with its place word and recurses on the remainder. A connector string is added
 * when the remainder is non-zero but shorter than the remaining places.
 */
package com.calvovo.nativepackage.util;

import com.calvovo.lib_qccommon.R;
import com.calvovo.library.utils.StringUtils;

public class NumberToCH {


    /**
     * Inputs longer than five characters give an empty result, and 0 also gives "" because GetCH
     * has no case for it. Examples: 15 gives common_10 then the word for 5. 20 gives the word for
     * 2 then common_10, and the recursion on 0 adds nothing. 105 gives the word for 1 plus
     * common_hundred, then common_fatal_frame because the remainder 5 has fewer than two digits,
     * then the word for 5.
     */
    public static String numberToCH(int num) {
        String content = "";
        String temp = String.valueOf(num);
        if (temp.length() == 1) {
            content = content + GetCH(num);
        } else if (temp.length() == 2) {
            if ("1".equals(temp.substring(0, 1))) {
                content = content + StringUtils.getString(R.string.common_10);
            } else {
                content = content
                        + GetCH(num / 10)
                        + StringUtils.getString(R.string.common_10);
            }
            // Recursing on the ones digit adds nothing when it is 0.
            content = content + numberToCH(num % 10);
        } else if (temp.length() == 3) {
            String c = GetCH(num / 100) + StringUtils.getString(R.string.common_hundred);
            int itemNum = num % 100;
            if (itemNum != 0 && String.valueOf(itemNum).length() < 2) {
                c += StringUtils.getString(R.string.common_fatal_frame);
            }
            content += c;
            content = content + numberToCH(itemNum);
        } else if (temp.length() == 4) {
            String c = GetCH(num / 1000) + StringUtils.getString(R.string.common_thousand);
            int itemNum = num % 1000;
            // The connector goes in once before the whole remainder, e.g. for 1005 or 1050, whose
            // remainders 5 and 50 are shorter than three digits.
            if (itemNum != 0 && String.valueOf(itemNum).length() < 3) {
                c += StringUtils.getString(R.string.common_fatal_frame);
            }
            content += c;
            content = content + numberToCH(itemNum);
        } else if (temp.length() == 5) {
            String c = GetCH(num / 10000) + StringUtils.getString(R.string.common_ten_thousand);
            int itemNum = num % 10000;
            if (itemNum != 0 && String.valueOf(itemNum).length() < 4) {
                c += StringUtils.getString(R.string.common_fatal_frame);
            }
            content += c;
            content = content + numberToCH(itemNum);
        }
        return content;
    }

    /**
     * Maps the digits 1 to 9 to resource strings; any other value gives an empty string.
     */
    private static String GetCH(int ii) {
        String chinese = "";
        switch (ii) {

            case 1:
                chinese = StringUtils.getString(R.string.editRepetition_everyWeek_mon);
                break;
            case 2:
                chinese = StringUtils.getString(R.string.editRepetition_everyWeek_tues);
                break;
            case 3:
                chinese = StringUtils.getString(R.string.editRepetition_everyWeek_wed);
                break;
            case 4:
                chinese = StringUtils.getString(R.string.editRepetition_everyWeek_thur);
                break;
            case 5:
                chinese = StringUtils.getString(R.string.editRepetition_everyWeek_fri);
                break;
            case 6:
                chinese = StringUtils.getString(R.string.editRepetition_everyWeek_sat);
                break;
            case 7:
                chinese = StringUtils.getString(R.string.common_7);
                break;
            case 8:
                chinese = StringUtils.getString(R.string.common_8);
                break;
            case 9:
                chinese = StringUtils.getString(R.string.common_9);
                break;
        }
        return chinese;
    }
}
