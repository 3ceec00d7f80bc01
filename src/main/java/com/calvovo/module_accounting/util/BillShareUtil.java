/*
 * Builds a localized share title from three string resources: a period word chosen by type, then a
 * statistics or classify word, then a fixed total-statistics suffix.
 */
package com.calvovo.module_accounting.util;

import android.content.Context;

import com.calvovo.module_accounting.R;

public class BillShareUtil {
    public static String getShareTitle(Context context,int type, boolean isStatistics) {
        StringBuilder builder = new StringBuilder();
        if (isStatistics) {
            // Statistics titles map 0 to weekly through 4 to custom, with no daily option; any
            // other type leaves the period word out.
            switch (type) {
                case 0:
                    builder.append(context.getString(R.string.bill_weekly));
                    break;
                case 1:
                    builder.append(context.getString(R.string.bill_month));
                    break;
                case 2:
                    builder.append(context.getString(R.string.bill_year));
                    break;
                case 3:
                    builder.append(context.getString(R.string.bill_total));
                    break;
                case 4:
                    builder.append(context.getString(R.string.bill_custom));
                    break;
            }
            builder.append(context.getString(R.string.bill_staticstics));
        }else {
            // Non-statistics titles are shifted by one, with 0 meaning daily, so the same type
            // index names a different period here.
            switch (type) {
                case 0:
                    builder.append(context.getString(R.string.bill_daily));
                    break;
                case 1:
                    builder.append(context.getString(R.string.bill_weekly));
                    break;
                case 2:
                    builder.append(context.getString(R.string.bill_month));
                    break;
                case 3:
                    builder.append(context.getString(R.string.bill_year));
                    break;
                case 4:
                    builder.append(context.getString(R.string.bill_custom));
                    break;
            }
            builder.append(context.getString(R.string.bill_classify));
        }
        // Appended in both branches, even when type matched no case.
        builder.append(context.getString(R.string.bill_total_staticstics));
        return builder.toString();
    }
}
