package com.calvovo.module_user.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A member number: the number, whether another member holds it, and that member's avatar.
 */
public class VipSnBean implements Serializable, NotProGuard {

    public String vipId;
    public boolean occupy;
    public String userImage;
}
