package com.calvovo.lib_qccommon.widget.decoration;

/**
 * A tap on a group header; position: the list position of the group's first item.
 */
public interface OnGroupClickListener {
    void onClick(int position);
}
