package com.calvovo.lib_qccommon.model.event;

/**
 * Posted when the one-tap login has (or failed to get) the phone number of the SIM; msg tells
 * why it failed.
 */
public class GetMobileNumberEvent {

    private final boolean success;
    private final String msg;

    public GetMobileNumberEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
