package com.calvovo.lib_qccommon.widget.decoration;

/**
 * Names the group of a list position; positions with the same name in a row form one group.
 */
public interface GroupListener {
    String getGroupName(int position);
}
