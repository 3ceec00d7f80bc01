package com.calvovo.module_habit;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The habit entry of push notices (/habit/add): the habit home, which opens the add sheet on entry,
 * or the statistics when KEY_JUMP_TO_STATICS is set (HabitMainHostFragment reads it).
 */
@Route(path = "/habit/add")
public class HabitAddEntryActivity extends HabitMainActivity {
}
