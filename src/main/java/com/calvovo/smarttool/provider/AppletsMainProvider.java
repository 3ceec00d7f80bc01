/*
 * Maps a string type code to the fully qualified class name of the activity to open for it,
 * returning an empty string for codes not listed; init() does nothing.
 */
package com.calvovo.smarttool.provider;

import android.content.Context;

import com.calvovo.lib_qccommon.impl.IAppletsMainProvider;
import com.calvovo.module_fouces.ui.FoucesMainActivity;
import com.calvovo.module_habit.HabitMainActivity;
import com.calvovo.module_importantday.ui.ImportantDayLifeDaySettingActivity;
import com.calvovo.module_importantday.ui.ImportantDayMainActivity;
import com.calvovo.module_schedule.ui.main.RecordMainActivity;

public class AppletsMainProvider implements IAppletsMainProvider {
    @Override
    public String getAppletsMainActivityClassName(String type) {
        String className = "";
        // Switching on a String throws NullPointerException when type is null.
        switch (type){
            case "43":
                className = FoucesMainActivity.class.getName();
                break;
            case "54":
                className = HabitMainActivity.class.getName();
                break;
            case "55":
                className = ImportantDayMainActivity.class.getName();
                break;
            case "49":
                className = RecordMainActivity.class.getName();
                break;
            case "36":
                // This name is a string literal, so the compiler does not check that the class
                // exists, unlike the class references in the other cases.
                className = "com.calvovo.activitys.MemorandumMainActivity";
                break;
            case "33":
                className = ImportantDayLifeDaySettingActivity.class.getName();
                break;
        }
        return className;
    }

    @Override
    public void init(Context context) {

    }
}
