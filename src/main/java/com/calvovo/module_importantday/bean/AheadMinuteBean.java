/*
 * Carries a single integer offset as a public field that callers set directly.
 */
package com.calvovo.module_importantday.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

public class AheadMinuteBean implements NotProGuard {
    public int offset;
}
