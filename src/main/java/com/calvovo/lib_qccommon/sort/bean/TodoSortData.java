package com.calvovo.lib_qccommon.sort.bean;

import java.util.List;

/**
 * The todo order: ids from top to bottom.
 */
public class TodoSortData {
    public List<Long> sort;
}
