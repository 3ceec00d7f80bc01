package com.calvovo.lib_qccommon.model;

/**
 * Constant names are lowercase, so name() gives "invite", "sign" and "buy".
 */
public enum AcquisitionType {
    /**拉新*/
    invite,
    /**签到*/
    sign,
    /**购买*/
    buy

}
