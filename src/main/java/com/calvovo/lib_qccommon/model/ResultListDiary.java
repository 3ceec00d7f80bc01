package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A page of summaries (summarySelectByPage); the app reads no field of it.
 */
public class ResultListDiary<T> implements Serializable, NotProGuard {
}
