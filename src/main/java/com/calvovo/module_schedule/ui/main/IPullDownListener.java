/*
 * Supplies whichever RecyclerView an implementer currently treats as active.
 */
package com.calvovo.module_schedule.ui.main;

import androidx.recyclerview.widget.RecyclerView;

public interface IPullDownListener {

    RecyclerView getCurrentRecyclerView();
}
