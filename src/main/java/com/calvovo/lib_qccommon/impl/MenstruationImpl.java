package com.calvovo.lib_qccommon.impl;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.mestruation.MensesDayListBean;
import com.calvovo.library.net.NetObservable;

/**
 * ARouter providers of the period applet.
 */
public interface MenstruationImpl {

    /**
     * ARouter provider ("/mensese/jump_action") that opens the period applet and reads its records.
     */
    interface BigAuntImpl extends IProvider {
        void jump(String from);

        /** The period days recorded in a month (1-12) of a year. */
        NetObservable<BaseResult<MensesDayListBean>> getRecordByMonth(int month, int year);
    }
}
