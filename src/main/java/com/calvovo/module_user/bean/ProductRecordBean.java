package com.calvovo.module_user.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * One purchase of the SMS/phone reminder packs (ScheduleAPIService.getPhoneMessagePurchaseHistory,
 * which nothing calls): no field is read.
 */
public class ProductRecordBean implements Serializable, NotProGuard {
}
