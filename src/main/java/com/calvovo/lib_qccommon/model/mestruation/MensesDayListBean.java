package com.calvovo.lib_qccommon.model.mestruation;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;

/**
 * The menstruation days of a month.
 */
public class MensesDayListBean implements Serializable, NotProGuard {

    public List<MensesDay> list;
}
