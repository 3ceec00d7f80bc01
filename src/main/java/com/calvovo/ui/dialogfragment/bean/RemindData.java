package com.calvovo.ui.dialogfragment.bean;

import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One choice of the reminder dialogs: how far ahead it reminds (minutes, or days for day
 * reminders), its text, and whether it is ticked.
 */
public interface RemindData extends Parcelable, MultiItemEntity {

    String getId();

    int getAdvanceMinute();

    String getAdvanceMinuteStr();

    boolean isSelected();

    void setSelected(boolean selected);
}
