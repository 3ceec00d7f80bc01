package com.calvovo.lib_qccommon.sort.bean;

import java.util.List;

/**
 * The moves not yet sent to the server, in the order they were made.
 */
public class TodoSortBean {
    public List<TodoSortNode> sorts;
}
