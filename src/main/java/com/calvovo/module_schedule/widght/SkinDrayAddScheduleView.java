/*
 * A skin helper whose applySkin does nothing, so skin changes leave it unchanged.
 */
package com.calvovo.module_schedule.widght;

import com.calvovo.lib_skinsupport.widget.SkinCompatHelper;

public class SkinDrayAddScheduleView extends SkinCompatHelper {

    @Override
    public void applySkin() {
    }
}
