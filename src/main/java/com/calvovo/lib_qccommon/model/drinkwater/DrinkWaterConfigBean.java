package com.calvovo.lib_qccommon.model.drinkwater;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * Reply of getWaterConfigV2; the app reads no field of it.
 */
public class DrinkWaterConfigBean implements Serializable, NotProGuard {
}
