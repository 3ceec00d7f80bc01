package com.calvovo.module_user.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * The WeChat account bound for notices: its nickname and the official account to follow.
 */
public class WeixinSetting implements Serializable, NotProGuard {

    private String nickName;
    private String publicNo;

    public String getNickName() {
        return nickName;
    }

    public String getPublicNo() {
        return publicNo;
    }
}
