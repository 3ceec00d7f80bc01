/*
 * Lazily creates a single preference helper over the PreferenceOpenHelper base, bound to the
 * application context and the name "schedule".
 */
package com.calvovo.module_schedule.ui.edit.datahelper;

import android.content.Context;

import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.PreferenceOpenHelper;

public class SchedulePreferenceOpenHelper extends PreferenceOpenHelper {

    private static SchedulePreferenceOpenHelper mInstance;

    public static SchedulePreferenceOpenHelper getInstance() {
        // Unsynchronized check-then-create; the private constructor forces all access through
        // here.
        if (mInstance == null) {
            mInstance = new SchedulePreferenceOpenHelper(BaseApplication.getInstance(), "schedule");
        }
        return mInstance;
    }

    private SchedulePreferenceOpenHelper(Context context, String fileName) {
        super(context, fileName);
    }

}
