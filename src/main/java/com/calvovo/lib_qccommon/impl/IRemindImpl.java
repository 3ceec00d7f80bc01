package com.calvovo.lib_qccommon.impl;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider that loads the user's reminders.
 */
public interface IRemindImpl extends IProvider {

    void loadRemindList();
}
