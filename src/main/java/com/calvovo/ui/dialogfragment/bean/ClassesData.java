package com.calvovo.ui.dialogfragment.bean;

import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A class (category, account book, group...) offered by the class dialogs: its id and title, and
 * its icon as a url or a drawable, tinted by a colour when one is given.
 */
public interface ClassesData extends Parcelable, MultiItemEntity {

    String getId();

    String getTitle();

    String getImageUrl();

    int getImageRes();

    /** "#RRGGBB" tint of the icon, or null. */
    String getColorFilterColor();

    boolean isSelected();

    /** Whether the class is a folder holding other classes. */
    default boolean isFolder() {
        return false;
    }
}
